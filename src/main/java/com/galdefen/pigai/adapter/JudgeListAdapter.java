/*
 * Renders review rows: a reviewer avatar, name, date and star score, an expandable review text,
 * and an optional expandable teacher reply. Each expandable text has its own expand and collapse
 * buttons. After layout, a posted task shows those buttons only when the text runs past two lines.
 * Rows are recycled, so listeners and visibilities are set again on every bind, and each listener
 * holds the views of the row it was bound with.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.JudgeListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.willy.ratingbar.ScaleRatingBar;

public class JudgeListAdapter extends BGAAdapterViewAdapter<JudgeListVo.JudgeListData> {
    /**
     * Public, non-final and shared by every instance; read again on each bind.
     */
    public static String time_format = "yyyy-MM-dd";

    public JudgeListAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    protected void fillData(final BGAViewHolderHelper bgaViewHolderHelper, int i, JudgeListVo.JudgeListData info) {
        // Forced visible on every bind, so no earlier state of a recycled row can leave the
        // composition area hidden.
        bgaViewHolderHelper.setVisibility(R.id.llJudgeListItemComposArea, View.VISIBLE);
        TextView nameTxt = bgaViewHolderHelper.getConvertView().findViewById(R.id.tvJudgeListItemName);
        TextView timeTxt = bgaViewHolderHelper.getConvertView().findViewById(R.id.tvJudgeListItemTime);
        ScaleRatingBar ratingBar = bgaViewHolderHelper.getConvertView().findViewById(R.id.ratingBarJudgeListItemStar);
        ImageView imgV = bgaViewHolderHelper.getConvertView().findViewById(R.id.imgJudgeListItemHeader);
        // override(30, 30) asks Glide to size the avatar to 30 by 30 pixels. dontAnimate avoids a
        // crossfade when a recycled row changes avatar.
        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(info.getUser_pic()))
                .override(30, 30)
                .placeholder(R.mipmap.ic_m_stu_header)
                .dontAnimate()
                .into(imgV);
        nameTxt.setText(info.getUser_name());
        // create_time must parse as a long and star_level_score as a float, or the bind throws
        // NumberFormatException.
        timeTxt.setText(TimeTransUtils.getNormalTime(Long.valueOf(info.getCreate_time()), time_format));
        ratingBar.setRating(Float.valueOf(info.getStar_level_score()));
        final ExpandableTextView msgEtv = bgaViewHolderHelper.getConvertView().findViewById(R.id.etvJudgeListItemJudgeContent);
        final TextView expV = bgaViewHolderHelper.getConvertView().findViewById(R.id.tvJudgeListItemJudgeOpeExp);
        msgEtv.setText(info.getEvaluation_content());
        final TextView collapV = bgaViewHolderHelper.getConvertView().findViewById(R.id.tvJudgeListItemJudgeOpeCollapse);
        // The same 200 ms duration and overshoot interpolators are applied on every bind. An
        // overshoot interpolator passes its end value and then settles back, which gives expand
        // and collapse a slight bounce.
        msgEtv.setAnimationDuration(200L);
        msgEtv.setInterpolator(new OvershootInterpolator());
        msgEtv.setExpandInterpolator(new OvershootInterpolator());
        msgEtv.setCollapseInterpolator(new OvershootInterpolator());
        // getLineCount only reflects the new text once the view has been laid out, so the check
        // runs in a posted task. A review of three or more lines shows the expand and collapse
        // area; one of one or two lines hides it.
        msgEtv.post(new Runnable() {
            @Override
            public void run() {
                if (msgEtv.getLineCount() > 2) {
                    bgaViewHolderHelper.getConvertView().findViewById(R.id.llJudgeListItemJudgeOpeArea).setVisibility(View.VISIBLE);
                } else {
                    bgaViewHolderHelper.getConvertView().findViewById(R.id.llJudgeListItemJudgeOpeArea).setVisibility(View.GONE);
                }
            }
        });
        // The guards make each button act only when the text is in the opposite state, so a tap
        // never asks for the state the text already has.
        expV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!msgEtv.isExpanded())
                    msgEtv.expand();
            }
        });
        collapV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgEtv.isExpanded())
                    msgEtv.collapse();
            }
        });

        // An empty or null reply hides the whole reply block, and the reply views are left
        // untouched on that bind.
        if (TextUtils.isEmpty(info.getReply_content())) {
            bgaViewHolderHelper.setVisibility(R.id.llJudgeListItemReplyContent, View.GONE);
        } else {
            bgaViewHolderHelper.setVisibility(R.id.llJudgeListItemReplyContent, View.VISIBLE);
            final ExpandableTextView etv = bgaViewHolderHelper.getConvertView().findViewById(R.id.etvJudgeListItemReplyContent);
            final TextView exp = bgaViewHolderHelper.getConvertView().findViewById(R.id.tvJudgeListItemReplyOpeExp);
            // The reply is shown after the prefix 老师回复, "Teacher reply:".
            etv.setText("老师回复： " + info.getReply_content());
            final TextView collap = bgaViewHolderHelper.getConvertView().findViewById(R.id.tvJudgeListItemReplyOpeCollapse);
            etv.setAnimationDuration(200L);
            etv.setInterpolator(new OvershootInterpolator());
            etv.setExpandInterpolator(new OvershootInterpolator());
            etv.setCollapseInterpolator(new OvershootInterpolator());
            // Runs the same post-layout line check as the review text, but it drives the reply's
            // own expand and collapse area.
            etv.post(new Runnable() {
                @Override
                public void run() {
                    if (etv.getLineCount() > 2) {
                        bgaViewHolderHelper.getConvertView().findViewById(R.id.llJudgeListItemReplyOpeArea).setVisibility(View.VISIBLE);
                    } else {
                        bgaViewHolderHelper.getConvertView().findViewById(R.id.llJudgeListItemReplyOpeArea).setVisibility(View.GONE);
                    }
                }
            });
            exp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!etv.isExpanded())
                        etv.expand();
                }
            });
            collap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (etv.isExpanded())
                        etv.collapse();
                }
            });
        }
    }
}
