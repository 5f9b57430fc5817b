/*
 * Assigns RegisterDealActivity's status-bar spacer, action bar and WebView from the views with
 * matching ids, throwing if any is missing or of the wrong type. unbind nulls them again and may
 * run only once.
 */
package com.galdefen.pigai.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class RegisterDealActivity_ViewBinding implements Unbinder {
  private RegisterDealActivity target;

  @UiThread
  public RegisterDealActivity_ViewBinding(RegisterDealActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterDealActivity_ViewBinding(RegisterDealActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarRegisterDeal = Utils.findRequiredViewAsType(source, R.id.actionBarRegisterDeal, "field 'actionBarRegisterDeal'", MyTopActionBar.class);
    target.wvRegisterDeal = Utils.findRequiredViewAsType(source, R.id.wvRegisterDeal, "field 'wvRegisterDeal'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterDealActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so a later call sees the
    // bindings as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarRegisterDeal = null;
    target.wvRegisterDeal = null;
  }
}
