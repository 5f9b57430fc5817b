/*
 * Moves the view after a touch drift by reporting per-frame distances to a listener while
 * shrinking the velocity each frame. It stops once the velocity falls below the threshold.
 */
package com.galdefen.pigai.widget.my_ges_img;

/**
 * Fling (drift after touch) animation.
 *
 */
public class FlingAnimation implements Animation {

    private float factor = 0.95f;
    private float threshold = 10;
    private float velocityX;
    private float velocityY;
    private FlingAnimationListener listener;

    @Override
    public boolean update(final GestureImageView view, final long deltaTimeMillis) {
        // The distance uses the velocity from before this frame's decay, so 100 units per second
        // over 16 ms gives 1.6.
        float seconds = deltaTimeMillis / 1000f;
        float deltaX = velocityX * seconds;
        float deltaY = velocityY * seconds;

        velocityX *= factor;
        velocityY *= factor;

        // Both axes must stay above the threshold. A fling with zero vertical velocity therefore
        // stops after its first update.
        boolean moving = Math.abs(velocityX) > threshold && Math.abs(velocityY) > threshold;

        if (listener != null) {
            listener.onMove(deltaX, deltaY);

            // onComplete follows the last onMove in the same update, so listeners see the final
            // move first.
            if (!moving) listener.onComplete();
        }

        return moving;
    }

    public void setVelocityX(final float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(final float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(final float factor) {
        this.factor = factor;
    }

    public void setListener(final FlingAnimationListener listener) {
        this.listener = listener;
    }

}
