/*
 * Wires the views of AddCorExampleActivity's layout into that activity's fields with Butterknife
 * and releases them again. Either constructor looks up each id under a root view and assigns it to
 * the matching field, and unbind() nulls those same fields. A field added to the lookup list must
 * also be added to the clearing list. The binding holds the activity until unbind() runs, and
 * unbind() can succeed only once.
 */
package com.galdefen.pigai.activity.mine.cor_example;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class AddCorExampleActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is set in the constructor and nulled by unbind(), which
   * treats null as a sign that it already ran.
   */
  private AddCorExampleActivity target;

  /**
   * Binds against the window's decor view, so it must run after the activity's content view is
   * set, or the lookups below fail.
   */
  @UiThread
  public AddCorExampleActivity_ViewBinding(AddCorExampleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched by id. Butterknife's findRequiredView throws IllegalStateException
   * naming the field when an id is missing, and findRequiredViewAsType also throws if the view is
   * not of the given class.
   */
  @UiThread
  public AddCorExampleActivity_ViewBinding(AddCorExampleActivity target, View source) {
    this.target = target;

    // topView is kept as a plain View, so no type check is done on it.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarAddTxtCompos = Utils.findRequiredViewAsType(source, R.id.actionBarAddTxtCompos, "field 'actionBarAddTxtCompos'", MyTopActionBar.class);
    target.etAddTxtComposTitle = Utils.findRequiredViewAsType(source, R.id.etAddTxtComposTitle, "field 'etAddTxtComposTitle'", EditText.class);
    target.tvAddTxtComposType = Utils.findRequiredViewAsType(source, R.id.tvAddTxtComposType, "field 'tvAddTxtComposType'", TextView.class);
    target.tvAddTxtComposStudySec = Utils.findRequiredViewAsType(source, R.id.tvAddTxtComposStudySec, "field 'tvAddTxtComposStudySec'", TextView.class);
    target.etAddTxtComposTitleRequest = Utils.findRequiredViewAsType(source, R.id.etAddTxtComposTitleRequest, "field 'etAddTxtComposTitleRequest'", EditText.class);
    target.tvAddTxtComTitleReq = Utils.findRequiredViewAsType(source, R.id.tvAddTxtComTitleReq, "field 'tvAddTxtComTitleReq'", TextView.class);
    target.imgAddTxtComposTitleRequestExtraPic = Utils.findRequiredViewAsType(source, R.id.imgAddTxtComposTitleRequestExtraPic, "field 'imgAddTxtComposTitleRequestExtraPic'", ImageView.class);
    target.tvAddTxtComposTitleRequestAddExtraPic = Utils.findRequiredViewAsType(source, R.id.tvAddTxtComposTitleRequestAddExtraPic, "field 'tvAddTxtComposTitleRequestAddExtraPic'", TextView.class);
    target.etAddTxtComposContent = Utils.findRequiredViewAsType(source, R.id.etAddTxtComposContent, "field 'etAddTxtComposContent'", EditText.class);
    target.tvAddExampleComCorNow = Utils.findRequiredViewAsType(source, R.id.tvAddExampleComCorNow, "field 'tvAddExampleComCorNow'", TextView.class);
    target.rlAddExampleComTxt = Utils.findRequiredViewAsType(source, R.id.rlAddExampleComTxt, "field 'rlAddExampleComTxt'", LinearLayout.class);
    target.gvAddPicCompos = Utils.findRequiredViewAsType(source, R.id.gvAddPicCompos, "field 'gvAddPicCompos'", GridView.class);
    target.llAddExampleComPic = Utils.findRequiredViewAsType(source, R.id.llAddExampleComPic, "field 'llAddExampleComPic'", LinearLayout.class);
    target.llAddTxtComposTop = Utils.findRequiredViewAsType(source, R.id.llAddTxtComposTop, "field 'llAddTxtComposTop'", LinearLayout.class);
    target.viewAddTxtComposContent = Utils.findRequiredViewAsType(source, R.id.viewAddTxtComposContent, "field 'viewAddTxtComposContent'", LinearLayout.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCorExampleActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first drops this binding's hold on the activity, so the activity can
    // be collected after it is destroyed.
    this.target = null;

    target.topView = null;
    target.actionBarAddTxtCompos = null;
    target.etAddTxtComposTitle = null;
    target.tvAddTxtComposType = null;
    target.tvAddTxtComposStudySec = null;
    target.etAddTxtComposTitleRequest = null;
    target.tvAddTxtComTitleReq = null;
    target.imgAddTxtComposTitleRequestExtraPic = null;
    target.tvAddTxtComposTitleRequestAddExtraPic = null;
    target.etAddTxtComposContent = null;
    target.tvAddExampleComCorNow = null;
    target.rlAddExampleComTxt = null;
    target.gvAddPicCompos = null;
    target.llAddExampleComPic = null;
    target.llAddTxtComposTop = null;
    target.viewAddTxtComposContent = null;
  }
}
