/*
 * Renders the user's example essays. Each row shows the title, the status, a tag line of study
 * rank, genre and match, and either text content or up to two thumbnails, plus action buttons that
 * depend on the status. A delete mode, switched by setDel, reveals a checkbox on each row whose
 * checked state comes from the selected map keyed by list position. The host owns that map through
 * getSelected and setSelected, and changes reach the rows only when they are rebound. Row clicks,
 * both action buttons and checkbox changes go to the base adapter's item-child listeners.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.pigai.R;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.entity.ExampleListVo;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.utils.AppVariables;

import java.util.HashMap;
import java.util.Map;

public class ExampleListAdapter extends BGAAdapterViewAdapter<ExampleListVo.ExampleListData> {


    /**
     * When true, every bound row shows its delete checkbox; this takes effect only as rows are
     * rebound.
     */
    private boolean isDel = false;
    /**
     * Positions of rows marked for deletion; only the keys are read here. Keys are list positions,
     * not item ids, so they refer to whatever item sits at that position when a row is bound.
     */
    private Map<Integer, Integer> selected = new HashMap<Integer, Integer>();

    public ExampleListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, ExampleListVo.ExampleListData exampleListData) {

        final CheckBox cb = (CheckBox) bgaViewHolderHelper.getConvertView().findViewById(R.id.cbExampleListItemDel);
        if (isDel) {
            bgaViewHolderHelper.setVisibility(R.id.cbExampleListItemDel, View.VISIBLE);
        } else {
            bgaViewHolderHelper.setVisibility(R.id.cbExampleListItemDel, View.GONE);
        }
        // The checked state is set for both cases because the CheckBox belongs to a recycled row
        // that may still show another position's state.
        if (this.selected.containsKey(i)) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }

        // example_status is parsed from a string. Status 0 shows only the second button, status 5
        // shows both with their own labels, and any other status hides the whole button bar. For
        // status 0 the first button is INVISIBLE rather than GONE, so the second button keeps its
        // place.
        switch (Integer.valueOf(exampleListData.getExample_status()).intValue()) {
            case 0:
                bgaViewHolderHelper.setVisibility(R.id.llExampleListItemBottomOpe, View.VISIBLE)
                        .setVisibility(R.id.tvExampleListItemBottomOpe1, View.INVISIBLE)
                        .setVisibility(R.id.tvExampleListItemBottomOpe2, View.VISIBLE)
                        .setText(R.id.tvExampleListItemBottomOpe2, "批改范例");
                break;
            case 5:
                bgaViewHolderHelper.setVisibility(R.id.llExampleListItemBottomOpe, View.VISIBLE)
                        .setVisibility(R.id.tvExampleListItemBottomOpe1, View.VISIBLE)
                        .setText(R.id.tvExampleListItemBottomOpe1, "查看原因")
                        .setVisibility(R.id.tvExampleListItemBottomOpe2, View.VISIBLE)
                        .setText(R.id.tvExampleListItemBottomOpe2, "修改");
                break;
            default:
                bgaViewHolderHelper.setVisibility(R.id.llExampleListItemBottomOpe, View.GONE);
        }


        bgaViewHolderHelper.setText(R.id.tvExampleListItemTitle, exampleListData.getCompos_title())
                .setText(R.id.tvExampleListItemExampContent, exampleListData.getCompos_content())
                .setText(R.id.tvExampleListItemExampleStatus, AppConstants.getExampleStatusStr(Integer.valueOf(exampleListData.getExample_status())));

        // The tag line joins the study-section text for study_rank, the genre name and the match
        // name with single spaces.
        bgaViewHolderHelper.setText(R.id.tvExampleListItemExampleSign, AppConstants.getStudySectionStr(Integer.valueOf(exampleListData.getStudy_rank())) + " " + exampleListData.getCompos_genre_name() + " " + exampleListData.getMatch_compos_name());

        bgaViewHolderHelper.setItemChildClickListener(R.id.llExampleListItem);
        bgaViewHolderHelper.setItemChildClickListener(R.id.tvExampleListItemBottomOpe1);
        bgaViewHolderHelper.setItemChildClickListener(R.id.tvExampleListItemBottomOpe2);
        bgaViewHolderHelper.setItemChildCheckedChangeListener(R.id.cbExampleListItemDel);

        // content_type "2" shows the text body; any other value shows the picture area instead.
        if (exampleListData.getContent_type().equals("2")) {
            bgaViewHolderHelper.setVisibility(R.id.tvExampleListItemExampContent, View.VISIBLE);
            bgaViewHolderHelper.setVisibility(R.id.llHomeExampleListItemPicContent, View.GONE);
        } else {
            bgaViewHolderHelper.setVisibility(R.id.tvExampleListItemExampContent, View.GONE);
            bgaViewHolderHelper.setVisibility(R.id.llHomeExampleListItemPicContent, View.VISIBLE);
            if (exampleListData.getPic_list() != null) {
                if (exampleListData.getPic_list().size() > 0) {
                    // With exactly one picture, slot 1 gets it and slot 2 is filled with the
                    // placeholder image so both slots stay visible. With two or more, only the
                    // first two are shown and later ones are ignored.
                    if (exampleListData.getPic_list().size() == 1) {
                        // AppVariables.getImgUrl turns the picture's resource address into the URL
                        // Glide loads, and the placeholder shows until loading finishes.
                        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) exampleListData.getPic_list().get(0)).getResource_adress())).placeholder(R.mipmap.ic_example_place_holder).into(bgaViewHolderHelper.getImageView(R.id.imgHomeExampleListItemPicContent1));
                        bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent2, View.VISIBLE);
                        bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent1, View.VISIBLE);
                        bgaViewHolderHelper.setBackgroundRes(R.id.imgHomeExampleListItemPicContent2, R.mipmap.ic_example_place_holder);
                        Glide.with(mContext).load(R.mipmap.ic_example_place_holder).into(bgaViewHolderHelper.getImageView(R.id.imgHomeExampleListItemPicContent2));
                    } else {
                        bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent2, View.VISIBLE);
                        bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent1, View.VISIBLE);
                        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) exampleListData.getPic_list().get(0)).getResource_adress())).placeholder(R.mipmap.ic_example_place_holder).into(bgaViewHolderHelper.getImageView(R.id.imgHomeExampleListItemPicContent1));
                        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) exampleListData.getPic_list().get(1)).getResource_adress())).placeholder(R.mipmap.ic_example_place_holder).into(bgaViewHolderHelper.getImageView(R.id.imgHomeExampleListItemPicContent2));
                    }
                } else {
                    // An empty or missing picture list hides both slots with INVISIBLE, so the
                    // picture area keeps its layout space.
                    bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent2, View.INVISIBLE);
                    bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent1, View.INVISIBLE);
                }
            } else {
                bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent2, View.INVISIBLE);
                bgaViewHolderHelper.setVisibility(R.id.imgHomeExampleListItemPicContent1, View.INVISIBLE);
            }
        }
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public Map<Integer, Integer> getSelected() {
        return selected;
    }

    /**
     * Replaces the map reference, so a map obtained earlier from getSelected no longer affects
     * rendering.
     */
    public void setSelected(Map<Integer, Integer> selected) {
        this.selected = selected;
    }
}
