package brarimex

import analytics.EditorEvents
import app.edit.tune.BaseValvoVelMenu
import app.undo.BrariMexOp
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BrariMexModel
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager

/**
 * State of the portrait reshape menu (PortraitMenuContext.showReshape): its brush pushes the
 * image along a finger stroke (reshape mode) or brushes earlier pushes back (restore mode). The
 * brush sizes and the push power are the beauty model's BrariMexModel values, 0..1; while one of
 * the menu's rulers is dragged, the real-time response view shows that value. Each canvas stroke
 * (BrariMexGesture) is one undo step (BrariMexOp).
 */
class BrariMexEditContext(pageContext: BaseEditPageContext) : BaseValvoVelMenu(pageContext) {

    companion object {
        const val MODE_RESHAPE = 0
        const val MODE_RESTORE = 1
    }

    var mode = MODE_RESHAPE
        private set

    private var reshapeSizeAdjusting = false
    private var protectSizeAdjusting = false
    private var powerAdjusting = false
    private var stroke: BrariMexOp.BrariMexOpBuilder? = null

    val brariMexModel: BrariMexModel
        get() = pageContext.renderModel.tuneModel.tuneBeautyModel.brariMexModel

    override fun getRenderMode(): Int = R.string.json_page_edit_portrait_reshape

    fun isReshapeMode(): Boolean = mode == MODE_RESHAPE

    fun isRestoreMode(): Boolean = mode == MODE_RESTORE

    fun selectMode(mode: Int) {
        if (this.mode == mode) return
        this.mode = mode
        dispatchRefresh()
    }

    fun getReshapeSize(): Float = brariMexModel.reShapeRadius

    fun getProtectSize(): Float = brariMexModel.reStoreRadius

    fun getPower(): Float = brariMexModel.reShapePower

    /** The brush size of the current mode. */
    fun getBrushSize(): Float = if (isRestoreMode()) getProtectSize() else getReshapeSize()

    fun isReshapeSizeAdjusting(): Boolean = reshapeSizeAdjusting

    fun isProtectSizeAdjusting(): Boolean = protectSizeAdjusting

    fun isPowerAdjusting(): Boolean = powerAdjusting

    /** The size ruler sets the brush of the current mode. */
    fun onSizeAdjustStart() {
        reshapeSizeAdjusting = isReshapeMode()
        protectSizeAdjusting = isRestoreMode()
        dispatchRefresh()
    }

    fun onSizeChanged(size: Float) {
        if (isRestoreMode()) {
            brariMexModel.reStoreRadius = size
        } else {
            brariMexModel.reShapeRadius = size
        }
        dispatchRefresh()
    }

    fun onSizeAdjustEnd() {
        reshapeSizeAdjusting = false
        protectSizeAdjusting = false
        dispatchRefresh()
    }

    fun onPowerAdjustStart() {
        powerAdjusting = true
        dispatchRefresh()
    }

    fun onPowerChanged(power: Float) {
        brariMexModel.reShapePower = power
        dispatchRefresh()
    }

    fun onPowerAdjustEnd() {
        powerAdjusting = false
        dispatchRefresh()
    }

    /** A stroke starts: the model as it was before it is the step's undo state. */
    fun beginStroke() {
        stroke = BrariMexOp.BrariMexOpBuilder(pageContext.projectFile, getRenderMode()).captureUndoPortrait()
    }

    /** The stroke ends: the step is recorded when it changed the model, and the banner re-checked. */
    fun endStroke() {
        val builder = stroke ?: return
        stroke = null
        builder.captureRedoPortrait().commit()
        refreshVipState()
    }

    /** A reshape (its vertices) needs the subscription; unused, it is free. */
    fun isUnlocked(): Boolean =
        BillingManager.getInstance().isSubscribed() || brariMexModel.vertices == null

    fun refreshVipState() {
        if (!isUnlocked()) {
            if (!pageContext.overlayManager.isShowing()) {
                EditorEvents.reportAdjustSavePaidBadgeTriggered()
            }
            pageContext.overlayManager.show(22)
        } else {
            pageContext.overlayManager.hide()
        }
        dispatchRefresh()
    }
}
