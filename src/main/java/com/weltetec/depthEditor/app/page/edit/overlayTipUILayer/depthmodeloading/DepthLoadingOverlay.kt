/*
 * Shows a depth-loading overlay inside a parent view and removes it again, driven by a
 * DepthLoadingState. refreshView inflates the layout while the state reports loading, and sets the
 * button visibility and texts from that state. Once loading ends, it tears the overlay down.
 * setState must run before refreshView, because state is lateinit. The two buttons feed clicks
 * back into the state.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.depthmodeloading

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditDepthModeLoadingBinding

class DepthLoadingOverlay {

    private lateinit var state: DepthLoadingState
    var binding: PageEditDepthModeLoadingBinding? = null

    fun setState(state: DepthLoadingState) {
        this.state = state
    }

    fun inflateLayout(parent: ViewGroup) {
        // A non-null binding means the layout is already inflated, so repeated refreshes inflate
        // at most once.
        if (binding != null) {
            return
        }
        // The layout attaches straight to parent (last argument true), which is why teardown
        // removes binding.root from that same parent.
        val b = PageEditDepthModeLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding = b
        b.btnCancelUpload.setOnClickListener(this::onCancelClick)
        b.btnExit.setOnClickListener(this::onExitClick)
        b.lottieAnimView.playAnimation()
    }

    fun refreshView(event: Event, parent: ViewGroup) {
        // Clearing binding after removal lets the next loading phase inflate a fresh layout.
        if (!state.isLoading()) {
            binding?.let {
                it.lottieAnimView.cancelAnimation()
                parent.removeView(it.root)
                binding = null
            }
        } else {
            inflateLayout(parent)
            binding?.let { b ->
                b.btnExit.isVisible = state.isExiting()
                b.btnCancelUpload.isVisible = !state.isExiting()
                b.tvProgress.text = state.getTimeText()
                b.tvUploadingText.text = state.getTipText()
            }
        }
    }

    private fun onCancelClick(v: View) {
        state.onCancel()
    }

    /**
     * Tapping exit confirms the cancel, which goes through onRetry to count it and stop loading.
     */
    private fun onExitClick(v: View) {
        state.onRetry()
    }

}
