/*
 * Connects each annotated view field of SetPayPwdSecondActivity to its view by id, and clears
 * those fields again in unbind. The one-argument constructor searches the activity window's decor
 * view. Each lookup fails with the quoted field name if the id is missing or the view has the
 * wrong type.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.PwdInputView;

public class SetPayPwdSecondActivity_ViewBinding implements Unbinder {
    private SetPayPwdSecondActivity target;

    @UiThread
    public SetPayPwdSecondActivity_ViewBinding(SetPayPwdSecondActivity target) {
        // Delegates to the two-argument constructor, using the whole window as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetPayPwdSecondActivity_ViewBinding(SetPayPwdSecondActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarSetRechargePwdSecond = Utils.findRequiredViewAsType(source, R.id.actionBarSetRechargePwdSecond, "field 'actionBarSetRechargePwdSecond'", MyTopActionBar.class);
        target.pvSetRechargePwdSecond1 = Utils.findRequiredViewAsType(source, R.id.pvSetRechargePwdSecond1, "field 'pvSetRechargePwdSecond1'", PwdInputView.class);
        target.pvSetRechargePwdSecond2 = Utils.findRequiredViewAsType(source, R.id.pvSetRechargePwdSecond2, "field 'pvSetRechargePwdSecond2'", PwdInputView.class);
        target.tvSetRechargePwdSecondDone = Utils.findRequiredViewAsType(source, R.id.tvSetRechargePwdSecondDone, "field 'tvSetRechargePwdSecondDone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetPayPwdSecondActivity target = this.target;
        // A second unbind call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views once binding
        // ends.
        target.topView = null;
        target.actionBarSetRechargePwdSecond = null;
        target.pvSetRechargePwdSecond1 = null;
        target.pvSetRechargePwdSecond2 = null;
        target.tvSetRechargePwdSecondDone = null;
    }
}
