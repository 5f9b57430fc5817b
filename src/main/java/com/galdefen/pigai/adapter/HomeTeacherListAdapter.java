/*
 * Binds teacher records to list rows: a star rating, the specialty with a fallback, name, school,
 * order count, title, two prices, and an avatar whose placeholder depends on gender. The row
 * container is registered for item-child clicks.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.willy.ratingbar.ScaleRatingBar;

public class HomeTeacherListAdapter extends BGAAdapterViewAdapter<TeacherListVo.TeacherListData> {

    public HomeTeacherListAdapter(Context context, int i) {
        super(context, i);

    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, TeacherListVo.TeacherListData info) {
        ScaleRatingBar ratingBar = bgaViewHolderHelper.getView(R.id.ratingBarTeacherLibListItemStar);
        bgaViewHolderHelper.setItemChildClickListener(R.id.llTeacherListItem);
        // An empty or null specialty is shown as 暂无, "none yet".
        String spec = TextUtils.isEmpty(info.getSpecialty_teache()) ? "暂无" : info.getSpecialty_teache();
        // A score of zero is shown as one star, so no teacher appears with an empty bar. "0" or
        // "0.0" gives 1, and "4.5" gives 4.5. The score must parse as a float, or Float.valueOf
        // throws NumberFormatException.
        if ((Float.valueOf(info.getStar_level_score())) == 0) {
            ratingBar.setRating(1F);
        } else {
            ratingBar.setRating(Float.valueOf(info.getStar_level_score()));
        }

        bgaViewHolderHelper.setText(R.id.tvTeacherLibListItemTitle, info.getUser_name())
                .setText(R.id.tvTeacherLibListItemExplain, spec)
                .setText(R.id.tvTeacherLibListItemSchoolArea, info.getSchool_name())
                .setText(R.id.tvTeacherLibListItemCorNum, String.valueOf(info.getOrder_count()))
                .setText(R.id.tvTeacherLibListItemLevel, info.getAcquired_title())
                .setText(R.id.tvTeacherLibListItemSimplePrice, String.valueOf(info.getSimple_price()))
                .setText(R.id.tvTeacherLibListItemComplexPrice, String.valueOf(info.getComplex_price()));
        // Only the exact value "M" picks the male placeholder; any other gender, an empty one
        // included, gets the female placeholder. A null gender throws on equals.
        int defaultAvatar = info.getGender().equals("M") ? R.mipmap.ic_m_tea_header : R.mipmap.ic_f_tea_header;
        // dontAnimate turns off Glide's crossfade, so a recycled row swaps its avatar without a
        // transition.
        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(info.getHeader_pic())).placeholder(defaultAvatar).dontAnimate().into(bgaViewHolderHelper.getImageView(R.id.imgTeacherLibListItemHeader));

    }
}
