/*
 * Binds FocusComposFilterActivity's four view fields to its layout by id and clears them again in
 * unbind(). The binding must be created after setContentView, because each lookup is required and
 * throws if its view is missing or has another type. unbind() may be called once; a second call
 * throws.
 */
package com.galdefen.pigai.activity.focus_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class FocusComposFilterActivity_ViewBinding implements Unbinder {
    private FocusComposFilterActivity target;

    @UiThread
    public FocusComposFilterActivity_ViewBinding(FocusComposFilterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FocusComposFilterActivity_ViewBinding(FocusComposFilterActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarFocusComposFilter = Utils.findRequiredViewAsType(source, R.id.actionBarFocusComposFilter, "field 'actionBarFocusComposFilter'", MyTopActionBar.class);
        target.lvAddComFilter = Utils.findRequiredViewAsType(source, R.id.lvAddComFilter, "field 'lvAddComFilter'", ListView.class);
        target.tvAddComFilterDone = Utils.findRequiredViewAsType(source, R.id.tvAddComFilterDone, "field 'tvAddComFilterDone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the target first is what makes a repeated unbind() call fail at once.
        FocusComposFilterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All four fields set in the constructor are released here, so the activity no longer
        // holds these views.
        target.topView = null;
        target.actionBarFocusComposFilter = null;
        target.lvAddComFilter = null;
        target.tvAddComFilterDone = null;
    }
}
