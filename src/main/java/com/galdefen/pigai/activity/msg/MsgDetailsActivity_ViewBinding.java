/*
 * Binds MsgDetailsActivity's six view fields to views found by id, and clears them on unbind,
 * following the ButterKnife Unbinder contract. The one-argument constructor searches the activity
 * window's decor view, so the content view must be set first. Each typed lookup throws if the id
 * is absent or the view is of another class, and the exception message includes the quoted field
 * name.
 */
package com.galdefen.pigai.activity.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RoundAngleImageView;

public class MsgDetailsActivity_ViewBinding implements Unbinder {
  private MsgDetailsActivity target;

  @UiThread
  public MsgDetailsActivity_ViewBinding(MsgDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgDetailsActivity_ViewBinding(MsgDetailsActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarMsgDetails = Utils.findRequiredViewAsType(source, R.id.actionBarMsgDetails, "field 'actionBarMsgDetails'", MyTopActionBar.class);
    target.imgMsgDetailsHeaderPic = Utils.findRequiredViewAsType(source, R.id.imgMsgDetailsHeaderPic, "field 'imgMsgDetailsHeaderPic'", RoundAngleImageView.class);
    target.tvMsgDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tvMsgDetailsTitle, "field 'tvMsgDetailsTitle'", TextView.class);
    target.tvMsgDetailsTime = Utils.findRequiredViewAsType(source, R.id.tvMsgDetailsTime, "field 'tvMsgDetailsTime'", TextView.class);
    target.tvMsgDetailsContent = Utils.findRequiredViewAsType(source, R.id.tvMsgDetailsContent, "field 'tvMsgDetailsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind works only once: it drops the activity reference first, so a second call hits the
    // null check and throws. It then nulls every bound field so the activity keeps no views.
    MsgDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarMsgDetails = null;
    target.imgMsgDetailsHeaderPic = null;
    target.tvMsgDetailsTitle = null;
    target.tvMsgDetailsTime = null;
    target.tvMsgDetailsContent = null;
  }
}
