/*
 * Binds each correction entry to a list row by showing its text content and giving the row's
 * DrawSign a one-based index, so the first row is marked 1, the second 2, and so on.
 */
package com.galdefen.pigai.adapter;

import android.content.Context;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.galdefen.pigai.R;
import com.galdefen.pigai.entity.CorrectInfo;
import com.galdefen.pigai.widget.DrawSign;

public class CorResultPreviewListAdapter extends BGAAdapterViewAdapter<CorrectInfo> {

    public CorResultPreviewListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, final int i, CorrectInfo correctInfo) {
        bgaViewHolderHelper.setText(R.id.tvCorResultPreListItemMarkTagContent, correctInfo.getContent());
        DrawSign drawSign = bgaViewHolderHelper.getView(R.id.drawSignCorResultPreListItemMarkTagIndex);
        // Adds one because adapter positions start at 0.
        drawSign.setIndex(i + 1);
    }
}
