/*
 * Holds whether the delete confirmation is active and which actions its buttons run. Each real
 * change of isActive dispatches a pause event on the page context. confirm tracks the delete event
 * before running its action, and both confirm and cancel deactivate after their action.
 */
package app.deleteconfirm

import analytics.CameraPurchaseEventTracker
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

class DeleteConfirmState(
    val pageContext: BasePageContext<*>
) {
    private var confirmAction: Runnable? = null
    var cancelAction: Runnable? = null
    var isActive: Boolean = false
        get() = field

    fun deactivate() {
        // Because of this guard and the one in activate, repeated calls dispatch no extra pause
        // event.
        if (!isActive) return
        isActive = false
        notifyChanged()
    }

    fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun activate() {
        if (isActive) {
            return
        }
        isActive = true
        notifyChanged()
    }

    fun cancel() {
        cancelAction?.run()
        deactivate()
    }

    fun confirm() {
        CameraPurchaseEventTracker.instance.trackShootDelete()
        confirmAction?.run()
        deactivate()
    }

    fun setConfirmAction(action: Runnable?) {
        confirmAction = action
    }
}
