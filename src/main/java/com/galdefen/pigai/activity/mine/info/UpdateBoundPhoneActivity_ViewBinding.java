/*
 * Assigns the six view fields of an UpdateBoundPhoneActivity by looking each id up under a root
 * view, casting where a specific class is required. unbind nulls them again. The stored target
 * ties the two calls together and makes a second unbind throw.
 */
package com.galdefen.pigai.activity.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class UpdateBoundPhoneActivity_ViewBinding implements Unbinder {
    private UpdateBoundPhoneActivity target;

    @UiThread
    public UpdateBoundPhoneActivity_ViewBinding(UpdateBoundPhoneActivity target) {
        // Uses the window's decor view, so the activity's layout must already be set when binding
        // happens.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateBoundPhoneActivity_ViewBinding(UpdateBoundPhoneActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.tvUpdateBoundPhoneNext = Utils.findRequiredViewAsType(source, R.id.tvUpdateBoundPhoneNext, "field 'tvUpdateBoundPhoneNext'", TextView.class);
        target.actionBarUpdateBoundPhone = Utils.findRequiredViewAsType(source, R.id.actionBarUpdateBoundPhone, "field 'actionBarUpdateBoundPhone'", MyTopActionBar.class);
        target.tvUpdateBoundPhone = Utils.findRequiredViewAsType(source, R.id.tvUpdateBoundPhone, "field 'tvUpdateBoundPhone'", TextView.class);
        // The code input must be an EditText, because checkVerCode reads its text for both the
        // request and the forwarded extra.
        target.etUpdateBoundPhoneInputCode = Utils.findRequiredViewAsType(source, R.id.etUpdateBoundPhoneInputCode, "field 'etUpdateBoundPhoneInputCode'", EditText.class);
        target.tvUpdateBoundPhoneGetCode = Utils.findRequiredViewAsType(source, R.id.tvUpdateBoundPhoneGetCode, "field 'tvUpdateBoundPhoneGetCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateBoundPhoneActivity target = this.target;
        // Throws when the bindings were already cleared, so unbind may run only once per binding
        // object.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.tvUpdateBoundPhoneNext = null;
        target.actionBarUpdateBoundPhone = null;
        target.tvUpdateBoundPhone = null;
        target.etUpdateBoundPhoneInputCode = null;
        target.tvUpdateBoundPhoneGetCode = null;
    }
}
