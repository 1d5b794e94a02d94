/*
 * Attaches the hint view to a parent or removes it, following ExtremeLanroNoState.shouldShow;
 * state must be assigned before show or refresh is called.
 */
package app.lanrono

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditExtremeDepthModeFinishHintBinding

class ExtremeLanroNoView {
    lateinit var state: ExtremeLanroNoState

    private var binding: PageEditExtremeDepthModeFinishHintBinding? = null

    fun show(parent: ViewGroup) {
        // A non-null binding means the view is already attached, so repeated refreshes inflate it
        // only once.
        if (binding != null) return

        val binding = PageEditExtremeDepthModeFinishHintBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, true
        )
        binding.tvOk.setOnClickListener {
            state.switchToDepthMode()
        }
        // The OK button applies the mode switch, while a tap elsewhere on the root only
        // deactivates the hint.
        binding.root.setOnClickListener {
            state.deactivate()
        }
        this.binding = binding
    }

    fun refresh(event: Event, parent: ViewGroup) {
        if (!state.shouldShow()) {
            if (binding != null) {
                parent.removeView(binding!!.root)
                binding = null
            }
            return
        }

        show(parent)
    }
}
