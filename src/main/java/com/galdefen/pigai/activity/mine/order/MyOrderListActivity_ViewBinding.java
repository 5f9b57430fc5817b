/*
 * Binds MyOrderListActivity's spacer, action bar, tab strip and pager fields by id under a source
 * view, and nulls them on unbind. The one-argument form searches the activity's decor view, so the
 * layout must already be set. A missing or wrongly typed view fails at bind time.
 */
package com.galdefen.pigai.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  private MyOrderListActivity target;

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderListActivity_ViewBinding(MyOrderListActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarMyOrder = Utils.findRequiredViewAsType(source, R.id.actionBarMyOrder, "field 'actionBarMyOrder'", MyTopActionBar.class);
    target.tabMyOrder = Utils.findRequiredViewAsType(source, R.id.tabMyOrder, "field 'tabMyOrder'", SlidingTabLayout.class);
    target.vpMyOrder = Utils.findRequiredViewAsType(source, R.id.vpMyOrder, "field 'vpMyOrder'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderListActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarMyOrder = null;
    target.tabMyOrder = null;
    target.vpMyOrder = null;
  }
}
