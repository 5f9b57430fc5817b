package com.galdefen.pigai.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.UserHelpListVo;

/**
 * Usage-help rows: each shows the entry's title; a tap on it goes to the item-child click
 * listener, which opens the entry.
 */
public class UserHelpListAdapter extends BGAAdapterViewAdapter<UserHelpListVo.UserHelpListData> {

    public UserHelpListAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, UserHelpListVo.UserHelpListData info) {
        helper.setText(R.id.tvUserHelpListItemContent, info.getTitle());
        helper.setItemChildClickListener(R.id.tvUserHelpListItemContent);
    }
}
