package com.galdefen.pigai.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The app's pull-to-refresh header: the classic arrow, progress icon and text header. Callers size
 * it with the setters inherited from ClassicsHeader.
 */
public class RefreshNormalHeader extends ClassicsHeader {

    public RefreshNormalHeader(Context context) {
        super(context);
    }

    public RefreshNormalHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
