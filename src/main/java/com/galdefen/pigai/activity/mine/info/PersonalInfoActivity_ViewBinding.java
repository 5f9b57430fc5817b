/*
 * Gives a PersonalInfoActivity its header, profile inputs, gender checkbox, section and grade
 * rows, phone and WeChat rows and submit button by looking each one up under a root view and
 * assigning the activity's fields directly. unbind later nulls the same fields. The stored target
 * links the two calls: construction sets it, and unbind needs it set and then clears it.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, and null afterwards.
     */
    private PersonalInfoActivity target;

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
        // Searches the whole decor view, so this constructor is only valid after the activity has
        // inflated a layout containing every id below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
        this.target = target;

        // findRequiredView throws with the quoted field description in its message when the id is
        // absent, so a layout that drops an id fails here during binding rather than later through
        // a null field.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        // findRequiredViewAsType also casts the result; a different view class under the id, for
        // example a plain TextView where MyTopActionBar is expected, makes the lookup throw.
        target.actionBarPerInfo = Utils.findRequiredViewAsType(source, R.id.actionBarPerInfo, "field 'actionBarPerInfo'", MyTopActionBar.class);
        target.llPerInfoBoundPhone = Utils.findRequiredViewAsType(source, R.id.llPerInfoBoundPhone, "field 'llPerInfoBoundPhone'", LinearLayout.class);
        target.llPerInfoSchoolArea = Utils.findRequiredViewAsType(source, R.id.llPerInfoSchoolArea, "field 'llPerInfoSchoolArea'", LinearLayout.class);
        target.tvPerInfoSubmit = Utils.findRequiredViewAsType(source, R.id.tvPerInfoSubmit, "field 'tvPerInfoSubmit'", TextView.class);
        target.imgPerInfoHeader = Utils.findRequiredViewAsType(source, R.id.imgPerInfoHeader, "field 'imgPerInfoHeader'", CircleImageView.class);
        target.imgPerInfoBoundWechatHeader = Utils.findRequiredViewAsType(source, R.id.imgPerInfoBoundWechatHeader, "field 'imgPerInfoBoundWechatHeader'", CircleImageView.class);
        target.llPerInfoHeader = Utils.findRequiredViewAsType(source, R.id.llPerInfoHeader, "field 'llPerInfoHeader'", LinearLayout.class);
        target.etPerInfoRealName = Utils.findRequiredViewAsType(source, R.id.etPerInfoRealName, "field 'etPerInfoRealName'", EditText.class);
        target.tvPerInfoGender = Utils.findRequiredViewAsType(source, R.id.tvPerInfoGender, "field 'tvPerInfoGender'", TextView.class);
        target.cbPerInfoGender = Utils.findRequiredViewAsType(source, R.id.cbPerInfoGender, "field 'cbPerInfoGender'", CheckBox.class);
        target.tvPerInfoSection = Utils.findRequiredViewAsType(source, R.id.tvPerInfoSection, "field 'tvPerInfoSection'", TextView.class);
        target.llPerInfoSection = Utils.findRequiredViewAsType(source, R.id.llPerInfoSection, "field 'llPerInfoSection'", LinearLayout.class);
        target.tvPerInfoGrade = Utils.findRequiredViewAsType(source, R.id.tvPerInfoGrade, "field 'tvPerInfoGrade'", TextView.class);
        target.llPerInfoGrade = Utils.findRequiredViewAsType(source, R.id.llPerInfoGrade, "field 'llPerInfoGrade'", LinearLayout.class);
        target.tvPerInfoSchoolArea = Utils.findRequiredViewAsType(source, R.id.tvPerInfoSchoolArea, "field 'tvPerInfoSchoolArea'", TextView.class);
        target.etPerInfoSchoolName = Utils.findRequiredViewAsType(source, R.id.etPerInfoSchoolName, "field 'etPerInfoSchoolName'", EditText.class);
        target.tvPerInfoBoundPhone = Utils.findRequiredViewAsType(source, R.id.tvPerInfoBoundPhone, "field 'tvPerInfoBoundPhone'", TextView.class);
        target.etPerInfoQQ = Utils.findRequiredViewAsType(source, R.id.etPerInfoQQ, "field 'etPerInfoQQ'", EditText.class);
        target.llPerInfoQQ = Utils.findRequiredViewAsType(source, R.id.llPerInfoQQ, "field 'llPerInfoQQ'", LinearLayout.class);
        target.tvPerInfoBoundWechat = Utils.findRequiredViewAsType(source, R.id.tvPerInfoBoundWechat, "field 'tvPerInfoBoundWechat'", TextView.class);
        target.llPerInfoBoundWechat = Utils.findRequiredViewAsType(source, R.id.llPerInfoBoundWechat, "field 'llPerInfoBoundWechat'", LinearLayout.class);
        // The fields assigned here and the ones nulled in unbind form the same list; a binding
        // added to only one of them would either stay unset or keep its view after unbinding.
        target.etPerInfoSign = Utils.findRequiredViewAsType(source, R.id.etPerInfoSign, "field 'etPerInfoSign'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoActivity target = this.target;
        // A second call, or a call made after the target was dropped, throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later call hits the guard above.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity no longer refers to
        // these views.
        target.topView = null;
        target.actionBarPerInfo = null;
        target.llPerInfoBoundPhone = null;
        target.llPerInfoSchoolArea = null;
        target.tvPerInfoSubmit = null;
        target.imgPerInfoHeader = null;
        target.imgPerInfoBoundWechatHeader = null;
        target.llPerInfoHeader = null;
        target.etPerInfoRealName = null;
        target.tvPerInfoGender = null;
        target.cbPerInfoGender = null;
        target.tvPerInfoSection = null;
        target.llPerInfoSection = null;
        target.tvPerInfoGrade = null;
        target.llPerInfoGrade = null;
        target.tvPerInfoSchoolArea = null;
        target.etPerInfoSchoolName = null;
        target.tvPerInfoBoundPhone = null;
        target.etPerInfoQQ = null;
        target.llPerInfoQQ = null;
        target.tvPerInfoBoundWechat = null;
        target.llPerInfoBoundWechat = null;
        target.etPerInfoSign = null;
    }
}
