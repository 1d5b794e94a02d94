/*
 * Shows the camera's top flash picker and forwards its taps to a FlashState that owns the mode.
 * setState must be called first, because every handler and updateVisibility read the lateinit
 * state. updateVisibility drives the view's life: it removes the layout when the state cannot
 * start. Otherwise it inflates the layout once into the parent, marks the current mode and spreads
 * the items by screen width. Taps set a mode or stop the state, and lifting a touch on the touch
 * area also stops it.
 */
package app.flash2

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import analytics.EditorEventLog

import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstFlashViewBinding

import app.shader.DensityUtil

import gesture.TouchGestureListener

class FlashPanel  {

    private lateinit var state: FlashState

    /**
     * This is null until inflateView runs, and null again after updateVisibility removes the
     * layout; every view access is skipped while it is null.
     */
    private var binding: LayoutCameraTopFirstFlashViewBinding? = null

    fun getState(): FlashState {
        return state
    }

    /**
     * Maps the items to modes 0 off, 1 auto, 2 bright, 3 night, 4 standard and 5 torch. Every tap
     * except off also reports a flash-tap event with its label.
     */
    fun bindListeners() {
        binding?.let {
            it.ivCloseFlash.setOnClickListener { this.onCloseFlashClick(it) }
            it.ivAutoFlash.setOnClickListener { this.onAutoFlashClick(it) }
            it.ivBrightFlash.setOnClickListener { this.onBrightFlashClick(it) }
            it.ivNightFlash.setOnClickListener { this.onNightFlashClick(it) }
            it.ivStandardFlash.setOnClickListener { this.onStandardFlashClick(it) }
            it.ivTorchFlash.setOnClickListener { this.onTorchFlashClick(it) }
            it.ivClose.setOnClickListener { this.onCloseClick(it) }
        }
    }

    /**
     * Stops the state instead of changing the mode.
     */
    private fun onCloseClick(view: View) {
        state.stop()
    }

    private fun onAutoFlashClick(it: View) {
        getState().setMode(1)
        EditorEventLog.instance.reportCameraFlashTap("自动")
    }

    private fun onTorchFlashClick(it: View) {
        getState().setMode(5)
        EditorEventLog.instance.reportCameraFlashTap("常亮")
    }

    private fun onStandardFlashClick(it: View) {
        getState().setMode(4)
        EditorEventLog.instance.reportCameraFlashTap("通用")
    }

    private fun onNightFlashClick(it: View) {
        getState().setMode(3)
        EditorEventLog.instance.reportCameraFlashTap("暗闪")
    }

    private fun onBrightFlashClick(it: View) {
        getState().setMode(2)
        EditorEventLog.instance.reportCameraFlashTap("晴闪")
    }

    private fun onCloseFlashClick(it: View) {
        getState().setMode(0)
    }

    /**
     * Inflates and attaches to parent only when no binding exists, so repeated calls never add the
     * layout twice. Listeners are bound right after, because bindListeners does nothing without a
     * binding.
     */
    fun inflateView(parent: ViewGroup) {
        if (binding == null) {
            binding = LayoutCameraTopFirstFlashViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true
            )

            bindListeners()
            binding?.let {
                it.vTouch?.setOnTouchListener(touchListener::onTouch)
            }
        }
    }

    /**
     * Built at construction, so it already exists when inflateView attaches it.
     */
    private val touchListener = object : TouchGestureListener() {
        override fun isSwipeEnabled(): Boolean {
            return false
        }

        override fun onTouchEnded(v: View, event: MotionEvent, x: Float, y: Float) {
            super.onTouchEnded(v, event, x, y)

            // Ending a touch on the touch area stops the state, as the close button does.
            state.stop()
        }
    }

    fun updateVisibility(parent: ViewGroup) {
        if (!getState().canStart()) {
            binding?.let {
                // Nulling the binding lets the next updateVisibility inflate a fresh layout.
                parent.removeView(it.root)
                binding = null
            }

            return
        }

        // Inflation goes first because the two updates below only touch an existing binding.
        inflateView(parent)
        updateSelection()
        updateContainerMargins()
    }

    fun setState(state: FlashState) {
        this.state = state
    }

    fun updateSelection() {
        binding?.let {
                it.tvCloseFlash.isSelected = getState().getMode() == 0

                it.tvAutoFlash.isSelected = getState().getMode() == 1

                it.tvBrightFlash.isSelected = getState().getMode() == 2

                it.tvNightFlash.isSelected = getState().getMode() == 3

                it.tvStandardFlash.isSelected = getState().getMode() == 4

                it.tvTorchFlash.isSelected = getState().getMode() == 5

                // The torch row is shown only when the camera reports flash as unsupported.
                it.llTorchFlash?.visibility = if (getState().isFlashUnsupported()) View.VISIBLE else View.GONE
        }
    }

    // Spreads the items over the screen width; six slots when the torch item is shown, five otherwise
    fun updateContainerMargins() {
        val isFlashUnsupported = getState().isFlashUnsupported()
        if (isFlashUnsupported) {
            if (DensityUtil.getScreenWidth() > DensityUtil.dp2px(375f)) {
                binding?.let {
                    // Example: on a screen 120 px wider than dp2px(375), each child gets 120 / 6 =
                    // 20 px plus dp2px(17.5). Child 0 keeps its margin, and on narrower screens
                    // every child keeps its layout margin.
                    val v = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(375f)) / (6f) + DensityUtil.dp2px(17.5f)
                    for (i in 1 until it.llContainer.childCount) {
                        (it.llContainer.getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams).setMarginStart(
                            v.toInt())
                    }
                }
            }
        } else {
            if (DensityUtil.getScreenWidth() > DensityUtil.dp2px(321.5f)) {
                binding?.let {
                    val v = (DensityUtil.getScreenWidth() - DensityUtil.dp2px(321.5f)) / (5f) + DensityUtil.dp2px(17.5f)
                    for (i in 1 until it.llContainer.childCount) {
                        (it.llContainer.getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams).setMarginStart(
                            v.toInt())
                    }
                }
            }
        }
    }

}
