package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import gesture.TouchGestureListener

/**
 * Gesture state of the shaped tune masks (rectangle, radial, linear) that ValvoVelGestureController
 * shows over the canvas. The mask data keep centres and radii as fractions of the image; this state
 * gives them in view pixels on the unzoomed image rect (the mask views apply the image's zoom and
 * pan through their post transform) and writes the views' changes back. A drag on the canvas
 * itself pans and zooms the image.
 */
class ValvoVelGestureState(private val pageContext: BaseEditPageContext) : BaseGestureView({
    pageContext.projectFile
}) {

    /** Set when the mask shown differs from what the view last received, so the view takes it over. */
    private var lastMaskId: String? = null
    private var lastMaskType: MaskType? = null
    private var editing = false

    private val maskEditPage get() = pageContext.serviceManager.maskEditPage

    private val maskInfo: ValvoVelInfo get() = maskEditPage.currentMaskInfo

    private val maskType: MaskType? get() = if (maskEditPage.isActive) maskInfo.maskType else null

    val isValvoVelActive: Boolean get() = maskType == MaskType.RECTANGLE
    val isTellaLinShown: Boolean get() = maskType == MaskType.RADIAL
    val isValvoVelInUse: Boolean get() = maskType == MaskType.LINEAR

    override fun isFocusSupported(): Boolean = isValvoVelActive || isTellaLinShown || isValvoVelInUse

    override fun getImageRect(): RectF = pageContext.editorContext.computeDisplayRect(null)

    override fun toImageRatioPos(xr: Float, yr: Float): FloatArray = pageContext.editorContext.mapToImageRatio(xr, yr)

    // The shaped masks are moved by their own handles; no magnifier is shown for them.
    val isMagnifierShown: Boolean get() = false
    val magnifierRect: Rect get() = Rect()
    val magnifierScale: Float get() = 0f
    val magnifierOffsetX: Float get() = 0f
    val magnifierOffsetY: Float get() = 0f

    /** The mask handles ignore touches while the image itself is dragged or zoomed. */
    val isOperating: Boolean get() = gesturing && !editing

    /** Hidden while the original image is shown or a brush edits the mask. */
    val isGestureHidden: Boolean get() = isOrigImageShown
    val isFixEnabled: Boolean get() = maskEditPage.isMaskEditTab && maskInfo.lanvaVoModel.lanvaVoRecordModelList.isNotEmpty()

    val positionScale: Float get() = positionModel.scale

    val positionOffsetInView: FloatArray
        get() {
            val rect = getImageRect()
            return floatArrayOf(positionModel.offsetXRatioOfInitAreaW * rect.width(), positionModel.offsetYRatioOfInitAreaH * rect.height())
        }

    val imageCenterInView: FloatArray
        get() {
            val rect = getImageRect()
            return floatArrayOf(rect.centerX(), rect.centerY())
        }

    private fun toView(ratio: FloatArray): FloatArray {
        val rect = getImageRect()
        return floatArrayOf(rect.left + ratio[0] * rect.width(), rect.top + ratio[1] * rect.height())
    }

    private fun toRatio(x: Float, y: Float): FloatArray {
        val rect = getImageRect()
        return floatArrayOf((x - rect.left) / rect.width(), (y - rect.top) / rect.height())
    }

    // rectangle
    val rectMaskCenter: FloatArray get() = toView(maskInfo.maskRectData.center)
    val rectRadiusInView: FloatArray
        get() = getImageRect().let { floatArrayOf(maskInfo.maskRectData.radiusX * it.width(), maskInfo.maskRectData.radiusY * it.height()) }
    val rectRotation: Float get() = maskInfo.maskRectData.rotation

    fun setRectMaskRadius(radiusX: Float, radiusY: Float) {
        val rect = getImageRect()
        maskInfo.maskRectData.radiusX = radiusX / rect.width()
        maskInfo.maskRectData.radiusY = radiusY / rect.height()
        onMaskChanged()
    }

    fun setRectMaskRotation(rotation: Float) {
        maskInfo.maskRectData.rotation = rotation
        onMaskChanged()
    }

    fun setRectMaskCenter(x: Float, y: Float) {
        maskInfo.maskRectData.center = toRatio(x, y)
        onMaskChanged()
    }

    // radial (oval)
    val ovalMaskDefaults: FloatArray get() = toView(maskInfo.maskOvalData.center)
    val ovalRadiusInView: FloatArray
        get() = getImageRect().let { floatArrayOf(maskInfo.maskOvalData.radiusX * it.width(), maskInfo.maskOvalData.radiusY * it.height()) }
    val ovalRotation: Float get() = maskInfo.maskOvalData.rotation

    fun setOvalMaskRadius(radiusX: Float, radiusY: Float) {
        val rect = getImageRect()
        maskInfo.maskOvalData.radiusX = radiusX / rect.width()
        maskInfo.maskOvalData.radiusY = radiusY / rect.height()
        onMaskChanged()
    }

    fun setOvalMaskRotation(rotation: Float) {
        maskInfo.maskOvalData.rotation = rotation
        onMaskChanged()
    }

    fun setOvalMaskCenter(x: Float, y: Float) {
        maskInfo.maskOvalData.center = toRatio(x, y)
        onMaskChanged()
    }

    // linear; the spacing is a fraction of the image height
    val linearMaskCenterInView: FloatArray get() = toView(maskInfo.maskLinearData.centerPoint)
    val linearMaskRotation: Float get() = maskInfo.maskLinearData.rotation
    val linearMaskSpacingInView: Float get() = maskInfo.maskLinearData.spacing * getImageRect().height()

    fun setLinearMaskSpacing(spacing: Float) {
        maskInfo.maskLinearData.spacing = spacing / getImageRect().height()
        onMaskChanged()
    }

    fun setLinearMaskCenter(x: Float, y: Float) {
        maskInfo.maskLinearData.centerPoint = toRatio(x, y)
        onMaskChanged()
    }

    fun setLinearMaskRotation(angle: Float) {
        maskInfo.maskLinearData.rotation = angle
        onMaskChanged()
    }

    private fun onMaskChanged() {
        maskInfo.lanvaVoModel.showMask = true
        pageContext.editorContext.refreshRender()
        postEvent()
    }

    /** A drag on a mask handle starts one undo step... */
    fun showEditSubpage() {
        if (editing) return
        editing = true
        maskEditPage.openDialog()
    }

    /** ...that ends when the finger is lifted. */
    fun onDialogDismissed() {
        if (!editing) return
        editing = false
        maskEditPage.dismissDialog()
        postEvent()
    }

    /**
     * True once for each mask the views have not shown yet (another mask picked, or its type
     * changed), so the views take over the stored geometry; while the user drags, they keep their own.
     */
    fun consumeRefreshPending(): Boolean {
        val info = maskInfo
        if (info.id == lastMaskId && info.maskType == lastMaskType) return false
        lastMaskId = info.id
        lastMaskType = info.maskType
        return true
    }

    private val touchListener = object : TouchGestureListener() {
        override fun onSingleMove(view: View, event: MotionEvent, totalDx: Float, totalDy: Float, dx: Float, dy: Float) {
            onOnePointerOp(dx, dy, view.width.toFloat(), view.height.toFloat())
        }

        override fun onDoubleMove(view: View, event: MotionEvent, dx: Float, dy: Float, scale: Float, rotation: Float) {
            onTwoPointerOp(scale, dx, dy)
        }

        override fun onTouchFinished(view: View, event: MotionEvent, totalDx: Float, totalDy: Float) {
            onGestureEnd()
        }

        override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, isClick: Boolean) {
            onActionUp(isClick, x, y)
        }
    }

    /** Touches on the canvas around the mask pan and zoom the image. */
    fun handleTouch(v: View, event: MotionEvent): Boolean = touchListener.onTouch(v, event)
}
