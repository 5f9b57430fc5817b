/*
 * Fills one row of the home example list. It switches between a text body and a two-slot picture
 * area by content type, then sets a type badge, the title, body, score, genre, match and grade
 * labels, and a footer of user name plus date. It also registers the row container for item-child
 * clicks. Images load through Glide from URLs built by AppVariables.INSTANCE.getImgUrl. Each
 * optional label is shown or hidden per record, so recycled rows do not keep an earlier record's
 * state.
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
import com.galdefen.pigai.entity.HomeExampleListVo;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.utils.AppVariables;

public class HomeCorrectExampleListAdapter extends BGAAdapterViewAdapter<HomeExampleListVo.HomeExampleListData> {

    public HomeCorrectExampleListAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, HomeExampleListVo.HomeExampleListData info) {
        // A null record leaves the recycled row exactly as it was, and the click registration
        // below is skipped too.
        if (info == null) return;
        // Only the exact string "2" selects the text layout; any other content type, unknown
        // values included, takes the picture branch. content_type must be non-null because equals
        // is called on it.
        if (info.getContent_type().equals("2")) {//    内容类型：1-图片 2-文字
            bgaViewHolderHelper.setVisibility(R.id.tvHomeExampleListItemContent, View.VISIBLE);
            bgaViewHolderHelper.setVisibility(R.id.llHomeExampleListItemPicContent, View.GONE);
        } else {
            bgaViewHolderHelper.setVisibility(R.id.tvHomeExampleListItemContent, View.GONE);
            bgaViewHolderHelper.setVisibility(R.id.llHomeExampleListItemPicContent, View.VISIBLE);
            // With a null or empty picture list, both image views keep whatever they showed from
            // an earlier bind.
            if (info.getPic_list() != null && !info.getPic_list().isEmpty()) {
                // With exactly one picture, slot 1 shows it. Slot 2 stays visible but is cleared
                // and given the placeholder as its background, so the two-slot layout keeps its
                // shape.
                if (info.getPic_list().size() == 1) {
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) info.getPic_list().get(0)).getResource_adress()))
                            .placeholder(R.mipmap.ic_example_place_holder)
                            .into(bgaViewHolderHelper.getImageView(R.id.imgHomeExampleListItemPicContent1));
                    bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent2, View.VISIBLE);
                    bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent1, View.VISIBLE);
                    bgaViewHolderHelper.getImageView(R.id.imgHomeExampleListItemPicContent2).setImageDrawable(null);
                    bgaViewHolderHelper.setBackgroundRes(R.id.imgHomeExampleListItemPicContent2, R.mipmap.ic_example_place_holder);

                } else {
                    // With two or more pictures, only the first two are loaded. Each element is
                    // cast to OrderPicInfo, so the list must hold that type or a
                    // ClassCastException is thrown.
                    bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent2, View.VISIBLE);
                    bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent1, View.VISIBLE);
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) info.getPic_list().get(0)).getResource_adress()))
                            .placeholder(R.mipmap.ic_example_place_holder)
                            .into(bgaViewHolderHelper.getImageView(R.id.imgHomeExampleListItemPicContent1));
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) info.getPic_list().get(1)).getResource_adress()))
                            .placeholder(R.mipmap.ic_example_place_holder)
                            .into(bgaViewHolderHelper.getImageView(R.id.imgHomeExampleListItemPicContent2));
                }

            }
        }
        // Example types other than "0", "1" and "2" leave the badge background as it was from the
        // last bind. A null type throws, because a switch on a String calls hashCode on it.
        switch (info.getExample_type()) {
            case "0"://样例
                bgaViewHolderHelper.setBackgroundRes(R.id.imgHomeExampleListItemTypeSign, R.mipmap.ic_example);
                break;
            case "1"://热文
                bgaViewHolderHelper.setBackgroundRes(R.id.imgHomeExampleListItemTypeSign, R.mipmap.ic_hot);
                break;
            case "2"://自动批改
                bgaViewHolderHelper.setBackgroundRes(R.id.imgHomeExampleListItemTypeSign, R.mipmap.ic_auto);
                break;
        }
        // The score gets the suffix 分 ("points"), so a fraction of 85 shows as 85分.
        bgaViewHolderHelper.setText(R.id.tvHomeExampleListItemTitle, info.getCompos_title())
                .setText(R.id.tvHomeExampleListItemContent, info.getCompos_content())
                .setText(R.id.tvHomeExampleListItemFraction, info.getFraction() + "分");
        // Routes taps on the row container to the item-child click listener that the owner sets on
        // this adapter.
        bgaViewHolderHelper.setItemChildClickListener(R.id.llHomeExampleListItem);


        if (TextUtils.isEmpty(info.getCompos_genre_name())) {
            bgaViewHolderHelper.setVisibility(R.id.tvHomeExampleListItemGenre, View.GONE);
        } else {
            bgaViewHolderHelper.setVisibility(R.id.tvHomeExampleListItemGenre, View.VISIBLE);
        }
        if (TextUtils.isEmpty(info.getMatch_compos_name())) {
            bgaViewHolderHelper.setVisibility(R.id.tvHomeExampleListItemMatch, View.GONE);
        } else {
            bgaViewHolderHelper.setVisibility(R.id.tvHomeExampleListItemMatch, View.VISIBLE);
        }
        // Visibility follows the string that AppConstants.getUserGradeStr returns for the study
        // section. The text is set below in either case, so a hidden label still holds that
        // string.
        if (TextUtils.isEmpty(AppConstants.getUserGradeStr(info.getStudy_section()))) {
            bgaViewHolderHelper.setVisibility(R.id.tvHomeExampleListItemGrade, View.GONE);
        } else {
            bgaViewHolderHelper.setVisibility(R.id.tvHomeExampleListItemGrade, View.VISIBLE);
        }
        bgaViewHolderHelper.setText(R.id.tvHomeExampleListItemGrade, AppConstants.getUserGradeStr(info.getStudy_section()));


        // The footer is the user name, five spaces, then the creation time as yyyy-MM-dd.
        // create_time must parse as a long. Empty genre or match names were hidden above, so
        // setting them here has no visible effect.
        bgaViewHolderHelper.setText(R.id.tvHomeExampleListItemGenre, info.getCompos_genre_name())
                .setText(R.id.tvHomeExampleListItemMatch, info.getMatch_compos_name())
                .setText(R.id.tvHomeExampleListItemTime, info.getUser_name() + "     " + TimeTransUtils.getNormalTime(Long.valueOf(info.getCreate_time()), "yyyy-MM-dd"));
    }
}
