/*
 * Binds each essay order to a list row, showing either its text or up to two pictures, plus
 * buttons whose label and visibility depend on the automatic and teacher correction status codes.
 * A delete mode controlled by setDel shows a checkbox on every row. The selected map, keyed by
 * list position, decides which checkboxes are ticked. Every view is set in both branches of its
 * condition, so recycled rows carry no state from an earlier item. Taps on the fix, teacher and
 * auto buttons, and checkbox changes, go to the child listeners registered on the adapter.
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
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.entity.OrderListVo;
import com.galdefen.pigai.entity.OrderPicInfo;
import com.galdefen.pigai.utils.AppVariables;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的作文适配器
 */
public class MyComposListAdapter extends BGAAdapterViewAdapter<OrderListVo.OrderListData> {

    /**
     * When true, fillData shows the delete checkbox on every row; callers must refresh the list
     * after setDel for the change to appear.
     */
    private boolean isDel = false;
    /**
     * Positions present as keys are drawn as checked; the Integer values are not read here.
     */
    private Map<Integer, Integer> selected = new HashMap<>();

    public MyComposListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, final OrderListVo.OrderListData model) {
        CheckBox view = (CheckBox) helper.getConvertView().findViewById(R.id.cbMyComposListItemDel);
        if (isDel) {
            helper.setVisibility(R.id.cbMyComposListItemDel, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.cbMyComposListItemDel, View.GONE);
        }
        // Only key presence matters, so removing a position unticks it on the next bind.
        if (selected.containsKey(position)) {
            view.setChecked(true);
        } else {
            view.setChecked(false);
        }

        // 图片显示
        if (model.getContent_type().equals("2")) {
            helper.setVisibility(R.id.tvMyComposListItemContent, View.VISIBLE);
            helper.setVisibility(R.id.llMyComposListItemPicContent, View.GONE);
        } else {
            helper.setVisibility(R.id.tvMyComposListItemContent, View.GONE);
            helper.setVisibility(R.id.llMyComposListItemPicContent, View.VISIBLE);
            // With an empty or null picture list, neither image is loaded, so the image views keep
            // whatever they last showed.
            if (model.getPic_list() != null && !model.getPic_list().isEmpty()) {
                // Any size other than one reads entries 0 and 1.
                if (model.getPic_list().size() == 1) {
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) model.getPic_list().get(0)).getResource_adress())).placeholder(R.mipmap.ic_add_pic_holder).into(helper.getImageView(R.id.imgMyComposListItemPicContent1));
                    helper.setVisibility(R.id.imgMyComposListItemPicContent2, View.GONE);
                    helper.setVisibility(R.id.imgMyComposListItemPicContent1, View.VISIBLE);
                } else {
                    helper.setVisibility(R.id.imgMyComposListItemPicContent2, View.VISIBLE);
                    helper.setVisibility(R.id.imgMyComposListItemPicContent1, View.VISIBLE);
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) model.getPic_list().get(0)).getResource_adress())).placeholder(R.mipmap.ic_add_pic_holder).into(helper.getImageView(R.id.imgMyComposListItemPicContent1));
                    Glide.with(mContext).load(AppVariables.INSTANCE.getImgUrl(((OrderPicInfo) model.getPic_list().get(1)).getResource_adress())).placeholder(R.mipmap.ic_add_pic_holder).into(helper.getImageView(R.id.imgMyComposListItemPicContent2));
                }
            }
        }

        // 设置修改情况
        if (TextUtils.isEmpty(model.getAuto_order_status()) && TextUtils.isEmpty(model.getOrder_status())) {
            helper.setText(R.id.tvMyComposListItemFix, "修改");
            helper.setVisibility(R.id.tvMyComposListItemFix, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.tvMyComposListItemFix, View.GONE);
        }

        // 自动批改提示
        if (TextUtils.isEmpty(model.getAuto_order_status())) {
            if (model.getContent_type().equals("2")) {
                helper.setVisibility(R.id.tvMyComposListItemAutoCor, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.tvMyComposListItemAutoCor, View.GONE);
            }

            helper.setText(R.id.tvMyComposListItemAutoCor, "AI测评");
        } else {
            // Auto status 5, 6 or 7 shows the result link; any other non-empty code, e.g. "3" or
            // "8", shows the order link instead.
            if (Integer.valueOf(model.getAuto_order_status()) > 4 && Integer.valueOf(model.getAuto_order_status()) < 8) {
                helper.setText(R.id.tvMyComposListItemAutoCor, "查看测评结果");
                helper.setVisibility(R.id.tvMyComposListItemAutoCor, View.VISIBLE);
            } else {
                helper.setText(R.id.tvMyComposListItemAutoCor, "查看订单");
                helper.setVisibility(R.id.tvMyComposListItemAutoCor, View.VISIBLE);
            }

        }

        // 老师批改
        if (TextUtils.isEmpty(model.getOrder_status())) {
            helper.setVisibility(R.id.tvMyComposListItemTeacherCor, View.VISIBLE);
            helper.setText(R.id.tvMyComposListItemTeacherCor, "名师批改");
            helper.setBackgroundRes(R.id.imgMyComposListItemCorStatus, R.mipmap.ic_not_cor);
        } else {
            helper.setVisibility(R.id.tvMyComposListItemTeacherCor, View.VISIBLE);
            // Status above 4 means corrected, e.g. "5" shows the corrected icon and the view link.
            if (Integer.valueOf(model.getOrder_status()) > 4) {
                helper.setBackgroundRes(R.id.imgMyComposListItemCorStatus, R.mipmap.ic_cored);
                helper.setText(R.id.tvMyComposListItemTeacherCor, "查看批改");
            } else {
                helper.setBackgroundRes(R.id.imgMyComposListItemCorStatus, R.mipmap.ic_not_cor);
                helper.setText(R.id.tvMyComposListItemTeacherCor, "查看订单");
            }

        }
        // Runs after the block above, so a status above 8 overrides it, e.g. "9" first gets the
        // corrected icon and is then switched to the cancelled label with the uncorrected icon.
        if (!TextUtils.isEmpty(model.getOrder_status()) && Integer.valueOf(model.getOrder_status()) > 8) {
            helper.setBackgroundRes(R.id.imgMyComposListItemCorStatus, R.mipmap.ic_not_cor);
            helper.setText(R.id.tvMyComposListItemTeacherCor, "已取消");
        }

        // 作文题目,作文标签
        helper.setText(R.id.tvMyComposListItemTitle, model.getCompos_title()).setText(R.id.tvMyComposListItemContent, model.getCompos_content());
        // Genre and match tags are hidden when empty, so the tag row shows only the tags that
        // exist.
        if (TextUtils.isEmpty(model.getCompos_genre_name())) {
            helper.setVisibility(R.id.tvMyComposListItemGenre, View.GONE);
        } else {
            helper.setVisibility(R.id.tvMyComposListItemGenre, View.VISIBLE);
        }
        if (TextUtils.isEmpty(model.getMatch_compos_name())) {
            helper.setVisibility(R.id.tvMyComposListItemMatch, View.GONE);
        } else {
            helper.setVisibility(R.id.tvMyComposListItemMatch, View.VISIBLE);
        }
        // 设置作文标签
        helper.setText(R.id.tvMyComposListItemGrade, AppConstants.getUserGradeStr(model.getStudy_section()))
                .setText(R.id.tvMyComposListItemGenre, model.getCompos_genre_name())
                .setText(R.id.tvMyComposListItemMatch, model.getMatch_compos_name());

        helper.setItemChildClickListener(R.id.tvMyComposListItemFix);
        helper.setItemChildClickListener(R.id.tvMyComposListItemTeacherCor);
        helper.setItemChildClickListener(R.id.tvMyComposListItemAutoCor);

        helper.setItemChildCheckedChangeListener(R.id.cbMyComposListItemDel);

    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public Map<Integer, Integer> getSelected() {
        return selected;
    }

    /**
     * Replaces the map outright; later reads and the next bind use the caller's map.
     */
    public void setSelected(Map<Integer, Integer> selected) {
        this.selected = selected;
    }
}
