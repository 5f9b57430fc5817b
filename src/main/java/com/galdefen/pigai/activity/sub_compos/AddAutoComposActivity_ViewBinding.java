/*
 * Connects an AddAutoComposActivity instance to its layout. The constructor looks up each required
 * view by id, assigns it to the activity's fields, and hooks three of the views to the activity's
 * onViewClicked. unbind() undoes both steps. The three clickable views are also kept here so their
 * listeners can be removed later. The binding is single-use: after unbind() the target is null,
 * and a second call throws.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class AddAutoComposActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind() sets it to null, which is how a repeated
     * unbind is detected.
     */
    private AddAutoComposActivity target;
    /**
     * Kept, together with genreView and gradeView, only so unbind() can detach the click listeners
     * it installed.
     */
    private View doneView;
    private View genreView;
    private View gradeView;

    @UiThread
    public AddAutoComposActivity_ViewBinding(AddAutoComposActivity target) {
        // Searches the window's decor view, so the activity's content must already be set or every
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAutoComposActivity_ViewBinding(final AddAutoComposActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException naming the field when the id is
        // missing from source, so a layout lacking any of these views fails at bind time instead
        // of leaving a null field.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarAddAutoCompos = Utils.findRequiredViewAsType(source, R.id.actionBarAddAutoCompos, "field 'actionBarAddAutoCompos'", MyTopActionBar.class);
        // The view is fetched untyped first so the same reference can be cast for the field,
        // remembered for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.tvAddAutoComposDone, "field 'tvAddAutoComposDone' and method 'onViewClicked'");
        target.tvAddAutoComposDone = Utils.castView(view, R.id.tvAddAutoComposDone, "field 'tvAddAutoComposDone'", TextView.class);
        doneView = view;
        // A debouncing listener drops clicks that arrive in quick succession. All three clickable
        // views forward to the same onViewClicked, passing the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddAutoComposTitle = Utils.findRequiredViewAsType(source, R.id.etAddAutoComposTitle, "field 'etAddAutoComposTitle'", EditText.class);
        target.tvAddAutoComposGenre = Utils.findRequiredViewAsType(source, R.id.tvAddAutoComposGenre, "field 'tvAddAutoComposGenre'", TextView.class);
        target.tvAddAutoComposGrade = Utils.findRequiredViewAsType(source, R.id.tvAddAutoComposGrade, "field 'tvAddAutoComposGrade'", TextView.class);
        target.etAddAutoComposContent = Utils.findRequiredViewAsType(source, R.id.etAddAutoComposContent, "field 'etAddAutoComposContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.llAddAutoComposGenre, "field 'llAddAutoComposGenre' and method 'onViewClicked'");
        target.llAddAutoComposGenre = Utils.castView(view, R.id.llAddAutoComposGenre, "field 'llAddAutoComposGenre'", LinearLayout.class);
        genreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llAddAutoComposGrade, "field 'llAddAutoComposGrade' and method 'onViewClicked'");
        target.llAddAutoComposGrade = Utils.castView(view, R.id.llAddAutoComposGrade, "field 'llAddAutoComposGrade'", LinearLayout.class);
        gradeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llAddTxtComposTop = Utils.findRequiredViewAsType(source, R.id.llAddTxtComposTop, "field 'llAddTxtComposTop'", LinearLayout.class);
        target.viewAddTxtComposContent = Utils.findRequiredViewAsType(source, R.id.viewAddTxtComposContent, "field 'viewAddTxtComposContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target once. A null target means unbind already ran, which falls through to
        // the exception below.
        AddAutoComposActivity addAutoComposActivity = target;
        if (addAutoComposActivity != null) {
            this.target = null;


            addAutoComposActivity.topView = null;
            addAutoComposActivity.actionBarAddAutoCompos = null;
            addAutoComposActivity.tvAddAutoComposDone = null;
            addAutoComposActivity.etAddAutoComposTitle = null;
            addAutoComposActivity.tvAddAutoComposGenre = null;
            addAutoComposActivity.tvAddAutoComposGrade = null;
            addAutoComposActivity.etAddAutoComposContent = null;
            addAutoComposActivity.llAddAutoComposGenre = null;
            addAutoComposActivity.llAddAutoComposGrade = null;
            addAutoComposActivity.llAddTxtComposTop = null;
            addAutoComposActivity.viewAddTxtComposContent = null;

            // Listeners are removed before the references are dropped, so the views no longer hold
            // callbacks into the activity.
            this.doneView.setOnClickListener(null);
            this.doneView = null;
            this.genreView.setOnClickListener(null);
            this.genreView = null;
            this.gradeView.setOnClickListener(null);
            this.gradeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
