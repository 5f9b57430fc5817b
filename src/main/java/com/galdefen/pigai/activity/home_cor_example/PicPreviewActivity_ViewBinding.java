/*
 * Looks up the three views that PicPreviewActivity marks with @BindView, assigns them to its
 * fields, and clears them again in unbind().
 */
package com.galdefen.pigai.activity.home_cor_example;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class PicPreviewActivity_ViewBinding implements Unbinder {
    private PicPreviewActivity target;

    @UiThread
    public PicPreviewActivity_ViewBinding(PicPreviewActivity target) {
        // With no root given, the search starts at the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PicPreviewActivity_ViewBinding(PicPreviewActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has a
        // different type.
        target.vpPicPreview = Utils.findRequiredViewAsType(source, R.id.vpPicPreview, "field 'vpPicPreview'", ViewPager.class);
        target.tvPicPreviewPagerNum = Utils.findRequiredViewAsType(source, R.id.tvPicPreviewPagerNum, "field 'tvPicPreviewPagerNum'", TextView.class);
        target.tvPicPreviewExit = Utils.findRequiredViewAsType(source, R.id.tvPicPreviewExit, "field 'tvPicPreviewExit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PicPreviewActivity target = this.target;
        // A second unbind() call reaches this exception because the first call already cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbinding, the activity holds no references to these views.
        target.vpPicPreview = null;
        target.tvPicPreviewPagerNum = null;
        target.tvPicPreviewExit = null;
    }
}
