package resourcepopup

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext

/**
 * The small "new resources" window under the home page's top bar. It shows while the page's new
 * resource list has entries and its popup is not open; closing it hides it for this page.
 */
class ResourcePopupController(private val pageContext: BaseNewHomePageContext) : Showable {
    private var showing = false
    private var closed = false

    override fun isShowing(): Boolean = showing

    override fun setShowing(showing: Boolean) {
        this.showing = showing
        if (!showing) closed = true
    }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun refresh() {
        val presenter = pageContext.getStatsTracker() ?: return
        showing = !closed && presenter.getNewResourcesList().isNotEmpty() && !presenter.isPopupShown()
    }

    fun openPopup() {
        hide()
        pageContext.getStatsTracker()?.showPopup()
    }
}
