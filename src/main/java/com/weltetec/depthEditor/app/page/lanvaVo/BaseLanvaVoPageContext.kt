/*
 * Holds the state behind the LanvaVo page: a project file, the page number it was opened from, and
 * a canvas handler and a menu controller that are both built with this context. Each time the page
 * is created, both are reset.
 */
package com.weltetec.depthEditor.app.page.lanvaVo

import android.app.Activity
import app.page.region.LanvaVoCanvasHandler
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.lanvavo.LanvaVoController
import app.core2.PageNavigator

class BaseLanvaVoPageContext(
    appContext: PageNavigator,
    val projectFile: PrjFileModel,
    val fromPage: Int
) : BasePageContext<LanvaVoActivity>(appContext) {
    val fixController: LanvaVoCanvasHandler = LanvaVoCanvasHandler(this)
    val fixMenu: LanvaVoController = LanvaVoController(this)

    /** 是否修复过区域 */
    private var isFixApplied: Boolean = false

    override fun getActivityClass(): Class<out Activity> {
        return LanvaVoActivity::class.java
    }

    override fun onCreated() {
        super.onCreated()
        // Clears canvas resources and menu state left from an earlier creation before the activity
        // binds its views to them.
        fixController.releaseResources()
        fixMenu.reset()
    }

    fun markFixApplied() {
        this.isFixApplied = true
    }

    fun onBackRequested() {}
}
