package app.camera.guide3

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraQuickStartGuideViewState

/**
 * The camera's quick-start guide. Shown while the state says so; a tap dismisses it through the view model.
 */
class CameraQuickStartGuide {
    lateinit var viewModel: CameraViewModel2
    private var view: TextView? = null

    fun bind(parent: ViewGroup, state: CameraQuickStartGuideViewState) {
        if (state.show) {
            if (view != null) return
            view = TextView(parent.context).apply {
                setText(R.string.page_edit_quick_start_btn_tutorial_dialog_text)
                gravity = Gravity.CENTER
                setOnClickListener { viewModel.dispatchAction(CameraAction.CloseGuide) }
            }
            parent.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        } else {
            view?.let { parent.removeView(it) }
            view = null
        }
    }
}
