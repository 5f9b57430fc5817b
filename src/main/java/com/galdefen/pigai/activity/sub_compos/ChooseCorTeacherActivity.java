/*
 * Shows a paged list of teachers so the user can pick one and send the pick back to the caller.
 * Pages come from one of two requests: getCorTeacherList loads the plain list, and getSearchResult
 * loads the results for the header's keyword. Both are filtered by the caller's studySection
 * extra, and both pass their items to initDataToAdapter, which either replaces the list or appends
 * to it. The pagerNum and isSearch fields are shared by the two requests and the load-more
 * listener, so that each further page continues whichever source was loaded last. The choice is
 * stored as the "result" extra on the launching Intent, and the right action-bar button returns
 * that Intent with RESULT_OK.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdefen.basic.utils.KeyBoardUtil;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.TeacherListAdapter;
import com.galdefen.pigai.callback.SearchResultCallback;
import com.galdefen.pigai.callback.TeacherListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.SearchResultVo;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ChooseCorTeacherActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarChooseCorTeacher)
    MyTopActionBar actionBarChooseCorTeacher;
    @BindView(R.id.lvChooseCorTeacher)
    ListView lvChooseCorTeacher;
    /**
     * One layout handles both pull-to-refresh and load-more; every request must end with
     * finishRefresh or finishLoadMore, or its indicator keeps spinning.
     */
    @BindView(R.id.refreshAccountDetails)
    SmartRefreshLayout refreshAccountDetails;
    @BindView(R.id.includeEmpty)
    View includeEmpty;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    private TeacherListAdapter teacherListAdapter;
    private EditText etChooseCorTeacherSearchName;
    private ImageView imgChooseCorTeacherSearch;

    /**
     * A one-based page index. A refresh resets it to 1, load-more raises it before the request,
     * and a failed load-more lowers it again. For example, if page 3 fails it drops back to 2, and
     * the next load-more asks for page 3 again.
     */
    private int pagerNum = 1;
    private int pagerSize = 10;
    //当前列表是否为搜索结果
    private boolean isSearch = false;

    //用于回传值
    private Intent intentBack;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_choose_cor_teacher;
    }

    @Override
    protected void initGui() {
        // This is the Intent that started the activity, so the caller's own extras, such as
        // studySection, travel back together with "result".
        intentBack = getIntent();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Sizes topView to the status-bar height; the cast requires topView's parent to be a
        // LinearLayout.
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        // The left button finishes without setResult, so the caller sees RESULT_CANCELED. The
        // right button returns RESULT_OK even if "result" was never set or was set to null.
        actionBarChooseCorTeacher.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "选择名师", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                setResult(RESULT_OK, intentBack);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        });
        actionBarChooseCorTeacher.setRightTxt("确定");

        // The header is added before setAdapter, which older ListView versions require.
        View headerView = LayoutInflater.from(rActivity).inflate(R.layout.layout_choose_cor_teacher_lv_header, null);
        lvChooseCorTeacher.addHeaderView(headerView);
        teacherListAdapter = new TeacherListAdapter(rActivity, R.layout.layout_choose_cor_teacher_lv_item);
        lvChooseCorTeacher.setAdapter(teacherListAdapter);

        etChooseCorTeacherSearchName = headerView.findViewById(R.id.etChooseCorTeacherSearchName);
        imgChooseCorTeacherSearch = headerView.findViewById(R.id.imgChooseCorTeacherSearch);
    }

    @Override
    protected void initEvent() {
        // The chooser toggles the selection. Choosing stores that row's item as "result", and
        // unchoosing maps the key to null. The cast to Bundle selects one putExtra overload,
        // because a bare null would be ambiguous.
        teacherListAdapter.setChooseListener(new TeacherListAdapter.ChooseListener() {
            @Override
            public void onChooseListener(boolean isChoose, int currentChoosePosition) {
                teacherListAdapter.setChoosePosition(isChoose, currentChoosePosition);
                if (isChoose) {
                    intentBack.putExtra("result", (Serializable) teacherListAdapter.getItem(currentChoosePosition));
                } else {
                    intentBack.putExtra("result", (Bundle) null);
                }
                teacherListAdapter.notifyDataSetChanged();
            }
        });

        // Tapping the whole row always selects it; unlike the chooser above, it never clears the
        // selection.
        teacherListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.llTeacherListItem) {
                    teacherListAdapter.setChoosePosition(true, position);
                    intentBack.putExtra("result", (Serializable) teacherListAdapter.getItem(position));
                    teacherListAdapter.notifyDataSetChanged();
                }
            }
        });

        imgChooseCorTeacherSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search button tap always starts from page 1.
                getSearchResult(true);
            }
        });

        RefreshNormalHeader refreshNormalHeader = new RefreshNormalHeader(rActivity);
        refreshNormalHeader.setProgressResource(R.drawable.ic_refresh);
        refreshNormalHeader.setDrawableArrowSize(15);
        refreshNormalHeader.setDrawableProgressSize(27);
        refreshNormalHeader.setDrawableMarginRight(10);
        refreshAccountDetails.setRefreshHeader(refreshNormalHeader);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(rActivity));
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always reloads the plain teacher list, even when search results
                // are showing; on success, isSearch switches back to false.
                getCorTeacherList(true, false);
            }
        });
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isSearch decides which request continues paging, so the second page of a search
                // asks the search endpoint, not the plain list.
                pagerNum++;
                if (isSearch) {
                    getSearchResult(false);
                } else {
                    getCorTeacherList(false, false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Posting defers the first load to the main-thread queue, so it runs after the current
        // initialization step finishes.
        lvChooseCorTeacher.post(new Runnable() {
            @Override
            public void run() {
                // This is the only call that passes isLoading true, so only the first load shows
                // the blocking progress indicator.
                getCorTeacherList(true, true);
            }
        });
    }

    //获取名师列表
    private void getCorTeacherList(final boolean isRefresh, final boolean isLoading) {
        if (isLoading) {
            LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        }
        if (isRefresh) {
            pagerNum = 1;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        hashMap.put("page_no", String.valueOf(pagerNum));
        hashMap.put("page_size", String.valueOf(pagerSize));
        // Taken from the launching Intent each time; it is null if the caller supplied no
        // studySection.
        hashMap.put("study_section", getIntent().getStringExtra("studySection"));
        OkHttpUtils.post()
                .url(ServerUrl.GET_TEACHER_LIST)
                .params(hashMap)
                .build()
                .execute(new TeacherListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GET_TEACHER_LIST", e.toString());
                        // The progress indicator is dismissed only when this call showed it.
                        if (isLoading) {
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                        }
                        if (isRefresh) {
                            refreshAccountDetails.finishRefresh(false);
                        } else {
                            refreshAccountDetails.finishLoadMore(false);
                            pagerNum--;
                        }
                    }

                    @Override
                    public void onResponse(TeacherListVo response, int id) {
                        Log.e("GET_TEACHER_LIST", response.toString());
                        if (isLoading) {
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                        }
                        // A flag of "1" means success, and this source becomes the one that
                        // load-more continues. Any other flag closes the matching indicator as
                        // failed, and a failed load-more undoes its page increment.
                        if (response.getFlag().equals("1")) {
                            isSearch = false;
                            initDataToAdapter(response.getData(), isRefresh);
                        } else if (isRefresh) {
                            refreshAccountDetails.finishRefresh(false);
                        } else {
                            refreshAccountDetails.finishLoadMore(false);
                            pagerNum--;
                        }
                        // Only a "0" flag shows the server's message; other non-success flags fail
                        // silently.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }

                    }
                });
    }

    //搜索名师、作文
    //type 2 名师
    private void getSearchResult(final boolean isRefresh) {
        // The page resets before the keyword check, so a refresh with an empty keyword still sets
        // pagerNum to 1 without loading anything.
        if (isRefresh) {
            pagerNum = 1;
        }
        // The emptiness check uses the trimmed text, but the request sends the text untrimmed.
        if (TextUtils.isEmpty(etChooseCorTeacherSearchName.getText().toString().trim())) {
            ToastUtil.showShort(rActivity, "搜索关键字为空");
        } else {
            // Unlike the plain list, every search request shows the progress indicator, including
            // load-more pages.
            LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
            OkHttpUtils.post()
                    .url(ServerUrl.SEARCH_TEACHER_OR_COMPOS)
                    .addParams("type", "2")
                    .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                    .addParams("keyword", etChooseCorTeacherSearchName.getText().toString())
                    .addParams("page_no", String.valueOf(pagerNum))
                    .addParams("page_size", String.valueOf(pagerSize))
                    .addParams("study_section", getIntent().getStringExtra("studySection"))
                    .build()
                    .execute(new SearchResultCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("SEARCH_TEACHER_OR_COM", e.toString());
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                            if (isRefresh) {
                                refreshAccountDetails.finishRefresh(false);
                            } else {
                                refreshAccountDetails.finishLoadMore(false);
                                pagerNum--;
                            }
                        }

                        @Override
                        public void onResponse(SearchResultVo response, int id) {
                            Log.e("SEARCH_TEACHER_OR_COM", response.toString());

                            if (response.getFlag().equals("1")) {
                                // The inner data is a JSON string. The TypeToken subclass keeps
                                // the generic list type so Gson builds the same item class the
                                // teacher list uses, which lets both sources share one adapter.
                                Type type = new TypeToken<List<TeacherListVo.TeacherListData>>() {
                                }.getType();
                                List<TeacherListVo.TeacherListData> teacherDataList = new Gson().fromJson(response.getData().getData(), type);
                                isSearch = true;
                                initDataToAdapter(teacherDataList, isRefresh);

                            } else if (isRefresh) {
                                refreshAccountDetails.finishRefresh(false);
                            } else {
                                refreshAccountDetails.finishLoadMore(false);
                                pagerNum--;
                            }

                            // Dismissed after both branches, and dismissed in onError as well, so
                            // no search outcome leaves the indicator showing.
                            LoadingProgress.INSTANCE.loadingRemindDismiss();

                            if (response.getFlag().equals("0")) {
                                ToastUtil.showShort(rActivity, response.getMsg());
                            }
                        }
                    });
        }

    }

    //请求数据后 数据加载到adapter
    private void initDataToAdapter(List<TeacherListVo.TeacherListData> teacherDataList, boolean isRefresh) {
        // A refresh replaces the rows and shows the empty view when the page is empty. A load-more
        // appends, so an empty extra page leaves the current rows and views as they are.
        if (isRefresh) {
            if (teacherDataList.size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
                lvChooseCorTeacher.setVisibility(View.GONE);
            } else {
                includeEmpty.setVisibility(View.GONE);
                lvChooseCorTeacher.setVisibility(View.VISIBLE);
            }
            refreshAccountDetails.finishRefresh(true);
            teacherListAdapter.setData(teacherDataList);
            // The keyboard is hidden only when a refresh succeeds, which includes a search started
            // from the header field.
            KeyBoardUtil.hiddenSoftKey(etChooseCorTeacherSearchName, rActivity);
        } else {
            refreshAccountDetails.finishLoadMore(true);
            teacherListAdapter.addMoreData(teacherDataList);
        }
    }

}
