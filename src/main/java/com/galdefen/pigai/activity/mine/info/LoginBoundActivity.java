/*
 * Shows whether the user's WeChat account is linked and lets them link or unlink it. initGui reads
 * the isBindWx, nickName and userHeader extras to pick the unbound or bound display, and the
 * action label it sets is what the click handler later switches on. Linking goes mobAuthorize,
 * then the ShareSDK login, then bound, which posts the WeChat identity with the user's phone. On
 * success the screen switches to the bound display, and updateUserInfo offers to copy the WeChat
 * name and avatar into the profile through update. Unlinking posts the user id and resets the
 * display. LoadingProgress is shown when mobAuthorize, unbound or update starts and is dismissed
 * in their error, cancel or response callbacks.
 */
package com.galdefen.pigai.activity.mine.info;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.GetBindAccountCallback;
import com.galdefen.pigai.callback.LoginCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.BindAccountVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.LoginVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.LoadingProgress;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 绑定账号
 */

public class LoginBoundActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarWithdrawBound)
    MyTopActionBar actionBarWithdrawBound;
    @BindView(R.id.imgWithdrawBoundHeader)
    CircleImageView imgWithdrawBoundHeader;
    @BindView(R.id.tvWithdrawBoundName)
    TextView tvWithdrawBoundName;
    @BindView(R.id.tvWithdrawBoundExplain)
    TextView tvWithdrawBoundExplain;
    @BindView(R.id.tvWithdrawBoundAction)
    TextView tvWithdrawBoundAction;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_withdraw_bound;
    }

    @Override
    protected void initGui() {
        // Same status-bar spacer sizing as elsewhere, but here topView's parent must be a
        // LinearLayout for the cast to hold.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(params);
        actionBarWithdrawBound.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                // The slide-back animation pair is applied right after finish, the same pair used
                // when update closes the screen.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "绑定账号", 3, null);

        // Any isBindWx value other than "0" is treated as bound. That case shows the nickName and
        // userHeader extras, with the WeChat icon as the placeholder while the avatar loads.
        if (getIntent().getStringExtra("isBindWx").equals("0")) {
            tvWithdrawBoundExplain.setText("微信账号未绑定");
            tvWithdrawBoundAction.setText("去绑定");
        } else {
            tvWithdrawBoundExplain.setText("微信账号：");
            tvWithdrawBoundName.setText(getIntent().getStringExtra("nickName"));
            Glide.with(rActivity).load(getIntent().getStringExtra("userHeader"))
                    .placeholder(R.mipmap.ic_wechat).dontAnimate().into(imgWithdrawBoundHeader);
            tvWithdrawBoundAction.setText("解除绑定");
        }
    }

    @Override
    protected void initEvent() {
        tvWithdrawBoundAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text acts as the screen's link state. bound's success sets "解除绑定" so
                // the next tap unlinks, and unbound's success sets "去绑定" so the next tap links;
                // any other text makes the tap do nothing.
                switch (tvWithdrawBoundAction.getText().toString()) {
                    case "去绑定":
                        mobAuthorize();
                        break;
                    case "解除绑定":
                        unbound();
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Drops any cached WeChat authorization each time initData runs, so a link attempt does
        // not start from an earlier ShareSDK session.
        Platform qq = ShareSDK.getPlatform(Wechat.NAME);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 授权操作
     */
    private void mobAuthorize() {
        // The indicator shown here stays up until the error or cancel callback, the missing-client
        // check, or bound's response dismisses it.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        final Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.removeAccount(true); // 清除授权信息
        plat.SSOSetting(false);//SSO授权，传false默认是客户端授权
        //设置用户信息 点击的授权按钮后回调的回调的监听
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 8：获取用户信息
                if (i == 8) {
                    final PlatformDb platDB = platform.getDb();
                    // The union id is stored globally before bound runs because bound reads it
                    // from AppVariables rather than from the PlatformDb. The follow-up is then
                    // moved onto the UI thread with runOnUiThread.
                    AppVariables.INSTANCE.setUnionid(hashMap.get("unionid").toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            bound(platDB);
                        }
                    });
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                // 取消授权操作后回调
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }
        });
        // Authorization cannot start without the WeChat client installed, so the user is told and
        // the indicator is dismissed before returning.
        if (!plat.isClientValid()) {
            ToastUtil.showShort(rActivity, "尚未安装该客户端");
            LoadingProgress.INSTANCE.loadingRemindDismiss();
            return;
        }
        // With a still-valid authorization, the login step is skipped and bound uses the stored
        // PlatformDb. In that case the union id comes from whatever was saved in AppVariables
        // earlier.
        if (plat.isAuthValid()) {
            String userId = plat.getDb().getUserId();
            if (userId != null) {
                Log.e("onComplete", "" + userId);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bound(plat.getDb());
                    }
                });
            }
            return;
        }
        plat.showUser(null);//执行登陆，登陆后回调到监听的onComplete中
    }


    /**
     * 第三方绑定操作
     */
    private void bound(final PlatformDb platDB) {
        // platDB is final because the response callback reuses it to show the linked name and
        // avatar and to pass it on to updateUserInfo.
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", AppVariables.INSTANCE.getUserInfo().getPhone());//绑定手机号
        params.put("type_id", platDB.getUserId());//第三方登录唯一标识
        params.put("type", "0");//默认传0
        params.put("bind_head_pic", platDB.getUserIcon());//用户头像
        params.put("bind_nick_name", platDB.getUserName());//用户昵称
        params.put("union_id", AppVariables.INSTANCE.getUnionid());//微信用户的union_id
        params.put("bind_type", "0");

        OkHttpUtils.post().params(params)
                .url(ServerUrl.MOB_BOUND_ACCOUNT)
                .build().execute(new GetBindAccountCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("BIND_ACCOUNT", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            @Override
            public void onResponse(BindAccountVo response, int id) {
                Log.e("BIND_ACCOUNT", response.toString());
                // On flag "1" the display switches to the bound state, mirroring initGui's bound
                // branch, and then the profile-replace prompt follows. Flag "0" shows the server
                // message. The indicator is dismissed for every response.
                if (response.getFlag().equals("1")) {
                    tvWithdrawBoundExplain.setText("微信账号：");
                    tvWithdrawBoundName.setText(platDB.getUserName());
                    Glide.with(rActivity).load(platDB.getUserIcon())
                            .placeholder(R.mipmap.ic_wechat).dontAnimate().into(imgWithdrawBoundHeader);
                    tvWithdrawBoundAction.setText("解除绑定");
                    updateUserInfo(platDB);
                }
                if (response.getFlag().equals("0"))
                    ToastUtil.showShort(rActivity, response.getMsg());

                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }
        });
    }

    /**
     * 解除第三方绑定操作
     */
    private void unbound() {
        // Unlinking needs only the user id and bind_type; the local WeChat authorization is left
        // alone until the server confirms.
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());//用户id
        params.put("bind_type", "0");//默认传0

        OkHttpUtils.post().params(params)
                .url(ServerUrl.UNBIND_MOB_LOGIN)
                .build().execute(new EmptyCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("UNBIND_ACCOUNT", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            @Override
            public void onResponse(EmptyVo response, int id) {
                Log.e("UNBIND_ACCOUNT", response.toString());
                // Success resets the name, avatar and label to the unbound state and drops the
                // local WeChat authorization, so the next link starts a fresh login.
                if (response.getFlag().equals("1")) {
                    tvWithdrawBoundExplain.setText("微信账号未绑定");
                    tvWithdrawBoundAction.setText("去绑定");
                    tvWithdrawBoundName.setText("");
                    imgWithdrawBoundHeader.setImageResource(R.mipmap.ic_wechat);
                    Platform qq = ShareSDK.getPlatform(Wechat.NAME);
                    if (qq.isAuthValid()) {
                        qq.removeAccount(true);
                    }
                }
                if (response.getFlag().equals("0"))
                    ToastUtil.showShort(rActivity, response.getMsg());

                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }
        });
    }

    /**
     * 更新自有用户信息
     */
    private void updateUserInfo(final PlatformDb platDB) {
        // Asks whether to replace the profile's avatar and name. Touching outside does not close
        // the dialog, so the user must choose; cancelling keeps the link and leaves the profile
        // unchanged.
        final AlertDialog remindDialog = new AlertDialog.Builder(LoginBoundActivity.this).create();
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.show();

        View inflate = View.inflate(LoginBoundActivity.this, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(inflate);

        TextView tvEnsure = (TextView) inflate.findViewById(R.id.tvMainRemindDialogEnsure);
        View line = inflate.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvTitle = (TextView) inflate.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvContent = (TextView) inflate.findViewById(R.id.tvMainRemindDialogContent);

        // The cancel button and its divider are made visible so both choices appear in this
        // dialog.
        tvCancel.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);

        tvCancel.setText("取消");
        tvEnsure.setText("确定");
        tvTitle.setText("提示");
        tvContent.setText("是否替换头像和昵称？");

        // This looks up the same view as tvEnsure again by id. The dialog is dismissed first, and
        // then update posts the new profile values.
        inflate.findViewById(R.id.tvMainRemindDialogEnsure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                update(platDB);
            }
        });

        inflate.findViewById(R.id.tvMainRemindDialogCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
            }
        });
    }

    /**
     * 更新用户信息
     */
    private void update(PlatformDb platDB) {
        LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        // An empty WeChat name or icon is left out of the request, so only non-empty values are
        // sent to replace the profile fields.
        if (!TextUtils.isEmpty(platDB.getUserName()))
            params.put("user_name", platDB.getUserName());
        if (!TextUtils.isEmpty(platDB.getUserIcon()))
            params.put("head_pic", platDB.getUserIcon());

        OkHttpUtils.post().params(params)
                .url(ServerUrl.UPDATE_USER_INFO)
                .build().execute(new LoginCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("USER_INFO", e.toString());
                LoadingProgress.INSTANCE.loadingRemindDismiss();
            }

            @Override
            public void onResponse(LoginVo response, int id) {
                Log.e("USER_INFO", response.toString());
                // Every response closes the screen with the slide-back animation, whatever the
                // flag. Flag "0" additionally shows the server message.
                LoadingProgress.INSTANCE.loadingRemindDismiss();
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
                if (response.getFlag().equals("0"))
                    ToastUtil.showShort(rActivity, response.getMsg());
            }
        });
    }

}
