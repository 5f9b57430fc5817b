/*
 * Fills one reused list row per finished order inside fillData. It picks text or pictures by
 * content type, loads up to two images with Glide, sets the badge and score, and shows each label
 * only when the label has text. Each non-null item resets the visibilities, images and texts it
 * uses, since the adapter reuses rows.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.utils.AppVariables;

import java.util.List;

/**
 * A teacher's public correction records (finished orders), drawn in the home example row
 * (layout_home_example_list_item): text or first two pictures, badge, score, genre/match/grade
 * labels, author and date. A tap on the row container goes to the item-child click listener.
 */
public class TeacherInfoCorRecordListAdapter extends BGAAdapterViewAdapter<OrderListVo.OrderListData> {

    public TeacherInfoCorRecordListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderListVo.OrderListData info) {
        // The container click is registered before the null check, so even a row with null data
        // reports taps to the item-child listener.
        helper.setItemChildClickListener(R.id.llHomeExampleListItem);
        if (info == null) return;

        // content_type: 1 photographed, 2 typed.
        if ("2".equals(info.getContent_type())) {
            helper.setVisibility(R.id.tvHomeExampleListItemContent, View.VISIBLE);
            helper.setVisibility(R.id.llHomeExampleListItemPicContent, View.GONE);
        } else {
            // Any content_type other than 2, null included, lands here and shows the picture
            // block.
            helper.setVisibility(R.id.tvHomeExampleListItemContent, View.GONE);
            helper.setVisibility(R.id.llHomeExampleListItemPicContent, View.VISIBLE);
            List<OrderPicInfo> pics = info.getPic_list();
            int[] slots = {R.id.imgHomeExampleListItemPicContent1, R.id.imgHomeExampleListItemPicContent2};
            // Both slots are always shown and loaded. With one picture, slot 1 gets it and slot 2
            // gets the placeholder. With a null or empty list, both get the placeholder, which
            // also replaces any image left from a reused row.
            for (int i = 0; i < slots.length; i++) {
                helper.setVisibility(slots[i], View.VISIBLE);
                if (pics != null && i < pics.size()) {
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(pics.get(i).getResource_adress()))
                            .placeholder(R.mipmap.ic_example_place_holder)
                            .into(helper.getImageView(slots[i]));
                } else {
                    Glide.with(mContext).load(R.mipmap.ic_example_place_holder)
                            .into(helper.getImageView(slots[i]));
                }
            }
        }

        // Orders made public are hot essays; automatic corrections (cor_type 3) get the auto badge.
        helper.setBackgroundRes(R.id.imgHomeExampleListItemTypeSign,
                "3".equals(info.getCor_type()) ? R.mipmap.ic_auto : R.mipmap.ic_hot);

        // A score of 85 shows as 85分. A null or empty score leaves the field blank instead of
        // showing 分 alone.
        String fraction = TextUtils.isEmpty(info.getFraction()) ? "" : info.getFraction() + "分";
        helper.setText(R.id.tvHomeExampleListItemTitle, info.getCompos_title())
                .setText(R.id.tvHomeExampleListItemContent, info.getCompos_content())
                .setText(R.id.tvHomeExampleListItemFraction, fraction);

        String grade = AppConstants.getUserGradeStr(info.getStudy_section());
        // Each label is hidden when its text is null or empty. The grade text comes from
        // AppConstants.getUserGradeStr applied to study_section.
        helper.setVisibility(R.id.tvHomeExampleListItemGenre, TextUtils.isEmpty(info.getCompos_genre_name()) ? View.GONE : View.VISIBLE);
        helper.setVisibility(R.id.tvHomeExampleListItemMatch, TextUtils.isEmpty(info.getMatch_compos_name()) ? View.GONE : View.VISIBLE);
        helper.setVisibility(R.id.tvHomeExampleListItemGrade, TextUtils.isEmpty(grade) ? View.GONE : View.VISIBLE);

        // A null student name becomes "" so the line does not start with null. Five spaces
        // separate the name from the date, which is formatted as yyyy-MM-dd.
        String author = info.getStudent_name() == null ? "" : info.getStudent_name();
        helper.setText(R.id.tvHomeExampleListItemGenre, info.getCompos_genre_name())
                .setText(R.id.tvHomeExampleListItemMatch, info.getMatch_compos_name())
                .setText(R.id.tvHomeExampleListItemGrade, grade)
                .setText(R.id.tvHomeExampleListItemTime, author + "     " + TimeTransUtils.getNormalTime(info.getCreate_time(), "yyyy-MM-dd"));
    }
}
