/*
 * Binds area entries to rows whose radio button shows the area name and is checked only on the row
 * at choosePosition.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.AreaListVo;

public class AreaFilterParentLvListAdapter extends BGAAdapterViewAdapter<AreaListVo.AreaListData> {
    /**
     * -1 leaves every row unchecked.
     */
    private int choosePosition = -1;

    public AreaFilterParentLvListAdapter(Context context, int i) {
        super(context, i);
    }


    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, AreaListVo.AreaListData s) {
        View convertView = helper.getConvertView();
        RadioButton rbFilterStudySectionParent = (RadioButton) convertView.findViewById(R.id.rbFilterStudySectionParent);
        // The click is registered on the row container, so taps anywhere in the row reach the
        // item-child click handler.
        helper.setItemChildClickListener(R.id.llFilterStudySectionParent);
        rbFilterStudySectionParent.setText(s.getAreaName());
        // Set in both branches because rows are reused. No RadioGroup links the buttons, so this
        // comparison is what keeps at most one of them checked.
        if (this.choosePosition == position) {
            rbFilterStudySectionParent.setChecked(true);
        } else {
            rbFilterStudySectionParent.setChecked(false);
        }
    }
}
