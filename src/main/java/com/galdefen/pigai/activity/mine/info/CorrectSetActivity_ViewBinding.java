/*
 * Connects CorrectSetActivity's view fields to the views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root. Each lookup uses Butterknife's findRequired helpers, which fail when
 * the id is absent; the typed variant also casts to the field's class.
 */
package com.galdefen.pigai.activity.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class CorrectSetActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null to mark the binding as released.
     */
    private CorrectSetActivity target;

    @UiThread
    public CorrectSetActivity_ViewBinding(CorrectSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CorrectSetActivity_ViewBinding(CorrectSetActivity target, View source) {
        this.target = target;

        // topView uses the untyped lookup because its field is a plain View. The description
        // string names the field, so a missing id in the layout points straight to it.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarCorrectSet = Utils.findRequiredViewAsType(source, R.id.actionBarCorrectSet, "field 'actionBarCorrectSet'", MyTopActionBar.class);
        target.tvCorrectSetIsAccept = Utils.findRequiredViewAsType(source, R.id.tvCorrectSetIsAccept, "field 'tvCorrectSetIsAccept'", TextView.class);
        target.cbCorrectSetIsAccept = Utils.findRequiredViewAsType(source, R.id.cbCorrectSetIsAccept, "field 'cbCorrectSetIsAccept'", CheckBox.class);
        target.etCorrectSetCorDayNum = Utils.findRequiredViewAsType(source, R.id.etCorrectSetCorDayNum, "field 'etCorrectSetCorDayNum'", EditText.class);
        target.etCorrectSetCorSimplePrice = Utils.findRequiredViewAsType(source, R.id.etCorrectSetCorSimplePrice, "field 'etCorrectSetCorSimplePrice'", EditText.class);
        target.etCorrectSetComplexPrice = Utils.findRequiredViewAsType(source, R.id.etCorrectSetComplexPrice, "field 'etCorrectSetComplexPrice'", EditText.class);
        target.etCorrectSetMatchPrice = Utils.findRequiredViewAsType(source, R.id.etCorrectSetMatchPrice, "field 'etCorrectSetMatchPrice'", EditText.class);
        target.llCorrectSetMatchPrice = Utils.findRequiredViewAsType(source, R.id.llCorrectSetMatchPrice, "field 'llCorrectSetMatchPrice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CorrectSetActivity target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        // The field is cleared before the views, so any later call sees the binding as already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.actionBarCorrectSet = null;
        target.tvCorrectSetIsAccept = null;
        target.cbCorrectSetIsAccept = null;
        target.etCorrectSetCorDayNum = null;
        target.etCorrectSetCorSimplePrice = null;
        target.etCorrectSetComplexPrice = null;
        target.etCorrectSetMatchPrice = null;
        target.llCorrectSetMatchPrice = null;
    }
}
