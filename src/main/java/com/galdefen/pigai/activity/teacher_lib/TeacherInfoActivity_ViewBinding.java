/*
 * Looks up the views of TeacherInfoActivity in a root view, stores them in the activity's fields,
 * and clears the same fields on unbind. The constructor assigns target before any lookup. Unbind
 * can succeed only once, because it sets target to null. Both lists name the fields in the same
 * order, which makes it easy to check that every bound field is also cleared.
 */
package com.galdefen.pigai.activity.teacher_lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.ListViewForScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
    private TeacherInfoActivity target;

    @UiThread
    public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target) {
        // Delegates with the window's decor view as root, so ids anywhere in the window are found.
        // The content view must be set first, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target, View source) {
        // Set before the lookups. If one of them throws, fields assigned earlier stay set, and the
        // caller never receives a binding object to unbind.
        this.target = target;

        // topView and includeEmpty are fetched without a class, so a view of any widget type with
        // that id satisfies them. The other fields go through findRequiredViewAsType, which fails
        // here with the field name when the view has another class.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        // The layout element under this id must be a CircleImageView or a subclass of it, not a
        // plain ImageView.
        target.imgTeacherInfoHeader = Utils.findRequiredViewAsType(source, R.id.imgTeacherInfoHeader, "field 'imgTeacherInfoHeader'", CircleImageView.class);
        target.imgTeacherInfoCorChoose = Utils.findRequiredViewAsType(source, R.id.imgTeacherInfoCorChoose, "field 'imgTeacherInfoCorChoose'", ImageView.class);
        target.imgTeacherInfoShare = Utils.findRequiredViewAsType(source, R.id.imgTeacherInfoShare, "field 'imgTeacherInfoShare'", ImageView.class);
        target.tvTeacherInfoName = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoName, "field 'tvTeacherInfoName'", TextView.class);
        target.tvTeacherInfoLevel = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoLevel, "field 'tvTeacherInfoLevel'", TextView.class);
        target.tvTeacherInfoSchool = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoSchool, "field 'tvTeacherInfoSchool'", TextView.class);
        // Each CheckBox field needs a CheckBox, or a subclass, under its id. The same holds for
        // every typed lookup below with its own class.
        target.cbTeacherInfoCollect = Utils.findRequiredViewAsType(source, R.id.cbTeacherInfoCollect, "field 'cbTeacherInfoCollect'", CheckBox.class);
        target.rlTeacherInfoCollect = Utils.findRequiredViewAsType(source, R.id.rlTeacherInfoCollect, "field 'rlTeacherInfoCollect'", RelativeLayout.class);
        target.cbTeacherInfoFile = Utils.findRequiredViewAsType(source, R.id.cbTeacherInfoFile, "field 'cbTeacherInfoFile'", CheckBox.class);
        target.imgTeacherInfoFileTab = Utils.findRequiredViewAsType(source, R.id.imgTeacherInfoFileTab, "field 'imgTeacherInfoFileTab'", ImageView.class);
        target.cbTeacherInfoCorRecord = Utils.findRequiredViewAsType(source, R.id.cbTeacherInfoCorRecord, "field 'cbTeacherInfoCorRecord'", CheckBox.class);
        target.imgTeacherInfoCorRecordTab = Utils.findRequiredViewAsType(source, R.id.imgTeacherInfoCorRecordTab, "field 'imgTeacherInfoCorRecordTab'", ImageView.class);
        target.tvTeacherInfoSimplePrice = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoSimplePrice, "field 'tvTeacherInfoSimplePrice'", TextView.class);
        target.tvTeacherInfoComplexPrice = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoComplexPrice, "field 'tvTeacherInfoComplexPrice'", TextView.class);
        target.tvTeacherInfoMatchPrice = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoMatchPrice, "field 'tvTeacherInfoMatchPrice'", TextView.class);
        target.tvTeacherInfoMatchPriceEmpty = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoMatchPriceEmpty, "field 'tvTeacherInfoMatchPriceEmpty'", TextView.class);
        target.llTeacherInfoMatchPrice = Utils.findRequiredViewAsType(source, R.id.llTeacherInfoMatchPrice, "field 'llTeacherInfoMatchPrice'", LinearLayout.class);
        target.tvTeacherInfoGetLevel = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoGetLevel, "field 'tvTeacherInfoGetLevel'", TextView.class);
        target.tvTeacherInfoWorkYear = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoWorkYear, "field 'tvTeacherInfoWorkYear'", TextView.class);
        target.tvTeacherInfoSkill = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoSkill, "field 'tvTeacherInfoSkill'", TextView.class);
        target.tvTeacherInfoHonour = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoHonour, "field 'tvTeacherInfoHonour'", TextView.class);
        target.tvTeacherInfoMoreExample = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoMoreExample, "field 'tvTeacherInfoMoreExample'", TextView.class);
        // The layout must use ListViewForScrollView, or a subclass, for both list ids: this one
        // and lvTeacherInfoCorRecord.
        target.lvTeacherInfoExampleList = Utils.findRequiredViewAsType(source, R.id.lvTeacherInfoExampleList, "field 'lvTeacherInfoExampleList'", ListViewForScrollView.class);
        target.imgTeacherInfoExampleListEmpty = Utils.findRequiredViewAsType(source, R.id.imgTeacherInfoExampleListEmpty, "field 'imgTeacherInfoExampleListEmpty'", ImageView.class);
        target.tvTeacherInfoMoreJudge = Utils.findRequiredViewAsType(source, R.id.tvTeacherInfoMoreJudge, "field 'tvTeacherInfoMoreJudge'", TextView.class);
        target.llTeacherInfoUserJudge = Utils.findRequiredViewAsType(source, R.id.llTeacherInfoUserJudge, "field 'llTeacherInfoUserJudge'", LinearLayout.class);
        target.lvTeacherInfoCorRecord = Utils.findRequiredViewAsType(source, R.id.lvTeacherInfoCorRecord, "field 'lvTeacherInfoCorRecord'", ListViewForScrollView.class);
        // An untyped lookup like topView, so the call returns the view as a plain View.
        target.includeEmpty = Utils.findRequiredView(source, R.id.includeEmpty, "field 'includeEmpty'");
        target.rlTeacherInfoMoreExample = Utils.findRequiredViewAsType(source, R.id.rlTeacherInfoMoreExample, "field 'rlTeacherInfoMoreExample'", RelativeLayout.class);
        // Last lookup. The constructor completes only after every required view has been found.
        target.rlTeacherInfoMoreJudge = Utils.findRequiredViewAsType(source, R.id.rlTeacherInfoMoreJudge, "field 'rlTeacherInfoMoreJudge'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherInfoActivity target = this.target;
        // Guards against a double unbind, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Set to null before the fields are cleared, so a repeat call reaches the guard above.
        this.target = null;

        // Every field set in the constructor is set to null here, in the same order. A field added
        // to one list must also be added to the other, or the activity keeps that view after
        // unbind. Code that reads these fields after unbind gets null.
        target.topView = null;
        target.imgTeacherInfoHeader = null;
        target.imgTeacherInfoCorChoose = null;
        target.imgTeacherInfoShare = null;
        target.tvTeacherInfoName = null;
        target.tvTeacherInfoLevel = null;
        target.tvTeacherInfoSchool = null;
        target.cbTeacherInfoCollect = null;
        target.rlTeacherInfoCollect = null;
        target.cbTeacherInfoFile = null;
        target.imgTeacherInfoFileTab = null;
        target.cbTeacherInfoCorRecord = null;
        target.imgTeacherInfoCorRecordTab = null;
        target.tvTeacherInfoSimplePrice = null;
        target.tvTeacherInfoComplexPrice = null;
        target.tvTeacherInfoMatchPrice = null;
        target.tvTeacherInfoMatchPriceEmpty = null;
        target.llTeacherInfoMatchPrice = null;
        target.tvTeacherInfoGetLevel = null;
        target.tvTeacherInfoWorkYear = null;
        target.tvTeacherInfoSkill = null;
        target.tvTeacherInfoHonour = null;
        target.tvTeacherInfoMoreExample = null;
        target.lvTeacherInfoExampleList = null;
        target.imgTeacherInfoExampleListEmpty = null;
        target.tvTeacherInfoMoreJudge = null;
        target.llTeacherInfoUserJudge = null;
        target.lvTeacherInfoCorRecord = null;
        target.includeEmpty = null;
        target.rlTeacherInfoMoreExample = null;
        target.rlTeacherInfoMoreJudge = null;
    }
}
