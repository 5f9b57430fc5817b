/*
 * Robolectric tests of how EnsureOrderActivity prices an order, driven through its teacher,
 * correction-way, coupon, points, discount and urgent controls. Each test signs in a fresh user
 * with a given number of points through student, may edit the fee_list or coupons in the shared
 * `state` first, then opens the order screen for a made-up text of a chosen length through ensure.
 * Prices are checked on screen after every change, and after submitting, the stored order, the
 * user's points and the coupon records are checked in the state. Selection helpers such as
 * chooseTeacher, chooseWay and row come from OrderJobsTest.
 */
package com.galdefen.pigai;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.mine.coupons.CouldGetCoupnsListActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.sub_compos.ChooseUsableCouponsActivity;
import com.galdefen.pigai.activity.sub_compos.EnsureOrderActivity;
import com.galdefen.pigai.activity.sub_compos.PayOrderActivity;
import com.galdefen.pigai.activity.sub_compos.UsableIntegralActivity;
import com.galdefen.pigai.entity.AddComposModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static com.galdefen.pigai.OrderJobsTest.backTo;
import static com.galdefen.pigai.OrderJobsTest.chooseTeacher;
import static com.galdefen.pigai.OrderJobsTest.chooseWay;
import static com.galdefen.pigai.OrderJobsTest.post;
import static com.galdefen.pigai.OrderJobsTest.row;
import static com.galdefen.pigai.OrderJobsTest.settle;
import static com.galdefen.pigai.OrderJobsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PriceRulesTest extends AppTest {

    @Test
    public void basePriceByWayWordCountAndUrgent() {
        String phone = student(100);
        EnsureOrderActivity ensure = ensure(851);
        // Picking a correction way before a teacher is refused with a toast.
        ensure.findViewById(R.id.llEnsureOrderChooseCorWay).performClick();
        assertEquals("请先选择老师", lastToast());
        chooseTeacher(ensure, "王老师");
        chooseWay(ensure, 0);
        // Way 0 at 851 characters: a +4.0 surcharge on top of 20.0 gives ¥24.0; the next test
        // shows the bare 20.0 once the surcharge is gone.
        assertEquals("+4.0元", textOf(ensure, R.id.tvEnsureOrderExtraPrice));
        assertEquals("¥24.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        chooseWay(ensure, 1);
        // Way 1 prices at ¥34.0 for the same length.
        assertEquals("¥34.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        chooseWay(ensure, 2);
        // Way 2 hides the surcharge row and prices at ¥50.0.
        assertFalse(ensure.findViewById(R.id.llEnsureOrderExtraPrice).isShown());
        assertEquals("¥50.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        // The switch is marked pressed before the click, as a finger's touch would leave it.
        ensure.findViewById(R.id.switchEnsureOrderIsAgent).setPressed(true);
        ensure.findViewById(R.id.switchEnsureOrderIsAgent).performClick();
        assertEquals("+ ¥10.0", textOf(ensure, R.id.tvEnsureOrderUrgentPrice));
        // The urgent fee adds 10.0: 50.0 + 10.0 = 60.0.
        assertEquals("¥60.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        click(ensure, "提交订单");
        follow(ensure, PayOrderActivity.class);
        // The new order keeps the final price, the urgent flag and cor_type "4" for way 2.
        JSONObject order = state.ordersOf(state.userByPhone(phone).getString("user_id")).get(0);
        assertEquals("60.0", order.getString("compos_fee"));
        assertEquals("1", order.getString("is_urgent"));
        assertEquals("4", order.getString("cor_type"));
    }

    @Test
    public void aLaterWordFeeWithNoExtraWordsClearsTheSurcharge() {
        student(100);
        // Sets fee_condition to 300 on the fee_list entry whose fee_code is "19", before the order
        // screen is opened and reads the list.
        for (Object f : state.data.getJSONArray("fee_list")) {
            if ("19".equals(((JSONObject) f).getString("fee_code"))) {
                ((JSONObject) f).put("fee_condition", "300");
            }
        }
        EnsureOrderActivity ensure = ensure(851);
        chooseTeacher(ensure, "王老师");
        chooseWay(ensure, 0);
        // The surcharge row is hidden and the price falls back to ¥20.0, the base that carried the
        // +4.0 in the first test.
        assertFalse(ensure.findViewById(R.id.llEnsureOrderExtraPrice).isShown());
        assertEquals("¥20.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
    }

    @Test
    public void couponAndPointLimits() {
        // The user holds 3000 points, which the 3001 entry below exceeds by one.
        String phone = student(3000);
        // Claims coupons 1 and 2 for the student directly through the coupon endpoint, bypassing
        // the screens.
        post("coupon/couponReceive", "coupon_total_id", "1", "phone", phone, "coupons_record_type", "1");
        post("coupon/couponReceive", "coupon_total_id", "2", "phone", phone, "coupons_record_type", "1");
        EnsureOrderActivity ensure = ensure(200);
        chooseTeacher(ensure, "王老师");
        chooseWay(ensure, 0);
        // Way 0 costs 20.0 and gets the ¥5 coupon: 20.0 − 5 = 15.0.
        assertEquals("- ¥5", textOf(ensure, R.id.tvEnsureOrderCouponsPrice));
        assertEquals("¥15.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        chooseWay(ensure, 1);
        // Way 1 gets the ¥10 coupon instead: 30.0 − 10 = 20.0.
        assertEquals("- ¥10", textOf(ensure, R.id.tvEnsureOrderCouponsPrice));
        assertEquals("¥20.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        chooseWay(ensure, 0);
        ensure.findViewById(R.id.llEnsureOrderUseCoupons).performClick();
        // Only one coupon is listed as usable for way 0; picking it and confirming keeps the ¥15.0
        // price.
        forResult(ensure, ChooseUsableCouponsActivity.class, choose -> {
            ListView coupons = choose.findViewById(R.id.lvChooseUsableCoupons);
            waitUntil("usable coupons", () -> coupons.getAdapter().getCount() == 1);
            row(coupons, 0).findViewById(R.id.llTeacherListItem).performClick();
            choose.findViewById(R.id.rlActionBarRight).performClick();
        });
        assertEquals("¥15.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        ensure.findViewById(R.id.llEnsureOrderUseIntegral).performClick();
        forResult(ensure, UsableIntegralActivity.class, points -> {
            EditText input = points.findViewById(R.id.etInputUseInteger);
            // 3001 points is more than the 3000 held and is refused.
            input.setText("3001");
            points.findViewById(R.id.rlActionBarRight).performClick();
            assertEquals("请输入正确的数字", lastToast());
            idle(100);
            // At the 100-points-per-yuan rate shown by the 1000-point step, 1501 points is 15.01
            // yuan, just over the 15.0 price, and is refused.
            input.setText("1501");
            points.findViewById(R.id.rlActionBarRight).performClick();
            assertEquals("抵扣金额大于支付价格", lastToast());
            idle(100);
            input.setText("1000");
            points.findViewById(R.id.rlActionBarRight).performClick();
        });
        // 1000 points deducts ¥10.00, so 15.0 − 10.00 = 5.0.
        assertEquals("- ¥10.00", textOf(ensure, R.id.tvEnsureOrderIntegerPrice));
        assertEquals("¥5.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        click(ensure, "提交订单");
        follow(ensure, PayOrderActivity.class);
        String userId = state.userByPhone(phone).getString("user_id");
        JSONObject order = state.ordersOf(userId).get(0);
        assertEquals("5.0", order.getString("compos_fee"));
        // 3000 − 1000 = 2000 points remain after the order.
        assertEquals("2000", state.user(userId).getString("integral"));
        // The coupon's use against the order is polled for rather than read once.
        waitUntil("coupon used", () -> couponsUsedOn(order.getString("order_no")) == 1);
    }

    @Test
    public void discountNeverBelowZeroAndAFreeOrderSkipsPayment() {
        String phone = student(0);
        JSONObject discount = null;
        // Finds the fee_list entry with fee_code "13" so that its amount can be set to 0.2, which
        // the screen shows as 2.0折.
        for (Object f : state.data.getJSONArray("fee_list")) {
            if (((JSONObject) f).getString("fee_code").equals("13")) {
                discount = (JSONObject) f;
            }
        }
        discount.put("fee_amount", "0.2");
        EnsureOrderActivity ensure = ensure(200);
        chooseTeacher(ensure, "王老师");
        chooseWay(ensure, 0);
        assertEquals("2.0折", textOf(ensure, R.id.tvEnsureOrderDiscountPrice));
        // 20.0 × 0.2 = 4.0.
        assertEquals("¥4.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        // With no coupon held, the coupon row hints at claiming one, and clicking it opens the
        // offers list instead of the picker.
        assertEquals("去领券", ((android.widget.TextView) ensure.findViewById(R.id.tvEnsureOrderUseCoupons)).getHint().toString());
        ensure.findViewById(R.id.llEnsureOrderUseCoupons).performClick();
        CouldGetCoupnsListActivity offers = follow(ensure, CouldGetCoupnsListActivity.class);
        ListView list = offers.findViewById(R.id.lvMyCoupons);
        waitUntil("coupons on offer", () -> list.getAdapter().getCount() == 2);
        row(list, 0).findViewById(R.id.llCouponsBg).performClick();
        waitUntil("claimed", () -> "领取成功".equals(lastToast()));
        // Closes the offers list by hand and returns to the order screen.
        offers.finish();
        backTo(ensure);
        assertEquals("- ¥5", textOf(ensure, R.id.tvEnsureOrderCouponsPrice));
        // The ¥5 coupon is more than the 4.0 price, and the total stops at ¥0.0 instead of going
        // negative.
        assertEquals("¥0.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        click(ensure, "提交订单");
        // A zero-price order skips PayOrderActivity and goes straight to the order list, stored as
        // paid with compos_fee "0" and order_status "2".
        follow(ensure, MyOrderListActivity.class);
        JSONObject order = state.ordersOf(state.userByPhone(phone).getString("user_id")).get(0);
        assertEquals("0", order.getString("compos_fee"));
        assertEquals("1", order.getString("is_pay"));
        assertEquals("2", order.getString("order_status"));
    }

    /** A new student with the given points, signed in. */
    private String student(int points) {
        // Creates a user with newUser("2") and stores the points as a string in that user's
        // integral field before signing in.
        String phone = newUser("2");
        state.userByPhone(phone).put("integral", String.valueOf(points));
        signIn(phone);
        return phone;
    }

    /** EnsureOrderActivity as AddTxtComposActivity opens it, for a 八年级 记叙文 (初中) of the given length. */
    private static EnsureOrderActivity ensure(int chars) {
        AddComposModel model = new AddComposModel();
        model.setComTitle("长文");
        model.setComTitleReq("写一件事");
        model.setComGenreId("[{\"parent_id\":\"2\",\"son_id\":\"21\",\"grandson_id\":\"211\"}]");
        model.setComGenreName("记叙文");
        model.setComStudySectionNum("8");
        model.setComStudyRankNum("2");
        // Builds chars copies of 字 by replacing each zero character of a fresh char array.
        model.setComContent(new String(new char[chars]).replace('\0', '字'));
        model.setComContentType("txt");
        // The model travels as the "addComposModel" extra next to compos "txt".
        EnsureOrderActivity ensure = open(EnsureOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), EnsureOrderActivity.class)
                .putExtra("compos", "txt").putExtra("addComposModel", model));
        settle();
        return ensure;
    }

    private int couponsUsedOn(String orderNo) {
        int n = 0;
        // Counts coupon records tied to orderNo whose coupon_son_state is "2", iterating under the
        // state's monitor; an empty list gives 0, and the caller polls until the count reaches 1.
        synchronized (state) {
            for (JSONObject c : state.userCoupons) {
                n += orderNo.equals(c.getString("order_no")) && c.getString("coupon_son_state").equals("2") ? 1 : 0;
            }
        }
        return n;
    }
}
