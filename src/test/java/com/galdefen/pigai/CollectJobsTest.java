/*
 * Tests the favourites screen (MyCollectActivity) by seeding collection records straight into the
 * shared stub `state`, then driving its example, teacher and article pages with clicks. Each test
 * then checks the intents that were opened and the records left in `state`. `collected` writes the
 * records and `collects` reads back the sorted ids for one user and type, holding the `state` lock
 * for both. `edit` toggles the action bar's edit mode and `page` fetches a fragment's view. `row`
 * and `find` locate text on screen and return the list row that holds it, which the tests then
 * click or inspect.
 */
package com.galdefen.pigai;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.focus_compos.FocusComDetailsActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleDetailsActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.mine.collect.MyCollectActivity;
import com.galdefen.pigai.activity.teacher_lib.TeacherInfoActivity;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.fragment.collect.MyCollectExampleFragment;
import com.galdefen.pigai.fragment.collect.MyCollectFocusComposModelFragment;
import com.galdefen.pigai.fragment.collect.MyCollectTeacherListFragment;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectJobsTest extends AppTest {

    @Test
    public void studentOpensEditsAndDeletesCollections() {
        // The new user's id keys every collection record seeded below, and it is read back by
        // `collects`.
        String uid = signIn(newUser("2")).getUser_id();
        String zhao = teacher("赵老师");
        String qian = teacher("钱老师");
        // Type "1" records hold examples, and type "2" records (seeded below) hold teachers; the
        // later deletion checks tell the two apart by type.
        collected(uid, "1", "E1", "2");
        collected(uid, "1", "E2", "2");
        // The examples are edited under the `state` lock, like every other read or write of
        // `state` in this class, because the app's requests change it too.
        synchronized (state) {
            // a picture essay whose pictures were all deleted
            state.examples.get("E1").put("content_type", "1");
            state.examples.get("E1").put("pic_list", new JSONArray());
        }
        collected(uid, "2", zhao, "");
        collected(uid, "2", qian, "");
        MainActivity main = WalletJobsTest.mineTab();
        click(main, "我的收藏");
        MyCollectActivity collect = follow(main, MyCollectActivity.class);
        View examples = page(collect, MyCollectExampleFragment.class);
        waitUntil("the collected examples", () -> row(examples, "美丽的秋天") != null && row(examples, "那一次，我长大了") != null);

        // The row titled 美丽的秋天 is the one that opens E2, as the `exampleId` extra checked below
        // shows.
        row(examples, "美丽的秋天").findViewById(R.id.llHomeExampleListItem).performClick();
        Intent details = nextIntent(collect);
        assertEquals(HomeCorExampleDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("E2", details.getStringExtra("exampleId"));

        // The label turning to 关闭 means edit mode is on, so the per-row delete boxes and the
        // bottom delete bar are shown.
        edit(collect, "关闭");
        assertEquals(View.VISIBLE, examples.findViewById(R.id.llMyCollectBottomDelArea).getVisibility());
        row(examples, "美丽的秋天").findViewById(R.id.cbHomeExampleListItemDel).performClick();
        row(examples, "那一次，我长大了").findViewById(R.id.cbHomeExampleListItemDel).performClick();
        examples.findViewById(R.id.tvMyCollectBottomDel).performClick();
        // Once both examples are gone the page shows its empty text, which `row` matches on the
        // page itself. The two teacher records must survive because they have a different type.
        waitUntil("the examples deleted", () -> row(examples, "暂无收藏的范例") != null);
        assertEquals("删除成功", lastToast());
        assertEquals(2, collects(uid, "2").size());
        assertTrue(collects(uid, "1").isEmpty());

        // Edit mode is switched off before the tab changes, so the teacher page starts in browsing
        // mode, where tapping a row opens the teacher's info.
        edit(collect, "编辑");
        click(collect, "名师");
        View teachers = page(collect, MyCollectTeacherListFragment.class);
        waitUntil("the collected teachers", () -> row(teachers, "赵老师") != null && row(teachers, "钱老师") != null);
        WalletJobsTest.later();
        row(teachers, "赵老师").performClick();
        Intent info = nextIntent(collect);
        assertEquals(TeacherInfoActivity.class.getName(), info.getComponent().getClassName());
        // The teacher is handed over as a serialized `TeacherListData`, and its user id must be
        // Zhao's.
        assertEquals(zhao, ((TeacherListVo.TeacherListData) info.getSerializableExtra("teacherInfo")).getUser_id());

        edit(collect, "关闭");
        CheckBox all = teachers.findViewById(R.id.cbMyCollectBottomDelAll);
        // The check-all box is marked as pressed before it is clicked, as a finger would leave it.
        all.setPressed(true);
        all.performClick();
        teachers.findViewById(R.id.tvMyCollectBottomDel).performClick();
        waitUntil("the teachers deleted", () -> row(teachers, "暂无收藏的老师") != null);
        assertTrue(collects(uid, "2").isEmpty());
    }

    @Test
    public void articlesArePickedOneByOneAndCollectToggles() {
        String uid = signIn(newUser("2")).getUser_id();
        collected(uid, "0", "1", "");
        collected(uid, "0", "2", "");
        MyCollectActivity collect = open(MyCollectActivity.class);
        click(collect, "聚焦写作");
        View articles = page(collect, MyCollectFocusComposModelFragment.class);
        waitUntil("the collected articles", () -> row(articles, "写好开头的三个方法") != null && row(articles, "范文：我的母亲") != null);
        edit(collect, "关闭");
        // Only the second article is ticked, so exactly one record of type "0" may disappear.
        row(articles, "范文：我的母亲").findViewById(R.id.cbHomeCouponsListItemDel).performClick();
        articles.findViewById(R.id.tvMyCollectBottomDel).performClick();
        waitUntil("the article deleted", () -> row(articles, "范文：我的母亲") == null);
        // `collects` sorts its ids, so comparing with "[1]" does not depend on the order the
        // records were stored in.
        assertEquals("[1]", collects(uid, "0").toString());

        edit(collect, "编辑");
        WalletJobsTest.later();
        ListView list = articles.findViewById(R.id.lvFocusCompositionModelList);
        View first = row(articles, "写好开头的三个方法");
        // The click is sent through the `ListView` with the row's own position, so the list's
        // item-click handler opens the article.
        list.performItemClick(first, list.getPositionForView(first), 0);
        FocusComDetailsActivity article = follow(collect, FocusComDetailsActivity.class);
        WebView page = article.findViewById(R.id.wvArticleDetailsContent);
        // Robolectric's `WebView` loads nothing, so the page-finished callback is fired by hand
        // with the last loaded URL; the collect mark is only checked after that.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        CheckBox mark = article.findViewById(R.id.cbArticleDetailsCollect);
        waitUntil("the collect mark", mark::isChecked);
        // Each tap on the collect area flips the record: first it is removed, then it is added
        // back with id "1".
        article.findViewById(R.id.rlArticleDetailsCollect).performClick();
        waitUntil("uncollected", () -> !mark.isChecked());
        assertTrue(collects(uid, "0").isEmpty());
        article.findViewById(R.id.rlArticleDetailsCollect).performClick();
        waitUntil("collected again", mark::isChecked);
        assertEquals("[1]", collects(uid, "0").toString());
    }

    /** A teacher approved by the operator, with the given name. */
    private String teacher(String name) {
        // A fresh user, looked up by phone, becomes the teacher. The operator's approval comes
        // next, and the name is set so the teacher rows can be found by text.
        JSONObject t = state.userByPhone(newUser("1"));
        t.put("user_name", name);
        state.reviewTeacher(t.getString("user_id"), true, null);
        return t.getString("user_id");
    }

    /** A collection as collect/collectOrCancelCollect.do records it. */
    private void collected(String uid, String type, String id, String exampleType) {
        // `new JSONObject(true)` keeps the keys in insertion order. `create_time` is the current
        // time in milliseconds.
        JSONObject c = new JSONObject(true);
        c.put("collect_user_id", uid);
        c.put("collect_type", type);
        c.put("collect_id", id);
        c.put("correct_example_type", exampleType);
        c.put("create_time", System.currentTimeMillis());
        synchronized (state) {
            state.collects.add(c);
        }
    }

    /**
     * Returns the `collect_id`s of one user's records of one type, sorted. The list is empty when
     * none match.
     */
    private List<String> collects(String uid, String type) {
        synchronized (state) {
            return state.collects.stream()
                    .filter(c -> uid.equals(c.getString("collect_user_id")) && type.equals(c.getString("collect_type")))
                    .map(c -> c.getString("collect_id")).sorted().collect(Collectors.toList());
        }
    }

    /** Taps the action bar's right label, which must read "编辑" or "关闭", and checks its new text. */
    private static void edit(MyCollectActivity collect, String then) {
        // Every tap flips the right-hand label between 编辑 and 关闭. After a 300 ms idle the new text
        // must equal `then`, or the assertion fails.
        collect.findViewById(R.id.rlActionBarRight).performClick();
        idle(300);
        assertEquals(then, ((TextView) collect.findViewById(R.id.tvActionBarRight)).getText().toString());
    }

    /**
     * Idles first so a freshly switched tab's fragment is attached. It returns the view of the
     * first fragment of the wanted class, and throws `AssertionError` if there is none.
     */
    private static View page(MyCollectActivity collect, Class<? extends Fragment> type) {
        idle(300);
        for (Fragment f : collect.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The row of the page's list (or the page's own view) that shows the text. */
    private static View row(View page, String text) {
        // The page itself is the fallback row, so text outside any list (such as an empty-list
        // message) returns the page.
        return find(page, page, text);
    }

    /**
     * A depth-first search for a visible `TextView` whose text equals `text` exactly. A hidden
     * view hides its whole subtree. Under a `ListView`, each child becomes the row that is
     * reported. For example, page > ListView > item > TextView "赵老师" returns the item, while text
     * outside any list returns `rowOf` unchanged. The first match wins, and null means nothing
     * visible matched.
     */
    private static View find(View v, View rowOf, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return rowOf;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                View f = find(child, v instanceof ListView ? child : rowOf, text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
