/*
 * Shows a tip overlay with a confirm button, inflated into the parent while state.show is true and
 * removed otherwise. Tapping confirm dispatches ConfirmDalleVia to the view model, which must be
 * assigned before the tap.
 */
package tip2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAssistantTipsViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDalleViaView3Binding

class TipOverlay {

    lateinit var viewModel: BaseCameraViewModel

    lateinit var state: CameraAssistantTipsViewState

    var binding: PageCameraOverlayTipDalleViaView3Binding? = null

    private fun onConfirmClick(v: View) {
        viewModel.dispatchAction(CameraAction.ConfirmDalleVia)
    }

    /**
     * Inflation and the listener setup run only while no binding exists. After a removal, the next
     * show inflates the overlay again and rewires the listener.
     */
    fun inflateView(rootView: ViewGroup) {
        if (binding == null) {
            binding = PageCameraOverlayTipDalleViaView3Binding.inflate(
                LayoutInflater.from(rootView.context),
                rootView,
                true
            )
            binding?.tvConfirm?.setOnClickListener {
                onConfirmClick(it)
            }
        }
    }

    fun bind(rootView: ViewGroup, state: CameraAssistantTipsViewState) {
        this.state = state
        if (state.show) {
            inflateView(rootView)
        } else {
            if (binding != null) {
                rootView.removeView(binding?.root)
                binding = null
            }
        }
    }

}
