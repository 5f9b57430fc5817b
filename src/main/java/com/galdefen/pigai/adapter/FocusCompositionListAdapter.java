/*
 * Binds one article record to a list row: the title and abstract go through StringUtil.Repex, the
 * author id and the formatted creation date share one line, and the thumbnail loads through Glide
 * with a placeholder. The section label and up to two tag labels are shown or hidden for each
 * record. Rows are recycled, so every optional view gets an explicit visibility on each bind and
 * no row keeps another row's labels.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.StringUtil;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.ArticleInfoVo;
import com.galdefen.pigai.utils.AppVariables;

public class FocusCompositionListAdapter extends BGAAdapterViewAdapter<ArticleInfoVo.ArticleInfoData> {

    /**
     * Public and non-final, so reassigning it changes the date pattern for every instance of this
     * adapter; it is read again on each bind.
     */
    public static String time_format = "yyyy-MM-dd";


    public FocusCompositionListAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, ArticleInfoVo.ArticleInfoData info) {
        // The third line is the author id, one space, then the creation time formatted with
        // time_format. create_time must be a decimal string that fits a long, since Long.valueOf
        // throws NumberFormatException otherwise.
        bgaViewHolderHelper.setText(R.id.tvFocusComModelListItemTitle, StringUtil.Repex(info.getArticle_title()))
                .setText(R.id.tvFocusComModelListItemAbs, StringUtil.Repex(info.getArticle_abs()))
                .setText(R.id.tvFocusComModelListItemCreate, info.getAuthor_id() + " " + TimeTransUtils.getNormalTime(Long.valueOf(info.getCreate_time()), time_format));

        ImageView v = bgaViewHolderHelper.getConvertView().findViewById(R.id.imgFocusComModelListItemHeader);
        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(info.getArticle_thumbnail()))
                .placeholder(R.mipmap.ic_focus_place_holder)
                .into(v);

        // An empty or null section name hides the label, so a recycled row never shows the
        // previous record's section.
        if (TextUtils.isEmpty(info.getStudy_section_name())) {
            bgaViewHolderHelper.setVisibility(R.id.tvFocusComModelListItemSection, View.GONE);
        } else {
            bgaViewHolderHelper.setText(R.id.tvFocusComModelListItemSection, info.getStudy_section_name());
            bgaViewHolderHelper.setVisibility(R.id.tvFocusComModelListItemSection, View.VISIBLE);
        }

        // Both tag labels are hidden before the loop, so a record with zero or one tag shows no
        // text left from a recycled row. With tags A, B and C, A fills the genre label, B fills
        // the match label and C is ignored.
        bgaViewHolderHelper.setVisibility(R.id.tvFocusComModelListItemGenre, View.GONE);
        bgaViewHolderHelper.setVisibility(R.id.tvFocusComModelListItemMatch, View.GONE);
        for (int j = 0; j < info.getArticle_tag().size(); j++) {
            switch (j) {
                case 0:
                    bgaViewHolderHelper.setText(R.id.tvFocusComModelListItemGenre, info.getArticle_tag().get(j).getName());
                    bgaViewHolderHelper.setVisibility(R.id.tvFocusComModelListItemGenre, View.VISIBLE);
                    break;
                case 1:
                    bgaViewHolderHelper.setText(R.id.tvFocusComModelListItemMatch, info.getArticle_tag().get(j).getName());
                    bgaViewHolderHelper.setVisibility(R.id.tvFocusComModelListItemMatch, View.VISIBLE);
                    break;
            }

        }
    }
}
