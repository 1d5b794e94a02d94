/*
 * Shows or removes a guide overlay inside a parent view according to a show flag. Taps on the
 * overlay go to the camera view model, and a rounded highlight is drawn over one of its child
 * views. Each visible render reuses the inflated layout, rebinds the tap handler and schedules the
 * highlight for after layout.
 */
package ui.ambientguide

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraAmbientGuideBinding

class AmbientGuide {
    /**
     * Must be assigned before the overlay is tapped, because the tap handler reads it.
     */
    lateinit var viewModel: CameraViewModel
    private var binding: LayoutPortraitCameraAmbientGuideBinding? = null

    fun render(parent: ViewGroup, state: BaseShowViewState) {
        binding.let { oldBinding ->
            if (!state.show) {
                oldBinding?.let { parent.removeView(it.root) }
                binding = null
                return
            }

            if (oldBinding == null) {
                binding = LayoutPortraitCameraAmbientGuideBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            }
        }

        binding?.let {
            it.root.setOnClickListener(::onGuideClick)
            // Posting waits until the views have been laid out, since a view's bounds are zero
            // before layout.
            it.clPureActivation.post { updateHighlight(it) }
        }
    }

    private fun onGuideClick(v: View) {
        viewModel.handleEventAction(CameraEventAction.ThirdAction)
    }

    private fun updateHighlight(binding: LayoutPortraitCameraAmbientGuideBinding) {
        // The corner radius is half of vPure's width, e.g. a width of 80 gives 40. The rectangle
        // uses vPure's bounds relative to its parent.
        binding.hlPure.round = binding.vPure.width / 2f
        binding.hlPure.targetRect = RectF(
                binding.vPure.left.toFloat(),
                binding.vPure.top.toFloat(),
                binding.vPure.right.toFloat(),
                binding.vPure.bottom.toFloat()
            )
        binding.hlPure.invalidate()
    }
}
