// Stand-in for SimpleRatingBar's BaseRatingBar: a view that draws 5 stars filled up to the rating
// (fractions drawn as partly filled stars). When an OnRatingChangeListener is set, touching the
// bar sets the rating to the touched star (whole stars, 1..5) and reports it; without a listener
// the bar only displays (the layouts cannot mark it as an indicator).
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws five fixed path stars in two fixed colors and sets whole stars only when the finger lifts.
 * SimpleRatingBar's BaseRatingBar instead takes the star count, step size, star drawables and
 * indicator mode from attributes or setters, and it follows a dragging finger.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating);
    }

    private static final int NUM_STARS = 5;
    private static final float STAR_SIZE_DP = 20;
    private static final float STAR_PADDING_DP = 4;
    private static final int COLOR_FILLED = 0xFFFFB400;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setRating(float rating) {
        if (rating < 0) {
            rating = 0;
        } else if (rating > NUM_STARS) {
            rating = NUM_STARS;
        }
        this.rating = rating;
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int star = (int) (STAR_SIZE_DP * density + 0.5f);
        int pad = (int) (STAR_PADDING_DP * density + 0.5f);
        int w = getPaddingLeft() + getPaddingRight() + NUM_STARS * star + (NUM_STARS - 1) * pad;
        int h = getPaddingTop() + getPaddingBottom() + star;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    /** Width of one star cell (star plus the gap after it). */
    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellWidth();
        float innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = STAR_PADDING_DP * getResources().getDisplayMetrics().density;
        float size = Math.min(Math.max(cell - gap, cell * 0.8f), innerHeight);
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (innerHeight - size) / 2;
        for (int i = 0; i < NUM_STARS; i++) {
            float left = getPaddingLeft() + i * cell + (cell - size) / 2;
            buildStar(left, top, size);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            paint.setColor(COLOR_EMPTY);
            canvas.drawPath(starPath, paint);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(COLOR_FILLED);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                float cell = cellWidth();
                if (cell > 0) {
                    int star = (int) Math.ceil((event.getX() - getPaddingLeft()) / cell);
                    star = Math.max(1, Math.min(NUM_STARS, star));
                    if (star != rating) {
                        setRating(star);
                        listener.onRatingChange(this, rating);
                    }
                }
                performClick();
                return true;
            default:
                return true;
        }
    }
}
