/*
 * Binds coupon records to RecyclerView rows. The money-off amount goes into a CouponsNumView, and
 * the coupon name and spending threshold go into text views. The row container is registered for
 * item-child clicks.
 */
package com.galdefen.pigai.adapter;

import android.support.v7.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.CouponsListVo;
import com.galdefen.pigai.widget.CouponsNumView;

public class HomeCouponsListAdapter extends BGARecyclerViewAdapter<CouponsListVo.CouponsListData> {

    public HomeCouponsListAdapter(RecyclerView recyclerView, int i) {
        super(recyclerView, i);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, CouponsListVo.CouponsListData info) {
        // A null record skips every field update, but the click registration below still runs.
        if (info != null) {
            CouponsNumView v = bgaViewHolderHelper.getView(R.id.tvHomeCouponsListItemMoneyOff);
            v.setScore(info.getDenomination_value_money_off());
            // The threshold is wrapped as 满X元可用, "usable from X yuan", so a limit of 100 shows
            // 满100元可用.
            bgaViewHolderHelper.setText(R.id.tvHomeCouponsListItemExplain, info.getCoupon_name())
                    .setText(R.id.tvHomeCouponsListItemLimit, "满" + info.getDenomination_value_limit() + "元可用");
        }
        bgaViewHolderHelper.setItemChildClickListener(R.id.llHomeCouponsListItem);
    }
}
