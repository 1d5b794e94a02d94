/*
 * Tracks whether the finish hint is active, and on confirmation sets the render mode to 1 as one
 * undoable command. Each change of the active flag dispatches a pause event through the page
 * context. The hint shows only while it is active, the main menu is active and the render model is
 * not in extreme mode.
 */
package app.lanrono

import analytics.CoreDataEvents
import app.undo.DepthCommand
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

class ExtremeLanroNoState(private val pageContext: BaseEditPageContext) {
    private var active = false

    fun activate() {
        active = true
        dispatchEvent(Event.EventTypes.pause)
    }

    fun shouldShow(): Boolean {
        return active
                && pageContext.serviceManager.isMainMenuActive
                && !pageContext.projectFile.renderModel.elveRex.isExtremeMode
    }


    fun deactivate() {
        active = false
        dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * The mode is changed between captureOriginal and captureUpdated so that the command records
     * both states for undo.
     */
    fun switchToDepthMode() {
        val builder = DepthCommand.Builder(pageContext.projectFile, R.string.op_tip_switch_depth_mode)
        builder.captureOriginal()

        pageContext.projectFile.renderModel.elveRex.mode = 1

        builder.captureUpdated()
        builder.commit()

        deactivate()

        CoreDataEvents.reportExtremeProcessSuccessPromptApply()
    }

    fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }
}
