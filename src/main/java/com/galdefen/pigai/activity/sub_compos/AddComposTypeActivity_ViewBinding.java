/*
 * Connects an AddComposTypeActivity to its layout by looking up four required views and assigning
 * them to the activity's fields; unbind() clears them again. No listeners are installed here. A
 * second unbind() throws because the target is already null.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class AddComposTypeActivity_ViewBinding implements Unbinder {
    private AddComposTypeActivity target;

    @UiThread
    public AddComposTypeActivity_ViewBinding(AddComposTypeActivity target) {
        // Searches the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddComposTypeActivity_ViewBinding(AddComposTypeActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is absent.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarFocusComposFilter = Utils.findRequiredViewAsType(source, R.id.actionBarFocusComposFilter, "field 'actionBarFocusComposFilter'", MyTopActionBar.class);
        target.lvAddComFilter = Utils.findRequiredViewAsType(source, R.id.lvAddComFilter, "field 'lvAddComFilter'", ListView.class);
        target.tvAddComFilterDone = Utils.findRequiredViewAsType(source, R.id.tvAddComFilterDone, "field 'tvAddComFilterDone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means the bindings were already cleared, which leads to the exception
        // below.
        AddComposTypeActivity addComposTypeActivity = target;
        if (addComposTypeActivity != null) {
            this.target = null;


            addComposTypeActivity.topView = null;
            addComposTypeActivity.actionBarFocusComposFilter = null;
            addComposTypeActivity.lvAddComFilter = null;
            addComposTypeActivity.tvAddComFilterDone = null;

            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
