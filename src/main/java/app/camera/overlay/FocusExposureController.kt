/*
 * Manages a touch overlay with a focus frame (clFocus), an exposure frame (clExposure) and an
 * exposure slider, inflated into a parent ViewGroup. bindState attaches or removes the overlay
 * based on state.show. attachOverlay routes root touches to the inner gesture listener and sends
 * lock, hide and slider events to viewModel. A gesture runs from onDown, which hit-tests both
 * frames, through onScroll (drag a frame or swipe), onScale (pinch zoom) and onUp (a short tap
 * selects a frame or refocuses). viewModel and state are lateinit, so both must be set before
 * touches or refreshes arrive.
 */
package app.camera.overlay

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFocusAndExposureOperationViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.view.exposureControl.ExposureControlView
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFocusAndExposureOperationViewBinding
import gesture.TouchGestureListener
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class FocusExposureController {
    /**
     * Receives every dispatched action and interaction; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseCameraViewModel
    /**
     * Replaced on each bindState; its lock flags decide whether frames may move and whether moves
     * reach the view model.
     */
    lateinit var state: CameraFocusAndExposureOperationViewState

    /**
     * Null while the overlay is hidden through bindState. Most methods return early on null, but
     * onDown and onScale use !!, so touches need an attached overlay.
     */
    var binding: PageCameraOverlayFeatureFocusAndExposureOperationViewBinding? = null

    /**
     * Set once per gesture by onDown's hit tests and read by onScroll and onUp until the next
     * down.
     */
    var inExposure = false
    var inFocus = false
    var swiping = false
    var downX = 0f
    var downY = 0f
    var downTime = 0L

    /**
     * Accumulated pinch zoom, kept within 0 to maxZoom.
     */
    var zoomRatio = 0f
    private val maxZoom = 1.0f

    /**
     * Last drag position passed to moveFocus or moveExposure; sent with the lock-focus and
     * hide-focus actions. focusAt does not update it.
     */
    var lastTouchX = 0f
    var lastTouchY = 0f

    /**
     * While true, neither focusAt nor showAfterLayout makes the focus frame visible.
     */
    var frontCamera = false

    /**
     * Whether the focus frame was visible when the front camera was selected, so switching back
     * can restore it.
     */
    var focusVisibleBeforeSwitch = false

    private val gestureListener = object : TouchGestureListener() {
        private var lastSpan = 0f

        // Distance between the first two pointers, or 0 when not exactly two are down
        private fun calculateSpan(e: MotionEvent): Float {
            if (e.pointerCount != 2) {
                return 0.0f
            }
            return hypot(
                (e.getX(0) - e.getX(1)).toDouble(),
                (e.getY(0) - e.getY(1)).toDouble()
            ).toFloat()
        }

        override fun onDown(v: View, e: MotionEvent, rx: Float, ry: Float) {
            downTime = System.currentTimeMillis()
            // Two separate arrays are needed because isPointInView changes its array in place; a
            // shared one would give the second test already shifted coordinates.
            val exposurePoint = floatArrayOf(rx, ry)
            val focusPoint = floatArrayOf(rx, ry)
            inExposure = isPointInView(binding!!.clExposure, exposurePoint)
            inFocus = isPointInView(binding!!.clFocus, focusPoint)
            downX = rx
            downY = ry
            swiping = false
        }

        override fun onUp(v: View, e: MotionEvent, rx: Float, ry: Float, clicked: Boolean) {
            // Only releases within 100 ms of onDown count as taps; longer presses do nothing on
            // release.
            if (System.currentTimeMillis() - downTime < 100L) {
                binding?.let { binding ->
                    if (inExposure && inFocus) {
                        if (binding.ivExposure.isSelected) {
                            showFocusControls()
                        } else {
                            showExposureControls()
                        }
                        if (binding.clExposure.visibility == View.GONE
                            && binding.clFocus.visibility == View.GONE
                        ) {
                            binding.clFocus.visibility = View.VISIBLE
                            binding.clExposure.visibility = View.VISIBLE
                        }
                        return
                    }
                    // A tap on an unselected frame selects it; a tap on the already selected frame
                    // changes nothing.
                    if (inFocus) {
                        if (!binding.ivFocus.isSelected) {
                            showFocusControls()
                            return
                        }
                    } else if (inExposure) {
                        if (!binding.ivExposure.isSelected) {
                            showExposureControls()
                            return
                        }
                    } else {
                        // A tap outside both frames refocuses at the event's own x and y.
                        focusAt(e.x, e.y)
                        SoundEffectManager.getInstance().playFocusSoundIfNeeded()
                    }
                }
            }
        }

        override fun onScroll(
            v: View,
            e2: MotionEvent,
            sx: Float,
            sy: Float,
            rx: Float,
            ry: Float
        ) {
            // Both run on every scroll event, and each returns early when only the other frame was
            // hit. When neither frame was hit, neither frame moves, but a selected, visible,
            // unlocked focus or exposure frame still sends its move interaction.
            moveFocus(e2.x, e2.y, inExposure, inFocus)
            moveExposure(e2.x, e2.y, inExposure, inFocus)
            if (!inExposure && !inFocus) {
                // The drag has to pass 50 px from its start point either way. The swiping flag
                // makes one gesture send one swipe event, and onDown clears it.
                if (e2.x - downX > 50.0f && !swiping) {
                    viewModel.handleIntentAction(CameraEvent4.SwipeRightInteraction)
                    swiping = true
                } else if (e2.x - downX < -50.0f && !swiping) {
                    viewModel.handleIntentAction(CameraEvent4.SwipeLeftInteraction)
                    swiping = true
                }
            }
        }

        override fun onPointerDown(v: View, e: MotionEvent) {
            super.onPointerDown(v, e)
            // Clamps any stored ratio when the second finger lands; lastSpan becomes the baseline
            // so the first onScale measures change from this point.
            zoomRatio = max(min(zoomRatio.toDouble(), maxZoom.toDouble()), 0.0).toFloat()
            lastSpan = calculateSpan(e)
        }

        override fun onScale(
            v: View,
            e: MotionEvent,
            sx: Float,
            sy: Float,
            px: Float,
            py: Float
        ) {
            super.onScale(v, e, sx, sy, px, py)
            val span = calculateSpan(e)
            // Span growth is doubled and scaled by the overlay width. Example: width 1080, fingers
            // moving 270 px further apart: 270 * 2 / 1080 adds 0.5, then the clamp caps the result
            // at 1.0.
            zoomRatio += (span - lastSpan) * 2 / binding!!.root.width
            zoomRatio = max(min(zoomRatio.toDouble(), maxZoom.toDouble()), 0.0).toFloat()
            lastSpan = span
            // Only a CameraViewModel2 receives zoom changes; other view model types ignore the
            // pinch.
            when (val viewModel = viewModel) {
                is CameraViewModel2 -> viewModel.handleAction(CameraAction2.ChangeZoomSemiCircleAction(zoomRatio))
            }
        }
    }

    // Maps the point into the view's local coordinates and tests it against the view bounds
    fun isPointInView(view: View, point: FloatArray): Boolean {
        // The point starts in the parent's coordinates. Subtracting left and top and then applying
        // the inverse view matrix undoes translation, scale and rotation. Example: left 100, top
        // 200, translationX 50, point (180, 260) becomes (80, 60) and then (30, 60).
        point[0] -= view.getLeft().toFloat()
        point[1] -= view.getTop().toFloat()
        val matrix: Matrix = view.getMatrix()
        if (!matrix.isIdentity) {
            matrix.invert(matrix)
            matrix.mapPoints(point)
        }
        // Bounds are half-open, so x equal to the width is outside.
        return point[0] >= 0.0f && (point[1] >= 0.0f && point[0] < view.width) && point[1] < view.height
    }

    /**
     * Copies lock flags onto the lock icons. Guide lines are only ever hidden here, never shown
     * again.
     */
    fun refreshControls() {
        val binding = binding ?: return

        binding.ivFocusLock.isSelected = state.isLockFocus
        binding.ivExposureLock.isSelected = state.isLockExposure

        if (state.hideExposureControlLine) {
            binding.exposureControl.hideGuideLines()
        }

        binding.exposureControl.updateLightIconMargin(state.exposure)
    }

    /**
     * Unlike bindState's hide path, this keeps binding, so attachOverlay can re-add the same
     * views.
     */
    fun removeOverlay(parent: ViewGroup) {
        binding?.let { parent.removeView(it.root) }
    }

    /**
     * Centers the frame on (x, y) by translation; example: width 120 and x 500 give translationX
     * 440. The slider is hidden.
     */
    private fun positionFocusView(x: Float, y: Float) {
        val binding = binding ?: return

        binding.clFocus.translationX = x - binding.clFocus.width / 2.0f
        binding.clFocus.translationY = y - binding.clFocus.height / 2.0f
        binding.exposureControl.visibility = View.INVISIBLE
    }

    /**
     * Centers the exposure frame on the point and shifts the slider by x plus half the frame
     * width, past the frame's right side, centering it vertically on y.
     */
    private fun positionExposureView(x: Float, y: Float) {
        val binding = binding ?: return

        binding.clExposure.translationX = x - binding.clExposure.width / 2.0f
        binding.clExposure.translationY = y - binding.clExposure.height / 2.0f
        binding.exposureControl.visibility = View.VISIBLE
        binding.exposureControl.translationX = x + binding.clExposure.width / 2.0f
        binding.exposureControl.translationY = y - binding.exposureControl.height / 2.0f
    }

    /**
     * Selection stays exclusive: exposure selected clears focus. The slider lines up with the
     * frame's right edge and top instead of centering on a touch point.
     */
    fun showExposureControls() {
        binding?.run {
            ivExposure.isSelected = true
            ivFocus.isSelected = false
            ivExposureLock.visibility = View.VISIBLE
            ivExposureHide.visibility = View.VISIBLE
            ivFocusLock.visibility = View.INVISIBLE
            ivFocusHide.visibility = View.INVISIBLE
            tvExposureTitle.visibility = View.VISIBLE
            tvFocusTitle.visibility = View.INVISIBLE
            exposureControl.visibility = View.VISIBLE

            exposureControl.translationX = clExposure.translationX + clExposure.width
            exposureControl.translationY = clExposure.translationY
        }
    }

    /**
     * Mirror of showExposureControls for focus; the slider is hidden rather than repositioned.
     */
    fun showFocusControls() {
        binding?.run {
            ivExposure.isSelected = false
            ivFocus.isSelected = true
            ivExposureLock.visibility = View.INVISIBLE
            ivExposureHide.visibility = View.INVISIBLE
            ivFocusLock.visibility = View.VISIBLE
            ivFocusHide.visibility = View.VISIBLE
            tvExposureTitle.visibility = View.INVISIBLE
            tvFocusTitle.visibility = View.VISIBLE
            exposureControl.visibility = View.INVISIBLE
        }
    }

    /**
     * frontCamera is recorded even without a binding, so later taps still respect it.
     */
    fun onCameraFacingChanged(isFrontCamera: Boolean) {
        frontCamera = isFrontCamera

        val binding = binding ?: return

        if (isFrontCamera) {
            focusVisibleBeforeSwitch = binding.clFocus.visibility == View.VISIBLE
            binding.clFocus.visibility = View.INVISIBLE
        } else if (focusVisibleBeforeSwitch) {
            binding.clFocus.visibility = View.VISIBLE
        }
    }

    fun bindState(parent: ViewGroup, state: CameraFocusAndExposureOperationViewState) {
        // Assigned first because refreshControls reads it.
        this.state = state

        if (state.show) {
            attachOverlay(parent)
            refreshControls()
        } else {
            // Dropping binding means the next show inflates fresh views and registers listeners
            // again.
            binding?.let { parent.removeView(it.root) }
            binding = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachOverlay(parent: ViewGroup) {
        // An overlay that is already attached is left as it is, with no listeners registered
        // again.
        if (binding?.root?.parent != null) {
            return
        }

        val current = binding
        if (current != null) {
            // A detached binding left by removeOverlay is re-added as it is; inflating with
            // attachToParent true adds the new root to parent.
            if (current.root.parent == null) {
                parent.addView(current.root)
            } else {
                binding = PageCameraOverlayFeatureFocusAndExposureOperationViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    true
                )
            }
        } else {
            binding = PageCameraOverlayFeatureFocusAndExposureOperationViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
        }

        // Runs after each attach, including re-adds; exposure starts selected.
        binding?.apply {
            root.setOnTouchListener { v, event -> gestureListener.onTouch(v, event) }
            ivExposure.isSelected = true

            val toggleViews = arrayOf(
                ivExposureLock,
                ivFocusLock,
                ivExposureHide,
                ivFocusHide
            )
            for (target in toggleViews) {
                // this is the binding, passed so onControlClick can tell which button was clicked.
                target.setOnClickListener { onControlClick(this, it) }
            }

            exposureControl.setExposureControlCallback(object :
                ExposureControlView.ExposureControlCallback {
                // Slider callbacks go straight to the view model as actions.
                override fun onExposureChanged(value: Float) {
                    viewModel.dispatchAction(CameraAction.ChangeFocusAndExposureViewExposureAction(value))
                }

                override fun onTouchDown() {
                    viewModel.dispatchAction(CameraAction.ExposureControlTouchDownAction)
                }

                override fun onTouchUp() {
                    viewModel.dispatchAction(CameraAction.ExposureControlTouchUpAction)
                }
            })
        }
    }

    /**
     * Lock buttons only dispatch; their selected state returns through state in refreshControls.
     * Hide buttons make the frame and slider GONE and clear that lock icon locally before
     * dispatching.
     */
    private fun onControlClick(binding: PageCameraOverlayFeatureFocusAndExposureOperationViewBinding, view: View) {
        when (view) {
            binding.ivExposureLock -> viewModel.dispatchAction(CameraAction.ClickFocusAndExposureViewLockExposureAction)
            binding.ivFocusLock -> viewModel.dispatchAction(CameraAction.ClickFocusAndExposureViewLockFocusAction(lastTouchX, lastTouchY))
            binding.ivExposureHide -> {
                binding.clExposure.visibility = View.GONE
                binding.exposureControl.visibility = View.GONE
                binding.ivExposureLock.isSelected = false
                viewModel.dispatchAction(CameraAction.ClickFocusAndExposureViewHideExposureAction)
            }
            binding.ivFocusHide -> {
                binding.clFocus.visibility = View.GONE
                binding.exposureControl.visibility = View.GONE
                binding.ivFocusLock.isSelected = false
                viewModel.dispatchAction(CameraAction.ClickFocusAndExposureViewHideFocusAction(lastTouchX, lastTouchY))
            }
        }
    }

    /**
     * Returns when only the exposure frame was hit; a drag starting on the focus frame alone
     * selects focus. lastTouchX/Y update before the binding check. The frame follows the finger
     * only when it was hit, is selected and unlocked; positionFocusView then hides the slider
     * again.
     */
    fun moveFocus(x: Float, y: Float, isInExposure: Boolean, isInFocus: Boolean) {
        if (isInExposure && !isInFocus) {
            return
        }
        if (!isInExposure && isInFocus) {
            showFocusControls()
        }
        lastTouchX = x
        lastTouchY = y

        val binding = binding ?: return
        if (binding.ivFocus.isSelected && !state.isLockFocus && isInFocus) {
            binding.exposureControl.visibility = View.VISIBLE
            positionFocusView(x, y)
        }

        if (binding.ivFocus.isSelected && binding.clFocus.visibility == View.VISIBLE && !state.isLockFocus) {
            viewModel.handleIntentAction(CameraEvent4.FocusMoveInteraction(x, y))
        }
    }

    /**
     * Mirror of moveFocus for exposure. A drag starting on the exposure frame alone selects
     * exposure, and positionExposureView keeps the slider visible.
     */
    fun moveExposure(x: Float, y: Float, isInExposure: Boolean, isInFocus: Boolean) {
        if (!isInExposure && isInFocus) {
            return
        }
        if (isInExposure && !isInFocus) {
            showExposureControls()
        }

        lastTouchX = x
        lastTouchY = y

        val binding = binding ?: return
        if (binding.ivExposure.isSelected && !state.isLockExposure && isInExposure) {
            binding.exposureControl.visibility = View.VISIBLE
            positionExposureView(x, y)
        }

        if (binding.ivExposure.isSelected && binding.clExposure.visibility == View.VISIBLE && !state.isLockExposure) {
            viewModel.handleIntentAction(CameraEvent4.ExposureMoveInteraction(x, y))
        }
    }

    /**
     * Moves the unlocked frames to the tap. Both unlocked: all three views are hidden and
     * repositioned in a posted task. Only one unlocked: that frame moves now. Both locked: nothing
     * moves. FocusEndInteraction is sent in every case.
     */
    fun focusAt(x: Float, y: Float) {
        val binding = binding ?: return

        if (binding.ivFocus.isSelected && binding.clFocus.visibility == View.VISIBLE && !state.isLockFocus) {
            viewModel.handleIntentAction(CameraEvent4.FocusMoveInteraction(x, y))
        }

        if (!state.isLockExposure && !state.isLockFocus) {
            binding.clExposure.visibility = View.INVISIBLE
            binding.clFocus.visibility = View.INVISIBLE
            binding.exposureControl.visibility = View.INVISIBLE
            // Reposition once the views have been laid out
            binding.clExposure.post {
                // Posting to clExposure delays positioning until pending layout has run, so the
                // widths used for centering are current.
                showAfterLayout(x, y, binding)
            }
        } else if (!state.isLockFocus) {
            binding.clFocus.visibility = View.INVISIBLE
            binding.exposureControl.visibility = View.INVISIBLE
            positionFocusView(x, y)
            if (!frontCamera) {
                binding.clFocus.visibility = View.VISIBLE
            }
            binding.exposureControl.visibility = View.VISIBLE
        } else if (!state.isLockExposure) {
            binding.clExposure.visibility = View.INVISIBLE
            binding.exposureControl.visibility = View.INVISIBLE
            positionExposureView(x, y)
            binding.clExposure.visibility = View.VISIBLE
            binding.exposureControl.visibility = View.VISIBLE
        }

        viewModel.handleIntentAction(CameraEvent4.FocusEndInteraction)
    }

    /**
     * Runs later, so it checks this.binding in case bindState hid the overlay in the meantime; it
     * still uses the binding captured when the task was posted.
     */
    private fun showAfterLayout(x: Float, y: Float, binding: PageCameraOverlayFeatureFocusAndExposureOperationViewBinding) {
        if (this.binding == null) {
            return
        }

        positionFocusView(x, y)
        positionExposureView(x, y)
        binding.clExposure.visibility = View.VISIBLE
        // With the front camera the focus frame stays hidden, while the exposure frame and slider
        // appear.
        if (!frontCamera) {
            binding.clFocus.visibility = View.VISIBLE
        }
        binding.exposureControl.visibility = View.VISIBLE
    }
}
