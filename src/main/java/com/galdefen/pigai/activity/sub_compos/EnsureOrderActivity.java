/*
 * Confirmation screen for an essay-correction order. It shows the essay passed in through the
 * intent and lets the user pick a correcting teacher, a correction way, urgent handling, a coupon
 * and points, keeping a running price as they go, then submits the order. Price parts live in
 * shared float fields, and every change funnels into setPriceUi, which calls checkUsableCoupons to
 * rebuild payPrice and auto-select a coupon. Server fee settings from initAppFeeList supply the
 * urgent fee, discount multiplier, points rate and length surcharges, and they are reloaded
 * whenever the base-price text changes. Submitting uploads any pictures, posts form parameters
 * with a JSON fee breakdown, redeems the coupon and moves on to payment or to the order list.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.animation.Animator;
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
import com.galdefen.basic.utils.NumberUtils;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.mine.coupons.CouldGetCoupnsListActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EnsureOrderActivity extends PiGaiBaseActivity {


    /**
     * Views below are injected by ButterKnife from the layout returned by getContentViewById, so
     * each id must exist in that layout.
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
    @BindView(R.id.tvEnsureOrderCreateTime)
    TextView tvEnsureOrderCreateTime;
    @BindView(R.id.tvEnsureOrderChooseCorTeacher)
    TextView tvEnsureOrderChooseCorTeacher;
    @BindView(R.id.tvEnsureOrderChooseCorWay)
    TextView tvEnsureOrderChooseCorWay;
    /**
     * Checkbox whose listener in initEvent switches urgent handling on and off through isUrgent
     * and urgentPrice.
     */
    @BindView(R.id.switchEnsureOrderIsAgent)
    CheckBox switchEnsureOrderIsAgent;
    @BindView(R.id.tvEnsureOrderTotalPrice)
    TextView tvEnsureOrderTotalPrice;
    @BindView(R.id.tvEnsureOrderUrgentPrice)
    TextView tvEnsureOrderUrgentPrice;
    @BindView(R.id.tvEnsureOrderCouponsPrice)
    TextView tvEnsureOrderCouponsPrice;
    @BindView(R.id.tvEnsureOrderIntegerPrice)
    TextView tvEnsureOrderIntegerPrice;
    @BindView(R.id.tvEnsureOrderUseCoupons)
    TextView tvEnsureOrderUseCoupons;
    @BindView(R.id.tvEnsureOrderUseIntegral)
    TextView tvEnsureOrderUseIntegral;
    @BindView(R.id.tvEnsureOrderDiscountPrice)
    TextView tvEnsureOrderDiscountPrice;
    @BindView(R.id.tvEnsureOrderExtraPrice)
    TextView tvEnsureOrderExtraPrice;
    @BindView(R.id.tvEnsureOrderPayPrice)
    TextView tvEnsureOrderPayPrice;
    @BindView(R.id.tvEnsureOrderSubmit)
    TextView tvEnsureOrderSubmit;
    /**
     * Each ll row below is shown or hidden so that a price component appears only when it applies
     * to the current order.
     */
    @BindView(R.id.llEnsureOrderExtraPrice)
    LinearLayout llEnsureOrderExtraPrice;
    @BindView(R.id.llEnsureOrderIsUrgentPrice)
    LinearLayout llEnsureOrderIsUrgentPrice;
    @BindView(R.id.llEnsureOrderCouponsPrice)
    LinearLayout llEnsureOrderCouponsPrice;
    @BindView(R.id.llEnsureOrderIntegerPrice)
    LinearLayout llEnsureOrderIntegerPrice;
    @BindView(R.id.llEnsureOrderDiscountPrice)
    LinearLayout llEnsureOrderDiscountPrice;


    /**
     * Essay draft handed over in the intent extra "addComposModel". It is read in initGui and
     * again for pricing and order creation, so the extra must be present.
     */
    private AddComposModel addComposModel;
    /**
     * Label of the chosen correction way, sent to the server as marking_requirement.
     */
    private String correctReq = "";
    /**
     * Correction way code: 0 while none is chosen, then 1, 2 or 4, matching teaSimpleCorPrice,
     * teaComplexCorPrice and teaMatchCorPrice. The popup maps its third item to 4, so 3 is never
     * stored, and submit is refused while the value is 0.
     */
    private int correctWay = 0;
    /**
     * 1 while urgent handling is on, 0 otherwise; sent to the server as is_urgent.
     */
    private int isUrgent = 0;

    /**
     * Final amount to pay. checkUsableCoupons rebuilds it from the fields below, and setPriceUi
     * then rounds it or clamps it to 0.
     */
    private float payPrice = 0;
    /**
     * Teacher price for the chosen correction way, before the discount multiplier is applied.
     */
    private float basePrice = 0;
    private float urgentPrice = 0;
    /**
     * Money-off value of the selected coupon; zero means no coupon is applied.
     */
    private float couponsPrice = 0;
    /**
     * Minimum pre-coupon price the selected coupon requires. setPriceUi drops the coupon when the
     * price falls below this value.
     */
    private float couponsLimitPrice = 0;
    /**
     * Number of points the user chose to spend, not a money amount. The money deducted is
     * integerPrice * APP_INTEGER_PRICE.
     */
    private float integerPrice = 0;
    /**
     * Price multiplier from fee code 13. A value of 1 means no discount, and 0.8 is displayed as
     * 8.0折.
     */
    private float discountPrice = 1;
    /**
     * Length surcharge computed by calcWords; zero when it does not apply.
     */
    private float extraPrice = 0;

    /**
     * Per-way prices of the chosen teacher. They stay zero until a teacher result arrives, and the
     * way picker checks them before it opens.
     */
    private float teaSimpleCorPrice = 0;
    private float teaComplexCorPrice = 0;
    private float teaMatchCorPrice = 0;

    /**
     * coupon_son_id of the selected coupon, empty when none is selected; useCoupons skips
     * redemption while it is empty.
     */
    private String chooseCouponsId = "";

    /**
     * Urgent fee from fee code 10, copied into urgentPrice while the checkbox is on.
     */
    private float APP_URGENT_PRICE = 0;
    /**
     * Money value of a single point, taken from fee code 16.
     */
    private float APP_INTEGER_PRICE = 0;

    /**
     * Form parameters for the order request. onActivityResult adds cor_teacher, and createOrder
     * and initCreateParams add the rest; the map is created in initData.
     */
    private HashMap<String, String> createOrderParams;

    /**
     * Index into the filtered, price-sorted coupon list that checkUsableCoupons builds; reset to 0
     * when it falls out of range.
     */
    private int chooseCouponsPos = 0;

    /**
     * True when the teacher's match_price_switch is "1". It adds the third popup option and makes
     * the match price part of the teacher check.
     */
    private boolean isMatchCorUsable = false;

    /**
     * Claimable coupons, loaded after the owned list. Any entry whose is_available is "0" turns
     * the coupon hint into 去领券.
     */
    private List<CouponsListVo.CouponsListData> couldGetCouponsList;

    /**
     * Animator helper created anew for each correction-way popup. toggleBright dereferences it, so
     * toggleBright only runs from inside showChoosePop and its dismiss listener.
     */
    private AnimUtil animUtil;
    private float bgAlpha = 1.0f;
    /**
     * False while the window is at full brightness. toggleBright dims when this is false and
     * brightens when it is true, then flips it once the animation ends.
     */
    private boolean bright = false;

    /**
     * Owned coupons from getMyCouponsList. While this is null, checkUsableCoupons leaves the
     * coupon fields untouched.
     */
    private List<CouponsListVo.CouponsListData> usableCouponsList;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_ensure_order;
    }

    @Override
    protected void initGui() {
        // Sizes the spacer view to the status-bar height so the content starts below the status
        // bar.
        RelativeLayout.LayoutParams topViewParams = (RelativeLayout.LayoutParams) topView.getLayoutParams();
        topViewParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topViewParams);

        // The back button only closes the screen; nothing about the draft is saved here.
        actionBarEnsureOrder.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "确认订单", 3, null);

        // Precondition: the caller must pass this extra, because the lines below dereference it
        // without a null check.
        addComposModel = (AddComposModel) getIntent().getSerializableExtra("addComposModel");

        tvEnsureOrderComposTitle.setText(addComposModel.getComTitle());
        // The header line reads grade | genre, with | match name appended when the essay has one.
        String genre = AppConstants.getUserGradeStr(addComposModel.getComStudySectionNum()) + " | "
                + addComposModel.getComGenreName();
        if (!TextUtils.isEmpty(addComposModel.getComMatchComposName())) {
            genre += " | " + addComposModel.getComMatchComposName();
        }
        tvEnsureOrderComposGenre.setText(genre);
        // The study rank is stored as a numeric string; Integer.valueOf throws
        // NumberFormatException for non-numeric text.
        if (!TextUtils.isEmpty(addComposModel.getComStudyRankNum())) {
            tvEnsureOrderComposStudyRank.setText(AppConstants.getStudySectionStr(Integer.valueOf(addComposModel.getComStudyRankNum())));
        }

        // The displayed order time is the local clock at the moment the screen opens.
        tvEnsureOrderCreateTime.setText(TimeTransUtils.getNormalTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"));


    }

    @Override
    protected void initEvent() {
        // Any change to the base-price text re-runs initAppFeeList, so length surcharges, which
        // depend on correctWay, are recomputed after each teacher or way choice. Example: choosing
        // way 2 sets this text, the fee list reloads, and codes 17 to 19 call calcWords with
        // correctWay 2.
        tvEnsureOrderTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                initAppFeeList();
            }
        });
        switchEnsureOrderIsAgent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed limits the reaction to taps by the user, so a checked-state change
                // made in code does not alter the price.
                if (switchEnsureOrderIsAgent.isPressed()) {
                    // Turning urgency on adds the fee; for example, a fee of 5 gives urgentPrice 5
                    // and the row shows + ¥5.0.
                    if (isChecked) {
                        isUrgent = 1;
                        urgentPrice = APP_URGENT_PRICE;
                        llEnsureOrderIsUrgentPrice.setVisibility(View.VISIBLE);
                        tvEnsureOrderUrgentPrice.setText("+ ¥" + urgentPrice);
                        setPriceUi();
                    } else {
                        // Turning it off leaves urgentPrice at 0, which removes the fee from
                        // payPrice and keeps code 10 out of the fee list.
                        isUrgent = 0;
                        urgentPrice = -APP_URGENT_PRICE;
                        llEnsureOrderIsUrgentPrice.setVisibility(View.GONE);
                        urgentPrice = 0;
                        setPriceUi();

                    }
                }
            }
        });

        // The row listener and the @OnClick on its text both open the teacher picker with request
        // code 98, passing the study rank as studySection.
        findViewById(R.id.llEnsureOrderChooseCorTeacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(rActivity, ChooseCorTeacherActivity.class);
                intent.putExtra("studySection", addComposModel.getComStudyRankNum());
                startActivityForResult(intent, 98);
            }
        });

        findViewById(R.id.llEnsureOrderChooseCorWay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The way picker opens only once the teacher prices are known. Simple and complex
                // prices must be nonzero, and the match price too when match is enabled; a teacher
                // whose listed price is zero is treated the same as no teacher chosen.
                if (teaComplexCorPrice != 0 && teaSimpleCorPrice != 0 && (!isMatchCorUsable || teaMatchCorPrice != 0)) {
                    showChoosePop(0);
                } else {
                    ToastUtil.showShort(rActivity, "请先选择老师");
                }

            }
        });

        findViewById(R.id.llEnsureOrderUseCoupons).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a hint is set it wins over the text. checkUsableCoupons writes its
                // availability state into the hint, while the text holds the selected coupon
                // amount.
                CharSequence s = null;
                if (tvEnsureOrderUseCoupons.getText() != null) {
                    s = tvEnsureOrderUseCoupons.getText();
                }
                if (tvEnsureOrderUseCoupons.getHint() != null) {
                    s = tvEnsureOrderUseCoupons.getHint();
                }
                if (s == null) {
                    return;
                }
                String hint = s.toString();
                // 去领券 opens the claimable-coupon list. Every other value, including 暂无可用, opens
                // the usable-coupon picker with request code 95 and the current payPrice.
                switch (hint) {
                    case "去领券":
                        startActivity(new Intent(rActivity, CouldGetCoupnsListActivity.class));
                        break;
                    case "暂无可用":
                    default:
                        Intent intent = new Intent(rActivity, ChooseUsableCouponsActivity.class);
                        intent.putExtra("orderPrice", payPrice);
                        startActivityForResult(intent, 95);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The map must exist before any result callback writes into it; onActivityResult puts
        // cor_teacher here.
        createOrderParams = new HashMap<>();

        // First fee load; later loads come from the price-text watcher.
        initAppFeeList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coupons reload on every return to the screen, for example after the user claims one in
        // CouldGetCoupnsListActivity. The chain ends in setPriceUi.
        getMyCouponsList();
    }

    /**
     * ButterKnife handler. Its teacher, way and coupon branches repeat the row listeners
     * registered in initEvent.
     */
    @OnClick({R.id.tvEnsureOrderChooseCorTeacher, R.id.tvEnsureOrderChooseCorWay, R.id.tvEnsureOrderSubmit, R.id.tvEnsureOrderUseCoupons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvEnsureOrderChooseCorTeacher:
                Intent intent = new Intent(rActivity, ChooseCorTeacherActivity.class);
                intent.putExtra("studySection", addComposModel.getComStudyRankNum());
                startActivityForResult(intent, 98);
                break;
            case R.id.tvEnsureOrderChooseCorWay:
                if (teaComplexCorPrice != 0 && teaSimpleCorPrice != 0 && (!isMatchCorUsable || teaMatchCorPrice != 0)) {
                    showChoosePop(0);
                } else {
                    ToastUtil.showShort(rActivity, "请先选择老师");
                }
                break;
            case R.id.tvEnsureOrderSubmit:
                // A correction way must be chosen first. A teacher alone is not enough, unless
                // picture content already forced way 1 when the teacher was picked.
                if (correctWay == 0) {
                    ToastUtil.showShort(rActivity, "请选择批改方式");
                    return;
                }
                // The loading overlay stays up until the order request answers in
                // initCreateParams.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                //如果有题目截图则先上传七牛
                if (TextUtils.isEmpty(addComposModel.getComTitleReqExtraPic())) {
                    createOrder(addComposModel);
                } else {
                    // The upload takes a single path, and the first returned address replaces the
                    // local path before createOrder runs, so the order carries the uploaded
                    // address.
                    List<String> paths = new ArrayList<>();
                    paths.add(addComposModel.getComTitleReqExtraPic());
                    QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, paths, new QiNiuUploadUtils.OnUploadListener() {
                        @Override
                        public void uploadDone(List<UploadPicModel> uploadPicModels) {
                            addComposModel.setComTitleReqExtraPic(uploadPicModels.get(0).getResource_adress());
                            createOrder(addComposModel);
                        }
                    });
                }

                break;
            // Same hint-over-text routing as the coupon row listener in initEvent.
            case R.id.tvEnsureOrderUseCoupons:
                CharSequence s = null;
                if (tvEnsureOrderUseCoupons.getText() != null) {
                    s = tvEnsureOrderUseCoupons.getText();
                }
                if (tvEnsureOrderUseCoupons.getHint() != null) {
                    s = tvEnsureOrderUseCoupons.getHint();
                }
                if (s == null) {
                    return;
                }
                String hint = s.toString();
                switch (hint) {
                    case "去领券":
                        startActivity(new Intent(rActivity, CouldGetCoupnsListActivity.class));
                        break;
                    case "暂无可用":
                    default:
                        Intent i = new Intent(rActivity, ChooseUsableCouponsActivity.class);
                        i.putExtra("orderPrice", payPrice);
                        startActivityForResult(i, 95);
                        break;
                }
                break;
        }
    }

    /**
     * Handles three picker results: 98 for the teacher, 95 for a coupon and 93 for points. Any
     * result other than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 98) {
            if (data != null) {
                TeacherListVo.TeacherListData result =
                        (TeacherListVo.TeacherListData) data.getSerializableExtra("result");

                if (result == null) {
                    return;
                }
                // The teacher id goes straight into the order parameters. Prices are parsed with
                // Float.valueOf, which throws on non-numeric strings.
                createOrderParams.put("cor_teacher", result.getUser_id());
                tvEnsureOrderChooseCorTeacher.setText(result.getUser_name());
                teaSimpleCorPrice = Float.valueOf(result.getSimple_price());
                teaComplexCorPrice = Float.valueOf(result.getComplex_price());
                teaMatchCorPrice = Float.valueOf(result.getMatch_price());
                // equals is called on match_price_switch, so the teacher data must carry this
                // field.
                isMatchCorUsable = result.getMatch_price_switch().equals("1");

                // Picture essays only offer simple correction, so the way is set here
                // automatically and the user never needs the picker.
                if (addComposModel.getComContentType().equals("pic")) {
                    correctWay = 1;
                    correctReq = "简单评语批改";
                    tvEnsureOrderChooseCorWay.setText("简单评语批改");
                }
                // When a way is already chosen, the new teacher's price for that way replaces
                // basePrice; for example, way 2 with complex_price 30 shows ¥30.0.
                if (correctWay != 0) {

                    if (correctWay == 1) {
                        basePrice = teaSimpleCorPrice;
                    } else if (correctWay == 2) {
                        basePrice = teaComplexCorPrice;
                    } else if (correctWay == 4) {
                        basePrice = teaMatchCorPrice;
                    }

                    // Setting this text also fires the watcher, which triggers a fee-list reload.
                    tvEnsureOrderTotalPrice.setText("¥" + String.valueOf(basePrice));

                    // Points usage is reset because the amount chosen was sized against the
                    // previous price; the user must pick points again.
                    integerPrice = 0;
                    llEnsureOrderIntegerPrice.setVisibility(View.GONE);
                    tvEnsureOrderUseIntegral.setText("");


                    setPriceUi();

                }

            }
        } else if (resultCode == RESULT_OK && requestCode == 95) {
            if (data != null) {
                CouponsListVo.CouponsListData chooseCoupons =
                        (CouponsListVo.CouponsListData) data.getSerializableExtra("chooseCoupons");
                // This is the position the picker reports. checkUsableCoupons uses it as an index
                // into its own filtered, sorted list, so once the owned list is loaded, setPriceUi
                // recomputes the coupon fields set below from that list.
                chooseCouponsPos = data.getIntExtra("chooseCouponsPos", 0);

                couponsPrice = Float.valueOf(chooseCoupons.getDenomination_value_money_off());
                couponsLimitPrice = Float.valueOf(chooseCoupons.getDenomination_value_limit());
                chooseCouponsId = chooseCoupons.getCoupon_son_id();
                llEnsureOrderCouponsPrice.setVisibility(View.VISIBLE);
                tvEnsureOrderUseCoupons.setText("- ¥" + chooseCoupons.getDenomination_value_money_off());
                tvEnsureOrderCouponsPrice.setText("- ¥" + chooseCoupons.getDenomination_value_money_off());

                setPriceUi();
            }
        } else if (resultCode == RESULT_OK && requestCode == 93) {

            if (data != null) {

                // usedInteger is a count of points. The deduction shown is count times rate; for
                // example, 150 points at 0.01 shows - ¥1.50.
                integerPrice = data.getFloatExtra("usedInteger", 0);
                if (integerPrice != 0) {
                    tvEnsureOrderUseIntegral.setText("已使用" + integerPrice + "积分");
                    llEnsureOrderIntegerPrice.setVisibility(View.VISIBLE);
                    tvEnsureOrderIntegerPrice.setText("- ¥" + String.format("%.2f", integerPrice * APP_INTEGER_PRICE));
                } else {
                    tvEnsureOrderUseIntegral.setText("不使用积分");
                    llEnsureOrderIntegerPrice.setVisibility(View.GONE);
                }


                setPriceUi();
            }

        }
    }

    /**
     * Central refresh called after every price-affecting change. It recomputes payPrice with
     * coupon auto-selection, enforces the coupon minimum, clamps negative totals to 0, and shows
     * the extra row when a surcharge exists.
     */
    private void setPriceUi() {
        checkUsableCoupons();

        // payPrice + couponsPrice is the price before the coupon. Example: a coupon worth 5 with
        // limit 30 and payPrice 15 gives 20 < 30, so the coupon is removed and payPrice goes back
        // to 20.
        if (payPrice + couponsPrice < couponsLimitPrice) {
            payPrice += couponsPrice;
            couponsPrice = 0;
            couponsLimitPrice = 0;

            chooseCouponsId = "";
            llEnsureOrderCouponsPrice.setVisibility(View.GONE);
            tvEnsureOrderUseCoupons.setText("");
        }

        // A non-negative total goes through NumberUtils.saveOneBitTwo1 before display. A negative
        // one, for example when the coupon and points together exceed the price, becomes 0.
        if (payPrice >= 0) {
            payPrice = NumberUtils.saveOneBitTwo1(payPrice);
            tvEnsureOrderPayPrice.setText("¥" + payPrice);
        } else {
            payPrice = 0;
            tvEnsureOrderPayPrice.setText("¥" + String.valueOf(payPrice));

        }

        // This only shows the row; calcWords hides it itself when the surcharge is zero.
        if (extraPrice > 0) {
            llEnsureOrderExtraPrice.setVisibility(View.VISIBLE);
            tvEnsureOrderExtraPrice.setText("+" + extraPrice + "元");
        }


    }

    /**
     * Computes payPrice, picks a coupon from the owned list, then computes payPrice again with
     * that coupon. The formula is base × discount + urgent − coupon − points × rate + extra; for
     * example, 20 × 0.8 + 5 − 3 − 100 × 0.01 + 2 = 19.
     */
    private void checkUsableCoupons() {

        payPrice = basePrice * discountPrice + urgentPrice
                - couponsPrice - integerPrice * APP_INTEGER_PRICE + extraPrice;

        // With a zero total no coupon logic runs, and the first computation stands.
        if (payPrice != 0) {
            if (usableCouponsList != null) {
                // No owned coupons: hide the row and show 暂无可用, or 去领券 when a claimable coupon has
                // is_available "0".
                if (usableCouponsList.size() == 0) {
                    llEnsureOrderCouponsPrice.setVisibility(View.GONE);
                    tvEnsureOrderUseCoupons.setHint("暂无可用");

                    if (couldGetCouponsList != null) {
                        for (CouponsListVo.CouponsListData couponsListData : couldGetCouponsList) {
                            if (couponsListData.getIs_available().equals("0")) {
                                tvEnsureOrderUseCoupons.setHint("去领券");
                            }
                        }
                    }

                } else {
                    // Type "1" coupons are always eligible. Any other coupon needs a limit no
                    // higher than the pre-coupon price, where payPrice + couponsPrice adds back
                    // the coupon already subtracted.
                    List<CouponsListVo.CouponsListData> couponsListDataList = new ArrayList<>();
                    for (CouponsListVo.CouponsListData couponsListData : usableCouponsList) {
                        if (couponsListData.getCoupon_type().equals("1")) {
                            couponsListDataList.add(couponsListData);
                        } else {
                            if (payPrice + couponsPrice >= Float.valueOf(couponsListData.getDenomination_value_limit())) {
                                couponsListDataList.add(couponsListData);
                            }
                        }
                    }

                    // Sorts by largest money-off first, so position 0 is the biggest discount.
                    // Values are compared as floats, so "10" sorts above "9".
                    Collections.sort(couponsListDataList, new Comparator<CouponsListVo.CouponsListData>() {
                        @Override
                        public int compare(CouponsListVo.CouponsListData o1, CouponsListVo.CouponsListData o2) {
                            return Float.valueOf(o2.getDenomination_value_money_off()).compareTo
                                    (Float.valueOf(o1.getDenomination_value_money_off()));
                        }
                    });

                    if (couponsListDataList.size() == 0) {
                        llEnsureOrderCouponsPrice.setVisibility(View.GONE);
                        tvEnsureOrderUseCoupons.setHint("暂无可用");
                        if (couldGetCouponsList != null) {
                            for (CouponsListVo.CouponsListData couponsListData : couldGetCouponsList) {
                                if (couponsListData.getIs_available().equals("0")) {
                                    tvEnsureOrderUseCoupons.setHint("去领券");
                                }
                            }
                        }
                    } else {
                        // Keeps the earlier choice while it is still in range; otherwise falls
                        // back to the largest coupon.
                        if (chooseCouponsPos >= couponsListDataList.size()) {
                            chooseCouponsPos = 0;
                        }
                        couponsPrice = Float.valueOf(couponsListDataList.get(chooseCouponsPos).getDenomination_value_money_off());
                        couponsLimitPrice = Float.valueOf(couponsListDataList.get(chooseCouponsPos).getDenomination_value_limit());
                        chooseCouponsId = couponsListDataList.get(chooseCouponsPos).getCoupon_son_id();
                        llEnsureOrderCouponsPrice.setVisibility(View.VISIBLE);
                        tvEnsureOrderUseCoupons.setText("- ¥" + couponsListDataList.get(chooseCouponsPos).getDenomination_value_money_off());
                        tvEnsureOrderCouponsPrice.setText("- ¥" + couponsListDataList.get(chooseCouponsPos).getDenomination_value_money_off());
                    }

                }
            }

            // Second pass, so that payPrice reflects the coupon just selected.
            payPrice = basePrice * discountPrice + urgentPrice
                    - couponsPrice - integerPrice * APP_INTEGER_PRICE + extraPrice;
        }
    }

    /**
     * Loads the fee settings for the user and applies each entry by fee_code. Called from initData
     * and again whenever the base-price text changes.
     */
    private void initAppFeeList() {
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

                // Flag "0" shows the server message; only flag "1" applies the data.
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }

                if (response.getFlag().equals("1")) {
                    for (AppFeeListVo.AppFeeListData data : response.getData()) {
                        switch (data.getFee_code()) {
                            case "10"://加急费用
                                APP_URGENT_PRICE = Float.valueOf(data.getFee_amount());
                                break;
                            case "12":
                                break;
                            case "13"://折扣
                                // The multiplier is displayed times ten; for example, 0.8 shows
                                // 8.0折, while exactly 1 hides the row.
                                discountPrice = Float.valueOf(data.getFee_amount());
                                if (discountPrice != 1) {
                                    llEnsureOrderDiscountPrice.setVisibility(View.VISIBLE);
                                    tvEnsureOrderDiscountPrice.setText(discountPrice * 10 + "折");
                                } else {
                                    llEnsureOrderDiscountPrice.setVisibility(View.GONE);
                                }
                                break;
                            case "14":
                                break;
                            case "15"://优惠券
                                break;
                            case "16":
                                // The rate is stored before judgeUseInteger runs, so the points
                                // picker and the deduction use it; is_use "1" enables points.
                                APP_INTEGER_PRICE = Float.valueOf(data.getFee_amount());
                                judgeUseInteger(data.getIs_use().equals("1"));
                                break;
                            case "98"://主批改费用

                                break;
                            case "99"://多批改费用

                                break;
                            case "17":
                                // Codes 17, 18 and 19 each call calcWords with their own condition
                                // and amount. Each call overwrites extraPrice, so when several are
                                // present, the last one processed decides. While correctWay is
                                // still 0, these calls do nothing.
                                calcWords(data);
                                break;
                            case "18":
                                calcWords(data);
                                break;
                            case "19":
                                calcWords(data);
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * When points are enabled, fetches the balance and wires both the points row and its text to
     * UsableIntegralActivity with request 93. Otherwise it only sets the 不可用 hint.
     */
    private void judgeUseInteger(boolean canIUseInger) {
        if (canIUseInger) {
            OkHttpUtils.post().url(ServerUrl.INTEGER_INFO)
                    .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                    .build().execute(new IntergerInfoCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Log.e("INTEGER_INFO", e.toString());
                }

                @Override
                public void onResponse(IntegerInfoVo response, int id) {
                    Log.e("INTEGER_INFO", response.toString());
                    if (response.getFlag().equals("1")) {
                        // Clears any earlier points display before the balance is shown as a hint.
                        llEnsureOrderIntegerPrice.setVisibility(View.GONE);
                        tvEnsureOrderUseIntegral.setText("");
                        if (Float.valueOf(response.getData().getScore()) == 0) {
                            tvEnsureOrderUseIntegral.setHint("暂无积分");
                        } else {
                            tvEnsureOrderUseIntegral.setHint("可用积分" + response.getData().getScore() + "分");

                            // Resets points spending and refreshes the price before the user is
                            // offered a new choice.
                            integerPrice = 0;
                            setPriceUi();

                            tvEnsureOrderUseIntegral.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(rActivity, UsableIntegralActivity.class);
                                    // The picker receives the balance, the price before the points
                                    // deduction (payPrice plus points × rate) and the rate.
                                    intent.putExtra("usable", Float.valueOf(response.getData().getScore()));
                                    intent.putExtra("payPrice", payPrice + APP_INTEGER_PRICE * integerPrice);
                                    intent.putExtra("integerRule", APP_INTEGER_PRICE);
                                    startActivityForResult(intent, 93);
                                }
                            });

                            findViewById(R.id.llEnsureOrderUseIntegral).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(rActivity, UsableIntegralActivity.class);
                                    intent.putExtra("usable", Float.valueOf(response.getData().getScore()));
                                    intent.putExtra("payPrice", payPrice + APP_INTEGER_PRICE * integerPrice);
                                    intent.putExtra("integerRule", APP_INTEGER_PRICE);
                                    startActivityForResult(intent, 93);
                                }
                            });
                        }
                    }
                    if (response.getFlag().equals("0")) {
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                }
            });
        } else {
            tvEnsureOrderUseIntegral.setHint("不可用");
        }
    }

    /**
     * Computes the length surcharge from one fee entry: fee_amount is charged per fee_condition
     * characters beyond a baseline set by the study rank.
     */
    private void calcWords(AppFeeListVo.AppFeeListData data) {
        // Nothing happens until a way is chosen, and match correction (4) never pays the
        // surcharge.
        if (correctWay == 0) {
            return;
        }
        if (correctWay == 4) {
            extraPrice = 0;
            llEnsureOrderExtraPrice.setVisibility(View.GONE);
            setPriceUi();
            return;
        }
        String content = addComposModel.getComContent().trim();

        // Empty text content leaves extraPrice at its previous value.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        int baseLine = 0;
        // Baseline character count by study rank: 1 → 400, 2 → 600, 3 → 800. Any other rank keeps
        // 0, so every character counts.
        switch (Integer.valueOf(addComposModel.getComStudyRankNum())) {
            case 1:
                baseLine = 400;
                break;
            case 2:
                baseLine = 600;
                break;
            case 3:
                baseLine = 800;
                break;
        }

        Log.e("count", "" + content.length());

        // Integer division counts whole steps. Example: rank 2, 1000 characters, condition 100 and
        // amount 2 give (1000 − 600) / 100 = 4 steps and extraPrice 8.0. Below the baseline the
        // result is zero or negative, and the else branch clears the surcharge.
        int showCount = (content.length() - baseLine) / Integer.valueOf(data.getFee_condition());
        if (content.length() > baseLine && showCount > 0) {
            llEnsureOrderExtraPrice.setVisibility(View.VISIBLE);
            extraPrice = showCount * Float.valueOf(data.getFee_amount());
            tvEnsureOrderExtraPrice.setText("+" + extraPrice + "元");
            setPriceUi();
        } else {
            extraPrice = 0;
            llEnsureOrderExtraPrice.setVisibility(View.GONE);
            setPriceUi();
        }

    }

    /**
     * Bottom popup listing the correction ways the content allows. Picking one sets correctWay,
     * correctReq and basePrice, then refreshes the price.
     */
    private void showChoosePop(final int checkedPosition) {
        final List<String> contents = new ArrayList<>();
        // Picture content offers only simple correction. Text offers simple and fine, plus match
        // when the teacher enables it; any other content type leaves the list empty.
        if (addComposModel.getComContentType().equals("pic")) {
            contents.add("简单评语批改");
        } else if (addComposModel.getComContentType().equals("txt")) {
            contents.add("简单评语批改");
            contents.add("逐字逐句精批");
            if (isMatchCorUsable) {
                contents.add("参赛作文批改");
            }
        }

        animUtil = new AnimUtil();
        View popView = View.inflate(this, R.layout.layout_add_compos_study_section_pop, null);

        // Height grows by 40 dp per item plus 55 dp; for example, three items give 175 dp. The
        // final true makes the popup focusable.
        final PopupWindow choosePop = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT,
                ScreenUtil.dip2px(rActivity, contents.size() * 40 + 55), true);
        choosePop.setTouchable(true);
        choosePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        choosePop.setOutsideTouchable(false);
        choosePop.setAnimationStyle(R.style.shareAnim);
        choosePop.showAtLocation(tvEnsureOrderUseCoupons, Gravity.BOTTOM, 0, 0);
        // Dismissing brightens the window again, and the call below dims it on show. The two
        // toggles rely on bright flipping between them.
        choosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();

        ListView lvAddComposChoosePop = popView.findViewById(R.id.lvAddComposChoosePop);
        ChangeColorTextView chooseName = popView.findViewById(R.id.tvAddComposChoosePopTitle);
        chooseName.setText("批改方式");

        final AddComposPopListAdapter addComposPopListAdapter = new AddComposPopListAdapter(rActivity,
                R.layout.layout_add_compos_study_section_pop_item);
        lvAddComposChoosePop.setAdapter(addComposPopListAdapter);

        addComposPopListAdapter.setData(contents);

        addComposPopListAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, final int position) {
                if (childView.getId() == R.id.tvAddComposChoosePopListItemContent) {
                    // Rechecks the teacher prices, using the same rule as the openers.
                    if (teaComplexCorPrice == 0 || teaSimpleCorPrice == 0 || (isMatchCorUsable && teaMatchCorPrice == 0)) {
                        ToastUtil.showShort(rActivity, "请先选择老师");
                        return;
                    }
                    addComposPopListAdapter.setChoosePosition(position);
                    addComposPopListAdapter.notifyDataSetChanged();
                    // Positions 0, 1 and 2 become ways 1, 2 and 4; position 2 exists only when
                    // match is enabled.
                    correctWay = position + 1;
                    if (correctWay == 3) {
                        correctWay = 4;
                    }
                    correctReq = contents.get(position);
                    tvEnsureOrderChooseCorWay.setText(contents.get(position));

                    // basePrice follows the chosen position, and setting the total text also
                    // reloads the fee list through the watcher.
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
        popView.findViewById(R.id.tvAddComposChoosePopCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePop.dismiss();
            }
        });
    }

    /**
     * Builds the fee breakdown sent as feeList JSON: one map per nonzero component with fee_code
     * and fee_amount. The codes are 98 for base, 99 for extra, 10 for urgent, 13 for the discount
     * multiplier, 15 for the coupon (with coupon_son_id) and 16 for the points money.
     */
    private ArrayList subPrice() {
        ArrayList feeList = new ArrayList();
        if (basePrice != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("fee_code", "98");
            params.put("fee_amount", String.valueOf(basePrice));
            feeList.add(params);
        }
        if (extraPrice != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("fee_code", "99");
            params.put("fee_amount", String.valueOf(extraPrice));
            feeList.add(params);
        }
        if (urgentPrice != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("fee_code", "10");
            params.put("fee_amount", String.valueOf(urgentPrice));
            feeList.add(params);
        }
        // The discount is sent as the multiplier itself, so 1 (no discount) still produces an
        // entry.
        if (discountPrice != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("fee_code", "13");
            params.put("fee_amount", String.valueOf(discountPrice));
            feeList.add(params);
        }

        if (couponsPrice != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("fee_code", "15");
            params.put("fee_amount", String.valueOf(couponsPrice));
            params.put("coupon_son_id", chooseCouponsId);
            feeList.add(params);
        }
        if (integerPrice != 0) {
            Map<String, String> params = new HashMap<>();
            params.put("fee_code", "16");
            // Points are sent as a money amount with two decimals; for example, 200 × 0.01 gives
            // 2.00.
            params.put("fee_amount", String.format("%.2f", integerPrice * APP_INTEGER_PRICE));
            feeList.add(params);
        }

        return feeList;
    }

    /**
     * Adds the content-specific parameters, then calls initCreateParams. For pictures that need
     * uploading (pic type "1"), this happens only inside the upload callback.
     */
    private void createOrder(AddComposModel addComposModel) {
        if (addComposModel.getComContentType().equals("pic")) {

            if (addComposModel.getComPicType().equals("1")) {
                QiNiuUploadUtils.INSTANCE.uploadPic(rActivity, addComposModel.getComPicContent(), new QiNiuUploadUtils.OnUploadListener() {
                    @Override
                    public void uploadDone(List<UploadPicModel> list) {
                        createOrderParams.put("content_type", "1");
                        createOrderParams.put("pic_list", new Gson().toJson(list));
                        initCreateParams(addComposModel);
                    }
                });
            } else {
                // Otherwise the stored entries are used as addresses directly, with resource_order
                // set to each entry's index 0, 1, 2 and so on.
                List<UploadPicModel> uploadPicModels = new ArrayList<>();
                for (int i = 0; i < addComposModel.getComPicContent().size(); i++) {
                    UploadPicModel uploadPicModel = new UploadPicModel();
                    uploadPicModel.setResource_order(String.valueOf(i));
                    uploadPicModel.setResource_adress(addComposModel.getComPicContent().get(i));
                    uploadPicModels.add(uploadPicModel);
                }
                createOrderParams.put("content_type", "1");
                createOrderParams.put("pic_list", new Gson().toJson(uploadPicModels));
                initCreateParams(addComposModel);
            }

        } else if (addComposModel.getComContentType().equals("txt")) {
            // Text content is sent as is, with content_type 2.
            createOrderParams.put("content_type", "2");
            createOrderParams.put("compos_content", addComposModel.getComContent());
            initCreateParams(addComposModel);
        }
    }

    /**
     * Adds the shared parameters and posts the order. payPrice and the fee list are read at this
     * moment, so they reflect the last setPriceUi.
     */
    private void initCreateParams(AddComposModel addComposModel) {
        createOrderParams.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        createOrderParams.put("compos_title", addComposModel.getComTitle());
        createOrderParams.put("proposition_requirement", addComposModel.getComTitleReq());
        createOrderParams.put("marking_requirement", correctReq); //批改要求
        createOrderParams.put("compos_type", "1"); //作文类型
        createOrderParams.put("study_rank", addComposModel.getComStudyRankNum());
        createOrderParams.put("study_section", addComposModel.getComStudySectionNum());
        createOrderParams.put("compos_genre", addComposModel.getComGenreId());
        createOrderParams.put("match_compos", addComposModel.getComMatchComposId());
        createOrderParams.put("is_urgent", String.valueOf(isUrgent));
        createOrderParams.put("cor_type", String.valueOf(correctWay));
        createOrderParams.put("feeList", new Gson().toJson(subPrice()));
        createOrderParams.put("compos_fee", String.valueOf(payPrice));
        createOrderParams.put("compos_id", addComposModel.getComId());
        createOrderParams.put("proposition_requirement_pic",
                addComposModel.getComTitleReqExtraPic());


        // On flag "1", redeems the coupon against the new order number, then goes to the order
        // list when nothing is due or to payment otherwise. Every response shows the server
        // message and closes the overlay.
        PostFormBuilder builder = OkHttpUtils.post().url(ServerUrl.ORDER_CREAT);
        builder.params(createOrderParams).build()
                .execute(new CreateOrderCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_CREAT", e.toString());
                        ToastUtil.showShort(rActivity, "服务器异常");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(CreateOrderInfoVo response, int id) {
                        Log.e("ORDER_CREAT", response.toString());
                        if (response.getFlag().equals("1")) {
                            useCoupons(response.getData().getOrder_no());

                            // The local payPrice, not the server's compos_fee, decides whether
                            // payment is needed.
                            if (payPrice == 0) {
                                finish();
                                Intent intent = new Intent(rActivity, MyOrderListActivity.class);
                                startActivity(intent);
                            } else {
                                gotoPay(response);
                            }
                        }
                        ToastUtil.showShort(rActivity, response.getMsg());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
    }

    /**
     * Passes the server's compos_fee and order_no to PayOrderActivity, then closes this screen so
     * that back does not return to it.
     */
    private void gotoPay(CreateOrderInfoVo response) {
        Bundle bundle = new Bundle();
        bundle.putString("composFee", response.getData().getCompos_fee());
        bundle.putString("orderNo", response.getData().getOrder_no());
        Intent intent = new Intent(EnsureOrderActivity.this, PayOrderActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Redeems the selected coupon for the order; the response is only logged.
     */
    private void useCoupons(String orderNo) {
        if (TextUtils.isEmpty(chooseCouponsId)) {
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("coupon_son_id", chooseCouponsId);
        params.put("order_no", orderNo);
        PostFormBuilder builder = OkHttpUtils.post().url(ServerUrl.USE_COUPONS);
        builder.params(params).build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GTE_COUPONS_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("GTE_COUPONS_LIST", response.toString());
                        if (response.getFlag().equals("1")) {

                        }
                    }
                });
    }

    /**
     * Loads the first 10 owned coupons with state 1 and type 1. On success it stores them and
     * chains to couldGetCouponsList, so the price refreshes only after both lists arrive.
     */
    private void getMyCouponsList() {

        HashMap<String, String> params = new HashMap<>();
        params.put("coupon_son_state", String.valueOf(1));
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));
        params.put("type", "1");
        PostFormBuilder builder = OkHttpUtils.post().url(ServerUrl.GTE_COUPONS_LIST);
        builder.params(params).build()
                .execute(new CouponsListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GTE_COUPONS_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(CouponsListVo response, int id) {
                        Log.e("GTE_COUPONS_LIST", response.toString());

                        if (response.getFlag().equals("1")) {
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
     * Loads the first 10 claimable coupons, then calls setPriceUi so the coupon hint and
     * auto-selection use both lists.
     */
    private void couldGetCouponsList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        params.put("page_no", String.valueOf(1));
        params.put("page_size", String.valueOf(10));
        PostFormBuilder builder = OkHttpUtils.post().url(ServerUrl.COULD_GET_COUPONS_LIST);
        builder.params(params).build()
                .execute(new CouponsListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("COULD_GET_COUPONS_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(CouponsListVo response, int id) {
                        Log.e("COULD_GET_COUPONS_LIST", response.toString());

                        if (response.getFlag().equals("1")) {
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
     * Animates the window alpha between 1 and 0.5 over 300 ms. When bright is false, progress
     * 0.5→1 maps to alpha 1→0.5 through 1.5 − progress, which dims the window. When bright is
     * true, alpha follows progress from 0.5 to 1, which brightens it.
     */
    private void toggleBright() {
        animUtil.setValueAnimator(0.5f, 1f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                if (bright) {
                    bgAlpha = progress;
                } else {
                    bgAlpha = 1.5f - progress;
                }
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //结束后方法
                bright = !bright;
            }
        });
        //开始
        animUtil.startAnimator();
    }

    //设置屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Applies the alpha to the whole window; setAttributes at the end is what makes the change
        // take effect.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // At exactly 1 the dim flag is cleared; any lower value sets it.
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }
}
