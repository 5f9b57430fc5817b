/*
 * Fills HomeCorExamplePdfActivity's three view fields from the layout through ButterKnife and
 * clears them in unbind. The one-argument form must run after the content view is set. unbind may
 * run only once, since it nulls target first and throws if target is already null.
 */
package com.galdefen.pigai.activity.home_cor_example;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class HomeCorExamplePdfActivity_ViewBinding implements Unbinder {
  private HomeCorExamplePdfActivity target;

  @UiThread
  public HomeCorExamplePdfActivity_ViewBinding(HomeCorExamplePdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCorExamplePdfActivity_ViewBinding(HomeCorExamplePdfActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // The action bar must be a MyTopActionBar and the viewer a WebView; otherwise the typed lookup
    // throws IllegalStateException.
    target.actionBarAdDetails = Utils.findRequiredViewAsType(source, R.id.actionBarAdDetails, "field 'actionBarAdDetails'", MyTopActionBar.class);
    target.webViewAdDetails = Utils.findRequiredViewAsType(source, R.id.webViewAdDetails, "field 'webViewAdDetails'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCorExamplePdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.actionBarAdDetails = null;
    target.webViewAdDetails = null;
  }
}
