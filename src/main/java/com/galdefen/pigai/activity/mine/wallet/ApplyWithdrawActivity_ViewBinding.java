/*
 * Connects ApplyWithdrawActivity's annotated view fields to the views in its layout, and clears
 * them again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given root view and fails if a view is missing or has the
 * wrong type. unbind may run only once, because it nulls target and a second call throws
 * IllegalStateException.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ApplyWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private ApplyWithdrawActivity target;

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target) {
    // Uses the whole window as the root, so any id in the activity's content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyWithdrawActivity_ViewBinding(ApplyWithdrawActivity target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent from the layout.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarApplyWithdraw = Utils.findRequiredViewAsType(source, R.id.actionBarApplyWithdraw, "field 'actionBarApplyWithdraw'", MyTopActionBar.class);
    target.imgApplyWithdrawAccountHeader = Utils.findRequiredViewAsType(source, R.id.imgApplyWithdrawAccountHeader, "field 'imgApplyWithdrawAccountHeader'", CircleImageView.class);
    target.tvApplyWithdrawAccountName = Utils.findRequiredViewAsType(source, R.id.tvApplyWithdrawAccountName, "field 'tvApplyWithdrawAccountName'", TextView.class);
    target.llApplyWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.llApplyWithdrawAccount, "field 'llApplyWithdrawAccount'", LinearLayout.class);
    target.tvApplyWithdrawWay = Utils.findRequiredViewAsType(source, R.id.tvApplyWithdrawWay, "field 'tvApplyWithdrawWay'", TextView.class);
    target.tvApplyWithdrawSubmit = Utils.findRequiredViewAsType(source, R.id.tvApplyWithdrawSubmit, "field 'tvApplyWithdrawSubmit'", TextView.class);
    target.tvApplyWithdrawAppFee = Utils.findRequiredViewAsType(source, R.id.tvApplyWithdrawAppFee, "field 'tvApplyWithdrawAppFee'", TextView.class);
    target.etApplyWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.etApplyWithdrawAmount, "field 'etApplyWithdrawAmount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyWithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views, so later code in the
    // activity sees null instead of views that are no longer bound.
    target.topView = null;
    target.actionBarApplyWithdraw = null;
    target.imgApplyWithdrawAccountHeader = null;
    target.tvApplyWithdrawAccountName = null;
    target.llApplyWithdrawAccount = null;
    target.tvApplyWithdrawWay = null;
    target.tvApplyWithdrawSubmit = null;
    target.tvApplyWithdrawAppFee = null;
    target.etApplyWithdrawAmount = null;
  }
}
