/*
 * Applies the same row handling as the parent-area list to an area's child entries: the name is
 * shown, and the row at choosePosition is selected.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.AreaListVo;

public class ChooseAreaSonListAdapter extends BGAAdapterViewAdapter<AreaListVo.AreaListData.AreaListSonData> {


    /**
     * -1 means no selection.
     */
    private int choosePosition = -1;

    public ChooseAreaSonListAdapter(Context context, int i) {
        super(context, i);
    }

    /**
     * Only stores the index. For example, setChoosePosition(0) marks the first row once the list
     * draws it again.
     */
    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AreaListVo.AreaListData.AreaListSonData s) {
        View convertView = helper.getConvertView();
        TextView tvAreaTxt = (TextView) convertView.findViewById(R.id.tvAreaTxt);
        helper.setItemChildClickListener(R.id.tvAreaTxt);
        tvAreaTxt.setText(s.getAreaName());
        // An explicit false is needed for reused rows that were selected at another position.
        if (this.choosePosition == position) {
            tvAreaTxt.setSelected(true);
        } else {
            tvAreaTxt.setSelected(false);
        }
    }
}
