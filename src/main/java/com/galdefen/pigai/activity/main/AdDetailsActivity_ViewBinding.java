/*
 * Finds the five views that AdDetailsActivity marks with @BindView, assigns them to its fields,
 * and nulls them again in unbind(); unbind() can run only once per binding.
 */
package com.galdefen.pigai.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class AdDetailsActivity_ViewBinding implements Unbinder {
    private AdDetailsActivity target;

    @UiThread
    public AdDetailsActivity_ViewBinding(AdDetailsActivity target) {
        // Uses the decor view as the default search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdDetailsActivity_ViewBinding(AdDetailsActivity target, View source) {
        this.target = target;

        // topView is declared as a plain View, so this lookup only checks that the view exists,
        // not its type.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        // The remaining lookups also check the class and throw an exception naming the field on a
        // missing or mismatched view.
        target.actionBarAdDetails = Utils.findRequiredViewAsType(source, R.id.actionBarAdDetails, "field 'actionBarAdDetails'", MyTopActionBar.class);
        target.webViewAdDetails = Utils.findRequiredViewAsType(source, R.id.webViewAdDetails, "field 'webViewAdDetails'", WebView.class);
        target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tvAdTitle, "field 'tvAdTitle'", TextView.class);
        target.tvAdTime = Utils.findRequiredViewAsType(source, R.id.tvAdTime, "field 'tvAdTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdDetailsActivity target = this.target;
        // Clearing target on the first call makes any second call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound above is nulled, so the activity keeps no references to these views
        // after unbinding.
        target.topView = null;
        target.actionBarAdDetails = null;
        target.webViewAdDetails = null;
        target.tvAdTitle = null;
        target.tvAdTime = null;
    }
}
