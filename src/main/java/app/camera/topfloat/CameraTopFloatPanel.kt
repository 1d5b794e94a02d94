/*
 * Draws the floating layer above the camera preview: a histogram card whose mode changes on taps
 * and horizontal drags, a straighten view rotated by device roll, an assist view gated by the grid
 * setting, a burst panel and a burst tutorial icon. Every decision is read from the
 * CameraTopFloatState in state, which must be assigned before any event or touch reaches the
 * panel. handleEvent re-evaluates every part in a fixed order. updateHistogram registers a bitmap
 * consumer that later feeds applyHistogram, and updateStraighten registers an angle consumer that
 * feeds applyStraighten. Mode switches go back to state, which notifies the page controller.
 */
package app.camera.topfloat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import gesture.TouchGestureListener
import app.pool2.Consumer
import app.util.ThreadUtils
import app.util2.ScreenUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.LayoutCameraTopFloatPanelViewBinding

class CameraTopFloatPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout. Kotlin runs property initializers and init blocks in declaration order, so
     * binding exists before both init blocks.
     */
    private val binding = LayoutCameraTopFloatPanelViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned by the owner after construction; reading it earlier, from a touch or from
     * handleEvent, throws UninitializedPropertyAccessException.
     */
    lateinit var state: CameraTopFloatState

    init {
        binding.vHistogram.setViewSize(ScreenUtils.dpToPx(90f), ScreenUtils.dpToPx(55f))
    }

    private val onTouchListener = object : TouchGestureListener() {
        // Set once a gesture has switched the mode, so a long drag cannot switch a second time;
        // cleared on every onDown.
        var hasTouchEffect = false
        override fun onDown(view: View, event: MotionEvent, x: Float, y: Float) {
            hasTouchEffect = false
        }

        override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, isClick: Boolean) {
            // A tap steps the mode backwards, the same direction as a leftward drag, and the
            // indicator follows.
            if (isClick) {
                state.switchModePrevious()
                hasTouchEffect = true
                binding.vHistogramIndicator.showPrevious()
            }
        }

        // A horizontal drag beyond 25 px switches the histogram mode once per gesture
        override fun onMove(view: View, event: MotionEvent, x0: Float, y0: Float, x: Float, y: Float) {
            if (hasTouchEffect) {
                return
            }
            if (x < -25f) {
                state.switchModePrevious()
                hasTouchEffect = true
                binding.vHistogramIndicator.showPrevious()
            } else if (x > 25f) {
                state.switchModeNext()
                hasTouchEffect = true
                binding.vHistogramIndicator.showNext()
            }
        }
    }

    /**
     * This block must stay after onTouchListener's declaration; an init block placed before it
     * would still see that field as null.
     */
    init {
        binding.clHistogram.setOnTouchListener(onTouchListener)
    }

    //region Histogram
    private fun onBurstTutorialClick(view: View) {
        state.dismissTutorial()
    }

    /**
     * This is the consumer that updateHistogram hands to state.requestHistogram. Each bitmap
     * passes through ThreadUtils.runOnUiThread before applyHistogram touches any view.
     */
    fun showHistogramAsync(bitmap: Bitmap?) {
        ThreadUtils.runOnUiThread { applyHistogram(bitmap) }
    }

    private fun applyHistogram(bitmap: Bitmap?) {
        // When the camera is not ready or a burst is running, the card is hidden and the bitmap is
        // ignored.
        if (!state.isCameraReady()
            || state.isBurstRunning() || state.isProcessing() && (!state.isHistogramEnabled() || !state.isProcessing())
        ) {
            binding.clHistogram.visibility = GONE
            return
        }

        // A null bitmap hides the card rather than leaving an old histogram on screen.
        if (bitmap != null) {
            binding.clHistogram.visibility = VISIBLE
            binding.vHistogram.updateHistogram(bitmap, state.mode)
        } else {
            binding.clHistogram.visibility = GONE
        }
    }
    //endregion

    //region Straighten angle
    private fun applyStraighten(angle: Float) {
        // angle is the roll in degrees delivered through state.angleCallback; for example, 30
        // turns the view 30 degrees.
        binding.vStraighten.rotation = angle
    }
    //endregion

    //region Burst
    private fun updateBurstVisibility() {
        // This only acts during a burst. Because handleEvent runs updateBurstState next, clBurst
        // may be changed again straight afterwards.
        if (state.isBurstRunning()) {
            if (state.isRecordingVideo()) {
                binding.clBurst.visibility = GONE
            } else {
                binding.clBurst.visibility = VISIBLE
            }
        }
    }

    // The tutorial icon shows while the burst mode's first-time tips are up; a tap dismisses them.
    private fun updateBurstTutorial() {
        binding.ivBurstTutorial.visibility = if (state.isTutorialShown()) VISIBLE else GONE
    }
    //endregion

    private fun refreshPageState() {
        state.isReady()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindBurstTutorial() {
        binding.ivBurstTutorial.setOnClickListener { onBurstTutorialClick(it) }
    }

    /**
     * Event types 1 and 2 bind the tutorial click, and type 5 refreshes the assist view. Every
     * event then re-runs all the update steps below in order. Since updateBurstState runs after
     * updateBurstVisibility, its choice for clBurst wins whenever both set it.
     */
    fun handleEvent(event: Event) {
        when (event.type) {
            1, 2 -> {
                bindBurstTutorial()
            }
            5 -> {
                updateTopAssist()
            }
        }
        updateHistogram()
        updateHint()
        updateStraighten()
        refreshPageState()
        updateBurstVisibility()
        updateBurstState()
        updateBurstTutorial()
    }

    fun updateHint() {

    }

    fun updateHistogram() {
        if (state.isPortrait()) {
            // The indicator dots match the mode cycle in CameraTopFloatState: two modes when
            // isPortrait is true, three (2, 6, 1) otherwise.
            binding.vHistogramIndicator.setPointCount(2)
        } else {
            binding.vHistogramIndicator.setPointCount(3)
        }
        // Turning straighten off, or a running burst, hides the card before any consumer is
        // registered, so no histogram is requested in those states.
        if (!state.isStraightenEnabled() || state.isBurstRunning()) {
            binding.clHistogram.visibility = GONE
            return
        }
        state.requestHistogram { showHistogramAsync(it) }
        if (state.isHistogramEnabled()) {
            // With the histogram on, the card sits below vLine, end-aligned to it, with 20 dp top
            // and right margins. Each call builds fresh LayoutParams, which replace all earlier
            // constraints.
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.endToEnd = binding.vLine.id
                it.topToBottom = binding.vLine.id
                it.topMargin = ScreenUtils.dpToPx(20f)
                it.rightMargin = ScreenUtils.dpToPx(20f)
            }
            binding.clHistogram.layoutParams = params
            binding.clHistogram.visibility = VISIBLE
        } else if (state.isProcessing()) {
            binding.clHistogram.visibility = GONE
        } else {
            var params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also {
                it.topToBottom = binding.guideline.id
            }
            // For example, when configured with options C and A, the card gets a 10 dp start
            // margin from vLine; with C and B it gets 40 dp. With C but neither A nor B, no margin
            // is set, though the start still aligns to vLine.
            if (state.isConfigured() && state.isOptionC()) {
                if (state.isOptionA()) {
                    params.leftMargin = ScreenUtils.dpToPx(10f)
                } else if (state.isOptionB()) {
                    params.leftMargin = ScreenUtils.dpToPx(40f)
                }
                params.startToStart = binding.vLine.id
            } else {
                // When not configured, or without option C, the card follows topAssistView's end
                // with a 10 dp gap.
                params.leftMargin = ScreenUtils.dpToPx(10f)
                params.startToEnd = binding.topAssistView.id
            }
            binding.clHistogram.layoutParams = params
            binding.clHistogram.visibility = VISIBLE

        }
    }

    fun updateStraighten() {
        // While the level is visible, each sensor roll rotates vStraighten through angleCallback.
        // Hiding the view does not clear the callback.
        if (state.isLevelVisible()) {
            binding.vStraighten.visibility = VISIBLE
            state.angleCallback = Consumer { applyStraighten(it) }
        } else {
            binding.vStraighten.visibility = GONE
        }
    }

    //region updateTopAssist
    fun updateTopAssist() {
        // The assist view is hidden when the grid is off, isConfigured is false, a capture is
        // processing, or the page is locked.
        if (!state.isGridEnabled()
            || !state.isConfigured()
            || state.isProcessing()
            || state.isLocked()
        ) {
            binding.topAssistView.visibility = GONE
        } else {
            binding.topAssistView.visibility = VISIBLE
        }
    }
    //endregion

    //region updateBurstState

    fun updateBurstState() {
        // isBlocked means processing or locked. In that case the panel is hidden only if a burst
        // runs; otherwise its visibility is left unchanged.
        if (state.isBlocked()) {
            if (state.isBurstRunning()) {
                binding.clBurst.visibility = GONE
            }
            return
        }
        // isReady reads the same lock flag that isBlocked checks, so past that check only
        // isRecordingVideo can return here.
        if (state.isReady() || state.isRecordingVideo()) {
            return
        }
        if (state.isBurstRunning()) {
            binding.clBurst.visibility = VISIBLE
        } else {
            binding.clBurst.visibility = GONE
        }
    }
    //endregion
}
