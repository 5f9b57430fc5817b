/*
 * Tests that drive the app's order screens for a student and for a teacher against a replacement
 * server. Each test first builds its orders through the server's own form calls: `order` creates
 * one, `orderIn` moves it to a named status, and `corrected`, `confirm` and `rate` supply the
 * later steps. Only then does it sign in and open the order list on a chosen tab. `rows` waits
 * until that tab's list holds the expected number of orders. `row` and `details` render a row or a
 * details screen as text of the form "status: buttons" so that one equality check covers both.
 * Button taps go through `press` and `clickInDialog`, and outcomes are read back from the screens,
 * the last toast and the server's stored order.
 */
package com.galdefen.pigai;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.correct_order.CorrectTxtActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.order.CheckCorrectResultActivity;
import com.galdefen.pigai.activity.mine.order.CheckOrderCommentActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderInfoActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.mine.order.OrderComposDetailsActivity;
import com.galdefen.pigai.activity.sub_compos.PayOrderActivity;
import com.galdefen.pigai.entity.OrderInfoVo;
import com.galdefen.pigai.entity.OrderListVo;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Orders by status for a student and a teacher: the lists, their buttons, details, cancel, delete, after-sale. */
public class OrderListJobsTest extends AppTest {

    /**
     * Composition body sent with every order created here; the composition details screen must
     * show it word for word.
     */
    static final String TEXT = "那是一个下雨天，我第一次一个人去上学。一路上我很害怕，但我还是坚持走到了学校。";
    /**
     * Rewritten passage sent as `mark_compos_after` when a correction is submitted.
     */
    static final String AFTER = "那是一个细雨蒙蒙的早晨，我第一次独自去上学。";
    /**
     * JSON posted as `mark_content` on submission: a comment plus two tags with character offsets,
     * the second with equal start and end.
     */
    static final String MARKS = "{\"mark_content\":\"结构完整，细节生动。\",\"mark_level\":\"\",\"mark_tag\":["
            + "{\"type\":1,\"startOff\":0,\"endOff\":5,\"content\":\"开头点明时间\"},"
            + "{\"type\":5,\"startOff\":18,\"endOff\":18,\"content\":\"这里加一句心理描写\"}]}";

    @Test
    public void studentOpensCorrectedOrdersFromMineTab() {
        String student = newUser("2");
        state.userByPhone(student).put("info_is_fin", "1");
        // The waiting order exists only as a decoy: `rows(list, 1)` waits for exactly one row, so
        // the tab opened by the shortcut must list the corrected order and leave the waiting one
        // out.
        String no = corrected(order(state, student, "1", "难忘的一天", "0"));
        orderIn(state, "waiting", student, "1");
        MainActivity main = loginAs(student, "123456");
        ((View) text(main, "我的").getParent()).performClick();
        // The Mine tab's views do not exist right after the click, so the test waits for the
        // shortcut to appear before tapping it.
        waitUntil("the Mine tab", () -> main.findViewById(R.id.tvFrgMineWaitConfirmOrderList) != null);
        main.findViewById(R.id.tvFrgMineWaitConfirmOrderList).performClick();
        MyOrderListActivity list = follow(main, MyOrderListActivity.class);
        // The shortcut must open the list on page 4 rather than the default page.
        assertEquals(4, ((ViewPager) list.findViewById(R.id.vpMyOrder)).getCurrentItem());
        ListView rows = rows(list, 1);
        assertEquals("已批改: 申请售后 查看批改", row(rows, no));
    }

    @Test
    public void teacherSeesOrdersByStatus() {
        String teacher = teacher();
        String student = newUser("2");
        // Both orders go to this teacher; the tab at index 1 must show only the one still waiting.
        String waiting = order(state, student, uid(state, teacher), "待批改的作文", "0");
        orderIn(state, "correcting", student, uid(state, teacher));
        signIn(teacher);
        MyOrderListActivity list = orderList(1);
        assertEquals(Arrays.asList("全部", "待批改", "批改中", "已批改", "已完成", "售后/修改"), tabs(list));
        ListView rows = rows(list, 1);
        assertEquals("待批改: 查看详情", row(rows, waiting));
        press(rows, waiting, "查看详情");
        MyOrderInfoActivity info = follow(list, MyOrderInfoActivity.class);
        waitUntil("the details", () -> shows(info, "立即批改"));
        assertTrue(shows(info, "待批改的作文"));
    }

    @Test
    public void studentButtonsFollowStatus() {
        String student = newUser("2");
        Map<String, String> orders = new LinkedHashMap<>();
        // Each value is "list row | details screen" as `assertButtons` renders them; the
        // LinkedHashMap keeps the rows checked in creation order.
        orders.put(orderIn(state, "unpaid", student, "1"), "未付款: 取消订单 去付款 | 待付款: 立即付款");
        orders.put(orderIn(state, "review", student, "1"), "审核中: 取消订单 | 审核中:");
        orders.put(orderIn(state, "rejected", student, "1"), "审核未通过: 取消订单 重新提交 查看原因 | 审核未通过 字迹不清: 去修改");
        orders.put(orderIn(state, "correcting", student, "1"), "批改中: | 批改中:");
        orders.put(orderIn(state, "after-sale", student, "1"), "售后/修改: | 售后/修改:");
        orders.put(orderIn(state, "corrected", student, "1"), "已批改: 申请售后 查看批改 | 待确认: 查看批改");
        orders.put(orderIn(state, "confirmed", student, "1"), "已确认: 查看批改 去评价 | 已确认: 查看批改 去评价");
        orders.put(orderIn(state, "rated", student, "1"), "已完成: 去晒单 | 已完成: 查看批改 查看评价");
        orders.put(orderIn(state, "shared", student, "1"), "已完成: 已晒单 | 已完成: 查看批改 查看评价");
        String cancelled = orderIn(state, "cancelled", student, "1");
        orders.put(cancelled, "已取消: 删除订单 | 已取消:");
        signIn(student);
        // `assertButtons` returns the list's own order, and the cancelled order, created last,
        // must sit in the list's last row.
        assertEquals(cancelled, assertButtons(orders).get(orders.size() - 1));
    }

    @Test
    public void teacherButtonsFollowStatus() {
        String teacher = teacher();
        String uid = uid(state, teacher);
        String student = newUser("2");
        Map<String, String> orders = new LinkedHashMap<>();
        orders.put(orderIn(state, "waiting", student, uid), "待批改: 查看详情 | 待批改: 立即批改");
        orders.put(orderIn(state, "correcting", student, uid), "批改中: 继续批改 | 批改中: 继续批改");
        String afterSale = orderIn(state, "after-sale", student, uid);
        // The after-sale order is labelled differently on the row and on the details screen but
        // offers the same button on both.
        orders.put(afterSale, "售后/修改: 修改 | 批改中: 修改");
        orders.put(orderIn(state, "corrected", student, uid), "已批改: | 已批改: 查看批改");
        orders.put(orderIn(state, "confirmed", student, uid), "已确认 未评价: | 已批改: 查看批改");
        orders.put(orderIn(state, "rated", student, uid), "已完成: 回复评价 查看批改 | 已完成: 回复评价 查看批改");
        orders.put(orderIn(state, "replied", student, uid), "已完成: 查看评价 查看批改 | 已完成: 查看评价 查看批改");
        signIn(teacher);
        assertButtons(orders);
        assertEquals("售后/修改: 修改", row(rows(orderList(5), 1), afterSale));
    }

    @Test
    public void studentListButtonsLeadOn() {
        String student = newUser("2");
        String unpaid = orderIn(state, "unpaid", student, "1");
        String rated = orderIn(state, "rated", student, "1");
        signIn(student);
        MyOrderListActivity list = orderList(0);
        ListView rows = rows(list, 2);
        press(rows, unpaid, "去付款");
        android.content.Intent pay = nextIntent(list);
        // The pay button passes the order number and the fee of 30 that `orderIn` gives unpaid
        // orders.
        assertEquals(Arrays.asList(PayOrderActivity.class.getName(), unpaid, "30"), Arrays.asList(
                pay.getComponent().getClassName(), pay.getStringExtra("orderNo"), pay.getStringExtra("composFee")));
        press(rows, rated, "去晒单");
        clickInDialog("确认");
        // The share is confirmed in a dialog; success is read from the toast, and then from the
        // stored order's `is_open` flag.
        waitUntil("the share", () -> "晒单成功，获得10积分".equals(lastToast()));
        assertEquals("1", state.order(rated).getString("is_open"));
    }

    @Test
    public void teacherListButtonsLeadOn() {
        String teacher = teacher();
        String student = newUser("2");
        // The student's name is set so that the correction screen opened below has a name to show.
        state.userByPhone(student).put("user_name", "小明");
        String correcting = orderIn(state, "correcting", student, uid(state, teacher));
        String replied = orderIn(state, "replied", student, uid(state, teacher));
        signIn(teacher);
        MyOrderListActivity list = orderList(0);
        ListView rows = rows(list, 2);
        press(rows, correcting, "继续批改");
        android.content.Intent correct = nextIntent(list);
        assertEquals(CorrectTxtActivity.class.getName(), correct.getComponent().getClassName());
        // The correction screen gets the whole order as a serializable extra, so the test compares
        // that order's number.
        assertEquals(correcting, ((OrderInfoVo.OrderInfoData) correct.getSerializableExtra("orderInfo")).getOrder_no());
        press(rows, replied, "查看批改");
        assertTrue(shows(follow(list, CheckCorrectResultActivity.class), "小明"));
        press(rows, replied, "查看评价");
        // Both texts come from the server data: the rating from `rate` and the reply posted by
        // `orderIn` for "replied".
        assertTrue(texts(follow(list, CheckOrderCommentActivity.class)).containsAll(Arrays.asList("学生评价：批改很细致", "老师评价：谢谢")));
    }

    @Test
    public void studentReadsOrderDetailsAndComposition() {
        String student = newUser("2");
        // A fee of 36 keeps the order unpaid, so the details show the unpaid status and the pay
        // button.
        String no = order(state, student, "1", "难忘的一天", "36");
        // Urgency and the fee lines are written straight into the stored order after creation, so
        // the details screen must show them as the server returns them.
        state.order(no).put("is_urgent", "1");
        state.order(no).put("feeList", JSON.parseArray("[{\"fee_code\":\"98\",\"fee_amount\":30.0},"
                + "{\"fee_code\":\"10\",\"fee_amount\":10.0},{\"fee_code\":\"13\",\"fee_amount\":0.9}]"));
        signIn(student);
        MyOrderListActivity list = orderList(1);
        // Tapping the row's content area, not one of its buttons, opens the details.
        view(rows(list, 1), no, R.id.llMyOrderListItemContent).performClick();
        MyOrderInfoActivity info = follow(list, MyOrderInfoActivity.class);
        waitUntil("the details", () -> shows(info, no));
        assertTrue(texts(info).toString(), texts(info).containsAll(Arrays.asList("待付款", "(请尽快付款)", "简批", "是",
                "难忘的一天", "七年级 记叙文", "初中", "¥30.0", "+ ¥10.0", "0.9", "¥ 36", "立即付款")));
        info.findViewById(R.id.llOrderInfoComContent).performClick();
        OrderComposDetailsActivity details = follow(info, OrderComposDetailsActivity.class);
        assertTrue(texts(details).containsAll(Arrays.asList("难忘的一天", "写一件难忘的事", TEXT)));
    }

    @Test
    public void studentCancelsUnpaidOrder() {
        String student = newUser("2");
        String no = orderIn(state, "unpaid", student, "1");
        signIn(student);
        MyOrderListActivity list = orderList(1);
        ListView rows = rows(list, 1);
        press(rows, no, "取消订单");
        clickInDialog("确认");
        waitUntil("the cancel", () -> "订单已取消".equals(lastToast()));
        assertEquals("8", state.order(no).getString("order_status"));
        // The list is checked only after the toast, so by then the cancelled order must already
        // have left the tab.
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void studentDeletesCancelledOrder() {
        String student = newUser("2");
        String no = orderIn(state, "cancelled", student, "1");
        signIn(student);
        MyOrderListActivity list = orderList(0);
        ListView rows = rows(list, 1);
        press(rows, no, "删除订单");
        clickInDialog("确认");
        // The removal of the row marks the end of the delete; the server's stored order is then
        // flagged as deleted, not dropped.
        waitUntil("the delete", () -> rows.getAdapter().getCount() == 0);
        assertTrue(state.order(no).getBooleanValue("deleted"));
    }

    @Test
    public void studentAsksForAfterSaleService() {
        String student = newUser("2");
        String no = orderIn(state, "corrected", student, "1");
        signIn(student);
        MyOrderListActivity list = orderList(4);
        press(rows(list, 1), no, "申请售后");
        MQConversationActivity chat = follow(list, MQConversationActivity.class);
        // The chat must hold exactly two texts: its title and a ready-made after-sale message that
        // carries the order number.
        assertEquals(Arrays.asList("客服", "你好：" + no + " 该订单申请售后。"), texts(chat));
    }

    // ------------------------------------------------------------------ helpers

    /** A teacher who takes orders, named so that the lists show a name. */
    String teacher() {
        // The user is created with the argument "1"; the students in this class use "2".
        String phone = newUser("1");
        state.userByPhone(phone).put("user_name", "赵老师");
        return phone;
    }

    /** An order of the student's taken through the server's own calls to the named point. */
    static String orderIn(State state, String point, String student, String teacherId) {
        // Every order gets its point as its title; `default` covers corrected, confirmed, rated,
        // shared and replied, and any other name gets corrected and rated.
        String no;
        switch (point) {
            case "unpaid":
                // A fee of 30 keeps the order unpaid.
                return order(state, student, teacherId, point, "30");
            case "cancelled":
                no = order(state, student, teacherId, point, "30");
                // The cancel is posted as the student who owns the order.
                post("order/cancel", "order_no", no, "user_id", uid(state, student));
                return no;
            case "review":
                // Automatic review is switched off only while this one order is created, so it
                // stays in review; `finally` turns it back on even if creation fails, so later
                // orders in the test still pass review.
                state.autoReview = false;
                try {
                    return order(state, student, teacherId, point, "0");
                } finally {
                    state.autoReview = true;
                }
            case "rejected":
                no = order(state, student, teacherId, point, "0");
                // The rejection reason given here is what the details screen shows next to the
                // status.
                state.reviewOrder(no, false, "字迹不清");
                return no;
            case "waiting":
                return order(state, student, teacherId, point, "0");
            case "correcting":
            case "after-sale":
                no = order(state, student, teacherId, point, "0");
                // Status 4 starts the correction; after-sale orders then only gain a flag set
                // directly in the stored order, with no server call.
                post("order/mark", "order_no", no, "order_status", "4");
                if (point.equals("after-sale")) {
                    state.order(no).put("is_after_sale", "1");
                }
                return no;
            default:
                no = corrected(order(state, student, teacherId, point, "0"));
                if (point.equals("confirmed")) {
                    confirm(state, no);
                } else if (!point.equals("corrected")) {
                    rate(state, no);
                }
                if (point.equals("shared")) {
                    post("order/open", "order_no", no, "user_id", uid(state, student), "is_open", "1");
                } else if (point.equals("replied")) {
                    // The reply is posted as the teacher, with the order number as `type_id`, as
                    // in `rate`.
                    post("starLevel/reply", "type_id", no, "type", "0", "user_id", teacherId, "reply_content", "谢谢");
                }
                return no;
        }
    }

    /** Checks each order's "list row | details screen" as the signed-in user sees them; returns the list's order. */
    private static List<String> assertButtons(Map<String, String> orders) {
        MyOrderListActivity list = orderList(0);
        // Waits until the first tab shows exactly as many orders as the map holds, so the
        // signed-in user must have no other orders.
        ListView rows = rows(list, orders.size());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            shown.add(((OrderListVo.OrderListData) rows.getAdapter().getItem(i)).getOrder_no());
        }
        for (Map.Entry<String, String> e : orders.entrySet()) {
            // The order number is the failure message, so a mismatch names the order it concerns.
            assertEquals(e.getKey(), e.getValue(), row(rows, e.getKey()) + " | " + details(e.getKey()));
        }
        // The list is closed before returning, so that the next screen opened starts fresh.
        list.finish();
        return shown;
    }

    /** "status[ reason]: buttons" of the order's details screen, once its rating has been asked for. */
    static String details(String no) {
        // The details screen is opened directly with the order number, as the list would open it.
        MyOrderInfoActivity info = open(MyOrderInfoActivity.class, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), MyOrderInfoActivity.class).putExtra("orderNo", no));
        // The rating is the last thing loaded, so its private field being set by reflection means
        // the buttons reflect the final state.
        waitUntil("the details of " + no, () -> {
            java.lang.reflect.Field rating = MyOrderInfoActivity.class.getDeclaredField("orderCommentVo");
            rating.setAccessible(true);
            return rating.get(info) != null;
        });
        StringBuilder s = new StringBuilder(((TextView) info.findViewById(R.id.tvOrderInfoStatus)).getText());
        // The rejection reason is added only when its layout is visible, as with "审核未通过 字迹不清".
        if (info.findViewById(R.id.llOrderInfoNoPassReason).getVisibility() == View.VISIBLE) {
            s.append(' ').append(((TextView) info.findViewById(R.id.tvOrderInfoNoPassReason)).getText());
        }
        s.append(':');
        for (int id : new int[]{R.id.tvOrderInfoBottomLeft, R.id.tvOrderInfoBottomRight, R.id.tvEnsureOrderToPay}) {
            TextView b = info.findViewById(id);
            // A button counts only if it and its parent are both visible, since a hidden parent
            // hides a child still marked visible; buttons are read in a fixed order: left, right,
            // then pay.
            if (b.getVisibility() == View.VISIBLE && ((View) b.getParent()).getVisibility() == View.VISIBLE) {
                s.append(' ').append(b.getText());
            }
        }
        info.finish();
        return s.toString();
    }

    static String uid(State st, String phone) {
        return st.userByPhone(phone).getString("user_id");
    }

    /** Posts a form to the server replacement as the app does; fails unless the answer's flag is 1. */
    static JSONObject post(String path, String... kv) {
        FormBody.Builder form = new FormBody.Builder();
        // `kv` alternates keys and values; an odd count runs past the array's end at `kv[i + 1]`.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        // For example, "order/cancel" is posted to the `pigai.server` address plus
        // "/mcro/order/cancel.do".
        Request request = new Request.Builder().url(System.getProperty("pigai.server") + "/mcro/" + path + ".do").post(form.build()).build();
        // try-with-resources closes the response after its body is read.
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(r.body().string());
            // The assertion message carries the path and the server's `msg`, so a failing call
            // says which call failed and why.
            assertEquals(path + ": " + answer.getString("msg"), "1", answer.getString("flag"));
            return answer;
        } catch (java.io.IOException e) {
            // I/O failures are rethrown unchecked, so callers fail the test without declaring
            // exceptions.
            throw new AssertionError(e);
        }
    }

    /** A text order placed through the server's own call; a free one is paid and passes review (status 2). */
    static String order(State st, String student, String teacherId, String title, String fee) {
        // Only the title, fee and teacher vary; the rest of the form is fixed, and the new order's
        // number is read from `data.order_no`.
        return post("order/create", "user_id", uid(st, student), "compos_title", title, "content_type", "2",
                "compos_content", TEXT, "proposition_requirement", "写一件难忘的事", "proposition_requirement_pic", "",
                "marking_requirement", "简单评语批改", "compos_type", "1", "study_rank", "2", "study_section", "7",
                "compos_genre", "[{\"parent_id\":\"2\",\"son_id\":\"21\",\"grandson_id\":\"211\"}]", "match_compos", "",
                "is_urgent", "0", "cor_type", "1", "feeList", "[]", "compos_fee", fee, "compos_id", "", "cor_teacher", teacherId)
                .getJSONObject("data").getString("order_no");
    }

    /** The teacher starts and submits the correction (status 5). */
    static String corrected(String no) {
        // Two calls are needed: status 4 starts the correction, status 5 submits it with the
        // marks, a score of 88 and the rewritten passage; the number is returned so the call can
        // wrap `order(...)`.
        post("order/mark", "order_no", no, "order_status", "4");
        post("order/mark", "order_no", no, "order_status", "5", "mark_content", MARKS, "compos_level", "2",
                "fraction", "88", "mark_compos_after", AFTER, "mark_type", "0");
        return no;
    }

    static void confirm(State st, String no) {
        // The confirmation is posted as the order's own student, whose id is read from the stored
        // order.
        post("order/stuConfirm", "order_no", no, "user_id", st.order(no).getString("user_id"));
    }

    static void rate(State st, String no) {
        // The rating is sent as the order's student with 4.0 stars; its text is what the rating
        // screen test expects.
        post("starLevel/starHit", "type_id", no, "type", "0", "from_uid", st.order(no).getString("user_id"),
                "star_level_score", "4.0", "evaluation_content", "批改很细致");
    }

    /** The order list as the Mine tab's shortcuts open it. */
    static MyOrderListActivity orderList(int pager) {
        // The `pager` extra picks the tab the list opens on; for a teacher, 0 is "全部" and 5 is
        // "售后/修改".
        return open(MyOrderListActivity.class, new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                MyOrderListActivity.class).putExtra("pager", pager));
    }

    static List<String> tabs(MyOrderListActivity list) {
        ViewPager pager = list.findViewById(R.id.vpMyOrder);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // Titles are read from the pager's adapter, so the list covers every page, shown or
            // not.
            titles.add(pager.getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    /** The list of the tab shown, once it holds the given number of orders. */
    static ListView rows(MyOrderListActivity list, int count) {
        ViewPager pager = list.findViewById(R.id.vpMyOrder);
        waitUntil("the order list", () -> {
            // The page's view is null until its fragment has been laid out, so the wait checks for
            // that first.
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            ListView rows = page == null ? null : page.findViewById(R.id.lvFegMyOrderList);
            // Besides the count, at least one row must have been laid out, so `rowView` can find
            // real child views.
            return rows != null && rows.getAdapter().getCount() == count && rows.getChildCount() > 0;
        });
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.lvFegMyOrderList);
    }

    /** The order's row as shown, or as the list would show it when it is scrolled out of sight. */
    static View rowView(ListView rows, String no) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((OrderListVo.OrderListData) rows.getAdapter().getItem(i)).getOrder_no().equals(no)) {
                int child = i - rows.getFirstVisiblePosition();
                // The adapter position is mapped to a child index: at position 5 with the first
                // visible row at 3, child 2 is used if it exists. A row out of sight is built
                // fresh from the adapter instead.
                return child >= 0 && child < rows.getChildCount() ? rows.getChildAt(child) : rows.getAdapter().getView(i, null, rows);
            }
        }
        throw new AssertionError("no row for order " + no);
    }

    static View view(ListView rows, String no, int id) {
        return rowView(rows, no).findViewById(id);
    }

    /** "status[ judge]: buttons" of the order's row, buttons in screen order. */
    static String row(ListView rows, String no) {
        View row = rowView(rows, no);
        // For example, "已批改: 申请售后 查看批改": the status, a judge label when one is shown, then the
        // visible buttons.
        StringBuilder s = new StringBuilder(((TextView) row.findViewById(R.id.tvMyOrderListItemStatus)).getText());
        TextView judge = row.findViewById(R.id.tvMyOrderListItemJudgeStatus);
        if (judge.getVisibility() == View.VISIBLE) {
            s.append(' ').append(judge.getText());
        }
        s.append(':');
        // The three student ids come first, then the three teacher ids; only the visible ones are
        // added, in this order.
        for (int id : new int[]{R.id.tvMyOrderListItemStudentBottomApply, R.id.tvMyOrderListItemStudentBottomCheck,
                R.id.tvMyOrderListItemStudentBottomComment, R.id.tvMyOrderListItemTeacherBottomCheck,
                R.id.tvMyOrderListItemTeacherBottomReplyComment, R.id.tvMyOrderListItemTeacherBottomMarking}) {
            TextView b = row.findViewById(id);
            if (b.getVisibility() == View.VISIBLE && ((View) b.getParent()).getVisibility() == View.VISIBLE) {
                s.append(' ').append(b.getText());
            }
        }
        return s.toString();
    }

    /** Taps the button with this text on the order's row. */
    static void press(ListView rows, String no, String button) {
        View b = find(rowView(rows, no), button);
        // On failure the message shows the row as rendered, so the buttons actually offered can be
        // seen.
        assertTrue("no button " + button + " on " + row(rows, no), b != null);
        b.performClick();
    }

    /** Taps the text in the dialog shown last. */
    static void clickInDialog(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", d != null && d.isShowing());
        View v = find(d.getWindow().getDecorView(), text);
        assertTrue("no " + text + " in the dialog", v != null);
        v.performClick();
        // The tap must also close the dialog.
        assertFalse(d.isShowing());
    }
}
