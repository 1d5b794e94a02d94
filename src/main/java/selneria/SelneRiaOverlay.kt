/*
 * Shows or removes a tip view according to SelneRiaState. refresh inflates the layout into the
 * parent while the state is enabled and detaches it otherwise. The Runnable handed to the root
 * view disables the state, so the next refresh removes the view.
 */
package selneria

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipVideoSaveBinding

class SelneRiaOverlay {

    /**
     * Must be assigned before refresh runs; otherwise the lateinit access throws.
     */
    lateinit var state: SelneRiaState

    private var binding: PageCameraOverlayTipVideoSaveBinding? = null

    private fun triggerState() {
        state.disable()
    }

    private fun inflate(parent: ViewGroup) {
        // Makes repeated enabled refreshes harmless, so no second copy of the tip is added.
        if (binding != null) return
        binding = PageCameraOverlayTipVideoSaveBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
            it.root.task = Runnable { triggerState() }
        }
    }

    fun refresh(parent: ViewGroup) {
        if (!state.isEnabled()) {
            binding?.also {
                parent.removeView(it.root)
                binding = null
            }
        } else {
            inflate(parent)
        }
    }
}
