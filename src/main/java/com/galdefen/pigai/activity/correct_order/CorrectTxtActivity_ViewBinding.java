/*
 * Connects CorrectTxtActivity's ten view fields to the views of its layout by id, and later
 * releases them. One constructor searches the activity window's decor view and the other searches
 * any given root view. Both assign every field at once, so the binding has to be created after
 * setContentView. unbind() nulls the same ten fields and marks the binding as spent, so it may run
 * only once.
 */
package com.galdefen.pigai.activity.correct_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.MyTopActionBar;

public class CorrectTxtActivity_ViewBinding implements Unbinder {
    private CorrectTxtActivity target;

    /**
     * Uses the window's decor view as the search root, so each id below is looked up across the
     * whole activity layout.
     */
    @UiThread
    public CorrectTxtActivity_ViewBinding(CorrectTxtActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CorrectTxtActivity_ViewBinding(CorrectTxtActivity target, View source) {
        this.target = target;

        // topView is bound as a plain View, so no type check is made for it. Every other lookup
        // also casts the view, and it throws an exception if the id is absent or the view has
        // another type.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarCorrectTxt = Utils.findRequiredViewAsType(source, R.id.actionBarCorrectTxt, "field 'actionBarCorrectTxt'", MyTopActionBar.class);
        target.llCorrectTxtActionArea = Utils.findRequiredViewAsType(source, R.id.llCorrectTxtActionArea, "field 'llCorrectTxtActionArea'", LinearLayout.class);
        target.corEtContent = Utils.findRequiredViewAsType(source, R.id.corEtContent, "field 'corEtContent'", CorrectEditText.class);
        target.rlCorEtContent = Utils.findRequiredViewAsType(source, R.id.rlCorEtContent, "field 'rlCorEtContent'", RelativeLayout.class);
        target.tbCorrectDone = Utils.findRequiredViewAsType(source, R.id.tbCorrectDone, "field 'tbCorrectDone'", TextView.class);
        target.rbCorrectTxtActionOverall = Utils.findRequiredViewAsType(source, R.id.rbCorrectTxtActionOverall, "field 'rbCorrectTxtActionOverall'", TextView.class);
        target.rbCorrectTxtActionSaveTemp = Utils.findRequiredViewAsType(source, R.id.rbCorrectTxtActionSaveTemp, "field 'rbCorrectTxtActionSaveTemp'", TextView.class);
        target.rbCorrectTxtActionReset = Utils.findRequiredViewAsType(source, R.id.rbCorrectTxtActionReset, "field 'rbCorrectTxtActionReset'", TextView.class);
        target.rbCorrectTxtActionExplain = Utils.findRequiredViewAsType(source, R.id.rbCorrectTxtActionExplain, "field 'rbCorrectTxtActionExplain'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before the fields are nulled. A second unbind() call
        // therefore hits the null check and throws instead of running again.
        CorrectTxtActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled here, so the activity stops holding its
        // views; a field added above without a matching line here would keep its view.
        target.topView = null;
        target.actionBarCorrectTxt = null;
        target.llCorrectTxtActionArea = null;
        target.corEtContent = null;
        target.rlCorEtContent = null;
        target.tbCorrectDone = null;
        target.rbCorrectTxtActionOverall = null;
        target.rbCorrectTxtActionSaveTemp = null;
        target.rbCorrectTxtActionReset = null;
        target.rbCorrectTxtActionExplain = null;
    }
}
