/*
 * Binds each of CorrectOverallActivity's view fields to its view in the layout by resource id. The
 * one-argument constructor looks the views up in the activity window's decor view, while the
 * two-argument one takes any root view. Every lookup is a required one, so a missing or
 * wrong-typed view fails binding instead of leaving a field null. unbind clears every field and
 * the target, so it can be called once per binding.
 */
package com.galdefen.pigai.activity.correct_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class CorrectOverallActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind to mark the binding as cleared.
   */
  private CorrectOverallActivity target;

  @UiThread
  public CorrectOverallActivity_ViewBinding(CorrectOverallActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectOverallActivity_ViewBinding(CorrectOverallActivity target, View source) {
    this.target = target;

    // The description string passed to each lookup names the field and is used in the error raised
    // when the view is missing or of the wrong type.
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
    target.tvCorrectOverallUploadPdf = Utils.findRequiredViewAsType(source, R.id.tvCorrectOverallUploadPdf, "field 'tvCorrectOverallUploadPdf'", TextView.class);
    target.tvCorrectOverallUploadPdfName = Utils.findRequiredViewAsType(source, R.id.tvCorrectOverallUploadPdfName, "field 'tvCorrectOverallUploadPdfName'", TextView.class);
    target.etCorrectOverallCorrectedCom = Utils.findRequiredViewAsType(source, R.id.etCorrectOverallCorrectedCom, "field 'etCorrectOverallCorrectedCom'", EditText.class);
    target.rlCorrectOverallCorrectedCom = Utils.findRequiredViewAsType(source, R.id.rlCorrectOverallCorrectedCom, "field 'rlCorrectOverallCorrectedCom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectOverallActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound view so the activity no longer references its views after unbinding.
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
    target.tvCorrectOverallUploadPdf = null;
    target.tvCorrectOverallUploadPdfName = null;
    target.etCorrectOverallCorrectedCom = null;
    target.rlCorrectOverallCorrectedCom = null;
  }
}
