/*
 * Shows how many burst photos were saved, driven by render: a visible
 * CameraContinuousFinishTipsViewState inflates the layout into parent, fills in state.number and
 * launches a one-second timer in the view model's scope that dispatches
 * HideContinuousFinishTipView, while a hidden state removes the view. viewModel is lateinit, so
 * setViewModel must be called before a visible render.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.continuousfinishtips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousFinishTipsViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayTipDalnoTorTipViewBinding
import app.context2.AppContextHolder
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContinuousFinishTipsView {

    private var binding: PageCameraOverlayTipDalnoTorTipViewBinding? = null

    private lateinit var state: CameraContinuousFinishTipsViewState

    private lateinit var viewModel: BaseCameraViewModel

    fun getViewModel(): BaseCameraViewModel {
        return viewModel
    }

    // Shows the number of saved photos and hides the tip again after one second.
    fun inflateAndShow(parent: ViewGroup) {
        // While the tip is inflated, a further visible render returns here, so neither the number
        // nor the timer is refreshed.
        if (binding != null) {
            return
        }
        binding = PageCameraOverlayTipDalnoTorTipViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        )
        // state.number is the format argument, and Locale.US keeps its formatting the same
        // whatever the device locale.
        binding!!.tvTip.text = String.format(
            Locale.US,
            AppContextHolder.context.getString(R.string.camera_burst_toast_number_photos_saved),
            state.number
        )
        // The launch lives in the view model's scope, so it outlives this view object and ends
        // when that scope is cancelled.
        getViewModel().viewModelScope.launch {
            delay(1000)
            getViewModel().dispatchAction(CameraAction.HideContinuousFinishTipView)
        }
    }

    fun setViewModel(viewModel: BaseCameraViewModel) {
        this.viewModel = viewModel
    }

    fun render(parent: ViewGroup, state: CameraContinuousFinishTipsViewState) {
        this.state = state
        if (state.show) {
            inflateAndShow(parent)
        } else {
            binding?.let {
                parent.removeView(it.root)
                // Cleared so the next visible state inflates a fresh view and starts a new timer.
                binding = null
            }
        }
    }
}
