/*
 * Binds the view fields of AutoCorrectOrderResultActivity by looking up each id in a source view,
 * and clears them again on unbind. Every lookup is required, so a layout that lacks one of these
 * ids fails during binding with a message that names the field. The binder keeps the activity as
 * its target until unbind, which clears the target first and then every bound field.
 */
package com.galdefen.pigai.activity.mine.auto_correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class AutoCorrectOrderResultActivity_ViewBinding implements Unbinder {
  private AutoCorrectOrderResultActivity target;

  /**
   * Uses the window's decor view as the source, so the content view must already be set or the
   * lookups fail.
   */
  @UiThread
  public AutoCorrectOrderResultActivity_ViewBinding(AutoCorrectOrderResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs on the UI thread and overwrites whatever the fields held before.
   */
  @UiThread
  public AutoCorrectOrderResultActivity_ViewBinding(AutoCorrectOrderResultActivity target,
      View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // findRequiredViewAsType also casts to the given class, so an id that belongs to a different
    // widget type fails here.
    target.actionBarAutoCorOrderResult = Utils.findRequiredViewAsType(source, R.id.actionBarAutoCorOrderResult, "field 'actionBarAutoCorOrderResult'", MyTopActionBar.class);
    target.tvAutoCorOrderResultTitle = Utils.findRequiredViewAsType(source, R.id.tvAutoCorOrderResultTitle, "field 'tvAutoCorOrderResultTitle'", TextView.class);
    target.tvAutoCorOrderResultCompos = Utils.findRequiredViewAsType(source, R.id.tvAutoCorOrderResultCompos, "field 'tvAutoCorOrderResultCompos'", TextView.class);
    target.tvAutoCorOrderResultContent = Utils.findRequiredViewAsType(source, R.id.tvAutoCorOrderResultContent, "field 'tvAutoCorOrderResultContent'", TextView.class);
    target.tvAutoCorOrderResultGrade = Utils.findRequiredViewAsType(source, R.id.tvAutoCorOrderResultGrade, "field 'tvAutoCorOrderResultGrade'", TextView.class);
    target.tvAutoCorOrderResultGenre = Utils.findRequiredViewAsType(source, R.id.tvAutoCorOrderResultGenre, "field 'tvAutoCorOrderResultGenre'", TextView.class);
    target.imgAutoCorOrderResultLevel = Utils.findRequiredViewAsType(source, R.id.imgAutoCorOrderResultLevel, "field 'imgAutoCorOrderResultLevel'", ImageView.class);
    target.tvAutoCorOrderResultLevel = Utils.findRequiredViewAsType(source, R.id.tvAutoCorOrderResultLevel, "field 'tvAutoCorOrderResultLevel'", TextView.class);
    target.tvAutoCorOrderResultLevelLeft = Utils.findRequiredViewAsType(source, R.id.tvAutoCorOrderResultLevelLeft, "field 'tvAutoCorOrderResultLevelLeft'", TextView.class);
    target.llAutoCorOrderResultLevel = Utils.findRequiredViewAsType(source, R.id.llAutoCorOrderResultLevel, "field 'llAutoCorOrderResultLevel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoCorrectOrderResultActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.topView = null;
    target.actionBarAutoCorOrderResult = null;
    target.tvAutoCorOrderResultTitle = null;
    target.tvAutoCorOrderResultCompos = null;
    target.tvAutoCorOrderResultContent = null;
    target.tvAutoCorOrderResultGrade = null;
    target.tvAutoCorOrderResultGenre = null;
    target.imgAutoCorOrderResultLevel = null;
    target.tvAutoCorOrderResultLevel = null;
    target.tvAutoCorOrderResultLevelLeft = null;
    target.llAutoCorOrderResultLevel = null;
  }
}
