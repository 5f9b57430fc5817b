/*
 * Shows a paged list of teachers with pull-to-refresh and load-more, narrowed by three drop-down
 * filters for area, study section and sort order. At startup it sends the first list request, then
 * loads the section and sort options and the area tree. The user's choices are kept in
 * filterResultList, whose entries are indexed by tab position and sent as JSON with every list
 * request. Ticking one of the three check boxes unticks the other two and inflates that tab's
 * option panel into rlTeacherFrgListFilterView; picking an option updates the matching entry and
 * reloads from page one. pagerNum is shared by refresh, load-more and the error paths, which roll
 * it back on failure.
 */
package com.galdefen.pigai.fragment.main;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.google.gson.Gson;
import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.teacher_lib.TeacherInfoActivity;
import com.galdefen.pigai.adapter.AreaFilterParentLvListAdapter;
import com.galdefen.pigai.adapter.AreaFilterSonLvListAdapter;
import com.galdefen.pigai.adapter.FilterParentLvListAdapter;
import com.galdefen.pigai.adapter.HomeTeacherListAdapter;
import com.galdefen.pigai.callback.AppFilterChildValueCallback;
import com.galdefen.pigai.callback.AreaListCallback;
import com.galdefen.pigai.callback.TeacherListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AreaFilterModel;
import com.galdefen.pigai.entity.AreaListVo;
import com.galdefen.pigai.entity.FilterChildValueVo;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 名师库
 */

public class MainTeacherListFragment extends GaldefenBaseFragment {

    private ListView lvTeacherFrgList;
    private View includeEmpty;
    private SmartRefreshLayout refreshAccountDetails;
    private MyTopActionBar actionBarTeacherLibList;

    /**
     * The three check boxes are the filter tabs; their text is replaced by the chosen option's
     * name and set back to the tab title when "全部" is picked.
     */
    private CheckBox cbTeacherFrgFilterArea;//区域
    private CheckBox cbTeacherFrgFilterStudySection;//学段
    private CheckBox cbTeacherFrgFilterSort;//排序

    private ImageView imgTeacherFrgFilterAreaTab;
    private ImageView imgTeacherFrgFilterStudySectionTab;
    private ImageView imgTeacherFrgFilterSortTab;

    private ImageView imgTeacherFrgFilterAreaArr;
    private ImageView imgTeacherFrgFilterStudySectionArr;
    private ImageView imgTeacherFrgFilterSortArr;

    /**
     * Container into which initFilterView places the open tab's option panel; the blank layout is
     * tapped to close it.
     */
    private RelativeLayout rlTeacherFrgListFilterView;
    private RelativeLayout rlTeacherFrgListFilterViewBlank;


    /**
     * These three lists are parallel: index 0 is area, 1 is study section and 2 is sort. These are
     * the same numbers initFilterView takes as its type and uses to index filterResultList.
     */
    private List<ImageView> imageViewList = new ArrayList<>();
    private List<ImageView> imageViewArrList = new ArrayList<>();
    private List<CheckBox> checkBoxList = new ArrayList<>();

    /**
     * Index of the tab whose panel is open; hiddenFilterArea resets that tab and then sets this
     * back to 0.
     */
    private int chooseFilterPosition = 0;//判断点击过滤项选择视图位置

    private HomeTeacherListAdapter adapter;

    /**
     * pagerNum is 1-based. A refresh resets it to 1, load-more raises it before the request, and a
     * failed load-more lowers it again.
     */
    private int pagerNum = 1;
    private int pagerSize = 10;

    /**
     * Option lists for the panels. areaList and sectionList start with a locally made "全部" entry;
     * sortList holds only server entries.
     */
    private List<AreaListVo.AreaListData> areaList;
    private ArrayList<FilterChildValueVo.FilterChildValueData1> sectionList;
    private ArrayList<FilterChildValueVo.FilterChildValueData1> sortList;

    /**
     * Remembered picks in the option panels, with -1 meaning none; they are restored each time a
     * panel is inflated again. proPos indexes areaList and cityPos indexes the zones of that
     * province; picking "全部" puts them back to -1.
     */
    private int proPos = -1;
    private int cityPos = -1;
    private int sectionPos = -1;
    private int sortPos = -1;
    /**
     * Filter ids of the "学段" and "名师排序" parent groups. initFilterData fills them, and they are
     * written as parent_id when a section or sort option is picked.
     */
    private String sectionFatherId = "";//学段父级id
    private String areaFatherId = "";//区域父级id
    private String sortFatherId = "";//排序父级id

    /**
     * Sent as the filter_id_list parameter. initFilterData fills it with one empty model per
     * parent group it matched, plus one more, so with both groups found it holds three entries,
     * read by tab position 0 to 2.
     */
    private List<AreaFilterModel> filterResultList;//筛选结果集合

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_teacher_list;
    }

    @Override
    protected void initGui() {
        // Looks up every view from the layout returned by getContentViewById.
        lvTeacherFrgList = (ListView) findViewById(R.id.lvTeacherFrgList);

        includeEmpty = findViewById(R.id.includeEmpty);
        refreshAccountDetails = (SmartRefreshLayout) findViewById(R.id.refreshAccountDetails);
        actionBarTeacherLibList = (MyTopActionBar) findViewById(R.id.actionBarTeacherLibList);

        cbTeacherFrgFilterArea = (CheckBox) findViewById(R.id.cbTeacherFrgFilterArea);
        cbTeacherFrgFilterStudySection = (CheckBox) findViewById(R.id.cbTeacherFrgFilterStudySection);
        cbTeacherFrgFilterSort = (CheckBox) findViewById(R.id.cbTeacherFrgFilterSort);

        imgTeacherFrgFilterAreaTab = (ImageView) findViewById(R.id.imgTeacherFrgFilterAreaTab);
        imgTeacherFrgFilterStudySectionTab = (ImageView) findViewById(R.id.imgTeacherFrgFilterStudySectionTab);
        imgTeacherFrgFilterSortTab = (ImageView) findViewById(R.id.imgTeacherFrgFilterSortTab);

        imgTeacherFrgFilterAreaArr = (ImageView) findViewById(R.id.imgTeacherFrgFilterAreaArr);
        imgTeacherFrgFilterStudySectionArr = (ImageView) findViewById(R.id.imgTeacherFrgFilterStudySectionArr);
        imgTeacherFrgFilterSortArr = (ImageView) findViewById(R.id.imgTeacherFrgFilterSortArr);

        rlTeacherFrgListFilterView = (RelativeLayout) findViewById(R.id.rlTeacherFrgListFilterView);
        rlTeacherFrgListFilterViewBlank = (RelativeLayout) findViewById(R.id.rlTeacherFrgListFilterViewBlank);

        // The order of these adds fixes the tab indices used by the listeners, initFilterView and
        // hiddenFilterArea.
        imageViewList.add(imgTeacherFrgFilterAreaTab);
        imageViewList.add(imgTeacherFrgFilterStudySectionTab);
        imageViewList.add(imgTeacherFrgFilterSortTab);

        imageViewArrList.add(imgTeacherFrgFilterAreaArr);
        imageViewArrList.add(imgTeacherFrgFilterStudySectionArr);
        imageViewArrList.add(imgTeacherFrgFilterSortArr);

        checkBoxList.add(cbTeacherFrgFilterArea);
        checkBoxList.add(cbTeacherFrgFilterStudySection);
        checkBoxList.add(cbTeacherFrgFilterSort);

        actionBarTeacherLibList.setMyActionBar(3, null, "名师库", 3, null);

    }

    @Override
    protected void initData() {
        // The adapter inflates layout_teacher_lib_list_item for each row; initDataToAdapter later
        // fills or extends its data.
        adapter = new HomeTeacherListAdapter(getActivity(), R.layout.layout_teacher_lib_list_item);
        lvTeacherFrgList.setAdapter(adapter);

        // Created here, before the posted runnable runs, so the first list request serializes an
        // existing but still empty list.
        filterResultList = new ArrayList<>();

        // The three requests run from a runnable posted to the action bar, so they start from the
        // UI thread's queue after initialisation. The list request is built first, while
        // filterResultList is still empty, so the first page is requested with an empty JSON array
        // as its filter list.
        actionBarTeacherLibList.post(new Runnable() {
            @Override
            public void run() {
                getTeacherList(true);
                initFilterData();
                getAreaList();
            }
        });
    }

    @Override
    protected void initEvent() {
        // finalI captures each box's tab index for its listener.
        for (int i = 0; i < checkBoxList.size(); i++) {
            final CheckBox cb = checkBoxList.get(i);
            final int finalI = i;
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener acts only while the box reports the pressed state. The
                    // setChecked calls made from code, here for the other tabs, in onResume and in
                    // hiddenFilterArea, therefore do not run this branch again.
                    if (cb.isPressed()) {
                        if (isChecked) {
                            // Shows the indicator and switches the arrow icon for the ticked tab,
                            // and hides them for the other two. It unticks the other two boxes
                            // (setChecked(!isChecked) is false here), so at most one panel is
                            // open.
                            for (int j = 0; j < imageViewList.size(); j++) {
                                if (finalI == j) {
                                    chooseFilterPosition = finalI;
                                    imageViewList.get(j).setVisibility(View.VISIBLE);
                                    imageViewArrList.get(j).setImageResource(R.mipmap.ic_triangle_0);
                                } else {
                                    imageViewList.get(j).setVisibility(View.GONE);
                                    imageViewArrList.get(j).setImageResource(R.mipmap.ic_triangle_1);
                                    checkBoxList.get(j).setChecked(!isChecked);
                                }
                            }
                            initFilterView(finalI); //点击选择筛选项
                        } else {
                            // Unticking the open tab closes the panel and resets its icons without
                            // changing any filter.
                            imageViewList.get(finalI).setVisibility(View.GONE);
                            imageViewArrList.get(finalI).setImageResource(R.mipmap.ic_triangle_1);
                            rlTeacherFrgListFilterView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        // Tapping the blank area around the options closes the panel the same way picking an
        // option does.
        rlTeacherFrgListFilterViewBlank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenFilterArea(); //隐藏过滤选项区域
            }
        });

        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // Only a tap on the row layout opens the details screen. The adapter item at that
                // position is passed as a Serializable extra under "teacherInfo".
                if (childView.getId() == R.id.llTeacherListItem) {
                    Intent intent = new Intent(getActivity(), TeacherInfoActivity.class);
                    intent.putExtra("teacherInfo", (Serializable) adapter.getItem(position));
                    startActivity(intent);
                }
            }
        });

        // Pull-down header with a custom progress drawable and sizes, plus a classic footer for
        // load-more.
        RefreshNormalHeader normalHeader = new RefreshNormalHeader(getContext());
        normalHeader.setProgressResource(R.drawable.ic_refresh);
        normalHeader.setDrawableArrowSize(15);
        normalHeader.setDrawableProgressSize(27);
        normalHeader.setDrawableMarginRight(10);
        refreshAccountDetails.setRefreshHeader(normalHeader);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down reloads from page 1 with the current filters.
                getTeacherList(true);
            }
        });
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page number is raised before the request. getTeacherList lowers it
                // again if the request fails or the flag is not "1", so a repeated load-more asks
                // for the same page. Example: after page 3 has loaded, load-more asks for page 4;
                // on error pagerNum returns to 3.
                pagerNum++;
                getTeacherList(false);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Unticks all three boxes whenever the fragment resumes. Because the listener skips boxes
        // that are not pressed, the tab icons and any open panel are not reset by this loop.
        for (int i = 0; i < checkBoxList.size(); i++) {
            checkBoxList.get(i).setChecked(false);
        }
    }

    /**
     * 获取名师列表
     */
    private void getTeacherList(final boolean isRefresh) {
        // A refresh always starts again from page 1, and initDataToAdapter then replaces the list
        // instead of appending.
        if (isRefresh) {
            pagerNum = 1;
        }
        // Parameters are the user id, page number, page size (10) and the current filters as JSON.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(pagerNum));
        params.put("page_size", String.valueOf(pagerSize));

        //筛选条件
        params.put("filter_id_list", new Gson().toJson(filterResultList));

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.GET_TEACHER_LIST);
        postFormBuilder.params(params)
                .build().execute(new TeacherListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("GET_TEACHER_LIST", e.toString());
                // On a network error the refresh or load-more indicator stops as failed. A failed
                // load-more also undoes the page increment made in onLoadMore.
                if (isRefresh) {
                    refreshAccountDetails.finishRefresh(false);
                } else {
                    pagerNum--;
                    refreshAccountDetails.finishLoadMore(false);
                }
            }

            @Override
            public void onResponse(TeacherListVo response, int id) {
                Log.e("GET_TEACHER_LIST", response.toString());
                // Only flag "1" fills the list. Any other flag stops the indicator as failed and
                // undoes a load-more increment. Flag "0" also shows the server message; other
                // flags fail without a message.
                if (response.getFlag().equals("1")) {
                    initDataToAdapter(response, isRefresh);
                } else {
                    if (isRefresh) {
                        refreshAccountDetails.finishRefresh(false);
                    } else {
                        pagerNum--;
                        refreshAccountDetails.finishLoadMore(false);
                    }
                }
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    private void initDataToAdapter(TeacherListVo response, boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh decides the empty view: an empty first page shows it, and load-more
            // never changes it.
            if (response.getData().size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
            } else {
                includeEmpty.setVisibility(View.GONE);
            }
            // A refresh clears the adapter and sets the new page, while load-more appends the page
            // to what is already shown.
            refreshAccountDetails.finishRefresh(true);
            adapter.clear();
            adapter.setData(response.getData());
        } else {
            refreshAccountDetails.finishLoadMore(true);
            adapter.addMoreData(response.getData());
        }
    }


    /**
     * 初始化学段和排序下的过滤项
     */
    private void initFilterData() {
        // Finds the parent groups labelled "学段" and "名师排序" in the cached parent filter values and
        // keeps their ids. It then requests both groups' child options in one call, with the ids
        // sent as a JSON array.
        List<String> filterIdList = new ArrayList<>();
        for (FilterParentValueVo.FilterParentValueData data : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
            if (data.getLabel().equals("学段")) {
                sectionFatherId = data.getFilter_id();
                filterIdList.add(data.getFilter_id());
            } else if (data.getLabel().equals("名师排序")) {
                sortFatherId = data.getFilter_id();
                filterIdList.add(data.getFilter_id());
            }
        }

        // Adds one empty model per matched group plus one extra for the area tab. Later code
        // indexes these by tab position, not by the order in which the groups were matched.
        for (String s : filterIdList) {
            filterResultList.add(new AreaFilterModel());
        }
        filterResultList.add(new AreaFilterModel());

        OkHttpUtils.post().url(ServerUrl.APP_FILTER_CHILD_VALUE)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("filter_id", new Gson().toJson(filterIdList))
                .build().execute(new AppFilterChildValueCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("APP_FILTER_CHILD_VALUE", e.toString());
            }

            @Override
            public void onResponse(FilterChildValueVo response, int id) {
                // setFilterData runs for any response flag; the flag is checked only to show the
                // server message when it is "0".
                setFilterData(response);
                Log.e("APP_FILTER_CHILD_VALUE", response.toString());
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    private void setFilterData(FilterChildValueVo response) {
        // sectionList gets a "全部" entry at position 0 that clears the section filter. sortList
        // gets none, so a sort choice can be changed but not cleared from its panel.
        sectionList = new ArrayList<>();
        FilterChildValueVo.FilterChildValueData1 data = new FilterChildValueVo.FilterChildValueData1();
        data.setFilter_name("全部");
        sectionList.add(data);
        sortList = new ArrayList<>();
        for (FilterChildValueVo.FilterChildValueData d : response.getData()) {
            // Child groups are matched here by filter_name, while initFilterData matched the
            // parent groups by label.
            if (d.getFilter_name().equals("学段")) {
                for (FilterChildValueVo.FilterChildValueData1 d1 : d.getFilter_child()) {
                    sectionList.add(d1);
                }
            } else if (d.getFilter_name().equals("名师排序")) {
                for (FilterChildValueVo.FilterChildValueData1 d2 : d.getFilter_child()) {
                    sortList.add(d2);
                }
            }
        }
    }

    /**
     * 过滤选项视图的初始化及其点击事件
     *
     * @param type 筛选项的标志
     */
    private void initFilterView(final int type) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = null;
        // type is the tab index from the check-box listener: 0 area, 1 study section, 2 sort.
        switch (type) {
            case 0://区域
                // The area tab uses a two-column panel: provinces from areaList in the parent
                // column, and the zones of the chosen province in the child column.
                view = inflater.inflate(R.layout.layout_correct_exa_list_filter_study_section, null);
                final ListView lvCorExaListFilterSectionParent = (ListView) view.findViewById(R.id.lvCorExaListFilterStudySecParent);
                final ListView lvCorExaListFilterSection = (ListView) view.findViewById(R.id.lvCorExaListFilterStudySec);

                final AreaFilterSonLvListAdapter grandSonAdapter = new AreaFilterSonLvListAdapter(getActivity(), R.layout.layout_correct_exa_list_filter_study_section_item);
                final AreaFilterParentLvListAdapter sonAdapter = new AreaFilterParentLvListAdapter(getActivity(), R.layout.layout_correct_exa_list_filter_study_section_parent_item);

                sonAdapter.setData(areaList);

                // Restores the earlier pick. With proPos set, the zone column is filled from that
                // province, and cityPos, if set, is highlighted again.
                if (proPos != -1) {
                    sonAdapter.setChoosePosition(proPos);
                    grandSonAdapter.setData(sonAdapter.getItem(proPos).getZones());
                    if (cityPos != -1) {
                        grandSonAdapter.setChoosePosition(cityPos);
                    }
                }

                lvCorExaListFilterSection.setAdapter(grandSonAdapter);
                lvCorExaListFilterSectionParent.setAdapter(sonAdapter);

                sonAdapter.notifyDataSetChanged();

                grandSonAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int position) {
                        if (childView.getId() == R.id.llFilterItem) {
                            // Picking a zone sets the tab text and son_id to the zone's name, not
                            // an id. It then reloads from page 1, remembers cityPos and closes the
                            // panel.
                            cbTeacherFrgFilterArea.setText(grandSonAdapter.getItem(position).getAreaName());

                            filterResultList.get(type).setSon_id(grandSonAdapter.getItem(position).getAreaName());
                            grandSonAdapter.setChoosePosition(position);
                            grandSonAdapter.notifyDataSetChanged();
                            getTeacherList(true);
                            cityPos = position;
                            hiddenFilterArea();//隐藏过滤选项区域
                        }
                    }
                });

                sonAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {//一级点击
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int position) {
                        // Picking a province does not close the panel, so a zone can be chosen
                        // next.
                        if (childView.getId() == R.id.llFilterStudySectionParent) {

                            sonAdapter.setChoosePosition(position);
                            sonAdapter.notifyDataSetChanged();
                            switch (sonAdapter.getItem(position).getAreaName()) {
                                // "全部" clears the area filter, restores the tab title and hides
                                // the zone column. Any other province becomes parent_id by its
                                // name, with is_area "1" and son_id cleared, and its zones fill
                                // the zone column.
                                case "全部":
                                    proPos = -1;
                                    cityPos = -1;
                                    cbTeacherFrgFilterArea.setText("区域");
                                    lvCorExaListFilterSection.setVisibility(View.INVISIBLE);
                                    filterResultList.get(type).setParent_id("");
                                    filterResultList.get(type).setSon_id("");
                                    filterResultList.get(type).setIs_area("");
                                    break;
                                default:
                                    proPos = position;
                                    cityPos = -1;
                                    cbTeacherFrgFilterArea.setText(sonAdapter.getItem(position).getAreaName());
                                    filterResultList.get(type).setParent_id(sonAdapter.getItem(position).getAreaName());
                                    filterResultList.get(type).setSon_id("");
                                    filterResultList.get(type).setIs_area("1");
                                    lvCorExaListFilterSection.setVisibility(View.VISIBLE);
                                    grandSonAdapter.setData(sonAdapter.getItem(position).getZones());
                                    break;
                            }
                            // In both branches the zone highlight is cleared and the zone column
                            // scrolled to the top before the list reloads from page 1.
                            grandSonAdapter.setChoosePosition(-1);
                            grandSonAdapter.notifyDataSetChanged();
                            lvCorExaListFilterSection.setSelection(0);

                            getTeacherList(true);
                        }
                    }
                });
                break;
            case 1://学段
                // Each time the section panel opens, entry 1's parent_id is set from the cached
                // "学段" parent, even after "全部" cleared it and before anything is picked.
                for (FilterParentValueVo.FilterParentValueData pData : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
                    if (pData.getLabel().equals("学段")) {
                        filterResultList.get(type).setParent_id(pData.getFilter_id());
                    }
                }
                // The section and sort tabs share one single-column layout and adapter type.
                view = inflater.inflate(R.layout.layout_correct_exa_list_filter_sort, null);//学段和排序视图相同
                ListView lvCorExaListFilterStudySecParent = (ListView) view.findViewById(R.id.lvCorExaListFilterSortParent);
                final FilterParentLvListAdapter sonAdapter1 = new FilterParentLvListAdapter(getActivity(), R.layout.layout_correct_exa_list_filter_parent_item1);

                sonAdapter1.setData(sectionList);

                // Highlights the previously chosen section, if any.
                if (sectionPos != -1) {
                    sonAdapter1.setChoosePosition(sectionPos);
                }

                lvCorExaListFilterStudySecParent.setAdapter(sonAdapter1);

                sonAdapter1.setOnItemChildClickListener(new BGAOnItemChildClickListener() {//一级点击
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int position) {
                        if (childView.getId() == R.id.llFilterStudySectionParent) {
                            switch (sonAdapter1.getItem(position).getFilter_name()) {
                                // "全部" clears all three fields of entry 1 and restores the tab
                                // title. Any other option sets parent_id to sectionFatherId, sets
                                // son_id to the option's filter_id and remembers the position. In
                                // both branches the clicked row is highlighted, the list reloads
                                // from page 1 and the panel closes.
                                case "全部":
                                    sectionPos = -1;
                                    cbTeacherFrgFilterStudySection.setText("学段");
                                    filterResultList.get(type).setSon_id("");
                                    filterResultList.get(type).setParent_id("");
                                    filterResultList.get(type).setIs_area("");
                                    break;
                                default:
                                    filterResultList.get(type).setParent_id(sectionFatherId);
                                    cbTeacherFrgFilterStudySection.setText(sonAdapter1.getItem(position).getFilter_name());
                                    filterResultList.get(type).setSon_id(sonAdapter1.getItem(position).getFilter_id());//当前key
                                    sectionPos = position;
                                    break;
                            }
                            sonAdapter1.setChoosePosition(position);
                            sonAdapter1.notifyDataSetChanged();
                            getTeacherList(true);
                            hiddenFilterArea();//隐藏过滤选项区域
                        }
                    }
                });
                break;
            case 2://排序
                // Each time the sort panel opens, entry 2's parent_id is set from the cached
                // "名师排序" parent.
                for (FilterParentValueVo.FilterParentValueData pData : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
                    if (pData.getLabel().equals("名师排序")) {
                        filterResultList.get(type).setParent_id(pData.getFilter_id());
                    }
                }
                view = inflater.inflate(R.layout.layout_correct_exa_list_filter_sort, null);
                ListView lvCorExaListFilterSortParent = (ListView) view.findViewById(R.id.lvCorExaListFilterSortParent);
                final FilterParentLvListAdapter sonAdapter2 = new FilterParentLvListAdapter(getActivity(), R.layout.layout_correct_exa_list_filter_parent_item1);

                sonAdapter2.setData(sortList);

                // Highlights the previously chosen sort option, if any.
                if (sortPos != -1) {
                    sonAdapter2.setChoosePosition(sortPos);
                }

                lvCorExaListFilterSortParent.setAdapter(sonAdapter2);
                sonAdapter2.setOnItemChildClickListener(new BGAOnItemChildClickListener() {//一级点击
                    @Override
                    public void onItemChildClick(ViewGroup parent, View childView, int position) {
                        if (childView.getId() == R.id.llFilterStudySectionParent) {
                            // Every sort pick sets both ids of entry 2, shows the option name on
                            // the tab, remembers its position, reloads from page 1 and closes the
                            // panel.
                            filterResultList.get(type).setParent_id(sortFatherId);
                            cbTeacherFrgFilterSort.setText(sonAdapter2.getItem(position).getFilter_name());
                            filterResultList.get(type).setSon_id(sonAdapter2.getItem(position).getFilter_id());//当前key
                            sortPos = position;
                            sonAdapter2.setChoosePosition(position);
                            sonAdapter2.notifyDataSetChanged();
                            getTeacherList(true);
                            hiddenFilterArea();//隐藏过滤选项区域
                        }
                    }
                });
                break;
        }
        // The container's child at index 0 is kept. The child at index 1, the previously inflated
        // panel, is removed, and addView appends the new one in its place at the end.
        if (rlTeacherFrgListFilterView.getChildCount() > 0) {
            rlTeacherFrgListFilterView.removeView(rlTeacherFrgListFilterView.getChildAt(1));
        }
        // view stays null only for a type outside 0 to 2, in which case the container is left
        // unchanged.
        if (view != null) {
            rlTeacherFrgListFilterView.addView(view);
            rlTeacherFrgListFilterView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 地区数据
     */
    private void getAreaList() {
        HashMap<String, String> params = new HashMap<>();
        // The area tree is requested with only the user id.
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.FILTER_AREA_LIST);
        postFormBuilder.params(params)
                .build().execute(new AreaListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("getChildFilterValue", e.toString());
            }

            @Override
            public void onResponse(AreaListVo response, int id) {
                Log.e("response", response.toString());
                // On flag "1", areaList is rebuilt with a "全部" entry first, followed by the
                // server's provinces in order. Other flags leave the previous areaList in place,
                // and flag "0" shows the server message.
                if (response.getFlag().equals("1")) {
                    areaList = new ArrayList<>();
                    AreaListVo.AreaListData allData = new AreaListVo.AreaListData();
                    allData.setAreaName("全部");
                    areaList.add(allData);
                    for (AreaListVo.AreaListData data : response.getData()) {
                        areaList.add(data);
                    }
                }
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }


    /**
     * 隐藏筛选项
     */
    private void hiddenFilterArea() {
        // Acts only while the panel is on screen. It hides the panel, resets the open tab's
        // indicator and arrow, unticks its box and sets chooseFilterPosition back to 0. Tab texts
        // and the chosen filters are kept.
        if (rlTeacherFrgListFilterView.isShown()) {
            rlTeacherFrgListFilterView.setVisibility(View.GONE);

            imageViewList.get(chooseFilterPosition).setVisibility(View.GONE);
            imageViewArrList.get(chooseFilterPosition).setImageResource(R.mipmap.ic_triangle_1);
            checkBoxList.get(chooseFilterPosition).setChecked(false);
            chooseFilterPosition = 0;
        }
    }
}
