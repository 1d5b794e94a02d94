/*
 * Lets the user drag the radial blur center on the edit canvas. Each one-finger drag converts the
 * view movement into fractions of the fitted, cropped image rect and moves the model center,
 * clamped to 0..1. The same drag also moves centerPos, the center as a fraction of the view. A
 * gesture end opens an undo snapshot through a LensOp builder, and the following action up commits
 * it. Undo and redo set a flag, and updateCenterPosIfNeeded then rebuilds centerPos from the
 * model. The model's Y axis points up, while centerPos and the view's Y axis point down.
 */
package app.gesture.ui

import android.graphics.RectF
import app.crop.math.CropMatrixUtils
import app.undo.LensOp
import common.ErrorReporter
import app.util2.ScreenUtils
import app.util3.MathUtils
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import geometry.TransformMatrix

class RadialBlurCenterPage(val pageContext: BaseEditPageContext) :
    BaseGestureView(pageContext::getProjectFile) {

    /**
     * Toggled only by activate and deactivate, which post an event only when the value changes;
     * isEnabled3 also requires this to be true.
     */
    private var active = false
    private var needRecalcCenter = false
    private var resetCenter = false
    /**
     * Open between onGestureEnd and onActionUp; holds the undo lens captured when the gesture
     * ended.
     */
    private var tipLensOperator: LensOp.LensOpBuilder? = null

    // Blur center as a ratio of the canvas view size
    var centerPos: FloatArray = floatArrayOf(0.5f, 0.5f)

    /**
     * Stays -1 until the first drag measures the fitted image rect.
     */
    var innerRectWidth = -1.0f
        private set

    var innerRectHeight = -1.0f
        private set

    private fun showOptip(opTipRes: Int) {
        // Undo or redo only flags the center for recomputation; the view picks it up through
        // updateCenterPosIfNeeded.
        tipLensOperator = LensOp.LensOpBuilder(pageContext.getProjectFile(), opTipRes)
            .captureUndoLens()
            .withRedoCallback { needRecalcCenter = true }
            .withUndoCallback { needRecalcCenter = true }
    }

    private fun hideTips() {
        val operator = tipLensOperator
        // Reached when an action up arrives with no open builder; it reports an error and commits
        // nothing.
        if (operator == null) {
            ErrorReporter.report()
            return
        }
        operator.captureRedoLens().commit()
        tipLensOperator = null
    }

    override fun toImageRatioPos(xRatio: Float, yRatio: Float): FloatArray {
        return pageContext.editorContext.mapToImageRatio(xRatio, yRatio)
    }

    override fun onGestureEnd() {
        showOptip(R.string.page_edit_lens_radial_blur_center)
    }

    override fun onActionUp(shouldPerformClick: Boolean, xInView: Float, yInView: Float) {
        // The committed redo state is captured only after the reset and the event, so it includes
        // them.
        resetIfNeeded(getImageRect())
        postEvent()
        hideTips()
    }

    // Moves the blur center by the drag distance relative to the displayed image rect
    override fun onOnePointerOp(dxInView: Float, dyInView: Float, viewWidth: Float, viewHeight: Float) {
        val model = pageContext.renderModel.lensModel.radiusBlurModel
        // A pending reset makes this drag start from the image middle before the movement is
        // added; the flag clears after one use.
        if (resetCenter) {
            model.centerX = 0.5f
            model.centerY = 0.5f
            resetCenter = false
        }
        val cropModel = pageContext.renderModel.cropModel

        val origFileMmd = pageContext.getProjectFile().origFileMmd
        val origin = TransformMatrix()
        // Fills origin with the image bounds after the crop model is applied; only its width to
        // height ratio is used below.
        CropMatrixUtils.computeRotatedBounds(
            origin,
            origFileMmd.width().toFloat(),
            origFileMmd.height().toFloat(),
            cropModel,
            true
        )

        // Rect of the cropped image shown inside the view
        val innerRect = RectF()
        MathUtils.RectFFactory.fitInside(
            innerRect,
            viewWidth,
            viewHeight,
            (origin.width / origin.height).toDouble()
        )
        innerRectWidth = innerRect.width()
        innerRectHeight = innerRect.height()

        // Movement is divided by the image rect, not the view. For example, dx 40 on an 800 px
        // wide rect adds 0.05, and a center at 0.98 becomes 1.03, which is then clamped to 1.0.
        val dxRatio = dxInView * 1.0f / innerRect.width()
        val dyRatio = dyInView * 1.0f / innerRect.height()
        if (model != null) {

            model.centerX = model.centerX + dxRatio
            // Subtracted because the model's Y axis points up while the view's points down.
            model.centerY = model.centerY - dyRatio
            model.centerX = Math.max(0.0f, model.centerX)
            model.centerY = Math.max(0.0f, model.centerY)
            model.centerX = Math.min(1.0f, model.centerX)
            model.centerY = Math.min(1.0f, model.centerY)

            // centerPos tracks the raw view fraction and has no clamp, unlike the model center.
            centerPos[0] += dxInView / viewWidth
            centerPos[1] += dyInView / viewHeight
        }
    }

    override fun onTwoPointerOp(scale: Float, dx: Float, dy: Float) {
    }

    val bottomMenuOffset: Int
        get() {
            return (pageContext.view as EditActivity).bottomMenuContainer
                .getMaxDisFromChildMenuMenuTopToScreenBottom()
        }

    val screenHeight: Int
        get() {
            return (pageContext.view as EditActivity).topMenuView.getHeight()
        }

    fun deactivate() {
        if (!active) {
            return
        }
        active = false
        postEvent()
    }

    fun requestCenterUpdate(update: Boolean) {
        needRecalcCenter = update
    }

    override fun getImageRect(): RectF {
        return pageContext.editorContext.computeDisplayRect(null)
    }

    fun requestCenterReset(reset: Boolean) {
        resetCenter = reset
    }

    // Recomputes the on-screen center position from the model after undo or redo
    fun updateCenterPosIfNeeded(): Boolean {
        // Rebuilds the screen position using the screen width and the content height minus the
        // bottom menu. It assumes the image is centered in that area. For a 1080x1500 canvas, a
        // 1080x810 rect and center (0.5, 0.25), the result is x = 540/1080 = 0.5 and y = (0.75*810
        // + 690/2)/1500 = 0.635.
        val needUpdate = needRecalcCenter
        if (needUpdate) {
            val height = (pageContext.view as EditActivity).contentContainer.getHeight()
            val availableHeight = height - (pageContext.view as EditActivity).bottomMenuContainer
                .getMaxDisFromChildMenuMenuTopToScreenBottom()
            val screenWidth = ScreenUtils.getScreenWidth()
            val origFileMmd = pageContext.getProjectFile().origFileMmd
            val origin = TransformMatrix()
            CropMatrixUtils.computeRotatedBounds(
                origin,
                origFileMmd.width().toFloat(),
                origFileMmd.height().toFloat(),
                pageContext.renderModel.cropModel,
                true
            )
            val innerRect = RectF()
            val canvasWidth = screenWidth.toFloat()
            val canvasHeight = availableHeight.toFloat()
            MathUtils.RectFFactory.fitInside(
                innerRect,
                canvasWidth,
                canvasHeight,
                (origin.width / origin.height).toDouble()
            )
            val rectWidth = innerRect.width()
            val rectHeight = innerRect.height()
            val centerXInRect = pageContext.renderModel.lensModel.radiusBlurModel.centerX * rectWidth
            centerPos = floatArrayOf(
                (centerXInRect + (canvasWidth - rectWidth) / 2) / canvasWidth,
                ((1 - pageContext.renderModel.lensModel.radiusBlurModel.centerY) * rectHeight +
                        (canvasHeight - rectHeight) / 2) / canvasHeight
            )
        }
        // The flag is cleared on every call; the return value tells the caller whether centerPos
        // changed.
        needRecalcCenter = false
        return needUpdate
    }

    fun activate() {
        if (active) {
            return
        }
        active = true
        postEvent()
    }

    override fun isEnabled3(): Boolean {
        return active && (pageContext.view as EditActivity).canvasAreaView.isEnabled
    }
}
