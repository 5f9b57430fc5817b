/*
 * Shows the details of one essay-correction order, identified by the "orderNo" intent extra. It
 * adapts the screen to whether the user is a teacher or a student. initData starts getOrderInfo;
 * on success, setDataOnUi stores the order in orderInfo, fills the fields and fee rows, and picks
 * the bottom buttons by role and order status. Only then does getCommentInfo run, setting
 * orderCommentVo, isComment and isReply before setBottomUi revises the buttons for finished
 * (status 6) orders. Button clicks dispatch on the button's current text, so the labels written in
 * setDataOnUi and setBottomUi must match the click-handler switch cases exactly.
 */
package com.galdefen.pigai.activity.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.correct_order.CorrectPicActivity;
import com.galdefen.pigai.activity.correct_order.CorrectTxtActivity;
import com.galdefen.pigai.activity.sub_compos.PayOrderActivity;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.OrderCommentInfoCallback;
import com.galdefen.pigai.callback.OrderInfoCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.OrderCommentVo;
import com.galdefen.pigai.entity.OrderFeeListVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 订单详情页
 */

public class MyOrderInfoActivity extends PiGaiBaseActivity {

    /**
     * Points at the most recently created instance; onDestroy clears it only while it still refers
     * to that same instance, so an older page being destroyed cannot wipe a newer one's reference.
     */
    public static MyOrderInfoActivity INSTANCE;

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarMyOrderInfo)
    MyTopActionBar actionBarMyOrderInfo;
    @BindView(R.id.tvOrderInfoNo)
    TextView tvOrderInfoNo;
    @BindView(R.id.tvOrderInfoStatus)
    TextView tvOrderInfoStatus;
    /**
     * Only ever made visible here, when is_pay is "0"; nothing in this class hides it again.
     */
    @BindView(R.id.tvOrderInfoRemindPay)
    TextView tvOrderInfoRemindPay;//提醒支付
    @BindView(R.id.tvOrderInfoCorWay)
    TextView tvOrderInfoCorWay;//批改方式 简批 精批 参赛作文批改
    @BindView(R.id.tvOrderInfoIsUrgent)
    TextView tvOrderInfoIsUrgent;
    @BindView(R.id.tvOrderInfoTeacherName)
    TextView tvOrderInfoTeacherName;//老师名称
    @BindView(R.id.tvOrderInfoComTitle)
    TextView tvOrderInfoComTitle;//作文标题
    @BindView(R.id.tvOrderInfoCreateTime)
    TextView tvOrderInfoCreateTime;//创建时间
    @BindView(R.id.tvOrderInfoComType)
    TextView tvOrderInfoComType;//年级+作文类型
    @BindView(R.id.tvOrderInfoStudySection)
    TextView tvOrderInfoStudySection;//学段

    //支付明细信息
    @BindView(R.id.tvOrderInfoTotalPrice)
    TextView tvOrderInfoTotalPrice;//总费用
    @BindView(R.id.llOrderInfoPayPrice)
    LinearLayout llOrderInfoPayPrice;//显示付款信息
    @BindView(R.id.tvOrderInfoPayPrice)
    TextView tvOrderInfoPayPrice;
    @BindView(R.id.llOrderInfoDiscountPrice)
    LinearLayout llOrderInfoDiscountPrice;//折扣
    @BindView(R.id.tvOrderInfoDiscountPrice)
    TextView tvOrderInfoDiscountPrice;
    @BindView(R.id.llOrderInfoExtraPrice)
    LinearLayout llOrderInfoExtraPrice;//额外费用
    @BindView(R.id.tvOrderInfoExtraPrice)
    TextView tvOrderInfoExtraPrice;
    @BindView(R.id.llOrderInfoIsUrgentPrice)
    LinearLayout llOrderInfoIsUrgentPrice;//加急费用
    @BindView(R.id.tvOrderInfoUrgentPrice)
    TextView tvOrderInfoUrgentPrice;
    @BindView(R.id.llOrderInfoFixPrice)
    LinearLayout llOrderInfoFixPrice;//修改订单
    @BindView(R.id.tvOrderInfoFixPrice)
    TextView tvOrderInfoFixPrice;
    @BindView(R.id.llOrderInfoIntegerPrice)
    LinearLayout llOrderInfoIntegerPrice;//积分
    @BindView(R.id.tvOrderInfoIntegerPrice)
    TextView tvOrderInfoIntegerPrice;
    @BindView(R.id.llOrderInfoCouponsPrice)
    LinearLayout llOrderInfoCouponsPrice;//优惠券
    @BindView(R.id.tvOrderInfoCouponsPrice)
    TextView tvOrderInfoCouponsPrice;

    @BindView(R.id.llOrderInfoComContent)
    LinearLayout llOrderInfoComContent;//点击进入订单作文内容板块
    @BindView(R.id.llOrderInfoNoPassReason)
    LinearLayout llOrderInfoNoPassReason;
    @BindView(R.id.tvOrderInfoNoPassReason)
    TextView tvOrderInfoNoPassReason;
    /**
     * Container for the two text buttons below, whose visible text is both their label and the key
     * their click handlers switch on.
     */
    @BindView(R.id.llOrderInfoBottom)
    LinearLayout llOrderInfoBottom;
    @BindView(R.id.tvOrderInfoBottomLeft)
    TextView tvOrderInfoBottomLeft;
    @BindView(R.id.tvOrderInfoBottomRight)
    TextView tvOrderInfoBottomRight;

    /**
     * Shown only for a student whose order has status 0 and is_pay not "1".
     */
    @BindView(R.id.llOrderInfoBottomPayNow)
    LinearLayout llOrderInfoBottomPayNow;//订单总金额+查看详情 立即付款
    @BindView(R.id.tvEnsureOrderPayPrice)
    TextView tvEnsureOrderPayPrice;//需要支付的金额
    @BindView(R.id.tvEnsureOrderToPay)
    TextView tvEnsureOrderToPay;//立即付款

    /**
     * Assigned in getCommentInfo's successful response; the "回复评价" and "查看评价" labels are set only
     * after that assignment, so handlers that pass this object see it filled.
     */
    private OrderCommentVo orderCommentVo;//订单评论实体
    /**
     * Derived from whether the comment response carries data; read only by setBottomUi.
     */
    private boolean isComment = false;//订单是否评论
    /**
     * Updated only when a comment exists; when there is none it may keep an old value, but
     * setBottomUi then ignores it because isComment is false.
     */
    private boolean isReply = false;//老师是否回复评论

    /**
     * Null until the first successful order response; the content-panel click checks for that,
     * while the other handlers rely on their buttons being revealed only after setDataOnUi sets
     * it.
     */
    private OrderInfoVo.OrderInfoData orderInfo;//订单主体信息

    @Override
    protected int getContentViewById() {
        return R.layout.activity_my_order_info;
    }

    @Override
    protected void initGui() {
        INSTANCE = this;

        //设置状态栏高度
        LinearLayout.LayoutParams statusLayout = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Sizes the spacer view to the system status bar height so the content starts below it.
        statusLayout.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(statusLayout);
        //顶部标题
        actionBarMyOrderInfo.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "订单详情", 3, null);

    }

    @Override
    protected void initEvent() {
        //立即付款 并跳转支付页面
        tvEnsureOrderToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay-now bar only becomes visible inside setDataOnUi, after orderInfo has
                // been assigned.
                gotoPay(orderInfo);
            }
        });

        //跳转订单内容页
        llOrderInfoComContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderInfo != null) {
                    Intent intentToOrderDetails = new Intent(rActivity, OrderComposDetailsActivity.class);
                    intentToOrderDetails.putExtra("orderInfo", orderInfo);
                    startActivity(intentToOrderDetails);
                }
            }
        });

        //左边按钮功能
        tvOrderInfoBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Possible left labels are "查看批改" (student, status 5 or 6) and "回复评价" or "查看评价"
                // (teacher, from setBottomUi); any other text makes the click do nothing.
                switch (tvOrderInfoBottomLeft.getText().toString()) {
                    case "回复评价":
                        //进入回复评论页面
                        Intent intentToTeacherReplyComment = new Intent(rActivity, TeacherReplyCommentActivity.class);
                        // The reply screen gets the order number from this page's own intent
                        // rather than from orderInfo.
                        intentToTeacherReplyComment.putExtra("orderNo", getIntent().getStringExtra("orderNo"));
                        intentToTeacherReplyComment.putExtra("orderComment", orderCommentVo);
                        startActivity(intentToTeacherReplyComment);
                        break;
                    case "查看评价":
                        //学生查看和老师回复的评论 或者老师查看学生的评论
                        Intent intentToCheckOrderComment = new Intent(rActivity, CheckOrderCommentActivity.class);
                        intentToCheckOrderComment.putExtra("orderComment", orderCommentVo);
                        startActivity(intentToCheckOrderComment);
                        break;
                    case "查看批改":
                        Intent intentToCWH = new Intent(rActivity, CheckCorrectResultActivity.class);
                        intentToCWH.putExtra("orderInfo", orderInfo);
                        startActivity(intentToCWH);
                        break;
                }
            }
        });

        //右边按钮功能
        tvOrderInfoBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The right button can read "立即批改", "修改", "继续批改" or "查看批改" for teachers, and
                // "去修改", "去评价" or "查看评价" for students; unmatched text does nothing.
                switch (tvOrderInfoBottomRight.getText().toString()) {
                    case "查看批改":
                        Intent intentToCWH = new Intent(rActivity, CheckCorrectResultActivity.class);
                        intentToCWH.putExtra("orderInfo", orderInfo);
                        startActivity(intentToCWH);
                        break;
                    case "去评价":
                        Intent intentToSC = new Intent(rActivity, StudentCommentActivity.class);
                        // Like the reply screen, the comment screen gets the order number from
                        // this page's own intent.
                        intentToSC.putExtra("orderNo", getIntent().getStringExtra("orderNo"));
                        startActivity(intentToSC);
                        break;
                    case "查看评价":
                        Intent intentToCheckComment = new Intent(rActivity, CheckOrderCommentActivity.class);
                        intentToCheckComment.putExtra("orderComment", orderCommentVo);
                        startActivity(intentToCheckComment);
                        break;
                    case "去修改":
                        Intent intent;
                        // Here content_type "2" picks the text resubmission screen and every other
                        // value the picture one, whereas the editor choice below tests for "1"
                        // instead; a value that is neither "1" nor "2" therefore goes to the
                        // picture screen here but the text editor there.
                        if (orderInfo.getContent_type().equals("2")) {
                            //重传作文 --- 文本
                            intent = new Intent(rActivity, RepeatTxtOrderActivity.class);
                        } else {
                            //重传作文 --- 图片
                            intent = new Intent(rActivity, RepeatPicOrderActivity.class);
                        }

                        // Forwards the caller's "orderListInfo" extra, not the loaded orderInfo;
                        // if the caller did not supply it, the extra is null.
                        intent.putExtra("orderInfo", getIntent().getSerializableExtra("orderListInfo"));
                        startActivity(intent);

                        break;
                    case "修改":
                    // After-sale "修改" and normal "继续批改" open the same editor, chosen by content
                    // type.
                    case "继续批改":
                        Intent intentToCP;
                        if (orderInfo.getContent_type().equals("1")) {
                            //用户上传图片作文
                            intentToCP = new Intent(rActivity, CorrectPicActivity.class);
                        } else {
                            //作文写到文本框里的 编辑页面不同
                            intentToCP = new Intent(rActivity, CorrectTxtActivity.class);
                        }
                        intentToCP.putExtra("orderInfo", orderInfo);
                        startActivity(intentToCP);

                        break;

                    case "立即批改":
                        // Nothing opens directly; the editor is started from the status-change
                        // response, and only on success.
                        orderStatusChange();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        //请求网络，更改页面内容
        getOrderInfo();

    }

    /**
     * 获取订单数据
     */
    private void getOrderInfo() {
        // Debug log of two fixed numbers and the requested order number.
        Log.e("ORDER_LIST", String.valueOf(1) + ":" + String.valueOf(10) + ":" + getIntent().getStringExtra("orderNo"));
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", getIntent().getStringExtra("orderNo"));
        // Needs the logged-in user's info from AppVariables; the request is sent with that user
        // id.
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.ORDER_INFO)
                .params(params)
                .build().execute(new OrderInfoCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ORDER_INFO", e.toString());
                ToastUtil.showShort(rActivity, "获取订单信息失败");
            }

            @Override
            public void onResponse(OrderInfoVo response, int id) {
                Log.e("ORDER_INFO", response.toString());
                // Flag "1" fills the page and chains the comment request; "0" shows the server
                // message; any other flag is silently ignored. The comment request must come after
                // setDataOnUi, because setBottomUi reads orderInfo.
                if (response.getFlag().equals("1")) {
                    setDataOnUi(response.getData());
                    //获取评论数据 设置底部按钮信息
                    getCommentInfo();

                }
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * 设置页面数据
     */
    private void setDataOnUi(OrderInfoVo.OrderInfoData data) {
        // Stored before any parsing below, so orderInfo is set even if a later Integer.valueOf or
        // Long.valueOf throws on a non-numeric field.
        orderInfo = data;
        tvOrderInfoNo.setText(data.getOrder_no());//订单编号
        //订单状态
        tvOrderInfoStatus.setText(AppConstants.getOrderStatusStr(Integer.valueOf(data.getOrder_status())));
        //订单支付情况
        if (data.getIs_pay().equals("0")) {
            tvOrderInfoRemindPay.setVisibility(View.VISIBLE);
        }
        //批改方式
        String corTypeStr = "";
        // Only codes 1, 2 and 4 have labels; any other code, for example 3, leaves the text empty.
        switch (Integer.valueOf(data.getCor_type())) {
            case 1:
                corTypeStr = "简批";
                break;
            case 2:
                corTypeStr = "精批";
                break;
            case 4:
                corTypeStr = "参赛作文批改";
                break;
        }
        tvOrderInfoCorWay.setText(corTypeStr);
        //是否加急
        tvOrderInfoIsUrgent.setText(data.getIs_urgent().equals("1") ? "是" : "否");
        //老师名称
        tvOrderInfoTeacherName.setText(data.getTeacher_name());
        //作文标题
        tvOrderInfoComTitle.setText(data.getCompos_title());
        //订单创建时间
        tvOrderInfoCreateTime.setText(TimeTransUtils.getNormalTime(Long.valueOf(data.getCreate_time()), "yyyy-MM-dd HH:mm"));

        //年级+作文类型
        if (!TextUtils.isEmpty(data.getStudy_section())) {
            // Grade label and genre name joined by one space; skipped entirely when study_section
            // is empty, leaving the layout's default text.
            tvOrderInfoComType.setText(AppConstants.getUserGradeStr(data.getStudy_section()) + " " + data.getCompos_genre_name());
        }
        //学段
        if (!TextUtils.isEmpty(data.getStudy_rank())) {
            tvOrderInfoStudySection.setText(AppConstants.getStudySectionStr(Integer.valueOf(data.getStudy_rank())));
        }

        //支付明细信息
        //实付款 和已支付的金额
        if (data.getIs_pay().equals("1")) {
            // For paid orders, compos_fee is shown as the amount paid.
            llOrderInfoPayPrice.setVisibility(View.VISIBLE);
            tvOrderInfoPayPrice.setText("¥ " + data.getCompos_fee());
        }

        //支付项目费用
        List<OrderFeeListVo> feeList = data.getFeeList();
        // Each fee code fills its own row and unknown codes are ignored; if a code repeats, the
        // later entry's text wins.
        if (feeList != null) {
            for (OrderFeeListVo orderFeeListVo : feeList) {
                switch (orderFeeListVo.getFee_code()) {
                    case "98"://总费用
                        tvOrderInfoTotalPrice.setText("¥" + String.valueOf(orderFeeListVo.getFee_amount()));
                        break;
                    case "10"://加急
                        llOrderInfoIsUrgentPrice.setVisibility(View.VISIBLE);
                        tvOrderInfoUrgentPrice.setText("+ ¥" + String.valueOf(orderFeeListVo.getFee_amount()));
                        break;
                    case "13"://折扣
                        // A discount of exactly 1 keeps the row hidden; any other value, e.g. 0.8,
                        // is shown as the plain number "0.8" with no currency sign.
                        if (orderFeeListVo.getFee_amount() != 1) {
                            llOrderInfoDiscountPrice.setVisibility(View.VISIBLE);
                            tvOrderInfoDiscountPrice.setText(String.valueOf(orderFeeListVo.getFee_amount()));
                        }
                        break;
                    case "15"://优惠券
                        llOrderInfoCouponsPrice.setVisibility(View.VISIBLE);
                        tvOrderInfoCouponsPrice.setText("- ¥" + String.valueOf(orderFeeListVo.getFee_amount()));
                        break;
                    case "16"://积分
                        llOrderInfoIntegerPrice.setVisibility(View.VISIBLE);
                        tvOrderInfoIntegerPrice.setText("- ¥" + String.valueOf(orderFeeListVo.getFee_amount()));
                        break;
                    case "20"://修改减免
                        llOrderInfoFixPrice.setVisibility(View.VISIBLE);
                        tvOrderInfoFixPrice.setText("- ¥" + String.valueOf(orderFeeListVo.getFee_amount()));
                        break;
                    case "99"://额外费用
                        llOrderInfoExtraPrice.setVisibility(View.VISIBLE);
                        tvOrderInfoExtraPrice.setText("+ ¥" + String.valueOf(orderFeeListVo.getFee_amount()));
                        break;
                }
            }
        }

        //设置底部按钮信息
        if (AppVariables.INSTANCE.isTeacher()) {//老师端

            switch (Integer.valueOf(data.getOrder_status())) {
                case 2: //等待老师接单
                    llOrderInfoBottom.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomRight.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomRight.setText("立即批改");
                    tvOrderInfoBottomLeft.setVisibility(View.GONE);
                    break;
                case 4://老师批改中
                    llOrderInfoBottom.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomRight.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomLeft.setVisibility(View.GONE);

                    //订单需要售后服务 或者批改不合格 修改内容
                    if (data.getIs_after_sale().equals("1")) {//售后
                        tvOrderInfoBottomRight.setText("修改");
                    } else {//正常批改
                        tvOrderInfoBottomRight.setText("继续批改");
                    }
                    break;
                case 5://等待学生确认批改
                    llOrderInfoBottom.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomRight.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomLeft.setVisibility(View.GONE);
                    tvOrderInfoBottomRight.setText("查看批改");
                    break;
                // The right button only shows the correction here; setBottomUi may later add a
                // comment button on the left.
                case 6:
                    llOrderInfoBottom.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomRight.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomRight.setText("查看批改");
                    tvOrderInfoBottomLeft.setVisibility(View.GONE);
                    break;
            }
        } else {//学生端

            // Students get handling for statuses 0, 3, 4, 5 and 6; several cases replace the
            // generic status text set above.
            switch (Integer.valueOf(data.getOrder_status())) {
                case 0://等待付款 和管理员审核
                    // Status 0 covers two situations: paid and under review, or unpaid, which
                    // shows the pay bar with compos_fee.
                    if (data.getIs_pay().equals("1")) {
                        //已经付款 处于审核阶段
                        tvOrderInfoStatus.setText("审核中");
                    } else {
                        //未经支付
                        llOrderInfoBottomPayNow.setVisibility(View.VISIBLE);
                        tvEnsureOrderPayPrice.setText("¥ " + data.getCompos_fee());
                        tvOrderInfoStatus.setText("待付款");
                    }
                    break;
                case 3:
                    //展示不合格的原因
                    llOrderInfoNoPassReason.setVisibility(View.VISIBLE);
                    // audit_content is the reason text shown for status 3, and the right button
                    // offers resubmission.
                    tvOrderInfoNoPassReason.setText(data.getAudit_content());
                    //重传按钮 去修改
                    llOrderInfoBottom.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomRight.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomRight.setText("去修改");
                    tvOrderInfoBottomLeft.setVisibility(View.GONE);
                    break;

                case 4://批改中
                    // Status 4 changes only the status text and adds no buttons.
                    if (data.getIs_after_sale().equals("1")) {
                        tvOrderInfoStatus.setText("售后/修改");
                    } else {
                        tvOrderInfoStatus.setText("批改中");
                    }
                    break;
                case 5://等待学生确认批改订单
                    llOrderInfoBottom.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomLeft.setText("查看批改");
                    tvOrderInfoBottomLeft.setVisibility(View.VISIBLE);
                    //右侧按钮 去评价
                    if (data.getIs_comfirm().equals("1")) {
                        tvOrderInfoBottomRight.setVisibility(View.VISIBLE);
                        //已确认 为去评论功能
                        tvOrderInfoStatus.setText("已确认");
                        tvOrderInfoBottomRight.setText("去评价");
                    } else {
                        tvOrderInfoBottomRight.setVisibility(View.GONE);
                        tvOrderInfoStatus.setText("待确认");
                    }
                    break;
                case 6:
                    llOrderInfoBottom.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomLeft.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomLeft.setText("查看批改");
                    // Hidden for now; setBottomUi reveals it as "去评价" or "查看评价" once the comment
                    // response arrives.
                    tvOrderInfoBottomRight.setVisibility(View.GONE);
                    break;
            }

        }
    }

    /**
     * 获取评论信息
     */
    private void getCommentInfo() {
        HashMap<String, String> params = new HashMap<>();
        // The comment is looked up by order number as type_id, with type "0".
        params.put("type_id", getIntent().getStringExtra("orderNo"));
        params.put("type", String.valueOf("0"));
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        OkHttpUtils.post()
                .url(ServerUrl.ORDER_COMMENT_INFO)
                .params(params)
                .build().execute(new OrderCommentInfoCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ORDER_COMMENT_INFO", e.toString());
            }

            @Override
            public void onResponse(OrderCommentVo response, int id) {
                Log.e("ORDER_COMMENT_INFO", response.toString());
                // A successful response with null data means no comment yet; a non-empty
                // reply_content means the teacher has replied.
                if (response.getFlag().equals("1")) {

                    orderCommentVo = response;
                    //设置是否已经评论
                    if (response.getData() == null) {
                        isComment = false;
                    } else {
                        isComment = true;
                        //是否已经回复
                        if (!TextUtils.isEmpty(response.getData().getReply_content())) {
                            isReply = true;
                        } else {
                            isReply = false;
                        }
                    }
                    //初始化底部按钮信息
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setBottomUi();
                        }
                    });
                }

                // Flag "0" shows the server message, and the buttons stay as setDataOnUi left
                // them.
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }

        });
    }

    /**
     * 设置底部按钮状态
     */
    private void setBottomUi() {
        // Only status 6 is revised. Teacher: comment without reply gives "回复评价", comment with
        // reply gives "查看评价", no comment hides the left button. Student: no comment gives "去评价",
        // otherwise "查看评价", on the right.
        if (Integer.valueOf(orderInfo.getOrder_status()) == 6) {
            if (AppVariables.INSTANCE.isTeacher()) {//老师
                if (isComment && !isReply) {//有评论
                    //未回复
                    tvOrderInfoBottomLeft.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomLeft.setText("回复评价");
                } else if (isComment && isReply) {//评论且回复
                    //已回复
                    tvOrderInfoBottomLeft.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomLeft.setText("查看评价");
                } else {//无评论
                    tvOrderInfoBottomLeft.setVisibility(View.GONE);
                }
            } else {//学生
                if (!isComment) {//无评论 去评论
                    tvOrderInfoBottomRight.setText("去评价");
                    tvOrderInfoBottomRight.setVisibility(View.VISIBLE);
                } else {//有评论
                    tvOrderInfoBottomRight.setVisibility(View.VISIBLE);
                    tvOrderInfoBottomRight.setText("查看评价");
                }
            }
        }
    }

    /**
     * 老师立即批改订单 更改订单状态为 批改中
     */
    private void orderStatusChange() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", orderInfo.getOrder_no());
        // Moves the order to status 4, the teacher's in-correction state, sending an empty
        // mark_compos_after and mark_type "0".
        params.put("order_status", String.valueOf(4));
        params.put("mark_compos_after", "");
        params.put("mark_type", "0");
        OkHttpUtils.post()
                .url(ServerUrl.ORDER_MARK)
                .params(params)
                .build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("EmptyCallback", e.toString());
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("ORDER_MARK", response.toString());
                // On success, opens the editor using the same content-type rule as "继续批改"; errors
                // and other flags are only logged or ignored, so the page stays.
                if (response.getFlag().equals("1")) {

                    Intent intentToCP;
                    if (orderInfo.getContent_type().equals("1")) {
                        intentToCP = new Intent(rActivity, CorrectPicActivity.class);
                    } else {
                        intentToCP = new Intent(rActivity, CorrectTxtActivity.class);
                    }
                    intentToCP.putExtra("orderInfo", orderInfo);
                    startActivity(intentToCP);

                }

            }
        });
    }

    /**
     * 前往支付页面
     */
    private void gotoPay(OrderInfoVo.OrderInfoData orderInfo) {
        Bundle bundle = new Bundle();
        // PayOrderActivity receives the fee and order number as the "composFee" and "orderNo"
        // extras.
        bundle.putString("composFee", orderInfo.getCompos_fee());
        bundle.putString("orderNo", orderInfo.getOrder_no());
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishes this page after starting payment, so backing out of the payment screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Prevents a destroyed older instance from clearing a reference that a newer instance has
        // since set.
        if (INSTANCE == this) {
            INSTANCE = null;
        }
        super.onDestroy();
    }

}
