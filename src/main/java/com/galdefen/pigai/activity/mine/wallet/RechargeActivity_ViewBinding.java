/*
 * Fills RechargeActivity's annotated view fields by looking up each id under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root, while the two-argument form accepts any root. Every lookup is required, so a layout
 * that lacks one of these ids, or holds it as the wrong type, fails at bind time with an error
 * naming the field. unbind may run once; after that the binding is spent.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; set to null by unbind, which marks the binding as used
   * up.
   */
  private RechargeActivity target;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // topView is a plain View, so it needs no type check; the later lookups also check each view
    // against its field's class.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarRecharge = Utils.findRequiredViewAsType(source, R.id.actionBarRecharge, "field 'actionBarRecharge'", MyTopActionBar.class);
    target.rbRecharge100 = Utils.findRequiredViewAsType(source, R.id.rbRecharge100, "field 'rbRecharge100'", RadioButton.class);
    target.rbRecharge50 = Utils.findRequiredViewAsType(source, R.id.rbRecharge50, "field 'rbRecharge50'", RadioButton.class);
    target.rbRecharge30 = Utils.findRequiredViewAsType(source, R.id.rbRecharge30, "field 'rbRecharge30'", RadioButton.class);
    target.rbRecharge10 = Utils.findRequiredViewAsType(source, R.id.rbRecharge10, "field 'rbRecharge10'", RadioButton.class);
    target.etRechargeExtraAmount = Utils.findRequiredViewAsType(source, R.id.etRechargeExtraAmount, "field 'etRechargeExtraAmount'", EditText.class);
    target.rbRechargeWayAliPay = Utils.findRequiredViewAsType(source, R.id.rbRechargeWayAliPay, "field 'rbRechargeWayAliPay'", RadioButton.class);
    target.rbRechargeWayWechat = Utils.findRequiredViewAsType(source, R.id.rbRechargeWayWechat, "field 'rbRechargeWayWechat'", RadioButton.class);
    target.rgRechargeWay = Utils.findRequiredViewAsType(source, R.id.rgRechargeWay, "field 'rgRechargeWay'", RadioGroup.class);
    target.tvRechargeSubmit = Utils.findRequiredViewAsType(source, R.id.tvRechargeSubmit, "field 'tvRechargeSubmit'", TextView.class);
    target.tvRechargeDeal = Utils.findRequiredViewAsType(source, R.id.tvRechargeDeal, "field 'tvRechargeDeal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.topView = null;
    target.actionBarRecharge = null;
    target.rbRecharge100 = null;
    target.rbRecharge50 = null;
    target.rbRecharge30 = null;
    target.rbRecharge10 = null;
    target.etRechargeExtraAmount = null;
    target.rbRechargeWayAliPay = null;
    target.rbRechargeWayWechat = null;
    target.rgRechargeWay = null;
    target.tvRechargeSubmit = null;
    target.tvRechargeDeal = null;
  }
}
