/*
 * Binds the first recovery screen's six views into its fields and gives the next-step view a click
 * listener that calls onViewClicked. That listener suppresses repeated clicks arriving in quick
 * succession, so a double tap is meant to open the next screen once. A reference to the clicked
 * view is kept so unbind can remove the listener as well as clear the fields.
 */
package com.galdefen.pigai.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class GetBackPwdActivity_ViewBinding implements Unbinder {
  private GetBackPwdActivity target;

  /**
   * Holds the next-step view so unbind can detach its listener after the activity's field has been
   * nulled.
   */
  private View view2131297253;

  @UiThread
  public GetBackPwdActivity_ViewBinding(GetBackPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBackPwdActivity_ViewBinding(final GetBackPwdActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, R.id.tvGetBackPwdNextStep, "field 'tvGetBackPwdNextStep' and method 'onViewClicked'");
    target.tvGetBackPwdNextStep = Utils.castView(view, R.id.tvGetBackPwdNextStep, "field 'tvGetBackPwdNextStep'", TextView.class);
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvGetBackPwdInputPhoneBack = Utils.findRequiredViewAsType(source, R.id.tvGetBackPwdInputPhoneBack, "field 'tvGetBackPwdInputPhoneBack'", TextView.class);
    target.etGetBackPwdInputPhone = Utils.findRequiredViewAsType(source, R.id.etGetBackPwdInputPhone, "field 'etGetBackPwdInputPhone'", EditText.class);
    target.etGetBackPwdInputVerCode = Utils.findRequiredViewAsType(source, R.id.etGetBackPwdInputVerCode, "field 'etGetBackPwdInputVerCode'", EditText.class);
    target.tvGetBackPwdVerCode = Utils.findRequiredViewAsType(source, R.id.tvGetBackPwdVerCode, "field 'tvGetBackPwdVerCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBackPwdActivity target = this.target;
    // A second unbind throws because target was already cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvGetBackPwdNextStep = null;
    target.tvGetBackPwdInputPhoneBack = null;
    target.etGetBackPwdInputPhone = null;
    target.etGetBackPwdInputVerCode = null;
    target.tvGetBackPwdVerCode = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
  }
}
