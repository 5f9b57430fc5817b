/*
 * Attaches the four views of BoundUserOldOrNewActivity to its fields by id, searching the window's
 * decor view when no root is given. Each id is required, and the typed lookups check the view
 * class. unbind nulls those fields and throws if it is called a second time.
 */
package com.galdefen.pigai.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class BoundUserOldOrNewActivity_ViewBinding implements Unbinder {
  private BoundUserOldOrNewActivity target;

  @UiThread
  public BoundUserOldOrNewActivity_ViewBinding(BoundUserOldOrNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundUserOldOrNewActivity_ViewBinding(BoundUserOldOrNewActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarBoundUserOldOrNew = Utils.findRequiredViewAsType(source, R.id.actionBarBoundUserOldOrNew, "field 'actionBarBoundUserOldOrNew'", MyTopActionBar.class);
    target.tvBoundUserOld = Utils.findRequiredViewAsType(source, R.id.tvBoundUserOld, "field 'tvBoundUserOld'", TextView.class);
    target.tvBoundUserNew = Utils.findRequiredViewAsType(source, R.id.tvBoundUserNew, "field 'tvBoundUserNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundUserOldOrNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, which is what makes a repeated unbind
    // fail.
    this.target = null;

    target.topView = null;
    target.actionBarBoundUserOldOrNew = null;
    target.tvBoundUserOld = null;
    target.tvBoundUserNew = null;
  }
}
