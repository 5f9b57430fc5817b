package com.galdefen.pigai.widget.my_ges_img;

/**
 * Animator for GestureImageView updates. Used for all animations.
 *
 */
public class Animator extends Thread {

    private GestureImageView view;
    private boolean running = false;
    private boolean active = false;
    private Animation animation;
    private long lastTime = -1;
    private int generation = 0;

    /**
     * Creates a new animator for the given view.
     *
     * @param view GestureImageView updated by the animations.
     */
    public Animator(final GestureImageView view, final String threadName) {
        super(threadName);
        this.view = view;
    }

    /**
     * Stops the animator.
     */
    public synchronized void finish() {
        running = false;
        active = false;
        notifyAll();
    }

    /**
     * Plays the given animation. If another animation is active it will
     * be cancelled.
     *
     * @param animation The animation to play.
     */
    public void play(final Animation animation) {
        if (active) cancel();

        this.animation = animation;
        activate();
    }

    /**
     * Wakes the main animation loop. This should be called if an animation
     * should resume after pausing.
     */
    public synchronized void activate() {
        // Resetting lastTime makes the first delta run from activation, not from when the last
        // animation stopped.
        lastTime = System.currentTimeMillis();
        generation++;
        active = true;
        notifyAll();
    }

    /**
     * Cancels the currently running animation. The running thread may not
     * immediately exit.
     */
    public void cancel() {
        // No notify, so the loop only sees this after the current update or draw wait.
        active = false;
    }

    @Override
    public void run() {
        running = true;

        while (running) {
            while (active && animation != null) {
                long now = System.currentTimeMillis();
                int started;
                long delta;
                Animation current;
                synchronized (this) {
                    started = generation;
                    delta = now - lastTime;
                    current = animation;
                }
                boolean result = current.update(view, delta);
                synchronized (this) {
                    // A play() or activate() during the update keeps the state it set.
                    if (started == generation) {
                        active = result;
                        lastTime = now;
                    }
                }
                view.redraw();

                // Waits in 32 ms slices for the redraw; an interrupt ends the animation.
                while (active) {
                    try {
                        if (view.waitForDraw(32)) break;
                    } catch (InterruptedException ex) {
                        active = false;
                    }
                }
            }

            synchronized (this) {
                // Checked under the lock, so a finish() before this point skips wait() and the
                // thread exits.
                if (running) {
                    try {
                        wait();
                    } catch (InterruptedException ex) { /* ignore */ }
                }
            }
        }
    }

}
