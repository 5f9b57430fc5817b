/*
 * Connects MyTopActionBar's view fields to views found by id under the given root and wires both
 * side containers to its onViewClicked. Construction must happen before the bar's other methods
 * use those fields. unbind reverses it by nulling every field and detaching both click listeners,
 * and it may run only once.
 */
package com.galdefen.pigai.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class MyTopActionBar_ViewBinding implements Unbinder {
  private MyTopActionBar target;

  /**
   * These references are kept so unbind can remove the click listeners after the target's own
   * fields have been nulled.
   */
  private View rlActionBarLeft;

  private View rlActionBarRight;

  @UiThread
  public MyTopActionBar_ViewBinding(MyTopActionBar target) {
    // The bar itself is the search root, since its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public MyTopActionBar_ViewBinding(final MyTopActionBar target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent and names the field in the message, instead
    // of leaving the field null.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.imgActionBarLeft = Utils.findRequiredViewAsType(source, R.id.imgActionBarLeft, "field 'imgActionBarLeft'", ImageView.class);
    target.tvActionBarLeft = Utils.findRequiredViewAsType(source, R.id.tvActionBarLeft, "field 'tvActionBarLeft'", TextView.class);
    target.tvActionBarCenter = Utils.findRequiredViewAsType(source, R.id.tvActionBarCenter, "field 'tvActionBarCenter'", TextView.class);
    target.imgActionBarRight = Utils.findRequiredViewAsType(source, R.id.imgActionBarRight, "field 'imgActionBarRight'", ImageView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlActionBarLeft, "field 'rlActionBarLeft' and method 'onViewClicked'");
    target.rlActionBarLeft = Utils.castView(view, R.id.rlActionBarLeft, "field 'rlActionBarLeft'", RelativeLayout.class);
    rlActionBarLeft = view;
    // The debouncing listener ignores repeat clicks in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlActionBarRight, "field 'rlActionBarRight' and method 'onViewClicked'");
    target.rlActionBarRight = Utils.castView(view, R.id.rlActionBarRight, "field 'rlActionBarRight'", RelativeLayout.class);
    rlActionBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTopActionBar target = this.target;
    // A second call throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.imgActionBarLeft = null;
    target.tvActionBarLeft = null;
    target.tvActionBarCenter = null;
    target.imgActionBarRight = null;
    target.tvActionBarRight = null;
    target.rlActionBarLeft = null;
    target.rlActionBarRight = null;

    // Clearing the listeners releases the anonymous listeners, which hold the final target
    // captured in the constructor.
    rlActionBarLeft.setOnClickListener(null);
    rlActionBarLeft = null;
    rlActionBarRight.setOnClickListener(null);
    rlActionBarRight = null;
  }
}
