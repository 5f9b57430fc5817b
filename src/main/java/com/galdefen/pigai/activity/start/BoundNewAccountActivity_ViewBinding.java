/*
 * Connects each view field of BoundNewAccountActivity to its view in the layout by id, and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one searches any given root. unbind can succeed once, after which the
 * target reference is dropped.
 */
package com.galdefen.pigai.activity.start;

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

public class BoundNewAccountActivity_ViewBinding implements Unbinder {
  private BoundNewAccountActivity target;

  @UiThread
  public BoundNewAccountActivity_ViewBinding(BoundNewAccountActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundNewAccountActivity_ViewBinding(BoundNewAccountActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found or, for the typed variant, if the view has another
    // class. The quoted field name goes into that error message.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.tvMobBoundAccountRemind = Utils.findRequiredViewAsType(source, R.id.tvMobBoundAccountRemind, "field 'tvMobBoundAccountRemind'", TextView.class);
    target.etMobBoundAccountInputPhone = Utils.findRequiredViewAsType(source, R.id.etMobBoundAccountInputPhone, "field 'etMobBoundAccountInputPhone'", EditText.class);
    target.etMobBoundAccountInputVerCode = Utils.findRequiredViewAsType(source, R.id.etMobBoundAccountInputVerCode, "field 'etMobBoundAccountInputVerCode'", EditText.class);
    target.tvMobBoundAccountInputGetVerCode = Utils.findRequiredViewAsType(source, R.id.tvMobBoundAccountInputGetVerCode, "field 'tvMobBoundAccountInputGetVerCode'", TextView.class);
    target.etMobBoundAccountInputPwdFirst = Utils.findRequiredViewAsType(source, R.id.etMobBoundAccountInputPwdFirst, "field 'etMobBoundAccountInputPwdFirst'", EditText.class);
    target.etMobBoundAccountInputPwdSecond = Utils.findRequiredViewAsType(source, R.id.etMobBoundAccountInputPwdSecond, "field 'etMobBoundAccountInputPwdSecond'", EditText.class);
    target.rbMobBoundAccountIdentityStu = Utils.findRequiredViewAsType(source, R.id.rbMobBoundAccountIdentityStu, "field 'rbMobBoundAccountIdentityStu'", RadioButton.class);
    target.rbMobBoundAccountIdentityTea = Utils.findRequiredViewAsType(source, R.id.rbMobBoundAccountIdentityTea, "field 'rbMobBoundAccountIdentityTea'", RadioButton.class);
    target.rgMobBoundAccountIdentityType = Utils.findRequiredViewAsType(source, R.id.rgMobBoundAccountIdentityType, "field 'rgMobBoundAccountIdentityType'", RadioGroup.class);
    target.tvMobBoundAccountIdentityDone = Utils.findRequiredViewAsType(source, R.id.tvMobBoundAccountIdentityDone, "field 'tvMobBoundAccountIdentityDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundNewAccountActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the activity drop its references to the views.
    target.topView = null;
    target.tvMobBoundAccountRemind = null;
    target.etMobBoundAccountInputPhone = null;
    target.etMobBoundAccountInputVerCode = null;
    target.tvMobBoundAccountInputGetVerCode = null;
    target.etMobBoundAccountInputPwdFirst = null;
    target.etMobBoundAccountInputPwdSecond = null;
    target.rbMobBoundAccountIdentityStu = null;
    target.rbMobBoundAccountIdentityTea = null;
    target.rgMobBoundAccountIdentityType = null;
    target.tvMobBoundAccountIdentityDone = null;
  }
}
