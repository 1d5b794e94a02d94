/*
 * Shows an activation overlay on the portrait camera page. updateVisibility inflates the layout
 * once when shown and wires a tap on the container and a long press on the activation area. After
 * a post, it fits a highlight to the activation area and starts an endless breathing scale on a
 * light image. Hiding cancels that animator and detaches the view. Both gestures report an
 * activation event to viewModel, and the long press also requests a photo.
 */
package zalrato

import android.animation.ValueAnimator
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util3.MathUtils
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraZalraToBinding
import kotlin.math.abs

class ZalraToOverlay {
    private var binding: LayoutPortraitCameraZalraToBinding? = null
    private var breathAnimator: ValueAnimator? = null
    /**
     * Must be assigned before any tap or long press, because both handlers call into it.
     */
    lateinit var viewModel: CameraViewModel

    fun updateVisibility(show: Boolean, parent: ViewGroup) {
        // Hiding removes the view, drops the binding and cancels the breath animator.
        if (!show) {
            breathAnimator?.cancel()
            breathAnimator = null
            binding?.let { parent.removeView(it.root) }
            binding = null
            return
        }
        inflate(parent)
    }

    private fun inflate(parent: ViewGroup) {
        // A repeated show keeps the existing view and its listeners.
        if (binding != null) {
            return
        }
        binding = LayoutPortraitCameraZalraToBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        bindListeners()
    }

    private fun bindListeners() {
        val binding = binding ?: return
        binding.clZalraTo.setOnClickListener { onActivationClick(it) }
        binding.clActivationArea.setOnLongClickListener { onActivationLongClick(it) }
        binding.clZalraTo.visibility = View.VISIBLE
        binding.clZalraTo.post {
            // A hide before this runs has dropped this binding, so no animator is started for it.
            if (this.binding === binding) startBreathAnimation(binding)
        }
    }

    private fun onActivationClick(view: View) {
        viewModel.handleEventAction(CameraEventAction.ActivationClick)
    }
    private fun startBreathAnimation(binding: LayoutPortraitCameraZalraToBinding) {
        // 初始化高亮矩形为激活区域的边界
        binding.hlView.targetRect = RectF(
            binding.clActivationArea.left.toFloat(),
            binding.clActivationArea.top.toFloat(),
            binding.clActivationArea.right.toFloat(),
            binding.clActivationArea.bottom.toFloat()
        )
        
        // 设置圆角半径为激活区域宽度的一半（圆形效果）
        binding.hlView.round = binding.clActivationArea.width / 2f
        binding.hlView.invalidate()
        
        breathAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            // Each repeat restarts from 0. Values 0 and 1 give the same scale, so the restart
            // causes no jump.
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                updateBreathScale(binding, it)
            }
            start()
        }
    }
    private fun updateBreathScale(binding: LayoutPortraitCameraZalraToBinding, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        // abs(value - 0.5) is 0.5 at both ends and 0 at the midpoint. When normalizeFloat yields a
        // value in 0..1, the scale stays between 1 and 1.3, where 1 minus that result, times 0.3,
        // plus 1 gives the scale.
        val scale = (1 - MathUtils.normalizeFloat(abs(value - 0.5f), 0f, 0.5f)) * 0.3f + 1f
        binding.ivBreathLight.scaleX = scale
        binding.ivBreathLight.scaleY = scale
    }

    private fun onActivationLongClick(view: View): Boolean {
        viewModel.handleEventAction(CameraEventAction.ActivationClick)
        viewModel.dispatchCameraAction(CameraNavigationAction.TakePhotoAction)
        // Returning true consumes the long press.
        return true
    }
}
