/*
 * Attaches the views of BoundOldAccountActivity to its fields by resource id and detaches them
 * again. The one-argument constructor searches from the activity window's decor view, while the
 * two-argument one searches any given root. Every lookup is required, so a layout missing any of
 * these ids makes the constructor throw, and the typed lookups also check the view class.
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

public class BoundOldAccountActivity_ViewBinding implements Unbinder {
  private BoundOldAccountActivity target;

  @UiThread
  public BoundOldAccountActivity_ViewBinding(BoundOldAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoundOldAccountActivity_ViewBinding(BoundOldAccountActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.etMobBoundAccountInputPhone = Utils.findRequiredViewAsType(source, R.id.etMobBoundAccountInputPhone, "field 'etMobBoundAccountInputPhone'", EditText.class);
    target.etMobBoundAccountInputVerCode = Utils.findRequiredViewAsType(source, R.id.etMobBoundAccountInputVerCode, "field 'etMobBoundAccountInputVerCode'", EditText.class);
    target.tvMobBoundAccountInputGetVerCode = Utils.findRequiredViewAsType(source, R.id.tvMobBoundAccountInputGetVerCode, "field 'tvMobBoundAccountInputGetVerCode'", TextView.class);
    target.tvMobBoundAccountIdentityDone = Utils.findRequiredViewAsType(source, R.id.tvMobBoundAccountIdentityDone, "field 'tvMobBoundAccountIdentityDone'", TextView.class);
    target.tvMobBoundAccountRemind = Utils.findRequiredViewAsType(source, R.id.tvMobBoundAccountRemind, "field 'tvMobBoundAccountRemind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BoundOldAccountActivity target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.topView = null;
    target.etMobBoundAccountInputPhone = null;
    target.etMobBoundAccountInputVerCode = null;
    target.tvMobBoundAccountInputGetVerCode = null;
    target.tvMobBoundAccountIdentityDone = null;
    target.tvMobBoundAccountRemind = null;
  }
}
