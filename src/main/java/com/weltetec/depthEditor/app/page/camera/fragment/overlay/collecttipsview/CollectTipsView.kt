/*
 * Shows a tip overlay that the camera screen drives through render: a visible
 * CameraFilterCollectTipsViewState inflates the layout into parent once, sets its text and starts
 * a one-second timer in the view model's scope that dispatches HideDorviLinView, while a hidden
 * state removes the view. setViewModel must run before the first visible render.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterCollectTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDorviLinViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CollectTipsView {

    /**
     * Assigned in render before showAndAutoDismiss reads textResId, so showAndAutoDismiss must not
     * run before the first render.
     */
    private lateinit var state: CameraFilterCollectTipsViewState
    private var binding: PageCameraOverlayTipDorviLinViewBinding? = null
    private var dismissJob: Job? = null

    private lateinit var viewModel: CameraViewModel2

    fun getViewModel(): CameraViewModel2 {
        return viewModel
    }

    fun inflateBinding(parent: ViewGroup) {
        // A further visible render reuses the existing view instead of stacking a second copy in
        // parent.
        if (binding != null) {
            return
        }
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is true, so the root joins parent here and the hide branch removes it
        // from that same parent.
        binding = PageCameraOverlayTipDorviLinViewBinding.inflate(inflater, parent, true)
    }

    // Shows the tip text and hides the tip again after one second.
    fun showAndAutoDismiss() {
        // Cancelling the pending hide restarts the timer, so shows at 0 s and 0.5 s dispatch the
        // hide at 1.5 s.
        dismissJob?.cancel()
        binding?.tvTip?.setText(state.textResId)
        dismissJob = getViewModel().viewModelScope.launch {
            delay(1000)
            getViewModel().dispatchAction(CameraAction.HideDorviLinView)
        }
    }

    fun setViewModel(viewModel: CameraViewModel2) {
        this.viewModel = viewModel
    }

    fun render(parent: ViewGroup, state: CameraFilterCollectTipsViewState) {
        this.state = state
        if (state.show) {
            inflateBinding(parent)
            showAndAutoDismiss()
        } else {
            binding?.let {
                parent.removeView(it.root)
                // Cleared so the next visible state inflates a fresh view.
                binding = null
            }
        }
    }
}
