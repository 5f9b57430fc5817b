/*
 * Shows the outcome of a payment from the "resultMsg" extra, using the exact texts
 * PayOrderActivity sends, and offers two follow-up buttons. The second button's label is set from
 * the result, and its click handler switches on that label, so the label texts and the switch
 * cases must match. Retry reopens PayOrderActivity with the same fee and order number and closes
 * this page. The detail button opens the order and also closes this page.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderInfoActivity;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;

public class PayResultActivity extends PiGaiBaseActivity {
    @BindView(R.id.imgPayResult)
    ImageView imgPayResult;
    @BindView(R.id.tvPayResult)
    TextView tvPayResult;
    @BindView(R.id.tvPayResultChoose1)
    TextView tvPayResultChoose1;
    @BindView(R.id.tvPayResultChoose2)
    TextView tvPayResultChoose2;
    @BindView(R.id.actionBarPayResult)
    MyTopActionBar actionBarPayResult;
    @BindView(R.id.topView)
    View topView;

    private String resultCode = "";
    private String resultMsg = "";

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams topViewLP = (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Sizes the spacer to the status-bar height so the content below starts beneath the status
        // bar.
        topViewLP.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(topViewLP);
        resultCode = getIntent().getStringExtra("resultCode");
        resultMsg = getIntent().getStringExtra("resultMsg");
        // The left-click handler is empty, so the action bar's left button does not leave this
        // page. The bar title is resultMsg itself.
        actionBarPayResult.setMyActionBar(3, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
            }
        }, resultMsg, 3, null);
        // Only the two exact texts PayOrderActivity sends change the view. Any other text keeps
        // the layout's defaults, and then neither switch case below matches a click.
        if (resultMsg.equals("支付成功")) {
            imgPayResult.setImageResource(R.mipmap.ic_pay_success);
            tvPayResult.setText("支付成功");
            tvPayResultChoose1.setText("订单详情");
            tvPayResultChoose2.setText("返回个人中心");
        } else if (resultMsg.equals("支付失败")) {
            imgPayResult.setImageResource(R.mipmap.ic_pay_faild);
            tvPayResult.setText("支付失败，请重新支付");
            tvPayResultChoose1.setText("订单详情");
            tvPayResultChoose2.setText("重新支付");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        tvPayResultChoose2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by the label set in initGui: "返回个人中心" after success and
                // "重新支付" after failure.
                switch (tvPayResultChoose2.getText().toString()) {
                    case "返回个人中心":
                        finish();
                        // The shared flag is set before MainActivity starts, after this page has
                        // been finished.
                        AppVariables.INSTANCE.setOnPerson(true);
                        startActivity(new Intent(rActivity, MainActivity.class));
                        break;
                    case "重新支付":
                        gotoPay();
                        break;
                }
            }
        });
        tvPayResultChoose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(rActivity, MyOrderInfoActivity.class);
                intent.putExtra("orderNo", getIntent().getStringExtra("orderNo"));
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Passes fee and order number under the same keys PayOrderActivity reads from its intent. It
     * then finishes so the result page does not stay on the back stack.
     */
    private void gotoPay() {
        Bundle data = new Bundle();
        data.putString("composFee",getIntent().getStringExtra("composFee"));
        data.putString("orderNo",getIntent().getStringExtra("orderNo"));
        Intent intent = new Intent(this,PayOrderActivity.class);
        intent.putExtras(data);
        startActivity(intent);
        finish();
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_pay_result;
    }
}
