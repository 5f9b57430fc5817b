/*
 * Shows an order's fee and number taken from the launching intent, lets the user pick a payment
 * channel, and submits the payment. The radio-button listeners record the choice in payWay, and
 * pay() reads it. The balance branch first posts the typed password to the check endpoint and only
 * pays from balance when the reply flag is "1". The other channels post to the confirm endpoint
 * and hand the returned payload to JPay, whose outcome opens PayResultActivity. The "composFee"
 * and "orderNo" extras are re-read from the intent at each step, so every request and follow-up
 * page sees the same values.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jpay.JPay;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.mine.order.MyOrderInfoActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.mine.wallet.SetPayPwdActivity;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.EnsurePayCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CreatePayVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.entity.EnsurePayVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;

import okhttp3.Call;

public class PayOrderActivity extends AppCompatActivity {
    @BindView(R.id.tvPayOrderPrice)
    TextView tvPayOrderPrice;
    @BindView(R.id.tvPayOrderNo)
    TextView tvPayOrderNo;
    @BindView(R.id.etPayOrderPwd)
    EditText etPayOrderPwd;
    @BindView(R.id.tvPayOrderRightNow)
    TextView tvPayOrderRightNow;
    @BindView(R.id.tvPayOrderDetails)
    TextView tvPayOrderDetails;
    @BindView(R.id.actionBarPayOrder)
    MyTopActionBar actionBarPayOrder;
    @BindView(R.id.rbPayOrderWayWechat)
    RadioButton rbPayOrderWayWechat;
    @BindView(R.id.rbPayOrderWayAlipay)
    RadioButton rbPayOrderWayAlipay;
    @BindView(R.id.rbPayOrderWayBalance)
    RadioButton rbPayOrderWayBalance;
    @BindView(R.id.rgPayOrderWay)
    RadioGroup rgPayOrderWay;
    @BindView(R.id.llPayOrderInputPayPwdArea)
    LinearLayout llPayOrderInputPayPwdArea;
    @BindView(R.id.topView)
    View topView;

    /**
     * Empty means no channel is chosen, and pay() stops with a toast in that case. The radio
     * listeners set it to "wx", "alipay" or "balance", and both buttons of remindDialog clear it
     * back to empty.
     */
    private String payWay = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout. It must also precede initGui and initEvent, which both touch the bound fields.
        ButterKnife.bind(this);
        initGui();
        initEvent();
        initData();
    }

    protected void initGui() {
        // The translucent status bar lets content draw under the status bar. topView is then sized
        // to the status-bar height so the action bar starts below it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        LinearLayout.LayoutParams topViewLP = (LinearLayout.LayoutParams) topView.getLayoutParams();
        topViewLP.height = ScreenUtil.getStatusHeight(this);
        topView.setLayoutParams(topViewLP);
        // The left button closes the page and plays a slide-out animation in place of the default
        // transition.
        actionBarPayOrder.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "下单成功", 3, null);
        tvPayOrderPrice.setText("¥" + getIntent().getStringExtra("composFee"));
        tvPayOrderNo.setText(getIntent().getStringExtra("orderNo"));
    }

    protected void initEvent() {
        //支付方式选择
        rbPayOrderWayWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking one button in the group unchecks the previous one, which also fires
                // with isChecked false. Only the newly checked button acts.
                if (isChecked) {
                    // The password area belongs to balance payment only, so choosing this channel
                    // hides it.
                    llPayOrderInputPayPwdArea.setVisibility(View.GONE);
                    payWay = "wx";//微信
                }
            }
        });
        rbPayOrderWayAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llPayOrderInputPayPwdArea.setVisibility(View.GONE);
                    payWay = "alipay";//支付宝
                }
            }
        });
        rbPayOrderWayBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //余额支付
                    payWay = "balance";
                    if (AppVariables.INSTANCE.isSetPayPwd()) {
                        //已设置支付密码
                        llPayOrderInputPayPwdArea.setVisibility(View.VISIBLE);
                    } else {
                        remindDialog();
                    }
                }
            }
        });
        //立即支付
        tvPayOrderRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        //订单详情
        tvPayOrderDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the order detail for the same order number this page was started with.
                Intent intent = new Intent(PayOrderActivity.this, MyOrderInfoActivity.class);
                intent.putExtra("orderNo", getIntent().getStringExtra("orderNo"));
                startActivity(intent);
            }
        });
    }

    /**
     * Rejects an empty choice, then branches. The balance branch chains two requests (check the
     * password, then pay in the callback), so balance is charged only after the server accepts the
     * password. Every other channel goes straight to gotoPay.
     */
    private void pay() {
        if (TextUtils.isEmpty(payWay)) {
            ToastUtil.showShort(PayOrderActivity.this, "请选择支付方式");
            return;
        }
        payWay.equals("wx");
        if (payWay == "balance") {
            //余额支付
            //首先校验支付密码
            HashMap<String, String> param = new HashMap<>();
            param.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
            // The field text is sent as typed, with no local check, so an empty field is posted as
            // an empty string and the server decides.
            param.put("pay_password", etPayOrderPwd.getText().toString());
            PostFormBuilder post = OkHttpUtils.post();
            post.url(ServerUrl.CHECK_PAY_PWD)
                    .params(param)
                    .build()
                    .execute(new EmptyCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e("CHECK_PAY_PWD", e.toString());
                            // A network failure only shows a toast and keeps the selection, so the
                            // user can tap pay again.
                            ToastUtil.showShort(PayOrderActivity.this, "网络异常，请重试");
                        }

                        @Override
                        public void onResponse(EmptyVo response, int id) {
                            Log.e("CHECK_PAY_PWD", response.toString());
                            // Flag "1" means the password matched. Any other flag opens the
                            // wrong-password dialog instead of paying.
                            if (response.getFlag().equals("1")) {
                                //密码正确,进行余额支付
                                balancePay();
                            } else {
                                //密码错误
                                pwdErrorRemindDialog();
                            }
                        }
                    });
        } else {
            //微信、支付宝支付
            gotoPay();
        }
    }

    /**
     * Posts the fee, order number and chosen channel. It passes the inner payload of the reply
     * (response.getData().getData()) to Jpay. A failed request is only logged, so the page stays
     * as it was with no message.
     */
    private void gotoPay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("compos_fee", getIntent().getStringExtra("composFee"));
        params.put("order_no", getIntent().getStringExtra("orderNo"));
        params.put("channel", payWay);
        PostFormBuilder post = OkHttpUtils.post();
        post.url(ServerUrl.PAY_CONFIRM)
                .params(params)
                .build()
                .execute(new EnsurePayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("PAY_CONFIRM", e.toString());
                    }

                    @Override
                    public void onResponse(CreatePayVo response, int id) {
                        Log.e("PAY_CONFIRM", response.toString());
                        Jpay(payWay, response.getData().getData());
                    }
                });
    }

    private void Jpay(String payWay, EnsurePayVo response) {
        // The result intent is built before paying so it already carries the order number and fee,
        // which PayResultActivity needs for its detail and retry buttons. Each outcome adds only
        // resultMsg.
        Intent intent = new Intent(PayOrderActivity.this, PayResultActivity.class);
        intent.putExtra("orderNo", getIntent().getStringExtra("orderNo"));
        intent.putExtra("composFee", getIntent().getStringExtra("composFee"));
        JPay.PayMode payMode;
        // Only "alipay" picks the ALIPAY mode. Every other value, such as "wx", falls through to
        // WXPAY.
        if (payWay.equals("alipay")) {
            payMode = JPay.PayMode.ALIPAY;
        } else {
            payMode = JPay.PayMode.WXPAY;
        }
        JPay.getIntance(PayOrderActivity.this).toPay(payMode, response.getData(), new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                Toast.makeText(PayOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                // This exact text is what PayResultActivity compares against to choose its success
                // layout, so the two strings must stay identical.
                intent.putExtra("resultMsg", "支付成功");
                startActivity(intent);
                // Finishing here means pressing back on the result page does not return to this
                // payment form.
                finish();
            }

            @Override
            public void onPayError(int error_code, String message) {
                // This text must match the failure case in PayResultActivity, which offers a retry
                // that reopens this page.
                intent.putExtra("resultMsg", "支付失败");
                startActivity(intent);
                finish();
                Toast.makeText(PayOrderActivity.this, "支付失败>" + error_code + " " + message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayCancel() {
                // A cancel only shows a toast and keeps this page open with the channel still
                // selected, so the user can pay again.
                Toast.makeText(PayOrderActivity.this, "取消了支付", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUUPay(String mchId, String spId, String tn) {
            }
        });
    }

    /**
     * Posts the fee, order number and user id. A flag other than "1" shows a toast and keeps the
     * page. Flag "1" closes this page and opens the order list with pager "0".
     */
    private void balancePay() {
        HashMap<String, String> params = new HashMap<>();
        params.put("compos_fee", getIntent().getStringExtra("composFee"));
        params.put("order_no", getIntent().getStringExtra("orderNo"));
        params.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        PostFormBuilder post = OkHttpUtils.post();
        post.url(ServerUrl.PAY_BALANCE)
                .params(params)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("PAY_BALANCE", e.toString());
                        // A network error leaves the outcome unknown, so the message points the
                        // user to the order status.
                        ToastUtil.showShort(PayOrderActivity.this, "网络异常，请稍后查看订单状态");
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("PAY_BALANCE", response.toString());
                        if (!"1".equals(response.getFlag())) {
                            ToastUtil.showShort(PayOrderActivity.this, "支付失败");
                            return;
                        }
                        finish();
                        //进入订单列表页面
                        Intent intent = new Intent(PayOrderActivity.this, MyOrderListActivity.class);
                        intent.putExtra("pager", "0");
                        startActivity(intent);
                    }
                });

    }

    //设置支付密码提醒对话框
    private void remindDialog() {
        // show() runs before setContentView on the window because the dialog builds its own
        // content when first shown, which would replace a view set earlier.
        final AlertDialog remindDialog = new AlertDialog.Builder(this).create();
        // Touches outside the dialog do not close it, so the user has to press one of the two
        // buttons.
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.show();
        View dialogView = View.inflate(this, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(dialogView);
        TextView tvMainRemindDialogEnsure = (TextView) dialogView.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = dialogView.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindDialogCancel = (TextView) dialogView.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindDialogTitle = (TextView) dialogView.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) dialogView.findViewById(R.id.tvMainRemindDialogContent);
        // The shared dialog layout is reused here with the divider and second button made visible
        // and all texts replaced.
        tvMainRemindDialogLine.setVisibility(View.VISIBLE);
        tvMainRemindDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindDialogCancel.setText("取消");
        tvMainRemindDialogEnsure.setText("设置");
        tvMainRemindDialogTitle.setText("提示");
        tvMainRemindDialogContent.setText("尚未设置支付密码，请前往设置");
        tvMainRemindDialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                // clearCheck unchecks the balance button, but the listeners ignore unchecked
                // events. payWay is therefore cleared by hand so pay() cannot proceed with
                // balance.
                rgPayOrderWay.clearCheck();
                payWay = "";
                startActivity(new Intent(PayOrderActivity.this, SetPayPwdActivity.class));
            }
        });
        tvMainRemindDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                rgPayOrderWay.clearCheck();
                payWay = "";
            }
        });
    }

    //支付密码错误提醒
    private void pwdErrorRemindDialog() {
        final AlertDialog remindDialog = new AlertDialog.Builder(this).create();
        remindDialog.setCanceledOnTouchOutside(false);
        remindDialog.show();
        View dialogView = View.inflate(this, R.layout.layout_main_remind_dialog, null);
        remindDialog.getWindow().setContentView(dialogView);
        TextView tvMainRemindDialogEnsure = (TextView) dialogView.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = dialogView.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindDialogCancel = (TextView) dialogView.findViewById(R.id.tvMainRemindDialogCancel);
        TextView tvMainRemindDialogTitle = (TextView) dialogView.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = (TextView) dialogView.findViewById(R.id.tvMainRemindDialogContent);
        // Unlike remindDialog, this dialog hides the title and shows only the message line.
        tvMainRemindDialogTitle.setVisibility(View.GONE);
        tvMainRemindDialogLine.setVisibility(View.VISIBLE);
        tvMainRemindDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindDialogCancel.setText("忘记密码");
        tvMainRemindDialogEnsure.setText("重新输入");
        tvMainRemindDialogContent.setText("支付密码不正确");
        // "Re-enter" clears the password field and keeps balance selected, so the user can type
        // again and tap pay.
        tvMainRemindDialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                etPayOrderPwd.setText("");
            }
        });
        // "Forgot password" opens the set-password page and leaves this page and its selection as
        // they are.
        tvMainRemindDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remindDialog.dismiss();
                Intent intent = new Intent(PayOrderActivity.this, SetPayPwdActivity.class);
                startActivity(intent);
            }
        });
    }

    protected void initData() {
    }
}
