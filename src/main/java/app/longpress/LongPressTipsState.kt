/*
 * Holds whether the long-press tips are shown, and dispatches a pause event through the page
 * context on each real change.
 */
package app.longpress

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

class LongPressTipsState(
    private val pageContext: BasePageContext<*>
) {
    private var shown = false

    fun isShown(): Boolean {
        return shown
    }

    fun setShown(value: Boolean) {
        // Setting the current value again returns early, so no event is sent.
        if (shown == value) {
            return
        }
        shown = value
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
