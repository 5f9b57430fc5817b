/*
 * Binds collected example essays into list rows. Each row shows either a text preview or up to two
 * thumbnails, plus a type badge, a score and optional grade, genre and match labels. A
 * position-keyed map, shared with the host, marks which rows have their delete checkbox ticked. A
 * delete-mode flag shows or hides that checkbox on every row. Both are read only inside fillData,
 * so after setDel or any change to the map the host must refresh the list.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.entity.HomeExampleListVo;
import com.galdefen.pigai.utils.AppVariables;

import java.util.HashMap;
import java.util.Map;

public class CollectExampleListAdapter extends BGAAdapterViewAdapter<HomeExampleListVo.HomeExampleListData> {

    // 选中集合
    private Map<Integer, Integer> selected = new HashMap<>();
    /**
     * While false, every bound row hides its delete checkbox.
     */
    private boolean isDel = false;

    public CollectExampleListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, HomeExampleListVo.HomeExampleListData model) {
        CheckBox cbHomeExampleListItemDel = helper.getConvertView().findViewById(R.id.cbHomeExampleListItemDel);
        // A null model binds nothing and registers no child listeners for that row.
        if (model == null) {
            return;
        }
        // 设置图标
        if (selected.containsKey(position)) {
            cbHomeExampleListItemDel.setChecked(true);
        } else {
            cbHomeExampleListItemDel.setChecked(false);
        }
        // 是否显示删除控
        if (isDel) {
            helper.setVisibility(R.id.cbHomeExampleListItemDel, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.cbHomeExampleListItemDel, View.GONE);
        }
        //是否是图文配置
        if (model.getContent_type().equals("2")) {
            helper.setVisibility(R.id.tvHomeExampleListItemContent, View.VISIBLE);
            helper.setVisibility(R.id.llHomeExampleListItemPicContent, View.GONE);
        } else {
            //图文配置
            helper.setVisibility(R.id.tvHomeExampleListItemContent, View.GONE);
            helper.setVisibility(R.id.llHomeExampleListItemPicContent, View.VISIBLE);
            if (model.getPic_list() != null && !model.getPic_list().isEmpty()) {

                // Any size other than one reads index 0 and index 1.
                if (model.getPic_list().size() == 1) {
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(model.getPic_list().get(0).getResource_adress())).placeholder(R.mipmap.ic_example_place_holder).into(helper.getImageView(R.id.imgHomeExampleListItemPicContent1));
                    helper.setVisibility(R.id.imgHomeExampleListItemPicContent2, View.VISIBLE);
                    helper.setVisibility(R.id.imgHomeExampleListItemPicContent1, View.VISIBLE);
                    helper.setBackgroundRes(R.id.imgHomeExampleListItemPicContent2, R.mipmap.ic_example_place_holder);
                    Glide.with(mContext).load(R.mipmap.ic_example_place_holder).into(helper.getImageView(R.id.imgHomeExampleListItemPicContent2));
                } else {
                    helper.setVisibility(R.id.imgHomeExampleListItemPicContent2, View.VISIBLE);
                    helper.setVisibility(R.id.imgHomeExampleListItemPicContent1, View.VISIBLE);
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(model.getPic_list().get(0).getResource_adress())).placeholder(R.mipmap.ic_example_place_holder).into(helper.getImageView(R.id.imgHomeExampleListItemPicContent1));
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(model.getPic_list().get(1).getResource_adress())).placeholder(R.mipmap.ic_example_place_holder).into(helper.getImageView(R.id.imgHomeExampleListItemPicContent2));
                }

            }
        }
        //范文类型
        switch (model.getExample_type()) {
            case "0":
                //例题
                helper.setBackgroundRes(R.id.imgHomeExampleListItemTypeSign,R.mipmap.ic_example);
                break;
            case "1":
                //热门
                helper.setBackgroundRes(R.id.imgHomeExampleListItemTypeSign,R.mipmap.ic_hot);
                break;
            case "2":
                //自评
                helper.setBackgroundRes(R.id.imgHomeExampleListItemTypeSign,R.mipmap.ic_auto);
                break;
        }

        // 数据
        helper.setText(R.id.tvHomeExampleListItemTitle, model.getCompos_title())
                .setText(R.id.tvHomeExampleListItemContent, model.getCompos_content())
                .setText(R.id.tvHomeExampleListItemFraction, (model.getFraction() + "分"));
        // Row clicks and checkbox changes reach the host through the base adapter's item-child
        // listeners rather than listeners set here.
        helper.setItemChildClickListener(R.id.llHomeExampleListItem);
        helper.setItemChildCheckedChangeListener(R.id.cbHomeExampleListItemDel);
        // 年级等
        if (TextUtils.isEmpty(model.getCompos_genre_name())) {
            helper.setVisibility(R.id.tvHomeExampleListItemGenre, View.GONE);
        } else {
            helper.setVisibility(R.id.tvHomeExampleListItemGenre, View.VISIBLE);
        }
        if (TextUtils.isEmpty(model.getMatch_compos_name())) {
            helper.setVisibility(R.id.tvHomeExampleListItemMatch, View.GONE);
        } else {
            helper.setVisibility(R.id.tvHomeExampleListItemMatch, View.VISIBLE);
        }
        // The grade text comes from study_section through AppConstants.getUserGradeStr, and the
        // lookup runs again below to set the text.
        if (TextUtils.isEmpty(AppConstants.getUserGradeStr(model.getStudy_section()))) {
            helper.setVisibility(R.id.tvHomeExampleListItemGrade, View.GONE);
        } else {
            helper.setVisibility(R.id.tvHomeExampleListItemGrade, View.VISIBLE);
        }
        // The author name and the yyyy-MM-dd date share one text view, joined by five spaces.
        helper.setText(R.id.tvHomeExampleListItemGrade, AppConstants.getUserGradeStr(model.getStudy_section()))
                .setText(R.id.tvHomeExampleListItemGenre, model.getCompos_genre_name())
                .setText(R.id.tvHomeExampleListItemMatch, model.getMatch_compos_name())
                .setText(R.id.tvHomeExampleListItemTime, (model.getUser_name() + "     " + TimeTransUtils.getNormalTime(Long.valueOf(model.getCreate_time()), "yyyy-MM-dd")));
    }

    /**
     * Returns the live map rather than a copy, so the host's edits are seen on the next bind.
     */
    public Map<Integer, Integer> getSelected() {
        return selected;
    }

    /**
     * Swaps the map reference; later binds read whichever map was passed last.
     */
    public void setSelected(Map<Integer, Integer> selected) {
        this.selected = selected;
    }
}
