/*
 * Runs UI tests of the coupon and points screens against the stub server's shared `state`,
 * checking both what the screens show and what the server stored. Each test creates a fresh user
 * and signs in. It then reaches a screen from the mine tab or opens it directly, clicks, and waits
 * for a text or toast to appear. Server records are read or seeded only inside `synchronized
 * (state)`. The points test writes the user's balance and ledger lines before signing in, so the
 * screens load them on their first fetch.
 */
package com.galdefen.pigai;

import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.coupons.CouldGetCoupnsListActivity;
import com.galdefen.pigai.activity.mine.coupons.MyCouponsActivity;
import com.galdefen.pigai.activity.mine.integer.IntegerDetailsActivity;
import com.galdefen.pigai.activity.mine.integer.IntegerExplainActivity;
import com.galdefen.pigai.activity.mine.integer.MyIntegerActivity;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CouponPointsJobsTest extends AppTest {

    @Test
    public void studentRedeemsCodeInMyCoupons() {
        String phone = newUser("2");
        String uid = signIn(phone).getUser_id();
        MainActivity main = WalletJobsTest.mineTab();
        main.findViewById(R.id.llFrgMineCoupons).performClick();
        MyCouponsActivity coupons = follow(main, MyCouponsActivity.class);
        // Redeeming this code should store coupon total id "2" for the user; comparing the whole
        // list with "[2]" also proves that only one coupon was added.
        redeem(coupons, "SAVE10");
        waitUntil("the redeemed coupon", () -> shows(coupons, "满30减10"));
        assertEquals("[2]", couponsOf(uid).toString());
    }

    @Test
    public void emptyOrUnknownRedeemCodeGivesNoCoupon() {
        String uid = signIn(newUser("2")).getUser_id();
        MyCouponsActivity coupons = open(MyCouponsActivity.class);
        // A blank code must be refused with the prompt toast. The unknown code gives no text to
        // wait for, so a fixed idle lets its request finish before checking that nothing was
        // stored or shown.
        redeem(coupons, " ");
        assertEquals("请输入兑换码", lastToast());
        redeem(coupons, "NOSUCHCODE");
        idle(1000);
        assertTrue(couponsOf(uid).isEmpty());
        assertFalse(shows(coupons, "满30减10") || shows(coupons, "新人无门槛券"));
    }

    @Test
    public void studentClaimsCouponOnOffer() {
        String uid = signIn(newUser("2")).getUser_id();
        MyCouponsActivity coupons = open(MyCouponsActivity.class);
        WalletJobsTest.later();
        coupons.findViewById(R.id.rlActionBarRight).performClick();
        CouldGetCoupnsListActivity offer = follow(coupons, CouldGetCoupnsListActivity.class);
        waitUntil("the coupons on offer", () -> shows(offer, "新人无门槛券"));
        View row = text(offer, "新人无门槛券");
        // The title is a text view nested inside the coupon row, so walk up to the ancestor with
        // the row's id and click that.
        while (row.getId() != R.id.llCouponsBg) {
            row = (View) row.getParent();
        }
        View first = row;
        first.performClick();
        waitUntil("the claim", () -> "领取成功".equals(lastToast()));
        assertEquals("[1]", couponsOf(uid).toString());
        WalletJobsTest.later();
        // Clicking the same row again must give the "already claimed" toast and leave the stored
        // list at "[1]", so a duplicate claim is not recorded.
        first.performClick();
        waitUntil("the second claim refused", () -> "您已领取过该优惠券".equals(lastToast()));
        assertEquals("[1]", couponsOf(uid).toString());
    }

    @Test
    public void studentSeesPointsRulesHistoryAndExplanation() {
        String phone = newUser("2");
        JSONObject user = state.userByPhone(phone);
        // These values are seeded before `signIn`, so the points screen shows 120 as soon as it
        // loads.
        user.put("integral", "120");
        points(user, "1", "晒单奖励", 10);
        points(user, "5", "订单积分抵扣", 30);
        signIn(phone);
        MainActivity main = WalletJobsTest.mineTab();
        main.findViewById(R.id.llFrgMineInteger).performClick();
        MyIntegerActivity mine = follow(main, MyIntegerActivity.class);
        waitUntil("the points", () -> shows(mine, "120"));
        assertTrue(texts(mine).containsAll(java.util.Arrays.asList("每日签到", "+2", "邀请好友", "+20", "浏览广告", "晒单", "10/1")));

        click(mine, "积分明细");
        IntegerDetailsActivity history = follow(mine, IntegerDetailsActivity.class);
        waitUntil("the history", () -> shows(history, "晒单奖励"));
        List<String> rows = texts(history);
        // The deduction was written after the reward, and the history must list it first. Type "5"
        // is expected to show as "-30" and type "1" as "+10".
        assertTrue(rows.toString(), rows.indexOf("订单积分抵扣") < rows.indexOf("晒单奖励"));
        assertTrue(rows.toString(), rows.contains("-30") && rows.contains("+10"));

        idle(500);
        mine.findViewById(R.id.rlActionBarRight).performClick();
        IntegerExplainActivity explain = follow(mine, IntegerExplainActivity.class);
        waitUntil("the explanation", () -> shows(explain, "积分怎么获得？"));
        assertTrue(shows(explain, "下单时可用积分抵扣，100积分抵扣1元。"));
    }

    private static void redeem(MyCouponsActivity coupons, String code) {
        // Waits for the header so the code field exists before its text is set.
        waitUntil("the redeem header", () -> shows(coupons, "兑换"));
        ((EditText) coupons.findViewById(R.id.etMyCouponsListHeaderInputChangeCode)).setText(code);
        click(coupons, "兑换");
    }

    /**
     * Returns the `coupon_total_id` of every stored coupon whose `user_id` matches, in stored
     * order, for example ["1"] after a single claim. It holds the same lock used for every other
     * access to `state`.
     */
    private List<String> couponsOf(String uid) {
        synchronized (state) {
            return state.userCoupons.stream().filter(c -> uid.equals(c.getString("user_id")))
                    .map(c -> c.getString("coupon_total_id")).collect(Collectors.toList());
        }
    }

    /** A line of the server's points ledger, as its order and sharing rules write them. */
    private void points(JSONObject user, String type, String title, int score) {
        // With `true`, fastjson keeps keys in insertion order.
        JSONObject l = new JSONObject(true);
        // Makes the id unique per line from the nano clock.
        l.put("id", "p" + System.nanoTime());
        l.put("user_id", user.getString("user_id"));
        l.put("score_type", type);
        l.put("task_title", title);
        l.put("task_content", title);
        l.put("score_content", title);
        // The score is stored unsigned as text, for example 30 becomes "30"; the screen's sign
        // comes from `score_type`.
        l.put("score", String.valueOf(score));
        l.put("create_time", String.valueOf(System.currentTimeMillis()));
        synchronized (state) {
            state.pointsLedger.add(l);
        }
    }
}
