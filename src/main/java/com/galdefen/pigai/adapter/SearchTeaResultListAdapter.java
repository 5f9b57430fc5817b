/*
 * Binds a teacher search result to a row: name, profile, school, order count, title, two prices, a
 * star rating and a Glide-loaded avatar, with a click listener on the whole row.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.SearchResultTeaData;
import com.galdefen.pigai.utils.AppVariables;
import com.willy.ratingbar.ScaleRatingBar;

/**
 * 教师搜索结果列表适配器
 */
public class SearchTeaResultListAdapter extends BGAAdapterViewAdapter<SearchResultTeaData.SearchResultTeaChildData> {

    public SearchTeaResultListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, SearchResultTeaData.SearchResultTeaChildData model) {
        ScaleRatingBar ratingBar = helper.getView(R.id.ratingBarTeacherLibListItemStar);

        helper.setItemChildClickListener(R.id.llTeacherListItem);

        String intro = "";
        // A null or empty profile is replaced by a fixed no-introduction text.
        if(TextUtils.isEmpty(model.getPersonal_profile())) {
            intro = "暂无简介";
        } else {
            intro = model.getPersonal_profile();
        }
        // star_level_score is parsed with Float.valueOf; a score of exactly zero, such as "0" or
        // "0.0", is shown as five stars, while "3.5" shows 3.5. A non-numeric value throws
        // NumberFormatException.
        if (Float.valueOf(model.getStar_level_score()) == 0){
            ratingBar.setRating(5);
        }else {
            ratingBar.setRating(Float.valueOf(model.getStar_level_score()));
        }
        // String.valueOf turns the order count into text before it reaches the text view.
        helper.setText(R.id.tvTeacherLibListItemTitle, model.getUser_name())
                .setText(R.id.tvTeacherLibListItemExplain, intro)
                .setText(R.id.tvTeacherLibListItemSchoolArea, model.getSchool_name())
                .setText(R.id.tvTeacherLibListItemCorNum, String.valueOf(model.getOrder_count()))
                .setText(R.id.tvTeacherLibListItemLevel, model.getAcquired_title())
                .setText(R.id.tvTeacherLibListItemSimplePrice, model.getSimple_price())
                .setText(R.id.tvTeacherLibListItemComplexPrice, model.getComplex_price());

        // The avatar URL comes from AppVariables.INSTANCE.getImgUrl, and the add-picture holder is
        // shown while it loads.
        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(model.getHeader_pic()))
                .placeholder(R.mipmap.ic_add_pic_holder)
                .into(helper.getImageView(R.id.imgTeacherLibListItemHeader));

    }
}
