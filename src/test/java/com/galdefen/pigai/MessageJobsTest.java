/*
 * Covers the Mine tab's help pages and customer service, the system message list, and how messages
 * reach a user whose app is in the background. Messages are put into the shared server data with
 * state.notify. The list's read marks are taken from the PushMsgVo items of its adapter, and
 * screens are paused and resumed to act out coming back from the next screen. The background is
 * faked by replacing the process list that the ActivityManager shadow reports.
 */
package com.galdefen.pigai;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderInfoActivity;
import com.galdefen.pigai.activity.mine.user_help.UserHelpDetailsActivity;
import com.galdefen.pigai.activity.mine.user_help.UserHelpListActivity;
import com.galdefen.pigai.activity.mine.wallet.MyWalletActivity;
import com.galdefen.pigai.activity.msg.MsgDetailsActivity;
import com.galdefen.pigai.activity.msg.MsgListActivity;
import com.galdefen.pigai.activity.msg.PushMsgVo;
import com.galdefen.pigai.fragment.main.MainTeacherMineFragment;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageJobsTest extends AppTest {

    @Test
    public void teacherReadsHelpFromMineTab() {
        signIn(approvedTeacher());
        MainActivity main = WalletJobsTest.mineTab();
        // The Mine tab shows the teacher layout for the approved teacher; waiting for
        // svTeacherMine makes sure the help entry tapped next belongs to that layout.
        waitUntil("the teacher's Mine tab", () -> main.findViewById(R.id.svTeacherMine).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.llFrgTeaMineHelp).performClick();
        UserHelpListActivity help = follow(main, UserHelpListActivity.class);
        waitUntil("the help topics", () -> shows(help, "如何提交作文？") && shows(help, "多久能批改完成？"));
        click(help, "多久能批改完成？");
        UserHelpDetailsActivity details = follow(help, UserHelpDetailsActivity.class);
        assertTrue(shows(details, "多久能批改完成？"));
        assertTrue(shows(details, "老师一般在预计天数内完成批改，加急订单优先处理。"));
    }

    @Test
    public void mineTabAnswersAfterTheScreenClosedAreDropped() {
        signIn(newUser("2"));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        WalletJobsTest.mineTab(c.get());
        // The lifecycle is run down to destroy inside whileCallsWait. As the test's name says,
        // answers that come after the screen closed must be dropped, and the test fails only if
        // something throws.
        whileCallsWait(() -> c.pause().resume().pause().stop().destroy());
    }

    @Test
    public void studentContactsCustomerService() {
        signIn(newUser("2"));
        MainActivity main = WalletJobsTest.mineTab();
        click(main, "联系客服");
        assertTrue(shows(follow(main, MQConversationActivity.class), "客服"));
    }

    @Test
    public void studentGetsSystemMessagesReadsThemOpensTargetsAndShares() {
        String phone = newUser("2");
        String uid = state.userByPhone(phone).getString("user_id");
        // The second argument picks the kind of message: "2" is an order notice carrying the order
        // number, "1" is an account change, and "0" is a system notice. The list shows its own
        // caption for each kind (订单提醒, 账户变动提醒, 系统消息) next to the message text.
        state.notify(uid, "2", "20240101000001", "订单审核通过", "您的作文《春》已通过审核，等待老师批改。");
        state.notify(uid, "1", "", "账户变动", "充值 +30.00元，当前余额30.00元。");
        state.notify(uid, "0", "", "系统通知", "平台将于今晚维护。");
        MainActivity main = WalletJobsTest.mineTab(loginAs(phone, "123456"));
        click(main, "系统消息");
        MsgListActivity list = follow(main, MsgListActivity.class);
        waitUntil("the messages", () -> readMarks(list).size() == 3);
        assertTrue(texts(list).containsAll(Arrays.asList("系统消息", "平台将于今晚维护。", "账户变动提醒",
                "充值 +30.00元，当前余额30.00元。", "订单提醒", "您的作文《春》已通过审核，等待老师批改。")));
        // The marks follow adapter order, and all three messages start unread.
        assertEquals("[false, false, false]", readMarks(list).toString());

        // Tapping the account row opens the wallet and flips that row's mark in the adapter at
        // once, before the screen is returned to.
        row(list, "充值 +30.00元，当前余额30.00元。").performClick();
        assertEquals(MyWalletActivity.class.getName(), nextIntent(list).getComponent().getClassName());
        assertEquals("[false, true, false]", readMarks(list).toString());
        returnTo(list);
        // After returning, the marks change again as the IM reports them, so the test waits for
        // that state rather than asserting it.
        waitUntil("the read marks kept by the IM", () -> readMarks(list).toString().equals("[false, true, true]"));

        // An order notice opens the order, with its number passed as the orderNo extra.
        row(list, "您的作文《春》已通过审核，等待老师批改。").performClick();
        Intent order = nextIntent(list);
        assertEquals(MyOrderInfoActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20240101000001", order.getStringExtra("orderNo"));

        row(list, "平台将于今晚维护。").performClick();
        MsgDetailsActivity details = follow(list, MsgDetailsActivity.class);
        assertTrue(shows(details, "系统通知") && shows(details, "平台将于今晚维护。"));
        // The action bar button opens a share popup, which is taken as the latest popup window the
        // application shadow recorded.
        details.findViewById(R.id.rlActionBarRight).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.tvShareWechat).performClick();
        waitUntil("the share", () -> "分享成功".equals(lastToast()));
        returnTo(list);
        // Once the system notice has been opened and shared, all three messages are read.
        waitUntil("all read", () -> readMarks(list).toString().equals("[true, true, true]"));
    }

    @Test
    public void inBackgroundMessagesAreNotifiedAndTheBadgeShowsUnread() {
        String phone = approvedTeacher();
        String uid = state.userByPhone(phone).getString("user_id");
        MainActivity main = WalletJobsTest.mineTab(loginAs(phone, "123456"));
        View mine = teacherMine(main);
        View badge = mine.findViewById(R.id.imgHomeUnreadMsg);
        // approvedTeacher's approval sends a notice, so the badge shows before any new message
        // arrives.
        waitUntil("the unread notice of the approval", () -> badge.getVisibility() == View.VISIBLE);

        // The process is reported as cached first, so the two notices below are expected in the
        // notification bar.
        background(true);
        state.notify(uid, "2", "20240101000002", "新的批改订单", "您有一篇新的作文《雨》待批改。");
        state.notify(uid, "1", "", "账户变动", "批改收入 +20.00元，当前余额20.00元。");
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Both notices are merged into notification 1, whose number counts them (2) and whose
        // title is the latest message's.
        waitUntil("the notice of two messages", () -> shadowOf(nm).getNotification(1) != null && shadowOf(nm).getNotification(1).number == 2);
        assertEquals("账户变动", shadowOf(nm).getNotification(1).extras.getString(Notification.EXTRA_TITLE));

        background(false);
        mine.findViewById(R.id.imgFrgMineSysMsg).performClick();
        MsgListActivity list = follow(main, MsgListActivity.class);
        // Opening the list while in the foreground must cancel notification 1 at once.
        assertNull(shadowOf(nm).getNotification(1));
        // There are three messages: the approval notice and the two sent while in the background.
        waitUntil("the messages", () -> readMarks(list).size() == 3);
        row(list, "批改收入 +20.00元，当前余额20.00元。").performClick();
        nextIntent(list);
        returnTo(main);
        waitUntil("no unread message left", () -> badge.getVisibility() == View.GONE);
    }

    /** A teacher whose credentials the operator approved (which sends a notice), with a finished profile. */
    private String approvedTeacher() {
        // reviewTeacher approves the credentials, which also sends a notice; info_is_fin "1" and
        // is_frist_login "0" are the same fields MainJobsTest sets to get past the profile
        // reminder.
        String phone = newUser("1");
        JSONObject t = state.userByPhone(phone);
        state.reviewTeacher(t.getString("user_id"), true, null);
        t.put("info_is_fin", "1");
        t.put("is_frist_login", "0");
        return phone;
    }

    private static View teacherMine(MainActivity main) {
        // The teacher's Mine fragment is looked up among the activity's fragments, and its root
        // view holds the badge and the message icon. If there is no such fragment, the test fails
        // at once with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainTeacherMineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no teacher Mine tab");
    }

    /** Moves the app's process to the background or the foreground, as the system reports it. */
    private static void background(boolean background) {
        // Replaces the process list the ActivityManager shadow holds with one entry for this
        // package and pid. IMPORTANCE_CACHED reports the process as in the background and
        // IMPORTANCE_FOREGROUND as in the foreground, so code that reads the running processes
        // sees the chosen state.
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        info.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    /** Pauses and resumes the screen, as when the user comes back to it from the next one. */
    private static void returnTo(Activity screen) {
        // Pause and then resume through the instrumentation, with no stop or start, is the
        // lifecycle these tests use for coming back; the idle runs work that the resume posted.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(screen);
        instrumentation.callActivityOnResume(screen);
        idle(100);
    }

    private static List<Boolean> readMarks(MsgListActivity list) {
        // Gives one flag per adapter item, in adapter order. A list with no adapter yet gives an
        // empty list, so waiting on the size works before the messages load.
        ListView lv = list.findViewById(R.id.lvSysPushMsgList);
        List<Boolean> marks = new ArrayList<>();
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            marks.add(((PushMsgVo) lv.getAdapter().getItem(i)).isIs_read());
        }
        return marks;
    }

    /** The list row (its llMsgListItem) that shows the text. */
    private static View row(MsgListActivity list, String text) {
        // Climbs from the text to the row whose click opens the message; the text must lie inside
        // an llMsgListItem, or the walk fails.
        View v = text(list, text);
        while (v.getId() != R.id.llMsgListItem) {
            v = (View) v.getParent();
        }
        return v;
    }
}
