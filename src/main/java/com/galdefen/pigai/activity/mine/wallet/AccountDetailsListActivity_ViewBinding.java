/*
 * Connects AccountDetailsListActivity's four view fields to the views with those ids, and clears
 * them on unbind; among them are the ListView and the SmartRefreshLayout used for paging. The
 * single-argument constructor looks them up in the activity's decor view. A missing id, or a view
 * of another type, makes construction throw an exception naming the field.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountDetailsListActivity_ViewBinding implements Unbinder {
  private AccountDetailsListActivity target;

  @UiThread
  public AccountDetailsListActivity_ViewBinding(AccountDetailsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailsListActivity_ViewBinding(AccountDetailsListActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarAccountDetails = Utils.findRequiredViewAsType(source, R.id.actionBarAccountDetails, "field 'actionBarAccountDetails'", MyTopActionBar.class);
    target.lvAccountDetails = Utils.findRequiredViewAsType(source, R.id.lvAccountDetails, "field 'lvAccountDetails'", ListView.class);
    target.refreshAccountDetails = Utils.findRequiredViewAsType(source, R.id.refreshAccountDetails, "field 'refreshAccountDetails'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailsListActivity target = this.target;
    // target is nulled before the fields, so any later unbind call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarAccountDetails = null;
    target.lvAccountDetails = null;
    target.refreshAccountDetails = null;
  }
}
