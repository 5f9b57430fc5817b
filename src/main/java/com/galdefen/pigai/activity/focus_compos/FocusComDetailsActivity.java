/*
 * Shows one article passed in through the intent and lets a user praise, collect, comment on,
 * reply to and share it. initData loads an HTML template into a WebView. When that page finishes
 * loading, getArticleInfo fetches the article and pushes its content into the page through the
 * JavaScript function setArticleData. getCommentList runs at the same time and fills a container
 * with one inflated row per comment, then adds a "more" row. Requests gated by login post to the
 * server, and they change checkboxes or text only after the reply's flag is "1". A global layout
 * listener detects the soft keyboard, and while it is up it shows the comment input bar above a
 * spacer sized to the keyboard.
 */
package com.galdefen.pigai.activity.focus_compos;

import android.animation.Animator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.KeyBoardUtil;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.activity.home_cor_example.CommentListActivity;
import com.galdefen.pigai.activity.start.LoginActivity;
import com.galdefen.pigai.callback.ArticleInfoCallback;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.GetCommentCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.ArticleInfoVo;
import com.galdefen.pigai.entity.CommentVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.utils.AnimUtil;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.LoadingProgress;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hooks getContentViewById, initGui, initEvent and initData, and the rActivity context, come from
 * PiGaiBaseActivity. getArticleInfo, getCommentList, collect and thumbUp all read articleInfoData,
 * which initGui sets.
 */
public class FocusComDetailsActivity extends PiGaiBaseActivity {

    /**
     * Summary passed in under the "composDetails" extra. Its article_id keys every request, and
     * its author_id decides who may reply. It is separate from articleInfo, which holds the full
     * server copy.
     */
    private ArticleInfoVo.ArticleInfoData articleInfoData;

    @BindView(R.id.rlActionBarLeft)
    RelativeLayout rlActionBarLeft;
    @BindView(R.id.tvActionBarCenter)
    TextView tvActionBarCenter;

    @BindView(R.id.tvArticleDetailsTitle)
    TextView tvArticleDetailsTitle;
    @BindView(R.id.tvArticleDetailsAuthorAndTime)
    TextView tvArticleDetailsAuthorAndTime;
    @BindView(R.id.tvArticleDetailsGrade)
    TextView tvArticleDetailsGrade;
    @BindView(R.id.tvArticleDetailsMatch)
    TextView tvArticleDetailsMatch;
    @BindView(R.id.tvArticleDetailsGenre)
    TextView tvArticleDetailsGenre;
    /**
     * Renders the article body. The body arrives through a javascript: URL after the template page
     * loads, not as page HTML.
     */
    @BindView(R.id.wvArticleDetailsContent)
    WebView wvArticleDetailsContent;

    /**
     * Comment input bar. The keyboard listener makes it visible only while the keyboard is up.
     */
    @BindView(R.id.llArticleDetailsInputComment)
    LinearLayout llArticleDetailsInputComment;
    @BindView(R.id.imgArticleDetailsInputCommentTop)
    ImageView imgArticleDetailsInputCommentTop;
    @BindView(R.id.imgArticleDetailsShare)
    ImageView imgArticleDetailsShare;
    @BindView(R.id.rlArticleDetailsPraise)
    RelativeLayout rlArticleDetailsPraise;
    @BindView(R.id.cbArticleDetailsPraise)
    CheckBox cbArticleDetailsPraise;
    @BindView(R.id.rlArticleDetailsCollect)
    RelativeLayout rlArticleDetailsCollect;
    @BindView(R.id.cbArticleDetailsCollect)
    CheckBox cbArticleDetailsCollect;
    @BindView(R.id.imgArticleDetailsComment)
    ImageView imgArticleDetailsComment;
    /**
     * Container rebuilt by getCommentList. It holds comment rows plus a trailing "more" row, or
     * the empty-state layout.
     */
    @BindView(R.id.llArticleDetailsNewComment)
    LinearLayout llArticleDetailsNewComment;

    /**
     * This label doubles as the mode flag. "发布" posts a new comment, and any other text (set to
     * "回复" by a row's reply button) sends a reply instead.
     */
    @BindView(R.id.tvArticleDetailsPublishComment)
    TextView tvArticleDetailsPublishComment;
    @BindView(R.id.etArticleDetailsInputComment)
    EditText etArticleDetailsInputComment;

    /**
     * Status-bar-height spacer. It also serves as the anchor view for the loading indicator and
     * the share popup.
     */
    @BindView(R.id.topView)
    View topView;
    /**
     * Spacer under the input bar. Its height is set to keyboardHeight so the bar sits just above
     * the keyboard.
     */
    @BindView(R.id.llPublishCommentExpand)
    LinearLayout llPublishCommentExpand;

    /**
     * Both values come from is_collect/is_thumb_up in the article response and seed the
     * checkboxes. The click handlers read the checkboxes, not these fields.
     */
    private boolean isCollect;
    private boolean isPraise;

    /**
     * Stays null until getArticleInfo succeeds. publishComment reads its article id.
     */
    private ArticleInfoVo.ArticleInfoData articleInfo;
    /**
     * The last non-empty page of comments, in row order. curPosition indexes into it when a reply
     * is sent.
     */
    private List<CommentVo.CommentData> commentList;

    private PopupWindow sharePop;
    /**
     * Index, in commentList, of the row whose reply button was tapped last. Each row's listener
     * sets it from the loop index it was built with.
     */
    private int curPosition = 0;

    /**
     * Current window alpha driven by toggleBright. 1 means undimmed and 0.5 is the dimmest value
     * reached.
     */
    private float bgAlpha = 1f;
    /**
     * false means the window is bright and the next toggleBright call dims it. The animation's end
     * listener flips it.
     */
    private boolean bright = false;

    private AnimUtil animUtil = new AnimUtil();

    /**
     * Date pattern for comment timestamps.
     */
    public static String time_format = "yyyy-MM-dd";

    /**
     * Keyboard height in pixels. The spacer uses 500 until the layout listener first measures a
     * real keyboard.
     */
    public int keyboardHeight = 500;

    @Override
    protected int getContentViewById() {
        return R.layout.activity_focus_com_details;
    }

    @Override
    protected void initGui() {
        // The caller must supply an ArticleInfoData under "composDetails", because all later
        // requests read its article id.
        articleInfoData = (ArticleInfoVo.ArticleInfoData) getIntent().getSerializableExtra("composDetails");

        // The cast assumes topView sits inside a LinearLayout. Its height is set to the status bar
        // height so the action bar starts below the status bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);

        tvActionBarCenter.setText("文章详情");
    }

    @Override
    protected void initEvent() {
        rlActionBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes with a left-to-right slide instead of the default exit animation.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
            }
        });

        imgArticleDetailsShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds and shows a new popup on every tap.
                initSharePop();
            }
        });

        rlArticleDetailsPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users get the login dialog and no request is sent.
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                    return;
                }
                // Requests the opposite of the current checkbox state. The checkbox only changes
                // when the server confirms. For example, unchecked leads to thumbUp(true), and a
                // flag of "1" then checks the box.
                thumbUp(!cbArticleDetailsPraise.isChecked());
            }
        });

        rlArticleDetailsCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                    return;
                }
                collect(!cbArticleDetailsCollect.isChecked());
            }
        });

        // Registered before any input can open the keyboard, so the first keyboard appearance
        // already reveals the input bar.
        addOnSoftKeyBoardVisibleListener();

        tvArticleDetailsPublishComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                    return;
                }

                // Text "发布" means a new comment on the article. Otherwise the reply goes to
                // commentList[curPosition], which the last tapped reply button selected.
                if (tvArticleDetailsPublishComment.getText().toString().equals("发布")) {
                    //评论
                    publishComment(etArticleDetailsInputComment.getText().toString());
                } else {
                    commentReply(commentList.get(curPosition), etArticleDetailsInputComment.getText().toString());
                }
            }
        });

        imgArticleDetailsComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppVariables.INSTANCE.isNotLogin()) {
                    loginRemind();
                    return;
                }

                // Opening the keyboard fires the global layout listener, which is what makes the
                // input bar visible.
                KeyBoardUtil.openKeybord(etArticleDetailsInputComment, rActivity);
            }
        });
    }

    @Override
    protected void initData() {
        // JavaScript must be on because content is injected with a javascript: call and the page
        // uses the injected object. Wide viewport with overview mode fits the page to the screen
        // width.
        WebSettings settings = wvArticleDetailsContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Loads only the template. The article text is pushed in after onPageFinished.
        wvArticleDetailsContent.loadUrl("https://share.example/share_h5/article_h5.html");
        wvArticleDetailsContent.setWebChromeClient(new WebChromeClient() {
            // Shows page alerts as a native dialog. Returning true tells the WebView the alert is
            // handled. The dialog cannot be cancelled, so OK is the only way out and
            // result.confirm() always runs, which releases the page.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(rActivity);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            //当进度条更改的时候回调
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            //Webview加载标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        wvArticleDetailsContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The loading indicator starts with the page load and is dismissed in
                // getArticleInfo's callbacks.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The request waits for the page to finish loading so that setArticleData exists
                // when the response is injected.
                getArticleInfo();
            }
        });

        // The page can reach this JavaScriptMethods instance under the global name
        // "injectedObject".
        wvArticleDetailsContent.addJavascriptInterface(new JavaScriptMethods(FocusComDetailsActivity.this, wvArticleDetailsContent),
                "injectedObject");

        // Comments load straight away and do not wait for the article page.
        getCommentList();
    }

    /**
     * 获取文章详情
     */
    private void getArticleInfo() {
        // Sends the article id and the current user id, so the reply's is_collect and is_thumb_up
        // reflect this user.
        OkHttpUtils
                .post()
                .url(ServerUrl.FOCUS_COM_DETAILS)
                .addParams("article_id", articleInfoData.getArticle_id())
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .build()
                .execute(new ArticleInfoCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the user gets a toast and the spinner started in
                        // onPageStarted is dismissed.
                        Log.e("FOCUS_COM_DETAILS", e.toString());
                        ToastUtil.showShort(rActivity, "加载失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onResponse(ArticleInfoVo response, int id) {
                        Log.e("FOCUS_COM_DETAILS", response.toString());
                        // A flag of "1" means success. Any other flag shows the server's message
                        // instead.
                        if (response.getFlag().equals("1")) {
                            articleInfo = response.getData();

                            // Only the string "1" counts as true. Any other value leaves the box
                            // unchecked.
                            isCollect = articleInfo.getIs_collect().equals("1");
                            isPraise = articleInfo.getIs_thumb_up().equals("1");
                            cbArticleDetailsCollect.setChecked(isCollect);
                            cbArticleDetailsPraise.setChecked(isPraise);
                            tvArticleDetailsTitle.setText(StringUtil.Repex(articleInfo.getArticle_title()));

                            // The grade label is hidden when the study section name is null or
                            // empty.
                            if (!TextUtils.isEmpty(articleInfo.getStudy_section_name())) {
                                tvArticleDetailsGrade.setVisibility(View.VISIBLE);
                                tvArticleDetailsGrade.setText(articleInfo.getStudy_section_name());
                            } else {
                                tvArticleDetailsGrade.setVisibility(View.GONE);
                            }

                            // Both tag labels are hidden first, then filled in tag order. Tag 0
                            // goes to genre and tag 1 to match, and later tags are ignored. For
                            // example, one tag "A" shows genre "A" and keeps match hidden.
                            tvArticleDetailsMatch.setVisibility(View.GONE);
                            tvArticleDetailsGenre.setVisibility(View.GONE);
                            for (int j = 0; j < articleInfo.getArticle_tag().size(); j++) {
                                switch (j) {
                                    case 0:
                                        tvArticleDetailsGenre.setVisibility(View.VISIBLE);
                                        tvArticleDetailsGenre.setText(articleInfo.getArticle_tag().get(j).getName());
                                        break;
                                    case 1:
                                        tvArticleDetailsMatch.setVisibility(View.VISIBLE);
                                        tvArticleDetailsMatch.setText(articleInfo.getArticle_tag().get(j).getName());
                                        break;
                                }
                            }

                            // create_time must be a numeric string; Long.valueOf throws on
                            // anything else. Four spaces separate the author id from the date.
                            tvArticleDetailsAuthorAndTime.setText(articleInfo.getAuthor_id() + "    " +
                                    TimeTransUtils.getNormalTime(Long.valueOf(articleInfo.getCreate_time()), "yyyy-MM-dd"));

                            // Wrapping the content in a JSONObject escapes quotes and newlines, so
                            // it is a valid JavaScript literal. The page receives
                            // setArticleData({"content": ...}). If put fails, an empty object is
                            // sent.
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("content", StringUtil.Repex(response.getData().getArticle_content()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            wvArticleDetailsContent.loadUrl("javascript:setArticleData(" + jsonObject.toString() + ")");
                        } else {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }

                        // Runs on both the success and the failure-flag path, so the spinner never
                        // outlives the response.
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
    }

    /**
     * 发表评论
     */
    private void publishComment(String comment) {
        // Whitespace-only text is rejected, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(comment.trim())) {
            ToastUtil.showShort(this, "评论内容不能为空");
            return;
        }

        // type "0" with the article id as type_id is the same key pair getCommentList queries, so
        // the new comment shows up on refresh.
        OkHttpUtils
                .post()
                .url(ServerUrl.PUBLISH_COMMENT)
                .addParams("type", "0")
                .addParams("type_id", articleInfo.getArticle_id())
                .addParams("from_uid", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("comment_content", comment)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("PUBLISH_COMMENT", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("PUBLISH_COMMENT", response.toString());
                        // On success the field is cleared and the keyboard closed, which also
                        // hides the input bar through the layout listener. The list is then
                        // reloaded.
                        if (response.getFlag().equals("1")) {
                            etArticleDetailsInputComment.setText("");
                            KeyBoardUtil.closeKeybord(etArticleDetailsInputComment, rActivity);
                            getCommentList();
                        } else {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 回复评论
     */
    private void commentReply(CommentVo.CommentData commentData, String reply) {
        // Only an empty string is rejected here. The text is not trimmed, so whitespace-only
        // replies are sent.
        if (TextUtils.isEmpty(reply)) {
            ToastUtil.showShort(this, "回复内容不能为空");
            return;
        }

        Log.e("EmptyCallback", commentData.getId() + ":" + AppVariables.INSTANCE.getUserInfo().getPhone());

        OkHttpUtils
                .post()
                .url(ServerUrl.COMMENT_REPLY)
                .addParams("comment_id", commentData.getId())
                .addParams("from_uid", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("reply_content", reply)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("EmptyCallback", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("EmptyCallback", response.toString());
                        // On success the bottom button and hint return to new-comment mode before
                        // the list reloads. The server message is toasted whatever the flag is.
                        if (response.getFlag().equals("1")) {
                            etArticleDetailsInputComment.setText("");
                            tvArticleDetailsPublishComment.setText("发布");
                            etArticleDetailsInputComment.setHint("写评论");
                            KeyBoardUtil.hiddenSoftKey(etArticleDetailsInputComment, rActivity);
                            getCommentList();
                        }
                        ToastUtil.showShort(rActivity, response.getMsg());
                    }
                });
    }

    /**
     * 获取评论列表
     */
    private void getCommentList() {
        // Always requests page 1 with 10 items. Older comments are reachable only through the
        // "more" row, which opens CommentListActivity.
        Map<String, String> map = new HashMap<>();
        map.put("type", "0");
        map.put("type_id", articleInfoData.getArticle_id());
        map.put("page_no", String.valueOf(1));
        map.put("page_size", String.valueOf(10));

        OkHttpUtils
                .post()
                .url(ServerUrl.COMMENT_LIST)
                .params(map)
                .build()
                .execute(new GetCommentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("COMMENT_LIST", e.toString());
                    }

                    @Override
                    public void onResponse(final CommentVo response, int id) {
                        Log.e("COMMENT_LIST", response.toString());

                        if (response.getFlag().equals("1")) {
                            // With no comments, the empty-state view is added and the method
                            // returns early. commentList keeps its previous value and no "more"
                            // row is added.
                            if (response.getData().size() == 0) {
                                //没有评论，显示对应的界面
                                View view = LayoutInflater.from(rActivity).inflate(R.layout.layout_comment_empty, null);
                                llArticleDetailsNewComment.addView(view);
                                return;
                            } else {
                                //显示评论
                                if (llArticleDetailsNewComment.getChildCount() != 0) {
                                    llArticleDetailsNewComment.removeAllViews();
                                }
                            }

                            commentList = response.getData();

                            // Each row is inflated with no parent, added, then bound by
                            // setViewActon. The loop index i becomes that row's curPosition when
                            // its reply button is tapped.
                            for (int i = 0; i < response.getData().size(); i++) {
                                View view = LayoutInflater.from(rActivity).inflate(R.layout.layout_example_comment_list_item, null);
                                llArticleDetailsNewComment.addView(view);

                                setViewActon(view, i, response.getData().get(i), response);
                            }

                            // The trailing row opens the full list. It passes the same type and
                            // type_id plus author_id, which CommentListActivity receives.
                            View view = LayoutInflater.from(rActivity).inflate(R.layout.layout_example_comment_list_item_more, null);
                            llArticleDetailsNewComment.addView(view);

                            view.findViewById(R.id.llExampleCommentListItemMore).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(rActivity, CommentListActivity.class);
                                    intent.putExtra("type", "0");
                                    intent.putExtra("type_id", articleInfoData.getArticle_id());
                                    intent.putExtra("author_id", articleInfoData.getAuthor_id());
                                    startActivity(intent);
                                }
                            });
                        }
                        // Flag "0" shows the server message. Any other non-"1" flag is silent.
                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 收藏/取消收藏
     */
    private void collect(boolean isChecked) {
        // "1" asks the server to collect and "0" to uncollect. collect_type "0" pairs with the
        // article id.
        String status;
        if (isChecked) {
            status = "1";
        } else {
            status = "0";
        }

        OkHttpUtils
                .post()
                .url(ServerUrl.COLLECT)
                .addParams("collect_user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("collect_type", "0")
                .addParams("collect_id", articleInfoData.getArticle_id())
                .addParams("collect_status", status)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("COLLECT", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("COLLECT", response.toString());

                        if (response.getFlag().equals("1")) {
                            // The checkbox moves to the requested state only on success. After a
                            // failure it stays put, so the next tap requests the same change
                            // again.
                            cbArticleDetailsCollect.setChecked(isChecked);
                        }

                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 点赞/取消点赞
     */
    private void thumbUp(boolean isChecked) {
        // Same protocol as collect. "1" adds the thumb-up and "0" removes it, with type "0"
        // meaning this article.
        String status;
        if (isChecked) {
            status = String.valueOf(1);
        } else {
            status = String.valueOf(0);
        }

        OkHttpUtils
                .post()
                .url(ServerUrl.THUMB_UP)
                .addParams("thumb_up_type", String.valueOf(0))
                .addParams("thumb_up_id", articleInfoData.getArticle_id())
                .addParams("user_id", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("thumb_up_status", status)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("THUMB_UP", e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("THUMB_UP", response.toString());

                        if (response.getFlag().equals("1")) {
                            cbArticleDetailsPraise.setChecked(isChecked);
                        }

                        if (response.getFlag().equals("0")) {
                            ToastUtil.showShort(rActivity, response.getMsg());
                        }
                    }
                });
    }

    /**
     * 设置评论的内容和点击事件
     */
    private void setViewActon(View view, final int position, CommentVo.CommentData commentData, CommentVo response) {
        // Picks the placeholder avatar from gender and user type. Only "M" counts as male, and
        // only user_type "1" picks the teacher image. For example, gender "F" with type "2" gives
        // ic_f_stu_header.
        int headerId;
        if (commentData.getGender().equals("M")) {
            if (commentData.getUser_type().equals("1")) {
                headerId = R.mipmap.ic_m_tea_header;
            } else {
                headerId = R.mipmap.ic_m_stu_header;
            }
        } else {
            if (commentData.getUser_type().equals("1")) {
                headerId = R.mipmap.ic_f_tea_header;
            } else {
                headerId = R.mipmap.ic_f_stu_header;
            }
        }

        final TextView tvExampleCommentListItemName = view.findViewById(R.id.tvExampleCommentListItemName);
        final ImageView imgJudgeListItemHeader = view.findViewById(R.id.imgJudgeListItemHeader);
        final TextView tvExampleCommentListItemTime = view.findViewById(R.id.tvExampleCommentListItemTime);
        final TextView tvExampleCommentListItemReply = view.findViewById(R.id.tvExampleCommentListItemReply);
        // Loads the commenter's avatar at 30x30 without a fade. The gender and type image shows
        // while it loads.
        Glide
                .with(getApplicationContext())
                .load(AppVariables.INSTANCE.getImgUrl(commentData.getFrom_header()))
                .override(30, 30)
                .placeholder(headerId)
                .dontAnimate()
                .into(imgJudgeListItemHeader);

        tvExampleCommentListItemName.setText(commentData.getFrom_nick_name());
        tvExampleCommentListItemTime.setText(TimeTransUtils.getNormalTime(Long.valueOf(commentData.getCreate_time()), time_format));

        final ExpandableTextView etvExampleCommentListItemExampleCommentContent = view.findViewById(R.id.etvExampleCommentListItemExampleCommentContent);
        TextView tvExampleCommentListItemExampleCommentOpeExp = view.findViewById(R.id.tvExampleCommentListItemExampleCommentOpeExp);
        etvExampleCommentListItemExampleCommentContent.setText(commentData.getComment_content());
        final TextView tvExampleCommentListItemExampleCommentOpeCollapse = view.findViewById(R.id.tvExampleCommentListItemExampleCommentOpeCollapse);

        // Expand and collapse of the comment body take 200 ms with an overshoot easing.
        etvExampleCommentListItemExampleCommentContent.setAnimationDuration(200L);
        etvExampleCommentListItemExampleCommentContent.setInterpolator(new OvershootInterpolator());
        etvExampleCommentListItemExampleCommentContent.setExpandInterpolator(new OvershootInterpolator());
        etvExampleCommentListItemExampleCommentContent.setCollapseInterpolator(new OvershootInterpolator());

        // Posted so it runs after layout, when getLineCount reflects the measured text. The
        // expand/collapse controls appear only when the comment wraps past 2 lines.
        etvExampleCommentListItemExampleCommentContent.post(new Runnable() {
            @Override
            public void run() {
                if (etvExampleCommentListItemExampleCommentContent.getLineCount() > 2) {
                    view.findViewById(R.id.llExampleCommentListItemExampleCommentOpeArea).setVisibility(View.VISIBLE);
                } else {
                    view.findViewById(R.id.llExampleCommentListItemExampleCommentOpeArea).setVisibility(View.GONE);
                }
            }
        });

        // Each handler acts only from the opposite state, so repeated taps do nothing.
        tvExampleCommentListItemExampleCommentOpeExp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!etvExampleCommentListItemExampleCommentContent.isExpanded()) {
                    etvExampleCommentListItemExampleCommentContent.expand();
                }
            }
        });

        tvExampleCommentListItemExampleCommentOpeCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etvExampleCommentListItemExampleCommentContent.isExpanded()) {
                    etvExampleCommentListItemExampleCommentContent.collapse();
                }
            }
        });

        // Toggles this row between reply mode and normal mode. curPosition is updated on every
        // tap, including cancel.
        tvExampleCommentListItemReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPosition = position;

                // Entering reply mode focuses the shared input field and asks for the keyboard
                // from a separate thread. It then relabels the bottom button "回复", which the
                // publish handler reads, and this row's button "取消".
                if (tvExampleCommentListItemReply.getText().toString().equals("回复")) {
                    etArticleDetailsInputComment.setFocusableInTouchMode(true);
                    etArticleDetailsInputComment.requestFocus();

                    new Thread(new Runnable() {
                        public void run() {
                            InputMethodManager inputManager =
                                    (InputMethodManager) rActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.showSoftInput(etArticleDetailsInputComment, 2);
                            inputManager.toggleSoftInput(2, 1);
                        }
                    }).start();

                    tvArticleDetailsPublishComment.setText("回复");
                    etArticleDetailsInputComment.setHint("请输入回复内容");

                    tvExampleCommentListItemReply.setText("取消");
                } else {
                    // Cancelling puts the shared bottom button and hint back to new-comment mode.
                    tvArticleDetailsPublishComment.setText("发布");
                    etArticleDetailsInputComment.setHint("写评论");

                    tvExampleCommentListItemReply.setText("回复");
                }

            }
        });

        // With no reply content yet, the reply block is hidden. The reply button is shown only
        // when the logged-in user is the article's author, and it otherwise keeps its layout
        // default.
        LinearLayout llExampleCommentListItemReply = view.findViewById(R.id.llExampleCommentListItemReply);
        if (TextUtils.isEmpty(commentData.getReply().getReply_content())) {
            llExampleCommentListItemReply.setVisibility(View.GONE);

            if (AppVariables.INSTANCE.getUserInfo().getUser_id().equals(articleInfoData.getAuthor_id())) {
                tvExampleCommentListItemReply.setVisibility(View.VISIBLE);
            }
        } else {
            // Once a reply exists the reply button is hidden, so each comment shows at most one
            // reply here.
            tvExampleCommentListItemReply.setVisibility(View.GONE);

            final ExpandableTextView etvExampleCommentListItemReplyContent = view.findViewById(R.id.etvExampleCommentListItemReplyContent);
            TextView tvExampleCommentListItemReplyOpeExp = view.findViewById(R.id.tvExampleCommentListItemReplyOpeExp);
            // Shows the replier's nickname, a full-width colon and the reply text.
            etvExampleCommentListItemReplyContent.setText(commentData.getReply().getReply_nick_name() + "： " + commentData.getReply().getReply_content());
            final TextView tvExampleCommentListItemReplyOpeCollapse = view.findViewById(R.id.tvExampleCommentListItemReplyOpeCollapse);

            etvExampleCommentListItemReplyContent.setAnimationDuration(200L);
            etvExampleCommentListItemReplyContent.setInterpolator(new OvershootInterpolator());
            etvExampleCommentListItemReplyContent.setExpandInterpolator(new OvershootInterpolator());
            etvExampleCommentListItemReplyContent.setCollapseInterpolator(new OvershootInterpolator());

            // The same post-layout check as for the comment body, applied to the reply: controls
            // appear only past 2 lines.
            etvExampleCommentListItemReplyContent.post(new Runnable() {
                @Override
                public void run() {
                    if (etvExampleCommentListItemReplyContent.getLineCount() > 2) {
                        view.findViewById(R.id.llExampleCommentListItemReplyOpeArea).setVisibility(View.VISIBLE);
                    } else {
                        view.findViewById(R.id.llExampleCommentListItemReplyOpeArea).setVisibility(View.GONE);
                    }
                }
            });

            tvExampleCommentListItemReplyOpeExp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!etvExampleCommentListItemReplyContent.isExpanded()) {
                        etvExampleCommentListItemReplyContent.expand();
                    }
                }
            });

            tvExampleCommentListItemReplyOpeCollapse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (etvExampleCommentListItemReplyContent.isExpanded()) {
                        etvExampleCommentListItemReplyContent.collapse();
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Dismisses any loading indicator still showing when the screen leaves the foreground,
        // such as one started for a share.
        LoadingProgress.INSTANCE.loadingRemindDismiss();
    }

    /**
     * 分享相关
     */
    private void initSharePop() {
        // The local popup is focusable and matches the parent width. It slides in with shareAnim
        // at the bottom of the window that holds topView.
        View view = View.inflate(FocusComDetailsActivity.this, R.layout.layout_article_share_pop_view, null);
        final PopupWindow sharePop = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        sharePop.setTouchable(true);
        sharePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
        sharePop.setOutsideTouchable(false);
        sharePop.setAnimationStyle(R.style.shareAnim);
        sharePop.showAtLocation(topView, Gravity.BOTTOM, 0, 0); //设置窗口显示的位置
        // Dimming relies on toggleBright being called in pairs. It runs once on show, which dims,
        // and once on dismiss, which restores.
        sharePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });
        toggleBright();

        view.findViewById(R.id.tvShareWechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner starts before the popup closes, and whichever share callback fires
                // ends it.
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                sharePop.dismiss();

                // Shares a webpage card with the launcher icon, title, text and target URL through
                // the Wechat platform.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                sp.setTitle("语文报批作文");
                sp.setText("AI测，名师改，我是你的移动作文私教");
                sp.setUrl("http://share.example/share_h5/share_h5.html");
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);

                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.showShort(rActivity, "分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity, "分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity, "取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                wechat.share(sp);
            }
        });

        view.findViewById(R.id.tvShareWechatFriends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                sharePop.dismiss();

                // The WechatMoments card puts the whole slogan in the title and sets no separate
                // text.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                sp.setTitle("语文报批作文：AI测，名师改，我是你的移动作文私教");
                sp.setUrl("http://share.example/share_h5/share_h5.html");
                sp.setShareType(Platform.SHARE_WEBPAGE);
                Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);

                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.showShort(rActivity, "分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity, "分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity, "取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                wechat.share(sp);
            }
        });

        view.findViewById(R.id.tvShareQQ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoadingProgress.INSTANCE.loadingRemindShow(rActivity, topView);
                sharePop.dismiss();

                // QQ takes titleUrl, site and siteUrl instead of a share type. The local named
                // wechat holds the QQ platform here.
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
                sp.setTitle("语文报批作文");
                sp.setTitleUrl("http://share.example/share_h5/share_h5.html");
                sp.setText("AI测，名师改，我是你的移动作文私教");
                sp.setSite("语文报批作文");
                sp.setSiteUrl("http://share.example/share_h5/share_h5.html");
                Platform wechat = ShareSDK.getPlatform(QQ.NAME);

                wechat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtil.showShort(rActivity, "分享成功");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtil.showShort(rActivity, "分享失败");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtil.showShort(rActivity, "取消分享");
                        LoadingProgress.INSTANCE.loadingRemindDismiss();
                    }
                });
                wechat.share(sp);
            }
        });

        view.findViewById(R.id.tvShareCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePop.dismiss();
            }
        });
    }

    /**
     * 切换背景明暗
     */
    private void toggleBright() {
        // Progress runs from 0.5 to 1.0. When dimming, alpha is 1.5 - progress, which goes from
        // 1.0 down to 0.5; for example, progress 0.7 gives 0.8. When brightening, alpha follows
        // progress back up to 1.0.
        animUtil.setValueAnimator(0.5f, 1.0f, 300);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                bgAlpha = bright ? progress : (1.5f - progress);
                backgroundAlpha(bgAlpha);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                // Flipped only when the animation ends, so the next call runs in the opposite
                // direction.
                bright = !bright;
            }
        });
        animUtil.startAnimator();
    }

    /**
     * 此方法用于设置activity的alpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha. Only exactly 1 clears FLAG_DIM_BEHIND; any
        // lower value sets it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * 监听键盘动作
     */
    boolean isVisiableForLast = false;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;

    public void addOnSoftKeyBoardVisibleListener() {
        final View decorView = getWindow().getDecorView();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every global layout of the decor view. The keyboard counts as visible
                // when the visible frame is under 80% of the decor height. For example, 1300 of
                // 2000 px is 0.65, so visible.
                Rect rect = new Rect();
                // 获取当前界面可视部分
                decorView.getWindowVisibleDisplayFrame(rect);
                // 获取屏幕的高度
                int screenHeight = decorView.getHeight();

                boolean visiable; // 键盘是否可见
                double ratio = (double) (rect.bottom - rect.top) / screenHeight;

                if (ratio < 0.8) {
                    visiable = true;
                } else {
                    visiable = false;
                }

                // 状态栏高度
                int statusBarHeight = 0;
                try {
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = rActivity.getResources().getDimensionPixelSize(x);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Measured only on the hidden-to-visible change. The status and navigation bars
                // are subtracted from the covered height. For example, 2000 - 1300 - 60 - 0 gives
                // 640 px.
                if (visiable && visiable != isVisiableForLast) {
                    // 键盘高度 = 屏幕高度 - 可见高度 - 状态栏高度 - 导航栏高度
                    keyboardHeight = (screenHeight - (rect.bottom - rect.top)
                            - statusBarHeight
                            - ScreenUtil.getNavigationBarHeight(rActivity));

                    Log.e("keyboardHeight", keyboardHeight + "");
                }

                // While the keyboard is up, the spacer takes keyboardHeight and the input bar
                // shows above it. Otherwise the spacer and input bar are hidden.
                if (visiable) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout
                            .LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight);
                    llPublishCommentExpand.setLayoutParams(layoutParams);
                    llPublishCommentExpand.setVisibility(View.VISIBLE);

                    llArticleDetailsInputComment.setVisibility(View.VISIBLE);
                    imgArticleDetailsInputCommentTop.setVisibility(View.VISIBLE);
                } else {
                    llPublishCommentExpand.setVisibility(View.GONE);

                    llArticleDetailsInputComment.setVisibility(View.GONE);
                    imgArticleDetailsInputCommentTop.setVisibility(View.GONE);
                }
                isVisiableForLast = visiable;
            }
        };
        // The listener stays attached to the decor view's tree observer for the life of the
        // window.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    /**
     * 没有登录，需要提示用户
     */
    private void loginRemind() {
        // The custom layout is set on the dialog's window after show(), replacing the default
        // alert content. Touches outside the dialog do not close it.
        final AlertDialog dialog = new AlertDialog.Builder(rActivity).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        View remindView = View.inflate(rActivity, R.layout.layout_main_remind_dialog, null);
        dialog.getWindow().setContentView(remindView);

        TextView tvMainRemindDialogEnsure = remindView.findViewById(R.id.tvMainRemindDialogEnsure);
        View tvMainRemindDialogLine = remindView.findViewById(R.id.tvMainRemindDialogLine);
        TextView tvMainRemindDialogCancel = remindView.findViewById(R.id.tvMainRemindDialogCancel);

        TextView tvMainRemindDialogTitle = remindView.findViewById(R.id.tvMainRemindDialogTitle);
        TextView tvMainRemindDialogContent = remindView.findViewById(R.id.tvMainRemindDialogContent);

        tvMainRemindDialogEnsure.setText("登录");
        tvMainRemindDialogCancel.setText("取消");
        tvMainRemindDialogTitle.setText("登录提示");
        tvMainRemindDialogLine.setVisibility(View.VISIBLE);
        tvMainRemindDialogCancel.setVisibility(View.VISIBLE);
        tvMainRemindDialogContent.setText("您尚未登录，请先登录！");

        tvMainRemindDialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen closes before the login screen opens, so finishing login does not
                // return here.
                finish();

                startActivity(new Intent(rActivity, LoginActivity.class));
                dialog.dismiss();
            }
        });

        tvMainRemindDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
