/*
 * Plays a frame animation tip after a result is saved and, when the animation finishes, dispatches
 * a confirm-quit event with true to the view model. renderState does nothing until the state
 * property is set, shows the tip while show is true and tears it down otherwise. showTip inflates
 * at most once per showing, so a model passed on later calls is ignored while the tip is up.
 */
package cameraoverlay

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditViewModel
import com.weltetec.depthEditor.databinding.PageResultSavedTipViewBinding
import events.UserEvent
import animation.FrameSource

class ResultSavedTipOverlay {
    private var binding: PageResultSavedTipViewBinding? = null

    /**
     * Nullable, so the finish callback dispatches nothing when no view model is set.
     */
    var viewModel: CameraEditViewModel? = null
    var state: BaseShowViewState? = null

    private fun onFinishTask() {
        viewModel?.dispatchUserEvent(UserEvent.OnUserConfirmQuit(true))
    }

    fun showTip(parent: ViewGroup, model: FrameSource) {
        if (binding == null) {
            binding = PageResultSavedTipViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).apply {
                // A model is set only if the newly inflated frame view has none yet.
                if (serialFrameView.model == null) {
                    serialFrameView.setModel(model, null)
                }
                // Playback starts from time zero each time the tip is inflated.
                serialFrameView.setTargetUs(0L)
                serialFrameView.setFinishTask { onFinishTask() }
                serialFrameView.play()
            }
        }
    }

    fun renderState(parent: ViewGroup, model: FrameSource) {
        val st = state ?: return
        if (st.show) {
            showTip(parent, model)
        } else {
            binding?.let {
                // The frame view's model is cleared before the view is detached and the binding
                // dropped.
                it.serialFrameView.setModel(null, null)
                parent.removeView(it.root)
                binding = null
            }
        }
    }
}
