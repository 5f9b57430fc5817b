/*
 * Shows whether the current user has a WeChat account bound for withdrawals, and lets them bind or
 * unbind it. Each onResume reloads the binding from the server and sets the explanation, name,
 * avatar and action label. The action button then dispatches on its own label text, so that label
 * carries the screen's state. Binding goes through ShareSDK authorization to get the WeChat user's
 * id, icon and name, which are posted to the bind endpoint. Unbinding posts only the user id and
 * resets the views locally on success.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.app.Activity;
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
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.BindAccountVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.Call;

/**
 * @describe: 微信提现账号绑定
 */

public class WithdrawBoundActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarWithdrawBound)
    MyTopActionBar actionBarWithdrawBound;
    @BindView(R.id.imgWithdrawBoundHeader)
    CircleImageView imgWithdrawBoundHeader;
    @BindView(R.id.tvWithdrawBoundExplain)
    TextView tvWithdrawBoundExplain;
    @BindView(R.id.tvWithdrawBoundName)
    TextView tvWithdrawBoundName;
    @BindView(R.id.tvWithdrawBoundAction)
    TextView tvWithdrawBoundAction;

    /**
     * Set from each successful load. It is null when the server reports success with no data,
     * which the screen treats as no account bound.
     */
    private BindAccountVo.BindAccountData bindAccountInfo;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_withdraw_bound;
    }

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topParams);

        actionBarWithdrawBound.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "绑定账号", 3, null);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        tvWithdrawBoundAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatches on the label that getBoundAccount or unbound last wrote; any other
                // text does nothing.
                switch (tvWithdrawBoundAction.getText().toString()) {
                    case "去绑定":
                        mobAuthorize();
                        break;
                    case "解除绑定":
                        unbound();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the labels match the server's binding
        // whenever the screen returns to the foreground.
        getBoundAccount();
    }

    /**
     * 授权
     */
    private void mobAuthorize() {
        final Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        // Clears any stored WeChat authorization before the listener is attached and login is
        // attempted.
        plat.removeAccount(true);
        plat.SSOSetting(false);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
                //表示授权成功得到的用户信息
                if (i == Platform.ACTION_USER_INFOR) {
                    final PlatformDb platDB = platform.getDb();//获取平台数据DB
                    String openId = platDB.getUserId();
                    Log.e("onComplete", "" + openId);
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
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });

        // If the WeChat client is not installed, a toast is shown and authorization never starts;
        // the listener set above stays registered.
        if (!plat.isClientValid()) {
            ToastUtil.showShort(rActivity, "尚未安装该客户端");
            return;
        }

        // A still-valid authorization skips login and binds with the stored platform data. If that
        // data has no user id, the method returns without doing anything.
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

        plat.showUser(null);   //执行登录，登录后在回调里面获取用户资料

    }

    /**
     * 绑定微信号
     */
    private void bound(PlatformDb platform) {
        // The open id comes from the platform DB user id. The icon and nickname are sent so
        // getBoundAccount can later show them as bind_head_pic and bind_nick_name.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("open_id", platform.getUserId());
        map.put("type", "wx");
        map.put("bind_head_pic", platform.getUserIcon());
        map.put("bind_nick_name", platform.getUserName());

        OkHttpUtils.post()
                .url(ServerUrl.BIND_ACCOUNT)
                .params(map)
                .build()
                .execute(new GetBindAccountCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("BIND_ACCOUNT", e.toString());
                    }

                    @Override
                    public void onResponse(BindAccountVo response, int i) {
                        Log.e("BIND_ACCOUNT", response.toString());
                        // On success the screen closes instead of refreshing, and on failure it
                        // stays open. In both cases the server message is toasted.
                        if (response.getFlag().equals("1")) {
                            finish();
                        }

                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 解除绑定
     */
    private void unbound() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
                .url(ServerUrl.UNBIND_ACCOUNT)
                .params(map)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("UNBIND_ACCOUNT", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int i) {
                        Log.e("UNBIND_ACCOUNT", response.toString());
                        // Resets every view to the unbound state, including clearing the name and
                        // restoring the default WeChat icon. It also drops any cached ShareSDK
                        // authorization.
                        if (response.getFlag().equals("1")) {
                            tvWithdrawBoundExplain.setText("微信账号未绑定");
                            tvWithdrawBoundAction.setText("去绑定");
                            tvWithdrawBoundName.setText("");
                            imgWithdrawBoundHeader.setImageResource(R.mipmap.ic_wechat);
                            final Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                            if (platform.isAuthValid()) {
                                platform.removeAccount(true);
                            }
                        }

                        // Only flag "0" shows the server message; a successful unbind shows no
                        // toast.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取账户绑定信息
     */
    private void getBoundAccount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
                .url(ServerUrl.GET_BIND_ACCOUNT)
                .params(map)
                .build()
                .execute(new GetBindAccountCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("GET_BIND_ACCOUNT", e.toString());
                    }

                    @Override
                    public void onResponse(BindAccountVo response, int i) {
                        Log.e("GET_BIND_ACCOUNT", response.toString());
                        //页面已关闭时不再更新界面
                        if (isDestroyed()) {
                            return;
                        }
                        if (response.getFlag().equals("1")) {
                            bindAccountInfo = response.getData();

                            // Success with null data means nothing is bound. In that case the name
                            // and avatar are left as they were.
                            if (bindAccountInfo == null) {
                                tvWithdrawBoundExplain.setText("微信账号未绑定");
                                tvWithdrawBoundAction.setText("去绑定");
                            } else {
                                tvWithdrawBoundExplain.setText("微信账号：");
                                tvWithdrawBoundName.setText(bindAccountInfo.getBind_nick_name());
                                // Glide shows the WeChat icon while the avatar loads, and
                                // dontAnimate skips the transition when it arrives.
                                Glide.with((Activity) rActivity).load(bindAccountInfo.getBind_head_pic()).placeholder(R.mipmap.ic_wechat).dontAnimate().into(imgWithdrawBoundHeader);
                                tvWithdrawBoundAction.setText("解除绑定");
                            }
                        }

                        // Flags other than "1" and "0" change nothing and show no message.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }
}
