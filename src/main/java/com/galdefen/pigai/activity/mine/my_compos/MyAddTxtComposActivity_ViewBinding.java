/*
 * Binds the fifteen view fields of MyAddTxtComposActivity to views in its layout, and clears them
 * again as a ButterKnife Unbinder. No click listeners are attached here, so unbind only drops the
 * target reference and nulls each field. The one-argument constructor searches the activity
 * window's decor view, and the other accepts any root view.
 */
package com.galdefen.pigai.activity.mine.my_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class MyAddTxtComposActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  private MyAddTxtComposActivity target;

  @UiThread
  public MyAddTxtComposActivity_ViewBinding(MyAddTxtComposActivity target) {
    // This only works once the activity's content view is set, because every lookup below is
    // required and throws when its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddTxtComposActivity_ViewBinding(MyAddTxtComposActivity target, View source) {
    this.target = target;

    // The topView spacer is bound as a plain View. Every other field is checked against its
    // declared class.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarAddTxtCompos = Utils.findRequiredViewAsType(source, R.id.actionBarAddTxtCompos, "field 'actionBarAddTxtCompos'", MyTopActionBar.class);
    // The save, done and title-request views are only referenced; any click handling for them has
    // to be set up elsewhere.
    target.tvAddTxtComTitleReq = Utils.findRequiredViewAsType(source, R.id.tvAddTxtComTitleReq, "field 'tvAddTxtComTitleReq'", TextView.class);
    target.tvAddTxtComSave = Utils.findRequiredViewAsType(source, R.id.tvAddTxtComSave, "field 'tvAddTxtComSave'", TextView.class);
    target.tvAddTxtComDone = Utils.findRequiredViewAsType(source, R.id.tvAddTxtComDone, "field 'tvAddTxtComDone'", TextView.class);
    target.etAddTxtComposTitle = Utils.findRequiredViewAsType(source, R.id.etAddTxtComposTitle, "field 'etAddTxtComposTitle'", EditText.class);
    target.tvAddTxtComposType = Utils.findRequiredViewAsType(source, R.id.tvAddTxtComposType, "field 'tvAddTxtComposType'", TextView.class);
    target.tvAddTxtComposStudySec = Utils.findRequiredViewAsType(source, R.id.tvAddTxtComposStudySec, "field 'tvAddTxtComposStudySec'", TextView.class);
    target.etAddTxtComposTitleRequest = Utils.findRequiredViewAsType(source, R.id.etAddTxtComposTitleRequest, "field 'etAddTxtComposTitleRequest'", EditText.class);
    target.imgAddTxtComposTitleRequestExtraPic = Utils.findRequiredViewAsType(source, R.id.imgAddTxtComposTitleRequestExtraPic, "field 'imgAddTxtComposTitleRequestExtraPic'", ImageView.class);
    target.tvAddTxtComposTitleRequestAddExtraPic = Utils.findRequiredViewAsType(source, R.id.tvAddTxtComposTitleRequestAddExtraPic, "field 'tvAddTxtComposTitleRequestAddExtraPic'", TextView.class);
    target.etAddTxtComposContent = Utils.findRequiredViewAsType(source, R.id.etAddTxtComposContent, "field 'etAddTxtComposContent'", EditText.class);
    target.llAddTxtComBottom = Utils.findRequiredViewAsType(source, R.id.llAddTxtComBottom, "field 'llAddTxtComBottom'", LinearLayout.class);
    target.llAddTxtComposTop = Utils.findRequiredViewAsType(source, R.id.llAddTxtComposTop, "field 'llAddTxtComposTop'", LinearLayout.class);
    // This content view is checked as a LinearLayout, so the layout must use that class for this
    // id or binding fails.
    target.viewAddTxtComposContent = Utils.findRequiredViewAsType(source, R.id.viewAddTxtComposContent, "field 'viewAddTxtComposContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddTxtComposActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled only after the target reference has been cleared, so this binding no
    // longer holds the activity.
    target.topView = null;
    target.actionBarAddTxtCompos = null;
    target.tvAddTxtComTitleReq = null;
    target.tvAddTxtComSave = null;
    target.tvAddTxtComDone = null;
    target.etAddTxtComposTitle = null;
    target.tvAddTxtComposType = null;
    target.tvAddTxtComposStudySec = null;
    target.etAddTxtComposTitleRequest = null;
    target.imgAddTxtComposTitleRequestExtraPic = null;
    target.tvAddTxtComposTitleRequestAddExtraPic = null;
    target.etAddTxtComposContent = null;
    target.llAddTxtComBottom = null;
    target.llAddTxtComposTop = null;
    target.viewAddTxtComposContent = null;
  }
}
