/*
 * Binds the six annotated view fields of MyAutoCorOrderListActivity to views found by id, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view,
 * while the two-argument constructor searches any root it is given. unbind() may be called once
 * only: it drops the target reference first and throws if the bindings are already cleared.
 */
package com.galdefen.pigai.activity.mine.auto_correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAutoCorOrderListActivity_ViewBinding implements Unbinder {
    private MyAutoCorOrderListActivity target;

    @UiThread
    public MyAutoCorOrderListActivity_ViewBinding(MyAutoCorOrderListActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // for the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAutoCorOrderListActivity_ViewBinding(MyAutoCorOrderListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent, with the field name in the message. The typed
        // lookups also cast the view to the expected class.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarMyAutoCorOrderList = Utils.findRequiredViewAsType(source, R.id.actionBarMyAutoCorOrderList, "field 'actionBarMyAutoCorOrderList'", MyTopActionBar.class);
        target.lvMyAutoCorOrderList = Utils.findRequiredViewAsType(source, R.id.lvMyAutoCorOrderList, "field 'lvMyAutoCorOrderList'", ListView.class);
        target.refreshAccountDetails = Utils.findRequiredViewAsType(source, R.id.refreshAccountDetails, "field 'refreshAccountDetails'", SmartRefreshLayout.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
        target.includeEmpty = Utils.findRequiredView(source, R.id.includeEmpty, "field 'includeEmpty'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAutoCorOrderListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind() fails the check above.
        this.target = null;

        target.topView = null;
        target.actionBarMyAutoCorOrderList = null;
        target.lvMyAutoCorOrderList = null;
        target.refreshAccountDetails = null;
        target.imgEmpty = null;
        target.includeEmpty = null;
    }
}
