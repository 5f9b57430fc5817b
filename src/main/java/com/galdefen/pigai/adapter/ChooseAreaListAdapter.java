/*
 * Lists areas as text rows. The row at choosePosition is shown selected, and taps on the text go
 * to the item-child click handler.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.AreaListVo;

public class ChooseAreaListAdapter extends BGAAdapterViewAdapter<AreaListVo.AreaListData> {
    /**
     * -1 selects no row.
     */
    private int choosePosition = -1;


    public ChooseAreaListAdapter(Context context, int i) {
        super(context, i);
    }

    /**
     * Only the index is stored. Visible rows change once the list rebinds them.
     */
    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AreaListVo.AreaListData s) {
        View convertView = helper.getConvertView();
        TextView tvAreaTxt = (TextView) convertView.findViewById(R.id.tvAreaTxt);
        helper.setItemChildClickListener(R.id.tvAreaTxt);
        tvAreaTxt.setText(s.getAreaName());
        // Reset in the else branch because a reused row may still be selected from its earlier
        // position.
        if (this.choosePosition == position) {
            tvAreaTxt.setSelected(true);
        } else {
            tvAreaTxt.setSelected(false);
        }
    }
}
