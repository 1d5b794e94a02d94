/*
 * Drives a crop-frame overlay for camera zoom. applyState turns the zoom state into a scale; for a
 * scale other than 1 with a zoom type other than secondValue, it inflates the overlay once and
 * sizes it. Otherwise it only changes the visibility of an overlay that already exists. applyScale
 * shrinks the frame to 1/scale of its parent, lines the highlight rect up with the frame after the
 * next layout, and sets the millimetre label. The binding is kept once inflated and reused on
 * later calls.
 */
package camera

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUiState
import com.weltetec.depthEditor.app.page.camera.mvi.ModeConstants
import com.weltetec.depthEditor.databinding.LayoutDalroLorCropFrameBinding
import app.util3.MathUtils
import app.util3.MathUtils as MathUtil
import app.util2.ScreenUtils
import util.ViewUtils

class CropFrameController {

    private var state: CameraUiState = CameraUiState()
    private var frameBinding: LayoutDalroLorCropFrameBinding? = null
    private lateinit var frameLayoutParams: ConstraintLayout.LayoutParams
    /**
     * Inflates with attachToRoot set to true, so the overlay becomes a child of the container;
     * later calls return early and reuse the same binding. The corner radii are converted from dp
     * to pixels.
     */
    fun ensureInflated(contentContainer: ViewGroup) {
        if (frameBinding != null) return
        frameBinding = LayoutDalroLorCropFrameBinding.inflate(
            LayoutInflater.from(contentContainer.context),
            contentContainer,
            true
        ).also { binding ->
            binding.hlView.round = ScreenUtils.dpToPx(10f).toFloat()
            binding.hlView.bgRound = ScreenUtils.dpToPx(16f).toFloat()
            // targetRect starts empty and is filled by syncTargetRect once the frame has been laid
            // out.
            binding.hlView.targetRect = RectF()
        }
    }

    fun applyState(contentContainer: ViewGroup, state: CameraUiState) {
        val finalScale =
            MathUtils.lerpFloatChecked(state.zoomValue, state.zoomMin, state.zoomMax)
        val shouldShowCropFrame =
            !MathUtil.FloatCompare.nearlyEqual(finalScale, 1f) && state.zoomType != ModeConstants.secondValue

        if (shouldShowCropFrame) {
            ensureInflated(contentContainer)
            frameBinding?.let { binding ->
                ViewUtils.setVisibilityInvisible(binding.root, true)
            }
            applyScale(finalScale)
        } else {
            frameBinding?.let { binding ->
                ViewUtils.setVisibilityInvisible(binding.root, false)
            }
        }
    }

    /**
     * Does nothing until ensureInflated has produced a binding.
     */
    fun applyScale(scale: Float) {
        frameBinding?.let { binding ->

            frameLayoutParams = binding.vFrame.layoutParams as ConstraintLayout.LayoutParams
            // The frame keeps 1/scale of the parent in each direction: scale 2 gives 0.5 and scale
            // 4 gives 0.25.
            frameLayoutParams.matchConstraintPercentWidth = (1f / scale)
            frameLayoutParams.matchConstraintPercentHeight = (1f / scale)
            binding.vFrame.requestLayout()

            // The highlight rect can only follow the frame once it has been laid out again.
            binding.vFrame.post {
                syncTargetRect(binding)
            }

            // The frame is marked selected only when zoomed in past 1.
            ViewUtils.setSelectedIfChanged(binding.vFrame, scale > 1f)

            // A zoom of 1..10 is labelled as 23..230 mm.
            val scaleFactor = MathUtils.normalizeFloat(scale, 1f, 10f)
            val mmValue = MathUtils.lerpRoundedInt(scaleFactor, 23, 230)
            // The label is rebuilt on every call, so it always matches the latest scale.
            binding.tvScale.text = "$mmValue mm"
        }
    }

    companion object {
        /**
         * Copies the frame's x and y, which include any translation, together with its laid-out
         * width and height into the highlight rect, then invalidates so the highlight redraws with
         * the new bounds.
         */
        private fun syncTargetRect(binding: LayoutDalroLorCropFrameBinding) {
            binding.hlView.targetRect?.apply {
                left = binding.vFrame.x
                top = binding.vFrame.y
                right = binding.vFrame.x + binding.vFrame.width
                bottom = binding.vFrame.y + binding.vFrame.height
            }
            binding.hlView.invalidate()
        }
    }
}
