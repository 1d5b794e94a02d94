/*
 * Holds the tutorial overlay's binding and, on each page event, inflates it into the given parent
 * or removes it, following the controller's pending flag; a click anywhere on the overlay asks the
 * controller to close.
 */
package lens.tutorial2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding

class CustomTutorialView {
    private var binding: PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding? = null
    private var controller: CustomTutorialController? = null

    fun attach(parent: ViewGroup) {
        // Keeps repeated events from inflating a second copy.
        if (binding != null) return
        val b = PageEditSecondLevelMenuLensCreateCustomTutorialViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        binding = b
        b.root.setOnClickListener { controller?.onCloseClicked() }
    }

    fun onEvent(event: Event, parent: ViewGroup) {
        // Without a controller, events leave the overlay as it is.
        val c = controller ?: return
        if (c.isPending()) attach(parent) else detach(parent)
    }

    private fun detach(parent: ViewGroup) {
        val b = binding
        if (b != null) parent.removeView(b.root)
        binding = null
    }

    fun setController(controller: CustomTutorialController?) {
        this.controller = controller
    }
}
