/*
 * Runs the wallet flows end to end on the in-memory server `state`. Students can set or change a
 * pay password after an SMS check. Teachers can bind a WeChat account, apply for withdrawals, and
 * follow them through review into the records and the account ledger. The tests seed balances,
 * accounts and fee rates directly in `state`. They walk the screens by reading each started
 * activity's intent with `follow` or `following`. Afterwards they compare what the screens show
 * with what the server recorded. `later` and `withdraw` wait for the asynchronous loads and for
 * the app's guard against repeated taps.
 */
package com.galdefen.pigai;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.wallet.AccountDetailsListActivity;
import com.galdefen.pigai.activity.mine.wallet.ApplyWithdrawActivity;
import com.galdefen.pigai.activity.mine.wallet.MyWalletActivity;
import com.galdefen.pigai.activity.mine.wallet.SetPayPwdActivity;
import com.galdefen.pigai.activity.mine.wallet.SetPayPwdSecondActivity;
import com.galdefen.pigai.activity.mine.wallet.WithdrawBoundActivity;
import com.galdefen.pigai.activity.mine.wallet.WithdrawRecordActivity;
import com.galdefen.pigai.fragment.WithdrawRecordFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The tests share `state`, so anything a test changes outside its own user, such as the fee list
 * or the WeChat identity, is put back in a `finally` block.
 */
public class WalletJobsTest extends AppTest {

    @Test
    public void studentSeesBalanceAndSetsPayPassword() {
        // Role "2" creates a student. The Mine tab for this role has a "我的钱包" entry that is
        // reached by its text.
        String phone = newUser("2");
        JSONObject user = state.userByPhone(phone);
        user.put("balance", "25.50");
        signIn(phone);
        MainActivity main = mineTab();
        click(main, "我的钱包");
        MyWalletActivity wallet = follow(main, MyWalletActivity.class);
        waitUntil("the balance", () -> shows(wallet, "25.50"));

        wallet.findViewById(R.id.llMyWalletRechargePwd).performClick();
        // With no pay password set yet, the second screen shows the create title.
        SetPayPwdSecondActivity second = verifyPhone(wallet, phone);
        assertTrue(shows(second, "创建支付密码"));
        enterPayPassword(second, "246810", "246810");
        // The screen finishes only once the server has accepted the password, so `isFinishing`
        // marks the end of the save.
        waitUntil("the pay password saved", second::isFinishing);
        assertEquals("支付密码设置成功", lastToast());
        assertEquals("1", user.getString("is_pay_password"));
        assertEquals("246810", user.getString("pay_password"));
    }

    @Test
    public void payPasswordEntriesMustMatch() {
        String phone = newUser("2");
        JSONObject user = state.userByPhone(phone);
        // With an existing password of "111111", the same flow shows the change title instead.
        user.put("is_pay_password", "1");
        user.put("pay_password", "111111");
        signIn(phone);
        MyWalletActivity wallet = open(MyWalletActivity.class);
        // `later` lets the wallet settle so the following tap is not dropped as a repeat of the
        // start.
        later();
        wallet.findViewById(R.id.llMyWalletRechargePwd).performClick();
        SetPayPwdSecondActivity second = verifyPhone(wallet, phone);
        assertTrue(shows(second, "修改支付密码"));

        // The entries differ only in the last digit. The app must refuse this with a toast and
        // leave the stored password unchanged.
        enterPayPassword(second, "135790", "135799");
        idle(500);
        assertEquals("请输入相同的密码", lastToast());
        assertEquals("111111", user.getString("pay_password"));

        enterPayPassword(second, "135790", "135790");
        waitUntil("the pay password changed", second::isFinishing);
        assertEquals("135790", user.getString("pay_password"));
    }

    @Test
    public void teacherBindsWeChatWithdrawsAndSeesRecords() {
        String phone = newUser("1");
        JSONObject user = state.userByPhone(phone);
        String uid = user.getString("user_id");
        // Approving the teacher's review lets the Mine tab show the teacher layout with its wallet
        // entry.
        state.reviewTeacher(uid, true, null);
        user.put("info_is_fin", "1");
        user.put("is_frist_login", "0");
        user.put("balance", "100.00");
        // The WeChat identity set up here is cleared by `noWeChat` in the `finally` block, even
        // when an assertion fails.
        weChat("wx-" + phone, "王老师的微信", "", "union-wx-" + phone);
        try {
            signIn(phone);
            MainActivity main = mineTab();
            waitUntil("the teacher's Mine tab", () -> main.findViewById(R.id.svTeacherMine).getVisibility() == View.VISIBLE);
            main.findViewById(R.id.llFrgTeaMineWallet).performClick();
            // A controller is kept instead of just the activity so the wallet can be paused and
            // resumed later to reload the balance.
            ActivityController<MyWalletActivity> wallet = following(main, MyWalletActivity.class);
            waitUntil("the balance", () -> shows(wallet.get(), "100.00"));

            click(wallet.get(), "申请提现");
            ActivityController<ApplyWithdrawActivity> apply = following(wallet.get(), ApplyWithdrawActivity.class);
            // "去绑定" shows while the teacher has no withdrawal account.
            waitUntil("no account yet", () -> shows(apply.get(), "去绑定"));
            apply.get().findViewById(R.id.llApplyWithdrawAccount).performClick();
            WithdrawBoundActivity bound = follow(apply.get(), WithdrawBoundActivity.class);
            click(bound, "去绑定");
            waitUntil("the account bound", bound::isFinishing);
            assertEquals("绑定成功", lastToast());
            // Binding stores the WeChat `open_id` as the teacher's pay account.
            assertEquals("wx-" + phone, state.payAccounts.get(uid).getString("open_id"));

            // Pause and resume make the apply screen fetch the account it has just bound.
            apply.pause().resume();
            waitUntil("the bound account", () -> shows(apply.get(), "王老师的微信") && shows(apply.get(), "微信"));
            withdraw(apply.get(), "20");
            // 20 at a 1.0% rate gives a fee of 0.2, so the teacher receives 19.8. The server
            // stores the fee as "0.20".
            assertEquals("实收19.8元,手续费：1.0% （该手续费由微信、支付宝平台收取）",
                    ((TextView) apply.get().findViewById(R.id.tvApplyWithdrawAppFee)).getText().toString());
            click(apply.get(), "提交申请");
            WithdrawRecordActivity records = follow(apply.get(), WithdrawRecordActivity.class);
            waitUntil("the record in review", () -> recordTab(records, "2").contains("-20.00"));
            assertTrue(recordTab(records, "2").contains("审核中"));
            // The amount leaves the balance as soon as the application is submitted (100.00 −
            // 20.00), before any review.
            assertEquals("80.00", user.getString("balance"));
            JSONObject w = state.withdrawals.get(state.withdrawals.size() - 1);
            assertEquals(uid, w.getString("user_id"));
            assertEquals("0.20", w.getString("fee"));

            // After approval the record moves from tab "2" (in review) to tab "3" (approved), and
            // tab "2" becomes empty.
            state.reviewWithdrawal(w.getString("id"), true);
            wallet.pause().resume();
            waitUntil("the new balance", () -> shows(wallet.get(), "80.00"));
            // For this teacher, the same wallet row that led students to the pay-password screen
            // opens the withdrawal records.
            wallet.get().findViewById(R.id.llMyWalletRechargePwd).performClick();
            WithdrawRecordActivity done = follow(wallet.get(), WithdrawRecordActivity.class);
            waitUntil("the record done", () -> recordTab(done, "3").contains("审核通过"));
            assertTrue(recordTab(done, "2").isEmpty());

            wallet.get().findViewById(R.id.llMyWalletAccountDetails).performClick();
            AccountDetailsListActivity details = follow(wallet.get(), AccountDetailsListActivity.class);
            waitUntil("the ledger", () -> shows(details, "提现") && shows(details, "-20.00"));
        } finally {
            noWeChat();
        }
    }

    @Test
    public void withdrawalNeedsAccountAtLeastTenAtMostBalanceAndTakesFeeFromFeeList() {
        String phone = newUser("1");
        JSONObject user = state.userByPhone(phone);
        String uid = user.getString("user_id");
        state.reviewTeacher(uid, true, null);
        user.put("balance", "50.00");
        JSONObject fee = null;
        // Finds the entry with `fee_code` "21". If several match, the last one wins. Its original
        // rate is kept so the `finally` block can restore it for other tests.
        for (Object f : state.data.getJSONArray("fee_list")) {
            fee = "21".equals(((JSONObject) f).getString("fee_code")) ? (JSONObject) f : fee;
        }
        String rate = fee.getString("fee_amount");
        // A rate of 0.05 is shown as 5.0% and makes the fee arithmetic below easy to trace.
        fee.put("fee_amount", "0.05");
        try {
            signIn(phone);
            ActivityController<ApplyWithdrawActivity> c = Robolectric.buildActivity(ApplyWithdrawActivity.class).setup();
            ApplyWithdrawActivity apply = c.get();
            later();
            waitUntil("no account yet", () -> shows(apply, "去绑定"));
            withdraw(apply, "20");
            click(apply, "提交申请");
            // The account check comes before the amount checks, so 20 is refused only for the
            // missing account.
            assertEquals("尚未绑定提现方式", lastToast());

            JSONObject account = new JSONObject();
            account.put("type", "wx");
            account.put("open_id", "wx-" + phone);
            account.put("bind_nick_name", "李老师");
            account.put("bind_head_pic", "");
            // The account is written straight into `state` instead of going through the binding
            // screen. The resume after it makes the apply screen reload the account.
            state.payAccounts.put(uid, account);
            c.pause().resume();
            waitUntil("the account", () -> shows(apply, "李老师"));
            whileCallsWait(() -> Robolectric.buildActivity(WithdrawBoundActivity.class).setup().pause().stop().destroy());
            withdraw(apply, "9");
            click(apply, "提交申请");
            // 9 is below the minimum of 10, and 60 is above the balance of 50. Both are refused
            // locally, and the check below shows that neither reached the server as a withdrawal.
            assertEquals("提现金额至少为10元", lastToast());
            withdraw(apply, "60");
            click(apply, "提交申请");
            assertEquals("输入金额超过了可提现金额", lastToast());
            assertTrue(state.withdrawals.stream().noneMatch(w -> uid.equals(w.getString("user_id"))));

            withdraw(apply, "50");
            // 50 at 5% gives a fee of 2.5, so 47.5 is received. The server stores "2.50" and
            // "47.50", and the balance drops to "0.00".
            assertEquals("实收47.5元,手续费：5.0% （该手续费由微信、支付宝平台收取）",
                    ((TextView) apply.findViewById(R.id.tvApplyWithdrawAppFee)).getText().toString());
            click(apply, "提交申请");
            // Consumes the start of the records screen, which shows the submission went through.
            nextIntent(apply);
            assertEquals("0.00", user.getString("balance"));
            JSONObject w = state.withdrawals.get(state.withdrawals.size() - 1);
            assertEquals("2.50", w.getString("fee"));
            assertEquals("47.50", w.getString("actual_amount"));
        } finally {
            fee.put("fee_amount", rate);
        }
    }

    /** Lets a second pass, as before a user's next tap (the app drops repeated taps and starts). */
    static void later() {
        // The `InterruptedException` is rethrown as an `AssertionError`, so callers need no
        // `throws` clause.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle(1000);
    }

    /** Opens the main screen (storage permission granted before) and taps the Mine tab. */
    static MainActivity mineTab() {
        // Opens a fresh main screen and switches it to the Mine tab.
        return mineTab(open(MainActivity.class));
    }

    /**
     * Taps the parent of the "我的" label, which is the clickable tab item, then idles so the
     * fragment can attach.
     */
    static MainActivity mineTab(MainActivity main) {
        ((View) text(main, "我的").getParent()).performClick();
        idle(500);
        return main;
    }

    /**
     * Like `follow`, but it returns the controller, so the caller can pause and resume the new
     * screen to make it reload.
     */
    private static <T extends Activity> ActivityController<T> following(Activity from, Class<T> cls) {
        Intent intent = nextIntent(from);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Passes the SMS check of SetPayPwdActivity with the code the server sent. */
    private SetPayPwdSecondActivity verifyPhone(Activity wallet, String phone) {
        SetPayPwdActivity verify = follow(wallet, SetPayPwdActivity.class);
        click(verify, "获取验证码");
        // The get-code button turns disabled only after the server has answered the request, so
        // the code can then be read from `state` with type "3".
        waitUntil("the SMS code", () -> !verify.findViewById(R.id.tvSetPayPwdPhoneGetCode).isEnabled());
        ((EditText) verify.findViewById(R.id.etSetPayPwdPhoneCode)).setText(state.smsCode(phone, "3"));
        click(verify, "下一步");
        return follow(verify, SetPayPwdSecondActivity.class);
    }

    private static void enterPayPassword(SetPayPwdSecondActivity screen, String first, String second) {
        ((EditText) screen.findViewById(R.id.pvSetRechargePwdSecond1)).setText(first);
        ((EditText) screen.findViewById(R.id.pvSetRechargePwdSecond2)).setText(second);
        click(screen, "完成");
    }

    /** Types the amount once the balance and the fee rate (never 0 here) have arrived. */
    private static void withdraw(ApplyWithdrawActivity apply, String amount) {
        EditText et = apply.findViewById(R.id.etApplyWithdrawAmount);
        TextView fee = apply.findViewById(R.id.tvApplyWithdrawAppFee);
        // The amount is typed again on every poll. The wait ends only when the balance hint has
        // arrived and the fee line no longer shows the 0.0% it shows before the rate loads. This
        // is why a test rate of 0 would never let the wait finish.
        waitUntil("the balance and fee rate", () -> {
            et.setText(amount);
            return et.getHint() != null && et.getHint().toString().startsWith("本次可提现的金额为")
                    && !fee.getText().toString().contains("手续费：0.0%");
        });
    }

    /** The texts of the withdrawal-record tab with the given status. */
    private static List<String> recordTab(WithdrawRecordActivity records, String status) {
        // Tabs are told apart by the "status" argument of each `WithdrawRecordFragment`. If no tab
        // has the given status, the test fails.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (f instanceof WithdrawRecordFragment && status.equals(f.getArguments().getString("status"))) {
                return textsIn(f.getView(), new ArrayList<String>());
            }
        }
        throw new AssertionError("no tab " + status);
    }

    private static List<String> textsIn(View v, List<String> out) {
        // Collects the non-empty texts depth-first in layout order. An invisible or gone view and
        // its whole subtree are skipped, so hidden rows do not count.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                textsIn(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
