/*
 * Fills each view field of SearchActivity by id from a root view and clears those fields again in
 * unbind. The lookups go through butterknife's Utils, whose required lookups throw when an id is
 * missing; findRequiredViewAsType also casts to the field's type. unbind nulls every field and may
 * run only once.
 */
package com.galdefen.pigai.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found;
    // the window must already hold the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // topView and includeEmpty are plain View fields, so they use findRequiredView with no type
    // check; the other fields are checked against their declared classes.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    target.tvSearchType = Utils.findRequiredViewAsType(source, R.id.tvSearchType, "field 'tvSearchType'", TextView.class);
    target.imgSearchType = Utils.findRequiredViewAsType(source, R.id.imgSearchType, "field 'imgSearchType'", ImageView.class);
    target.imgSearchBack = Utils.findRequiredViewAsType(source, R.id.imgSearchBack, "field 'imgSearchBack'", ImageView.class);
    target.llSearchType = Utils.findRequiredViewAsType(source, R.id.llSearchType, "field 'llSearchType'", LinearLayout.class);
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.lvSearchHistory = Utils.findRequiredViewAsType(source, R.id.lvSearchHistory, "field 'lvSearchHistory'", ListView.class);
    target.lvSearchResultList = Utils.findRequiredViewAsType(source, R.id.lvSearchResultList, "field 'lvSearchResultList'", ListView.class);
    target.llSearchHistory = Utils.findRequiredViewAsType(source, R.id.llSearchHistory, "field 'llSearchHistory'", LinearLayout.class);
    target.refreshAccountDetails = Utils.findRequiredViewAsType(source, R.id.refreshAccountDetails, "field 'refreshAccountDetails'", SmartRefreshLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
    target.includeEmpty = Utils.findRequiredView(source, R.id.includeEmpty, "field 'includeEmpty'");
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvSearchType = null;
    target.imgSearchType = null;
    target.imgSearchBack = null;
    target.llSearchType = null;
    target.etSearchContent = null;
    target.tvSearch = null;
    target.lvSearchHistory = null;
    target.lvSearchResultList = null;
    target.llSearchHistory = null;
    target.refreshAccountDetails = null;
    target.imgEmpty = null;
    target.includeEmpty = null;
  }
}
