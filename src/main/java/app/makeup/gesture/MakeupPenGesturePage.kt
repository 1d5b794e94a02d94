/*
 * Forwards touches on the root view to the page's state object, and on each update redraws a
 * magnifier frame and two brush-sized indicators from that state. onInflated installs the touch
 * listener. onUpdate calls updateIndicators, which reads the state's opacity, magnifier visibility
 * and bounds, brush radius, observe point and observe offset. While the magnifier is hidden, only
 * visibility changes, so sizes and positions keep their last values.
 */
package app.makeup.gesture

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditMakeupPenGestureBinding
import ui.page.PageController

class MakeupPenGesturePage : PageController<PageEditMakeupPenGestureBinding, LanvaVoMagnifierController>(
    PageEditMakeupPenGestureBinding::class.java
) {
    private fun handleTouch(page: MakeupPenGesturePage, view: View, event: MotionEvent): Boolean {
        // The state's result becomes the listener's consumed flag; the !! throws if a touch
        // arrives while state is null.
        return page.state!!.onTouchEvent(view, event)
    }

    private fun updateIndicators() {
        val state = state ?: return
        val binding = this.binding ?: return
        binding.root.alpha = state.overlayOpacity
        val magnifierShowing = state.isMagnifierShowing
        val magnifierRect = state.magnifierBounds
        val magnifierFrameRectView = binding.magnifierFrameRect ?: return
        magnifierFrameRectView.visibility = if (magnifierShowing) View.VISIBLE else View.GONE
        binding.touchIndicator.visibility = if (magnifierShowing) View.VISIBLE else View.GONE
        if (!magnifierShowing) {
            return
        }
        // The frame is sized through its existing layout params and placed by translation, so its
        // left and top come straight from the magnifier bounds.
        magnifierFrameRectView.layoutParams?.height = magnifierRect.height()
        magnifierFrameRectView.layoutParams?.width = magnifierRect.width()
        magnifierFrameRectView.translationX = magnifierRect.left.toFloat()
        magnifierFrameRectView.translationY = magnifierRect.top.toFloat()

        val brushRadius = state.brushRadius
        // The size is the brush radius cut to whole pixels. A radius of 40.6 gives 40 px, while
        // the centring below subtracts 20.3, so an observe point at x 100 gives translationX 79.7.
        val indicatorSize = brushRadius.toInt()
        val touchIndicatorLayoutParams = binding.touchIndicator.layoutParams as ViewGroup.MarginLayoutParams
        touchIndicatorLayoutParams.width = indicatorSize
        touchIndicatorLayoutParams.height = indicatorSize
        val observePoint = state.observePoint
        // Center the touch indicator on the observed point
        binding.touchIndicator.translationX = (observePoint.x - brushRadius / 2)
        binding.touchIndicator.translationY = (observePoint.y - brushRadius / 2)
        // Setting layoutParams again requests a layout, so the new width and height take effect.
        binding.touchIndicator.layoutParams = touchIndicatorLayoutParams

        val paintingIndicatorLayoutParams = binding.paintingIndicator.layoutParams
        paintingIndicatorLayoutParams.width = indicatorSize
        paintingIndicatorLayoutParams.height = indicatorSize
        // Unlike the touch indicator, the painting indicator is placed at the observe offset with
        // no centring.
        binding.paintingIndicator.translationX = state.observeOffsetX.toFloat()
        binding.paintingIndicator.translationY = state.observeOffsetY.toFloat()
        binding.paintingIndicator.layoutParams = paintingIndicatorLayoutParams
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInflated(event: Event, parent: ViewGroup) {
        binding?.root?.setOnTouchListener { view, motionEvent ->
            handleTouch(this, view, motionEvent)
        }
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {
        updateIndicators()
    }
}
