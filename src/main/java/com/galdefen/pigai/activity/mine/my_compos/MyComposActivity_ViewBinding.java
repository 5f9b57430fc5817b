/*
 * Connects a MyComposActivity to the views of its inflated layout and later disconnects them. A
 * constructor resolves each resource id against a root view and stores the result in the matching
 * field of the activity, so those fields can be used only after construction. unbind then sets the
 * same thirteen fields to null and may run once per binding.
 */
package com.galdefen.pigai.activity.mine.my_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyComposActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private MyComposActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required views will not be found.
   */
  @UiThread
  public MyComposActivity_ViewBinding(MyComposActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyComposActivity_ViewBinding(MyComposActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id missing under source makes Butterknife throw, with the quoted
    // field description in the message. The typed variant also casts to the given class, so a
    // layout element of another type fails here rather than at first use.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.lvMyCompos = Utils.findRequiredViewAsType(source, R.id.lvMyCompos, "field 'lvMyCompos'", ListView.class);
    target.refreshMyCompos = Utils.findRequiredViewAsType(source, R.id.refreshMyCompos, "field 'refreshMyCompos'", SmartRefreshLayout.class);
    target.cbMyComposBottomDelAll = Utils.findRequiredViewAsType(source, R.id.cbMyComposBottomDelAll, "field 'cbMyComposBottomDelAll'", CheckBox.class);
    target.tvMyComposBottomDel = Utils.findRequiredViewAsType(source, R.id.tvMyComposBottomDel, "field 'tvMyComposBottomDel'", TextView.class);
    target.llMyComposBottomDelArea = Utils.findRequiredViewAsType(source, R.id.llMyComposBottomDelArea, "field 'llMyComposBottomDelArea'", LinearLayout.class);
    target.includeEmpty = Utils.findRequiredView(source, R.id.includeEmpty, "field 'includeEmpty'");
    target.rlActionBarLeft = Utils.findRequiredViewAsType(source, R.id.rlActionBarLeft, "field 'rlActionBarLeft'", RelativeLayout.class);
    target.tvActionBarCenter = Utils.findRequiredViewAsType(source, R.id.tvActionBarCenter, "field 'tvActionBarCenter'", TextView.class);
    target.imgActionBarRight = Utils.findRequiredViewAsType(source, R.id.imgActionBarRight, "field 'imgActionBarRight'", ImageView.class);
    target.tvActionBarRight = Utils.findRequiredViewAsType(source, R.id.tvActionBarRight, "field 'tvActionBarRight'", TextView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.tvMyComposNext = Utils.findRequiredViewAsType(source, R.id.tvMyComposNext, "field 'tvMyComposNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyComposActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above instead of silently
    // nulling again.
    this.target = null;

    target.topView = null;
    target.lvMyCompos = null;
    target.refreshMyCompos = null;
    target.cbMyComposBottomDelAll = null;
    target.tvMyComposBottomDel = null;
    target.llMyComposBottomDelArea = null;
    target.includeEmpty = null;
    target.rlActionBarLeft = null;
    target.tvActionBarCenter = null;
    target.imgActionBarRight = null;
    target.tvActionBarRight = null;
    target.imgEmpty = null;
    target.tvMyComposNext = null;
  }
}
