/*
 * Connects the four views of the point-deduction screen to fields on a UsableIntegralActivity and
 * clears them on unbind. The one-argument constructor searches from the activity's decor view, and
 * the two-argument constructor finds each id, checks its type, and assigns it. Because the fields
 * are set here, UsableIntegralActivity.initGui can only use them after this binding has run.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class UsableIntegralActivity_ViewBinding implements Unbinder {
  private UsableIntegralActivity target;

  @UiThread
  public UsableIntegralActivity_ViewBinding(UsableIntegralActivity target) {
    // The window decor view is the root of the whole activity layout, so all four ids can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UsableIntegralActivity_ViewBinding(UsableIntegralActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarUsableIntegral = Utils.findRequiredViewAsType(source, R.id.actionBarUsableIntegral, "field 'actionBarUsableIntegral'", MyTopActionBar.class);
    target.etInputUseInteger = Utils.findRequiredViewAsType(source, R.id.etInputUseInteger, "field 'etInputUseInteger'", EditText.class);
    target.tvUseIntegerRule = Utils.findRequiredViewAsType(source, R.id.tvUseIntegerRule, "field 'tvUseIntegerRule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UsableIntegralActivity target = this.target;
    // Only the first unbind does anything; a second one throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarUsableIntegral = null;
    target.etInputUseInteger = null;
    target.tvUseIntegerRule = null;
  }
}
