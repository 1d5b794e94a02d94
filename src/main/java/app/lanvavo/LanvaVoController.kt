/*
 * Holds brush and feather state for an editing page and writes tab, feather and mask choices
 * straight into the project's render model. Two brush slots, chosen by the mode value, keep their
 * own size and strength, and createRecord copies the active slot into a new record. Setters clamp
 * their input, skip unchanged values and then call notifyChanged, which dispatches a pause event
 * through the page context. beginRecord opens a feather tip by capturing the undo model, and
 * stopRecording commits it with the redo model. applyEdit and confirm close the session and
 * dismiss the page.
 */
package app.lanvavo

import analytics.VelvoZoEvents
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import com.weltetec.depthEditor.app.page.lanvaVo.BaseLanvaVoPageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import common.ErrorReporter
import app.util2.ScreenUtils
import app.operation.OperationManager
import app.operation.OperationManagerImpl
import app.undo.LanvaVoOp
import app.util3.MathUtils

class LanvaVoController(private val pageContext: BaseLanvaVoPageContext) {
    private val projectModel: PrjFileModel = pageContext.projectFile
    private val opManager: OperationManager = projectModel.opManager

    private var panelVisible = false
    /**
     * Both sizes start at DEFAULT_FEATHER_RADIUS, the midpoint of the 1 to DEFAULT_SIZE range that
     * setSize clamps to.
     */
    private var brushSize = DEFAULT_FEATHER_RADIUS
    private var altBrushSize = DEFAULT_FEATHER_RADIUS
    /**
     * Mode 1 selects the alternate slot. setSize and setStrength ignore any mode other than 0 or
     * 1, while createRecord treats every mode except 1 as the primary slot.
     */
    private var mode = 0
    private var brushStrength = 1.0f
    private var altBrushStrength = 1.0f
    private var featherDragging = false
    /**
     * Holds a builder with its undo model captured, from showFeatherTip until dismissTip commits
     * it.
     */
    private var pendingTip: LanvaVoOp.LanvaVoBuilder? = null
    private var recordPending = false

    fun showPanel() {
        panelVisible = true
        notifyChanged()
    }

    fun setMode(mode: Int) {
        if (this.mode == mode) return
        this.mode = mode
        notifyChanged()
    }

    fun commitRecord() {
        // The fix controller is refreshed only outside the span between beginRecord and
        // stopRecording.
        if (!recordPending) {
            pageContext.fixController.refresh()
        }
    }

    fun toggleMask() {
        applyShowMask(!isShowMask())
        notifyChanged()
    }

    fun selectTab(type: Int) {
        if (getCurTab() == type) return
        applyTab(type)
        pageContext.projectFile.renderModel.lanvaVoModel.curTab = type
        notifyChanged()
    }

    fun dismissTip() {
        // A call with no pending tip reports an unexpected error and changes nothing.
        val tip = pendingTip ?: run {
            ErrorReporter.reportUnexpected()
            return
        }
        // The redo model is captured at dismissal, after the edits, so the commit pairs the before
        // and after states.
        tip.captureRedoModel().commit()
        pendingTip = null
    }

    fun afterApply() {}

    fun applyTab(curTab: Int) {
        projectModel.renderModel.lanvaVoModel.curTab = curTab
    }

    fun applyFeather(feather: Float) {
        projectModel.renderModel.lanvaVoModel.feather = feather
    }

    fun applyShowMask(showMask: Boolean) {
        projectModel.renderModel.lanvaVoModel.showMask = showMask
    }

    fun hasEdits(): Boolean {
        // Edits count when any record exists or the feather differs from 0.5 under the
        // FloatCompare test.
        return projectModel.renderModel.lanvaVoModel.lanvaVoRecordModelList.isNotEmpty() ||
            !MathUtils.FloatCompare.isEqual(projectModel.renderModel.lanvaVoModel.feather, 0.5f)
    }

    fun showFeatherTip() {
        pendingTip = LanvaVoOp.LanvaVoBuilder(
            pageContext.projectFile,
            R.string.op_tip_colorlab_layer_feather
        ).captureUndoModel()
    }

    fun createRecord(): LanvaVoRecordModel {
        val tab = getCurTab()
        // Operation type depends on the current tab and whether the alternate brush mode is active
        val operationType = when {
            // Tab 1 inverts the choice: tab 0 with mode 1 gives 1, tab 1 with mode 0 gives 1, and
            // tab 1 with mode 1 gives 0. Any other tab gives 1 in mode 1 and 2 otherwise.
            tab == 0 && mode == 1 -> 1
            tab == 0 -> 0
            tab == 1 && mode != 1 -> 1
            tab == 1 -> 0
            mode == 1 -> 1
            else -> 2
        }
        val tool = if (mode == 1) altBrushStrength else brushStrength
        // The size is stored as a fraction of screen width, so a 540 px brush on a 1080 px wide
        // screen gives 0.5.
        val sizeNorm = (if (mode == 1) altBrushSize else brushSize) / ScreenUtils.getScreenWidth().toFloat()
        return LanvaVoRecordModel(System.currentTimeMillis(), operationType, tool, sizeNorm, 1, 1.0f)
    }

    fun getSize(): Float = brushSize

    fun getStrength(): Float = brushStrength

    fun getMode(): Int = mode

    fun getCurTab(): Int = projectModel.renderModel.lanvaVoModel.curTab

    fun getAltStrength(): Float = altBrushStrength

    fun getAltSize(): Float = altBrushSize

    fun getFeather(): Float = projectModel.renderModel.lanvaVoModel.feather

    fun getOpManager(): OperationManager = opManager

    fun isShowMask(): Boolean = projectModel.renderModel.lanvaVoModel.showMask

    fun reset() {
        brushSize = DEFAULT_FEATHER_RADIUS
        brushStrength = 1.0f
        altBrushSize = DEFAULT_FEATHER_RADIUS
        altBrushStrength = 1.0f
        applyShowMask(true)

        // Pushes the layer that applyEdit later merges or reverts. The cast throws a
        // ClassCastException if the manager is another implementation.
        opManager.pushLayer()
        (opManager as OperationManagerImpl).recordLanvaVo(projectModel)
    }

    fun isFeatherActive(): Boolean = featherDragging

    fun isPanelVisible(): Boolean = panelVisible

    fun notifyChanged() {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun stopRecording() {
        recordPending = false
        dismissTip()
    }

    fun setFeather(feather: Float) {
        val clamped = MathUtils.clamp(feather, 0.0f, 1.0f)
        if (!MathUtils.FloatCompare.isEqual(getFeather(), clamped)) {
            applyFeather(clamped)
            projectModel.renderModel.lanvaVoModel.feather = clamped
            notifyChanged()
        }
    }

    fun beginRecord() {
        recordPending = true
        showFeatherTip()
    }

    fun endFeather() {
        featherDragging = false
        notifyChanged()
    }

    fun setStrength(value: Float) {
        val clamped = MathUtils.clamp(value, 0.0f, 1.0f)
        // Strength is clamped to 0..1 and written only to the slot that the current mode selects.
        when (mode) {
            0 -> {
                if (!MathUtils.FloatCompare.isEqual(brushStrength, clamped)) {
                    brushStrength = clamped
                    notifyChanged()
                }
            }

            1 -> {
                if (!MathUtils.FloatCompare.isEqual(altBrushStrength, clamped)) {
                    altBrushStrength = clamped
                    notifyChanged()
                }
            }
        }
    }

    fun beginFeather() {
        featherDragging = true
        notifyChanged()
    }

    fun confirm() {
        // While the page is switching, nothing is reverted and the page stays open.
        if (pageContext.isSwitching()) return
        // Reverts the pushed layer instead of merging it.
        opManager.revertLayer()
        afterApply()
        pageContext.dismiss()
    }

    fun applyEdit() {
        if (pageContext.isSwitching()) return
        // The analytics event depends only on hasChanges, separately from the merge-or-revert
        // choice below.
        if ((opManager as OperationManagerImpl).hasChanges()) {
            VelvoZoEvents.reportBlendDone()
        }
        // With something to undo, the fix is marked and region fixes are merged before the layer
        // merge. Otherwise the layer is reverted.
        if (opManager.canUndo()) {
            pageContext.markFixApplied()
            opManager.mergeRegionFixes()
            opManager.mergeLayer(R.string.op_tip_colorlab_layer_brush, null, null)
        } else {
            opManager.revertLayer()
        }
        afterApply()
        pageContext.dismiss()
    }

    fun hidePanel() {
        panelVisible = false
        notifyChanged()
    }

    fun setSize(value: Float) {
        // The lower bound is 1 px and the upper bound is DEFAULT_SIZE.
        val clamped = MathUtils.clamp(value, 1.0f, DEFAULT_SIZE)
        when (mode) {
            0 -> {
                if (!MathUtils.FloatCompare.isEqual(brushSize, clamped)) {
                    brushSize = clamped
                    notifyChanged()
                }
            }

            1 -> {
                if (!MathUtils.FloatCompare.isEqual(altBrushSize, clamped)) {
                    altBrushSize = clamped
                    notifyChanged()
                }
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_SIZE: Float = dpToPx(50f).toFloat()
        @JvmField
        val DEFAULT_FEATHER_RADIUS: Float = (DEFAULT_SIZE + 1.0f) * 0.5f

        fun dpToPx(dpValue: Float): Int = ScreenUtils.dpToPx(dpValue)
    }
}
