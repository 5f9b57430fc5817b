/*
 * Runs the app's startup sequence. initData fetches the picture URL header, and however that
 * request ends it calls login, which picks a login route from saved keys. A successful server
 * login is followed by an IM login, and every login branch also requests the parent filter values.
 * Every branch then ends in judgeLead, which opens either the guide screen or the main screen and
 * finishes this activity. Alongside this, an update check runs when no "updateTime" is saved or
 * the saved one is at least 24 hours old. Results are handed to later screens through
 * AppVariables.INSTANCE rather than returned.
 */
package com.galdefen.pigai.activity.start;

import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.galdefen.basic.utils.CommonUtil;
import com.galdefen.basic.utils.SPUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.msg.PushUtil;
import com.galdefen.pigai.callback.AppFilterParentValueCallback;
import com.galdefen.pigai.callback.AppUpdateCallback;
import com.galdefen.pigai.callback.GetPicHeaderCallback;
import com.galdefen.pigai.callback.LoginCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AppUpdateVo;
import com.galdefen.pigai.entity.FilterParentValueVo;
import com.galdefen.pigai.entity.LoginVo;
import com.galdefen.pigai.entity.PicHeaderVo;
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

public class SplashActivity extends PiGaiBaseActivity {


    /**
     * Used as the target for postDelayed, which delays navigation on the guest and IM-failure
     * paths.
     */
    @BindView(R.id.llSplash)
    LinearLayout llSplash;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_splash;
    }


    @Override
    protected void initGui() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initData() {
        // Starts the login chain; the update check below does not wait for it and runs in
        // parallel.
        getPicHeader();
        if (SPUtil.contains(rActivity, "updateTime")) {
            // The saved value is cast to Long, so it must have been stored as a long; 0L is only
            // the default for a missing key.
            long oldData = (Long) SPUtil.get(rActivity, "updateTime", 0L);
            // Integer division turns elapsed milliseconds into whole hours: 90,000,000 ms gives
            // 25, so the check runs; 86,399,999 ms gives 23, so it is skipped.
            if ((System.currentTimeMillis() - oldData) / 1000 / 60 / 60 >= 24)
                getAppUpdateInfo();
        } else {
            getAppUpdateInfo();
        }
    }


    /**
     * Set from the phone-login response and read by ImLogin as the IM account id.
     */
    private String userId = "";


    /**
     * Tries the routes in a fixed order: saved phone and password first, then saved third-party
     * "type" and "type_id", otherwise continues as a guest.
     */
    private void login() {
        if (SPUtil.contains(rActivity, "phone") && SPUtil.contains(rActivity, "pwd")) {
            final String finalPhone = (String) SPUtil.get(rActivity, "phone", "");
            final String finalPassword = (String) SPUtil.get(rActivity, "pwd", "");

            // Posts the credentials read from storage; "is_new_version" is always sent as "1".
            OkHttpUtils
                    .post()
                    .url(ServerUrl.LOGIN_URL)
                    .addParams("phone", finalPhone)
                    .addParams("password", finalPassword)
                    .addParams("is_new_version", "1")
                    .build()
                    .execute(new LoginCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network failure does not stop startup; the app continues without
                            // user info.
                            Log.e("LOGIN_URL", e.toString());
                            getParentFilterValue();
                            judgeLead();
                        }

                        @Override
                        public void onResponse(LoginVo response, int id) {
                            Log.e("LOGIN_URL", response.toString());

                            // Flag "1" is a successful login; any other flag continues as a guest,
                            // and "0" additionally shows the server's message.
                            if (response.getFlag().equals("1")) {
                                AppVariables.INSTANCE.setUserInfo(response.getData());

                                userId = response.getData().getUser_id();

                                getParentFilterValue();
                                // judgeLead is not called here, so on this path navigation waits
                                // for the IM login callback.
                                ImLogin(response, finalPassword, finalPhone);

                            } else {
                                getParentFilterValue();
                                judgeLead();
                            }

                            if (response.getFlag().equals("0")) {
                                ToastUtil.showShort(rActivity, response.getMsg());
                            }
                        }
                    });


        } else if (SPUtil.contains(rActivity, "type") && SPUtil.contains(rActivity, "type_id")) {
            // Third-party login: "type" is sent as "0" whatever value is saved, and union_id comes
            // from the "unionid" key, or an empty string if that key is absent.
            OkHttpUtils
                    .post()//
                    .url(ServerUrl.MOB_LOGIN)//
                    .addParams("type", "0")
                    .addParams("type_id", (String) SPUtil.get(rActivity, "type_id", ""))
                    .addParams("union_id", (String) SPUtil.get(rActivity, "unionid", ""))
                    .build()//
                    .execute(new LoginCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("MOB_LOGIN", e.toString());
                            getParentFilterValue();
                            judgeLead();
                        }

                        @Override
                        public void onResponse(LoginVo response, int id) {
                            Log.e("MOB_LOGIN", response.toString());
                            // Dismisses the shared loading indicator before branching on the
                            // result.
                            LoadingProgress.INSTANCE.loadingRemindDismiss();
                            if (response.getFlag().equals("1")) {
                                AppVariables.INSTANCE.setUserInfo(response.getData());
                                getParentFilterValue();
                                ImLogin1(response);
                            } else {
                                getParentFilterValue();
                                judgeLead();
                            }
                            // On flag "0", both third-party keys are removed, so the next launch
                            // skips this route and falls through to guest mode unless a phone and
                            // password are saved.
                            if (response.getFlag().equals("0")) {
                                SPUtil.remove(rActivity, "type");
                                SPUtil.remove(rActivity, "type_id");
                            }
                        }
                    });
        } else {
            getParentFilterValue();
            // With no saved login, navigation happens after 1500 ms, keeping the splash on screen
            // for that long.
            llSplash.postDelayed(new Runnable() {
                @Override
                public void run() {
                    judgeLead();
                }
            }, 1500);
        }
    }

    /**
     * IM login for the third-party route, using the user id and signature from the MOB_LOGIN
     * response.
     */
    private void ImLogin1(final LoginVo response) {
        LoginBusiness.loginIm(response.getData().getUser_id(), response.getData().getUser_sig(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                ToastUtil.showShort(rActivity, "错误码：" + code + desc + "异常");
                Log.e("LoginBusiness", desc);

                // An IM failure shows the error code and still proceeds to navigation after 500
                // ms; the user info set earlier stays in AppVariables.
                llSplash.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        judgeLead();
                    }
                }, 500);
            }

            @Override
            public void onSuccess() {
                // Stores the same "0" type that was sent to MOB_LOGIN.
                SPUtil.put(rActivity, "type", "0");

                // The offline push listener is registered only in the main process; a notification
                // is shown only when its group option is ReceiveAndNotify.
                if (MsfSdkUtils.isMainProcess(rActivity)) {
                    //设置离线推送监听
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

                // Both getInstance calls are made to create the push and message-listening
                // singletons before the splash closes.
                PushUtil.getInstance();
                //初始化消息监听
                MessageEvent.getInstance();
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                judgeLead();
            }
        });
    }

    /**
     * IM login for the phone route; it uses the userId field set in the login response rather than
     * reading the response's id again.
     */
    private void ImLogin(final LoginVo response, final String finalPassword, final String finalPhone) {
        //发起IM登陆请求
        LoginBusiness.loginIm(userId, response.getData().getUser_sig(), new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        //错误码code和错误描述desc，可用于定位请求失败原因
                        ToastUtil.showShort(rActivity, "错误码：" + code + desc + "异常");
                        Log.e("LoginBusiness", desc);

                        llSplash.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                judgeLead();
                            }
                        }, 500);
                    }

                    @Override
                    public void onSuccess() {

                        // The credentials are written back only after the IM login succeeds; they
                        // are the same values that were read from storage.
                        SPUtil.put(rActivity, "pwd", finalPassword);
                        SPUtil.put(rActivity, "phone", finalPhone);

                        if (MsfSdkUtils.isMainProcess(rActivity)) {

                            //设置离线推送监听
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
                        //初始化消息监听
                        MessageEvent.getInstance();

                        judgeLead();
                    }
                }
        );
    }

    /**
     * Opens LeadActivity when the saved "version" differs from the APK version or "isFirstL" is
     * missing, and stores the current version and isFirstL true in both cases. Example: saved
     * "1.0" with APK "1.1" opens the guide; the next launch finds "1.1" and isFirstL present, so
     * it opens MainActivity. finish removes the splash from the back stack.
     */
    private void judgeLead() {
        if (!SPUtil.get(rActivity, "version", "").equals(CommonUtil.getAPKVersion(rActivity))) {
            SPUtil.put(rActivity, "isFirstL", true);
            SPUtil.put(rActivity, "version", CommonUtil.getAPKVersion(rActivity));
            startActivity(new Intent(rActivity, LeadActivity.class));
            finish();
        } else {
            if (!SPUtil.contains(rActivity, "isFirstL")) {
                SPUtil.put(rActivity, "isFirstL", true);
                SPUtil.put(rActivity, "version", CommonUtil.getAPKVersion(rActivity));
                startActivity(new Intent(rActivity, LeadActivity.class));
                finish();
            } else {
                startActivity(new Intent(rActivity, MainActivity.class));
                finish();
            }
        }

    }

    /**
     * Runs without blocking navigation, so MainActivity can start before the filter values are
     * stored; they are stored only on flag "1".
     */
    private void getParentFilterValue() {
        OkHttpUtils
                .post()//
                .url(ServerUrl.APP_FILTER_PARENT_VALUE)//
                .addParams("user_id", "")
                .build()//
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

    /**
     * Sends the current APK version; on flag "1" the update data is stored, and it is stored as
     * null when the response has none.
     */
    private void getAppUpdateInfo() {
        OkHttpUtils
                .post()//
                .url(ServerUrl.CHECK_APP_UPDATE)//
                .addParams("version", CommonUtil.getAPKVersion(rActivity))
                .build()//
                .execute(new AppUpdateCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("CHECK_APP_UPDATE", e.toString());
                    }

                    @Override
                    public void onResponse(AppUpdateVo response, int id) {
                        Log.e("CHECK_APP_UPDATE", response.toString());
                        if (response.getFlag().equals("1")) {
                            if (response.getData() != null) {
                                AppVariables.INSTANCE.setAppUpdateData(response.getData());
                            } else {
                                AppVariables.INSTANCE.setAppUpdateData(null);
                            }
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * login is called on error and on every response, so the chain continues even when the header
     * request fails; the new and old headers are stored only on flag "1".
     */
    private void getPicHeader() {
        OkHttpUtils
                .post()//
                .url(ServerUrl.GET_APP_PIC_URL_HEADER)//
                .build()//
                .execute(new GetPicHeaderCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GET_APP_PIC_URL_HEADER", e.toString());
                        login();
                    }

                    @Override
                    public void onResponse(PicHeaderVo response, int id) {
                        Log.e("GET_APP_PIC_URL_HEADER", response.toString());
                        if (response.getFlag().equals("1")) {
                            AppVariables.INSTANCE.setNewPicHeader(response.getData().getNew_head_pic());
                            AppVariables.INSTANCE.setOldPicHeader(response.getData().getOld_head_pic());
                            login();
                        } else {
                            login();
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });

    }


}
