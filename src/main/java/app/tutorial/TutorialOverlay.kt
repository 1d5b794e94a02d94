/*
 * Adds or removes the tutorial overlay view so that it matches TutorialState's visibility whenever
 * an event arrives. Tapping the overlay forwards the click to that state.
 */
package app.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditTuneOverlayTutorialBinding

class TutorialOverlay {

    private var state: TutorialState? = null

    private var binding: PageEditTuneOverlayTutorialBinding? = null

    fun show(parent: ViewGroup) {
        // Already inflated, so repeated show calls add no second overlay; inflate attaches the
        // view to parent.
        if (binding != null) return
        val binding = PageEditTuneOverlayTutorialBinding
            .inflate(LayoutInflater.from(parent.context), parent, true)
        binding.root.setOnClickListener {
            state?.onTutorialClick()
        }
        this.binding = binding
    }

    fun onEvent(event: Event, parent: ViewGroup) {
        // Does nothing until bindState has been called.
        val state = this.state ?: return
        if (!state.isVisible) {
            val binding = this.binding ?: return
            parent.removeView(binding.root)
            // Clearing the binding lets a later show inflate the view again.
            this.binding = null
        } else {
            show(parent)
        }
    }

    fun bindState(state: TutorialState) {
        this.state = state
    }

}
