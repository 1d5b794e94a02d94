/*
 * Holds whether the tutorial is shown. setEnabled and hide each dispatch a pause event to the page
 * context so the view can refresh.
 */
package app.fennonia

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

class TutorialState(val pageContext: BasePageContext<*>) {
    private var shown = false

    fun isShown(): Boolean {
        return shown
    }

    /** The page shows the tutorial on entering a new project (BaseEditPageContext.onEnter). */
    fun setEnabled(enabled: Boolean) {
        shown = enabled
        sendEvent(Event.EventTypes.pause)
    }

    fun hide() {
        shown = false
        sendEvent(Event.EventTypes.pause)
    }

    fun sendEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun onConfirm() {
        hide()
    }

    fun onCancel() {
        hide()
    }
}
