/*
 * Drives the teacher's Mine tab and the qualification and correction-settings screens through the
 * real activities, against the in-memory server `state` that `AppTest` provides. Each test seeds a
 * teacher record with `teacher`, starts the app as a returning user with `login`, and switches to
 * the Mine tab with `mine`. It then checks what the screens show, or what they wrote back into
 * `state`. Server answers arrive asynchronously, so the first read of each screen goes through
 * `waitUntil`. Later reads of the same screen assert directly.
 */
package com.galdefen.pigai;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdefen.basic.utils.SPUtil;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.cor_example.ExampleListActivity;
import com.galdefen.pigai.activity.mine.info.CorrectSetActivity;
import com.galdefen.pigai.activity.mine.info.TeacherVerifyActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.mine.user_help.UserHelpListActivity;
import com.galdefen.pigai.activity.mine.wallet.MyWalletActivity;
import com.galdefen.pigai.activity.start.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's Mine tab, qualification and correction settings. */
public class TeacherMineJobsTest extends AppTest {

    @Test
    public void teacherMineTab() {
        // Audit status "2" with correction settings done ("1") gives the teacher the full Mine tab
        // with its order counters.
        String t = teacher("2", "1");
        String student = newUser("2");
        // The first character of each entry becomes `order_status`, and a trailing "+" marks the
        // order as after-sale. The two "2" entries make the waiting counter read "2". The "4+"
        // order has the same status as "4" but carries the after-sale flag, and the remaining
        // counters each expect 1.
        for (String status : new String[]{"2", "2", "4", "4+", "5", "6"}) {
            JSONObject o = CorrectJobsTest.waitingOrder(state, student, t, "2", "2", "30");
            o.put("order_status", status.substring(0, 1));
            o.put("is_after_sale", status.endsWith("+") ? "1" : "0");
        }
        MainActivity main = mine(login(t).get());
        // The counters fill in after a server round trip, so the first one is polled and the
        // others are read once it has arrived.
        waitUntil("the order counts", () -> "2".equals(text(main, R.id.tvFrgTeaMineWaitCorNum)));
        assertEquals("1", text(main, R.id.tvFrgTeaMineCorrectingOrderNum));
        assertEquals("1", text(main, R.id.tvFrgTeaMineWaitConfirmOrderNum));
        assertEquals("1", text(main, R.id.tvFrgTeaMineFixOrderNum));
        waitUntil("the profile", () -> "赵老师".equals(text(main, R.id.tvFrgTeaMinePerInfoName)));
        // The sign line is built from `school_area` "北京市,海淀区" with the comma shown as a space,
        // followed by the school name.
        assertEquals("北京市 海淀区 海淀实验中学", text(main, R.id.tvFrgTeaMinePerInfoSign));
        assertEquals("12.50", text(main, R.id.tvFrgTeaMinePerInfoBalance));
        assertEquals("一级教师", text(main, R.id.tvFrgTeaMinePerInfoLevel));
        // The badge is looked up inside the Mine fragment's own view, because `main.findViewById`
        // could return the home tab's badge, which has the same id.
        waitUntil("the unread badge", () -> mineView(main).findViewById(R.id.imgHomeUnreadMsg).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.tvFrgTeaMineFixOrderList).performClick();
        Intent orders = nextIntent(main);
        assertEquals(MyOrderListActivity.class.getName(), orders.getComponent().getClassName());
        // The fix-order entry opens the order list on page index 5.
        assertEquals(5, orders.getIntExtra("pager", 0));
        main.findViewById(R.id.llFrgTeaMineWallet).performClick();
        assertEquals(MyWalletActivity.class.getName(), nextIntent(main).getComponent().getClassName());
        main.findViewById(R.id.llFrgTeaMineExample).performClick();
        Intent examples = nextIntent(main);
        assertEquals(ExampleListActivity.class.getName(), examples.getComponent().getClassName());
        assertEquals("我的范例", examples.getStringExtra("title"));
        main.findViewById(R.id.llFrgTeaMineCorSet).performClick();
        CorrectSetActivity set = follow(main, CorrectSetActivity.class);
        // `is_accept` "1" from `teacher` is shown as "是", and the simple price "20" appears
        // unchanged.
        assertEquals("是", text(set, R.id.tvCorrectSetIsAccept));
        assertEquals("20", text(set, R.id.etCorrectSetCorSimplePrice));
        main.findViewById(R.id.llFrgTeaMineHelp).performClick();
        assertEquals(UserHelpListActivity.class.getName(), nextIntent(main).getComponent().getClassName());
    }

    /**
     * A rejected teacher sees the reason, resubmits the qualification (title, years, specialty,
     * honours; refused without a certificate photo, then with one) and goes on to the correction
     * settings.
     */
    @Test
    public void qualificationAndCorrectionSettings() {
        String t = teacher("3", "0");
        // The audit remark is shown on the Mine tab followed by the fixed request to revise and
        // resubmit.
        state.userByPhone(t).put("audit_content", "证书照片不清晰");
        // Setting `is_accept` to "0" here makes the later checkbox tap switch it on, so the label
        // is expected to read "是" afterwards.
        state.userByPhone(t).put("is_accept", "0");
        ActivityController<MainActivity> c = login(t);
        MainActivity main = mine(c.get());
        waitUntil("the rejection", () -> shows(main, "证书照片不清晰，请修改后重新提交"));
        text(main, "审核未通过");
        click(main, "重新认证");
        TeacherVerifyActivity verify = follow(main, TeacherVerifyActivity.class);
        waitUntil("the next step", () -> shows(verify, "下一步，批改设置"));
        verify.findViewById(R.id.llTeacherVerifyTeacherLevel).performClick();
        // The title list opens in a popup rather than an activity, so it is reached through the
        // application shadow's latest popup window.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView levels = find(pop.getContentView(), ListView.class);
        // The five titles load asynchronously. Index 3 is the entry "高级教师", and clicking its
        // content view inside a freshly built row selects it.
        waitUntil("the titles", () -> levels.getAdapter().getCount() == 5);
        ((ListAdapter) levels.getAdapter()).getView(3, null, levels).findViewById(R.id.tvAddComposChoosePopListItemContent).performClick();
        // Gives the popup's selection time to reach the form before the label is read.
        idle(500);
        assertEquals("高级教师", text(verify, R.id.tvTeacherVerifyTeacherLevel));
        ((EditText) verify.findViewById(R.id.etTeacherVerifyWorkYear)).setText("12");
        ((EditText) verify.findViewById(R.id.etTeacherVerifySkill)).setText("议论文写作");
        ((EditText) verify.findViewById(R.id.etTeacherVerifyHonour)).setText("省级教学能手");
        click(verify, "下一步，批改设置");
        // Every text field is already filled, so the only thing missing is the proof photo. The
        // first "next" tap must therefore be refused with this toast.
        assertEquals("请选择证明图片", lastToast());
        GridView prove = verify.findViewById(R.id.gvTeacherVerifyProve);
        ((ListAdapter) prove.getAdapter()).getView(0, null, prove).findViewById(R.id.imgAddComposGvItem).performClick();
        photo("cert.png");
        pickPhotos(verify, "cert.png");
        GridView other = verify.findViewById(R.id.gvTeacherVerifyOtherProve);
        ((ListAdapter) other.getAdapter()).getView(0, null, other).findViewById(R.id.imgAddComposGvItem).performClick();
        photo("award.png");
        pickPhotos(verify, "award.png");
        click(verify, "下一步，批改设置");
        CorrectSetActivity set = follow(verify, CorrectSetActivity.class);
        JSONObject u = state.userByPhone(t);
        assertEquals("高级教师", u.getString("acquired_title"));
        assertEquals("12", u.getString("working_year"));
        JSONArray certs = u.getJSONArray("certs");
        // Exactly one cert per grid is expected. The proof grid gives type "1" and the other-proof
        // grid gives type "2", and each `resource_adress` must point at an uploaded file in
        // `state.files`.
        assertEquals(2, certs.size());
        assertEquals("1", certs.getJSONObject(0).getString("type"));
        assertNotNull(state.files.get(certs.getJSONObject(0).getString("resource_adress")));
        assertEquals("2", certs.getJSONObject(1).getString("type"));
        assertNotNull(state.files.get(certs.getJSONObject(1).getString("resource_adress")));
        // Resubmitting moves the audit status from "3" to "2".
        assertEquals("2", u.getString("audit_status"));

        ((EditText) set.findViewById(R.id.etCorrectSetCorSimplePrice)).setText("");
        set.findViewById(R.id.rlActionBarRight).performClick();
        // An empty simple price is refused before anything is sent.
        assertEquals("批改价格不能为空", lastToast());
        // Lets the refused tap settle so the next save is not dropped as a repeat.
        idle(100);
        ((CheckBox) set.findViewById(R.id.cbCorrectSetIsAccept)).performClick();
        assertEquals("是", text(set, R.id.tvCorrectSetIsAccept));
        ((EditText) set.findViewById(R.id.etCorrectSetCorDayNum)).setText("3");
        ((EditText) set.findViewById(R.id.etCorrectSetCorSimplePrice)).setText("18");
        ((EditText) set.findViewById(R.id.etCorrectSetComplexPrice)).setText("28");
        set.findViewById(R.id.rlActionBarRight).performClick();
        // `is_correct_fin` is polled because the save is asynchronous. The other fields are
        // written in the same request.
        waitUntil("the saved settings", () -> "1".equals(u.getString("is_correct_fin")));
        assertEquals("1", u.getString("is_accept"));
        assertEquals("3", u.getString("estimated_count_day"));
        assertEquals("18", u.getString("simple_price"));
        assertEquals("28", u.getString("complex_price"));

        // Pausing and resuming the main screen makes the Mine tab reload the user, which now has
        // the settings finished.
        c.pause().resume();
        waitUntil("the passed review", () -> main.findViewById(R.id.svTeacherMine).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.llTeacherMineEmpty).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** A teacher with a finished profile, the review state and whether the correction settings were made. */
    private String teacher(String auditStatus, String correctFin) {
        // Role "1" creates the teacher. `info_is_fin` "1" and `is_frist_login` "0" are set so the
        // start leads straight to the main screen.
        String phone = newUser("1");
        JSONObject u = state.userByPhone(phone);
        u.put("user_name", "赵老师");
        u.put("gender", "F");
        u.put("school_area", "北京市,海淀区");
        u.put("school_name", "海淀实验中学");
        u.put("study_section", "2");
        u.put("acquired_title", "一级教师");
        u.put("balance", "12.50");
        u.put("info_is_fin", "1");
        u.put("is_frist_login", "0");
        u.put("audit_status", auditStatus);
        u.put("is_correct_fin", correctFin);
        u.put("is_accept", "1");
        u.put("simple_price", "20");
        u.put("complex_price", "30");
        return phone;
    }

    /** The start as a returning user with saved login (the IM signs in too); storage granted before. */
    private static ActivityController<MainActivity> login(String phone) {
        // The saved phone and password make the splash screen log in automatically. `seenGuide`
        // skips the guide pages.
        SPUtil.put(RuntimeEnvironment.getApplication(), "phone", phone);
        SPUtil.put(RuntimeEnvironment.getApplication(), "pwd", "123456");
        seenGuide();
        Intent intent = nextIntent(open(SplashActivity.class));
        // The splash screen must hand over to the main screen. That screen is then built from the
        // same intent, so it receives the extras the splash screen put in.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /**
     * Taps the parent of the "我的" label, which is the clickable tab item, then idles so the
     * fragment can attach and start loading.
     */
    private static MainActivity mine(MainActivity main) {
        ((View) text(main, "我的").getParent()).performClick();
        idle(500);
        return main;
    }

    /** The Mine tab's own views (the home tab has a badge with the same id). */
    private static View mineView(MainActivity main) {
        // Only the teacher's Mine fragment qualifies. If it is not attached, the test fails with
        // an `AssertionError`.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.galdefen.pigai.fragment.main.MainTeacherMineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /**
     * Reads the text of the view with the given id. That view must be a `TextView`.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
