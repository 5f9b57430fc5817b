/*
 * Connects the views of AddPicComposActivity's layout to the activity's fields and sends taps on
 * five of them to target.onViewClicked. Both constructors look up every id under one root view.
 * Butter Knife's Utils makes each lookup fail with an exception when the id is missing or the view
 * has the wrong type. unbind reverses all of this once: it clears the fields and detaches the
 * listeners, and a second call throws.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class AddPicComposActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; null marks bindings that have already been cleared,
     * which unbind checks for.
     */
    private AddPicComposActivity target;

    /**
     * Each of these keeps one clickable view so unbind can remove its listener, because the
     * anonymous listener captures target and would otherwise stay attached to the view.
     */
    private View view2131297093;
    private View view2131297091;
    private View view2131297089;
    private View view2131297092;
    private View view2131297087;

    @UiThread
    public AddPicComposActivity_ViewBinding(AddPicComposActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddPicComposActivity_ViewBinding(final AddPicComposActivity target, View source) {
        this.target = target;

        View view;
        // The string names the field in the exception thrown when no view with this id exists
        // under source.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarAddPicCompos = Utils.findRequiredViewAsType(source, R.id.actionBarAddPicCompos, "field 'actionBarAddPicCompos'", MyTopActionBar.class);
        target.gvAddPicCompos = Utils.findRequiredViewAsType(source, R.id.gvAddPicCompos, "field 'gvAddPicCompos'", GridView.class);
        target.etAddPicComposTitle = Utils.findRequiredViewAsType(source, R.id.etAddPicComposTitle, "field 'etAddPicComposTitle'", EditText.class);
        // For clickable views the lookup and the cast are separate steps, so the raw View can be
        // stored for unbind and given a listener; the description also names onViewClicked for
        // error messages.
        view = Utils.findRequiredView(source, R.id.tvAddPicComposType, "field 'tvAddPicComposType' and method 'onViewClicked'");
        target.tvAddPicComposType = Utils.castView(view, R.id.tvAddPicComposType, "field 'tvAddPicComposType'", TextView.class);
        view2131297093 = view;
        // DebouncingOnClickListener ignores further clicks on debounced views until the main
        // thread has handled the current one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same method, so onViewClicked must tell the views
                // apart by v's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAddPicComposStudySection, "field 'tvAddPicComposStudySection' and method 'onViewClicked'");
        target.tvAddPicComposStudySection = Utils.castView(view, R.id.tvAddPicComposStudySection, "field 'tvAddPicComposStudySection'", TextView.class);
        view2131297091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etAddPicComposTitleRequest = Utils.findRequiredViewAsType(source, R.id.etAddPicComposTitleRequest, "field 'etAddPicComposTitleRequest'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvAddPicComTitleReq, "field 'tvAddPicComTitleReq' and method 'onViewClicked'");
        target.tvAddPicComTitleReq = Utils.castView(view, R.id.tvAddPicComTitleReq, "field 'tvAddPicComTitleReq'", TextView.class);
        view2131297089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgAddPicComposTitleRequestExtraPic = Utils.findRequiredViewAsType(source, R.id.imgAddPicComposTitleRequestExtraPic, "field 'imgAddPicComposTitleRequestExtraPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvAddPicComposTitleRequestAddExtraPic, "field 'tvAddPicComposTitleRequestAddExtraPic' and method 'onViewClicked'");
        target.tvAddPicComposTitleRequestAddExtraPic = Utils.castView(view, R.id.tvAddPicComposTitleRequestAddExtraPic, "field 'tvAddPicComposTitleRequestAddExtraPic'", TextView.class);
        view2131297092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The save view is only bound; unlike the done view, it gets no click listener here.
        target.tvAddPicComSave = Utils.findRequiredViewAsType(source, R.id.tvAddPicComSave, "field 'tvAddPicComSave'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvAddPicComDone, "field 'tvAddPicComDone' and method 'onViewClicked'");
        target.tvAddPicComDone = Utils.castView(view, R.id.tvAddPicComDone, "field 'tvAddPicComDone'", TextView.class);
        view2131297087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPicComposActivity target = this.target;
        // Calling unbind a second time fails here instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields read null, so code that runs after unbind must
        // not touch them.
        target.topView = null;
        target.actionBarAddPicCompos = null;
        target.gvAddPicCompos = null;
        target.etAddPicComposTitle = null;
        target.tvAddPicComposType = null;
        target.tvAddPicComposStudySection = null;
        target.etAddPicComposTitleRequest = null;
        target.tvAddPicComTitleReq = null;
        target.imgAddPicComposTitleRequestExtraPic = null;
        target.tvAddPicComposTitleRequestAddExtraPic = null;
        target.tvAddPicComSave = null;
        target.tvAddPicComDone = null;

        // Listeners are detached before the references are dropped, since each listener still
        // reaches the activity through its captured target.
        view2131297093.setOnClickListener(null);
        view2131297093 = null;
        view2131297091.setOnClickListener(null);
        view2131297091 = null;
        view2131297089.setOnClickListener(null);
        view2131297089 = null;
        view2131297092.setOnClickListener(null);
        view2131297092 = null;
        view2131297087.setOnClickListener(null);
        view2131297087 = null;
    }
}
