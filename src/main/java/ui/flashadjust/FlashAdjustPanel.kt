/*
 * Drives a flash adjustment overlay where a horizontal drag sets scattering and a vertical drag
 * sets effect, both kept in one FlashAdjustState. render stores the view state and inflates the
 * layout once; inflation syncs the values from the flash model and shows the first-use guide. Each
 * move updates the values and repaints the cursors and a frame sequence. Lifting the finger snaps
 * both values to quarter steps and reports them to the view model. A tap, or a touch on the bottom
 * strip, dismisses the panel instead.
 */
package ui.flashadjust

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFlashAdjustViewBinding
import frames.FrameModel2
import gesture.TouchGestureListener
import kotlin.math.absoluteValue

class FlashAdjustPanel {

    /**
     * The state must be assigned first because inflateView reads state.flashModel. Hiding drops
     * the binding, so the next show inflates again, rebinds the listeners and resyncs from the
     * model.
     */
    fun render(parent: ViewGroup, state: CameraFlashAdjustViewState) {
        this.state = state
        if (state.show) {
            inflateView(parent)
            refreshViews()
        } else {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        }
    }

    fun onFlashModelChanged(flashModel: FlashModel) {
        // Only the state is updated here; the views show the new values on the next refreshViews
        // call.
        this.adjustState.syncFromModel(flashModel)
    }

    lateinit var viewModel: BaseCameraViewModel
    private var binding: PageCameraOverlayFeatureFlashAdjustViewBinding? = null
    private val touchListener = object : TouchGestureListener() {
        private var startX: Float = 0f
        private var startY: Float = 0f
        private var startScattering: Float = 0f
        private var startEffect: Float = 0f

        // Copies the values at finger-down into float accumulators and clears the axis lock, so
        // each gesture picks its own direction.
        override fun onDown(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onDown(view, event, x, y)
            startX = x
            startY = y
            startScattering = adjustState.scatteringProgress.toFloat()
            startEffect = adjustState.effectProgress.toFloat()
            dragAxis = -1
        }

        // A tap dismisses the panel without sending any values. Otherwise both values are snapped
        // before being sent, e.g. 62 becomes 50 and 63 becomes 75.
        override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, shouldPerformClick: Boolean) {
            if (shouldPerformClick) {
                viewModel.handleSettingsActionFlow(CameraIntent.ClickEvent)
                viewModel.dispatchAction(CameraAction.DismissPanel)
            } else {
                adjustState.snapProgresses()

                viewModel.handleSettingsActionFlow(
                    CameraIntent.ValueChangedEvent(
                        adjustState.effectProgress.toFloat(), adjustState.scatteringProgress.toFloat()
                    )
                )

                refreshViews()
            }
        }

        override fun onMove(view: View, event: MotionEvent, ox: Float, oy: Float, dx: Float, dy: Float) {
            super.onMove(view, event, ox, oy, dx, dy)
            // The axis locks on the first move of a gesture. A larger horizontal delta picks 0
            // (scattering); otherwise, including equal deltas, it picks 1 (effect).
            if (dragAxis == -1) {
                dragAxis = if (dx.absoluteValue > dy.absoluteValue) {
                    0
                } else {
                    1
                }
            }
            if (dragAxis == 0) {
                if (dx.absoluteValue > 0.1) {
                    // The delta is scaled to percent of the view width, e.g. a dx of 50 on a 1000
                    // px view adds 5.
                    startScattering += if (dx < 0f) {
                        -(dx.absoluteValue * 100 / view.width)
                    } else if (dx > 0f) {
                        (dx.absoluteValue * 100 / view.width)
                    } else{
                        0f
                    }
                }
            } else if (dragAxis == 1) {
                if (dy.absoluteValue > 0.1) {
                    // The minus sign makes an upward drag raise the effect, e.g. a dy of -40 on an
                    // 800 px view adds 5.
                    startEffect += -dy * 100 / view.height
                }
            }

            // The float accumulators keep fractions between moves and stay within the state's
            // 25..100, so dragging past a bound builds no overshoot.
            startScattering = startScattering.coerceIn(25f, 100f)
            startEffect = startEffect.coerceIn(25f, 100f)
            // toInt truncates, so 62.9 becomes 62; setProgress then clamps again.
            adjustState.setProgress(startEffect.toInt(), startScattering.toInt())

            refreshViews()
        }
    }

    /**
     * -1 means no axis has been chosen yet, 0 is horizontal and 1 is vertical. touchListener
     * resets it at each finger-down.
     */
    private var dragAxis = -1

    private val bottomHideListener = object: TouchGestureListener() {
        override fun canStart(): Boolean {
            return false
        }
        override fun onDown(view: View?, event: MotionEvent?, x: Float, y: Float) {
            super.onDown(view, event, x, y)
            // The panel is dismissed on finger-down, not on release.
            viewModel.handleSettingsActionFlow(CameraIntent.ClickEvent)
            viewModel.dispatchAction(CameraAction.DismissPanel)
        }
    }

    /**
     * Kept across hide and show, because hiding releases only the binding.
     */
    internal var adjustState = FlashAdjustState()
        private set
    private val flashFrameRes = FrameModel2("camera_flash")
    private lateinit var state: CameraFlashAdjustViewState

    private fun onGuideTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            adjustState.guideShown = false
            refreshViews()
        }
        // Returning false leaves the event unconsumed, so the guide hides and the view's own touch
        // handling still runs.
        return false
    }

    private fun refreshViews() {
        updateProgressViews()
        updateGuideVisibility()
    }

    fun inflateView(parent: ViewGroup) {
        // Stops repeated renders of a shown panel from inflating a second layout.
        if (binding != null) {
            return
        }
        binding = PageCameraOverlayFeatureFlashAdjustViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )

        bindTouchListeners()

        // Values are synced only when the layout is inflated, so later renders of a visible panel
        // keep the values set by dragging.
        adjustState.syncFromModel(state.flashModel)
        adjustState.showGuideIfNeeded()

    }

    private fun updateGuideVisibility() {
        binding?.apply {
            flTopGuide.visibility = if (adjustState.guideShown) View.VISIBLE else View.GONE
            flRightGuide.visibility = if (adjustState.guideShown) View.VISIBLE else View.GONE

            touchGuide.visibility = if (adjustState.guideShown) View.VISIBLE else View.GONE
        }
    }

    private fun updateProgressViews() {
        binding?.run {
            // The frame model is attached only once; after that only the seek position changes,
            // e.g. a flashLevelRatio of 7/16 seeks to 0.4375.
            if (serialFrameView.model == null) {
                serialFrameView.setModel(flashFrameRes, null)
            }
            serialFrameView.seekToFraction(
                adjustState.flashLevelRatio
            )


            val effectProgress = adjustState.effectProgress
            pbEffect.progress = effectProgress
            val scatteringProgress = adjustState.scatteringProgress
            pbScattering.progress = scatteringProgress

            Log.e("TAG", "scatteringProgress: $scatteringProgress")

            // 光线区域
            var lp = ivScatteringCursorStart.layoutParams as ConstraintLayout.LayoutParams
            // The two scattering cursors spread evenly from the centre: 50 puts them at bias 0.25
            // and 0.75, and 100 puts them at 0 and 1.
            lp.horizontalBias = 0.5f - scatteringProgress / 2f / 100
            ivScatteringCursorStart.layoutParams = lp
            ivScatteringCursorStart.requestLayout()

            lp = ivScatteringCursorEnd.layoutParams as ConstraintLayout.LayoutParams
            lp.horizontalBias = 0.5f + scatteringProgress / 2f / 100
            ivScatteringCursorEnd.layoutParams = lp
            ivScatteringCursorEnd.requestLayout()

            // 衰减区域
            lp = ivEffectCursor.layoutParams as ConstraintLayout.LayoutParams
            // The effect cursor rises as the effect grows: 25 gives bias 0.75 and 100 gives 0, the
            // top.
            lp.verticalBias = 1f - effectProgress / 100f
            ivEffectCursor.layoutParams = lp
            ivEffectCursor.requestLayout()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindTouchListeners() {
        binding?.run {
            // vTouch drives the adjustment, vBottomHide dismisses the panel, and touchGuide hides
            // the guide.
            vTouch.setOnTouchListener { v, e -> touchListener.onTouch(v, e) }

            vBottomHide.setOnTouchListener { v, e -> bottomHideListener.onTouch(v, e) }

            touchGuide.setOnTouchListener(::onGuideTouch)
        }
    }

}
