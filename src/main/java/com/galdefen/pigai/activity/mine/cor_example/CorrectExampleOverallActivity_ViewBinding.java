/*
 * Butter Knife binding for CorrectExampleOverallActivity. The constructor looks up each required
 * view by id inside a source view and stores it in the activity's package-visible fields. unbind()
 * then clears those fields again. The one-argument constructor uses the window's decor view as the
 * source, so the activity's content view must already be set. A binding can be unbound once: after
 * unbind() the target reference is null, and a second call throws.
 */
package com.galdefen.pigai.activity.mine.cor_example;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class CorrectExampleOverallActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(). A null value is what marks this binding as already
   * cleared.
   */
  private CorrectExampleOverallActivity target;

  @UiThread
  public CorrectExampleOverallActivity_ViewBinding(CorrectExampleOverallActivity target) {
    // getDecorView() reaches the whole window, so every id below must exist somewhere in the
    // layout set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectExampleOverallActivity_ViewBinding(CorrectExampleOverallActivity target,
      View source) {
    this.target = target;

    // topView is bound as a plain View with no type check. The others go through
    // findRequiredViewAsType, which also checks the class. A missing id fails here with an
    // exception that names the field in the quoted description.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarCorrectOverall = Utils.findRequiredViewAsType(source, R.id.actionBarCorrectOverall, "field 'actionBarCorrectOverall'", MyTopActionBar.class);
    target.etCorrectOverallContent = Utils.findRequiredViewAsType(source, R.id.etCorrectOverallContent, "field 'etCorrectOverallContent'", EditText.class);
    target.etCorrectOverallFraction = Utils.findRequiredViewAsType(source, R.id.etCorrectOverallFraction, "field 'etCorrectOverallFraction'", EditText.class);
    target.tvCorrectOverallSign = Utils.findRequiredViewAsType(source, R.id.tvCorrectOverallSign, "field 'tvCorrectOverallSign'", TextView.class);
    target.rbCorrectOverallSign1 = Utils.findRequiredViewAsType(source, R.id.rbCorrectOverallSign1, "field 'rbCorrectOverallSign1'", RadioButton.class);
    target.rbCorrectOverallSign2 = Utils.findRequiredViewAsType(source, R.id.rbCorrectOverallSign2, "field 'rbCorrectOverallSign2'", RadioButton.class);
    target.rbCorrectOverallSign3 = Utils.findRequiredViewAsType(source, R.id.rbCorrectOverallSign3, "field 'rbCorrectOverallSign3'", RadioButton.class);
    target.rbCorrectOverallSign4 = Utils.findRequiredViewAsType(source, R.id.rbCorrectOverallSign4, "field 'rbCorrectOverallSign4'", RadioButton.class);
    target.rbCorrectOverallSign5 = Utils.findRequiredViewAsType(source, R.id.rbCorrectOverallSign5, "field 'rbCorrectOverallSign5'", RadioButton.class);
    target.rgCorrectOverallSign = Utils.findRequiredViewAsType(source, R.id.rgCorrectOverallSign, "field 'rgCorrectOverallSign'", RadioGroup.class);
    target.tvCorrectOverallSubmit = Utils.findRequiredViewAsType(source, R.id.tvCorrectOverallSubmit, "field 'tvCorrectOverallSubmit'", TextView.class);
    target.llCorrectOverallUploadPdf = Utils.findRequiredViewAsType(source, R.id.llCorrectOverallUploadPdf, "field 'llCorrectOverallUploadPdf'", LinearLayout.class);
    target.rlCorrectOverallCorrectedCom = Utils.findRequiredViewAsType(source, R.id.rlCorrectOverallCorrectedCom, "field 'rlCorrectOverallCorrectedCom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectExampleOverallActivity target = this.target;
    // Guards against unbinding twice, which would otherwise silently null fields of a target that
    // may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind() hits the guard
    // above.
    this.target = null;

    target.topView = null;
    target.actionBarCorrectOverall = null;
    target.etCorrectOverallContent = null;
    target.etCorrectOverallFraction = null;
    target.tvCorrectOverallSign = null;
    target.rbCorrectOverallSign1 = null;
    target.rbCorrectOverallSign2 = null;
    target.rbCorrectOverallSign3 = null;
    target.rbCorrectOverallSign4 = null;
    target.rbCorrectOverallSign5 = null;
    target.rgCorrectOverallSign = null;
    target.tvCorrectOverallSubmit = null;
    target.llCorrectOverallUploadPdf = null;
    target.rlCorrectOverallCorrectedCom = null;
  }
}
