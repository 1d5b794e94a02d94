/*
 * Turns canvas gestures into edits of a tune overlay's vertex array kept in the render model. The
 * helper transform holds these points in preview-box space, so updateTransform has to run before
 * each gesture step, and the touch controller does this on every event. updateTransform sizes the
 * preview box, resets the helper and loads the stored vertices, creating them if there are none.
 * One-finger moves then undo the crop's extra rotation, fit scale, quarter turns and flips before
 * translating, while two-finger moves zoom and rotate. Each step copies the helper's points back
 * into the model and posts an event.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.graphics.Rect
import android.graphics.RectF

import com.accordion.pro.camera.R
import app.crop.math.CropMatrixUtils
import app.overlay.res.OverlayResManager
import app.overlay2.OverlayTransformHelper
import app.util3.MathUtils
import app.util4.GeometryUtils
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.BaseGestureView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneOverlayModel

class TuneOverlayGestureState(
    private val pageContext: BaseEditPageContext
) : BaseGestureView({
    pageContext.projectFile
}) {
    override fun toImageRatioPos(xr: Float, yr: Float): FloatArray {
        return floatArrayOf()
    }
    override fun getImageRect(): RectF {
        return RectF()
    }



    // Sets the gesturing flag and has the snapshot controller start its detect task with the
    // overlay-gesture tip; onActionUp clears the flag and cancels that task.
    override fun onGestureEnd() {
        setGesturing(true)
        pageContext.serviceManager.apply {
            snapshotController.createDetectTask(R.string.op_tip_overlay_gesture)
        }
    }

    override fun onActionUp(singleTap: Boolean, xp: Float, yp: Float) {
        setGesturing(false)
        pageContext.serviceManager.snapshotController.cancelDetectTask()

    }

    // Both models are captured once, when the state is created, and every later edit goes to these
    // instances.
    private val overlayModel: TuneOverlayModel = pageContext.projectFile.renderModel.tuneModel.tuneOverlayModel
    private val cropModel: CropModel = pageContext.projectFile.renderModel.cropModel

    private val transform = OverlayTransformHelper()


    // The view size arguments are not read here.
    override fun onOnePointerOp(xp: Float, yp: Float, viewWidth: Float, viewHeight: Float) {
        val thePoint = GeometryUtils.rotatePoint(
            cropModel.extraRot,
            xp,
            yp,
            0f,
            0f
        )

        // Dividing by this factor maps view distances to preview-box distances; with a factor of
        // 2, a point of (10, 6) becomes (5, 3).
        val scale = CropMatrixUtils.computeFitScale(
            pageContext.projectFile.origFileMmd.aspect,
            1f,
            cropModel.extraRot
        ) / MathUtils.ratioScale(
            cropModel.cropWidthRatio,
            cropModel.cropHeightRatio
        )
        val xp2 = thePoint.x / scale
        val yp2 = thePoint.y / scale

        var xp3 = xp2
        var yp3 = yp2

        //总旋转角度
        val rotateStep = getRotationSteps()
        // Undoes the crop's quarter turns; with (x, y) = (3, 1), step 1 gives (-1, 3), step 2
        // gives (-3, -1) and step 3 gives (1, -3).
        when (rotateStep) {
            0 -> {}
            1 -> {
                xp3 = -yp2
                yp3 = xp2
            }

            2 -> {
                xp3 = -xp2
                yp3 = -yp2
            }

            3 -> {
                xp3 = yp2
                yp3 = -xp2
            }
        }

        // Flips are undone after rotation, each by negating its own axis.
        if (CropMatrixUtils.isFlippedHorizontal(cropModel)) {
            xp3 = -xp3
        }

        if (CropMatrixUtils.isFlippedVertical(cropModel)) {
            yp3 = -yp3
        }

        // Copying into overlayVertex keeps the model in step with the helper, because the next
        // updateTransform reloads the helper from that array.
        transform.translate(xp3, yp3)
        transform.copyPointsTo(overlayModel.overlayVertex)

        postDefaultEvent()
    }


    fun updateTransform(vpW: Int, vpH: Int) {
        // Without a page view, the method returns and leaves the helper as it was.
        val activity = pageContext.view ?: return
        val topH = activity.topMenuView.layoutParams.height
        val bottomH = activity.bottomMenuContainer.maxDisFromChildMenuMenuTopToScreenBottom

        val mmd = pageContext.projectFile.origFileMmd
        val aspect = mmd.aspect

        //获取真实的预览框Size
        val cropRect: Rect
        // The available height is the viewport minus both menus. For example, vpW 1080 and vpH
        // 2000 with menus of 150 and 450 leave 1400. An odd number of quarter turns swaps the two
        // sides, so the aspect box is fitted into 1400 by 1080.
        if (CropMatrixUtils.isRotatedOdd(cropModel)) {
            cropRect = MathUtils.RectFFactory.centerInside(
                Rect(),
                vpH - topH - bottomH,
                vpW,
                aspect.toDouble()
            )
        } else {
            cropRect = MathUtils.RectFFactory.centerInside(
                Rect(),
                vpW,
                vpH - topH - bottomH,
                aspect.toDouble()
            )
        }

        // The reset drops the state of the previous step before the new box size and the model's
        // flip flags are applied.
        transform.reset()
        transform.initialize(cropRect.width(), cropRect.height())
        transform.flipHorizontal = overlayModel.flipH
        transform.flipVertical = overlayModel.flipV

        OverlayResManager.getImageSize(overlayModel.overlayId).also {
            transform.setImageSize(it.width, it.height)
            //没有顶点矩阵的话，先创建一个
            if (overlayModel.overlayVertex == null) {
                // The vertices are built from the source image size and the helper, so they depend
                // on initialize and setImageSize having run above.
                overlayModel.overlayVertex = OverlayResManager.getOverlayMatrix(
                    overlayModel.overlayId,
                    mmd.width,
                    mmd.height,
                    overlayImageSize = it,
                    overlayTransformer = transform
                )
            }
            // The helper always starts from the stored vertices, whether they were found or just
            // created.
            transform.setPoints(overlayModel.overlayVertex)
        }
    }

    /**
     * @return 裁剪操作中旋转90度的次数（0~3）
     */
    fun getRotationSteps(): Int {
        // Counts the entries equal to 1 in cropActionList; five such entries give 5 % 4 = 1.
        var rotateStep = 0
        for (integer in cropModel.cropActionList) {
            if (integer == 1) {
                rotateStep++
            }
        }
        rotateStep %= 4
        return rotateStep
    }

    fun onScaleRotate(
        scale: Float, degrees: Float,
    ) {
        // This does not clear gesturing; onActionUp does that.
        setGesturing(true)

        transform.zoomBy(scale)

        var degrees = degrees
        // When exactly one axis is mirrored, the sense of rotation is reversed, so 10° with only a
        // horizontal flip gives rotateBy(10), and with no flip or both flips it gives
        // rotateBy(-10).
        if (CropMatrixUtils.isFlippedHorizontal(cropModel) xor CropMatrixUtils.isFlippedVertical(cropModel)) {
            degrees = -degrees
        }
        transform.rotateBy(-degrees)
        transform.copyPointsTo(overlayModel.overlayVertex)

        postDefaultEvent()

    }

    // Focus requires the snapshot controller to be active and to have an overlay selected.
    override fun isFocusSupported(): Boolean {
        return pageContext.serviceManager.snapshotController.let { it.isActive && it.hasOverlaySelected() }
    }
}
