/*
 * Finds IntegerDetailsActivity's top spacer, title bar and list view by id in a source view tree
 * and stores them in the activity's fields. unbind nulls those fields. The one-argument
 * constructor searches the window's decor view. A missing id or a wrong view type makes the
 * required lookup fail, and the field name appears in the error.
 */
package com.galdefen.pigai.activity.mine.integer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class IntegerDetailsActivity_ViewBinding implements Unbinder {
  private IntegerDetailsActivity target;

  @UiThread
  public IntegerDetailsActivity_ViewBinding(IntegerDetailsActivity target) {
    // Must run after the activity has set its content view, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegerDetailsActivity_ViewBinding(IntegerDetailsActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarMyIntegerDetails = Utils.findRequiredViewAsType(source, R.id.actionBarMyIntegerDetails, "field 'actionBarMyIntegerDetails'", MyTopActionBar.class);
    target.lvMyIntegerDetails = Utils.findRequiredViewAsType(source, R.id.lvMyIntegerDetails, "field 'lvMyIntegerDetails'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegerDetailsActivity target = this.target;
    // Unbinding is allowed once; a repeat call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, using any of the three fields throws NullPointerException.
    target.topView = null;
    target.actionBarMyIntegerDetails = null;
    target.lvMyIntegerDetails = null;
  }
}
