/*
 * Tracks a magnifier point over the edit image and keeps it inside the part of the image left
 * visible by the crop and position transform. updateMagnifier recomputes that visible area, clamps
 * posX to it in imageWidth units and posY in viewWidth units, flips the corner the magnifier is
 * shown in, and sets the observed point with an edge margin. Dragging moves the point and reruns
 * that update. Picking samples the bitmap shared in the companion and sends its hex colour to the
 * pen controller on the UI thread. start() resets the point, clears the shared bitmap and hides
 * the histogram preference, and restoreHistogram() puts the preference back.
 */
package app.makeup.gesture

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Log
import analytics.BeautyEventTracker
import app.core2.PageNavigator
import app.util3.MathUtils
import app.util.ThreadUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import app.edit.bounds.CropRectUtil
import app.shader.DensityUtil
import geometry.TransformMatrix
import kotlin.math.max
import kotlin.math.min

class MagnifierController(val pageContext: BaseEditPageContext) {

    // 放大镜逻辑
    var posX: Float = 0.5f
        private set
    var posY: Float = 0.5f
        private set

    // 默认位置（当前未被读取）
    private var defaultPosX: Float = 0.5f
    private var defaultPosY: Float = 0.5f

    // 由外部设置，用于纵向归一化
    var viewWidth: Int = 1

    // 当前图片尺寸
    var imageWidth: Int = 1
    var imageHeight: Int = 1

    // 模块状态
    private var pixelColor: Int = 1
    /**
     * Stays null until start() saves the preference value that restoreHistogram writes back.
     */
    private var histogramPrevState: Boolean? = null
    var histogramHidden: Boolean = false
        private set

    // 放大镜视觉与尺寸
    val magnifier: LanvaVoMagnifierModel = LanvaVoMagnifierModel()
    /**
     * The magnifier's size in pixels, used as the corner thresholds that switch showPosType.
     */
    private val magnifierWidth: Int = DensityUtil.dpToPx(140f)
    private val magnifierHeight: Int = DensityUtil.dpToPx(180f)

    // 裁剪模型
    private val cropModel = CropModel()

    @SuppressLint("DefaultLocale")
    fun formatColorHex(color: Int): String =
        String.format("#%06X", 0xFFFFFF and color)

    fun computeRect(left: Float, top: Float, right: Float, bottom: Float): RectF {
        val rectF = RectF()
        CropRectUtil.setScaledRect(
            rectF,
            left,
            top,
            right,
            bottom,
            pageContext.projectFile.origFileMmd,
            cropModel
        )
        return rectF
    }

    /**
     * A scale of 0 is treated as 1. The offsets are fractions of the width and height read before
     * scaling, so with a rect 1000 wide and an X ratio of 0.1 the translation is 100 at any scale.
     */
    fun computeMatrix(rectF: RectF, model: PositionTransformModel): TransformMatrix {
        val scale = if (model.scale == 0f) 1f else model.scale
        val matrix = TransformMatrix()
        matrix.setSize(rectF.width(), rectF.height()).setPosition(rectF.left, rectF.top)
        val w = matrix.width
        val h = matrix.height
        matrix.scaleAround(scale, scale, matrix.pivotX, matrix.pivotY)
        matrix.translate(w * model.offsetXRatioOfInitAreaW, h * model.offsetYRatioOfInitAreaH)
        return matrix
    }

    fun updateMagnifier() {
        val rectF = computeRect(0f, 0f, imageWidth.toFloat(), imageHeight.toFloat())
        val positionTransformModel: PositionTransformModel = pageContext.renderModel.positionTransformModel
        val matrix = computeMatrix(rectF, positionTransformModel)

        // The visible bounds are the transformed rect intersected with the 0..imageWidth by
        // 0..imageHeight area.
        val left = max(0f, matrix.left)
        val right = min(imageWidth.toFloat(), matrix.left + matrix.width)
        val top = max(0f, matrix.top)
        val bottom = min(imageHeight.toFloat(), matrix.top + matrix.height)

        posX = MathUtils.clampFloat(posX, left / imageWidth, right / imageWidth)
        // Y bounds are divided by viewWidth, matching how start() sets posY.
        posY = MathUtils.clampFloat(posY, top / viewWidth, bottom / viewWidth)

        // 切换显示位置类型
        if (magnifier.showPosType == 0 && posX * imageWidth < magnifierWidth && posY * viewWidth < magnifierHeight) {
            magnifier.showPosType = 1
        } else if (magnifier.showPosType == 1 && posX * imageWidth > imageWidth - magnifierWidth && posY * viewWidth < magnifierHeight) {
            magnifier.showPosType = 0
        }

        // 计算观察区域比例（考虑边缘）
        val showEdge = magnifier.showEdgeSize / (magnifier.magnificationTimes * 2f)
        val minPosX = min((left + showEdge) / imageWidth, (right - showEdge) / imageWidth)
        val maxPosX = max((left + showEdge) / imageWidth, (right - showEdge) / imageWidth)
        val minPosY = min((top + showEdge) / viewWidth, (bottom - showEdge) / viewWidth)
        val maxPosY = max((top + showEdge) / viewWidth, (bottom - showEdge) / viewWidth)

        magnifier.setObserveXRatioInCanvas(MathUtils.clampFloat(posX, minPosX, maxPosX))
        magnifier.setObserveYRatioInCanvas(MathUtils.clampFloat(posY, minPosY, maxPosY))
    }

    fun sampleColor(): Int {
        val bitmap = sBitmap ?: return 0
        // Rounds to the nearest pixel; for a width of 101 and posX of 0.5, 0.5*100+0.5 truncates
        // to 50. Y is flipped, so posY 0 reads the bottom row.
        val x = (posX * (bitmap.width - 1) + 0.5).toInt()
        val safeX = MathUtils.clampInt(x, 0, bitmap.width - 1)
        val y = ((1 - posY) * (bitmap.height - 1) + 0.5).toInt()
        val safeY = MathUtils.clampInt(y, 0, bitmap.height - 1)
        Log.d("MagnifierDebug", " mag $safeX $safeY")
        pixelColor = bitmap.getPixel(safeX, safeY)
        return pixelColor
    }

    fun start() {
        // Clearing recycles the shared bitmap, so sampleColor returns 0 until setBitmap supplies a
        // new one.
        clear()
        posX = 0.5f
        // The point starts at the image centre, with Y expressed in viewWidth units.
        posY = (imageHeight / 2f) / viewWidth
        magnifier.showPosType = 0
        updateMagnifier()

        // The current preference is saved before it is forced to false.
        histogramPrevState = MmkvPrefs.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", false)
        histogramHidden = true
        MmkvPrefs.putValue("SP_KEY_SHOW_HISTOGRAM_VIEW", false)
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun restoreHistogram() {
        // Writes back only if start() saved a value; the saved value is kept, so repeated calls
        // write the same value.
        histogramPrevState?.let {
            MmkvPrefs.putValue("SP_KEY_SHOW_HISTOGRAM_VIEW", it)
        }
        histogramHidden = false
    }

    fun canShowHistogram(): Boolean =
        pageContext.serviceManager.penController.isActive() &&
                pageContext.serviceManager.penController.isPendingRefresh()

    // 触摸与取色事件处理
    fun onDown(x: Float, y: Float) {}

    /**
     * The drag is normalized by canvas size, not image size, and updateMagnifier re-clamps the
     * result.
     */
    fun onDrag(dx: Float, dy: Float, canvasWidth: Int, canvasHeight: Int) {
        // dx/dy 按画布尺寸归一化
        posX += dx / canvasWidth
        posY += dy / canvasHeight
        updateMagnifier()
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun onPickPixel(x: Float, y: Float) {
        // The touch coordinates are not used; the colour is sampled at the current posX/posY.
        val color = sampleColor()
        ThreadUtils.runOnUiThread {
            BeautyEventTracker.trackEditMakeupBrushAbsorbPickSuccess()
            pageContext.serviceManager.penController.setTabColor(formatColorHex(color))
        }
    }

    companion object {
        /**
         * Shared by all instances; bitmaps that are replaced or cleared here are recycled.
         */
        private var sBitmap: Bitmap? = null

        /**
         * Recycles the previous bitmap before storing the new one, so holders of the old bitmap
         * must stop using it.
         */
        fun setBitmap(bitmap: Bitmap) {
            val old = getBitmap()
            old?.recycle()
            storeBitmap(bitmap)
            PageNavigator.dispatchDefaultEvent()
        }

        /**
         * Only swaps the reference and recycles nothing.
         */
        fun storeBitmap(bitmap: Bitmap?) {
            sBitmap = bitmap
        }

        fun getBitmap(): Bitmap? {
            return sBitmap
        }

        fun clear() {
            val bitmap: Bitmap? = getBitmap()
            bitmap?.recycle()
            storeBitmap(null)
        }
    }
}
