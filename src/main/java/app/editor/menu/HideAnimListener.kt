/*
 * Finishes a slide-out: when the animator ends, it detaches the view from its parent and pins its
 * final offset. It then has the panel tear down its menu views, refresh its state and restore the
 * bottom bar.
 */
package app.editor.menu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup

class HideAnimListener(private val parent: ViewGroup,
                       private val view: View,
                       private val targetY: Float,
                       private val panel: WatermarkPanel) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        parent.removeView(view)
        view.translationY = targetY
        panel.removeMenu(parent)
        panel.state!!.onRefresh()
        panel.onExitAnimationEnd()
    }
}
