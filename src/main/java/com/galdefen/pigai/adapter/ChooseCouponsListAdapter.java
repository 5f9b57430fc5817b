/*
 * Shows coupons with their name, discount value and a usage line, and checks the box only on the
 * row at choosePosition.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.widget.CheckBox;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.CouponsListVo;

public class ChooseCouponsListAdapter extends BGAAdapterViewAdapter<CouponsListVo.CouponsListData> {
    private int choosePosition = -1;

    public ChooseCouponsListAdapter(Context context, int i) {
        super(context, i);
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, CouponsListVo.CouponsListData s) {
        // The usage line joins the limit value and the expiry date. The expiry date must be a
        // decimal string, because Long.valueOf throws NumberFormatException during binding
        // otherwise.
        helper.setText(R.id.tvCouponsTitle, s.getCoupon_name())
                .setText(R.id.tvCouponsMoneyOff, s.getDenomination_value_money_off())
                .setText(R.id.tvCouponsExplain, "满" + s.getDenomination_value_limit() + "元可用  有效期至" + TimeTransUtils.getNormalTime(Long.valueOf(s.getExp_date()).longValue(), "yyyy-MM-dd"));
        CheckBox cbCouponsChoose = (CheckBox) helper.getView(R.id.cbCouponsChoose);
        // Registered before the setChecked calls below, so a reused row whose state flips during
        // binding can fire the checked-change handler.
        helper.setItemChildCheckedChangeListener(R.id.cbCouponsChoose);
        helper.setItemChildClickListener(R.id.llTeacherListItem);
        // Comparing positions keeps at most one box checked, and -1 checks none.
        if (position == this.choosePosition) {
            helper.setChecked(R.id.cbCouponsChoose, true);
            cbCouponsChoose.setChecked(true);

        } else {
            helper.setChecked(R.id.cbCouponsChoose, false);
            cbCouponsChoose.setChecked(false);
        }
    }
}
