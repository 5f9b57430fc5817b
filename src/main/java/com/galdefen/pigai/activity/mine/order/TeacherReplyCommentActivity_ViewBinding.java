/*
 * Finds the six widgets of TeacherReplyCommentActivity by id, stores them into its bound fields,
 * and nulls them again on unbind. The one-argument constructor uses the window's decor view as
 * search root; the held target shows whether bindings are live, so unbind may run only once.
 */
package com.galdefen.pigai.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.willy.ratingbar.ScaleRatingBar;

public class TeacherReplyCommentActivity_ViewBinding implements Unbinder {
  private TeacherReplyCommentActivity target;

  @UiThread
  public TeacherReplyCommentActivity_ViewBinding(TeacherReplyCommentActivity target) {
    // Needs the content view already set, since every id is searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherReplyCommentActivity_ViewBinding(TeacherReplyCommentActivity target, View source) {
    this.target = target;

    // A missing id throws an error naming the quoted field; topView accepts any view type.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarTeaReplyComment = Utils.findRequiredViewAsType(source, R.id.actionBarTeaReplyComment, "field 'actionBarTeaReplyComment'", MyTopActionBar.class);
    // The element behind this id must be a ScaleRatingBar or subclass, or the typed lookup fails
    // with a descriptive error.
    target.ratingBarTeaReplyComment = Utils.findRequiredViewAsType(source, R.id.ratingBarTeaReplyComment, "field 'ratingBarTeaReplyComment'", ScaleRatingBar.class);
    target.tvTeaReplyCommentStudentCom = Utils.findRequiredViewAsType(source, R.id.tvTeaReplyCommentStudentCom, "field 'tvTeaReplyCommentStudentCom'", TextView.class);
    target.etTeaReplyCommentContent = Utils.findRequiredViewAsType(source, R.id.etTeaReplyCommentContent, "field 'etTeaReplyCommentContent'", EditText.class);
    target.tvTeaReplyContent = Utils.findRequiredViewAsType(source, R.id.tvTeaReplyContent, "field 'tvTeaReplyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherReplyCommentActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code reading these fields gets null.
    target.topView = null;
    target.actionBarTeaReplyComment = null;
    target.ratingBarTeaReplyComment = null;
    target.tvTeaReplyCommentStudentCom = null;
    target.etTeaReplyCommentContent = null;
    target.tvTeaReplyContent = null;
  }
}
