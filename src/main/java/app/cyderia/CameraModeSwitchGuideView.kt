/*
 * Shows a tappable mode icon in the given parent while the guide state is enabled, and removes it
 * otherwise. refresh is the entry point, and it does nothing until state is set. When attached,
 * the icon shows burst art if burst mode is on and manual art if not. Tapping it closes the
 * preview and hides the guide. A pulse loop then runs: two scale animations restart each other
 * through their listeners until the state is no longer visible.
 */
package app.cyderia

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.databinding.LayoutCameraModeSwitchGuideViewBinding

class CameraModeSwitchGuideView {

    var binding: LayoutCameraModeSwitchGuideViewBinding? = null
    var state: CameraModeGuideState? = null
    var animationStarted = false

    private fun onGuideClick(state: CameraModeGuideState, click: View) {
        state.switchToBurst()
    }

    private fun attach(parent: ViewGroup) {
        val view = binding
        // An existing binding is kept unchanged, so the icon picked when the view was inflated is
        // not updated by later refreshes.
        if (view == null) {
            binding =
                LayoutCameraModeSwitchGuideViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            val b = binding
            val s = state
            if (b != null && s != null) {
                b.ivCameraMode.setImageResource(if (s.isBurstMode()) R.drawable.shot_icon_mode_burst else R.drawable.shot_icon_mode_m)
                b.ivCameraMode.setOnClickListener { onGuideClick(s, it) }
                // This guard keeps a second pulse loop from starting. It is cleared on removal, so
                // the next attach starts a fresh loop.
                if (!animationStarted) {
                    animationStarted = true
                    // Scales from 1.0 to 1.2 about the view's centre in 300 ms, and the shrink
                    // animation reverses it, so one full pulse lasts 600 ms.
                    val growAnim = ScaleAnimation(
                        1.0f,
                        1.2f,
                        1.0f,
                        1.2f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    growAnim.duration = 300
                    val shrinkAnim = ScaleAnimation(
                        1.2f,
                        1.0f,
                        1.2f,
                        1.0f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f,
                        Animation.RELATIVE_TO_SELF,
                        0.5f
                    )
                    shrinkAnim.duration = 300
                    growAnim.setAnimationListener(GrowAnimationListener(s, b, shrinkAnim))
                    shrinkAnim.setAnimationListener(ShrinkAnimationListener(s, b, growAnim))
                    b.ivCameraMode.startAnimation(growAnim)
                }
            }
        }
    }

    fun refresh(parent: ViewGroup) {
        val s = state ?: return

        if (s.isEnabled()) {
            attach(parent)
        } else {
            val b = binding
            if (b != null) {
                parent.removeView(b.root)
                // Cleared together with the binding so a later attach inflates anew and restarts
                // the pulse.
                animationStarted = false
                binding = null
            }
        }
    }
}
