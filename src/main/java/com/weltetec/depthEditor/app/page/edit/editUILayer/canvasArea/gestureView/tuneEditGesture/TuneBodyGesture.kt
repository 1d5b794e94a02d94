/*
 * Body tuning gesture layer that converts between view pixels and image ratios using the fitted
 * image rect and the stored pan and zoom. On a tap it hit-tests the detected body boxes to pick a
 * body; after a gesture it animates the pan offset back into its allowed range. It also converts
 * on-screen slim and boob handles into ratio-space data on TuneBodyModel. transformMatrix is
 * cached, so most conversions call updateTransform first. The slim and boob fields keep the last
 * handle geometry, so each pan or zoom can replay it against the new transform. snapping is true
 * while the snap animation runs; during that time taps are ignored and pending checks are reported
 * as absent.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import app.crop.math.CropMatrixUtils
import app.bezier.GeometryUtils
import app.bytes.FaceLandmarks
import app.render6.FaceWarper
import app.util3.MathUtils
import app.util3.MathUtils.FloatCompare
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBodyModel
import com.prilaren.beautycam.entity.ManualSlim
import app.edit.bounds.CropRectUtil
import pose.BodyData
import pose.BodyPoseEntry
import geometry.TransformMatrix
import kotlin.math.abs

/**
 * 人像精修手势层。
 * 支持身体检测框聚焦、单指拖拽和双指缩放。
 */
class TuneBodyGesture(val pageContext: BaseEditPageContext) :
    BaseGestureView({ pageContext.projectFile }) {

    // A fresh CropModel that nothing here assigns into; getImageRect, ratioToViewPoint and
    // pointToRatio all read it.
    val cropModel = CropModel()
    // Cached result of computeTransform; it is stale until updateTransform runs again.
    var transformMatrix = TransformMatrix()
    @JvmField
    var imageRect = RectF()

    // These fields hold the last slim handle in view pixels; applySlim writes them, and both
    // pointer ops pass them back to applySlim.
    var slimCenterX = 0f
    var slimCenterY = 0f
    var slimRotation = 0f
    var slimArcOffsetX = 0f
    var slimViewHeight = 0f

    // These fields hold the last boob handle in view pixels; applyBoob writes them, and
    // applyBoobIntensity converts them to ratios.
    var boobCenterX = 0f
    var boobCenterY = 0f
    var boobRadius = 0f

    // Created lazily by ensureWarper and sized from transformMatrix at creation; later transform
    // changes do not resize it.
    var warper: FaceWarper? = null

    var snapping = false
    // Set by requestCheck, requestBodyCheck and onActionUp; hasPendingCheck and
    // hasPendingBodyCheck report them only while no snap is running.
    var pendingCheck = false
    var pendingBodyCheck = false


    fun isManualMode(): Boolean {
        return pageContext.serviceManager.bodyMenu.mode == BodyMenu.Mode.MANUAL
    }

    fun hasPickTarget(): Boolean {
        return pageContext.serviceManager.bodyMenu.hasPickTarget()
    }

    // Both manual type checks need manual mode, no processing and a pick target; they differ only
    // in the manualType code compared.
    fun isManualTypeA(): Boolean {
        return isManualMode() && pageContext.serviceManager.bodyMenu.manualType() == 891 &&
                !pageContext.serviceManager.bodyMenu.isProcessing() && hasPickTarget()
    }

    fun isManualTypeB(): Boolean {
        return isManualMode() && pageContext.serviceManager.bodyMenu.manualType() == 890 &&
                !pageContext.serviceManager.bodyMenu.isProcessing() && hasPickTarget()
    }

    fun hasPendingBodyCheck(): Boolean {
        return pendingBodyCheck && !snapping
    }

    fun hasPendingCheck(): Boolean {
        return pendingCheck && !snapping
    }

    // True when no body is focused (negative index) while more than one body is present in
    // automatic mode.
    fun hasUnfocusedBody(): Boolean {
        return pageContext.serviceManager.bodyMenu.focusedBodyIndex() < 0 && isMultiBody()
    }


    override fun canSwitchFocus(): Boolean {
        return false
    }

    override fun isFocusSupported(): Boolean {
        return pageContext.serviceManager.bodyMenu.isFocusSupported()
    }

    // Multi-body handling requires more than one body, focus support, automatic mode and no
    // processing in progress.
    fun isMultiBody(): Boolean {
        return tuneBody().bodyCount > 1 && isFocusSupported() &&
                !isManualMode() && !pageContext.serviceManager.bodyMenu.isProcessing()
    }

    fun updateTransform() {
        // Without a view, the previous imageRect and transformMatrix are kept as they are.
        if (pageContext.view == null) return
        imageRect = getImageRect()
        val positionModel = pageContext.projectFile.renderModel.positionTransformModel
        transformMatrix = computeTransform(imageRect, positionModel)
    }

    private fun computeTransform(fitRect: RectF, positionModel: PositionTransformModel): TransformMatrix {
        // A scale of 0 is treated as 1.
        val scale = if (positionModel.scale == 0f) 1f else positionModel.scale
        val matrix = TransformMatrix().apply {
            setSize(fitRect.width(), fitRect.height())
            setPosition(fitRect.left, fitRect.top)
        }
        // The width and height are captured before scaling, so offsets are ratios of the unzoomed
        // area: with a fit width of 1000 and an offset ratio of 0.1, the translation is 100 px at
        // any zoom.
        val baseWidth = matrix.width()
        val baseHeight = matrix.height()
        matrix.scaleAround(scale, scale, matrix.centerX, matrix.centerY)
        matrix.translate(
            baseWidth * positionModel.offsetXRatioOfInitAreaW,
            baseHeight * positionModel.offsetYRatioOfInitAreaH
        )
        return matrix
    }

    // Unmaps the ratio through the crop, then scales it into the transformed image rect: with rect
    // left 50, width 400 and an unmapped ratio of 0.25, x = 50 + 100 = 150.
    fun ratioToViewPoint(xRatio: Float, yRatio: Float): FloatArray {
        val model = prjFileHolder.get()
        val origFileMmd = model.origFileMmd
        val positionTransformModel = model.renderModel.positionTransformModel
        val ratios = CropMatrixUtils.unmapCropPoint(
            xRatio, yRatio, origFileMmd.width().toFloat(), origFileMmd.height().toFloat(), cropModel, true
        )
        val rect = CropRectUtil.transformRect(getImageRect(), positionTransformModel)
        val offsets = floatArrayOf(rect.width() * ratios[0], rect.height() * ratios[1])
        return floatArrayOf(offsets[0] + rect.left, offsets[1] + rect.top)
    }

    override fun toImageRatioPos(lensLocalRatioX: Float, lensLocalRatioY: Float): FloatArray =
        pageContext.editorContext.mapToImageRatio(lensLocalRatioX, lensLocalRatioY)

    override fun getImageRect(): RectF {
        val rect = RectF()
        val top = pageContext.editorContext.viewTop
        val width = pageContext.editorContext.viewWidth
        val height = pageContext.editorContext.viewHeight
        val bottomMargin = pageContext.editorContext.bottomInset
        val origFileMmd = prjFileHolder.get().origFileMmd
        val widthF = width.toFloat()
        // 画布尺寸未就绪或原图信息无效时返回空矩形
        if (!FloatCompare.isEqualTo(widthF, 0f) && !FloatCompare.isEqualTo(height.toFloat(), 0f) &&
            !origFileMmd.aspectRatio().isNaN()
        ) {
            // The fit area starts at left 0 and top viewTop, with the full view width and a height
            // of viewHeight minus bottomInset.
            CropRectUtil.setScaledRect(
                rect, 0f, top.toFloat(), widthF, (height - bottomMargin).toFloat(), origFileMmd, cropModel
            )
            return rect
        }
        rect.set(0f, 0f, 0f, 0f)
        return rect
    }


    fun tuneBody(): TuneBodyModel {
        return pageContext.renderModel.tuneModel.tuneBodyModel
    }


    // Returns -1 when focus is unsupported; otherwise it returns bodyMenu's index, which can
    // itself be negative.
    val focusedIndex: Int
        get() {
            return if (pageContext.serviceManager.bodyMenu.isFocusSupported())
                pageContext.serviceManager.bodyMenu.focusedBodyIndex()
            else -1
        }

    override fun isZoomedIn(): Boolean {
        return false
    }


    // Builds one pose entry per body from its points and confidences, converts them to ratio
    // boxes, then maps each box to view pixels as [left, top, right, bottom]; the result is empty
    // when no boxes come back, and onActionUp uses the list index as the body index.
    fun bodyRects(): List<FloatArray> {
        val result = mutableListOf<FloatArray>()
        val framework = arrayOfNulls<BodyPoseEntry>(tuneBody().bodyCount)
        for (i in 0 until tuneBody().bodyCount) {
            framework[i] = BodyPoseEntry(tuneBody().bodyPoint[i], tuneBody().bodyConfidences[i])
        }

        val ratios = FaceLandmarks.toFaceRects(BodyData(tuneBody().bodyCount, framework).toFloatArray())
        if (ratios != null) {
            for (rect in ratios) {
                // RectF.sort swaps inverted edges, so left is at most right and top is at most
                // bottom before clamping to 0..1.
                rect.sort()
                val topLeft = pointAt(
                    rect.left.coerceIn(0f, 1f),
                    rect.top.coerceIn(0f, 1f)
                )
                val bottomRight = pointAt(
                    rect.right.coerceIn(0f, 1f),
                    rect.bottom.coerceIn(0f, 1f)
                )
                result.add(floatArrayOf(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y))
            }
        }
        return result
    }

    private fun containsPoint(x: Float, y: Float, rect: FloatArray): Boolean {
        // The test is half-open: a point exactly on the right or bottom edge is outside.
        return x >= rect[0] && x < rect[2] && y >= rect[1] && y < rect[3]
    }

    fun requestCheck() {
        pendingCheck = true
        // Posting a default event lets the next event pass see the flag.
        postDefaultEvent()
    }

    fun requestBodyCheck() {
        pendingBodyCheck = true
        postDefaultEvent()
    }


    fun computeBounds(): RectF {
        updateTransform()
        // Visible bottom example: viewTop 100, viewHeight 1000, bottomInset 200 gives 900, so an
        // image bottom of 1100 is clipped to 900.
        val visibleHeight =
            pageContext.editorContext.viewTop + pageContext.editorContext.viewHeight -
                    pageContext.editorContext.bottomInset
        val left = transformMatrix.left.toFloat()
        val right = left + transformMatrix.width().toFloat()
        val bottom = minOf(
            (transformMatrix.top + transformMatrix.height()).toFloat(),
            visibleHeight.toFloat()
        )
        return RectF(left, transformMatrix.top.toFloat(), right, bottom)
    }

    fun imageCenterY(): Float {
        return pointAt(0.5f, 0.5f).y
    }

    // Returns the allowed pan offset as ratios of the fit width: width 1000 at scale 1.5 gives a
    // 500 px overflow, so the range is [-0.25, 0.25]; scale 0.5 gives the same range because of
    // abs, and a scale near 1 gives [0, 0].
    fun horizontalRange(fitCenterRectOfCanvas: RectF, scaleOfImage: Float): FloatArray {
        var min = 0f
        var max = 0f
        if (!FloatCompare.nearlyEqualTo(scaleOfImage, 1f)) {
            val flipWidth = fitCenterRectOfCanvas.width() * scaleOfImage
            val diffWidth = flipWidth - fitCenterRectOfCanvas.width()
            max = abs(diffWidth) / 2f
            min = -max
        }
        val m = fitCenterRectOfCanvas.width()
        return floatArrayOf(min / m, max / m)
    }

    fun verticalRange(fitCenterRectOfCanvas: RectF, scaleOfImage: Float): FloatArray {
        var min = 0f
        var max = 0f
        if (!FloatCompare.nearlyEqualTo(scaleOfImage, 1f)) {
            val flipHeight = fitCenterRectOfCanvas.height() * scaleOfImage
            val diffHeight = flipHeight - fitCenterRectOfCanvas.height()
            max = abs(diffHeight) / 2f
            min = -max
        }
        val m = fitCenterRectOfCanvas.height()
        return floatArrayOf(min / m, max / m)
    }

    fun snapToBounds() {
        val fitRect = getImageRect()
        val positionModel = pageContext.renderModel.positionTransformModel
        // The animator writes the raw scale back unchanged on each frame; fitScale (0 treated as
        // 1) is used only to compute the ranges.
        val scale = positionModel.scale
        val fitScale = if (scale == 0f) 1f else scale
        val currentX = positionModel.offsetXRatioOfInitAreaW
        val currentY = positionModel.offsetYRatioOfInitAreaH
        val validX = horizontalRange(fitRect, fitScale)
        val validY = verticalRange(fitRect, fitScale)

        // When both offsets are already in range, nothing animates and snapping stays false.
        if (FloatCompare.isInRange(currentX, validX[0], validX[1]) &&
            FloatCompare.isInRange(currentY, validY[0], validY[1])
        ) {
            return
        }

        snapping = true
        // Clamping example: currentX 0.4 with range [-0.25, 0.25] animates to 0.25, while an
        // in-range Y keeps its value.
        val targetX = MathUtils.clampTo(currentX, validX[0], validX[1])
        val targetY = MathUtils.clampTo(currentY, validY[0], validY[1])

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { va ->
            val t = va.animatedValue as Float
            positionModel.scale = MathUtils.lerp(scale, scale, t)
            positionModel.offsetXRatioOfInitAreaW = MathUtils.lerp(currentX, targetX, t)
            positionModel.offsetYRatioOfInitAreaH = MathUtils.lerp(currentY, targetY, t)
            // Each frame posts a one-pointer move so the view redraws with the interpolated
            // offsets.
            postOnePointerMove()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // snapping is cleared before the default event is posted, so that event's handling
                // already sees pending checks as available.
                snapping = false
                postDefaultEvent()
            }
        })
        animator.start()
    }

    fun snapToBoundsIfIdle() {
        if (!snapping) {
            snapToBounds()
        }
    }

    override fun onGestureEnd() {
        super.onGestureEnd()
    }

    override fun onActionUp(shouldPerformClick: Boolean, xInView: Float, yInView: Float) {
        // Releases during a snap are ignored entirely, so no focus change, snap or pending flags
        // happen then.
        if (snapping) return
        setGesturing(false)
        hideOrigImage()

        if (shouldPerformClick) {
            var hit = false
            for ((index, rect) in bodyRects().withIndex()) {
                if (containsPoint(xInView, yInView, rect)) {
                    // Tapping the body that is already focused does not count as a hit, so it
                    // falls through to the focus lock below; if several boxes contain the point,
                    // the last one selected wins.
                    if (focusedIndex != index) {
                        hit = true
                        if (pageContext.serviceManager.bodyMenu.isFocusSupported()) {
                            pageContext.serviceManager.bodyMenu.selectBody(index)
                        }
                    }
                }
            }
            // A tap that changes no body selection locks focus, but only if it is not already
            // locked.
            if (!focusLocked && !hit) {
                focusLocked = true
                postDefaultEvent()
            }
        }
        snapToBoundsIfIdle()
        // Both flags are set after the snap starts, so hasPendingCheck and hasPendingBodyCheck
        // stay false until the animation ends.
        pendingCheck = true
        pendingBodyCheck = true
    }

    // After a pan the stored slim and boob overlays are recomputed with isUser = false; a non-zero
    // previous slim is still archived before it is replaced.
    override fun onOnePointerOp(dxInView: Float, dyInView: Float, viewWidth: Float, viewHeight: Float) {
        super.onOnePointerOp(dxInView, dyInView, viewWidth, viewHeight)
        applySlim(false, slimCenterX, slimCenterY, slimRotation, slimArcOffsetX, slimViewHeight)
        applyBoob(false, boobCenterX, boobCenterY, boobRadius)
    }

    override fun onTwoPointerOp(scale: Float, dx: Float, dy: Float) {
        super.onTwoPointerOp(scale, dx, dy)
        // Like a pan, a pinch replays the stored handles so their ratio data follows the new
        // transform.
        applySlim(false, slimCenterX, slimCenterY, slimRotation, slimArcOffsetX, slimViewHeight)
        applyBoob(false, boobCenterX, boobCenterY, boobRadius)
    }

    fun pointAt(xRatio: Float, yRatio: Float): PointF {
        // Example: transform left 100 and width 800 with xRatio 0.5 gives x = 500.
        updateTransform()
        return PointF(
            transformMatrix.left + transformMatrix.width() * xRatio,
            transformMatrix.top + transformMatrix.height() * yRatio
        )
    }

    // Converts a view point to a ratio of the full image. For example, with crop left 0.3 and
    // width 0.4, a point at xRatio 0.5 of the crop maps to 0.3 + 0.5 × 0.4 = 0.5.
    fun pointToRatio(x: Float, y: Float): PointF {
        updateTransform()
        // These are ratios within the transformed image; the crop mapping below turns them into
        // full-image ratios.
        val xRatio = (x - transformMatrix.left) / transformMatrix.width()
        val yRatio = (y - transformMatrix.top) / transformMatrix.height()
        return PointF(
            cropModel.cropXRatio + xRatio * cropModel.cropWidthRatio,
            cropModel.cropYRatio + yRatio * cropModel.cropHeightRatio
        )
    }

    fun ensureWarper() {
        if (warper == null) {
            warper = FaceWarper().apply {
                // The view size uses whatever transformMatrix holds at this moment, so callers
                // refresh it with updateTransform first.
                setViewSize(transformMatrix.width().toInt(), transformMatrix.height().toInt())
            }
        }
    }


    fun applyBoob(isUser: Boolean, centerX: Float, centerY: Float, radius: Float) {
        // A new user handle over a non-zero boob edit first bakes the current vertices in as the
        // new base grid, commits, and resets the intensity to 0, so later slider moves build on
        // the baked result.
        if (isUser && !GeometryUtils.isZero(tuneBody().manualBoob.intensity)) {
            showOpTip(R.string.op_tip_body_shaping_function_expansion)
            tuneBody().manualBoob.originalVertices = FaceWarper.copyGrid(tuneBody().manualBoob.vertices)
            tuneBody().manualBoob.haveUse = tuneBody().manualBoob.isSelfUse()
            commitEdit()
            tuneBody().manualBoob.intensity = 0f
        }

        // Calls that are not from the user only move the handle and request a redraw.
        boobCenterX = centerX
        boobCenterY = centerY
        boobRadius = radius
        postDefaultEvent()
    }

    // The warp is always rebuilt from originalVertices, so repeated slider moves recompute from
    // the same base instead of stacking up.
    fun applyBoobIntensity(intensity: Float) {
        updateTransform()
        ensureWarper()

        val ratioCenter = pointToRatio(boobCenterX, boobCenterY)
        val scale = pageContext.projectFile.renderModel.positionTransformModel.scale.let { if (it == 0f) 1f else it }
        // Example: radius 100 px, scale 2 and a shorter image side of 500 give 0.1; applyWarp
        // receives its square, 0.01.
        val radiusRatio = boobRadius / scale / minOf(imageRect.width(), imageRect.height())

        if (!tuneBody().manualBoob.haveUse) {
            // While the boob edit is unused, the base grid is reset to the uniform grid.
            tuneBody().manualBoob.originalVertices = FaceWarper.copyGrid(FaceWarper.uniformGrid)
        }

        warper!!.setWarpedGrid(FaceWarper.copyGrid(tuneBody().manualBoob.originalVertices))

        // The strength is 2 × intensity + 1, so intensity 0 gives 1 and intensity 0.5 gives 2.
        warper!!.applyWarp(ratioCenter, (2f * intensity) + 1f, radiusRatio * radiusRatio)
        tuneBody().manualBoob.vertices = FaceWarper.copyGrid(warper!!.getWarpedGrid())
        tuneBody().manualBoob.intensity = intensity
        tuneBody().manualBoob.haveUse = tuneBody().manualBoob.isSelfUse()
    }

    fun applySlim(
        isUser: Boolean,
        centerX: Float,
        centerY: Float,
        rotationDegrees: Float,
        arcOffsetX: Float,
        viewHeight: Float
    ) {
        slimCenterX = centerX
        slimCenterY = centerY
        slimRotation = rotationDegrees
        slimArcOffsetX = arcOffsetX
        slimViewHeight = viewHeight

        val oldCurrent = tuneBody().currentManualSlim
        // The current slim is always replaced by a new zero-intensity one; the old one survives
        // only through the archive step below.
        tuneBody().currentManualSlim = ManualSlim()

        val current = tuneBody().currentManualSlim!!
        // The angle is negated and converted to radians, so 30 degrees is stored as about -0.5236.
        current.radian = (-rotationDegrees.toDouble() * (Math.PI / 180.0)).toFloat()

        val halfHeight = viewHeight / 2f
        // Example: center (500, 500), arcOffsetX 40 and viewHeight 200 give (460, 400) and (540,
        // 600) before the two points are rotated about the center.
        val left = floatArrayOf(centerX - arcOffsetX, centerY - halfHeight)
        val right = floatArrayOf(centerX + arcOffsetX, centerY + halfHeight)

        val matrix = Matrix()
        matrix.setRotate(rotationDegrees, centerX, centerY)
        matrix.mapPoints(left)
        matrix.mapPoints(right)

        val topLeft = pointToRatio(left[0], left[1])
        val bottomRight = pointToRatio(right[0], right[1])
        // The rect is built from the two rotated endpoints as they come, with no re-sorting.
        tuneBody().currentManualSlim!!.slimRect = RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y)
        tuneBody().currentManualSlim!!.intensity = 0f

        // The old slim is archived after the new one is installed, so commitEdit sees both the
        // archived copy and the fresh zero-intensity slim.
        if (oldCurrent != null && !GeometryUtils.isZero(oldCurrent.intensity)) {
            showOpTip(R.string.op_tip_body_shaping_function_slim)
            tuneBody().manualSlims.add(oldCurrent.instanceCopy())
            commitEdit()
        }
        postDefaultEvent()
    }

    fun commitEdit() {
        pageContext.serviceManager.bodyMenu.commitEdit()
    }

    fun showOpTip(res: Int) {
        pageContext.serviceManager.bodyMenu.showOpTip(res)
    }
}
