/*
 * Binds the five view fields of a CheckOrderCommentActivity, matching its BindView ids, and nulls
 * them on unbind.
 */
package com.galdefen.pigai.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.willy.ratingbar.ScaleRatingBar;

public class CheckOrderCommentActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private CheckOrderCommentActivity target;

  @UiThread
  public CheckOrderCommentActivity_ViewBinding(CheckOrderCommentActivity target) {
    // Using the decor view as root means setContentView must run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckOrderCommentActivity_ViewBinding(CheckOrderCommentActivity target, View source) {
    this.target = target;

    // Each id must exist below source. The rating bar must be a ScaleRatingBar and the top bar a
    // MyTopActionBar, or the typed lookup throws.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarCheckOrderComment = Utils.findRequiredViewAsType(source, R.id.actionBarCheckOrderComment, "field 'actionBarCheckOrderComment'", MyTopActionBar.class);
    target.ratingBarCheckOrderComment = Utils.findRequiredViewAsType(source, R.id.ratingBarCheckOrderComment, "field 'ratingBarCheckOrderComment'", ScaleRatingBar.class);
    target.tvCheckOrderCommentStudentCom = Utils.findRequiredViewAsType(source, R.id.tvCheckOrderCommentStudentCom, "field 'tvCheckOrderCommentStudentCom'", TextView.class);
    target.tvCheckOrderCommentTeacherCom = Utils.findRequiredViewAsType(source, R.id.tvCheckOrderCommentTeacherCom, "field 'tvCheckOrderCommentTeacherCom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOrderCommentActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, initGui or initData would dereference null if they were called again.
    target.topView = null;
    target.actionBarCheckOrderComment = null;
    target.ratingBarCheckOrderComment = null;
    target.tvCheckOrderCommentStudentCom = null;
    target.tvCheckOrderCommentTeacherCom = null;
  }
}
