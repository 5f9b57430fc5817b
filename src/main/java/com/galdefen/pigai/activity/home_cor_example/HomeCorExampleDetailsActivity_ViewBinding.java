/*
 * Binds the detail screen's views into fields of HomeCorExampleDetailsActivity with ButterKnife's
 * lookup helpers, and releases them again. The constructor resolves every id against one root
 * view, checks the class where one is given, and writes each result straight into the activity's
 * field. unbind later sets those same fields to null. The target field is the only state the two
 * steps share: it is non-null while bindings are live and null afterwards, so the calls must go
 * construct, then at most one unbind, both on the UI thread as the annotations require.
 */
package com.galdefen.pigai.activity.home_cor_example;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.ScoreView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeCorExampleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder fills; unbind sets it to null and then treats null as the
   * "already cleared" marker.
   */
  private HomeCorExampleDetailsActivity target;

  /**
   * Uses the window's decor view as the lookup root, so it must run after the activity has set its
   * content view. Before that none of these ids exist and the first required lookup throws.
   */
  @UiThread
  public HomeCorExampleDetailsActivity_ViewBinding(HomeCorExampleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required. If an id is absent from source, or the view found is not an
   * instance of the requested class, ButterKnife throws IllegalStateException with the quoted
   * field description in its message. Layout ids and activity field types must therefore be
   * changed together with these lines.
   */
  @UiThread
  public HomeCorExampleDetailsActivity_ViewBinding(HomeCorExampleDetailsActivity target,
      View source) {
    // Kept so that unbind can reach the same activity to clear its fields.
    this.target = target;

    // Fields are assigned directly, so none of them may be private in the activity. topView uses
    // the untyped lookup, so any view class is accepted for that id and the field is a plain View.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.svCheckCorResult = Utils.findRequiredViewAsType(source, R.id.svCheckCorResult, "field 'svCheckCorResult'", ScrollView.class);
    // The view with this id must be the app's CorrectEditText or a subclass of it; a plain
    // EditText in the layout fails the type check.
    target.corEtContent = Utils.findRequiredViewAsType(source, R.id.corEtContent, "field 'corEtContent'", CorrectEditText.class);
    target.rlCorEtContent = Utils.findRequiredViewAsType(source, R.id.rlCorEtContent, "field 'rlCorEtContent'", RelativeLayout.class);
    target.tvCheckCorResultTitle = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultTitle, "field 'tvCheckCorResultTitle'", TextView.class);
    target.tvCheckCorResultOverall = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultOverall, "field 'tvCheckCorResultOverall'", TextView.class);
    target.tvCheckCorResultLevel = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultLevel, "field 'tvCheckCorResultLevel'", TextView.class);
    target.gvExamplePicCompos = Utils.findRequiredViewAsType(source, R.id.gvExamplePicCompos, "field 'gvExamplePicCompos'", GridView.class);
    target.llExampleDetailsUserJudge = Utils.findRequiredViewAsType(source, R.id.llExampleDetailsUserJudge, "field 'llExampleDetailsUserJudge'", LinearLayout.class);
    target.llPublishCommentExpand = Utils.findRequiredViewAsType(source, R.id.llPublishCommentExpand, "field 'llPublishCommentExpand'", LinearLayout.class);
    target.etArticleDetailsInputComment = Utils.findRequiredViewAsType(source, R.id.etArticleDetailsInputComment, "field 'etArticleDetailsInputComment'", EditText.class);
    target.tvArticleDetailsPublishComment = Utils.findRequiredViewAsType(source, R.id.tvArticleDetailsPublishComment, "field 'tvArticleDetailsPublishComment'", TextView.class);
    target.imgArticleDetailsComment = Utils.findRequiredViewAsType(source, R.id.imgArticleDetailsComment, "field 'imgArticleDetailsComment'", ImageView.class);
    target.cbArticleDetailsPraise = Utils.findRequiredViewAsType(source, R.id.cbArticleDetailsPraise, "field 'cbArticleDetailsPraise'", CheckBox.class);
    target.rlArticleDetailsPraise = Utils.findRequiredViewAsType(source, R.id.rlArticleDetailsPraise, "field 'rlArticleDetailsPraise'", RelativeLayout.class);
    target.cbArticleDetailsCollect = Utils.findRequiredViewAsType(source, R.id.cbArticleDetailsCollect, "field 'cbArticleDetailsCollect'", CheckBox.class);
    target.rlArticleDetailsCollect = Utils.findRequiredViewAsType(source, R.id.rlArticleDetailsCollect, "field 'rlArticleDetailsCollect'", RelativeLayout.class);
    // The header image must be a CircleImageView from the hdodenhof library; an ordinary ImageView
    // under this id fails the check.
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
    target.tvCheckExampleCorResultSignCopy = Utils.findRequiredViewAsType(source, R.id.tvCheckExampleCorResultSignCopy, "field 'tvCheckExampleCorResultSignCopy'", TextView.class);
    // The score display must be the app's ScoreView widget, for the same reason.
    target.scoreViewCheckExampleCorResultScore = Utils.findRequiredViewAsType(source, R.id.scoreViewCheckExampleCorResultScore, "field 'scoreViewCheckExampleCorResultScore'", ScoreView.class);
    target.llCheckCorResultComposTag = Utils.findRequiredViewAsType(source, R.id.llCheckCorResultComposTag, "field 'llCheckCorResultComposTag'", LinearLayout.class);
    target.tvCheckCorResultExampleTagContentType = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultExampleTagContentType, "field 'tvCheckCorResultExampleTagContentType'", TextView.class);
    target.tvCheckCorResultExampleTagCorWay = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultExampleTagCorWay, "field 'tvCheckCorResultExampleTagCorWay'", TextView.class);
    target.tvCheckCorResultExampleTagSign = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultExampleTagSign, "field 'tvCheckCorResultExampleTagSign'", TextView.class);
    target.llCheckCorResultExampleTag = Utils.findRequiredViewAsType(source, R.id.llCheckCorResultExampleTag, "field 'llCheckCorResultExampleTag'", LinearLayout.class);
    target.llArticleDetailsInputComment = Utils.findRequiredViewAsType(source, R.id.llArticleDetailsInputComment, "field 'llArticleDetailsInputComment'", LinearLayout.class);
    target.imgArticleDetailsInputCommentTop = Utils.findRequiredViewAsType(source, R.id.imgArticleDetailsInputCommentTop, "field 'imgArticleDetailsInputCommentTop'", ImageView.class);
    target.rlActionBarLeft = Utils.findRequiredViewAsType(source, R.id.rlActionBarLeft, "field 'rlActionBarLeft'", RelativeLayout.class);
    target.tvActionBarCenter = Utils.findRequiredViewAsType(source, R.id.tvActionBarCenter, "field 'tvActionBarCenter'", TextView.class);
    target.tvCheckCorResultDownloadPdf = Utils.findRequiredViewAsType(source, R.id.tvCheckCorResultDownloadPdf, "field 'tvCheckCorResultDownloadPdf'", TextView.class);
    target.imgArticleDetailsShare = Utils.findRequiredViewAsType(source, R.id.imgArticleDetailsShare, "field 'imgArticleDetailsShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still
    // reach the activity while the binder itself already reads as cleared.
    HomeCorExampleDetailsActivity target = this.target;
    // A second unbind on the same binder lands here and throws, rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every reference set in the constructor, in the same order, so the activity holds no
    // views after unbinding. Any binding added above needs a matching null assignment here.
    target.topView = null;
    target.svCheckCorResult = null;
    target.corEtContent = null;
    target.rlCorEtContent = null;
    target.tvCheckCorResultTitle = null;
    target.tvCheckCorResultOverall = null;
    target.tvCheckCorResultLevel = null;
    target.gvExamplePicCompos = null;
    target.llExampleDetailsUserJudge = null;
    target.llPublishCommentExpand = null;
    target.etArticleDetailsInputComment = null;
    target.tvArticleDetailsPublishComment = null;
    target.imgArticleDetailsComment = null;
    target.cbArticleDetailsPraise = null;
    target.rlArticleDetailsPraise = null;
    target.cbArticleDetailsCollect = null;
    target.rlArticleDetailsCollect = null;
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
    target.tvCheckExampleCorResultSignCopy = null;
    target.scoreViewCheckExampleCorResultScore = null;
    target.llCheckCorResultComposTag = null;
    target.tvCheckCorResultExampleTagContentType = null;
    target.tvCheckCorResultExampleTagCorWay = null;
    target.tvCheckCorResultExampleTagSign = null;
    target.llCheckCorResultExampleTag = null;
    target.llArticleDetailsInputComment = null;
    target.imgArticleDetailsInputCommentTop = null;
    target.rlActionBarLeft = null;
    target.tvActionBarCenter = null;
    target.tvCheckCorResultDownloadPdf = null;
    target.imgArticleDetailsShare = null;
  }
}
