/*
 * Shows a paged list of correction examples with four filter tabs, and opens a detail screen for a
 * tapped entry. On start it asks for the first page with no filter and fetches the child values of
 * the four parent filters whose labels are held in AppVariables; that reply fills the option
 * lists. Checking a tab's checkbox inflates that tab's option panel into
 * rlCorrectExampleListFilterView. Each choice writes ids into the tab's FilterModel in
 * filterResultList, then reloads page one with the whole list sent as JSON. Pull-to-refresh and
 * load-more both go through initExampleListData, which keeps pagerNum in step with what the
 * adapter holds.
 */
package com.galdefen.pigai.activity.home_cor_example;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.FilterParentLvListAdapter;
import com.galdefen.pigai.adapter.FilterSonLvListAdapter;
import com.galdefen.pigai.adapter.HomeCorrectExampleListAdapter;
import com.galdefen.pigai.callback.AppFilterChildValueCallback;
import com.galdefen.pigai.callback.ExampleInfoCallback;
import com.galdefen.pigai.callback.HomeExampleListCallback;
import com.galdefen.pigai.callback.OrderInfoCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.FilterChildValueVo;
import com.galdefen.pigai.entity.FilterModel;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.galdefen.pigai.entity.HomeExampleListVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.LabelsView;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 批改范例
 */
public class HomeCorExampleListActivity extends PiGaiBaseActivity {

    /**
     * Views injected by ButterKnife from activity_correct_example_list, which getContentViewById
     * supplies; the four tab checkboxes, tab images and arrow images are gathered into
     * index-aligned lists in initGui.
     */
    @BindView(R.id.actionBarCorrectExampleList)
    MyTopActionBar actionBarCorrectExampleList;
    @BindView(R.id.lvCorrectExampleList)
    ListView lvCorrectExampleList;
    @BindView(R.id.refreshAccountDetails)
    SmartRefreshLayout refreshAccountDetails;
    @BindView(R.id.cbCorExampleFilterStudySection)
    CheckBox cbCorExampleFilterStudySection;
    @BindView(R.id.cbCorExampleFilterType)
    CheckBox cbCorExampleFilterType;
    @BindView(R.id.cbCorExampleFilterSort)
    CheckBox cbCorExampleFilterSort;
    @BindView(R.id.rlCorrectExampleListFilterView)
    RelativeLayout rlCorrectExampleListFilterView;
    @BindView(R.id.imgCorExampleFilterStudySectionTab)
    ImageView imgCorExampleFilterStudySectionTab;
    @BindView(R.id.imgCorExampleFilterATypeTab)
    ImageView imgCorExampleFilterATypeTab;
    @BindView(R.id.imgCorExampleFilterSortTab)
    ImageView imgCorExampleFilterSortTab;
    @BindView(R.id.imgCorExampleFilterStudySectionArr)
    ImageView imgCorExampleFilterStudySectionArr;
    @BindView(R.id.imgCorExampleFilterTypeArr)
    ImageView imgCorExampleFilterTypeArr;
    @BindView(R.id.imgCorExampleFilterSortArr)
    ImageView imgCorExampleFilterSortArr;
    @BindView(R.id.rlCorrectExampleListFilterViewBlank)
    RelativeLayout rlCorrectExampleListFilterViewBlank;
    @BindView(R.id.cbCorExampleFilter)
    CheckBox cbCorExampleFilter;
    @BindView(R.id.imgCorExampleFilterTab)
    ImageView imgCorExampleFilterTab;
    @BindView(R.id.imgCorExampleFilterArr)
    ImageView imgCorExampleFilterArr;
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.includeEmpty)
    View includeEmpty;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;

    /**
     * Backs lvCorrectExampleList. It is replaced wholesale on refresh or on the first load, and
     * appended to on load-more.
     */
    private HomeCorrectExampleListAdapter homeCorrectExampleListAdapter;
    // 所有筛选图标
    private List<ImageView> imageViewList = new ArrayList<>();
    // 所有筛选小箭头
    private List<ImageView> imageViewArrList = new ArrayList<>();
    /**
     * Tab checkboxes in the same order as imageViewList and imageViewArrList: 0 "学段", 1 "类别", 2
     * "范例排序", 3 "筛选". That index is also the position passed to initFilterView and the index into
     * filterResultList.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();
    /**
     * One FilterModel per tab, at the same index as checkBoxList, holding the parent, son and
     * grandson ids chosen on that tab. The whole list is serialized as filter_id_list on every
     * filtered request.
     */
    private List<FilterModel> filterResultList;

    /**
     * Index of the tab whose panel is open. hiddenFilterArea uses it to reset that tab's visuals,
     * then sets it back to 0.
     */
    private int chooseFilterPosition = 0;
    /**
     * One-based page requested next. Load-more bumps it before the request and rolls it back if
     * the request fails.
     */
    private int pagerNum = 1;
    private int pagerSize = 10;
    /**
     * Chosen rows, or -1 for none, used to restore the selection when a tab's panel is rebuilt.
     * sectionPos and typePos index lists whose entry 0 is the shared "全部" item, so a real choice
     * is always 1 or more; gradePos and typeSonPos index that parent's filter_child list.
     */
    private int sectionPos = -1;
    private int gradePos = -1;
    private int typePos = -1;
    private int typeSonPos = -1;

    // 筛选父ID
    private String sectionFatherId = "";
    /**
     * Ids of the "类别", "范例排序" and "筛选" parent filters, taken from AppVariables in initFilterData.
     * They stay empty if no parent filter carries that label.
     */
    private String genreFatherId = "";
    private String sortFatherId = "";
    private String filterFatherId = "";

    /**
     * Option lists built by setFilterData from the child-value reply. They are null until that
     * reply arrives, and initFilterView reads them each time a panel opens.
     */
    private ArrayList<FilterChildValueVo.FilterChildValueData1> sectionList, composTypeList, sortList, filterList;
    /**
     * Every grade under every section, gathered in one flat list by setFilterData.
     */
    private List<FilterChildValueVo.FilterChildValueData2> gradeAllList;
    /**
     * Chosen row on the sort tab, which has no "全部" entry, so 0 is the first real sort option; -1
     * means none.
     */
    private int sortPos = -1;
    /**
     * Chosen row on the "筛选" tab; 0 is its "全部" entry and -1 means none.
     */
    private int filterPos = -1;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_correct_example_list;
    }

    @Override
    protected void initGui() {
        // Sizes the spacer view to the status bar height so the action bar sits below it. The cast
        // requires topView's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);
        actionBarCorrectExampleList.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The left action-bar button only closes this screen.
                finish();
            }
        }, "批改范例", 3, null);

        // The three lists are filled in the same order so a single index addresses a tab's
        // highlight image, arrow and checkbox together.
        imageViewList.add(imgCorExampleFilterStudySectionTab);
        imageViewList.add(imgCorExampleFilterATypeTab);
        imageViewList.add(imgCorExampleFilterSortTab);
        imageViewList.add(imgCorExampleFilterTab);

        imageViewArrList.add(imgCorExampleFilterStudySectionArr);
        imageViewArrList.add(imgCorExampleFilterTypeArr);
        imageViewArrList.add(imgCorExampleFilterSortArr);
        imageViewArrList.add(imgCorExampleFilterArr);

        checkBoxList.add(cbCorExampleFilterStudySection);
        checkBoxList.add(cbCorExampleFilterType);
        checkBoxList.add(cbCorExampleFilterSort);
        checkBoxList.add(cbCorExampleFilter);
    }

    @Override
    protected void initData() {
        // Exactly four models are created, one per tab, so filterResultList.get(position) is valid
        // for every position initFilterView handles.
        filterResultList = new ArrayList<>();
        for (int i = 0; i < 4; i++)
            filterResultList.add(new FilterModel());

        homeCorrectExampleListAdapter = new HomeCorrectExampleListAdapter(rActivity, R.layout.layout_home_example_list_item);
        lvCorrectExampleList.setAdapter(homeCorrectExampleListAdapter);

        // Both requests are deferred until topView has been attached and laid out, since
        // initExampleListData1 anchors the loading indicator on it.
        topView.post(new Runnable() {
            @Override
            public void run() {
                // The first page is loaded without filter_id_list, and the filter option lists are
                // loaded in parallel.
                initExampleListData1();
                initFilterData();
            }
        });
    }

    @Override
    protected void initEvent() {
        for (int i = 0; i < checkBoxList.size(); i++) {
            CheckBox cb = checkBoxList.get(i);
            final int position = i;
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only a touch-driven change is handled. The setChecked calls in this loop, in
                    // hiddenFilterArea and in onResume also fire this listener, but the box is not
                    // pressed then, so they change no state and open no panel.
                    if (cb.isPressed()) {
                        // Checking a tab highlights it, points its arrow the other way, clears
                        // every other tab's highlight and checkbox, and then builds this tab's
                        // panel.
                        if (b) {
                            for (int j = 0; j < imageViewList.size(); j++) {
                                if (position == j) {
                                    chooseFilterPosition = position;

                                    imageViewList.get(j).setVisibility(View.VISIBLE);
                                    imageViewArrList.get(j).setImageResource(R.mipmap.ic_triangle_0);
                                } else {
                                    imageViewList.get(j).setVisibility(View.GONE);
                                    imageViewArrList.get(j).setImageResource(R.mipmap.ic_triangle_1);
                                    checkBoxList.get(j).setChecked(!b);
                                }
                            }
                            initFilterView(position);
                        } else {
                            imageViewList.get(position).setVisibility(View.GONE);
                            imageViewArrList.get(position).setImageResource(R.mipmap.ic_triangle_1);
                            rlCorrectExampleListFilterView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        // A tap on the blank area outside the options closes the open panel.
        rlCorrectExampleListFilterViewBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hiddenFilterArea();
            }
        });

        homeCorrectExampleListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Routes on example_type: "0" loads the example record by type_id, while "1" and
                // "2" treat type_id as an order number; any other value does nothing.
                if (childView.getId() == R.id.llHomeExampleListItem) {
                    HomeExampleListVo.HomeExampleListData itemList = homeCorrectExampleListAdapter.getItem(position);
                    switch (itemList.getExample_type()) {
                        case "0":// 范例
                            getExampleInfo(itemList.getType_id(), itemList.getExample_type());
                            break;
                        case "1":
                        case "2":
                            getOrderInfo(itemList.getType_id(), itemList.getExample_type());
                            break;
                    }
                }
            }
        });

        RefreshNormalHeader refreshHeader = new RefreshNormalHeader(rActivity);
        refreshHeader.setProgressResource(R.drawable.ic_refresh);
        refreshHeader.setDrawableArrowSize(15);
        refreshHeader.setDrawableProgressSize(27);
        refreshHeader.setDrawableMarginRight(10);
        refreshAccountDetails.setRefreshHeader(refreshHeader);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(rActivity));
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets to page one and replaces the list, keeping the current filters.
                initExampleListData(true);
            }
        });
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request; initExampleListData lowers it
                // again if the request fails, so the next attempt asks for the same page.
                pagerNum++;
                initExampleListData(false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 取消所有筛选项的选中状态
        for (int i = 0; i < checkBoxList.size(); i++) {
            checkBoxList.get(i).setChecked(false);
        }
    }

    /**
     * 初始化示例列表请求数据
     *
     * @param isRefresh
     */
    private void initExampleListData(final boolean isRefresh) {
        // A refresh always asks for page one. A load-more sends whatever pagerNum already is.
        if (isRefresh)
            pagerNum = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("page_no", String.valueOf(pagerNum));
        map.put("page_size", String.valueOf(pagerSize));
        // Sends all four FilterModel entries, including tabs the user never touched, as one JSON
        // array.
        map.put("filter_id_list", new Gson().toJson(filterResultList));
        map.put("is_home_page_open", "");
        OkHttpUtils.post()
                .url(ServerUrl.HOME_HOME_EXAMPLE_LIST)
                .params(map)
                .build()
                .execute(new HomeExampleListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error the refresh or load-more is finished as failed, and
                        // for load-more the page number is rolled back. For example, a failing
                        // request for page 3 leaves pagerNum at 2.
                        Log.e("HOME_HOME_EXAMPLE_LIST", e.toString());
                        if (isRefresh)
                            refreshAccountDetails.finishRefresh(false);
                        else {
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(HomeExampleListVo response, int i) {
                        Log.e("HOME_HOME_EXAMPLE_LIST", response.toString());
                        // Flag "1" means success and the data goes to the adapter. Any other flag
                        // ends the pull as failed and, for load-more, rolls back pagerNum as in
                        // onError.
                        if (response.getFlag().equals("1"))
                            initDataToAdapter(response, isRefresh);
                        else if (isRefresh)
                            refreshAccountDetails.finishRefresh(false);
                        else {
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                        // Only flag "0" shows the server message. Other failure flags end
                        // silently.
                        if (response.getFlag().equals("0"))
                            ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 初始化示例列表请求数据
     */
    private void initExampleListData1() {
        // The initial unfiltered load shows a blocking loading indicator instead of the
        // pull-to-refresh header. The indicator is dismissed on both error and response.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        HashMap<String, String> map = new HashMap<>();
        map.put("page_no", String.valueOf(pagerNum));
        map.put("page_size", String.valueOf(pagerSize));
        map.put("is_home_page_open", "");
        OkHttpUtils.post()
                .url(ServerUrl.HOME_HOME_EXAMPLE_LIST)
                .params(map)
                .build()
                .execute(new HomeExampleListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("HomeExampleListCallback", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(HomeExampleListVo response, int i) {
                        Log.e("HOME_HOME_EXAMPLE_LIST", response.toString());
                        if (response.getFlag().equals("1")) {
                            // An empty first page shows the includeEmpty placeholder; any data
                            // hides it.
                            if (response.getData().size() == 0)
                                includeEmpty.setVisibility(View.VISIBLE);
                            else
                                includeEmpty.setVisibility(View.GONE);
                            homeCorrectExampleListAdapter.setData(response.getData());
                        }
                        // As with the refresh path, only flag "0" surfaces the server message.
                        if (response.getFlag().equals("0"))
                            ToastUtil.showShort(rActivity, response.getMsg());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
    }

    /**
     * 设置数据到Adapter
     *
     * @param response
     * @param isRefresh
     */
    private void initDataToAdapter(HomeExampleListVo response, boolean isRefresh) {
        // Only a refresh re-evaluates the empty placeholder. A load-more returning no rows leaves
        // both the placeholder and the existing rows unchanged.
        if (isRefresh) {
            if (response.getData().size() == 0)
                includeEmpty.setVisibility(View.VISIBLE);
            else
                includeEmpty.setVisibility(View.GONE);
            refreshAccountDetails.finishRefresh(true);
            // The adapter is cleared before setData so a refresh replaces rows instead of adding
            // to them.
            homeCorrectExampleListAdapter.clear();
            homeCorrectExampleListAdapter.setData(response.getData());
        } else {
            refreshAccountDetails.finishLoadMore(true);
            // Load-more appends the new page after the rows already shown.
            homeCorrectExampleListAdapter.addMoreData(response.getData());
        }
    }

    /**
     * 初始化筛选数据
     */
    private void initFilterData() {
        // Matches the parent filters from AppVariables by label, remembers each id in its field,
        // and collects the ids in label order as they appear. That array is sent as filter_id as
        // JSON. AppVariables must already hold the parent filter data and user info when this
        // runs.
        List<String> list = new ArrayList<>();
        for (FilterParentValueVo.FilterParentValueData data : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
            if (data.getLabel().equals("学段")) {
                sectionFatherId = data.getFilter_id();
                list.add(data.getFilter_id());
            } else if (data.getLabel().equals("类别")) {
                genreFatherId = data.getFilter_id();
                list.add(data.getFilter_id());
            } else if (data.getLabel().equals("范例排序")) {
                sortFatherId = data.getFilter_id();
                list.add(data.getFilter_id());
            } else if (data.getLabel().equals("筛选")) {
                filterFatherId = data.getFilter_id();
                list.add(data.getFilter_id());
            }
        }

        OkHttpUtils.post()
                .url(ServerUrl.APP_FILTER_CHILD_VALUE)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("filter_id", new Gson().toJson(list))
                .build()
                .execute(new AppFilterChildValueCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("APP_FILTER_CHILD_VALUE", e.toString());
                    }

                    @Override
                    public void onResponse(FilterChildValueVo response, int i) {
                        // The lists are filled even when the flag is not "1", as long as the
                        // response object arrived.
                        setFilterData(response);
                        Log.e("APP_FILTER_CHILD_VALUE", response.toString());
                        if (response.getFlag().equals("0"))
                            ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 处理筛选数据
     *
     * @param response
     */
    private void setFilterData(FilterChildValueVo response) {
        // 处理筛选数据
        sectionList = new ArrayList<>();
        // A single "全部" item with only a name is placed first in the section, category and "筛选"
        // lists. The sort list gets none.
        FilterChildValueVo.FilterChildValueData1 sectionAll = new FilterChildValueVo.FilterChildValueData1();
        sectionAll.setFilter_name("全部");
        sectionList.add(sectionAll);
        gradeAllList = new ArrayList<>();

        composTypeList = new ArrayList<>();
        composTypeList.add(sectionAll);
        sortList = new ArrayList<>();
        filterList = new ArrayList<>();
        filterList.add(sectionAll);
        // Each top-level entry in the reply is sorted into a list by its filter_name. Entries with
        // any other name are ignored.
        for (FilterChildValueVo.FilterChildValueData data : response.getData()) {
            if (data.getFilter_name().equals("学段")) {
                for (FilterChildValueVo.FilterChildValueData1 data1 : data.getFilter_child()) {
                    sectionList.add(data1);
                    // Grades of each section go into gradeAllList. The per-section grade list
                    // shown in the panel is read later directly from that section's filter_child.
                    for (FilterChildValueVo.FilterChildValueData2 data2 : data1.getFilter_child()) {
                        gradeAllList.add(data2);
                    }
                }
            } else if (data.getFilter_name().equals("类别")) {
                for (FilterChildValueVo.FilterChildValueData1 data1 : data.getFilter_child()) {
                    composTypeList.add(data1);
                }
            } else if (data.getFilter_name().equals("范例排序")) {
                for (FilterChildValueVo.FilterChildValueData1 data1 : data.getFilter_child()) {
                    sortList.add(data1);
                }
            } else if (data.getFilter_name().equals("筛选")) {
                for (FilterChildValueVo.FilterChildValueData1 data1 : data.getFilter_child()) {
                    filterList.add(data1);
                }
            }
        }
    }

    /**
     * 添加筛选二级列表
     *
     * @param position
     */
    private void initFilterView(int position) {
        LayoutInflater inflater = LayoutInflater.from(rActivity);
        // filterView stays null only for a position outside 0..3, in which case nothing is added
        // or shown.
        View filterView = null;
        switch (position) {
            case 0:// 学段
                // Opening the tab writes the matching parent id into this tab's FilterModel. The
                // list is not reloaded until an option is actually chosen.
                for (FilterParentValueVo.FilterParentValueData data : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
                    if (data.getLabel().equals("学段"))
                        filterResultList.get(position).setParent_id(data.getFilter_id());
                }
                filterView = inflater.inflate(R.layout.layout_correct_exa_list_filter_study_section, null);
                final ListView lvCorExaListFilterStudySecParent = filterView.findViewById(R.id.lvCorExaListFilterStudySecParent);
                final ListView lvCorExaListFilterStudySec = filterView.findViewById(R.id.lvCorExaListFilterStudySec);
                final FilterSonLvListAdapter sonLvListAdapter = new FilterSonLvListAdapter(rActivity, R.layout.layout_correct_exa_list_filter_study_section_item);
                final FilterParentLvListAdapter parentLvListAdapter = new FilterParentLvListAdapter(rActivity, R.layout.layout_correct_exa_list_filter_study_section_parent_item);
                parentLvListAdapter.setData(sectionList);
                // Restores a previous choice. For example, with sectionPos 2 and gradePos 1, the
                // third parent row is marked and its grades are listed with the second one marked.
                // With sectionPos -1 the grade list has no data.
                if (sectionPos != -1) {
                    parentLvListAdapter.setChoosePosition(sectionPos);
                    sonLvListAdapter.setData(parentLvListAdapter.getItem(sectionPos).getFilter_child());
                    if (gradePos != -1)
                        sonLvListAdapter.setChoosePosition(gradePos);
                }
                lvCorExaListFilterStudySec.setAdapter(sonLvListAdapter);
                lvCorExaListFilterStudySecParent.setAdapter(parentLvListAdapter);
                parentLvListAdapter.notifyDataSetChanged();
                sonLvListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int po) {
                        // Choosing a grade stores it as grandson_id under the section already held
                        // in son_id, reloads page one and closes the panel.
                        if (childView.getId() == R.id.llFilterItem) {
                            gradePos = po;
                            cbCorExampleFilterStudySection.setText(sonLvListAdapter.getItem(po).getFilter_name());
                            filterResultList.get(position).setGrandson_id(sonLvListAdapter.getItem(po).getFilter_id());
                            sonLvListAdapter.setChoosePosition(po);
                            sonLvListAdapter.notifyDataSetChanged();
                            initExampleListData(true);
                            hiddenFilterArea();
                        }
                    }
                });
                parentLvListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int po) {
                        // A section row click reloads page one but leaves the panel open so a
                        // grade can be picked next.
                        if (childView.getId() == R.id.llFilterStudySectionParent) {
                            parentLvListAdapter.setChoosePosition(po);
                            parentLvListAdapter.notifyDataSetChanged();

                            switch (parentLvListAdapter.getItem(po).getFilter_name()) {
                                // "全部" clears all three ids for this tab and both saved positions.
                                // The grade list is made INVISIBLE, so it keeps its space in the
                                // layout.
                                case "全部":
                                    sectionPos = -1;
                                    gradePos = -1;
                                    cbCorExampleFilterStudySection.setText("学段");
                                    lvCorExaListFilterStudySec.setVisibility(View.INVISIBLE);

                                    filterResultList.get(position).setParent_id("");
                                    filterResultList.get(position).setSon_id("");
                                    filterResultList.get(position).setGrandson_id("");

                                    initExampleListData(true);
                                    break;
                                default:
                                    // A real section becomes son_id under sectionFatherId. Any
                                    // previous grade is dropped and its grades are shown.
                                    filterResultList.get(position).setParent_id(sectionFatherId);
                                    sectionPos = po;
                                    gradePos = -1;
                                    cbCorExampleFilterStudySection.setText(parentLvListAdapter.getItem(po).getFilter_name());
                                    filterResultList.get(position).setSon_id(parentLvListAdapter.getItem(po).getFilter_id());
                                    filterResultList.get(position).setGrandson_id("");

                                    lvCorExaListFilterStudySec.setVisibility(View.VISIBLE);
                                    sonLvListAdapter.setData(parentLvListAdapter.getItem(po).getFilter_child());

                                    initExampleListData(true);
                                    break;
                            }
                            // After either branch no grade is marked, matching gradePos being -1
                            // or the grade list being refilled.
                            sonLvListAdapter.setChoosePosition(-1);
                            sonLvListAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 1:// 类别
                for (FilterParentValueVo.FilterParentValueData data : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
                    if (data.getLabel().equals("类别"))
                        filterResultList.get(position).setParent_id(data.getFilter_id());
                }
                filterView = inflater.inflate(R.layout.layout_correct_exa_list_filter_type, null);
                final ListView lvItemCorExaListFilterType = filterView.findViewById(R.id.lvCorExaListFilterTypeParent);
                final LabelsView labelsCorExaListFilterType = filterView.findViewById(R.id.labelsCorExaListFilterType);
                final FilterParentLvListAdapter lvTypeParentLvListAdapter = new FilterParentLvListAdapter(rActivity, R.layout.layout_correct_exa_list_filter_study_section_parent_item);
                lvTypeParentLvListAdapter.setData(composTypeList);
                // Rebuilds the third-level labels of the saved category and reselects typeSonPos
                // if one was chosen. The label listener is only attached in this branch or after a
                // category row is clicked.
                if (typePos != -1) {
                    lvTypeParentLvListAdapter.setChoosePosition(typePos);
                    ArrayList<String> strings = new ArrayList<>();
                    for (FilterChildValueVo.FilterChildValueData2 childValueData2 : lvTypeParentLvListAdapter.getItem(typePos).getFilter_child())
                        strings.add(childValueData2.getFilter_name());
                    labelsCorExaListFilterType.setLabels(strings);
                    labelsCorExaListFilterType.clearAllSelect();
                    if (typeSonPos != -1) {
                        List<Integer> integers = new ArrayList<>();
                        integers.add(typeSonPos);
                        labelsCorExaListFilterType.setSelects(integers);
                    }
                    labelsCorExaListFilterType.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                        @Override
                        public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int labelPos) {
                            // Only a selection, not a deselection, applies the label. It becomes
                            // grandson_id under the category in son_id, then the list reloads and
                            // the panel closes.
                            if (isSelect) {
                                filterResultList.get(position).setParent_id(genreFatherId);
                                typeSonPos = labelPos;
                                // The label is looked up through typePos, which still points at
                                // the restored category row when this listener was attached during
                                // restore.
                                cbCorExampleFilterType.setText(lvTypeParentLvListAdapter.getItem(typePos).getFilter_child().get(labelPos).getFilter_name());
                                filterResultList.get(position).setGrandson_id(lvTypeParentLvListAdapter.getItem(typePos).getFilter_child().get(labelPos).getFilter_id());
                                initExampleListData(true);
                                hiddenFilterArea();
                            }
                        }
                    });
                }
                lvItemCorExaListFilterType.setAdapter(lvTypeParentLvListAdapter);
                lvTypeParentLvListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int po) {
                        // A category row click reloads page one but keeps the panel open so a
                        // label can be chosen.
                        if (childView.getId() == R.id.llFilterStudySectionParent) {
                            lvTypeParentLvListAdapter.setChoosePosition(po);
                            lvTypeParentLvListAdapter.notifyDataSetChanged();

                            switch (lvTypeParentLvListAdapter.getItem(po).getFilter_name()) {
                                // "全部" clears this tab's ids and saved positions and hides the
                                // labels while keeping their space.
                                case "全部":
                                    typePos = -1;
                                    typeSonPos = -1;
                                    cbCorExampleFilterType.setText("类别");
                                    filterResultList.get(position).setParent_id("");
                                    filterResultList.get(position).setSon_id("");
                                    filterResultList.get(position).setGrandson_id("");
                                    labelsCorExaListFilterType.setVisibility(View.INVISIBLE);
                                    initExampleListData(true);
                                    break;
                                default:
                                    // A real category stores its id as son_id, drops any label
                                    // choice, and rebuilds the labels from that category's
                                    // children with nothing selected.
                                    typePos = po;
                                    typeSonPos = -1;
                                    cbCorExampleFilterType.setText(lvTypeParentLvListAdapter.getItem(po).getFilter_name());
                                    filterResultList.get(position).setSon_id(lvTypeParentLvListAdapter.getItem(po).getFilter_id());
                                    filterResultList.get(position).setGrandson_id("");

                                    labelsCorExaListFilterType.setVisibility(View.VISIBLE);
                                    ArrayList<String> strings = new ArrayList<>();
                                    for (FilterChildValueVo.FilterChildValueData2 childValueData2 : lvTypeParentLvListAdapter.getItem(po).getFilter_child())
                                        strings.add(childValueData2.getFilter_name());
                                    labelsCorExaListFilterType.setLabels(strings);
                                    labelsCorExaListFilterType.clearAllSelect();
                                    labelsCorExaListFilterType.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                                        @Override
                                        public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int labelPos) {
                                            if (isSelect) {
                                                filterResultList.get(position).setParent_id(genreFatherId);
                                                typeSonPos = labelPos;
                                                // Uses po captured from this row click, so the label
                                                // is resolved against the category that built these
                                                // labels.
                                                cbCorExampleFilterType.setText(lvTypeParentLvListAdapter.getItem(po).getFilter_child().get(labelPos).getFilter_name());
                                                filterResultList.get(position).setGrandson_id(lvTypeParentLvListAdapter.getItem(po).getFilter_child().get(labelPos).getFilter_id());
                                                initExampleListData(true);
                                                hiddenFilterArea();
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    }
                });
                break;
            case 2:// 范例排序
                // The sort tab has no "全部" entry and no second level. Every row click sets parent
                // and son ids.
                for (FilterParentValueVo.FilterParentValueData data : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
                    if (data.getLabel().equals("范例排序"))
                        filterResultList.get(position).setParent_id(data.getFilter_id());
                }
                filterView = inflater.inflate(R.layout.layout_correct_exa_list_filter_sort, null);
                ListView lvItemCorExaListFilterSort = filterView.findViewById(R.id.lvCorExaListFilterSortParent);
                final FilterParentLvListAdapter lvSortParentLvListAdapter = new FilterParentLvListAdapter(rActivity, R.layout.layout_correct_exa_list_filter_parent_item1);
                lvSortParentLvListAdapter.setData(sortList);
                if (sortPos != -1)
                    lvSortParentLvListAdapter.setChoosePosition(sortPos);
                lvItemCorExaListFilterSort.setAdapter(lvSortParentLvListAdapter);
                lvSortParentLvListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int po) {
                        // Any sort row applies immediately: its id becomes son_id under
                        // sortFatherId, then the list reloads and the panel closes.
                        if (childView.getId() == R.id.llFilterStudySectionParent) {
                            filterResultList.get(position).setParent_id(sortFatherId);
                            sortPos = po;
                            cbCorExampleFilterSort.setText(lvSortParentLvListAdapter.getItem(po).getFilter_name());
                            filterResultList.get(position).setSon_id(lvSortParentLvListAdapter.getItem(po).getFilter_id());
                            lvSortParentLvListAdapter.setChoosePosition(po);
                            lvSortParentLvListAdapter.notifyDataSetChanged();
                            initExampleListData(true);
                            hiddenFilterArea();
                        }
                    }
                });
                break;
            case 3:// 筛选
                for (FilterParentValueVo.FilterParentValueData data : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
                    if (data.getLabel().equals("筛选"))
                        filterResultList.get(position).setParent_id(data.getFilter_id());
                }
                // The "筛选" tab is a single-level list whose first row is "全部".
                filterView = inflater.inflate(R.layout.layout_correct_exa_list_filter, null);
                final ListView lvItemCorExaListFilter = filterView.findViewById(R.id.lvCorExaListFilterParent);
                final FilterParentLvListAdapter filterParentLvListAdapter = new FilterParentLvListAdapter(rActivity, R.layout.layout_correct_exa_list_filter_parent_item1);
                filterParentLvListAdapter.setData(filterList);
                if (filterPos != -1)
                    filterParentLvListAdapter.setChoosePosition(filterPos);
                lvItemCorExaListFilter.setAdapter(filterParentLvListAdapter);
                filterParentLvListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int po) {
                        if (childView.getId() == R.id.llFilterStudySectionParent) {
                            filterParentLvListAdapter.setChoosePosition(po);
                            filterParentLvListAdapter.notifyDataSetChanged();

                            // "全部" clears all ids for this tab, while other rows set son_id under
                            // filterFatherId. Both paths then reload page one and close the panel.
                            switch (filterParentLvListAdapter.getItem(po).getFilter_name()) {
                                case "全部":
                                    filterPos = -1;
                                    cbCorExampleFilter.setText("筛选");
                                    filterResultList.get(position).setParent_id("");
                                    filterResultList.get(position).setSon_id("");
                                    filterResultList.get(position).setGrandson_id("");
                                    break;
                                default:
                                    filterResultList.get(position).setParent_id(filterFatherId);
                                    filterPos = po;
                                    cbCorExampleFilter.setText(filterParentLvListAdapter.getItem(po).getFilter_name());
                                    filterResultList.get(position).setSon_id(filterParentLvListAdapter.getItem(po).getFilter_id());
                                    break;
                            }
                            initExampleListData(true);
                            hiddenFilterArea();
                        }
                    }
                });
                break;
        }
        // 替换之前添加的筛选视图
        if (rlCorrectExampleListFilterView.getChildCount() > 0)
            rlCorrectExampleListFilterView.removeView(rlCorrectExampleListFilterView.getChildAt(1));
        // The new panel replaces the view at index 1 of the container, which is then made visible.
        // An existing child at index 0 is left in place.
        if (filterView != null) {
            rlCorrectExampleListFilterView.addView(filterView);
            rlCorrectExampleListFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转到范例详情
     */
    private void getExampleInfo(String exampleNo, final String exampleType) {
        // Fetches the example record by example_no for the current user. On flag "1" it opens the
        // detail screen with the record, the example type and the number.
        HashMap<String, String> map = new HashMap<>();
        map.put("example_no", exampleNo);
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.QUERY_EXAMPLE_ORDER)
                .params(map)
                .build()
                .execute(new ExampleInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("ExampleInfoCallback", e.toString());
                    }

                    @Override
                    public void onResponse(ExampleInfoVo response, int i) {
                        Log.e("QUERY_EXAMPLE_ORDER", response.toString());
                        if (response.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, HomeCorExampleDetailsActivity.class);
                            intent.putExtra("info", response.getData());
                            intent.putExtra("exampleType", exampleType);
                            intent.putExtra("exampleId", exampleNo);
                            startActivity(intent);
                        }
                        if (response.getFlag().equals("0"))
                            ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 跳转到范例详情
     */
    private void getOrderInfo(String orderNo, final String exampleType) {
        // Same flow as getExampleInfo, but queries the order endpoint by order_no. Both paths pass
        // the same three extras, so the detail screen receives info, exampleType and exampleId
        // either way.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_no", orderNo);
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.ORDER_INFO)
                .params(map)
                .build()
                .execute(new OrderInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("ORDER_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(OrderInfoVo response, int i) {
                        Log.e("ORDER_INFO", response.toString());
                        if (response.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, HomeCorExampleDetailsActivity.class);
                            intent.putExtra("info", response.getData());
                            intent.putExtra("exampleType", exampleType);
                            intent.putExtra("exampleId", orderNo);
                            startActivity(intent);
                        }
                        if (response.getFlag().equals("0"))
                            ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 筛选弹窗
     */
    private void initSharePop() {
        // Builds a focusable full-width popup from layout_cor_exa_list_filter_pop_view. It gets a
        // transparent background, outside touches disabled and the filterAnim animation, and its
        // dismiss listener does nothing.
        View view = View.inflate(this, R.layout.layout_cor_exa_list_filter_pop_view, null);
        final PopupWindow mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(R.style.filterAnim);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 隐藏筛选界面
     */
    private void hiddenFilterArea() {
        // Does nothing when the panel is already hidden. Otherwise it resets the open tab's
        // highlight, arrow and checkbox, hides the panel and sets chooseFilterPosition back to 0.
        if (rlCorrectExampleListFilterView.isShown()) {
            imageViewList.get(chooseFilterPosition).setVisibility(View.GONE);
            imageViewArrList.get(chooseFilterPosition).setImageResource(R.mipmap.ic_triangle_1);
            // Because this is not a touch, the checkbox listener ignores the change, so the panel
            // is hidden only by the next line.
            checkBoxList.get(chooseFilterPosition).setChecked(false);
            rlCorrectExampleListFilterView.setVisibility(View.GONE);
            chooseFilterPosition = 0;
        }
    }
}
