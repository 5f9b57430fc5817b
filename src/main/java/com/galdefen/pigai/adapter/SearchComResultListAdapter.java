/*
 * Binds an essay order to a search-result row, showing either the essay text or up to two picture
 * thumbnails depending on content_type. Pictures are loaded with Glide from URLs built by
 * AppVariables.INSTANCE.getImgUrl. The genre and match labels are hidden when their text is empty,
 * and only the whole row registers a child click listener.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.pigai.R;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.utils.AppVariables;

/**
 * 作文搜索结果列表适配器
 */
public class SearchComResultListAdapter extends BGAAdapterViewAdapter<OrderListVo.OrderListData> {

    public SearchComResultListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderListVo.OrderListData model) {
        // A null item binds nothing and leaves the row as it was.
        if (model == null) return;

        // Only content_type "2" shows the text view; any other value switches to the picture
        // layout.
        if (model.getContent_type().equals("2")){//文字
            helper.setVisibility(R.id.tvHomeExampleListItemContent, View.VISIBLE);
            helper.setVisibility(R.id.llHomeExampleListItemPicContent, View.GONE);
        }else {
            helper.setVisibility(R.id.tvHomeExampleListItemContent, View.GONE);
            helper.setVisibility(R.id.llHomeExampleListItemPicContent, View.VISIBLE);

            // A null or empty picture list loads no image. With one picture, the second slot gets
            // the placeholder drawable both as its background and as its loaded image; with two or
            // more, only the first two are used. Entries are cast to OrderPicInfo, so the list
            // must hold that type.
            if (model.getPic_list() != null && !model.getPic_list().isEmpty()){
                if (model.getPic_list().size() == 1){//一张图片
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) model.getPic_list().get(0)).getResource_adress()))
                            .placeholder(R.mipmap.ic_example_place_holder)
                            .into(helper.getImageView(R.id.imgHomeExampleListItemPicContent1));
                    helper.setVisibility(R.id.imgHomeExampleListItemPicContent2, View.VISIBLE);
                    helper.setVisibility(R.id.imgHomeExampleListItemPicContent1, View.VISIBLE);
                    helper.setBackgroundRes(R.id.imgHomeExampleListItemPicContent2, R.mipmap.ic_example_place_holder);
                    Glide.with(mContext).load(R.mipmap.ic_example_place_holder)
                            .into(helper.getImageView(R.id.imgHomeExampleListItemPicContent2));
                }else {//两张图片
                    helper.setVisibility(R.id.imgHomeExampleListItemPicContent2, View.VISIBLE);
                    helper.setVisibility(R.id.imgHomeExampleListItemPicContent1, View.VISIBLE);

                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) model.getPic_list().get(0)).getResource_adress()))
                            .placeholder(R.mipmap.ic_example_place_holder)
                            .into(helper.getImageView(R.id.imgHomeExampleListItemPicContent1));
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) model.getPic_list().get(1)).getResource_adress()))
                            .placeholder(R.mipmap.ic_example_place_holder)
                            .into(helper.getImageView(R.id.imgHomeExampleListItemPicContent2));
                }
            }
        }

        // The type badge is the hot icon for every result.
        helper.setBackgroundRes(R.id.imgHomeExampleListItemTypeSign, R.mipmap.ic_hot);

        helper.setText(R.id.tvHomeExampleListItemTitle, model.getCompos_title())
                .setText(R.id.tvHomeExampleListItemContent, model.getCompos_content())
                .setText(R.id.tvHomeExampleListItemFraction, model.getFraction() + "分");

        helper.setItemChildClickListener(R.id.llHomeExampleListItem);

        // TextUtils.isEmpty treats null and "" alike, so a missing genre or match name hides its
        // label instead of showing an empty one.
        if (TextUtils.isEmpty(model.getCompos_genre_name())){
            helper.setVisibility(R.id.tvHomeExampleListItemGenre, View.GONE);
        } else {
            helper.setVisibility(R.id.tvHomeExampleListItemGenre, View.VISIBLE);
        }
        if (TextUtils.isEmpty(model.getMatch_compos_name())) {
            helper.setVisibility(R.id.tvHomeExampleListItemMatch, View.GONE);
        } else {
            helper.setVisibility(R.id.tvHomeExampleListItemMatch, View.VISIBLE);
        }
        // The grade text is AppConstants.getUserGradeStr applied to study_section.
        helper.setText(R.id.tvHomeExampleListItemGrade, AppConstants.getUserGradeStr(model.getStudy_section()))
                .setText(R.id.tvHomeExampleListItemGenre,model.getCompos_genre_name())
                .setText(R.id.tvHomeExampleListItemMatch, model.getMatch_compos_name());

    }
}
