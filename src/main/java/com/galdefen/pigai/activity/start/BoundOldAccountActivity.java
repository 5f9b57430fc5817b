/*
 * Binds a third-party login identity, passed in as the mobId, userHeader and nickName extras, to
 * an existing account identified by phone number, and then logs in. Control starts at the two
 * click listeners. getVerCode requests an SMS code, keeps the code the server returns in the code
 * field, and locks the button for 60 seconds. mobBound compares the typed code with that field,
 * posts the binding, and on success mobLogin signs in with the same mobId. A successful login
 * stores the user info, fetches filter values and hands off to ImLogin, which on success opens
 * MainActivity and closes this screen.
 */
package com.galdefen.pigai.activity.start;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.msg.PushUtil;
import com.galdefen.pigai.callback.AppFilterParentValueCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.LoginCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.galdefen.pigai.entity.LoginVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.tim.lib.presentation.business.LoginBusiness;
import com.galdefen.tim.lib.presentation.event.MessageEvent;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

public class BoundOldAccountActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.etMobBoundAccountInputPhone)
    EditText etMobBoundAccountInputPhone;
    @BindView(R.id.etMobBoundAccountInputVerCode)
    EditText etMobBoundAccountInputVerCode;
    @BindView(R.id.tvMobBoundAccountInputGetVerCode)
    TextView tvMobBoundAccountInputGetVerCode;
    @BindView(R.id.tvMobBoundAccountIdentityDone)
    TextView tvMobBoundAccountIdentityDone;
    @BindView(R.id.tvMobBoundAccountRemind)
    TextView tvMobBoundAccountRemind;
    /**
     * Holds the code returned by the SMS request. It stays empty until a request succeeds, so
     * mobBound rejects any entry made before that.
     */
    private String code = "";
    /**
     * These three are copied from the launching intent in initGui and sent with the bind request.
     */
    private String mobId = "";
    private String userHeader = "";
    private String nickName = "";
    /**
     * Set on the first IM login failure so ImLogin retries at most once while this activity lives.
     * Nothing resets it.
     */
    private boolean imRetried = false;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_bound_old_account;
    }

    @Override
    protected void initGui() {
        // Sizes the spacer view to the height ScreenUtil.getStatusHeight reports.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        linearParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(linearParams);


        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.homeExampleBigTitleRightColor));
        String strCash = "根据国家网络信息办公室颁布的《移动互联网应用程序信息服务管理规定》，从2016年8月1日起，互联网注册用户应当提供基于移动电话号码等方式的真是身份信息，所以需要你绑定手机号。";
        SpannableStringBuilder builder = new SpannableStringBuilder(strCash);
        // Colors the text from the opening 《 through the closing 》. The end index gets +1 because
        // setSpan treats its end as exclusive. Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. The
        // string must contain both brackets, or indexOf returns -1 and setSpan throws.
        builder.setSpan(foregroundColorSpan, strCash.indexOf("《"), strCash.indexOf("》") + 1, 33);
        tvMobBoundAccountRemind.setText(builder);

        // getStringExtra returns null for an absent extra, so these fields can become null rather
        // than keep their empty defaults.
        mobId = getIntent().getStringExtra("mobId");
        userHeader = getIntent().getStringExtra("userHeader");
        nickName = getIntent().getStringExtra("nickName");
    }

    @Override
    protected void initEvent() {
        tvMobBoundAccountInputGetVerCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerCode();
            }
        });

        tvMobBoundAccountIdentityDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobBound();

            }
        });
    }

    @Override
    protected void initData() {

    }

    private void getVerCode() {
        Log.e("GET_SMS_CODE", etMobBoundAccountInputPhone.getText().toString());
        // Sends the phone text exactly as typed, with no local format check.
        OkHttpUtils.post().url(ServerUrl.GET_SMS_CODE).addParams("phone", etMobBoundAccountInputPhone.getText().toString()).addParams("type", "4").build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("GET_SMS_CODE", e.toString());
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("GET_SMS_CODE", String.valueOf(response.getFlag()));

                // Only flag "1" counts as success. The returned data becomes the expected code,
                // and the button is disabled and restyled until the timer ends. Any other flag
                // leaves the button usable, and errors are only logged.
                if (response.getFlag().equals("1")) {
                    code = response.getData();
                    tvMobBoundAccountInputGetVerCode.setEnabled(false);
                    tvMobBoundAccountInputGetVerCode.setBackgroundResource(R.drawable.get_code_bg_shape1);
                    timer.start();
                }

            }
        });
    }

    /**
     * Counts down 60 s in 1 s steps while the code button is locked. onTick shows whole seconds by
     * integer division, so 45600 ms shows 45秒. onFinish restores the button's background, enabled
     * state and label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvMobBoundAccountInputGetVerCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvMobBoundAccountInputGetVerCode.setBackgroundResource(R.drawable.home_coupons_bg_shape);
            tvMobBoundAccountInputGetVerCode.setEnabled(true);
            tvMobBoundAccountInputGetVerCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void mobBound() {
        // Checks the typed code against the one kept by getVerCode. A null or empty stored code
        // means no request has succeeded, so the bind is refused. The match is exact, so stray
        // spaces make it fail.
        if (code == null || code.isEmpty() || !code.equals(etMobBoundAccountInputVerCode.getText().toString())) {
            ToastUtil.showShort(rActivity, "验证码错误");
            return;
        }
        // The phone is read again here, so editing the field after requesting the code sends the
        // edited number.
        OkHttpUtils.post().url(ServerUrl.MOB_BOUND_ACCOUNT).addParams("type", "0")
                .addParams("type_id", mobId).addParams("bind_head_pic", userHeader).addParams("bind_nick_name", nickName)
                .addParams("phone", String.valueOf(etMobBoundAccountInputPhone.getText())).addParams("union_id", AppVariables.INSTANCE.getUnionid()).addParams("bind_type", "0").build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("MOB_BOUND_ACCOUNT", e.toString());
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("MOB_BOUND_ACCOUNT", response.toString());
                if (response.getFlag().equals("1")) {
                    // Reads mobId from the intent again, the same extra the field holds. The toast
                    // below shows the server message whether or not binding succeeded.
                    mobLogin(getIntent().getStringExtra("mobId"));
                }
                ToastUtil.showShort(rActivity, response.getMsg());
            }
        });

    }

    private void mobLogin(String userId) {
        OkHttpUtils.post().url(ServerUrl.MOB_LOGIN).addParams("type", "0").addParams("type_id", userId).addParams("union_id", AppVariables.INSTANCE.getUnionid()).build().execute(new LoginCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(LoginVo response, int id) {
                Log.e("response", String.valueOf(response.getFlag()));
                if (response.getFlag().equals("1")) {
                    // The chooser screen is still open beneath this one, so it is closed through
                    // its static reference. The null check covers the case where it has already
                    // been destroyed.
                    if (BoundUserOldOrNewActivity.INSTANCE != null)
                        BoundUserOldOrNewActivity.INSTANCE.finish();

                    AppVariables.INSTANCE.setUserInfo(response.getData());

                    // Both calls start at once. The filter request is asynchronous and ImLogin
                    // does not wait for it, so MainActivity may open before the filter values are
                    // stored.
                    getParentFilterValue();
                    ImLogin(response, userId);

                }
                // Flags other than "1" and "0" give no feedback.
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * Logs into the IM service with the user id and signature from the login response. userId is
     * the third-party id, which is saved on success under type_id.
     */
    private void ImLogin(LoginVo response, final String userId) {
        LoginBusiness.loginIm(response.getData().getUser_id(), response.getData().getUser_sig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                //错误码和错误描述，可用于定位请求失败原因；失败后延时重试一次
                ToastUtil.showShort(rActivity, s);
                Log.e("LoginBusiness", s);
                // On the second failure it stops retrying and dismisses the loading indicator,
                // which leaves the user on this screen.
                if (imRetried) {
                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                    return;
                }
                imRetried = true;
                // Retries after 500 ms, posted on a view so the retry runs on the main thread with
                // the same response and userId.
                tvMobBoundAccountIdentityDone.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImLogin(response, userId);
                    }
                }, 500);
            }

            @Override
            public void onSuccess() {
                // Saves the login type and third-party id through SPUtil.
                SPUtil.put(rActivity, "type", "0");
                SPUtil.put(rActivity, "type_id", userId);
                // Reports the first login to the server unless the flag is "0".
                setFirstLogin(response.getData().getIs_frist_login(), response.getData().getUser_id());
                //初始化消息监听
                if (MsfSdkUtils.isMainProcess(rActivity)) {
                    //设置离线消息监听，若网络断开时收到新消息，那么在连接成功后SDK会回调该接口
                    TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                        @Override
                        public void handleNotification(TIMOfflinePushNotification notification) {
                            if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                                //消息被设置为需要提醒
                                notification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                            }
                        }
                    });
                }

                // Only the getInstance side effect is used here; the returned objects are
                // discarded.
                PushUtil.getInstance();
                MessageEvent.getInstance();
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                startActivity(new Intent(rActivity, MainActivity.class));
                // Finishing removes this screen so that pressing back from MainActivity does not
                // return here.
                finish();
            }
        });
    }

    /**
     * Any value other than "0" is treated as a first login. The server call's result is only
     * logged, so a failure here does not affect the login.
     */
    private void setFirstLogin(String responseFirstLogin, String responseUserId) {
        if (responseFirstLogin.equals("0")) {
            return;
        }
        OkHttpUtils.post().url(ServerUrl.LOGIN_FIRST).addParams("user_id", responseUserId).build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("LOGIN_FIRST", e.toString());
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("LOGIN_FIRST", response.toString());
            }
        });
    }

    private void getParentFilterValue() {
        // Sends an empty user_id. The response is stored globally only when the flag is "1".
        OkHttpUtils.post().url(ServerUrl.APP_FILTER_PARENT_VALUE).addParams("user_id", "").build().execute(new AppFilterParentValueCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("LoginCallback", e.toString());
            }

            @Override
            public void onResponse(FilterParentValueVo response, int id) {
                Log.e("response", response.toString());

                if (response.getFlag().equals("1")) {
                    AppVariables.INSTANCE.setFilterParentValueVo(response);
                }

                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }


}
