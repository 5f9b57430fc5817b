/*
 * Shows a paged list of correction examples that can be narrowed through four filter tabs (study
 * section, category, sort, filter), and opens a detail screen for a tapped item. initData defers
 * two requests: a first unfiltered page load, and a request for the filter options, whose response
 * fills the per-tab option lists. When the user checks a tab's checkbox, initFilterView binds that
 * tab's list into the filter panel. Each selection writes ids into the matching FilterModel in
 * filterResultList and remembers positions in the *Pos fields. It then calls
 * initExampleListData(true), which posts the whole model list as JSON and replaces the adapter
 * contents. Tab index 0 to 3 ties together checkBoxList, imageViewList, imageViewArrList and
 * filterResultList, so those lists must keep the same order.
 */
package com.galdefen.pigai.fragment.main;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.google.gson.Gson;
import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleDetailsActivity;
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
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * initEvent dereferences homeCorrectExampleListAdapter, which only initData creates. initData in
 * turn uses views that only initView (reached through initGui) looks up. These hooks therefore
 * have to run in the order initGui, initData, initEvent.
 */
public class MainExampleFragment extends GaldefenBaseFragment {

    private MyTopActionBar actionBarCorrectExampleList;//顶部标题
    private ListView lvCorrectExampleList;//展示数据列表
    private SmartRefreshLayout refreshAccountDetails;//刷新布局
    /**
     * Indexed by tab (0 section, 1 category, 2 sort, 3 filter) in the order initView adds them;
     * the checkbox listener and hiddenFilterArea show or hide one entry by that index.
     */
    private List<ImageView> imageViewList = new ArrayList<>();//筛选提示图片列表
    /**
     * Same tab order as imageViewList; ic_triangle_0 marks the open tab and ic_triangle_1 every
     * closed one.
     */
    private List<ImageView> imageViewArrList = new ArrayList<>();//筛选提示箭头图片列表
    private HomeCorrectExampleListAdapter homeCorrectExampleListAdapter;//首页批改范例列表适配器

    private RelativeLayout rlCorrectExampleListFilterView;//筛选列表加载布局
    private CheckBox cbCorExampleFilterStudySection;//学段筛选器
    private CheckBox cbCorExampleFilterType;//类别筛选器
    private CheckBox cbCorExampleFilterSort;//排序筛选器
    private CheckBox cbCorExampleFilter;//筛选筛选器
    /**
     * Same tab order as the image lists, so one index picks a tab's checkbox, hint image, arrow
     * and FilterModel together.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();//筛选器按钮列表
    private RelativeLayout rlCorrectExampleListFilterViewBlank;//筛选区域空白布局
    private ImageView imgCorExampleFilterStudySectionTab;//学段筛选提示图片
    private ImageView imgCorExampleFilterATypeTab;//类别筛选提示图片
    private ImageView imgCorExampleFilterSortTab;//排序筛选提示图片
    private ImageView imgCorExampleFilterTab;//筛选筛选提示图片

    private ImageView imgCorExampleFilterStudySectionArr;//学段筛选提示箭头图片
    private ImageView imgCorExampleFilterTypeArr;//类别筛选提示箭头图片
    private ImageView imgCorExampleFilterSortArr;//排序筛选提示箭头图片
    private ImageView imgCorExampleFilterArr;//筛选筛选提示箭头图片

    /**
     * Index 0 to 3 of the tab whose panel is open, set when a box is checked; hiddenFilterArea
     * uses it to reset that tab and then sets it back to 0.
     */
    private int chooseFilterPosition = 0;//用户选中的筛选栏下标

    /**
     * Holds four FilterModel entries, one per tab in checkBoxList order, created in initData; the
     * whole list is serialized as filter_id_list on every filtered request.
     */
    private List<FilterModel> filterResultList;//筛选结果集合
    /**
     * One-based page number. Load-more increments it before the request, and a failed request
     * decrements it again. A refresh resets it to 1.
     */
    private int pagerNum = 1;//首页范例列表页数
    private int pagerSize = 10;//首页范例列表大小
    /**
     * All the *Pos fields use -1 for no choice. Otherwise a field holds an index into the adapter
     * list of its panel, and for section, category and filter that index counts the leading "全部"
     * entry as 0. initFilterView reads these indices to restore the highlight when a panel is
     * rebuilt.
     */
    private int sectionPos = -1;//用户选择的学段下标
    private int gradePos = -1;//用户选择的年级下标
    private int typePos = -1;//用户选择的类别下标
    private int typeSonPos = -1;//用户选择的类别子项下标
    private int sortPos = -1;//用户选择的排序下标
    private int filterPos = -1;//用户选择的筛选下标
    /**
     * The four parent ids start empty and are filled by initFilterData from the parent filter
     * whose label matches; the click handlers copy them into parent_id.
     */
    private String sectionFatherId = "";//学段父id
    private String genreFatherId = "";//类型父id
    private String sortFatherId = "";//排序父id
    private String filterFatherId = "";//筛选父id

    /**
     * Index 0 is a placeholder named "全部" added by setFilterData; the real sections follow in
     * response order.
     */
    private ArrayList<FilterChildValueVo.FilterChildValueData1> sectionList;//学段集合
    /**
     * Every grade of every section, flattened in response order.
     */
    private List<FilterChildValueVo.FilterChildValueData2> gradeAllList;//全部年级集合
    private ArrayList<FilterChildValueVo.FilterChildValueData1> composTypeList;//类别集合
    /**
     * Unlike the section, category and filter lists, this one gets no "全部" placeholder, so index 0
     * is the first real sort option.
     */
    private ArrayList<FilterChildValueVo.FilterChildValueData1> sortList;//排序集合
    private ArrayList<FilterChildValueVo.FilterChildValueData1> filterList;//筛选集合

    /**
     * Empty-state view, shown when a first load or a refresh returns zero items.
     */
    private View includeEmpty;

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_example;
    }

    @Override
    protected void initGui() {
        initView();
    }

    @Override
    public void onResume() {
        // Unchecks every tab box. No box is being pressed here, so the checkbox listener's
        // isPressed guard skips its body, and the hint images and the panel are left as they were.
        super.onResume();

        for (int i = 0; i < checkBoxList.size(); i++) {
            checkBoxList.get(i).setChecked(false);
        }
    }

    /**
     * 控件初始化
     */
    private void initView() {
        actionBarCorrectExampleList = (MyTopActionBar) findViewById(R.id.actionBarCorrectExampleList);
        lvCorrectExampleList = (ListView) findViewById(R.id.lvCorrectExampleList);
        includeEmpty = findViewById(R.id.includeEmpty);
        refreshAccountDetails = (SmartRefreshLayout) findViewById(R.id.refreshAccountDetails);
        rlCorrectExampleListFilterView = (RelativeLayout) findViewById(R.id.rlCorrectExampleListFilterView);
        rlCorrectExampleListFilterViewBlank = (RelativeLayout) findViewById(R.id.rlCorrectExampleListFilterViewBlank);
        cbCorExampleFilterStudySection = (CheckBox) findViewById(R.id.cbCorExampleFilterStudySection);
        cbCorExampleFilterType = (CheckBox) findViewById(R.id.cbCorExampleFilterType);
        cbCorExampleFilterSort = (CheckBox) findViewById(R.id.cbCorExampleFilterSort);
        cbCorExampleFilter = (CheckBox) findViewById(R.id.cbCorExampleFilter);
        imgCorExampleFilterStudySectionTab = (ImageView) findViewById(R.id.imgCorExampleFilterStudySectionTab);
        imgCorExampleFilterATypeTab = (ImageView) findViewById(R.id.imgCorExampleFilterATypeTab);
        imgCorExampleFilterSortTab = (ImageView) findViewById(R.id.imgCorExampleFilterSortTab);
        imgCorExampleFilterTab = (ImageView) findViewById(R.id.imgCorExampleFilterTab);
        imgCorExampleFilterStudySectionArr = (ImageView) findViewById(R.id.imgCorExampleFilterStudySectionArr);
        imgCorExampleFilterTypeArr = (ImageView) findViewById(R.id.imgCorExampleFilterTypeArr);
        imgCorExampleFilterSortArr = (ImageView) findViewById(R.id.imgCorExampleFilterSortArr);
        imgCorExampleFilterArr = (ImageView) findViewById(R.id.imgCorExampleFilterArr);
        actionBarCorrectExampleList.setMyActionBar(3, null, "批改范例", 3, null);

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

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        // One model per tab so that initFilterView can address its tab with
        // filterResultList.get(index) without a bounds check; a fifth tab would need a fifth model
        // here.
        filterResultList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            filterResultList.add(new FilterModel());
        }

        homeCorrectExampleListAdapter = new HomeCorrectExampleListAdapter(getContext(), R.layout.layout_home_example_list_item);
        lvCorrectExampleList.setAdapter(homeCorrectExampleListAdapter);
        // Posting to the action bar queues both requests to run after initData returns, rather
        // than starting them inline. The two are independent: the first page does not depend on
        // the filter options.
        actionBarCorrectExampleList.post(new Runnable() {
            @Override
            public void run() {
                initExampleListData1();
                initFilterData();
            }
        });
    }

    /**
     * 事件初始化
     */
    @Override
    protected void initEvent() {
        // Gives each tab box a listener that opens its panel and closes the others, or closes its
        // own panel when unchecked.
        for (int i = 0; i < checkBoxList.size(); i++) {
            CheckBox cb = checkBoxList.get(i);
            // The loop index is copied into a final local so that the anonymous listener can
            // capture the tab index.
            final int finalI = i;
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Only reacts while the user is pressing this box. setChecked calls made in
                    // code on other boxes, from this loop, hiddenFilterArea or onResume, fire
                    // their listeners, but those boxes are not pressed, so nothing cascades.
                    if (cb.isPressed()) {
                        if (b) {
                            // Marks the pressed tab as current and shows its hint and open arrow.
                            // Every other tab is reset and unchecked; since b is true here, !b is
                            // false.
                            for (int j = 0; j < imageViewList.size(); j++) {
                                if (finalI == j) {
                                    chooseFilterPosition = finalI;
                                    imageViewList.get(j).setVisibility(View.VISIBLE);
                                    imageViewArrList.get(j).setImageResource(R.mipmap.ic_triangle_0);
                                } else {
                                    imageViewList.get(j).setVisibility(View.GONE);
                                    imageViewArrList.get(j).setImageResource(R.mipmap.ic_triangle_1);
                                    checkBoxList.get(j).setChecked(!b);
                                }
                            }
                            // Inflates this tab's panel and shows the filter container; the other
                            // tabs were unchecked just before.
                            initFilterView(finalI);
                        } else {
                            // Unchecking the open tab by hand hides its hint and closes the panel,
                            // but leaves chooseFilterPosition as it was.
                            imageViewList.get(finalI).setVisibility(View.GONE);
                            imageViewArrList.get(finalI).setImageResource(R.mipmap.ic_triangle_1);
                            rlCorrectExampleListFilterView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        // Tapping the blank area around the panel closes it the same way a selection does.
        rlCorrectExampleListFilterViewBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hiddenFilterArea();
            }
        });

        // Only taps on the row layout llHomeExampleListItem act.
        homeCorrectExampleListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.llHomeExampleListItem) {
                    HomeExampleListVo.HomeExampleListData homeExampleListData = homeCorrectExampleListAdapter.getItem(position);
                    // Type "0" is fetched as an example by number, while types "1" and "2" are
                    // fetched as an order; both routes end in the same detail screen. Any other
                    // value does nothing.
                    switch (homeExampleListData.getExample_type()) {
                        case "0":
                            getExampleInfo(homeExampleListData.getType_id(), homeExampleListData.getExample_type());
                            break;
                        case "1":
                        case "2":
                            getOrderInfo(homeExampleListData.getType_id(), homeExampleListData.getExample_type());
                            break;
                    }
                }
            }
        });

        // Custom pull-down header with its icon and sizes, plus the library's classic footer for
        // load-more.
        RefreshNormalHeader refreshnormalheader = new RefreshNormalHeader(getContext());
        refreshnormalheader.setProgressResource(R.drawable.ic_refresh);
        refreshnormalheader.setDrawableArrowSize(15);
        refreshnormalheader.setDrawableProgressSize(27f);
        refreshnormalheader.setDrawableMarginRight(10f);
        refreshAccountDetails.setRefreshHeader(refreshnormalheader);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(getContext()));
        // Pull-to-refresh reloads page 1 with the current filters.
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initExampleListData(true);
            }
        });
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances to the next page before requesting it; on failure initExampleListData
                // moves it back, so a failed page 2 becomes 1 and the next load-more asks for page
                // 2 again.
                pagerNum++;
                initExampleListData(false);
            }
        });
    }

    /**
     * 加载批改范例列表数据
     *
     * @param isRefresh 是否刷新
     */
    private void initExampleListData(boolean isRefresh) {
        // A refresh always restarts from page 1; load-more keeps the page number the caller
        // already advanced.
        if (isRefresh) {
            pagerNum = 1;
        }
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("page_no", String.valueOf(pagerNum));
        paramMap.put("page_size", String.valueOf(pagerSize));
        // Sends all four tab models, including tabs never touched; such a model is sent in
        // whatever state a new FilterModel has.
        paramMap.put("filter_id_list", new Gson().toJson(filterResultList));
        paramMap.put("is_home_page_open", "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.HOME_HOME_EXAMPLE_LIST);
        postFormBuilder.params(paramMap);
        postFormBuilder.build().execute(new HomeExampleListCallback() {

            // A network failure ends the pull indicator as failed. For load-more it also undoes
            // the page increment so the same page can be retried.
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("HomeExampleListCallback", e.toString());
                if (isRefresh) {
                    refreshAccountDetails.finishRefresh(false);
                } else {
                    pagerNum--;
                    refreshAccountDetails.finishLoadMore(false);
                }
            }

            @Override
            public void onResponse(HomeExampleListVo exampleListVo, int i) {
                Log.e("HOME_HOME_EXAMPLE_LIST", exampleListVo.toString());
                // Only flag "1" counts as success and reaches the adapter. Any other flag ends the
                // indicator as failed and rolls back a load-more page, and only flag "0" also
                // shows the server message.
                if (exampleListVo.getFlag().equals("1")) {
                    initDataToAdapter(exampleListVo, isRefresh);
                } else {
                    if (isRefresh) {
                        refreshAccountDetails.finishRefresh(false);
                    } else {
                        pagerNum--;
                        refreshAccountDetails.finishLoadMore(false);
                    }
                }
                if (exampleListVo.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, exampleListVo.getMsg());
                }
            }
        });
    }

    /**
     * 加载范例库列表数据
     */
    private void initExampleListData1() {
        // First unfiltered load from initData. It sends the current page number (1 at that point)
        // without filter_id_list. It never touches the refresh indicator, and it replaces the
        // adapter data directly.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("page_no", String.valueOf(pagerNum));
        paramMap.put("page_size", String.valueOf(pagerSize));
        paramMap.put("is_home_page_open", "");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.HOME_HOME_EXAMPLE_LIST);
        postFormBuilder.params(paramMap);
        postFormBuilder.build().execute(new HomeExampleListCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("HomeExampleListCallback", e.toString());
            }

            @Override
            public void onResponse(HomeExampleListVo exampleListVo, int i) {
                Log.e("HOME_HOME_EXAMPLE_LIST", exampleListVo.toString());
                // On success, the empty view is toggled by item count before the data is set.
                // Other flags leave the list unchanged.
                if (exampleListVo.getFlag().equals("1")) {
                    if(exampleListVo.getData().size() == 0){
                        includeEmpty.setVisibility(View.VISIBLE);
                    }else{
                        includeEmpty.setVisibility(View.GONE);
                    }

                    homeCorrectExampleListAdapter.setData(exampleListVo.getData());
                }
                if (exampleListVo.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, exampleListVo.getMsg());
                }
            }
        });
    }

    /**
     * 列表滑动刷新数据
     *
     * @param exampleListVo 批改范例列表实体类
     * @param isRefresh     是否刷新
     */
    private void initDataToAdapter(HomeExampleListVo exampleListVo, boolean isRefresh) {
        // A refresh shows or hides the empty view by item count. It then ends the indicator,
        // clears the adapter and sets the new page, so items from the earlier filter do not
        // remain. Load-more appends the page and never touches the empty view, so an empty later
        // page leaves the list as it was.
        if (isRefresh) {
            if(exampleListVo.getData().size() == 0){
                includeEmpty.setVisibility(View.VISIBLE);
            }else{
                includeEmpty.setVisibility(View.GONE);
            }

            refreshAccountDetails.finishRefresh(true);
            homeCorrectExampleListAdapter.clear();
            homeCorrectExampleListAdapter.setData(exampleListVo.getData());
        } else {
            refreshAccountDetails.finishLoadMore(true);
            homeCorrectExampleListAdapter.addMoreData(exampleListVo.getData());
        }
    }

    /**
     * 加载筛选数据
     */
    private void initFilterData() {
        List<String> id = new ArrayList<>();
        // Reads the parent filters cached in AppVariables and keeps those whose label is one of
        // the four tab names. Each kept filter's id is stored in the matching *FatherId field and
        // in the request list. A label that appears twice overwrites the field but is added to the
        // list twice.
        for (FilterParentValueVo.FilterParentValueData filterParentVo : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
            if (filterParentVo.getLabel().equals("学段")) {
                sectionFatherId = filterParentVo.getFilter_id();
                id.add(filterParentVo.getFilter_id());
            } else if (filterParentVo.getLabel().equals("类别")) {
                genreFatherId = filterParentVo.getFilter_id();
                id.add(filterParentVo.getFilter_id());
            } else if (filterParentVo.getLabel().equals("范例排序")) {
                sortFatherId = filterParentVo.getFilter_id();
                id.add(filterParentVo.getFilter_id());
            } else if (filterParentVo.getLabel().equals("筛选")) {
                filterFatherId = filterParentVo.getFilter_id();
                id.add(filterParentVo.getFilter_id());
            }
        }
        // Asks for the child options of the collected parent ids, sent as a JSON array together
        // with the user id.
        OkHttpUtils.post().url(ServerUrl.APP_FILTER_CHILD_VALUE)
                .addParams("user_id",
                        AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("filter_id",
                        new Gson().toJson(id))
                .build()
                .execute(new AppFilterChildValueCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("APP_FILTER_CHILD_VALUE", e.toString());
                    }

                    @Override
                    public void onResponse(FilterChildValueVo filterChildValueVo, int i) {
                        // The option lists are rebuilt from the response before the flag is looked
                        // at; a flag of "0" additionally shows the server message.
                        setFilterData(filterChildValueVo);
                        Log.e("APP_FILTER_CHILD_VALUE", filterChildValueVo.toString());
                        if (filterChildValueVo.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, filterChildValueVo.getMsg());
                        }
                    }
                });
    }

    /**
     * 筛选数据赋值
     *
     * @param filterChildValueVo 筛选子项集合
     */
    private void setFilterData(FilterChildValueVo filterChildValueVo) {
        // Rebuilds all five lists from scratch, so each response replaces the options of an
        // earlier one rather than adding to them.
        sectionList = new ArrayList<>();
        // One shared placeholder object named "全部" heads the section, category and filter lists.
        // The click handlers recognise it by that name rather than by position.
        FilterChildValueVo.FilterChildValueData1 data = new FilterChildValueVo.FilterChildValueData1();
        data.setFilter_name("全部");
        sectionList.add(data);
        gradeAllList = new ArrayList<>();
        composTypeList = new ArrayList<>();
        composTypeList.add(data);
        sortList = new ArrayList<>();
        filterList = new ArrayList<>();
        filterList.add(data);
        // Sorts each top-level group into a tab list by matching its name against the four tab
        // labels; a group with any other name is dropped. For example, sections A (2 grades) and B
        // (3 grades) give sectionList [全部, A, B] and five entries in gradeAllList.
        for (FilterChildValueVo.FilterChildValueData data1 : filterChildValueVo.getData()) {
            if (data1.getFilter_name().equals("学段")) {
                for (FilterChildValueVo.FilterChildValueData1 data2 : data1.getFilter_child()) {
                    sectionList.add(data2);
                    for (FilterChildValueVo.FilterChildValueData2 data3 : data2.getFilter_child()) {
                        gradeAllList.add(data3);
                    }
                }
            } else if (data1.getFilter_name().equals("类别")) {
                for (FilterChildValueVo.FilterChildValueData1 data2 : data1.getFilter_child()) {
                    composTypeList.add(data2);
                }
            } else if (data1.getFilter_name().equals("范例排序")) {
                for (FilterChildValueVo.FilterChildValueData1 data2 : data1.getFilter_child()) {
                    sortList.add(data2);
                }
            } else if (data1.getFilter_name().equals("筛选")) {
                for (FilterChildValueVo.FilterChildValueData1 data2 : data1.getFilter_child()) {
                    filterList.add(data2);
                }
            }
        }
    }

    /**
     * 初始化筛选布局
     *
     * @param chooseFilterPosition 筛选栏下标
     */
    private void initFilterView(int chooseFilterPosition) {
        // Builds a new panel for the given tab on every open. The parameter shadows the field of
        // the same name, and the click handlers capture it. They therefore keep writing to this
        // tab even after hiddenFilterArea resets the field to 0.
        LayoutInflater inflater = LayoutInflater.from(rActivity);
        View view = null;
        switch (chooseFilterPosition) {
            case 0:
                //学段
                for (FilterParentValueVo.FilterParentValueData filterParentVo : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
                    // Sets this tab's parent_id from the cached parent filter labelled for the tab
                    // when the panel opens; if several match, the last one wins.
                    if (filterParentVo.getLabel().equals("学段")) {
                        filterResultList.get(chooseFilterPosition).setParent_id(filterParentVo.getFilter_id());
                    }
                }

                // Two linked lists: sections on one side, and the grades of the chosen section on
                // the other.
                view = inflater.inflate(R.layout.layout_correct_exa_list_filter_study_section, null);
                ListView lvCorExaListFilterStudySecParent = view.findViewById(R.id.lvCorExaListFilterStudySecParent);
                ListView lvCorExaListFilterStudySec = view.findViewById(R.id.lvCorExaListFilterStudySec);
                FilterSonLvListAdapter grandSonAdapter = new FilterSonLvListAdapter(rActivity, R.layout.layout_correct_exa_list_filter_study_section_item);
                FilterParentLvListAdapter sonAdapter = new FilterParentLvListAdapter(rActivity, R.layout.layout_correct_exa_list_filter_study_section_parent_item);
                sonAdapter.setData(sectionList);
                // Restores an earlier choice by highlighting the remembered section and loading
                // its grades. It then highlights the remembered grade if one was picked.
                if (sectionPos != -1) {
                    sonAdapter.setChoosePosition(sectionPos);
                    grandSonAdapter.setData(sonAdapter.getItem(sectionPos).getFilter_child());
                    if (gradePos != -1) {
                        grandSonAdapter.setChoosePosition(gradePos);
                    }
                }
                lvCorExaListFilterStudySec.setAdapter(grandSonAdapter);
                lvCorExaListFilterStudySecParent.setAdapter(sonAdapter);
                sonAdapter.notifyDataSetChanged();
                // Picking a grade completes the section filter. It stores the grade index and
                // shows the grade name on the tab. It sets grandson_id, keeps the son_id of the
                // section picked before, reloads page 1 and closes the panel.
                grandSonAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int position) {
                        if (childView.getId() == R.id.llFilterItem) {
                            gradePos = position;
                            checkBoxList.get(chooseFilterPosition).setText(grandSonAdapter.getItem(position).getFilter_name());
                            filterResultList.get(chooseFilterPosition).setGrandson_id(grandSonAdapter.getItem(position).getFilter_id());
                            grandSonAdapter.setChoosePosition(position);
                            grandSonAdapter.notifyDataSetChanged();
                            initExampleListData(true);
                            hiddenFilterArea();
                        }
                    }
                });
                // Picking a section updates the filter and reloads at once, but keeps the panel
                // open so that a grade can still be chosen.
                sonAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int position) {
                        if (childView.getId() == R.id.llFilterStudySectionParent) {
                            sonAdapter.setChoosePosition(position);
                            sonAdapter.notifyDataSetChanged();
                            // Chosen by name: the "全部" placeholder clears the section filter, and
                            // any other name selects a real section.
                            switch (sonAdapter.getItem(position).getFilter_name()) {
                                case "全部":
                                    // "全部" forgets both positions, puts the tab title back to
                                    // "学段", hides the grade list and empties all three ids before
                                    // reloading.
                                    sectionPos = -1;
                                    gradePos = -1;
                                    checkBoxList.get(chooseFilterPosition).setText("学段");
                                    lvCorExaListFilterStudySec.setVisibility(View.INVISIBLE);
                                    filterResultList.get(chooseFilterPosition).setParent_id("");
                                    filterResultList.get(chooseFilterPosition).setSon_id("");
                                    filterResultList.get(chooseFilterPosition).setGrandson_id("");
                                    initExampleListData(true);
                                    break;
                                default:
                                    // A real section sets parent and son ids and clears any
                                    // earlier grade, both its id and its position. It then shows
                                    // the section's grades in the second list and reloads.
                                    filterResultList.get(chooseFilterPosition).setParent_id(sectionFatherId);
                                    sectionPos = position;
                                    gradePos = -1;
                                    checkBoxList.get(chooseFilterPosition).setText(sonAdapter.getItem(position).getFilter_name());
                                    filterResultList.get(chooseFilterPosition).setSon_id(sonAdapter.getItem(position).getFilter_id());
                                    filterResultList.get(chooseFilterPosition).setGrandson_id("");
                                    lvCorExaListFilterStudySec.setVisibility(View.VISIBLE);
                                    grandSonAdapter.setData(sonAdapter.getItem(position).getFilter_child());
                                    initExampleListData(true);
                                    break;
                            }
                            // Either way, the grade highlight is cleared, because the grade list
                            // now belongs to a different section or is hidden.
                            grandSonAdapter.setChoosePosition(-1);
                            grandSonAdapter.notifyDataSetChanged();
                        }
                    }
                });
                break;
            case 1:
                //类别
                for (FilterParentValueVo.FilterParentValueData filterParentVo : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
                    if (filterParentVo.getLabel().equals("类别")) {
                        filterResultList.get(chooseFilterPosition).setParent_id(filterParentVo.getFilter_id());
                    }
                }

                // Categories are in a list, and the sub-types of the chosen category appear as
                // selectable labels.
                view = inflater.inflate(R.layout.layout_correct_exa_list_filter_type, null);
                ListView lvCorExaListFilterType = view.findViewById(R.id.lvCorExaListFilterTypeParent);
                LabelsView labelsCorExaListFilterType = view.findViewById(R.id.labelsCorExaListFilterType);
                FilterParentLvListAdapter sonAdapter1 = new FilterParentLvListAdapter(rActivity, R.layout.layout_correct_exa_list_filter_study_section_parent_item);
                sonAdapter1.setData(composTypeList);
                // Restores the remembered category and rebuilds its labels, selecting the
                // remembered sub-type if there is one. The listener reads typePos when it fires,
                // so it follows the current category field.
                if (typePos != -1) {
                    sonAdapter1.setChoosePosition(typePos);
                    List<String> labelsList = new ArrayList<>();
                    for (FilterChildValueVo.FilterChildValueData2 data2 : sonAdapter1.getItem(typePos).getFilter_child()) {
                        labelsList.add(data2.getFilter_name());
                    }
                    labelsCorExaListFilterType.setLabels(labelsList);
                    labelsCorExaListFilterType.clearAllSelect();
                    if (typeSonPos != -1) {
                        List<Integer> list = new ArrayList<>();
                        list.add(typeSonPos);
                        labelsCorExaListFilterType.setSelects(list);
                    }
                    labelsCorExaListFilterType.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                        @Override
                        public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                            if (isSelect) {
                                filterResultList.get(chooseFilterPosition).setParent_id(genreFatherId);
                                typeSonPos = position;
                                // The label position indexes the children of the category at
                                // typePos. The tab shows that child's name and grandson_id takes
                                // its id, and then the list reloads and the panel closes.
                                checkBoxList.get(chooseFilterPosition).setText(sonAdapter1.getItem(typePos).getFilter_child().get(position).getFilter_name());
                                filterResultList.get(chooseFilterPosition).setGrandson_id(sonAdapter1.getItem(typePos).getFilter_child().get(position).getFilter_id());
                                initExampleListData(true);
                                hiddenFilterArea();
                            }
                        }
                    });
                }
                lvCorExaListFilterType.setAdapter(sonAdapter1);
                // Only taps on the row layout llFilterStudySectionParent act. The choice is made
                // by the item's name, as on the section tab.
                sonAdapter1.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int position) {
                        if (childView.getId() == R.id.llFilterStudySectionParent) {
                            sonAdapter1.setChoosePosition(position);
                            sonAdapter1.notifyDataSetChanged();
                            switch (sonAdapter1.getItem(position).getFilter_name()) {
                                case "全部":
                                    // "全部" clears both positions, restores the "类别" title, empties
                                    // all three ids, hides the labels and reloads. The panel stays
                                    // open.
                                    typePos = -1;
                                    typeSonPos = -1;
                                    checkBoxList.get(chooseFilterPosition).setText("类别");
                                    filterResultList.get(chooseFilterPosition).setParent_id("");
                                    filterResultList.get(chooseFilterPosition).setSon_id("");
                                    filterResultList.get(chooseFilterPosition).setGrandson_id("");
                                    labelsCorExaListFilterType.setVisibility(View.INVISIBLE);
                                    initExampleListData(true);
                                    break;
                                default:
                                    // A real category sets son_id and clears any earlier sub-type.
                                    // It reloads at once, but the panel stays open until a label
                                    // is picked.
                                    typePos = position;
                                    typeSonPos = -1;
                                    checkBoxList.get(chooseFilterPosition).setText(sonAdapter1.getItem(position).getFilter_name());
                                    filterResultList.get(chooseFilterPosition).setSon_id(sonAdapter1.getItem(position).getFilter_id());
                                    filterResultList.get(chooseFilterPosition).setGrandson_id("");
                                    labelsCorExaListFilterType.setVisibility(View.VISIBLE);
                                    // Rebuilds the labels from this category's children and
                                    // installs a new select listener that reads children of this
                                    // exact position.
                                    List<String> labelsList = new ArrayList<>();
                                    for (FilterChildValueVo.FilterChildValueData2 data2 : sonAdapter1.getItem(position).getFilter_child()) {
                                        labelsList.add(data2.getFilter_name());
                                    }
                                    labelsCorExaListFilterType.setLabels(labelsList);
                                    labelsCorExaListFilterType.clearAllSelect();
                                    labelsCorExaListFilterType.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
                                        @Override
                                        public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position1) {
                                            if (isSelect) {
                                                filterResultList.get(chooseFilterPosition).setParent_id(genreFatherId);
                                                typeSonPos = position1;
                                                checkBoxList.get(chooseFilterPosition).setText(sonAdapter1.getItem(position).getFilter_child().get(position1).getFilter_name());
                                                filterResultList.get(chooseFilterPosition).setGrandson_id(sonAdapter1.getItem(position).getFilter_child().get(position1).getFilter_id());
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
            case 2:
                //排序
                for (FilterParentValueVo.FilterParentValueData filterParentVo : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
                    if (filterParentVo.getLabel().equals("范例排序")) {
                        filterResultList.get(chooseFilterPosition).setParent_id(filterParentVo.getFilter_id());
                    }
                }

                // Sort is a single flat list with no "全部" entry, so any tap selects a real option.
                view = inflater.inflate(R.layout.layout_correct_exa_list_filter_sort, null);
                ListView lvCorExaListFilterSort = view.findViewById(R.id.lvCorExaListFilterSortParent);
                FilterParentLvListAdapter sonAdapter2 = new FilterParentLvListAdapter(rActivity, R.layout.layout_correct_exa_list_filter_parent_item1);
                sonAdapter2.setData(sortList);
                // Restores the highlight of the last sort picked; the list has no way back to no
                // sort.
                if (sortPos != -1) {
                    sonAdapter2.setChoosePosition(sortPos);
                }
                lvCorExaListFilterSort.setAdapter(sonAdapter2);
                sonAdapter2.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int position) {
                        if (childView.getId() == R.id.llFilterStudySectionParent) {
                            // A tap sets parent and son ids, shows the option's name on the tab,
                            // highlights it, reloads page 1 and closes the panel.
                            filterResultList.get(chooseFilterPosition).setParent_id(sortFatherId);
                            sortPos = position;
                            checkBoxList.get(chooseFilterPosition).setText(sonAdapter2.getItem(position).getFilter_name());
                            filterResultList.get(chooseFilterPosition).setSon_id(sonAdapter2.getItem(position).getFilter_id());
                            sonAdapter2.setChoosePosition(position);
                            sonAdapter2.notifyDataSetChanged();
                            initExampleListData(true);
                            hiddenFilterArea();
                        }
                    }
                });
                break;
            case 3:
                //筛选
                for (FilterParentValueVo.FilterParentValueData filterParentVo : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
                    if (filterParentVo.getLabel().equals("筛选")) {
                        filterResultList.get(chooseFilterPosition).setParent_id(filterParentVo.getFilter_id());
                    }
                }

                // The filter tab is a single list headed by the "全部" placeholder.
                view = inflater.inflate(R.layout.layout_correct_exa_list_filter, null);
                ListView lvCorExaListFilter = view.findViewById(R.id.lvCorExaListFilterParent);
                FilterParentLvListAdapter sonAdapter3 = new FilterParentLvListAdapter(rActivity, R.layout.layout_correct_exa_list_filter_parent_item1);
                sonAdapter3.setData(filterList);
                if (filterPos != -1) {
                    sonAdapter3.setChoosePosition(filterPos);
                }
                lvCorExaListFilter.setAdapter(sonAdapter3);
                sonAdapter3.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int position) {
                        if (childView.getId() == R.id.llFilterStudySectionParent) {
                            sonAdapter3.setChoosePosition(position);
                            sonAdapter3.notifyDataSetChanged();
                            // "全部" forgets the position, restores the "筛选" title and empties the
                            // ids; a real option sets parent and son ids. Both paths then reload
                            // and close the panel.
                            switch (sonAdapter3.getItem(position).getFilter_name()) {
                                case "全部":
                                    filterPos = -1;
                                    checkBoxList.get(chooseFilterPosition).setText("筛选");
                                    filterResultList.get(chooseFilterPosition).setParent_id("");
                                    filterResultList.get(chooseFilterPosition).setSon_id("");
                                    filterResultList.get(chooseFilterPosition).setGrandson_id("");
                                    break;
                                default:
                                    filterResultList.get(chooseFilterPosition).setParent_id(filterFatherId);
                                    filterPos = position;
                                    checkBoxList.get(chooseFilterPosition).setText(sonAdapter3.getItem(position).getFilter_name());
                                    filterResultList.get(chooseFilterPosition).setSon_id(sonAdapter3.getItem(position).getFilter_id());
                                    break;
                            }
                            initExampleListData(true);
                            hiddenFilterArea();
                        }
                    }
                });
                break;
        }
        // Removes the child at index 1, which is where a panel appended by an earlier call lands
        // when the container holds one other child. The new view is appended and the container
        // shown only when the tab index matched a case.
        if (rlCorrectExampleListFilterView.getChildCount() > 0) {
            rlCorrectExampleListFilterView.removeView(rlCorrectExampleListFilterView.getChildAt(1));
        }
        if (view != null) {
            rlCorrectExampleListFilterView.addView(view);
            rlCorrectExampleListFilterView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取待批改的批改范例信息,进入批改范例详情页面
     *
     * @param exampleNo 批改范例编号
     */
    private void getExampleInfo(String exampleNo, String exampleType) {
        // Looks up an example by its number, using the item's type_id, for the current user.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("example_no", exampleNo);
        paramMap.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.QUERY_EXAMPLE_ORDER);
        postFormBuilder.params(paramMap);
        postFormBuilder.build().execute(new ExampleInfoCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("ExampleInfoCallback", e.toString());
            }

            @Override
            public void onResponse(ExampleInfoVo exampleInfoVo, int i) {
                Log.e("QUERY_EXAMPLE_ORDER", exampleInfoVo.toString());
                // On flag "1", the detail screen gets the returned data, the type and the number
                // under the same extra keys that getOrderInfo uses. On "0" only the message is
                // shown, and on failure it is only logged.
                if (exampleInfoVo.getFlag().equals("1")) {
                    Intent intent = new Intent(getContext(), HomeCorExampleDetailsActivity.class);
                    intent.putExtra("info", exampleInfoVo.getData());//范例数据
                    intent.putExtra("exampleType", exampleType);//范例类型
                    intent.putExtra("exampleId", exampleNo);//范例编号
                    startActivity(intent);
                }
                if (exampleInfoVo.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, exampleInfoVo.getMsg());
                }
            }
        });
    }

    /**
     * 获取待批改的订单信息,进入批改范例详情页面
     *
     * @param orderNo 订单编号
     */
    private void getOrderInfo(String orderNo, String exampleType) {
        // Looks up an order by its number, using the item's type_id, for the current user, then
        // opens the same detail screen.
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("order_no", orderNo);
        paramMap.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.ORDER_INFO);
        postFormBuilder.params(paramMap);
        postFormBuilder.build().execute(new OrderInfoCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("ORDER_INFO", e.toString());
            }

            @Override
            public void onResponse(OrderInfoVo orderInfoVo, int i) {
                Log.e("ORDER_INFO", orderInfoVo.toString());
                if (orderInfoVo.getFlag().equals("1")) {
                    // The same three extras as getExampleInfo. Here "exampleId" carries the order
                    // number and "info" carries the order data.
                    Intent intent = new Intent(getContext(), HomeCorExampleDetailsActivity.class);
                    intent.putExtra("info", orderInfoVo.getData());//范例数据
                    intent.putExtra("exampleType", exampleType);//范例类型
                    intent.putExtra("exampleId", orderNo);//范例编号
                    startActivity(intent);
                }
                if (orderInfoVo.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, orderInfoVo.getMsg());
                }
            }
        });
    }

    /**
     * 初始化分享pop
     */
    private void initSharePop() {
        View popView = View.inflate(getActivity(), R.layout.layout_cor_exa_list_filter_pop_view, null);
        PopupWindow sharePopupWindow = new PopupWindow(popView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        sharePopupWindow.setTouchable(true);
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        sharePopupWindow.setOutsideTouchable(false);
        sharePopupWindow.setAnimationStyle(R.style.filterAnim);
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 隐藏筛选区域
     */
    private void hiddenFilterArea() {
        // Does nothing unless the panel is visible, so repeated calls, such as a tap on the blank
        // area after a selection, do not reset anything twice.
        if (rlCorrectExampleListFilterView.isShown()) {
            imageViewList.get(chooseFilterPosition).setVisibility(View.GONE);
            imageViewArrList.get(chooseFilterPosition).setImageResource(R.mipmap.ic_triangle_1);
            // This box is unchecked in code, so its listener's isPressed guard skips its body; the
            // hint, the arrow and the container are therefore reset here directly.
            checkBoxList.get(chooseFilterPosition).setChecked(false);
            rlCorrectExampleListFilterView.setVisibility(View.GONE);
            // Returns to tab 0 as the default current tab until the next checkbox opens a panel.
            chooseFilterPosition = 0;
        }
    }
}
