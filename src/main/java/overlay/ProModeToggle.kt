/*
 * Holds one pro-mode flag for a page; enable and disable change it only when it differs and then
 * dispatch a pause event, and reset behaves exactly like disable.
 */
package overlay

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

class ProModeToggle(private val pageContext: BasePageContext<*>) {
    private var isProMode = false

    val isEnabled: Boolean
        get() = isProMode

    fun enable() {
        if (isProMode) return
        isProMode = true
        publishState()
    }

    fun disable() {
        if (!isProMode) return
        isProMode = false
        publishState()
    }

    fun reset() = disable()

    private fun publishState() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
