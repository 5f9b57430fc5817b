/*
 * Puts the order-confirmation activity's views into its fields and sends clicks on four of them to
 * its single click handler, then undoes all of it on unbind. The constructor looks up each view
 * under a root view, fails fast if a required one is absent or of the wrong type, and keeps the
 * four clickable views in private fields. unbind() depends on that state: it nulls the activity's
 * view fields and detaches the listeners from the kept views. It can run only once per binding.
 */
package com.galdefen.pigai.activity.teacher_lib;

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

/**
 * Implements Unbinder so the caller can keep this object and call unbind() when the activity's
 * views go away; it serves the one target set in the constructor.
 */
public class ChooseTeacherEnsureOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind(), which is how a second unbind() call is
   * detected.
   */
  private ChooseTeacherEnsureOrderActivity target;

  /**
   * Keeps tvEnsureOrderChooseCorWay so unbind() can remove its click listener; the three view
   * fields below do the same for tvEnsureOrderSubmit, tvEnsureOrderChooseCorTeacher and
   * tvEnsureOrderUseCoupons.
   */
  private View view2131297175;

  private View view2131297185;

  private View view2131297174;

  private View view2131297189;

  @UiThread
  public ChooseTeacherEnsureOrderActivity_ViewBinding(ChooseTeacherEnsureOrderActivity target) {
    // Searches from the activity window's decor view, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTeacherEnsureOrderActivity_ViewBinding(final ChooseTeacherEnsureOrderActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: one raw lookup gives both the typed field and the view that
    // the listener is attached to.
    View view;
    // findRequiredView throws IllegalStateException, naming the quoted field, when the id is not
    // under source; a layout missing any of these views fails here instead of leaving a null
    // field.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarEnsureOrder = Utils.findRequiredViewAsType(source, R.id.actionBarEnsureOrder, "field 'actionBarEnsureOrder'", MyTopActionBar.class);
    view = Utils.findRequiredView(source, R.id.tvEnsureOrderChooseCorWay, "field 'tvEnsureOrderChooseCorWay' and method 'onViewClicked'");
    // castView checks the class after the lookup, so a view of another type raises
    // IllegalStateException rather than a ClassCastException later.
    target.tvEnsureOrderChooseCorWay = Utils.castView(view, R.id.tvEnsureOrderChooseCorWay, "field 'tvEnsureOrderChooseCorWay'", TextView.class);
    view2131297175 = view;
    // DebouncingOnClickListener ignores further clicks until its pending reset runs on the main
    // thread, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same onViewClicked, which receives the clicked view
        // and has to tell them apart by it.
        target.onViewClicked(v);
      }
    });
    target.tvEnsureOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderCreateTime, "field 'tvEnsureOrderCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEnsureOrderChooseCorTeacher, "field 'tvEnsureOrderChooseCorTeacher' and method 'onViewClicked'");
    target.tvEnsureOrderChooseCorTeacher = Utils.castView(view, R.id.tvEnsureOrderChooseCorTeacher, "field 'tvEnsureOrderChooseCorTeacher'", TextView.class);
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEnsureOrderUseIntegral = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderUseIntegral, "field 'tvEnsureOrderUseIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvEnsureOrderUseCoupons, "field 'tvEnsureOrderUseCoupons' and method 'onViewClicked'");
    target.tvEnsureOrderUseCoupons = Utils.castView(view, R.id.tvEnsureOrderUseCoupons, "field 'tvEnsureOrderUseCoupons'", TextView.class);
    view2131297189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnsureOrderSubmit, "field 'tvEnsureOrderSubmit' and method 'onViewClicked'");
    target.tvEnsureOrderSubmit = Utils.castView(view, R.id.tvEnsureOrderSubmit, "field 'tvEnsureOrderSubmit'", TextView.class);
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEnsureOrderComposTitle = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderComposTitle, "field 'tvEnsureOrderComposTitle'", TextView.class);
    target.tvEnsureOrderComposGenre = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderComposGenre, "field 'tvEnsureOrderComposGenre'", TextView.class);
    target.tvEnsureOrderComposStudyRank = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderComposStudyRank, "field 'tvEnsureOrderComposStudyRank'", TextView.class);
    // The CheckBox is bound without any listener here.
    target.switchEnsureOrderIsAgent = Utils.findRequiredViewAsType(source, R.id.switchEnsureOrderIsAgent, "field 'switchEnsureOrderIsAgent'", CheckBox.class);
    // Urgent, coupons, integer, discount and extra prices each get both a TextView and a
    // LinearLayout, while total and pay prices get only a TextView.
    target.tvEnsureOrderTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderTotalPrice, "field 'tvEnsureOrderTotalPrice'", TextView.class);
    target.tvEnsureOrderUrgentPrice = Utils.findRequiredViewAsType(source, R.id.tvEnsureOrderUrgentPrice, "field 'tvEnsureOrderUrgentPrice'", TextView.class);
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
    // Copies target to a local before clearing the field, so the body can still null the
    // activity's fields.
    ChooseTeacherEnsureOrderActivity target = this.target;
    // A second unbind() throws here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity holds none of these views, and dereferencing any of them in
    // the activity throws NullPointerException.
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

    // Each listener is an anonymous class that captures the final target, so removing it breaks
    // the reference from the view back to the activity. The constructor set all four kept views
    // before returning.
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297189.setOnClickListener(null);
    view2131297189 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
  }
}
