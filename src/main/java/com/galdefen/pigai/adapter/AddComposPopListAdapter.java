/*
 * Fills a list of strings into rows whose text view shows one highlighted row, chosen by position
 * through setChoosePosition.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;

public class AddComposPopListAdapter extends BGAAdapterViewAdapter<String> {
    /**
     * -1 matches no row, since positions start at 0.
     */
    private int choosePosition = -1;


    public AddComposPopListAdapter(Context context, int i) {
        super(context, i);
    }

    /**
     * Only stores the index. Rows already drawn keep their state until the list binds them again.
     */
    public void setChoosePosition(int position) {
        this.choosePosition = position;
    }


    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String s) {
        View convertView = helper.getConvertView();
        TextView tvAddComposChoosePopListItemContent = (TextView) convertView.findViewById(R.id.tvAddComposChoosePopListItemContent);
        helper.setItemChildClickListener(R.id.tvAddComposChoosePopListItemContent);
        tvAddComposChoosePopListItemContent.setText(s);

        // Both branches run because rows are reused: a recycled row shown at position 3 after
        // being position 1 must drop its selected state.
        if (this.choosePosition == position){
            tvAddComposChoosePopListItemContent.setSelected(true);
        }else {
            tvAddComposChoosePopListItemContent.setSelected(false);
        }
    }
}
