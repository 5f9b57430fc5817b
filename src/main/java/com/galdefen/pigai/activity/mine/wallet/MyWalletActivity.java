/*
 * Shows the wallet screen, where the two action entries change with the user's role. Teachers see
 * withdraw and withdrawal record, while everyone else sees recharge and payment password. initGui
 * sets the labels once, and the click handlers in initEvent choose a destination by reading those
 * same labels back, so the label strings and the compared strings must stay identical. The balance
 * is fetched again from the server on every resume and shown as the raw string it returns.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.AccountBalanceCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AccountBalanceVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 我的钱包
 */
public class MyWalletActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarMyWallet)
    MyTopActionBar actionBarMyWallet;
    @BindView(R.id.tvMyWalletRecharge)
    TextView tvMyWalletRecharge;
    @BindView(R.id.tvMyWalletBalance)
    TextView tvMyWalletBalance;
    @BindView(R.id.tvMyWalletRechargePwd)
    TextView tvMyWalletRechargePwd;
    @BindView(R.id.llMyWalletRechargePwd)
    LinearLayout llMyWalletRechargePwd;
    @BindView(R.id.llMyWalletAccountDetails)
    LinearLayout llMyWalletAccountDetails;


    @Override
    protected int getContentViewById() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initGui() {

        // 顶部占位视图高度设为状态栏高度
        LinearLayout.LayoutParams topCoverLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topCoverLayoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topCoverLayoutParams);

        actionBarMyWallet.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                // Closing plays a custom left-to-right slide instead of the default exit
                // animation.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "我的钱包", 3, null);


        // The role is read once when the screen is built. It decides the labels, and the labels in
        // turn decide which screen each tap opens.
        if (AppVariables.INSTANCE.isTeacher()) {
            tvMyWalletRechargePwd.setText("提现记录");
            tvMyWalletRecharge.setText("申请提现");
        } else {
            tvMyWalletRechargePwd.setText("支付密码");
            tvMyWalletRecharge.setText("充值");
        }


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

        tvMyWalletRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing compares the label text exactly. A label that matches neither string
                // makes the tap do nothing.
                if (tvMyWalletRecharge.getText().toString().equals("充值")) {
                    // 充值页面
                    startActivity(new Intent(rActivity, RechargeActivity.class));
                } else if (tvMyWalletRecharge.getText().toString().equals("申请提现")) {
                    // 提现页面
                    startActivity(new Intent(rActivity, ApplyWithdrawActivity.class));
                }
            }
        });


        llMyWalletRechargePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the same label-based routing as the button above. The teacher label
                // opens the record list; the other label opens payment password setup.
                if (tvMyWalletRechargePwd.getText().toString().equals("支付密码")) {
                    // 设置支付密码
                    startActivity(new Intent(rActivity, SetPayPwdActivity.class));
                } else if (tvMyWalletRechargePwd.getText().toString().equals("提现记录")) {
                    // 提现记录
                    startActivity(new Intent(rActivity, WithdrawRecordActivity.class));
                }

            }
        });


        llMyWalletAccountDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Account details open the same way for both roles.
                startActivity(new Intent(rActivity, AccountDetailsListActivity.class));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched on resume so that returning from a recharge or withdrawal screen
        // shows the server's current value.
        getAccountBalance();
    }


    /**
     * 获取账户余额信息
     */
    private void getAccountBalance() {

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
                .url(ServerUrl.ACCOUNT_BALANCE)
                .params(params)
                .build()
                .execute(new AccountBalanceCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("INTEGER_DETAILS_LIST", e.toString());
                        // A failure here shows a toast as well as logging.
                        ToastUtil.showShort(rActivity, "获取余额失败");
                    }

                    @Override
                    public void onResponse(AccountBalanceVo response, int id) {
                        Log.e("INTEGER_DETAILS_LIST", response.toString());

                        if (response.getFlag().equals("1")) {
                            // The balance string is displayed exactly as the server sent it, with
                            // no formatting.
                            tvMyWalletBalance.setText(response.getData().getBalance());
                        }
                        if (response.getFlag().equals("0")) {
                            // Flag "0" shows the server's message and leaves the previous balance
                            // text in place.
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }
}
