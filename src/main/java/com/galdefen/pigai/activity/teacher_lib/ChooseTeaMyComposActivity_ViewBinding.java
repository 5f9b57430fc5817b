/*
 * Connects the nine views of the composition-choosing screen to fields on a
 * ChooseTeaMyComposActivity and clears them on unbind. The one-argument constructor uses the
 * activity's decor view as the search root and passes it to the two-argument constructor. That
 * constructor finds each id, checks its type, and assigns it. The activity's initGui and initEvent
 * use these fields, so they depend on this binding having run first. After unbind, those fields
 * are null until a new binding is created.
 */
package com.galdefen.pigai.activity.teacher_lib;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseTeaMyComposActivity_ViewBinding implements Unbinder {
  private ChooseTeaMyComposActivity target;

  @UiThread
  public ChooseTeaMyComposActivity_ViewBinding(ChooseTeaMyComposActivity target) {
    // Searching from the window decor view covers the whole activity layout, including the
    // included empty view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseTeaMyComposActivity_ViewBinding(ChooseTeaMyComposActivity target, View source) {
    this.target = target;

    // Plain View fields such as topView and includeEmpty need no type check, so findRequiredView
    // is enough for them.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // findRequiredViewAsType also checks the found view against the given class and fails with the
    // field name if the type does not match the layout.
    target.actionBarMyCompos = Utils.findRequiredViewAsType(source, R.id.actionBarMyCompos, "field 'actionBarMyCompos'", MyTopActionBar.class);
    target.lvMyCompos = Utils.findRequiredViewAsType(source, R.id.lvMyCompos, "field 'lvMyCompos'", ListView.class);
    target.refreshMyCompos = Utils.findRequiredViewAsType(source, R.id.refreshMyCompos, "field 'refreshMyCompos'", SmartRefreshLayout.class);
    target.cbMyComposBottomDelAll = Utils.findRequiredViewAsType(source, R.id.cbMyComposBottomDelAll, "field 'cbMyComposBottomDelAll'", CheckBox.class);
    target.tvMyComposBottomDel = Utils.findRequiredViewAsType(source, R.id.tvMyComposBottomDel, "field 'tvMyComposBottomDel'", TextView.class);
    target.tvMyComposNext = Utils.findRequiredViewAsType(source, R.id.tvMyComposNext, "field 'tvMyComposNext'", TextView.class);
    target.llMyComposBottomDelArea = Utils.findRequiredViewAsType(source, R.id.llMyComposBottomDelArea, "field 'llMyComposBottomDelArea'", LinearLayout.class);
    target.includeEmpty = Utils.findRequiredView(source, R.id.includeEmpty, "field 'includeEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTeaMyComposActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity holds no references to its views after
    // unbinding.
    target.topView = null;
    target.actionBarMyCompos = null;
    target.lvMyCompos = null;
    target.refreshMyCompos = null;
    target.cbMyComposBottomDelAll = null;
    target.tvMyComposBottomDel = null;
    target.tvMyComposNext = null;
    target.llMyComposBottomDelArea = null;
    target.includeEmpty = null;
  }
}
