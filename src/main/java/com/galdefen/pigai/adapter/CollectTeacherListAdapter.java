/*
 * Binds collected teacher rows showing name, profile or fallback text, school, order count, title,
 * two prices, a star rating and an avatar. The placeholder avatar depends on gender. A
 * position-keyed map shared with the host ticks each row's delete checkbox, and a delete-mode flag
 * shows or hides it. Row clicks and checkbox changes reach the host through the base adapter's
 * item-child listeners.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.bumptech.glide.Glide;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.TeacherListVo;
import com.galdefen.pigai.utils.AppVariables;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.HashMap;
import java.util.Map;

public class CollectTeacherListAdapter extends BGAAdapterViewAdapter<TeacherListVo.TeacherListData> {

    // 选中集合
    private Map<Integer, Integer> selected = new HashMap<>();

    private boolean isDel = false;

    public CollectTeacherListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, TeacherListVo.TeacherListData model) {
        CheckBox cbTeacherLibListItemDel = helper.getConvertView().findViewById(R.id.cbTeacherLibListItemDel);
        // A null model binds nothing and registers no child listeners.
        if (model == null) {
            return;
        }
        // 设置图标
        if (selected.containsKey(position)) {
            cbTeacherLibListItemDel.setChecked(true);
        } else {
            cbTeacherLibListItemDel.setChecked(false);
        }
        // 是否显示删除控
        if (isDel) {
            helper.setVisibility(R.id.cbTeacherLibListItemDel, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.cbTeacherLibListItemDel, View.GONE);
        }
        ScaleRatingBar ratingBarTeacherLibListItemStar = (ScaleRatingBar) helper.getView(R.id.ratingBarTeacherLibListItemStar);
        helper.setItemChildClickListener(R.id.llTeacherListItem);
        // An empty or null profile is replaced by the fixed text "暂无简介".
        String desc = TextUtils.isEmpty(model.getPersonal_profile()) ? "暂无简介" : model.getPersonal_profile();
        // The score string is parsed as a float. Exactly zero shows a full five stars; any other
        // value is shown as parsed, for example "4.5" gives 4.5 stars.
        if (Float.valueOf(model.getStar_level_score()) == 0.0) {
            ratingBarTeacherLibListItemStar.setRating(5.0f);
        } else {
            ratingBarTeacherLibListItemStar.setRating(Float.valueOf(model.getStar_level_score()));
        }

        helper.setText(R.id.tvTeacherLibListItemTitle, model.getUser_name())
                .setText(R.id.tvTeacherLibListItemExplain, desc)
                .setText(R.id.tvTeacherLibListItemSchoolArea, model.getSchool_name())
                .setText(R.id.tvTeacherLibListItemCorNum, String.valueOf(model.getOrder_count()))
                .setText(R.id.tvTeacherLibListItemLevel, model.getAcquired_title())
                .setText(R.id.tvTeacherLibListItemSimplePrice, String.valueOf(model.getSimple_price()))
                .setText(R.id.tvTeacherLibListItemComplexPrice, String.valueOf(model.getComplex_price()));
        // Only "M" selects the male placeholder; any other gender string gets the female one.
        int imgHeader = model.getGender().equals("M") ? R.mipmap.ic_m_tea_header : R.mipmap.ic_f_tea_header;
        // The placeholder stays until the header picture loads, and dontAnimate skips Glide's
        // fade-in.
        Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(model.getHeader_pic())).placeholder(imgHeader).dontAnimate().into(
                helper.getImageView(R.id.imgTeacherLibListItemHeader));
        helper.setItemChildCheckedChangeListener(R.id.cbTeacherLibListItemDel);
    }

    /**
     * Returns the live map, so the host's edits show on the next bind.
     */
    public Map<Integer, Integer> getSelected() {
        return selected;
    }

    /**
     * Replaces the map reference read by later binds.
     */
    public void setSelected(Map<Integer, Integer> selected) {
        this.selected = selected;
    }
}
