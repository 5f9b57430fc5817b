/*
 * Tests what happens after a correction. A student reads, confirms, shares, downloads and rates
 * it. A teacher attaches a PDF and replies to a rating. Students resubmit rejected text and
 * picture orders. Orders are seeded at a named stage by `OrderListJobsTest`'s helpers, or created
 * through the stub server. Each test reaches a screen through the order list by tab and row, and
 * checks both the screen and the order, rating or user JSON left in `state`. `result` and
 * `ratedOrderDetails` share the path from sign-in through the order list to a chosen order.
 */
package com.galdefen.pigai;

import android.os.Environment;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.correct_order.ChooseDocumentActivity;
import com.galdefen.pigai.activity.correct_order.CorrectOverallActivity;
import com.galdefen.pigai.activity.correct_order.CorrectTxtActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExamplePdfActivity;
import com.galdefen.pigai.activity.mine.order.CheckCorrectResultActivity;
import com.galdefen.pigai.activity.mine.order.CheckOrderCommentActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderInfoActivity;
import com.galdefen.pigai.activity.mine.order.MyOrderListActivity;
import com.galdefen.pigai.activity.mine.order.RepeatPicOrderActivity;
import com.galdefen.pigai.activity.mine.order.RepeatTxtOrderActivity;
import com.galdefen.pigai.activity.mine.order.StudentCommentActivity;
import com.galdefen.pigai.activity.mine.order.TeacherReplyCommentActivity;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.DrawSign;
import com.galdefen.pigai.widget.TextSelectBar;
import com.willy.ratingbar.BaseRatingBar;

import org.apache.poi.hwpf.HWPFDocument;
import org.junit.Test;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import static com.galdefen.pigai.OrderListJobsTest.AFTER;
import static com.galdefen.pigai.OrderListJobsTest.MARKS;
import static com.galdefen.pigai.OrderListJobsTest.clickInDialog;
import static com.galdefen.pigai.OrderListJobsTest.corrected;
import static com.galdefen.pigai.OrderListJobsTest.order;
import static com.galdefen.pigai.OrderListJobsTest.orderIn;
import static com.galdefen.pigai.OrderListJobsTest.orderList;
import static com.galdefen.pigai.OrderListJobsTest.post;
import static com.galdefen.pigai.OrderListJobsTest.rows;
import static com.galdefen.pigai.OrderListJobsTest.uid;
import static com.galdefen.pigai.OrderListJobsTest.view;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A student reads, confirms, shares, saves and rates a correction; a teacher replies; rejected orders are resubmitted. */
public class CorrectionResultJobsTest extends AppTest {

    @Test
    public void studentReadsCorrection() {
        String student = newUser("2");
        // The title is passed in, so the result screen can be checked for it.
        String no = corrected(order(state, student, "1", "难忘的一天", "0"));
        CheckCorrectResultActivity result = result(student, no);
        assertTrue(texts(result).containsAll(Arrays.asList("难忘的一天", "二类文", "结构完整，细节生动。", AFTER, "确认批改")));
        // The score is read from the digit images (see `score`), since the score view draws no
        // text.
        assertEquals("88", score(result));
        ViewGroup marks = result.findViewById(R.id.rlCorEtContent);
        // The marks are drawn after loading, so the test waits until there are two signs.
        waitUntil("the marks", () -> count(marks, DrawSign.class) == 2);
        Spanned text = ((EditText) result.findViewById(R.id.corEtContent)).getText();
        assertEquals(OrderListJobsTest.TEXT, text.toString());
        // Exactly one colour span is expected, and it must cover exactly 那是一个下.
        ForegroundColorSpan[] colour = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colour.length);
        assertEquals("那是一个下", text.subSequence(text.getSpanStart(colour[0]), text.getSpanEnd(colour[0])).toString());
        // Every bar is clicked; the popup checked below is the latest one opened, with the
        // comment's text after 批注为：.
        for (int i = 0; i < marks.getChildCount(); i++) {
            if (marks.getChildAt(i) instanceof TextSelectBar) {
                marks.getChildAt(i).performClick();
            }
        }
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("批注为：这里加一句心理描写", ((TextView) pop.getContentView().findViewById(R.id.tvCheckCorResultTagMarkContent)).getText().toString());
    }

    @Test
    public void studentConfirmsCorrection() {
        String student = newUser("2");
        String no = orderIn(state, "corrected", student, "1");
        CheckCorrectResultActivity result = result(student, no);
        click(result, "确认批改");
        clickInDialog("确认");
        waitUntil("the confirmation", result::isFinishing);
        // Confirming sets `is_comfirm` to "1" and leaves the status at "5".
        assertEquals("1", state.order(no).getString("is_comfirm"));
        assertEquals("5", state.order(no).getString("order_status"));
    }

    @Test
    public void studentSharesFinishedCorrectionForPoints() {
        String student = newUser("2");
        String no = orderIn(state, "rated", student, "1");
        MyOrderInfoActivity info = ratedOrderDetails(student, no);
        click(info, "查看批改");
        CheckCorrectResultActivity result = follow(info, CheckCorrectResultActivity.class);
        assertTrue(shows(result, "已确认"));
        click(result, "晒单分享");
        clickInDialog("确认");
        // Sharing a rated order sets `is_open` and credits 10 points to the student's `integral`.
        waitUntil("the share", () -> "晒单成功，获得10积分".equals(lastToast()));
        assertEquals("1", state.order(no).getString("is_open"));
        assertEquals("10", state.userByPhone(student).getString("integral"));
    }

    @Test
    public void studentSavesUpgradedEssayAsDoc() throws Exception {
        String student = newUser("2");
        // The title includes `System.nanoTime()` so that no earlier file already exists; that
        // would turn the first download into 该文件已存在.
        String title = "升格文" + System.nanoTime();
        String no = corrected(order(state, student, "1", title, "0"));
        CheckCorrectResultActivity result = result(student, no);
        assertEquals(View.VISIBLE, result.findViewById(R.id.imgActionBarRight).getVisibility());
        result.findViewById(R.id.rlActionBarRight).performClick();
        assertEquals("下载完成", lastToast());
        // The folder is read from `CheckCorrectResultActivity`'s static field `newPath`, which is
        // why `get` takes null. The document is named after the title.
        java.lang.reflect.Field folder = CheckCorrectResultActivity.class.getDeclaredField("newPath");
        folder.setAccessible(true);
        File doc = new File(folder.get(null) + title + ".doc");
        try (FileInputStream in = new FileInputStream(doc)) {
            // Apache POI's HWPF reads the Word file's text. It must hold the title and the
            // upgraded essay, with no `$` left in it.
            String text = new HWPFDocument(in).getRange().text();
            assertTrue(text, text.contains(title) && text.contains(AFTER) && !text.contains("$"));
        }
        idle(500);
        // A second download of the same title must not overwrite the file.
        result.findViewById(R.id.rlActionBarRight).performClick();
        assertEquals("该文件已存在", lastToast());
    }

    /** The teacher attaches a PDF from the device's Download folder (上传PDF); the student opens it. */
    @Test
    public void studentOpensTeacherPdf() throws Exception {
        String teacher = newUser("1");
        String student = newUser("2");
        JSONObject o = CorrectJobsTest.waitingOrder(state, student, teacher, "2", "1", "20");
        // A two-line PDF written into the public Downloads folder is what the document chooser
        // lists first.
        File attached = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "批改.pdf");
        attached.getParentFile().mkdirs();
        java.nio.file.Files.write(attached.toPath(), "%PDF-1.4\n%%EOF\n".getBytes("UTF-8"));
        signIn(teacher);
        CorrectTxtActivity txt = CorrectJobsTest.correct(o, "立即批改", CorrectTxtActivity.class);
        click(txt, "总评");
        CorrectOverallActivity overall = follow(txt, CorrectOverallActivity.class);
        CorrectJobsTest.fillOverall(overall, "结构完整，细节生动，结尾点题。", 1, "95", null);
        tap(overall, R.id.tvCorrectOverallUploadPdf);
        // The chooser returns the picked path as its result, and the overall screen shows that
        // path as the upload's name.
        forResult(overall, ChooseDocumentActivity.class, chooser -> {
            ListView files = chooser.findViewById(R.id.lvChooseDocument);
            assertEquals(attached.getAbsolutePath(), files.getItemAtPosition(0));
            files.performItemClick(files.getChildAt(0), 0, 0);
        });
        assertEquals(attached.getAbsolutePath(), ((TextView) overall.findViewById(R.id.tvCorrectOverallUploadPdfName)).getText().toString());
        click(overall, "提交");
        String no = o.getString("order_no");
        waitUntil("the submitted correction", () -> "5".equals(state.order(no).getString("order_status")));
        // After the submit, the next screen started is the order list.
        assertEquals(MyOrderListActivity.class.getName(), nextIntent(overall).getComponent().getClassName());

        CheckCorrectResultActivity result = result(student, no);
        click(result, "查看PDF批改");
        HomeCorExamplePdfActivity pdf = follow(result, HomeCorExamplePdfActivity.class);
        android.webkit.WebView web = pdf.findViewById(R.id.webViewAdDetails);
        waitUntil("the PDF", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The PDF is opened by the bundled viewer page. Everything after the first "=" is a local
        // file path, and that file must hold the same bytes as the attached PDF.
        assertTrue(url, url.startsWith("file:///android_asset/pdf-website/index.html?pdf=") && url.endsWith(".pdf"));
        assertArrayEquals(java.nio.file.Files.readAllBytes(attached.toPath()),
                java.nio.file.Files.readAllBytes(new File(url.substring(url.indexOf("=") + 1)).toPath()));
    }

    @Test
    public void studentRatesConfirmedOrder() {
        String student = newUser("2");
        String no = orderIn(state, "confirmed", student, "1");
        signIn(student);
        MyOrderListActivity list = orderList(4);
        // The list is opened at index 4; row list 1 on that page must offer 去评价 for this order.
        OrderListJobsTest.press(rows(list, 1), no, "去评价");
        StudentCommentActivity comment = follow(list, StudentCommentActivity.class);
        BaseRatingBar stars = comment.findViewById(R.id.ratingBarStudentComment);
        // A tap at 70 % of the bar's width must be stored as a score of "4.0", as asserted below.
        tap(stars, 0.7f);
        ((EditText) comment.findViewById(R.id.etStudentComment)).setText("老师批改得很认真");
        click(comment, "提交评价");
        MyOrderListActivity done = follow(comment, MyOrderListActivity.class);
        assertEquals("6", state.order(no).getString("order_status"));
        // The newest rating is the one just written; its `type_id` is the order number.
        JSONObject rating = state.ratings.get(state.ratings.size() - 1);
        assertEquals(Arrays.asList(no, "4.0", "老师批改得很认真"), Arrays.asList(rating.getString("type_id"),
                rating.getString("star_level_score"), rating.getString("evaluation_content")));
        // After rating, the order list opens at page 5, and the order's status is "6".
        assertEquals(5, ((android.support.v4.view.ViewPager) done.findViewById(R.id.vpMyOrder)).getCurrentItem());
    }

    @Test
    public void studentViewsRatingAndReply() {
        String student = newUser("2");
        String no = orderIn(state, "replied", student, "1");
        MyOrderInfoActivity info = ratedOrderDetails(student, no);
        click(info, "查看评价");
        CheckOrderCommentActivity comment = follow(info, CheckOrderCommentActivity.class);
        assertTrue(texts(comment).containsAll(Arrays.asList("学生评价：批改很细致", "老师评价：谢谢")));
        // The replied fixture's rating must show as 4 stars, with no tolerance.
        assertEquals(4f, ((BaseRatingBar) comment.findViewById(R.id.ratingBarCheckOrderComment)).getRating(), 0f);
    }

    @Test
    public void teacherRepliesToRating() {
        String teacher = newUser("1");
        String student = newUser("2");
        String no = orderIn(state, "rated", student, uid(state, teacher));
        signIn(teacher);
        MyOrderListActivity list = orderList(4);
        OrderListJobsTest.press(rows(list, 1), no, "回复评价");
        TeacherReplyCommentActivity reply = follow(list, TeacherReplyCommentActivity.class);
        assertTrue(shows(reply, "学生评价：批改很细致"));
        ((EditText) reply.findViewById(R.id.etTeaReplyCommentContent)).setText("谢谢你的评价");
        click(reply, "提交回复");
        waitUntil("the reply", () -> "回复成功".equals(lastToast()));
        // The reply is stored on the newest rating, and the order is flagged as answered
        // (`is_respond` "1").
        assertEquals("谢谢你的评价", state.ratings.get(state.ratings.size() - 1).getString("reply_content"));
        assertEquals("1", state.order(no).getString("is_respond"));
    }

    @Test
    public void studentResubmitsRejectedTextOrder() {
        String student = newUser("2");
        String no = orderIn(state, "rejected", student, "1");
        signIn(student);
        MyOrderListActivity list = orderList(2);
        ListView rows = rows(list, 1);
        OrderListJobsTest.press(rows, no, "查看原因");
        // 查看原因 shows the rejection reason 字迹不清 in a dialog, which is then confirmed.
        text(list, "字迹不清");
        clickInDialog("确认");
        OrderListJobsTest.press(rows, no, "重新提交");
        RepeatTxtOrderActivity repeat = follow(list, RepeatTxtOrderActivity.class);
        ((EditText) repeat.findViewById(R.id.etAddTxtComposContent)).setText("改写后的作文，字数已经补足。");
        // With `state.autoReview` off, the resubmitted order is checked right after the resubmit:
        // status "0", still paid, `audit_content` cleared and the new text stored.
        state.autoReview = false;
        click(repeat, "重新提交");
        waitUntil("the resubmit", repeat::isFinishing);
        assertEquals("提交成功", lastToast());
        JSONObject o = state.order(no);
        assertEquals(Arrays.asList("0", "1", "", "改写后的作文，字数已经补足。"), Arrays.asList(o.getString("order_status"),
                o.getString("is_pay"), o.getString("audit_content"), o.getString("compos_content")));
    }

    @Test
    public void studentResubmitsRejectedPictureOrder() {
        String student = newUser("2");
        // The first page's bytes must exist under `state.files` before the order refers to them.
        state.files.put("img_page1.png", new byte[]{1});
        // The order is created through the stub server's order/create call, then rejected with a
        // reason so that 重新提交 is offered.
        String no = post("order/create", "user_id", uid(state, student), "compos_title", "看图写话", "content_type", "1",
                "pic_list", "[{\"resource_adress\":\"img_page1.png\",\"resource_order\":\"1\"}]", "proposition_requirement", "看图写话",
                "proposition_requirement_pic", "", "marking_requirement", "简单评语批改", "compos_type", "1", "study_rank", "1",
                "study_section", "2", "compos_genre", "[{\"parent_id\":\"2\",\"son_id\":\"21\",\"grandson_id\":\"211\"}]",
                "match_compos", "", "is_urgent", "0", "cor_type", "1", "feeList", "[]", "compos_fee", "0", "compos_id", "",
                "cor_teacher", "1").getJSONObject("data").getString("order_no");
        state.reviewOrder(no, false, "图片不清楚");
        photo("page2.png");
        signIn(student);
        MyOrderListActivity list = orderList(2);
        OrderListJobsTest.press(rows(list, 1), no, "重新提交");
        RepeatPicOrderActivity repeat = follow(list, RepeatPicOrderActivity.class);
        android.widget.GridView grid = repeat.findViewById(R.id.gvAddPicCompos);
        // The grid shows the kept picture and, at index 1, the cell tapped to add another.
        waitUntil("the pictures", () -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.imgAddComposGvItem).performClick();
        pickPhotos(repeat, "page2.png");
        state.autoReview = false;
        click(repeat, "重新提交");
        waitUntil("the resubmit", repeat::isFinishing);
        JSONObject o = state.order(no);
        assertEquals(Arrays.asList("0", "1"), Arrays.asList(o.getString("order_status"), o.getString("is_pay")));
        assertEquals(2, o.getJSONArray("pic_list").size());
        // The first picture must be kept as it was, and the added one must have been uploaded into
        // `state.files`.
        assertEquals("img_page1.png", o.getJSONArray("pic_list").getJSONObject(0).getString("resource_adress"));
        assertTrue(state.files.containsKey(o.getJSONArray("pic_list").getJSONObject(1).getString("resource_adress")));
    }

    // ------------------------------------------------------------------ helpers

    /** The correction as a student opens it: the order list's 已批改 tab, then 查看批改. */
    private CheckCorrectResultActivity result(String student, String no) {
        signIn(student);
        // Picture URLs are built from this header, which points at the stub server's /files/ path
        // taken from the `pigai.server` system property.
        AppVariables.INSTANCE.setNewPicHeader(System.getProperty("pigai.server") + "/files/");
        // The list is opened at index 4, as the comment above has it (已批改), and the order is found
        // in row list 1.
        MyOrderListActivity list = orderList(4);
        OrderListJobsTest.press(rows(list, 1), no, "查看批改");
        CheckCorrectResultActivity result = follow(list, CheckCorrectResultActivity.class);
        // The screen loads the order before it shows anything, hence the 500 ms idle before
        // returning.
        idle(500);
        return result;
    }

    /** The signed-in student opens the rated order from the order list's finished tab. */
    private MyOrderInfoActivity ratedOrderDetails(String student, String no) {
        signIn(student);
        // The finished tab is list page 5. Tapping the row's content area opens the details, which
        // count as loaded once 查看评价 shows.
        MyOrderListActivity list = orderList(5);
        view(rows(list, 1), no, R.id.llMyOrderListItemContent).performClick();
        MyOrderInfoActivity info = follow(list, MyOrderInfoActivity.class);
        waitUntil("the details", () -> shows(info, "查看评价"));
        return info;
    }

    /** The score's digits as ScoreView draws them. */
    private static String score(CheckCorrectResultActivity result) {
        StringBuilder s = new StringBuilder();
        // Only visible digit images count. Each digit comes from its drawable's resource name with
        // `ic_home_coupons_num_` removed; for 88, two images whose names end in 8 give "88".
        for (int id : new int[]{R.id.imgScoreView1, R.id.imgScoreView2, R.id.imgScoreView3}) {
            ImageView digit = result.findViewById(id);
            if (digit.getVisibility() == View.VISIBLE) {
                int res = shadowOf(digit.getDrawable()).getCreatedFromResId();
                s.append(result.getResources().getResourceEntryName(res).replace("ic_home_coupons_num_", ""));
            }
        }
        return s.toString();
    }

    /**
     * Only direct children are counted.
     */
    private static int count(ViewGroup group, Class<?> type) {
        int n = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            n += type.isInstance(group.getChildAt(i)) ? 1 : 0;
        }
        return n;
    }

    /** A finger's tap at this fraction of the view's width. */
    private static void tap(View v, float x) {
        // Down and up are 50 ms apart, at the given fraction of the width and half the height.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, v.getWidth() * x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, v.getWidth() * x, v.getHeight() / 2f, 0));
    }
}
