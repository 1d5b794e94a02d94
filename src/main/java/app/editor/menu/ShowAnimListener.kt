/*
 * Finishes a slide-in by pinning the view at its resting offset, refreshing the panel's state and
 * then calling the panel's exit-end hook, which makes the bottom bar visible again.
 */
package app.editor.menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ShowAnimListener(private val view: View, private val targetY: Float, private val panel: WatermarkPanel) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.translationY = targetY
        panel.state!!.onRefresh()
        panel.onExitAnimationEnd()
    }
}
