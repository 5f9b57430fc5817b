/*
 * Binds the guide screen's pager and button into its fields, and unbind clears them; both lookups
 * are required and fail on a missing id or wrong type.
 */
package com.galdefen.pigai.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class LeadActivity_ViewBinding implements Unbinder {
  private LeadActivity target;

  @UiThread
  public LeadActivity_ViewBinding(LeadActivity target) {
    // The decor view is used as the root, so binding must happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeadActivity_ViewBinding(LeadActivity target, View source) {
    this.target = target;

    target.vpLead = Utils.findRequiredViewAsType(source, R.id.vpLead, "field 'vpLead'", ViewPager.class);
    target.tvLead = Utils.findRequiredViewAsType(source, R.id.tvLead, "field 'tvLead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeadActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpLead = null;
    target.tvLead = null;
  }
}
