package app.tune.dialog

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

/**
 * Holds a scene detection flag that starts false. disable clears it and dispatches a pause event
 * only on a real change when notify is true.
 */
class SceneDetectToggle(private val pageContext: BasePageContext<*>) {
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    /**
     * Returns early while already disabled, so no event is sent.
     */
    fun disable(notify: Boolean) {
        if (!enabled) return
        enabled = false
        if (notify) {
            dispatchEvent()
        }
    }

    fun dispatchEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
