/*
 * Connects MyWalletActivity's annotated view fields to the views in its layout, and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given root and fails if a view is missing or has the wrong
 * type. unbind may run only once, because it nulls target.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which makes a second unbind throw.
   */
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Uses the whole window as the root, so any id in the activity's content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent from the layout.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarMyWallet = Utils.findRequiredViewAsType(source, R.id.actionBarMyWallet, "field 'actionBarMyWallet'", MyTopActionBar.class);
    target.tvMyWalletRecharge = Utils.findRequiredViewAsType(source, R.id.tvMyWalletRecharge, "field 'tvMyWalletRecharge'", TextView.class);
    target.tvMyWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvMyWalletBalance, "field 'tvMyWalletBalance'", TextView.class);
    target.tvMyWalletRechargePwd = Utils.findRequiredViewAsType(source, R.id.tvMyWalletRechargePwd, "field 'tvMyWalletRechargePwd'", TextView.class);
    target.llMyWalletRechargePwd = Utils.findRequiredViewAsType(source, R.id.llMyWalletRechargePwd, "field 'llMyWalletRechargePwd'", LinearLayout.class);
    target.llMyWalletAccountDetails = Utils.findRequiredViewAsType(source, R.id.llMyWalletAccountDetails, "field 'llMyWalletAccountDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.topView = null;
    target.actionBarMyWallet = null;
    target.tvMyWalletRecharge = null;
    target.tvMyWalletBalance = null;
    target.tvMyWalletRechargePwd = null;
    target.llMyWalletRechargePwd = null;
    target.llMyWalletAccountDetails = null;
  }
}
