/*
 * Shows a cancel/confirm bar while the shared DepthModeState is active and removes it once that
 * state is no longer active. setState must run before updateVisibility or any tap, because state
 * is lateinit.
 */
package app.depth.mode

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditDepthModeDefaultModeBinding

class DepthDefaultModePanel {
    private var binding: PageEditDepthModeDefaultModeBinding? = null
    private lateinit var state: DepthModeState

    fun setState(state: DepthModeState) {
        this.state = state
    }

    fun inflateView(viewer: ViewGroup) {
        // Returns early if the bar is already shown, so repeated updates never inflate a second
        // copy into the same parent.
        if (binding != null) return

        binding = PageEditDepthModeDefaultModeBinding.inflate(
            LayoutInflater.from(viewer.context), viewer, true
        ).apply {
            tvCancel.setOnClickListener {
                state.cancelEdit()
            }

            tvConfirm.setOnClickListener {
                state.confirmEdit()
            }
        }
    }

    fun updateVisibility(event: Event?, viewer: ViewGroup) {
        if (!state.isActive) {
            if (binding != null) {
                // Removing the root and clearing the binding lets the next active update inflate a
                // fresh bar.
                viewer.removeView(binding!!.root)
                binding = null
            }
            return
        }

        inflateView(viewer)
    }
}
