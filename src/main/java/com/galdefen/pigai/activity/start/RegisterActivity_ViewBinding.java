/*
 * Assigns each bound view field of RegisterActivity from the view with the matching id, and throws
 * at bind time when a required view is missing or has the wrong type. unbind nulls the same fields
 * again and may run only once per binding. The ids and fields here must stay in step with the
 * @BindView annotations in RegisterActivity.
 */
package com.galdefen.pigai.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind; null marks the bindings as cleared.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches the whole window's decor view, so it must run after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredView throws with the quoted field name if the id is absent. The AsType variants
    // also throw when the view is not of the given class.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.etRegInputPhone = Utils.findRequiredViewAsType(source, R.id.etRegInputPhone, "field 'etRegInputPhone'", EditText.class);
    target.etRegInputVerCode = Utils.findRequiredViewAsType(source, R.id.etRegInputVerCode, "field 'etRegInputVerCode'", EditText.class);
    target.tvRegGetVerCode = Utils.findRequiredViewAsType(source, R.id.tvRegGetVerCode, "field 'tvRegGetVerCode'", TextView.class);
    target.etRegInputPwd = Utils.findRequiredViewAsType(source, R.id.etRegInputPwd, "field 'etRegInputPwd'", EditText.class);
    target.etRegInputPwdSecond = Utils.findRequiredViewAsType(source, R.id.etRegInputPwdSecond, "field 'etRegInputPwdSecond'", EditText.class);
    target.rbRegIdentityStudent = Utils.findRequiredViewAsType(source, R.id.rbRegIdentityStudent, "field 'rbRegIdentityStudent'", RadioButton.class);
    target.rbRegIdentityTeacher = Utils.findRequiredViewAsType(source, R.id.rbRegIdentityTeacher, "field 'rbRegIdentityTeacher'", RadioButton.class);
    target.rgRegChooseIdentity = Utils.findRequiredViewAsType(source, R.id.rgRegChooseIdentity, "field 'rgRegChooseIdentity'", RadioGroup.class);
    target.tvRegDone = Utils.findRequiredViewAsType(source, R.id.tvRegDone, "field 'tvRegDone'", TextView.class);
    target.tvRegBack = Utils.findRequiredViewAsType(source, R.id.tvRegBack, "field 'tvRegBack'", TextView.class);
    target.tvRegDeal = Utils.findRequiredViewAsType(source, R.id.tvRegDeal, "field 'tvRegDeal'", TextView.class);
    target.cbRegAgree = Utils.findRequiredViewAsType(source, R.id.cbRegAgree, "field 'cbRegAgree'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws rather than doing nothing. Clearing target first makes that check
    // work, and nulling the fields below drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.etRegInputPhone = null;
    target.etRegInputVerCode = null;
    target.tvRegGetVerCode = null;
    target.etRegInputPwd = null;
    target.etRegInputPwdSecond = null;
    target.rbRegIdentityStudent = null;
    target.rbRegIdentityTeacher = null;
    target.rgRegChooseIdentity = null;
    target.tvRegDone = null;
    target.tvRegBack = null;
    target.tvRegDeal = null;
    target.cbRegAgree = null;
  }
}
