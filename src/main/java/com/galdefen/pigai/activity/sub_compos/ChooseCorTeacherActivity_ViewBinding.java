/*
 * Connects the teacher-choosing activity's fields to the views in its layout and later releases
 * them. The one-argument constructor uses the window's decor view as the search root and delegates
 * to the two-argument one. That constructor looks up six views by id and writes them into the
 * activity's package-visible fields. unbind clears the same six fields and the stored target, so
 * it can run only once per binding.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseCorTeacherActivity_ViewBinding implements Unbinder {
  private ChooseCorTeacherActivity target;

  @UiThread
  public ChooseCorTeacherActivity_ViewBinding(ChooseCorTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCorTeacherActivity_ViewBinding(ChooseCorTeacherActivity target, View source) {
    this.target = target;

    // Each description string names the field in the error ButterKnife raises when the id is
    // absent under source; the AsType variants also cast the found view to the given class.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarChooseCorTeacher = Utils.findRequiredViewAsType(source, R.id.actionBarChooseCorTeacher, "field 'actionBarChooseCorTeacher'", MyTopActionBar.class);
    target.lvChooseCorTeacher = Utils.findRequiredViewAsType(source, R.id.lvChooseCorTeacher, "field 'lvChooseCorTeacher'", ListView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.includeEmpty = Utils.findRequiredView(source, R.id.includeEmpty, "field 'includeEmpty'");
    target.refreshAccountDetails = Utils.findRequiredViewAsType(source, R.id.refreshAccountDetails, "field 'refreshAccountDetails'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCorTeacherActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarChooseCorTeacher = null;
    target.lvChooseCorTeacher = null;
    target.imgEmpty = null;
    target.includeEmpty = null;
    target.refreshAccountDetails = null;
  }
}
