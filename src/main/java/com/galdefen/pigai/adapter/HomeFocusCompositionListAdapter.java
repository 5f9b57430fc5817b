/*
 * Binds article records to rows of the home focus list. Each row gets a click target, the title
 * passed through StringUtil.Repex, and the creation date in time_format. It also gets a homepage
 * image loaded through Glide into a RoundAngleImageView with a placeholder, and a tag badge picked
 * by article type.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.ArticleInfoVo;
import com.galdefen.pigai.utils.AppVariables;
import com.galdefen.pigai.widget.RoundAngleImageView;

public class HomeFocusCompositionListAdapter extends BGAAdapterViewAdapter<ArticleInfoVo.ArticleInfoData> {

    /**
     * Public and non-final, so it is shared by every instance of this adapter and read again on
     * each bind.
     */
    public static String time_format = "yyyy-MM-dd";


    public HomeFocusCompositionListAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, ArticleInfoVo.ArticleInfoData info) {
        bgaViewHolderHelper.setItemChildClickListener(R.id.rlHomeCouponsListItem);

        // create_time must be a decimal string that fits a long, or Long.valueOf throws
        // NumberFormatException during the bind.
        bgaViewHolderHelper.setText(R.id.tvHomeCouponsListItemTitle, StringUtil.Repex(info.getArticle_title()))
                .setText(R.id.tvHomeCouponsListItemOther, TimeTransUtils.getNormalTime(Long.valueOf(info.getCreate_time()), time_format));

        RoundAngleImageView v = bgaViewHolderHelper.getConvertView().findViewById(R.id.rImgHomeCouponsListItemBg);
        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(info.getArticle_homepage_pic()))
                .placeholder(R.mipmap.ic_focus_place_holder)
                .into(v);
        // The types "0", "1" and "2" each pick one of three badge images. Any other type leaves
        // the badge from the previous bind, and a null type throws on equals.
        if (info.getArticle_type().equals("0")) {
            bgaViewHolderHelper.setBackgroundRes(R.id.imgHomeCouponsListItemTag, R.mipmap.ic_focus_com);

        } else if (info.getArticle_type().equals("1")) {
            bgaViewHolderHelper.setBackgroundRes(R.id.imgHomeCouponsListItemTag, R.mipmap.ic_focus_model);

        } else if (info.getArticle_type().equals("2")) {
            bgaViewHolderHelper.setBackgroundRes(R.id.imgHomeCouponsListItemTag, R.mipmap.ic_focus_skill);
        }
    }
}
