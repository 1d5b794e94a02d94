/*
 * Shows a guide view while WeltaRelState is enabled and removes it otherwise. Tapping the guide's
 * root dismisses it through the state, and the view goes away on the next refresh.
 */
package weltarel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureWeltaRelBinding

class WeltaRelOverlay {

    var state: WeltaRelState? = null

    private var binding: PageCameraOverlayFeatureWeltaRelBinding? = null

    private fun onRootClick(v: View) {
        // Clicks arrive only after refresh has inflated the view, which needs a state; !! throws
        // if the state was cleared since then.
        state!!.dismissGuide()
    }

    private fun inflate(parent: ViewGroup) {
        if (binding != null) return
        binding = PageCameraOverlayFeatureWeltaRelBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
            it.root.setOnClickListener(::onRootClick)
        }
    }

    fun refresh(parent: ViewGroup) {
        // Without a state, refresh does nothing and leaves any current view in place.
        val state = state ?: return
        if (state.isEnabled) {
            inflate(parent)
        } else {
            binding?.also {
                parent.removeView(it.root)
                binding = null
            }
        }
    }
}
