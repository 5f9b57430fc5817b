/*
 * Copies three views from a root view into fields of JudgeListActivity and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as root, so the activity's
 * content view must already be set. The two-argument constructor does the lookups, and each
 * findRequired call fails with the quoted field name if the id is absent or, for the typed ones,
 * the view has another class.
 */
package com.galdefen.pigai.activity.teacher_lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class JudgeListActivity_ViewBinding implements Unbinder {
    private JudgeListActivity target;

    @UiThread
    public JudgeListActivity_ViewBinding(JudgeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JudgeListActivity_ViewBinding(JudgeListActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarJudgeList = Utils.findRequiredViewAsType(source, R.id.actionBarJudgeList, "field 'actionBarJudgeList'", MyTopActionBar.class);
        target.lvJudgeList = Utils.findRequiredViewAsType(source, R.id.lvJudgeList, "field 'lvJudgeList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JudgeListActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.topView = null;
        target.actionBarJudgeList = null;
        target.lvJudgeList = null;
    }
}
