/*
 * When the shrink half of the guide icon's pulse ends, starts the grow half again, but only while
 * the guide state is still visible. Otherwise the loop stops after this half.
 */
package app.cyderia

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.weltetec.depthEditor.databinding.LayoutCameraModeSwitchGuideViewBinding

class ShrinkAnimationListener(
    val state: CameraModeGuideState,
    val binding: LayoutCameraModeSwitchGuideViewBinding,
    val growAnim: ScaleAnimation

) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {
        if (state.getVisible()) binding.ivCameraMode.startAnimation(growAnim)
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
