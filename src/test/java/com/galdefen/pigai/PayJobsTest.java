/*
 * Robolectric tests of the payment screens, run against a shared in-memory `state` of users and
 * orders that AppTest provides. Each test makes a signed-in user with a set balance through
 * student, then either posts a ¥30 order straight to order/create and opens PayOrderActivity for
 * it through pay, or opens the recharge or evaluation screens directly. Screens are followed one
 * after another with follow and forResult, and waits poll for asynchronous replies. Assertions
 * check both what the screens show (texts, toasts, dialogs) and what the state records (balance,
 * is_pay).
 */
package com.galdefen.pigai;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.mine.auto_correct.AutoCorrectOrderResultActivity;
import com.galdefen.pigai.activity.mine.auto_correct.MyAutoCorOrderListActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.mine.wallet.RechargeActivity;
import com.galdefen.pigai.activity.mine.wallet.SetPayPwdActivity;
import com.galdefen.pigai.activity.mine.wallet.SetPayPwdSecondActivity;
import com.galdefen.pigai.activity.start.RegisterDealActivity;
import com.galdefen.pigai.activity.sub_compos.AddAutoComposActivity;
import com.galdefen.pigai.activity.sub_compos.AddComposTypeActivity;
import com.galdefen.pigai.activity.sub_compos.EnsureAutoOrderActivity;
import com.galdefen.pigai.activity.sub_compos.PayOrderActivity;
import com.galdefen.pigai.activity.sub_compos.PayResultActivity;
import com.galdefen.pigai.widget.PwdInputView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.galdefen.pigai.OrderJobsTest.chooseType;
import static com.galdefen.pigai.OrderJobsTest.popup;
import static com.galdefen.pigai.OrderJobsTest.post;
import static com.galdefen.pigai.OrderJobsTest.row;
import static com.galdefen.pigai.OrderJobsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PayJobsTest extends AppTest {

    @Test
    public void payByBalanceAfterSettingThePayPassword() {
        // A balance of 100.00 covers the ¥30 order, so the only thing blocking balance payment
        // here is the missing pay password.
        String phone = student("100.00");
        String orderNo = order(phone);
        PayOrderActivity pay = pay(orderNo);
        // Choosing balance payment before any pay password exists brings up a prompt whose "设置"
        // button leads into the password setup screens.
        click(pay, "余额支付");
        text(pay, "尚未设置支付密码，请前往设置");
        click(pay, "设置");
        SetPayPwdActivity code = follow(pay, SetPayPwdActivity.class);
        click(code, "获取验证码");
        // The get-code button turning disabled is the sign that the request went out; only after
        // that is the code read back with state.smsCode(phone, "3") and typed in.
        waitUntil("code sent", () -> !code.findViewById(R.id.tvSetPayPwdPhoneGetCode).isEnabled());
        ((EditText) code.findViewById(R.id.etSetPayPwdPhoneCode)).setText(state.smsCode(phone, "3"));
        click(code, "下一步");
        SetPayPwdSecondActivity second = follow(code, SetPayPwdSecondActivity.class);
        ((PwdInputView) second.findViewById(R.id.pvSetRechargePwdSecond1)).setText("246810");
        ((PwdInputView) second.findViewById(R.id.pvSetRechargePwdSecond2)).setText("246810");
        // Both boxes hold the same six digits, so the second screen accepts them and finishes,
        // which the next wait depends on.
        second.findViewById(R.id.tvSetRechargePwdSecondDone).performClick();
        waitUntil("pay password set", second::isFinishing);
        // Balance payment is chosen again now that a pay password exists, which shows the password
        // field filled in below.
        click(pay, "余额支付");
        ((EditText) pay.findViewById(R.id.etPayOrderPwd)).setText("246810");
        click(pay, "立即支付");
        // A successful balance payment lands on the order list rather than on a result screen.
        follow(pay, MyOrderListActivity.class);
        JSONObject user = state.userByPhone(phone);
        // 100.00 minus the ¥30 fee leaves 70.00.
        assertEquals("70.00", user.getString("balance"));
        assertEquals("1", state.order(orderNo).getString("is_pay"));
    }

    @Test
    public void wrongPayPasswordAndShortBalance() {
        String phone = student("10.00");
        // The pay password is written into the state directly, skipping the setup screens used in
        // the first test.
        state.userByPhone(phone).put("pay_password", "135790");
        state.userByPhone(phone).put("is_pay_password", "1");
        // Signs in again after the state change, redoing the login already done inside student().
        signIn(phone);
        String orderNo = order(phone);
        PayOrderActivity pay = pay(orderNo);
        // Paying with no method chosen is refused on the spot with a toast.
        click(pay, "立即支付");
        assertEquals("请选择支付方式", lastToast());
        click(pay, "余额支付");
        EditText pwd = pay.findViewById(R.id.etPayOrderPwd);
        assertTrue(pwd.isShown());
        pwd.setText("000000");
        click(pay, "立即支付");
        // A wrong password is answered with a dialog, so the wait polls until the latest dialog is
        // showing.
        waitUntil("refused", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        text(pay, "支付密码不正确");
        click(pay, "重新输入");
        // The retry button empties the password field before the right password is typed.
        assertEquals("", pwd.getText().toString());
        pwd.setText("135790");
        click(pay, "立即支付");
        // With the right password the 10.00 balance is still short of the ¥30 fee, so payment
        // fails with a toast and the screen stays open.
        waitUntil("the refusal", () -> "支付失败".equals(lastToast()));
        assertFalse(pay.isFinishing());
        assertEquals("10.00", state.userByPhone(phone).getString("balance"));
        assertEquals("0", state.order(orderNo).getString("is_pay"));
    }

    @Test
    public void thirdPartyPayIsUnpaidAndCanBeRetried() {
        // A zero balance leaves only the third-party methods.
        String phone = student("0.00");
        String orderNo = order(phone);
        PayOrderActivity pay = pay(orderNo);
        click(pay, "微信支付");
        click(pay, "立即支付");
        // WeChat payment ends on the result screen reporting failure, while the order stays unpaid
        // in the state.
        PayResultActivity result = follow(pay, PayResultActivity.class);
        assertEquals("支付失败，请重新支付", textOf(result, R.id.tvPayResult));
        assertEquals("0", state.order(orderNo).getString("is_pay"));
        click(result, "重新支付");
        // Retrying reopens the pay screen for the same order number and price.
        PayOrderActivity again = follow(result, PayOrderActivity.class);
        assertEquals(orderNo, textOf(again, R.id.tvPayOrderNo));
        assertEquals("¥30", textOf(again, R.id.tvPayOrderPrice));
        click(again, "支付宝支付");
        click(again, "立即支付");
        // Alipay takes the same route and also leaves the order unpaid.
        follow(again, PayResultActivity.class);
        assertEquals("0", state.order(orderNo).getString("is_pay"));
    }

    @Test
    public void rechargeIsUnpaidAndLeavesTheBalance() {
        String phone = student("5.00");
        RechargeActivity recharge = open(RechargeActivity.class);
        // The agreement link opens RegisterDealActivity titled with the recharge agreement.
        click(recharge, "《充值协议》");
        RegisterDealActivity deal = follow(recharge, RegisterDealActivity.class);
        assertTrue(shows(deal, "充值协议"));
        WebView web = deal.findViewById(R.id.wvRegisterDeal);
        // Robolectric's WebView loads no pages, so the client's onPageFinished is called by hand
        // with the last loaded URL; the wait below then expects the agreement text to be loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitUntil("agreement text", () -> shadowOf(web).getLastLoadedUrl().contains("充值协议："));
        click(recharge, "立即充值");
        // No amount chosen yet, so recharging is refused with a toast.
        assertEquals("请输入正确的金额", lastToast());
        click(recharge, "30元");
        click(recharge, "微信");
        click(recharge, "立即充值");
        // String.valueOf turns a missing toast into "null", so the poll does not throw before any
        // toast appears.
        waitUntil("unpaid", () -> String.valueOf(lastToast()).startsWith("充值失败"));
        assertFalse(recharge.isFinishing());
        // The failed recharge leaves the 5.00 balance untouched.
        assertEquals("5.00", state.userByPhone(phone).getString("balance"));
    }

    @Test
    public void aiEvaluationAndItsHistory() {
        student("0.00");
        filterValues();
        AddAutoComposActivity write = open(AddAutoComposActivity.class);
        ((EditText) write.findViewById(R.id.etAddAutoComposTitle)).setText("雨中的校园");
        ((EditText) write.findViewById(R.id.etAddAutoComposContent)).setText("下雨了。\n操场上积满了水。\n我们在走廊里看雨。");
        write.findViewById(R.id.llAddAutoComposGenre).performClick();
        // Each picker is opened by clicking its row and answered through forResult, with
        // chooseType picking the named entry.
        forResult(write, AddComposTypeActivity.class, type -> chooseType(type, "记叙文"));
        write.findViewById(R.id.llAddAutoComposGrade).performClick();
        forResult(write, AddComposTypeActivity.class, type -> chooseType(type, "八年级"));
        click(write, "提交测评");
        EnsureAutoOrderActivity ensure = follow(write, EnsureAutoOrderActivity.class);
        assertEquals("八年级", textOf(ensure, R.id.tvEnsureAutoOrderComposGrade));
        click(ensure, "提交测评");
        AutoCorrectOrderResultActivity result = follow(ensure, AutoCorrectOrderResultActivity.class);
        // Reaching the result screen finishes the writing screen as well.
        assertTrue(write.isFinishing());
        assertEquals("雨中的校园", textOf(result, R.id.tvAutoCorOrderResultTitle));
        assertTrue(textOf(result, R.id.tvAutoCorOrderResultContent).contains("《雨中的校园》全文共"));
        assertEquals("记叙文", textOf(result, R.id.tvAutoCorOrderResultGenre));

        MyAutoCorOrderListActivity history = open(MyAutoCorOrderListActivity.class);
        ListView list = history.findViewById(R.id.lvMyAutoCorOrderList);
        // The history list fills asynchronously; the wait is for exactly the one evaluation made
        // above.
        waitUntil("history", () -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.llMyAutoOrderListItem).performClick();
        AutoCorrectOrderResultActivity again = follow(history, AutoCorrectOrderResultActivity.class);
        again.findViewById(R.id.rlActionBarRight).performClick();
        // Sharing goes through the action bar's right button, then the WeChat entry in the popup
        // that button opens.
        popup().getContentView().findViewById(R.id.tvShareWechat).performClick();
        waitUntil("shared", () -> "分享成功".equals(lastToast()));
    }

    /**
     * Creates a user with newUser("2"), sets that user's balance in the state and signs in; the
     * phone it returns is the key later lookups use.
     */
    private String student(String balance) {
        String phone = newUser("2");
        state.userByPhone(phone).put("balance", balance);
        signIn(phone);
        return phone;
    }

    /** A ¥30 unpaid order of the student's, as order/create.do stores it. */
    private String order(String phone) {
        // The fee list holds a single entry of code 98 and amount 30, matching compos_fee, so the
        // stored order costs ¥30; its number comes from data.order_no of the reply.
        String body = post("order/create", "user_id", state.userByPhone(phone).getString("user_id"), "cor_teacher", "1",
                "cor_type", "2", "compos_fee", "30", "compos_title", "我的妈妈", "content_type", "2", "compos_content", "妈妈。",
                "study_rank", "2", "study_section", "8", "feeList", "[{\"fee_code\":\"98\",\"fee_amount\":\"30\"}]");
        return JSON.parseObject(body).getJSONObject("data").getString("order_no");
    }

    /** PayOrderActivity as EnsureOrderActivity opens it after creating the order. */
    private PayOrderActivity pay(String orderNo) {
        // The fee extra is read back from the stored order, so the screen shows what order/create
        // saved.
        return open(PayOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("composFee", state.order(orderNo).getString("compos_fee")).putExtra("orderNo", orderNo));
    }
}
