package com.galdefen.pigai.widget.my_ges_img;

/**
 * Implement this listener to get callbacks when the position or zoom
 * level of the view changes or when it is touched.
 *
 */
public interface GestureImageViewListener {

    /**
     * Called when the view position changes.
     *
     * @param x New view x position.
     * @param y New view y position.
     */
    public void onPosition(float x, float y);

    /**
     * Called when the view scale factor changes.
     *
     * @param scale New view scale factor.
     */
    public void onScale(float scale);

    /**
     * Called when the view is touched.
     *
     * @param x Touch x coordinate within the view.
     * @param y Touch y coordinate within the view.
     */
    public void onTouch(float x, float y);

}
