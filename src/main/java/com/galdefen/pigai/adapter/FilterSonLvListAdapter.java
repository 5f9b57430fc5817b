/*
 * Binds the child-level filter list, showing each filter name in a TextView whose selected state
 * is true only at choosePosition. Taps on the item layout go to the base adapter's item-child
 * click listener.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.FilterChildValueVo;

public class FilterSonLvListAdapter extends BGAAdapterViewAdapter<FilterChildValueVo.FilterChildValueData2> {

    public FilterSonLvListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * -1 leaves every row unselected until a position is set.
     */
    private int choosePosition = -1;

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, final int i, final FilterChildValueVo.FilterChildValueData2 filterChildValueData2) {

        TextView tvFilterTxt = (TextView)bgaViewHolderHelper.getConvertView().findViewById(R.id.tvFilterTxt);
        bgaViewHolderHelper.setItemChildClickListener(R.id.llFilterItem);

        tvFilterTxt.setText(filterChildValueData2.getFilter_name());
        // The selected state is reset on every bind so a recycled row does not keep another
        // position's selection.
        if(choosePosition == i)
        {
            tvFilterTxt.setSelected(true);
        }
        else
        {
            tvFilterTxt.setSelected(false);
        }
    }
}
