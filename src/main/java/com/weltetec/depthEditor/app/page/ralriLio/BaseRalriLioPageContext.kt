/*
 * Creates the RalriLio edit page's context: it holds the project file and builds the page's edit
 * controller, bottom menu, smart-repair controller and a BrushLostTipState, all bound to this
 * context. When the page is created it initializes the bottom menu, reloads picker info and resets
 * smart repair, in that order. The modified flag records whether the page has committed a change.
 */
package com.weltetec.depthEditor.app.page.ralriLio

import analytics.EditorMiscTracker
import android.app.Activity
import ui.brushlosttip.BrushLostTipState
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.ralrilio.RalriLioPageController
import app.core2.PageNavigator
import smartrepair.SmartRepairController

open class BaseRalriLioPageContext(appContext: PageNavigator, projectFile: PrjFileModel) :
    BasePageContext<RalriLioActivity>(appContext) {

    /**
     * Property initializers run top to bottom, and the controllers below are handed this context
     * while it is still being built, so anything they read from it during their own construction
     * must be declared above them.
     */
    val projectFile: PrjFileModel = projectFile      // 当前工程
    val editController: RalriLioPageController = RalriLioPageController(this)
    val bottomMenu: RalriLioBottomMenu = RalriLioBottomMenu(this)

    val smartRepairController: SmartRepairController = SmartRepairController(this)
    val operationController: BrushLostTipState = BrushLostTipState(this)

    /**
     * Starts false for each context and is only ever set to true, through markModified, which
     * applyRalriLio calls when the operation manager can undo.
     */
    var modified: Boolean = false

    override fun onCreated() {
        super.onCreated()
        // The bottom menu is set up before the picker info is reloaded, and smart repair is reset
        // last.
        bottomMenu.initialize()
        editController.reloadPickerInfo()
        smartRepairController.reset()

        // tracker
        EditorMiscTracker.reportApertureEnter()
    }

    override fun getActivityClass(): Class<out Activity> {
        return RalriLioActivity::class.java
    }

    fun onEnterPage() {
    }

    open fun markModified() {
        modified = true
    }
}
