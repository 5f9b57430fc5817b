package com.galdefen.pigai.widget.my_ges_img;

/**
 * Basic animation interface.
 *
 */
public interface Animation {

    /**
     * Handles the animation update. The function should return true if
     * the animation should continue, or false if it should stop.
     *
     * @param view GestureImageView updated by animations.
     * @param deltaTimeMillis Time difference between the last call and the current call.
     * @return True if the animation should continue, false if it should stop.
     */
    public boolean update(GestureImageView view, long deltaTimeMillis);

}
