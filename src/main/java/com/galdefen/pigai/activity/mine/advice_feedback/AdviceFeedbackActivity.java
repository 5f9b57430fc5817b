/*
 * Sends the user's feedback text to the feedback URL and closes the page on success. initGui sets
 * up the views and the back button, and initEvent wires the submit tap, which checks the input and
 * calls submitFeedback. submitFeedback shows a loading indicator and posts user_id and content.
 * Both callbacks dismiss the indicator before telling the user the outcome. AppVariables must hold
 * user info by the time submit is tapped.
 */
package com.galdefen.pigai.activity.mine.advice_feedback;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 意见反馈：输入反馈内容并提交（user/feedback.do），成功后关闭页面
 */
public class AdviceFeedbackActivity extends PiGaiBaseActivity {

    private View topView;
    private MyTopActionBar actionBarAdviceFeedback;
    private EditText etAdviceFeedbackContent;
    private TextView tvAdviceFeedbackSubmit;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_advice_feedback;
    }

    @Override
    protected void initGui() {
        topView = findViewById(R.id.topView);
        actionBarAdviceFeedback = (MyTopActionBar) findViewById(R.id.actionBarAdviceFeedback);
        etAdviceFeedbackContent = (EditText) findViewById(R.id.etAdviceFeedbackContent);
        tvAdviceFeedbackSubmit = (TextView) findViewById(R.id.tvAdviceFeedbackSubmit);

        // The top spacer is set to the status bar height, and its parent must be a LinearLayout
        // for this cast to succeed.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);

        actionBarAdviceFeedback.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "意见反馈", 3, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        tvAdviceFeedbackSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first makes input of only spaces or line breaks count as empty, so it
                // is rejected with a prompt and nothing is sent.
                String content = etAdviceFeedbackContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShort(rActivity, "请输入反馈内容");
                } else {
                    submitFeedback(content);
                }
            }
        });
    }

    private void submitFeedback(String content) {
        // The indicator is anchored to topView and is dismissed in both onError and onResponse.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("content", content);
        OkHttpUtils.post()
                .url(ServerUrl.USER_FEEDBACK)
                .params(map)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request keeps the page open with its text, so the user can tap
                        // submit again.
                        Log.e("USER_FEEDBACK", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        ToastUtil.showShort(rActivity, "提交失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("USER_FEEDBACK", response.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        // The server message is shown for every reply. Only flag 1 closes the
                        // page, so on any other flag the typed text stays for another try.
                        ToastUtil.showShort(rActivity, response.getMsg());
                        if (response.getFlag().equals("1")) {
                            finish();
                        }
                    }
                });
    }
}
