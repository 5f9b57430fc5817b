/*
 * Connects the views of a RepeatPicOrderActivity screen to the activity's fields and sends clicks
 * on five text views to its onViewClicked method. The constructor looks each view up by id under a
 * root view, stores it on the target, and keeps the clickable ones so their listeners can be
 * removed later. unbind reverses that work: it nulls every field and detaches the listeners, and
 * it may be called only once per instance.
 */
package com.galdefen.pigai.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class RepeatPicOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private RepeatPicOrderActivity target;

  /**
   * Holds the tvAddPicComposType view, kept only so unbind can remove its click listener; each of
   * the other four view fields below holds one more clickable view for the same purpose.
   */
  private View view2131297093;

  private View view2131297091;

  private View view2131297089;

  private View view2131297092;

  private View view2131297087;

  @UiThread
  public RepeatPicOrderActivity_ViewBinding(RepeatPicOrderActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepeatPicOrderActivity_ViewBinding(final RepeatPicOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent under source, so a
    // layout missing any of these views fails here rather than later.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarAddPicCompos = Utils.findRequiredViewAsType(source, R.id.actionBarAddPicCompos, "field 'actionBarAddPicCompos'", MyTopActionBar.class);
    target.gvAddPicCompos = Utils.findRequiredViewAsType(source, R.id.gvAddPicCompos, "field 'gvAddPicCompos'", GridView.class);
    target.etAddPicComposTitle = Utils.findRequiredViewAsType(source, R.id.etAddPicComposTitle, "field 'etAddPicComposTitle'", EditText.class);
    // The description string names both the field and the method, so a lookup failure reports
    // which binding needed the view.
    view = Utils.findRequiredView(source, R.id.tvAddPicComposType, "field 'tvAddPicComposType' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before storing it, and fails with the same
    // field name if it is not.
    target.tvAddPicComposType = Utils.castView(view, R.id.tvAddPicComposType, "field 'tvAddPicComposType'", TextView.class);
    view2131297093 = view;
    // Every clickable view shares one handler, so onViewClicked has to tell them apart by the view
    // passed as p0; the debouncing base class drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddPicComposStudySection, "field 'tvAddPicComposStudySection' and method 'onViewClicked'");
    target.tvAddPicComposStudySection = Utils.castView(view, R.id.tvAddPicComposStudySection, "field 'tvAddPicComposStudySection'", TextView.class);
    view2131297091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddPicComposTitleRequest = Utils.findRequiredViewAsType(source, R.id.etAddPicComposTitleRequest, "field 'etAddPicComposTitleRequest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddPicComTitleReq, "field 'tvAddPicComTitleReq' and method 'onViewClicked'");
    target.tvAddPicComTitleReq = Utils.castView(view, R.id.tvAddPicComTitleReq, "field 'tvAddPicComTitleReq'", TextView.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAddPicComposTitleRequestExtraPic = Utils.findRequiredViewAsType(source, R.id.imgAddPicComposTitleRequestExtraPic, "field 'imgAddPicComposTitleRequestExtraPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAddPicComposTitleRequestAddExtraPic, "field 'tvAddPicComposTitleRequestAddExtraPic' and method 'onViewClicked'");
    target.tvAddPicComposTitleRequestAddExtraPic = Utils.castView(view, R.id.tvAddPicComposTitleRequestAddExtraPic, "field 'tvAddPicComposTitleRequestAddExtraPic'", TextView.class);
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAddPicComSave is bound without a listener, so clicking it does not reach onViewClicked
    // through this class.
    target.tvAddPicComSave = Utils.findRequiredViewAsType(source, R.id.tvAddPicComSave, "field 'tvAddPicComSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddPicComDone, "field 'tvAddPicComDone' and method 'onViewClicked'");
    target.tvAddPicComDone = Utils.castView(view, R.id.tvAddPicComDone, "field 'tvAddPicComDone'", TextView.class);
    view2131297087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddPicComBottom = Utils.findRequiredViewAsType(source, R.id.llAddPicComBottom, "field 'llAddPicComBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatPicOrderActivity target = this.target;
    // A second call finds target already null and throws, so the unbinding steps below run at most
    // once per instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so a later call fails the check above
    // even if one of the steps below throws.
    this.target = null;

    target.topView = null;
    target.actionBarAddPicCompos = null;
    target.gvAddPicCompos = null;
    target.etAddPicComposTitle = null;
    target.tvAddPicComposType = null;
    target.tvAddPicComposStudySection = null;
    target.etAddPicComposTitleRequest = null;
    target.tvAddPicComTitleReq = null;
    target.imgAddPicComposTitleRequestExtraPic = null;
    target.tvAddPicComposTitleRequestAddExtraPic = null;
    target.tvAddPicComSave = null;
    target.tvAddPicComDone = null;
    target.llAddPicComBottom = null;

    // Removing each listener drops the anonymous handler, which holds a reference to the activity,
    // so the view no longer keeps the activity reachable.
    view2131297093.setOnClickListener(null);
    view2131297093 = null;
    view2131297091.setOnClickListener(null);
    view2131297091 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297087.setOnClickListener(null);
    view2131297087 = null;
  }
}
