/*
 * Plain record of an image view's size and on-screen position, held in public int fields with no
 * accessors.
 */
package com.galdefen.pigai.ninegrid;

import java.io.Serializable;

/**
 * 九宫格图片信息：预览时用到的图片控件在窗口中的位置和大小
 */
public class ImageInfo implements Serializable {

    private static final long serialVersionUID = 6357840125593811942L;

    public int imageViewWidth;
    public int imageViewHeight;
    public int imageViewX;
    public int imageViewY;
}
