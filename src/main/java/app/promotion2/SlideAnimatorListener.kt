/*
 * Runs endCb when a slide-out animation ends; for slide-in, and on start, cancel or repeat, it
 * does nothing.
 */
package app.promotion2

import android.animation.Animator

class SlideAnimatorListener(
    private val isEndAnimation: Boolean,
    private val endCb: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        if (isEndAnimation) {
            endCb()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
