/*
 * Touch overlay for a makeup pen page: it forwards every touch on its root to the controller
 * state, and on each update it places the magnifier indicators from that state. The frame and
 * touch indicators are visible only while the magnifier is shown; the painting indicator's
 * visibility is not changed here.
 */
package app.makeup

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditMakeupPenGestureBinding
import ui.page.PageController

class MakeupPenGesturePage :
    PageController<PageEditMakeupPenGestureBinding, LanvaVoMagnifierController>(
        PageEditMakeupPenGestureBinding::class.java
    ) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onInflated(event: Event, parent: ViewGroup) {
        // The value returned by state.onTouch decides whether the overlay consumes the touch.
        binding?.root?.setOnTouchListener { v, event ->
            state!!.onTouch(v, event)
        }
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {
        updateIndicators()
    }

    /**
     * Returns before changing any visibility when state or binding is missing, or when
     * magnifierFrameRect is null.
     */
    fun updateIndicators() {
        val state = state ?: return
        val isMagnifierShown = state.isMagnifierShown
        val magnifierRect = state.magnifierRect
        val binding = binding ?: return
        val frameRectIndicator = binding.magnifierFrameRect ?: return
        frameRectIndicator.visibility = if (isMagnifierShown) View.VISIBLE else View.GONE
        binding.touchIndicator.visibility = if (isMagnifierShown) View.VISIBLE else View.GONE
        if (!isMagnifierShown) return
        // The frame takes the size of the magnifier rect and is moved to the rect's top-left
        // corner by translation.
        frameRectIndicator.layoutParams?.height = magnifierRect.height()
        frameRectIndicator.layoutParams?.width = magnifierRect.width()
        frameRectIndicator.translationX = magnifierRect.left.toFloat()
        frameRectIndicator.translationY = magnifierRect.top.toFloat()
        val padding = state.magnifierPadding
        val touchIndicatorParams =
            binding.touchIndicator.layoutParams as ViewGroup.MarginLayoutParams
        touchIndicatorParams.height = padding.toInt()
        touchIndicatorParams.width = padding.toInt()
        val touchPoint = state.observePoint
        // The touch indicator is a square whose side is magnifierPadding, centred on observePoint:
        // a padding of 40 at (100, 200) puts its corner at (80, 180).
        binding.touchIndicator.translationX = touchPoint.x - padding / 2
        binding.touchIndicator.translationY = touchPoint.y - padding / 2
        // Assigning layoutParams back requests a new layout, so the new size takes effect.
        binding.touchIndicator.layoutParams = touchIndicatorParams
        val paintingIndicatorParams = binding.paintingIndicator.layoutParams
        paintingIndicatorParams.height = padding.toInt()
        paintingIndicatorParams.width = padding.toInt()
        // The painting indicator matches the touch indicator's size, and its top-left corner is
        // placed at the state's contentWidth and contentHeight.
        val paintingIndicatorX = state.contentWidth
        val paintingIndicatorY = state.contentHeight
        binding.paintingIndicator.translationX = paintingIndicatorX
        binding.paintingIndicator.translationY = paintingIndicatorY
        binding.paintingIndicator.layoutParams = paintingIndicatorParams
    }
}
