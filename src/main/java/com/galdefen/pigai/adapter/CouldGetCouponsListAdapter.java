/*
 * Renders a list of coupons the user can claim. Each row shows the name, the discount amount, and
 * a usage line built from the spending threshold and the expiry date, and is styled by the
 * is_available flag. Taps on the row background go to the base adapter's item-child click
 * listener, so the hosting screen handles them.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.CouponsListVo;

public class CouldGetCouponsListAdapter extends BGAAdapterViewAdapter<CouponsListVo.CouponsListData> {


    public CouldGetCouponsListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, CouponsListVo.CouponsListData couponsListData) {

        // exp_date arrives as a string and is parsed with Long.valueOf before it is formatted as
        // yyyy-MM-dd, so a non-numeric value throws NumberFormatException here.
        bgaViewHolderHelper.setText(R.id.tvCouponsTitle, couponsListData.getCoupon_name())
                .setText(R.id.tvCouponsMoneyOff, couponsListData.getDenomination_value_money_off())
                .setText(R.id.tvCouponsExplain, "满" + couponsListData.getDenomination_value_limit() + "元可用  有效期至" + TimeTransUtils.getNormalTime(Long.valueOf(couponsListData.getExp_date()), "yyyy-MM-dd"));

        bgaViewHolderHelper.setVisibility(R.id.cbCouponsChoose, View.GONE);
        bgaViewHolderHelper.setItemChildClickListener(R.id.llCouponsBg);
        // Only the value "0" gets the first style and the visible claim icon; any other value gets
        // the alternate style with the icon hidden. Both branches set every property because rows
        // are recycled.
        if(couponsListData.getIs_available().equals("0")) {
            bgaViewHolderHelper.setBackgroundRes(R.id.llCouponsBg, R.drawable.usable_coupons_list_item_bg_shape);
            bgaViewHolderHelper.setBackgroundRes(R.id.llCouponsBg1, R.drawable.add_compos_bg_shape1);
            bgaViewHolderHelper.setTextColorRes(R.id.tvCouponsTitle, R.color.coupons_color2);
            bgaViewHolderHelper.setVisibility(R.id.imgCouponsGetNow, View.VISIBLE);
        } else {
            bgaViewHolderHelper.setBackgroundRes(R.id.llCouponsBg, R.drawable.usable_coupons_list_item_bg_shape1);
            bgaViewHolderHelper.setBackgroundRes(R.id.llCouponsBg1, R.drawable.coupons_bg_shape1);
            bgaViewHolderHelper.setTextColorRes(R.id.tvCouponsTitle, R.color.add_compos_txt_color);
            bgaViewHolderHelper.setVisibility(R.id.imgCouponsGetNow, View.GONE);
        }
    }
}
