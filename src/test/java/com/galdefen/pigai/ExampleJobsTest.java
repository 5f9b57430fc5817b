/*
 * Runs UI tests of the example essays. They cover filtering and paging on the main tab's list and
 * in the separate list screen, and the details page with likes, comments and the PDF correction.
 * They also cover the author replying to comments, and a guest viewing and zooming pictures. The
 * static helpers seed examples and comments straight into the stub server's `State` under its
 * lock, and set the picture prefix. The tests then sign in or stay as a guest, drive the views,
 * and wait on adapter contents, displayed text or the next started `Intent`. The helpers that read
 * list contents read the adapter's items rather than the visible rows.
 */
package com.galdefen.pigai;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.home_cor_example.CommentListActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleDetailsActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleListActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExamplePdfActivity;
import com.galdefen.pigai.activity.home_cor_example.PicPreviewActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.entity.HomeExampleListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.my_ges_img.GestureImageView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static com.galdefen.pigai.ArticleJobsTest.collectCommentAndShare;
import static com.galdefen.pigai.ArticleJobsTest.liked;
import static com.galdefen.pigai.MainJobsTest.openMain;
import static com.galdefen.pigai.MainJobsTest.pick;
import static com.galdefen.pigai.MainJobsTest.tab;
import static com.galdefen.pigai.MainJobsTest.tapRow;
import static com.galdefen.pigai.MainJobsTest.within;
import static com.galdefen.pigai.TeacherJobsTest.publicOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExampleJobsTest extends AppTest {

    @Test
    public void exampleListFiltersAndPaging() {
        // Seeds 高三范文01 to 11, all with stage "3" and grade "12". Even numbers get genre "213", odd
        // ones "211". Creation time rises with the number, so 11 is the newest.
        for (int i = 1; i <= 11; i++) {
            example(state, String.format("高三范文%02d", i), "正文", i % 2 == 0 ? "213" : "211", "3", "12", 1600000000000L + i);
        }
        // It is stage "3" but grade "10", and created later than all eleven above.
        example(state, "高一范文", "正文", "211", "3", "10", 1600000000100L);
        signIn(newUser("2"));
        filterValues();
        MainActivity main = openMain();
        tab(main, "范例");
        ViewPager pager = main.findViewById(R.id.vpMain);
        // The fragment at pager index 3 holds the example list shown by this tab.
        View root = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView();
        ListView list = root.findViewById(R.id.lvCorrectExampleList);
        int panel = R.id.rlCorrectExampleListFilterView;
        waitUntil("examples", () -> !titles(list).isEmpty());

        pick(root, R.id.cbCorExampleFilterStudySection, panel, "初中", R.id.llFilterStudySectionParent);
        // `sections(list, false)` gathers the stages, so every listed essay must be stage "2".
        waitUntil("junior school essays", () -> !titles(list).isEmpty() && sections(list, false).equals(java.util.Collections.singleton("2")));
        pick(root, R.id.cbCorExampleFilterStudySection, panel, "高中", R.id.llFilterStudySectionParent);
        // Twelve stage-3 essays exist, but one page holds 10, and 高一范文 comes first because it was
        // created last.
        waitUntil("senior school essays", () -> titles(list).size() == 10 && titles(list).get(0).equals("高一范文"));
        pick(root, R.id.cbCorExampleFilterStudySection, panel, "高三", R.id.llFilterItem);
        // Grade "12" leaves the eleven 高三 essays; the first page of ten starts with the newest,
        // 高三范文11.
        waitUntil("a first page of senior essays", () -> titles(list).size() == 10 && titles(list).get(0).equals("高三范文11"));
        // Picking an item closes the panel and puts the chosen label on the checkbox.
        assertFalse(root.findViewById(panel).isShown());
        assertEquals("高三", ((CheckBox) root.findViewById(R.id.cbCorExampleFilterStudySection)).getText().toString());
        assertEquals(java.util.Collections.singleton("12"), sections(list, true));
        // Scrolls to row 9, the last row of the first page, so that the pull-up drag asks for page
        // two. Page two brings in the eleventh and oldest essay, 高三范文01.
        list.setSelection(9);
        idle(100);
        TeacherJobsTest.dragUp(root.findViewById(R.id.refreshAccountDetails));
        waitUntil("the second page", () -> titles(list).size() == 11);
        assertEquals("高三范文01", titles(list).get(10));

        // The first pick opens the genre category and the second picks the subtype. Only even
        // numbers have genre "213": 2, 4, 6, 8 and 10, five essays with 高三范文10 newest.
        pick(root, R.id.cbCorExampleFilterType, panel, "体裁", R.id.llFilterStudySectionParent);
        pick(root, R.id.cbCorExampleFilterType, panel, "说明文", 0);
        waitUntil("senior expository essays", () -> titles(list).size() == 5);
        assertEquals("高三范文10", titles(list).get(0));
        assertEquals("说明文", ((CheckBox) root.findViewById(R.id.cbCorExampleFilterType)).getText().toString());
    }

    @Test
    public void exampleListTwinSortAndType() {
        String student = state.userByPhone(newUser("2")).getString("user_id");
        String title = "热文" + System.nanoTime();
        String cold = publicOrder(state, student, "1", "冷" + title, true);
        String hot = publicOrder(state, student, "1", "热" + title, true);
        synchronized (state) {
            // A million views makes this order rank first under the most-viewed sort, while `cold`
            // keeps the default count.
            state.orders.get(hot).put("view_num", 1_000_000);
        }
        signIn(state.user(student).getString("phone"));
        filterValues();
        MainActivity main = openMain();
        waitUntil("home examples", () -> shows(main, "热" + title));
        main.findViewById(R.id.tvHomeExampleMore).performClick();
        HomeCorExampleListActivity twin = follow(main, HomeCorExampleListActivity.class);
        View root = twin.getWindow().getDecorView();
        ListView list = twin.findViewById(R.id.lvCorrectExampleList);
        int panel = R.id.rlCorrectExampleListFilterView;
        waitUntil("examples", () -> !titles(list).isEmpty());

        pick(root, R.id.cbCorExampleFilter, panel, "热文", R.id.llFilterStudySectionParent);
        // The hot-text filter must still list the cold order and show only example type "1".
        waitUntil("opened essays only", () -> titles(list).contains("冷" + title) && types(list).equals(java.util.Collections.singleton("1")));
        tapRow(twin, "冷" + title, R.id.llHomeExampleListItem);
        // `nextIntent` reads the intent the tap started, so the test can check the extras: the
        // order number as `exampleId` and type "1".
        Intent details = nextIntent(twin);
        assertEquals(HomeCorExampleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(cold, details.getStringExtra("exampleId"));
        assertEquals("1", details.getStringExtra("exampleType"));

        pick(root, R.id.cbCorExampleFilterSort, panel, "最热", R.id.llFilterStudySectionParent);
        waitUntil("most viewed first", () -> titles(list).get(0).equals("热" + title));
        assertEquals(java.util.Collections.singleton("1"), types(list));
    }

    @Test
    public void exampleDetails() {
        // The PDF link and the pictures are resolved against this prefix, which points at the stub
        // server.
        picPrefix();
        String title = "我的老师" + System.nanoTime();
        String no = example(state, title, "我的老师很和蔼，她总是耐心地教我们写作。", "211", "2", "7", System.currentTimeMillis());
        String phone = newUser("2");
        String me = state.userByPhone(phone).getString("user_id");
        signIn(phone);
        MainActivity main = openMain();
        waitUntil("home examples", () -> shows(main, title));
        tapRow(main, title, R.id.llHomeExampleListItem);
        HomeCorExampleDetailsActivity details = follow(main, HomeCorExampleDetailsActivity.class);
        waitUntil("the corrected text", () -> shows(details, "条理清楚，细节生动。") && shows(details, "查看PDF批改"));
        assertEquals("我的老师很和蔼，她总是耐心地教我们写作。", ((android.widget.TextView) details.findViewById(R.id.corEtContent)).getText().toString());

        // The count before liking is read so that after the like it must equal that count plus
        // one, for example "3" becomes "4".
        String likes = ((android.widget.TextView) details.findViewById(R.id.tvCheckExampleCorResultPraiseNum)).getText().toString();
        details.findViewById(R.id.rlArticleDetailsPraise).performClick();
        waitUntil("liked", () -> ((CheckBox) details.findViewById(R.id.cbArticleDetailsPraise)).isChecked());
        // The like is stored under key "1|" + example number + "|" + user id; the second click
        // must remove it.
        assertTrue(liked(state, "1|" + no + "|" + me));
        assertEquals(String.valueOf(Integer.parseInt(likes) + 1), ((android.widget.TextView) details.findViewById(R.id.tvCheckExampleCorResultPraiseNum)).getText().toString());
        details.findViewById(R.id.rlArticleDetailsPraise).performClick();
        waitUntil("like withdrawn", () -> !((CheckBox) details.findViewById(R.id.cbArticleDetailsPraise)).isChecked());
        assertFalse(liked(state, "1|" + no + "|" + me));

        collectCommentAndShare(details, state, me, "1", no, "开头很自然" + System.nanoTime());

        tapRow(details, "查看更多评论", R.id.llExampleCommentListItemMore);
        Intent all = nextIntent(details);
        assertEquals(CommentListActivity.class.getName(), all.getComponent().getClassName());
        // The seeded example belongs to user "1", so the full comment list gets `author_id` "1"
        // and the example number as `type_id`.
        assertEquals(no, all.getStringExtra("type_id"));
        assertEquals("1", all.getStringExtra("author_id"));

        click(details, "查看PDF批改");
        HomeCorExamplePdfActivity pdf = follow(details, HomeCorExamplePdfActivity.class);
        // The file name comes from the link in the type-6 tag of the seeded correction, joined to
        // the picture prefix.
        assertEquals(AppVariables.INSTANCE.getNewPicHeader() + "/pdf_example1.pdf", pdf.getIntent().getStringExtra("pdfUrl"));
        WebView web = find(pdf.getWindow().getDecorView(), WebView.class);
        waitUntil("the PDF shown", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The PDF is shown through the bundled viewer page with a `pdf` query, after the file has
        // been saved to the SD path checked next.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/pdf-website/index.html?pdf="));
        assertTrue(new java.io.File(HomeCorExamplePdfActivity.getSDPath() + "/pdf_example1.pdf").length() > 0);
    }

    @Test
    public void theAuthorReplies() {
        String title = "秋游" + System.nanoTime();
        String no = example(state, title, "我们去秋游。", "211", "1", "3", System.currentTimeMillis());
        String student = state.userByPhone(newUser("2")).getString("user_id");
        String first = comment(state, "1", no, student, "第一条" + System.nanoTime());
        // Signs in as the account whose replies show as 王老师.
        signIn("13900000001");
        MainActivity main = openMain();
        waitUntil("home examples", () -> shows(main, title));
        tapRow(main, title, R.id.llHomeExampleListItem);
        HomeCorExampleDetailsActivity details = follow(main, HomeCorExampleDetailsActivity.class);
        waitUntil("the comments", () -> shows(details, first));
        replyTo(details, first);
        // Choosing a comment switches the publish button to 回复, and after sending it returns to
        // 发布.
        assertEquals("回复", ((android.widget.TextView) details.findViewById(R.id.tvArticleDetailsPublishComment)).getText().toString());
        ((EditText) details.findViewById(R.id.etArticleDetailsInputComment)).setText("谢谢");
        details.findViewById(R.id.tvArticleDetailsPublishComment).performClick();
        waitUntil("the reply shown", () -> shows(details, "王老师： 谢谢"));
        assertEquals("发布", ((android.widget.TextView) details.findViewById(R.id.tvArticleDetailsPublishComment)).getText().toString());

        // Seeded after the details page loaded, so only the full comment list, which loads
        // afterwards, can show it.
        String second = comment(state, "1", no, student, "第二条" + System.nanoTime());
        tapRow(details, "查看更多评论", R.id.llExampleCommentListItemMore);
        CommentListActivity all = follow(details, CommentListActivity.class);
        waitUntil("all comments", () -> shows(all, second) && shows(all, "王老师： 谢谢"));
        replyTo(all, second);
        ((EditText) all.findViewById(R.id.etArticleDetailsInputComment)).setText("继续努力");
        all.findViewById(R.id.tvArticleDetailsPublishComment).performClick();
        waitUntil("the second reply shown", () -> shows(all, "王老师： 继续努力"));
        synchronized (state) {
            // The reply must be stored on the original comment's `reply` object, not only drawn on
            // screen.
            assertEquals("继续努力", state.comments.stream().filter(c -> c.getString("comment_content").equals(second))
                    .findFirst().get().getJSONObject("reply").getString("reply_content"));
        }
    }

    @Test
    public void guestSeesOrderPicturesAndZooms() {
        picPrefix();
        String student = state.userByPhone(newUser("2")).getString("user_id");
        String title = "图片作文" + System.nanoTime();
        // No one signs in, so the pictures are viewed as a guest; two pictures are expected to
        // give two grid cells.
        String no = publicOrder(state, student, "1", title, true, "img_banner1.png", "img_banner2.png");
        MainActivity main = openMain();
        waitUntil("home examples", () -> shows(main, title));
        tapRow(main, title, R.id.llHomeExampleListItem);
        HomeCorExampleDetailsActivity details = follow(main, HomeCorExampleDetailsActivity.class);
        assertEquals(no, details.getIntent().getStringExtra("exampleId"));
        GridView grid = details.findViewById(R.id.gvExamplePicCompos);
        waitUntil("the pictures", () -> grid.isShown() && grid.getChildCount() == 2);
        text(details, "结构清楚，语言流畅。");
        // A read-only grid cell has no delete icon.
        assertNull(grid.getChildAt(0).findViewById(R.id.imgAddComposGvItemDel));

        // As a guest, liking brings up the login prompt, which is cancelled so the test can go on.
        details.findViewById(R.id.rlArticleDetailsPraise).performClick();
        text(details, "登录提示");
        click(details, "取消");

        grid.getChildAt(1).findViewById(R.id.rlAddComposGvItem).performClick();
        PicPreviewActivity preview = follow(details, PicPreviewActivity.class);
        text(preview, "2/2");
        ViewPager pages = preview.findViewById(R.id.vpPicPreview);
        // Tapping the second cell opens the preview at index 1, labelled "2/2".
        assertEquals(1, pages.getCurrentItem());
        GestureImageView picture = find(((ViewGroup) pages).getChildAt(1), GestureImageView.class);
        waitUntil("the picture loaded", () -> picture.getDrawable() != null);
        idle(100);
        float before = scale(picture);
        doubleTap(picture);
        idle(100);
        // One double tap must double the horizontal scale, for example 1.0 becomes 2.0, within
        // 0.01.
        assertEquals(2 * before, scale(picture), 0.01f);
    }

    /** Taps "回复" on the comment that shows the text (the button the author sees). */
    static void replyTo(android.app.Activity activity, String comment) {
        // Starts from the view showing the comment text and climbs until an ancestor contains the
        // reply button.
        View row = within(activity.getWindow().getDecorView(), comment);
        while (row.findViewById(R.id.tvExampleCommentListItemReply) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tvExampleCommentListItemReply).performClick();
    }

    /** The picture prefix the start fetches (getPicPrefix.do) and the app keeps in AppVariables. */
    static void picPrefix() {
        // The base URL comes from the `pigai.server` system property. The new and the old prefix
        // both get the same files path.
        String files = System.getProperty("pigai.server") + "/files/";
        AppVariables.INSTANCE.setNewPicHeader(files);
        AppVariables.INSTANCE.setOldPicHeader(files);
    }

    /** A published text example of teacher 1 with its correction (a remark and a PDF link); returns its number. */
    static String example(State st, String title, String content, String genre, String stage, String grade, long created) {
        synchronized (st) {
            JSONObject e = new JSONObject(true);
            String no = "EX" + System.nanoTime();
            e.put("example_no", no);
            e.put("user_id", "1");
            e.put("compos_title", title);
            e.put("compos_content", content);
            e.put("content_type", "2");
            e.put("study_rank", stage);
            e.put("study_section", grade);
            e.put("compos_genre", "[{\"parent_id\":\"2\",\"son_id\":\"21\",\"grandson_id\":\"" + genre + "\"}]");
            e.put("match_compos", "");
            e.put("fraction", "90");
            e.put("compos_level", "1");
            e.put("pic_list", new JSONArray());
            // Status "4" and the creation time decide whether and where the example appears in the
            // lists above.
            e.put("example_status", "4");
            e.put("audit_content", "");
            e.put("view_num", 0);
            e.put("create_time", String.valueOf(created));
            JSONObject mark = new JSONObject(true);
            mark.put("mark_no", no);
            mark.put("example_no", no);
            // The remark text is what `exampleDetails` waits for, and the type-6 tag carries the
            // PDF link.
            mark.put("cor_content", "{\"mark_content\":\"条理清楚，细节生动。\",\"mark_level\":\"1\",\"mark_tag\":["
                    + "{\"type\":1,\"startOff\":0,\"endOff\":4,\"content\":\"点题\"},"
                    + "{\"type\":6,\"startOff\":0,\"endOff\":1,\"content\":\"http://files.example/pdf_example1.pdf\"}]}");
            mark.put("cor_time", String.valueOf(created));
            e.put("markInfo", mark);
            // The example number is also the key, so later lookups by number find this entry.
            st.examples.put(no, e);
            return no;
        }
    }

    /** A comment another user left (as publishComment.do records it); returns its text. */
    static String comment(State st, String type, String typeId, String userId, String text) {
        synchronized (st) {
            JSONObject u = st.user(userId);
            JSONObject c = new JSONObject(true);
            c.put("id", "C" + System.nanoTime());
            c.put("type", type);
            c.put("type_id", typeId);
            c.put("from_uid", userId);
            c.put("from_nick_name", u.getString("phone"));
            c.put("from_header", "");
            c.put("gender", "");
            c.put("user_type", u.getString("user_type"));
            c.put("comment_content", text);
            c.put("create_time", String.valueOf(System.currentTimeMillis()));
            c.put("is_reply", "0");
            c.put("is_show", "1");
            c.put("reply", new JSONObject());
            st.comments.add(c);
            return text;
        }
    }

    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        // Reads every adapter item, so rows scrolled off screen are included, for example the
        // eleventh title after paging.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((HomeExampleListVo.HomeExampleListData) list.getAdapter().getItem(i)).getCompos_title());
        }
        return out;
    }

    /** The grades (or, with grade false, the school stages) of the listed essays. */
    private static java.util.Set<String> sections(ListView list, boolean grade) {
        // A set collapses duplicates, so a list filtered to one stage gives a single value such as
        // {"2"}.
        java.util.Set<String> out = new java.util.HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            HomeExampleListVo.HomeExampleListData d = (HomeExampleListVo.HomeExampleListData) list.getAdapter().getItem(i);
            out.add(grade ? d.getStudy_section() : d.getStudy_rank());
        }
        return out;
    }

    private static java.util.Set<String> types(ListView list) {
        java.util.Set<String> out = new java.util.HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((HomeExampleListVo.HomeExampleListData) list.getAdapter().getItem(i)).getExample_type());
        }
        return out;
    }

    private static float scale(GestureImageView v) {
        float[] values = new float[9];
        v.getImageMatrix().getValues(values);
        // `MSCALE_X` picks the horizontal scale out of the nine values of the 3x3 image matrix.
        return values[Matrix.MSCALE_X];
    }

    private static void doubleTap(View v) {
        // Sends two down/up pairs at the view's centre, the second starting 150 ms after the
        // first, close enough to count as a double tap.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, x, y, 0));
    }
}
