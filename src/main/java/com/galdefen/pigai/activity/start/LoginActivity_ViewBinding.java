/*
 * Links LoginActivity's annotated fields to views found under a root view. Clicks on the register,
 * password-recovery, login and WeChat views are routed to onViewClicked through debouncing
 * listeners. Fields are usable only after a constructor has run. unbind reverses the binding by
 * nulling the fields and detaching the listeners, and it may be called only once.
 */
package com.galdefen.pigai.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * A null target marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * These fields hold the clicked views so unbind can detach their listeners after the activity's
   * fields are nulled. view7f0903ad is tvRegister, view7f09014b is tvGetBackPwd, view7f09017b is
   * tvLogin and view7f0901fb is tvMobLogin.
   */
  private View view7f0901fb;

  private View view7f0903ad;

  private View view7f09014b;

  private View view7f09017b;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field when the id is absent from the
    // layout.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    view7f0903ad = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling through to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tvWelcome, "field 'tvWelcome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGetBackPwd, "field 'tvGetBackPwd' and method 'onViewClicked'");
    target.tvGetBackPwd = Utils.castView(view, R.id.tvGetBackPwd, "field 'tvGetBackPwd'", TextView.class);
    view7f09014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    view7f09017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMobLogin, "field 'tvMobLogin' and method 'onViewClicked'");
    target.tvMobLogin = Utils.castView(view, R.id.tvMobLogin, "field 'tvMobLogin'", ImageView.class);
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etLoginInputPhone = Utils.findRequiredViewAsType(source, R.id.etLoginInputPhone, "field 'etLoginInputPhone'", EditText.class);
    target.etLoginInputPwd = Utils.findRequiredViewAsType(source, R.id.etLoginInputPwd, "field 'etLoginInputPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvRegister = null;
    target.tvWelcome = null;
    target.tvGetBackPwd = null;
    target.tvLogin = null;
    target.tvMobLogin = null;
    target.etLoginInputPhone = null;
    target.etLoginInputPwd = null;

    // Listeners are removed through the saved references because the activity's own fields were
    // nulled just above.
    view7f0903ad.setOnClickListener(null);
    view7f0903ad = null;
    view7f09014b.setOnClickListener(null);
    view7f09014b = null;
    view7f09017b.setOnClickListener(null);
    view7f09017b = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
  }
}
