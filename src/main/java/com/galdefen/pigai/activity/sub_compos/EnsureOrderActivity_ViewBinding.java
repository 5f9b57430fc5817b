/*
 * Binds an EnsureOrderActivity's order-confirmation views by resource id into the activity's
 * fields, typed as TextView, CheckBox or LinearLayout. Four of them (tvEnsureOrderChooseCorWay,
 * tvEnsureOrderChooseCorTeacher, tvEnsureOrderUseCoupons, tvEnsureOrderSubmit) also get debounced
 * click listeners that all forward to the single target.onViewClicked, so that handler has to tell
 * them apart by the view it receives. Those four views are kept in private fields of this binding
 * so unbind can detach their listeners after clearing the activity's fields. Construct once after
 * the content view exists, and unbind at most once.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class EnsureOrderActivity_ViewBinding implements Unbinder {
  private EnsureOrderActivity target;

  /**
   * view7f0804ff, view7f0804cf, view7f0804cb and view7f0804d5 keep the four clickable views so
   * unbind can remove their listeners; they are nulled there too.
   */
  private View view7f0804ff;

  private View view7f0804cf;

  private View view7f0804cb;

  private View view7f0804d5;

  @UiThread
  public EnsureOrderActivity_ViewBinding(EnsureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnsureOrderActivity_ViewBinding(final EnsureOrderActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarEnsureOrder = Utils.findRequiredViewAsType(source, R.id.actionBarEnsureOrder, "field 'actionBarEnsureOrder'", MyTopActionBar.class);
    View view;
    // The description names both the field and onViewClicked, so a missing view fails with a
    // message pointing at the click handler that needs it.
    view = Utils.findRequiredView(source, R.id.tvEnsureOrderChooseCorWay, "field 'tvEnsureOrderChooseCorWay' and method 'onViewClicked'");
    // castView checks the already-found view is a TextView and throws otherwise; the same View is
    // then both stored on the activity and kept for listener removal.
    target.tvEnsureOrderChooseCorWay = Utils.castView(view, R.id.tvEnsureOrderChooseCorWay, "field 'tvEnsureOrderChooseCorWay'", TextView.class);
    view7f0804ff = view;
    // The debouncing listener filters rapid repeated taps, so a quick double tap does not run
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, the only way the shared handler knows which of the four was
        // clicked.
        target.onViewClicked(p0);
      }
    });
    target.tvEnsureOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderCreateTime, "field 'tvEnsureOrderCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEnsureOrderChooseCorTeacher, "field 'tvEnsureOrderChooseCorTeacher' and method 'onViewClicked'");
    target.tvEnsureOrderChooseCorTeacher = Utils.castView(view, R.id.tvEnsureOrderChooseCorTeacher, "field 'tvEnsureOrderChooseCorTeacher'", TextView.class);
    view7f0804cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvEnsureOrderUseIntegral is bound as plain text with no listener, unlike
    // tvEnsureOrderUseCoupons just below.
    target.tvEnsureOrderUseIntegral = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderUseIntegral, "field 'tvEnsureOrderUseIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEnsureOrderUseCoupons, "field 'tvEnsureOrderUseCoupons' and method 'onViewClicked'");
    target.tvEnsureOrderUseCoupons = Utils.castView(view, R.id.tvEnsureOrderUseCoupons, "field 'tvEnsureOrderUseCoupons'", TextView.class);
    view7f0804cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnsureOrderSubmit, "field 'tvEnsureOrderSubmit' and method 'onViewClicked'");
    target.tvEnsureOrderSubmit = Utils.castView(view, R.id.tvEnsureOrderSubmit, "field 'tvEnsureOrderSubmit'", TextView.class);
    view7f0804d5 = view;
    // Wiring the submit view through the same debounced listener keeps a double tap from
    // submitting twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEnsureOrderComposTitle = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderComposTitle, "field 'tvEnsureOrderComposTitle'", TextView.class);
    target.tvEnsureOrderComposGenre = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderComposGenre, "field 'tvEnsureOrderComposGenre'", TextView.class);
    target.tvEnsureOrderComposStudyRank = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderComposStudyRank, "field 'tvEnsureOrderComposStudyRank'", TextView.class);
    // switchEnsureOrderIsAgent is required to be a CheckBox, so the layout view under that id must
    // be a CheckBox or a subclass, or binding throws.
    target.switchEnsureOrderIsAgent = Utils.findRequiredViewAsType(source, R.id.switchEnsureOrderIsAgent, "field 'switchEnsureOrderIsAgent'", CheckBox.class);
    target.tvEnsureOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderTotalPrice, "field 'tvEnsureOrderTotalPrice'", TextView.class);
    target.tvEnsureOrderUrgentPrice = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderUrgentPrice, "field 'tvEnsureOrderUrgentPrice'", TextView.class);
    // Most price amounts below come in pairs: the TextView holding the amount and the LinearLayout
    // row around it; only total and pay amounts are bound without a row.
    target.llEnsureOrderIsUrgentPrice = Utils.findRequiredViewAsType(source, R.id.llEnsureOrderIsUrgentPrice, "field 'llEnsureOrderIsUrgentPrice'", LinearLayout.class);
    target.tvEnsureOrderCouponsPrice = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderCouponsPrice, "field 'tvEnsureOrderCouponsPrice'", TextView.class);
    target.llEnsureOrderCouponsPrice = Utils.findRequiredViewAsType(source, R.id.llEnsureOrderCouponsPrice, "field 'llEnsureOrderCouponsPrice'", LinearLayout.class);
    target.tvEnsureOrderIntegerPrice = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderIntegerPrice, "field 'tvEnsureOrderIntegerPrice'", TextView.class);
    target.llEnsureOrderIntegerPrice = Utils.findRequiredViewAsType(source, R.id.llEnsureOrderIntegerPrice, "field 'llEnsureOrderIntegerPrice'", LinearLayout.class);
    target.tvEnsureOrderDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderDiscountPrice, "field 'tvEnsureOrderDiscountPrice'", TextView.class);
    target.llEnsureOrderDiscountPrice = Utils.findRequiredViewAsType(source, R.id.llEnsureOrderDiscountPrice, "field 'llEnsureOrderDiscountPrice'", LinearLayout.class);
    target.tvEnsureOrderExtraPrice = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderExtraPrice, "field 'tvEnsureOrderExtraPrice'", TextView.class);
    target.llEnsureOrderExtraPrice = Utils.findRequiredViewAsType(source, R.id.llEnsureOrderExtraPrice, "field 'llEnsureOrderExtraPrice'", LinearLayout.class);
    target.tvEnsureOrderPayPrice = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderPayPrice, "field 'tvEnsureOrderPayPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnsureOrderActivity target = this.target;
    // Clearing this.target first makes a second unbind throw here before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the views.
    target.topView = null;
    target.actionBarEnsureOrder = null;
    target.tvEnsureOrderChooseCorWay = null;
    target.tvEnsureOrderCreateTime = null;
    target.tvEnsureOrderChooseCorTeacher = null;
    target.tvEnsureOrderUseIntegral = null;
    target.tvEnsureOrderUseCoupons = null;
    target.tvEnsureOrderSubmit = null;
    target.tvEnsureOrderComposTitle = null;
    target.tvEnsureOrderComposGenre = null;
    target.tvEnsureOrderComposStudyRank = null;
    target.switchEnsureOrderIsAgent = null;
    target.tvEnsureOrderTotalPrice = null;
    target.tvEnsureOrderUrgentPrice = null;
    target.llEnsureOrderIsUrgentPrice = null;
    target.tvEnsureOrderCouponsPrice = null;
    target.llEnsureOrderCouponsPrice = null;
    target.tvEnsureOrderIntegerPrice = null;
    target.llEnsureOrderIntegerPrice = null;
    target.tvEnsureOrderDiscountPrice = null;
    target.llEnsureOrderDiscountPrice = null;
    target.tvEnsureOrderExtraPrice = null;
    target.llEnsureOrderExtraPrice = null;
    target.tvEnsureOrderPayPrice = null;

    // Listeners are removed after the fields are nulled; without this, a tap on one of these views
    // after unbind would still reach onViewClicked on an activity whose view fields are all null.
    view7f0804ff.setOnClickListener(null);
    view7f0804ff = null;
    view7f0804cf.setOnClickListener(null);
    view7f0804cf = null;
    view7f0804cb.setOnClickListener(null);
    view7f0804cb = null;
    view7f0804d5.setOnClickListener(null);
    // Nulling the kept views means this binding no longer holds any part of the view tree after
    // unbind.
    view7f0804d5 = null;
  }
}
