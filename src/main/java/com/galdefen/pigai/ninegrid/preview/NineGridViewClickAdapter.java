/*
 * Records, for each image in a nine-image grid, the size and window position of the cell that
 * shows it, so a preview can open from those bounds. The constructor reads the status bar height
 * once, and the click handler subtracts it from each Y coordinate. Images beyond the grid's
 * maximum size are given the bounds of the last visible cell.
 */
package com.galdefen.pigai.ninegrid.preview;

import android.content.Context;
import android.view.View;

import com.galdefen.pigai.ninegrid.ImageInfo;
import com.galdefen.pigai.ninegrid.NineGridView;
import com.galdefen.pigai.ninegrid.NineGridViewAdapter;

import java.util.List;

public class NineGridViewClickAdapter extends NineGridViewAdapter {
    /**
     * Status bar height in pixels, read once at construction; it stays -1 if both lookups in
     * getStatusHeight fail.
     */
    private int statusHeight;

    public NineGridViewClickAdapter(Context mContext, List<ImageInfo> imageInfo) {
        super(mContext, imageInfo);
        statusHeight = getStatusHeight(mContext);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        //图片点击，直接进行传值预览的事
        View imageView;
        // Positions are filled in for every image, not only the clicked one. Example: with a max
        // size of 9 and 12 images, indices 9 to 11 all take child 8's bounds.
        for (int i = 0; i < imageInfo.size(); i++) {
            ImageInfo imageInfo1 = imageInfo.get(i);
            if(i < nineGridView.getMaxSize()){
                imageView = nineGridView.getChildAt(i);
            }else{
                imageView = nineGridView.getChildAt(nineGridView.getMaxSize() - 1);
            }
            //获取相应的布局宽高
            imageInfo1.imageViewWidth = imageView.getWidth();
            imageInfo1.imageViewHeight = imageView.getHeight();

            int[] point = new int[2];
            imageView.getLocationInWindow(point);
            imageInfo1.imageViewX = point[0];
            // getLocationInWindow includes the status bar, so subtracting its height gives a Y
            // relative to the area below it; if the height is -1, Y ends up 1 pixel larger
            // instead.
            imageInfo1.imageViewY = point[1] - statusHeight;
        }
    }

    public int getStatusHeight(Context context){
        int statusHeight = -1;
        // Tries the framework's public dimen resource first; a resource id of 0 means it was not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        // Fallback that reads the id by reflection from the internal R$dimen class. Any exception
        // is printed and -1 is returned.
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
}
