/*
 * Draws the view's text itself, centered, with a horizontal two-color linear gradient across the
 * full measured width, instead of the superclass text drawing. The gradient shader is installed on
 * the TextView's own Paint on every draw.
 */
package com.galdefen.pigai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChangeColorTextView extends TextView {

    private int mViewWidth = 0;
    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private Rect mTextBound = new Rect();
    public ChangeColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mTipText = getText().toString();
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                new int[] { 0xFF10D0E2, 0xFF3BDCB5 }, null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        // Centers by the text bounds: for width 200 and bounds 80 wide, x = 100 - 40 = 60. Adding
        // half the bounds height to mid-height gives the baseline y.
        canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2, getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
    }

}
