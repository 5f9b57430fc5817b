/*
 * Binds the coupon-choosing activity's top spacer, action bar and list to views found by id under
 * a root view, and clears them on unbind. Without an explicit root, the window's decor view is
 * searched. unbind reads and nulls the stored target first, so a second call throws
 * IllegalStateException rather than touching the activity again.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class ChooseUsableCouponsActivity_ViewBinding implements Unbinder {
  private ChooseUsableCouponsActivity target;

  @UiThread
  public ChooseUsableCouponsActivity_ViewBinding(ChooseUsableCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseUsableCouponsActivity_ViewBinding(ChooseUsableCouponsActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarChooseUsableCoupons = Utils.findRequiredViewAsType(source, R.id.actionBarChooseUsableCoupons, "field 'actionBarChooseUsableCoupons'", MyTopActionBar.class);
    target.lvChooseUsableCoupons = Utils.findRequiredViewAsType(source, R.id.lvChooseUsableCoupons, "field 'lvChooseUsableCoupons'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseUsableCouponsActivity target = this.target;
    // The target is cleared before the fields so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarChooseUsableCoupons = null;
    target.lvChooseUsableCoupons = null;
  }
}
