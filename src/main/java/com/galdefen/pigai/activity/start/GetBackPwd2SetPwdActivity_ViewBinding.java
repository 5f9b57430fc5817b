/*
 * Looks up the password screen's four views in the given root and stores them in its fields.
 * unbind clears those fields again. The one-argument constructor uses the window's decor view as
 * the root, so the content view must be set before binding. Each lookup is a required one and
 * fails if the id is missing or the view has the wrong type.
 */
package com.galdefen.pigai.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class GetBackPwd2SetPwdActivity_ViewBinding implements Unbinder {
  private GetBackPwd2SetPwdActivity target;

  @UiThread
  public GetBackPwd2SetPwdActivity_ViewBinding(GetBackPwd2SetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetBackPwd2SetPwdActivity_ViewBinding(GetBackPwd2SetPwdActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.etGetBackPwd2SetPwdDone = Utils.findRequiredViewAsType(source, R.id.etGetBackPwd2SetPwdDone, "field 'etGetBackPwd2SetPwdDone'", TextView.class);
    target.etGetBackPwd2SetPwdFirst = Utils.findRequiredViewAsType(source, R.id.etGetBackPwd2SetPwdFirst, "field 'etGetBackPwd2SetPwdFirst'", EditText.class);
    target.etGetBackPwd2SetPwdSecond = Utils.findRequiredViewAsType(source, R.id.etGetBackPwd2SetPwdSecond, "field 'etGetBackPwd2SetPwdSecond'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetBackPwd2SetPwdActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.etGetBackPwd2SetPwdDone = null;
    target.etGetBackPwd2SetPwdFirst = null;
    target.etGetBackPwd2SetPwdSecond = null;
  }
}
