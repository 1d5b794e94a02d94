package app.prinonex

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.edit.bounds.CropRectUtil
import app.tune6.AdjustValues
import app.tune6.PrinoNexPageContext
import app.util2.ScreenUtils
import app.util3.MathUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexPointModel
import geometry.TransformMatrix
import toast.ToastUtil

/**
 * Canvas side of local toning, shown by PrinoNexGesturePage: the toning points of the tune model
 * on the displayed image, the picker that places the first point, point dragging with a
 * magnifier, and copy/delete of the selected point. A point's position is maskOvalData.center as
 * ratios of the displayed image, x from the left and y from the top. The selection is kept by
 * the toning panel (PrinoNexPageContext), and every model change is recorded through its
 * PrinoNexOp builder.
 */
class PrinoNexPage(val pageContext: BaseEditPageContext) : Showable {

    /** What PrinoNexGesturePage reads of the magnifier: shown or not, and on which side. */
    class MagnifierModel {
        var show = false

        /** 0: the left preview frame, 1: the right one. */
        var showPosType = 0
    }

    private var showing = false

    override fun isShowing(): Boolean = showing

    override fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    override fun onReceiveEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    private val panel: PrinoNexPageContext
        get() = pageContext.serviceManager.filmController

    val prinoNexModel2: PrinoNexModel
        get() = pageContext.renderModel.tuneModel.prinoNexModel

    val currentPointId: Long
        get() = panel.currentPointId

    val isPointSelected: Boolean
        get() = prinoNexModel2.getIndexById(currentPointId) >= 0

    /** Extra key of an event that carries the id of a point whose position changed. */
    val extraKey = "PRINO_NEX_POINT_ID"

    /** The displayed image in view coordinates. */
    val canvasMatrix = TransformMatrix()

    val magnifierModel = MagnifierModel()

    /** Side of the square picker handle. */
    val handleSize = ScreenUtils.dpToPx(40f)

    /** Picker centre while it is dragged. */
    var moveX = 0f
        private set
    var moveY = 0f
        private set
    var isDragging = false
        private set

    /** The observed position (a dragged point or the picker) and the origin of the magnified area. */
    var observeX = 0f
        private set
    var observeY = 0f
        private set
    var magnifierX = 0f
        private set
    var magnifierY = 0f
        private set
    var isObserveDragging = false
        private set

    private var copyToastShown = false

    fun updateCanvasMatrix() {
        val rect = CropRectUtil.transformRect(
            pageContext.editorContext.computeDisplayRect(null),
            pageContext.renderModel.positionTransformModel
        )
        canvasMatrix.setSize(rect.width(), rect.height()).setPosition(rect.left, rect.top)
    }

    /** The "copied" toast shows once each time the page opens. */
    fun resetCopyToast() {
        copyToastShown = false
    }

    /** The picker is offered while there is no point yet. */
    fun isHelperAvailable(): Boolean = prinoNexModel2.isEmpty()

    fun isInsideCanvas(x: Float, y: Float): Boolean {
        return x >= canvasMatrix.x && x <= canvasMatrix.x + canvasMatrix.width &&
            y >= canvasMatrix.y && y <= canvasMatrix.y + canvasMatrix.height
    }

    fun pointToScreen(model: PrinoNexPointModel): PointF {
        val center = model.maskOvalData.center
        return PointF(canvasMatrix.x + center[0] * canvasMatrix.width, canvasMatrix.y + center[1] * canvasMatrix.height)
    }

    /** Off while the canvas points button hides the points to show the result. */
    var pointsShown = true

    /** While the radius is adjusted only the edited point stays on screen. */
    fun isPointVisible(model: PrinoNexPointModel): Boolean {
        return pointsShown && (!panel.radiusAdjusting || model.id == currentPointId)
    }

    fun selectPointById(id: Long) {
        if (id == currentPointId) return
        panel.selectPoint(id)
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /** A long press selects the point and shows it in the magnifier. */
    fun selectPoint(id: Long) {
        selectPointById(id)
        val index = prinoNexModel2.getIndexById(id)
        if (index < 0) return
        val screen = pointToScreen(prinoNexModel2.list[index])
        setObservePosition(screen.x, screen.y)
    }

    /**
     * Shows the magnifier over the given view position. The magnified area is a square of the
     * frame's size divided by the zoom, kept inside the image; the frame moves to the right side
     * when the position is in the left part of the image.
     */
    fun setObservePosition(x: Float, y: Float) {
        observeX = x
        observeY = y
        isObserveDragging = true
        val half = MAGNIFIER_SIZE / MAGNIFICATION / 2f
        magnifierX = MathUtils.clamp(x - half, canvasMatrix.x, canvasMatrix.x + canvasMatrix.width - half * 2)
        magnifierY = MathUtils.clamp(y - half, canvasMatrix.y, canvasMatrix.y + canvasMatrix.height - half * 2)
        magnifierModel.showPosType = if (x < canvasMatrix.x + canvasMatrix.width / 2f && y < canvasMatrix.y + MAGNIFIER_SIZE) 1 else 0
        magnifierModel.show = true
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun hideMagnifier() {
        isObserveDragging = false
        magnifierModel.show = false
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /** Moves a point to a view position (its centre) as one undo step. */
    fun movePoint(x: Float, y: Float, id: Long) {
        val index = prinoNexModel2.getIndexById(id)
        if (index < 0 || canvasMatrix.width <= 0f || canvasMatrix.height <= 0f) return
        panel.applyAdjustmentWithTipToModel(R.string.edit_colorlab_local)
        prinoNexModel2.list[index].maskOvalData.center = floatArrayOf(
            (x - canvasMatrix.x) / canvasMatrix.width,
            (y - canvasMatrix.y) / canvasMatrix.height
        )
        panel.applyCurrentAdjustmentToModel()
        notifyPointChanged(id)
    }

    /** Adds a point with the default adjustment and radius at a view position and selects it. */
    private fun addPoint(x: Float, y: Float) {
        if (canvasMatrix.width <= 0f || canvasMatrix.height <= 0f) return
        val point = PrinoNexPointModel()
        point.maskOvalData.center = floatArrayOf(
            (x - canvasMatrix.x) / canvasMatrix.width,
            (y - canvasMatrix.y) / canvasMatrix.height
        )
        point.maskOvalData.radiusX = AdjustValues.quarterRatio
        point.maskOvalData.radiusY = AdjustValues.quarterRatio
        panel.applyAdjustmentWithTipToModel(R.string.edit_colorlab_local)
        prinoNexModel2.list.add(point)
        panel.applyCurrentAdjustmentToModel()
        panel.selectPoint(point.id)
        notifyPointChanged(point.id)
    }

    /** Copies the selected point, shifted down and right by a tenth of the image, and selects the copy. */
    fun onCopyClicked() {
        val index = prinoNexModel2.getIndexById(currentPointId)
        if (index < 0) return
        val source = prinoNexModel2.list[index]
        val copy = PrinoNexPointModel()
        copy.copyDataFrom(source)
        copy.maskOvalData.center = floatArrayOf(
            MathUtils.clamp(source.maskOvalData.center[0] + 0.1f, 0f, 1f),
            MathUtils.clamp(source.maskOvalData.center[1] + 0.1f, 0f, 1f)
        )
        panel.applyAdjustmentWithTipToModel(R.string.edit_colorlab_local)
        prinoNexModel2.list.add(copy)
        panel.applyCurrentAdjustmentToModel()
        panel.selectPoint(copy.id)
        if (!copyToastShown) {
            ToastUtil.show(R.string.page_edit_edit_setting_menu_copied)
            copyToastShown = true
        }
        notifyPointChanged(copy.id)
    }

    /** Deletes the selected point; the panel then falls back to the first point left. */
    fun onDeleteClicked() {
        val index = prinoNexModel2.getIndexById(currentPointId)
        if (index < 0) return
        panel.applyAdjustmentWithTipToModel(R.string.edit_colorlab_local)
        prinoNexModel2.list.removeAt(index)
        panel.applyCurrentAdjustmentToModel()
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    private fun notifyPointChanged(id: Long) {
        val event = Event(5)
        event.putExtraInfo(extraKey, id)
        pageContext.dispatchEvent(event)
    }

    /** Touches on the gesture page: while there is no point, a drag moves the picker and its release adds the point. */
    val pointGestures = PickerGestures()

    /** Touches while a point is observed: they are swallowed, and lifting the finger ends the observation. */
    val magnifierGestures = ObserveGestures()

    inner class PickerGestures {
        fun handleTouch(view: View, event: MotionEvent): Boolean {
            if (!isHelperAvailable()) return false
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    if (!isInsideCanvas(event.x, event.y)) return true
                    isDragging = true
                    moveX = event.x
                    moveY = event.y
                    setObservePosition(moveX, moveY)
                }

                MotionEvent.ACTION_UP -> {
                    if (isDragging) {
                        isDragging = false
                        addPoint(moveX, moveY)
                    }
                    hideMagnifier()
                }

                MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    hideMagnifier()
                }
            }
            return true
        }
    }

    inner class ObserveGestures {
        fun handleTouch(view: View, event: MotionEvent): Boolean {
            val action = event.actionMasked
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                hideMagnifier()
            }
            return true
        }
    }

    companion object {
        /** Side of the magnifier frame and its zoom. */
        private val MAGNIFIER_SIZE = ScreenUtils.dpToPx(120f).toFloat()
        private const val MAGNIFICATION = 2f
    }
}
