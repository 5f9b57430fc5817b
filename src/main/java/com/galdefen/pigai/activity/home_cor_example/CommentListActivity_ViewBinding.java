/*
 * Connects CommentListActivity's nine @BindView fields to views found by id under a root view, and
 * sets them back to null on unbind. The single-argument constructor uses the activity's decor view
 * as that root. The other constructor accepts any root view. Each lookup is required, so a missing
 * id or a view of the wrong class fails at bind time with the field name in the error. unbind may
 * run only once: the target is cleared first, and a second call throws.
 */
package com.galdefen.pigai.activity.home_cor_example;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentListActivity_ViewBinding implements Unbinder {
  private CommentListActivity target;

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target) {
    // Delegates with the decor view, so every view in the window's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
    this.target = target;

    // topView needs no cast, so only its presence is checked. The activity casts its layout params
    // itself.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarCommentList = Utils.findRequiredViewAsType(source, R.id.actionBarCommentList, "field 'actionBarCommentList'", MyTopActionBar.class);
    target.lvCorrectCommentList = Utils.findRequiredViewAsType(source, R.id.lvCorrectCommentList, "field 'lvCorrectCommentList'", ListView.class);
    target.refreshAccountDetails = Utils.findRequiredViewAsType(source, R.id.refreshAccountDetails, "field 'refreshAccountDetails'", SmartRefreshLayout.class);
    target.etArticleDetailsInputComment = Utils.findRequiredViewAsType(source, R.id.etArticleDetailsInputComment, "field 'etArticleDetailsInputComment'", EditText.class);
    target.tvArticleDetailsPublishComment = Utils.findRequiredViewAsType(source, R.id.tvArticleDetailsPublishComment, "field 'tvArticleDetailsPublishComment'", TextView.class);
    target.llArticleDetailsInputComment = Utils.findRequiredViewAsType(source, R.id.llArticleDetailsInputComment, "field 'llArticleDetailsInputComment'", LinearLayout.class);
    target.imgArticleDetailsInputCommentTop = Utils.findRequiredViewAsType(source, R.id.imgArticleDetailsInputCommentTop, "field 'imgArticleDetailsInputCommentTop'", ImageView.class);
    // The keyboard spacer is looked up like the other views, so the layout must contain it even
    // though it starts hidden.
    target.llPublishCommentExpand = Utils.findRequiredViewAsType(source, R.id.llPublishCommentExpand, "field 'llPublishCommentExpand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListActivity target = this.target;
    // Guards against unbinding twice. After the first call the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second call fails at the check above.
    this.target = null;

    // Every bound field is nulled so the activity no longer keeps references to views from its old
    // layout.
    target.topView = null;
    target.actionBarCommentList = null;
    target.lvCorrectCommentList = null;
    target.refreshAccountDetails = null;
    target.etArticleDetailsInputComment = null;
    target.tvArticleDetailsPublishComment = null;
    target.llArticleDetailsInputComment = null;
    target.imgArticleDetailsInputCommentTop = null;
    target.llPublishCommentExpand = null;
  }
}
