/*
 * Binds the nine view fields of OrderComposDetailsActivity to their views by id and clears them
 * again on unbind. Lookups can search the activity's window or a given root view. unbind nulls
 * every field and can run only once, throwing on a second call.
 */
package com.galdefen.pigai.activity.mine.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class OrderComposDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private OrderComposDetailsActivity target;

  @UiThread
  public OrderComposDetailsActivity_ViewBinding(OrderComposDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderComposDetailsActivity_ViewBinding(OrderComposDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source; topView needs no type check because its
    // field is a plain View.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // The AsType variant also casts to the given class, naming the field in the error if the view
    // has another type.
    target.actionBarOrderComDetails = Utils.findRequiredViewAsType(source, R.id.actionBarOrderComDetails, "field 'actionBarOrderComDetails'", MyTopActionBar.class);
    target.tvOrderComDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderComDetailsTitle, "field 'tvOrderComDetailsTitle'", TextView.class);
    target.tvOrderComDetailsTag = Utils.findRequiredViewAsType(source, R.id.tvOrderComDetailsTag, "field 'tvOrderComDetailsTag'", TextView.class);
    target.tvOrderComDetailsTime = Utils.findRequiredViewAsType(source, R.id.tvOrderComDetailsTime, "field 'tvOrderComDetailsTime'", TextView.class);
    target.tvOrderComDetailsTitleReqTxt = Utils.findRequiredViewAsType(source, R.id.tvOrderComDetailsTitleReqTxt, "field 'tvOrderComDetailsTitleReqTxt'", TextView.class);
    target.imgOrderComDetailsTitleReqPic = Utils.findRequiredViewAsType(source, R.id.imgOrderComDetailsTitleReqPic, "field 'imgOrderComDetailsTitleReqPic'", ImageView.class);
    target.etOrderComDetails = Utils.findRequiredViewAsType(source, R.id.etOrderComDetails, "field 'etOrderComDetails'", TextView.class);
    target.gvOrderComDetails = Utils.findRequiredViewAsType(source, R.id.gvOrderComDetails, "field 'gvOrderComDetails'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderComposDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the check above and throws.
    this.target = null;

    // Nulling each field drops the activity's references to its views once unbound.
    target.topView = null;
    target.actionBarOrderComDetails = null;
    target.tvOrderComDetailsTitle = null;
    target.tvOrderComDetailsTag = null;
    target.tvOrderComDetailsTime = null;
    target.tvOrderComDetailsTitleReqTxt = null;
    target.imgOrderComDetailsTitleReqPic = null;
    target.etOrderComDetails = null;
    target.gvOrderComDetails = null;
  }
}
