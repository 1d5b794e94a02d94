/*
 * Shows a confirmation dialog before entering the sub-edit page while the given state's show flag
 * is true. renderState removes the attached view on a hidden state and inflates and wires one on a
 * shown state only when none exists, so a repeated render with show true keeps the same view. Go
 * and Cancel dispatch the matching confirm or cancel event through the view model, which must be
 * assigned before any click.
 */
package cameraoverlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditViewModel
import com.weltetec.depthEditor.databinding.ActivityCameraEditGotoSubEditCheckOverlayBinding
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import events.UserEvent

class GotoSubEditCheckOverlay {
    private var binding: ActivityCameraEditGotoSubEditCheckOverlayBinding? = null

    lateinit var viewModel: CameraEditViewModel

    private fun onCancelClick(v: View) {
        viewModel.dispatchUserEvent(UserEvent.OnUserCancelGotoSubEdit)
    }

    private fun onGoClick(v: View) {
        viewModel.dispatchUserEvent(UserEvent.OnUserConfirmGotoSubEdit)
    }

    private fun bindViews() {
        val binding = binding ?: return
        binding.tvGo.setOnClickListener { onGoClick(it) }
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
    }

    fun renderState(parent: ViewGroup, state: BaseShowViewState) {
        if (!state.show) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
        if (state.show && binding == null) {
            binding = ActivityCameraEditGotoSubEditCheckOverlayBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            bindViews()
        }
    }
}
