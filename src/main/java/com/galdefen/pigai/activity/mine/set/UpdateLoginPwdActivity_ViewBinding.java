/*
 * Binds UpdateLoginPwdActivity's six annotated views and clears them again, in the same way as the
 * settings binding. The one-argument constructor searches the window decor view. Each id is
 * required and its type is checked. unbind clears the target before nulling the fields, so a
 * repeated unbind throws IllegalStateException.
 */
package com.galdefen.pigai.activity.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class UpdateLoginPwdActivity_ViewBinding implements Unbinder {
  private UpdateLoginPwdActivity target;

  @UiThread
  public UpdateLoginPwdActivity_ViewBinding(UpdateLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateLoginPwdActivity_ViewBinding(UpdateLoginPwdActivity target, View source) {
    this.target = target;

    // A missing id throws during construction with the field name in the message.
    // findRequiredViewAsType confirms each EditText and TextView has the stated class before it is
    // assigned.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarUpdateLoginPwd = Utils.findRequiredViewAsType(source, R.id.actionBarUpdateLoginPwd, "field 'actionBarUpdateLoginPwd'", MyTopActionBar.class);
    target.etUpdateLoginPwdOld = Utils.findRequiredViewAsType(source, R.id.etUpdateLoginPwdOld, "field 'etUpdateLoginPwdOld'", EditText.class);
    target.etUpdateLoginPwdNew = Utils.findRequiredViewAsType(source, R.id.etUpdateLoginPwdNew, "field 'etUpdateLoginPwdNew'", EditText.class);
    target.etUpdateLoginPwdNewConfirm = Utils.findRequiredViewAsType(source, R.id.etUpdateLoginPwdNewConfirm, "field 'etUpdateLoginPwdNewConfirm'", EditText.class);
    target.tvUpdateLoginPwdEnsure = Utils.findRequiredViewAsType(source, R.id.tvUpdateLoginPwdEnsure, "field 'tvUpdateLoginPwdEnsure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateLoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarUpdateLoginPwd = null;
    target.etUpdateLoginPwdOld = null;
    target.etUpdateLoginPwdNew = null;
    target.etUpdateLoginPwdNewConfirm = null;
    target.tvUpdateLoginPwdEnsure = null;
  }
}
