/*
 * Shows or hides an overlay view, driven by a BaseShowViewState. attach inflates it once, and
 * hiding removes it and clears the binding so a later show inflates it anew. Its manual-mode area
 * sends ShootClick to viewModel, which must be assigned before the overlay is clicked.
 */
package camera.overlay3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureForbidEventViewBinding

/**
 * 拦截所有非手动模式的事件遮罩
 */
class ForbidEventOverlay {

    lateinit var viewModel: CameraViewModel2
    
    private var binding: PageCameraOverlayFeatureForbidEventViewBinding? = null
    private var state: BaseShowViewState? = null
    
    fun attach(parent: ViewGroup) {
        // Repeated shows are ignored while a binding exists, so the view is not added twice.
        if (binding != null) return
        binding = PageCameraOverlayFeatureForbidEventViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
            it.clManualMode.setOnClickListener(::onManualModeClick)
        }
    }

    private fun onManualModeClick(view : View) {
        viewModel.handleAction(CameraViewAction.ShootClick)
    }

    fun update(parent: ViewGroup, state: BaseShowViewState){
        this.state = state

        if (state.show) {
            attach(parent)
        } else {
            binding?.run {
                parent.removeView(this.root)
                binding = null
            }
        }
    }
}
