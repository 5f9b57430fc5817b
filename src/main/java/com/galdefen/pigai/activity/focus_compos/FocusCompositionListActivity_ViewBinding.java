/*
 * Connects FocusCompositionListActivity's four @BindView fields to views looked up by id, and
 * clears them again on unbind. The single-argument constructor searches the activity's whole
 * window. The two-argument constructor accepts any root view. A missing view or a view of the
 * wrong type fails during binding rather than later as a null.
 */
package com.galdefen.pigai.activity.focus_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class FocusCompositionListActivity_ViewBinding implements Unbinder {
  private FocusCompositionListActivity target;

  @UiThread
  public FocusCompositionListActivity_ViewBinding(FocusCompositionListActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusCompositionListActivity_ViewBinding(FocusCompositionListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a SlidingTabLayout. The
    // quoted field name is used in that error.
    target.tabFocusCompos = Utils.findRequiredViewAsType(source, R.id.tabFocusCompos, "field 'tabFocusCompos'", SlidingTabLayout.class);
    target.vpFocusCompos = Utils.findRequiredViewAsType(source, R.id.vpFocusCompos, "field 'vpFocusCompos'", ViewPager.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarFocusCompos = Utils.findRequiredViewAsType(source, R.id.actionBarFocusCompos, "field 'actionBarFocusCompos'", MyTopActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusCompositionListActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity no longer holds references to its views after unbinding.
    target.tabFocusCompos = null;
    target.vpFocusCompos = null;
    target.topView = null;
    target.actionBarFocusCompos = null;
  }
}
