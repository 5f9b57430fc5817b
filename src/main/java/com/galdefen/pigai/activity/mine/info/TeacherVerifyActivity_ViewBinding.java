/*
 * Connects a TeacherVerifyActivity's fields to its action bar, teacher level row, work year, skill
 * and honour inputs, two proof grids and submit button. The constructor looks each one up by id
 * under a root view. unbind nulls them all and drops the target. The constructor must run first,
 * and unbind may run once.
 */
package com.galdefen.pigai.activity.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class TeacherVerifyActivity_ViewBinding implements Unbinder {
    private TeacherVerifyActivity target;

    @UiThread
    public TeacherVerifyActivity_ViewBinding(TeacherVerifyActivity target) {
        // The decor view is the lookup root, so the activity must already have set its content
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherVerifyActivity_ViewBinding(TeacherVerifyActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarTeacherVerify = Utils.findRequiredViewAsType(source, R.id.actionBarTeacherVerify, "field 'actionBarTeacherVerify'", MyTopActionBar.class);
        target.tvTeacherVerifyTeacherLevel = Utils.findRequiredViewAsType(source, R.id.tvTeacherVerifyTeacherLevel, "field 'tvTeacherVerifyTeacherLevel'", TextView.class);
        target.llTeacherVerifyTeacherLevel = Utils.findRequiredViewAsType(source, R.id.llTeacherVerifyTeacherLevel, "field 'llTeacherVerifyTeacherLevel'", LinearLayout.class);
        target.etTeacherVerifyWorkYear = Utils.findRequiredViewAsType(source, R.id.etTeacherVerifyWorkYear, "field 'etTeacherVerifyWorkYear'", EditText.class);
        target.etTeacherVerifySkill = Utils.findRequiredViewAsType(source, R.id.etTeacherVerifySkill, "field 'etTeacherVerifySkill'", EditText.class);
        // Both grids are cast to GridView, so a layout that puts any other view class under either
        // id fails at this point.
        target.gvTeacherVerifyProve = Utils.findRequiredViewAsType(source, R.id.gvTeacherVerifyProve, "field 'gvTeacherVerifyProve'", GridView.class);
        target.gvTeacherVerifyOtherProve = Utils.findRequiredViewAsType(source, R.id.gvTeacherVerifyOtherProve, "field 'gvTeacherVerifyOtherProve'", GridView.class);
        target.etTeacherVerifyHonour = Utils.findRequiredViewAsType(source, R.id.etTeacherVerifyHonour, "field 'etTeacherVerifyHonour'", EditText.class);
        target.tvTeacherVerifySubmit = Utils.findRequiredViewAsType(source, R.id.tvTeacherVerifySubmit, "field 'tvTeacherVerifySubmit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherVerifyActivity target = this.target;
        // Throws on a repeated unbind, because the target was already set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears each field the constructor filled, leaving the activity with no references to
        // these views.
        target.topView = null;
        target.actionBarTeacherVerify = null;
        target.tvTeacherVerifyTeacherLevel = null;
        target.llTeacherVerifyTeacherLevel = null;
        target.etTeacherVerifyWorkYear = null;
        target.etTeacherVerifySkill = null;
        target.gvTeacherVerifyProve = null;
        target.gvTeacherVerifyOtherProve = null;
        target.etTeacherVerifyHonour = null;
        target.tvTeacherVerifySubmit = null;
    }
}
