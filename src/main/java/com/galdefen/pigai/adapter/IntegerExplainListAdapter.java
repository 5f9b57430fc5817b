/*
 * Binds help entries to two-line rows: the title goes into the question view and the content into
 * the answer view, with no other per-row logic.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.UserHelpListVo;

public class IntegerExplainListAdapter extends BGAAdapterViewAdapter<UserHelpListVo.UserHelpListData> {

    public IntegerExplainListAdapter(Context context, int i) {
        super(context, i);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, UserHelpListVo.UserHelpListData info) {
        bgaViewHolderHelper.setText(R.id.tvIntegerExplainListItemQ, info.getTitle())
                .setText(R.id.tvIntegerExplainListItemA, info.getContent());
    }
}
