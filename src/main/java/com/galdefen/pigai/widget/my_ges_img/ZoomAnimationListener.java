package com.galdefen.pigai.widget.my_ges_img;

/**
 * Listener interface for zoom animations. Receives callbacks when the
 * view should zoom and when the animation completes.
 *
 */
public interface ZoomAnimationListener {

    /**
     * Called by the zoom animation to change the view zoom level.
     *
     * @param scaleFactor Amount to multiply the current zoom factor by.
     * @param focusX Zoom x position to keep fixed.
     * @param focusY Zoom y position to keep fixed.
     */
    public void onZoom(float scaleFactor, float focusX, float focusY);

    /**
     * Called by the zoom animation when it completes.
     */
    public void onComplete();

}
