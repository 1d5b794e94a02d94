/*
 * Holds brush settings and the edit session for a region fix tool with an eraser tab and a restore
 * tab. Hardness, opacity and size are kept per tab as fractions, fall back to defaults, and are
 * read by the menu as clamped percents; each change dispatches a pause event. The first
 * applyRecord of a session opens an undo op, and each call appends a record built from the current
 * settings; done or cancel then commits or reverts that op.
 */
package telralor

import app.bitmap.history.BitmapHistory
import app.undo.LanvaVoOp
import app.util2.ScreenUtils
import app.util3.MathUtils
import app.shader.DensityUtil
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel

/**
 * 选区修复
 */
class LanvaVoEditor(private val pageContext: BaseEditPageContext) : Showable {
    /**
     * Brush size bounds in pixels; getSizePixels places size between them with
     * MathUtils.lerpFloatChecked.
     */
    companion object {
        @JvmField
        val minSizeDp = DensityUtil.dpToPxFloat(10f)

        @JvmField
        val maxSizeDp = DensityUtil.dpToPxFloat(50f)

        @JvmField
        val defaultSize = 0.4f
    }

    private var showing: Boolean = false

    override fun isShowing(): Boolean = showing

    override fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    /** The region-fix menu has no minimized form: nothing sets this. */
    var minimized: Boolean = false

    fun isMinimized(): Boolean = minimized

    val eraserTab = 0
    val restoreTab = 1

    /**
     * Key into the three setting maps; it starts at the eraser tab, and only selectTab changes it.
     */
    var currentTab = eraserTab
        private set

    /**
     * Fractions keyed by tab; a tab with no entry uses the fallback in the getters below.
     */
    val hardnessMap = mutableMapOf<Int, Float>()
    val opacityMap = mutableMapOf<Int, Float>()
    val sizeMap = mutableMapOf<Int, Float>()

    val hardness: Float
        get() = hardnessMap[currentTab] ?: 0.6f

    val opacity: Float
        get() {
            return opacityMap[currentTab] ?: 0.8f
        }

    val size: Float
        get() {
            return sizeMap[currentTab] ?: defaultSize
        }

    /**
     * Hardness 0.6 gives 60, and values outside 0 to 1 are clamped to 0 or 100.
     */
    val hardnessPercent get() = MathUtils.clamp((hardness * 100).toInt(), 0, 100)

    val defaultHardnessPercent get() = 60

    val opacityPercent get() = MathUtils.clamp((opacity * 100).toInt(), 0, 100)

    val defaultOpacityPercent get() = 80

    val isEraserMode get() = currentTab == eraserTab

    val sizePercent get() = MathUtils.clamp((size * 100).toInt(), 0, 100)

    /**
     * 0.4 gives 40, the same as sizePercent for a tab with no stored size.
     */
    val defaultSizePercent get() = (defaultSize * 100).toInt()

    fun getSizePixels(): Float {
        return MathUtils.lerpFloatChecked(size, minSizeDp, maxSizeDp)
    }

    override fun show() {
        // A repeated show returns before marking the bitmap history dirty again.
        if (isShowing()) {
            return
        }
        BitmapHistory.markDirty()
        super.show()
    }

    fun selectTab(tab: Int) {
        // Reselecting the current tab dispatches no event.
        if (currentTab == tab) {
            return
        }
        currentTab = tab
        notifyChanged()
    }

    fun onCancelClick() {
        hide()
    }

    /**
     * Done commits the strokes as one undo step (finishEditing) before hiding, so the undo in hide
     * finds nothing left to take back.
     */
    fun onDoneClick() {
        finishEditing()
        hide()
    }

    /** The undo step opened by the first stroke's tip, committed by finishEditing. */
    private var editOp: LanvaVoOp.LanvaVoBuilder? = null

    fun finishEditing() {
        // Does nothing when no stroke began or the op was already committed, since editOp is then
        // null.
        editOp?.captureRedoModel()?.commit()
        editOp = null
    }

    override fun hide() {
        // Undo happens only while showing, so a repeated hide never undoes twice. Strokes that done
        // did not commit (cancel) are taken back to the model they started from.
        if (isShowing()) {
            BitmapHistory.undo()
            editOp?.op?.revert(pageContext.projectFile)
            editOp = null
        } else {
            return
        }
        super.hide()
    }

    /**
     * Every setter routes through here, so each ruler movement sends one pause event to the page
     * context.
     */
    private fun notifyChanged() {
        onReceiveEvent(Event.EventTypes.pause)
    }

    fun setHardness(ruleValue: Int) {
        // Ruler values 0 to 100 become fractions: 60 stores 0.6, for the current tab only.
        hardnessMap[currentTab] = ruleValue / 100f
        notifyChanged()
    }

    fun onHardnessRuleStart() {

    }

    fun previewHardness(ruleValue: Int) {
        // Same store as setHardness, so the setting follows the ruler live during a drag.
        hardnessMap[currentTab] = ruleValue / 100f
        notifyChanged()
    }

    fun setOpacity(ruleValue: Int) {
        opacityMap[currentTab] = ruleValue / 100f
        notifyChanged()
    }

    fun onOpacityRuleStart() {

    }

    fun previewOpacity(ruleValue: Int) {
        opacityMap[currentTab] = ruleValue / 100f
        notifyChanged()
    }

    fun setBrushSize(ruleValue: Int) {
        sizeMap[currentTab] = ruleValue / 100f
        notifyChanged()
    }

    fun onSizeRuleStart() {

    }

    fun previewBrushSize(ruleValue: Int) {
        sizeMap[currentTab] = ruleValue / 100f
        notifyChanged()
    }

    fun showTip() {
        val tipTextRes = if (currentTab == restoreTab) {
            R.string.op_tip_selnetro_brush
        } else {
            R.string.op_tip_selnetro_erase
        }
        // The builder is created only while editOp is null, so the first stroke's tab picks the
        // tip text for the whole session.
        editOp = editOp ?: LanvaVoOp.LanvaVoBuilder(pageContext.projectFile, tipTextRes).captureUndoModel()
    }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun createRecord(): LanvaVoRecordModel {
        // record type: 5 for the eraser tab, 4 for the restore tab
        val originType = if (currentTab == eraserTab) {
            5
        } else {
            4
        }
        val hardness = hardness
        // Size relative to screen width, divided by the view scale: a 260px brush on a 1080px
        // screen at scale 2 gives about 0.12.
        val pixelRadius =
            getSizePixels() / ScreenUtils.getScreenWidth() / pageContext.projectFile.renderModel.positionTransformModel.scale
        val opacity = opacity
        return LanvaVoRecordModel(
            System.currentTimeMillis(), originType, opacity, pixelRadius, 1, hardness
        )
    }

    fun applyRecord(): LanvaVoModel? {
        // Opens the undo op before the model changes, so the captured undo model lacks the new
        // record. Without a lanvaVoModel the op is still opened, nothing is added, and null is
        // returned.
        showTip()
        val model: LanvaVoModel? = pageContext.projectFile.renderModel.lanvaVoModel
        if (model != null) {
            val record = createRecord()
            model.lanvaVoRecordModelList.add(record)
            model.curLanvaVoMaskId = record.id
        }
        return model
    }

}
