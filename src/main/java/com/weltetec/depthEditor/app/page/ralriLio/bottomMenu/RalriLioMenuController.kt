/*
 * Runs the bottom menu of the RalriLio depth-repair page. It tracks which of five tabs is selected
 * and whether that tab's sub-panel is open, and it holds the size and opacity for the brush and
 * the repair brush. It edits the project's shared ElveRex render model, and each change is
 * announced through dispatchRefreshEvent. initialize pushes an operation layer, picks tab 1 or 2,
 * and restores the saved depth opacity inside a tip capture. The session then ends in
 * onCancelEdit, which reverts the layer, or in applyRalriLio, which merges it when there is
 * something to undo; both then dismiss the page.
 */
package com.weltetec.depthEditor.app.page.ralriLio.bottomMenu

import analytics.CoreDataEvents
import analytics.EditorMiscTracker
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.ralriLio.BaseRalriLioPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import common.ErrorReporter
import app.pool2.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.core2.PageNavigator
import app.operation.OperationManager
import app.operation.OperationManagerImpl
import app.undo.DepthCommand
import app.shader.DensityUtil as DensityUtils
import app.util3.MathUtils

/**
 * Reads pageContext.projectFile and its render model while it is being constructed, so the context
 * must already hold its projectFile.
 */
abstract class RalriLioMenuController(val pageContext: BaseRalriLioPageContext) {

    protected val projectFile: PrjFileModel = pageContext.projectFile
    val elveRex: ElveRex = projectFile.renderModel.elveRex
    val opManager: OperationManager = projectFile.opManager
    /**
     * Uses a SupervisorJob on the Default dispatcher, so a failing child does not cancel its
     * siblings; UI work launched here must switch to Main, as startDelayedSwitch does.
     */
    protected val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Stays 0 until switchTab first runs; after that it holds 1 to 5.
     */
    var tab: Int = 0
        protected set

    /**
     * Set to true when switching to tab 2, 3 or 4 and flipped by toggleSubPanel. Switching to tab
     * 1 or 5 leaves it unchanged, so the "Active" getters also check the tab.
     */
    private var subPanelOpen: Boolean = false

    private var opacityPanelVisible: Boolean = false // 橡皮/画笔透明度面板是否弹出
    private var rulePanelVisible: Boolean = false // 整体深度面板是否弹出

    // ------------------ tip ------------------
    private var tipBuilder: DepthCommand.Builder? = null

    // ------------------ 画笔模块 ------------------
    var brushSize: Float = defaultBrushSize  // [1, maxBrushSize]
        private set
    /**
     * setOpacityProgress and setSizeProgress write the plain brush values only while tab is 2.
     */
    var brushOpacity: Float = 1f  // [0, 1]
        private set

    // ------------------ 瑕疵修复模块 ------------------
    var repairBrushSize: Float = defaultBrushSize  // [1, maxBrushSize]
        private set
    /**
     * These repair values are written only while tab is 3.
     */
    var repairBrushOpacity: Float = 1f  // [0, 1]
        private set


    /**
     * initMenu runs inside the base constructor, before any subclass property initializers, so an
     * override must not depend on subclass fields.
     */
    init {
        initMenu()
    }

    // ------------------ 菜单各种状态 ------------------
    val isMenuShown: Boolean get() = pageContext.editController.hasPickerInfo()
    val isMenuEnabled: Boolean get() = pageContext.editController.hasPickerInfo()

    // 按钮
    val isTab1Selected: Boolean get() = tab == 1
    val isTab2Selected: Boolean get() = tab == 2
    val isTab2ActiveNow: Boolean get() = tab == 2 && subPanelOpen
    val isTab2Active: Boolean get() = isTab2ActiveNow

    /**
     * True for tabs 1, 2 and 3. Tab 4 is covered by the isRepairTab getters and tab 3 also by the
     * isFixTab getters.
     */
    val isDrawingTabSelected: Boolean get() = tab == 1 || tab == 2 || tab == 3
    val isTab5Selected: Boolean get() = tab == 5
    val isRepairTabSelected: Boolean get() = tab == 4
    val isRepairTabActive: Boolean get() = tab == 4 && subPanelOpen
    val isFixTabSelected: Boolean get() = tab == 3
    val isFixActive: Boolean get() = tab == 3 && subPanelOpen
    val isFixTabActive: Boolean get() = isFixActive

    val isRuleVisible: Boolean get() = rulePanelVisible // 整体深度功能的面板
    val isOpacityVisible: Boolean get() = opacityPanelVisible // 画笔/橡皮/修复底板的面板

    val canUndoRecord: Boolean
        get() {
            // Reads the extreme-mode record list or the normal one, matching the current mode. It
            // returns false for a null or empty list, and also when the last record has paintType
            // 5, the type addNewRecord creates.
            val isEx = elveRex.isExtremeMode
            val list = if (isEx) elveRex.extremeModeRalriLioRecordModelList else elveRex.ralriLioRecordModelList
            if (list == null || list.isEmpty()) {
                return false
            }
            return list.last().paintType != 5
        }

    // ------------------ 点击事件 ------------------

    fun switchToTab1() {
        // A second tap does nothing here, because switchTab returns early for an unchanged tab and
        // tab 1 has no sub-panel to toggle.
        CoreDataEvents.reportBottomBarSuck()
        switchTab(1)
    }

    fun switchToTab2() {
        // A tap on the tab already selected only opens or closes its sub-panel and reports
        // nothing; a tap on another tab reports the click, then switches.
        if (tab == 2) {
            toggleSubPanel()
        } else {
            CoreDataEvents.reportBottomBarBrushClick()
            switchTab(2)
        }
    }

    fun switchToTab3() {
        if (tab == 3) {
            toggleSubPanel()
        } else {
            CoreDataEvents.reportBottomBarRepair()
            switchTab(3)
        }
    }

    fun switchToTab4() {
        if (tab == 4) {
            toggleSubPanel()
        } else {
            CoreDataEvents.reportBottomBarOpacityClick()
            switchTab(4)
        }
    }

    /**
     * Unlike the other tabs, this reports no event.
     */
    fun switchToTab5() {
        switchTab(5)
    }

    // ------------------ 画笔/橡皮 ------------------
    fun onNewRecordClicked() {
        addNewRecord()
    }

    // 弹出透明度面板
    fun toggleOpacityPanel() {
        // Only shows the panel; hideOpacityPanel is what closes it.
        opacityPanelVisible = true
        dispatchRefreshEvent()
    }

    // 关闭透明度面板
    fun hideOpacityPanel() {
        opacityPanelVisible = false
        dispatchRefreshEvent()
    }

    fun setOpacityProgress(progress: Float) {
        // The value is clamped to [0, 1] and applied only on tab 2 or 3. An unchanged value skips
        // the refresh, so 1.3 while the opacity is already 1 does nothing.
        val p = MathUtils.clamp(progress, 0f, 1f)
        when (tab) {
            2 -> if (!MathUtils.FloatCompare.isEqual(brushOpacity, p)) {
                brushOpacity = p
                dispatchRefreshEvent()
            }
            3 -> if (!MathUtils.FloatCompare.isEqual(repairBrushOpacity, p)) {
                repairBrushOpacity = p
                dispatchRefreshEvent()
            }
        }
    }

    fun setSizeProgress(progress: Float) {
        // The value is clamped to [1, maxBrushSize], so 0.2 becomes 1. Tabs other than 2 and 3
        // ignore it.
        val maxSize = maxBrushSize
        val p = MathUtils.clamp(progress, 1f, maxSize)
        when (tab) {
            2 -> if (!MathUtils.FloatCompare.isEqual(brushSize, p)) {
                brushSize = p
                dispatchRefreshEvent()
            }
            3 -> if (!MathUtils.FloatCompare.isEqual(repairBrushSize, p)) {
                repairBrushSize = p
                dispatchRefreshEvent()
            }
        }
    }

    fun resetRalriLio() {
        pageContext.smartRepairController.start()
    }

    fun cycleColorType() {
        // Steps through the four colour types: 0, 1, 2, 3, then (3 + 1) % 4 = 0. The drawable
        // getters below cover exactly these four values.
        elveRex.depthVisualizerModel.colorType =
            (elveRex.depthVisualizerModel.colorType + 1) % 4
        dispatchRefreshEvent()
    }

    // ------------------ 预览 ------------------
    fun togglePreview() {
        elveRex.isShowPreview = !elveRex.isShowPreview
        dispatchRefreshEvent()
    }

    // ------------------ 整体深度 ------------------
    fun showRulePanel() {
        rulePanelVisible = true
        dispatchRefreshEvent()
    }

    fun hideRulePanel() {
        rulePanelVisible = false
        dispatchRefreshEvent()
    }

    fun onRuleProgress(progress: Float) {
        // Refreshes only when the clamped value changes and commits no tip, unlike
        // onOpacityChanged.
        applyDepthOpacity(progress)
    }

    fun onOpacityChanged(progress: Float) {
        // Refreshes every time, then commits the tip capture, so showTipDialog must have run
        // first; otherwise dismissTipDialog reports an error and returns.
        applyDepthOpacity(progress)
        dispatchRefreshEvent()
        dismissTipDialog()
    }

    fun applyDepthOpacity(progress: Float) {
        // Clamps to [0, 0.5], so 0.8 becomes 0.5. The temporary copy is also written, because
        // initialize restores depthOrigOpacity from it the next time the menu starts.
        val p = MathUtils.clamp(progress, 0f, 0.5f)
        if (!MathUtils.FloatCompare.isEqual(elveRex.depthOrigOpacity, p)) {
            elveRex.depthOrigOpacity = p
            elveRex.tempDepthOrigOpacity = p
            dispatchRefreshEvent()
        }
    }

    // ------------------底部按钮 ------------------
    fun onCancelEdit() {
        // Ignored while the page is switching. The layer pushed in initialize is reverted, and
        // depthOrigOpacity is zeroed while tempDepthOrigOpacity keeps its value for the next
        // session.
        if (pageContext.isSwitching) {
            return
        }
        opManager.revertLayer()
        resetPositionTransform()
        elveRex.depthOrigOpacity = 0f
        pageContext.dismiss()
        EditorMiscTracker.reportApertureExit()
    }

    fun applyRalriLio() {
        if (pageContext.isSwitching) {
            return
        }
        CoreDataEvents.reportRepairDone()
        if (elveRex.isUsingSmartRepair) {
            CoreDataEvents.reportBottomBarSmartRepairOn()
        }
        elveRex.depthOrigOpacity = 0f
        // With undoable steps, the depth fixes are merged into one before the layer is merged
        // under the depth-fix tip string; otherwise the layer is reverted. In both cases the layer
        // from initialize is closed before the page is dismissed.
        if (opManager.canUndo()) {
            pageContext.markModified()
            // This cast throws if opManager is any other OperationManager implementation.
            val operationManager = opManager as OperationManagerImpl
            operationManager.mergeDepthFixes()

            operationManager.mergeLayer(R.string.op_tip_depth_fix_path, null, null)
            pageContext.editController.savePickerInfo()
            projectFile.isHasUsedDepthRepairPaint = true

            if (pageContext.projectFile.renderModel.elveRex.isExtremeMode) {
                CoreDataEvents.reportExtremeRepairDone()
            } else {
                CoreDataEvents.reportProfessionalRepairDone()
            }
        } else {
            opManager.revertLayer()
        }
        resetPositionTransform()
        pageContext.dismiss()
        EditorMiscTracker.reportApertureDone()
    }

    // =======================================================
    //  尺寸 / 颜色
    // =======================================================
    fun getColorBarDrawable(): Int {
        // Colour types outside 0 to 3 are reported and fall back to a default bar.
        return when (elveRex.depthVisualizerModel.colorType) {
            0 -> R.drawable.new_depth_brush_bar1
            1 -> R.drawable.new_depth_brush_bar2
            2 -> R.drawable.new_depth_brush_bar3
            3 -> R.drawable.new_depth_brush_bar4
            else -> {
                ErrorReporter.reportError()
                R.drawable.depth_brush_bar1
            }
        }
    }

    fun getColorIconDrawable(): Int {
        return when (elveRex.depthVisualizerModel.colorType) {
            0 -> R.drawable.depth_icon_color_white
            1 -> R.drawable.depth_icon_color_red
            2 -> R.drawable.depth_icon_color_blue
            3 -> R.drawable.depth_icon_color_yellow
            else -> {
                ErrorReporter.reportError()
                R.drawable.depth_icon_color_white
            }
        }
    }

    // ------------------ 初始化 ------------------
    fun initialize() {
        // The layer is pushed first, and the current state is recorded into it, which requires
        // opManager to be an OperationManagerImpl. The opening tab is then chosen, and the stored
        // depth opacity is restored between showTip and dismissTipDialog, so the change is
        // captured for a DepthCommand.
        opManager.pushLayer()
        (opManager as OperationManagerImpl).recordRalriLio(projectFile)
        startDelayedSwitch()
        runWithTip {
            elveRex.depthOrigOpacity = elveRex.tempDepthOrigOpacity
        }
    }


    // ============== util ======================================

    fun dispatchRefreshEvent() {
        // Every menu state change ends here, as a single event dispatched through the page
        // context.
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }


    // ------------------ 工具方法 ------------------
    fun resetPositionTransform() {
        // Copies default values into the existing transform object instead of replacing it, so any
        // code holding that reference sees the reset.
        elveRex.ralriLioPosTransformModel.copyValueFrom(PositionTransformModel())
    }

    fun switchTab(newTab: Int) {
        // Both locks are released first and then reapplied per tab: tab 1 locks the secondary, tab
        // 2 locks the primary, and tabs 3, 4 and 5 lock nothing.
        if (tab == newTab) {
            return
        }
        tab = newTab
        val editController = pageContext.editController
        editController.unlockSecondary()
        editController.unlockPrimary()

        when (tab) {
            1 -> {
                editController.lockSecondary()
            }
            2 -> {
                editController.lockPrimary()
                subPanelOpen = true
            }
            3, 4 -> {
                subPanelOpen = true
            }
        }
        dispatchRefreshEvent()
    }

    fun toggleSubPanel() {
        subPanelOpen = !subPanelOpen
        dispatchRefreshEvent()
    }

    fun addNewRecord() {
        // The new record gets paintType 5 and the current time. It is registered with the edit
        // controller, then drawn with no action, which leaves the depth node's canvas cleared.
        val newRecord = RalriLioRecordModel(System.currentTimeMillis(), 5)
        val page = pageContext.editController
        page.addRecord(newRecord)
        addRecord(newRecord)
    }

    fun addRecord(m: RalriLioRecordModel) {
        drawRecordToCanvas(m, null)
        dispatchRefreshEvent()
    }

    fun showTipDialog() {
        showTip()
    }

    fun showTip() {
        // Each call replaces any pending builder, so a call that is never followed by
        // dismissTipDialog leaves its capture uncommitted.
        tipBuilder = DepthCommand.Builder(pageContext.projectFile, R.string.op_tip_null).captureOriginal()
    }

    fun dismissTipDialog() {
        // With no pending capture this reports an error and does nothing. If captureUpdated
        // returns null, nothing is committed, but the builder is cleared either way.
        val builder = tipBuilder
        if (builder == null) {
            ErrorReporter.reportError()
            return
        }
        builder.captureUpdated()?.commit()
        tipBuilder = null
    }

    fun drawRecordToCanvas(m: RalriLioRecordModel, drawAction: Consumer<Canvas>?) {
        // Without a main controller this reports an error and returns. Otherwise drawing starts at
        // the graph canvas's depth size, the canvas is cleared to transparent before drawAction
        // runs, and it is released before endDrawing.
        val processContext = PageNavigator.getInstance().mainController
        if (processContext == null) {
            ErrorReporter.reportError()
            return
        }

        val origNode = processContext.graphCanvas
        val finalNode = processContext.finalDepthImageNode
        finalNode.startDrawing(m, origNode.depthWidth, origNode.depthHeight)
        val canvas = finalNode.lockCanvas()
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        drawAction?.accept(canvas)
        finalNode.releaseCanvas(canvas)
        finalNode.endDrawing(true)
    }

    fun startDelayedSwitch() {
        // Reads the "picked" flag for the current mode. If it is set, the menu opens on tab 2 with
        // a pending refresh that is cleared on Main after 1000 ms and followed by a refresh;
        // otherwise it opens on tab 1.
        val isPicked = if (projectFile.renderModel.elveRex.isExtremeMode)
            projectFile.hasUserAppliedExtremeDepthInfoPickedInRalriLioPage
        else
            projectFile.hasUserAppliedDepthInfoPickedInRalriLioPage
        if (isPicked) {
            switchTab(2)
            pageContext.editController.setPendingRefresh(true)
            scope.launch {
                delay(1000)
                withContext(Dispatchers.Main) {
                    pageContext.editController.setPendingRefresh(false)
                    dispatchRefreshEvent()
                }
            }
        } else {
            switchTab(1)
        }
    }

    fun runWithTip(block: () -> Unit) {
        // The capture is taken before block runs and committed afterwards, so block's changes to
        // the model form one tip command.
        showTip()
        block()
        dismissTipDialog()
    }

    companion object {
        /**
         * 50 dp converted to pixels; at a density of 3 this is 150.
         */
        @JvmField
        val maxBrushSize: Float = DensityUtils.dpToPxFloat(50f)

        /**
         * The midpoint of the size range [1, maxBrushSize]; with a maximum of 150 it is 75.5.
         */
        @JvmField
        val defaultBrushSize: Float = (1 + maxBrushSize) * 0.5f

        fun mapPaintModeToTab(ralriLioPaintMode: Int): Int {
            // Paint mode 2 maps to tab 3 and mode 3 to tab 4. Any other mode is reported and falls
            // back to tab 4.
            return when (ralriLioPaintMode) {
                2 -> 3
                3 -> 4
                else -> {
                    ErrorReporter.reportError()
                    4
                }
            }
        }

        /**
         * The paint type a stroke record gets on tabs 1 to 5: the record types 3 to 7 that
         * FinalDepthImageNode merges (tabs 4 and 5 share one merge).
         */
        fun paintTypeOfTab(tab: Int): Int = tab + 2
    }

    /**
     * Called from the base init block, before the subclass has run its own initializers.
     */
    abstract fun initMenu()

}
