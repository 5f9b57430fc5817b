/*
 * Binds the view fields of a LoginBoundActivity to views found by id under a root view, and clears
 * them again through unbind. The constructor fills every field in turn and fails on the first id
 * that is missing or holds a view of the wrong class. Both steps share the stored target, so
 * unbind must follow construction and may run only once.
 */
package com.galdefen.pigai.activity.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoginBoundActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind knows whose fields to clear; it is set to null by unbind, which is how a
     * second call is detected.
     */
    private LoginBoundActivity target;

    @UiThread
    public LoginBoundActivity_ViewBinding(LoginBoundActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginBoundActivity_ViewBinding(LoginBoundActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarWithdrawBound = Utils.findRequiredViewAsType(source, R.id.actionBarWithdrawBound, "field 'actionBarWithdrawBound'", MyTopActionBar.class);
        target.tvWithdrawBoundExplain = Utils.findRequiredViewAsType(source, R.id.tvWithdrawBoundExplain, "field 'tvWithdrawBoundExplain'", TextView.class);
        target.imgWithdrawBoundHeader = Utils.findRequiredViewAsType(source, R.id.imgWithdrawBoundHeader, "field 'imgWithdrawBoundHeader'", CircleImageView.class);
        target.tvWithdrawBoundName = Utils.findRequiredViewAsType(source, R.id.tvWithdrawBoundName, "field 'tvWithdrawBoundName'", TextView.class);
        target.tvWithdrawBoundAction = Utils.findRequiredViewAsType(source, R.id.tvWithdrawBoundAction, "field 'tvWithdrawBoundAction'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginBoundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.actionBarWithdrawBound = null;
        target.tvWithdrawBoundExplain = null;
        target.imgWithdrawBoundHeader = null;
        target.tvWithdrawBoundName = null;
        target.tvWithdrawBoundAction = null;
    }
}
