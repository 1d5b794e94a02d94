package toolbar

import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageHomeNewResourcePopupWindowViewBinding
import resourcepopup.ResourcePopupController
import ui.page.PageController

/**
 * Draws the "new resources" window of the top bar: a tap opens the new resource popup, the close
 * button hides the window.
 */
class ToolbarView : PageController<PageHomeNewResourcePopupWindowViewBinding, ResourcePopupController>(
    PageHomeNewResourcePopupWindowViewBinding::class.java
) {
    fun update(controller: ResourcePopupController) {
        setState(controller)
    }

    fun onPageEvent(event: Event, root: ViewGroup) {
        refresh(event, root)
    }

    override fun onInflated(event: Event, parent: ViewGroup) {
        val binding = binding ?: return
        binding.ivClose.setOnClickListener { state?.hide() }
        binding.root.setOnClickListener { state?.openPopup() }
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {
    }
}
