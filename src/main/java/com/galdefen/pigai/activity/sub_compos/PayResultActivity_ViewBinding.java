/*
 * Connects the views of the pay-result screen to fields on a PayResultActivity and later
 * disconnects them. The one-argument constructor uses the activity's window decor view as the
 * search root and passes it to the two-argument constructor. That constructor finds each view by
 * id, checks its type, and stores it in the activity. unbind sets the same fields back to null,
 * and it works only once per binding object.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // The decor view is the top of the activity's view tree, so every id in the content layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
    this.target = target;

    // findRequiredView fails with an exception naming the field if the id is missing from the
    // layout, so a renamed layout id shows up when the screen is created.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarPayResult = Utils.findRequiredViewAsType(source, R.id.actionBarPayResult, "field 'actionBarPayResult'", MyTopActionBar.class);
    target.imgPayResult = Utils.findRequiredViewAsType(source, R.id.imgPayResult, "field 'imgPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tvPayResult, "field 'tvPayResult'", TextView.class);
    target.tvPayResultChoose1 = Utils.findRequiredViewAsType(source, R.id.tvPayResultChoose1, "field 'tvPayResultChoose1'", TextView.class);
    target.tvPayResultChoose2 = Utils.findRequiredViewAsType(source, R.id.tvPayResultChoose2, "field 'tvPayResultChoose2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // A cleared target marks the binding as used, so a second unbind call is rejected instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarPayResult = null;
    target.imgPayResult = null;
    target.tvPayResult = null;
    target.tvPayResultChoose1 = null;
    target.tvPayResultChoose2 = null;
  }
}
