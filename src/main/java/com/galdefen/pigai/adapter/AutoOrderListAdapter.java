/*
 * Binds order entries to rows that show the title, order number, grade, genre and a formatted
 * creation date. The genre view is hidden when the genre is empty.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.basic.utils.TimeTransUtils;
import com.galdefen.pigai.R;
import com.galdefen.pigai.constants.AppConstants;
import com.galdefen.pigai.entity.OrderListVo;

public class AutoOrderListAdapter extends BGAAdapterViewAdapter<OrderListVo.OrderListData> {
    public AutoOrderListAdapter(Context context, int i) {
        super(context, i);
    }

    /**
     * Public, static and not final, so changing it alters the date format of every instance.
     */
    public static String time_format = "yyyy-MM-dd";

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, OrderListVo.OrderListData s) {
        // The grade text comes from AppConstants.getUserGradeStr applied to the study section. The
        // date is create_time formatted with time_format, giving a yyyy-MM-dd string.
        helper.setText(R.id.tvMyAutoOrderListItemTitle, s.getCompos_title())
                .setText(R.id.tvMyAutoOrderListItemOrderNo, "编号" + s.getOrder_no())
                .setText(R.id.tvMyAutoOrderListItemOrderGrade, AppConstants.getUserGradeStr(s.getStudy_section()))
                .setText(R.id.tvMyAutoOrderListItemGenre, s.getCompos_genre_name())
                .setText(R.id.tvMyAutoOrderListItemOrderTime, "测评时间：" + TimeTransUtils.getNormalTime(s.getCreate_time(), time_format));
        helper.setItemChildClickListener(R.id.llMyAutoOrderListItem);
        // isEmpty also covers null. The VISIBLE branch restores the view on reused rows that had
        // hidden it.
        if (TextUtils.isEmpty(s.getCompos_genre_name())) {
            helper.setVisibility(R.id.tvMyAutoOrderListItemGenre, View.GONE);
        } else {
            helper.setVisibility(R.id.tvMyAutoOrderListItemGenre, View.VISIBLE);
        }
    }
}
