/*
 * First step of password recovery: it collects a phone number, requests an SMS code for it, and
 * passes the phone and the typed code on to GetBackPwd2SetPwdActivity. The code is not checked
 * here; it is only sent to the server later, together with the new password. After a successful
 * request the code button is disabled during a 60-second countdown held in timer, and onDestroy
 * cancels that countdown. The next-step click is wired through the binding class, while the code
 * and back buttons are wired in initEvent.
 */
package com.galdefen.pigai.activity.start;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class GetBackPwdActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.tvGetBackPwdNextStep)
    TextView tvGetBackPwdNextStep;
    @BindView(R.id.tvGetBackPwdInputPhoneBack)
    TextView tvGetBackPwdInputPhoneBack;
    @BindView(R.id.etGetBackPwdInputPhone)
    EditText etGetBackPwdInputPhone;
    @BindView(R.id.etGetBackPwdInputVerCode)
    EditText etGetBackPwdInputVerCode;
    @BindView(R.id.tvGetBackPwdVerCode)
    TextView tvGetBackPwdVerCode;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_get_back_pwd;
    }

    @Override
    protected void initGui() {
        // Sets the top spacer to the status-bar height, as on the following password screen.
        LinearLayout.LayoutParams topViewLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topViewLayoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topViewLayoutParams);

    }

    @Override
    protected void initEvent() {
        tvGetBackPwdVerCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerCode();

            }
        });
        tvGetBackPwdInputPhoneBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Both fields are checked only for being non-blank after trimming, but the untrimmed text is
     * what gets forwarded. This activity finishes after starting the next one, so pressing back
     * there does not return here.
     */
    @OnClick(R.id.tvGetBackPwdNextStep)
    public void onViewClicked() {
        if (!TextUtils.isEmpty(etGetBackPwdInputPhone.getText().toString().trim()) && !TextUtils.isEmpty(etGetBackPwdInputVerCode.getText().toString().trim())) {
            Intent intent = new Intent(rActivity, GetBackPwd2SetPwdActivity.class);
            intent.putExtra("phone", etGetBackPwdInputPhone.getText().toString());
            intent.putExtra("verCode", etGetBackPwdInputVerCode.getText().toString());
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
        } else {
            ToastUtil.showShort(rActivity, "手机号或验证码为空");
        }

    }

    /**
     * 获取验证码
     */

    private void getVerCode() {

        // A phone that is empty after trimming stops the request before any network call.
        if (TextUtils.isEmpty(etGetBackPwdInputPhone.getText().toString().trim())) {
            ToastUtil.showShort(rActivity, "手机号为空");
            return;
        }
        Log.e("GET_SMS_CODE", etGetBackPwdInputPhone.getText().toString());


        OkHttpUtils.post()
                .url(ServerUrl.GET_SMS_CODE)
                .addParams("phone", etGetBackPwdInputPhone.getText().toString())
                .addParams("type", "1")
                .build()
                .execute(new EmptyCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                        ToastUtil.showShort(rActivity, "获取验证码失败，请检查网络");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("GET_SMS_CODE", response.toString());
                        // Only flag "1" disables the button and starts the countdown. After an
                        // error or any other flag the button stays enabled so the user can ask
                        // again.
                        if (response.getFlag().equals("1")) {
                            tvGetBackPwdVerCode.setEnabled(false);
                            tvGetBackPwdVerCode.setBackgroundResource(R.drawable.get_code_bg_shape1);
                            timer.start();
                        }
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }


                });

    }

    /**
     * 倒计时类处理计时器
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        // Fires every 1000 ms over 60000 ms. Integer division shows whole seconds, so 59400 ms
        // left displays "59秒".
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetBackPwdVerCode.setText(millisUntilFinished / 1000+"秒");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the enabled look, the clickability and the original label
            // are restored together.
            tvGetBackPwdVerCode.setBackgroundResource(R.drawable.home_coupons_bg_shape);
            tvGetBackPwdVerCode.setEnabled(true);
            tvGetBackPwdVerCode.setText("获取验证码");
        }
    };

    // 关闭activity时取消计时器
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }

    }
}
