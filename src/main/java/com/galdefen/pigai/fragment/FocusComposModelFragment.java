/*
 * Fragment that shows a paged, pull-to-refresh list of focus compositions loaded from
 * FOCUS_COM_LIST and opens the details screen for a tapped item. initGui looks up the views,
 * initEvent configures the refresh header, footer, listeners and item clicks, and initData builds
 * the adapter and requests page 1, so the views must exist before the other two run. Every load
 * goes through getFocusCompsList, whose callback either fills the adapter through
 * initDataToAdapter or ends the refresh or load-more as failed. pagerNum is the shared paging
 * state: a refresh resets it to 1, load-more increments it before the request, and a failed
 * load-more undoes that increment.
 */
package com.galdefen.pigai.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.focus_compos.FocusComDetailsActivity;
import com.galdefen.pigai.adapter.FocusCompositionListAdapter;
import com.galdefen.pigai.callback.HomeFocusComposListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.HomeFocusComposListVo;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.HashMap;

import okhttp3.Call;

public class FocusComposModelFragment extends GaldefenBaseFragment {


    private ListView lvFocusCompositionModelList;
    private FocusCompositionListAdapter compositionListAdapter;

    /**
     * Hosts both the pull-down refresh and the pull-up load-more; each request must end its
     * matching finish call or the indicator keeps spinning.
     */
    private SmartRefreshLayout refreshAccountDetails;

    /**
     * Empty-state view, toggled only after a refresh; a load-more never changes its visibility.
     */
    private View includeEmpty;

    // 页码
    private int pagerNum = 1;
    // 页记录数
    private int pagerSize = 10;

    /**
     * Last value given to setFilter, reused by pull-to-refresh and load-more so later pages keep
     * the same filter.
     */
    private String filter = "";

    /**
     * Stores the filter and reloads from page 1; getArguments() must be non-null and the adapter
     * already built, because the response goes into it.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        getFocusCompsList(getArguments().getInt("articleType", 0), true, filter);
    }

    @Override
    protected void initGui() {
        lvFocusCompositionModelList = (ListView) findViewById(R.id.lvFocusCompositionModelList);
        includeEmpty = findViewById(R.id.includeEmpty);
        refreshAccountDetails = (SmartRefreshLayout) findViewById(R.id.refreshAccountDetails);
    }

    @Override
    protected void initEvent() {
        RefreshNormalHeader refreshNormalHeader = new RefreshNormalHeader(getActivity());
        refreshNormalHeader.setProgressResource(R.drawable.ic_refresh);
        refreshNormalHeader.setDrawableArrowSize(15);
        refreshNormalHeader.setDrawableProgressSize(27);
        refreshNormalHeader.setDrawableMarginRight(10);
        refreshAccountDetails.setRefreshHeader(refreshNormalHeader);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFocusCompsList(getArguments().getInt("articleType", 0), true, filter);
            }
        });
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so it asks for the next page; on failure the
                // callback decrements it, e.g. 2 becomes 3 and then 2 again, so the next pull
                // retries page 3.
                pagerNum++;
                getFocusCompsList(getArguments().getInt("articleType", 0), false, filter);
            }
        });

        lvFocusCompositionModelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), FocusComDetailsActivity.class);
                // The adapter item is cast to Serializable to fit in the Intent, so any item that
                // does not implement it throws ClassCastException here.
                intent.putExtra("composDetails", (Serializable) compositionListAdapter.getItem(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        compositionListAdapter = new FocusCompositionListAdapter(getContext(), R.layout.layout_focus_compos_model_list_item);
        lvFocusCompositionModelList.setAdapter(compositionListAdapter);

        // The first load passes "" directly instead of the filter field, which also starts as "".
        getFocusCompsList(getArguments().getInt("articleType", 0), true, "");
    }

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_focus_compos_model;
    }

    /**
     * A refresh forces page 1 regardless of the current pagerNum; all parameters are sent as
     * strings, and isRefresh is final so the async callback can read it.
     */
    private void getFocusCompsList(final int articleType, final boolean isRefresh, String filterIdList) {
        if (isRefresh) {
            pagerNum = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("page_no", String.valueOf(pagerNum));
        params.put("page_size", String.valueOf(pagerSize));
        params.put("article_type", String.valueOf(articleType));
        params.put("filter_id_list", filterIdList);
        OkHttpUtils.post()
                .url(ServerUrl.FOCUS_COM_LIST)
                .params(params)
                .build()
                .execute(new HomeFocusComposListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FOCUS_COM_LIST", e.toString());

                        // A failed refresh keeps pagerNum at 1, while a failed load-more rolls
                        // back the increment done by the load-more listener.
                        if (isRefresh) {
                            refreshAccountDetails.finishRefresh(false);
                        } else {
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(HomeFocusComposListVo response, int id) {
                        Log.e("FOCUS_COM_LIST", response.toString());

                        // Only flag "1" counts as success; any other flag, or a null one via
                        // NullPointerException, does not fill the list.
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

                        // Checked separately from the success branch, so flag "0" both fails the
                        // load and shows the server message, while another non-"1" flag such as
                        // "2" fails without a toast.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * A refresh replaces the whole list and shows the empty view when zero items arrive; a
     * load-more appends, so an empty page adds nothing and leaves the view as is.
     */
    private void initDataToAdapter(HomeFocusComposListVo response, boolean isRefresh) {
        if (isRefresh) {
            if (response.getData().size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
            } else {
                includeEmpty.setVisibility(View.GONE);
            }
            refreshAccountDetails.finishRefresh(true);
            compositionListAdapter.clear();
            compositionListAdapter.setData(response.getData());
        } else {
            refreshAccountDetails.finishLoadMore(true);
            compositionListAdapter.addMoreData(response.getData());
        }
    }
}
