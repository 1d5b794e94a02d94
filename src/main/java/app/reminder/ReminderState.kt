/*
 * Tracks whether the unsubscribe reminder is visible and allows one showing only. Each real change
 * sends a pause event to the page context.
 */
package app.reminder

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import purchase.PurchaseManager

// 取消付费确认
class ReminderState(private val pageContext: BasePageContext<*>) {
    private var visible = false
    val isVisible: Boolean
        get() = visible

    fun show() {
        if (visible || shownThisSession) return
        visible = true
        shownThisSession = true
        dispatchEvent()
    }

    fun hide() {
        if (!visible) return
        visible = false
        dispatchEvent()
    }

    fun dispatchEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun openSubscription() {
        hide()
        PurchaseManager.getInstance().openSubscriptions()
    }

    fun dismiss() {
        hide()
    }

    companion object {
        /**
         * Shared by every instance, so once any reminder has been shown, later show calls do
         * nothing.
         */
        var shownThisSession = false
    }
}
