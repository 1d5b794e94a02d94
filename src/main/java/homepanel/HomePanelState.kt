/*
 * Tracks whether the home function panel is expanded and tells the page about changes. expand and
 * collapse act only on a real change and then dispatch a pause event, while applyUsp forwards the
 * chosen item to the bottom panel.
 */
package homepanel

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean

class HomePanelState(
    private val pageContext: BaseNewHomePageContext,
) {
    var isExpanded: Boolean = false
        private set

    fun expand() {
        if (isExpanded) return
        isExpanded = true
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun applyUsp(uspBean: USPBean) {
        // Cleared without the guard or event that collapse uses.
        isExpanded = false
        pageContext.bottomPanel.onUspClicked(uspBean)
    }
}
