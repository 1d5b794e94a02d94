/*
 * Shows a five-option timer row above the camera while the timer state allows it, and removes it
 * otherwise. render is the entry point: it stores the state, inflates the layout through attach on
 * first need, and marks the chosen option. Clicks go back to viewModel as SetTimerIntent with an
 * index from 0 to 4, or as BackIntent. The index each view sends in handleClick must match the one
 * updateSelection compares with state.timerMode, so edit the two together.
 */
package app.camera.timer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondTimerViewBinding

class CameraTimerPanel {

    /**
     * Must be assigned before the first click, since every listener calls it; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseCameraViewModel
    private lateinit var state: CameraTopTimerState
    private var binding: LayoutCameraTopSecondTimerViewBinding? = null

    fun attach(parent: ViewGroup) {
        // Without this return, a second call while bound would inflate and add a duplicate layout.
        if (binding != null) return
        binding = LayoutCameraTopSecondTimerViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        ).also { b ->
            listOf(
                b.ivTimer0s, b.ivTimer3s, b.ivTimer5s,
                b.ivTimer10s, b.ivTimer15s, b.tvTimer0s,
                b.tvTimer3s, b.tvTimer5s, b.tvTimer10s,
                b.tvTimer15s, b.ivTimerBack
            ).forEach { it.setOnClickListener { v -> handleClick(b, v) } }
        }
    }

    fun render(parent: ViewGroup, state: CameraTopTimerState) {
        this.state = state
        when {
            state.isAllowed() -> {
                attach(parent)
                updateSelection()
            }
            else -> {
                binding?.let {
                    // Clearing binding lets the next allowed render inflate afresh.
                    parent.removeView(it.root)
                    binding = null
                }
            }
        }
    }

    /**
     * Example: timerMode 2 selects ivTimer5s and tvTimer5s and deselects the other eight; a value
     * outside 0 to 4 deselects all ten.
     */
    private fun updateSelection() {
        val b = binding ?: return
        mapOf(
            b.ivTimer0s to 0, b.tvTimer0s to 0,
            b.ivTimer3s to 1, b.tvTimer3s to 1,
            b.ivTimer5s to 2, b.tvTimer5s to 2,
            b.ivTimer10s to 3, b.tvTimer10s to 3,
            b.ivTimer15s to 4, b.tvTimer15s to 4
        ).forEach { (view, idx) ->
            view.isSelected = state.timerMode == idx
        }
    }

    private fun handleClick(b: LayoutCameraTopSecondTimerViewBinding, v: View) {
        when (v) {
            b.ivTimer0s, b.tvTimer0s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(0))
            b.ivTimer3s, b.tvTimer3s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(1))
            b.ivTimer5s, b.tvTimer5s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(2))
            b.ivTimer10s, b.tvTimer10s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(3))
            b.ivTimer15s, b.tvTimer15s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(4))
            b.ivTimerBack -> viewModel.handleSettingsActionFlow(CameraIntent.BackIntent)

        }
    }
}
