/*
 * Lays out at most maxSize children in three columns of square cells, each a third of the content
 * width. onMeasure sizes the shown children to the cell and sets the height from the row count;
 * onLayout then places child i at column i % 3, row i / 3 from those measured sizes, so it relies
 * on measure having run. Extra children are neither measured nor placed.
 */
package com.galdefen.pigai.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格图片控件：子控件按三列等宽排列，最多显示maxSize张
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMN_COUNT = 3;

    private int maxSize = 9;    //最多显示的图片数

    public NineGridView(Context context) {
        super(context);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxSize() {
        return maxSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 330 with 15 padding each side gives (330 - 30) / 3 = 100 per cell.
        int cellSize = (width - getPaddingLeft() - getPaddingRight()) / COLUMN_COUNT;
        int count = Math.min(getChildCount(), maxSize);
        // Rounds up: 7 children give 3 rows, and none gives 0, leaving only padding as height.
        int rows = (count + COLUMN_COUNT - 1) / COLUMN_COUNT;
        int cellSpec = MeasureSpec.makeMeasureSpec(cellSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        setMeasuredDimension(width, cellSize * rows + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.min(getChildCount(), maxSize);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % COLUMN_COUNT) * child.getMeasuredWidth();
            int top = getPaddingTop() + (i / COLUMN_COUNT) * child.getMeasuredHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
