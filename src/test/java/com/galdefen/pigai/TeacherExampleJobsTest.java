/*
 * Exercises a teacher's examples under Robolectric with native graphics: writing text and picture
 * examples, marking and submitting them, revising a rejected one, deleting, and viewing a
 * published one. Before each test, both mark singletons are cleared and a new teacher with audit
 * status 2 is signed in with filter values loaded. Tests either drive the add screen through
 * describe and the marking screens, or place a finished example straight into state.examples with
 * seed and open the list. Either way, they check what the app wrote by reading the teacher's
 * entries back from state.
 */
package com.galdefen.pigai;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.correct_order.CorrectOverallActivity;
import com.galdefen.pigai.activity.correct_order.CorrectPicActivity;
import com.galdefen.pigai.activity.mine.cor_example.AddCorExampleActivity;
import com.galdefen.pigai.activity.mine.cor_example.CheckExampleCorrectResultActivity;
import com.galdefen.pigai.activity.mine.cor_example.CorrectExampleOverallActivity;
import com.galdefen.pigai.activity.mine.cor_example.CorrectExampleResultPreviewActivity;
import com.galdefen.pigai.activity.mine.cor_example.CorrectExamplePicActivity;
import com.galdefen.pigai.activity.mine.cor_example.CorrectExampleTxtActivity;
import com.galdefen.pigai.activity.mine.cor_example.ExampleListActivity;
import com.galdefen.pigai.activity.sub_compos.AddComposTypeActivity;
import com.galdefen.pigai.utils.ExampleMarkUtils;
import com.galdefen.pigai.utils.MarkUtils;
import com.galdefen.pigai.widget.LabelsView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher's examples (我的范例): create, mark, submit for review, delete, view. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeacherExampleJobsTest extends AppTest {

    /**
     * This is the phone of the teacher made in teacherWithFilters. seed and examples both look up
     * the teacher's user id through it.
     */
    private String teacher;

    @Before
    public void teacherWithFilters() {
        // Both singletons hold mark content, so they are cleared to stop one test's marks from
        // showing up in the next.
        MarkUtils.INSTANCE.setMarkContentVo(null);
        ExampleMarkUtils.INSTANCE.setMarkContentVo(null);
        teacher = newUser("1");
        // Audit status 2 is the same value teacher() in TeacherJobsTest sets for an approved
        // teacher.
        state.userByPhone(teacher).put("audit_status", "2");
        signIn(teacher);
        filterValues();
    }

    @Test
    public void writeTextExampleMarkAndSubmit() {
        ExampleListActivity list = myExamples();
        AddCorExampleActivity add = add(list, "文字范例");
        describe(add, "春天来了");
        ((EditText) add.findViewById(R.id.etAddTxtComposContent)).setText(CorrectJobsTest.TEXT);
        click(add, "立即批改");
        CorrectExampleTxtActivity txt = follow(add, CorrectExampleTxtActivity.class);
        // The teacher is new, so the only entry is the example the add screen just created. The
        // list holds live objects, so later server changes show through e.
        JSONObject e = examples().get(0);
        // Status goes 0 on create, 1 once marks are saved, and 4 after submitting. Content type 2
        // is a text example; seed uses 1 for picture examples.
        assertEquals("0", e.getString("example_status"));
        assertEquals("2", e.getString("content_type"));
        assertEquals("春天来了", e.getString("compos_title"));

        // A praise tag goes at position 3, then 暂存 saves it. The wait covers the save's round trip
        // before the status is checked.
        CorrectJobsTest.mark(txt, 3, R.id.llPraise, "开头点题");
        click(txt, "暂存");
        waitUntil("the saved marks", () -> e.getJSONObject("markInfo") != null);
        assertEquals("1", e.getString("example_status"));
        click(txt, "总评");
        CorrectExampleOverallActivity overall = follow(txt, CorrectExampleOverallActivity.class);
        // The overall comment, level 1 and score 92 are entered, then submitted. The toast wait
        // marks the end of the request, after which the stored fields are read.
        CorrectJobsTest.fillOverall(overall, "描写生动，层次分明。", 1, "92", null);
        click(overall, "提交");
        waitUntil("the submitted example", () -> "该范例已提交审核".equals(lastToast()));
        assertTrue(overall.isFinishing());
        assertEquals("4", e.getString("example_status"));
        assertEquals("1", e.getString("compos_level"));
        assertEquals("92", e.getString("fraction"));
        // cor_content is stored as a JSON string, so it is parsed again to reach mark_content and
        // the first mark_tag.
        JSONObject marks = JSON.parseObject(e.getJSONObject("markInfo").getString("cor_content"));
        assertEquals("描写生动，层次分明。", marks.getString("mark_content"));
        assertEquals("开头点题", marks.getJSONArray("mark_tag").getJSONObject(0).getString("content"));
    }

    @Test
    public void writePictureExampleAndSubmit() {
        ExampleListActivity list = myExamples();
        AddCorExampleActivity add = add(list, "图片范例");
        describe(add, "看图写话");
        GridView grid = add.findViewById(R.id.gvAddPicCompos);
        // The grid holds one cell more than it has pictures. Picking 2 photos gives 3 cells, and
        // deleting cell 0 gives 2, so the saved example then lists 1 picture.
        row(grid, 0).findViewById(R.id.imgAddComposGvItem).performClick();
        photo("e1.png");
        photo("e2.png");
        pickPhotos(add, "e1.png", "e2.png");
        assertEquals(3, grid.getAdapter().getCount());
        row(grid, 0).findViewById(R.id.imgAddComposGvItemDel).performClick();
        assertEquals(2, grid.getAdapter().getCount());
        click(add, "立即批改");
        CorrectExamplePicActivity pic = follow(add, CorrectExamplePicActivity.class);
        JSONObject e = examples().get(0);
        JSONArray pics = e.getJSONArray("pic_list");
        assertEquals(1, pics.size());
        // The picture's resource address must be a key of the uploaded files, so the upload
        // happened before the example was created.
        assertNotNull(state.files.get(pics.getJSONObject(0).getString("resource_adress")));
        // The picture screen's pager has one page here, matching the single saved picture.
        assertEquals(1, ((android.support.v4.view.ViewPager) pic.findViewById(R.id.vpCorrectPic)).getAdapter().getCount());

        click(pic, "总评");
        CorrectExampleOverallActivity overall = follow(pic, CorrectExampleOverallActivity.class);
        CorrectJobsTest.fillOverall(overall, "画面感强，语句通顺。", 2, "86", null);
        click(overall, "提交");
        waitUntil("the submitted example", () -> "该范例已提交审核".equals(lastToast()));
        assertEquals("4", e.getString("example_status"));
        assertEquals("画面感强，语句通顺。", JSON.parseObject(e.getJSONObject("markInfo").getString("cor_content")).getString("mark_content"));
    }

    /** A saved picture example's marks stay with the example: an order's overall comment starts empty. */
    @Test
    public void pictureExampleMarksStayWithTheExample() {
        // A picture example (content type 1) at status 1, with an overall comment and an empty tag
        // list.
        seed("1", "1", "范例的总评", "[]");
        ExampleListActivity list = myExamples();
        item(list, 0).findViewById(R.id.llExampleListItem).performClick();
        CorrectExamplePicActivity pic = follow(list, CorrectExamplePicActivity.class);
        click(pic, "总评");
        CorrectExampleOverallActivity overall = follow(pic, CorrectExampleOverallActivity.class);
        assertEquals("范例的总评", ((EditText) overall.findViewById(R.id.etCorrectOverallContent)).getText().toString());
        // Both example screens are closed before the order is opened. An empty overall on the
        // order then shows that the example's comment did not carry over into order marking.
        overall.finish();
        pic.finish();

        JSONObject o = CorrectJobsTest.waitingOrder(state, newUser("2"), teacher, "1", "1", "20");
        o.put("order_status", "4");
        CorrectPicActivity order = CorrectJobsTest.correct(o, "继续批改", CorrectPicActivity.class);
        click(order, "总评");
        CorrectOverallActivity orderOverall = follow(order, CorrectOverallActivity.class);
        assertEquals("", ((EditText) orderOverall.findViewById(R.id.etCorrectOverallContent)).getText().toString());
    }

    /** A rejected example: the reason, then 修改 reopens its marks, and the preview lists them. */
    @Test
    public void reviseARejectedExample() {
        // The tag is type 1 over offsets 1 to 3 of the text. Status 5 is the state the list shows
        // as 审核未通过.
        JSONObject e = seed("2", "5", "层次清楚。", "[{\"type\":1,\"startOff\":1,\"endOff\":3,\"content\":\"点明时间\"}]");
        e.put("audit_content", "标题与内容不符");
        ExampleListActivity list = myExamples();
        waitUntil("the rejected example", () -> shows(list, "审核未通过"));
        // The row's first bottom button shows the rejection reason, and the second reopens the
        // example's marks in the text screen.
        item(list, 0).findViewById(R.id.tvExampleListItemBottomOpe1).performClick();
        text(list, "标题与内容不符");
        item(list, 0).findViewById(R.id.tvExampleListItemBottomOpe2).performClick();
        CorrectExampleTxtActivity txt = follow(list, CorrectExampleTxtActivity.class);
        idle(100);
        assertEquals(1, CorrectJobsTest.signs(txt).size());
        txt.findViewById(R.id.rlActionBarRight).performClick();
        CorrectExampleResultPreviewActivity preview = follow(txt, CorrectExampleResultPreviewActivity.class);
        idle(100);
        assertTrue(texts(preview).contains("点明时间"));
        assertTrue(texts(preview).contains("春天来了"));
    }

    @Test
    public void deleteAnExample() {
        // Two drafts with status 0 and no marks. Rows are newest first, so row 0, the only one
        // ticked, is the later seed, gone.
        JSONObject keep = seed("2", "0", null, null);
        JSONObject gone = seed("2", "0", null, null);
        ExampleListActivity list = myExamples();
        waitUntil("two examples", () -> list(list).getAdapter().getCount() == 2);
        list.findViewById(R.id.rlActionBarRight).performClick();
        popup().getContentView().findViewById(R.id.tvExampleListAddDelExample).performClick();
        assertTrue(list.findViewById(R.id.llMyComposBottomDelArea).isShown());
        click(list, "删除");
        // Pressing delete with nothing ticked must only toast, sending no request.
        assertEquals("尚未选择范例", lastToast());
        CheckBox cb = item(list, 0).findViewById(R.id.cbExampleListItemDel);
        // The box is marked pressed before the click, as a finger would leave it.
        cb.setPressed(true);
        cb.performClick();
        click(list, "删除");
        waitUntil("the deleted example", () -> !state.examples.containsKey(gone.getString("example_no")));
        assertTrue(state.examples.containsKey(keep.getString("example_no")));
        waitUntil("the list without it", () -> list(list).getAdapter().getCount() == 1);
        assertFalse(list.findViewById(R.id.llMyComposBottomDelArea).isShown());
    }

    @Test
    public void viewAPublishedExample() {
        // Status 4 shows as 已发布. The tag spans offsets 1 to 3, so pressing at 2 falls inside it
        // and opens the tag popup showing the two characters in that range.
        seed("2", "4", "结构完整，语言生动。", "[{\"type\":1,\"startOff\":1,\"endOff\":3,\"content\":\"点明时间\"}]");
        ExampleListActivity list = myExamples();
        waitUntil("the example", () -> shows(list, "已发布"));
        item(list, 0).findViewById(R.id.llExampleListItem).performClick();
        CheckExampleCorrectResultActivity check = follow(list, CheckExampleCorrectResultActivity.class);
        idle(200);
        List<String> shown = texts(check);
        // The title, type and level must each be a whole TextView text. The overall comment is
        // checked only as a substring of all shown text.
        for (String s : new String[]{"春天来了", "作文类型：文字作文", "二类文"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        assertTrue(shown.toString(), shown.toString().contains("结构完整，语言生动。"));
        assertEquals(1, CorrectJobsTest.signs(check).size());
        CorrectJobsTest.press(check, 2, false);
        View tag = popup().getContentView();
        assertEquals("天我", ((TextView) tag.findViewById(R.id.tvCheckCorResultTagMarkTxtContent)).getText().toString());
        assertEquals("批注为：点明时间", ((TextView) tag.findViewById(R.id.tvCheckCorResultTagMarkContent)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** 我的范例, as the teacher's Mine tab opens it. */
    private static ExampleListActivity myExamples() {
        // The list is opened with the same title extra the Mine tab passes. The idle lets its
        // first load come back before it is used.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ExampleListActivity.class);
        i.putExtra("title", "我的范例");
        ExampleListActivity list = open(ExampleListActivity.class, i);
        idle(300);
        return list;
    }

    private static AddCorExampleActivity add(ExampleListActivity list, String kind) {
        // The action bar's right button opens a popup, and the clicked entry (文字范例 or 图片范例)
        // chooses the kind of example. The add screen it starts is returned.
        list.findViewById(R.id.rlActionBarRight).performClick();
        click(popup().getContentView(), kind);
        return follow(list, AddCorExampleActivity.class);
    }

    /** Title, requirement, grade and genre, and section, as the teacher fills them in. */
    private static void describe(AddCorExampleActivity add, String title) {
        ((EditText) add.findViewById(R.id.etAddTxtComposTitle)).setText(title);
        ((EditText) add.findViewById(R.id.etAddTxtComposTitleRequest)).setText("以春天为题写一篇作文");
        add.findViewById(R.id.llAddTxtComposType).performClick();
        // The type screen is driven by the callback. In every row it clicks each label whose text
        // is 八年级 or 记叙文, so a label found in several rows is clicked in each, and then it presses
        // Done.
        forResult(add, AddComposTypeActivity.class, type -> {
            ListView rows = type.findViewById(R.id.lvAddComFilter);
            // The rows come from a request, so the wait ends only when at least one has arrived.
            waitUntil("filter rows", () -> rows.getAdapter().getCount() > 0);
            for (String label : new String[]{"八年级", "记叙文"}) {
                for (int i = 0; i < rows.getAdapter().getCount(); i++) {
                    LabelsView labels = find(row(rows, i), LabelsView.class);
                    for (int j = 0; j < labels.getChildCount(); j++) {
                        if (((TextView) labels.getChildAt(j)).getText().toString().equals(label)) {
                            labels.getChildAt(j).performClick();
                        }
                    }
                }
            }
            type.findViewById(R.id.tvAddComFilterDone).performClick();
        });
        add.findViewById(R.id.llAddTxtComposStudySec).performClick();
        // Row 1 of the section popup is chosen, and the assertion below requires it to read 初中. A
        // change to that list's order fails here.
        row(find(popup().getContentView(), ListView.class), 1).findViewById(R.id.tvAddComposChoosePopListItemContent).performClick();
        idle(500);
        assertEquals("初中", ((TextView) add.findViewById(R.id.tvAddTxtComposStudySec)).getText().toString());
    }

    /** One of the teacher's examples as example/create and example/mark leave it. */
    private JSONObject seed(String contentType, String status, String overall, String tags) {
        // The true argument makes this fastjson object keep its keys in insertion order.
        JSONObject e = new JSONObject(true);
        // nanoTime keeps the number unique within the run, so two seeds in one test don't
        // overwrite each other in state.examples.
        String no = "E" + System.nanoTime();
        e.put("example_no", no);
        e.put("user_id", state.userByPhone(teacher).getString("user_id"));
        e.put("compos_title", "春天来了");
        // Only text examples (type 2) carry content. Picture examples (type 1) get one picture
        // instead.
        e.put("compos_content", contentType.equals("2") ? CorrectJobsTest.TEXT : "");
        e.put("content_type", contentType);
        for (String k : new String[]{"proposition_requirement", "proposition_requirement_pic", "compos_genre", "match_compos",
                "marking_requirement", "compos_type", "audit_content"}) {
            e.put(k, "");
        }
        e.put("study_rank", "2");
        e.put("study_section", "8");
        JSONArray pics = new JSONArray();
        if (contentType.equals("1")) {
            pics.add(JSON.parseObject("{\"resource_adress\":\"img_teacher1.png\",\"resource_order\":\"1\"}"));
        }
        e.put("pic_list", pics);
        e.put("example_status", status);
        // Level 2 and score 88 are set only when an overall comment is given, as for a marked
        // example.
        e.put("compos_level", overall == null ? "" : "2");
        e.put("fraction", overall == null ? "" : "88");
        e.put("view_num", 0);
        e.put("create_time", String.valueOf(System.currentTimeMillis()));
        if (overall != null) {
            JSONObject m = new JSONObject(true);
            m.put("mark_no", no);
            m.put("example_no", no);
            // cor_content is built by joining strings. When overall is given, it must hold no
            // quote or backslash, and tags must be JSON array text.
            m.put("cor_content", "{\"mark_content\":\"" + overall + "\",\"mark_level\":\"\",\"mark_tag\":" + tags + "}");
            m.put("cor_time", String.valueOf(System.currentTimeMillis()));
            e.put("markInfo", m);
        }
        // Writes to and reads from state happen under its lock, as everywhere else in these tests.
        synchronized (state) {
            state.examples.put(no, e);
        }
        return e;
    }

    /**
     * Filters the whole map by the teacher's user id under the lock and returns a new list that is
     * safe to use after the lock is released. The order follows the map's iteration order.
     */
    private List<JSONObject> examples() {
        List<JSONObject> mine = new ArrayList<>();
        synchronized (state) {
            for (JSONObject e : state.examples.values()) {
                if (e.getString("user_id").equals(state.userByPhone(teacher).getString("user_id"))) {
                    mine.add(e);
                }
            }
        }
        return mine;
    }

    private static ListView list(ExampleListActivity list) {
        return list.findViewById(R.id.lvExampleList);
    }

    /** The row the list shows for the position (newest first). */
    private static View item(ExampleListActivity list, int position) {
        // Waits until the adapter has more than position rows. Position 0 therefore needs at least
        // one row.
        waitUntil("the examples", () -> list(list).getAdapter().getCount() > position);
        return row(list(list), position);
    }

    private static View row(AbsListView list, int position) {
        // The row is built fresh from the adapter with no recycled view. It reflects the current
        // data even when it is off screen, and clicks go to the listeners the adapter set on it.
        return ((ListAdapter) list.getAdapter()).getView(position, null, list);
    }

    private static PopupWindow popup() {
        // Takes the application's most recently shown popup and requires it to still be showing.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    private static void click(View root, String text) {
        // Works on any view tree, such as a popup's content. It fails with the text as its message
        // when no match is found, and idles 100 ms after the click.
        View v = findText(root, text);
        assertNotNull(text, v);
        v.performClick();
        idle(100);
    }

    private static View findText(View v, String text) {
        // Same depth-first exact-text match as shows in StartJobsTest, but it returns the first
        // matching view, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
