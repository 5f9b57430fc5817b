/*
 * Lets the user pick filter values for the focus-composition list and hands the picks back to the
 * calling screen. initData creates an empty adapter and requests the child values of the grade and
 * focus-writing filter groups. The response is turned into list rows, one empty FilterModel is
 * created per row, and any grade, genre and match names passed in by the caller are restored. Row
 * taps arrive through the adapter's listener, which stores the chosen ids at the row's index and,
 * for rows 0 to 2, the chosen name. The done button and the action bar's left button both return
 * the names plus the result list as JSON with RESULT_OK, while the right button resets everything.
 */
package com.galdefen.pigai.activity.focus_compos;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.FocusComFilterListAdapter;
import com.galdefen.pigai.callback.AppFilterChildValueCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.FilterChildValueVo;
import com.galdefen.pigai.entity.FilterFocusComModel;
import com.galdefen.pigai.entity.FilterModel;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 聚焦作文列表筛选条件页面
 */

public class FocusComposFilterActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarFocusComposFilter)
    MyTopActionBar actionBarFocusComposFilter;
    @BindView(R.id.lvAddComFilter)
    ListView lvAddComFilter;
    @BindView(R.id.tvAddComFilterDone)
    TextView tvAddComFilterDone;

    private FocusComFilterListAdapter adapter;

    /**
     * These are the rows shown by the list. filterResultList is kept index-aligned with it, one
     * FilterModel per row, so an adapter position indexes both lists.
     */
    private List<FilterFocusComModel> dataList;
    private List<FilterModel> filterResultList;

    /**
     * Names of the chosen values for rows 0, 1 and 2. The empty string means nothing is chosen,
     * and it is also what the caller receives in that case.
     */
    private String grade = "";
    private String genre = "";
    private String match = "";

    @Override
    protected int getContentViewById() {
        return R.layout.activity_focus_compos_filter_1;
    }

    @Override
    protected void initGui() {
        //添加系统状态栏高度
        final int statusBarHeight = ScreenUtil.getStatusHeight(rActivity);
        // The cast below needs topView's parent to be a LinearLayout; any other parent makes it
        // throw ClassCastException.
        ViewGroup.LayoutParams param = topView.getLayoutParams();
        ((LinearLayout.LayoutParams) param).height = statusBarHeight;
        topView.setLayoutParams(param);

        actionBarFocusComposFilter.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Reusing the starting intent means the caller also gets back its own extras, such
                // as curPage and the earlier label strings, alongside the new values.
                Intent intent = getIntent();
                intent.putExtra("grade", grade);
                intent.putExtra("genre", genre);
                intent.putExtra("match", match);
                // Gson serializes the result list as a JSON array with one object per row, in row
                // order.
                intent.putExtra("resultList", new Gson().toJson(filterResultList));
                setResult(RESULT_OK, intent);
                finish();
            }
        }, "范文筛选", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                //重置
                filterResultList.clear();
                for (FilterFocusComModel model : dataList) {
                    filterResultList.add(new FilterModel());
                }
                grade = "";
                genre = "";
                match = "";
                // Label positions 0, 1 and 2 match the grade, genre and match rows that the result
                // listener also uses.
                adapter.setChoosedGradeLabelStr(0, "");
                adapter.setChoosedGenreLabelStr(1, "");
                adapter.setChoosedMatchLabelStr(2, "");
                adapter.setReset(true);
                adapter.notifyDataSetChanged();
            }
        });
        actionBarFocusComposFilter.setRightTxt("重置");
    }

    @Override
    protected void initEvent() {
        // The adapter is created in initData, so this method depends on initData having run first;
        // otherwise adapter is still null here.
        adapter.setChooseLabelResultListener(new FocusComFilterListAdapter.ChooseLabelResultListener() {
            @Override
            public void onResultListener(boolean isFlag, FilterFocusComModel.FilterFocusComChildModel obj, int position) {
                // isFlag tells a pick apart from an un-pick of the row at position. Ids are stored
                // for every row, but only positions 0 to 2 also update a name, so a pick in a
                // fourth row reaches the caller only through resultList.
                if (isFlag) {
                    //选择
                    filterResultList.get(position).setParent_id(obj.getParent_id());
                    filterResultList.get(position).setSon_id(obj.getSon_id());
                    filterResultList.get(position).setGrandson_id(obj.getGrandson_id());
                    switch (position) {
                        case 0:
                            grade = obj.getGrandson_name();
                            break;
                        case 1:
                            genre = obj.getGrandson_name();
                            break;
                        case 2:
                            match = obj.getGrandson_name();
                            break;
                        default:
                            break;
                    }
                } else {
                    //非选择
                    filterResultList.get(position).setParent_id("");
                    filterResultList.get(position).setSon_id("");
                    filterResultList.get(position).setGrandson_id("");
                    switch (position) {
                        case 0:
                            grade = "";
                            break;
                        case 1:
                            genre = "";
                            break;
                        case 2:
                            match = "";
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        tvAddComFilterDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This returns the same result as the action bar's left button, so leaving by
                // either path keeps the current picks.
                Intent intent = getIntent();
                intent.putExtra("grade", grade);
                intent.putExtra("genre", genre);
                intent.putExtra("match", match);
                intent.putExtra("resultList", new Gson().toJson(filterResultList));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The lists and the adapter start empty and are filled only when the request below
        // answers, so the list begins blank.
        dataList = new ArrayList<>();
        filterResultList = new ArrayList<>();
        adapter = new FocusComFilterListAdapter(rActivity, R.layout.layout_focus_compos_filter_list_item);
        lvAddComFilter.setAdapter(adapter);
        initFilterData();
    }

    private void initFilterData() {
        //过滤出学段、聚焦写作筛选条件的parent_id
        List<String> filter_id = new ArrayList<>();
        for (FilterParentValueVo.FilterParentValueData data : AppVariables.INSTANCE.getFilterParentValueVo().getData()) {
            if (data.getLabel().equals("学段")) {
                filter_id.add(data.getFilter_id());
            } else if (data.getLabel().equals("聚焦写作筛选条件")) {
                filter_id.add(data.getFilter_id());
            }
        }

        // 获取学段、聚焦写作筛选条件的筛选条件参数
        OkHttpUtils.post()
                .url(ServerUrl.APP_FILTER_CHILD_VALUE)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("filter_id", new Gson().toJson(filter_id))
                .build()
                .execute(new AppFilterChildValueCallback() {
                    // On failure the screen closes with RESULT_CANCELED and no extras.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("APP_FILTER_CHILD_VALUE", e.toString());
                        ToastUtil.showShort(rActivity, "获取筛选条件失败");
                        setResult(RESULT_CANCELED);
                        finish();
                    }

                    @Override
                    public void onResponse(FilterChildValueVo response, int id) {
                        // Rows are built from whatever data came back before the flag is checked.
                        // A flag of "0" only adds a toast with the server's message.
                        setFilterData(response);
                        Log.e("APP_FILTER_CHILD_VALUE", response.toString());
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置筛选数据
     */
    private void setFilterData(FilterChildValueVo response) {
        // For the grade group, every grandchild of the 学段 group, across all its sons, is flattened
        // into a single row named 年级. Each choice keeps its own son and grandson ids.
        for (FilterChildValueVo.FilterChildValueData outerData : response.getData()) {
            if (outerData.getFilter_name().equals("学段")) {
                FilterFocusComModel data = new FilterFocusComModel();
                data.setName("年级");
                data.setData(new ArrayList<FilterFocusComModel.FilterFocusComChildModel>());
                for (FilterChildValueVo.FilterChildValueData1 data1 : outerData.getFilter_child()) {
                    for (FilterChildValueVo.FilterChildValueData2 data2 : data1.getFilter_child()) {
                        FilterFocusComModel.FilterFocusComChildModel childData = new FilterFocusComModel.FilterFocusComChildModel();
                        childData.setParent_id(outerData.getFilter_id());
                        childData.setParent_name(outerData.getFilter_name());
                        childData.setSon_id(data1.getFilter_id());
                        childData.setSon_name(data1.getFilter_name());
                        childData.setGrandson_id(data2.getFilter_id());
                        childData.setGrandson_name(data2.getFilter_name());
                        data.getData().add(childData);
                    }
                }
                dataList.add(data);
            } else if (outerData.getFilter_name().equals("聚焦写作筛选条件")) {
                // For the focus-writing group, each son becomes its own row, named after the son,
                // with its grandsons as the choices.
                for (int i = 0; i < outerData.getFilter_child().size(); i++) {
                    FilterChildValueVo.FilterChildValueData1 data1 = outerData.getFilter_child().get(i);
                    FilterFocusComModel data = new FilterFocusComModel();
                    data.setName(data1.getFilter_name());
                    data.setData(new ArrayList<FilterFocusComModel.FilterFocusComChildModel>());
                    for (FilterChildValueVo.FilterChildValueData2 data2 : data1.getFilter_child()) {
                        FilterFocusComModel.FilterFocusComChildModel childData = new FilterFocusComModel.FilterFocusComChildModel();
                        childData.setParent_id(outerData.getFilter_id());
                        childData.setParent_name(outerData.getFilter_name());
                        childData.setSon_id(data1.getFilter_id());
                        childData.setSon_name(data1.getFilter_name());
                        childData.setGrandson_id(data2.getFilter_id());
                        childData.setGrandson_name(data2.getFilter_name());
                        data.getData().add(childData);
                    }

                    //按当前页选择条件组：第0页取除第3组外的非空组，第1页只取第3组
                    switch (getIntent().getIntExtra("curPage", 0)) {
                        case 0:
                            if (i != 2 && data.getData().size() != 0) {
                                dataList.add(data);
                            }
                            break;
                        case 1:
                            if (i == 2 && data.getData().size() != 0) {
                                dataList.add(data);
                            }
                            break;
                        default:
                            break;
                    }

                }
            }
        }
        // The adapter receives the same list instance. initChoosedData ends with
        // notifyDataSetChanged, so the list refreshes once the rows are ready.
        adapter.setData(dataList);

        // One empty result per row, added before the labels are restored so a restored label can
        // fill its result entry.
        for (FilterFocusComModel data : dataList) {
            filterResultList.add(new FilterModel());
        }

        //首先判断之前有没有选择
        initChoosedData();
    }

    private void restoreChoice(int position, String name) {
        // This guards against having fewer than three rows. For example, curPage 1 gives only the
        // grade row and one focus row, so position 2 is skipped.
        if (position >= dataList.size()) {
            return;
        }
        // The first child whose grandson name equals the saved name wins. If none matches, the
        // result entry stays empty, while the restored name in grade, genre or match is kept.
        for (FilterFocusComModel.FilterFocusComChildModel child : dataList.get(position).getData()) {
            if (name.equals(child.getGrandson_name())) {
                filterResultList.get(position).setParent_id(child.getParent_id());
                filterResultList.get(position).setSon_id(child.getSon_id());
                filterResultList.get(position).setGrandson_id(child.getGrandson_id());
                return;
            }
        }
    }

    private void initChoosedData() {
        // Names are restored only when all three were passed. If any one is missing, none is
        // restored and the screen starts with nothing chosen.
        if (getIntent().getStringExtra("genreStr") != null && getIntent().getStringExtra("matchStr") != null
                && getIntent().getStringExtra("gradeStr") != null) {
            adapter.setChoosedGradeLabelStr(0, getIntent().getStringExtra("gradeStr"));
            adapter.setChoosedGenreLabelStr(1, getIntent().getStringExtra("genreStr"));
            adapter.setChoosedMatchLabelStr(2, getIntent().getStringExtra("matchStr"));
            grade = getIntent().getStringExtra("gradeStr");
            genre = getIntent().getStringExtra("genreStr");
            match = getIntent().getStringExtra("matchStr");
            // These calls must come after setFilterData has filled filterResultList, since they
            // write into its entries by position.
            restoreChoice(0, grade);
            restoreChoice(1, genre);
            restoreChoice(2, match);
        }
        // This runs even when nothing is restored, so the list refreshes after setFilterData
        // either way.
        adapter.notifyDataSetChanged();
    }
}
