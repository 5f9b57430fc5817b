/*
 * Fills SetPayPwdActivity's annotated view fields by looking up each id under a root view, and
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as the
 * root, while the other accepts any view. Each lookup is required, so a missing id or a view of
 * the wrong type fails at bind time and names the field. After unbind the target is cleared, and a
 * second call throws IllegalStateException.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target, View source) {
    this.target = target;

    // topView is kept as a plain View; every other lookup is checked against its field's type.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarSetPayPwd = Utils.findRequiredViewAsType(source, R.id.actionBarSetPayPwd, "field 'actionBarSetPayPwd'", MyTopActionBar.class);
    target.tvSetPayPwdPhone = Utils.findRequiredViewAsType(source, R.id.tvSetPayPwdPhone, "field 'tvSetPayPwdPhone'", TextView.class);
    target.etSetPayPwdPhoneCode = Utils.findRequiredViewAsType(source, R.id.etSetPayPwdPhoneCode, "field 'etSetPayPwdPhoneCode'", EditText.class);
    target.tvSetPayPwdPhoneGetCode = Utils.findRequiredViewAsType(source, R.id.tvSetPayPwdPhoneGetCode, "field 'tvSetPayPwdPhoneGetCode'", TextView.class);
    target.tvSetPayPwdNext = Utils.findRequiredViewAsType(source, R.id.tvSetPayPwdNext, "field 'tvSetPayPwdNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to the views.
    target.topView = null;
    target.actionBarSetPayPwd = null;
    target.tvSetPayPwdPhone = null;
    target.etSetPayPwdPhoneCode = null;
    target.tvSetPayPwdPhoneGetCode = null;
    target.tvSetPayPwdNext = null;
  }
}
