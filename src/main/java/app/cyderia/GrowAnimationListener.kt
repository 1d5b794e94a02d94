/*
 * When the grow half of the guide icon's pulse ends, starts the shrink half, but only while the
 * guide state is still visible. Hiding the guide therefore ends the loop after the current half.
 */
package app.cyderia

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.weltetec.depthEditor.databinding.LayoutCameraModeSwitchGuideViewBinding

class GrowAnimationListener(
    val state: CameraModeGuideState,
    val binding: LayoutCameraModeSwitchGuideViewBinding,
    val shrinkAnim: ScaleAnimation

) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        if (state.getVisible()) binding.ivCameraMode.startAnimation(shrinkAnim)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
