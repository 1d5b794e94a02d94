package camera.vipremain

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipCameraVipRemaintimeViewBinding

/**
 * Tip over the camera preview that the VIP time left is running out: attached to the overlay
 * container while the state shows it, removed when it no longer does.
 */
class VipRemainTipView {

    private lateinit var viewModel: BaseCameraViewModel

    private var binding: PageCameraOverlayTipCameraVipRemaintimeViewBinding? = null
    private var state: CameraVipRemainTimeTipsViewState? = null

    fun setViewModel(viewModel: BaseCameraViewModel) {
        this.viewModel = viewModel
    }

    fun render(parent: ViewGroup, state: CameraVipRemainTimeTipsViewState) {
        this.state = state
        if (state.show) {
            // Already attached: repeated shown states keep the same views.
            if (binding == null) {
                binding = PageCameraOverlayTipCameraVipRemaintimeViewBinding.inflate(
                    LayoutInflater.from(parent.context), parent, true
                )
            }
        } else {
            binding?.run {
                parent.removeView(root)
                binding = null
            }
        }
    }
}
