/*
 * Shows an order-confirmation screen for an essay going to a chosen teacher, works out the payable
 * price and submits the order. The essay model and teacher arrive as intent extras. The fee list,
 * the points info and both coupon lists are fetched from the server, and each response writes
 * shared price fields and then calls setPriceUi, which recomputes payPrice as basePrice ×
 * discountPrice + urgentPrice − couponsPrice − points × APP_INTEGER_PRICE + extraPrice. Choosing a
 * correction way in the popup sets basePrice and rewrites the total text, whose watcher refetches
 * the fee list so the word surcharge is computed for that way. Submitting may upload pictures
 * first, then posts the order with a fee breakdown, marks the coupon used and opens payment or,
 * for a zero price, the order list.
 */
package com.galdefen.pigai.activity.teacher_lib;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.google.gson.Gson;
import com.galdefen.basic.activity.GaldefenBaseActivity;
import com.galdefen.basic.utils.NumberUtils;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.mine.coupons.CouldGetCoupnsListActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.sub_compos.ChooseUsableCouponsActivity;
import com.galdefen.pigai.activity.sub_compos.PayOrderActivity;
import com.galdefen.pigai.activity.sub_compos.UsableIntegralActivity;
import com.galdefen.pigai.adapter.AddComposPopListAdapter;
import com.galdefen.pigai.callback.AppFeeListCallback;
import com.galdefen.pigai.callback.CouponsListCallback;
import com.galdefen.pigai.callback.CreateOrderCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.IntergerInfoCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AddComposModel;
import com.galdefen.pigai.entity.AppFeeListVo;
import com.galdefen.pigai.entity.CouponsListVo;
import com.galdefen.pigai.entity.CreateOrderInfoVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.IntegerInfoVo;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.entity.UploadPicModel;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.QiNiuUploadUtils;
import com.galdefen.pigai.widget.ChangeColorTextView;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * @ClassName: ChooseTeacherEnsureOrderActivity
 * @Description: 确认订单
 */
public class ChooseTeacherEnsureOrderActivity extends GaldefenBaseActivity {
    /**
     * Its height is set to the status-bar height in initGui, and it is also the anchor for the
     * loading indicator shown on submit.
     */
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarEnsureOrder)
    MyTopActionBar actionBarEnsureOrder;
    @BindView(R.id.tvEnsureOrderComposTitle)
    TextView tvEnsureOrderComposTitle;
    @BindView(R.id.tvEnsureOrderComposGenre)
    TextView tvEnsureOrderComposGenre;
    @BindView(R.id.tvEnsureOrderComposStudyRank)
    TextView tvEnsureOrderComposStudyRank;
    /**
     * Toggles the urgent surcharge; only taps by the user change the price, as the listener in
     * initEvent checks.
     */
    @BindView(R.id.switchEnsureOrderIsAgent)
    CheckBox switchEnsureOrderIsAgent;
    @BindView(R.id.tvEnsureOrderPayPrice)
    TextView tvEnsureOrderPayPrice;
    @BindView(R.id.tvEnsureOrderSubmit)
    TextView tvEnsureOrderSubmit;
    @BindView(R.id.tvEnsureOrderChooseCorWay)
    TextView tvEnsureOrderChooseCorWay;
    @BindView(R.id.tvEnsureOrderUseIntegral)
    TextView tvEnsureOrderUseIntegral;
    @BindView(R.id.tvEnsureOrderUseCoupons)
    TextView tvEnsureOrderUseCoupons;
    @BindView(R.id.tvEnsureOrderCreateTime)
    TextView tvEnsureOrderCreateTime;
    @BindView(R.id.tvEnsureOrderUrgentPrice)
    TextView tvEnsureOrderUrgentPrice;
    @BindView(R.id.llEnsureOrderIsUrgentPrice)
    LinearLayout llEnsureOrderIsUrgentPrice;
    @BindView(R.id.tvEnsureOrderDiscountPrice)
    TextView tvEnsureOrderDiscountPrice;
    @BindView(R.id.llEnsureOrderDiscountPrice)
    LinearLayout llEnsureOrderDiscountPrice;
    @BindView(R.id.tvEnsureOrderCouponsPrice)
    TextView tvEnsureOrderCouponsPrice;
    @BindView(R.id.llEnsureOrderCouponsPrice)
    LinearLayout llEnsureOrderCouponsPrice;
    @BindView(R.id.tvEnsureOrderIntegerPrice)
    TextView tvEnsureOrderIntegerPrice;
    @BindView(R.id.llEnsureOrderIntegerPrice)
    LinearLayout llEnsureOrderIntegerPrice;
    @BindView(R.id.tvEnsureOrderChooseCorTeacher)
    TextView tvEnsureOrderChooseCorTeacher;
    @BindView(R.id.tvEnsureOrderExtraPrice)
    TextView tvEnsureOrderExtraPrice;
    @BindView(R.id.llEnsureOrderExtraPrice)
    LinearLayout llEnsureOrderExtraPrice;
    /**
     * Besides showing the base price, this view triggers a fee-list refetch whenever its text
     * changes.
     */
    @BindView(R.id.tvEnsureOrderTotalPrice)
    TextView tvEnsureOrderTotalPrice;

    /**
     * 要提交的作文实体类
     */
    private AddComposModel addComposModel;
    /**
     * 选择的批改要求
     */
    private String correctReq = "";
    /**
     * 选择批改方式
     */
    private int correctWay = 0;
    /**
     * 是否为加急订单
     */
    private int isUrgent = 0;
    /**
     * 订单支付总金额
     */
    private float payPrice = 0f;
    /**
     * 订单支付底单
     */
    private float basePrice = 0.00f;
    /**
     * 加急订单价格
     */
    private float urgentPrice = 0f;
    /**
     * 优惠券优惠价格
     */
    private float couponsPrice = 0f;

    /**
     * 优惠券使用满可用数额
     */
    private float couponsLimitPrice = 0f;
    /**
     * 积分优惠价格
     */
    private float integerPrice = 0f;
    /**
     * 老师折扣
     */
    private float discountPrice = 1f;
    /**
     * 评语额外价格
     */
    private float extraPrice = 0f;
    /**
     * 老师简单评批改价格
     */
    private float teaSimpleCorPrice = 0f;
    /**
     * 老师复杂评改价格
     */
    private float teaComplexCorPrice = 0f;
    /**
     * 老师参赛评改价格
     */
    private float teaMatchCorPrice = 0f;

    /**
     * 选择后的优惠券Id
     */
    private String chooseCouponsId = "";

    /**
     * 加急价格参数
     */
    private float APP_URGENT_PRICE = 0f;
    /**
     * 积分价格参数
     */
    private float APP_INTEGER_PRICE = 0f;

    /**
     * Both stay null until their requests succeed; checkUsableCoupons treats a null usable list as
     * not loaded yet and skips coupon selection.
     */
    private List<CouponsListVo.CouponsListData> couldGetCouponsList, usableCouponsList;
    /**
     * Index into the coupon list that checkUsableCoupons filters and sorts by amount, largest
     * first; it defaults to 0, the biggest eligible discount.
     */
    private int chooseCouponsPos = 0;
    /**
     * 该老师是否可用参赛评改
     */
    private boolean isMatchCorUsable = false;

    /**
     * Collects every order field across createOrder and initCreateParams and is sent as the body
     * of the order request; cor_teacher is the first key, set in initData.
     */
    private HashMap<String, String> createOrderParams;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_ensure_order;
    }

    /**
     * Sizes the status-bar spacer, sets up the action bar and fills the essay summary from the
     * intent extra.
     */
    @Override
    protected void initGui() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        // The left button only closes the screen; no order state is kept.
        actionBarEnsureOrder.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "确认订单", 3, null);


        // The "addComposModel" extra must be present, because the very next line reads from it.
        addComposModel = (AddComposModel) getIntent().getSerializableExtra("addComposModel");
        tvEnsureOrderComposTitle.setText(addComposModel.getComTitle());

        // For example, a grade, a genre and an optional match name give "grade | genre | match";
        // the third part is added only when a match name is set.
        String genre = AppConstants.getUserGradeStr(addComposModel.getComStudySectionNum())
                + " | " + addComposModel.getComGenreName();
        if (!TextUtils.isEmpty(addComposModel.getComMatchComposName())) {
            genre = genre + " | " + addComposModel.getComMatchComposName();
        }
        tvEnsureOrderComposGenre.setText(genre);

        // The study rank is stored as a string, and Integer.valueOf throws NumberFormatException
        // if it is not numeric.
        tvEnsureOrderComposStudyRank.setText(AppConstants.getStudySectionStr(Integer.valueOf(addComposModel.getComStudyRankNum())));

        // This is the device's current time at screen creation, formatted for display only; it is
        // not sent with the order.
        tvEnsureOrderCreateTime.setText(TimeTransUtils.getNormalTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void initEvent() {
        /* 总价变化时重新获取费用列表 */
        tvEnsureOrderTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the correction-way popup sets this text, so the refetch happens after a way
                // is chosen; calcWords returns early while correctWay is 0, and this second pass
                // lets it charge for word count under the chosen way.
                initAppFeeList();
            }
        });

        switchEnsureOrderIsAgent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //判断switch的改变是由于默认选中的还是由于手动改变的
                if (switchEnsureOrderIsAgent.isPressed()) {
                    if (b) {
                        isUrgent = 1;
                        // APP_URGENT_PRICE comes from the fee list and is 0 until that response
                        // arrives; with 5, for example, the row shows "+ ¥5.0" and payPrice rises
                        // by 5.
                        urgentPrice = APP_URGENT_PRICE;
                        llEnsureOrderIsUrgentPrice.setVisibility(View.VISIBLE);
                        tvEnsureOrderUrgentPrice.setText("+ ¥" + urgentPrice);
                        setPriceUi();
                    } else {
                        isUrgent = 0;
                        urgentPrice = -APP_URGENT_PRICE;
                        llEnsureOrderIsUrgentPrice.setVisibility(View.GONE);
                        // urgentPrice ends at 0, so the urgent term drops out of the price formula
                        // and subPrice leaves out the urgent entry.
                        urgentPrice = 0f;
                        setPriceUi();
                    }
                }
            }
        });

        findViewById(R.id.llEnsureOrderChooseCorWay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero teacher price is taken to mean no teacher is set; the match price counts
                // only when this teacher offers match correction.
                if (teaComplexCorPrice == 0f || teaSimpleCorPrice == 0f || (isMatchCorUsable && teaMatchCorPrice == 0f)) {
                    ToastUtil.showShort(rActivity, "请先选择老师");
                    return;
                }
                showChoosePop(0);
            }
        });

        findViewById(R.id.llEnsureOrderUseCoupons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CharSequence fastClickViewStr = null;
                // The text holds the chosen coupon amount when one is applied; otherwise the hint
                // set by checkUsableCoupons is used, and the hint "去领券" sends the user to the
                // claimable-coupon list instead of the chooser.
                if (TextUtils.isEmpty(tvEnsureOrderUseCoupons.getText())) {
                    fastClickViewStr = tvEnsureOrderUseCoupons.getHint();
                } else {
                    fastClickViewStr = tvEnsureOrderUseCoupons.getText();
                }
                if (fastClickViewStr == null)
                    return;

                switch (fastClickViewStr.toString()) {
                    case "去领券":
                        Intent intent = new Intent(rActivity, CouldGetCoupnsListActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        intent = new Intent(rActivity, ChooseUsableCouponsActivity.class);
                        // The chooser gets the current payPrice and reports its pick under request
                        // code 95, which onActivityResult handles.
                        intent.putExtra("orderPrice", payPrice);
                        startActivityForResult(intent, 95);
                        break;
                }
            }
        });
    }

    /**
     * Prepares the order parameter map, starts the first fee-list request and reads the chosen
     * teacher's prices from the "chooseTeacher" extra.
     */
    @Override
    protected void initData() {
        createOrderParams = new HashMap<>();

        // The fee list is handled in a callback, so it may arrive after the teacher prices below
        // are set.
        initAppFeeList();
        TeacherListVo.TeacherListData chooseTeacher = (TeacherListVo.TeacherListData) getIntent().getSerializableExtra("chooseTeacher");
        createOrderParams.put("cor_teacher", chooseTeacher.getUser_id());
        tvEnsureOrderChooseCorTeacher.setText(chooseTeacher.getUser_name());
        // The prices are parsed with Float.valueOf, which throws on non-numeric strings; a parsed
        // 0 later blocks correction-way selection with "请先选择老师".
        teaSimpleCorPrice = Float.valueOf(chooseTeacher.getSimple_price());
        teaComplexCorPrice = Float.valueOf(chooseTeacher.getComplex_price());
        teaMatchCorPrice = Float.valueOf(chooseTeacher.getMatch_price());
        // Match correction is offered only when the switch value is exactly "1".
        isMatchCorUsable = chooseTeacher.getMatch_price_switch().equals("1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coupons are reloaded on every resume, so any claimed in CouldGetCoupnsListActivity count
        // on return; the chain ends in setPriceUi once both lists have arrived.
        getMyCouponsList();
    }

    @OnClick({R.id.tvEnsureOrderChooseCorWay, R.id.tvEnsureOrderChooseCorTeacher, R.id.tvEnsureOrderUseCoupons, R.id.tvEnsureOrderSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEnsureOrderSubmit:
                // correctWay stays 0 until an option is picked in showChoosePop, so an order is
                // never sent without a correction way.
                if (correctWay == 0) {
                    ToastUtil.showShort(rActivity, "请选择批改方式");
                    return;
                }
                // The indicator is dismissed only in the order request callbacks in
                // initCreateParams.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);

                // With an extra requirement picture, the picture is uploaded first and the order
                // is built in the upload callback.
                if (TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                    createOrder(addComposModel);
                } else {
                    List<String> picList = new ArrayList<String>();
                    picList.add(addComposModel.getComTitleReqExtraPic());
                    QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, picList, new QiNiuUploadUtils.OnUploadListener() {
                        @Override
                        public void uploadDone(List<UploadPicModel> res) {
                            // Only one picture was sent, so the first result's address replaces
                            // the local path in the model and is later sent as
                            // proposition_requirement_pic.
                            addComposModel.setComTitleReqExtraPic(res.get(0).getResource_adress());
                            createOrder(addComposModel);
                        }
                    });
                }
                break;
            case R.id.tvEnsureOrderChooseCorWay:
                if (teaComplexCorPrice == 0f || teaSimpleCorPrice == 0f || (isMatchCorUsable && teaMatchCorPrice == 0f)) {
                    ToastUtil.showShort(rActivity, "请先选择老师");
                    return;
                }
                showChoosePop(0);
                break;
            case R.id.tvEnsureOrderUseCoupons:
                CharSequence fastClickViewStr = null;
                if (TextUtils.isEmpty(tvEnsureOrderUseCoupons.getText())) {
                    fastClickViewStr = tvEnsureOrderUseCoupons.getHint();
                } else {
                    fastClickViewStr = tvEnsureOrderUseCoupons.getText();
                }
                if (fastClickViewStr == null)
                    return;

                switch (fastClickViewStr.toString()) {
                    case "去领券":
                        Intent intent = new Intent(rActivity, CouldGetCoupnsListActivity.class);
                        startActivity(intent);
                        break;
                    default:
                        intent = new Intent(rActivity, ChooseUsableCouponsActivity.class);
                        intent.putExtra("orderPrice", payPrice);
                        startActivityForResult(intent, 95);
                        break;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 95 is the coupon chooser and 93 is the points screen; cancelled results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 95) {
            if (data != null) {
                CouponsListVo.CouponsListData chooseCoupons = (CouponsListVo.CouponsListData) data.getSerializableExtra("chooseCoupons");
                // The stored position is used again on every recompute: checkUsableCoupons
                // reselects the coupon at this index of its sorted eligible list and overwrites
                // the fields set below.
                chooseCouponsPos = data.getIntExtra("chooseCouponsPos", 0);

                // The coupon's amount and threshold arrive as strings and are parsed to floats for
                // the price formula.
                couponsPrice = Float.valueOf(chooseCoupons.getDenomination_value_money_off());
                couponsLimitPrice = Float.valueOf(chooseCoupons.getDenomination_value_limit());
                chooseCouponsId = chooseCoupons.getCoupon_son_id();
                llEnsureOrderCouponsPrice.setVisibility(View.VISIBLE);
                tvEnsureOrderUseCoupons.setText("- ¥" + chooseCoupons.getDenomination_value_money_off());
                tvEnsureOrderCouponsPrice.setText("- ¥" + chooseCoupons.getDenomination_value_money_off());
                setPriceUi();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 93) {
            if (data != null) {
                // "usedInteger" is a number of points, not money; its money value is points ×
                // APP_INTEGER_PRICE, so 300 points at 0.01 show "- ¥3.00".
                integerPrice = data.getFloatExtra("usedInteger", 0f);
                if (integerPrice != 0f) {
                    tvEnsureOrderUseIntegral.setText("已使用" + integerPrice + "积分");
                    llEnsureOrderIntegerPrice.setVisibility(View.VISIBLE);
                    tvEnsureOrderIntegerPrice.setText("- ¥" + String.format("%.2f", integerPrice * APP_INTEGER_PRICE));
                } else {
                    // A result of 0 means no points are used, so the discount row is hidden and
                    // the points term becomes 0.
                    tvEnsureOrderUseIntegral.setText("不使用积分");
                    llEnsureOrderIntegerPrice.setVisibility(View.GONE);
                }
                setPriceUi();
            }
        }
    }

    /**
     * @Description 根据价格变化动态修改ui
     */
    private void setPriceUi() {
        // This recomputes payPrice and may switch the coupon before the threshold and sign checks
        // below run.
        checkUsableCoupons();

        /* 如果该优惠券不满足条件，初始化所有优惠券选项 */
        if ((payPrice + couponsPrice) < couponsLimitPrice) {
            // payPrice + couponsPrice is the price before the coupon. For example, 18 after a 5
            // discount gives 23, which is under a limit of 25, so the coupon is dropped and
            // payPrice becomes 23.
            payPrice = payPrice + couponsPrice;
            couponsPrice = 0f;
            couponsLimitPrice = 0f;
            chooseCouponsId = "";
            llEnsureOrderCouponsPrice.setVisibility(View.GONE);
            tvEnsureOrderUseCoupons.setText("");
        }

        // Discounts larger than the price would give a negative total, so it is clamped to 0 for
        // display and for the order's compos_fee.
        if (payPrice >= 0) {
            payPrice = NumberUtils.saveOneBitTwo1(payPrice);
            tvEnsureOrderPayPrice.setText("¥" + payPrice);
        } else {
            payPrice = 0f;
            tvEnsureOrderPayPrice.setText("¥" + payPrice);
        }

        // The extra-fee row is only shown here; hiding it is left to calcWords when the surcharge
        // falls to 0.
        if (extraPrice > 0f) {
            llEnsureOrderExtraPrice.setVisibility(View.VISIBLE);
            tvEnsureOrderExtraPrice.setText("+" + extraPrice + "元");
        }
    }

    /**
     * @Description 判断可用优惠券并自动选择，并计算价格
     */
    private void checkUsableCoupons() {
        // This first pass uses the current coupon, so payPrice + couponsPrice below gives the
        // pre-coupon price that coupons are tested against.
        payPrice = basePrice * discountPrice + urgentPrice - couponsPrice
                - integerPrice * APP_INTEGER_PRICE + extraPrice;
        // When the price is zero, such as before any way is chosen with no other fees, coupon
        // choice is skipped and the current coupon fields stay as they are.
        if (payPrice != 0) {
            if (usableCouponsList == null)
                return;
            else if (usableCouponsList.size() == 0) {
                llEnsureOrderCouponsPrice.setVisibility(View.GONE);
                tvEnsureOrderUseCoupons.setHint("暂无可用");
                if (couldGetCouponsList != null) {
                    for (CouponsListVo.CouponsListData data : couldGetCouponsList) {
                        if (data.getIs_available().equals("0"))
                            tvEnsureOrderUseCoupons.setHint("去领券");
                    }
                }
                return;
            } else {
                List<CouponsListVo.CouponsListData> mayUsedCouponsList = new ArrayList<>();
                for (CouponsListVo.CouponsListData data : usableCouponsList) {
                    // Coupons of type "1" count regardless of threshold; any other type needs the
                    // pre-coupon price to reach its denomination limit.
                    if (data.getCoupon_type().equals("1"))
                        mayUsedCouponsList.add(data);
                    else {
                        if ((payPrice + couponsPrice) >= Float.valueOf(data.getDenomination_value_limit()))
                            mayUsedCouponsList.add(data);
                    }
                }

                // The list is sorted in descending order of discount, so position 0 is the biggest
                // discount among the eligible coupons.
                Collections.sort(mayUsedCouponsList, new Comparator<CouponsListVo.CouponsListData>() {  //list 排序
                    @Override
                    public int compare(CouponsListVo.CouponsListData o1, CouponsListVo.CouponsListData o2) {
                        //o2 - o1 实现倒排序
                        return Float.valueOf(o2.getDenomination_value_money_off()).compareTo(Float.valueOf(o1.getDenomination_value_money_off()));
                    }
                });

                if (mayUsedCouponsList.size() != 0) {
                    // The stored position can exceed the list when fewer coupons qualify after a
                    // price change, so it falls back to the largest coupon.
                    if (chooseCouponsPos >= mayUsedCouponsList.size()) {
                        chooseCouponsPos = 0;
                    }
                    // For example, with a pre-coupon price of 30 and coupons of 10 off at 50, 5
                    // off at 20 and 3 off with type "1", the eligible list is [5, 3] and position
                    // 0 applies 5 off.
                    couponsPrice = Float.valueOf(mayUsedCouponsList.get(chooseCouponsPos).getDenomination_value_money_off());
                    couponsLimitPrice = Float.valueOf(mayUsedCouponsList.get(chooseCouponsPos).getDenomination_value_limit());
                    chooseCouponsId = mayUsedCouponsList.get(chooseCouponsPos).getCoupon_son_id();
                    llEnsureOrderCouponsPrice.setVisibility(View.VISIBLE);
                    tvEnsureOrderUseCoupons.setText("- ¥" + mayUsedCouponsList.get(chooseCouponsPos).getDenomination_value_money_off());
                    tvEnsureOrderCouponsPrice.setText("- ¥" + mayUsedCouponsList.get(chooseCouponsPos).getDenomination_value_money_off());
                } else {
                    llEnsureOrderCouponsPrice.setVisibility(View.GONE);
                    tvEnsureOrderUseCoupons.setHint("暂无可用");
                    if (couldGetCouponsList != null) {
                        for (CouponsListVo.CouponsListData data : couldGetCouponsList) {
                            if (data.getIs_available().equals("0"))
                                tvEnsureOrderUseCoupons.setHint("去领券");
                        }
                    }
                }
            }
        }

        // The second pass includes whichever coupon was just chosen; in the example above,
        // payPrice becomes 30 − 5 = 25.
        payPrice = basePrice * discountPrice + urgentPrice - couponsPrice
                - integerPrice * APP_INTEGER_PRICE + extraPrice;
    }

    /**
     * @Description 获取费用配置列表
     */
    private void initAppFeeList() {
        // The fee list supplies the urgent price, the discount multiplier, the word-surcharge
        // rules and the points rate; it is fetched at start and again after each correction-way
        // choice.
        OkHttpUtils.post().url(ServerUrl.GET_FEE_LIST)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .build().execute(new AppFeeListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("GET_FEE_LIST", e.toString());
            }

            @Override
            public void onResponse(AppFeeListVo response, int id) {
                Log.e("GET_FEE_LIST", response.toString());
                // A flag of "0" means the server refused, and its message is shown; no price
                // fields change.
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                    return;
                } else {
                    for (AppFeeListVo.AppFeeListData data : response.getData()) {
                        // Each entry is handled by its fee_code, and codes not listed here are
                        // ignored.
                        switch (data.getFee_code()) {
                            case "10":
                                APP_URGENT_PRICE = Float.valueOf(data.getFee_amount());
                                break;
                            case "13":
                                // This value multiplies basePrice. A value of 1 means no discount
                                // and hides the row; 0.8 shows as "8.0折".
                                discountPrice = Float.valueOf(data.getFee_amount());
                                if (discountPrice != 1) {
                                    llEnsureOrderDiscountPrice.setVisibility(View.VISIBLE);
                                    tvEnsureOrderDiscountPrice.setText(discountPrice * 10 + "折");
                                } else {
                                    llEnsureOrderDiscountPrice.setVisibility(View.GONE);
                                }
                                break;
                            case "17":
                                // The same handling serves three codes, and each call overwrites
                                // extraPrice, so the last such entry in the list sets the
                                // surcharge.
                                calcWords(data);
                                break;
                            case "18":
                                calcWords(data);
                                break;
                            case "19":
                                calcWords(data);
                                break;
                            case "16":
                                // Besides the points-to-money rate, is_use "1" decides whether
                                // points can be spent at all.
                                APP_INTEGER_PRICE = Float.valueOf(data.getFee_amount());
                                boolean isUsable = data.getIs_use().equals("1");
                                judgeUseInteger(isUsable);
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * @Description 判断是否可用积分
     */
    private void judgeUseInteger(boolean isUsable) {
        // When points can be used, the balance is fetched and both the points text and its row are
        // made to open UsableIntegralActivity; otherwise the hint shows "不可用".
        if (isUsable) {
            OkHttpUtils.post()
                    .url(ServerUrl.INTEGER_INFO)
                    .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                    .build()
                    .execute(new IntergerInfoCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("INTEGER_INFO", e.toString());
                        }

                        @Override
                        public void onResponse(IntegerInfoVo response, int id) {
                            Log.e("INTEGER_INFO", response.toString());
                            // On success the points row is reset: the discount row is hidden and
                            // the chosen text cleared, so the hint shows.
                            if (response.getFlag().equals("1")) {
                                llEnsureOrderIntegerPrice.setVisibility(View.GONE);
                                tvEnsureOrderUseIntegral.setText("");
                                // A zero balance shows "暂无积分" and returns before any click
                                // listener is attached.
                                if (Float.valueOf(response.getData().getScore()) == 0f) {
                                    tvEnsureOrderUseIntegral.setHint("暂无积分");
                                    return;
                                } else {
                                    tvEnsureOrderUseIntegral.setHint("可用积分" + response.getData().getScore() + "分");
                                    // Each fee-list reload clears the points choice, so points
                                    // picked earlier are dropped after a new correction way is
                                    // chosen.
                                    integerPrice = 0f;
                                    setPriceUi();
                                }

                                tvEnsureOrderUseIntegral.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(rActivity, UsableIntegralActivity.class);
                                        intent.putExtra("usable", Float.valueOf(response.getData().getScore()));
                                        // payPrice + rate × points is the price before the points
                                        // discount; for example, payPrice 17 with 300 points at
                                        // 0.01 passes 20.
                                        intent.putExtra("payPrice", payPrice + APP_INTEGER_PRICE * integerPrice);
                                        intent.putExtra("integerRule", APP_INTEGER_PRICE);
                                        startActivityForResult(intent, 93);
                                    }
                                });

                                /* 使用积分按钮被点击 */
                                findViewById(R.id.llEnsureOrderUseIntegral).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(rActivity, UsableIntegralActivity.class);
                                        intent.putExtra("usable", Float.valueOf(response.getData().getScore()));
                                        intent.putExtra("payPrice", payPrice + APP_INTEGER_PRICE * integerPrice);
                                        intent.putExtra("integerRule", APP_INTEGER_PRICE);
                                        startActivityForResult(intent, 93);
                                    }
                                });
                            }
                            if (response.getFlag().equals("0")) {
                                ToastUtil.showShort(rActivity, response.getMsg());
                            }
                        }
                    });
        } else {
            // No request is made, and no listener is attached here.
            tvEnsureOrderUseIntegral.setHint("不可用");
        }
    }

    /**
     * @Description 根据字符长度，为价格附加额外费用
     */
    private void calcWords(AppFeeListVo.AppFeeListData data) {
        // Returns at once until a correction way is chosen; the refetch after the choice runs this
        // again.
        if (correctWay == 0)
            return;
        // Way 4, the third popup option, never carries a word surcharge.
        if (correctWay == 4) {
            extraPrice = 0f;
            llEnsureOrderExtraPrice.setVisibility(View.GONE);
            setPriceUi();
            return;
        }

        // Length is counted in characters of the trimmed content, so leading and trailing
        // whitespace is not charged.
        String content = addComposModel.getComContent().trim();
        int baseWords = 0;
        // Study ranks 1, 2 and 3 get a free allowance of 400, 600 or 800 characters; any other
        // rank gets 0, so every character counts.
        switch (Integer.valueOf(addComposModel.getComStudyRankNum())) {
            case 1:
                baseWords = 400;
                break;
            case 2:
                baseWords = 600;
                break;
            case 3:
                baseWords = 800;
                break;
        }
        Log.e("count", "" + content.length());
        // Integer division counts whole units of fee_condition characters past the allowance; for
        // example, 950 characters at rank 2 with a condition of 100 gives (950 − 600) / 100 = 3.
        int words = ((content.length() - baseWords) / Integer.valueOf(data.getFee_condition()));

        // Text at or under the allowance, or less than one full unit over it, removes any earlier
        // surcharge.
        if (content.length() <= baseWords || words <= 0) {
            extraPrice = 0f;
            llEnsureOrderExtraPrice.setVisibility(View.GONE);
            setPriceUi();
            return;
        }
        llEnsureOrderExtraPrice.setVisibility(View.VISIBLE);
        // Continuing the example, 3 units at a fee_amount of 2 give an extraPrice of 6.0, shown as
        // "+6.0元".
        extraPrice = words * Float.valueOf(data.getFee_amount());
        tvEnsureOrderExtraPrice.setText("+" + extraPrice + "元");
        setPriceUi();
    }

    /**
     * @Description 动态背景改变
     */
    private AnimUtil animUtil;
    /**
     * The window alpha last applied by toggleBright; it moves between 0.5 and 1.
     */
    private float bgAlpha = 1f;
    /**
     * false means the next toggle dims the window and true means it restores it; the flag is
     * flipped when each animation ends.
     */
    private boolean bright = false;

    /**
     * @Description 弹窗Pop
     */
    private void showChoosePop(final int position) {
        // Picture essays offer only simple comments; text essays offer simple and
        // sentence-by-sentence correction, plus match correction when the teacher allows it. Any
        // other content type gives an empty list.
        final ArrayList<String> data = new ArrayList<>();
        /* 根据内容类型判断 */
        if (addComposModel.getComContentType().equals("pic")) {
            data.add("简单评语批改");
        } else if (addComposModel.getComContentType().equals("txt")) {
            data.add("简单评语批改");
            data.add("逐字逐句精批");
            if (isMatchCorUsable) {
                data.add("参赛作文批改");
            }
        }

        animUtil = new AnimUtil();
        View view = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);
        // The height grows with the option count; 3 options give 55 + 40 × 3 = 175 dp.
        final PopupWindow choosePop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(rActivity, 55 + 40 * data.size()), true);
        choosePop.setTouchable(true);
        // A transparent background with a focusable popup lets the back key dismiss it, while
        // outside touches do not.
        choosePop.setBackgroundDrawable(new ColorDrawable(0x0000));
        choosePop.setOutsideTouchable(false);
        choosePop.setAnimationStyle(R.style.shareAnim);
        choosePop.showAtLocation(tvEnsureOrderUseCoupons, Gravity.BOTTOM, 0, 0);
        // Showing the popup dims the window through toggleBright, and dismissing it runs
        // toggleBright again to restore full brightness.
        choosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();

        final ListView listView = (ListView) view.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView tvPopTitle = (ChangeColorTextView) view.findViewById(R.id.tvAddComposChoosePopTitle);
        tvPopTitle.setText("批改方式");
        final AddComposPopListAdapter adapter = new AddComposPopListAdapter(rActivity, R.layout.layout_add_compos_study_section_pop_item);
        listView.setAdapter(adapter);
        adapter.setData(data);
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                if (childView.getId() == R.id.tvAddComposChoosePopListItemContent) {
                    // This is the same guard as on the row click, repeated in case the popup is
                    // used without teacher prices.
                    if (teaComplexCorPrice == 0f || teaSimpleCorPrice == 0f || (isMatchCorUsable && teaMatchCorPrice == 0f)) {
                        ToastUtil.showShort(rActivity, "请先选择老师");
                        return;
                    }

                    adapter.setChoosePosition(position);
                    adapter.notifyDataSetChanged();
                    // Positions map to correction ways 0 → 1, 1 → 2 and 2 → 4; calcWords and the
                    // order's cor_type depend on these values.
                    correctWay = position + 1;
                    if (correctWay == 3){
                        correctWay = 4;
                    }
                    // The option label is sent as marking_requirement when the order is created.
                    correctReq = data.get(position);
                    tvEnsureOrderChooseCorWay.setText(data.get(position));

                    // Setting the total text fires its watcher, which refetches the fee list so
                    // the surcharge and discount are computed again for the new base price.
                    switch (position) {
                        case 0:
                            basePrice = teaSimpleCorPrice;
                            tvEnsureOrderTotalPrice.setText("¥" + String.valueOf(basePrice));
                            setPriceUi();
                            break;
                        case 1:
                            basePrice = teaComplexCorPrice;
                            tvEnsureOrderTotalPrice.setText("¥" + String.valueOf(basePrice));
                            setPriceUi();
                            break;
                        case 2:
                            basePrice = teaMatchCorPrice;
                            tvEnsureOrderTotalPrice.setText("¥" + String.valueOf(basePrice));
                            setPriceUi();
                            break;
                    }
                    choosePop.dismiss();
                }
            }
        });

        view.findViewById(R.id.tvAddComposChoosePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choosePop.dismiss();
            }
        });
    }

    /**
     * @Description 组装各类优惠参数
     */
    private ArrayList subPrice() {
        // Builds the fee breakdown sent as feeList: each map holds a fee_code and an amount, and a
        // component is added only when it is non-zero.
        ArrayList subPriceList = new ArrayList();
        if (basePrice != 0f) {
            HashMap<String, String> map = new HashMap<>();
            map.put("fee_code", "98");
            map.put("fee_amount", String.valueOf(basePrice));
            subPriceList.add(map);
        }
        if (extraPrice != 0f) {
            HashMap<String, String> map = new HashMap<>();
            map.put("fee_code", "99");
            map.put("fee_amount", String.valueOf(extraPrice));
            subPriceList.add(map);
        }
        if (urgentPrice != 0f) {
            HashMap<String, String> map = new HashMap<>();
            map.put("fee_code", "10");
            map.put("fee_amount", String.valueOf(urgentPrice));
            subPriceList.add(map);
        }
        // discountPrice starts at 1, so this entry is sent even without a fee-list discount, as a
        // multiplier rather than an amount.
        if (discountPrice != 0f) {
            HashMap<String, String> map = new HashMap<>();
            map.put("fee_code", "13");
            map.put("fee_amount", String.valueOf(discountPrice));
            subPriceList.add(map);
        }
        if (couponsPrice != 0f) {
            HashMap<String, String> map = new HashMap<>();
            map.put("fee_code", "15");
            map.put("fee_amount", String.valueOf(couponsPrice));
            // Only the coupon entry carries the coupon id, matching the id later passed to
            // useCoupons.
            map.put("coupon_son_id", chooseCouponsId);
            subPriceList.add(map);
        }
        if (integerPrice != 0f) {
            HashMap<String, String> map = new HashMap<>();
            map.put("fee_code", "16");
            // The points entry holds the money value, points × rate, formatted to two decimals,
            // not the point count.
            map.put("fee_amount", String.format("%.2f", integerPrice * APP_INTEGER_PRICE));
            subPriceList.add(map);
        }

        return subPriceList;
    }

    /**
     * @Description 订单创建
     */
    private void createOrder(AddComposModel addComposModel) {
        /* 根据内容类型分别判断 */
        if (addComposModel.getComContentType().equals("pic")) {
            // A picture type of "1" means the pictures are uploaded first; any other type sends
            // the stored addresses unchanged, numbered by list index.
            if (addComposModel.getComPicType().equals("1")) {
                QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, addComposModel.getComPicContent(), new QiNiuUploadUtils.OnUploadListener() {
                    @Override
                    public void uploadDone(List<UploadPicModel> res) {
                        createOrderParams.put("content_type", "1");
                        createOrderParams.put("pic_list", new Gson().toJson(res));
                        initCreateParams(addComposModel);
                    }
                });
            } else {
                List<UploadPicModel> resList = new ArrayList<UploadPicModel>();
                for (int i = 0; i < addComposModel.getComPicContent().size(); i++) {
                    UploadPicModel model = new UploadPicModel();
                    // Order indexes start at "0" and follow the model's picture list order.
                    model.setResource_order(String.valueOf(i));
                    model.setResource_adress(addComposModel.getComPicContent().get(i));
                    resList.add(model);
                }
                createOrderParams.put("content_type", "1");
                createOrderParams.put("pic_list", new Gson().toJson(resList));
                initCreateParams(addComposModel);
            }
        } else if (addComposModel.getComContentType().equals("txt")) {
            // Text essays send the raw content; the trimmed length is only used for the surcharge.
            createOrderParams.put("content_type", "2");
            createOrderParams.put("compos_content", addComposModel.getComContent());
            initCreateParams(addComposModel);
        }
    }

    /**
     * @Description 添加默认参数
     */
    private void initCreateParams(AddComposModel addComposModel) {
        // The remaining fields come from the model and the current price state, so this must run
        // after createOrder has set the content fields.
        createOrderParams.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        createOrderParams.put("compos_title", addComposModel.getComTitle());
        createOrderParams.put("proposition_requirement", addComposModel.getComTitleReq());
        createOrderParams.put("marking_requirement", correctReq);
        createOrderParams.put("study_rank", addComposModel.getComStudyRankNum());
        createOrderParams.put("study_section", addComposModel.getComStudySectionNum());
        createOrderParams.put("compos_genre", addComposModel.getComGenreId());
        createOrderParams.put("match_compos", addComposModel.getComMatchComposId());
        createOrderParams.put("compos_type", "1");
        createOrderParams.put("is_urgent", String.valueOf(isUrgent));
        createOrderParams.put("cor_type", String.valueOf(correctWay));
        // Gson turns the list of maps into a JSON array of objects with fee_code, fee_amount and,
        // for coupons, coupon_son_id.
        createOrderParams.put("feeList", new Gson().toJson(subPrice()));
        // compos_fee is the locally computed payPrice after setPriceUi's clamping.
        createOrderParams.put("compos_fee", String.valueOf(payPrice));
        createOrderParams.put("compos_id", addComposModel.getComId());
        createOrderParams.put("proposition_requirement_pic", addComposModel.getComTitleReqExtraPic());

        //发送订单请求
        OkHttpUtils.post().url(ServerUrl.ORDER_CREAT).params(createOrderParams).build().execute(new CreateOrderCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ORDER_CREAT", e.toString());
                // On a network failure the user is told and the loading indicator is dismissed;
                // nothing else changes, so the order can be sent again.
                ToastUtil.showShort(rActivity, "服务器异常");
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            @Override
            public void onResponse(CreateOrderInfoVo response, int id) {
                Log.e("ORDER_CREAT", response.toString());
                if (response.getFlag().equals("1")) {
                    // The coupon is marked used with the new order number; the request is not
                    // awaited before navigation.
                    useCoupons(response.getData().getOrder_no()); //使用优惠券接口
                    // A zero price skips payment and opens the order list; otherwise the server's
                    // response goes to gotoPay.
                    if (payPrice == 0f) {
                        finish();
                        Intent intent = new Intent(rActivity, MyOrderListActivity.class);
                        startActivity(intent);
                    } else {
                        gotoPay(response);//支付
                    }
                }
                // The indicator is dismissed and the server message shown for every response,
                // whether it succeeds or fails.
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                ToastUtil.showShort(rActivity, response.getMsg());
            }
        });
    }

    /**
     * @Description 使用优惠券
     */
    private void useCoupons(String orderNo) {
        // With no coupon applied there is nothing to mark, so no request is made.
        if (TextUtils.isEmpty(chooseCouponsId))
            return;

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("coupon_son_id", chooseCouponsId);
        params.put("order_no", orderNo);
        OkHttpUtils.post().url(ServerUrl.USE_COUPONS)
                .params(params).build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("GTE_COUPONS_LIST", e.toString());
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("GTE_COUPONS_LIST", response.toString());
                if (response.getFlag().equals("1")) {

                }
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * @param orderVo 创建订单的返回结果
     * @Description 组装订单参数，跳转至付款界面
     */
    private void gotoPay(CreateOrderInfoVo orderVo) {
        Bundle bundle = new Bundle();
        // The amount shown for payment is the server's compos_fee from the response, not the local
        // payPrice.
        bundle.putString("composFee", orderVo.getData().getCompos_fee());
        bundle.putString("orderNo", orderVo.getData().getOrder_no());
        Intent intent = new Intent(this, PayOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Finishing stops back navigation from returning to an order that has already been
        // created.
        finish();
    }

    /**
     * @Description 获取可用优惠券列表
     */
    private void getMyCouponsList() {
        HashMap<String, String> params = new HashMap<>();
        // Requests the first page of up to 10 coupons with state 1 and type "1"; coupons beyond
        // that page are never considered.
        params.put("coupon_son_state", String.valueOf(1));
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));
        params.put("type", "1");
        OkHttpUtils.post().url(ServerUrl.GTE_COUPONS_LIST)
                .params(params).build().execute(new CouponsListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("GTE_COUPONS_LIST", e.toString());
            }

            @Override
            public void onResponse(CouponsListVo response, int id) {
                Log.e("GTE_COUPONS_LIST", response.toString());
                if (response.getFlag().equals("1")) {
                    // The usable list is stored first, and the claimable list is requested next,
                    // so setPriceUi runs only after both have loaded.
                    usableCouponsList = response.getData();
                    couldGetCouponsList();
                }
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * @Description 获取所有可领取优惠券
     */
    private void couldGetCouponsList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));
        OkHttpUtils.post().url(ServerUrl.COULD_GET_COUPONS_LIST)
                .params(params).build().execute(new CouponsListCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("COULD_GET_COUPONS_LIST", e.toString());
            }

            @Override
            public void onResponse(CouponsListVo response, int id) {
                Log.e("COULD_GET_COUPONS_LIST", response.toString());
                if (response.getFlag().equals("1")) {
                    // With both lists present, setPriceUi can pick a coupon or set the "暂无可用" or
                    // "去领券" hint.
                    couldGetCouponsList = response.getData();
                    setPriceUi();
                }
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * @Description 动态背景
     */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.5f--1f的
        animUtil.setValueAnimator(0.5f, 1f, 300);
        // The same 0.5–1 progress serves both directions: dimming uses 1.5 − progress, giving 1 →
        // 0.5, and brightening uses progress, giving 0.5 → 1.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //根据由0.5f--1f的回调的值来设置透明度
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Flipping at the end makes the next call run the other direction, so show and
                // dismiss alternate dim and restore.
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * Sets the window alpha, and keeps FLAG_DIM_BEHIND on for any value other than exactly 1, so
     * the dim clears only at full brightness.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this.getWindow().setAttributes(lp);
    }
}
