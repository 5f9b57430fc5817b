/*
 * Binds the twenty-six view fields of a CheckCorrectResultActivity to views found under a root
 * view and releases them on unbind. The lookups cover the status-bar spacer, a scroll view, a
 * custom top action bar, a CorrectEditText, text labels, a picture grid, a circular avatar image
 * and a ScoreView. Every lookup is required, so the layout must contain all of these ids.
 * Construction fills the fields, and unbind, allowed once, nulls the same set in the same order.
 */
package com.galdefen.pigai.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.ScoreView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CheckCorrectResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null state marks the bindings as
   * cleared.
   */
  private CheckCorrectResultActivity target;

  /**
   * Convenience entry for activities: looks up views from the window's decor view, which holds the
   * layout only once setContentView has run.
   */
  @UiThread
  public CheckCorrectResultActivity_ViewBinding(CheckCorrectResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view; each lookup searches only the tree below source, so ids outside it
   * count as missing.
   */
  @UiThread
  public CheckCorrectResultActivity_ViewBinding(CheckCorrectResultActivity target, View source) {
    this.target = target;

    // topView is fetched as a plain View with no cast, unlike the typed lookups that follow, which
    // throw if the id resolves to a view of another class.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.svCheckCorResult = Utils.findRequiredViewAsType(source, R.id.svCheckCorResult, "field 'svCheckCorResult'", ScrollView.class);
    // The custom widgets MyTopActionBar, CorrectEditText, ScoreView and CircleImageView are
    // matched by class. Changing their tag in the layout without changing the field type therefore
    // breaks this cast at bind time.
    target.actionBarCorrectTxt = Utils.findRequiredViewAsType(source, R.id.actionBarCorrectTxt, "field 'actionBarCorrectTxt'", MyTopActionBar.class);
    target.corEtContent = Utils.findRequiredViewAsType(source, R.id.corEtContent, "field 'corEtContent'", CorrectEditText.class);
    target.rlCorEtContent = Utils.findRequiredViewAsType(source, R.id.rlCorEtContent, "field 'rlCorEtContent'", RelativeLayout.class);
    target.tvCheckCorResultTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultTitle, "field 'tvCheckCorResultTitle'", TextView.class);
    target.tvCheckCorResultOverall = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultOverall, "field 'tvCheckCorResultOverall'", TextView.class);
    target.tvCheckCorResultLevel = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultLevel, "field 'tvCheckCorResultLevel'", TextView.class);
    target.llCheckCorResultCorrectedCom = Utils.findRequiredViewAsType(source, R.id.llCheckCorResultCorrectedCom, "field 'llCheckCorResultCorrectedCom'", LinearLayout.class);
    target.tvCheckCorResultCorrectedCom = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultCorrectedCom, "field 'tvCheckCorResultCorrectedCom'", TextView.class);
    target.tvCheckCorResultConfirm = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultConfirm, "field 'tvCheckCorResultConfirm'", TextView.class);
    target.tvCheckCorResultPublic = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultPublic, "field 'tvCheckCorResultPublic'", TextView.class);
    target.tvCheckCorResultPublicExplain = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultPublicExplain, "field 'tvCheckCorResultPublicExplain'", TextView.class);
    target.tvCheckCorResultDownloadPdf = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultDownloadPdf, "field 'tvCheckCorResultDownloadPdf'", TextView.class);
    target.gvPicCompos = Utils.findRequiredViewAsType(source, R.id.gvPicCompos, "field 'gvPicCompos'", GridView.class);
    target.imgCheckExampleCorResultHeader = Utils.findRequiredViewAsType(source, R.id.imgCheckExampleCorResultHeader, "field 'imgCheckExampleCorResultHeader'", CircleImageView.class);
    target.tvCheckExampleCorResultName = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultName, "field 'tvCheckExampleCorResultName'", TextView.class);
    target.tvCheckExampleCorResultViewNum = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultViewNum, "field 'tvCheckExampleCorResultViewNum'", TextView.class);
    target.tvCheckExampleCorResultCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultCommentNum, "field 'tvCheckExampleCorResultCommentNum'", TextView.class);
    target.tvCheckExampleCorResultPraiseNum = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultPraiseNum, "field 'tvCheckExampleCorResultPraiseNum'", TextView.class);
    target.tvCheckExampleCorResultComContentType = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultComContentType, "field 'tvCheckExampleCorResultComContentType'", TextView.class);
    target.tvCheckExampleCorResultCorWay = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultCorWay, "field 'tvCheckExampleCorResultCorWay'", TextView.class);
    target.tvCheckExampleCorResultTeacher = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultTeacher, "field 'tvCheckExampleCorResultTeacher'", TextView.class);
    target.tvCheckExampleCorResultUrgent = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultUrgent, "field 'tvCheckExampleCorResultUrgent'", TextView.class);
    target.tvCheckExampleCorResultSign = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultSign, "field 'tvCheckExampleCorResultSign'", TextView.class);
    target.scoreViewCheckExampleCorResultScore = Utils.findRequiredViewAsType(source, R.id.scoreViewCheckExampleCorResultScore, "field 'scoreViewCheckExampleCorResultScore'", ScoreView.class);
  }

  /**
   * Marked CallSuper, so an override has to call this method or the activity keeps its references
   * to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckCorrectResultActivity target = this.target;
    // A second call after clearing throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; any activity code
    // touching these fields after unbind sees null.
    target.topView = null;
    target.svCheckCorResult = null;
    target.actionBarCorrectTxt = null;
    target.corEtContent = null;
    target.rlCorEtContent = null;
    target.tvCheckCorResultTitle = null;
    target.tvCheckCorResultOverall = null;
    target.tvCheckCorResultLevel = null;
    target.llCheckCorResultCorrectedCom = null;
    target.tvCheckCorResultCorrectedCom = null;
    target.tvCheckCorResultConfirm = null;
    target.tvCheckCorResultPublic = null;
    target.tvCheckCorResultPublicExplain = null;
    target.tvCheckCorResultDownloadPdf = null;
    target.gvPicCompos = null;
    target.imgCheckExampleCorResultHeader = null;
    target.tvCheckExampleCorResultName = null;
    target.tvCheckExampleCorResultViewNum = null;
    target.tvCheckExampleCorResultCommentNum = null;
    target.tvCheckExampleCorResultPraiseNum = null;
    target.tvCheckExampleCorResultComContentType = null;
    target.tvCheckExampleCorResultCorWay = null;
    target.tvCheckExampleCorResultTeacher = null;
    target.tvCheckExampleCorResultUrgent = null;
    target.tvCheckExampleCorResultSign = null;
    target.scoreViewCheckExampleCorResultScore = null;
  }
}
