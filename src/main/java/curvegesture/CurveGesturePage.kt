package curvegesture

import android.view.LayoutInflater
import android.view.ViewGroup
import app.page.tunecurve.TuneCurvePage
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditOverlayTuneCurveViewBinding

/**
 * The tone curve editor over the canvas: shown while the curve page is open, it draws the page's
 * current curve (channel included) and hands touches on it to the page's curve listener, which
 * writes the points back and records the undo step.
 */
class CurveGesturePage {
    var state: TuneCurvePage? = null
    private var binding: PageEditOverlayTuneCurveViewBinding? = null

    fun onEvent(event: Event?, parent: ViewGroup) {
        val page = state
        if (page == null || !page.isActive) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        val ui = binding ?: PageEditOverlayTuneCurveViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        ).also {
            it.curveView.setCallback(page.curveListener)
            binding = it
        }
        ui.curveView.setCurveValue(page.getCurvePointInfo())
    }
}
