/*
 * Inflates the given layout for each string item but binds nothing, so every row looks the same
 * whatever its value.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class EmptyListAdapter extends BGAAdapterViewAdapter<String> {

    public EmptyListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, String s) {

    }
}
