/*
 * Shows or hides an error tip inside a parent view according to a CameraErrorOverlayViewState, and
 * sends CameraAction.ErrorTipConfirmed to the view model when the confirm button is tapped. A bind
 * with show true inflates the layout only while no binding exists. A bind with show false removes
 * the root view and drops the binding, so the next show inflates it again.
 */
package camera.overlay4

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipErrorViewBinding

class CameraErrorTipsView {

    lateinit var viewModel: BaseCameraViewModel
    private lateinit var state: CameraErrorOverlayViewState

    private var binding: PageCameraOverlayTipErrorViewBinding? = null


    private fun inflateView(parent: ViewGroup) {
        if (binding == null) {
            val inflater = LayoutInflater.from(parent.context)
            binding = PageCameraOverlayTipErrorViewBinding.inflate(inflater, parent, true)
            binding?.run {
                tvErrorMessage.setText(state.textResId)
                tvConfirm.setOnClickListener { onConfirmClick() }
            }
        }
    }

    fun bind(parent: ViewGroup, state: CameraErrorOverlayViewState) {

        // Stored before inflating because inflateView reads textResId from this field.
        this.state = state

        if (state.show) {
            inflateView(parent)
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }

    }

    private fun CameraErrorTipsView.onConfirmClick() {
        viewModel.dispatchAction(CameraAction.ErrorTipConfirmed)
    }
}
