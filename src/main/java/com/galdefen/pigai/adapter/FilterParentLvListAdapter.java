/*
 * Binds the parent-level filter list, showing each filter's name on a RadioButton and checking
 * only the row at choosePosition. Row taps go to the base adapter's item-child click listener.
 * Moving the check needs setChoosePosition followed by a rebind of the rows.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.widget.RadioButton;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.FilterChildValueVo;

public class FilterParentLvListAdapter extends BGAAdapterViewAdapter<FilterChildValueVo.FilterChildValueData1> {

    public FilterParentLvListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * -1 matches no position, so nothing is checked until a position is set.
     */
    private int choosePosition = -1;

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, final int i, final FilterChildValueVo.FilterChildValueData1 s) {

        final RadioButton rbFilterStudySectionParent = (RadioButton) bgaViewHolderHelper.getConvertView().findViewById(R.id.rbFilterStudySectionParent);
        bgaViewHolderHelper.setItemChildClickListener(R.id.llFilterStudySectionParent);

        rbFilterStudySectionParent.setText(s.getFilter_name());

        // Both states are set because the RadioButton lives in a recycled row.
        if(choosePosition == i)
            rbFilterStudySectionParent.setChecked(true);
        else
            rbFilterStudySectionParent.setChecked(false);

    }


}
