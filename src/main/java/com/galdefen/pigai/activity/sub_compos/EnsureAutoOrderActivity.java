/*
 * Confirms an essay for automatic marking and then records it as a marked order. initGui shows the
 * title, genre, grade, content and today's date from the launching intent. The submit button
 * starts a chain of four posts: the essay goes to the auto-marking service, its result creates an
 * order, the marking comments and score are posted against that order, and the order details are
 * fetched and opened in AutoCorrectOrderResultActivity. Each step runs only from the success
 * callback of the one before, and the loading indicator shown at the start is dismissed on the
 * failure branches and once the marking is saved.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.mine.auto_correct.AutoCorrectOrderResultActivity;
import com.galdefen.pigai.callback.AutoCorrectCallback;
import com.galdefen.pigai.callback.CreateOrderCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.OrderInfoCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AutoCorrectResultVo;
import com.galdefen.pigai.entity.CreateOrderInfoVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 包名：com.galdefen.pigai.activity.sub_compos
 * 描述：确认自动批改页面
 */
public class EnsureAutoOrderActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarEnsureAutoOrder)
    MyTopActionBar actionBarEnsureAutoOrder;
    @BindView(R.id.tvEnsureAutoOrderComposTitle)
    TextView tvEnsureAutoOrderComposTitle;
    @BindView(R.id.tvEnsureAutoOrderComposGenre)
    TextView tvEnsureAutoOrderComposGenre;
    @BindView(R.id.tvEnsureAutoOrderComposGrade)
    TextView tvEnsureAutoOrderComposGrade;
    @BindView(R.id.tvEnsureAutoOrderComposContent)
    TextView tvEnsureAutoOrderComposContent;
    @BindView(R.id.tvEnsureAutoOrderCreateTime)
    TextView tvEnsureAutoOrderCreateTime;
    @BindView(R.id.tvEnsureAutoOrderSubmit)
    TextView tvEnsureAutoOrderSubmit;

    /**
     * Launching intent, cached by initGui; every later step reads the essay extras from it, so
     * initGui must run before submission.
     */
    private Intent intentUpper;
    /**
     * Filled only in initCreateParams, after auto-marking succeeds.
     */
    private HashMap<String, String> createOrderParams;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_ensure_auto_order;
    }

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();//取topView当前的布局参数
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);// 高度设为状态栏高度
        topView.setLayoutParams(layoutParams);

        actionBarEnsureAutoOrder.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "确认信息", 3, null);

        intentUpper = getIntent();
        tvEnsureAutoOrderComposTitle.setText(intentUpper.getStringExtra("composTitle"));
        tvEnsureAutoOrderComposGenre.setText(intentUpper.getStringExtra("genreStr"));
        tvEnsureAutoOrderComposGrade.setText(intentUpper.getStringExtra("gradeStr"));
        tvEnsureAutoOrderComposContent.setText(intentUpper.getStringExtra("composContent"));
        // The creation date shown is the device's current time formatted as year-month-day, not a
        // value from the intent.
        tvEnsureAutoOrderCreateTime.setText(TimeTransUtils.getNormalTime(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    @Override
    protected void initEvent() {
        // Each tap starts the full chain from createAutoOrder.
        tvEnsureAutoOrderSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAutoOrder();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Starts the submit chain by sending the essay text and user details to the auto-marking
     * service.
     */
    private void createAutoOrder() {
        // The marking service receives junior grades as 初一, 初二 and 初三 instead of 七年级, 八年级 and 九年级;
        // any other grade label is sent unchanged.
        String thisAnswerGrade = intentUpper.getStringExtra("gradeStr");
        if (thisAnswerGrade.equals("七年级")) {
            thisAnswerGrade = "初一";
        } else if (thisAnswerGrade.equals("八年级")) {
            thisAnswerGrade = "初二";
        } else if (thisAnswerGrade.equals("九年级")) {
            thisAnswerGrade = "初三";
        }

        // Shown here and kept up through the order-creation and marking requests that follow.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, actionBarEnsureAutoOrder);
        OkHttpUtils.post()
                .url(ServerUrl.AUTO_COR)
                .addParams("stitle", intentUpper.getStringExtra("composTitle"))
                .addParams("sanswer", intentUpper.getStringExtra("composContent"))
                .addParams("sgrade", thisAnswerGrade)
                .addParams("swenti", "记叙文")
                .addParams("number", "1")
                .addParams("sname", AppVariables.INSTANCE.getUserInfo().getUser_name())
                .addParams("snum", AppVariables.INSTANCE.getUserInfo().getPhone())
                .addParams("yqzishu", "0")
                .addParams("yqtitle", "")
                .addParams("yqwenti", "")
                .build()
                .execute(new AutoCorrectCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or parse failure stops the chain here with a toast and hides
                        // the loading indicator.
                        ToastUtil.showShort(rActivity, "自动批改失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(AutoCorrectResultVo response, int id) {
                        if (response != null) {
                            // A result of 1 means the service refused the essay: its errmsg is
                            // shown and the chain stops. Any other result moves on to creating the
                            // order with this response.
                            if (response.getResult().equals("1")) {
                                ToastUtil.showShort(rActivity, response.getErrmsg());
                                LoadingProgress.INSTANCE.loadingRemindDismiss();
                            } else {
                                Log.e("AutoCorrectCallback", response.toString());
                                initCreateParams(response);
                            }
                        }
                    }
                });
    }


    /**
     * Builds the order-creation parameters from the intent extras and the current user, posts
     * them, and on success passes both responses on to submitCorResult.
     */
    private void initCreateParams(AutoCorrectResultVo autoCorrectResultVo) {
        String gradeRest = "";
        // Maps the grade number to a stage: 1–6 give "1", 7–9 give "2", 10–12 give "3", and any
        // other value leaves gradeRest empty. For example, a grade number of 8 yields study_rank
        // "2" and study_section "8".
        switch (AppConstants.getUserGradeNum(intentUpper.getStringExtra("gradeStr"))) {
            case 1 :
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                gradeRest = "1";
                break;
            case 7:
            case 8:
            case 9:
                gradeRest = "2";
                break;
            case 10:
            case 11:
            case 12:
                gradeRest = "3";
                break;
        }

        createOrderParams = new HashMap<>();
        // The order is created as an automatically marked one: cor_teacher auto, cor_type 3, not
        // urgent and with a fee of 0.
        createOrderParams.put("cor_teacher", "auto");
        createOrderParams.put("content_type", "2");
        createOrderParams.put("compos_content", intentUpper.getStringExtra("composContent"));
        createOrderParams.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        createOrderParams.put("compos_title", intentUpper.getStringExtra("composTitle"));
        createOrderParams.put("proposition_requirement", "无");
        createOrderParams.put("marking_requirement", "无");
        createOrderParams.put("compos_type", "1");
        createOrderParams.put("study_rank", gradeRest);
        createOrderParams.put("study_section", String.valueOf(AppConstants.getUserGradeNum(intentUpper.getStringExtra("gradeStr"))));
        createOrderParams.put("compos_genre", intentUpper.getStringExtra("genreId"));
        // genreId and matchId come from the intent as they are; gradeStr here is the original
        // label, not the renamed one sent to the marking service.
        createOrderParams.put("match_compos", intentUpper.getStringExtra("matchId"));
        createOrderParams.put("is_urgent", "0");
        createOrderParams.put("cor_type", String.valueOf(3));
        createOrderParams.put("feeList", "");
        createOrderParams.put("compos_fee", "0");
        createOrderParams.put("compos_id", "");
        createOrderParams.put("proposition_requirement_pic", "");

        OkHttpUtils
                .post()
                .url(ServerUrl.ORDER_CREAT)
                .params(createOrderParams)
                .build()
                .execute(new CreateOrderCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_CREAT", e.toString());
                        // Failure to create the order ends the chain; the auto-marking result
                        // already obtained is dropped.
                        ToastUtil.showShort(rActivity, "服务器异常");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(CreateOrderInfoVo response, int id) {
                        Log.e("ORDER_CREAT", response.toString());
                        // Only flag 1 continues to marking; the auto-marking response is carried
                        // forward as a parameter so its comments and score reach submitCorResult.
                        if (response.getFlag().equals("1")) {
                            submitCorResult(response, autoCorrectResultVo);
                        } else {
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                            ToastUtil.showShort(rActivity, "创建失败");
                        }
                    }
                });
    }

    private void submitCorResult(CreateOrderInfoVo createOrderInfoVo, AutoCorrectResultVo autoCorrectResultVo) {
        // The comments are wrapped in MarkContentVo and serialized by Gson, so mark_content is
        // sent as a JSON object rather than plain text.
        MarkContentVo markContentVo = new MarkContentVo();
        markContentVo.setMark_content(autoCorrectResultVo.getComments());

        HashMap<String, String> params = new HashMap<>();
        params.put("order_no", createOrderInfoVo.getData().getOrder_no());
        // Posts the marking against the new order number with order_status 5, the service's
        // bfscore as fraction and mark_type 0.
        params.put("order_status", String.valueOf(5));
        params.put("mark_content", new Gson().toJson(markContentVo));
        params.put("compos_level", "1");
        params.put("fraction", autoCorrectResultVo.getBfscore());
        params.put("mark_compos_after", "");
        params.put("mark_type", "0");

        OkHttpUtils
                .post()
                .url(ServerUrl.ORDER_MARK)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure here leaves the created order without the posted marking; only
                        // a toast is shown.
                        Log.e("EmptyCallback", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        ToastUtil.showShort(rActivity, "提交失败");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("ORDER_MARK", response.toString());
                        if (response.getFlag().equals("1")) {
                            // The loading indicator is dismissed before the order-info request, so
                            // that last step runs without it.
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                            getOrderInfo(createOrderInfoVo.getData().getOrder_no());
                        } else {
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                            ToastUtil.showShort(rActivity, "提交失败");
                        }
                    }
                });
    }

    private void getOrderInfo(String orderNo) {
        HashMap<String, String> param = new HashMap<>();
        param.put("order_no", orderNo);
        // Fetches the saved order for the current user by its order number.
        param.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils
                .post()
                .url(ServerUrl.ORDER_INFO)
                .params(param)
                .build()
                .execute(new OrderInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("ORDER_INFO", e.toString());
                        ToastUtil.showShort(rActivity, "服务器异常");
                        // A failed lookup still closes this page, even though the order was
                        // already created and marked.
                        finish();
                    }

                    @Override
                    public void onResponse(OrderInfoVo response, int id) {
                        Log.e("ORDER_INFO", response.toString());
                        if (response.getFlag().equals("1")) {
                            // Opens the result page with the returned order data, then closes this
                            // page and, when one exists, the AddAutoComposActivity instance that
                            // led here.
                            Intent intentOrderInfo = new Intent(rActivity, AutoCorrectOrderResultActivity.class);
                            intentOrderInfo.putExtra("orderInfo", response.getData());
                            startActivity(intentOrderInfo);
                            finish();
                            if (AddAutoComposActivity.INSTANCE != null)
                                AddAutoComposActivity.INSTANCE.finish();
                        }
                        // Flag 0 shows the server message and leaves this page open; other flags
                        // do nothing.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

}
