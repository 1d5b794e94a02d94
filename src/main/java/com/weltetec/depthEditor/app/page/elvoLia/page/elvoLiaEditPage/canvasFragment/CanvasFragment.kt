/*
 * Hosts the editing canvas, a SurfaceView whose lifecycle callbacks go to the session's task
 * queue, and overlays for a draggable compare line, a tap-to-focus frame and a pan/zoom gesture
 * layer. Gestures write scale and offset ratios into the project's position transform model;
 * updateTransform then rebuilds the shared canvasMatrix from fitCenterRect and that model. Screen
 * positions are turned into 0..1 ratios against canvasMatrix and sent to the view model as user,
 * state and page actions. applyMarginState must place fitCenterRect and the display rect before
 * any ratio or transform is meaningful, and it runs from the slider flow, which is collected only
 * while the view is STARTED.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.canvasFragment

import app.actions.PreviewAction
import app.actions.RefreshAction
import app.actions.ScreenAction
import app.actions.UserEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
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
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditViewModel
import com.weltetec.depthEditor.databinding.FragmentCanvasBinding
import app.edit.bounds.CropRectUtil
import gesture.TouchGestureListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.util3.MathUtils
import app.util3.MathUtils.FloatCompare
import app.util3.MathUtils.lerp
import app.util2.ScreenUtils
import app.export2.ElvoLiaSession
import app.tabs.CanvasFragmentViewState
import app.tabs.CanvasMarginState
import geometry.TransformMatrix

/**
 * Binding is non-null only between onCreateView and onDestroyView; every callback that may fire
 * outside that window reads it with a null check and does nothing if it is gone.
 */
class CanvasFragment : Fragment() {
    private var binding: FragmentCanvasBinding? = null
    /**
     * Shared with the hosting activity, so the transform rects and matrix read below are the same
     * objects other screens see.
     */
    private val viewModel: ElvoLiaEditViewModel by activityViewModels()

    // 记录显示区域 transform 相关信息的变量
    private val canvasMatrix: TransformMatrix
        get() = viewModel.touchHelper
    /**
     * Base area of the image at scale 1 with no pan: pan offsets are stored as fractions of its
     * width and height, and zoom and settle animations pivot on it.
     */
    private val fitCenterRect: RectF
        get() = viewModel.focusRect

    // 显示区域
    private val canvasRect = RectF()
    /**
     * Outer limit of the preview, set from the margins in applyMarginState; it is read through the
     * view model rather than the local canvasRect field.
     */
    private fun getCanvasRect(): RectF = viewModel.displayRect


    // 对焦框动画时长
    private val animDuration = 1000L
    private val spareMatrix = TransformMatrix()

    private val tempRect = RectF()

    /**
     * Computed on first use and cached; it is 25 dp in pixels and shifts the compare line
     * container left of the target x.
     */
    private val compareLineOffsetLazy = lazy { computeIconOffset() }
    private val compareLineOffset get() = compareLineOffsetLazy.value
    private fun computeIconOffset(): Int {
        return ScreenUtils.dpToPx(25f)
    }

    private var initialized = false
    /**
     * Key times of the focus frame animation in ms: 0, 200, 700, 900 and 1000 with the 1000 ms
     * duration.
     */
    private val timeKeyframes = longArrayOf(
        0, (animDuration * 0.2f).toLong(), (animDuration * 0.7f).toLong(), (animDuration * 0.9f).toLong(), animDuration
    )
    /**
     * Alpha fades in over the first 200 ms, holds, and fades out over the last 100 ms; scale
     * shrinks from 1.2 to 1 during the fade-in only.
     */
    private val alphaKeyframes = floatArrayOf(0f, 1f, 1f, 1f, 0f)
    private val scaleKeyframes = floatArrayOf(1.2f, 1f, 1f, 1f, 1f)
    /**
     * Kept so that a new focus point can cancel the animator still running for the previous one.
     */
    private var focusAnimator: ValueAnimator? = null

    // --------------------  逻辑 --------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and cleared in onDestroyView; the non-null assertions below
        // rely on this order.
        binding = FragmentCanvasBinding.inflate(layoutInflater)

        // A vertical three-stop gradient whose middle stop is opaque and whose ends are fully
        // transparent, drawn as the compare line.
        binding!!.ivLine.setImageDrawable(
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#00FFFFFF"),
                    Color.parseColor("#FFFFFFFF"),
                    Color.parseColor("#00FFFFFF"),
                )
            )
        )

        // Surface events are forwarded to the session's task queue with the SurfaceView and
        // holder; if no session context exists or the view is gone, the event is dropped.
        binding!!.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // Creation and each size change also dispatch PreviewHideAction, so a preview is
                // hidden whenever the surface is (re)established.
                ElvoLiaSession.getContext()?.let { ctx -> binding?.let { b ->
                    ctx.taskQueue.onSurfaceCreated(b.surfaceView, holder)
                    viewModel.dispatchPageAction(PreviewAction.PreviewHideAction)
                } }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                ElvoLiaSession.getContext()?.let { ctx -> binding?.let { b ->
                    ctx.taskQueue.onSurfaceChanged(b.surfaceView, holder)
                    viewModel.dispatchPageAction(PreviewAction.PreviewHideAction)
                } }
            }

            // Destruction only notifies the task queue; no page action follows.
            override fun surfaceDestroyed(holder: SurfaceHolder) {
                ElvoLiaSession.getContext()?.let { ctx -> binding?.let { b ->
                    ctx.taskQueue.onSurfaceDestroyed(b.surfaceView, holder)
                } }
            }
        })

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the surface callbacks, collectors and animators from touching
        // views that no longer exist.
        binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListeners() {
        // Called from onViewCreated, after the binding exists; returns quietly otherwise.
        val binding = binding ?: return

        // Icon and line each get their own listener instance, so each keeps its own lastX while
        // both move the same compare position.
        val ivConstraintTouchListener = CompareLineTouchListener()
        val vTouchLineListener = CompareLineTouchListener()

        with(binding) {
            ivConstraintIcon.setOnTouchListener { v, event ->
                handleIconTouch(ivConstraintTouchListener, v, event)
            }

            vTouchLine.setOnTouchListener { v, event ->
                handleLineTouch(vTouchLineListener, v, event)
            }

            vGestureHandler.setOnTouchListener { v, event ->
                handleGestureTouch(v, event)
            }
        }
    }

    private fun handleIconTouch(listener: CompareLineTouchListener, view: View, event: MotionEvent): Boolean {
        return listener.onTouch(view, event)
    }

    private fun handleLineTouch(listener: CompareLineTouchListener, view: View, event: MotionEvent): Boolean {
        return listener.onTouch(view, event)
    }

    /**
     * Drags the compare line horizontally and reports its position as a ratio of the image width.
     */
    private inner class CompareLineTouchListener : TouchGestureListener() {
        private var lastX = 0f

        override fun onTouchDown(view: View?, event: MotionEvent?, x: Float, y: Float) {
            // rawX is a screen coordinate; a null event leaves lastX unchanged.
            lastX = event?.rawX ?: return
        }

        override fun onDrag(
            view: View?,
            event: MotionEvent?,
            origX: Float,
            origY: Float,
            dx: Float,
            dy: Float
        ) {
            // The finger x is clamped to the current image bounds, so the reported ratio stays
            // within 0..1 even if the finger leaves the image.
            var finalX = event?.rawX ?: return

            if (finalX < canvasMatrix.left) {
                finalX = canvasMatrix.left
            }

            if (finalX > canvasMatrix.right) {
                finalX = canvasMatrix.right
            }

            // Moves smaller than 5 px from the last reported x are ignored, which limits how often
            // actions are dispatched during a slow drag.
            if (abs(finalX - lastX) < 5f || FloatCompare.isNearlyEqual(finalX, lastX)) {
                return
            }

            lastX = finalX

            // Example: image left 100, width 800 and finger at 500 dispatch a ratio of 0.5.
            viewModel.dispatchUserAction(UserEvent.OnUserMoveConstraintView(xPositionToRatio(finalX)))
        }
    }


    private fun handleGestureTouch(view: View, event: MotionEvent): Boolean {
        return gestureListener.onTouch(view, event)
    }

    /**
     * Declared after the init-free handler above but used only at touch time, so the property is
     * set by then.
     */
    private val gestureListener = CanvasGestureListener()
    private inner class CanvasGestureListener : TouchGestureListener() {

        // True while animateToBounds runs; drags and pinches are ignored until its animator ends.
        private var animating = false
        // Reset on each touch down and cleared by any drag, pinch or second finger, so a release
        // with it still true counts as a tap.
        private var isTap = true
        private val transformModel get() = viewModel.prjFileModel.renderModel.positionTransformModel
        private val matrixValues = FloatArray(9)
        private val mappedPoint = FloatArray(2)
        // Pinch pivot, set only when a second finger lands; with more fingers the previous pivot
        // is kept.
        private var pivotX = 0f
        private var pivotY = 0f

        override fun onTouchDown(
            view: View?,
            event: MotionEvent?,
            x: Float,
            y: Float
        ) {
            isTap = true
        }

        override fun onTouchUp(
            view: View?,
            event: MotionEvent?,
            x: Float,
            y: Float,
            performClick: Boolean
        ) {
            // A tap sets focus; any other gesture ends by snapping scale and pan back into the
            // allowed range.
            if (isTap) {
                handleTap(x, y)
            } else {
                animateToBounds(fitCenterRect)
            }
        }

        override fun onTouchCancel(
            view: View?,
            event: MotionEvent?,
            x: Float,
            y: Float
        ) {
            // A cancelled gesture is never treated as a tap and always settles into range.
            animateToBounds(fitCenterRect)
        }

        override fun onPointerDown(view: View?, event: MotionEvent) {
            super.onPointerDown(view, event)
            isTap = false

            // The pivot is the midpoint of the two fingers, clamped into fitCenterRect so zooming
            // never pivots outside the base image area.
            val fingerCount = event.pointerCount
            if (fingerCount == 2) {
                val x0 = event.getX(0)
                val x1 = event.getX(1)
                val y0 = event.getY(0)
                val y1 = event.getY(1)

                pivotX = (x0 + x1) / 2
                pivotY = (y0 + y1) / 2

                if (pivotX < fitCenterRect.left) {
                    pivotX = fitCenterRect.left
                }
                if (pivotX > fitCenterRect.right) {
                    pivotX = fitCenterRect.right
                }

                if (pivotY < fitCenterRect.top) {
                    pivotY = fitCenterRect.top
                }
                if (pivotY > fitCenterRect.bottom) {
                    pivotY = fitCenterRect.bottom
                }
            }
        }

        override fun onDrag(
            view: View?,
            event: MotionEvent?,
            origX: Float,
            origY: Float,
            dx: Float,
            dy: Float
        ) {
            // Drag deltas arriving during the settle animation are dropped so they cannot fight
            // the interpolated values.
            if (animating) {
                return
            }

            if (view == null) {
                return
            }

            // dx and dy are passed unchanged as pixel deltas in the gesture view.
            isTap = false

            // 应用到图片的平移值
            var xTransform = dx
            var yTransform = dy

            handleImagePan(
                xTransform,
                yTransform,
                view.width.toFloat(),
                view.height.toFloat()
            )
        }

        override fun onScale(
            view: View?,
            event: MotionEvent?,
            dx: Float,
            dy: Float,
            scaleFactor: Float,
            dRot: Float
        ) {
            if (animating) {
                return
            }

            isTap = false

            handleImageZoom(scaleFactor, dx, dy)
        }

        private fun handleTap(x: Float, y: Float) {
            // The tap must land where the displayed image and the display rect overlap; taps on
            // the margins or outside the image are ignored.
            if (x < MathUtils.max(getCanvasRect().left, canvasMatrix.left) ||
                x > MathUtils.min(getCanvasRect().right, canvasMatrix.right) ||
                y < MathUtils.max(getCanvasRect().top, canvasMatrix.top) ||
                y > MathUtils.min(getCanvasRect().bottom, canvasMatrix.bottom)) {
                return
            }

            // Both coordinates are sent as ratios of the current image bounds, e.g. a tap at the
            // image center sends 0.5 and 0.5.
            viewModel.dispatchUserAction(UserEvent.OnUserClickCanvasToFocus(xPositionToRatio(x), yPositionToRatio(y)))
        }

        private fun handleImagePan(dxInView: Float, dyInView: Float, canvasViewWidth: Float, canvasViewHeight: Float) {
            // A zero-sized gesture view or a zero move leaves the model and the compare line
            // untouched.
            if (
                FloatCompare.isEqual(canvasViewWidth, 0f) ||
                FloatCompare.isEqual(canvasViewHeight, 0f) ||
                (FloatCompare.isEqual(dxInView, 0f) && FloatCompare.isEqual(dyInView, 0f))
            ) {
                // 占位尺寸为 0，或者想要交互的像素为 0，无需更新
                return
            }

            val matrix = fitCenterRect

            transformModel.run {
                // Offsets are accumulated as fractions of the base size, e.g. a 50 px move across
                // a 1000 px fitCenterRect adds 0.05.
                offsetXRatioOfInitAreaW += dxInView / matrix.width()
                offsetYRatioOfInitAreaH += dyInView / matrix.height()
            }

            // Both positions are taken against the matrix before updateTransform. With scale
            // unchanged, the ratio at x - dx in the old image equals the ratio at x in the moved
            // image, so the compare line stays fixed on screen while the image slides under it.
            val canvasCenterX = ratioToXPosition(viewModel.intensity4)
            val adjustedRatio = xPositionToRatio(canvasCenterX - dxInView)
            updateTransform()

            // The new ratio is stored and any preview is dismissed after every pan step.
            viewModel.dispatchStateAction(RefreshAction.RefreshOriginalRatio(adjustedRatio))
            viewModel.dispatchPageAction(PreviewAction.PreviewDismissAction)
        }

        // 计算水平偏移量的百分比
        private fun calcHorizontalOffsetRatio(fitCenterRectOfCanvas: RectF, scaleOfImage: Float): FloatArray {
            // Returns the allowed horizontal pan as [min, max] fractions of the base width.
            // Example: base width 1000, scale 2 and display width 1200 give (2000 - 1200) / 2 =
            // 400 px, so [-0.4, 0.4].
            val width = fitCenterRectOfCanvas.width() * scaleOfImage
            var maxOffset = 0f
            var minOffset = 0f

            // At scale 1 or below, or when the scaled image is narrower than the display rect, no
            // horizontal pan is allowed and the range is [0, 0].
            if (FloatCompare.lessOrEqual(scaleOfImage, 1f) || width < getCanvasRect().width()) {
                maxOffset = 0f
                minOffset = 0f
            }
            else {
                maxOffset = (width - getCanvasRect().width()) / 2f
                minOffset = -maxOffset
            }

            maxOffset /= fitCenterRectOfCanvas.width()
            minOffset /= fitCenterRectOfCanvas.width()

            return floatArrayOf(minOffset, maxOffset)
        }

        // 计算垂直偏移量的百分比
        private fun calcVerticalOffsetRatio(fitCenterRectOfCanvas: RectF, scaleOfImage: Float): FloatArray {
            // Same rule as the horizontal case, using heights: pan is allowed only by half of the
            // overflow beyond the display rect height.
            val height = fitCenterRectOfCanvas.height() * scaleOfImage
            var maxOffset = 0f
            var minOffset = 0f

            if (FloatCompare.lessOrEqual(scaleOfImage, 1f) || height < getCanvasRect().height()) {
                maxOffset = 0f
                minOffset = 0f
            }
            else {
                maxOffset = (height - getCanvasRect().height()) / 2f
                minOffset = -maxOffset
            }

            maxOffset /= fitCenterRectOfCanvas.height()
            minOffset /= fitCenterRectOfCanvas.height()

            return floatArrayOf(minOffset, maxOffset)
        }

        private fun handleImageZoom(zoomScale: Float, dx: Float, dy: Float) {
            if (animating) {
                return
            }

            // A factor of exactly 1 changes nothing, so the model and the actions are skipped.
            if (FloatCompare.isEqual(zoomScale, 1f)) {
                return
            }

            val originScale = transformModel.scale
            // The live pinch may go from 0.2 to 5 times; e.g. scale 4 times a factor of 1.5 gives
            // 6, stored as 5. Values below 1 are later brought back to 1 by animateToBounds.
            val targetScale = min(5.0, max(0.2, (originScale * zoomScale).toDouble())).toFloat()
            val canvasCenterX = ratioToXPosition(viewModel.intensity4)

            // Below scale 1 the image is re-centered by zeroing both offsets, so a zoom-out never
            // leaves it off center.
            if (targetScale < 1f) {
                transformModel.run {
                    offsetXRatioOfInitAreaW = 0f
                    offsetYRatioOfInitAreaH = 0f
                    scale = targetScale
                }
            }
            else {
                // Rebuilds the current placement, scale about the base center and then the stored
                // pan plus this event's dx and dy, then applies only the change of scale around
                // the pinch pivot.
                val matrix = Matrix()
                matrix.postScale(originScale, originScale, fitCenterRect.centerX(), fitCenterRect.centerY())
                matrix.postTranslate(
                    transformModel.offsetXRatioOfInitAreaW * fitCenterRect.width() + dx,
                    transformModel.offsetYRatioOfInitAreaH * fitCenterRect.height() + dy
                )
                matrix.postScale(targetScale / originScale, targetScale / originScale, pivotX, pivotY)

                // MSCALE_X is the combined scale, the clamped targetScale, because no rotation is
                // applied. Mapping the fit-center center through the matrix gives the new pan,
                // stored as a ratio of the base size. For example, center 500, mapped 560 and
                // width 1000 give an offset of 0.06.
                matrix.getValues(matrixValues)
                mappedPoint[0] = fitCenterRect.centerX()
                mappedPoint[1] = fitCenterRect.centerY()
                matrix.mapPoints(mappedPoint)

                transformModel.run {
                    this.scale = matrixValues[Matrix.MSCALE_X]
                    offsetXRatioOfInitAreaW = (mappedPoint[0] - fitCenterRect.centerX()) / fitCenterRect.width()
                    offsetYRatioOfInitAreaH = (mappedPoint[1] - fitCenterRect.centerY()) / fitCenterRect.height()
                }
            }

            updateTransform()

            val adjustedRatio = xPositionToRatio(canvasCenterX)

            viewModel.dispatchStateAction(RefreshAction.RefreshOriginalRatio(adjustedRatio))
            viewModel.dispatchPageAction(PreviewAction.PreviewDismissAction)
        }

        private fun animateToBounds(fitCenterRectOfCanvas: RectF) {
            val scale = transformModel.scale
            val offsetXRatioOfInitAreaW = transformModel.offsetXRatioOfInitAreaW
            val offsetYRatioOfInitAreaH = transformModel.offsetYRatioOfInitAreaH

            val bound1 = calcHorizontalOffsetRatio(fitCenterRectOfCanvas, scale)
            val bound2 = calcVerticalOffsetRatio(fitCenterRectOfCanvas, scale)

            // Settling is needed if scale is outside 1..15 or if either offset lies outside the
            // range allowed at the current scale.
            val isScaleInvalid = FloatCompare.lessThan(scale, 1f) || FloatCompare.greaterThan(scale, 15f)
            val isXInvalid = !FloatCompare.inRange(offsetXRatioOfInitAreaW, bound1[0], bound1[1])
            val isYInvalid = !FloatCompare.inRange(offsetYRatioOfInitAreaH, bound2[0], bound2[1])
            val needAnimation = isScaleInvalid || isXInvalid || isYInvalid
            if (!needAnimation) {
                return
            }

            // Set before the animator starts, so drags and pinches stay blocked for its whole run.
            animating = true

            // The offset range is recomputed for the clamped scale; e.g. scale 0.5 becomes 1,
            // whose range is [0, 0], so both offsets settle to 0.
            val targetScale = if (isScaleInvalid) MathUtils.clamp(scale, 1f, 15f) else scale
            val scaleBound1 = calcHorizontalOffsetRatio(fitCenterRectOfCanvas, targetScale)
            val scaleBound2 = calcVerticalOffsetRatio(fitCenterRectOfCanvas, targetScale)
            val targetOffsetX = MathUtils.clamp(offsetXRatioOfInitAreaW, scaleBound1[0], scaleBound1[1])
            val targetOffsetY = MathUtils.clamp(offsetYRatioOfInitAreaH, scaleBound2[0], scaleBound2[1])

            val animator = ValueAnimator.ofFloat(0f, 1f)
            // Inside the run block the bare scale and offset names resolve to the locals captured
            // above, so every frame interpolates from the same start values to the targets.
            animator.addUpdateListener {
                val factor = it.animatedValue as Float
                // Taken against the matrix before this frame's update, then turned back into a
                // ratio after it, so the compare line keeps its screen position during the
                // animation.
                val canvasCenterX = ratioToXPosition(viewModel.intensity4)
                transformModel.run {
                    this.scale = lerp(scale, targetScale, factor)
                    this.offsetXRatioOfInitAreaW = lerp(offsetXRatioOfInitAreaW, targetOffsetX, factor)
                    this.offsetYRatioOfInitAreaH = lerp(offsetYRatioOfInitAreaH, targetOffsetY, factor)
                }
                updateTransform()

                val adjustedRatio = xPositionToRatio(canvasCenterX)
                viewModel.dispatchStateAction(RefreshAction.RefreshOriginalRatio(adjustedRatio))
                viewModel.dispatchPageAction(PreviewAction.PreviewDismissAction)
            }
            // Completion re-enables gestures and dispatches RefreshInitAction;
            // RefreshCompleteAction is dispatched just before the animator starts.
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    viewModel.dispatchStateAction(RefreshAction.RefreshInitAction)
                    animating = false
                }
            })
            viewModel.dispatchStateAction(RefreshAction.RefreshCompleteAction)
            animator.start()
        }

    }

    // --------------------  入口 --------------------
    /**
     * 根据边距状态更新预览区域和变换
     */
    private fun applyMarginState(it: CanvasMarginState) {
        // fitCenterRect is fitted by CropRectUtil into the screen minus the margins, using the
        // original file model and the crop model.
        viewModel.prjFileModel.run {
            val origFileMmd = origFileMmd
            val renderMmd = renderModel
            val cropMmd = renderMmd.cropModel

            CropRectUtil.setScaledRect(fitCenterRect, it.marginLeft.toFloat(), it.marginTop.toFloat(),
                ScreenUtils.getScreenWidth() - it.marginRight.toFloat(),
                ScreenUtils.getScreenHeight() - it.marginBottom.toFloat(),
                origFileMmd, cropMmd)
        }

        // 预览区域坐标上限
        getCanvasRect().run {
            // Example: a 1080 px wide screen with 40 px side margins gives a display rect from 40
            // to 1040.
            left = it.marginLeft.toFloat()
            top = it.marginTop.toFloat()
            right = ScreenUtils.getScreenWidth() - it.marginRight.toFloat()
            bottom = ScreenUtils.getScreenHeight() - it.marginBottom.toFloat()
        }

        // The matrix is rebuilt from the new fitCenterRect before any ratio is computed below.
        updateTransform()

        // The first margin state starts the enter animation with the display rect edges as image
        // ratios; every later one only repositions the compare line.
        if (!initialized) {
            initialized = true
            viewModel.dispatchRenderAction(ScreenAction.StartEnterAnimationAction(
                xPositionToRatio(getCanvasRect().left),
                xPositionToRatio(getCanvasRect().right)
            ))
        }
        else {
            refreshCompareLine()
        }
    }

    private fun applyFocusRectFrame(pointX: Float, pointY: Float, animator: ValueAnimator) {
        // Maps the 0..1 animator value to elapsed ms and picks the keyframe segment containing it,
        // interpolating within that segment.
        val animValue = animator.animatedValue as Float
        binding?.run {
            val timeMs = (animDuration * animValue).toLong()

            val alpha: Float
            val scale: Float

            when {
                // 小框出现
                timeMs >= timeKeyframes[0] && timeMs < timeKeyframes[1] -> {
                    // Example: at 100 ms the factor is 0.5, giving alpha 0.5 and scale 1.1.
                    val lerpFactor = MathUtils.inverseLerp(timeMs, timeKeyframes[0], timeKeyframes[1])
                    alpha = lerp(alphaKeyframes[0], alphaKeyframes[1], lerpFactor)
                    scale = lerp(scaleKeyframes[0], scaleKeyframes[1], lerpFactor)
                }

                // 维持
                timeMs >= timeKeyframes[1] && timeMs < timeKeyframes[2] -> {
                    val lerpFactor = MathUtils.inverseLerp(timeMs, timeKeyframes[1], timeKeyframes[2])
                    alpha = lerp(alphaKeyframes[1], scaleKeyframes[2], lerpFactor)
                    scale = lerp(scaleKeyframes[1], scaleKeyframes[2], lerpFactor)
                }

                // 维持
                timeMs >= timeKeyframes[2] && timeMs < timeKeyframes[3] -> {
                    val lerpFactor = MathUtils.inverseLerp(timeMs, timeKeyframes[2], timeKeyframes[3])
                    alpha = lerp(alphaKeyframes[2], alphaKeyframes[3], lerpFactor)
                    scale = lerp(scaleKeyframes[2], scaleKeyframes[3], lerpFactor)
                }

                // 小框消失
                else -> {
                    val lerpFactor = MathUtils.inverseLerp(timeMs, timeKeyframes[3], timeKeyframes[4])
                    alpha = lerp(alphaKeyframes[3], alphaKeyframes[4], lerpFactor)
                    scale = lerp(scaleKeyframes[3], scaleKeyframes[4], lerpFactor)
                }
            }

            ivFocusRect.scaleX = scale
            ivFocusRect.scaleY = scale
            ivFocusRect.alpha = alpha

            // The frame is centered on the focus point mapped into the current image bounds, using
            // its layout width and height rather than its measured size.
            val xCenter = ratioToXPosition(pointX)
            ivFocusRect.x = xCenter - ivFocusRect.layoutParams.width / 2f

            val yCenter = ratioToYPosition(pointY)
            ivFocusRect.y = yCenter - ivFocusRect.layoutParams.height / 2f
        }
    }

    private fun ratioToXPosition(ratio: Float): Float {
        // Inverse of xPositionToRatio for ratios in 0..1; ratios outside that range are not
        // clamped and fall outside the image.
        return canvasMatrix.left + canvasMatrix.width() * ratio
    }

    private fun ratioToYPosition(ratio: Float): Float {
        return canvasMatrix.top + canvasMatrix.height() * ratio
    }

    private fun xPositionToRatio(x: Float): Float {
        // Positions left of the image give 0 and right of it give 1, so the result is always
        // within 0..1.
        if (x < canvasMatrix.left) {
            return 0f
        }
        if (x > canvasMatrix.right) {
            return 1f
        }

        // A zero-width matrix would divide by zero here; applyMarginState sets the size before
        // normal use.
        return (x - canvasMatrix.left) / canvasMatrix.width()
    }

    private fun yPositionToRatio(y: Float): Float {
        if (y < canvasMatrix.top) {
            return 0f
        }
        if (y > canvasMatrix.bottom) {
            return 1f
        }

        return (y - canvasMatrix.top) / canvasMatrix.height()
    }

    private fun updateTransform() {
        val positionTransformModel = viewModel.prjFileModel.renderModel.positionTransformModel
        // A scale of 0 is treated as 1, so an unset model still yields a visible image.
        val finalScale = if (positionTransformModel.scale == 0f) {
            1f
        }
        else {
            positionTransformModel.scale
        }
        // 将变换基准设置为预览区域
        canvasMatrix.setSize(fitCenterRect.width(), fitCenterRect.height())
            .setPosition(fitCenterRect.left, fitCenterRect.top)

        // Read before scaling, so the pan is the offset ratio times the unscaled base size,
        // matching how pan and zoom store their offsets.
        val lastBaseWidth = canvasMatrix.width
        val lastBaseHeight = canvasMatrix.height

        // Every call restarts from fitCenterRect, so the transform is rebuilt from the model
        // rather than accumulated across calls.
        canvasMatrix.scaleAround(finalScale, finalScale, canvasMatrix.pivotX, canvasMatrix.pivotY)
        canvasMatrix.translate(lastBaseWidth * positionTransformModel.offsetXRatioOfInitAreaW, lastBaseHeight * positionTransformModel.offsetYRatioOfInitAreaH)
    }

    private fun refreshCompareLine() {
        updateCompareLine(viewModel.intensity4)
    }

    private fun updateCompareLine(iconXRatio: Float) {
        updateTransform()

        val binding = binding ?: return

        // The line spans only the vertical overlap of the image and the display rect, so it never
        // extends into the margins.
        val minTopPosition = MathUtils.max(canvasMatrix.top, getCanvasRect().top)
        val maxBottomPosition = MathUtils.min(canvasMatrix.bottom, getCanvasRect().bottom)
        val height = maxBottomPosition - minTopPosition

        val xPosition = ratioToXPosition(iconXRatio)
        // The container is shifted left by compareLineOffset from the ratio's x position.
        binding.clCompareLine.x = xPosition - compareLineOffset
        binding.clCompareLine.y = minTopPosition
        binding.clCompareLine.layoutParams.height = height.toInt()

        // 刷新布局
        binding.ivConstraintIcon.requestLayout()
        binding.clCompareLine.requestLayout()
    }


    // --------------------  观察 --------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Touch listeners are attached once per view, after the binding exists.
        bindTouchListeners()

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each slider state re-runs the margin layout; the first one also starts the enter
                // animation.
                viewModel.sliderStateFlow.collect { applyMarginState(it) }
            }
        }

        // The slider flow is combined in only to re-run the collector when margins change; only
        // the adjust state is read.
        val combinedFlow = combine(
            viewModel.adjustStateFlow,
            viewModel.sliderStateFlow
        ) { other, screen -> arrayOf(other, screen) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combinedFlow.collect { array ->
                    val adjustData = array[0] as CanvasFragmentViewState
                    binding?.run {

                        // When visible, the line is placed at originalImageRatio; visibility is
                        // written only when it differs from the current value.
                        when (adjustData.compareLineVisible) {
                            true -> {
                                if (clCompareLine.visibility != View.VISIBLE) {
                                    clCompareLine.visibility = View.VISIBLE
                                }
                                updateCompareLine(adjustData.originalImageRatio)
                            }
                            false -> {
                                if (clCompareLine.visibility != View.INVISIBLE) {
                                    clCompareLine.visibility = View.INVISIBLE
                                }
                            }
                        }

                    }
                }
            }
        }

        // 刷新对比线的位置和高度
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each exit event repositions the line from the view model's stored ratio.
                viewModel.exitFlow.collect { refreshCompareLine() }
            }
        }

        // 选择框层相关显现动画
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each point carries ratios within the image, which applyFocusRectFrame maps to
                // screen positions on every frame.
                viewModel.pointFlow.collect { point ->

                    val pointX = point.x
                    val pointY = point.y
                    // Each focus point starts a new one-second animator. An earlier one is
                    // cancelled first, so only one animator drives the view.
                    focusAnimator?.cancel()
                    focusAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = animDuration

                        addUpdateListener { animator ->
                            applyFocusRectFrame(pointX, pointY, animator)
                        }

                        // Start shows the frame and dispatches RefreshCompleteAction; end hides it
                        // and dispatches RefreshInitAction.
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                binding?.ivFocusRect?.visibility = View.VISIBLE
                                viewModel.dispatchStateAction(RefreshAction.RefreshCompleteAction)
                            }

                            // Android also calls onAnimationEnd after a cancel, so a replaced
                            // animator still hides the frame and dispatches RefreshInitAction
                            // before the new one starts.
                            override fun onAnimationEnd(animation: Animator) {
                                binding?.ivFocusRect?.visibility = View.INVISIBLE
                                viewModel.dispatchStateAction(RefreshAction.RefreshInitAction)
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}
                        })

                        start()
                    }
                }
            }
        }
    }
}
