/*
 * Binds the views of the text-correction screen, including its action-area controls, into fields
 * of CorrectExampleTxtActivity. Binding happens once, in a constructor, against either a supplied
 * root view or the activity window's decor view. unbind reverses it by nulling each bound field,
 * and it refuses to run twice.
 */
package com.galdefen.pigai.activity.mine.cor_example;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.MyTopActionBar;

public class CorrectExampleTxtActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: the constructor sets it and unbind nulls it.
   */
  private CorrectExampleTxtActivity target;

  @UiThread
  public CorrectExampleTxtActivity_ViewBinding(CorrectExampleTxtActivity target) {
    // getWindow() must already have the layout installed, since every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectExampleTxtActivity_ViewBinding(CorrectExampleTxtActivity target, View source) {
    this.target = target;

    // topView is bound as a plain View with no cast; each of the others is cast to its declared
    // widget type.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarCorrectTxt =
        Utils.findRequiredViewAsType(source, R.id.actionBarCorrectTxt, "field 'actionBarCorrectTxt'", MyTopActionBar.class);
    target.llCorrectTxtActionArea =
        Utils.findRequiredViewAsType(source, R.id.llCorrectTxtActionArea, "field 'llCorrectTxtActionArea'", LinearLayout.class);
    target.corEtContent =
        Utils.findRequiredViewAsType(source, R.id.corEtContent, "field 'corEtContent'", CorrectEditText.class);
    target.rlCorEtContent =
        Utils.findRequiredViewAsType(source, R.id.rlCorEtContent, "field 'rlCorEtContent'", RelativeLayout.class);
    // This entry and the four action entries after it are all cast to TextView, so the layout may
    // use any TextView subclass under these ids.
    target.tbCorrectDone =
        Utils.findRequiredViewAsType(source, R.id.tbCorrectDone, "field 'tbCorrectDone'", TextView.class);
    target.rbCorrectTxtActionOverall =
        Utils.findRequiredViewAsType(source, R.id.rbCorrectTxtActionOverall, "field 'rbCorrectTxtActionOverall'", TextView.class);
    target.rbCorrectTxtActionSaveTemp =
        Utils.findRequiredViewAsType(source, R.id.rbCorrectTxtActionSaveTemp, "field 'rbCorrectTxtActionSaveTemp'", TextView.class);
    target.rbCorrectTxtActionReset =
        Utils.findRequiredViewAsType(source, R.id.rbCorrectTxtActionReset, "field 'rbCorrectTxtActionReset'", TextView.class);
    target.rbCorrectTxtActionExplain =
        Utils.findRequiredViewAsType(source, R.id.rbCorrectTxtActionExplain, "field 'rbCorrectTxtActionExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectExampleTxtActivity target = this.target;
    // Throws on a repeated unbind instead of silently nulling fields of an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled only after the target reference is cleared; the local copy keeps
    // access to the activity.
    target.topView = null;
    target.actionBarCorrectTxt = null;
    target.llCorrectTxtActionArea = null;
    target.corEtContent = null;
    target.rlCorEtContent = null;
    target.tbCorrectDone = null;
    target.rbCorrectTxtActionOverall = null;
    target.rbCorrectTxtActionSaveTemp = null;
    target.rbCorrectTxtActionReset = null;
    target.rbCorrectTxtActionExplain = null;
  }
}
