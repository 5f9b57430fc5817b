/*
 * Connects a ScoreView to its three score ImageViews by looking each one up by id in a source view
 * and storing it in the view's fields. unbind() later clears those fields and the stored target.
 * The target must be bound before unbind() is called, and unbind() may run only once.
 */
package com.galdefen.pigai.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class ScoreView_ViewBinding implements Unbinder {
  /**
   * The bound view; it is set to null by unbind(), which is how a second unbind() is detected.
   */
  private ScoreView target;

  @UiThread
  public ScoreView_ViewBinding(ScoreView target) {
    // The view looks up its own children, so the target serves as the source too.
    this(target, target);
  }

  @UiThread
  public ScoreView_ViewBinding(ScoreView target, View source) {
    this.target = target;

    // The lookup fails if the id is absent from the source or is not an ImageView, so the layout
    // must hold all three ids.
    target.imgScoreView1 = Utils.findRequiredViewAsType(source, R.id.imgScoreView1, "field 'imgScoreView1'", ImageView.class);
    target.imgScoreView2 = Utils.findRequiredViewAsType(source, R.id.imgScoreView2, "field 'imgScoreView2'", ImageView.class);
    target.imgScoreView3 = Utils.findRequiredViewAsType(source, R.id.imgScoreView3, "field 'imgScoreView3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreView target = this.target;
    // A repeated unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScoreView1 = null;
    target.imgScoreView2 = null;
    target.imgScoreView3 = null;
  }
}
