/*
 * Runs the sign-in screen through two routes that converge: a phone and password form posted to
 * the login endpoint, or a WeChat authorization through ShareSDK whose user id and stored union id
 * are posted to the third-party login endpoint. When the server replies with flag "1", the user
 * data is put into AppVariables, the global filter values are requested, and the returned user id
 * and signature are used to sign in to the IM service. Only after that IM sign-in succeeds does
 * the screen set up offline push handling, start MainActivity and finish itself. The imRetried
 * field is shared by both IM sign-in methods and allows one delayed retry.
 */
package com.galdefen.pigai.activity.start;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.galdefen.basic.utils.KeyBoardUtil;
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
import com.galdefen.tim.lib.presentation.business.InitBusiness;
import com.galdefen.tim.lib.presentation.business.LoginBusiness;
import com.galdefen.tim.lib.presentation.event.MessageEvent;
import com.tencent.TIMCallBack;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMLogLevel;
import com.tencent.TIMManager;
import com.tencent.TIMOfflinePushListener;
import com.tencent.TIMOfflinePushNotification;
import com.tencent.qalsdk.sdk.MsfSdkUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 登陆页面
 */

public class LoginActivity extends PiGaiBaseActivity {

    /**
     * Assigned in initData, so it points at the most recently initialized login screen.
     */
    public static LoginActivity instance = null;

    /**
     * Set on the first IM sign-in failure from either ImLogin or ImLogin1. Once it is true, the
     * next failure dismisses the overlay instead of retrying. Nothing in this class sets it back
     * to false, so it stays true for the rest of this activity instance.
     */
    private boolean imRetried = false;

    /**
     * All of these views are assigned by LoginActivity_ViewBinding, so they are null until binding
     * has run.
     */
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvWelcome)
    TextView tvWelcome;
    @BindView(R.id.tvGetBackPwd)
    TextView tvGetBackPwd;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.etLoginInputPhone)
    EditText etLoginInputPhone;
    @BindView(R.id.etLoginInputPwd)
    EditText etLoginInputPwd;
    /**
     * Tapping this view starts WeChat authorization, and the loading overlay for that route is
     * anchored to it.
     */
    @BindView(R.id.tvMobLogin)
    ImageView tvMobLogin;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_login;
    }

    /**
     * Sets the spacer's height to the status bar height. The cast requires topView's parent to be
     * a LinearLayout; any other parent would throw ClassCastException here.
     */
    @Override
    protected void initGui() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        // The greeting depends only on whether the key "isFirst" exists, not on its value. The
        // first run finds it missing, shows the "please log in" text and writes it, so every later
        // run shows "welcome back".
        instance = this;
        if (SPUtil.contains(rActivity, "isFirst")) {
            tvWelcome.setText("嗨，欢迎回来");
        } else {
            tvWelcome.setText("嗨，请登录");
            SPUtil.put(rActivity, "isFirst", true);
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * Clicks reach this method through the debouncing listeners installed by the binding class.
     * The four ids are the only ones wired, so the default branch is never hit by them.
     */
    @OnClick({R.id.tvRegister, R.id.tvGetBackPwd, R.id.tvLogin, R.id.tvMobLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRegister:
                Intent intent = new Intent(rActivity, RegisterActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.tvGetBackPwd:
                Intent intent1 = new Intent(rActivity, GetBackPwdActivity.class);
                startActivity(intent1);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_from_left);
                break;
            case R.id.tvLogin:
                // Both fields are cleared of the soft keyboard before the manual login starts.
                KeyBoardUtil.hiddenSoftKey(etLoginInputPhone, rActivity);
                KeyBoardUtil.hiddenSoftKey(etLoginInputPwd, rActivity);
                login(false);
                break;
            case R.id.tvMobLogin:
                // The bound-login flag in AppVariables is set before the WeChat flow begins.
                AppVariables.INSTANCE.setLoginBound(true);
                mobAuthorize();
                break;
            default:
                break;
        }
    }

    /**
     * With isAuto, phone and password come from SharedPreferences and are copied into the fields;
     * they are written there only after an earlier phone login fully succeeded. Without isAuto,
     * both are read from the fields and blank input is rejected with a toast. The emptiness check
     * trims the text, but the untrimmed strings are what get posted; for example, " 13800000000 "
     * is sent with its spaces.
     */
    private void login(boolean isAuto) {
        // The overlay is shown before any check, which is why the blank-input branch has to
        // dismiss it before returning.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        final String phone;
        final String pwd;
        if (isAuto) {
            if (SPUtil.contains(rActivity, "phone")
                    && SPUtil.contains(rActivity, "pwd")) {
                phone = (String) SPUtil.get(rActivity, "phone", "");
                pwd = (String) SPUtil.get(rActivity, "pwd", "");
                etLoginInputPhone.setText(phone);
                etLoginInputPwd.setText(pwd);
            } else {
                return;
            }
        } else {
            phone = etLoginInputPhone.getText().toString();
            pwd = etLoginInputPwd.getText().toString();
            if (TextUtils.isEmpty(phone.trim()) || TextUtils.isEmpty(pwd.trim())) {
                ToastUtil.showShort(rActivity, "用户名或密码为空");
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                return;
            }
        }

        // Sends the phone and password form fields together with a fixed is_new_version of "1".
        OkHttpUtils.post()
                .url(ServerUrl.LOGIN_URL)
                .addParams("phone", phone)
                .addParams("password", pwd)
                .addParams("is_new_version", "1")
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
                        // Flag "1" means success. The running MainActivity is finished here, and a
                        // new one is started only after IM sign-in succeeds. Any other flag
                        // dismisses the overlay, and flag "0" also shows the server's message.
                        if (response.getFlag().equals("1")) {
                            MainActivity.INSTANCE.finish();
                            AppVariables.INSTANCE.setUserInfo(response.getData());
                            getParentFilterValue();
                            // The password and phone are passed on so they are saved only once IM
                            // sign-in has also succeeded.
                            ImLogin(response,pwd,phone);
                        } else {
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Signs in to IM with the user id and user_sig from the login response. On the first error it
     * toasts the message and reschedules itself 500 ms later by posting to tvLogin. On a second
     * error it only dismisses the overlay. For example, a failure, a 500 ms wait and another
     * failure leave the user on this screen with the overlay closed.
     */
    private void ImLogin(final LoginVo response,final String pwd, final String phone) {
        LoginBusiness.loginIm(response.getData().getUser_id(),
                response.getData().getUser_sig(), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showShort(rActivity, s);
                        Log.e("LoginBusiness", s);
                        if (imRetried) {
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                            return;
                        }
                        imRetried = true;
                        // Posting through a view runs the retry on the main thread after the
                        // delay.
                        tvLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImLogin(response,pwd,phone);
                            }
                        }, 500);
                    }

                    @Override
                    public void onSuccess() {
                        // Whatever setFirstLogin returns, the rest of this success path continues
                        // without waiting for it.
                        setFirstLogin(response.getData().getIs_frist_login(), response.getData().getUser_id());
                        // Because these are saved only at this point, login(true) later reuses
                        // credentials that completed both the server and IM sign-in.
                        SPUtil.put(rActivity, "pwd", pwd);// 记录登陆成功密码
                        SPUtil.put(rActivity, "phone", phone);// 记录登陆成功手机号
                        // The offline push listener is installed only in the main process. It
                        // shows a notification with the launcher icon only for messages whose
                        // group option is ReceiveAndNotify.
                        if (MsfSdkUtils.isMainProcess(LoginActivity.this)) {
                            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                                @Override
                                public void handleNotification(TIMOfflinePushNotification notification) {
                                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                                        notification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                                    }
                                }
                            });
                        }
                        // The results of both getInstance calls are discarded; these lines matter
                        // only for what obtaining each instance does.
                        PushUtil.getInstance();
                        MessageEvent.getInstance();
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        startActivity(new Intent(rActivity, MainActivity.class));
                        // Finishing after starting MainActivity removes the login screen from the
                        // back stack.
                        finish();
                    }
                });
    }

    /**
     * A state of "0" sends nothing. Any other value posts the user id to LOGIN_FIRST. The reply is
     * only logged, or toasted when the flag is "0", and the flow that called this never waits on
     * it.
     */
    private void setFirstLogin(String state, String userId) {
        if (state.equals("0")) {
            return;
        }
        OkHttpUtils.post()
                .url(ServerUrl.LOGIN_FIRST)
                .addParams("user_id", userId)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("LOGIN_FIRST", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("LOGIN_FIRST", response.toString());
                        if (response.getFlag().equals("1")) {

                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Reads the log level from the "data" preferences under key "loglvl", defaulting to
     * TIMLogLevel.DEBUG's ordinal. It then starts the IM SDK with the application context.
     */
    private void initIM() {
        SharedPreferences shareInfo = getSharedPreferences("data", Context.MODE_PRIVATE);
        // 获取日志级别
        int logLevel = shareInfo.getInt( "loglvl",  TIMLogLevel.DEBUG.ordinal());
        // 初始化SDK
        InitBusiness.start(getApplicationContext(), logLevel);
    }

    /**
     * 第三方登录
     */
    private void mobAuthorize() {
        // This overlay is anchored to the WeChat button rather than topView.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, tvMobLogin);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.removeAccount(true); //移除授权状态和本地缓存，下次授权的时候可以重新授权
        //使用SSO授权，通过客户单授权
        wechat.SSOSetting(false);
        // The callbacks do their UI work inside runOnUiThread, so toasts and overlay changes
        // happen on the main thread.
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, final HashMap<String, Object> result) {
                // 8: 获取用户信息的回调
                if (action == 8) {
                    // The unionid is written to preferences before mobLogin runs because mobLogin
                    // reads it back from there rather than taking it as an argument.
                    final PlatformDb platDB = platform.getDb();
                    Log.e("onComplete", platDB.getUserId() + "");
                    SPUtil.put(LoginActivity.this, "mobId", platDB.getUserId());
                    SPUtil.put(LoginActivity.this, "unionid", result.get("unionid").toString());
                    AppVariables.INSTANCE.setUnionid(result.get("unionid").toString());
                    // mobLogin is called on the main thread with the platform user id, icon and
                    // name.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mobLogin(platDB.getUserId(), platDB.getUserIcon(), platDB.getUserName());
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Any authorization error closes the overlay and shows a generic failure toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        ToastUtil.showShort(rActivity, "授权失败");
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                // A cancel only closes the overlay, with no message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
            }
        });
        //获取微信客户端状态
        if (wechat.isClientValid() == false) {
            // Without the WeChat client installed, the flow stops here with a toast.
            ToastUtil.showShort(this, "尚未安装该客户端");
            LoadingProgress.INSTANCE.loadingRemindDismiss();
            return;
        }
        //获取授权状态
        if (wechat.isAuthValid() == true) {
            // A still-valid authorization skips showUser, and the cached user id goes straight to
            // mobLogin. The union id sent is then whatever preferences already hold.
            String mobId = wechat.getDb().getUserId();
            if (mobId != null) {
                SPUtil.put(this, "mobId", mobId);
                ToastUtil.showShort(this, "已经授权过了" + mobId);
                mobLogin(mobId, wechat.getDb().getUserIcon(), wechat.getDb().getUserName());
            }
        } else {
            //返回用户信息，第一个参数为空，即使用刚才授权的对象
            wechat.showUser(null);
        }
    }

    /**
     * Posts type "0", the third-party id and the stored union id. Flag "1" records the type and
     * id, removes the saved phone and password so login(true) returns early, and then follows the
     * same route as the phone login through ImLogin1. Flag "1004" opens BoundUserOldOrNewActivity
     * with the id, avatar and nickname, and finishes this screen.
     */
    private void mobLogin(final String type_id, final String userHeader, final String nickName) {
        Log.e("MOB_LOGIN", "0::" + type_id + "::" + SPUtil.get(rActivity, "unionid", ""));
        OkHttpUtils.post()
                .url(ServerUrl.MOB_LOGIN)
                .addParams("type", "0")
                .addParams("type_id", type_id)
                .addParams("union_id", (String) SPUtil.get(rActivity, "unionid", ""))
                .build()
                .execute(new LoginCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("MOB_LOGIN", e.toString());
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        ToastUtil.showShort(rActivity, "网络错误");
                    }

                    @Override
                    public void onResponse(final LoginVo response, int id) {
                        Log.e("MOB_LOGIN", response.toString());
                        // The overlay is dismissed as soon as any reply arrives, before IM sign-in
                        // starts.
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        if (response.getFlag().equals("1")) {
                            SPUtil.put(rActivity, "type", "0");
                            SPUtil.put(rActivity, "type_id", type_id);
                            SPUtil.remove(rActivity, "phone");
                            SPUtil.remove(rActivity, "pwd");
                            MainActivity.INSTANCE.finish();
                            AppVariables.INSTANCE.setUserInfo(response.getData());
                            getParentFilterValue();
                            ImLogin1(response);
                        } else if (response.getFlag().equals("1004")) {
                            Intent intent = new Intent(LoginActivity.this, BoundUserOldOrNewActivity.class);
                            intent.putExtra("mobId", type_id);
                            intent.putExtra("userHeader", userHeader);
                            intent.putExtra("nickName", nickName);
                            startActivity(intent);
                            finish();
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Works like ImLogin but saves no credentials. Because it shares imRetried, a retry already
     * used by one route is not available to the other.
     */
    private void ImLogin1(final LoginVo response) {
        LoginBusiness.loginIm(response.getData().getUser_id(),
                response.getData().getUser_sig(), new TIMCallBack() {
                    @Override
                    public void onError(int i, String s) {
                        ToastUtil.showShort(rActivity, s);
                        Log.e("LoginBusiness", s);
                        if (imRetried) {
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                            return;
                        }
                        imRetried = true;
                        tvLogin.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ImLogin1(response);
                            }
                        }, 500);
                    }

                    @Override
                    public void onSuccess() {
                        setFirstLogin(response.getData().getIs_frist_login(), response.getData().getUser_id());
                        // Installs the same main-process offline push listener as ImLogin does.
                        if (MsfSdkUtils.isMainProcess(rActivity)) {
                            TIMManager.getInstance().setOfflinePushListener(new TIMOfflinePushListener() {
                                @Override
                                public void handleNotification(TIMOfflinePushNotification notification) {
                                    if (notification.getGroupReceiveMsgOpt() == TIMGroupReceiveMessageOpt.ReceiveAndNotify) {
                                        notification.doNotify(getApplicationContext(), R.mipmap.ic_launcher);
                                    }
                                }
                            });
                        }
                        PushUtil.getInstance();
                        MessageEvent.getInstance();
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                        startActivity(new Intent(rActivity, MainActivity.class));
                        finish();
                    }
                });
    }

    /**
     * 获取全局范围内的筛选条件筛选id
     */
    private void getParentFilterValue() {
        // Posts an empty user_id. A flag "1" reply is stored whole in AppVariables. The request
        // runs alongside IM sign-in, and MainActivity may open before it completes.
        OkHttpUtils.post()
                .url(ServerUrl.APP_FILTER_PARENT_VALUE)
                .addParams("user_id", "")
                .build()
                .execute(new AppFilterParentValueCallback() {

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
