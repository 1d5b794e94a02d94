/*
 * Holds the active flag for default depth-mode editing and handles its cancel and confirm actions.
 * Both end in deactivate, which clears the flag and dispatches a pause event so that views can
 * re-check isActive.
 */
package app.depth.mode

import analytics.CoreDataEvents
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.DepthModeStore

class DepthModeState(private val pageContext: BaseEditPageContext) {
    private var _isActive = false

    val isActive: Boolean get() = _isActive

    fun deactivate() {
        _isActive = false
        dispatchEvent(Event.EventTypes.pause)
    }

    fun cancelEdit() {
        deactivate()
        CoreDataEvents.reportDefaultCancel()
    }

    fun confirmEdit() {
        // Only confirm writes to the store, and it does so before deactivating; cancel changes
        // nothing in the store.
        DepthModeStore.instance.setDefaultDepthMode(1)
        deactivate()
        CoreDataEvents.reportDefaultExtremeUsed()
    }

    fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }
}
