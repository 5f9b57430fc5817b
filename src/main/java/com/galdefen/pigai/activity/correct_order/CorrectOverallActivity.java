/*
 * Shows the overall-comment screen for correcting one order, where the reviewer writes a summary,
 * enters a score, picks a level from five radio buttons, may attach a document and may enter a
 * corrected composition. The order and its mark content arrive as Intent extras and are edited in
 * memory. Submitting first fetches the correction rules, then optionally uploads the chosen
 * document, then validates and posts the result. Leaving the screen by back press or the top-bar
 * left button posts a draft instead, and the activity finishes only once that request returns.
 */
package com.galdefen.pigai.activity.correct_order;

import android.app.Activity;
import android.content.Intent;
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
import com.qiniu.android.http.ResponseInfo;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderInfoActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.callback.CorrectRuleCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CorrectInfo;
import com.galdefen.pigai.entity.CorrectRuleVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.MarkContentVo;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.MarkUtils;
import com.galdefen.pigai.utils.QiNiuUploadUtils;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

//总评
public class CorrectOverallActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarCorrectOverall)
    MyTopActionBar actionBarCorrectOverall;
    @BindView(R.id.etCorrectOverallContent)
    EditText etCorrectOverallContent;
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
    @BindView(R.id.rgCorrectOverallSign)
    RadioGroup rgCorrectOverallSign;
    @BindView(R.id.etCorrectOverallFraction)
    EditText etCorrectOverallFraction;
    @BindView(R.id.tvCorrectOverallSign)
    TextView tvCorrectOverallSign;
    @BindView(R.id.tvCorrectOverallSubmit)
    TextView tvCorrectOverallSubmit;
    @BindView(R.id.tvCorrectOverallUploadPdf)
    TextView tvCorrectOverallUploadPdf;
    @BindView(R.id.tvCorrectOverallUploadPdfName)
    TextView tvCorrectOverallUploadPdfName;
    @BindView(R.id.etCorrectOverallCorrectedCom)
    EditText etCorrectOverallCorrectedCom;
    @BindView(R.id.rlCorrectOverallCorrectedCom)
    RelativeLayout rlCorrectOverallCorrectedCom;
    /**
     * Mark content passed in as the "markTag" extra; its mark_tag list collects annotation
     * entries, and the uploaded document is added to that list as a type-6 entry.
     */
    private MarkContentVo markContentVo;
    private OrderInfoVo.OrderInfoData orderInfo;
    /**
     * Selected level from 1 to 5; 0 means nothing is selected, and submitCorResult refuses to
     * submit in that case.
     */
    private int compos_level = 0;
    /**
     * Minimum number of annotations and minimum summary length. Both stay 0 until getCorrectRule
     * fills them, so every submit goes through getCorrectRule first.
     */
    private int correctTagRuleCount = 0;
    private int correctOverallWordCount = 0;
    /**
     * Document path returned by ChooseDocumentActivity; an empty string means no document is
     * attached and the upload step is skipped.
     */
    private String chooseDocument = "";

    @Override
    protected void initData() {
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_correct_overall;
    }

    @Override
    protected void initGui() {
        // Index is level minus one, so a stored compos_level of "3" checks rbSignIds[2], which is
        // rbCorrectOverallSign3.
        int[] rbSignIds = {
                R.id.rbCorrectOverallSign1,
                R.id.rbCorrectOverallSign2,
                R.id.rbCorrectOverallSign3,
                R.id.rbCorrectOverallSign4,
                R.id.rbCorrectOverallSign5
        };
        // Sets the spacer view's height to the status bar height so the content starts below the
        // status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);
        // The left button copies the summary into markContentVo and saves a draft, the same as
        // onBackPressed does.
        actionBarCorrectOverall.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                markContentVo.setMark_content(etCorrectOverallContent.getText().toString());
                markTempSave();
            }
        }, "总评", 3, null);
        orderInfo = (OrderInfoVo.OrderInfoData) getIntent().getSerializableExtra("orderInfo");
        markContentVo = (MarkContentVo) getIntent().getSerializableExtra("markTag");
        etCorrectOverallContent.setText(markContentVo.getMark_content());
        // Restores a previously saved corrected composition only when the order already has mark
        // info containing one.
        if (orderInfo.getMarkInfo() != null && orderInfo.getMarkInfo().getMark_compos_after() != null) {
            etCorrectOverallCorrectedCom.setText(orderInfo.getMarkInfo().getMark_compos_after());
        }
        etCorrectOverallFraction.setText(orderInfo.getFraction());
        if (!TextUtils.isEmpty(orderInfo.getCompos_level())) {
            compos_level = Integer.valueOf(orderInfo.getCompos_level());
            // Level 0 is left unchecked because rbSignIds has no entry for it.
            if (compos_level != 0) {
                rgCorrectOverallSign.check(rbSignIds[compos_level - 1]);
            }
        }
        // For cor_type "1" the corrected-composition row is hidden with INVISIBLE, so it keeps its
        // space. Its text is still sent as mark_compos_after.
        if (orderInfo.getCor_type().equals(String.valueOf(1))) {
            rlCorrectOverallCorrectedCom.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        rgCorrectOverallSign.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to level 1 to 5 and refreshes the label; an id outside
                // these five cases leaves the previous level.
                switch (checkedId) {
                    case R.id.rbCorrectOverallSign1: {
                        compos_level = 1;
                        break;
                    }
                    case R.id.rbCorrectOverallSign2: {
                        compos_level = 2;
                        break;
                    }
                    case R.id.rbCorrectOverallSign3: {
                        compos_level = 3;
                        break;
                    }
                    case R.id.rbCorrectOverallSign4: {
                        compos_level = 4;
                        break;
                    }
                    case R.id.rbCorrectOverallSign5: {
                        compos_level = 5;
                        break;
                    }
                }
                tvCorrectOverallSign.setText("标签：" + AppConstants.getComposeLevelStr(compos_level));
            }
        });
        tvCorrectOverallSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does not validate directly: getCorrectRule loads the rule limits first
                // and then calls submitCorResult.
                getCorrectRule();
            }
        });
        tvCorrectOverallUploadPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 92 is the one onActivityResult checks for the chosen document.
                startActivityForResult(new Intent(rActivity, ChooseDocumentActivity.class), 92);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result keeps the previous choice. An OK result with no data
        // clears the choice, and the name label is updated in both OK cases.
        if (resultCode == Activity.RESULT_OK && requestCode == 92) {
            if (data != null) {
                chooseDocument = data.getStringExtra("chooseDocument");
            } else {
                chooseDocument = "";
            }
            tvCorrectOverallUploadPdfName.setText(chooseDocument);
        }
    }

    //提交批改结果
    private void submitCorResult() {
        // Checks run in this order and stop at the first failure: summary present, score present,
        // score at most 100, level chosen, annotation minimum, summary length, corrected
        // composition.
        if (TextUtils.isEmpty(etCorrectOverallContent.getText().toString())) {
            ToastUtil.showShort(rActivity, "请输入总评");
            return;
        }
        if (TextUtils.isEmpty(etCorrectOverallFraction.getText().toString())) {
            ToastUtil.showShort(rActivity, "请输入分数");
            return;
        }
        if (StringUtil.StringToInt(etCorrectOverallFraction.getText().toString()) > 100) {
            ToastUtil.showShort(this, "请输入正确的分数");
            return;
        }
        if (compos_level == 0) {
            ToastUtil.showShort(this, "请选择标签");
            return;
        }
        //判断批注数是否符合批改规则
        if (orderInfo.getContent_type().equals("2")) {
            if (orderInfo.getCor_type().equals(String.valueOf(2)) || orderInfo.getCor_type().equals(String.valueOf(4))) {
                if (countMarkTags() < correctTagRuleCount) {
                    ToastUtil.showShort(rActivity, "批注不少于" + correctTagRuleCount + "处");
                    return;
                }
            }

        }
        //判断总评是否少于规则
        markContentVo.setMark_content(etCorrectOverallContent.getText().toString());
        // Length counts Java chars, so a minimum of 200 needs a summary of at least 200
        // characters.
        if (markContentVo.getMark_content().length() < correctOverallWordCount) {
            ToastUtil.showShort(rActivity, "总评不少于" + correctOverallWordCount + "字");
            return;
        }
        //批改升格文
        if (orderInfo.getContent_type().equals("2")) {
            if (orderInfo.getCor_type().equals(String.valueOf(2)) || orderInfo.getCor_type().equals(String.valueOf(4))) {
                if (TextUtils.isEmpty(etCorrectOverallCorrectedCom.getText().toString())) {
                    ToastUtil.showShort(rActivity, "请提交批改后的升格文");
                    return;
                }
            }
        }
        // The loading indicator is dismissed in both callbacks, so it never stays up after the
        // request ends.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderInfo.getOrder_no());
        params.put("order_status", String.valueOf(5));
        // markContentVo is serialized whole, including mark_tag and any document entry added
        // during upload.
        params.put("mark_content", new Gson().toJson(markContentVo));
        params.put("compos_level", String.valueOf(compos_level));
        params.put("fraction", String.valueOf(etCorrectOverallFraction.getText().toString()));
        params.put("mark_compos_after", String.valueOf(etCorrectOverallCorrectedCom.getText().toString()));
        params.put("mark_type", "0");
        OkHttpUtils.post().url(ServerUrl.ORDER_MARK).params(params).build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ORDER_MARK", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("ORDER_MARK", response.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                // On success, open order-detail and correction screens are closed and the order
                // list opens on pager 3. The server message is shown whether or not the submit
                // succeeded.
                if (response.getFlag().equals("1")) {
                    if (MyOrderInfoActivity.INSTANCE != null)
                        MyOrderInfoActivity.INSTANCE.finish();
                    if (CorrectTxtActivity.INSTANCE != null)
                        CorrectTxtActivity.INSTANCE.finish();
                    if (CorrectPicActivity.INSTANCE != null)
                        CorrectPicActivity.INSTANCE.finish();
                    finish();
                    Intent intent = new Intent(rActivity, MyOrderListActivity.class);
                    intent.putExtra("pager", 3);
                    startActivity(intent);
                }
                ToastUtil.showShort(rActivity, response.getMsg());
            }
        });
    }

    private void getCorrectRule() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post().url(ServerUrl.CORRECT_RULE).params(params).build().execute(new CorrectRuleCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("CORRECT_RULE", e.toString());
                ToastUtil.showShort(rActivity, "批改失败");
            }

            @Override
            public void onResponse(CorrectRuleVo response, int id) {
                Log.e("CORRECT_RULE", response.toString());
                // Only flag "1" proceeds to upload or submit, and flag "0" shows the server
                // message. Any other flag does nothing visible.
                if (response.getFlag().equals("1")) {
                    // Rule data is scanned for the order's cor_type, and every tier whose
                    // order_price is at most the order's compos_fee overwrites the limits, so the
                    // last matching tier in list order wins. With a fee of 30 and tier prices 10,
                    // 20 and 50, the limits come from the 20 tier.
                    for (CorrectRuleVo.CorrectRuleData data : response.getData()) {
                        if (data.getCor_type().equals(orderInfo.getCor_type())) {
                            for (CorrectRuleVo.CorrectRuleData.CorrectRuleChildData childData : data.getCorrect_list()) {
                                if (Float.valueOf(orderInfo.getCompos_fee()) >= Float.valueOf(childData.getOrder_price())) {
                                    // A null postil_num leaves the annotation minimum at its
                                    // earlier value, while the word minimum is always overwritten
                                    // by a matching tier.
                                    if (childData.getPostil_num() != null) {
                                        correctTagRuleCount = Integer.valueOf(childData.getPostil_num());
                                    }
                                    correctOverallWordCount = Integer.valueOf(childData.getTotal_comment_word_num());
                                }
                            }
                        }
                    }
                    if (TextUtils.isEmpty(chooseDocument)) {
                        submitCorResult();
                    } else {
                        QiNiuUploadUtils.INSTANCE.uploadPdf(rActivity, chooseDocument, new QiNiuUploadUtils.OnUploadPdfListener() {
                            @Override
                            public void uploadPdfListener(String key, ResponseInfo info) {
                                if (info.isOK()) {
                                    // Before the new document entry is appended, the earlier one
                                    // (the last type-6 entry found) is removed. The new entry's
                                    // value is the picture host prefix plus the upload key.
                                    removeDocumentTag();
                                    markContentVo.getMark_tag().add(new CorrectInfo(6, 0, 0, AppVariables.INSTANCE.getNewPicHeader() + key));
                                    submitCorResult();
                                } else {
                                    ToastUtil.showShort(rActivity, "批改失败");
                                }
                            }
                        });
                    }
                }
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * Finds the last entry of type 6 and removes only that one; the list is left unchanged when
     * none exists.
     */
    private void removeDocumentTag() {
        CorrectInfo temp = null;
        for (CorrectInfo correctInfo : markContentVo.getMark_tag()) {
            if (correctInfo.getType() == 6) {
                temp = correctInfo;
            }
        }
        if (temp != null) {
            markContentVo.getMark_tag().remove(temp);
        }
    }

    /**
     * Counts every mark_tag entry except type 6, which is the uploaded document.
     */
    private int countMarkTags() {
        int count = 0;
        for (CorrectInfo correctInfo : markContentVo.getMark_tag()) {
            if (correctInfo.getType() != 6) {
                count++;
            }
        }
        return count;
    }

    //暂存数据
    private void markTempSave() {
        // Drafts are serialized without the document entry, and they are posted with order_status
        // 4, while a final submit uses 5.
        removeDocumentTag();
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderInfo.getOrder_no());
        params.put("order_status", String.valueOf(4));
        params.put("mark_content", new Gson().toJson(markContentVo));
        params.put("compos_level", String.valueOf(compos_level));
        params.put("fraction", String.valueOf(etCorrectOverallFraction.getText().toString()));
        params.put("mark_compos_after", String.valueOf(etCorrectOverallCorrectedCom.getText().toString()));
        params.put("mark_type", "0");
        OkHttpUtils.post().url(ServerUrl.ORDER_MARK).params(params).build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("ORDER_MARK", e.toString());
                ToastUtil.showShort(rActivity, "暂存失败");
                // Even when the request fails, the screen finishes with the slide-back animation,
                // so an unsaved draft is dropped after the toast.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("ORDER_MARK", response.toString());
                if (response.getFlag().equals("1")) {
                    // On a successful save, the edited content, level, score and corrected
                    // composition are copied into MarkUtils. The score is copied only when its
                    // field is non-empty.
                    MarkUtils.INSTANCE.setMarkContentVo(markContentVo);
                    MarkUtils.INSTANCE.setComposeLevel(compos_level);
                    if (!TextUtils.isEmpty(etCorrectOverallFraction.getText().toString())) {
                        MarkUtils.INSTANCE.setFraction(Integer.valueOf(etCorrectOverallFraction.getText().toString()));
                    }
                    MarkUtils.INSTANCE.setMarkComposAfter(String.valueOf(etCorrectOverallCorrectedCom.getText().toString()));
                } else {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        });
    }

    /**
     * Back does not finish immediately: it saves the summary into markContentVo, posts the draft,
     * and the draft callbacks close the screen.
     */
    @Override
    public void onBackPressed() {
        markContentVo.setMark_content(etCorrectOverallContent.getText().toString());
        markTempSave();
    }
}
