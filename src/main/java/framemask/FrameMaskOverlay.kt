package framemask

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2

/**
 * The frame mask over the preview, shown while the frame mask state says so.
 */
class FrameMaskOverlay {
    lateinit var viewModel: CameraViewModel2
    private var view: View? = null

    fun render(parent: ViewGroup, state: BaseShowViewState) {
        if (state.show) {
            if (view != null) return
            view = View(parent.context).apply { setBackgroundColor(Color.argb(128, 0, 0, 0)) }
            parent.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            view?.let { parent.removeView(it) }
            view = null
        }
    }
}
