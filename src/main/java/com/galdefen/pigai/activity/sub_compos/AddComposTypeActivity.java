/*
 * Lets the user pick composition filters (grade, genre, match) and returns the picks to the
 * caller. The launching intent's "title" extra selects one of three modes: 作文体裁 shows genre and
 * match rows, 所属年级 shows only grade, and any other value shows all three. initData builds the
 * lists and adapter and starts a POST for filter values; the response builds the rows, hands them
 * to the adapter and preselects labels passed in by the caller. Adapter callbacks keep at most one
 * choice per kind, and the done button checks the required kinds and returns them as extras with
 * RESULT_OK.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.content.Intent;
import android.util.Log;
import android.view.View;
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

public class AddComposTypeActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarFocusComposFilter)
    MyTopActionBar actionBarFocusComposFilter;
    @BindView(R.id.lvAddComFilter)
    ListView lvAddComFilter;
    @BindView(R.id.tvAddComFilterDone)
    TextView tvAddComFilterDone;


    /**
     * Name of the chosen grade leaf, or "" when none is chosen. genre and match follow the same
     * rule and are returned beside their lists.
     */
    private String grade = "";
    private String genre = "";
    private String match = "";
    /**
     * Rows shown by the adapter, appended in setFilterData. A row's index is the position the
     * selection callback receives.
     */
    private List<FilterFocusComModel> dataList;
    /**
     * Each result list holds zero or one FilterModel: every add is preceded by a clear, so a new
     * choice replaces the old one.
     */
    private List<FilterModel> gradeResultList;
    private List<FilterModel> genreResultList;
    private List<FilterModel> matchResultList;
    private FocusComFilterListAdapter adapter;
    /**
     * Default label. initGui overwrites it with the intent's "title" extra, and every mode branch
     * compares against it.
     */
    private String title="作文类别";

    @Override
    protected int getContentViewById() {
        return R.layout.activity_focus_compos_filter_1;
    }

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topView.getLayoutParams(); //取topView当前的布局参数
        linearParams.height = ScreenUtil.getStatusHeight(rActivity);// 高度设为状态栏高度
        topView.setLayoutParams(linearParams); //使设置好的布局参数应用到topView
        // Mode string for this screen. A value matching neither 作文体裁 nor 所属年级 selects the
        // three-row grade, genre and match mode.
        title=getIntent().getStringExtra("title");
        actionBarFocusComposFilter.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, title, 3, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                //重置
                gradeResultList.clear();
                // Reset empties all three result lists and names, then passes setReset(true) to
                // the adapter before notifyDataSetChanged redraws the rows.
                genreResultList.clear();
                matchResultList.clear();
                grade = "";
                genre = "";
                match = "";
                adapter.setReset(true);
                adapter.notifyDataSetChanged();
            }
        });
        actionBarFocusComposFilter.setRightTxt("重置");
    }

    @Override
    protected void initEvent() {
        // Requires initData to have created the adapter already. The callback's position is a row
        // index whose meaning depends on the mode and on the order setFilterData appended rows: in
        // 作文体裁 mode 0 is genre and 1 is match, in 所属年级 mode 0 is grade, and otherwise 0 is grade,
        // 1 genre and 2 match.
        adapter.setChooseLabelResultListener(new FocusComFilterListAdapter.ChooseLabelResultListener() {
            @Override
            public void onResultListener(boolean isChoosed, FilterFocusComModel.FilterFocusComChildModel model, int position) {
                if (title.equals("作文体裁")){
                    switch (position) {
                        case 0://体裁
                            // Stores the chosen leaf's parent, son and grandson ids and its name.
                            // If the callback reports a deselection, the entry just added is
                            // removed again and the name reset to "", so deselecting leaves the
                            // kind empty.
                            genreResultList.clear();
                            FilterModel genreResultModel = new FilterModel();
                            genreResultModel.setParent_id(model.getParent_id());
                            genreResultModel.setSon_id(model.getSon_id());
                            genreResultModel.setGrandson_id(model.getGrandson_id());
                            genreResultList.add(genreResultModel);
                            genre = model.getGrandson_name();
                            if (!isChoosed) {
                                genreResultList.clear();
                                genre = "";
                            }
                            break;
                        case 1:
                            matchResultList.clear();
                            FilterModel matchResultModel = new FilterModel();
                            matchResultModel.setParent_id(model.getParent_id());
                            matchResultModel.setSon_id(model.getSon_id());
                            matchResultModel.setGrandson_id(model.getGrandson_id());
                            matchResultList.add(matchResultModel);
                            match = model.getGrandson_name();
                            if (!isChoosed) {
                                matchResultList.clear();
                                match = "";
                            }
                            break;
                        default:
                            break;
                    }
                }else if (title.equals("所属年级")){
                    switch (position) {
                        case 0://年级
                            // Same replace-then-maybe-clear pattern. Any other position is ignored
                            // because this mode has a single row.
                            gradeResultList.clear();
                            FilterModel gradeResultModel = new FilterModel();
                            gradeResultModel.setParent_id(model.getParent_id());
                            gradeResultModel.setSon_id(model.getSon_id());
                            gradeResultModel.setGrandson_id(model.getGrandson_id());
                            gradeResultList.add(gradeResultModel);
                            grade = model.getGrandson_name();
                            if (!isChoosed) {
                                gradeResultList.clear();
                                grade = "";
                            }
                            break;
                        default:
                            break;
                    }

                }else{
                    // Example: with rows grade, genre, match, tapping a leaf in row 2 replaces
                    // matchResultList with that leaf's ids and sets match to its name; a later
                    // callback for it with isChoosed false empties both.
                    switch (position) {
                        case 0://年级
                            gradeResultList.clear();
                            FilterModel gradeResultModel = new FilterModel();
                            gradeResultModel.setParent_id(model.getParent_id());
                            gradeResultModel.setSon_id(model.getSon_id());
                            gradeResultModel.setGrandson_id(model.getGrandson_id());
                            gradeResultList.add(gradeResultModel);
                            grade = model.getGrandson_name();
                            if (!isChoosed) {
                                gradeResultList.clear();
                                grade = "";
                            }
                            break;
                        case 1://体裁
                            genreResultList.clear();
                            FilterModel genreResultModel = new FilterModel();
                            genreResultModel.setParent_id(model.getParent_id());
                            genreResultModel.setSon_id(model.getSon_id());
                            genreResultModel.setGrandson_id(model.getGrandson_id());
                            genreResultList.add(genreResultModel);
                            genre = model.getGrandson_name();
                            if (!isChoosed) {
                                genreResultList.clear();
                                genre = "";
                            }
                            break;
                        case 2:
                            matchResultList.clear();
                            FilterModel matchResultModel = new FilterModel();
                            matchResultModel.setParent_id(model.getParent_id());
                            matchResultModel.setSon_id(model.getSon_id());
                            matchResultModel.setGrandson_id(model.getGrandson_id());
                            matchResultList.add(matchResultModel);
                            match = model.getGrandson_name();
                            if (!isChoosed) {
                                matchResultList.clear();
                                match = "";
                            }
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
                // The result reuses the launching intent, so any extras the caller passed travel
                // back alongside the new ones.
                Intent resultIntent = getIntent();
                // Gson serializes each non-empty list as a JSON array holding one object with the
                // three ids. An empty list becomes "" rather than "[]".
                resultIntent.putExtra("gradeResultList", gradeResultList.size() == 0 ? "" : new Gson().toJson(gradeResultList));
                resultIntent.putExtra("grade", grade);
                resultIntent.putExtra("genreResultList", genreResultList.size() == 0 ? "" : new Gson().toJson(genreResultList));
                resultIntent.putExtra("genre", genre);
                resultIntent.putExtra("matchResultList", matchResultList.size() == 0 ? "" : new Gson().toJson(matchResultList));
                resultIntent.putExtra("match", match);
                // Validation runs after the extras are written. On failure a toast is shown and
                // the screen stays open with no result set; match is never required. Example: in
                // three-row mode with only a grade picked, genreResultList is empty, so the 年级、体裁
                // toast appears.
                if (title.equals("作文体裁")){
                    if (genreResultList.size() == 0) {
                        ToastUtil.showShort(rActivity, "体裁为必选项");
                        return;
                    }
                }else if (title.equals("所属年级")){
                    if (gradeResultList.size() == 0 ) {
                        ToastUtil.showShort(rActivity, "年级为必选项");
                        return;
                    }
                }else{
                    if (gradeResultList.size() == 0 || genreResultList.size() == 0) {
                        ToastUtil.showShort(rActivity, "年级、体裁为必选项");
                        return;
                    }
                }
                setResult(RESULT_OK, resultIntent);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        });
    }

    @Override
    protected void initData() {
        // The lists and the adapter are created here. initEvent and the reset handler dereference
        // them, so they must exist before either runs.
        dataList = new ArrayList<>();
        gradeResultList = new ArrayList<>();
        genreResultList = new ArrayList<>();
        matchResultList = new ArrayList<>();
        adapter = new FocusComFilterListAdapter(rActivity, R.layout.layout_focus_compos_filter_list_item);
        lvAddComFilter.setAdapter(adapter);
        // Row data arrives asynchronously, so the list stays empty until the response lands.
        initFilterData();
    }

    private void initFilterData() {
        // Collects the ids of the 学段 and 类别 parent filters from the cached parent values; filters
        // with other labels are not requested.
        List<String> idList = new ArrayList<>();
        FilterParentValueVo vo = AppVariables.INSTANCE.getFilterParentValueVo();
        for (FilterParentValueVo.FilterParentValueData data_ : vo.getData()) {
            if (data_.getLabel().equals("学段")) {
                idList.add(data_.getFilter_id());
            } else if (data_.getLabel().equals("类别")) {
                idList.add(data_.getFilter_id());
            }
        }
        // Sends the ids as a JSON array string in filter_id, together with the current user's id.
        OkHttpUtils.post().url(ServerUrl.APP_FILTER_CHILD_VALUE)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("filter_id", new Gson().toJson(idList))
                .build().execute(new AppFilterChildValueCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request is only logged, and the list stays empty.
                Log.e("APP_FILTER_CHILD_VALUE", e.toString());
            }

            @Override
            public void onResponse(FilterChildValueVo response, int id) {
                // Rows are built before the flag is checked. A flag of "0" additionally shows the
                // server's message.
                setFilterData(response);
                Log.e("APP_FILTER_CHILD_VALUE", response.toString());
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });

    }

    /**
     * Turns the three-level response (parent filter, son group, grandson leaf) into adapter rows,
     * then applies preselection. Rows are appended in response order, which fixes the positions
     * the callback sees.
     */
    private void setFilterData(FilterChildValueVo response) {
        for (FilterChildValueVo.FilterChildValueData data : response.getData()) {
            // 学段 becomes one row named 年级 that flattens the leaves of every son group; this branch
            // is skipped in genre mode. Example: two son groups with 3 and 4 leaves give one row
            // with 7 entries.
            if (data.getFilter_name().equals("学段")) {
                if (title.equals("作文体裁")) {
                    continue;
                }
                FilterFocusComModel model = new FilterFocusComModel();
                model.setName("年级");
                model.setData(new ArrayList<>());
                for (FilterChildValueVo.FilterChildValueData1 data1 : data.getFilter_child()) {
                    for (FilterChildValueVo.FilterChildValueData2 data2 : data1.getFilter_child()) {
                        FilterFocusComModel.FilterFocusComChildModel model1 = new FilterFocusComModel.FilterFocusComChildModel();
                        // Each entry keeps all three ids and names, so a selection can be returned
                        // as a FilterModel without another lookup.
                        model1.setParent_id(data.getFilter_id());
                        model1.setParent_name(data.getFilter_name());
                        model1.setSon_id(data1.getFilter_id());
                        model1.setSon_name(data1.getFilter_name());
                        model1.setGrandson_id(data2.getFilter_id());
                        model1.setGrandson_name(data2.getFilter_name());
                        model.getData().add(model1);
                    }
                }
                dataList.add(model);
            } else if (data.getFilter_name().equals("类别")) {
                if (title.equals("所属年级")) {
                    continue;
                }
                for (FilterChildValueVo.FilterChildValueData1 data1 : data.getFilter_child()) {
                    FilterFocusComModel model = new FilterFocusComModel();
                    model.setName(data1.getFilter_name());
                    model.setData(new ArrayList<>());
                    for (FilterChildValueVo.FilterChildValueData2 data2 : data1.getFilter_child()) {
                        FilterFocusComModel.FilterFocusComChildModel model1 = new FilterFocusComModel.FilterFocusComChildModel();
                        model1.setParent_id(data.getFilter_id());
                        model1.setParent_name(data.getFilter_name());
                        model1.setSon_id(data1.getFilter_id());
                        model1.setSon_name(data1.getFilter_name());
                        model1.setGrandson_id(data2.getFilter_id());
                        model1.setGrandson_name(data2.getFilter_name());
                        model.getData().add(model1);
                    }
                    dataList.add(model);
                }

            }
        }
        // Preselection runs after setData so it targets the rows just set.
        adapter.setData(dataList);

        initChoosedData();
    }

    private void initChoosedData() {
        // Preselects labels from the intent's genreStr, matchStr and gradeStr extras, using the
        // same row indexes as the callback. In each mode, if any needed extra is missing, nothing
        // is preselected. This method does not touch the result lists or the name fields.
        if (title.equals("作文体裁")){
            if (getIntent().getStringExtra("genreStr") == null || getIntent().getStringExtra("matchStr") == null) {
                //不需要处理
            } else {
                adapter.setChoosedGenreLabelStr(0, getIntent().getStringExtra("genreStr"));
                adapter.setChoosedMatchLabelStr(1, getIntent().getStringExtra("matchStr"));
            }
        }else if (title.equals("所属年级")){
            if (getIntent().getStringExtra("gradeStr") == null ) {
                //不需要处理
            } else {
                adapter.setChoosedGradeLabelStr(0, getIntent().getStringExtra("gradeStr"));
            }
        }else{
            if (getIntent().getStringExtra("genreStr") == null || getIntent().getStringExtra("matchStr") == null || getIntent().getStringExtra("gradeStr")==null) {
                //不需要处理
            } else {
                adapter.setChoosedGradeLabelStr(0, getIntent().getStringExtra("gradeStr"));
                adapter.setChoosedGenreLabelStr(1, getIntent().getStringExtra("genreStr"));
                adapter.setChoosedMatchLabelStr(2, getIntent().getStringExtra("matchStr"));
            }
        }
        // One redraw after all preselections.
        adapter.notifyDataSetChanged();
    }
}
