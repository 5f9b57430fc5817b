/*
 * Adds a fixed horizontal gap before every RecyclerView item.
 */
package com.galdefen.pigai.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesRvDecoration extends RecyclerView.ItemDecoration {

  private int space;

  public SpacesRvDecoration(int space) {
    this.space = space;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Only the left inset is set, so a space of 8 puts 8 pixels before each item, including the
    // first.
    outRect.left = space;
  }
}
