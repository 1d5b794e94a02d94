/*
 * Shows a three-option timer row while the timer state allows it, hides it otherwise, and forwards
 * taps to viewModel. render stores the state and calls attach, which inflates the layout into the
 * given parent once. updateSelection then marks the option equal to state.timerMode. handleClick
 * sends SetTimerIntent with the same index from 0 to 2, or BackIntent. detach removes the layout
 * without needing a state, from whatever parent currently holds it.
 */
package app.camera.timer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState
import com.weltetec.depthEditor.databinding.LayoutDalroLorTopTimerViewBinding

class DslrTimerPanel {

    lateinit var viewModel: BaseCameraViewModel
    private lateinit var state: CameraTopTimerState
    private var binding: LayoutDalroLorTopTimerViewBinding? = null

    fun attach(parent: ViewGroup) {
        // Returning early keeps one inflated layout and one set of listeners per binding.
        if (binding != null) return
        binding = LayoutDalroLorTopTimerViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, true
        ).also { b ->
            listOf(
                b.ivTimer0s, b.ivTimer3s, b.ivTimer5s,
                b.tvTimer0s, b.tvTimer3s, b.tvTimer5s,
                b.ivTimerBack
            ).forEach { it.setOnClickListener { v -> handleClick(b, v) } }
        }
    }

    fun detach() {
        binding?.let { b ->
            (b.root.parent as? ViewGroup)?.removeView(b.root)
            binding = null
        }
    }

    fun render(parent: ViewGroup, state: CameraTopTimerState) {
        // Stored first because updateSelection reads it.
        this.state = state
        when {
            state.isAllowed() -> {
                attach(parent)
                updateSelection()
            }
            else -> {
                binding?.let {
                    parent.removeView(it.root)
                    binding = null
                }
            }
        }
    }

    private fun updateSelection() {
        // Example: timerMode 1 selects ivTimer3s and tvTimer3s; any value other than 0 to 2 leaves
        // all six unselected.
        val b = binding ?: return
        mapOf(
            b.ivTimer0s to 0, b.tvTimer0s to 0,
            b.ivTimer3s to 1, b.tvTimer3s to 1,
            b.ivTimer5s to 2, b.tvTimer5s to 2
        ).forEach { (view, idx) ->
            view.isSelected = state.timerMode == idx
        }
    }

    private fun handleClick(b: LayoutDalroLorTopTimerViewBinding, v: View) {
        when (v) {
            b.ivTimer0s, b.tvTimer0s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(0))
            b.ivTimer3s, b.tvTimer3s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(1))
            b.ivTimer5s, b.tvTimer5s -> viewModel.handleSettingsActionFlow(CameraIntent.SetTimerIntent(2))
            b.ivTimerBack -> viewModel.handleSettingsActionFlow(CameraIntent.BackIntent)
        }
    }
}
