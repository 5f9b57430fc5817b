/*
 * Binds comment rows with an avatar, nickname, time and a collapsible comment body, plus an
 * optional reply block. Each body is an ExpandableTextView whose expand and collapse controls
 * appear only when its laid-out text runs past two lines. That line count is read in a posted
 * runnable, after layout. The host must call setActivity before the first bind, because Glide is
 * started with that activity. The type "1" turns on reply handling, and author is compared with
 * the signed-in user's id to decide whether the reply button shows.
 */
package com.galdefen.pigai.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.CommentVo;
import com.galdefen.pigai.utils.AppVariables;

public class CommentListAdapter extends BGAAdapterViewAdapter<CommentVo.CommentData> {

    // 作者
    private String author = "";

    /**
     * "1" enables the reply block and reply button; any other value keeps the reply block hidden.
     */
    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Passed to Glide.with in fillData, so it must be set before the list binds any row.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public CommentListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CommentVo.CommentData model) {
        // The placeholder avatar is chosen by gender "M" versus anything else and by user_type "1"
        // (teacher icon) versus anything else (student icon). For example, gender "F" with
        // user_type "1" gives the female teacher icon.
        int picRes;
        if (model.getGender().equals("M")) {
            picRes = model.getUser_type().equals("1") ? R.mipmap.ic_m_tea_header : R.mipmap.ic_m_stu_header;
        } else {
            picRes = model.getUser_type().equals("1") ? R.mipmap.ic_f_tea_header : R.mipmap.ic_f_stu_header;
        }
        // Reply button clicks are delivered to the host through the base adapter's item-child
        // click listener.
        helper.setItemChildClickListener(R.id.tvExampleCommentListItemReply);
        TextView tvCommentListItemName = (TextView) helper.getView(R.id.tvExampleCommentListItemName);
        ImageView imgCommentListItemHeader = (ImageView) helper.getView(R.id.imgJudgeListItemHeader);
        TextView tvCommentListItemTime = (TextView) helper.getView(R.id.tvExampleCommentListItemTime);
        TextView tvCommentListItemReply = (TextView) helper.getView(R.id.tvExampleCommentListItemReply);
        // override(30, 30) makes Glide decode the avatar at 30 by 30 pixels.
        Glide.with(activity).load(AppVariables.INSTANCE.getImgUrl(model.getFrom_header())).override(30, 30).placeholder(picRes).dontAnimate().into(imgCommentListItemHeader);
        tvCommentListItemName.setText(model.getFrom_nick_name());
        // Uses the date pattern published by MsgListAdapter.time_format.
        tvCommentListItemTime.setText(TimeTransUtils.getNormalTime(Long.valueOf(model.getCreate_time()), MsgListAdapter.time_format));
        ExpandableTextView etvExampleCommentListItemExampleCommentContent = (ExpandableTextView) helper.getView(R.id.etvExampleCommentListItemExampleCommentContent);
        TextView tvExampleCommentListItemExampleCommentOpeExp = (TextView) helper.getView(R.id.tvExampleCommentListItemExampleCommentOpeExp);
        etvExampleCommentListItemExampleCommentContent.setText(model.getComment_content());
        TextView tvExampleCommentListItemExampleCommentOpeCollapse = (TextView) helper.getView(R.id.tvExampleCommentListItemExampleCommentOpeCollapse);
        etvExampleCommentListItemExampleCommentContent.setAnimationDuration(200L);
        etvExampleCommentListItemExampleCommentContent.setInterpolator(new OvershootInterpolator());
        etvExampleCommentListItemExampleCommentContent.setExpandInterpolator(new OvershootInterpolator());
        etvExampleCommentListItemExampleCommentContent.setCollapseInterpolator(new OvershootInterpolator());


        // getLineCount is only valid after layout, so the check is posted to run once the view has
        // been measured. For example, three lines show the expand and collapse area, while two
        // hide it.
        etvExampleCommentListItemExampleCommentContent.post(new Runnable() {
            @Override
            public void run() {
                if (etvExampleCommentListItemExampleCommentContent.getLineCount() > 2) {
                    helper.getView(R.id.llExampleCommentListItemExampleCommentOpeArea).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.llExampleCommentListItemExampleCommentOpeArea).setVisibility(View.GONE);
                }

            }
        });
        // Each handler checks isExpanded first, so tapping expand on an open body or collapse on a
        // closed one does nothing.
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
        LinearLayout llExampleCommentListItemReply = (LinearLayout) helper.getView(R.id.llExampleCommentListItemReply);
        // With type "1" and no reply text, the reply block is hidden and the reply button is shown
        // only when the signed-in user is the author. The method then returns before any reply
        // views are bound.
        if (type.equals("1")) {
            if (TextUtils.isEmpty(model.getReply().getReply_content())) {
                llExampleCommentListItemReply.setVisibility(View.GONE);
                if (AppVariables.INSTANCE.getUserInfo().getUser_id().equals(author)) {
                    tvCommentListItemReply.setVisibility(View.VISIBLE);
                }
                return;
            } else {
                // A reply exists, so the reply button is hidden and the reply block is shown.
                tvCommentListItemReply.setVisibility(View.GONE);
                llExampleCommentListItemReply.setVisibility(View.VISIBLE);
            }
        } else {
            // For any other type the block is hidden, but binding continues below and still fills
            // the reply views.
            llExampleCommentListItemReply.setVisibility(View.GONE);
        }

        ExpandableTextView etvExampleCommentListItemReplyContent = (ExpandableTextView) helper.getView(R.id.etvExampleCommentListItemReplyContent);
        TextView tvExampleCommentListItemReplyOpeExp = (TextView) helper.getView(R.id.tvExampleCommentListItemReplyOpeExp);
        // The reply is prefixed with the replier's nickname and a full-width colon; for example,
        // nickname "A" and content "ok" give "A： ok".
        String content = model.getReply().getReply_nick_name() + "： " + model.getReply().getReply_content();
        etvExampleCommentListItemReplyContent.setText(content);
        TextView tvExampleCommentListItemReplyOpeCollapse = (TextView) helper.getView(R.id
                .tvExampleCommentListItemReplyOpeCollapse);
        etvExampleCommentListItemReplyContent.setAnimationDuration(200L);
        etvExampleCommentListItemReplyContent.setInterpolator(new OvershootInterpolator());
        etvExampleCommentListItemReplyContent.setExpandInterpolator(new OvershootInterpolator());
        etvExampleCommentListItemReplyContent.setCollapseInterpolator(new OvershootInterpolator());
        // Same posted two-line check as the comment body, this time controlling the reply's expand
        // and collapse area.
        etvExampleCommentListItemReplyContent.post(new Runnable() {
            @Override
            public void run() {
                if (etvExampleCommentListItemReplyContent.getLineCount() > 2) {
                    helper.getView(R.id.llExampleCommentListItemReplyOpeArea).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.llExampleCommentListItemReplyOpeArea).setVisibility(View.GONE);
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
