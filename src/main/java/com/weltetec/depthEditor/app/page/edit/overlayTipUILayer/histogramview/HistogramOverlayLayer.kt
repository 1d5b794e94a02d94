/*
 * Shows a histogram panel with megapixel and resolution labels over the edit page, driven by
 * HistogramState. update is the entry point: it removes the view when the state says to hide it,
 * and otherwise shows it once and refreshes the panel.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.histogramview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.shader.DensityUtil as DensityUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditOverlayHistogramViewBinding

class HistogramOverlayLayer {

    lateinit var state: HistogramState
    var binding: PageEditOverlayHistogramViewBinding? = null

    @SuppressLint("SetTextI18n")
    fun show(parent: ViewGroup) {
        if (binding != null) return
        // The labels are set only when the view is inflated, so later size changes appear only
        // after the view is hidden and shown again.
        binding = PageEditOverlayHistogramViewBinding.inflate(LayoutInflater.from(parent.context), parent, true).also {
            it.tvMp.text = "${state.megapixels}MP"
            // size is ordered [height, width], so the label reads height x width.
            it.tvResolution.text = "${state.size[0]} x ${state.size[1]}"
            it.vHistogram.setAlpha(0.73f)
        }

    }

    fun update(event: Event, parent: ViewGroup) {
        if (!state.shouldShowHistogram()) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
            return
        }

        show(parent)

        refreshPanel(event)
    }

    fun refreshPanel(event: Event) {
        binding?.let { binding ->
            (event.getExtraInfoAs(Any::class.java, state.eventKey))?.let {
                state.takeBitmap()?.let {
                    // Pause refreshing until the histogram has been drawn.
                    state.isEnabled = false
                    binding.vHistogram.updateHistogram(it) {
                        onHistogramDrawn(it)
                    }
                }
            }

            // The panel moves down 50 dp when the guide is toggled, and always when the context is
            // not an edit page context.
            if (state.isPanelShifted()) {
                binding.rlHistogramPanel.translationY = DensityUtils.dpToPxFloat(50f)
            } else {
                binding.rlHistogramPanel.translationY = 0f
            }

        }
    }

    /**
     * The flag is ignored; re-enabling lets the state's timer dispatch refresh events again.
     */
    private fun onHistogramDrawn(b: Boolean) {
        state.isEnabled = true
    }

}
