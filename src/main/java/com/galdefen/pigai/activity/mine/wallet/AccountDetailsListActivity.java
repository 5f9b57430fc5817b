/*
 * Shows the user's account records page by page in a pull-to-refresh list. initData creates the
 * adapter and loads page 1 as a refresh. Pulling down resets to page 1 and reloads, and pulling up
 * asks for the next page; both go through getAccountDetails. pagerNum is shared between those
 * listeners and the request callbacks: it is changed before each request and moved back if a
 * load-more fails, so the failed page can be requested again.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.WithdrawRecordListAdapter;
import com.galdefen.pigai.callback.AccountDetailsListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AccountDetailsListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

public class AccountDetailsListActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarAccountDetails)
    MyTopActionBar actionBarAccountDetails;
    @BindView(R.id.lvAccountDetails)
    ListView lvAccountDetails;
    @BindView(R.id.refreshAccountDetails)
    SmartRefreshLayout refreshAccountDetails;

    /**
     * pagerNum is the 1-based page number sent as page_no, and pagerSize is the page_size sent
     * with every request.
     */
    private int pagerNum = 1, pagerSize = 10;
    /**
     * Created in initData before the first request. Refresh results replace its rows, and
     * load-more results are appended to them.
     */
    private WithdrawRecordListAdapter adapter;

    @Override
    protected void initGui() {
        // Size the top placeholder view to the status bar height
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        linearParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(linearParams);
        actionBarAccountDetails.setMyActionBar(
                0,
                new MyTopActionBar.OnActionBarLeftClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                },
                "账户明细",
                3,
                null);
    }

    @Override
    protected void initEvent() {
        refreshAccountDetails = (SmartRefreshLayout) findViewById(R.id.refreshAccountDetails);
        // The header and footer give the layout its pull-down and pull-up indicators; the
        // listeners below do the actual loading.
        RefreshNormalHeader header = new RefreshNormalHeader(rActivity);
        header.setProgressResource(R.drawable.ic_refresh);
        header.setDrawableArrowSize(15f);
        header.setDrawableProgressSize(27);
        header.setDrawableMarginRight(10f);
        refreshAccountDetails.setRefreshHeader(header);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(rActivity));
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, so its reply replaces the whole list.
                pagerNum = 1;
                getAccountDetails(true);
            }
        });
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request is sent. For example, after pages
                // 1 and 2 are shown, pulling up sends page_no 3.
                pagerNum++;
                getAccountDetails(false);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new WithdrawRecordListAdapter(rActivity, R.layout.layout_withdraw_record_list_item);
        lvAccountDetails.setAdapter(adapter);
        getAccountDetails(true);
    }

    /**
     * isRefresh decides how the reply is used. true ends the refresh animation and replaces the
     * list, and false ends the load-more animation and appends to it. The current pagerNum is
     * sent, so callers must set it before calling.
     */
    private void getAccountDetails(final boolean isRefresh) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("page_no", String.valueOf(pagerNum));
        map.put("page_size",String.valueOf(pagerSize));
        OkHttpUtils.post()
                .url(ServerUrl.ACCOUNT_DETAILS)
                .params(map)
                .build()
                .execute(new AccountDetailsListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ACCOUNT_DETAILS", e.toString());
                        if (isRefresh)
                            refreshAccountDetails.finishRefresh(false);
                        else {
                            // Undoes the increment made in onLoadMore. If page 3 fails, pagerNum
                            // drops back to 2, so the next pull-up requests page 3 again.
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(AccountDetailsListVo response, int id) {
                        Log.e("ACCOUNT_DETAILS", response.toString());
                        // Only flag "1" counts as success. The layout is told the load worked
                        // before the rows are replaced or appended.
                        if (response.getFlag().equals("1")) {
                            if (isRefresh) {
                                refreshAccountDetails.finishRefresh(true);
                                adapter.setData(response.getData());
                            } else {
                                refreshAccountDetails.finishLoadMore(true);
                                adapter.addMoreData(response.getData());
                            }
                        } else {
                            // Any other flag is handled like a network error, including the same
                            // page rollback for load-more.
                            if (isRefresh)
                                refreshAccountDetails.finishRefresh(false);
                            else {
                                pagerNum--;
                                refreshAccountDetails.finishLoadMore(false);
                            }
                        }
                        // Flag "0" also shows the server's message; other flags that are not "1"
                        // fail without a message.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_account_details;
    }
}
