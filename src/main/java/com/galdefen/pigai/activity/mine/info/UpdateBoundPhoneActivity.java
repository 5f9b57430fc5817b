/*
 * Confirms the phone number bound to the current account by SMS code before moving on to
 * UpdateBoundPhoneSecondActivity. Both click handlers post requests built from the phone and user
 * id held in AppVariables.INSTANCE. A code request that succeeds disables the send button and
 * starts a 60-second timer that re-enables it. A check that succeeds forwards the typed code to
 * the next screen and closes this one.
 */
package com.galdefen.pigai.activity.mine.info;

import android.content.Intent;
import android.os.CountDownTimer;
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

import okhttp3.Call;

public class UpdateBoundPhoneActivity extends PiGaiBaseActivity {
    /**
     * The fields are package-visible rather than private so that the binding class in this package
     * can assign them directly.
     */
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.tvUpdateBoundPhoneNext)
    TextView tvUpdateBoundPhoneNext;
    @BindView(R.id.actionBarUpdateBoundPhone)
    MyTopActionBar actionBarUpdateBoundPhone;
    @BindView(R.id.tvUpdateBoundPhone)
    TextView tvUpdateBoundPhone;
    @BindView(R.id.etUpdateBoundPhoneInputCode)
    EditText etUpdateBoundPhoneInputCode;
    @BindView(R.id.tvUpdateBoundPhoneGetCode)
    TextView tvUpdateBoundPhoneGetCode;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_update_bound_phone;
    }

    @Override
    protected void initGui() {
        // The cast assumes topView sits inside a LinearLayout; its height is set to the status bar
        // height so the content below starts beneath the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        actionBarUpdateBoundPhone.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Closes the screen with a slide that is the reverse of the one used when
                // checkVerCode moves forward.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "修改手机号", 3, null);
        tvUpdateBoundPhone.setText("当前绑定手机号为：" + AppVariables.INSTANCE.getUserInfo().getPhone());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        tvUpdateBoundPhoneNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkVerCode();
            }
        });
        tvUpdateBoundPhoneGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerCode();
            }
        });
    }

    private void getVerCode() {
        // Asks for a code for the phone already stored on the account, not one typed by the user;
        // failures are only logged, so the button stays enabled.
        OkHttpUtils.post().url(ServerUrl.GET_SMS_CODE)
                .addParams("phone", AppVariables.INSTANCE.getUserInfo().getPhone())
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
                        // Only the flag "1" locks the button and starts the countdown; any other
                        // flag leaves the button usable and shows nothing.
                        if (response.getFlag().equals("1")){
                            tvUpdateBoundPhoneGetCode.setEnabled(false);
                            tvUpdateBoundPhoneGetCode.setBackgroundResource(R.drawable.get_code_bg_shape1);
                            timer.start();
                        }
                    }
                });
    }
    /**
     * Runs for 6 * 10 * 1000 = 60000 ms and ticks every 1000 ms; it is created with the activity,
     * so it already exists when a response arrives.
     */
    CountDownTimer timer = new CountDownTimer(6 * 10 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 59400 ms remaining shows as 59.
            tvUpdateBoundPhoneGetCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvUpdateBoundPhoneGetCode.setBackgroundResource(R.drawable.home_coupons_bg_shape);
            tvUpdateBoundPhoneGetCode.setEnabled(true);
            tvUpdateBoundPhoneGetCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, which would otherwise keep writing to the button after
        // the activity is destroyed.
        if (timer != null)
            timer.cancel();
    }

    private void checkVerCode() {
        // The code box is sent as it is, with no local check, so an empty box is sent as an empty
        // code.
        OkHttpUtils.post().url(ServerUrl.CHECK_SMS_CODE)
                .addParams("phone", AppVariables.INSTANCE.getUserInfo().getPhone())
                .addParams("code", etUpdateBoundPhoneInputCode.getText().toString())
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                        ToastUtil.showShort(rActivity, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("GET_SMS_CODE", response.toString());
                        // The same typed code goes on as the "code" extra, and this activity
                        // finishes, so Back does not return to it.
                        if (response.getFlag().equals("1")){
                            Intent intent = new Intent(rActivity, UpdateBoundPhoneSecondActivity.class);
                            intent.putExtra("code", etUpdateBoundPhoneInputCode.getText().toString());
                            startActivity(intent);
                            finish();
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                        }
                        // This runs for every response, so the server's message is shown on
                        // success as well as on failure.
                        ToastUtil.showShort(rActivity,response.getMsg());
                    }
                });
    }
}
