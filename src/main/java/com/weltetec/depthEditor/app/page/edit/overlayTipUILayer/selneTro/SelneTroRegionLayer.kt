package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.selneTro

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController

/**
 * The canvas side of the AI-erase detection: it shows while the AI-erase menu is open on its
 * detect tab and a detection task is in its processing states (0 to 5, as the menu's detect tab
 * counts them).
 */
class SelneTroRegionLayer(val pageContext: BaseEditPageContext) {

    private val controller: SelneTroController
        get() = pageContext.serviceManager.objectRemoveController

    fun isShowing(): Boolean {
        val controller = controller
        if (!controller.isShowing() || controller.currentTab2 != SelneTroController.detectTabValue) {
            return false
        }
        val task = controller.detectServerTask ?: return false
        return !task.isCancel && task.taskState in 0..5
    }

    /** The detection progress in percent. */
    fun getProgress(): Int = controller.brushProgress
}
