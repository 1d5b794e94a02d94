package app.selnetro.gesture

import toast.ToastUtil
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.edit.bounds.CropRectUtil
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.Showable
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroController
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import gesture.TouchGestureListener

/**
 * Canvas state of the AI erase menu (SelneTroGesturePage, SelectionView): the frames the user
 * draws around what to remove, kept as ratios of the image, the conversions between those ratios
 * and the screen, the magnifier shown while a frame is drawn, and the pan and zoom of the image
 * when the frame tool is not in use.
 */
class LanvaVoPage(private val pageContext: BaseEditPageContext) : BaseGestureView({
    pageContext.projectFile
}), Showable {

    private var showing = false
    private var dirty = true
    private var imageBounds = RectF()
    private val frames = ArrayList<RectF>()
    private val magnifierModel = LanvaVoMagnifierModel()

    /** True while a new frame is dragged out; the magnifier shows meanwhile. */
    var isLanvaVoActive = false
        set(value) {
            field = value
            magnifierModel.show = value
        }

    private val controller: SelneTroController get() = pageContext.serviceManager.objectRemoveController

    override fun isShowing(): Boolean = showing

    override fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    override fun onReceiveEvent(event: Event) {
        postEvent()
    }

    override fun isFocusSupported(): Boolean = controller.isActive

    override fun getImageRect(): RectF = pageContext.editorContext.computeDisplayRect(null)

    override fun toImageRatioPos(xr: Float, yr: Float): FloatArray = pageContext.editorContext.mapToImageRatio(xr, yr)

    /** Frames are drawn with the frame tool of the AI erase tab; elsewhere the canvas pans and zooms. */
    val isSelneTroTab: Boolean
        get() = controller.isActive && controller.currentTab2 == SelneTroController.selneTroTabValue &&
            controller.selneTroTool == SelneTroController.rectModeValue

    val isLanvaVoReady: Boolean get() = controller.isActive && !imageBounds.isEmpty

    fun isDirty(): Boolean = dirty

    fun setDirty(dirty: Boolean) {
        this.dirty = dirty
    }

    fun getSelneTroFrames(): MutableList<RectF> = frames

    fun getMagnifierModel(): LanvaVoMagnifierModel = magnifierModel

    /** The image rect on screen through the current zoom and pan. */
    fun updateImageBounds() {
        imageBounds = CropRectUtil.transformRect(getImageRect(), positionModel)
    }

    fun ratioToScreen(xRatio: Float, yRatio: Float): PointF? {
        if (imageBounds.isEmpty) return null
        return PointF(imageBounds.left + xRatio * imageBounds.width(), imageBounds.top + yRatio * imageBounds.height())
    }

    fun mapTouchToRatio(x: Float, y: Float): PointF? {
        if (imageBounds.isEmpty) return null
        return PointF((x - imageBounds.left) / imageBounds.width(), (y - imageBounds.top) / imageBounds.height())
    }

    fun sendRepaintEvent() {
        postEvent()
    }

    fun showOpTip(res: Int) {
        ToastUtil.show(res)
    }

    /** The frames changed in the view: the menu re-reads whether there is anything to remove. */
    fun refreshLanvaVoAfterSync() {
        controller.dispatchRefresh()
    }

    /** A two-finger gesture over the frames ended: the magnifier goes away. */
    fun finishEdit() {
        magnifierModel.show = false
        onGestureEnd()
        postEvent()
    }

    /** The magnifier watches the given screen point, from the corner away from it. */
    fun scrollMagnifier(x: Float, y: Float) {
        val ratio = mapTouchToRatio(x, y) ?: return
        magnifierModel.setObserveXRatioInCanvas(ratio.x)
        magnifierModel.setObserveYRatioInCanvas(ratio.y)
        magnifierModel.showPosType = if (ratio.x < 0.5f) 1 else 0
        postEvent()
    }

    /** Two fingers over the frames pan and zoom the image. */
    fun zoomMagnifier(dx: Float, dy: Float, scale: Float) {
        onTwoPointerOp(scale, dx, dy)
        updateImageBounds()
        dirty = true
    }

    val gestureListener = GestureListener()

    /** Pans and zooms the image, and remembers where the finger went down and where it is. */
    inner class GestureListener : TouchGestureListener() {
        private var downX = 0f
        private var downY = 0f
        private var lastX = 0f
        private var lastY = 0f

        fun originX(): Float = downX
        fun originY(): Float = downY
        fun touchX(): Float = lastX
        fun touchY(): Float = lastY

        override fun onDown(view: View, event: MotionEvent, x: Float, y: Float) {
            downX = x; downY = y; lastX = x; lastY = y
        }

        override fun onSingleMove(view: View, event: MotionEvent, totalDx: Float, totalDy: Float, dx: Float, dy: Float) {
            lastX = event.x; lastY = event.y
            onOnePointerOp(dx, dy, view.width.toFloat(), view.height.toFloat())
            updateImageBounds()
            dirty = true
        }

        override fun onDoubleMove(view: View, event: MotionEvent, dx: Float, dy: Float, scale: Float, rotation: Float) {
            onTwoPointerOp(scale, dx, dy)
            updateImageBounds()
            dirty = true
        }

        override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, isClick: Boolean) {
            onActionUp(isClick, x, y)
            updateImageBounds()
        }
    }
}
