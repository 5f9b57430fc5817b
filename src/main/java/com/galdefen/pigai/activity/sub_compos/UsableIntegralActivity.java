/*
 * Lets the user enter how many points to spend against a payment and returns that amount to the
 * screen that started it. The caller passes "usable" (point balance), "integerRule" (yuan per
 * point) and "payPrice" as float extras. initGui reads these, shows the balance as a hint and the
 * value of 10 points, and wires the right action-bar button to check the entry. A valid amount
 * goes back as "usedInteger" with RESULT_OK. An invalid one shows a toast and keeps the screen
 * open.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.widget.MyTopActionBar;

/**
 * 设置积分抵扣
 */
public class UsableIntegralActivity extends PiGaiBaseActivity {
    @BindView(R.id.tvUseIntegerRule)
    TextView tvUseIntegerRule; // 积分规则
    @BindView(R.id.topView)
    View topView; // 状态栏
    @BindView(R.id.actionBarUsableIntegral)
    MyTopActionBar actionBarUsableIntegral; // 自定义顶部ActionBar
    @BindView(R.id.etInputUseInteger)
    EditText etInputUseInteger; // 输入要使用的积分
    private float usable = 0; // 当前可用积分
    /**
     * Holds the yuan value of 10 points as text with two decimals, filled in by initGui.
     */
    private String result = "0";

    @Override
    protected int getContentViewById() {
        return R.layout.activity_usable_integral;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initGui() {
        LinearLayout.LayoutParams statusParams =
                (LinearLayout.LayoutParams) topView.getLayoutParams();
        // Sizes the spacer view to the status bar height so the action bar sits below it.
        statusParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(statusParams);
        actionBarUsableIntegral.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "设置积分抵扣", 1, new MyTopActionBar.OnActionBarRightClickListener() {
            @Override
            public void onRightClick() {
                // 输入为空或不是数字时提示
                try {
                    // Parsing first rejects empty or non-numeric text before the Float.valueOf
                    // calls below, which would otherwise throw.
                    Float.parseFloat(etInputUseInteger.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.showShort(rActivity, "请输入正确的数字");
                    return;
                }
                // Two checks run in order. First the amount must not exceed the balance. Then
                // amount × integerRule must not exceed payPrice. For example, with usable 200,
                // rule 0.1 and price 9.5, an entry of 100 passes the first check but gives 10.0 >
                // 9.5, so it is refused.
                if (Float.valueOf(etInputUseInteger.getText().toString()) > usable) {
                    ToastUtil.showShort(rActivity, "请输入正确的数字");
                } else if (Float.valueOf(etInputUseInteger.getText().toString()) * getIntent().getFloatExtra("integerRule", 0) >
                getIntent().getFloatExtra("payPrice", 0)) {
                    ToastUtil.showShort(rActivity, "抵扣金额大于支付价格");
                } else {
                    // The activity's own incoming intent is reused as the result, so the caller
                    // gets back its original extras plus "usedInteger".
                    getIntent().putExtra("usedInteger", Float.valueOf(etInputUseInteger.getText().toString()));
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
        actionBarUsableIntegral.setRightTxt("确定");

        // Missing extras default to 0; with no "usable" extra, any positive entry fails the
        // balance check.
        usable = getIntent().getFloatExtra("usable", 0);
        etInputUseInteger.setHint("请输入要使用积分，您当前积分为" + usable);

        // Example: integerRule 0.05 gives 10 × 0.05 = 0.5, shown as "0.50" in the rule note.
        result = String.format("%.2f", 10 * getIntent().getFloatExtra("integerRule", 0));
        tvUseIntegerRule.setText("（注：10积分抵扣" + result + "元，积分通过完成每日任务获取）");
    }

    @Override
    protected void initEvent() {

    }
}
