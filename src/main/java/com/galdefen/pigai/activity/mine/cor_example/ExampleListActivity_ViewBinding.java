/*
 * Connects ExampleListActivity's view fields to views in a layout. The constructor looks up each
 * id under a root view and assigns it to the matching field; the type-checked lookups also cast
 * the view to the field's type. unbind() nulls every field and can be called only once.
 */
package com.galdefen.pigai.activity.mine.cor_example;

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

public class ExampleListActivity_ViewBinding implements Unbinder {
  private ExampleListActivity target;

  @UiThread
  public ExampleListActivity_ViewBinding(ExampleListActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExampleListActivity_ViewBinding(ExampleListActivity target, View source) {
    this.target = target;

    // Utils.findRequiredView throws if the id is missing, naming the field in the error.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarExampleList = Utils.findRequiredViewAsType(source, R.id.actionBarExampleList, "field 'actionBarExampleList'", MyTopActionBar.class);
    target.lvExampleList = Utils.findRequiredViewAsType(source, R.id.lvExampleList, "field 'lvExampleList'", ListView.class);
    target.refreshMyCompos = Utils.findRequiredViewAsType(source, R.id.refreshMyCompos, "field 'refreshMyCompos'", SmartRefreshLayout.class);
    // The select-all checkbox and delete text are looked up one by one, in the same order as the
    // fields are declared.
    target.cbMyComposBottomDelAll = Utils.findRequiredViewAsType(source, R.id.cbMyComposBottomDelAll, "field 'cbMyComposBottomDelAll'", CheckBox.class);
    target.tvMyComposBottomDel = Utils.findRequiredViewAsType(source, R.id.tvMyComposBottomDel, "field 'tvMyComposBottomDel'", TextView.class);
    target.llMyComposBottomDelArea = Utils.findRequiredViewAsType(source, R.id.llMyComposBottomDelArea, "field 'llMyComposBottomDelArea'", LinearLayout.class);
    target.includeEmpty = Utils.findRequiredView(source, R.id.includeEmpty, "field 'includeEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExampleListActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer holds its views after unbinding.
    target.topView = null;
    target.actionBarExampleList = null;
    target.lvExampleList = null;
    target.refreshMyCompos = null;
    target.cbMyComposBottomDelAll = null;
    target.tvMyComposBottomDel = null;
    target.llMyComposBottomDelArea = null;
    target.includeEmpty = null;
  }
}
