/*
 * Finds the three @BindView views of MyCouponsActivity, which uses the same layout ids as the
 * claim screen, and sets them back to null on unbind. The one-argument constructor searches the
 * activity's decor view, so the content view has to be set before it runs.
 */
package com.galdefen.pigai.activity.mine.coupons;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class MyCouponsActivity_ViewBinding implements Unbinder {
  private MyCouponsActivity target;

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponsActivity_ViewBinding(MyCouponsActivity target, View source) {
    this.target = target;

    // A missing id raises an exception that names the field, so a layout without topView fails
    // here rather than at first use.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarMyCoupons = Utils.findRequiredViewAsType(source, R.id.actionBarMyCoupons, "field 'actionBarMyCoupons'", MyTopActionBar.class);
    target.lvMyCoupons = Utils.findRequiredViewAsType(source, R.id.lvMyCoupons, "field 'lvMyCoupons'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsActivity target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, the activity no longer holds references to these views.
    target.topView = null;
    target.actionBarMyCoupons = null;
    target.lvMyCoupons = null;
  }
}
