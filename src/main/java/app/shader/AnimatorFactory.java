/*
 * Creates an unstarted ValueAnimator over the given float values, with every other setting left at
 * its default.
 */
package app.shader;

import android.animation.ValueAnimator;

/**
 * 动画工厂
 */
public final class AnimatorFactory {
    public static ValueAnimator createFloatAnimator(float ... values){
        ValueAnimator animator = new ValueAnimator();
        animator.setFloatValues(values);
        return animator;
    }
}
