/*
 * Shows a confirm-quit dialog over the camera edit screen while the given state's show flag is
 * true. renderState first removes any attached view when show is false, then inflates and wires a
 * view when show is true and none exists, so repeated renders with the same flag do nothing. Go
 * dispatches a confirm-quit event with false and Cancel a cancel-quit event, both through the view
 * model, which must be set before a click.
 */
package cameraoverlay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditViewModel
import com.weltetec.depthEditor.databinding.ActivityCameraEditCheckBackPressOverlayBinding
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import events.UserEvent

class CheckBackPressOverlay {
    private var binding: ActivityCameraEditCheckBackPressOverlayBinding? = null

    lateinit var viewModel: CameraEditViewModel

    private fun onCancelClick(v: View) {
        viewModel.dispatchUserEvent(UserEvent.OnUserCancelQuit)
    }

    private fun onGoClick(v: View) {
        viewModel.dispatchUserEvent(UserEvent.OnUserConfirmQuit(false))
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
            binding = ActivityCameraEditCheckBackPressOverlayBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )
            bindViews()
        }
    }
}
