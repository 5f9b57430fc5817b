/*
 * Connects UserHelpListActivity's four view fields to views found by id, including the ListView
 * that later receives the help adapter, and sets them back to null on unbind. When only the
 * activity is given, the lookups run in its window's decor view. A missing or mistyped view makes
 * the constructor throw, with the field's name in the message.
 */
package com.galdefen.pigai.activity.mine.user_help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RoundAngleImageView;

public class UserHelpListActivity_ViewBinding implements Unbinder {
  private UserHelpListActivity target;

  @UiThread
  public UserHelpListActivity_ViewBinding(UserHelpListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHelpListActivity_ViewBinding(UserHelpListActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarUserHelpList = Utils.findRequiredViewAsType(source, R.id.actionBarUserHelpList, "field 'actionBarUserHelpList'", MyTopActionBar.class);
    target.imgUserHelpListBg = Utils.findRequiredViewAsType(source, R.id.imgUserHelpListBg, "field 'imgUserHelpListBg'", RoundAngleImageView.class);
    target.lvUserHelpListB = Utils.findRequiredViewAsType(source, R.id.lvUserHelpListB, "field 'lvUserHelpListB'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHelpListActivity target = this.target;
    // target is nulled before the fields are, so unbinding a second time throws here rather than
    // repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarUserHelpList = null;
    target.imgUserHelpListBg = null;
    target.lvUserHelpListB = null;
  }
}
