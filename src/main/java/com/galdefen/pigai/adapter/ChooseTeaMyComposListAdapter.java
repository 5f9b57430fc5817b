/*
 * Binds one order row per item into a single-choice list, where each row shows a composition title
 * and a formatted creation date. A radio button is checked only on the row whose index equals the
 * stored chosen position. The host sets that position and refreshes the list. Radio checked-change
 * events go back to the host through the base adapter's item-child listener.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.widget.RadioButton;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.OrderListVo;

/**
 * 邀请老师选题--我的作文adapter
 */
public class ChooseTeaMyComposListAdapter extends BGAAdapterViewAdapter<OrderListVo.OrderListData> {

    /**
     * Date pattern used when formatting create_time, which is parsed from its string form with
     * Long.valueOf first.
     */
    public static String time_format = "yyyy-MM-dd";

    /**
     * -1 matches no row index, so no radio button is checked until the host sets a position.
     */
    private int choosePosition = -1;

    public ChooseTeaMyComposListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    public int getChoosePosition() {
        return choosePosition;
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderListVo.OrderListData model) {
        // The checked state is set on both branches because rows are recycled and would otherwise
        // keep the previous item's state.
        RadioButton rbChooseTeaMyComListItemChoose = helper.getConvertView().findViewById(R.id.rbChooseTeaMyComListItemChoose);
        // 仅选中位置的项被勾选
        if (choosePosition == position) {
            rbChooseTeaMyComListItemChoose.setChecked(true);
        } else {
            rbChooseTeaMyComListItemChoose.setChecked(false);
        }
        // 数据设置
        helper.setText(R.id.tvChooseTeaMyComListItemTitle, model.getCompos_title())
                .setText(R.id.tvChooseTeaMyComListItemTime, "创建于：" + TimeTransUtils.getNormalTime(Long.valueOf(model.getCreate_time()), time_format));
        helper.setItemChildCheckedChangeListener(R.id.rbChooseTeaMyComListItemChoose);
    }


}
