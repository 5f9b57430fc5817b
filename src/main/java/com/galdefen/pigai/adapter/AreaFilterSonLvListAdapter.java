/*
 * Lists the child areas of an area as text rows and marks the row at choosePosition as selected.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.AreaListVo;

public class AreaFilterSonLvListAdapter extends BGAAdapterViewAdapter<AreaListVo.AreaListData.AreaListSonData> {
    /**
     * -1 selects nothing.
     */
    private int choosePosition = -1;

    public AreaFilterSonLvListAdapter(Context context, int i) {
        super(context, i);
    }

    /**
     * Takes effect on the next bind. For example, after setChoosePosition(2), only row 2 is
     * selected once the rows are redrawn.
     */
    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AreaListVo.AreaListData.AreaListSonData s) {
        View convertView = helper.getConvertView();
        TextView tvFilterTxt = (TextView) convertView.findViewById(R.id.tvFilterTxt);
        helper.setItemChildClickListener(R.id.llFilterItem);

        tvFilterTxt.setText(s.getAreaName());
        // Both branches are needed because a reused row may carry the selected state of another
        // position.
        if (this.choosePosition == position) {
            tvFilterTxt.setSelected(true);
        } else {
            tvFilterTxt.setSelected(false);
        }
    }
}
