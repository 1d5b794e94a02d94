/*
 * Keeps the magnifier's position, laid-out sizes and on/off flag, and derives from them a clamped
 * sample point, a focus point for the zoomed preview and a sampled color. Drags move the position.
 * clampFocusPoint then keeps it on the displayed image, flips the preview corner and derives the
 * focus, and samplePixel reads the color from SharedBitmap. enable and disable swap the histogram
 * preference out and back, and most changes dispatch a pause event to the page.
 */
package app.cyvano

import analytics.HslTracker
import android.graphics.RectF
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.hsl.CyvaNoModel
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import app.edit.bounds.CropRectUtil
import app.shader.DensityUtil
import geometry.TransformMatrix
import kotlin.math.max
import kotlin.math.min

class MagnifierState(val pageContext: BaseEditPageContext) {

    /**
     *===========================放大镜状态=============================
     */
    var visible = false // 开关
    /**
     * Filled by enable so disable can write the histogram preference back.
     */
    var savedHistogramFlag: Boolean? = null // 显示前保存的直方图开关状态

    /**
     * ===============放大镜位置===============
     */
    var posX = 0.5f // 放大镜的位置x
    /**
     * enable replaces the 0.5 defaults with the overlay center in pixels, and drags add pixel
     * deltas.
     */
    var posY = 0.5f // 放大镜的位置y
    /**
     * Sizes start at 1 and are filled in by HslPreviewController after layout.
     */
    var containerHeight = 1 // 容器高度
    var rootHeight = 1 // 布局高度
    var viewWidth = 1 // 布局宽度
    var posType: Int = CyvaNoModel.SHOW_POS_TYPE_LEFT_TOP // 预览图显示位置

    var pixelColor = 1 // 取色像素

    private val switchWidthPx = DensityUtil.dpToPx(140f) // 位置切换宽度阈值
    private val switchHeightPx = DensityUtil.dpToPx(180f) // 位置切换高度阈值

    /**
     * Equals the position except near the image edges; see clampFocusToEdges.
     */
    var focusX = 0.5f // 焦点位置
    var focusY = 0.5f // 焦点位置

    /**
     * 按下/松手
     */
    fun onPress(x: Float, y: Float) {
        // addPickColor receives the stored pixelColor, which keeps its previous value if no bitmap
        // exists.
        disable()
        samplePixel()
        pageContext.serviceManager.tuneHslController.addPickColor(pixelColor)
        SharedBitmap.recycle()
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    fun onRelease(x: Float, y: Float) {
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * 拖动放大镜位置
     */
    fun onDrag(dx: Float, dy: Float) {
        posX += dx
        posY += dy
        clampFocusPoint()
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     *===========================逻辑=============================
     */

    fun clampFocusPoint() {
        val editActivity = pageContext.view
        val bottomContainer = editActivity?.bottomMenuContainer
        val maxDisFromChildMenuMenuTopToScreenBottom = bottomContainer?.maxDisFromChildMenuMenuTopToScreenBottom ?: 0
        // With the menu distance unchanged since layout, this equals rootHeight.
        val bottomPadding = containerHeight - maxDisFromChildMenuMenuTopToScreenBottom
        // The overlay area is mapped through the project's crop and then the current scale and
        // offset to find where the image is drawn.
        val bgAreaRect = buildCropRect(0f, 0f, viewWidth.toFloat(), bottomPadding.toFloat())
        pageContext.resetToolbar()
        val transformModel = pageContext.renderModel.positionTransformModel
        val bgDisplayMatrix = createDisplayMatrix(bgAreaRect, transformModel)
        // Image bounds are inset by one pixel and intersected with the overlay; b is the smaller y
        // and feeds top, t the larger and feeds bottom.
        val l = bgDisplayMatrix.x + 1
        val b = bgDisplayMatrix.y + 1
        val r = bgDisplayMatrix.x + bgDisplayMatrix.width - 1
        val t = bgDisplayMatrix.y + bgDisplayMatrix.height - 1
        val left = max(0f, l)
        val right = min(viewWidth.toFloat(), r)
        val top = max(0f, b)
        val bottom = min(rootHeight.toFloat(), t)
        if (posX < left) posX = left
        if (posY < top) posY = top
        if (posX > right) posX = right
        if (posY > bottom) posY = bottom
        // 缩略图位置切换
        if (posType == CyvaNoModel.SHOW_POS_TYPE_LEFT_TOP && (posX < switchWidthPx) && (posY < switchHeightPx)) {
            posType = CyvaNoModel.SHOW_POS_TYPE_RIGHT_TOP
        } else if (posType == CyvaNoModel.SHOW_POS_TYPE_RIGHT_TOP && (posX > viewWidth - switchWidthPx) && (posY < switchHeightPx)) {
            posType = CyvaNoModel.SHOW_POS_TYPE_LEFT_TOP
        }

        clampFocusToEdges(left, top, right, bottom)
    }

    /**
     *===========================取色=============================
     */

    /**
     * 取色
     */
    fun samplePixel(): Int {
        // Returns 0 without touching pixelColor.
        if (SharedBitmap.getBitmap() == null) {
            return 0
        }
        var tmpX = posX.toInt()
        // The row is counted up from the container bottom and clamped to [containerHeight -
        // rootHeight, containerHeight - 1]. For example, containerHeight 2000, rootHeight 1700 and
        // posY 1800 give 200, raised to 300.
        var tmpY = (containerHeight - posY).toInt()
        if (tmpX < 0) {
            tmpX = 0
        }
        if (tmpY < containerHeight - rootHeight) {
            tmpY = containerHeight - rootHeight
        }
        if (tmpX >= viewWidth) {
            tmpX = viewWidth - 1
        }
        if (tmpY >= containerHeight) {
            tmpY = containerHeight - 1
        }
        pixelColor = SharedBitmap.getBitmap()!!.getPixel(tmpX, tmpY)
        return pixelColor
    }

    /**
     * 是否可显示
     */
    fun canShow(): Boolean {
        // True only for launch mode 4 while the HSL controller is active and picking a color.
        return pageContext.launchMode == 4 && pageContext.serviceManager.tuneHslController.isActive() && pageContext.serviceManager.tuneHslController.isPickingColor
    }

    // 点击切换开关
    fun toggle() {
        HslTracker.reportHslAbsorbClick()
        if (visible.not()) {
            enable()
        } else {
            disable()
        }
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * 重置
     */
    fun reset() {
        // disable runs first, so the histogram preference is restored before the position is
        // cleared.
        disable()
        posX = 0.5f
        posY = 0.5f
        posType = CyvaNoModel.SHOW_POS_TYPE_LEFT_TOP
    }

    /**
     * 开启
     */
    fun enable() {
        visible = true
        SharedBitmap.recycle()
        // Starts centered in the overlay; clampFocusPoint then pulls it onto the image.
        posX = viewWidth / 2f
        posY = rootHeight / 2f
        savedHistogramFlag = MmkvPrefs.getBoolean("SP_KEY_SHOW_HISTOGRAM_VIEW", false)
        MmkvPrefs.putValue("SP_KEY_SHOW_HISTOGRAM_VIEW", false)
        clampFocusPoint()
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * 关闭
     */
    fun disable() {
        // The early return keeps the saved preference from being written back twice.
        if (visible.not()) {
            return
        }
        visible = false
        savedHistogramFlag?.let { flag -> MmkvPrefs.putValue("SP_KEY_SHOW_HISTOGRAM_VIEW", flag) }
        pageContext.dispatchEvent(Event.EventTypes.pause)
    }

    /**
     *===========================放大镜预览图=============================
     */

    /**
     * 裁剪矩形
     */
    fun buildCropRect(left: Float, top: Float, right: Float, bottom: Float): RectF {
        val rectF = RectF()
        val projectFile = pageContext.projectFile
        CropRectUtil.setScaledRect(
            rectF, left, top, right, bottom,
            projectFile.origFileMmd, projectFile.renderModel.cropModel
        )
        return rectF
    }

    /**
     * 创建显示矩阵
     */
    fun createDisplayMatrix(cropRect: RectF, model: PositionTransformModel): TransformMatrix {
        // 缩放比例为 0 时按 1 处理
        var scale = model.scale
        if (scale == 0f) {
            scale = 1f
        }
        val displayMatrix = TransformMatrix()
        displayMatrix.setSize(cropRect.width(), cropRect.height())
        val canvasContentLeft = cropRect.left
        val canvasContentTop = cropRect.top
        displayMatrix.setPosition(canvasContentLeft, canvasContentTop)
        val originWidth = displayMatrix.width
        val originHeight = displayMatrix.height
        displayMatrix.scaleAround(scale, scale, displayMatrix.pivotX, displayMatrix.pivotY)
        // Offsets use the size before scaling, e.g. width 1000 and ratio 0.1 shift 100 px at any
        // zoom.
        val matrixOffsetX = originWidth * model.offsetXRatioOfInitAreaW
        val matrixOffsetY = originHeight * model.offsetYRatioOfInitAreaH
        displayMatrix.offset(matrixOffsetX, matrixOffsetY)
        return displayMatrix
    }

    /**
     * 将焦点位置限制在图片区域内
     */
    fun clampFocusToEdges(left: Float, top: Float, right: Float, bottom: Float) {
        // Half the hollow size in image pixels; multiplied back by the magnification in
        // updatePreviewFrames, it equals the border offset used there.
        val borderDiff =
            CyvaNoModel.SHOW_EDGE_SIZE / (CyvaNoModel.MAGNIFICATION_TIMES * 2f)
        focusX = posX
        focusY = posY
        val leftEdge = left + borderDiff
        if (posX < leftEdge) { // 限制在左边缘内
            focusX = leftEdge
        }
        val rightEdge = right - borderDiff
        if (posX > rightEdge) { // 限制在右边缘内
            focusX = rightEdge
        }
        val topEdge = top + borderDiff
        if (posY < topEdge) { // 限制在上边缘内
            focusY = topEdge
        }
        val bottomEdge = bottom - borderDiff
        if (posY > bottomEdge) { // 限制在下边缘内
            focusY = bottomEdge
        }
    }
}
