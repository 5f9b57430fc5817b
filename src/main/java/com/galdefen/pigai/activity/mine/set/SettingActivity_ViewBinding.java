/*
 * Binds SettingActivity's annotated view fields to views under a root view and clears them again.
 * The one-argument constructor uses the activity's window decor view as that root. unbind drops
 * the target reference before nulling the fields, so a second call throws IllegalStateException
 * instead of running twice.
 */
package com.galdefen.pigai.activity.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binding through the decor view needs the content view already set; before that none of the
    // ids can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source, with the quoted field name in the
    // message, so a layout lacking one of these ids fails at bind time. findRequiredViewAsType
    // also checks that the view has the stated class.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarSetting = Utils.findRequiredViewAsType(source, R.id.actionBarSetting, "field 'actionBarSetting'", MyTopActionBar.class);
    target.llSettingUpdateLoginPwd = Utils.findRequiredViewAsType(source, R.id.llSettingUpdateLoginPwd, "field 'llSettingUpdateLoginPwd'", LinearLayout.class);
    target.llSettingClearCacheSize = Utils.findRequiredViewAsType(source, R.id.llSettingClearCacheSize, "field 'llSettingClearCacheSize'", LinearLayout.class);
    target.tvSettingClearCacheSize = Utils.findRequiredViewAsType(source, R.id.tvSettingClearCacheSize, "field 'tvSettingClearCacheSize'", TextView.class);
    target.tvSettingChangeAccount = Utils.findRequiredViewAsType(source, R.id.tvSettingChangeAccount, "field 'tvSettingChangeAccount'", TextView.class);
    target.tvSettingExit = Utils.findRequiredViewAsType(source, R.id.tvSettingExit, "field 'tvSettingExit'", TextView.class);
    target.tvSettingCheckUpdateVersion = Utils.findRequiredViewAsType(source, R.id.tvSettingCheckUpdateVersion, "field 'tvSettingCheckUpdateVersion'", TextView.class);
    target.switchSettingPush = Utils.findRequiredViewAsType(source, R.id.switchSettingPush, "field 'switchSettingPush'", CheckBox.class);
    target.llSettingCheckUpdate = Utils.findRequiredViewAsType(source, R.id.llSettingCheckUpdate, "field 'llSettingCheckUpdate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views, so the activity keeps no references to them after
    // unbind.
    target.topView = null;
    target.actionBarSetting = null;
    target.llSettingUpdateLoginPwd = null;
    target.llSettingClearCacheSize = null;
    target.tvSettingClearCacheSize = null;
    target.tvSettingChangeAccount = null;
    target.tvSettingExit = null;
    target.tvSettingCheckUpdateVersion = null;
    target.switchSettingPush = null;
    target.llSettingCheckUpdate = null;
  }
}
