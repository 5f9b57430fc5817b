/*
 * Binds SplashActivity's llSplash field to the LinearLayout with that id, searching from the
 * window's decor view when only the activity is given, and sets the field back to null on unbind.
 * A missing or differently typed view makes the lookup fail, and a second unbind throws
 * IllegalStateException.
 */
package com.galdefen.pigai.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.llSplash = Utils.findRequiredViewAsType(source, R.id.llSplash, "field 'llSplash'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSplash = null;
  }
}
