/*
 * Looks up the four annotated views of MyCollectActivity by id and assigns them to its fields;
 * unbind() sets them back to null. A lookup throws if an id is missing, and the typed lookups also
 * cast to the expected class. unbind() works once only, because the target is cleared first.
 */
package com.galdefen.pigai.activity.mine.collect;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class MyCollectActivity_ViewBinding implements Unbinder {
    private MyCollectActivity target;

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarMyCollect = Utils.findRequiredViewAsType(source, R.id.actionBarMyCollect, "field 'actionBarMyCollect'", MyTopActionBar.class);
        target.tabMyCollect = Utils.findRequiredViewAsType(source, R.id.tabMyCollect, "field 'tabMyCollect'", SlidingTabLayout.class);
        target.vpMyCollect = Utils.findRequiredViewAsType(source, R.id.vpMyCollect, "field 'vpMyCollect'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are nulled, so any later unbind() call fails the
        // check above.
        this.target = null;

        target.topView = null;
        target.actionBarMyCollect = null;
        target.tabMyCollect = null;
        target.vpMyCollect = null;
    }
}
