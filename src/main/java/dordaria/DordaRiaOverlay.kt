/*
 * Shows a new-user overlay on the camera page and plays its entrance sequence. updateState stores
 * the state, unless demo mode is on, and updateView then inflates the layout once when shown or
 * removes it when hidden. The entrance plays a PAG asset once. Past 60% progress, or at its end if
 * that point was never reported, an 80 ms fade brings in the container. When the fade ends, a
 * flash image appears 600 ms later and stays for 300 ms. Tapping continue writes prefs and sends
 * actions to viewModel.
 */
package dordaria

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.MainEventTracker
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.NewUserDemoManager
import com.weltetec.depthEditor.databinding.LayoutCameraDordaRiaBinding
import kotlin.jvm.internal.Ref
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 新用户福利（拍照页）
 */
class DordaRiaOverlay {
    /**
     * Must be set before the continue button is tapped, since the click handler dispatches through
     * it.
     */
    lateinit var viewModel: BaseCameraViewModel

    private val pagPath = "pag/qy_animation.pag"
    private var binding: LayoutCameraDordaRiaBinding? = null
    private var state = DordaRiaState()

    /**
     * Starts the fade animator exactly once per entrance. The shared reached flag is set on the
     * first update past 0.6 progress, and the end callback starts the animator only if the flag is
     * still false.
     */
    private class PagProgressListener(
        private val binding: LayoutCameraDordaRiaBinding,
        private val reached: Ref.BooleanRef,
        private val animator: ValueAnimator) : PAGView.PAGViewListener {
        override fun onAnimationStart(p0: PAGView?) {
        }

        override fun onAnimationEnd(p0: PAGView?) {
            // Hides the PAG view once it finishes, whether or not the fade has already started.
            binding.pagView.visibility = View.INVISIBLE
            if (!reached.element) {
                animator.start()
            }
        }

        override fun onAnimationCancel(p0: PAGView?) {
        }

        override fun onAnimationRepeat(p0: PAGView?) {
        }

        override fun onAnimationUpdate(p0: PAGView?) {
            if (p0 != null && p0.progress > 0.6 && !reached.element) {
                reached.element = true
                ThreadUtils.post {
                    animator.start()
                }
            }
        }

    }

    /**
     * When the fade ends, shows ivFlash after 600 ms and hides it 300 ms later. The safe calls
     * through overlay.binding do nothing if the overlay was hidden in the meantime.
     */
    private class FlashAnimatorListener(private val overlay: DordaRiaOverlay) : Animator.AnimatorListener {

        fun showFlash(overlay : DordaRiaOverlay) {
            overlay.binding?.ivFlash?.visibility = View.VISIBLE
            ThreadUtils.postDelayed({ hideFlash(overlay) }, 300)
        }

        fun hideFlash(overlay : DordaRiaOverlay) {
            overlay.binding?.ivFlash?.visibility = View.INVISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            ThreadUtils.postDelayed({ showFlash(overlay) }, 600)
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }

    fun updateState(
        parent: ViewGroup,
        state: DordaRiaState
    ) {
        // In demo mode the call is ignored entirely, so the stored state is not updated either.
        if (NewUserDemoManager.instance.isDemoEnabled) {
            return
        }
        this.state = state
        updateView(parent)
    }

    private fun updateView(
        parent: ViewGroup,
    ) {
        // Hidden: detaches the view and clears the binding so a later show inflates a fresh
        // layout. With no binding this does nothing.
        if (! state.show) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        // Already shown: a repeated show keeps the current view and does not replay the entrance.
        if (binding != null) {
            return
        }
        val binding = LayoutCameraDordaRiaBinding.inflate(
            LayoutInflater.from(parent.context), parent, true)
        this.binding = binding
        binding.tvContinue.setOnClickListener(::onContinueClicked)
        val paint = binding.tvBenefitsContent.paint
        val textSize = binding.tvBenefitsContent.textSize
        // A vertical gradient from y 0 to the text size, so the glyphs shade from the lighter
        // colour at the top to the warmer one at the bottom.
        paint.setShader(LinearGradient(
            0f,
            0f,
            0f,
            textSize,
            Color.parseColor("#FFFBF0"),
            Color.parseColor("#FFDB84"),
            Shader.TileMode.CLAMP
        ))
        // Deferred with post so the entrance starts after inflation returns. It captures this
        // inflation's binding.
        binding.root.post {
            playEntranceAnimation(binding)
        }
    }


    private fun updateAlpha(binding : LayoutCameraDordaRiaBinding, animator: ValueAnimator) {
        // The Float cast matches the ofFloat animator that drives this update.
        binding.clContainer.alpha = animator.animatedValue as Float
        if (binding.clContainer.visibility == View.INVISIBLE) {
            binding.clContainer.visibility = View.VISIBLE
        }
    }

    private fun playEntranceAnimation(binding : LayoutCameraDordaRiaBinding) {

        // pag播放进度超过0.6后开始渐显，只触发一次
        val reached = Ref.BooleanRef()

        // 容器渐显，结束后播放闪光
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 80
            addListener(FlashAnimatorListener(this@DordaRiaOverlay))
            addUpdateListener {
                updateAlpha(binding, it)
            }
        }

        val pagFile = PAGFile.Load(App.instance.assets, pagPath)
        binding.pagView.composition = pagFile
        binding.pagView.setRepeatCount(1)
        binding.pagView.addListener(PagProgressListener(binding, reached, animator))
        binding.pagView.play()
    }


    private fun onContinueClicked(view: View) {
        handleContinueClick(view)
    }

    private fun handleContinueClick(view: View) {
        // binding!! assumes the overlay is still shown; this listener is only attached to
        // tvContinue of a live binding.
        if (view == binding!!.tvContinue) {
            // Marks the first camera entry as done and stores 3 under the benefit times key before
            // the view model is told.
            MmkvPrefs.putValue("SP_KEY_FIRST_TIME_ENTER_CAMERA", false)
            MmkvPrefs.putValue("SP_KEY_NEW_USER_CAMERA_BENEFITS_TIMES", 3)
            MainEventTracker.instance.trackHaloSubjectProtectOff()

            // The confirm action is dispatched first, then the page event intent.
            viewModel.dispatchAction(CameraAction.ConfirmDordaRia)
            viewModel.handleIntentAction(CameraIntent.CameraPageEvent)
        }
    }
}
