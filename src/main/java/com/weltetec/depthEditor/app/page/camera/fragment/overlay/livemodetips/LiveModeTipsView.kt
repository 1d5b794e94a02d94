/*
 * Shows a tip overlay that says whether live mode was turned on or off, and tells the view model
 * to time it out a second later. The owner calls setViewModel first, then updateState for each new
 * state. updateState stores the state, inflates the layout into the parent once and calls
 * showTips, or removes the layout when the state says to hide.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.livemodetips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLiveModeTipsViewState
import com.weltetec.depthEditor.databinding.LayoutPageCameraLiveModeTipsBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LiveModeTipsView {
    private var binding: LayoutPageCameraLiveModeTipsBinding? = null
    private var tipJob: Job? = null

    /**
     * Only updateState sets this, and showTips reads it, so calling showTips before any
     * updateState throws.
     */
    private lateinit var state: CameraLiveModeTipsViewState
    private lateinit var viewModel: BaseCameraViewModel

    fun inflateBinding(parent: ViewGroup) {
        if (binding != null) return
        binding = LayoutPageCameraLiveModeTipsBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
    }

    fun getViewModel(): BaseCameraViewModel {
        return viewModel
    }

    fun setViewModel(viewModel: BaseCameraViewModel) {
        this.viewModel = viewModel
    }

    fun showTips() {
        // Cancelling the earlier timer makes a repeated show restart the one-second countdown
        // instead of firing an early timeout.
        tipJob?.cancel()
        binding?.apply {
            tvTips.setText(
                if (state.openLive) R.string.camera_live_open_toast
                else R.string.camera_live_close_toast
            )
            ivLive.isSelected = state.openLive
        }
        // notify the view model one second after the tip is shown
        tipJob = viewModel.viewModelScope.launch {
            delay(1000)
            viewModel.dispatchAction(CameraAction.LiveModeTipsTimeoutAction)
        }
    }

    fun updateState(parent: ViewGroup, state: CameraLiveModeTipsViewState) {
        this.state = state
        // Dropping the binding after removal lets the next visible state inflate a fresh layout
        // through inflateBinding.
        if (!state.show) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }
        inflateBinding(parent)
        showTips()
    }
}
