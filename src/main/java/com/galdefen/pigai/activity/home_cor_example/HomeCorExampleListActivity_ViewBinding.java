/*
 * Connects HomeCorExampleListActivity's fields to the views of its list screen through
 * ButterKnife, and disconnects them on demand. Construction looks up each id under a root view,
 * checks its class, and stores the view in the activity's field. unbind nulls the same set of
 * fields. The only state shared between the two steps is the target field, and nulling it limits
 * each binder to one unbind. The bound views are the list, its refresh container, four filter
 * checkboxes each with a tab image and an arrow image, and the empty-state views.
 */
package com.galdefen.pigai.activity.home_cor_example;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeCorExampleListActivity_ViewBinding implements Unbinder {
  private HomeCorExampleListActivity target;

  /**
   * Looks the ids up in the window's decor view, which contains them only after the content view
   * has been set.
   */
  @UiThread
  public HomeCorExampleListActivity_ViewBinding(HomeCorExampleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view not of the requested class, makes the helper throw
   * IllegalStateException naming the field. This layout must therefore provide every id listed
   * below.
   */
  @UiThread
  public HomeCorExampleListActivity_ViewBinding(HomeCorExampleListActivity target, View source) {
    this.target = target;

    // topView and includeEmpty use the untyped lookup, so any view class is accepted for those ids
    // and their fields are plain View.
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // Requires the app's MyTopActionBar widget under this id.
    target.actionBarCorrectExampleList = Utils.findRequiredViewAsType(source, R.id.actionBarCorrectExampleList, "field 'actionBarCorrectExampleList'", MyTopActionBar.class);
    target.lvCorrectExampleList = Utils.findRequiredViewAsType(source, R.id.lvCorrectExampleList, "field 'lvCorrectExampleList'", ListView.class);
    target.rlCorrectExampleListFilterView = Utils.findRequiredViewAsType(source, R.id.rlCorrectExampleListFilterView, "field 'rlCorrectExampleListFilterView'", RelativeLayout.class);
    target.cbCorExampleFilterStudySection = Utils.findRequiredViewAsType(source, R.id.cbCorExampleFilterStudySection, "field 'cbCorExampleFilterStudySection'", CheckBox.class);
    target.imgCorExampleFilterStudySectionTab = Utils.findRequiredViewAsType(source, R.id.imgCorExampleFilterStudySectionTab, "field 'imgCorExampleFilterStudySectionTab'", ImageView.class);
    target.cbCorExampleFilterType = Utils.findRequiredViewAsType(source, R.id.cbCorExampleFilterType, "field 'cbCorExampleFilterType'", CheckBox.class);
    target.imgCorExampleFilterATypeTab = Utils.findRequiredViewAsType(source, R.id.imgCorExampleFilterATypeTab, "field 'imgCorExampleFilterATypeTab'", ImageView.class);
    target.cbCorExampleFilterSort = Utils.findRequiredViewAsType(source, R.id.cbCorExampleFilterSort, "field 'cbCorExampleFilterSort'", CheckBox.class);
    target.imgCorExampleFilterSortTab = Utils.findRequiredViewAsType(source, R.id.imgCorExampleFilterSortTab, "field 'imgCorExampleFilterSortTab'", ImageView.class);
    target.cbCorExampleFilter = Utils.findRequiredViewAsType(source, R.id.cbCorExampleFilter, "field 'cbCorExampleFilter'", CheckBox.class);
    target.imgCorExampleFilterTab = Utils.findRequiredViewAsType(source, R.id.imgCorExampleFilterTab, "field 'imgCorExampleFilterTab'", ImageView.class);
    target.rlCorrectExampleListFilterViewBlank = Utils.findRequiredViewAsType(source, R.id.rlCorrectExampleListFilterViewBlank, "field 'rlCorrectExampleListFilterViewBlank'", RelativeLayout.class);
    target.includeEmpty = Utils.findRequiredView(source, R.id.includeEmpty, "field 'includeEmpty'");
    // The view under this id must be a SmartRefreshLayout; any other layout type fails the check.
    target.refreshAccountDetails = Utils.findRequiredViewAsType(source, R.id.refreshAccountDetails, "field 'refreshAccountDetails'", SmartRefreshLayout.class);
    target.imgCorExampleFilterStudySectionArr = Utils.findRequiredViewAsType(source, R.id.imgCorExampleFilterStudySectionArr, "field 'imgCorExampleFilterStudySectionArr'", ImageView.class);
    target.imgCorExampleFilterTypeArr = Utils.findRequiredViewAsType(source, R.id.imgCorExampleFilterTypeArr, "field 'imgCorExampleFilterTypeArr'", ImageView.class);
    target.imgCorExampleFilterSortArr = Utils.findRequiredViewAsType(source, R.id.imgCorExampleFilterSortArr, "field 'imgCorExampleFilterSortArr'", ImageView.class);
    target.imgCorExampleFilterArr = Utils.findRequiredViewAsType(source, R.id.imgCorExampleFilterArr, "field 'imgCorExampleFilterArr'", ImageView.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the target, clears the binder's own reference, then empties the activity's fields. A
    // repeat call finds null and throws IllegalStateException.
    HomeCorExampleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor one for one. A field bound above but not nulled here would keep its
    // view reachable from the activity after unbind.
    target.topView = null;
    target.actionBarCorrectExampleList = null;
    target.lvCorrectExampleList = null;
    target.rlCorrectExampleListFilterView = null;
    target.cbCorExampleFilterStudySection = null;
    target.imgCorExampleFilterStudySectionTab = null;
    target.cbCorExampleFilterType = null;
    target.imgCorExampleFilterATypeTab = null;
    target.cbCorExampleFilterSort = null;
    target.imgCorExampleFilterSortTab = null;
    target.cbCorExampleFilter = null;
    target.imgCorExampleFilterTab = null;
    target.rlCorrectExampleListFilterViewBlank = null;
    target.includeEmpty = null;
    target.refreshAccountDetails = null;
    target.imgCorExampleFilterStudySectionArr = null;
    target.imgCorExampleFilterTypeArr = null;
    target.imgCorExampleFilterSortArr = null;
    target.imgCorExampleFilterArr = null;
    target.imgEmpty = null;
  }
}
