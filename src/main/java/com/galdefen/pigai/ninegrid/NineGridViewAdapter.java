/*
 * Holds a context and the image records for one grid; onImageItemClick has an empty body, so a tap
 * does nothing unless a subclass overrides it.
 */
package com.galdefen.pigai.ninegrid;

import android.content.Context;

import java.util.List;

/**
 * 九宫格适配器：持有图片信息，图片点击时回调onImageItemClick
 */
public class NineGridViewAdapter {

    private Context context;
    private List<ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    /**
     * 图片点击，子类实现预览
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
