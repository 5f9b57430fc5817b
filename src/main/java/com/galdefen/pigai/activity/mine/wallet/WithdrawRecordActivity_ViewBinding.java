/*
 * Wires the views of WithdrawRecordActivity's layout into its fields and clears them again,
 * following the ButterKnife Unbinder contract. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one searches any root view it is given.
 * unbind may run only once, and after it the activity's four view fields are null and must not be
 * touched.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class WithdrawRecordActivity_ViewBinding implements Unbinder {
  private WithdrawRecordActivity target;

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target) {
    // Delegates with the whole window's decor view, so the activity's layout must already be set
    // before this constructor runs or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawRecordActivity_ViewBinding(WithdrawRecordActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.actionBarWithdrawRecord, "field 'actionBarWithdrawRecord'", MyTopActionBar.class);
    target.tabWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.tabWithdrawRecord, "field 'tabWithdrawRecord'", SlidingTabLayout.class);
    target.vpWithdrawRecord = Utils.findRequiredViewAsType(source, R.id.vpWithdrawRecord, "field 'vpWithdrawRecord'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarWithdrawRecord = null;
    target.tabWithdrawRecord = null;
    target.vpWithdrawRecord = null;
  }
}
