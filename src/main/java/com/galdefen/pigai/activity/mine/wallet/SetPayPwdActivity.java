/*
 * First step of setting a payment password: the user's phone is verified by SMS code. getCode asks
 * the server to send a code of type "3" to the logged-in user's phone, stores the code returned in
 * the response, disables the get-code button and runs a 60-second countdown before enabling it
 * again. The next button compares the typed code with the stored code. On a match it closes this
 * screen and opens SetPayPwdSecondActivity with the code as an extra. Layout and setup come
 * through overrides of PiGaiBaseActivity.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

/**
 * 设置支付密码
 */
public class SetPayPwdActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarSetPayPwd)
    MyTopActionBar actionBarSetPayPwd;
    @BindView(R.id.tvSetPayPwdPhone)
    TextView tvSetPayPwdPhone;
    @BindView(R.id.etSetPayPwdPhoneCode)
    EditText etSetPayPwdPhoneCode;
    @BindView(R.id.tvSetPayPwdPhoneGetCode)
    TextView tvSetPayPwdPhoneGetCode;
    @BindView(R.id.tvSetPayPwdNext)
    TextView tvSetPayPwdNext;
    /**
     * The code returned by a successful send. It is empty until then, and the empty-input check
     * rejects a blank entry, so nothing can match before a send.
     */
    private String code = "";

    @Override
    protected int getContentViewById() {
        return R.layout.activity_set_pay_pwd;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // rActivity comes from PiGaiBaseActivity and serves as the Context here.
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        actionBarSetPayPwd.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "验证身份", 3, null);
        // Shows the phone number the code will go to, read from the stored user info.
        tvSetPayPwdPhone.setText("验证码将会发送至" + AppVariables.INSTANCE.getUserInfo().getPhone() + ",注意查收");
    }

    @Override
    protected void initEvent() {
        tvSetPayPwdPhoneGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        tvSetPayPwdNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is rejected first. Otherwise the input must equal code exactly, with
                // no trimming, so " 1234" does not match "1234".
                if (TextUtils.isEmpty(etSetPayPwdPhoneCode.getText().toString())) {
                    ToastUtil.showShort(rActivity, "验证码为空");
                    return;
                }
                if (code.equals(etSetPayPwdPhoneCode.getText().toString())) {
                    // finish() comes before startActivity, so this screen leaves the back stack
                    // and pressing back in the next step does not return here.
                    finish();
                    Intent intent = new Intent(rActivity, SetPayPwdSecondActivity.class);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(rActivity, "验证码错误");
                }
            }
        });
    }

    //获取验证码
    private void getCode() {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.GET_SMS_CODE);
        postFormBuilder.addParams("phone", AppVariables.INSTANCE.getUserInfo().getPhone());
        // The type value is passed to the SMS endpoint as is.
        postFormBuilder.addParams("type", "3");
        final RequestCall call = postFormBuilder.build();
        call.execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("EmptyCallback", e.toString());
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("GET_SMS_CODE", response.toString());
                // Only flag "1" stores the code and starts the countdown; other flags and request
                // errors leave the button enabled, so the user can retry.
                if (response.getFlag().equals("1")) {
                    code = response.getData();
                    // Disabling the button during the countdown blocks repeat sends until onFinish
                    // enables it again.
                    tvSetPayPwdPhoneGetCode.setEnabled(false);
                    tvSetPayPwdPhoneGetCode.setBackgroundResource(R.drawable.get_code_bg_shape1);
                    timer.start();
                }
            }
        });
    }

    //倒计时
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; integer division truncates, so 59500 ms shows as 59.
            tvSetPayPwdPhoneGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Restores the button's enabled look and label after 60 seconds.
            tvSetPayPwdPhoneGetCode.setBackgroundResource(R.drawable.home_coupons_bg_shape);
            tvSetPayPwdPhoneGetCode.setEnabled(true);
            tvSetPayPwdPhoneGetCode.setText("获取验证码");

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops it from touching this screen's views after destroy.
        if (timer != null) timer.cancel();
    }
}
