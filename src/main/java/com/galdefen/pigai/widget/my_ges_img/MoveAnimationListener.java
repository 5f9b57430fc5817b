package com.galdefen.pigai.widget.my_ges_img;

/**
 * Listener interface for move animations. Receives callbacks when the
 * view should move.
 *
 */
public interface MoveAnimationListener {

    /**
     * Called by the move animation to move the view.
     *
     * @param deltaX Horizontal distance to move.
     * @param deltaY Vertical distance to move.
     */
    public void onMove(float deltaX, float deltaY);

}
