/*
 * Looks up each widget of a RepeatTxtOrderActivity screen by resource id and stores it into that
 * activity's fields, then clears those fields again on unbind. The one-argument constructor takes
 * the window's decor view as the search root and passes it to the two-argument constructor, which
 * does every lookup. The held target reference is the only record of whether bindings are live, so
 * unbind may run once per binding.
 */
package com.galdefen.pigai.activity.mine.order;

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

public class RepeatTxtOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private RepeatTxtOrderActivity target;

  @UiThread
  public RepeatTxtOrderActivity_ViewBinding(RepeatTxtOrderActivity target) {
    // Searches the whole window, so every id below must already be in the activity's content;
    // binding before the content view is set makes the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatTxtOrderActivity_ViewBinding(RepeatTxtOrderActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent under source, and the quoted text names the
    // field in that error; topView is kept as a plain View, so any view type is accepted here.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // findRequiredViewAsType also casts to the given class and fails with a descriptive error on a
    // type mismatch, for example if the layout element behind an EditText field were a plain
    // TextView.
    target.actionBarAddTxtCompos = Utils.findRequiredViewAsType(source, R.id.actionBarAddTxtCompos, "field 'actionBarAddTxtCompos'", MyTopActionBar.class);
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
    // Despite its name, this id must belong to a LinearLayout or a subclass in the layout, or the
    // typed lookup fails.
    target.viewAddTxtComposContent = Utils.findRequiredViewAsType(source, R.id.viewAddTxtComposContent, "field 'viewAddTxtComposContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local before clearing the field, so the nulling below still
    // reaches the activity.
    RepeatTxtOrderActivity target = this.target;
    // A repeated unbind finds the field already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be released even if the activity object lives
    // on; code reading these fields after unbind gets null.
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
