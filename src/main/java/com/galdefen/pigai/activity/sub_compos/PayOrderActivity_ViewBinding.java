/*
 * Connects each of the twelve view fields of PayOrderActivity to its view in a given view tree,
 * and clears them all again on unbind. The one-argument constructor uses the activity window as
 * the root. unbind() detaches the target before nulling the fields, so a second call fails instead
 * of clearing twice.
 */
package com.galdefen.pigai.activity.sub_compos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdefen.pigai.R;
import com.galdefen.pigai.widget.MyTopActionBar;

public class PayOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields are filled. unbind sets it to null, which marks the binding
     * as cleared.
     */
    private PayOrderActivity target;

    @UiThread
    public PayOrderActivity_ViewBinding(PayOrderActivity target) {
        // Uses the window's decor view as the lookup root, so any id inside the content layout set
        // by setContentView can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayOrderActivity_ViewBinding(PayOrderActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent from the tree. The
        // typed variants also fail if the view is not of the given class.
        target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
        target.actionBarPayOrder = Utils.findRequiredViewAsType(source, R.id.actionBarPayOrder, "field 'actionBarPayOrder'", MyTopActionBar.class);
        target.rbPayOrderWayWechat = Utils.findRequiredViewAsType(source, R.id.rbPayOrderWayWechat, "field 'rbPayOrderWayWechat'", RadioButton.class);
        target.rbPayOrderWayAlipay = Utils.findRequiredViewAsType(source, R.id.rbPayOrderWayAlipay, "field 'rbPayOrderWayAlipay'", RadioButton.class);
        target.rbPayOrderWayBalance = Utils.findRequiredViewAsType(source, R.id.rbPayOrderWayBalance, "field 'rbPayOrderWayBalance'", RadioButton.class);
        target.rgPayOrderWay = Utils.findRequiredViewAsType(source, R.id.rgPayOrderWay, "field 'rgPayOrderWay'", RadioGroup.class);
        target.llPayOrderInputPayPwdArea = Utils.findRequiredViewAsType(source, R.id.llPayOrderInputPayPwdArea, "field 'llPayOrderInputPayPwdArea'", LinearLayout.class);
        target.tvPayOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvPayOrderPrice, "field 'tvPayOrderPrice'", TextView.class);
        target.tvPayOrderNo = Utils.findRequiredViewAsType(source, R.id.tvPayOrderNo, "field 'tvPayOrderNo'", TextView.class);
        target.etPayOrderPwd = Utils.findRequiredViewAsType(source, R.id.etPayOrderPwd, "field 'etPayOrderPwd'", EditText.class);
        target.tvPayOrderRightNow = Utils.findRequiredViewAsType(source, R.id.tvPayOrderRightNow, "field 'tvPayOrderRightNow'", TextView.class);
        target.tvPayOrderDetails = Utils.findRequiredViewAsType(source, R.id.tvPayOrderDetails, "field 'tvPayOrderDetails'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayOrderActivity target = this.target;
        // A second unbind finds target already null and throws, so clearing happens at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.actionBarPayOrder = null;
        target.rbPayOrderWayWechat = null;
        target.rbPayOrderWayAlipay = null;
        target.rbPayOrderWayBalance = null;
        target.rgPayOrderWay = null;
        target.llPayOrderInputPayPwdArea = null;
        target.tvPayOrderPrice = null;
        target.tvPayOrderNo = null;
        target.etPayOrderPwd = null;
        target.tvPayOrderRightNow = null;
        target.tvPayOrderDetails = null;
    }
}
