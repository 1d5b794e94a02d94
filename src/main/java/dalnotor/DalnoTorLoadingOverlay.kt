/*
 * Shows or removes a loading tip view under a parent according to a view state: a shown state
 * inflates the view once and starts its loading animation, while a hidden state stops the
 * animation, detaches the view and clears the binding so a later show inflates afresh.
 */
package dalnotor

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraDalnoTorLoadingViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDalnoTorLoadingViewBinding

class DalnoTorLoadingOverlay() {
    /**
     * Stored on every render before inflating, because inflate reads the speed from it.
     */
    lateinit var state : CameraDalnoTorLoadingViewState
    private var binding : PageCameraOverlayTipDalnoTorLoadingViewBinding? = null

    fun render(parent: ViewGroup, state: CameraDalnoTorLoadingViewState) {
        this.state = state
        if (state.show) {
            inflate(parent)
        } else {
            binding?.apply {
                vShootLoadingView.stop()
                parent.removeView(root)
                binding = null
            }
        }
    }

    private fun inflate(parent: ViewGroup) {
        if (binding == null) {
            binding = PageCameraOverlayTipDalnoTorLoadingViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true)
            binding?.apply {
                // The speed is converted with toInt before it is passed to start.
                vShootLoadingView.start(state.speed.toInt())
            }
        }
    }
}
