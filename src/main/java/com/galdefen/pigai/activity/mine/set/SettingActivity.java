/*
 * The settings screen sizes a status-bar spacer, shows the cache size and app version, and wires
 * its rows to password change, cache clearing, account switch, exit, the push toggle and the
 * update check. The push toggle posts to the server, and on failure it flips the checkbox back
 * while revertingPush is set, so the listener does not post again. The update check posts the
 * installed version. A reply with flag "1" and data is stored in AppVariables and opens the update
 * dialog. That dialog's confirm button downloads the package to external storage, checks its
 * package name and signatures against the running app, and only then starts the installer.
 */
package com.galdefen.pigai.activity.mine.set;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.CommonUtil;
import com.galdefen.basic.utils.SPUtil;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.callback.AppUpdateCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AppUpdateVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.utils.CleanMessageUtil;
import com.galdefen.pigai.utils.ExitUtil;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;

public class SettingActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarSetting)
    MyTopActionBar actionBarSetting;
    @BindView(R.id.llSettingUpdateLoginPwd)
    LinearLayout llSettingUpdateLoginPwd;
    @BindView(R.id.llSettingClearCacheSize)
    LinearLayout llSettingClearCacheSize;
    @BindView(R.id.tvSettingClearCacheSize)
    TextView tvSettingClearCacheSize;
    @BindView(R.id.tvSettingChangeAccount)
    TextView tvSettingChangeAccount;
    @BindView(R.id.tvSettingExit)
    TextView tvSettingExit;
    @BindView(R.id.tvSettingCheckUpdateVersion)
    TextView tvSettingCheckUpdateVersion;
    @BindView(R.id.switchSettingPush)
    CheckBox switchSettingPush;
    @BindView(R.id.llSettingCheckUpdate)
    LinearLayout llSettingCheckUpdate;

    /**
     * True only while onError is resetting the push checkbox, so onCheckedChanged ignores that
     * change made by code instead of sending another request. It is false at all other times.
     */
    private boolean revertingPush;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initGui() {
        // Resizes the spacer to the status bar height so the action bar sits below it. The cast
        // requires topView's parent to be a LinearLayout, or a ClassCastException is thrown.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        // The left button closes the screen. overridePendingTransition follows finish so the slide
        // animation replaces the default exit animation.
        actionBarSetting.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "设置", 3, null);
        // Restores the push switch from the shared AppVariables flag. The ternary just passes
        // isPush() through.
        switchSettingPush.setChecked(AppVariables.INSTANCE.isPush() ? true : false);
    }

    @Override
    protected void initEvent() {
        llSettingUpdateLoginPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(rActivity, UpdateLoginPwdActivity.class));
            }
        });
        llSettingClearCacheSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the caches, then sets the label to "0K" directly instead of measuring
                // again with getTotalCacheSize.
                CleanMessageUtil.clearAllCache(rActivity);
                tvSettingClearCacheSize.setText("0K");
            }
        });
        tvSettingChangeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transAccount();
            }
        });
        tvSettingExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        switchSettingPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Returns without a request when the change came from onError rolling the switch
                // back.
                if (revertingPush) {
                    return;
                }
                // Checked maps to is_push "1" and unchecked to "0". On success these same strings
                // are stored on the cached user info.
                if (isChecked) {
                    setPush("1");
                } else {
                    setPush("0");
                }
            }
        });
        llSettingCheckUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAppUpdateInfo();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            // getTotalCacheSize can throw. On failure the label keeps its layout text, and the
            // version line below is still set.
            String totalCacheSize = CleanMessageUtil.getTotalCacheSize(this);
            tvSettingClearCacheSize.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The version is shown as "v " plus getAPKVersion, so a return value of "1.2.0" displays
        // as "v 1.2.0".
        tvSettingCheckUpdateVersion.setText("v " + CommonUtil.getAPKVersion(rActivity));
    }

    /**
     * Posts user_id and is_push to APP_PUSH_SET. On failure the switch is set to the opposite of
     * the requested value, so a failed "1" sets it back to unchecked, which restores what the user
     * saw before tapping.
     */
    private void setPush(final String isPush) {
        OkHttpUtils
                .post()
                .url(ServerUrl.APP_PUSH_SET)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("is_push", isPush)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("APP_PUSH_SET", e.toString());
                        ToastUtil.showShort(rActivity, "设置失败");
                        // Guard on, then setChecked, then guard off. setChecked calls
                        // onCheckedChanged synchronously when the state changes, and that call
                        // returns early while the flag is true.
                        revertingPush = true;
                        switchSettingPush.setChecked(!"1".equals(isPush));
                        revertingPush = false;
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("APP_PUSH_SET", response.toString());
                        ToastUtil.showShort(rActivity, response.getMsg());
                        // onResponse does not check the response flag, so the value is copied into
                        // the in-memory user info whenever the call completes, and the server
                        // message is always toasted.
                        AppVariables.INSTANCE.getUserInfo().setIs_push(isPush);
                    }
                });
    }

    /**
     * Sends the installed version to CHECK_APP_UPDATE. Flag "1" with data caches the data and
     * opens remindUpdate. Flag "1" without data clears the cache and toasts the message. Flag "0"
     * toasts the message. Any other flag shows nothing, and network errors are only logged.
     */
    private void getAppUpdateInfo() {
        OkHttpUtils
                .post()
                .url(ServerUrl.CHECK_APP_UPDATE)
                .addParams("version", CommonUtil.getAPKVersion(rActivity))
                .build()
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
                                // The data must be stored before remindUpdate runs, because it
                                // reads the update text and download path back from AppVariables.
                                AppVariables.INSTANCE.setAppUpdateData(response.getData());
                                remindUpdate();
                            } else {
                                // Clearing the cached data here keeps an older update record from
                                // remaining after the server reports none.
                                AppVariables.INSTANCE.setAppUpdateData(null);
                                ToastUtil.showShort(rActivity, response.getMsg());
                            }
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks for confirmation using the shared remind layout. Confirm dismisses the dialog, runs
     * ExitUtil.exit, finishes MainActivity through its static INSTANCE and then this screen.
     * Cancel or a tap outside only dismisses.
     */
    private void exit() {
        final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        remindDialog.setCanceledOnTouchOutside(true);
        // show() runs before the window's setContentView, so the custom layout replaces the
        // content AlertDialog installs when it is first shown; set before, it would be
        // overwritten.
        remindDialog.show();
        View remindDialogView = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(remindDialogView);
        TextView tvMainRemindDialogEnsure = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = remindDialogView.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindDialogCancel = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindDialogTitle = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogContent);
        tvMainRemindDialogTitle.setText("提示");
        tvMainRemindDialogContent.setText("是否确定退出?");
        tvMainRemindDialogEnsure.setText("确认");
        tvMainRemindDialogCancel.setText("取消");
        // Cancel, divider and confirm are all made visible, so the dialog offers both choices
        // whatever the layout's defaults are.
        tvMainRemindDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindDialogEnsure.setVisibility(View.VISIBLE);
        tvMainRemindDialogLine.setVisibility(View.VISIBLE);
        tvMainRemindDialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                ExitUtil.exit(rActivity);
                MainActivity.INSTANCE.finish();
                finish();
            }
        });
        tvMainRemindDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
    }

    /**
     * Uses the same dialog pattern as exit, but confirm only finishes this screen and opens
     * LoginActivity. It neither calls ExitUtil nor finishes MainActivity.
     */
    private void transAccount() {
        final AlertDialog remindDialog = new AlertDialog.Builder(rActivity).create();
        remindDialog.setCanceledOnTouchOutside(true);
        remindDialog.show();
        View remindDialogView = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(remindDialogView);
        TextView tvMainRemindDialogEnsure = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = remindDialogView.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindDialogCancel = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindDialogTitle = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogContent);
        tvMainRemindDialogTitle.setText("提示");
        tvMainRemindDialogContent.setText("是否切换账号?");
        tvMainRemindDialogEnsure.setText("确认");
        tvMainRemindDialogCancel.setText("取消");
        tvMainRemindDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindDialogEnsure.setVisibility(View.VISIBLE);
        tvMainRemindDialogLine.setVisibility(View.VISIBLE);
        tvMainRemindDialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                finish();
                startActivity(new Intent(rActivity, LoginActivity.class));
            }
        });
        tvMainRemindDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
    }

    /**
     * Update prompt built from the cached update data. Unlike the other dialogs, a tap outside
     * does not dismiss it. Each time it is shown it removes the "updateTime" preference.
     */
    private void remindUpdate() {
        final AlertDialog remindDialog = new AlertDialog.Builder(this).create();
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.show();
        View remindDialogView = View.inflate(this, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(remindDialogView);
        TextView tvMainRemindDialogEnsure = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = remindDialogView.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindDialogCancel = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindDialogTitle = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) remindDialogView.findViewById(R.id.tvMainRemindDialogContent);
        SPUtil.remove(rActivity, "updateTime");
        tvMainRemindDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindDialogLine.setVisibility(View.VISIBLE);
        tvMainRemindDialogCancel.setText("取消");
        tvMainRemindDialogEnsure.setText("去更新");
        tvMainRemindDialogTitle.setText("新版本更新");
        // The content is the server's update_info, read from the data cached by getAppUpdateInfo
        // just before this call.
        tvMainRemindDialogContent.setText(AppVariables.INSTANCE.getAppUpdateData().getUpdate_info());
        // Looks the view up again instead of using tvMainRemindDialogEnsure; both refer to the
        // same view.
        remindDialogView.findViewById(R.id.tvMainRemindDialogEnsure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getImgUrl turns the cached version_path into the download URL, and the download
                // starts before the prompt is dismissed.
                appVersionUpdate(AppVariables.INSTANCE.getImgUrl(AppVariables.INSTANCE.getAppUpdateData().getVersion_path()));
                remindDialog.dismiss();
            }
        });
        remindDialogView.findViewById(R.id.tvMainRemindDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
    }

    // 下载更新
    private void appVersionUpdate(String strPathUrl) {
        // A GET request whose FileCallBack writes the body to the external storage root under
        // fileName and passes the saved File to onResponse.
        RequestCall client = OkHttpUtils.get().url(strPathUrl).build();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("下载进度");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The file name is the URL's last path segment, so ".../apk/app-v2.apk" gives
        // "app-v2.apk". A URL with no "/" keeps the whole string.
        final String fileName = strPathUrl.substring(strPathUrl.lastIndexOf("/") + 1);
        progressDialog.show();
        client.execute(new FileCallBack(Environment.getExternalStorageDirectory()
                .getAbsolutePath(), fileName) {

            @Override
            public void inProgress(float progress, long total, int id) {
                // progress is a fraction from 0 to 1. For example 0.457 becomes 45 after
                // truncation, so 100 is reached only when the fraction reaches 1.0.
                final int cpProgress = (int) (progress * 100);
                Log.e("inProgress", cpProgress + "");
                progressDialog.setProgress(cpProgress);
                rActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage(cpProgress + "% 下载中...");
                        // The dialog closes at 100%. onError also dismisses it, so it does not
                        // stay open after a failed download.
                        if (cpProgress == 100) {
                            progressDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                ToastUtil.showShort(rActivity, "下载失败");
            }

            @Override
            public void onResponse(File response, int id) {
                // Unless the package name and signing certificates match the running app, the
                // downloaded file is deleted and no installer is opened.
                if (!isSignedLikeThisApp(response)) {
                    response.delete();
                    ToastUtil.showShort(rActivity, "安装包校验失败");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(response.getPath())), "application/vnd.android.package-archive");
                startActivity(intent);
            }
        });
    }

    /**
     * Returns true only when the archive parses, carries at least one signature, declares this
     * app's package name, and has signatures equal to the installed ones. A parse failure or an
     * unknown installed package returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares each Signature with equals, which compares their bytes. Count
            // and order must both match, so an extra or reordered certificate fails the check.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
