/*
 * Base for the frame sub-menu states. Each state reads the frame being edited from its parent
 * WatermarkPageState. activate and deactivate change the active flag only on a real transition,
 * run the hook, and then dispatch a pause event to the current page.
 */
package app.editor.menu

import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel

open class BaseFrameState(@JvmField val parentState: WatermarkPageState) {
    @JvmField var active = false
    val frameModel: FrameModel get() = parentState.editingFrame
    val isActive: Boolean get() = active
    open fun onActivate() {}
    fun onDeactivate() {}
    /**
     * onActivate runs after active is set to true, so subclasses already see isActive as true
     * inside it.
     */
    fun activate() { if (active) return; active = true; onActivate(); notifyFrameChanged(); }
    fun deactivate() { if (!active) return; onDeactivate(); active = false; notifyFrameChanged(); }
    fun notifyFrameChanged() { PageNavigator.getInstance().getCurrentPage().dispatchEvent(Event.EventTypes.pause); }
}
