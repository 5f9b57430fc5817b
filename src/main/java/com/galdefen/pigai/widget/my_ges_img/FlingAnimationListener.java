package com.galdefen.pigai.widget.my_ges_img;

/**
 * Listener interface for fling animations. Receives callbacks when the
 * view should move and when the animation completes.
 *
 */
public interface FlingAnimationListener {

    /**
     * Called by the fling animation to move the view.
     *
     * @param deltaX Horizontal distance to move.
     * @param deltaY Vertical distance to move.
     */
    public void onMove(float deltaX, float deltaY);

    /**
     * Called by the fling animation when it completes.
     */
    public void onComplete();

}
