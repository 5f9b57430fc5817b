/*
 * Butterknife view binding for CorrectPicActivity: the constructors look up each annotated view by
 * id and assign it to the matching field, and unbind clears those fields.
 */
package com.galdefen.pigai.activity.correct_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class CorrectPicActivity_ViewBinding implements Unbinder {
  private CorrectPicActivity target;

  @UiThread
  public CorrectPicActivity_ViewBinding(CorrectPicActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectPicActivity_ViewBinding(CorrectPicActivity target, View source) {
    this.target = target;

    // A missing id throws, and the message names the field that could not be bound.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarCorrectPic = Utils.findRequiredViewAsType(source, R.id.actionBarCorrectPic, "field 'actionBarCorrectPic'", MyTopActionBar.class);
    target.vpCorrectPic = Utils.findRequiredViewAsType(source, R.id.vpCorrectPic, "field 'vpCorrectPic'", ViewPager.class);
    target.rgCorrectPic = Utils.findRequiredViewAsType(source, R.id.rgCorrectPic, "field 'rgCorrectPic'", RadioGroup.class);
    target.rbCorrectPicActionOverall = Utils.findRequiredViewAsType(source, R.id.rbCorrectPicActionOverall, "field 'rbCorrectPicActionOverall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectPicActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarCorrectPic = null;
    target.vpCorrectPic = null;
    target.rgCorrectPic = null;
    target.rbCorrectPicActionOverall = null;
  }
}
