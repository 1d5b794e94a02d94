/*
 * Drives a depth-editing canvas page by turning touches into depth picking, brush strokes on the
 * final depth image, or pinch zoom and pan, and it keeps the view transform within limits. A touch
 * enters through handleTouch, where TouchHandler maps it into image coordinates. The gesture base
 * class then passes it to the finger callbacks, which read those cached coordinates and update the
 * picker ratios, the brush and current record, or the transform model on elveRex, before calling
 * dispatchEvent. Picker state lives in fields and is copied to and from projectFile by
 * savePickerInfo and refreshPickerInfo, with a separate slot for extreme mode. Finished strokes go
 * through addRecord as undoable commands, and the animating flag blocks touches and zoom while
 * animateToValidScale runs.
 */
package app.ralrilio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.resolution.StrokeBrush
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.ralriLio.BaseRalriLioPageContext
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioMenuController
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModelUtil
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.ElveRex
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import app.core2.PageNavigator
import app.edit.bounds.CropRectUtil
import app.debug.ResponseImageChecker
import app.depth.CanvasTutorialStore
import app.depth.DepthAdjuster
import app.depth.DepthColorMapper
import geometry.TransformMatrix
import app.undo.DepthCommand
import kotlin.math.max
import kotlin.math.min
import app.util3.MathUtils
import gesture.TouchGestureListener
import app.shader.DensityUtil
import common.ErrorReporter
import app.util.ThreadUtils as ThreadUtil
/**
 * Holds the page's touch, picker, brush and zoom state over the projectFile and elveRex models
 * taken from pageContext; MotionEvents reach it through handleTouch.
 */
class RalriLioPageController(val pageContext: BaseRalriLioPageContext) {
    private val projectFile: PrjFileModel = pageContext.projectFile
    val elveRex: ElveRex = projectFile.renderModel.elveRex
    val gestureHelper = ResponseImageChecker(pageContext)
    private val brush: StrokeBrush = StrokeBrush()
    /**
     * Paint type of the last committed stroke, written by beginPainting.
     */
    var paintType = 0
        private set
    /**
     * Time in ms of the last committed stroke; postDelayedRefresh and isRecentlyTouched measure
     * their one-second window from it.
     */
    private var lastActionTime: Long = 0
    /**
     * True while the animator started by animateToValidScale runs; onTouch, zoomIn, zoomOut and
     * snapScale do nothing while it is set, and a second animateToValidScale call reports a
     * failure.
     */
    private var animating = false
    private var canvasWidth = 0
    private var canvasHeight = 0
    /**
     * Depth the picker last sampled; pickedColor and the tab 2 brush colour are built from it, and
     * savePickerInfo stores it.
     */
    private var pickedDepth = 0f
    /**
     * Picker position as a fraction of canvasWidth and canvasHeight rather than of the image;
     * refreshPickerInfo falls back to 0.5 for the centre.
     */
    private var pickerRatioX = 0f
    private var pickerRatioY = 0f
    /**
     * False until a depth has been picked or restored; pickedColor returns transparent while it is
     * false.
     */
    private var pickerInfoSet = false
    var secondaryLocked = false
        private set
    var primaryLocked = false
        private set
    var isDepthPickerLocked: Boolean = false
    private var isDirty: Boolean = true
    /**
     * Distance from the touch point to the clamped magnifier observe point, in magnified pixels,
     * set by updateMagnifierPosition.
     */
    var magnifierOffsetX = 0f
        private set
    var magnifierOffsetY = 0f
        private set
    private val touchHandler = TouchHandler()
    // Set by the menu for the second after it opens the paint tab with a picked depth, so the canvas
    // keeps the depth picker shown meanwhile.
    private var pendingRefresh = false

    fun isPendingRefresh(): Boolean = pendingRefresh

    fun setPendingRefresh(pending: Boolean) {
        pendingRefresh = pending
    }

    // Bottom menu tabs: 1 picks a depth on the canvas, 2 and 3 paint strokes.
    fun isFirstPaintType(): Boolean =
        pageContext.bottomMenu.tab == 1

    /**
     * Returns the picker position in canvas pixels, the canvas size times the picker ratios: a
     * 1080 by 1920 canvas with ratios 0.5 and 0.25 gives 540 and 480.
     */
    fun getCanvasSize(): IntArray {
        return intArrayOf(
            (canvasWidth * pickerRatioX).toInt(),
            (canvasHeight * pickerRatioY).toInt()
        )
    }

    /**
     * Colour for the picked depth under the current colour type, or transparent before any depth
     * is picked.
     */
    val pickedColor: Int
        get() {
            if (!pickerInfoSet) {
                return Color.TRANSPARENT
            }
            val colorType = elveRex.depthVisualizerModel.colorType
            return DepthColorMapper.mapDepthColor(pickedDepth, colorType)
        }

    /**
     * Drawable for the brush bar matching colour types 0 to 3; any other type is reported through
     * ErrorReporter and falls back to the first bar.
     */
    val brushBarIcon: Int
        get() = when (elveRex.depthVisualizerModel.colorType) {
            0 -> R.drawable.depth_brush_bar1
            1 -> R.drawable.depth_brush_bar2
            2 -> R.drawable.depth_brush_bar3
            3 -> R.drawable.depth_brush_bar4
            else -> {
                ErrorReporter.fail()
                R.drawable.depth_brush_bar1
            }
        }

    /**
     * Same mapping as brushBarIcon but for the depth icon, falling back to the black-and-white
     * icon.
     */
    val depthIcon: Int
        get() = when (elveRex.depthVisualizerModel.colorType) {
            0 -> R.drawable.edit_depth_icon_bw
            1 -> R.drawable.edit_depth_icon_color1
            2 -> R.drawable.edit_depth_icon_color2
            3 -> R.drawable.edit_depth_icon_color3
            else -> {
                ErrorReporter.fail()
                R.drawable.edit_depth_icon_bw
            }
        }

    /**
     * Dispatches pause no earlier than one second after lastActionTime: 300 ms after a stroke it
     * posts the event with a 700 ms delay, and after 1000 ms or more it dispatches at once.
     */
    fun postDelayedRefresh() {
        val elapsed = System.currentTimeMillis() - lastActionTime
        if (elapsed < 1000L) {
            ThreadUtil.postDelayed(
                {
                    dispatchEvent(Event.EventTypes.pause)
                },
                1000L - elapsed
            )
        } else {
            dispatchEvent(Event.EventTypes.pause)
        }
    }

    private fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Loads the picker from projectFile, reading the extreme-mode fields when elveRex is in
     * extreme mode and the normal fields otherwise. With nothing saved for the current mode, the
     * picker is marked unset and recentred at 0.5, 0.5, while pickedDepth keeps its old value.
     */
    fun refreshPickerInfo() {
        if (projectFile.renderModel.elveRex.isExtremeMode) {
            if (projectFile.hasUserAppliedExtremeDepthInfoPickedInRalriLioPage) {
                pickerInfoSet = true
                pickedDepth = projectFile.userPickedExtremeDepthInRalriLioPage
                pickerRatioX = projectFile.extremeModePickerRatioXInCanvasView
                pickerRatioY = projectFile.extremeModePickerRatioYInCanvasView
                return
            }
        } else if (projectFile.hasUserAppliedDepthInfoPickedInRalriLioPage) {
            pickerInfoSet = true
            pickedDepth = projectFile.userPickedDepthInRalriLioPage
            pickerRatioX = projectFile.pickerRatioXInCanvasView
            pickerRatioY = projectFile.pickerRatioYInCanvasView
            return
        }
        pickerInfoSet = false
        pickerRatioX = 0.5f
        pickerRatioY = 0.5f
    }

    fun reloadPickerInfo() {
        refreshPickerInfo()
    }

    /**
     * Writes the picker to the project slot of the current mode and marks it applied, the reverse
     * of refreshPickerInfo; the other mode's slot is left as it is.
     */
    fun savePickerInfo() {
        if (projectFile.renderModel.elveRex.isExtremeMode) {
            projectFile.hasUserAppliedExtremeDepthInfoPickedInRalriLioPage = true
            projectFile.userPickedExtremeDepthInRalriLioPage = pickedDepth
            projectFile.extremeModePickerRatioXInCanvasView = pickerRatioX
            projectFile.extremeModePickerRatioYInCanvasView = pickerRatioY
            return
        }
        projectFile.hasUserAppliedDepthInfoPickedInRalriLioPage = true
        projectFile.userPickedDepthInRalriLioPage = pickedDepth
        projectFile.pickerRatioXInCanvasView = pickerRatioX
        projectFile.pickerRatioYInCanvasView = pickerRatioY
    }

    fun hasPickerInfo(): Boolean = pickerInfoSet

    /**
     * Dispatches only when the size changes, so repeated layout passes with the same size send no
     * event.
     */
    fun setCanvasSize(width: Int, height: Int) {
        if (canvasWidth != width || canvasHeight != height) {
            canvasWidth = width
            canvasHeight = height
            dispatchEvent(Event.EventTypes.pause)
        }
    }

    /**
     * Steps the scale up by 25% within 1 to 15: 14 becomes 17.5 and is clamped to 15, while at 15
     * the result is nearly equal to the old scale and nothing happens. The scale is set at once,
     * so animateToValidScale then only animates the offsets back into the bounds of the new scale.
     */
    fun zoomIn() {
        if (!animating) {
            val transformModel = elveRex.ralriLioPosTransformModel
            val oldScale = transformModel.scale
            val newScale = MathUtils.clampFloat(oldScale * 1.25f, 1.0f, 15.0f)
            if (!MathUtils.FloatCompare.isNearlyEqual(oldScale, newScale)) {
                transformModel.scale = newScale
                animateToValidScale()
            }
        }
    }

    /**
     * Steps the scale down by 25%: 1.2 becomes 0.9 and is clamped to 1.0, while at 1.0 nothing
     * changes. Like zoomIn, it leaves the offsets to animateToValidScale.
     */
    fun zoomOut() {
        if (!animating) {
            val transformModel = elveRex.ralriLioPosTransformModel
            val oldScale = transformModel.scale
            val newScale = MathUtils.clampFloat(oldScale * 0.75f, 1.0f, 15.0f)
            if (!MathUtils.FloatCompare.isNearlyEqual(oldScale, newScale)) {
                transformModel.scale = newScale
                animateToValidScale()
            }
        }
    }

    /**
     * Cycles the colour type through 0, 1, 2 and 3 and back to 0, the range the icon getters
     * accept.
     */
    fun cycleColorType() {
        val visualizerModel = elveRex.depthVisualizerModel
        visualizerModel.colorType = (visualizerModel.colorType + 1) % 4
        dispatchEvent(Event.EventTypes.pause)
    }

    fun togglePreview() {
        elveRex.isShowPreview = !elveRex.isShowPreview
        dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Animates the transform to the nearest valid state, or returns without animating when the
     * scale is already within 1 to 15 and both offsets lie inside the bounds for that scale. The
     * target scale is clamped first, and the offsets are then clamped to the bounds of the target
     * scale, because the allowed pan range grows with scale.
     */
    fun animateToValidScale() {
        if (animating) {
            ErrorReporter.fail()
            return
        }
        val canvasRect = computeCanvasRect(null)
        val transformModel = elveRex.ralriLioPosTransformModel
        val oldScale = transformModel.scale
        val oldOffsetX = transformModel.offsetXRatioOfInitAreaW
        val oldOffsetY = transformModel.offsetYRatioOfInitAreaH
        val xBounds = computeXOffsets(canvasRect, oldScale)
        val yBounds = computeYOffsets(canvasRect, oldScale)
        val scaleNeedsFix = MathUtils.FloatCompare.isLess(oldScale, 1.0f)
                || MathUtils.FloatCompare.isGreater(oldScale, 15.0f)
        val offsetNeedsFix = !(MathUtils.FloatCompare.isInRange(oldOffsetX, xBounds[0], xBounds[1]) &&
                MathUtils.FloatCompare.isInRange(oldOffsetY, yBounds[0], yBounds[1]))
        if (!scaleNeedsFix && !offsetNeedsFix) {
            return
        }
        // Set before the animator starts, so touches and zoom buttons are ignored until
        // onAnimationEnd clears it.
        animating = true
        val newScale = if (scaleNeedsFix) {
            MathUtils.clampFloat(oldScale, 1.0f, 15.0f)
        } else {
            oldScale
        }
        val newXBounds = computeXOffsets(canvasRect, newScale)
        val newYBounds = computeYOffsets(canvasRect, newScale)
        val targetOffsetX = MathUtils.clampFloat(oldOffsetX, newXBounds[0], newXBounds[1])
        val targetOffsetY = MathUtils.clampFloat(oldOffsetY, newYBounds[0], newYBounds[1])
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        // Each frame interpolates the scale and both offsets by the same progress, so all three
        // reach their targets together.
        animator.addUpdateListener { animation ->
            val progress = animation.animatedValue as Float
            transformModel.scale = MathUtils.lerpFloat(oldScale, newScale, progress)
            transformModel.offsetXRatioOfInitAreaW = MathUtils.lerpFloat(oldOffsetX, targetOffsetX, progress)
            transformModel.offsetYRatioOfInitAreaH = MathUtils.lerpFloat(oldOffsetY, targetOffsetY, progress)
            dispatchEvent(Event.EventTypes.pause)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animating = false
            }
        })
        isDirty = true
        animator.start()
    }

    /**
     * True within one second of the last committed stroke, the same window postDelayedRefresh
     * waits out.
     */
    fun isRecentlyTouched(): Boolean =
        System.currentTimeMillis() - lastActionTime < 1000L

    fun handleTouch(view: View, event: MotionEvent) {
        touchHandler.onTouch(view, event)
    }

    /**
     * Called when a stroke is committed: it stores the stroke's type and time, then schedules the
     * pause event, which fires about one second later because the elapsed time is near zero.
     */
    fun beginPainting(type: Int) {
        paintType = type
        lastActionTime = System.currentTimeMillis()
        postDelayedRefresh()
    }

    /**
     * Shows the first tutorial lock only while that tutorial is not done, counting each showing;
     * once locked, further calls do nothing until unlockPrimary clears the flag, which sends no
     * event.
     */
    fun lockPrimary() {
        if (!primaryLocked && !CanvasTutorialStore.isTelraLorTutorialDone()) {
            CanvasTutorialStore.incTelraLorShowTimes()
            primaryLocked = true
            dispatchEvent(Event.EventTypes.pause)
        }
    }

    fun unlockPrimary() {
        if (primaryLocked) {
            primaryLocked = false
        }
    }

    /**
     * Same as lockPrimary for the second tutorial; touching down on tab 1 clears it through
     * unlockSecondary.
     */
    fun lockSecondary() {
        if (!secondaryLocked && !CanvasTutorialStore.isCloneTutorialDone()) {
            CanvasTutorialStore.incCloneShowTimes()
            secondaryLocked = true
            dispatchEvent(Event.EventTypes.pause)
        }
    }

    fun unlockSecondary() {
        if (secondaryLocked) {
            secondaryLocked = false
        }
    }

    /**
     * Wraps the list change in an undo command: the original state is captured before the add, and
     * the updated state is captured and committed in finally, so the command is committed even if
     * the add throws. The record goes to the extreme-mode list or the normal list depending on
     * elveRex's mode.
     */
    fun addRecord(record: RalriLioRecordModel) {
        val bracket = DepthCommand.Builder(projectFile, R.string.op_tip_depth_fix_path)
            .captureOriginal()
        try {
            if (elveRex.isExtremeMode) {
                elveRex.extremeModeRalriLioRecordModelList.add(record)
            } else {
                elveRex.ralriLioRecordModelList.add(record)
            }
        } finally {
            bracket.captureUpdated().commit()
        }
    }

    private fun setMagnifierHidden() {
        elveRex.ralriLioMagnifierModel.setShow(false)
    }

    /**
     * Converts a brush size in view pixels to depth-image pixels by the ratio of the square roots
     * of the two areas: a 1000x1000 image on a 500x500 canvas rect gives a factor of 2, so 20 px
     * becomes 40. Returns 1 when there is no main controller.
     */
    private fun paintSizeInImage(paintSizeViewPx: Float): Float {
        val canvasController = PageNavigator.getInstance().getMainController() ?: return 1.0f
        val canvas = canvasController.graphCanvas
        val imageWidth = canvas.depthWidth
        val imageHeight = canvas.depthHeight
        val canvasRect = computeCanvasRect(null)
        return (Math.sqrt((imageWidth * imageHeight).toFloat().toDouble()).toFloat()
                / Math.sqrt((canvasRect.width() * canvasRect.height()).toDouble()).toFloat()
                * paintSizeViewPx)
    }

    /**
     * Turns the menu's hardness value into a blur ratio: hardness 0.75 gives blur 0.25.
     */
    private fun invertHardness(hardnessRatioView: Float): Float =
        1.0f - hardnessRatioView

    /**
     * Returns the on-screen brush diameter: 24 dp on the picker tab; otherwise the image-space
     * size is mapped back to the screen, scaled by zoom and magnification, and widened by the
     * blur. Example: 40 image px with a 500 px wide canvas rect over a depth width of 1000 gives
     * 20, scale 2 and magnification 1 give 40, and blur 0.25 makes 50.
     */
    fun computeBrushSizePx(): Float {
        var brushSizeRatio = 0f
        var innerBlurRatio = 0f
        val bottomMenu = pageContext.bottomMenu
        when (pageContext.bottomMenu.tab) {
            1 -> return DensityUtil.dpToPxFloat(24.0f)
            2 -> {
                brushSizeRatio = paintSizeInImage(bottomMenu.brushSize)
                innerBlurRatio = invertHardness(bottomMenu.brushOpacity)
            }
            3 -> {
                brushSizeRatio = paintSizeInImage(bottomMenu.repairBrushSize)
                innerBlurRatio = invertHardness(bottomMenu.repairBrushOpacity)
            }
            else -> ErrorReporter.fail()
        }
        val canvasRect = computeCanvasRect(null)
        val canvasController = PageNavigator.getInstance().getMainController() ?: return 1.0f
        val canvas = canvasController.graphCanvas
        val depthWidth = canvas.depthWidth
        val sizePx = brushSizeRatio * (canvasRect.width() / depthWidth) *
                elveRex.ralriLioPosTransformModel.scale *
                elveRex.ralriLioMagnifierModel.magnificationTimes
        return sizePx + innerBlurRatio * sizePx
    }

    /**
     * Allowed horizontal offset range as a fraction of the unscaled canvas width, half of the
     * extra width on each side, or [0, 0] at scale 1 or less. At scale 3 the image is three widths
     * wide, leaving one width of slack per side, so the range is [-1, 1].
     */
    private fun computeXOffsets(canvasRect: RectF, scale: Float): FloatArray {
        val leftExtra: Float
        val rightExtra: Float
        if (MathUtils.FloatCompare.isLessOrEqual(scale, 1.0f)) {
            leftExtra = 0.0f
            rightExtra = 0.0f
        } else {
            rightExtra = (canvasRect.width() * scale - canvasRect.width()) / 2.0f
            leftExtra = -(canvasRect.width() * scale - canvasRect.width()) / 2.0f
        }
        val minOffset = (if (MathUtils.FloatCompare.isLessOrEqual(scale, 1.0f)) 0.0f else leftExtra) /
                canvasRect.width()
        val maxOffset = rightExtra / canvasRect.width()
        return floatArrayOf(minOffset, maxOffset)
    }

    /**
     * Vertical counterpart of computeXOffsets using the rect height; scale 2 gives [-0.5, 0.5].
     */
    private fun computeYOffsets(canvasRect: RectF, scale: Float): FloatArray {
        val topExtra: Float
        val bottomExtra: Float
        if (MathUtils.FloatCompare.isLessOrEqual(scale, 1.0f)) {
            topExtra = 0.0f
            bottomExtra = 0.0f
        } else {
            bottomExtra = (canvasRect.height() * scale - canvasRect.height()) / 2.0f
            topExtra = -(canvasRect.height() * scale - canvasRect.height()) / 2.0f
        }
        val minOffset = (if (MathUtils.FloatCompare.isLessOrEqual(scale, 1.0f)) 0.0f else topExtra) /
                canvasRect.height()
        val maxOffset = bottomExtra / canvasRect.height()
        return floatArrayOf(minOffset, maxOffset)
    }

    /**
     * Builds the on-screen image rectangle for a transform model: it is sized and placed at the
     * canvas rect, scaled about its centre and then moved by the offsets. A scale of 0 is treated
     * as 1.
     */
    private fun computeImageTransform(canvasRect: RectF, transformModel: PositionTransformModel): TransformMatrix {
        val scale = if (transformModel.scale == 0.0f) 1.0f else transformModel.scale
        val matrix = TransformMatrix()
        val tx = canvasRect.left
        val ty = canvasRect.top
        matrix.setSize(canvasRect.width(), canvasRect.height())
            .setPos(tx, ty)
        // Offsets are ratios of the unscaled area.
        val initWidth = matrix.width
        val initHeight = matrix.height
        matrix.scaleAround(scale, scale, matrix.centerX, matrix.centerY)
        matrix.translate(initWidth * transformModel.offsetXRatioOfInitAreaW,
            initHeight * transformModel.offsetYRatioOfInitAreaH)
        return matrix
    }

    /**
     * Fills resultRect, or a new RectF when it is null, with the image area inside the canvas view
     * as placed by CropRectUtil for the source size and crop model. Without a view or canvas view,
     * the rect is returned as passed; a zero-sized view or a NaN aspect gives an all-zero rect.
     */
    fun computeCanvasRect(resultRect: RectF?): RectF {
        val rect = resultRect ?: RectF()
        val editFragment = pageContext.view ?: return rect
        val canvasView = editFragment.paramPanel.getCanvasView() ?: return rect
        val viewWidth = canvasView.width
        val viewHeight = canvasView.height
        val projectFile = pageContext.projectFile
        val mmd = projectFile.origFileMmd
        if (MathUtils.FloatCompare.isNearlyEqual(viewWidth.toFloat(), 0.0f) ||
            MathUtils.FloatCompare.isNearlyEqual(viewHeight.toFloat(), 0.0f) ||
            mmd.aspect.isNaN()
        ) {
            rect.set(0.0f, 0.0f, 0.0f, 0.0f)
            return rect
        }
        CropRectUtil.setScaledRect(
            rect,
            0.0f,
            0.0f,
            viewWidth.toFloat(),
            viewHeight.toFloat(),
            mmd,
            projectFile.renderModel.cropModel
        )
        return rect
    }

    /**
     * Converts the picker ratios to canvas pixels and maps them through the crop, render and zoom
     * transforms into image coordinates; DepthAdjuster.adjustAtPoint takes the two resulting
     * values.
     */
    private fun computePickerPoint(): FloatArray {
        val viewX = canvasWidth * pickerRatioX
        val viewY = canvasHeight * pickerRatioY
        val projectFile = pageContext.projectFile
        val mmd = projectFile.origFileMmd
        val renderModel = projectFile.renderModel
        val transformModel = elveRex.ralriLioPosTransformModel
        val canvasRect = computeCanvasRect(null)
        return CropRectUtil.screenToImagePoint(
            viewX,
            viewY,
            mmd.width().toFloat(),
            mmd.height().toFloat(),
            renderModel,
            transformModel,
            canvasRect
        )
    }

    /**
     * Moves the magnifier to the observed point, given as canvas ratios. The point is first
     * clamped so the square the magnifier shows stays inside the visible image area, which is the
     * image rectangle cut to the canvas view. The offset fields then keep how far the real touch
     * lies from the clamped point, in magnified pixels.
     */
    fun updateMagnifierPosition(
        observeXRatioInCanvas: Float,
        observeYRatioInCanvas: Float,
        canvasW: Float,
        canvasH: Float
    ) {
        val canvasView = pageContext.view?.paramPanel?.getCanvasView() ?: return
        var observeX = observeXRatioInCanvas * canvasW
        var observeY = observeYRatioInCanvas * canvasH
        val canvasRect = computeCanvasRect(null)
        val transformModel = projectFile.renderModel.positionTransformModel
        val imageTransform = computeImageTransform(canvasRect, transformModel)
        val imageLeft = max(0.0f, imageTransform.x)
        val imageTop = max(0.0f, imageTransform.y)
        val imageBottom = min(
            canvasView.height.toFloat(),
            imageTransform.y + imageTransform.height
        )
        val imageRight = min(
            canvasView.width.toFloat(),
            imageTransform.x + imageTransform.width
        )
        // Half the image-space side the magnifier shows: edge 200 at magnification 2 gives 50, so
        // with the image starting at 0 a touch at x 20 moves to 50, and magnifierOffsetX becomes
        // (20 - 50) × 2 = -60.
        val magnifierHalfSize = elveRex.ralriLioMagnifierModel.showEdgeSize /
                (2 * elveRex.ralriLioMagnifierModel.magnificationTimes)
        if (observeX < imageLeft + magnifierHalfSize) {
            observeX = imageLeft + magnifierHalfSize
        }
        if (observeX > imageRight - magnifierHalfSize) {
            observeX = imageRight - magnifierHalfSize
        }
        if (observeY < imageTop + magnifierHalfSize) {
            observeY = imageTop + magnifierHalfSize
        }
        if (observeY > imageBottom - magnifierHalfSize) {
            observeY = imageBottom - magnifierHalfSize
        }
        magnifierOffsetX =
            (observeXRatioInCanvas * canvasW - observeX) * elveRex.ralriLioMagnifierModel.magnificationTimes
        magnifierOffsetY =
            (observeYRatioInCanvas * canvasH - observeY) * elveRex.ralriLioMagnifierModel.magnificationTimes
        val magnifierModel = elveRex.ralriLioMagnifierModel
        magnifierModel.setShow(true)
        // Stored relative to the canvasW and canvasH passed in, not to canvasWidth and
        // canvasHeight.
        magnifierModel.observeXRatioInCanvas = observeX / canvasW
        magnifierModel.observeYRatioInCanvas = observeY / canvasH
        RalriLioMagnifierModelUtil.switchShowPosTypeIfObservePosObscuredByMagnifier(
            magnifierModel,
            canvasW,
            canvasH
        )
    }

    /**
     * Receives raw MotionEvents and caches per-event image and view coordinates in onTouch; the
     * TouchGestureListener base then calls the finger callbacks below, which read those cached
     * fields. Tab 1 drives the depth picker, tabs 2 and 3 draw strokes, and a second finger ends
     * either one and starts pinch zoom.
     */
    private inner class TouchHandler : TouchGestureListener() {
        /**
         * Filled in place by onPinch; onSecondFingerDown reads the values left by the last pinch.
         */
        private val canvasRect = RectF()
        /**
         * Set only between a tab 1 finger down and finishPicking.
         */
        private var observePicker: DepthAdjuster? = null
        /**
         * Pinch pivot in screen pixels, recomputed on each second finger down and copied into the
         * model's scale centre during pinches.
         */
        private var pivotX = 0f
        private var pivotY = 0f
        /**
         * Set on each paint finger down; finishStroke reads it only while drawing is true.
         */
        private lateinit var currentRecord: RalriLioRecordModel
        private var pickerActive = false
        private var imageWidth = 0
        private var imageHeight = 0
        private var mappedPoint: FloatArray? = null
        private var paintX = 0f
        private var paintY = 0f
        private var touchRatioX = 0f
        private var touchRatioY = 0f
        private var viewWidth = 0f
        private var viewHeight = 0f
        /**
         * drawing is true from a paint finger down until finishStroke, and painted becomes true on
         * the first move, so a tap without movement leaves no record.
         */
        private var drawing = false
        private var painted = false
        /**
         * Set when a second finger lands, so the scale is snapped once after the pinch.
         */
        private var pendingClick = false

        /**
         * Returns false while animating, so the gesture base sees nothing; in preview mode, events
         * go straight to the base without mapping. Otherwise the point is mapped to normalised
         * image coordinates and scaled by the depth image size: 0.25 on a 2000 px wide depth image
         * gives paintX 500.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (animating) {
                return false
            }
            val canvasController = PageNavigator.getInstance().getMainController() ?: return false
            if (elveRex.isShowPreview) {
                return super.onTouch(v, event)
            }
            val canvas = canvasController.graphCanvas
            imageWidth = canvas.depthWidth
            imageHeight = canvas.depthHeight
            val projectFile = pageContext.projectFile
            val mmd = projectFile.origFileMmd
            val renderModel = projectFile.renderModel
            val transformModel = elveRex.ralriLioPosTransformModel
            val canvasRect = computeCanvasRect(null)
            mappedPoint = CropRectUtil.screenToImagePoint(
                event.x,
                event.y,
                mmd.width().toFloat(),
                mmd.height().toFloat(),
                renderModel,
                transformModel,
                canvasRect
            )
            paintX = imageWidth * mappedPoint!![0]
            paintY = imageHeight * mappedPoint!![1]
            touchRatioX = event.x / v.width.toFloat()
            touchRatioY = event.y / v.height.toFloat()
            viewWidth = v.width.toFloat()
            viewHeight = v.height.toFloat()
            return super.onTouch(v, event)
        }

        /**
         * Ends whatever is in progress in the order snap, stroke, then picker, so a cancelled
         * stroke that moved is still recorded.
         */
        override fun onTouchCancel(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onTouchCancel(view, event, x, y)
            if (elveRex.isShowPreview) {
                return
            }
            isDirty = true
            flushPendingClick()
            finishStroke()
            finishPicking()
        }

        /**
         * Starts a picker session on tab 1 or a stroke on tabs 2 and 3; a finger down on any other
         * tab is ignored.
         */
        override fun onSingleFingerDown(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onSingleFingerDown(view, event, x, y)
            if (elveRex.isShowPreview) {
                return
            }
            isDirty = false
            val bottomMenu = pageContext.bottomMenu
            when (bottomMenu.tab) {
                1 -> {
                    // Updates pickedDepth and dispatches only when the sampled depth differs from
                    // the current one.
                    observePicker = DepthAdjuster { depth ->
                        if (!MathUtils.FloatCompare.isNearlyEqual(pickedDepth, depth)) {
                            pickerInfoSet = true
                            pickedDepth = depth
                            dispatchEvent(Event.EventTypes.pause)
                        }
                    }
                    observePicker?.startAdjusting()
                    // Sampling starts at the stored picker position rather than at the finger, so
                    // later moves shift the picker relative to where it was.
                    val pickerPoint = computePickerPoint()
                    observePicker?.adjustAtPoint(pickerPoint[0], pickerPoint[1])
                    unlockSecondary()
                    pickerActive = true
                    dispatchEvent(Event.EventTypes.pause)
                    return
                }
                2, 3 -> {}
                else -> return
            }
            drawing = true
            painted = false
            // Painting on tab 2 dismisses the first tutorial lock.
            if (bottomMenu.tab == 2) {
                unlockPrimary()
            }
            val canvasController = PageNavigator.getInstance().getMainController() ?: return
            val canvas = canvasController.finalDepthImageNode
            if (bottomMenu.tab == 2) {
                ErrorReporter.assertTrue { hasPickerInfo() }
                brush.setWidthAndBlur(
                    paintSizeInImage(bottomMenu.brushSize),
                    invertHardness(bottomMenu.brushOpacity)
                )
                // Greyscale colour from pickedDepth with truncation: depth 0.5 gives 127 in each
                // channel.
                brush.setColor(
                    Color.argb(
                        255,
                        (pickedDepth * 255f).toInt(),
                        (pickedDepth * 255f).toInt(),
                        (pickedDepth * 255f).toInt()
                    )
                )
                brush.setAlpha(1.0f)
            } else if (bottomMenu.tab == 3) {
                // Tab 3 sets size, blur and alpha but no colour.
                brush.setWidthAndBlur(
                    paintSizeInImage(bottomMenu.repairBrushSize),
                    invertHardness(bottomMenu.repairBrushOpacity)
                )
                brush.setAlpha(1.0f)
            } else {
                ErrorReporter.fail()
            }
            val recordPaintType = RalriLioMenuController.paintTypeOfTab(bottomMenu.tab)
            // Each stroke gets a new record, stamped with the current time and the paint type of
            // the active tab.
            currentRecord = RalriLioRecordModel(System.currentTimeMillis(), recordPaintType)
            canvas.startDrawing(currentRecord, canvasController.graphCanvas.depthWidth, canvasController.graphCanvas.depthHeight)
            val posModel = projectFile.renderModel.perspectiveModel
            // The stroke begins at paintX and paintY from onTouch, together with the perspective
            // model's horizontal and vertical values.
            brush.start(paintX, paintY, imageWidth, imageHeight, posModel.horizontal, posModel.vertical)
            updateMagnifierPosition(touchRatioX, touchRatioY, viewWidth, viewHeight)
        }

        override fun onSingleFingerUp(
            view: View,
            event: MotionEvent,
            x: Float,
            y: Float,
            shouldPerformClick: Boolean
        ) {
            super.onSingleFingerUp(view, event, x, y, shouldPerformClick)
            // A finger up in preview mode leaves preview; otherwise the picker finishes before the
            // stroke, and finishPicking switches the menu to tab 2.
            if (elveRex.isShowPreview) {
                elveRex.isShowPreview = false
            } else {
                isDirty = true
                finishPicking()
                finishStroke()
            }
            dispatchEvent(Event.EventTypes.pause)
        }

        override fun onSecondFingerDown(view: View?, event: MotionEvent?) {
            super.onSecondFingerDown(view, event)
            if (elveRex.isShowPreview) {
                return
            }
            // The pivot is the midpoint of the two fingers, mapped through the current scale about
            // the previous pivot and through the offsets times the last canvasRect.
            if (event != null && event.pointerCount == 2) {
                val x0 = event.getX(0)
                val x1 = event.getX(1)
                val y0 = event.getY(0)
                val y1 = event.getY(1)
                val transformModel = elveRex.ralriLioPosTransformModel
                val matrix = Matrix()
                val center = floatArrayOf((x0 + x1) / 2.0f, (y0 + y1) / 2.0f)
                matrix.postScale(
                    transformModel.scale,
                    transformModel.scale,
                    pivotX,
                    pivotY
                )
                matrix.postTranslate(
                    transformModel.offsetXRatioOfInitAreaW * canvasRect.width(),
                    transformModel.offsetYRatioOfInitAreaH * canvasRect.height()
                )
                matrix.mapPoints(center)
                pivotX = center[0]
                pivotY = center[1]
            }
            // A stroke that has moved is committed here, before the pinch changes the transform.
            finishStroke()
            finishPicking()
            pendingClick = true
        }

        override fun onSecondFingerUp(
            view: View,
            event: MotionEvent,
            touchX: Float,
            touchY: Float,
            upX: Float,
            upY: Float
        ) {
            super.onSecondFingerUp(view, event, touchX, touchY, upX, upY)
            if (elveRex.isShowPreview) {
                return
            }
            // Runs the scale snap queued by onSecondFingerDown.
            flushPendingClick()
        }

        /**
         * Multiplies the scale by the pinch factor and moves the offsets by dx and dy as fractions
         * of the canvas rect, without clamping: scale 2 with factor 1.1 gives 2.2, and dx 40 on a
         * 400 px rect adds 0.1. Values out of range are brought back by animateToValidScale once
         * the second finger lifts.
         */
        override fun onPinch(
            view: View,
            event: MotionEvent,
            dx: Float,
            dy: Float,
            scale: Float,
            dRot: Float
        ) {
            super.onPinch(view, event, dx, dy, scale, dRot)
            if (elveRex.isShowPreview) {
                return
            }
            computeCanvasRect(canvasRect)
            setMagnifierHidden()
            val transformModel = elveRex.ralriLioPosTransformModel
            val currentScale = transformModel.scale
            val offsetX = transformModel.offsetXRatioOfInitAreaW
            val offsetY = transformModel.offsetYRatioOfInitAreaH
            transformModel.scale = currentScale * scale
            transformModel.scaleCenterX = pivotX
            transformModel.scaleCenterY = pivotY
            transformModel.offsetXRatioOfInitAreaW = offsetX + dx / canvasRect.width()
            transformModel.offsetYRatioOfInitAreaH = offsetY + dy / canvasRect.height()
            dispatchEvent(Event.EventTypes.pause)
        }

        override fun onSingleFingerMove(
            view: View,
            event: MotionEvent,
            origX: Float,
            origY: Float,
            dx: Float,
            dy: Float
        ) {
            super.onSingleFingerMove(view, event, origX, origY, dx, dy)
            if (elveRex.isShowPreview) {
                return
            }
            if (drawing) {
                val canvasController = PageNavigator.getInstance().getMainController() ?: return
                val canvas = canvasController.finalDepthImageNode
                // The canvas is released in finally, so it is freed even if drawStroke throws.
                val canvasGraphics = canvas.lockCanvas()
                val posModel = projectFile.renderModel.perspectiveModel
                try {
                    brush.drawStroke(canvasGraphics, paintX, paintY, posModel.horizontal, posModel.vertical)
                } finally {
                    canvas.releaseCanvas(canvasGraphics)
                }
                updateMagnifierPosition(touchRatioX, touchRatioY, viewWidth, viewHeight)
                dispatchEvent(Event.EventTypes.pause)
                // Marks the stroke as worth recording when it ends.
                painted = true
                return
            }
            if (pickerActive) {
                val canvasView = pageContext.view?.paramPanel?.getCanvasView() ?: return
                val canvasRect = computeCanvasRect(null)
                val transformModel = projectFile.renderModel.positionTransformModel
                val imageTransform = computeImageTransform(canvasRect, transformModel)
                val imageLeft = max(0.0f, imageTransform.x)
                val imageTop = max(0.0f, imageTransform.y)
                val imageBottom = min(
                    canvasView.height.toFloat(),
                    imageTransform.y + imageTransform.height
                )
                val imageRight = min(
                    canvasView.width.toFloat(),
                    imageTransform.x + imageTransform.width
                )
                // The ratio updates below divide by canvasWidth and canvasHeight, so these checks
                // expect them to match the touched view.
                ErrorReporter.assertTrue { MathUtils.FloatCompare.isNearlyEqual(canvasWidth.toFloat(), viewWidth) }
                ErrorReporter.assertTrue { MathUtils.FloatCompare.isNearlyEqual(canvasHeight.toFloat(), viewHeight) }
                // Adds the finger delta as a fraction of the canvas size, then clamps to the
                // visible image area expressed as ratios: with a canvas 1000 wide, ratio 0.5 and
                // dx 30 give 0.53, clamped to 0.52 when the image's right edge is at 520.
                pickerRatioX += dx / canvasWidth.toFloat()
                pickerRatioY += dy / canvasHeight.toFloat()
                pickerRatioX = MathUtils.clampFloat(pickerRatioX, imageLeft / canvasWidth.toFloat(), imageRight / canvasWidth.toFloat())
                pickerRatioY = MathUtils.clampFloat(pickerRatioY, imageTop / canvasHeight.toFloat(), imageBottom / canvasHeight.toFloat())
                val observePicker = observePicker
                if (observePicker != null) {
                    val pickerPoint = computePickerPoint()
                    observePicker.adjustAtPoint(pickerPoint[0], pickerPoint[1])
                } else {
                    ErrorReporter.fail()
                }
                updateMagnifierPosition(pickerRatioX, pickerRatioY, viewWidth, viewHeight)
                dispatchEvent(Event.EventTypes.pause)
            }
        }

        private fun selectPaintMenu() {
            pageContext.bottomMenu.switchTab(2)
        }

        /**
         * Ends the stroke only if one is in progress. A stroke that moved is added as an undo
         * record, kept on the depth image and passed to beginPainting, while one that did not move
         * is discarded with endDrawing(false); both flags are then cleared.
         */
        private fun finishStroke() {
            if (!drawing) {
                return
            }
            setMagnifierHidden()
            val canvasController = PageNavigator.getInstance().getMainController() ?: return
            val canvas = canvasController.finalDepthImageNode
            brush.release()
            if (painted) {
                addRecord(currentRecord)
                canvas.endDrawing(true)
                beginPainting(currentRecord.paintType)
            } else {
                canvas.endDrawing(false)
            }
            drawing = false
            painted = false
            dispatchEvent(Event.EventTypes.pause)
        }

        /**
         * Ends a picker session: it hides the magnifier, stops and drops the adjuster, then
         * switches the menu to the paint tab.
         */
        private fun finishPicking() {
            if (!pickerActive) {
                return
            }
            setMagnifierHidden()
            pickerActive = false
            ErrorReporter.assertTrue { observePicker != null }
            observePicker?.stopAdjusting()
            observePicker = null
            selectPaintMenu()
            dispatchEvent(Event.EventTypes.pause)
        }

        /**
         * Runs the scale snap once per pinch and clears the flag, so a cancel after the second
         * finger lifts does not snap again.
         */
        private fun flushPendingClick() {
            if (pendingClick) {
                snapScale()
                pendingClick = false
            }
        }

        /**
         * Skips while an animation runs, so the failure report in animateToValidScale is not
         * reached from here.
         */
        private fun snapScale() {
            if (animating) {
                return
            }
            animateToValidScale()
        }
    }

    companion object
}
