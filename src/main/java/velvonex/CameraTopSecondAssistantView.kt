/*
 * Shows the histogram, zebra and focus-peaking toggles inside a parent view, driven by a
 * VelvoNexState that must be assigned before refresh. refresh adds the layout when the state is
 * enabled and removes it otherwise, then mirrors the state's flags into the views.
 */
package velvonex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAssistantViewBinding

class CameraTopSecondAssistantView {

    var binding: LayoutCameraTopSecondAssistantViewBinding? = null

    lateinit var state: VelvoNexState

    fun inflate(parentView: ViewGroup) {
        // A second inflate would attach another copy of the layout and bind listeners again, so an
        // existing binding ends the call.
        if (binding != null) return
        binding = LayoutCameraTopSecondAssistantViewBinding.inflate(
            LayoutInflater.from(parentView.context), parentView, true
        )
        bindListeners()
    }

    fun refresh(parentView: ViewGroup) {
        if (!state.isEnabled) {
            binding?.let { b ->
                parentView.removeView(b.root)
                // Clearing the binding lets the next enabled refresh inflate the layout and bind
                // listeners again.
                binding = null
            }
            return
        }

        inflate(parentView)
        updateViews()
    }

    fun updateViews() {
        val b = binding ?: return

        b.clHistogram.isSelected = state.histogramEnabled
        b.clZebra.isSelected = state.zebraEnabled
        b.clFocusPeaking.isSelected = state.focusPeakingEnabled

        b.clHistogram.visibility = if (state.isIdle()) View.GONE else View.VISIBLE

        // Locked controls are only dimmed, not disabled, so a click still reaches the state, which
        // then shows a toast.
        val enabled = state.isToggleAllowed()
        if (enabled) {
            b.clZebra.alpha = 1f
            b.clFocusPeaking.alpha = 1f
        } else {
            b.clZebra.alpha = 0.5f
            b.clFocusPeaking.alpha = 0.5f
        }
    }

    fun bindListeners() {
        val b = binding!!

        b.ivAuxiliaryLineBack
            .setOnClickListener { state.onAuxLineBack() }

        b.clHistogram
            .setOnClickListener { state.toggleHistogram() }

        b.clFocusPeaking
            .setOnClickListener { state.toggleFocusPeaking() }

        b.clZebra
            .setOnClickListener { state.toggleZebra() }
    }
}
