/*
 * Shows a tip with the current filter name and sends ClickSaveAction to the view model one second
 * later. updateState stores the state and stops any pending timer. It then either removes the tip,
 * or inflates it once into the parent, sets the text and restarts the timer.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.syvonex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.app.page.camera.mvi.ParamValueEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterNameTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipSyvoNexViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SyvoNexView {
    private var binding: PageCameraOverlayTipSyvoNexViewBinding? = null
    private var tipJob: Job? = null

    private lateinit var state: CameraFilterNameTipsViewState
    private lateinit var viewModel: CameraViewModel2

    fun inflateBinding(parent: ViewGroup) {
        if (binding != null) return
        binding = PageCameraOverlayTipSyvoNexViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
    }

    fun getViewModel(): CameraViewModel2 {
        return viewModel
    }

    fun setViewModel(viewModel: CameraViewModel2) {
        this.viewModel = viewModel
    }

    fun updateState(parent: ViewGroup, state: CameraFilterNameTipsViewState) {
        this.state = state
        // Cancelling before the show check means that hiding the tip, or showing a new filter
        // name, stops the earlier action from firing.
        tipJob?.cancel()
        if (!state.show) {
            binding?.let {
                parent.removeView(it.root)
                // Clearing the binding lets the next shown state inflate a new tip view.
                binding = null
            }
            return
        }
        inflateBinding(parent)
        binding?.apply {
            // Each shown state rewrites the text, even when the layout is already inflated.
            tvTip.text = state.filterName
            // notify the view model one second after the tip is shown
            tipJob = viewModel.viewModelScope.launch {
                delay(1000)
                viewModel.handleAction(ParamValueEvent.ClickSaveAction)
            }
        }
    }
}
