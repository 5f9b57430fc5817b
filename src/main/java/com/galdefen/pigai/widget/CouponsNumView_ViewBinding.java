/*
 * Connects CouponsNumView's three image fields to views found by id and later releases them. Each
 * lookup fails with an exception naming the field if the view is missing or of another type.
 */
package com.galdefen.pigai.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class CouponsNumView_ViewBinding implements Unbinder {
    private CouponsNumView target;

    @UiThread
    public CouponsNumView_ViewBinding(CouponsNumView target) {
        // Uses the target itself as the view tree to search.
        this(target, target);
    }

    @UiThread
    public CouponsNumView_ViewBinding(CouponsNumView target, View source) {
        this.target = target;

        target.imgScoreView1 = Utils.findRequiredViewAsType(source, R.id.imgScoreView1, "field 'imgScoreView1'", ImageView.class);
        target.imgScoreView2 = Utils.findRequiredViewAsType(source, R.id.imgScoreView2, "field 'imgScoreView2'", ImageView.class);
        target.imgScoreView3 = Utils.findRequiredViewAsType(source, R.id.imgScoreView3, "field 'imgScoreView3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsNumView target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgScoreView1 = null;
        target.imgScoreView2 = null;
        target.imgScoreView3 = null;
    }
}
