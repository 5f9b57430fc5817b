/*
 * Shows each past search string in a row and routes clicks on the row and on its delete icon to
 * the adapter's item-child click listener, which tells them apart by view id.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;

/**
 * 作文搜索历史列表适配器
 */
public class SearchHistoryListAdapter extends BGAAdapterViewAdapter<String> {

    public SearchHistoryListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String model) {
        helper.setText(R.id.tvSearchHisListItemContent, model);
        helper.setItemChildClickListener(R.id.imgSearchHisListItemDel);
        helper.setItemChildClickListener(R.id.llSearchHisListItem);
    }
}
