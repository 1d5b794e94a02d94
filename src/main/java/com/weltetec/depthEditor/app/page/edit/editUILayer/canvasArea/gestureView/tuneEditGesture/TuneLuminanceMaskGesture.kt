package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.bitmaputil.BitmapUtil
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Gesture state of the luminance mask: the user drags a pick point over the image, the colour
 * under it is read from a decoded copy of the image, and its luminance becomes the mask's
 * luminance (MaskEditPage takes it only while it is picking). While the finger is down a
 * magnifier frame shows in the corner away from the finger.
 */
class TuneLuminanceMaskGesture(private val pageContext: BaseEditPageContext) : BaseGestureView({
    pageContext.projectFile
}) {

    private var bitmap: Bitmap? = null
    private var loading = false
    private var locked = true
    private var picking = false
    private var focusPoint: PointF? = null
    private var currentColor = Color.WHITE

    private val maskEditPage get() = pageContext.serviceManager.maskEditPage

    override fun isFocusSupported(): Boolean =
        maskEditPage.isActive && maskEditPage.currentMaskInfo.maskType == MaskType.LUMINANCE

    override fun getImageRect(): RectF = pageContext.editorContext.computeDisplayRect(null)

    override fun toImageRatioPos(xr: Float, yr: Float): FloatArray = pageContext.editorContext.mapToImageRatio(xr, yr)

    /** The pick point shows whenever the luminance mask is edited. */
    fun isActive(): Boolean = isFocusSupported()

    fun isOperationLocked(): Boolean = locked

    /** In view pixels; the image centre until the user picks. */
    fun getFocusPoint(): PointF {
        focusPoint?.let { return it }
        val rect = getImageRect()
        return PointF(rect.centerX(), rect.centerY())
    }

    fun getCurrentColor(): Int = currentColor

    fun isMagnifierShown(): Boolean = picking

    fun canShowMagnifier(): Boolean = picking && bitmap != null

    private val magnifierSize: Int get() = LanvaVoMagnifierModel.getDp(140f).toInt()

    /** The magnifier sits in the top-left corner, or the top-right one while the finger is there. */
    fun getMagnifierRect(): Rect {
        val size = magnifierSize
        val focus = getFocusPoint()
        val rect = getImageRect()
        val left = if (focus.x < rect.left + size && focus.y < rect.top + size) (rect.right - size).toInt() else rect.left.toInt()
        val top = rect.top.toInt()
        return Rect(left, top, left + size, top + size)
    }

    fun getMagnifierOffsetX(): Float = magnifierSize / 2f

    fun getMagnifierOffsetY(): Float = magnifierSize / 2f

    /** Decodes the image the edit works on, once, off the main thread. */
    fun loadBitmapAsync() {
        if (bitmap != null || loading) return
        loading = true
        val path = pageContext.projectFile.curUsedImagePath
        CoroutineScope(Dispatchers.Main).launch {
            val bmp = withContext(Dispatchers.IO) { BitmapUtil.decodeFileLimit(path, 1000000) }
            loading = false
            bitmap = bmp
            postEvent()
        }
    }

    fun unlockPicking() {
        locked = false
    }

    fun recycleBitmap() {
        bitmap?.recycle()
        bitmap = null
        locked = true
    }

    fun dispatchMagnifierTouch(v: View, event: MotionEvent): Boolean {
        if (locked) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                picking = true
                pickAt(event.x, event.y)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                picking = false
                postEvent()
            }
        }
        return true
    }

    private fun pickAt(x: Float, y: Float) {
        val rect = getImageRect()
        if (rect.isEmpty) return
        val px = x.coerceIn(rect.left, rect.right)
        val py = y.coerceIn(rect.top, rect.bottom)
        focusPoint = PointF(px, py)
        val bmp = bitmap
        if (bmp != null && !bmp.isRecycled) {
            val ratio = toImageRatioPos(px, py)
            val bx = (ratio[0].coerceIn(0f, 1f) * (bmp.width - 1)).toInt()
            val by = (ratio[1].coerceIn(0f, 1f) * (bmp.height - 1)).toInt()
            currentColor = bmp.getPixel(bx, by)
            val luminance = (0.299f * Color.red(currentColor) + 0.587f * Color.green(currentColor) + 0.114f * Color.blue(currentColor)) / 255f
            maskEditPage.luminance = luminance
            pageContext.editorContext.refreshRender()
        }
        postEvent()
    }
}
