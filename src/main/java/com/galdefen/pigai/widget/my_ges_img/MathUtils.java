/*
 * Static two-point geometry helpers for touch handling: distance, midpoint and angle.
 */
package com.galdefen.pigai.widget.my_ges_img;

import android.graphics.PointF;
import android.view.MotionEvent;

public class MathUtils {

    /**
     * The event must carry at least two pointers, since indexes 0 and 1 are read.
     */
    public static float distance(final MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public static float distance(final PointF p1, final PointF p2) {
        float x = p1.x - p2.x;
        float y = p1.y - p2.y;
        return (float) Math.sqrt(x * x + y * y);
    }

    public static float distance(final float x1, final float y1, final float x2, final float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        return (float) Math.sqrt(x * x + y * y);
    }

    public static void midpoint(final MotionEvent event, final PointF point) {
        midpoint(event.getX(0), event.getY(0), event.getX(1), event.getY(1), point);
    }

    /**
     * Writes into the given point instead of returning a new one.
     */
    public static void midpoint(final float x1, final float y1, final float x2, final float y2, final PointF point) {
        point.x = (x1 + x2) / 2;
        point.y = (y1 + y2) / 2;
    }

    public void rotate(final PointF point, final PointF pivot, final float angle) {
        float x1= point.x;
        float y1=point.y;

        float x2=pivot.x;
        float y2= pivot.y;
    }

    public static float angle(PointF p1, PointF p2) {
        return angle(p1.x, p1.y, p2.x, p2.y);
    }

    /**
     * The result is in radians from -π to π, measured from the first point to the second. For
     * example, (0,0) to (0,1) gives π/2.
     */
    public static float angle(float x1, float y1, float x2, float y2) {
        double x= x2 - x1;
        double y = y2 - y1;
        return (float) Math.atan2(y, x);
    }



}
