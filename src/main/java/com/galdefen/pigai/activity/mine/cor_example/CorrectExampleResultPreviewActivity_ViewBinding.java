/*
 * Binds the views of the correction-result preview screen to fields of
 * CorrectExampleResultPreviewActivity, using Butter Knife's Unbinder contract. A constructor looks
 * up each view by resource id under a root view. It assigns each view straight into the activity's
 * fields, so those fields must be reachable from this package. unbind then detaches the instance
 * and nulls every one of those fields, and it may run only once, since a second call throws.
 */
package com.galdefen.pigai.activity.mine.cor_example;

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

public class CorrectExampleResultPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already cleared.
   */
  private CorrectExampleResultPreviewActivity target;

  @UiThread
  public CorrectExampleResultPreviewActivity_ViewBinding(
      CorrectExampleResultPreviewActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectExampleResultPreviewActivity_ViewBinding(
      CorrectExampleResultPreviewActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id stops binding with an exception whose message names
    // the field given here.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // The AsType variant also casts the found view to the given class, and fails when the layout
    // holds a different widget type under that id.
    target.actionBarCorrectResultPreview =
        Utils.findRequiredViewAsType(source, R.id.actionBarCorrectResultPreview, "field 'actionBarCorrectResultPreview'", MyTopActionBar.class);
    target.tvCorrectResultPreviewTitle =
        Utils.findRequiredViewAsType(source, R.id.tvCorrectResultPreviewTitle, "field 'tvCorrectResultPreviewTitle'", TextView.class);
    target.corEtContent =
        Utils.findRequiredViewAsType(source, R.id.corEtContent, "field 'corEtContent'", CorrectEditText.class);
    target.gvPicCompos =
        Utils.findRequiredViewAsType(source, R.id.gvPicCompos, "field 'gvPicCompos'", GridView.class);
    target.rlCorEtContent =
        Utils.findRequiredViewAsType(source, R.id.rlCorEtContent, "field 'rlCorEtContent'", RelativeLayout.class);
    target.llCorrectResultPreviewOverall =
        Utils.findRequiredViewAsType(source, R.id.llCorrectResultPreviewOverall, "field 'llCorrectResultPreviewOverall'", LinearLayout.class);
    target.tvCorrectResultPreviewOverall =
        Utils.findRequiredViewAsType(source, R.id.tvCorrectResultPreviewOverall, "field 'tvCorrectResultPreviewOverall'", TextView.class);
    target.lvCorrectResultPreviewMarkTag =
        Utils.findRequiredViewAsType(source, R.id.lvCorrectResultPreviewMarkTag, "field 'lvCorrectResultPreviewMarkTag'", ListViewForScrollView.class);
    target.svCheckCorResult =
        Utils.findRequiredViewAsType(source, R.id.svCheckCorResult, "field 'svCheckCorResult'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectExampleResultPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    // Dropping the view references lets the view tree be collected after unbind even while the
    // activity object lives on.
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
