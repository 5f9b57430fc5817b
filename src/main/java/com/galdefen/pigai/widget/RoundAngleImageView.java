/*
 * Clips everything the view draws, picture and background alike, to a rounded rectangle the size
 * of the view. The corner radius is turned into pixels once, at construction, while draw rebuilds
 * the clip path on every call, so the clip follows any change of size.
 */
package com.galdefen.pigai.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose content (image and background) is clipped to a rectangle with rounded corners.
 */
public class RoundAngleImageView extends ImageView {

    /** Corner radius: 5dp. */
    private static final float RADIUS_DP = 5f;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundAngleImageView(Context context) {
        super(context);
        init(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Converted to pixels once: at density 3 the radius is 15px.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            super.draw(canvas);
            return;
        }
        // Restoring to this count undoes the clip, so it cannot reach whatever the canvas draws
        // after this view.
        int save = canvas.save();
        clipPath.reset();
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
