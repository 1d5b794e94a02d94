/*
 * Shows a permission tip over a parent view while the state asks for it and removes it otherwise;
 * the layout is inflated once for each show cycle.
 */
package camera.tip

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipPermissionTipViewBinding
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

/**
 * 提示框
 *
 */
class PermissionTipOverlay {

    private var binding: PageCameraOverlayTipPermissionTipViewBinding? = null
    private var state: CameraPermissionTipsViewState? = null

    fun attach(parent: ViewGroup) {
        if (binding != null) return
        binding = PageCameraOverlayTipPermissionTipViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
    }

    fun update(parent: ViewGroup, state: CameraPermissionTipsViewState){
        this.state = state

        if (state.show) {
            attach(parent)
            // Title and content are refreshed on every shown update, even when the view is already
            // attached; the content resource is a format string filled with
            // FeatureFlags.formatArgument().
            binding?.run {
                this.tvPermissionTipsTitle.setText(state.titleResId)
                this.tvPermissionTipsContent.text = String.format(parent.context.getString(state.contentResId), FeatureFlags.formatArgument())
            }
        } else {
            binding?.run {
                parent.removeView(this.root)
                binding = null
            }
        }
    }

}
