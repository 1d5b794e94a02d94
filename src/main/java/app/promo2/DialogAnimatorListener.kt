/*
 * Forwards an animator's end event to a callback, but only for an exit animation; start, cancel
 * and repeat events are ignored.
 */
package app.promo2

import android.animation.Animator

class DialogAnimatorListener(
    private val isEndAnimation: Boolean,
    private val endCb: () -> Unit,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        if (isEndAnimation) {
            endCb()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
