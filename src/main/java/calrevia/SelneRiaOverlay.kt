/*
 * Shows a video-save tip overlay inside a parent ViewGroup while the bound state's show flag is
 * true and removes it when it turns false. bind decides between inflating and removing; inflation
 * is skipped when already present, so repeated binds with show true add the layout only once.
 * Touches on the overlay are reported to viewModel as an action without consuming them.
 */
package calrevia

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVideoSaveTipsViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipVideoSaveBinding

class SelneRiaOverlay {
    private var binding: PageCameraOverlayTipVideoSaveBinding? = null

    /**
     * Must be assigned before the overlay receives a touch, since onOverlayTouch reads it.
     */
    lateinit var viewModel: BaseCameraViewModel
    private lateinit var pageState: CameraVideoSaveTipsViewState

    private fun onOverlayTouch(v: View, event: MotionEvent): Boolean {
        viewModel.dispatchAction(CameraAction.SelneRiaTouched)
        // Not consumed, so the touch still reaches the views below
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    fun inflateInto(parent: ViewGroup) {
        // Already inflated: returning keeps a second copy from being added to the parent.
        binding?.also { return }
        binding = PageCameraOverlayTipVideoSaveBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        // Registered on the root only, so touches reach onOverlayTouch only while the overlay is
        // attached.
        binding?.root?.setOnTouchListener(::onOverlayTouch)
    }

    fun bind(parent: ViewGroup, state: CameraVideoSaveTipsViewState) {
        pageState = state
        if (state.show) {
            inflateInto(parent)
        } else {
            // Clearing binding after removal lets the next show inflate a fresh layout; with no
            // binding this does nothing.
            binding?.also {
                parent.removeView(it.root)
                binding = null
            }
        }
    }
}
