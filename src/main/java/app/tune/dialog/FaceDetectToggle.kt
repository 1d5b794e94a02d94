/*
 * Holds a boolean flag for face detection that the dialog reads. enable and disable change it only
 * on a real transition and, when notify is true, dispatch a pause event on the page context. The
 * aliases below all act on this same flag.
 */
package app.tune.dialog

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

class FaceDetectToggle(private val pageContext: BasePageContext<*>) {
    private var enabled = false

    fun isEnabled(): Boolean = enabled

    fun enable(notify: Boolean) {
        // A repeated enable returns early, so it never sends a duplicate event.
        if (enabled) return
        enabled = true
        if (notify) {
            dispatchEvent()
        }
    }

    fun disable(notify: Boolean) {
        if (!enabled) return
        enabled = false
        if (notify) {
            dispatchEvent()
        }
    }

    /** The names the beauty and one-click preset pages call around their face detection. */
    fun setBusy(notify: Boolean) = enable(notify)

    fun setIdle(notify: Boolean) = disable(notify)

    /**
     * Shares the flag with setBusy: a setBusy followed by hideLoading leaves it disabled.
     */
    fun showLoading(notify: Boolean) = enable(notify)

    fun hideLoading(notify: Boolean) = disable(notify)

    fun dispatchEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
