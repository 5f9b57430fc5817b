/*
 * Runs a keyword search over two kinds of records, picked in a drop-down as searchType "1" or "2",
 * and shows the paged results in one ListView by swapping between two adapters. Each search posts
 * the keyword, the type, page_no and page_size to the server. When the flag is "1",
 * initDataToAdapter decodes the returned data with Gson into HomeExampleListVo.HomeExampleListData
 * or TeacherListVo.TeacherListData items, chosen by the type the server sends back. A fresh search
 * (button, keyboard search key or pull-down) starts at page 1, while load-more asks for the next
 * page with the first page's type. Searched keywords are kept newest first as a JSON list in
 * SPUtil under "searchHistory", and the first five are shown.
 */
package com.galdefen.pigai.activity.search;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galdefen.basic.utils.KeyBoardUtil;
import com.galdefen.basic.utils.SPUtil;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleDetailsActivity;
import com.galdefen.pigai.activity.teacher_lib.TeacherInfoActivity;
import com.galdefen.pigai.adapter.HomeCorrectExampleListAdapter;
import com.galdefen.pigai.adapter.HomeTeacherListAdapter;
import com.galdefen.pigai.adapter.SearchHistoryListAdapter;
import com.galdefen.pigai.callback.ExampleInfoCallback;
import com.galdefen.pigai.callback.OrderInfoCallback;
import com.galdefen.pigai.callback.SearchResultCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.HomeExampleListVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.entity.SearchResultVo;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.tvSearchType)
    TextView tvSearchType;
    @BindView(R.id.imgSearchType)
    ImageView imgSearchType;
    @BindView(R.id.imgSearchBack)
    ImageView imgSearchBack;
    @BindView(R.id.llSearchType)
    LinearLayout llSearchType;
    @BindView(R.id.etSearchContent)
    EditText etSearchContent;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.lvSearchHistory)
    ListView lvSearchHistory;
    @BindView(R.id.lvSearchResultList)
    ListView lvSearchResultList;
    @BindView(R.id.llSearchHistory)
    LinearLayout llSearchHistory;
    @BindView(R.id.refreshAccountDetails)
    SmartRefreshLayout refreshAccountDetails;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.includeEmpty)
    View includeEmpty;

    /**
     * Rebuilt by initSharePop on every tap of the type bar; only the latest instance is kept here,
     * and its dismiss listener turns the arrow icon back.
     */
    private PopupWindow searchTypePop;

    /**
     * Both adapters share lvSearchResultList; initDataToAdapter puts one of them on it only when a
     * first page of that kind arrives.
     */
    private HomeCorrectExampleListAdapter comListAdapter;
    private HomeTeacherListAdapter teacherListAdapter;
    /**
     * All saved keywords, newest first; loaded by getHistoryList and written back through
     * setHistoryList after each change, so it is non-null once getHistoryList has run.
     */
    private ArrayList<String> historyList;

    /**
     * Type picked in the drop-down: "1" from the tvSearchTypeCom option, "2" from tvSearchTypeTea;
     * it is sent only on a fresh search.
     */
    private String searchType = "1";
    /**
     * Type the server reported for the last fresh search; load-more sends this instead of
     * searchType, so later pages match the list on screen even if the drop-down changed in
     * between.
     */
    private String resultType = "1";
    /**
     * 1-based page index: reset to 1 on a fresh search, raised before a load-more request and
     * lowered again if that request fails.
     */
    private int pagerNum = 1;
    private int pagerSize = 10;


    /**
     * Sets topView's height to the value of ScreenUtil.getStatusHeight; the cast needs topView's
     * parent to be a LinearLayout, or a ClassCastException is thrown.
     */
    @Override
    protected void initGui() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
    }

    /**
     * Attaches listeners to comListAdapter and teacherListAdapter, so initData must already have
     * created both.
     */
    @Override
    protected void initEvent() {
        llSearchType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSharePop();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSearchResult(true);
            }
        });

        imgSearchBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling overridePendingTransition right after finish sets the animation used
                // when leaving this screen.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        });

        //刷新设置
        RefreshNormalHeader refreshHeader = new RefreshNormalHeader(rActivity);
        refreshHeader.setProgressResource(R.drawable.ic_refresh);
        refreshHeader.setDrawableArrowSize(15);
        refreshHeader.setDrawableProgressSize(27);
        refreshHeader.setDrawableMarginRight(10);
        refreshAccountDetails.setRefreshHeader(refreshHeader);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(rActivity));

        // Pulling down restarts from page 1 with the drop-down's current type.
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSearchResult(true);
            }
        });

        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so page_no names the next page. If the request fails,
                // finishSearchFailed lowers it again: if page 3 fails, pagerNum returns to 2 and
                // the next load-more asks for 3 again.
                pagerNum++;
                getSearchResult(false);
            }
        });

        comListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {

                switch (childView.getId()) {
                    case R.id.llHomeExampleListItem:
                        HomeExampleListVo.HomeExampleListData exampleInfo = comListAdapter.getItem(position);
                        // An example_type of "0" is looked up through getExampleInfo, and "1" or
                        // "2" through getOrderInfo; any other value does nothing.
                        switch (exampleInfo.getExample_type()) {
                            //实例
                            case "0":
                                getExampleInfo(exampleInfo.getType_id(), exampleInfo.getExample_type());
                                break;
                            //订单
                            case "1":
                            case "2":
                                getOrderInfo(exampleInfo.getType_id(), exampleInfo.getExample_type());
                                break;
                        }
                        break;
                }
            }
        });

        teacherListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {

                switch (childView.getId()) {
                    case R.id.llTeacherListItem:
                        Intent intent = new Intent(rActivity, TeacherInfoActivity.class);
                        // The tapped adapter item itself goes into the intent under "teacherInfo";
                        // no request is made before TeacherInfoActivity opens.
                        intent.putExtra("teacherInfo", teacherListAdapter.getItem(position));
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        break;
                }
            }
        });

        /**
         * 点击软件盘搜索
         */
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; for any other action, returning
                // false leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏软键盘
                    KeyBoardUtil.hiddenSoftKey(etSearchContent, rActivity);
                    getSearchResult(true);
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected void initData() {

        // Created here, before any result arrives, so initEvent can attach their listeners.
        comListAdapter = new HomeCorrectExampleListAdapter(rActivity, R.layout.layout_home_example_list_item);
        teacherListAdapter = new HomeTeacherListAdapter(rActivity, R.layout.layout_teacher_lib_list_item);

        // Loads the saved history now so historyList is non-null before the first search iterates
        // it.
        getHistoryList();

    }

    /**
     * 弹出切换老师/作文选择
     */
    private void initSharePop() {
        // The arrow icon marks the open state while the popup shows; the dismiss listener below
        // switches it back.
        imgSearchType.setImageResource(R.mipmap.ic_triangle_0);
        View contentV = View.inflate(this, R.layout.layout_search_type_pop_view, null);
        // The popup is 80 by 70 dp, and the final true makes it focusable.
        searchTypePop = new PopupWindow(contentV,
                ScreenUtil.dip2px(rActivity, 80),
                ScreenUtil.dip2px(rActivity, 70), true);
        //可触摸
        searchTypePop.setTouchable(true);
        // 设置背景，不设置无法点击外部消失
        searchTypePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置是否可以点击外部消失，但获得焦点优先
        searchTypePop.setOutsideTouchable(false);
        // 显示在类型栏下方
        searchTypePop.showAsDropDown(llSearchType, 0, ScreenUtil.dip2px(rActivity, 2));

        TextView tvSearchTypeTea = (TextView) contentV.findViewById(R.id.tvSearchTypeTea);
        TextView tvSearchTypeCom = (TextView) contentV.findViewById(R.id.tvSearchTypeCom);

        tvSearchTypeTea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies this option's label to the type bar and selects type "2" for the next
                // fresh search; a load-more already paging keeps using resultType.
                tvSearchType.setText(tvSearchTypeTea.getText().toString());
                searchType = "2";
                searchTypePop.dismiss();
            }
        });

        tvSearchTypeCom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects type "1" the same way, with this option's label.
                tvSearchType.setText(tvSearchTypeCom.getText().toString());
                searchType = "1";
                searchTypePop.dismiss();
            }
        });

        searchTypePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgSearchType.setImageResource(R.mipmap.ic_triangle_1);
            }
        });

    }

    /**
     * Serialises the whole list with Gson and stores it under "searchHistory", replacing the
     * earlier value.
     */
    public void setHistoryList(ArrayList<String> historyList) {
        Gson gson = new Gson();
        String historyListStr = gson.toJson(historyList);
        SPUtil.put(rActivity, "searchHistory", historyListStr);
    }

    /**
     * Restores historyList from the "searchHistory" JSON and fills the history ListView with its
     * first five entries; without that key it starts an empty list and sets no adapter.
     */
    public void getHistoryList() {
        Gson gson = new Gson();

        if (SPUtil.contains(rActivity, "searchHistory")) {
            String historyListStr = (String) SPUtil.get(rActivity, "searchHistory", "");
            Type type = new TypeToken<List<String>>() {
            }.getType();
            historyList = gson.fromJson(historyListStr, type);

            SearchHistoryListAdapter searchHistoryListAdapter = new SearchHistoryListAdapter(rActivity, R.layout.layout_search_history_list_item);
            List<String> dataList = new ArrayList<>();
            //取前五条
            int show = historyList.size() < 5 ? historyList.size() : 5;
            for (int i = 0; i < show; i++) {
                dataList.add(historyList.get(i));
            }
            searchHistoryListAdapter.setData(dataList);
            lvSearchHistory.setAdapter(searchHistoryListAdapter);

            searchHistoryListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
                @Override
                public void onItemChildClick(ViewGroup parent, View childView, int position) {
                    switch (childView.getId()) {
                        case R.id.imgSearchHisListItemDel:
                            // dataList holds the first five entries of historyList in the same
                            // order, so the same position removes the same keyword from both
                            // before the updated history is saved.
                            historyList.remove(position);
                            dataList.remove(position);
                            searchHistoryListAdapter.notifyDataSetChanged();
                            setHistoryList(historyList);
                            break;
                        case R.id.llSearchHisListItem:
                            // Only fills the search box and hides the panel; the search waits for
                            // the button or the keyboard action.
                            etSearchContent.setText(searchHistoryListAdapter.getItem(position));
                            llSearchHistory.setVisibility(View.GONE);
                            break;
                    }
                }
            });
        } else {
            historyList = new ArrayList<>();
        }

        // An empty saved list hides the panel, just as a missing key does.
        if (historyList.size() == 0) {
            llSearchHistory.setVisibility(View.GONE);
        } else {
            llSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询搜索结果
     */
    private void getSearchResult(boolean isRefresh) {
        // The history panel is hidden on every attempt, including one rejected for an empty
        // keyword.
        llSearchHistory.setVisibility(View.GONE);
        //重新查询
        if (isRefresh) {
            // A fresh search starts at page 1; load-more keeps the page onLoadMore set.
            pagerNum = 1;
        }

        //判空
        if (TextUtils.isEmpty(etSearchContent.getText().toString().trim())) {
            ToastUtil.showShort(rActivity, "搜索关键字为空");
            // Still ends the refresh or load-more animation, and on load-more gives back the page
            // that onLoadMore took.
            finishSearchFailed(isRefresh);
            return;
        }

        //历史记录去重
        boolean isRepeat = false;
        // Compares the untrimmed text, so "cat" and "cat " count as different keywords.
        for (String str : historyList) {
            if (str.equals(etSearchContent.getText().toString())) {
                isRepeat = true;
            }
        }

        //如果未重复，则添加入历史记录并保存。
        if (!isRepeat) {
            // New keywords go to index 0, which keeps the list newest first, so the five that
            // getHistoryList shows are the latest; a repeated keyword keeps its old place.
            historyList.add(0, etSearchContent.getText().toString());
            setHistoryList(historyList);
        }

        // The posted type is searchType on a fresh search and resultType on load-more, so a page-2
        // request follows the kind of list that page 1 produced.
        OkHttpUtils
                .post()
                .url(ServerUrl.SEARCH_TEACHER_OR_COMPOS)
                .addParams("type", isRefresh ? searchType : resultType)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("keyword", etSearchContent.getText().toString())
                .addParams("page_no", String.valueOf(pagerNum))
                .addParams("page_size", String.valueOf(pagerSize))
                .build()
                .execute(new SearchResultCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("SEARCH_TEACHER_OR_COM", e.toString());
                        finishSearchFailed(isRefresh);
                    }

                    @Override
                    public void onResponse(SearchResultVo searchResultVo, int id) {
                        Log.e("SEARCH_TEACHER_OR_COM", searchResultVo.toString());
                        // Flag "1" fills the list; any other flag ends the refresh or load-more as
                        // failed, and flag "0" also shows the server's msg.
                        if (searchResultVo.getFlag().equals("1")) {
                            initDataToAdapter(searchResultVo, isRefresh);

                        } else {
                            finishSearchFailed(isRefresh);
                        }

                        if (searchResultVo.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, searchResultVo.getMsg());
                        }
                    }
                });
    }

    /**
     * Ends the pending refresh or load-more as unsuccessful; on load-more it also undoes
     * onLoadMore's increment, so the same page is requested next time.
     */
    private void finishSearchFailed(boolean isRefresh) {
        if (isRefresh) {
            refreshAccountDetails.finishRefresh(false);
        } else {
            pagerNum--;
            refreshAccountDetails.finishLoadMore(false);
        }
    }

    /**
     * Decodes the response's data with Gson into the item type named by its type field, then
     * either replaces the list (fresh search) or appends to the current adapter (load-more).
     */
    private void initDataToAdapter(SearchResultVo searchResultVo, boolean isRefresh) {
        if (isRefresh) {
            // Only a fresh search updates resultType, so later pages keep the type of the list
            // already on screen.
            resultType = searchResultVo.getData().getType();
        }
        if (searchResultVo.getData().getType().equals("1")) {

            Type type = new TypeToken<List<HomeExampleListVo.HomeExampleListData>>() {
            }.getType();
            List<HomeExampleListVo.HomeExampleListData> dataList =
                    new Gson().fromJson(searchResultVo.getData().getData(), type);

            // On a fresh search, an empty result shows includeEmpty in place of the list;
            // load-more leaves this visibility as it is.
            if (isRefresh) {
                if (dataList.size() == 0) {
                    includeEmpty.setVisibility(View.VISIBLE);
                    lvSearchResultList.setVisibility(View.GONE);
                } else {
                    includeEmpty.setVisibility(View.GONE);
                    lvSearchResultList.setVisibility(View.VISIBLE);
                }
                refreshAccountDetails.finishRefresh(true);
                comListAdapter.setData(dataList);
                // Setting the adapter each time swaps lvSearchResultList between the two adapters
                // when the result type changes.
                lvSearchResultList.setAdapter(comListAdapter);

                //隐藏软键盘
                KeyBoardUtil.hiddenSoftKey(etSearchContent, rActivity);

            } else {
                refreshAccountDetails.finishLoadMore(true);
                // Appends to comListAdapter, which is the adapter on screen because load-more sent
                // resultType.
                comListAdapter.addMoreData(dataList);
            }

        } else if (searchResultVo.getData().getType().equals("2")) {

            // Same flow as type "1", using TeacherListVo.TeacherListData items and
            // teacherListAdapter.
            Type type = new TypeToken<List<TeacherListVo.TeacherListData>>() {
            }.getType();
            List<TeacherListVo.TeacherListData> dataList = new Gson().fromJson(searchResultVo.getData().getData(), type);

            if (isRefresh) {
                if (dataList.size() == 0) {
                    includeEmpty.setVisibility(View.VISIBLE);
                    lvSearchResultList.setVisibility(View.GONE);
                } else {
                    includeEmpty.setVisibility(View.GONE);
                    lvSearchResultList.setVisibility(View.VISIBLE);
                }
                refreshAccountDetails.finishRefresh(true);
                teacherListAdapter.setData(dataList);
                lvSearchResultList.setAdapter(teacherListAdapter);

                //隐藏软键盘
                KeyBoardUtil.hiddenSoftKey(etSearchContent, rActivity);
            } else {
                refreshAccountDetails.finishLoadMore(true);
                teacherListAdapter.addMoreData(dataList);
            }

        }
    }

    /**
     * 查询实例详情
     */
    private void getExampleInfo(String exampleId, final String exampleType) {
        // Posts example_no for entries whose example_type is "0". On flag "1" it opens
        // HomeCorExampleDetailsActivity with the returned data, the type and the id; on flag "0"
        // it shows msg; a network error is only logged.
        HashMap<String, String> params = new HashMap<>();
        params.put("example_no", exampleId);
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils
                .post()
                .url(ServerUrl.QUERY_EXAMPLE_ORDER)
                .params(params)
                .build()
                .execute(new ExampleInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ExampleInfoCallback", e.toString());
                    }

                    @Override
                    public void onResponse(ExampleInfoVo exampleInfoVo, int id) {
                        Log.e("QUERY_EXAMPLE_ORDER", exampleInfoVo.toString());
                        if (exampleInfoVo.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, HomeCorExampleDetailsActivity.class);
                            intent.putExtra("info", exampleInfoVo.getData());
                            intent.putExtra("exampleType", exampleType);
                            intent.putExtra("exampleId", exampleId);
                            startActivity(intent);
                        }

                        if (exampleInfoVo.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, exampleInfoVo.getMsg());
                        }
                    }
                });
    }

    /**
     * 查询订单详情
     */
    private void getOrderInfo(String exampleId, final String exampleType) {
        // Same as getExampleInfo, but sends the id as order_no to ORDER_INFO for example_type "1"
        // and "2"; both open the same details screen with the same three extras.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", exampleId);
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils
                .post()
                .url(ServerUrl.ORDER_INFO)
                .params(params)
                .build()
                .execute(new OrderInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(OrderInfoVo orderInfoVo, int id) {
                        Log.e("ORDER_INFO", orderInfoVo.toString());
                        if (orderInfoVo.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, HomeCorExampleDetailsActivity.class);
                            intent.putExtra("info", orderInfoVo.getData());
                            intent.putExtra("exampleType", exampleType);
                            intent.putExtra("exampleId", exampleId);
                            startActivity(intent);
                        }

                        if (orderInfoVo.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, orderInfoVo.getMsg());
                        }
                    }
                });
    }

    /**
     * The layout must contain every id that SearchActivity_ViewBinding looks up, since each of
     * those lookups is required.
     */
    @Override
    protected int getContentViewById() {
        return R.layout.activity_search;
    }

}
