package ui.camera.tipguide

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraHistogramGuideViewState

/**
 * The histogram guide tip. Shown while the state says so; a tap dismisses it through the view model.
 */
class DalleViaTipOverlay {
    lateinit var viewModel: CameraViewModel2
    private var view: TextView? = null

    fun render(parent: ViewGroup, state: CameraHistogramGuideViewState) {
        if (state.show) {
            if (view != null) return
            view = TextView(parent.context).apply {
                setText(R.string.camera_histogram_tip)
                gravity = Gravity.CENTER
                setOnClickListener { viewModel.dispatchAction(CameraAction.DismissTipsAction) }
            }
            parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        } else {
            view?.let { parent.removeView(it) }
            view = null
        }
    }
}
