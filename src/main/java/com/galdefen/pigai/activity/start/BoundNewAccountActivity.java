/*
 * Drives a new user's account setup from a phone form through a chain of server calls, ending by
 * opening MainActivity. A click on the done button validates the form, then registerUser, mobBound
 * and mobLogin each post a request and start the next only when the response flag is "1". A
 * successful login hands off to ImLogin, which opens the main screen once the IM login succeeds.
 * One loading indicator is shown before the chain starts, and each failure branch that stops the
 * chain dismisses it. The get-code button runs a separate request plus a 60-second countdown.
 */
package com.galdefen.pigai.activity.start;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * 新用户，绑定账户
 */
public class BoundNewAccountActivity extends PiGaiBaseActivity {

    /**
     * Filled by id through the companion binding class, which assigns these fields directly, so
     * they cannot be private.
     */
    @BindView(R.id.tvMobBoundAccountRemind)
    TextView tvMobBoundAccountRemind;
    @BindView(R.id.etMobBoundAccountInputPhone)
    EditText etMobBoundAccountInputPhone;
    @BindView(R.id.etMobBoundAccountInputVerCode)
    EditText etMobBoundAccountInputVerCode;
    @BindView(R.id.tvMobBoundAccountInputGetVerCode)
    TextView tvMobBoundAccountInputGetVerCode;
    @BindView(R.id.etMobBoundAccountInputPwdFirst)
    EditText etMobBoundAccountInputPwdFirst;
    @BindView(R.id.etMobBoundAccountInputPwdSecond)
    EditText etMobBoundAccountInputPwdSecond;
    @BindView(R.id.rbMobBoundAccountIdentityStu)
    RadioButton rbMobBoundAccountIdentityStu;
    @BindView(R.id.rbMobBoundAccountIdentityTea)
    RadioButton rbMobBoundAccountIdentityTea;
    @BindView(R.id.rgMobBoundAccountIdentityType)
    RadioGroup rgMobBoundAccountIdentityType;
    @BindView(R.id.tvMobBoundAccountIdentityDone)
    TextView tvMobBoundAccountIdentityDone;
    @BindView(R.id.topView)
    View topView;

    /**
     * 身份
     */

    private String identity = "";
    /**
     * These three are filled from the launching intent's extras in initGui and sent by mobBound; a
     * missing extra leaves null rather than the empty default, since getStringExtra returns null.
     */
    private String mobId = "";
    private String userHeader = "";
    private String nickName = "";
    /**
     * Set on the first IM login failure so ImLogin retries at most once; it is never reset, so any
     * later failure in the same activity instance stops at once.
     */
    private boolean imRetried = false;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_bound_new_account;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initGui() {
        // The cast requires topView to sit inside a LinearLayout; its height is set to the status
        // bar height so the top of the layout clears the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.homeExampleBigTitleRightColor));
        SpannableStringBuilder builder = new SpannableStringBuilder("根据国家网络信息办公室颁布的《移动互联网应用程序信息服务管理规定》，从2016年8月1日起，互联网注册用户应当提供基于移动电话号码等方式的真是身份信息，所以需要你绑定手机号。");
        // Tints from the 《 index up to and including 》, since the end index is exclusive and needs
        // the +1, so only the bracketed title is colored.
        builder.setSpan(span, "根据国家网络信息办公室颁布的《移动互联网应用程序信息服务管理规定》，从2016年8月1日起，互联网注册用户应当提供基于移动电话号码等方式的真是身份信息，所以需要你绑定手机号。".indexOf("《"), "根据国家网络信息办公室颁布的《移动互联网应用程序信息服务管理规定》，从2016年8月1日起，互联网注册用户应当提供基于移动电话号码等方式的真是身份信息，所以需要你绑定手机号。".indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMobBoundAccountRemind.setText(builder);
        mobId = getIntent().getStringExtra("mobId");
        userHeader = getIntent().getStringExtra("userHeader");
        nickName = getIntent().getStringExtra("nickName");
    }

    @Override
    protected void initEvent() {
        tvMobBoundAccountInputGetVerCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerCode();
            }
        });
        tvMobBoundAccountIdentityDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerUser();
            }
        });
        // Stores the identity code for the chosen button: the Stu button gives "2" and the Tea
        // button "1". Any other id leaves identity unchanged, and registerUser refuses to go on
        // while it is still empty.
        rgMobBoundAccountIdentityType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbMobBoundAccountIdentityStu:
                        identity = "2";
                        break;
                    case R.id.rbMobBoundAccountIdentityTea:
                        identity = "1";
                        break;
                }
            }
        });
    }

    /**
     * Counts down 60 s in 1 s ticks once a code has been sent. onTick shows whole seconds left by
     * integer division, so 45,300 ms remaining shows "45秒". onFinish re-enables the button and
     * restores its background and label.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            tvMobBoundAccountInputGetVerCode.setText(l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvMobBoundAccountInputGetVerCode.setBackgroundResource(R.drawable.home_coupons_bg_shape);
            tvMobBoundAccountInputGetVerCode.setEnabled(true);
            tvMobBoundAccountInputGetVerCode.setText("获取验证码");
        }
    };


    /**
     * Sends the phone text as typed, with no empty check. The button is disabled and the countdown
     * started only when the response flag is "1", so an error or any other flag leaves it
     * clickable.
     */
    private void getVerCode() {
        Log.e("GET_SMS_CODE", etMobBoundAccountInputPhone.getText().toString());
        OkHttpUtils.post().url(ServerUrl.GET_SMS_CODE)
                .addParams("phone", etMobBoundAccountInputPhone.getText().toString())
                .addParams("type", "4")
                .build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("EmptyCallback", e.toString());
            }

            @Override
            public void onResponse(EmptyVo response, int i) {
                Log.e("GET_SMS_CODE", response.toString());
                if (response.getFlag().equals("1")) {
                    tvMobBoundAccountInputGetVerCode.setEnabled(false);
                    tvMobBoundAccountInputGetVerCode.setBackgroundResource(R.drawable.get_code_bg_shape1);
                    timer.start();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps pending ticks or onFinish from writing to this activity's views after
        // it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast. Phone and code must be
     * non-blank after trimming, the two password fields must match exactly (two empty fields
     * pass), and an identity must be chosen. The values are then sent as typed, untrimmed.
     */
    private void registerUser() {
        if (TextUtils.isEmpty(etMobBoundAccountInputPhone.getText().toString().trim())) {
            ToastUtil.showShort(rActivity, "手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(etMobBoundAccountInputVerCode.getText().toString().trim())) {
            ToastUtil.showShort(rActivity, "验证码不能为空");
            return;
        }
        if (!etMobBoundAccountInputPwdFirst.getText().toString().equals(etMobBoundAccountInputPwdSecond.getText().toString())) {
            ToastUtil.showShort(rActivity, "两次输入的密码不同");
            return;
        }
        if (TextUtils.isEmpty(identity)) {
            ToastUtil.showShort(rActivity, "请选择身份");
            return;
        }
        // Shown here and dismissed by whichever later step ends the chain, either on a failure or
        // after IM login succeeds.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        OkHttpUtils.post().url(ServerUrl.REGISTER_URL)
                .addParams("phone", etMobBoundAccountInputPhone.getText().toString())
                .addParams("password", etMobBoundAccountInputPwdFirst.getText().toString())
                .addParams("identity", identity)
                .addParams("code", etMobBoundAccountInputVerCode.getText().toString())
                .build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("REGISTER_URL", e.toString());
                // A network error here ends the chain with only a log entry and no message to the
                // user.
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            @Override
            public void onResponse(EmptyVo response, int i) {
                Log.e("REGISTER_URL", response.toString());
                if (response.getFlag().equals("1")) {
                    // The indicator stays visible while the binding step runs.
                    mobBound();
                } else {
                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                    ToastUtil.showShort(BoundNewAccountActivity.this.rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * Links the intent extras and the entered phone to the new account, along with the union id
     * held in AppVariables.
     */
    private void mobBound() {
        OkHttpUtils.post().url(ServerUrl.MOB_BOUND_ACCOUNT)
                .addParams("type", "0")
                .addParams("type_id", mobId)
                .addParams("bind_head_pic", userHeader)
                .addParams("bind_nick_name", nickName)
                .addParams("phone", String.valueOf(etMobBoundAccountInputPhone.getText()))
                .addParams("union_id", AppVariables.INSTANCE.getUnionid())
                .addParams("bind_type", "0")
                .build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("MOB_BOUND_ACCOUNT", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                ToastUtil.showShort(rActivity, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(EmptyVo response, int i) {
                Log.e("MOB_BOUND_ACCOUNT", response.toString());
                if (response.getFlag().equals("1")) {
                    // Reads the mobId extra again instead of the field; both come from the same
                    // intent.
                    mobLogin(getIntent().getStringExtra("mobId"));
                } else {
                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                }
                // The server message is shown whether or not the flag is "1".
                ToastUtil.showShort(BoundNewAccountActivity.this.rActivity, response.getMsg());
            }
        });
    }

    /**
     * Logs in with the given type_id. On flag "1" it closes the held BoundUserOldOrNewActivity
     * instance if there is one, saves type and type_id in preferences, stores the user data,
     * starts the filter-value request and then starts the IM login.
     */
    private void mobLogin(String userId) {
        OkHttpUtils.post().url(ServerUrl.MOB_LOGIN)
                .addParams("type", "0")
                .addParams("type_id", userId)
                .addParams("union_id", AppVariables.INSTANCE.getUnionid())
                .build().execute(new LoginCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("MOB_LOGIN", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                ToastUtil.showShort(rActivity, "网络错误，请稍后重试");
            }

            @Override
            public void onResponse(LoginVo response, int i) {
                Log.e("response", response.toString());
                if (response.getFlag().equals("1")) {
                    if (BoundUserOldOrNewActivity.INSTANCE != null)
                        BoundUserOldOrNewActivity.INSTANCE.finish();
                    SPUtil.put(rActivity, "type", "0");
                    SPUtil.put(rActivity, "type_id", userId);
                    AppVariables.INSTANCE.setUserInfo(response.getData());
                    // Fired without waiting; the IM login and navigation do not depend on its
                    // result.
                    getParentFilterValue();
                    ImLogin(response, userId);
                } else {
                    // Any flag other than "1" dismisses the indicator, but only "0" also shows the
                    // server message.
                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                }
                if (response.getFlag().equals("0")) {
                    ToastUtil.showShort(rActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * On the first error it shows the description and retries once after 500 ms, posted through
     * the done button's view. A second error dismisses the indicator and leaves the user on this
     * screen. On success it saves the preferences again, reports a first login, installs the
     * offline push listener in the main process only, initializes the push and message singletons,
     * then opens MainActivity and finishes this one.
     */
    private void ImLogin(final LoginVo response, final String userId) {
        LoginBusiness.loginIm(response.getData().getUser_id(), response.getData().getUser_sig(), new TIMCallBack() { //登录IM聊天
            @Override
            public void onError(int code, String desc) { //错误码code和错误描述desc，可用于定位请求失败原因
                ToastUtil.showShort(rActivity, desc);
                Log.e("LoginBusiness", desc);
                if (imRetried) {
                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                    return;
                }
                imRetried = true;
                tvMobBoundAccountIdentityDone.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImLogin(response, userId);
                    }
                }, 500);
            }

            @Override
            public void onSuccess() {  //登录成功

                SPUtil.put(rActivity, "type", "0");
                SPUtil.put(rActivity, "type_id", userId);

                setFirstLogin(response.getData().getIs_frist_login(), response.getData().getUser_id());

                if (MsfSdkUtils.isMainProcess(rActivity)) {  //设置离线推送侦听
                    TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                        @Override
                        public void handleNotification(TIMOfflinePushNotification notification) {
                            // Only messages whose group option is ReceiveAndNotify produce a
                            // system notification, shown with the launcher icon.
                            if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                                //消息被设置为需要提醒
                                notification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                            }
                        }
                    });
                }

                PushUtil.getInstance();
                MessageEvent.getInstance();  //好像是登陆的时候调用的初始化方法
                LoadingProgress.INSTANCE.loadingRemindDismiss();

                startActivity(new Intent(rActivity, MainActivity.class));
                finish();
            }
        });
    }

    /**
     * Skips the request when the flag is "0" and posts the user id for any other value. The
     * response is only logged, so a failure here does not block login.
     */
    private void setFirstLogin(String is_frist_login, String user_id) {
        if (is_frist_login.equals("0")) {
            return;
        }
        OkHttpUtils.post().url(ServerUrl.LOGIN_FIRST)
                .addParams("user_id", user_id)
                .build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Log.e("LOGIN_FIRST", e.toString());
            }

            @Override
            public void onResponse(EmptyVo response, int i) {
                Log.e("LOGIN_FIRST", response.toString());

            }
        });
    }


    /**
     * Requests filter values with an empty user_id. It caches the response in AppVariables only
     * when its flag is "1"; errors are only logged.
     */
    private void getParentFilterValue() {
        OkHttpUtils.post().url(ServerUrl.APP_FILTER_PARENT_VALUE)
                .addParams("user_id", "")
                .build()
                .execute(new AppFilterParentValueCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("LoginCallback", e.toString());
                    }

                    @Override
                    public void onResponse(FilterParentValueVo response, int i) {
                        Log.e("response", response.toString());
                        if (response.getFlag().equals("1")) {
                            AppVariables.INSTANCE.setFilterParentValueVo(response);
                        }
                    }
                });
    }
}
