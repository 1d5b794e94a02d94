package app.page.region

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageLanvaVoCanvasViewBinding
import ui.page.PageController

/**
 * The region-fix canvas layer over the photo: it takes the touches for LanvaVoCanvasHandler while
 * the region-fix menu is open, and shows the brush at the finger while a stroke is painted.
 */
class FixCanvasController : PageController<PageLanvaVoCanvasViewBinding, LanvaVoCanvasHandler>(
    PageLanvaVoCanvasViewBinding::class.java
) {
    @SuppressLint("ClickableViewAccessibility")
    override fun onInflated(event: Event, parent: ViewGroup) {
        binding?.root?.setOnTouchListener { view, motionEvent ->
            state?.onTouchEvent(view, motionEvent) ?: false
        }
    }

    override fun onUpdate(event: Event, parent: ViewGroup) {
        val state = state ?: return
        val binding = binding ?: return
        binding.magnifierFrameRect.visibility = View.GONE
        binding.paintingIndicator.visibility = if (state.isPainting) View.VISIBLE else View.GONE
        if (!state.isPainting) {
            return
        }
        val size = state.brushSizePixels
        val lp = binding.paintingIndicator.layoutParams
        lp.width = size.toInt()
        lp.height = size.toInt()
        binding.paintingIndicator.layoutParams = lp
        binding.paintingIndicator.translationX = state.touchPoint.x - size / 2f
        binding.paintingIndicator.translationY = state.touchPoint.y - size / 2f
    }
}
