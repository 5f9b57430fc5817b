/*
 * Binds the activity's lvChooseDocument field to the ListView with that id and clears it again on
 * unbind. The one-argument constructor searches from the window's decor view, and
 * findRequiredViewAsType fails when the view is missing or of another type. unbind may run once
 * only: a second call throws IllegalStateException because target is already null.
 */
package com.galdefen.pigai.activity.correct_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class ChooseDocumentActivity_ViewBinding implements Unbinder {
  private ChooseDocumentActivity target;

  @UiThread
  public ChooseDocumentActivity_ViewBinding(ChooseDocumentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDocumentActivity_ViewBinding(ChooseDocumentActivity target, View source) {
    this.target = target;

    target.lvChooseDocument = Utils.findRequiredViewAsType(source, R.id.lvChooseDocument, "field 'lvChooseDocument'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseDocumentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvChooseDocument = null;
  }
}
