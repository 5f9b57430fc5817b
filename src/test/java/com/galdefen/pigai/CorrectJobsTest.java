/*
 * Tests the teacher's correction screens by seeding paid, reviewed orders straight into the stub
 * `state` (`waitingOrder`). Each test opens the order's details, enters the text or picture
 * correction screen through its button, and places marks by long-pressing the text and picking a
 * tool from the popup. It then saves (暂存) or submits the overall review (总评), and reads the result
 * back from the order JSON. A mark's note comes from the latest input dialog, and the saved marks
 * are parsed out of the order's `markInfo`. The MarkUtils singleton keeps marks between screens,
 * so it is cleared before each test. `waitingOrder`, `correct` and `fillOverall` are also used by
 * other test classes.
 */
package com.galdefen.pigai;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.correct_order.CorrectOverallActivity;
import com.galdefen.pigai.activity.correct_order.CorrectPicActivity;
import com.galdefen.pigai.activity.correct_order.CorrectResultPreviewActivity;
import com.galdefen.pigai.activity.correct_order.CorrectTxtActivity;
import com.galdefen.pigai.activity.mine.auto_correct.AutoCorrectOrderResultActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderInfoActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.utils.MarkUtils;
import com.galdefen.pigai.widget.CorrectEditText;
import com.galdefen.pigai.widget.DrawSign;
import com.galdefen.pigai.widget.TextSelectBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A teacher corrects a text order and a picture order; the correction rules and the marks' JSON. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CorrectJobsTest extends AppTest {

    /**
     * The essay used for text orders; mark offsets count characters into it. For example, offset
     * 10 points just after 散 (index 9), and index 11 is the first 。.
     */
    static final String TEXT = "今天我和妈妈去公园散步。公园里的花开得很美。我们看见了一只小鸟在树上唱歌。回家的路上我很开心。";

    @Before
    public void freshMarks() {
        MarkUtils.INSTANCE.setMarkContentVo(null);
        MarkUtils.INSTANCE.setComposeLevel(0);
        MarkUtils.INSTANCE.setFraction(0);
    }

    @Test
    public void correctTextOrder() {
        String teacher = newUser("1");
        // Arguments after the teacher are content type ("2" stores `TEXT` as the essay),
        // correction type and fee. The returned object is the one kept in `state.orders`, so the
        // server's later changes show up in `o`.
        JSONObject o = waitingOrder(state, newUser("2"), teacher, "2", "2", "30");
        signIn(teacher);
        CorrectTxtActivity txt = correct(o, "立即批改", CorrectTxtActivity.class);
        // Just opening the correction through 立即批改 already moves the order to status "4".
        assertEquals("4", o.getString("order_status"));

        mark(txt, 4, R.id.llPraise, "用词准确");
        mark(txt, 14, R.id.llInsertComment, "写出花的颜色");
        click(txt, "暂存");
        waitUntil("the saved marks", () -> "保存成功".equals(lastToast()));
        // The two marks above are stored as two entries of `mark_tag`.
        assertEquals(2, tags(o).size());
        // While calls to order/mark fail, the same 暂存 must report 暂存失败 rather than succeed.
        whileCallsFail("order/mark", () -> {
            click(txt, "暂存");
            waitUntil("the failed save told", () -> "暂存失败".equals(lastToast()));
        });
        // The action bar's right button opens the preview, which must list both notes.
        txt.findViewById(R.id.rlActionBarRight).performClick();
        CorrectResultPreviewActivity preview = follow(txt, CorrectResultPreviewActivity.class);
        idle(100);
        assertTrue(texts(preview).containsAll(java.util.Arrays.asList("用词准确", "写出花的颜色")));

        click(txt, "总评");
        CorrectOverallActivity overall = follow(txt, CorrectOverallActivity.class);
        // Level 2 is picked by its label, and the check below expects it to read 二类文. The upgraded
        // essay goes into `mark_compos_after`.
        fillOverall(overall, "语言通顺，条理清楚，细节描写还可以更具体一些。", 2, "85", "今天阳光明媚，我和妈妈去公园散步。");
        assertTrue(texts(overall).contains("标签：二类文"));
        click(overall, "提交");
        waitUntil("the submitted correction", () -> "提交成功".equals(lastToast()));
        assertEquals("5", o.getString("order_status"));
        assertEquals("2", o.getString("compos_level"));
        assertEquals("85", o.getString("fraction"));
        assertEquals("今天阳光明媚，我和妈妈去公园散步。", o.getJSONObject("markInfo").getString("mark_compos_after"));
        // Submitting keeps the marks saved earlier: still two tags.
        assertEquals(2, tags(o).size());
        assertCorrectedTab(follow(overall, MyOrderListActivity.class), o);
    }

    @Test
    public void correctPictureOrder() {
        String teacher = newUser("1");
        JSONObject o = waitingOrder(state, newUser("2"), teacher, "1", "1", "20");
        signIn(teacher);
        CorrectPicActivity pic = correct(o, "立即批改", CorrectPicActivity.class);
        ViewPager pager = pic.findViewById(R.id.vpCorrectPic);
        // A picture order built by `waitingOrder` has exactly one picture, so the pager has one
        // page, which is shown by a gesture image view.
        assertEquals(1, pager.getAdapter().getCount());
        assertTrue(find(pic.getWindow().getDecorView(), com.galdefen.pigai.widget.my_ges_img.GestureImageView.class) != null);

        click(pic, "总评");
        CorrectOverallActivity overall = follow(pic, CorrectOverallActivity.class);
        // Picture orders hide the upgraded-essay field, so `fillOverall` gets null for it.
        assertEquals(View.INVISIBLE, overall.findViewById(R.id.rlCorrectOverallCorrectedCom).getVisibility());
        fillOverall(overall, "字迹工整，结构完整。", 3, "78", null);
        click(overall, "提交");
        waitUntil("the submitted correction", () -> "5".equals(o.getString("order_status")));
        assertEquals("3", o.getString("compos_level"));
        // The overall comment is stored inside the `mark_content` JSON string, under its own
        // `mark_content` key.
        assertEquals("字迹工整，结构完整。", JSON.parseObject(o.getJSONObject("markInfo").getString("mark_content")).getString("mark_content"));
        assertCorrectedTab(follow(overall, MyOrderListActivity.class), o);
    }

    /**
     * Praise, edit, new paragraph and comment marks; copy, edit, delete and reset; saved as
     * MarkContentVo JSON and drawn again when the teacher comes back; the preview lists them.
     */
    @Test
    public void marksAreStoredAndReadBack() {
        String teacher = newUser("1");
        JSONObject o = waitingOrder(state, newUser("2"), teacher, "2", "4", "50");
        // The status is set to "4" as if the correction had already been opened once, and the
        // screen is entered through 继续批改.
        o.put("order_status", "4");
        signIn(teacher);
        CorrectTxtActivity txt = correct(o, "继续批改", CorrectTxtActivity.class);

        // The copy tool adds no mark and puts the character before the offset on the clipboard:
        // offset 10 gives 散.
        mark(txt, 10, R.id.llCopy, null);
        assertEquals("散", ((ClipboardManager) txt.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        mark(txt, 2, R.id.llPraise, "开头简洁");
        mark(txt, 12, R.id.llAnotherSection, null);
        // Praise and new-paragraph each draw a sign, so there are two; the copy drew none.
        assertEquals(2, signs(txt).size());
        // Reset, once confirmed, must remove every sign and every comment or section bar.
        click(txt, "重置");
        click(txt, "确认");
        assertEquals(0, signs(txt).size());
        assertEquals(0, bars(txt).size());
        mark(txt, 2, R.id.llPraise, "开头简洁");
        mark(txt, 5, R.id.llEdit, "去");
        mark(txt, 12, R.id.llAnotherSection, null);
        mark(txt, 17, R.id.llInsertComment, "补充花的颜色");
        // A mark made only to be removed: a short tap reopens its dialog, and that dialog's cancel
        // deletes it, so 删掉我 is absent from the saved JSON.
        mark(txt, 20, R.id.llPraise, "删掉我");
        press(txt, 20, false);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tvInputCancel).performClick();
        idle(100);
        // A short tap on the edit mark reopens its dialog, and the new note replaces 去.
        press(txt, 5, false);
        note("改为“到”");
        click(txt, "暂存");
        waitUntil("the saved marks", () -> "保存成功".equals(lastToast()));
        // Each mark covers the one character before the offset it was made at: offset 2 gives
        // startOff 1 and endOff 2. The types follow the tools: praise 1, edit 2, new paragraph 4
        // (content 另起段), comment 5.
        String expected = "[{\"type\":1,\"startOff\":1,\"endOff\":2,\"content\":\"开头简洁\"},"
                + "{\"type\":2,\"startOff\":4,\"endOff\":5,\"content\":\"改为“到”\"},"
                + "{\"type\":4,\"startOff\":11,\"endOff\":12,\"content\":\"另起段\"},"
                + "{\"type\":5,\"startOff\":16,\"endOff\":17,\"content\":\"补充花的颜色\"}]";
        assertEquals(JSON.parseArray(expected), tags(o));
        // The first screen is closed so that the next screen has to rebuild the marks from the
        // stored JSON.
        txt.finish();

        CorrectTxtActivity back = correct(o, "继续批改", CorrectTxtActivity.class);
        idle(100);
        assertEquals(4, signs(back).size());
        // Of the four marks, only the comment and the new paragraph draw bars of the two kinds
        // `bars` counts.
        assertEquals(2, bars(back).size());
        back.findViewById(R.id.rlActionBarRight).performClick();
        CorrectResultPreviewActivity preview = follow(back, CorrectResultPreviewActivity.class);
        idle(100);
        List<String> shown = texts(preview);
        for (String s : new String[]{"开头简洁", "改为“到”", "另起段", "补充花的颜色"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
    }

    /** After a loaded mark is deleted, a loaded comment mark's dialog edits that comment. */
    @Test
    public void editingALoadedCommentAfterADeletion() {
        String teacher = newUser("1");
        JSONObject o = waitingOrder(state, newUser("2"), teacher, "2", "2", "30");
        o.put("order_status", "4");
        // The stored marks are a JSON string inside `markInfo`, with a praise at 1–2 and a comment
        // at 16–17.
        JSONObject m = new JSONObject(true);
        m.put("mark_content", "{\"mark_content\":\"\",\"mark_level\":\"\",\"mark_tag\":["
                + "{\"type\":1,\"startOff\":1,\"endOff\":2,\"content\":\"开头简洁\"},"
                + "{\"type\":5,\"startOff\":16,\"endOff\":17,\"content\":\"补充\"}]}");
        m.put("mark_type", "0");
        m.put("mark_compos_after", "");
        o.put("markInfo", m);
        signIn(teacher);
        CorrectTxtActivity txt = correct(o, "继续批改", CorrectTxtActivity.class);
        idle(100);
        // A short tap on the loaded praise opens its dialog, and cancel deletes it. This leaves
        // the comment as the only mark and as the first bar.
        press(txt, 2, false);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tvInputCancel).performClick();
        idle(100);
        bars(txt).get(0).performClick();
        note("补充花的颜色");
        click(txt, "暂存");
        waitUntil("the saved marks", () -> "保存成功".equals(lastToast()));
        // The comment is now the first and only tag, so index 0 must carry the new text and keep
        // type 5.
        assertEquals("补充花的颜色", tags(o).getJSONObject(0).getString("content"));
        assertEquals(5, tags(o).getJSONObject(0).getIntValue("type"));
    }

    /** correctRequire: the least marks and overall characters by correction type, and the score and level checks. */
    @Test
    public void correctionRules() {
        String teacher = newUser("1");
        String student = newUser("2");
        JSONObject fine = waitingOrder(state, student, teacher, "2", "2", "30");
        fine.put("order_status", "4");
        signIn(teacher);
        CorrectTxtActivity txt = correct(fine, "继续批改", CorrectTxtActivity.class);
        click(txt, "总评");
        CorrectOverallActivity overall = follow(txt, CorrectOverallActivity.class);
        // Each submit tests one rule, in the order the screen checks them: no comment, no score,
        // score 101, no level picked, and then fewer than one mark.
        submitExpecting(overall, "请输入总评");
        fillOverall(overall, "很好", 0, "", null);
        submitExpecting(overall, "请输入分数");
        fillOverall(overall, "很好", 0, "101", null);
        submitExpecting(overall, "请输入正确的分数");
        fillOverall(overall, "很好", 0, "100", null);
        submitExpecting(overall, "请选择标签");
        fillOverall(overall, "很好", 1, "100", null);
        submitExpecting(overall, "批注不少于1处");
        // The overall screen is closed to add the one required mark, then reopened.
        overall.finish();
        mark(txt, 3, R.id.llPraise, "好");
        click(txt, "总评");
        CorrectOverallActivity again = follow(txt, CorrectOverallActivity.class);
        fillOverall(again, "很好", 1, "100", null);
        // For correction type "2" a comment like 很好 is too short; the next, longer comment passes
        // that check but still fails for lack of an upgraded essay.
        submitExpecting(again, "总评不少于20字");
        fillOverall(again, "全文语言流畅，条理清楚，结尾点题，是一篇好作文。", 1, "100", null);
        submitExpecting(again, "请提交批改后的升格文");
        // No failed submit may change the order's status.
        assertEquals("4", fine.getString("order_status"));
        ((EditText) again.findViewById(R.id.etCorrectOverallContent)).setText("留待明天再改。");
        // Going back saves the comment for later: it ends up in `markInfo` although nothing was
        // submitted.
        again.onBackPressed();
        waitUntil("the temporary save", again::isFinishing);
        assertEquals("留待明天再改。", JSON.parseObject(fine.getJSONObject("markInfo").getString("mark_content")).getString("mark_content"));

        // This is a picture order with correction type "1"; its rules differ from the text order
        // above.
        JSONObject simple = waitingOrder(state, student, teacher, "1", "1", "20");
        simple.put("order_status", "4");
        CorrectPicActivity pic = correct(simple, "继续批改", CorrectPicActivity.class);
        click(pic, "总评");
        CorrectOverallActivity simpleOverall = follow(pic, CorrectOverallActivity.class);
        fillOverall(simpleOverall, "字迹工整。", 5, "59", null);
        // Here 字迹工整。 is rejected by the 10-character rule, and the longer comment below is
        // accepted with no marks and no upgraded essay.
        submitExpecting(simpleOverall, "总评不少于10字");
        fillOverall(simpleOverall, "字迹工整，内容还需充实。", 5, "59", null);
        click(simpleOverall, "提交");
        waitUntil("the submitted correction", () -> "5".equals(simple.getString("order_status")));
        follow(simpleOverall, MyOrderListActivity.class);
    }

    /** A score out of 100 gives the essay's level: 90 and above 一类文, then a level per ten points, below 60 五类文. */
    @Test
    public void scoreToLevel() {
        // Each score is paired with the level expected for it, and the pairs sit on both sides of
        // every boundary. For example, 90 gives 一类文 while 89 gives 二类文, and 60 gives 四类文 while 59
        // gives 五类文.
        String[] levels = {"一类文", "一类文", "二类文", "二类文", "三类文", "三类文", "四类文", "四类文", "五类文", "五类文"};
        int[] scores = {100, 90, 89, 80, 79, 70, 69, 60, 59, 0};
        for (int i = 0; i < scores.length; i++) {
            // The inner `mark_content` is itself a JSON string, hence the doubled escaping.
            String answer = "{\"flag\":\"1\",\"msg\":\"\",\"data\":{\"order_no\":\"A1\",\"compos_title\":\"春游\",\"compos_content\":\"春天来了。\","
                    + "\"study_section\":\"8\",\"compos_genre_name\":\"记叙文\",\"fraction\":\"" + scores[i] + "\","
                    + "\"markInfo\":{\"mark_content\":\"{\\\"mark_content\\\":\\\"内容具体\\\"}\"}}}";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoCorrectOrderResultActivity.class);
            intent.putExtra("orderInfo", JSON.parseObject(answer, com.galdefen.pigai.entity.OrderInfoVo.class).getData());
            // Each score opens a fresh result screen from the parsed `OrderInfoVo` data passed as
            // `orderInfo`.
            Activity result = open(AutoCorrectOrderResultActivity.class, intent);
            assertEquals("score " + scores[i], levels[i], ((TextView) result.findViewById(R.id.tvAutoCorOrderResultLevel)).getText().toString());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A student's paid order that passed review and waits for the teacher (status 2). */
    static JSONObject waitingOrder(State state, String student, String teacher, String contentType, String corType, String fee) {
        // Keys stay in insertion order.
        JSONObject o = new JSONObject(true);
        // `System.nanoTime` gives each order its own number within a run.
        String no = "T" + System.nanoTime();
        o.put("order_no", no);
        o.put("user_id", state.userByPhone(student).getString("user_id"));
        o.put("cor_teacher", state.userByPhone(teacher).getString("user_id"));
        o.put("compos_id", "");
        o.put("compos_title", "公园散步");
        // Content type "2" gets `TEXT` as its essay. Content type "1" gets an empty essay and the
        // one picture added below.
        o.put("compos_content", contentType.equals("2") ? TEXT : "");
        o.put("content_type", contentType);
        o.put("proposition_requirement", "写一件开心的事");
        for (String k : new String[]{"proposition_requirement_pic", "compos_genre", "match_compos", "marking_requirement",
                "audit_content", "fraction", "compos_level", "after_sale_reamrks", "charge_id"}) {
            o.put(k, "");
        }
        o.put("study_rank", "2");
        o.put("study_section", "8");
        o.put("compos_type", "1");
        JSONArray pics = new JSONArray();
        if (contentType.equals("1")) {
            JSONObject p = new JSONObject(true);
            p.put("resource_adress", "img_teacher1.png");
            p.put("resource_order", "1");
            pics.add(p);
        }
        o.put("pic_list", pics);
        o.put("cor_type", corType);
        o.put("compos_fee", fee);
        o.put("order_status", "0");
        for (String k : new String[]{"is_urgent", "is_comfirm", "is_after_sale", "is_respond", "is_open"}) {
            o.put(k, "0");
        }
        o.put("is_pay", "1");
        o.put("pay_channel", "balance");
        o.put("feeList", new JSONArray());
        o.put("points_used", 0);
        o.put("view_num", 0);
        o.put("create_time", System.currentTimeMillis());
        // The order is stored under the `state` lock and then approved through `reviewOrder`,
        // which brings it to the waiting state described above.
        synchronized (state) {
            state.orders.put(no, o);
        }
        state.reviewOrder(no, true, "");
        return o;
    }

    /** The order's details as the order list opens them, then their 立即批改 or 继续批改: the correction screen. */
    static <T extends Activity> T correct(JSONObject o, String button, Class<T> screen) {
        // The details screen is started by order number alone, so it loads the order from the stub
        // server.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderInfoActivity.class);
        i.putExtra("orderNo", o.getString("order_no"));
        MyOrderInfoActivity info = open(MyOrderInfoActivity.class, i);
        // `button` names the details screen's button (立即批改 or 继续批改); the correction screen of the
        // given class is the activity it must start.
        waitUntil("the " + button + " button", () -> shows(info, button));
        click(info, button);
        return follow(info, screen);
    }

    private static JSONArray tags(JSONObject o) {
        // `mark_content` is a JSON string inside `markInfo`, so it is parsed again to reach
        // `mark_tag`. This fails if the order has no `markInfo` yet.
        return JSON.parseObject(o.getJSONObject("markInfo").getString("mark_content")).getJSONArray("mark_tag");
    }

    /**
     * Level 0 picks no label. A positive level taps the label text that
     * `AppConstants.getComposeLevelStr` gives for it. A null `upgraded` leaves the upgraded-essay
     * field untouched.
     */
    static void fillOverall(Activity overall, String comment, int level, String score, String upgraded) {
        ((EditText) overall.findViewById(R.id.etCorrectOverallContent)).setText(comment);
        ((EditText) overall.findViewById(R.id.etCorrectOverallFraction)).setText(score);
        if (level > 0) {
            click(overall, com.galdefen.pigai.constants.AppConstants.getComposeLevelStr(level));
        }
        if (upgraded != null) {
            ((EditText) overall.findViewById(R.id.etCorrectOverallCorrectedCom)).setText(upgraded);
        }
    }

    private static void submitExpecting(Activity overall, String toast) {
        // Clearing the toasts first stops an earlier identical toast from satisfying the wait.
        org.robolectric.shadows.ShadowToast.reset();
        click(overall, "提交");
        waitUntil(toast, () -> toast.equals(lastToast()));
    }

    private static void assertCorrectedTab(MyOrderListActivity list, JSONObject o) {
        ViewPager vp = list.findViewById(R.id.vpMyOrder);
        // After a submit the order list must open on its 已批改 tab, and that tab's page must show
        // the order's title.
        assertEquals("已批改", vp.getAdapter().getPageTitle(vp.getCurrentItem()));
        View page = ((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(vp.getCurrentItem()).getView();
        waitUntil("the corrected order in the tab", () -> find(page, o.getString("compos_title")) != null);
    }

    /** A finger on the text at the character offset; held, it enters the marking mode there. */
    static void press(Activity a, int off, boolean hold) {
        CorrectEditText et = a.findViewById(R.id.corEtContent);
        // The touch point is worked out from the text layout. x is the offset's horizontal
        // position, and y is the middle of its line minus the scroll, so the touch lands in view
        // coordinates.
        Layout l = et.getLayout();
        int line = l.getLineForOffset(off);
        float x = l.getPrimaryHorizontal(off);
        float y = (l.getLineTop(line) + l.getLineBottom(line)) / 2f - et.getScrollY();
        touch(et, MotionEvent.ACTION_DOWN, x, y);
        if (hold) {
            // Idling past the long-press timeout (plus 100 ms) between down and up turns the touch
            // into a long press.
            idle(android.view.ViewConfiguration.getLongPressTimeout() + 100);
        }
        touch(et, MotionEvent.ACTION_UP, x, y);
        idle(100);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The event is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Long-presses the character before the offset and picks a tool; a note is typed into its dialog. */
    static void mark(Activity a, int off, int tool, String note) {
        press(a, off, true);
        // The long press opens a popup, and the tool is the view with id `tool` in the latest
        // popup's content.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(tool).performClick();
        idle(100);
        if (note != null) {
            // Tools that open an input dialog get their note typed there and confirmed; a null
            // note leaves no dialog handled.
            note(note);
        }
    }

    static void note(String text) {
        // The latest dialog is taken to be the mark's input dialog. Its text is set and confirmed,
        // then the main loop idles for 100 ms.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etInputArea)).setText(text);
        d.findViewById(R.id.tvInputEnsure).performClick();
        idle(100);
    }

    static List<DrawSign> signs(Activity a) {
        return children(a, DrawSign.class);
    }

    static List<TextSelectBar> bars(Activity a) {
        List<TextSelectBar> out = new ArrayList<>();
        for (TextSelectBar b : children(a, TextSelectBar.class)) {
            // Only comment and new-paragraph bars count; any other `TextSelectBar` is left out.
            if (b.getName().equals(TextSelectBar.INSERT_COMMENT_BAR) || b.getName().equals(TextSelectBar.ANOTHER_SECTION_BAR)) {
                out.add(b);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> List<V> children(Activity a, Class<V> type) {
        // Only direct children of the content area are searched; nested views are not.
        ViewGroup rl = a.findViewById(R.id.rlCorEtContent);
        List<V> out = new ArrayList<>();
        for (int i = 0; i < rl.getChildCount(); i++) {
            if (type.isInstance(rl.getChildAt(i))) {
                out.add((V) rl.getChildAt(i));
            }
        }
        return out;
    }
}
