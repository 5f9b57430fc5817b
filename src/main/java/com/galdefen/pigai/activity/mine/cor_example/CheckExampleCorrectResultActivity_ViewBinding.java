/*
 * Connects the views of the layout shown by CheckExampleCorrectResultActivity to that activity's
 * fields through Butterknife, then releases them on request. The one-argument constructor passes
 * the window's decor view to the two-argument one, which does every lookup. Later, unbind() sets
 * each of the same fields to null and drops its own reference to the activity. The lookup list and
 * the clearing list must stay in step, and a binding can be unbound only once.
 */
package com.galdefen.pigai.activity.mine.cor_example;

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

/**
 * Implements Butterknife's Unbinder, so whoever created the binding can release all the views with
 * one call when the screen goes away.
 */
public class CheckExampleCorrectResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); unbind() reads null here as proof that it already
   * ran.
   */
  private CheckExampleCorrectResultActivity target;

  /**
   * Uses the decor view as the search root, which covers the whole window and holds the layout
   * only once setContentView has run.
   */
  @UiThread
  public CheckExampleCorrectResultActivity_ViewBinding(
      CheckExampleCorrectResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails fast. A missing id makes Utils throw IllegalStateException with the quoted
   * field description, and a view of the wrong class makes the typed lookup throw as well, so the
   * layout and the field types must agree.
   */
  @UiThread
  public CheckExampleCorrectResultActivity_ViewBinding(
      CheckExampleCorrectResultActivity target, View source) {
    this.target = target;

    // The top spacer is bound as a plain View, with no type check.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.svCheckCorResult = Utils.findRequiredViewAsType(source, R.id.svCheckCorResult, "field 'svCheckCorResult'", ScrollView.class);
    target.actionBarCorrectTxt = Utils.findRequiredViewAsType(source, R.id.actionBarCorrectTxt, "field 'actionBarCorrectTxt'", MyTopActionBar.class);
    // Custom widget types such as CorrectEditText and ScoreView are checked just like the platform
    // ones, so the layout must declare these classes or subclasses of them, never a parent class.
    target.corEtContent = Utils.findRequiredViewAsType(source, R.id.corEtContent, "field 'corEtContent'", CorrectEditText.class);
    target.rlCorEtContent = Utils.findRequiredViewAsType(source, R.id.rlCorEtContent, "field 'rlCorEtContent'", RelativeLayout.class);
    target.tvCheckCorResultTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultTitle, "field 'tvCheckCorResultTitle'", TextView.class);
    target.tvCheckCorResultOverall = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultOverall, "field 'tvCheckCorResultOverall'", TextView.class);
    target.tvCheckCorResultLevel = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultLevel, "field 'tvCheckCorResultLevel'", TextView.class);
    target.tvCheckExampleCorResultUrgent = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultUrgent, "field 'tvCheckExampleCorResultUrgent'", TextView.class);
    target.gvExamplePicCompos = Utils.findRequiredViewAsType(source, R.id.gvExamplePicCompos, "field 'gvExamplePicCompos'", GridView.class);
    // The header image is bound as CircleImageView from the hdodenhof library, so the layout
    // element must be that class or a subclass.
    target.imgCheckExampleCorResultHeader = Utils.findRequiredViewAsType(source, R.id.imgCheckExampleCorResultHeader, "field 'imgCheckExampleCorResultHeader'", CircleImageView.class);
    target.tvCheckExampleCorResultName = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultName, "field 'tvCheckExampleCorResultName'", TextView.class);
    target.tvCheckExampleCorResultViewNum = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultViewNum, "field 'tvCheckExampleCorResultViewNum'", TextView.class);
    target.tvCheckExampleCorResultCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultCommentNum, "field 'tvCheckExampleCorResultCommentNum'", TextView.class);
    target.tvCheckExampleCorResultPraiseNum = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultPraiseNum, "field 'tvCheckExampleCorResultPraiseNum'", TextView.class);
    target.tvCheckExampleCorResultComContentType = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultComContentType, "field 'tvCheckExampleCorResultComContentType'", TextView.class);
    target.tvCheckExampleCorResultCorWay = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultCorWay, "field 'tvCheckExampleCorResultCorWay'", TextView.class);
    target.tvCheckExampleCorResultTeacher = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultTeacher, "field 'tvCheckExampleCorResultTeacher'", TextView.class);
    target.tvCheckExampleCorResultSign = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultSign, "field 'tvCheckExampleCorResultSign'", TextView.class);
    target.scoreViewCheckExampleCorResultScore = Utils.findRequiredViewAsType(source, R.id.scoreViewCheckExampleCorResultScore, "field 'scoreViewCheckExampleCorResultScore'", ScoreView.class);
    target.llCheckCorResultComposTag = Utils.findRequiredViewAsType(source, R.id.llCheckCorResultComposTag, "field 'llCheckCorResultComposTag'", LinearLayout.class);
    target.tvCheckCorResultExampleTagContentType = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultExampleTagContentType, "field 'tvCheckCorResultExampleTagContentType'", TextView.class);
    target.tvCheckCorResultExampleTagCorWay = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultExampleTagCorWay, "field 'tvCheckCorResultExampleTagCorWay'", TextView.class);
    target.tvCheckCorResultExampleTagSign = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultExampleTagSign, "field 'tvCheckCorResultExampleTagSign'", TextView.class);
    target.llCheckCorResultExampleTag = Utils.findRequiredViewAsType(source, R.id.llCheckCorResultExampleTag, "field 'llCheckCorResultExampleTag'", LinearLayout.class);
  }

  /**
   * CallSuper forces overriding subclasses to keep calling this method; otherwise the fields would
   * stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    CheckExampleCorrectResultActivity target = this.target;
    // Guards against double unbinding, which throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy lets the fields be cleared after this.target is already null, so the binding
    // stops referencing the activity before the views are released.
    this.target = null;

    // Clearing every bound field lets the views and their window be collected even if the activity
    // object lives on.
    target.topView = null;
    target.svCheckCorResult = null;
    target.actionBarCorrectTxt = null;
    target.corEtContent = null;
    target.rlCorEtContent = null;
    target.tvCheckCorResultTitle = null;
    target.tvCheckCorResultOverall = null;
    target.tvCheckCorResultLevel = null;
    target.tvCheckExampleCorResultUrgent = null;
    target.gvExamplePicCompos = null;
    target.imgCheckExampleCorResultHeader = null;
    target.tvCheckExampleCorResultName = null;
    target.tvCheckExampleCorResultViewNum = null;
    target.tvCheckExampleCorResultCommentNum = null;
    target.tvCheckExampleCorResultPraiseNum = null;
    target.tvCheckExampleCorResultComContentType = null;
    target.tvCheckExampleCorResultCorWay = null;
    target.tvCheckExampleCorResultTeacher = null;
    target.tvCheckExampleCorResultSign = null;
    target.scoreViewCheckExampleCorResultScore = null;
    target.llCheckCorResultComposTag = null;
    target.tvCheckCorResultExampleTagContentType = null;
    target.tvCheckCorResultExampleTagCorWay = null;
    target.tvCheckCorResultExampleTagSign = null;
    target.llCheckCorResultExampleTag = null;
  }
}
