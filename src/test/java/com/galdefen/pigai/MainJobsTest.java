/*
 * Drives the main screen as a student, a teacher and a guest through Robolectric: its tabs and
 * add-composition menu, the reminder dialogs after sign-in, login prompts, the update dialog,
 * connectivity toasts and the home tab's banners, coupons, articles and examples. Each test sets
 * up accounts in the shared server data held in state, opens MainActivity and works its views by
 * shown text or id. It then checks the intent the screen started, a toast, or what the server
 * recorded. The static helpers at the end find and tap tabs, rows and drop-down choices in a view
 * tree and are package-visible, so other test classes can use them.
 */
package com.galdefen.pigai;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.focus_compos.FocusComDetailsActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleDetailsActivity;
import com.galdefen.pigai.activity.main.AdDetailsActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.info.CorrectSetActivity;
import com.galdefen.pigai.activity.mine.info.PersonalInfoActivity;
import com.galdefen.pigai.activity.mine.info.TeacherVerifyActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.msg.MsgListActivity;
import com.galdefen.pigai.activity.search.SearchActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.activity.sub_compos.AddAutoComposActivity;
import com.galdefen.pigai.activity.sub_compos.AddPicComposActivity;
import com.galdefen.pigai.activity.sub_compos.AddTxtComposActivity;
import com.galdefen.pigai.utils.AppVariables;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainJobsTest extends AppTest {

    @Test
    public void studentTabsAndAddMenu() {
        // Role "2" makes a student account; the teacher accounts in these tests are made with role
        // "1", as approvedTeacher in MessageJobsTest does.
        signIn(newUser("2"));
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.vpMain);
        // The pager positions do not follow the label order: 范例 selects page 3 and 老师 selects page
        // 1.
        tab(main, "范例");
        assertEquals(3, pager.getCurrentItem());
        tab(main, "老师");
        assertEquals(1, pager.getCurrentItem());
        // The idle lets the tab change finish; after it, the order shortcut that the teacher test
        // taps must still be hidden for a student.
        idle(600);
        assertFalse(main.findViewById(R.id.imgMainOrder).isShown());
        String[] entries = {"图片作文", "文字作文", "AI测评"};
        Class<?>[] screens = {AddPicComposActivity.class, AddTxtComposActivity.class, AddAutoComposActivity.class};
        // entries and screens are parallel arrays, so entry i must open screens[i]. Each pass
        // reopens the add menu because choosing an entry closes it, as the check at the end of the
        // pass asserts.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(R.id.rlMainAddComposOpe).performClick();
            idle(600);
            click(main, entries[i]);
            // Only the started intent is compared; the new screen is never created, so the main
            // screen stays the one being driven.
            assertEquals(screens[i].getName(), nextIntent(main).getComponent().getClassName());
            idle(600);
            assertFalse(main.findViewById(R.id.tvAddPicCompos).isShown());
        }
    }

    @Test
    public void teacherOrderShortcut() {
        // An existing account found by its phone number; the checks below expect it to get the
        // teacher layout, which has an order shortcut but no add menu.
        signIn("13900000001");
        MainActivity main = openMain();
        // For this account the add box is hidden, and tapping its area must not open the menu.
        assertFalse(main.findViewById(R.id.cbMainAddComposOpe).isShown());
        main.findViewById(R.id.rlMainAddComposOpe).performClick();
        idle(600);
        assertFalse(main.findViewById(R.id.tvAddPicCompos).isShown());
        main.findViewById(R.id.imgMainOrder).performClick();
        assertEquals(MyOrderListActivity.class.getName(), nextIntent(main).getComponent().getClassName());
    }

    @Test
    public void profileReminders() {
        signIn(newUser("2"));
        MainActivity main = openMain();
        idle(400);
        // A new student with an unfinished profile is asked to complete it first, and the
        // reminder's button passes the user data on as the userInfo extra.
        text(main, "完善资料");
        click(main, "去完善");
        Intent intent = nextIntent(main);
        assertEquals(PersonalInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("userInfo"));

        // The record returned by userByPhone is changed in place, so the next sign-in sees a
        // teacher with a finished profile who is past first login, and who gets the credentials
        // reminder instead.
        JSONObject teacher = state.userByPhone(newUser("1"));
        teacher.put("info_is_fin", "1");
        teacher.put("is_frist_login", "0");
        signIn(teacher.getString("phone"));
        main = openMain();
        idle(400);
        text(main, "资质认证");
        click(main, "去认证");
        intent = nextIntent(main);
        assertEquals(TeacherVerifyActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("credentialsInfo"));

        // With audit_status "1" the credentials step is passed as well, and the last reminder asks
        // for the correction settings.
        teacher.put("audit_status", "1");
        signIn(teacher.getString("phone"));
        main = openMain();
        idle(400);
        text(main, "批改设置");
        click(main, "去设置");
        intent = nextIntent(main);
        assertEquals(CorrectSetActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.hasExtra("corSetInfo"));
    }

    @Test
    public void guestsAreAskedToLogIn() {
        // There is no sign-in, so the screen runs as a guest.
        MainActivity main = openMain();
        // Coupons load asynchronously; waiting for one makes sure the home list exists before its
        // row is tapped.
        waitUntil("coupons", () -> shows(main, "新人无门槛券"));
        // A guest who taps add gets the login prompt instead of the menu; cancelling leaves the
        // menu closed.
        main.findViewById(R.id.rlMainAddComposOpe).performClick();
        text(main, "登录提示");
        click(main, "取消");
        assertFalse(main.findViewById(R.id.tvAddPicCompos).isShown());
        tapRow(main, "新人无门槛券", R.id.llHomeCouponsListItem);
        text(main, "登录提示");
        click(main, "取消");
        // The message icon shows the same prompt, and choosing 登录 starts LoginActivity.
        main.findViewById(R.id.rlHomeMsg).performClick();
        click(main, "登录");
        assertEquals(LoginActivity.class.getName(), nextIntent(main).getComponent().getClassName());
    }

    @Test
    public void updateDialogDownloadsTheApk() {
        // The server's update record is raised to "9.9" so the update check finds a newer version.
        // The finally block puts "1.0" back for the other tests even when the launch fails, and
        // the dialog checks can run after it because the dialog already exists by then.
        JSONObject update = state.data.getJSONObject("app_update");
        update.put("version", "9.9");
        MainActivity main;
        try {
            String phone = newUser("2");
            state.userByPhone(phone).put("info_is_fin", "1");
            // The saved phone and password, together with the seen guide, let the splash screen go
            // on to MainActivity as this student; the finished profile keeps the profile reminder
            // away from the update dialog.
            com.galdefen.basic.utils.SPUtil.put(RuntimeEnvironment.getApplication(), "phone", phone);
            com.galdefen.basic.utils.SPUtil.put(RuntimeEnvironment.getApplication(), "pwd", "123456");
            seenGuide();
            com.galdefen.pigai.activity.start.SplashActivity splash = open(com.galdefen.pigai.activity.start.SplashActivity.class);
            // The splash is followed only once AppVariables reports that the update check
            // answered, so MainActivity opens with the update already known.
            waitUntil("the update check answered", () -> AppVariables.INSTANCE.isUpdate());
            main = follow(splash, MainActivity.class);
        } finally {
            update.put("version", "1.0");
        }
        text(main, "新版本更新");
        text(main, "1. 修复已知问题\n2. 优化批改体验");
        click(main, "去更新");
        // The test ends at the package check: the download is expected to reach it and report
        // 安装包校验失败 in a toast.
        waitUntil("the downloaded package checked", () -> "安装包校验失败".equals(lastToast()));
    }

    @Test
    public void networkLossIsToldWhileShown() {
        signIn("13900000001");
        // The activity is built through a controller rather than open, so the test can pause this
        // same activity later.
        org.robolectric.android.controller.ActivityController<MainActivity> c =
                org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        callsAnswered();
        idle(100);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager scm = shadowOf(cm);
        // A null active network is how the shadow reports that there is no connection; the
        // broadcast makes the screen's receiver read it.
        scm.setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertEquals("网络连接已断开，请检查网络设置", lastToast());
        // After the pause, the toasts are reset and the same broadcast is sent again. A null last
        // toast shows that the warning is given only while the screen is in the foreground.
        c.pause();
        org.robolectric.shadows.ShadowToast.reset();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(100);
        assertEquals(null, lastToast());
    }

    @Test
    public void homeTab() {
        // The nanoTime suffix keeps the title unique, so shows(main, title) cannot match an
        // example that another test stored in the shared data.
        String title = "家乡的桥" + System.nanoTime();
        // Returns the example's number, which is later expected as the exampleId extra of the
        // details intent.
        String no = ExampleJobsTest.example(state, title, "家乡有一座石桥。", "213", "1", "4", System.currentTimeMillis());
        String phone = newUser("2");
        signIn(phone);
        MainActivity main = openMain();
        ViewGroup ads = main.findViewById(R.id.vpHomeAd);
        // The four home sections load separately, and all four must be on screen before any of
        // them is tapped.
        waitUntil("banners, coupons, articles and examples", () -> ads.getChildCount() > 0 && shows(main, "满30减10")
                && shows(main, "写好开头的三个方法") && shows(main, title));

        // The banner's click count is read before the tap. It changes through a call made after
        // the tap, which is why the test waits for the change rather than checking at once.
        String clicks = state.banners.get("1").getString("click_number");
        ((ViewPager) ads).setCurrentItem(0);
        // Selects the first banner and taps the pager's first child page, which opens the ad
        // details with an https page in its WebView.
        View page = ads.getChildAt(0);
        page.performClick();
        AdDetailsActivity ad = follow(main, AdDetailsActivity.class);
        text(ad, "暑期作文提升计划");
        assertTrue(shadowOf((WebView) ad.findViewById(R.id.webViewAdDetails)).getLastLoadedUrl().startsWith("https://"));
        waitUntil("the click counted", () -> !clicks.equals(state.banners.get("1").getString("click_number")));

        String userId = state.userByPhone(phone).getString("user_id");
        tapRow(main, "满30减10", R.id.llHomeCouponsListItem);
        waitUntil("claimed", () -> "领取成功".equals(lastToast()));
        // The claim is checked both by the toast and by a user coupon stored under this user's id.
        assertTrue(state.userCoupons.stream().anyMatch(c -> c.getString("user_id").equals(userId)));

        // Article rows carry the id rlHomeCouponsListItem, while coupon rows use
        // llHomeCouponsListItem.
        tapRow(main, "写好开头的三个方法", R.id.rlHomeCouponsListItem);
        assertEquals(FocusComDetailsActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        tapRow(main, title, R.id.llHomeExampleListItem);
        Intent example = nextIntent(main);
        assertEquals(HomeCorExampleDetailsActivity.class.getName(), example.getComponent().getClassName());
        assertEquals(no, example.getStringExtra("exampleId"));
        click(main, "搜索老师、作文");
        assertEquals(SearchActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        main.findViewById(R.id.rlHomeMsg).performClick();
        assertEquals(MsgListActivity.class.getName(), nextIntent(main).getComponent().getClassName());
    }

    static MainActivity openMain() {
        return open(MainActivity.class);
    }

    /**
     * The label's parent is the clickable tab, so the click goes to the parent rather than to the
     * text.
     */
    static void tab(Activity main, String title) {
        ((View) text(main, title).getParent()).performClick();
    }

    /** Taps the list row (the view with the given id) that shows the text. */
    static void tapRow(Activity activity, String text, int rowId) {
        // The text is found on screen first, and the overload below then climbs from it to its
        // row.
        tapRow(text(activity, text), rowId);
    }

    /**
     * Climbs from v through its parents until one has rowId, then clicks that view. v must lie
     * inside such a row, because the walk has no other stop and fails once it passes the top View.
     * If v itself carries rowId, v is the view clicked.
     */
    static void tapRow(View v, int rowId) {
        while (v.getId() != rowId) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Opens a filter drop-down (its check box, as a finger presses it) and taps a choice in the panel. */
    static void pick(View root, int box, int panel, String choice, int rowId) {
        // Opening the box can build the panel before its choices arrive. Each attempt opens the
        // box if it is closed and looks for the choice; if the choice is absent, it presses the
        // box again to close it, so the next attempt reopens it and builds the panel anew. A rowId
        // of 0 means the choice's own id, so the text view itself is clicked.
        android.widget.CheckBox cb = root.findViewById(box);
        waitUntil("choice " + choice, () -> {
            if (!cb.isChecked()) {
                press(cb);
            }
            if (within(root.findViewById(panel), choice) != null) {
                return true;
            }
            press(cb); // the choices arrived after the panel was built: close it and look again
            return false;
        });
        android.widget.TextView v = within(root.findViewById(panel), choice);
        tapRow(v, rowId == 0 ? v.getId() : rowId);
        idle(100);
    }

    private static void press(android.widget.CheckBox cb) {
        // The box is marked pressed during the click, as under a finger, for listeners that check
        // the pressed state; the idle lets the panel open or close.
        cb.setPressed(true);
        cb.performClick();
        cb.setPressed(false);
        idle(100);
    }

    /** The shown TextView with exactly this text under root, or null. */
    static android.widget.TextView within(View root, String text) {
        // Depth-first search in child order that returns the first exact match. A view that is not
        // VISIBLE stops the search of its whole subtree, so text in a hidden panel is never found,
        // and null is returned when nothing matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.widget.TextView f = within(((ViewGroup) root).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
