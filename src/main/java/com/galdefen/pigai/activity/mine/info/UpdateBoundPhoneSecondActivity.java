/*
 * Second step of changing the bound phone: the user types a new number, asks for an SMS code for
 * it, then submits the number and code together. The code button posts the new number with type
 * "2". A flag of "1" locks that button and runs a 60-second countdown on it, which unlocks it
 * again at the end. The done button posts the old phone, the new phone, the code and the user id.
 * A flag of "1" writes the new phone into the cached user info, and into preferences when a
 * "phone" key exists, then closes the screen; a flag of "0" shows the server message as a toast.
 */
package com.galdefen.pigai.activity.mine.info;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.SPUtil;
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

import okhttp3.Call;

public class UpdateBoundPhoneSecondActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarUpdateBoundPhoneSecond)
    MyTopActionBar actionBarUpdateBoundPhoneSecond;

    @BindView(R.id.etUpdateBoundPhoneSecondNewPhone)
    EditText etUpdateBoundPhoneSecondNewPhone;
    @BindView(R.id.tvUpdateBoundPhoneSecondDelNewPhone)
    TextView tvUpdateBoundPhoneSecondDelNewPhone;

    @BindView(R.id.etUpdateBoundPhoneSecondInputCode)
    EditText etUpdateBoundPhoneSecondInputCode;
    @BindView(R.id.tvUpdateBoundPhoneSecondGetCode)
    TextView tvUpdateBoundPhoneSecondGetCode;

    @BindView(R.id.tvUpdateBoundPhoneSecondDone)
    TextView tvUpdateBoundPhoneSecondDone;

    /**
     * Counts down 60,000 ms in 1,000 ms ticks. onTick shows whole seconds by integer division, so
     * 59,400 ms left shows "59". One timer instance is kept in this field and started again on
     * each successful code request.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvUpdateBoundPhoneSecondGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // Undoes what getVerCode did on success: restores the enabled background, re-enables
            // the button and puts back its original label.
            tvUpdateBoundPhoneSecondGetCode.setBackgroundResource(R.drawable.home_coupons_bg_shape);
            tvUpdateBoundPhoneSecondGetCode.setEnabled(true);
            tvUpdateBoundPhoneSecondGetCode.setText("获取验证码");
        }
    };

    @Override
    protected int getContentViewById() {
        return R.layout.activity_update_bound_phone_second;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initGui() {
        // Sets the spacer view's height to the status bar height so the content starts below it.
        // The cast requires topView's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        actionBarUpdateBoundPhoneSecond.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Uses the same slide animation as the successful update, so both exits look
                // alike.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "更换手机号", 3, null);
    }

    @Override
    protected void initEvent() {
        tvUpdateBoundPhoneSecondDelNewPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the code field as well as the number, so a code typed for the earlier
                // number is not left beside a new one.
                etUpdateBoundPhoneSecondNewPhone.setText("");
                etUpdateBoundPhoneSecondInputCode.setText("");
            }
        });

        tvUpdateBoundPhoneSecondGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerCode();
            }
        });

        tvUpdateBoundPhoneSecondDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateUserPhone();
            }
        });
    }

    /**
     * Sends the number field's text as it stands. A network error is only logged, so the button
     * stays enabled and no countdown starts.
     */
    private void getVerCode() {
        OkHttpUtils
                .post()
                .url(ServerUrl.GET_SMS_CODE)
                .addParams("phone", etUpdateBoundPhoneSecondNewPhone.getText().toString())
                .addParams("type", "2")
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("GET_SMS_CODE", response.toString());
                        // The button is locked and the countdown started only on flag "1"; any
                        // other flag leaves the button usable.
                        if (response.getFlag().equals("1")) {
                            tvUpdateBoundPhoneSecondGetCode.setEnabled(false);
                            tvUpdateBoundPhoneSecondGetCode.setBackgroundResource(R.drawable.get_code_bg_shape1);
                            timer.start();
                        }

                        // Only flag "0" gives feedback; a flag other than "1" or "0" does nothing
                        // visible.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks and onFinish from touching the code button after the screen
        // is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Pairs the old phone from the cached user info with the typed new phone and code; the server
     * checks the code. Unlike getVerCode, a network failure here also shows a toast.
     */
    private void updateUserPhone() {
        OkHttpUtils
                .post()
                .url(ServerUrl.UPDATE_USER_PHONE)
                .addParams("old_phone", AppVariables.INSTANCE.getUserInfo().getPhone())
                .addParams("new_phone", etUpdateBoundPhoneSecondNewPhone.getText().toString())
                .addParams("code", etUpdateBoundPhoneSecondInputCode.getText().toString())
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                        ToastUtil.showShort(rActivity, "网络错误，请稍后重试");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("GET_SMS_CODE", response.toString());
                        if (response.getFlag().equals("1")) {
                            // Updating the in-memory user lets later readers of getUserInfo see
                            // the new number without fetching it again.
                            AppVariables.INSTANCE.getUserInfo().setPhone(etUpdateBoundPhoneSecondNewPhone.getText().toString());
                            // The preference is overwritten only when a "phone" key is already
                            // stored, so a user with none saved does not gain one here.
                            if (SPUtil.contains(rActivity, "phone"))
                                SPUtil.put(rActivity, "phone", etUpdateBoundPhoneSecondNewPhone.getText().toString());
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                        }

                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }
}
