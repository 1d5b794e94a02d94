/*
 * Holds the guide's shown flag, which only show and hide can change, and dispatches a pause event
 * to the page context on every real change.
 */
package app.overlay

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

class GuideVisibilityController(private val pageContext: BasePageContext<*>) {
    var isShown = false
        get() = field
        private set

    fun show() {
        if (isShown) {
            return
        }
        isShown = true
        notifyEvent()
    }

    fun hide() {
        if (!isShown) {
            return
        }
        isShown = false
        notifyEvent()
    }

    private fun notifyEvent() {
        // Both show and hide send the same pause event type.
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
