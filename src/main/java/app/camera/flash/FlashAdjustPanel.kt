/*
 * Builds and drives the flash adjustment overlay inside a parent view, with a
 * FlashEffectController as the only source of state. refresh inflates the view once and wires the
 * touch listeners while the controller is enabled; otherwise it removes the view and drops the
 * binding. Nothing happens until setController has been called. A drag on the touch area changes
 * scattering when horizontal or effect when vertical, pushing each step to the controller, and
 * lifting the finger commits the values. A tap, or a touch on the bottom area, commits and
 * disables. updateSliders mirrors the controller values into two progress bars, the frame sequence
 * and three cursor views.
 */
package app.camera.flash

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFlashAdjustViewBinding
import frames.FrameModel2
import gesture.TouchGestureListener
import kotlin.math.abs

/**
 * 闪光灯强度调节面板视图。
 *
 * - 监听调节区域、底部隐藏区域与触控引导层的手势，区分点按与拖动。
 * - 维护光效与散射进度条、SerialFramesView 光效帧序列，以及游标的视图状态。
 * - 复用 [TouchGestureListener] 将手势增量转成百分比进度，最终通过 [FlashEffectController] 更新进度。
 */
class FlashAdjustPanel {

    /**
     * Null until inflateView runs and again after refresh removes the view; all view work is
     * skipped while it is null.
     */
    private var binding: PageCameraOverlayFeatureFlashAdjustViewBinding? = null
    /**
     * With no controller, refresh returns at once and touches change nothing.
     */
    private var controller: FlashEffectController? = null
    /**
     * Attached to serialFrameView only once, when that view has no model yet.
     */
    private val frameSource = FrameModel2("camera_flash")
    /**
     * Axis locked for the current drag: -1 means undecided, 0 horizontal (scattering), 1 vertical
     * (effect). It is reset on every down.
     */
    private var touchDirection = -1

    /**
     * Runs on every enabled refresh; setOnTouchListener replaces the earlier listener, so repeated
     * calls do not stack.
     */
    @SuppressLint("ClickableViewAccessibility")
    /** 绑定调节区域、底部隐藏区域以及触控提示区域的监听。 */
    fun bindTouchListeners() {
        binding?.run {
            vTouch.setOnTouchListener { _, event ->
                effectTouchListener.onTouch(vTouch, event)
            }
            vBottomHide.setOnTouchListener { _, event ->
                bottomHideTouchListener.onTouch(vBottomHide, event)
            }
            // handleTouchDown returns false, so the guide layer reacts to the down without
            // consuming the touch.
            touchGuide.setOnTouchListener(::handleTouchDown)
        }
    }

    /** 首次展示时 inflate 视图。 */
    fun inflateView(parent: ViewGroup) {
        // The guard makes repeated refresh calls inflate only once; attachToParent true adds the
        // root to parent straight away.
        if (binding != null) return
        binding = PageCameraOverlayFeatureFlashAdjustViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
    }

    /**
     * 面板内容的统一刷新入口。
     *
     * @param parent overlay 根容器
     */
    fun refresh(parent: ViewGroup) {
        val controller = controller ?: return
        if (controller.isEnabled()) {
            inflateView(parent)
            bindTouchListeners()
            updateSliders()
            updateGuides()
        } else {
            // After the root is removed and binding cleared, the next enabled refresh inflates a
            // fresh view and attaches new listeners.
            binding?.run {
                parent.removeView(root)
                binding = null
            }
        }
    }

    /** 控制顶部/右侧引导与触控提示层的显隐。 */
    fun updateGuides() {
        val visibility = if (controller?.isGuideVisible() == true) View.VISIBLE else View.GONE
        this.binding?.run {
            flTopGuide.visibility = visibility
            flRightGuide.visibility = visibility
            touchGuide.visibility = visibility
        }
    }

    /** 将控制器中的进度同步到两个进度条、播放帧序列视图及游标视图中。 */
    fun updateSliders() {
        this.binding?.run {
            if (serialFrameView.model == null) {
                serialFrameView.setModel(frameSource, null)
            }
            // The ratio is sliderIndex / 16 from the controller, so index 8 seeks to 0.5.
            serialFrameView.seekToFraction(controller?.getProgressRatio() ?: 0f)
            val effectProgress = controller?.getEffectProgress() ?: 0
            pbEffect.setProgress(effectProgress)
            val scatteringProgress = controller?.getScatteringProgress() ?: 0
            pbScattering.setProgress(scatteringProgress)
            Log.e("TAG", "scatteringProgress: $scatteringProgress")
            // 散射进度条游标位置
            (ivScatteringCursorStart.layoutParams as ConstraintLayout.LayoutParams).run {
                // The two scattering cursors sit symmetrically around the centre. At progress 50,
                // the start bias is 0.5 - 0.25 = 0.25 and the end bias is 0.75; at 100 they reach
                // 0 and 1.
                horizontalBias = 0.5f - scatteringProgress / 2f / 100
                ivScatteringCursorStart.layoutParams = this
                ivScatteringCursorStart.requestLayout()
            }
            (ivScatteringCursorEnd.layoutParams as ConstraintLayout.LayoutParams).run {
                horizontalBias = 0.5f + scatteringProgress / 2f / 100
                ivScatteringCursorEnd.layoutParams = this
                ivScatteringCursorEnd.requestLayout()
            }
            // 光效进度条游标位置
            (ivEffectCursor.layoutParams as ConstraintLayout.LayoutParams).run {
                // The bias is inverted so that a higher effect moves the cursor up: 25 gives 0.75,
                // and 100 gives 0.
                verticalBias = 1 - effectProgress / 100f
                ivEffectCursor.layoutParams = this
                ivEffectCursor.requestLayout()
            }
        }
    }

    private fun handleTouchDown(v: View, event: MotionEvent): Boolean {
        // Only the first down matters here: it hides the guide in the controller and then asks the
        // controller to refresh.
        if (event.action == MotionEvent.ACTION_DOWN) {
            controller?.setGuideVisible(false)
            controller?.refresh()
        }
        return false
    }

    /**
     * Turns a drag on vTouch into percentage changes applied to the values the controller held at
     * touch-down.
     */
    private val effectTouchListener = object : TouchGestureListener() {

        private var startScattering: Float = 0f
        private var startEffect: Float = 0f
        private var downX: Float = 0f
        private var downY: Float = 0f

        override fun onDown(view: View, event: MotionEvent, x: Float, y: Float) {
            super.onDown(view, event, x, y)
            downX = x
            downY = y
            // Values are taken from the controller at down; each move then adds its delta to these
            // local copies.
            startScattering = (controller?.getScatteringProgress() ?: 0).toFloat()
            startEffect = (controller?.getEffectProgress() ?: 0).toFloat()
            touchDirection = -1
        }

        override fun onMove(
            view: View,
            event: MotionEvent,
            origX: Float,
            origY: Float,
            dx: Float,
            dy: Float
        ) {
            super.onMove(view, event, origX, origY, dx, dy)
            if (touchDirection == -1) {
                // The axis is chosen on the first move only: |dx| > |dy| locks horizontal, while a
                // tie or a larger dy locks vertical for the rest of the drag.
                touchDirection = if (abs(dx) > abs(dy)) 0 else 1
            }
            if (touchDirection == 0) {
                // Moves of 0.1 px or less leave scattering unchanged.
                if (abs(dx) > .1) {
                    var dp = 0f
                    if (dx < 0) {
                        dp = -(abs(dx) * 100 / view.width)
                    } else if (dx > 0) {
                        // The delta is scaled to a percentage of the view width, so 54 px to the
                        // right on a 540 px wide view adds 10.
                        dp = abs(dx) * 100 / view.width
                    }
                    startScattering = (startScattering + dp).coerceIn(25f, 100f)
                }
            } else if (touchDirection == 1) {
                if (abs(dy) > .1) {
                    // The minus sign makes an upward drag (negative dy) raise the effect: -27 px
                    // on a 270 px tall view adds 10.
                    val dp = -dy * 100 / view.height
                    startEffect = (startEffect + dp).coerceIn(25f, 100f)
                }
            }
            // Accumulators are kept within 25..100, the controller's range, so dragging past a
            // bound builds no overshoot and dragging back changes the value at once.
            controller?.setProgress(startEffect.toInt(), startScattering.toInt())
        }

        override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, shouldPerformClick: Boolean) {
            // A touch the base listener treats as a click commits and closes the panel; a drag
            // only snaps and applies the values.
            if (shouldPerformClick) {
                controller?.commitFlash()
            } else {
                controller?.commitProgress()
            }
        }
        
    }

    /**
     * Any touch on the bottom area commits the current values and closes the panel at the down
     * event.
     */
    private val bottomHideTouchListener = object : TouchGestureListener() {
        override fun onDown(view: View?, event: MotionEvent?, x: Float, y: Float) {
            super.onDown(view, event, x, y)
            controller?.commitFlash()
        }

        override fun shouldConsumeTouch(): Boolean {
            return false
        }
    }

    /// region getter/setter
    fun getController(): FlashEffectController? = controller
    /**
     * Setting a controller draws nothing; refresh must be called afterwards.
     */
    fun setController(controller: FlashEffectController?) {
        this.controller = controller
    }
    /// endregion
}
