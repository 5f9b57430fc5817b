/*
 * Binds MyAddPicComposActivity's view fields and attaches debouncing click listeners to five of
 * them: the type, study section, title-request, add-extra-picture and done views. Each of these
 * listeners forwards the clicked view to the activity's onViewClicked(View). The binding keeps its
 * own reference to each of the five clickable views so that unbind can detach their listeners
 * after the activity's fields have been nulled. A binding can be cleared only once.
 */
package com.galdefen.pigai.activity.mine.my_compos;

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

public class MyAddPicComposActivity_ViewBinding implements Unbinder {
  private MyAddPicComposActivity target;

  /**
   * These five fields exist only so that unbind can remove the listeners; they are separate from
   * the activity's own fields, which get nulled first.
   */
  private View typeClickView;
  private View studySectionClickView;
  private View titleReqClickView;
  private View addExtraPicClickView;
  private View doneClickView;

  @UiThread
  public MyAddPicComposActivity_ViewBinding(MyAddPicComposActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddPicComposActivity_ViewBinding(final MyAddPicComposActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same found view can be both cast into the field and
    // given a listener.
    View view;
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarAddPicCompos = Utils.findRequiredViewAsType(source, R.id.actionBarAddPicCompos, "field 'actionBarAddPicCompos'", MyTopActionBar.class);
    target.gvAddPicCompos = Utils.findRequiredViewAsType(source, R.id.gvAddPicCompos, "field 'gvAddPicCompos'", GridView.class);
    target.etAddPicComposTitle = Utils.findRequiredViewAsType(source, R.id.etAddPicComposTitle, "field 'etAddPicComposTitle'", EditText.class);
    // The description names both the field and the method, so a missing id is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.tvAddPicComposType, "field 'tvAddPicComposType' and method 'onViewClicked'");
    // castView only checks the type of the view already found; it performs no second lookup.
    target.tvAddPicComposType = Utils.castView(view, R.id.tvAddPicComposType, "field 'tvAddPicComposType'", TextView.class);
    typeClickView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in rapid succession, so one
    // tap leads to a single doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share this handler, so onViewClicked must tell them apart by the clicked
        // view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddPicComposStudySection, "field 'tvAddPicComposStudySection' and method 'onViewClicked'");
    target.tvAddPicComposStudySection = Utils.castView(view, R.id.tvAddPicComposStudySection, "field 'tvAddPicComposStudySection'", TextView.class);
    studySectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title-request field only gets a reference here; it has no listener.
    target.etAddPicComposTitleRequest = Utils.findRequiredViewAsType(source, R.id.etAddPicComposTitleRequest, "field 'etAddPicComposTitleRequest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAddPicComTitleReq, "field 'tvAddPicComTitleReq' and method 'onViewClicked'");
    target.tvAddPicComTitleReq = Utils.castView(view, R.id.tvAddPicComTitleReq, "field 'tvAddPicComTitleReq'", TextView.class);
    titleReqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgAddPicComposTitleRequestExtraPic = Utils.findRequiredViewAsType(source, R.id.imgAddPicComposTitleRequestExtraPic, "field 'imgAddPicComposTitleRequestExtraPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvAddPicComposTitleRequestAddExtraPic, "field 'tvAddPicComposTitleRequestAddExtraPic' and method 'onViewClicked'");
    target.tvAddPicComposTitleRequestAddExtraPic = Utils.castView(view, R.id.tvAddPicComposTitleRequestAddExtraPic, "field 'tvAddPicComposTitleRequestAddExtraPic'", TextView.class);
    addExtraPicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The save view gets a field but no listener here, unlike the done view right after it.
    target.tvAddPicComSave = Utils.findRequiredViewAsType(source, R.id.tvAddPicComSave, "field 'tvAddPicComSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAddPicComDone, "field 'tvAddPicComDone' and method 'onViewClicked'");
    target.tvAddPicComDone = Utils.castView(view, R.id.tvAddPicComDone, "field 'tvAddPicComDone'", TextView.class);
    doneClickView = view;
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
    MyAddPicComposActivity target = this.target;
    // A second call throws, which also keeps the listener fields below from being dereferenced
    // after they are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // the activity, and the reference is dropped afterwards.
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    studySectionClickView.setOnClickListener(null);
    studySectionClickView = null;
    titleReqClickView.setOnClickListener(null);
    titleReqClickView = null;
    addExtraPicClickView.setOnClickListener(null);
    addExtraPicClickView = null;
    doneClickView.setOnClickListener(null);
    doneClickView = null;
  }
}
