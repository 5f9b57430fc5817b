/*
 * Butterknife view binding for CorrectResultPreviewActivity: the constructors find each annotated
 * view by id in the given source view and assign it to the activity's field, and unbind sets those
 * fields back to null once. The field names passed along appear only in the error raised when a
 * view is missing or has the wrong type.
 */
package com.galdefen.pigai.activity.correct_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.ListViewForScrollView;
import com.galdefen.pigai.widget.MyTopActionBar;

public class CorrectResultPreviewActivity_ViewBinding implements Unbinder {
  private CorrectResultPreviewActivity target;

  @UiThread
  public CorrectResultPreviewActivity_ViewBinding(CorrectResultPreviewActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the activity's
    // layout is set; the two-argument form lets a caller choose another root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectResultPreviewActivity_ViewBinding(CorrectResultPreviewActivity target,
      View source) {
    // Kept so that unbind can reach the activity later; a null target marks the bindings as
    // already cleared.
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarCorrectResultPreview = Utils.findRequiredViewAsType(source, R.id.actionBarCorrectResultPreview, "field 'actionBarCorrectResultPreview'", MyTopActionBar.class);
    target.tvCorrectResultPreviewTitle = Utils.findRequiredViewAsType(source, R.id.tvCorrectResultPreviewTitle, "field 'tvCorrectResultPreviewTitle'", TextView.class);
    // Casts to the custom CorrectEditText, so the layout must declare that view type under this
    // id.
    target.corEtContent = Utils.findRequiredViewAsType(source, R.id.corEtContent, "field 'corEtContent'", CorrectEditText.class);
    target.gvPicCompos = Utils.findRequiredViewAsType(source, R.id.gvPicCompos, "field 'gvPicCompos'", GridView.class);
    target.rlCorEtContent = Utils.findRequiredViewAsType(source, R.id.rlCorEtContent, "field 'rlCorEtContent'", RelativeLayout.class);
    target.llCorrectResultPreviewOverall = Utils.findRequiredViewAsType(source, R.id.llCorrectResultPreviewOverall, "field 'llCorrectResultPreviewOverall'", LinearLayout.class);
    target.tvCorrectResultPreviewOverall = Utils.findRequiredViewAsType(source, R.id.tvCorrectResultPreviewOverall, "field 'tvCorrectResultPreviewOverall'", TextView.class);
    target.lvCorrectResultPreviewMarkTag = Utils.findRequiredViewAsType(source, R.id.lvCorrectResultPreviewMarkTag, "field 'lvCorrectResultPreviewMarkTag'", ListViewForScrollView.class);
    target.svCheckCorResult = Utils.findRequiredViewAsType(source, R.id.svCheckCorResult, "field 'svCheckCorResult'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectResultPreviewActivity target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbind.
    target.topView = null;
    target.actionBarCorrectResultPreview = null;
    target.tvCorrectResultPreviewTitle = null;
    target.corEtContent = null;
    target.gvPicCompos = null;
    target.rlCorEtContent = null;
    target.llCorrectResultPreviewOverall = null;
    target.tvCorrectResultPreviewOverall = null;
    target.lvCorrectResultPreviewMarkTag = null;
    target.svCheckCorResult = null;
  }
}
