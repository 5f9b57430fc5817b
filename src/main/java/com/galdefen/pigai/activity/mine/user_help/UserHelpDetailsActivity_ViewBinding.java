/*
 * Connects UserHelpDetailsActivity's four view fields to the views with matching ids, and sets
 * them back to null on unbind. The one-argument constructor searches the activity's decor view,
 * and the two-argument one searches any given root. Each lookup throws an exception naming the
 * field if the id is missing or the view has the wrong type.
 */
package com.galdefen.pigai.activity.mine.user_help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RoundAngleImageView;

public class UserHelpDetailsActivity_ViewBinding  implements Unbinder {
  private UserHelpDetailsActivity target;

  @UiThread
  public UserHelpDetailsActivity_ViewBinding(UserHelpDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHelpDetailsActivity_ViewBinding(UserHelpDetailsActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarUserHelpDetails = Utils.findRequiredViewAsType(source, R.id.actionBarUserHelpDetails, "field 'actionBarUserHelpDetails'", MyTopActionBar.class);
    target.imgUserHelpDetailsBg = Utils.findRequiredViewAsType(source, R.id.imgUserHelpDetailsBg, "field 'imgUserHelpDetailsBg'", RoundAngleImageView.class);
    target.tvUserHelpDetails = Utils.findRequiredViewAsType(source, R.id.tvUserHelpDetails, "field 'tvUserHelpDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHelpDetailsActivity target = this.target;
    // target is cleared before the fields, so a second unbind call finds null here and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarUserHelpDetails = null;
    target.imgUserHelpDetailsBg = null;
    target.tvUserHelpDetails = null;
  }
}
