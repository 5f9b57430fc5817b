/*
 * Exercises writing compositions and turning them into correction orders: the text and picture
 * screens with their checks, drafts that are saved, edited and deleted, orders and evaluations
 * made from a draft, and orders placed from a teacher's page. Tests drive the screens as a user
 * would, then read the resulting orders and compositions back from the shared server data by the
 * user's id. The helpers set up data through the server's own HTTP API, fill in the writing
 * screens, pick from popups and adapter-built list rows, and run the main looper with real waits
 * so asynchronous answers arrive before the checks.
 */
package com.galdefen.pigai;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.auto_correct.AutoCorrectOrderResultActivity;
import com.galdefen.pigai.activity.mine.coupons.CouldGetCoupnsListActivity;
import com.galdefen.pigai.activity.mine.my_compos.MyAddPicComposActivity;
import com.galdefen.pigai.activity.mine.my_compos.MyAddTxtComposActivity;
import com.galdefen.pigai.activity.mine.my_compos.MyComposActivity;
import com.galdefen.pigai.activity.sub_compos.AddComposTypeActivity;
import com.galdefen.pigai.activity.sub_compos.AddPicComposActivity;
import com.galdefen.pigai.activity.sub_compos.AddTxtComposActivity;
import com.galdefen.pigai.activity.sub_compos.ChooseCorTeacherActivity;
import com.galdefen.pigai.activity.sub_compos.EnsureOrderActivity;
import com.galdefen.pigai.activity.sub_compos.PayOrderActivity;
import com.galdefen.pigai.activity.teacher_lib.ChooseTeaMyComposActivity;
import com.galdefen.pigai.activity.teacher_lib.ChooseTeacherEnsureOrderActivity;
import com.galdefen.pigai.activity.teacher_lib.ChooseTeacherMyAddPicComposActivity;
import com.galdefen.pigai.activity.teacher_lib.TeacherInfoActivity;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.widget.LabelsView;
import com.galdefen.pigai.widget.LoadingProgress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderJobsTest extends AppTest {

    @Test
    public void writeTextCompositionAndOrder() {
        String phone = newUser("2");
        MainActivity main = loginAs(phone, "123456");
        // The add menu opens first, and its text entry then starts the text writing screen.
        main.findViewById(R.id.rlMainAddComposOpe).performClick();
        main.findViewById(R.id.tvAddTxtCompos).performClick();
        AddTxtComposActivity write = follow(main, AddTxtComposActivity.class);
        // fillText chooses the type 八年级 记叙文 and section row 1; the confirmation screen shows the
        // type as "八年级 | 记叙文".
        fillText(write, "我的妈妈", "妈妈每天早上为我做早饭。", 1);
        // The extra requirement picture is stored by the server under the order's
        // proposition_requirement_pic, which is checked at the end.
        write.findViewById(R.id.tvAddTxtComposTitleRequestAddExtraPic).performClick();
        pick(write, "req.png");
        click(write, "提交");
        EnsureOrderActivity ensure = follow(write, EnsureOrderActivity.class);
        assertEquals("八年级 | 记叙文", textOf(ensure, R.id.tvEnsureOrderComposGenre));
        chooseTeacher(ensure, "王老师");
        // Way row 1 costs ¥30.0 and is stored as cor_type "2". Across these tests, the default
        // simple way costs 20.0 with cor_type "1", and row 2 costs ¥50.0 with cor_type "4".
        chooseWay(ensure, 1);
        assertEquals("¥30.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        click(ensure, "提交订单");
        PayOrderActivity pay = follow(ensure, PayOrderActivity.class);
        // The new student has exactly this one order, so index 0 is that order.
        JSONObject order = orders(phone).get(0);
        assertEquals(order.getString("order_no"), textOf(pay, R.id.tvPayOrderNo));
        assertEquals("¥30.0", textOf(pay, R.id.tvPayOrderPrice));
        assertEquals("2", order.getString("cor_type"));
        assertEquals("1", order.getString("cor_teacher"));
        // Reaching the pay screen creates the order, and it is still unpaid.
        assertEquals("0", order.getString("is_pay"));
        assertNotNull(state.files.get(order.getString("proposition_requirement_pic")));
    }

    @Test
    public void writeScreenRefusesMissingTitleOrText() {
        student();
        AddTxtComposActivity write = open(AddTxtComposActivity.class);
        // The checks run in order: an empty title is refused first, then a title without content.
        // Saving needs only the title.
        click(write, "提交");
        assertEquals("请输入作文标题", lastToast());
        fillText(write, "春天", "", 1);
        click(write, "提交");
        assertEquals("请输入作文正文", lastToast());
        ((EditText) write.findViewById(R.id.etAddTxtComposTitle)).setText("");
        click(write, "保存");
        assertEquals("请输入作文标题", lastToast());
        // None of the refused actions started another screen.
        assertNull(shadowOf(write).getNextStartedActivity());
    }

    @Test
    public void writePictureCompositionAndOrder() {
        String phone = student();
        AddPicComposActivity write = open(AddPicComposActivity.class);
        ((EditText) write.findViewById(R.id.etAddPicComposTitle)).setText("看图写话");
        ((EditText) write.findViewById(R.id.etAddPicComposTitleRequest)).setText("写一段话");
        // The type and section are chosen as in fillText, but through the picture screen's own
        // views.
        write.findViewById(R.id.llAddPicComposType).performClick();
        forResult(write, AddComposTypeActivity.class, type -> chooseType(type, "八年级", "记叙文"));
        write.findViewById(R.id.llAddPicComposStudySection).performClick();
        popupRow(1);
        android.widget.GridView grid = write.findViewById(R.id.gvAddPicCompos);
        // Tapping the image of grid cell 0 opens the picker; after two pictures are picked, the
        // adapter reports 3 items.
        row(grid, 0).findViewById(R.id.imgAddComposGvItem).performClick();
        pick(write, "p1.png", "p2.png");
        assertEquals(3, grid.getAdapter().getCount());
        click(write, "提交");
        EnsureOrderActivity ensure = follow(write, EnsureOrderActivity.class);
        chooseTeacher(ensure, "王老师");
        // No way is chosen here, so the default simple way is ordered, with cor_type "1" and a fee
        // of 20.0.
        assertEquals("简单评语批改", textOf(ensure, R.id.tvEnsureOrderChooseCorWay));
        click(ensure, "提交订单");
        follow(ensure, PayOrderActivity.class);
        JSONObject order = orders(phone).get(0);
        // content_type "1" marks a picture composition; the draft helper uses "2" for text.
        assertEquals("1", order.getString("content_type"));
        assertEquals("1", order.getString("cor_type"));
        assertEquals("20.0", order.getString("compos_fee"));
        JSONArray pics = order.getJSONArray("pic_list");
        assertEquals(2, pics.size());
        for (Object p : pics) {
            // Every picture in the order must have been uploaded under its resource_adress.
            assertNotNull(state.files.get(((JSONObject) p).getString("resource_adress")));
        }
    }

    @Test
    public void saveDraftAndEditIt() {
        String phone = student();
        AddTxtComposActivity write = open(AddTxtComposActivity.class);
        fillText(write, "秋天的雨", "秋天的雨是一把钥匙。", 1);
        // Saving leads to the drafts list instead of an order.
        click(write, "保存");
        MyComposActivity drafts = follow(write, MyComposActivity.class);
        ListView list = drafts.findViewById(R.id.lvMyCompos);
        waitUntil("draft listed", () -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("秋天的雨", ((TextView) row.findViewById(R.id.tvMyComposListItemTitle)).getText().toString());
        // The row's edit link opens the text editor filled from the draft; the action bar's right
        // button saves the edit and finishes the editor.
        row.findViewById(R.id.tvMyComposListItemFix).performClick();
        MyAddTxtComposActivity edit = follow(drafts, MyAddTxtComposActivity.class);
        assertEquals("秋天的雨", ((EditText) edit.findViewById(R.id.etAddTxtComposTitle)).getText().toString());
        ((EditText) edit.findViewById(R.id.etAddTxtComposTitle)).setText("秋雨");
        edit.findViewById(R.id.rlActionBarRight).performClick();
        waitUntil("saved", edit::isFinishing);
        // Only the title changes, and the content must survive the save.
        JSONObject c = drafts(phone).get(0);
        assertEquals("秋雨", c.getString("compos_title"));
        assertEquals("秋天的雨是一把钥匙。", c.getString("compos_content"));
    }

    @Test
    public void deleteSeveralDraftsAndEditAPictureDraft() {
        String phone = student();
        // Two text drafts and one picture draft, all of them 八年级.
        draft(phone, "一", "2");
        draft(phone, "二", "2");
        draft(phone, "三", "2", "seed.png");
        MyComposActivity drafts = open(MyComposActivity.class);
        ListView list = drafts.findViewById(R.id.lvMyCompos);
        waitUntil("drafts listed", () -> list.getAdapter().getCount() == 3);
        // After 编辑, rows 1 and 2 are ticked. row() builds a fresh view from the adapter rather
        // than the one on screen, so a tick counts only if the box's listener updates the
        // adapter's data.
        click(drafts, "编辑");
        for (int i = 1; i < 3; i++) {
            CompoundButton box = row(list, i).findViewById(R.id.cbMyComposListItemDel);
            box.setPressed(true);
            box.performClick();
        }
        // 删除 removes both ticked drafts from the server as well as from the list.
        click(drafts, "删除");
        waitUntil("two deleted", () -> list.getAdapter().getCount() == 1);
        assertEquals(1, drafts(phone).size());
        // The one row left opens the picture editor, so the remaining draft is the picture draft;
        // its single picture must be kept after the title change.
        row(list, 0).findViewById(R.id.tvMyComposListItemFix).performClick();
        MyAddPicComposActivity edit = follow(drafts, MyAddPicComposActivity.class);
        ((EditText) edit.findViewById(R.id.etAddPicComposTitle)).setText("三月");
        edit.findViewById(R.id.rlActionBarRight).performClick();
        waitUntil("saved", edit::isFinishing);
        assertEquals("三月", drafts(phone).get(0).getString("compos_title"));
        assertEquals(1, drafts(phone).get(0).getJSONArray("pic_list").size());
        // The save must not leave LoadingProgress's popup behind.
        assertNull("the loading popup is left showing", LoadingProgress.INSTANCE.getLoadingPop());
    }

    @Test
    public void orderAndEvaluateFromADraft() {
        String phone = student();
        draft(phone, "我的老师", "2");
        MyComposActivity drafts = open(MyComposActivity.class);
        ListView list = drafts.findViewById(R.id.lvMyCompos);
        waitUntil("draft listed", () -> list.getAdapter().getCount() == 1);
        // The evaluation button creates an automatic order for the draft and shows its result.
        row(list, 0).findViewById(R.id.tvMyComposListItemAutoCor).performClick();
        AutoCorrectOrderResultActivity result = follow(drafts, AutoCorrectOrderResultActivity.class);
        assertEquals("我的老师", textOf(result, R.id.tvAutoCorOrderResultTitle));
        assertTrue(textOf(result, R.id.tvAutoCorOrderResultContent).contains("《我的老师》全文共"));
        // The same row then orders a teacher correction of the same draft.
        row(list, 0).findViewById(R.id.tvMyComposListItemTeacherCor).performClick();
        EnsureOrderActivity ensure = follow(drafts, EnsureOrderActivity.class);
        chooseTeacher(ensure, "王老师");
        chooseWay(ensure, 0);
        click(ensure, "提交订单");
        follow(ensure, PayOrderActivity.class);
        String composId = drafts(phone).get(0).getString("compos_id");
        List<JSONObject> orders = orders(phone);
        // One draft gives two orders, the automatic evaluation and the teacher correction, and
        // both point at its compos_id.
        assertEquals(2, orders.size());
        for (JSONObject o : orders) {
            assertEquals(composId, o.getString("compos_id"));
        }
        // No order of the two is assumed. The automatic one is the one with cor_type "3", and it
        // is finished at once, with order_status "5" and a score in fraction.
        JSONObject auto = orders.get(0).getString("cor_type").equals("3") ? orders.get(0) : orders.get(1);
        assertEquals("5", auto.getString("order_status"));
        assertFalse(auto.getString("fraction").isEmpty());
        // Coming back to the drafts reloads them, after which the row's buttons lead to the order
        // and to the evaluation result.
        backTo(drafts);
        waitUntil("list refreshed", () -> "查看订单".equals(((TextView) row(list, 0).findViewById(R.id.tvMyComposListItemTeacherCor)).getText().toString()));
        assertEquals("查看测评结果", ((TextView) row(list, 0).findViewById(R.id.tvMyComposListItemAutoCor)).getText().toString());
    }

    @Test
    public void orderFromAChosenTeachersDraftList() {
        String phone = student();
        // Rank "1" makes a 五年级 draft (section 5) and rank "2" an 八年级 draft (section 8); teacher
        // "1" is expected to list only the second.
        draft(phone, "小学的作文", "1");
        draft(phone, "初中的作文", "2");
        TeacherInfoActivity info = teacherInfo("1");
        info.findViewById(R.id.imgTeacherInfoCorChoose).performClick();
        ChooseTeaMyComposActivity choose = follow(info, ChooseTeaMyComposActivity.class);
        ListView list = choose.findViewById(R.id.lvMyCompos);
        waitUntil("drafts for the teacher's section", () -> list.getAdapter().getCount() == 1);
        View row = row(list, 0);
        assertEquals("初中的作文", ((TextView) row.findViewById(R.id.tvChooseTeaMyComListItemTitle)).getText().toString());
        row.findViewById(R.id.rbChooseTeaMyComListItemChoose).performClick();
        click(choose, "下一步");
        ChooseTeacherEnsureOrderActivity ensure = follow(choose, ChooseTeacherEnsureOrderActivity.class);
        // The teacher comes from the teacher's page, so the confirmation screen starts with that
        // teacher chosen.
        assertEquals("王老师", textOf(ensure, R.id.tvEnsureOrderChooseCorTeacher));
        chooseWay(ensure, 2);
        assertEquals("¥50.0", textOf(ensure, R.id.tvEnsureOrderPayPrice));
        // The coupon row only opens the list of claimable coupons. Its intent is checked, and the
        // order goes on without a coupon at ¥50.0.
        ensure.findViewById(R.id.llEnsureOrderUseCoupons).performClick();
        assertEquals(CouldGetCoupnsListActivity.class.getName(), nextIntent(ensure).getComponent().getClassName());
        click(ensure, "提交订单");
        follow(ensure, PayOrderActivity.class);
        JSONObject order = orders(phone).get(0);
        assertEquals("1", order.getString("cor_teacher"));
        assertEquals("4", order.getString("cor_type"));
        assertEquals("初中的作文", order.getString("compos_title"));
    }

    @Test
    public void writeAPictureCompositionForAChosenTeacher() {
        String phone = student();
        TeacherInfoActivity info = teacherInfo("1");
        info.findViewById(R.id.imgTeacherInfoCorChoose).performClick();
        ChooseTeaMyComposActivity choose = follow(info, ChooseTeaMyComposActivity.class);
        // The action bar's right button opens a popup, and its picture entry starts the picture
        // writing screen for this teacher.
        choose.findViewById(R.id.rlActionBarRight).performClick();
        popup().getContentView().findViewById(R.id.tvMyComposAddPic).performClick();
        ChooseTeacherMyAddPicComposActivity write = follow(choose, ChooseTeacherMyAddPicComposActivity.class);
        ((EditText) write.findViewById(R.id.etAddPicComposTitle)).setText("秋游");
        ((EditText) write.findViewById(R.id.etAddPicComposTitleRequest)).setText("写一次秋游");
        write.findViewById(R.id.llAddPicComposType).performClick();
        forResult(write, AddComposTypeActivity.class, type -> chooseType(type, "八年级", "记叙文"));
        write.findViewById(R.id.llAddPicComposStudySection).performClick();
        popupRow(1);
        // Cell 0 of the grid opens the picker, as on AddPicComposActivity.
        row(write.findViewById(R.id.gvAddPicCompos), 0).findViewById(R.id.imgAddComposGvItem).performClick();
        pick(write, "trip.png");
        click(write, "提交");
        // After submit the teacher is already set, so only the way is chosen.
        ChooseTeacherEnsureOrderActivity ensure = follow(write, ChooseTeacherEnsureOrderActivity.class);
        chooseWay(ensure, 0);
        click(ensure, "提交订单");
        follow(ensure, PayOrderActivity.class);
        JSONObject order = orders(phone).get(0);
        assertEquals("秋游", order.getString("compos_title"));
        assertEquals("1", order.getString("cor_teacher"));
        assertEquals(1, order.getJSONArray("pic_list").size());
    }

    // ---------------------------------------------------------------- helpers shared by the order tests

    /** A new student, signed in, with the filter groups the start loads. */
    String student() {
        String phone = newUser("2");
        signIn(phone);
        filterValues();
        return phone;
    }

    List<JSONObject> orders(String phone) {
        // Looks the user up by phone, then takes the orders the server data keeps for that
        // user_id.
        return state.ordersOf(state.userByPhone(phone).getString("user_id"));
    }

    List<JSONObject> drafts(String phone) {
        // Scans every stored composition for this user's id. Holding state's monitor keeps the
        // scan from running while code that locks state changes the map. The user is looked up
        // again for each composition.
        List<JSONObject> list = new ArrayList<>();
        synchronized (state) {
            for (JSONObject c : state.compositions.values()) {
                if (c.getString("user_id").equals(state.userByPhone(phone).getString("user_id"))) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    /** Stores a draft (a 八年级 记叙文 or, with rank 1, 五年级) as compos/createCompos.do does; with pictures, a picture draft. */
    void draft(String phone, String title, String rank, String... pics) {
        // Each picture becomes a one-byte file and a pic_list entry with a 1-based resource_order.
        // For draft(phone, "三", "2", "seed.png") the list is
        // [{"resource_order":"1","resource_adress":"seed.png"}], content_type is "1" and the
        // content is empty. Without pictures, content_type is "2" with a fixed two-line text.
        // Names go into the JSON text unescaped, so they must not contain quotes or backslashes.
        JSONArray picList = new JSONArray();
        for (int i = 0; i < pics.length; i++) {
            state.files.put(pics[i], new byte[]{1});
            picList.add(JSON.parseObject("{\"resource_order\":\"" + (i + 1) + "\",\"resource_adress\":\"" + pics[i] + "\"}"));
        }
        // study_section follows the rank: "1" gives "5", and any other rank gives "8".
        post("compos/createCompos", "user_id", state.userByPhone(phone).getString("user_id"), "compos_title", title,
                "content_type", pics.length == 0 ? "2" : "1", "compos_content", pics.length == 0 ? "老师的眼睛会说话。\n她总是笑着。" : "",
                "proposition_requirement", "写一个人", "study_rank", rank, "study_section", rank.equals("1") ? "5" : "8",
                "compos_genre", "[{\"parent_id\":\"2\",\"son_id\":\"21\",\"grandson_id\":\"211\"}]", "match_compos", "",
                "compos_type", "1", "proposition_requirement_pic", "", "pic_list", picList.toJSONString());
    }

    /** A teacher's page, opened as the teacher list opens it. */
    static TeacherInfoActivity teacherInfo(String userId) {
        // The list entry is passed as the teacherInfo extra, the same object TeacherInfoActivity
        // receives from the teacher list.
        return open(TeacherInfoActivity.class, new android.content.Intent(RuntimeEnvironment.getApplication(),
                TeacherInfoActivity.class).putExtra("teacherInfo", teacher(userId)));
    }

    /** A teacher as teacher/list.do lists it (the extra TeacherInfoActivity gets from the list). */
    static TeacherListVo.TeacherListData teacher(String userId) {
        // Only the first page of 50 teachers is searched; a teacher missing from it fails the test
        // with an AssertionError.
        TeacherListVo vo = new com.google.gson.Gson().fromJson(post("teacher/list", "page_no", "1", "page_size", "50"), TeacherListVo.class);
        for (TeacherListVo.TeacherListData t : vo.getData()) {
            if (t.getUser_id().equals(userId)) {
                return t;
            }
        }
        throw new AssertionError("no teacher " + userId);
    }

    /** Setup through the server replacement's own API, as the app would call it. */
    static String post(String api, String... kv) {
        // kv holds name and value pairs in turn, so its length must be even, and an odd length
        // throws on the last name. The address is the pigai.server system property plus /mcro/
        // plus the api plus .do; for example, "teacher/list" becomes
        // <server>/mcro/teacher/list.do. A flag other than "1" fails with the body as the message,
        // I/O errors become AssertionErrors, and the response is closed after its body is read.
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty("pigai.server") + "/mcro/" + api + ".do").post(form.build()).build()).execute()) {
            String body = r.body().string();
            assertEquals(body, "1", JSON.parseObject(body).getString("flag"));
            return body;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Title, requirement, type (八年级 记叙文) and section (row 1 = 初中) of a text composition screen. */
    static void fillText(Activity write, String title, String content, int section) {
        ((EditText) write.findViewById(R.id.etAddTxtComposTitle)).setText(title);
        ((EditText) write.findViewById(R.id.etAddTxtComposTitleRequest)).setText("写一位亲人");
        ((TextView) write.findViewById(R.id.etAddTxtComposContent)).setText(content);
        // The type is picked in AddComposTypeActivity, opened for a result, and the section is
        // then taken from the popup that the section row opens.
        write.findViewById(R.id.llAddTxtComposType).performClick();
        forResult(write, AddComposTypeActivity.class, type -> chooseType(type, "八年级", "记叙文"));
        write.findViewById(R.id.llAddTxtComposStudySec).performClick();
        popupRow(section);
    }

    /** Puts the pictures in the picker's folder and picks them in the picker the activity opened. */
    static void pick(Activity from, String... names) {
        // Each name is made a picture before the picker is driven, so the picker can find every
        // one of them.
        for (String n : names) {
            photo(n);
        }
        pickPhotos(from, names);
    }

    static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        // Takes the latest popup the application shadow recorded and requires it to be showing, so
        // a popup that has already closed fails here.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    /** Taps the row of the latest popup's chooser list. */
    static void popupRow(int row) {
        // The popup's first ListView is used, and the row's content text is tapped; the idle lets
        // the popup close and the choice show.
        ListView list = find(popup().getContentView(), ListView.class);
        row(list, row).findViewById(R.id.tvAddComposChoosePopListItemContent).performClick();
        idle(500);
    }

    /** The row view the list's adapter makes for the position (headers included). */
    static View row(android.widget.AbsListView list, int position) {
        // Returns a fresh view from getView with no view to reuse, not the one on screen. Any
        // position works, header rows count in the position when the adapter wraps them, and
        // changes to the view do not reach the screen; clicks have effect only through listeners
        // the adapter set on the view.
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        return adapter.getView(position, null, list);
    }

    /** Chooses the correction way (0 simple, 1 fine, 2 contest) in an order confirmation screen. */
    static void chooseWay(Activity ensure, int way) {
        // Way rows are counted from 0 in the popup; settle gives the screen time to update the
        // price before a check reads it.
        ensure.findViewById(R.id.llEnsureOrderChooseCorWay).performClick();
        popupRow(way);
        settle();
    }

    /** The user comes back to the screen: it pauses and resumes. */
    static void backTo(Activity activity) {
        // Pause and resume with no stop, like returnTo in MessageJobsTest, followed by settle so
        // the resumed screen's reloads are answered.
        android.app.Instrumentation instr = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instr.callActivityOnPause(activity);
        instr.callActivityOnResume(activity);
        settle();
    }

    /** Runs the main looper for over half a second of real time, while the screen's calls are answered. */
    static void settle() {
        // Runs six rounds of idle(100) followed by a real 100 ms sleep. The sleeps give answers
        // from other threads time to be posted, and each following idle runs them on the main
        // looper.
        for (int i = 0; i < 6; i++) {
            idle(100);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Picks the labels in AddComposTypeActivity and confirms. */
    static void chooseType(AddComposTypeActivity type, String... labels) {
        // Each label is searched across every row's LabelsView in turn, and the first exact match
        // is clicked. The found flag stops both loops, so a label shown in two rows is clicked
        // only once. A missing label fails the test before the choice is confirmed.
        ListView list = type.findViewById(R.id.lvAddComFilter);
        waitUntil("filter rows", () -> list.getAdapter().getCount() > 0);
        for (String label : labels) {
            boolean found = false;
            for (int i = 0; i < list.getAdapter().getCount() && !found; i++) {
                LabelsView labelsView = find(row(list, i), LabelsView.class);
                for (int j = 0; j < labelsView.getChildCount() && !found; j++) {
                    TextView t = (TextView) labelsView.getChildAt(j);
                    if (t.getText().toString().equals(label)) {
                        t.performClick();
                        found = true;
                    }
                }
            }
            assertTrue("no label " + label, found);
        }
        type.findViewById(R.id.tvAddComFilterDone).performClick();
    }

    /** Chooses the teacher in ChooseCorTeacherActivity, opened from EnsureOrderActivity. */
    static void chooseTeacher(Activity ensure, String name) {
        // Rows start after the header count, so headers are skipped. Every row with the name is
        // clicked, not only the first, and then the action bar's right button confirms. The result
        // goes back to the confirmation screen, and settle lets that screen update.
        ensure.findViewById(R.id.llEnsureOrderChooseCorTeacher).performClick();
        forResult(ensure, ChooseCorTeacherActivity.class, choose -> {
            ListView list = choose.findViewById(R.id.lvChooseCorTeacher);
            waitUntil("teachers", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
            for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
                View r = row(list, i);
                if (((TextView) r.findViewById(R.id.tvTeacherLibListItemTitle)).getText().toString().equals(name)) {
                    r.findViewById(R.id.llTeacherListItem).performClick();
                }
            }
            choose.findViewById(R.id.rlActionBarRight).performClick();
        });
        settle();
    }
}
