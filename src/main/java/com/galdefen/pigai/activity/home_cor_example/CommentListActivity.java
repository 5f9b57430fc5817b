/*
 * Shows a paged list of comments fetched by the "type" and "type_id" intent extras, with
 * pull-to-refresh reloading page 1 and load-more requesting the next page. Tapping a reply button
 * on a row opens the keyboard and points the publish button at that row's comment; a successful
 * reply clears the input and reloads from page 1. A global layout listener on the decor view
 * decides whether the soft keyboard is showing from how much of the window is visible. It shows
 * the input bar and a spacer as tall as the measured keyboard while it is up, and hides them when
 * it is down.
 */
package com.galdefen.pigai.activity.home_cor_example;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.galdefen.basic.utils.KeyBoardUtil;
import com.galdefen.basic.utils.ScreenUtil;
import com.galdefen.basic.utils.ToastUtil;
import com.galdefen.pigai.R;
import com.galdefen.pigai.activity.base.PiGaiBaseActivity;
import com.galdefen.pigai.adapter.CommentListAdapter;
import com.galdefen.pigai.callback.EmptyCallback;
import com.galdefen.pigai.callback.GetCommentCallback;
import com.galdefen.pigai.constants.ServerUrl;
import com.galdefen.pigai.entity.CommentVo;
import com.galdefen.pigai.entity.EmptyVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.MyTopActionBar;
import com.galdefen.pigai.widget.RefreshNormalHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CommentListActivity extends PiGaiBaseActivity {

    @BindView(R.id.topView)
    View topView;
    @BindView(R.id.actionBarCommentList)
    MyTopActionBar actionBarCommentList;
    @BindView(R.id.lvCorrectCommentList)
    ListView lvCorrectCommentList;
    @BindView(R.id.refreshAccountDetails)
    SmartRefreshLayout refreshAccountDetails;
    @BindView(R.id.etArticleDetailsInputComment)
    EditText etArticleDetailsInputComment;
    @BindView(R.id.tvArticleDetailsPublishComment)
    TextView tvArticleDetailsPublishComment;
    @BindView(R.id.llArticleDetailsInputComment)
    LinearLayout llArticleDetailsInputComment;
    @BindView(R.id.imgArticleDetailsInputCommentTop)
    ImageView imgArticleDetailsInputCommentTop;
    @BindView(R.id.llPublishCommentExpand)
    LinearLayout llPublishCommentExpand;

    private CommentListAdapter adapter;
    /**
     * 1-based page index sent as "page_no". It is reset to 1 on refresh, incremented before a
     * load-more, and decremented again if that load fails.
     */
    private int pagerNum = 1;
    private int pagerSize = 10;

    /**
     * Fallback spacer height in pixels until a keyboard opening has been measured.
     */
    public int keyboardHeight = 500;     //软件盘高度
    /**
     * Result of the previous layout pass, so the keyboard height is measured only on a
     * hidden-to-shown change.
     */
    boolean isVisiableForLast = false;             //判断软键盘是否弹出：布局变化
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = null;


    @Override
    protected void initGui() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topView.getLayoutParams();
        layoutParams.height = ScreenUtil.getStatusHeight(rActivity);
        topView.setLayoutParams(layoutParams);
        actionBarCommentList.setMyActionBar(0, new MyTopActionBar.OnActionBarLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        }, "交流区", 3, null);
        // The publish button is labelled as a reply, since on this screen text is only sent as a
        // reply to a chosen comment.
        tvArticleDetailsPublishComment.setText("回复");
    }

    @Override
    protected void initEvent() {
        RefreshNormalHeader mainheader = new RefreshNormalHeader(rActivity);
        mainheader.setProgressResource(R.drawable.ic_refresh);
        mainheader.setDrawableArrowSize(15);
        mainheader.setDrawableProgressSize(27);
        mainheader.setDrawableMarginRight(10);
        refreshAccountDetails.setRefreshHeader(mainheader);
        refreshAccountDetails.setRefreshFooter(new ClassicsFooter(rActivity));
        refreshAccountDetails.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getCommentList(true);
            }
        });

        refreshAccountDetails.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pagerNum++;
                getCommentList(false);
            }
        });

        // adapter is dereferenced here, so it must already have been created in initData before
        // this runs.
        adapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View view, final int position) {
                if (view.getId() == R.id.tvExampleCommentListItemReply){
                    KeyBoardUtil.openKeybord(etArticleDetailsInputComment,rActivity);
                    // Replaces the publish listener on each reply tap, so the button always
                    // replies to the last row tapped. Until a reply button is tapped, publishing
                    // does nothing.
                    tvArticleDetailsPublishComment.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the row by position when publish is tapped, so a refresh in
                            // the meantime can shift which comment that position holds.
                            commentReply(adapter.getData().get(position),etArticleDetailsInputComment.getText().toString());
                        }
                    });
                }
            }
        });

        addOnSoftKeyBoardVisibleListener();
    }

    @Override
    protected void initData() {
        // The adapter is created here and used by initEvent and by every load.
        adapter = new CommentListAdapter(rActivity,R.layout.layout_example_comment_list_item);
        lvCorrectCommentList.setAdapter(adapter);
        adapter.setActivity(this);
        // The "author_id" and "type" extras are passed to the adapter for rendering rows.
        adapter.setAuthor(getIntent().getStringExtra("author_id"));
        adapter.setType(getIntent().getStringExtra("type"));
        // The first load goes through the refresh path, which resets the page to 1 and replaces
        // the list.
        getCommentList(true);
    }

    private void getCommentList(final boolean isRefresh){
        if (isRefresh){
            pagerNum = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", getIntent().getStringExtra("type"));
        params.put("type_id", getIntent().getStringExtra("type_id"));
        // Page number and size are sent as decimal strings. With pagerSize 10, page 3 asks for
        // items 21 to 30.
        params.put("page_no", String.valueOf(pagerNum));
        params.put("page_size", String.valueOf(pagerSize));
        OkHttpUtils
                .post()
                .url(ServerUrl.COMMENT_LIST)
                .params(params)
                .build()
                .execute(new GetCommentCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GetCommentCallback",e.toString());
                        if (isRefresh){
                            refreshAccountDetails.finishRefresh(false);
                        }else {
                            // Undoes the increment from onLoadMore, so the next attempt requests
                            // the same page again.
                            pagerNum--;
                            refreshAccountDetails.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onResponse(CommentVo response, int id) {
                        Log.e("GetCommentCallback",response.toString());
                        // Only flag "1" fills the list. Any other flag ends the refresh or
                        // load-more as failed, and a page increment is rolled back.
                        if (response.getFlag() .equals("1")){
                            initDataToAdapter(response,isRefresh);
                        }else {
                            if (isRefresh){
                                refreshAccountDetails.finishRefresh(false);
                            }else {
                                pagerNum--;
                                refreshAccountDetails.finishLoadMore(false);
                            }
                        }
                        // Flag "0" also shows the server's message. Other non-"1" flags fail with
                        // no message.
                        if (response.getFlag().equals("0")){
                            ToastUtil.showShort(rActivity,response.getMsg());
                        }
                    }
                });
    }

    private void initDataToAdapter(CommentVo response,boolean isRefresh){
        if (isRefresh){
            refreshAccountDetails.finishRefresh(true);
            // A refresh clears the old rows before setting the new page. Load-more appends
            // instead.
            adapter.clear();
            adapter.setData(response.getData());
        }else {
            refreshAccountDetails.finishLoadMore(true);
            adapter.addMoreData(response.getData());
        }
    }

    private void commentReply(CommentVo.CommentData commentData,String replyContent){
        // Empty input is rejected locally with a toast, and no request is sent.
        if(TextUtils.isEmpty(replyContent)){
            ToastUtil.showShort(this,"回复内容不能为空");
            return;
        }
        OkHttpUtils
                .post()
                .url(ServerUrl.COMMENT_REPLY)
                .addParams("comment_id",commentData.getId())
                .addParams("from_uid", AppVariables.INSTANCE.getUserInfo().getUser_id())
                .addParams("reply_content",replyContent)
                .build()
                .execute(new EmptyCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("COMMENT_REPLY",e.toString());
                    }

                    @Override
                    public void onResponse(EmptyVo response, int id) {
                        Log.e("COMMENT_REPLY",response.toString());
                        if (response.getFlag().equals("1")){
                            etArticleDetailsInputComment.setText("");
                            KeyBoardUtil.closeKeybord(etArticleDetailsInputComment,rActivity);
                            // After a successful reply the list is reloaded from page 1 so the new
                            // reply appears.
                            getCommentList(true);
                        }
                        if (response.getFlag().equals("0")){
                            ToastUtil.showShort(rActivity,response.getMsg());
                        }
                    }
                });

    }


    /**
     * 软键盘弹出监听
     */
    public void addOnSoftKeyBoardVisibleListener(){
        // Measurements use the decor view, the full window, so its height covers the area the
        // keyboard takes away.
        final View decorView = getWindow().getDecorView();
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前窗口实际的可见区域
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                int status_bar_height = 0;
                boolean isVisiableForThis;
                // The keyboard counts as shown when under 80% of the window is visible. For
                // example, 1100 visible of 1920 gives 0.57, so it is shown.
                if ((double)visibleHeight/(double)decorView.getHeight() < 0.8){
                    isVisiableForThis = true;
                }else {
                    isVisiableForThis = false;
                }
                // Reads the status bar height through reflection on the platform's internal
                // dimension resources. If anything fails, the stack trace is printed and the
                // height stays 0.
                try {
                    //获取status_bar_height资源的ID
                    Class<?> c = Class.forName("com.android.internal.R$dimen");
                    Object obj = c.newInstance();
                    Field field = c.getField("status_bar_height");
                    int x = Integer.parseInt(field.get(obj).toString());
                    status_bar_height = rActivity.getResources().getDimensionPixelSize(x);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Measures only on a change from hidden to shown. With a 1920 window, 1100
                // visible, a status bar of 60 and no navigation bar, the keyboard height is 760.
                if (isVisiableForThis && isVisiableForThis != isVisiableForLast){
                    //键盘弹出，实际可见高度已改变
                    keyboardHeight = decorView.getHeight() - visibleHeight - status_bar_height - ScreenUtil.getNavigationBarHeight(rActivity);
                    Log.e("keyboardHeight",keyboardHeight+"");
                }

                if (isVisiableForThis){
                    // The spacer is as tall as the keyboard, so the input bar above it is not
                    // covered. Before the first measurement the default 500 is used.
                    llPublishCommentExpand.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,keyboardHeight));
                    llPublishCommentExpand.setVisibility(View.VISIBLE);
                    llArticleDetailsInputComment.setVisibility(View.VISIBLE);
                    imgArticleDetailsInputCommentTop.setVisibility(View.VISIBLE);
                }else {
                    llPublishCommentExpand.setVisibility(View.GONE);
                    llArticleDetailsInputComment.setVisibility(View.GONE);
                    imgArticleDetailsInputCommentTop.setVisibility(View.GONE);
                }
                // Stored for the next layout pass so the next change can be detected.
                isVisiableForLast = isVisiableForThis;
            }
        };
        // Registered on the decor view's tree observer, so it runs on every global layout of the
        // window, including layouts caused by its own visibility changes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    @Override
    protected int getContentViewById() {
        return R.layout.activity_comment_list;
    }
}
