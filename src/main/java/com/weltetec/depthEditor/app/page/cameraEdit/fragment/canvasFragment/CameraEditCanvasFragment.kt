/*
 * Shows the camera-edit canvas on a SurfaceView and turns drag and pinch gestures on an overlay
 * view into pan and zoom of that canvas. Surface lifecycle events go to CameraEditHolder.context's
 * queueA. Touches go through CanvasGestureHandler, which writes scale and offset ratios into the
 * view model's positionTransformModel, rebuilds the shared transform with updateTransform and
 * dispatches RefreshCanvas. When a gesture ends, the handler animates scale and offsets back into
 * their allowed ranges and hides the panel while it runs. Margin states from adjustFlow set
 * fitCenterRect and marginRect, and fitCenterRect is the rect all of this math is measured
 * against.
 */
package com.weltetec.depthEditor.app.page.cameraEdit.fragment.canvasFragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditHolder
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditViewModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.databinding.LayoutCameraEditCanvasFragmentBinding
import app.edit.bounds.CropRectUtil
import events.EditorAction
import events.PanelAction
import gesture.TouchGestureListener
import kotlinx.coroutines.launch
import app.tabs.CanvasMarginState
import app.util3.MathUtils
import app.util2.ScreenUtils
import geometry.TransformMatrix

class CameraEditCanvasFragment : Fragment() {

    /**
     * Activity-scoped, so the snapshot, displayRect, canvasRect and transformState edited here are
     * the same objects that other users of this view model read.
     */
    private val viewModel: CameraEditViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; the surface callbacks read it with ?. and
     * skip their work when it is null.
     */
    private var binding: LayoutCameraEditCanvasFragmentBinding? = null

    /**
     * Passed to CropRectUtil.setScaledRect each time a margin state arrives.
     */
    private val cropModel = CropModel()
    private var canvasRect = RectF()
    private var tempMatrix = TransformMatrix()
    private var tempRect = RectF()

    ///手势
    private val gestureHandler = CanvasGestureHandler(this)

    /**
     * Holds the gesture state. Offsets are stored as fractions of fitCenterRect's width and
     * height, and scale as a multiple of its size, so the model holds no pixel values.
     */
    private class CanvasGestureHandler(private val f: CameraEditCanvasFragment) :
        TouchGestureListener() {

        // True while snapToBounds animates; drag, pinch and further snaps are ignored until
        // onAnimationEnd clears it.
        var isAnimating = false
        var gestureIdle = true  //手势是否闲置（点击/拖动/放大).当手势中未拖动/缩放时为true。

        // Zoom pivot in view coordinates; onScaleBegin sets it and zoomCanvas uses it for the rest
        // of the pinch.
        var pivotX = 0f
        var pivotY = 0f
        private val values = FloatArray(9)
        private val point = FloatArray(2)

        // Looked up again on each access, so it always reaches the model in the snapshot's current
        // state.
        private val posTfModel get() = f.viewModel.snapshot.positionTransformModel

        // Every release tries to snap back into bounds, even after a plain tap; snapToBounds
        // returns early when nothing is out of range.
        override fun onTouchRelease(view: View, event: MotionEvent, x: Float, y: Float) {
            snapToBounds(f.fitCenterRect)
        }

        // Reset on each press. Drag or scale clears it, which tells onTouchConfirm whether the
        // gesture moved anything.
        override fun onTouchPress(view: View, event: MotionEvent, x: Float, y: Float) {
            gestureIdle = true
        }

        override fun onTouchConfirm(
            view: View,
            event: MotionEvent,
            x: Float,
            y: Float,
            shouldPerformClick: Boolean
        ) {
            // A confirm with no drag or scale skips the snap.
            if (gestureIdle) return
            snapToBounds(f.fitCenterRect)
        }

        override fun onDrag(view: View?, event: MotionEvent, origX: Float, origY: Float, dx: Float, dy: Float) {
            // No drag is applied while the snap animation runs, and a null view gives no size to
            // check.
            if (isAnimating || view == null) return
            gestureIdle = false
            translateCanvas(dx, dy, view.width.toFloat(), view.height.toFloat())
        }

        override fun onScaleBegin(view: View, event: MotionEvent) {
            super.onScaleBegin(view, event)
            gestureIdle = false
            // With any other pointer count, the pivot from the previous pinch is kept.
            if (event.pointerCount == 2) {
                val x0 = event.getX(0)
                val x1 = event.getX(1)
                val y0 = event.getY(0)
                val y1 = event.getY(1)
                //双指确定缩放中心点
                pivotX = (x0 + x1) / 2f
                pivotY = (y0 + y1) / 2f
                // 不能在Canvas以外
                if (pivotX < f.fitCenterRect.left) pivotX = f.fitCenterRect.left
                if (pivotX > f.fitCenterRect.right) pivotX = f.fitCenterRect.right

                if (pivotY < f.fitCenterRect.top) pivotY = f.fitCenterRect.top
                if (pivotY > f.fitCenterRect.bottom) pivotY = f.fitCenterRect.bottom
            }
        }

        override fun onScale(view: View, event: MotionEvent, dx: Float, dy: Float, scale: Float, dRot: Float) {
            if (isAnimating) return
            gestureIdle = false
            zoomCanvas(scale, dx, dy)
        }

        /**
         * 移动到边界
         */
        private fun snapToBounds(fitCenterRectOfCanvas: RectF) {
            // Allowed scale is 1 to 15, and each offset must lie inside the range for the current
            // scale; if both hold, nothing is animated.
            if (isAnimating) return
            val currAreaWScale = posTfModel.scale
            val currXOffsetRatio = posTfModel.offsetXRatioOfInitAreaW
            val currYOffsetRatio = posTfModel.offsetYRatioOfInitAreaH

            val xOffsets = getHorizontalOffsetRange(fitCenterRectOfCanvas, currAreaWScale)
            val yOffsets = getVerticalOffsetRange(fitCenterRectOfCanvas, currAreaWScale)

            val needResize = MathUtils.FloatCompare.isLess(currAreaWScale, 1f) ||
                    MathUtils.FloatCompare.isGreater(currAreaWScale, 15f)
            val needMove =
                !MathUtils.FloatCompare.isInRange(currXOffsetRatio, xOffsets[0], xOffsets[1]) ||
                        !MathUtils.FloatCompare.isInRange(currYOffsetRatio, yOffsets[0], yOffsets[1])
            if (!needResize && !needMove) return

            isAnimating = true

            // Example: scale 0.5 becomes 1, and at 1 both offset ranges are 0 to 0, so the image
            // animates back to the centre.
            val destAreaWScale = if (needResize) MathUtils.clamp(currAreaWScale, 1f, 15f) else currAreaWScale

            val destXOffsets = getHorizontalOffsetRange(fitCenterRectOfCanvas, destAreaWScale)
            val destYOffsets = getVerticalOffsetRange(fitCenterRectOfCanvas, destAreaWScale)

            // Offsets are clamped against the ranges for the destination scale, not the current
            // one. At scale 3 the allowed range is -1 to 1, so an offset of 1.2 animates to 1.
            val destXOffsetRatio = MathUtils.clamp(currXOffsetRatio, destXOffsets[0], destXOffsets[1])
            val destYOffsetRatio = MathUtils.clamp(currYOffsetRatio, destYOffsets[0], destYOffsets[1])

            val endScale = destAreaWScale
            // Runs from 0 to 1 as the interpolation fraction. Start values are captured above, so
            // every frame lerps from the same start.
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener {
                val startValue = it.animatedValue as Float

                // Writes the snapshot model directly, then rebuilds the transform and redraws,
                // once per frame.
                f.viewModel.snapshot.positionTransformModel.run {
                    scale = MathUtils.lerp(currAreaWScale, endScale, startValue)
                    offsetXRatioOfInitAreaW = MathUtils.lerp(currXOffsetRatio, destXOffsetRatio, startValue)
                    offsetYRatioOfInitAreaH = MathUtils.lerp(currYOffsetRatio, destYOffsetRatio, startValue)
                }

                f.updateTransform()
                f.viewModel.dispatchEditorAction(EditorAction.RefreshCanvas)
            }
            // onAnimationEnd is the only place that clears isAnimating and shows the panel that
            // was hidden below.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    f.viewModel.dispatchPanelAction(PanelAction.Show)
                    isAnimating = false
                }
            })
            // Hidden before start, so the panel stays hidden for the whole animation.
            f.viewModel.dispatchPanelAction(PanelAction.Hide)
            animator.start()
        }

        /**
         * 获取从属于区域FitCenter中的AreaOfMedia的水平偏移值范围, 返回值如下：
         * [0] minOffsetsXRatio, 负值
         * [1] maxOffsetsXRatio，正值
         */
        private fun getHorizontalOffsetRange(
            fitCenterRectOfCanvas: RectF, scaleOfImage: Float
        ): FloatArray {
            // Half the extra width the scaled image has over the rect. For width 1000 and scale 2,
            // (2000 - 1000) / 2 = 500 px, which gives ratios -0.5 and 0.5.
            var minOffsetsX = -(fitCenterRectOfCanvas.width() * scaleOfImage - fitCenterRectOfCanvas.width()) / 2f
            var maxOffsetsX = (fitCenterRectOfCanvas.width() * scaleOfImage - fitCenterRectOfCanvas.width()) / 2f
            // At scale 1 or below the image does not exceed the rect, so no offset is allowed in
            // either direction.
            if (MathUtils.FloatCompare.isLessOrEqual(scaleOfImage, 1f)) {
                minOffsetsX = 0f
                maxOffsetsX = 0f
            }
            val minOffsetsXRatio = minOffsetsX / fitCenterRectOfCanvas.width()
            val maxOffsetsXRatio = maxOffsetsX / fitCenterRectOfCanvas.width()
            return floatArrayOf(minOffsetsXRatio, maxOffsetsXRatio)
        }

        /**
         * 获取从属于区域FitCenter中的AreaOfMedia的垂直偏移值范围, 返回值如下：
         * [0] minOffsetsYRatio, 负值
         * [1] maxOffsetsYRatio，正值
         */
        private fun getVerticalOffsetRange(
            fitCenterRectOfCanvas: RectF, scaleOfImage: Float
        ): FloatArray {
            // Same as the horizontal range but with height. For height 800 and scale 1.5, (1200 -
            // 800) / 2 = 200 px, which gives ratios -0.25 and 0.25.
            var minOffsetsY = -(fitCenterRectOfCanvas.height() * scaleOfImage - fitCenterRectOfCanvas.height()) / 2f
            var maxOffsetsY = (fitCenterRectOfCanvas.height() * scaleOfImage - fitCenterRectOfCanvas.height()) / 2f
            if (MathUtils.FloatCompare.isLessOrEqual(scaleOfImage, 1f)) {
                minOffsetsY = 0f
                maxOffsetsY = 0f
            }
            val minOffsetsYRatio = minOffsetsY / fitCenterRectOfCanvas.height()
            val maxOffsetsYRatio = maxOffsetsY / fitCenterRectOfCanvas.height()
            return floatArrayOf(minOffsetsYRatio, maxOffsetsYRatio)
        }

        /**
         * @param canvasViewWidth 画布可移动区域对应的View宽度
         * @param canvasViewHeight 画布可移动区域对应的View高度
         */
        private fun translateCanvas(dxInView: Float, dyInView: Float, canvasViewWidth: Float, canvasViewHeight: Float) {
            // The view size is only checked for zero here; the move itself is divided by
            // fitCenterRect's size.
            if (MathUtils.FloatCompare.isEqual(canvasViewWidth, 0f) ||
                MathUtils.FloatCompare.isEqual(canvasViewHeight, 0f)
            ) return
            if (MathUtils.FloatCompare.isEqual(dxInView, 0f) && MathUtils.FloatCompare.isEqual(dyInView, 0f)) return
            val fitCenterRectOfCanvas = f.fitCenterRect
            val currXOffsetRatio = posTfModel.offsetXRatioOfInitAreaW
            // A drag of 100 px on a 1000 px wide fitCenterRect adds 0.1. There is no clamping
            // here; snapToBounds brings offsets back after the gesture.
            posTfModel.offsetXRatioOfInitAreaW = currXOffsetRatio + dxInView / fitCenterRectOfCanvas.width()

            val currYOffsetRatio = posTfModel.offsetYRatioOfInitAreaH
            posTfModel.offsetYRatioOfInitAreaH = currYOffsetRatio + dyInView / fitCenterRectOfCanvas.height()
            // Dragging updates the model, rebuilds the transform and notifies listeners.
            f.updateTransform()
            f.viewModel.dispatchEditorAction(EditorAction.RefreshCanvas)
        }

        //缩放 zoom与gesture zoom
        private fun zoomCanvas(scale: Float, dx: Float, dy: Float) {
            // A factor of exactly 1 means no change, so the rebuild and redraw are skipped.
            if (isAnimating || MathUtils.FloatCompare.isEqual(scale, 1f)) return

            //双指下的最终scale
            val lastScale = posTfModel.scale
            // Pinch zoom is limited to 0.2 to 5 times. Its lower bound sits under snapToBounds'
            // minimum of 1, so shrinking below 1 shows during the pinch and springs back on
            // release.
            val endScale = (lastScale * scale).coerceAtLeast(0.2.toFloat()).coerceAtMost(5.toFloat())

            // Below 1 the image is kept centred, which matches the zero offset range snapToBounds
            // allows there.
            if (endScale < 1f) {
                posTfModel.offsetXRatioOfInitAreaW = 0f
                posTfModel.offsetYRatioOfInitAreaH = 0f
                posTfModel.scale = endScale
            } else {
                //基于pivotX,pivotY，scaleValue 得到matrix
                val matrix = Matrix()
                // Rebuilds the current placement: scale about the rect centre, then shift by the
                // stored offsets in pixels plus this event's pan dx and dy.
                matrix.postScale(lastScale, lastScale, f.fitCenterRect.centerX(), f.fitCenterRect.centerY())
                matrix.postTranslate(
                    posTfModel.offsetXRatioOfInitAreaW * f.fitCenterRect.width() + dx,
                    posTfModel.offsetYRatioOfInitAreaH * f.fitCenterRect.height() + dy,
                )
                // Applies only the change in scale about the pinch pivot, so the point under the
                // fingers stays in place.
                matrix.postScale(endScale / lastScale, endScale / lastScale, pivotX, pivotY)
                matrix.getValues(values)

                //计算新的scale 与offset
                point[0] = f.fitCenterRect.centerX()
                point[1] = f.fitCenterRect.centerY()
                matrix.mapPoints(point)
                // values[0] is the x scale; this matrix has no rotation, so it equals endScale.
                posTfModel.scale = values[0]
                // The new offset is where the rect centre lands, as a fraction of the rect size.
                // Example: last scale 1, end scale 2, pivot 100 px left of centre in a 1000 px
                // rect. The centre maps to pivot + 2 × 100, which is 100 px right of the old
                // centre, so the offset becomes 0.1.
                posTfModel.offsetXRatioOfInitAreaW = (point[0] - f.fitCenterRect.centerX()) / f.fitCenterRect.width()
                posTfModel.offsetYRatioOfInitAreaH = (point[1] - f.fitCenterRect.centerY()) / f.fitCenterRect.height()

            }
            f.updateTransform()
            f.viewModel.dispatchEditorAction(EditorAction.RefreshCanvas)
        }

    }

    /**
     * Returns the handler's result, which the touch listener passes on as whether the event was
     * consumed.
     */
    private fun handleCanvasTouch(view: View, event: MotionEvent): Boolean {
        return gestureHandler.handleTouch(view, event)
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collects only while the view is STARTED. The block is cancelled when the view drops
        // below STARTED and restarted on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.adjustFlow.collect {
                    applyMarginState(it)
                }
            }
        }
    }

    /**
     * Both rects come from the screen size minus the four margins. For example, a 1080 px wide
     * screen with 40 px left and right margins spans x from 40 to 1040.
     */
    private fun applyMarginState(sta: CanvasMarginState) {
        CropRectUtil.setScaledRect(
            fitCenterRect, sta.marginLeft.toFloat(), sta.marginTop.toFloat(),
            ScreenUtils.getScreenWidth().toFloat() - sta.marginRight, ScreenUtils.getScreenHeight().toFloat() - sta.marginBottom,
            viewModel.mmd, cropModel
        )
        // marginRect forwards to viewModel.canvasRect, so this writes into that shared rect.
        marginRect.set(
            sta.marginLeft.toFloat(), sta.marginTop.toFloat(),
            ScreenUtils.getScreenWidth().toFloat() - sta.marginRight, ScreenUtils.getScreenHeight().toFloat() - sta.marginBottom
        )

        // Re-derives the transform from the new fitCenterRect while scale and offsets in the model
        // stay unchanged.
        updateTransform()
    }

    /**
     * Starts from fitCenterRect's size and position on each call, then scales about the centre and
     * shifts by the stored offsets.
     */
    private fun updateTransform() {
        val posModel = viewModel.snapshot.positionTransformModel

        // A scale of 0 is treated as 1.
        val scale = if (posModel.scale == 0f) 1f else posModel.scale
        val offsetXPercentOfInitAreaW = posModel.offsetXRatioOfInitAreaW
        val offsetYPercentOfInitAreaH = posModel.offsetYRatioOfInitAreaH


        transform
            .setSize(fitCenterRect.width(), fitCenterRect.height())
            .setPosition(fitCenterRect.left, fitCenterRect.top)

        // Read before scaling, so offsets are multiplied by the size just set from fitCenterRect.
        // An offset of 0.1 on a 1000 px wide rect shifts by 100 px.
        val leftShift = transform.width
        val topShift = transform.height

        //缩放
        transform.scaleAround(scale, scale, transform.centerX, transform.centerY)

        //偏移
        transform.translate(
            offsetXPercentOfInitAreaW * leftShift,
            offsetYPercentOfInitAreaH * topShift,
        )

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutCameraEditCanvasFragmentBinding.inflate(inflater)
        // Surface events reach queueA only when CameraEditHolder.context is set and the binding
        // still exists; otherwise they are dropped.
        binding!!.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                CameraEditHolder.context?.let {
                    binding?.let { b ->
                        it.queueA.onSurfaceCreated(b.surfaceView, holder)
                        // Create and change both request a redraw after handing over the surface;
                        // destroy sends none.
                        viewModel.dispatchEditorAction(EditorAction.RefreshCanvas)
                    }
                }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                CameraEditHolder.context?.let {
                    binding?.let { b ->
                        it.queueA.onSurfaceChanged(b.surfaceView, holder)
                        viewModel.dispatchEditorAction(EditorAction.RefreshCanvas)
                    }
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                CameraEditHolder.context?.let {
                    binding?.let { b ->
                        it.queueA.onSurfaceDestroyed(b.surfaceView, holder)
                    }
                }
            }
        })
        // The gesture overlay receives the touches, and pan and zoom run through
        // handleCanvasTouch.
        binding!!.vGesture.setOnTouchListener { view, event ->
            handleCanvasTouch(view, event)
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; surface callbacks that arrive later find it null and do
        // nothing.
        binding = null
    }



    /**
     * Canvas可以移动的区域
     */
    private val marginRect: RectF
        get() = viewModel.canvasRect

    /**
     * 转换矩阵
     */
    private val transform: TransformMatrix
        get() = viewModel.transformState

    /**
     * 画布对应的FitCenter区域
     */
    private val fitCenterRect: RectF
        get() = viewModel.displayRect


}
