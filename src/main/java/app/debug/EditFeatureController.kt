/*
 * Base for an edit feature that is switched on and off. enable and disable ignore no-op calls, run
 * the onEnable or onDisable hook before updating enabled, then dispatch a pause event.
 */
package app.debug

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

open class EditFeatureController(val pageContext: BaseEditPageContext) {

    open var enabled = false

    fun enable() {
        if (enabled) return
        onEnable()
        enabled = true
        notifyStateChanged()
    }

    fun disable() {
        if (!enabled) return
        onDisable()
        enabled = false
        notifyStateChanged()
    }

    open fun onEnable() {}

    open fun onDisable() {}

    fun notifyStateChanged(): Unit {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }
}
