/*
 * Fragment that shows a paged, pull-to-refresh list of withdrawal records from WITHDRAW_RECORD for
 * the logged-in user, filtered by an audit status taken from the fragment arguments. initGui looks
 * up the views, initEvent wires the refresh header, footer and listeners, and initData builds the
 * adapter and requests page 1, so the views must exist first. Every request goes through
 * getWithdrawRecord, whose callback fills the adapter via initDataToAdapter or marks the refresh
 * or load-more as failed. pagerNum is the shared paging state, reset by a refresh, bumped by
 * load-more and rolled back when a load-more fails.
 */
package com.galdefen.pigai.fragment;

import android.util.Log;
import android.widget.ListView;

import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.adapter.WithdrawRecordListAdapter;
import com.galdefen.pigai.callback.AccountDetailsListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AccountDetailsListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class WithdrawRecordFragment extends GaldefenBaseFragment {

    private ListView lvFrgWithdrawRecordList;
    private WithdrawRecordListAdapter adapter;

    /**
     * Hosts both pull-down refresh and pull-up load-more; each request ends with the matching
     * finish call so the indicator stops.
     */
    private SmartRefreshLayout refreshAccountDetails;

    // 页码
    private int pagerNum = 1;
    // 页记录数
    private int pagerSize = 10;

    @Override
    protected void initGui() {
        lvFrgWithdrawRecordList = (ListView) findViewById(R.id.lvFrgWithdrawRecordList);
        refreshAccountDetails = (SmartRefreshLayout) findViewById(R.id.refreshAccountDetails);
    }

    @Override
    protected void initEvent() {
        RefreshNormalHeader refreshNormalHeader = new RefreshNormalHeader(getContext());
        refreshNormalHeader.setProgressResource(R.drawable.ic_refresh);
        refreshNormalHeader.setDrawableArrowSize(15);
        refreshNormalHeader.setDrawableProgressSize(27);
        refreshNormalHeader.setDrawableMarginRight(10);
        refreshAccountDetails.setRefreshHeader(refreshNormalHeader);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getWithdrawRecord(true);
            }
        });
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before requesting the next page; a failed response decrements it, so
                // the following pull retries the same page number.
                pagerNum++;
                getWithdrawRecord(false);
            }
        });

    }

    @Override
    protected void initData() {
        adapter = new WithdrawRecordListAdapter(getContext(), R.layout.layout_withdraw_record_list_item);
        lvFrgWithdrawRecordList.setAdapter(adapter);
        getWithdrawRecord(true);
    }

    @Override
    protected int getContentViewById() {
        return R.layout.fragment_withdraw_record;
    }


    /**
     * A refresh clears and replaces the adapter contents, while a load-more appends; unlike the
     * composition list there is no empty-state view to toggle.
     */
    private void initDataToAdapter(AccountDetailsListVo response, boolean isRefresh) {
        if (isRefresh) {
            refreshAccountDetails.finishRefresh(true);
            adapter.clear();
            adapter.setData(response.getData());
        } else {
            refreshAccountDetails.finishLoadMore(true);
            adapter.addMoreData(response.getData());
        }
    }

    /**
     * A refresh forces page 1; isRefresh is final so the asynchronous callback can decide which
     * finish call and rollback apply.
     */
    private void getWithdrawRecord(final boolean isRefresh) {
        if (isRefresh) {
            pagerNum = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        // Requires a logged-in user, since getUserInfo() is dereferenced directly for the user id.
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(pagerNum));
        params.put("page_size", String.valueOf(pagerSize));
        // The "status" argument is cast to String, so it must be stored as a String or null, or
        // this throws ClassCastException.
        params.put("audit_status", (String) getArguments().get("status"));
        OkHttpUtils.post()
                .url(ServerUrl.WITHDRAW_RECORD)
                .params(params)
                .build()
                .execute(new AccountDetailsListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("WITHDRAW_RECORD", e.toString());

                        // A failed refresh leaves pagerNum at 1; a failed load-more undoes the
                        // increment made by the load-more listener.
                        if (isRefresh) {
                            refreshAccountDetails.finishRefresh(false);
                        } else {
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(AccountDetailsListVo response, int id) {
                        Log.e("WITHDRAW_RECORD", response.toString());

                        // Only flag "1" fills the list; any other flag ends the current refresh or
                        // load-more as failed.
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

                        // Separate from the success check: flag "0" also shows the server message,
                        // while another non-"1" flag fails silently.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }
}
