/*
 * Adds a front-flash overlay view to the parent when the view state says show and removes it when
 * it does not. The binding doubles as the record of whether the view is attached, so repeated
 * shows inflate only once.
 */
package flash

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFrontFlashViewBinding

class FlashOverlay {

    var binding: PageCameraOverlayFeatureFrontFlashViewBinding? = null

    fun bind(rootView: ViewGroup, viewState: CameraFlashOverlayViewState) {
        if (viewState.show) {
            if (binding == null) {
                binding = PageCameraOverlayFeatureFrontFlashViewBinding.inflate(
                    LayoutInflater.from(
                        rootView.context
                    ), rootView, true
                )
            }
        } else {
            if (binding != null) {
                rootView.removeView(binding?.root)
                binding = null
            }
        }
    }

}
