/*
 * Binds the order-detail screen's views into fields of a MyOrderInfoActivity and later clears
 * them. The constructor looks up each view by resource id under a source view and writes it
 * straight into the activity's package-visible fields. unbind nulls those same fields. The
 * one-argument constructor searches the activity's window decor view, so the content view must
 * already be set when it runs. Each instance unbinds only once: a second call throws.
 */
package com.galdefen.pigai.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class MyOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards; that null is how a repeated
   * unbind is detected.
   */
  private MyOrderInfoActivity target;

  /**
   * Searches the whole window, so every id below must exist somewhere in the activity's inflated
   * layout by the time this runs.
   */
  @UiThread
  public MyOrderInfoActivity_ViewBinding(MyOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is recorded before any lookup, so unbind can reach it; passing a narrower source
   * view limits the search to that subtree.
   */
  @UiThread
  public MyOrderInfoActivity_ViewBinding(MyOrderInfoActivity target, View source) {
    this.target = target;

    // If the id is absent under source, each required lookup fails with an exception naming the
    // field. A layout that drops an id therefore breaks at bind time rather than leaving a null
    // field to crash later; topView needs no cast check.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // Typed lookups also cast to the named class, so a layout element of a different widget class
    // fails here too, not when the field is first used.
    target.actionBarMyOrderInfo = Utils.findRequiredViewAsType(source, R.id.actionBarMyOrderInfo, "field 'actionBarMyOrderInfo'", MyTopActionBar.class);
    target.tvOrderInfoNo = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoNo, "field 'tvOrderInfoNo'", TextView.class);
    target.tvOrderInfoStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoStatus, "field 'tvOrderInfoStatus'", TextView.class);
    target.tvOrderInfoRemindPay = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoRemindPay, "field 'tvOrderInfoRemindPay'", TextView.class);
    target.tvOrderInfoCorWay = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoCorWay, "field 'tvOrderInfoCorWay'", TextView.class);
    target.tvOrderInfoIsUrgent = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoIsUrgent, "field 'tvOrderInfoIsUrgent'", TextView.class);
    target.tvOrderInfoTeacherName = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoTeacherName, "field 'tvOrderInfoTeacherName'", TextView.class);
    target.tvOrderInfoComTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoComTitle, "field 'tvOrderInfoComTitle'", TextView.class);
    target.tvOrderInfoComType = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoComType, "field 'tvOrderInfoComType'", TextView.class);
    target.tvOrderInfoStudySection = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoStudySection, "field 'tvOrderInfoStudySection'", TextView.class);
    target.tvOrderInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoCreateTime, "field 'tvOrderInfoCreateTime'", TextView.class);
    // Container and text fields are bound separately, so the layout must keep both the
    // LinearLayout and its TextView under their own ids for each price or reason row.
    target.llOrderInfoNoPassReason = Utils.findRequiredViewAsType(source, R.id.llOrderInfoNoPassReason, "field 'llOrderInfoNoPassReason'", LinearLayout.class);
    target.tvOrderInfoNoPassReason = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoNoPassReason, "field 'tvOrderInfoNoPassReason'", TextView.class);
    target.llOrderInfoComContent = Utils.findRequiredViewAsType(source, R.id.llOrderInfoComContent, "field 'llOrderInfoComContent'", LinearLayout.class);
    target.tvOrderInfoTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoTotalPrice, "field 'tvOrderInfoTotalPrice'", TextView.class);
    target.tvOrderInfoUrgentPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoUrgentPrice, "field 'tvOrderInfoUrgentPrice'", TextView.class);
    target.llOrderInfoIsUrgentPrice = Utils.findRequiredViewAsType(source, R.id.llOrderInfoIsUrgentPrice, "field 'llOrderInfoIsUrgentPrice'", LinearLayout.class);
    target.tvOrderInfoCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoCouponsPrice, "field 'tvOrderInfoCouponsPrice'", TextView.class);
    target.llOrderInfoCouponsPrice = Utils.findRequiredViewAsType(source, R.id.llOrderInfoCouponsPrice, "field 'llOrderInfoCouponsPrice'", LinearLayout.class);
    target.tvOrderInfoIntegerPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoIntegerPrice, "field 'tvOrderInfoIntegerPrice'", TextView.class);
    target.llOrderInfoIntegerPrice = Utils.findRequiredViewAsType(source, R.id.llOrderInfoIntegerPrice, "field 'llOrderInfoIntegerPrice'", LinearLayout.class);
    target.tvOrderInfoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoDiscountPrice, "field 'tvOrderInfoDiscountPrice'", TextView.class);
    target.llOrderInfoDiscountPrice = Utils.findRequiredViewAsType(source, R.id.llOrderInfoDiscountPrice, "field 'llOrderInfoDiscountPrice'", LinearLayout.class);
    target.tvOrderInfoExtraPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoExtraPrice, "field 'tvOrderInfoExtraPrice'", TextView.class);
    target.llOrderInfoExtraPrice = Utils.findRequiredViewAsType(source, R.id.llOrderInfoExtraPrice, "field 'llOrderInfoExtraPrice'", LinearLayout.class);
    target.llOrderInfoFixPrice = Utils.findRequiredViewAsType(source, R.id.llOrderInfoFixPrice, "field 'llOrderInfoFixPrice'", LinearLayout.class);
    target.tvOrderInfoFixPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoFixPrice, "field 'tvOrderInfoFixPrice'", TextView.class);
    target.llOrderInfoPayPrice = Utils.findRequiredViewAsType(source, R.id.llOrderInfoPayPrice, "field 'llOrderInfoPayPrice'", LinearLayout.class);
    target.tvOrderInfoPayPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoPayPrice, "field 'tvOrderInfoPayPrice'", TextView.class);
    // The bottom bar fields are looked up the same way; a layout variant without the bottom bar
    // would fail binding rather than bind partially.
    target.llOrderInfoBottom = Utils.findRequiredViewAsType(source, R.id.llOrderInfoBottom, "field 'llOrderInfoBottom'", LinearLayout.class);
    target.tvOrderInfoBottomRight = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoBottomRight, "field 'tvOrderInfoBottomRight'", TextView.class);
    target.tvOrderInfoBottomLeft = Utils.findRequiredViewAsType(source, R.id.tvOrderInfoBottomLeft, "field 'tvOrderInfoBottomLeft'", TextView.class);
    target.llOrderInfoBottomPayNow = Utils.findRequiredViewAsType(source, R.id.llOrderInfoBottomPayNow, "field 'llOrderInfoBottomPayNow'", LinearLayout.class);
    target.tvEnsureOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderPayPrice, "field 'tvEnsureOrderPayPrice'", TextView.class);
    target.tvEnsureOrderToPay = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderToPay, "field 'tvEnsureOrderToPay'", TextView.class);
  }

  /**
   * CallSuper obliges any subclass that overrides this to call it, so the field clearing still
   * happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets this instance drop its reference and still clear the
    // activity's fields through the copy.
    MyOrderInfoActivity target = this.target;
    // Guards against a double unbind: once target has been nulled, any further call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references into the view tree, so after unbind any
    // activity code touching these fields sees null.
    target.topView = null;
    target.actionBarMyOrderInfo = null;
    target.tvOrderInfoNo = null;
    target.tvOrderInfoStatus = null;
    target.tvOrderInfoRemindPay = null;
    target.tvOrderInfoCorWay = null;
    target.tvOrderInfoIsUrgent = null;
    target.tvOrderInfoTeacherName = null;
    target.tvOrderInfoComTitle = null;
    target.tvOrderInfoComType = null;
    target.tvOrderInfoStudySection = null;
    target.tvOrderInfoCreateTime = null;
    target.llOrderInfoNoPassReason = null;
    target.tvOrderInfoNoPassReason = null;
    target.llOrderInfoComContent = null;
    target.tvOrderInfoTotalPrice = null;
    target.tvOrderInfoUrgentPrice = null;
    target.llOrderInfoIsUrgentPrice = null;
    target.tvOrderInfoCouponsPrice = null;
    target.llOrderInfoCouponsPrice = null;
    target.tvOrderInfoIntegerPrice = null;
    target.llOrderInfoIntegerPrice = null;
    target.tvOrderInfoDiscountPrice = null;
    target.llOrderInfoDiscountPrice = null;
    target.tvOrderInfoExtraPrice = null;
    target.llOrderInfoExtraPrice = null;
    target.llOrderInfoFixPrice = null;
    target.tvOrderInfoFixPrice = null;
    target.llOrderInfoPayPrice = null;
    target.tvOrderInfoPayPrice = null;
    target.llOrderInfoBottom = null;
    target.tvOrderInfoBottomRight = null;
    target.tvOrderInfoBottomLeft = null;
    target.llOrderInfoBottomPayNow = null;
    target.tvEnsureOrderPayPrice = null;
    target.tvEnsureOrderToPay = null;
  }
}
