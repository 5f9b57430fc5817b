/*
 * String adapter whose rows show the item layout as inflated. fillData binds nothing, and getView
 * only delegates to the base class.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

public class CheckBoxListAdapter extends BGAAdapterViewAdapter<String> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }

    public CheckBoxListAdapter(Context context, int i) {
        super(context, i);
    }

    /**
     * Empty, so the list's strings never reach the rows.
     */
    @Override
    protected void fillData(BGAViewHolderHelper helper, int position, String s) {

    }
}
