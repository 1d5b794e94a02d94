package overlaypanel

import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState

/**
 * The overlay's bar: a strip along the laid-out container's bottom, shown while the panel state
 * says so. It takes its height from the container once that is laid out.
 */
class CameraOverlayBarController {
    private var barHeight = 0
    private var bar: View? = null

    fun onViewCreated(container: View) {
        barHeight = container.height / 10
        bar?.layoutParams?.height = barHeight
    }

    fun updateState(parent: ViewGroup, state: BaseShowViewState) {
        if (state.show) {
            if (bar != null) return
            bar = View(parent.context)
            val params = android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, barHeight, android.view.Gravity.BOTTOM
            )
            parent.addView(bar, params)
        } else {
            bar?.let { parent.removeView(it) }
            bar = null
        }
    }
}
