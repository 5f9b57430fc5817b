package com.galdefen.pigai.widget.my_ges_img;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView that shows its picture fitted and centred, and lets the user zoom it with two fingers
 * (1x to 4x), double-tap between 1x and 2x, drag it while zoomed and fling it. The fling runs on an
 * {@link Animator} thread with a {@link FlingAnimation}; the animator asks for frames through
 * {@link #redraw()} and {@link #waitForDraw(long)}.
 */
public class GestureImageView extends ImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private Matrix imageMatrix;
    private final float[] values = new float[9];
    private final RectF bounds = new RectF();
    /** Scale at which the picture fits the view; the zoom is the current scale over this one. */
    private float fitScale = 1f;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private Animator animator;
    private FlingAnimation flingAnimation;

    private final Object drawLock = new Object();
    private boolean drawn = true;

    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        imageMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                stopFling();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress() || getZoom() <= MIN_ZOOM) return false;
                moveBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (scaleDetector.isInProgress() || getZoom() <= MIN_ZOOM) return false;
                startFling(velocityX, velocityY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = getZoom() > MIN_ZOOM ? MIN_ZOOM : DOUBLE_TAP_ZOOM;
                zoomBy(target / getZoom(), e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    /**
     * Fits the picture into the view, centred, at zoom 1. Also runs from the ImageView constructor
     * (before this class's fields are set), hence the null check.
     */
    private void resetMatrix() {
        if (imageMatrix == null) return;
        stopFling();
        imageMatrix.reset();
        fitScale = 1f;
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && vw > 0 && vh > 0) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            fitScale = Math.min((float) vw / dw, (float) vh / dh);
            imageMatrix.setScale(fitScale, fitScale);
            imageMatrix.postTranslate((vw - dw * fitScale) / 2f, (vh - dh * fitScale) / 2f);
        }
        setImageMatrix(imageMatrix);
    }

    /** Current zoom: 1 when the picture just fits the view. */
    private float getZoom() {
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X] / fitScale;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float zoom = getZoom();
        float target = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom * factor));
        float f = target / zoom;
        imageMatrix.postScale(f, f, focusX, focusY);
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    private void moveBy(float dx, float dy) {
        imageMatrix.postTranslate(dx, dy);
        keepInBounds();
        setImageMatrix(imageMatrix);
    }

    /**
     * Centres the picture on an axis where it is smaller than the view, and otherwise keeps its
     * edges from moving inside the view. Returns false when it had to stop a movement.
     */
    private boolean keepInBounds() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return true;
        bounds.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        imageMatrix.mapRect(bounds);
        float vw = getWidth() - getPaddingLeft() - getPaddingRight();
        float vh = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0, dy = 0;
        if (bounds.width() <= vw) {
            dx = (vw - bounds.width()) / 2f - bounds.left;
        } else if (bounds.left > 0) {
            dx = -bounds.left;
        } else if (bounds.right < vw) {
            dx = vw - bounds.right;
        }
        if (bounds.height() <= vh) {
            dy = (vh - bounds.height()) / 2f - bounds.top;
        } else if (bounds.top > 0) {
            dy = -bounds.top;
        } else if (bounds.bottom < vh) {
            dy = vh - bounds.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        return Math.abs(dx) < 0.5f && Math.abs(dy) < 0.5f;
    }

    private void startFling(float velocityX, float velocityY) {
        if (animator == null) {
            animator = new Animator(this, "GestureImageViewAnimator");
            animator.setDaemon(true);
            animator.start();
        }
        flingAnimation = new FlingAnimation();
        flingAnimation.setVelocityX(velocityX);
        flingAnimation.setVelocityY(velocityY);
        flingAnimation.setListener(new FlingAnimationListener() {
            @Override
            public void onMove(final float deltaX, final float deltaY) {
                // Called on the animator thread: the matrix is changed on the main thread only.
                post(new Runnable() {
                    @Override
                    public void run() {
                        imageMatrix.postTranslate(deltaX, deltaY);
                        if (!keepInBounds()) stopFling();
                        setImageMatrix(imageMatrix);
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
        animator.play(flingAnimation);
    }

    private void stopFling() {
        if (animator != null) animator.cancel();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed in (or pinching), a surrounding ViewPager must not take the drag as a page
        // swipe; at zoom 1 it may.
        ViewParent parent = getParent();
        if (parent != null) {
            boolean keep = event.getPointerCount() > 1 || getZoom() > MIN_ZOOM;
            parent.requestDisallowInterceptTouchEvent(keep);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (drawLock) {
            drawn = true;
            drawLock.notifyAll();
        }
    }

    /**
     * Asks for a new frame; may be called from any thread.
     */
    public void redraw() {
        synchronized (drawLock) {
            drawn = false;
        }
        postInvalidate();
    }

    /**
     * Waits up to timeout ms for the frame asked for by {@link #redraw()}. Returns true when it has
     * been drawn, or when the view is not on screen (no frame will come), so an animation never
     * waits for a view that is not shown.
     */
    public boolean waitForDraw(long timeout) throws InterruptedException {
        synchronized (drawLock) {
            if (!drawn) drawLock.wait(timeout);
            return drawn || !isShown();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.finish();
            animator = null;
        }
    }
}
