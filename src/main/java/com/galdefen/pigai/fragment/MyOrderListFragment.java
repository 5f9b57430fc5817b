/*
 * Shows the current user's orders as a pull-to-refresh, paged list and sends each row's buttons to
 * follow-up screens or server calls. The fragment's "orderStatus" argument, plus "isPay" when the
 * status is 0, builds the ORDER_LIST filter. The shared counter pagerNum is reset to 1 on refresh,
 * raised before a load-more and lowered again when that load fails. Each page that comes back is
 * split so that status-"8" orders follow the others in that batch, and it either replaces or
 * extends the adapter's data. Row buttons are chosen by view id and then by their current label;
 * some open screens at once, some fetch order or comment details first, and cancel, delete and
 * share post only after a confirmation dialog.
 */
package com.galdefen.pigai.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.galdefen.basic.fragment.GaldefenBaseFragment;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.correct_order.CorrectPicActivity;
import com.galdefen.pigai.activity.correct_order.CorrectTxtActivity;
import com.galdefen.pigai.activity.mine.order.CheckCorrectResultActivity;
import com.galdefen.pigai.activity.mine.order.CheckOrderCommentActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderInfoActivity;
import com.galdefen.pigai.activity.mine.order.RepeatPicOrderActivity;
import com.galdefen.pigai.activity.mine.order.RepeatTxtOrderActivity;
import com.galdefen.pigai.activity.mine.order.StudentCommentActivity;
import com.galdefen.pigai.activity.mine.order.TeacherReplyCommentActivity;
import com.galdefen.pigai.activity.sub_compos.PayOrderActivity;
import com.galdefen.pigai.adapter.OrderListAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.OrderCommentInfoCallback;
import com.galdefen.pigai.callback.OrderInfoCallback;
import com.galdefen.pigai.callback.OrderListCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.OrderCommentVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyOrderListFragment extends GaldefenBaseFragment {


    /**
     * Empty-state view; it is only switched on or off after a refresh, never after a load-more.
     */
    private View includeEmpty;
    private ListView lvFegMyOrderList;
    private SmartRefreshLayout refreshAccountDetails;
    /**
     * One-based page index sent as page_no. Refresh sets it to 1, load-more raises it before the
     * request, and any failure lowers it again, so a failed request for page 3 leaves it at 2 and
     * the next load-more asks for page 3 again.
     */
    private int pagerNum = 1;
    /**
     * Fixed page size sent as page_size on every list request.
     */
    private int pagerSize = 10;
    /**
     * Holds every row shown in the list; loading, appending and removing rows all go through it.
     */
    private OrderListAdapter orderListAdapter;

    @Override
    protected void initGui() {
        lvFegMyOrderList = ((ListView) findViewById(R.id.lvFegMyOrderList));
        includeEmpty = findViewById(R.id.includeEmpty);
        refreshAccountDetails = ((SmartRefreshLayout) findViewById(R.id.refreshAccountDetails));
    }

    @Override
    protected void initData() {
        // The adapter must exist before initEvent attaches its click listener and before onResume
        // loads data into it.
        orderListAdapter = new OrderListAdapter(getActivity(), R.layout.layout_my_order_lv_item);
        lvFegMyOrderList.setAdapter(orderListAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment comes back to the front, so statuses are fresh
        // after returning from the pay, detail or comment screens; any further pages loaded before
        // are dropped.
        getOrderList(true);
    }

    @Override
    protected void initEvent() {
        // Each button's meaning comes from its view id and then from its current label text,
        // because one button shows different actions depending on the order; a label that matches
        // none of the listed strings does nothing.
        orderListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup viewGroup, View view, int i) {
                switch (view.getId()){
                    // Tapping the row body opens the detail screen with both the order number and
                    // the row object itself.
                    case R.id.llMyOrderListItemContent://订单详情
                        Intent intent = new Intent(getContext(), MyOrderInfoActivity.class);
                        intent.putExtra("orderNo", orderListAdapter.getItem(i).getOrder_no());
                        intent.putExtra("orderListInfo", orderListAdapter.getItem(i));
                        startActivity(intent);
                        break;

                    // Opens the correction screen for "继续批改" (continue correcting) and the
                    // read-only result for "查看批改" (view correction).
                    case R.id.tvMyOrderListItemTeacherBottomMarking://继续批改、查看批改
                        if (((TextView) view).getText().toString().equals("继续批改")) {
                            correctContinue(orderListAdapter.getItem(i).getOrder_no());
                        } else if (((TextView) view).getText().toString().equals("查看批改")) {
                            checkCorResult(orderListAdapter.getItem(i).getOrder_no());
                        }
                        break;

                    // Acts only when the label reads "查看详情" (view details), and then does the same
                    // as tapping the row body.
                    case R.id.tvMyOrderListItemTeacherBottomCheck://老师查看详情
                        if (((TextView) view).getText().toString().equals("查看详情")) {
                            Intent intentTwo = new Intent(getContext(), MyOrderInfoActivity.class);
                            intentTwo.putExtra("orderNo", orderListAdapter.getItem(i).getOrder_no());
                            intentTwo.putExtra("orderListInfo", orderListAdapter.getItem(i));
                            startActivity(intentTwo);
                        }
                        break;

                    // Cancel and delete get the row position as well, but the row is later removed
                    // by order number through removeOrderByNo.
                    case R.id.tvMyOrderListItemStudentBottomApply://取消订单、申请售后、删除订单
                        if (((TextView) view).getText().toString().equals("取消订单")) {
                            cancelOrder(orderListAdapter.getItem(i).getOrder_no(), i);
                        } else if (((TextView) view).getText().toString().equals("申请售后")) {
                            applySaleService(orderListAdapter.getItem(i));
                        } else if (((TextView) view).getText().toString().equals("删除订单")) {
                            delOrder(orderListAdapter.getItem(i).getOrder_no(), i);
                        }
                        break;

                    // "重新提交" (resubmit) passes the whole row to the resubmit screens; "查看批改"
                    // fetches the result the same way as the teacher button above.
                    case R.id.tvMyOrderListItemStudentBottomCheck://重新提交、查看批改

                        if (((TextView) view).getText().toString().equals("重新提交")) {

                            repeatSubmit(orderListAdapter.getItem(i));

                        } else if (((TextView) view).getText().toString().equals("查看批改")) {

                            checkCorResult(orderListAdapter.getItem(i).getOrder_no());
                        }
                        break;

                    // Four student actions share this button: pay, show the audit reason, share
                    // the essay, or leave an evaluation.
                    case R.id.tvMyOrderListItemStudentBottomComment://去付款、查看原因、去晒单、去评价
                        if (((TextView) view).getText().toString().equals("去付款")) {
                            gotoPay(orderListAdapter.getItem(i));
                        } else if (((TextView) view).getText().toString().equals("查看原因")) {
                            checkReason(orderListAdapter.getItem(i).getAudit_content());
                        } else if (((TextView) view).getText().toString().equals("去晒单")) {
                            gotoShare(orderListAdapter.getItem(i).getOrder_no());
                        } else if (((TextView) view).getText().toString().equals("去评价")) {
                            // The evaluation screen is opened straight away with just the order
                            // number, with no request first.
                            Intent intentThree = new Intent(rActivity, StudentCommentActivity.class);
                            intentThree.putExtra("orderNo", orderListAdapter.getItem(i).getOrder_no());
                            startActivity(intentThree);
                        }
                        break;

                    // Teacher actions: reply to a comment, edit the correction, or view the
                    // comment.
                    case R.id.tvMyOrderListItemTeacherBottomReplyComment://回复评价，修改，查看评价
                        if (((TextView) view).getText().toString().equals("回复评价")) {
                            replyComment(orderListAdapter.getItem(i).getOrder_no());
                        } else if (((TextView) view).getText().toString().equals("修改")) {
                            correctContinue(orderListAdapter.getItem(i).getOrder_no());
                        } else if (((TextView) view).getText().toString().equals("查看评价")) {
                            getCommentInfo(orderListAdapter.getItem(i).getOrder_no());
                        }
                        break;
                }
            }
        });

        //设置头部
        RefreshNormalHeader header = new RefreshNormalHeader(rActivity);
        // Progress image and drawable sizes for the custom pull-down header.
        header.setProgressResource(R.drawable.ic_refresh);
        header.setDrawableArrowSize(15);
        header.setDrawableProgressSize(27);
        header.setDrawableMarginRight(10);
        refreshAccountDetails.setRefreshHeader(header);
        // Footer shown while the next page is loading.
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(getContext()));

        //刷新监听
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always reloads from page 1.
                getOrderList(true);
            }
        });

        //加载更多
        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; getOrderList(false) does not reset it,
                // and its failure paths lower it again.
                pagerNum++;
                getOrderList(false);
            }
        });
    }


    //订单列表
    private void getOrderList(final boolean isRefresh) {
        // Only a refresh goes back to the first page; a load-more keeps the page that onLoadMore
        // has just raised.
        if (isRefresh) {
            pagerNum = 1;
        }
        Map<String, String> params = new HashMap<>();
        // Every request carries the logged-in user's id from the app-wide AppVariables holder.
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(pagerNum));
        params.put("page_size", String.valueOf(pagerSize));

        // Status 10 means all orders, so no order_status filter is sent.
        if (getArguments().getInt("orderStatus") != 10) {//非全部订单
            params.put("order_status", String.valueOf(getArguments().getInt("orderStatus")));

            if (!AppVariables.INSTANCE.isTeacher()){//学生
                // For students, tab 4 asks for statuses 2 and 4 together, sent as the string
                // "2,4".
                if (getArguments().getInt("orderStatus") == 4){//传2和4
                    params.put("order_status", String.valueOf(2)+","+String.valueOf(4));
                }
            }
        }
        // Tab 0 also sends is_pay from the "isPay" argument; getInt gives 0 when that argument is
        // absent.
        if (getArguments().getInt("orderStatus") == 0) {
            params.put("is_pay", String.valueOf(getArguments().getInt("isPay")));
            // Comparing the string form with "1" is the same as isPay == 1; in that case the
            // order_status set above is replaced with "0,3,3", so orderStatus 0 with isPay 1 sends
            // is_pay "1" and order_status "0,3,3".
            if (String.valueOf(getArguments().getInt("isPay")).equals("1")){
                params.put("order_status", String.valueOf(0)+","+String.valueOf(3)+","+String.valueOf(3));
            }
        }

        // Tab 9 first gets order_status "9" from the block above; that is removed here, so
        // after-sale orders are selected only by is_after_sale.
        if (getArguments().getInt("orderStatus") == 9) {//售后中订单
            params.put("is_after_sale", "1");
            params.remove("order_status");
        }

        OkHttpUtils.post()
                .url(ServerUrl.ORDER_LIST)
                .params(params)
                .build()
                .execute(new OrderListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the matching animation ends as failed; a failed
                        // load-more also gives back its page number.
                        Log.e("ORDER_LIST", e.toString());
                        if (isRefresh){
                            refreshAccountDetails.finishRefresh(false);
                        } else {
                            // Undoes the increment from onLoadMore so that the next load-more
                            // retries the same page.
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(OrderListVo response, int id) {
                        Log.e("ORDER_LIST", response.toString());
                        // Only flag "1" fills the list; any other flag ends the animation as
                        // failed, and only "0" also shows the server message, so flag "2" fails
                        // without a toast.
                        if (response.getFlag().equals("1")) {
                            initDataToAdapter(response, isRefresh);
                        }else {
                            if (isRefresh){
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

    /**
     * description: 订单列表，初始化adapter
     *
     * @param response 订单列表
     * @param isRefresh 是否刷新
     */
    private void initDataToAdapter(OrderListVo response, boolean isRefresh) {
        // Holds the status-"8" orders, which are shown after the rest.
        List<OrderListVo.OrderListData> changeWatchList = new ArrayList<>();
        // Holds every order whose status is not "8".
        List<OrderListVo.OrderListData> changeSaleList = new ArrayList<>();
        //将状态为8的订单分开显示
        for (OrderListVo.OrderListData orderListData : response.getData()) {
            if (orderListData.getOrder_status().equals(String.valueOf(8))){//排在后面显示
                changeWatchList.add(orderListData);
            } else {
                changeSaleList.add(orderListData);
            }
        }

        if (isRefresh) {
            // Emptiness is judged from the raw response size before the split; this check runs
            // only on refresh.
            if (response.getData().size() == 0) {
                includeEmpty.setVisibility(View.VISIBLE);
            } else {
                includeEmpty.setVisibility(View.GONE);
            }

            refreshAccountDetails.finishRefresh(true);

            // A refresh replaces the whole list: it is cleared, then the non-8 orders are added,
            // then the status-8 orders.
            orderListAdapter.clear();
            orderListAdapter.setData(changeSaleList);
            orderListAdapter.addMoreData(changeWatchList);
        } else {

            // A load-more only appends and leaves the empty view as it is.
            refreshAccountDetails.finishLoadMore(true);

            orderListAdapter.addMoreData(changeSaleList);
            orderListAdapter.addMoreData(changeWatchList);
        }
    }

    //重新提交,文本图片类型
    private void repeatSubmit(OrderListVo.OrderListData orderInfoData){
        Intent intent;
        // Content type "2" opens the text resubmit screen; any other value, "1" included, opens
        // the picture one.
        if (orderInfoData.getContent_type().equals("2")) {
            intent = new Intent(rActivity, RepeatTxtOrderActivity.class);
        } else {
            intent = new Intent(rActivity, RepeatPicOrderActivity.class);
        }
        intent.putExtra("orderInfo", orderInfoData);
        startActivity(intent);
    }

    //查看批改结果
    private void checkCorResult(String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
                .url(ServerUrl.ORDER_INFO)
                .params(params)
                .build()
                .execute(new OrderInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(final OrderInfoVo response, int id) {
                        Log.e("ORDER_INFO", response.toString());

                        if (response.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, CheckCorrectResultActivity.class);
                            intent.putExtra("orderInfo", response.getData());
                            startActivity(intent);
                        }

                    }
                });
    }

    //取消订单
    private void cancelOrder(final String orderNo, final int position) {
        // The window content is set after show(), because an AlertDialog builds its own layout
        // when first shown and would replace a view set earlier.
        final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.show();
        View view = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(view);
        final TextView ensureView = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
        final View lineView = view.findViewById(R.id.tvMainRemindDialogLine);
        final TextView cancelView = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
        final TextView titleView = (TextView) view.findViewById(R.id.tvMainRemindDialogTitle);
        final TextView contentView = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);
        titleView.setText("提示");
        contentView.setText("你是否确定取消该订单");
        ensureView.setText("确认");
        cancelView.setText("取消");
        cancelView.setVisibility(View.VISIBLE);
        ensureView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);

        // Confirm closes the dialog and then posts the cancel request; the server reply decides
        // whether the row goes away.
        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDialog.dismiss();

                Map<String, String> params = new HashMap<>();
                params.put("order_no", orderNo);
                params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

                OkHttpUtils.post()
                        .url(ServerUrl.CANCEL_ORDER)
                        .params(params)
                        .build()
                        .execute(new EmptyCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("CANCEL_ORDER", e.toString());
                            }

                            @Override
                            public void onResponse(EmptyVo response, int id) {
                                Log.e("CANCEL_ORDER", response.toString());

                                if (response.getFlag().equals("1")) {
                                    // The row is found by order number rather than by the clicked
                                    // position, because onResume or a pull-down may rebuild the
                                    // list while the request is running.
                                    removeOrderByNo(orderNo);
                                }
                                // The server message is shown whatever the flag is.
                                ToastUtil.showShort(rActivity, response.getMsg());
                            }
                        });
            }
        });
        // Cancel only closes the dialog; no request is sent.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDialog.dismiss();
            }
        });
    }

    //申请售后
    private void applySaleService(OrderListVo.OrderListData orderInfoData){

        // Opens the chat screen built by MQIntentBuilder with a ready-made after-sale message that
        // holds the order number; nothing is sent to the order server.
        startActivity(
                new MQIntentBuilder(rActivity)
                        .setPreSendTextMessage("你好：" + orderInfoData.getOrder_no() + " 该订单申请售后。")
                        .build());
    }

    //删除订单
    private void delOrder(final String orderNo, final int position) {
        // Same confirmation layout as cancelOrder; only the message text and the endpoint differ.
        final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.show();
        View view = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(view);
        final TextView ensureView = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
        final View lineView = view.findViewById(R.id.tvMainRemindDialogLine);
        final TextView cancelView = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
        final TextView titleView = (TextView) view.findViewById(R.id.tvMainRemindDialogTitle);
        final TextView contentView = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);
        titleView.setText("提示");
        contentView.setText("你是否确定删除该订单");
        ensureView.setText("确认");
        cancelView.setText("取消");
        cancelView.setVisibility(View.VISIBLE);
        ensureView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);

        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDialog.dismiss();

                Map<String, String> params = new HashMap<>();
                params.put("order_no", orderNo);
                params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

                OkHttpUtils.post()
                        .url(ServerUrl.DEL_ORDER)
                        .params(params)
                        .build()
                        .execute(new EmptyCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("DEL_ORDER", e.toString());
                            }

                            @Override
                            public void onResponse(EmptyVo response, int id) {
                                Log.e("DEL_ORDER", response.toString());

                                // On success the row is removed by order number; unlike cancel, no
                                // message is shown for any flag.
                                if (response.getFlag().equals("1")) {
                                    removeOrderByNo(orderNo);
                                }
                            }
                        });
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDialog.dismiss();
            }
        });
    }

    /**
     * Linear search that removes the first row whose order number matches and then stops. For data
     * [A, B, C] and order B, it calls removeItem(1); if the order is no longer listed, nothing
     * changes.
     */
    private void removeOrderByNo(String orderNo) {
        List<OrderListVo.OrderListData> data = orderListAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (orderNo.equals(data.get(i).getOrder_no())) {
                orderListAdapter.removeItem(i);
                return;
            }
        }
    }

    //去付款
    private void gotoPay(OrderListVo.OrderListData orderInfoData) {
        // The pay screen gets the fee and the order number as string extras in a bundle.
        Bundle bundle = new Bundle();
        bundle.putString("composFee", orderInfoData.getCompos_fee());
        bundle.putString("orderNo", orderInfoData.getOrder_no());//订单号
        Intent intent = new Intent(rActivity, PayOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //查看原因
    private void checkReason(String auditContent) {
        // Read-only dialog: the title is "查看原因" (view reason), the text is the row's audit
        // content, and only the confirm button is shown, with the cancel button and the divider
        // hidden.
        final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.show();
        View view = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(view);
        final TextView ensureView = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
        final View lineView = view.findViewById(R.id.tvMainRemindDialogLine);
        final TextView cancelView = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
        final TextView titleView = (TextView) view.findViewById(R.id.tvMainRemindDialogTitle);
        final TextView contentView = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);
        titleView.setText("查看原因");
        contentView.setText(auditContent);
        ensureView.setText("确认");
        cancelView.setVisibility(View.GONE);
        ensureView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.GONE);

        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDialog.dismiss();
            }
        });
    }

    //去晒单方法
    private void gotoShare(final String orderNo) {
        // Asks for consent before the essay is made public; cancelling sends nothing.
        final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.show();
        View view = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(view);
        final TextView ensureView = (TextView) view.findViewById(R.id.tvMainRemindDialogEnsure);
        final View lineView = view.findViewById(R.id.tvMainRemindDialogLine);
        final TextView cancelView = (TextView) view.findViewById(R.id.tvMainRemindDialogCancel);
        final TextView titleView = (TextView) view.findViewById(R.id.tvMainRemindDialogTitle);
        final TextView contentView = (TextView) view.findViewById(R.id.tvMainRemindDialogContent);
        titleView.setText("提示");
        contentView.setText("分享作文将获得积分，您是否同意将该作文分享给大家？");
        ensureView.setText("确认");
        cancelView.setText("取消");
        cancelView.setVisibility(View.VISIBLE);
        ensureView.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);

        ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDialog.dismiss();

                Map<String, String> params = new HashMap<>();
                params.put("order_no", orderNo);
                params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
                // is_open "1" asks the server to make this order's essay public.
                params.put("is_open", "1");

                OkHttpUtils.post()
                        .url(ServerUrl.ORDER_PUBLIC)
                        .params(params)
                        .build()
                        .execute(new EmptyCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Log.e("ORDER_PUBLIC", e.toString());
                            }

                            @Override
                            public void onResponse(EmptyVo response, int id) {
                                Log.e("ORDER_PUBLIC", response.toString());
                                // The server message is shown for any flag, and the list is not
                                // reloaded afterwards.
                                ToastUtil.showShort(rActivity, response.getMsg());
                            }
                        });
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remindDialog.dismiss();
            }
        });
    }

    /**
     * description: 回复评价
     * @param orderNo 订单号
     */
    private void replyComment(final String orderNo) {
        // Comment lookups use the order number as type_id with type "0"; String.valueOf("0") is
        // just "0".
        Map<String, String> params = new HashMap<>();
        params.put("type_id", orderNo);
        params.put("type", String.valueOf("0"));
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
                .url(ServerUrl.ORDER_COMMENT_INFO)
                .params(params)
                .build()
                .execute(new OrderCommentInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_COMMENT_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(OrderCommentVo response, int id) {
                        Log.e("ORDER_COMMENT_INFO", response.toString());
                        // On success the reply screen gets the order number and the whole comment
                        // response; flag "0" shows the server message, and other flags do nothing.
                        if (response.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, TeacherReplyCommentActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("orderComment", response);
                            startActivity(intent);
                        }

                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    //继续批改、修改，查询的是批改结果，但跳转到批改界面
    private void correctContinue(String orderNo) {
        // Fetches the same ORDER_INFO as checkCorResult, but opens the editable correction screen
        // instead of the result view.
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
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
                            Intent intent;
                            // Here content type "1" opens the picture correction screen and any
                            // other value opens the text one, while repeatSubmit tests for "2"
                            // instead.
                            if (response.getData().getContent_type().equals("1")) {//图片类型

                                intent = new Intent(rActivity, CorrectPicActivity.class);
                            } else {

                                intent = new Intent(rActivity, CorrectTxtActivity.class);
                            }
                            intent.putExtra("orderInfo", response.getData());
                            startActivity(intent);
                        }

                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }

                    }
                });
    }

    //查看评价
    private void getCommentInfo(final String orderNo) {
        // Same request as replyComment, but the comment response opens the read-only comment
        // screen, which does not get the order number.
        Map<String, String> params = new HashMap<>();
        params.put("type_id", orderNo);
        params.put("type", String.valueOf("0"));
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
                .url(ServerUrl.ORDER_COMMENT_INFO)
                .params(params)
                .build()
                .execute(new OrderCommentInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_COMMENT_INFO", e.toString());
                    }

                    @Override
                    public void onResponse(OrderCommentVo response, int id) {
                        Log.e("ORDER_COMMENT_INFO", response.toString());
                        if (response.getFlag().equals("1")) {
                            Intent intent = new Intent(rActivity, CheckOrderCommentActivity.class);
                            intent.putExtra("orderComment", response);
                            startActivity(intent);
                        }

                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected int getContentViewById() {
        // Layout inflated by the base fragment; it must contain the list, empty-view and
        // refresh-layout ids looked up in initGui.
        return R.layout.fragment_my_order_list;
    }
}
