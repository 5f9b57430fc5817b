/*
 * Connects MyIntegerActivity's @BindView fields to the views in its layout, and clears them again
 * as a ButterKnife Unbinder. The one-argument constructor searches the activity window's decor
 * view, while the two-argument one accepts any root view. No click listeners are attached, so
 * unbind only has to drop the target reference and null each view field. A binding can be cleared
 * only once.
 */
package com.galdefen.pigai.activity.mine.integer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class MyIntegerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null in unbind. A null value marks the binding as already
   * cleared.
   */
  private MyIntegerActivity target;

  @UiThread
  public MyIntegerActivity_ViewBinding(MyIntegerActivity target) {
    // The decor view contains the layout only after the content view is set, so binding earlier
    // makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIntegerActivity_ViewBinding(MyIntegerActivity target, View source) {
    this.target = target;

    // The topView spacer is bound as a plain View with no type check. The quoted text names the
    // field in the exception ButterKnife raises when the id is not found.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // Besides finding the view, this checks it against the given class and reports a mismatch
    // using the field name.
    target.actionBarMyInteger = Utils.findRequiredViewAsType(source, R.id.actionBarMyInteger, "field 'actionBarMyInteger'", MyTopActionBar.class);
    target.tvMyIntegerNum = Utils.findRequiredViewAsType(source, R.id.tvMyIntegerNum, "field 'tvMyIntegerNum'", TextView.class);
    target.tvMyIntegerDetails = Utils.findRequiredViewAsType(source, R.id.tvMyIntegerDetails, "field 'tvMyIntegerDetails'", TextView.class);
    target.tbMyIntegerSign = Utils.findRequiredViewAsType(source, R.id.tbMyIntegerSign, "field 'tbMyIntegerSign'", ToggleButton.class);
    target.tbMyIntegerInvite = Utils.findRequiredViewAsType(source, R.id.tbMyIntegerInvite, "field 'tbMyIntegerInvite'", ToggleButton.class);
    target.tbMyIntegerAd = Utils.findRequiredViewAsType(source, R.id.tbMyIntegerAd, "field 'tbMyIntegerAd'", ToggleButton.class);
    target.tvMyInteger1 = Utils.findRequiredViewAsType(source, R.id.tvMyInteger1, "field 'tvMyInteger1'", TextView.class);
    target.tvMyInteger2 = Utils.findRequiredViewAsType(source, R.id.tvMyInteger2, "field 'tvMyInteger2'", TextView.class);
    target.tvMyInteger3 = Utils.findRequiredViewAsType(source, R.id.tvMyInteger3, "field 'tvMyInteger3'", TextView.class);
    target.tvMyInteger4 = Utils.findRequiredViewAsType(source, R.id.tvMyInteger4, "field 'tvMyInteger4'", TextView.class);
    target.tvMyIntegerPublic = Utils.findRequiredViewAsType(source, R.id.tvMyIntegerPublic, "field 'tvMyIntegerPublic'", TextView.class);
    target.tvMyIntegerSignInteger = Utils.findRequiredViewAsType(source, R.id.tvMyIntegerSignInteger, "field 'tvMyIntegerSignInteger'", TextView.class);
    target.tvMyIntegerInviteInteger = Utils.findRequiredViewAsType(source, R.id.tvMyIntegerInviteInteger, "field 'tvMyIntegerInviteInteger'", TextView.class);
    target.tvMyIntegerAdInteger = Utils.findRequiredViewAsType(source, R.id.tvMyIntegerAdInteger, "field 'tvMyIntegerAdInteger'", TextView.class);
    target.rlMyInteger2 = Utils.findRequiredViewAsType(source, R.id.rlMyInteger2, "field 'rlMyInteger2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIntegerActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Nulling each field releases the activity's hold on its views once they are unbound.
    target.topView = null;
    target.actionBarMyInteger = null;
    target.tvMyIntegerNum = null;
    target.tvMyIntegerDetails = null;
    target.tbMyIntegerSign = null;
    target.tbMyIntegerInvite = null;
    target.tbMyIntegerAd = null;
    target.tvMyInteger1 = null;
    target.tvMyInteger2 = null;
    target.tvMyInteger3 = null;
    target.tvMyInteger4 = null;
    target.tvMyIntegerPublic = null;
    target.tvMyIntegerSignInteger = null;
    target.tvMyIntegerInviteInteger = null;
    target.tvMyIntegerAdInteger = null;
    target.rlMyInteger2 = null;
  }
}
