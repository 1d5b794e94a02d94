/*
 * Shows a three-option timer row while the timer state allows it and removes it otherwise, working
 * like the other timer panels but with its own layout binding. render saves the state, inflates
 * and wires the layout on first need, and marks the option whose index equals state.timerMode.
 * Taps reach viewModel as SetTimerIntent with an index from 0 to 2, or as BackIntent.
 */
package app.camera.timer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopSecondTimerViewBinding

class PortraitTimerPanel {

    /**
     * Must be set before the first tap, because the listeners call it directly.
     */
    lateinit var viewModel: BaseCameraViewModel
    private lateinit var state: CameraTopTimerState
    private var binding: LayoutPortraitCameraTopSecondTimerViewBinding? = null

    fun attach(parent: ViewGroup) {
        if (binding != null) return

        // Passing true for attachToRoot adds the root to parent here, so render's else branch
        // removes it from that same parent.
        binding = LayoutPortraitCameraTopSecondTimerViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        ).also { b ->
            listOf(
                b.ivTimer0s, b.ivTimer3s, b.ivTimer5s,
                b.tvTimer0s, b.tvTimer3s, b.tvTimer5s,
                b.ivTimerBack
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
                    // binding becomes null, so a later allowed render re-inflates instead of
                    // updating a detached layout.
                    parent.removeView(it.root)
                    binding = null
                }
            }

        }
    }

    private fun updateSelection() {
        val b = binding ?: return
        mapOf(
            b.ivTimer0s to 0, b.tvTimer0s to 0,
            b.ivTimer3s to 1, b.tvTimer3s to 1,
            b.ivTimer5s to 2, b.tvTimer5s to 2
        ).forEach { (view, idx) ->
            view.isSelected = state.timerMode == idx
        }
    }

    private fun handleClick(b: LayoutPortraitCameraTopSecondTimerViewBinding, v: View) {
        // Matching uses View equality, so only the exact bound views reach a branch; any other
        // view sends no intent.
        when (v) {
            b.ivTimer0s, b.tvTimer0s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(0))
            b.ivTimer3s, b.tvTimer3s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(1))
            b.ivTimer5s, b.tvTimer5s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(2))
            b.ivTimerBack -> viewModel.handleSettingsActionFlow(CameraIntent.BackIntent)
        }
    }
}
