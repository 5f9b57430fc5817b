/*
 * Finds each view that UpdateBoundPhoneSecondActivity marks with @BindView in a source view tree
 * and assigns it to the matching field, then clears those fields on unbind. The one-argument
 * constructor searches the activity window's decor view. findRequiredView and
 * findRequiredViewAsType fail when an id is missing or the view has the wrong type, and the quoted
 * field name appears in the error. Unbinding works once only.
 */
package com.galdefen.pigai.activity.mine.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class UpdateBoundPhoneSecondActivity_ViewBinding implements Unbinder {
  private UpdateBoundPhoneSecondActivity target;

  @UiThread
  public UpdateBoundPhoneSecondActivity_ViewBinding(UpdateBoundPhoneSecondActivity target) {
    // Searches the whole window, so it must run after the content view is set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateBoundPhoneSecondActivity_ViewBinding(UpdateBoundPhoneSecondActivity target,
      View source) {
    this.target = target;

    // topView is found as a plain View with no type check; every other field is checked against
    // its declared class.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.actionBarUpdateBoundPhoneSecond = Utils.findRequiredViewAsType(source, R.id.actionBarUpdateBoundPhoneSecond, "field 'actionBarUpdateBoundPhoneSecond'", MyTopActionBar.class);
    target.etUpdateBoundPhoneSecondNewPhone = Utils.findRequiredViewAsType(source, R.id.etUpdateBoundPhoneSecondNewPhone, "field 'etUpdateBoundPhoneSecondNewPhone'", EditText.class);
    target.tvUpdateBoundPhoneSecondDelNewPhone = Utils.findRequiredViewAsType(source, R.id.tvUpdateBoundPhoneSecondDelNewPhone, "field 'tvUpdateBoundPhoneSecondDelNewPhone'", TextView.class);
    target.etUpdateBoundPhoneSecondInputCode = Utils.findRequiredViewAsType(source, R.id.etUpdateBoundPhoneSecondInputCode, "field 'etUpdateBoundPhoneSecondInputCode'", EditText.class);
    target.tvUpdateBoundPhoneSecondGetCode = Utils.findRequiredViewAsType(source, R.id.tvUpdateBoundPhoneSecondGetCode, "field 'tvUpdateBoundPhoneSecondGetCode'", TextView.class);
    target.tvUpdateBoundPhoneSecondDone = Utils.findRequiredViewAsType(source, R.id.tvUpdateBoundPhoneSecondDone, "field 'tvUpdateBoundPhoneSecondDone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateBoundPhoneSecondActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding twice shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, and any later use of them throws
    // NullPointerException.
    target.topView = null;
    target.actionBarUpdateBoundPhoneSecond = null;
    target.etUpdateBoundPhoneSecondNewPhone = null;
    target.tvUpdateBoundPhoneSecondDelNewPhone = null;
    target.etUpdateBoundPhoneSecondInputCode = null;
    target.tvUpdateBoundPhoneSecondGetCode = null;
    target.tvUpdateBoundPhoneSecondDone = null;
  }
}
