/*
 * Shows the signed-in user's paged list of orders from AUTO_ORDER_LIST and opens an order's result
 * screen when its row is tapped. The first load and each pull-to-refresh call getAutoOrderList
 * with isRefresh true, which goes back to page 1 and replaces the adapter contents. Load-more
 * advances pagerNum first and then appends the returned page. pagerNum is the only paging state
 * and both paths share it, so a failed load-more steps it back. Tapping a row fetches that order
 * through getOrderInfo and passes the result in an Intent to AutoCorrectOrderResultActivity.
 */
package com.galdefen.pigai.activity.mine.auto_correct;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.AutoOrderListAdapter;
import com.galdefen.pigai.callback.OrderInfoCallback;
import com.galdefen.pigai.callback.OrderListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.entity.OrderListVo;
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

/**
 * 描述：我的AI测评
 *
 */
public class MyAutoCorOrderListActivity extends PiGaiBaseActivity{

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarMyAutoCorOrderList)
    MyTopActionBar actionBarMyAutoCorOrderList;
    @BindView(R.id.lvMyAutoCorOrderList)
    ListView lvMyAutoCorOrderList;
    @BindView(R.id.refreshAccountDetails)
    SmartRefreshLayout refreshAccountDetails;
    @BindView(R.id.imgEmpty)
    ImageView imgEmpty;
    @BindView(R.id.includeEmpty)
    View includeEmpty;

    /**
     * Backs the list view. initData creates it, and it must exist before initEvent attaches the
     * row click listener.
     */
    private AutoOrderListAdapter autoOrderListAdapter;
    /**
     * The 1-based page index sent as page_no. Refresh resets it to 1, each load-more raises it
     * before the request, and a failed load-more lowers it again, so after a failure it names the
     * last page that loaded.
     */
    private int pagerNum = 1;
    /**
     * The number of rows requested per page, sent as page_size.
     */
    private int pagerSize = 10;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_my_auto_cor_order_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields through MyAutoCorOrderListActivity_ViewBinding; those
        // fields stay null until this call returns.
        ButterKnife.bind(this);
    }

    @Override
    protected void initGui() {
        // The cast requires topView's parent to be a LinearLayout. The spacer gets the status-bar
        // height so the action bar is drawn below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        actionBarMyAutoCorOrderList.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                // The exit slide animation is set right after finish() so that it applies to this
                // close.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "我的AI测评", 3, null);
    }

    @Override
    protected void initEvent() {
        RefreshNormalHeader refreshNormalHeader = new RefreshNormalHeader(rActivity);
        refreshNormalHeader.setProgressResource(R.drawable.ic_refresh);
        refreshNormalHeader.setDrawableArrowSize(15);
        refreshNormalHeader.setDrawableProgressSize(27);
        refreshNormalHeader.setDrawableMarginRight(10);
        refreshAccountDetails.setRefreshHeader(refreshNormalHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(rActivity);
        refreshAccountDetails.setRefreshFooter(classicsFooter);
        // A pull-down always reloads from the first page, because isRefresh true resets pagerNum
        // inside getAutoOrderList.
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAutoOrderList(true);
            }
        });

        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so getAutoOrderList sends the next page
                // number; the failure paths undo this step.
                pagerNum++;
                getAutoOrderList(false);
            }
        });
        // This dereferences autoOrderListAdapter, so initData must already have created it. Only
        // taps on the llMyAutoOrderListItem child open an order.
        autoOrderListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                switch (view.getId()) {
                    case R.id.llMyAutoOrderListItem:
                        // Fetches details for the order_no of the item at the tapped position.
                        getOrderInfo((autoOrderListAdapter.getItem(i)).getOrder_no());
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        autoOrderListAdapter = new AutoOrderListAdapter(rActivity, R.layout.layout_my_auto_order_list_item);
        lvMyAutoCorOrderList.setAdapter(autoOrderListAdapter);

        getAutoOrderList(true);
    }

    /**
     * Posts user_id, page_no and page_size to AUTO_ORDER_LIST. Flag "1" hands the page to
     * initDataToAdapter; any other flag, or a network error, ends the active indicator as failed.
     * For example, with pages 1 and 2 shown, load-more sets pagerNum to 3. If that request fails,
     * pagerNum returns to 2, so the next pull-up asks for page 3 again.
     */
    private void getAutoOrderList(final boolean isRefresh) {
        if (isRefresh) {
            pagerNum = 1;
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(pagerNum));
        params.put("page_size", String.valueOf(pagerSize));

        OkHttpUtils
                .post()
                .url(ServerUrl.AUTO_ORDER_LIST)
                .params(params)
                .build()
                .execute(new OrderListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("AUTO_ORDER_LIST", e.toString());
                        // Only the indicator that started this request is finished. A failed
                        // refresh leaves pagerNum at 1.
                        if (isRefresh) {
                            refreshAccountDetails.finishRefresh(false);
                        } else {
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(OrderListVo response, int id) {
                        Log.e("AUTO_ORDER_LIST", response.toString());
                        // Flag "1" means success; every other flag is handled as a failed load.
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

                        // Only flag "0" shows the server's message. Other non-success flags end
                        // the load without telling the user.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }

                    }
                });
    }

    /**
     * Applies a successful page. A refresh replaces the whole list and shows or hides the empty
     * placeholder; a load-more appends the rows. An empty load-more page appends nothing but still
     * finishes as a success.
     */
    private void initDataToAdapter(OrderListVo response, boolean isRefresh) {
        if (isRefresh) {
            // The placeholder is updated only on refresh, because appending a page cannot turn a
            // non-empty list into an empty one.
            if (response.getData().size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
            } else {
                includeEmpty.setVisibility(View.GONE);
            }
            refreshAccountDetails.finishRefresh(true);
            autoOrderListAdapter.clear();
            autoOrderListAdapter.setData(response.getData());
        } else {
            refreshAccountDetails.finishLoadMore(true);
            autoOrderListAdapter.addMoreData(response.getData());
        }
    }

    /**
     * Posts order_no and user_id to ORDER_INFO. Flag "1" opens AutoCorrectOrderResultActivity with
     * the returned data under the "orderInfo" extra, and flag "0" shows the server message. A
     * network error is only logged, so the list screen stays as it is.
     */
    private void getOrderInfo(String order_no) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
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
                    public void onResponse(OrderInfoVo response, int id) {
                        Log.e("ORDER_INFO", response.toString());
                        if (response.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, AutoCorrectOrderResultActivity.class);
                            intent.putExtra("orderInfo", response.getData());
                            startActivity(intent);
                        }

                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

}
