/*
 * Robolectric job tests for articles and search, built on AppTest. Each test seeds the server
 * replacement's state with articles, users or comments, signs a user in, and opens screens by
 * following the intents they start. It then waits on the main looper for the answers and checks
 * both what the screen shows and what the state recorded. Writes to and reads of state are done
 * under synchronized(state). liked and collectCommentAndShare are package-level statics, so the
 * other job tests can reuse the like and details-bar steps.
 */
package com.galdefen.pigai;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galdefen.pigai.activity.focus_compos.FocusComDetailsActivity;
import com.galdefen.pigai.activity.focus_compos.FocusComposFilterActivity;
import com.galdefen.pigai.activity.focus_compos.FocusCompositionListActivity;
import com.galdefen.pigai.activity.home_cor_example.HomeCorExampleDetailsActivity;
import com.galdefen.pigai.activity.main.MainActivity;
import com.galdefen.pigai.activity.search.SearchActivity;
import com.galdefen.pigai.activity.teacher_lib.TeacherInfoActivity;
import com.galdefen.pigai.entity.ArticleInfoVo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;

import static com.galdefen.pigai.MainJobsTest.openMain;
import static com.galdefen.pigai.MainJobsTest.tapRow;
import static com.galdefen.pigai.MainJobsTest.within;
import static com.galdefen.pigai.TeacherJobsTest.collected;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleJobsTest extends AppTest {

    @Test
    public void focusArticles() {
        // The nanoTime suffix makes the title unique, so titles(models).contains(title) can only
        // match the article seeded here.
        String id = "FA" + System.nanoTime();
        String title = "我的成长故事" + id;
        // Type "0" puts the article in the model-essay list on page 0 (checked below). Its tag 612
        // is not under the family label, so the filter step later drops it.
        article(id, title, "0", "编辑部", "612");
        String phone = newUser("2");
        String me = state.userByPhone(phone).getString("user_id");
        signIn(phone);
        // signIn skips the login screen, so the filter groups it would have loaded are placed in
        // AppVariables by hand before Main opens.
        filterValues();
        MainActivity main = openMain();
        waitUntil("home articles", () -> shows(main, "写好开头的三个方法"));
        main.findViewById(R.id.tvHomeFocusMore).performClick();
        FocusCompositionListActivity focus = follow(main, FocusCompositionListActivity.class);
        ViewPager pager = focus.findViewById(R.id.vpFocusCompos);
        ListView models = list(pager, 0);
        waitUntil("model essays", () -> titles(models).contains("范文：我的母亲") && titles(models).contains(title));
        assertFalse(titles(models).contains("写好开头的三个方法"));
        // The 技法 tab is page 2. The short idle lets the pager switch and create that page's view
        // before list(pager, 2) reads it.
        click(focus, "技法");
        idle(100);
        ListView skills = list(pager, 2);
        waitUntil("writing skills", () -> titles(skills).contains("写好开头的三个方法"));
        click(focus, "范文");
        assertEquals(0, pager.getCurrentItem());

        focus.findViewById(R.id.rlActionBarRight).performClick();
        // forResult runs the filter screen and hands its result back. The focus list then reloads,
        // so the wait below polls until the unlabelled article leaves.
        forResult(focus, FocusComposFilterActivity.class, filter -> {
            waitUntil("filter labels", () -> shows(filter, "亲情"));
            click(filter, "亲情");
            click(filter, "完成");
        });
        waitUntil("family essays only", () -> !titles(models).contains(title));
        assertTrue(titles(models).contains("范文：我的母亲"));

        // performItemClick is given the child at the same index as the adapter position. This
        // matches only while the list is scrolled to its top.
        int pos = titles(models).indexOf("范文：我的母亲");
        models.performItemClick(models.getChildAt(pos), pos, pos);
        FocusComDetailsActivity details = follow(focus, FocusComDetailsActivity.class);
        // The details page loads its content from an https address. Robolectric runs no page, so
        // pageLoaded reports the load to the WebViewClient itself.
        assertTrue(shadowOf((WebView) details.findViewById(R.id.wvArticleDetailsContent)).getLastLoadedUrl().startsWith("https://"));
        pageLoaded(details);
        waitUntil("the article", () -> shows(details, "范文：我的母亲") && shows(details, "亲情"));

        details.findViewById(R.id.rlArticleDetailsPraise).performClick();
        waitUntil("liked", () -> ((CheckBox) details.findViewById(R.id.cbArticleDetailsPraise)).isChecked());
        // The like key is built as type|id|user, with the same "0" and "2" passed as type and id
        // to collectCommentAndShare below.
        assertTrue(liked(state, "0|2|" + me));
        details.findViewById(R.id.rlArticleDetailsPraise).performClick();
        waitUntil("like withdrawn", () -> !((CheckBox) details.findViewById(R.id.cbArticleDetailsPraise)).isChecked());
        assertFalse(liked(state, "0|2|" + me));

        // The comment text carries a nanoTime suffix, so shows() can only match the comment posted
        // in this test.
        collectCommentAndShare(details, state, me, "0", "2", "很感人" + System.nanoTime());
    }

    @Test
    public void theAuthorRepliesToArticleComments() {
        // These fields are set on the stored user record itself. signIn later parses that same
        // record, so the name and flags reach AppVariables.
        JSONObject author = state.userByPhone(newUser("1"));
        author.put("user_name", "赵老师");
        author.put("info_is_fin", "1");
        author.put("is_frist_login", "0");
        String student = state.userByPhone(newUser("2")).getString("user_id");
        String id = "FA" + System.nanoTime();
        String title = "作者的文章" + id;
        // Type "1" with this author's id makes the article appear on the home list, where the test
        // taps it.
        article(id, title, "1", author.getString("user_id"), "613");
        String question = ExampleJobsTest.comment(state, "0", id, student, "请问怎么写景" + id);
        signIn(author.getString("phone"));
        MainActivity main = openMain();
        waitUntil("home articles", () -> shows(main, title));
        tapRow(main, title, R.id.rlHomeCouponsListItem);
        FocusComDetailsActivity details = follow(main, FocusComDetailsActivity.class);
        pageLoaded(details);
        // The author sees a 回复 control under the student's comment, which is what the reply step
        // taps.
        waitUntil("the comment", () -> shows(details, question) && shows(details, "回复"));

        ExampleJobsTest.replyTo(details, question);
        TextView publish = details.findViewById(R.id.tvArticleDetailsPublishComment);
        // While replying, the publish button reads 回复. After the reply is posted it goes back to
        // 发布, so the next publish makes a new comment.
        assertEquals("回复", publish.getText().toString());
        ((EditText) details.findViewById(R.id.etArticleDetailsInputComment)).setText("多观察");
        publish.performClick();
        waitUntil("the reply shown", () -> shows(details, "赵老师： 多观察"));
        assertEquals("发布", publish.getText().toString());

        String more = "补充说明" + id;
        ((EditText) details.findViewById(R.id.etArticleDetailsInputComment)).setText(more);
        publish.performClick();
        waitUntil("a new comment after the reply", () -> shows(details, more));
    }

    @Test
    public void searchWithHistory() {
        signIn(newUser("2"));
        SearchActivity search = open(SearchActivity.class);
        EditText box = search.findViewById(R.id.etSearchContent);
        // An empty box only toasts and starts no search.
        click(search, "搜索");
        assertEquals("搜索关键字为空", lastToast());
        String[] words = {"秋天", "外婆", "写作", "成长", "母亲", "春天"};
        for (String w : words) {
            box.setText(w);
            click(search, "搜索");
        }
        // Waits 1.5 s of wall clock so the six searches above are answered before the one whose
        // results are checked.
        long start = System.currentTimeMillis();
        waitUntil("the earlier searches answered", () -> System.currentTimeMillis() - start > 1500);
        box.setText("秋天");
        click(search, "搜索");
        waitUntil("compositions found", () -> shows(search, "美丽的秋天"));
        tapRow(search, "美丽的秋天", R.id.llHomeExampleListItem);
        Intent example = nextIntent(search);
        assertEquals(HomeCorExampleDetailsActivity.class.getName(), example.getComponent().getClassName());
        assertEquals("E2", example.getStringExtra("exampleId"));

        // The type switch is a popup window, which is reached through the application shadow, and
        // picks teacher search.
        search.findViewById(R.id.llSearchType).performClick();
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        app.getLatestPopupWindow().getContentView().findViewById(R.id.tvSearchTypeTea).performClick();
        box.setText("王老师");
        click(search, "搜索");
        waitUntil("teachers found", () -> shows(search, "海淀实验中学"));
        tapRow(search, "海淀实验中学", R.id.llTeacherListItem);
        assertEquals(TeacherInfoActivity.class.getName(), nextIntent(search).getComponent().getClassName());

        // A fresh SearchActivity shows the history saved by the searches above: five entries,
        // newest first.
        SearchActivity again = open(SearchActivity.class);
        ListView history = again.findViewById(R.id.lvSearchHistory);
        text(again, "搜索历史");
        assertEquals(5, history.getAdapter().getCount());
        assertEquals("王老师", history.getAdapter().getItem(0));
        assertFalse(shows(again, "秋天"));
        View second = within(history, "春天");
        tapRow(second, R.id.llSearchHisListItem);
        // Tapping a history row copies its word into the search box.
        assertEquals("春天", ((EditText) again.findViewById(R.id.etSearchContent)).getText().toString());

        SearchActivity third = open(SearchActivity.class);
        ListView rows = third.findViewById(R.id.lvSearchHistory);
        View row = within(rows, "写作");
        // Climbs from the matched text view up to the row view that holds the delete icon.
        while (row.findViewById(R.id.imgSearchHisListItemDel) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.imgSearchHisListItemDel).performClick();
        idle(100);
        assertEquals(4, rows.getAdapter().getCount());
        assertFalse(shows(third, "写作"));
        // Opening another screen checks that the deletion was saved and not only removed from the
        // adapter.
        SearchActivity fourth = open(SearchActivity.class);
        assertTrue(shows(fourth, "外婆"));
        assertFalse(shows(fourth, "写作"));
    }

    /**
     * Stores the article in state.articles under the state lock. JSONObject(true) keeps the keys
     * in insertion order. son_id is the tag's first two characters and grandson_id is the whole
     * tag, so tag needs at least two characters.
     */
    private void article(String id, String title, String type, String authorId, String tag) {
        synchronized (state) {
            JSONObject a = new JSONObject(true);
            a.put("article_id", id);
            a.put("article_title", title);
            a.put("article_abs", "摘要");
            a.put("article_type", type);
            a.put("article_content", "<p>正文</p>");
            a.put("article_thumbnail", "img_article1.png");
            a.put("article_homepage_pic", "img_article1.png");
            a.put("author_id", authorId);
            a.put("author_name", authorId);
            a.put("study_section", "1");
            a.put("study_section_name", "小学");
            a.put("is_show", "1");
            a.put("is_open", "1");
            a.put("article_keywords", "");
            JSONArray tags = new JSONArray();
            JSONObject t = new JSONObject(true);
            t.put("name", "标签");
            t.put("parent_id", "6");
            t.put("son_id", tag.substring(0, 2));
            t.put("grandson_id", tag);
            tags.add(t);
            a.put("article_tag", tags);
            a.put("create_time", String.valueOf(System.currentTimeMillis()));
            state.articles.put(id, a);
        }
    }

    /** The article page (the H5 template) finishes loading in the WebView, as the browser reports it. */
    private static void pageLoaded(FocusComDetailsActivity details) {
        // Must run after the activity has loaded its URL, since it reuses that last URL for both
        // callbacks, started before finished, as a browser reports them.
        WebView web = find(details.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /**
     * Reads the thumbs set under the state lock. The caller builds the key in the same format as
     * the test above.
     */
    static boolean liked(State st, String key) {
        synchronized (st) {
            return st.thumbs.contains(key);
        }
    }

    /** The details bar of an article or an example: collect and withdraw, then comment, then share. */
    static void collectCommentAndShare(Activity details, State st, String me, String type, String id, String words) {
        // The checkbox is awaited before the state is checked, because it changes only after the
        // server's answer arrives on the main looper.
        details.findViewById(R.id.rlArticleDetailsCollect).performClick();
        waitUntil("collected", () -> ((CheckBox) details.findViewById(R.id.cbArticleDetailsCollect)).isChecked());
        assertTrue(collected(st, me, type, id));
        details.findViewById(R.id.rlArticleDetailsCollect).performClick();
        waitUntil("uncollected", () -> !((CheckBox) details.findViewById(R.id.cbArticleDetailsCollect)).isChecked());
        assertFalse(collected(st, me, type, id));

        // The comment icon opens the input, and the publish button sends the text.
        details.findViewById(R.id.imgArticleDetailsComment).performClick();
        ((EditText) details.findViewById(R.id.etArticleDetailsInputComment)).setText(words);
        details.findViewById(R.id.tvArticleDetailsPublishComment).performClick();
        waitUntil("the comment listed", () -> shows(details, words));

        details.findViewById(R.id.imgArticleDetailsShare).performClick();
        // The share step itself is left to TeacherJobsTest.share.
        TeacherJobsTest.share();
    }

    private static ListView list(ViewPager pager, int page) {
        // Reads the list inside the page's fragment. That fragment must already have a view, or
        // getView() is null, which is why the test idles after switching pages.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView().findViewById(R.id.lvFocusCompositionModelList);
    }

    /**
     * Reads the adapter, not the row views, so it also covers rows that are off screen. Each item
     * is cast to ArticleInfoData.
     */
    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((ArticleInfoVo.ArticleInfoData) list.getAdapter().getItem(i)).getArticle_title());
        }
        return out;
    }
}
