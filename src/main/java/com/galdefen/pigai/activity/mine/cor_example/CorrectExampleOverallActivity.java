/*
 * Lets a marker finish an example essay by choosing a level tag from five radio buttons, entering
 * a score and writing an overall comment. The result is posted to the server either as a final
 * submission for review or as a temporary save. initGui reads the example info and the mark object
 * from the intent extras and prefills the form, and initEvent keeps compos_level in step with the
 * radio group and hooks up the submit button. Both the top bar's back arrow and the system back
 * key route to the temporary save. Both save paths overwrite the mark object's content with the
 * comment text just before Gson serialises it into cor_content.
 */
package com.galdefen.pigai.activity.mine.cor_example;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.ExampleInfoVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.utils.ExampleMarkUtils;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CorrectExampleOverallActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.rgCorrectOverallSign)
    RadioGroup rgCorrectOverallSign;
    @BindView(R.id.etCorrectOverallFraction)
    EditText etCorrectOverallFraction;
    @BindView(R.id.llCorrectOverallUploadPdf)
    LinearLayout llCorrectOverallUploadPdf;
    @BindView(R.id.rlCorrectOverallCorrectedCom)
    RelativeLayout rlCorrectOverallCorrectedCom;
    @BindView(R.id.tvCorrectOverallSign)
    TextView tvCorrectOverallSign;
    @BindView(R.id.etCorrectOverallContent)
    EditText etCorrectOverallContent;
    @BindView(R.id.tvCorrectOverallSubmit)
    TextView tvCorrectOverallSubmit;
    @BindView(R.id.actionBarCorrectOverall)
    MyTopActionBar actionBarCorrectOverall;
    @BindView(R.id.rbCorrectOverallSign1)
    RadioButton rbCorrectOverallSign1;
    @BindView(R.id.rbCorrectOverallSign2)
    RadioButton rbCorrectOverallSign2;
    @BindView(R.id.rbCorrectOverallSign3)
    RadioButton rbCorrectOverallSign3;
    @BindView(R.id.rbCorrectOverallSign4)
    RadioButton rbCorrectOverallSign4;
    @BindView(R.id.rbCorrectOverallSign5)
    RadioButton rbCorrectOverallSign5;

    /**
     * Selected level from 1 to 5, with 0 meaning none is chosen. A value of 0 blocks the final
     * submission and is sent as an empty string by the temporary save.
     */
    private int compos_level = 0;
    /**
     * Example details passed in as the serializable extra exampleInfo. It supplies the example
     * number and any earlier score, level and comment.
     */
    private ExampleInfoVo.ExampleInfoData orderInfo;
    /**
     * Mark data passed in as the extra markTag; both save paths write the comment text into it and
     * post it as JSON.
     */
    private MarkContentVo markContentVo;
    /**
     * Previous mark decoded from the stored cor_content; it is used only to prefill the comment
     * box.
     */
    private MarkContentVo oldMarkContentVo;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_correct_overall;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initGui() {
        // Radio button ids in level order, so index compos_level - 1 picks the button for a stored
        // level; for example, level 3 checks rbCorrectOverallSign3.
        final int idsSign[] = new int[]{
                R.id.rbCorrectOverallSign1,
                R.id.rbCorrectOverallSign2,
                R.id.rbCorrectOverallSign3,
                R.id.rbCorrectOverallSign4,
                R.id.rbCorrectOverallSign5
        };
        //顶部留出状态栏高度
        LinearLayout.LayoutParams topViewParam = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Sizing the spacer to the status bar height keeps the page content below the status bar.
        topViewParam.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topViewParam);

        // The bar's left action saves a draft and closes the screen, matching the system back key.
        actionBarCorrectOverall.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                markTempSave();
            }
        }, "范例总评", 3, null);

        orderInfo = (ExampleInfoVo.ExampleInfoData) getIntent().getSerializableExtra("exampleInfo");
        markContentVo = (MarkContentVo) getIntent().getSerializableExtra("markTag");
        //隐藏
        llCorrectOverallUploadPdf.setVisibility(View.INVISIBLE);
        rlCorrectOverallCorrectedCom.setVisibility(View.INVISIBLE);
        //基本信息填充
        if (orderInfo.getFraction() != 0) {
            etCorrectOverallFraction.setText(String.valueOf(orderInfo.getFraction()));
        }

        if (!TextUtils.isEmpty(orderInfo.getCompos_level())) {
            // The stored level arrives as a string; for example, "2" gives compos_level 2 and
            // checks the second radio button.
            compos_level = Integer.valueOf(orderInfo.getCompos_level());
            rgCorrectOverallSign.check(idsSign[compos_level - 1]);
        }

        // Only a non-null stored cor_content is parsed, and its mark_content text becomes the
        // starting comment.
        if (orderInfo.getMarkInfo() != null && orderInfo.getMarkInfo().getCor_content() != null) {
            oldMarkContentVo = new Gson().fromJson(orderInfo.getMarkInfo().getCor_content(), MarkContentVo.class);
            if (oldMarkContentVo != null) {
                etCorrectOverallContent.setText(oldMarkContentVo.getMark_content());
            }
        }
    }

    @Override
    protected void initEvent() {
        rgCorrectOverallSign.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An id outside the five buttons leaves compos_level unchanged, though the label
                // below is still rewritten.
                switch (checkedId) {
                    case R.id.rbCorrectOverallSign1:
                        compos_level = 1;
                        break;
                    case R.id.rbCorrectOverallSign2:
                        compos_level = 2;
                        break;
                    case R.id.rbCorrectOverallSign3:
                        compos_level = 3;
                        break;
                    case R.id.rbCorrectOverallSign4:
                        compos_level = 4;
                        break;
                    case R.id.rbCorrectOverallSign5:
                        compos_level = 5;
                        break;
                }
                // The label shows the level's text from AppConstants, so it reflects the latest
                // selection.
                tvCorrectOverallSign.setText("标签：" + AppConstants.getComposeLevelStr(compos_level));
            }
        });

        tvCorrectOverallSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit uses the example number from the intent extra, and all field checks run
                // inside markExampleOrder.
                markExampleOrder(orderInfo.getExample_no());
            }
        });
    }

    //提交范例审核
    private void markExampleOrder(String exampleNo) {
        // The checks run in order: comment, then level, then score. The first failure shows a
        // toast and returns, so nothing is sent until all three pass.
        if (TextUtils.isEmpty(etCorrectOverallContent.getText().toString())) {
            ToastUtil.showShort(CorrectExampleOverallActivity.this,"请输入总评");
            return;
        }
        // The comment is written into the mark object before it is serialised, so the posted
        // cor_content carries it.
        markContentVo.setMark_content(etCorrectOverallContent.getText().toString());
        final Map<String, String> params = new HashMap<>();
        params.put("example_no", exampleNo);//范文订单编号
        // The final submission sends the status number that AppConstants maps from the
        // review-pending label, whereas the temporary save sends 1.
        params.put("example_status", String.valueOf(AppConstants.getExampleOrderStatusNum("审核中")));//范文状态
        params.put("cor_content", new Gson().toJson(markContentVo));//修改后批文json
        if (compos_level > 0) {
            params.put("compos_level", String.valueOf(compos_level));//范文标签
        } else {
            ToastUtil.showShort(CorrectExampleOverallActivity.this, "请选择标签");
            return;
        }
        // The score must parse to a value from 1 to 100: "85" is sent, while "0" or "101" is
        // refused with a toast.
        if (TextUtils.isEmpty(etCorrectOverallFraction.getText().toString())) {
            ToastUtil.showShort(CorrectExampleOverallActivity.this, "请输入分数");
            return ;
        } else if (StringUtil.StringToInt(etCorrectOverallFraction.getText().toString()) > 100
                || StringUtil.StringToInt(etCorrectOverallFraction.getText().toString()) <= 0) {
            ToastUtil.showShort(CorrectExampleOverallActivity.this, "请输入正确的分数");
            return ;
        } else {
            // The score is sent as the typed text, not as the parsed number.
            params.put("fraction", String.valueOf(etCorrectOverallFraction.getText().toString()));//作文分数
        }

        // The loading indicator stays up until one of the callbacks below dismisses it.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        OkHttpUtils.post()
                .url(ServerUrl.MARKING_EXAMPLE_ORDER)
                .params(params)
                .build()
                .execute(new EmptyCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error the form stays open, so the marker can retry.
                        Log.e("EmptyCallback", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        ToastUtil.showShort(rActivity, "提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("MARKING_EXAMPLE_ORDER", response.toString());
                        // Flag "1" means success; any other flag shows the server's msg and leaves
                        // the screen open.
                        if (response.getFlag().equals("1")) {
                            // On success, the other example-marking screens are closed through
                            // their static INSTANCE references, skipping any that are null, and
                            // then this screen closes too.
                            if (AddCorExampleActivity.INSTANCE != null)
                                AddCorExampleActivity.INSTANCE.finish();
                            if (CorrectExamplePicActivity.INSTANCE != null)
                                CorrectExamplePicActivity.INSTANCE.finish();
                            if (CorrectExampleTxtActivity.INSTANCE != null)
                                CorrectExampleTxtActivity.INSTANCE.finish();
                            ToastUtil.showShort(rActivity, "该范例已提交审核");
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                        } else {
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    //暂存
    private void markTempSave() {
        // The draft saves whatever is in the form, with no checks. An empty comment, an unset
        // level or a blank score are all posted, and the last two go as empty strings.
        markContentVo.setMark_content(etCorrectOverallContent.getText().toString());
        Map<String, String> params = new HashMap<>();
        params.put("example_no",orderInfo.getExample_no());//范文订单
        // A draft is sent with status 1 instead of the review status used by markExampleOrder.
        params.put("example_status", String.valueOf(1));//范文状态
        params.put("cor_content", new Gson().toJson(markContentVo));//修改后批文json
        if (compos_level == 0) {
            params.put("compos_level", "");//范文标签
        } else {
            params.put("compos_level", String.valueOf(compos_level));//范文标签
        }
        if (TextUtils.isEmpty(etCorrectOverallFraction.getText().toString())) {
            params.put("fraction", "");//作文分数
        } else {
            params.put("fraction", etCorrectOverallFraction.getText().toString());//作文分数
        }
        // No loading indicator is shown here, and the screen closes from whichever callback runs.
        OkHttpUtils.post()
                .url(ServerUrl.MARKING_EXAMPLE_ORDER)
                .params(params)
                .build()
                .execute(new EmptyCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                        ToastUtil.showShort(rActivity, "暂存失败，请检查网络");
                        // Even a failed save closes the screen, so the typed values never reach
                        // ExampleMarkUtils.
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("ORDER_MARK", response.toString());
                        if (response.getFlag().equals("1")) {
                            // On success the mark, level and score are kept in the shared
                            // ExampleMarkUtils instance; a blank score leaves its stored fraction
                            // untouched.
                            ExampleMarkUtils.INSTANCE.setMarkContentVo(markContentVo);
                            ExampleMarkUtils.INSTANCE.setComposeLevel(compos_level);
                            if (!TextUtils.isEmpty(etCorrectOverallFraction.getText().toString()))
                                ExampleMarkUtils.INSTANCE.setFraction(Integer.valueOf(etCorrectOverallFraction.getText().toString()));
                        } else {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }

                        // The screen finishes for either flag, so a rejected draft still closes
                        // after its message.
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                    }
                });
    }

    /**
     * super is not called, so back does not close the screen at once; the screen closes when the
     * save request returns.
     */
    @Override
    public void onBackPressed() {
        markTempSave();
    }
}
