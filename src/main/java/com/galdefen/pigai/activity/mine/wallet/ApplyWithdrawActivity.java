/*
 * Lets a teacher request a cash withdrawal from their account balance. Each time the screen
 * resumes, three independent POST requests fetch the bound payout account, the withdrawable
 * balance and the fee list. Their callbacks fill bindAccountInfo, balance and withdrawDealFee,
 * which the amount text watcher and the submit handler later read. Typing an amount shows a live
 * preview of the amount received after the fee. Tapping submit checks the amount and, on success,
 * clears the input, refreshes the balance and opens the withdrawal record screen. The three
 * requests can finish in any order, so until the fee list arrives the preview uses the field's
 * default rate of 0.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.NumberUtils;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.callback.AccountBalanceCallback;
import com.galdefen.pigai.callback.AppFeeListCallback;
import com.galdefen.pigai.callback.GetBindAccountCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.AccountBalanceVo;
import com.galdefen.pigai.entity.AppFeeListVo;
import com.galdefen.pigai.entity.BindAccountVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 申请提现（老师端）
 */
public class ApplyWithdrawActivity extends PiGaiBaseActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarApplyWithdraw)
    MyTopActionBar actionBarApplyWithdraw;
    @BindView(R.id.imgApplyWithdrawAccountHeader)
    CircleImageView imgApplyWithdrawAccountHeader;
    @BindView(R.id.tvApplyWithdrawAccountName)
    TextView tvApplyWithdrawAccountName;
    @BindView(R.id.llApplyWithdrawAccount)
    LinearLayout llApplyWithdrawAccount;
    @BindView(R.id.tvApplyWithdrawWay)
    TextView tvApplyWithdrawWay;
    @BindView(R.id.tvApplyWithdrawSubmit)
    TextView tvApplyWithdrawSubmit;
    @BindView(R.id.tvApplyWithdrawAppFee)
    TextView tvApplyWithdrawAppFee;
    @BindView(R.id.etApplyWithdrawAmount)
    EditText etApplyWithdrawAmount;


    /**
     * Bound payout account from the last successful account request. Null means no account is
     * bound, and applyWithdraw refuses to submit while it is null.
     */
    private BindAccountVo.BindAccountData bindAccountInfo;
    /**
     * Withdrawable balance parsed from the balance response. It stays 0 until that response
     * arrives, so before then any positive amount fails the balance check in applyWithdraw.
     */
    private float balance = 0.00f;   //当前账户余额
    /**
     * Fee rate as a fraction, parsed from the fee list. It stays 0 until that list arrives, so the
     * preview shows no fee before then.
     */
    private float withdrawDealFee;   // 提现手续费 0-1之间

    @Override
    protected int getContentViewById() {
        return R.layout.activity_apply_withdraw;
    }

    @Override
    protected void initGui() {

        // 顶部占位视图高度设为状态栏高度
        LinearLayout.LayoutParams topCoverLayoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topCoverLayoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topCoverLayoutParams);

        // The left button closes this screen; the other arguments are passed to MyTopActionBar as
        // they are.
        actionBarApplyWithdraw.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "申请提现", 3, null);


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

        // Submission runs only through applyWithdraw, which does all input checks before any
        // request is sent.
        tvApplyWithdrawSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                applyWithdraw();

            }
        });

        etApplyWithdrawAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input hides the fee line, so clearing the box after a successful submit
                // also hides it.
                if (TextUtils.isEmpty(s.toString())) {
                    tvApplyWithdrawAppFee.setVisibility(View.GONE);
                } else {
                    tvApplyWithdrawAppFee.setVisibility(View.VISIBLE);
                    // The preview reads the input as a whole number of yuan.
                    int amount = Integer.valueOf(s.toString());
                    // The received amount is amount minus amount times rate, formatted by
                    // NumberUtils.saveOneBitTwo1; for example, amount 100 with rate 0.02 gives 100
                    // - 2 = 98. The rate is multiplied by 100 to show it as a percentage.
                    tvApplyWithdrawAppFee.setText("实收" + NumberUtils.saveOneBitTwo1(amount - amount * withdrawDealFee)
                            + "元,手续费：" + withdrawDealFee * 100 + "% （该手续费由微信、支付宝平台收取）");
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // All three fetches rerun on every resume, so coming back from WithdrawBoundActivity after
        // binding an account shows the new account, balance and fee.
        getBoundAccount();
        getAccountBalance();
        getAppFeeList();
    }

    /**
     * 获取平台手续费
     */
    private void getAppFeeList() {
        OkHttpUtils.post().url(ServerUrl.GET_FEE_LIST)
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .build()
                .execute(new AppFeeListCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GET_FEE_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(AppFeeListVo response, int id) {
                        Log.e("GET_FEE_LIST", response.toString());
                        // Flag "0" shows the server's message; flag "1" carries the fee entries.
                        // Any other flag is ignored silently.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                        if (response.getFlag().equals("1")) {
                            // Every entry is scanned, and codes other than "21" are ignored. If
                            // several entries carry "21", the last one wins.
                            for (AppFeeListVo.AppFeeListData appFeeListDatum : response.getData()) {
                                switch (appFeeListDatum.getFee_code()) {
                                    // 提现手续费
                                    case "21":
                                        // The rate is kept as a fraction because the preview
                                        // multiplies it by 100 to display a percent.
                                        withdrawDealFee = Float.valueOf(appFeeListDatum.getFee_amount());
                                        break;
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 获取已绑定的第三方账号信息
     */
    private void getBoundAccount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());

        OkHttpUtils.post()
                .url(ServerUrl.GET_BIND_ACCOUNT)
                .params(params)
                .build()
                .execute(new GetBindAccountCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GET_BIND_ACCOUNT", e.toString());
                    }

                    @Override
                    public void onResponse(BindAccountVo response, int id) {
                        Log.e("GET_BIND_ACCOUNT", response.toString());
                        //页面已关闭时不再更新界面
                        if (isDestroyed()) {
                            return;
                        }
                        if (response.getFlag().equals("1")) {
                            // A success response with null data means no account is bound. The
                            // name label then invites binding and the avatar is hidden.
                            bindAccountInfo = response.getData();
                            if (bindAccountInfo == null) {
                                tvApplyWithdrawAccountName.setText("去绑定");
                                imgApplyWithdrawAccountHeader.setVisibility(View.GONE);
                            } else {
                                tvApplyWithdrawAccountName.setText(response.getData().getBind_nick_name());
                                imgApplyWithdrawAccountHeader.setVisibility(View.VISIBLE);
                                // The placeholder image is shown until the avatar from the bound
                                // account finishes loading.
                                Glide.with((Activity) rActivity).load(response.getData().getBind_head_pic()).placeholder(R.mipmap.ic_wechat).into(imgApplyWithdrawAccountHeader);

                                // Only type "wx" gets a method label; any other type clears the
                                // label.
                                if (bindAccountInfo.getType().equals("wx")) {
                                    tvApplyWithdrawWay.setText("微信");
                                } else {
                                    tvApplyWithdrawWay.setText("");
                                }
                            }

                            // The row's click listener is attached only after a flag "1" response.
                            // It opens WithdrawBoundActivity both to bind a first account and to
                            // change an existing one.
                            llApplyWithdrawAccount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(rActivity, WithdrawBoundActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }


    /**
     * 获取可提现余额信息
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
                    }

                    @Override
                    public void onResponse(AccountBalanceVo response, int id) {
                        Log.e("INTEGER_DETAILS_LIST", response.toString());

                        if (response.getFlag().equals("1")) {
                            // The numeric balance drives the check in applyWithdraw, while the
                            // hint shows the server's string unchanged.
                            balance = Float.valueOf(response.getData().getBalance());
                            etApplyWithdrawAmount.setHint("本次可提现的金额为：" + response.getData().getBalance());
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }

                    }
                });
    }


    /**
     * 申请提现
     */
    private void applyWithdraw() {

        // The checks run in order: bound account, non-empty input, not above balance, at least 10.
        // The first failure shows a toast and returns without sending a request.
        if (bindAccountInfo == null) {
            ToastUtil.showShort(rActivity, "尚未绑定提现方式");
            return;
        }

        // 未输入金额
        if (TextUtils.isEmpty(etApplyWithdrawAmount.getText().toString())) {
            ToastUtil.showShort(rActivity, "请输入提现金额");
            return;
        }

        // 输入金额过大
        if (balance < Float.valueOf(etApplyWithdrawAmount.getText().toString())) {
            ToastUtil.showShort(rActivity, "输入金额超过了可提现金额");
            return;
        }

        // 最小提现金额为10元
        if (Float.valueOf(etApplyWithdrawAmount.getText().toString()) < 10) {
            ToastUtil.showShort(rActivity, "提现金额至少为10元");
            return;
        }


        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        // The amount is sent as the exact text typed, not as a parsed or rounded number.
        params.put("cash_amount", etApplyWithdrawAmount.getText().toString());

        OkHttpUtils.post()
                .url(ServerUrl.APPLY_WITHDRAW)
                .params(params)
                .build()
                .execute(new AccountBalanceCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("APPLY_WITHDRAW", e.toString());
                        // A network failure here shows a toast as well as logging, unlike the
                        // three fetch methods, which only log.
                        ToastUtil.showShort(rActivity, "提现申请失败，请稍后重试");
                    }

                    @Override
                    public void onResponse(AccountBalanceVo response, int id) {
                        Log.e("APPLY_WITHDRAW", response.toString());
                        if (response.getFlag().equals("1")) {
                            //提交成功则清空输入框
                            etApplyWithdrawAmount.setText("");
                            // Reloading the balance makes the hint and the balance check match the
                            // server's new balance if the user returns to this screen.
                            getAccountBalance();

                            Intent intent = new Intent(rActivity, WithdrawRecordActivity.class);
                            startActivity(intent);
                        }
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }


}
