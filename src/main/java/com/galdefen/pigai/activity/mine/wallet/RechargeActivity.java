/*
 * Recharge screen: the user picks one of four preset amounts (10, 30, 50, 100) or types a custom
 * amount, picks a pay channel, and submits. The preset buttons, the custom-amount field and the
 * channel group all write to the shared fields payAmount and payWay. recharge() reads those
 * fields, checks them, and posts them with the logged-in user id to the create-pay endpoint. On a
 * success flag it hands the returned payment string to Jpay, which runs the JPay payment and
 * reports the result with toasts. onCreate binds the views before the init steps, because all
 * three read bound fields.
 */
package com.galdefen.pigai.activity.mine.wallet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.galdefen.pigai.activity.start.RegisterDealActivity;
import com.galdefen.pigai.callback.CreatePayCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CreatePayVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 充值
 */
public class RechargeActivity extends AppCompatActivity {
    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarRecharge)
    MyTopActionBar actionBarRecharge;
    @BindView(R.id.rbRecharge100)
    RadioButton rbRecharge100;
    @BindView(R.id.rbRecharge50)
    RadioButton rbRecharge50;
    @BindView(R.id.rbRecharge30)
    RadioButton rbRecharge30;
    @BindView(R.id.rbRecharge10)
    RadioButton rbRecharge10;
    @BindView(R.id.etRechargeExtraAmount)
    EditText etRechargeExtraAmount;
    @BindView(R.id.rbRechargeWayAliPay)
    RadioButton rbRechargeWayAliPay;
    @BindView(R.id.rbRechargeWayWechat)
    RadioButton rbRechargeWayWechat;
    @BindView(R.id.rgRechargeWay)
    RadioGroup rgRechargeWay;
    @BindView(R.id.tvRechargeSubmit)
    TextView tvRechargeSubmit;
    @BindView(R.id.tvRechargeDeal)
    TextView tvRechargeDeal;
    /**
     * Channel code sent as pay_way and used by Jpay to pick the pay mode; it stays empty until a
     * channel radio is checked, and recharge() refuses to submit while it is empty.
     */
    private String payWay="";
    /**
     * Holds the four preset buttons, filled in initData; the preset listeners and the
     * custom-amount click handler walk it to check or uncheck them.
     */
    private List<RadioButton>rbList;
    //支付金额
    private float payAmount=0f;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Must run before the init steps, which all dereference bound view fields.
        ButterKnife.bind(this);
        initGui();
        initEvent();
        initData();
    }

    protected void initGui() {
        // On KitKat and later the status bar is made translucent, so content draws beneath it;
        // topView is then given the status bar height to push the content below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // The cast requires topView's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(this);
        topView.setLayoutParams(layoutParams);
        // The left button closes the screen with the given pending transition.
        actionBarRecharge.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        }, "充值", 3, null);
    }

    protected void initEvent() {
        rgRechargeWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked channel to its server code; any other id leaves payWay
                // unchanged.
                switch (checkedId){
                    case R.id.rbRechargeWayAliPay:
                        payWay="alipay";
                        break;
                    case R.id.rbRechargeWayWechat:
                        payWay="wx";
                        break;
                }
            }
        });
        tvRechargeSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recharge();
            }
        });
        // Tapping the custom-amount field clears payAmount and every preset, so only a typed value
        // can count; the unchecks fire the preset listeners with isChecked false, which do
        // nothing.
        etRechargeExtraAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAmount=0f;
                for (RadioButton radioButton :rbList){
                    radioButton.setChecked(false);
                }
            }
        });
        //充值协议
        tvRechargeDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reuses RegisterDealActivity, passing a title extra, to show the recharge
                // agreement.
                Intent intent=new Intent(RechargeActivity.this, RegisterDealActivity.class);
                intent.putExtra("title","充值协议");
                startActivity(intent);
            }
        });
    }

    protected void initData() {
        rbList=new ArrayList<>();
        rbList.add(rbRecharge10);
        rbList.add(rbRecharge30);
        rbList.add(rbRecharge50);
        rbList.add(rbRecharge100);
        // The order of rbList does not matter, because each listener picks its amount by view id.
        for (int i = 0; i <rbList.size() ; i++) {
            // Final copy so that the anonymous listener can capture this button.
            final RadioButton tempRb=rbList.get(i);
            tempRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check acts. The text field is cleared so that a typed amount cannot
                    // override the preset at submit, then payAmount is set from the id; for
                    // example, checking rbRecharge30 gives 30.
                    if (isChecked){
                        etRechargeExtraAmount.setText("");
                        switch (buttonView.getId()){
                            case R.id.rbRecharge10:
                                payAmount=10;
                                break;
                            case R.id.rbRecharge30:
                                payAmount=30;
                                break;
                            case R.id.rbRecharge50:
                                payAmount=50;
                                break;
                            case R.id.rbRecharge100:
                                payAmount=100;
                                break;
                        }
                        // Checks this button and unchecks the rest. setChecked(true) on a button
                        // that is already checked fires no change, and the unchecks report
                        // isChecked false, so the listeners do not loop.
                        for (RadioButton radioButton :rbList){
                            if (tempRb.getId()==radioButton.getId()){
                                radioButton.setChecked(true);
                            }else {
                                radioButton.setChecked(false);
                            }
                        }
                    }
                }
            });

        }
    }
    //充值
    private void recharge(){
        // A non-empty custom amount wins over any preset. For example, "12.5" gives 12.5, while
        // non-numeric text such as "abc" gives 0, which the next check rejects.
        if (!TextUtils.isEmpty(etRechargeExtraAmount.getText().toString())){
            try {
                payAmount=Float.valueOf(etRechargeExtraAmount.getText().toString());
            } catch (NumberFormatException e) {
                payAmount=0f;
            }
        }
        // Zero or negative amounts stop here with a toast, as does a missing channel below.
        if (payAmount<=0){
            ToastUtil.showShort(this,"请输入正确的金额");
            return;
        }
        if (TextUtils.isEmpty(payWay)){
            ToastUtil.showShort(this,"请选择充值方式");
            return;
        }
        // pay_amount is the float's string form, so a preset of 10 is sent as "10.0".
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id());
        map.put("pay_amount", String.valueOf(payAmount));
        map.put("pay_way", payWay);
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(ServerUrl.CREATE_PAY);
        final RequestCall call = postFormBuilder.params(map).build();
        call.execute(new CreatePayCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("INTEGER_DETAILS_LIST",e.toString());
                ToastUtil.showShort(RechargeActivity.this,"充值失败");
            }

            @Override
            public void onResponse(final CreatePayVo response, int id) {
                Log.e("INTEGER_DETAILS_LIST",response.toString());
                // Flag "1" starts payment with the nested payment string on a new thread, and flag
                // "0" shows the server's message; any other flag does nothing.
                if (response.getFlag().equals("1")){
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Jpay(payWay,response.getData().getData().getData());
                        }
                    });
                    thread.start();
                }
                if (response.getFlag().equals("0")){
                    ToastUtil.showShort(RechargeActivity.this,response.getMsg());
                }

            }

        });
    }

    /**
     * "alipay" selects ALIPAY and every other value, "wx" included, selects WXPAY; pay_info is
     * passed to JPay as is, and the listener closes the screen only on success.
     */
    private void Jpay(String payWay, String pay_info) {
        JPay.PayMode mPayMode ;
        if(payWay.equals("alipay")){
            mPayMode = JPay.PayMode.ALIPAY;
        }else{
            // 使用此方法 并传入 JPay.PayMode.WXPAY来支持 微信支付
            mPayMode = JPay.PayMode.WXPAY;
        }

              JPay.getIntance(this).toPay(mPayMode, pay_info, new JPay.JPayListener() {
            @Override
            public void onPaySuccess() {
                Toast.makeText(RechargeActivity.this,"充值成功",Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onPayError(int error_code, String message) {
                Toast.makeText(RechargeActivity.this,"充值失败" + ">" + error_code + " " + message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPayCancel() {
                Toast.makeText(RechargeActivity.this,"取消了充值",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUUPay(String s, String s1, String s2) {

            }
        });
    }
}
