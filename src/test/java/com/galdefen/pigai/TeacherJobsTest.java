/*
 * Tests the teacher tab and a teacher's profile under Robolectric: filtering, sorting and paging
 * the list; the profile's examples, reviews and records; collecting, sharing and ordering; and the
 * login prompts a guest gets. Static helpers write approved teachers and finished orders straight
 * into the server-side State under its lock. teacherList reaches the list fragment's view through
 * the main pager's adapter, and names reads the list's data items.
 */
package com.galdefen.pigai;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleDetailsActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.cor_example.ExampleListActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.activity.teacher_lib.ChooseTeaMyComposActivity;
import com.galdefen.pigai.activity.teacher_lib.JudgeListActivity;
import com.galdefen.pigai.activity.teacher_lib.TeacherInfoActivity;
import com.galdefen.pigai.entity.TeacherListVo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static com.galdefen.pigai.MainJobsTest.openMain;
import static com.galdefen.pigai.MainJobsTest.pick;
import static com.galdefen.pigai.MainJobsTest.tab;
import static com.galdefen.pigai.MainJobsTest.tapRow;
import static com.galdefen.pigai.MainJobsTest.within;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class TeacherJobsTest extends AppTest {

    @Test
    public void teacherListFiltersAndPaging() {
        // One Guangzhou teacher is priced 300, and eleven Shenzhen teachers are priced 199 down to
        // 189 (200 minus i). That makes 粤师11 the cheapest at 189 and 粤师10 next at 190.
        teacher(state, "粤师00", "广东省,广州市", "2", "300");
        for (int i = 1; i <= 11; i++) {
            teacher(state, String.format("粤师%02d", i), "广东省,深圳市", "2", String.valueOf(200 - i));
        }
        signIn(newUser("2"));
        filterValues();
        MainActivity main = openMain();
        tab(main, "老师");
        View root = teacherList(main);
        ListView list = root.findViewById(R.id.lvTeacherFrgList);
        int panel = R.id.rlTeacherFrgListFilterView;
        waitUntil("teachers", () -> names(list).contains("王老师"));

        // Each pick reloads the list from the server, so a wait on the shown names follows it.
        pick(root, R.id.cbTeacherFrgFilterStudySection, panel, "小学", R.id.llFilterStudySectionParent);
        waitUntil("primary teachers", () -> !names(list).contains("王老师") && names(list).contains("李老师"));
        pick(root, R.id.cbTeacherFrgFilterStudySection, panel, "全部", R.id.llFilterStudySectionParent);
        waitUntil("all teachers", () -> names(list).contains("王老师"));

        pick(root, R.id.cbTeacherFrgFilterArea, panel, "广东省", R.id.llFilterStudySectionParent);
        // The province filter gives a first page of 10 starting with 粤师00. 深圳市 then narrows it to
        // the 11 Shenzhen teachers, 10 per page, leaving one for the second page.
        waitUntil("Guangdong teachers", () -> names(list).size() == 10 && names(list).get(0).equals("粤师00"));
        tapRow(within(root, "深圳市"), R.id.llFilterItem);
        waitUntil("Shenzhen teachers", () -> names(list).size() == 10 && names(list).get(0).equals("粤师01"));
        assertFalse(root.findViewById(panel).isShown());
        assertEquals("深圳市", ((CheckBox) root.findViewById(R.id.cbTeacherFrgFilterArea)).getText().toString());
        // Selecting row 9 shows the end of the first page. The upward drag on the refresh layout
        // then asks for the next page, which brings the count to 11 with 粤师11 last.
        list.setSelection(9);
        idle(100);
        dragUp(root.findViewById(R.id.refreshAccountDetails));
        waitUntil("the second page", () -> names(list).size() == 11);
        assertEquals("粤师11", names(list).get(10));

        pick(root, R.id.cbTeacherFrgFilterSort, panel, "价格最低", R.id.llFilterStudySectionParent);
        // Cheapest first: 粤师11 at 189, then 粤师10 at 190.
        waitUntil("cheapest first", () -> names(list).get(0).equals("粤师11"));
        assertEquals("粤师10", names(list).get(1));
    }

    @Test
    public void teacherProfile() {
        String student = state.userByPhone(newUser("2")).getString("user_id");
        // The nanoTime title keeps this test's orders, example and review apart from other data in
        // state. Both orders go from the student to teacher user 1, but only the first is public.
        String title = "公开批改" + System.nanoTime();
        String open = publicOrder(state, student, "1", title, true);
        publicOrder(state, student, "1", "未公开" + title, false);
        ExampleJobsTest.example(state, "范例" + title, "正文", "211", "2", "8", System.currentTimeMillis());
        // The review goes from the student to user 1 and is tied to the public order through
        // type_id.
        JSONObject r = new JSONObject(true);
        synchronized (state) {
            r.put("id", String.valueOf(System.nanoTime()));
            r.put("to_uid", "1");
            r.put("from_uid", student);
            r.put("type_id", open);
            r.put("star_level_score", "5");
            r.put("evaluation_content", "讲解细致" + title);
            r.put("reply_content", "谢谢");
            r.put("create_time", String.valueOf(System.currentTimeMillis()));
            state.ratings.add(r);
        }
        signIn(state.user(student).getString("phone"));
        MainActivity main = openMain();
        tab(main, "老师");
        View root = teacherList(main);
        waitUntil("teachers", () -> within(root, "王老师") != null);
        tapRow(within(root, "王老师"), R.id.llTeacherListItem);
        TeacherInfoActivity info = follow(main, TeacherInfoActivity.class);
        // Credentials, examples and reviews load separately, so the wait needs all three texts.
        waitUntil("credentials, examples and reviews", () -> shows(info, "市级优秀教师") && shows(info, "范例" + title)
                && shows(info, "讲解细致" + title));
        text(info, "15年");
        text(info, "记叙文写作");

        // The two more-links only start screens, so the test checks each started intent's target
        // and its teacherId of 1.
        info.findViewById(R.id.tvTeacherInfoMoreExample).performClick();
        Intent examples = nextIntent(info);
        assertEquals(ExampleListActivity.class.getName(), examples.getComponent().getClassName());
        assertEquals("1", examples.getStringExtra("teacherId"));
        info.findViewById(R.id.tvTeacherInfoMoreJudge).performClick();
        Intent reviews = nextIntent(info);
        assertEquals(JudgeListActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("1", reviews.getStringExtra("teacherId"));

        // This switches to the correction records. The unpublished order only shows a notice,
        // while the public one starts the details screen with its number and exampleType 1.
        CheckBox records = info.findViewById(R.id.cbTeacherInfoCorRecord);
        records.setPressed(true);
        records.performClick();
        idle(100);
        tapRow(info, "未公开" + title, R.id.llHomeExampleListItem);
        text(info, "用户尚未分享作文");
        click(info, "知道了");
        tapRow(info, title, R.id.llHomeExampleListItem);
        Intent details = nextIntent(info);
        assertEquals(HomeCorExampleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(open, details.getStringExtra("exampleId"));
        assertEquals("1", details.getStringExtra("exampleType"));

        // Collect toggles. The first tap stores a collect of type 2 for id 1, and the second
        // removes it; each toast wait covers its request.
        info.findViewById(R.id.rlTeacherInfoCollect).performClick();
        waitUntil("collected", () -> "收藏成功".equals(lastToast()));
        assertTrue(((CheckBox) info.findViewById(R.id.cbTeacherInfoCollect)).isChecked());
        assertTrue(collected(state, student, "2", "1"));
        info.findViewById(R.id.rlTeacherInfoCollect).performClick();
        waitUntil("uncollected", () -> "已取消收藏".equals(lastToast()));
        assertFalse(collected(state, student, "2", "1"));

        info.findViewById(R.id.imgTeacherInfoShare).performClick();
        share();

        info.findViewById(R.id.imgTeacherInfoCorChoose).performClick();
        Intent order = nextIntent(info);
        assertEquals(ChooseTeaMyComposActivity.class.getName(), order.getComponent().getClassName());
        // Ordering starts the composition chooser, with the chosen teacher passed as a
        // serializable extra.
        assertEquals("1", ((TeacherListVo.TeacherListData) order.getSerializableExtra("chooseTeacher")).getUser_id());
    }

    @Test
    public void guestsMustLogInToCollectOrOrder() {
        // Without a signIn, the app runs as a guest. Collect brings up a login prompt, which is
        // cancelled; ordering brings it up again, and 登录 starts the login screen.
        MainActivity main = openMain();
        tab(main, "老师");
        View root = teacherList(main);
        waitUntil("teachers", () -> within(root, "李老师") != null);
        tapRow(within(root, "李老师"), R.id.llTeacherListItem);
        TeacherInfoActivity info = follow(main, TeacherInfoActivity.class);
        info.findViewById(R.id.rlTeacherInfoCollect).performClick();
        text(info, "登录提示");
        click(info, "取消");
        info.findViewById(R.id.imgTeacherInfoCorChoose).performClick();
        click(info, "登录");
        assertEquals(LoginActivity.class.getName(), nextIntent(info).getComponent().getClassName());
    }

    /** Picks the share popup's WeChat entry and waits for the stand-in's answer. */
    static void share() {
        // Only the latest popup is checked, so the share popup must be the last one shown.
        PopupWindow pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop);
        pop.getContentView().findViewById(R.id.tvShareWechat).performClick();
        waitUntil("shared", () -> "分享成功".equals(lastToast()));
    }

    static boolean collected(State st, String userId, String type, String id) {
        synchronized (st) {
            // Every stored collect must carry all three keys, because equals is called on each
            // value read.
            return st.collects.stream().anyMatch(c -> c.getString("collect_user_id").equals(userId)
                    && c.getString("collect_type").equals(type) && c.getString("collect_id").equals(id));
        }
    }

    /** An approved teacher who takes orders (as after credentials review and correction settings). */
    static JSONObject teacher(State st, String name, String area, String section, String price) {
        synchronized (st) {
            // The phone is 16 followed by the last nine digits of nanoTime, zero-padded, which
            // always gives 11 digits. For example, a value ending in 000123456 gives 16000123456.
            JSONObject u = st.addUser("16" + String.format("%09d", System.nanoTime() % 1_000_000_000L), "123456", "1");
            u.put("user_name", name);
            u.put("school_area", area);
            u.put("study_section", section);
            // Both prices get the same value, so any price order sees one number per teacher.
            u.put("simple_price", price);
            u.put("complex_price", price);
            u.put("info_is_fin", "1");
            u.put("is_frist_login", "0");
            u.put("audit_status", "2");
            u.put("is_correct_fin", "1");
            u.put("is_accept", "1");
            return u;
        }
    }

    /** A finished order (status 6) of the student, opened to the public or not; returns its number. */
    static String publicOrder(State st, String studentId, String teacherId, String title, boolean open, String... pics) {
        synchronized (st) {
            JSONObject o = new JSONObject(true);
            // T plus nanoTime keeps order numbers distinct within a run.
            String no = "T" + System.nanoTime();
            o.put("order_no", no);
            o.put("user_id", studentId);
            o.put("cor_teacher", teacherId);
            o.put("compos_title", title);
            // With pictures the order is type 1 with empty content. Without them it is type 2,
            // with a body built from the title.
            o.put("compos_content", pics.length > 0 ? "" : title + "的正文。");
            o.put("content_type", pics.length > 0 ? "1" : "2");
            o.put("study_rank", "2");
            o.put("study_section", "8");
            JSONArray list = new JSONArray();
            for (String p : pics) {
                JSONObject pic = new JSONObject(true);
                pic.put("resource_adress", p);
                list.add(pic);
            }
            o.put("pic_list", list);
            o.put("cor_type", "2");
            o.put("is_urgent", "0");
            o.put("compos_fee", "30");
            o.put("order_status", "6");
            o.put("is_pay", "1");
            o.put("is_comfirm", "1");
            o.put("is_after_sale", "0");
            o.put("is_respond", "0");
            o.put("is_open", open ? "1" : "0");
            o.put("fraction", "88");
            o.put("compos_level", "2");
            JSONObject mark = new JSONObject(true);
            mark.put("mark_no", no);
            mark.put("order_no", no);
            // The marks are kept as a JSON string with an empty tag list.
            mark.put("mark_content", "{\"mark_content\":\"结构清楚，语言流畅。\",\"mark_tag\":[]}");
            mark.put("mark_time", String.valueOf(System.currentTimeMillis()));
            o.put("markInfo", mark);
            o.put("feeList", new JSONArray());
            o.put("view_num", 0);
            o.put("create_time", System.currentTimeMillis());
            st.orders.put(no, o);
            return no;
        }
    }

    private static View teacherList(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.vpMain);
        // Item 1 of the main pager is the teacher tab. Callers switch to the 老师 tab before calling
        // this.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
    }

    private static List<String> names(ListView list) {
        // Names come from the adapter's data items rather than row views, so off-screen rows count
        // too.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TeacherListVo.TeacherListData) list.getAdapter().getItem(i)).getUser_name());
        }
        return out;
    }

    /** A finger drag upwards over the view (pull up to load more). */
    static void dragUp(View v) {
        // The finger goes down 100 dp from the top, then moves up 40 dp and 80 dp, 50 ms apart,
        // and lifts at the last point. Density turns dp into pixels: at density 2, y runs from 200
        // to 40 px.
        float density = v.getResources().getDisplayMetrics().density;
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = 100 * density;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 40 * density, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 80 * density, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 80 * density, 0));
    }
}
