/*
 * Looks up DrawSign's TextView by id and assigns it to the field, failing with an exception naming
 * the field if the view is absent or of another type. unbind clears the field and may run only
 * once.
 */
package com.galdefen.pigai.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;

public class DrawSign_ViewBinding implements Unbinder {
    private DrawSign target;

    @UiThread
    public DrawSign_ViewBinding(DrawSign target) {
        // Searches the target's own view tree.
        this(target, target);
    }

    @UiThread
    public DrawSign_ViewBinding(DrawSign target, View source) {
        this.target = target;

        target.tvDrawSignIndex = Utils.findRequiredViewAsType(source, R.id.tvDrawSignIndex, "field 'tvDrawSignIndex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawSign target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDrawSignIndex = null;
    }
}
