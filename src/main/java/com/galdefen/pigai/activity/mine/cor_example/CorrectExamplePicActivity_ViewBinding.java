/*
 * Butter Knife binding for CorrectExamplePicActivity. It looks up the top spacer, action bar,
 * pager, indicator group and overall button by id, assigns them to the activity's fields, and
 * clears them in unbind(). A second unbind() throws because the target reference is already null.
 */
package com.galdefen.pigai.activity.mine.cor_example;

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

public class CorrectExamplePicActivity_ViewBinding implements Unbinder {
  private CorrectExamplePicActivity target;

  @UiThread
  public CorrectExamplePicActivity_ViewBinding(CorrectExamplePicActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectExamplePicActivity_ViewBinding(CorrectExamplePicActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarCorrectPic = Utils.findRequiredViewAsType(source, R.id.actionBarCorrectPic, "field 'actionBarCorrectPic'", MyTopActionBar.class);
    target.vpCorrectPic = Utils.findRequiredViewAsType(source, R.id.vpCorrectPic, "field 'vpCorrectPic'", ViewPager.class);
    target.rgCorrectPic = Utils.findRequiredViewAsType(source, R.id.rgCorrectPic, "field 'rgCorrectPic'", RadioGroup.class);
    // The overall button is bound as a TextView, matching the field type, even though its id
    // suggests a radio button.
    target.rbCorrectPicActionOverall = Utils.findRequiredViewAsType(source, R.id.rbCorrectPicActionOverall, "field 'rbCorrectPicActionOverall'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectExamplePicActivity target = this.target;
    // Clearing target first makes this guard reject a repeated unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarCorrectPic = null;
    target.vpCorrectPic = null;
    target.rgCorrectPic = null;
    target.rbCorrectPicActionOverall = null;
  }
}
