/*
 * Formats point-history rows: a task title, a timestamp in yyyy-MM-dd HH:mm, and a signed point
 * amount.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.IntegerDetailsListVo;

public class IntegerDetailsListAdapter extends BGAAdapterViewAdapter<IntegerDetailsListVo.IntegerDetailsListData> {

    /**
     * Public and non-final, so it is shared by all instances and read again on each bind.
     */
    public static String time_format = "yyyy-MM-dd HH:mm";

    public IntegerDetailsListAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, IntegerDetailsListVo.IntegerDetailsListData info) {
        // Score type "5" is shown as a deduction and every other type as a gain. The regex drops
        // only a trailing ".0", so score "10.0" with type "5" becomes "-10", while "10.5" with
        // another type stays "+10.5".
        String scoreStr = info.getScore_type().equals("5") ? "-" : "+";
        bgaViewHolderHelper.setText(R.id.tvIntegerDetailsListItemExplain, info.getTask_title())
                .setText(R.id.tvIntegerDetailsListItemTime, TimeTransUtils.getNormalTime(Long.valueOf(info.getCreate_time()), time_format))
                .setText(R.id.tvIntegerDetailsListItemAddInteger, scoreStr + info.getScore().replaceAll("\\.0$", ""));
    }
}
