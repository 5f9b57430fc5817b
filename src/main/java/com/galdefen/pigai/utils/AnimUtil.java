/*
 * Runs a linear float animation and forwards each frame's value and the end event to at most one
 * listener of each kind. Listeners are read from the fields when each callback fires, so they may
 * be set before or after setValueAnimator, but startAnimator does nothing until setValueAnimator
 * has built an animator.
 */
package com.galdefen.pigai.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 数值动画工具：回调动画过程中的当前值（如弹框背景的明暗变化）
 */
public class AnimUtil {

    private ValueAnimator valueAnimator;
    private UpdateListener updateListener;
    private EndListener endListener;

    /**
     * 设置动画：起始值 结束值 时长(毫秒)，每次调用重新创建动画
     */
    public void setValueAnimator(float start, float end, long duration) {
        // Replaces the field without cancelling an earlier animator, so one already running keeps
        // sending its frames to the current listeners.
        valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (updateListener != null) {
                    // ofFloat makes the animated value a Float, which is unboxed to float here.
                    updateListener.progress((Float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (endListener != null) {
                    endListener.endUpdate(animation);
                }
            }
        });
    }

    /**
     * Keeps only the latest listener; null stops the callbacks.
     */
    public void addUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void addEndListner(EndListener endListener) {
        this.endListener = endListener;
    }

    public void startAnimator() {
        if (valueAnimator != null) {
            valueAnimator.start();
        }
    }

    public interface UpdateListener {
        void progress(float progress);
    }

    public interface EndListener {
        void endUpdate(Animator animator);
    }
}
