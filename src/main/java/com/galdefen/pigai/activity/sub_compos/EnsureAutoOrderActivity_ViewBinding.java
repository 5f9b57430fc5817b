/*
 * Looks up eight views in a root view by resource id and stores them in fields of an
 * EnsureAutoOrderActivity, then clears those fields again on unbind. The one-argument constructor
 * uses the activity's window decor view as the root, so it has to run after the activity's content
 * view is set. No click listeners are attached here, so unbind only has to null the fields.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class EnsureAutoOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here is how a second unbind is detected.
   */
  private EnsureAutoOrderActivity target;

  @UiThread
  public EnsureAutoOrderActivity_ViewBinding(EnsureAutoOrderActivity target) {
    // The decor view is the window's root, so every view of the inflated layout can be found under
    // it; binding before the layout is set makes the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnsureAutoOrderActivity_ViewBinding(EnsureAutoOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is not
    // under source, and the typed variants also throw if the view is not of the given class;
    // topView is kept as a plain View.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarEnsureAutoOrder = Utils.findRequiredViewAsType(source, R.id.actionBarEnsureAutoOrder, "field 'actionBarEnsureAutoOrder'", MyTopActionBar.class);
    target.tvEnsureAutoOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tvEnsureAutoOrderSubmit, "field 'tvEnsureAutoOrderSubmit'", TextView.class);
    target.tvEnsureAutoOrderComposTitle = Utils.findRequiredViewAsType(source, R.id.tvEnsureAutoOrderComposTitle, "field 'tvEnsureAutoOrderComposTitle'", TextView.class);
    target.tvEnsureAutoOrderComposGenre = Utils.findRequiredViewAsType(source, R.id.tvEnsureAutoOrderComposGenre, "field 'tvEnsureAutoOrderComposGenre'", TextView.class);
    target.tvEnsureAutoOrderComposGrade = Utils.findRequiredViewAsType(source, R.id.tvEnsureAutoOrderComposGrade, "field 'tvEnsureAutoOrderComposGrade'", TextView.class);
    target.tvEnsureAutoOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tvEnsureAutoOrderCreateTime, "field 'tvEnsureAutoOrderCreateTime'", TextView.class);
    target.tvEnsureAutoOrderComposContent = Utils.findRequiredViewAsType(source, R.id.tvEnsureAutoOrderComposContent, "field 'tvEnsureAutoOrderComposContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnsureAutoOrderActivity target = this.target;
    // Clearing this.target before the field nulling means a repeated unbind fails here instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the activity from holding the view tree after unbind.
    target.topView = null;
    target.actionBarEnsureAutoOrder = null;
    target.tvEnsureAutoOrderSubmit = null;
    target.tvEnsureAutoOrderComposTitle = null;
    target.tvEnsureAutoOrderComposGenre = null;
    target.tvEnsureAutoOrderComposGrade = null;
    target.tvEnsureAutoOrderCreateTime = null;
    target.tvEnsureAutoOrderComposContent = null;
  }
}
