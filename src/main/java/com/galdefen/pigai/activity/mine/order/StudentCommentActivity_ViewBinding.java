/*
 * Finds the five widgets of StudentCommentActivity by id, stores them into its bound fields, and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view;
 * unbind may run only once per binding.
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

public class StudentCommentActivity_ViewBinding implements Unbinder {
  private StudentCommentActivity target;

  @UiThread
  public StudentCommentActivity_ViewBinding(StudentCommentActivity target) {
    // The whole window is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCommentActivity_ViewBinding(StudentCommentActivity target, View source) {
    this.target = target;

    // A missing id throws an error naming the quoted field.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarStudentComment = Utils.findRequiredViewAsType(source, R.id.actionBarStudentComment, "field 'actionBarStudentComment'", MyTopActionBar.class);
    // The element behind this id must be a ScaleRatingBar or subclass, or the typed lookup fails.
    target.ratingBarStudentComment = Utils.findRequiredViewAsType(source, R.id.ratingBarStudentComment, "field 'ratingBarStudentComment'", ScaleRatingBar.class);
    target.etStudentComment = Utils.findRequiredViewAsType(source, R.id.etStudentComment, "field 'etStudentComment'", EditText.class);
    target.tvSubStudentComment = Utils.findRequiredViewAsType(source, R.id.tvSubStudentComment, "field 'tvSubStudentComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCommentActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarStudentComment = null;
    target.ratingBarStudentComment = null;
    target.etStudentComment = null;
    target.tvSubStudentComment = null;
  }
}
