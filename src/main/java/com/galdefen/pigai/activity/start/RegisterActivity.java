/*
 * Drives the sign-up screen: the user requests an SMS code, then fills in phone, code, two
 * matching passwords and a role, and keeps the terms box checked before the form is posted to the
 * register endpoint. A successful registration leads straight into a password login with the same
 * credentials. That login stores the user info, starts a filter-value request and logs into the IM
 * service, retrying the IM login once after half a second. Only IM success saves the credentials,
 * installs the offline push listener, opens the main screen and closes both this screen and the
 * login screen. The loading indicator shown before registering is dismissed by whichever step ends
 * this chain.
 */
package com.galdefen.pigai.activity.start;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
 * RegisterActivity_ViewBinding assigns the bound view fields directly from the same package, so
 * they must stay non-private and their ids must match the layout.
 */
public class RegisterActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.etRegInputPhone)
    EditText etRegInputPhone;
    @BindView(R.id.etRegInputVerCode)
    EditText etRegInputVerCode;
    @BindView(R.id.tvRegGetVerCode)
    TextView tvRegGetVerCode;
    @BindView(R.id.etRegInputPwd)
    EditText etRegInputPwd;
    @BindView(R.id.etRegInputPwdSecond)
    EditText etRegInputPwdSecond;
    @BindView(R.id.rbRegIdentityStudent)
    RadioButton rbRegIdentityStudent;
    @BindView(R.id.rbRegIdentityTeacher)
    RadioButton rbRegIdentityTeacher;
    @BindView(R.id.rgRegChooseIdentity)
    RadioGroup rgRegChooseIdentity;
    @BindView(R.id.tvRegDone)
    TextView tvRegDone;
    @BindView(R.id.tvRegBack)
    TextView tvRegBack;
    @BindView(R.id.tvRegDeal)
    TextView tvRegDeal;
    @BindView(R.id.cbRegAgree)
    CheckBox cbRegAgree;

    /**
     * Role code sent to the server. It stays empty until a radio button is checked, then becomes
     * "1" for teacher and "2" for student. registerUser refuses to submit while it is empty.
     */
    private String identity = "";
    /**
     * Set by the first IM login failure. Once it is true, the next failure dismisses the loading
     * indicator instead of scheduling another attempt.
     */
    private boolean imRetried = false;

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_register;
    }

    @Override
    protected void initGui() {
        // Sizes the top spacer to the status bar height so the content starts below it. The cast
        // assumes topView sits inside a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);

        // The agreement box starts checked, so the terms check in registerUser passes unless the
        // user clears it.
        cbRegAgree.setChecked(true);
    }

    @Override
    protected void initEvent() {
        tvRegGetVerCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerCode();
            }
        });
        tvRegDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerUser();
            }
        });
        rgRegChooseIdentity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the two role buttons leaves the previous identity
                // value in place.
                switch (checkedId) {
                    case R.id.rbRegIdentityTeacher:
                        identity = "1";
                        break;
                    case R.id.rbRegIdentityStudent:
                        identity = "2";
                        break;
                }
            }
        });
        tvRegBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reverse slide animation has to be set right after finish() to replace the
                // default exit transition.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        });
        tvRegDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(rActivity, RegisterDealActivity.class);
                // RegisterDealActivity maps this exact title text to agreement type "2", so
                // changing the string here breaks that lookup.
                intent.putExtra("title", "注册协议");
                startActivity(intent);
            }
        });
    }

    // 获取验证码的方法
    private void getVerCode() {
        // Posts the phone text as typed. The button is disabled and the countdown started only
        // when the server answers flag "1", so a failed request leaves the button clickable.
        Log.e("GET_SMS_CODE", etRegInputPhone.getText().toString());
        OkHttpUtils
                .post()
                .url(ServerUrl.GET_SMS_CODE)
                .addParams("phone", etRegInputPhone.getText().toString())
                .addParams("type", "4")
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("GET_SMS_CODE", response.toString());
                        if (response.getFlag().equals("1")) {
                            tvRegGetVerCode.setEnabled(false);
                            tvRegGetVerCode.setBackgroundResource(R.drawable.get_code_bg_shape1);
                            // The timer field is created when the activity is constructed, so it
                            // already exists when this response arrives.
                            timer.start();
                        }
                    }
                });
    }

    /**
     * Counts down 60,000 ms in 1,000 ms ticks and shows the remaining whole seconds; for example,
     * 59,400 ms left gives 59400 / 1000 = 59 and shows "59秒". onFinish restores the button's
     * background, its enabled state and its label.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {

            tvRegGetVerCode.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvRegGetVerCode.setBackgroundResource(R.drawable.home_coupons_bg_shape);
            tvRegGetVerCode.setEnabled(true);
            tvRegGetVerCode.setText("获取验证码");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks or onFinish from touching the button after the screen
        // is gone.
        if (timer != null) timer.cancel();
    }

    // 提交注册信息到服务器的方法
    private void registerUser() {
        // The checks run in order and stop at the first failure with a toast. Phone and code must
        // be non-blank after trimming, the two password fields must match exactly, a role must be
        // chosen and the terms box checked.
        if (TextUtils.isEmpty(etRegInputPhone.getText().toString().trim())) {
            ToastUtil.showShort(rActivity, "用户名不能为空");
            return;
        }
        if (TextUtils.isEmpty(etRegInputVerCode.getText().toString().trim())) {
            ToastUtil.showShort(rActivity, "验证码不能为空");
            return;
        }
        if (!etRegInputPwd.getText().toString().equals(etRegInputPwdSecond.getText().toString())) {
            ToastUtil.showShort(rActivity, "两次输入的密码不同");
            return;
        }
        if (TextUtils.isEmpty(identity)) {
            ToastUtil.showShort(rActivity, "请选择身份");
            return;
        }
        if( ! cbRegAgree.isChecked()){
            ToastUtil.showShort(rActivity, "请勾选用户注册协议");
            return;
        }
        // The indicator stays up across the register, login and IM login steps, and each branch
        // that ends the chain dismisses it.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        OkHttpUtils
                .post()
                .url(ServerUrl.REGISTER_URL)
                .addParams("phone", etRegInputPhone.getText().toString())
                .addParams("password", etRegInputPwd.getText().toString())
                .addParams("identity", identity)
                .addParams("code", etRegInputVerCode.getText().toString())
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("REGISTER_URL", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("REGISTER_URL", response.toString());
                        // On success the indicator is left showing because login() continues the
                        // chain. The server's message is toasted in either case.
                        if (response.getFlag().equals("1")) {
                            // 注册成功，去登陆
                            login(etRegInputPhone.getText().toString(), etRegInputPwd.getText().toString());
                        }else LoadingProgress.INSTANCE.loadingRemindDismiss();
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    // 去登陆方法
    private void login(final String username, final String pwd) {
        OkHttpUtils
                .post()
                .url(ServerUrl.LOGIN_URL)
                .addParams("phone", username)
                .addParams("password", pwd)
                .addParams("is_new_version","1")//1是新版本登录
                .build()
                .execute(new LoginCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("LOGIN_URL", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(final LoginVo response, int id) {
                        Log.e("LOGIN_URL", response.toString());
                        // Flag "1" stores the user info globally, then starts the filter-value
                        // request and the IM login side by side; the IM callbacks do not wait for
                        // the filter values.
                        if (response.getFlag().equals("1")) {
                            AppVariables.INSTANCE.setUserInfo(response.getData());
                            getParentFilterValue();
                            ImLogin(response, pwd, username);
                        } else LoadingProgress.INSTANCE.loadingRemindDismiss();
                        // Only flag "0" shows the server message. Any other flag that is not "1"
                        // just dismisses the indicator without a toast.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Logs into the IM service with the user id and signature from the login response. All
     * arguments are carried along so a retry can repeat the call unchanged.
     */
    private void ImLogin(final LoginVo response, final String pwd, final String username) {
        LoginBusiness.loginIm(response.getData().getUser_id(), response.getData().getUser_sig(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                ToastUtil.showShort(rActivity, s);
                Log.e("LoginBusiness", s);
                // A second failure ends the chain: the indicator is dismissed and the user stays
                // on this screen with the form intact.
                if (imRetried) {
                    LoadingProgress.INSTANCE.loadingRemindDismiss();
                    return;
                }
                // The flag is set before the retry is posted, so the retried call's failure takes
                // the branch above. postDelayed on a view runs the retry on the main thread 500 ms
                // later.
                imRetried = true;

                // 重新登录im（只重试一次）
                tvRegDone.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImLogin(response, pwd, username);
                    }
                }, 500);
            }

            @Override
            public void onSuccess() {

                // setFirstLogin returns at once when the server reports "0"; otherwise it notifies
                // the server.
                setFirstLogin(response.getData().getIs_frist_login(), response.getData().getUser_id());

                // The password and phone are written to preferences only after the IM login
                // succeeds.
                SPUtil.put(rActivity, "pwd", pwd);
                SPUtil.put(rActivity, "phone", username);
                /**
                 * 离线推送
                 */
                if (MsfSdkUtils.isMainProcess(rActivity)) {
                    // The push listener is installed only in the main process. It posts a system
                    // notification, with the launcher icon, only for group messages set to
                    // receive-and-notify.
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

                PushUtil.getInstance();
                MessageEvent.getInstance();

                LoadingProgress.INSTANCE.loadingRemindDismiss();
                startActivity(new Intent(rActivity, MainActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                // Requires LoginActivity.instance to be set. After the main screen is started, the
                // login and register screens are both closed so MainActivity is left on top.
                LoginActivity.instance.finish();
                finish();
            }
        });
    }

    /**
     * Fetches filter values and stores them in AppVariables on flag "1". Its failures only log or
     * toast and never touch the loading indicator.
     */
    private void getParentFilterValue() {
        OkHttpUtils
                .post()
                .url(ServerUrl.APP_FILTER_PARENT_VALUE)
                .addParams("user_id", "")
                .build()
                .execute(new AppFilterParentValueCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("APP_FILTER_PARENT_VALUE", e.toString());
                    }

                    @Override
                    public void onResponse(FilterParentValueVo response, int id) {
                        Log.e("APP_FILTER_PARENT_VALUE", response.toString());
                        if (response.getFlag().equals("1")) {
                            AppVariables.INSTANCE.setFilterParentValueVo(response);
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    // 首次登陆后调用该接口
    private void setFirstLogin(String is_frist_login, String user_id) {
        // An is_frist_login of "0" skips the call; any other value, including an unexpected one,
        // posts LOGIN_FIRST. The call's outcome is only logged.
        if (is_frist_login.equals("0")) return;
        OkHttpUtils
                .post()
                .url(ServerUrl.LOGIN_FIRST)
                .addParams("user_id", user_id)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("LOGIN_FIRST", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("LOGIN_FIRST", response.toString());
                        if (response.getFlag().equals("1")) return;
                    }
                });
    }
}
