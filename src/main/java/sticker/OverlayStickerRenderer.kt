package sticker

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImportedLutRenameViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2

/**
 * The imported look's name label (pribeNo), shown while the rename state says so; a tap closes
 * the imported-look dialog.
 */
class OverlayStickerRenderer {
    lateinit var viewModel: CameraViewModel2
    private var view: TextView? = null

    fun render(parent: ViewGroup, state: CameraImportedLutRenameViewState) {
        if (state.show) {
            val v = view ?: TextView(parent.context).also {
                it.gravity = Gravity.CENTER
                it.setOnClickListener { viewModel.dispatchAction(CameraAction.HideImportLutDialogAction) }
                parent.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                view = it
            }
            v.text = state.pribeNo
        } else {
            view?.let { parent.removeView(it) }
            view = null
        }
    }
}
