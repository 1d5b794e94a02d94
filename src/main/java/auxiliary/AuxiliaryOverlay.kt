/*
 * Shows and hides a horizontal panel of composition-guide options in the camera view. It inflates
 * the panel into a given parent when the state says show and removes it otherwise. Clicks become
 * intents carrying a mode number, sent to the view model, and highlights are recomputed from the
 * state's selected mode, straighten flag and Fibonacci unfold flag. viewModel must be assigned
 * before any click, and bind stores state before inflating or updating so that updateSelection
 * reads the current one.
 */
package auxiliary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopGridState
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding

class AuxiliaryOverlay {

    /**
     * This must be assigned before any click handler runs, because reading a lateinit property
     * before assignment throws.
     */
    lateinit var viewModel: BaseCameraViewModel

    /**
     * This is replaced on every bind call and read by updateSelection.
     */
    lateinit var state: CameraTopGridState

    /**
     * This is null while the panel is hidden; non-null means the panel is inflated and attached to
     * the parent.
     */
    var binding: LayoutCameraTopSecondAuxiliaryViewBinding? = null

    /**
     * Matches the clicked view by identity. The mode numbers agree with updateSelection: grid 1,
     * symmetry 2, diagonal 3, golden 5 and the four Fibonacci variants 6 to 9. A view not listed
     * does nothing.
     */
    private fun onItemClick(binding: LayoutCameraTopSecondAuxiliaryViewBinding, v: View) {
        when {
            v == binding.clAuxiliaryGolden -> {
                viewModel.handleSettingsActionFlow(CameraIntent.SelectAuxiliaryAction(5))
            }
            v == binding.clAuxiliaryDiagonal -> {
                viewModel.handleSettingsActionFlow(CameraIntent.SelectAuxiliaryAction(3))
            }
            v == binding.clAuxiliaryGrid -> {
                viewModel.handleSettingsActionFlow(CameraIntent.SelectAuxiliaryAction(1))
            }
            v == binding.clAuxiliarySymmetry -> {
                viewModel.handleSettingsActionFlow(CameraIntent.SelectAuxiliaryAction(2))
            }
            v == binding.ivFibonacci1 -> {
                viewModel.handleSettingsActionFlow(CameraIntent.SelectAuxiliaryAction(6))
            }
            v == binding.ivFibonacci2 -> {
                viewModel.handleSettingsActionFlow(CameraIntent.SelectAuxiliaryAction(7))
            }
            v == binding.ivFibonacci3 -> {
                viewModel.handleSettingsActionFlow(CameraIntent.SelectAuxiliaryAction(8))
            }
            v == binding.ivFibonacci4 -> {
                viewModel.handleSettingsActionFlow(CameraIntent.SelectAuxiliaryAction(9))
            }
            v == binding.ivAuxiliaryLineBack -> {
                viewModel.handleSettingsActionFlow(CameraIntent.LineBackAction)
            }
            // The Fibonacci entry and the back button send actions without a mode number.
            v == binding.clAuxiliaryFibonacci -> {
                viewModel.handleSettingsActionFlow(CameraIntent.FibonacciAction)
            }
            v == binding.clAuxiliaryStraighten -> {
                viewModel.handleSettingsActionFlow(CameraIntent.StraightenAction)
            }
        }
    }

    /**
     * Scrolls to the left edge of the selected option. The Fibonacci entry counts as selected when
     * its icon is, since updateSelection never marks the entry container itself. If no option
     * matches there is no scroll, and if several match, the last scroll request issued wins.
     */
    fun scrollToSelected(binding: LayoutCameraTopSecondAuxiliaryViewBinding) {
        val auxiliaryViews = arrayOf(
            binding.clAuxiliaryGrid,
            binding.clAuxiliaryDiagonal,
            binding.clAuxiliaryGolden,
            binding.clAuxiliarySymmetry,
            binding.clAuxiliaryFibonacci
        )
        // The range 0..4 covers exactly the five options in the array.
        for (i in 0..4) {
            val selected = auxiliaryViews[i]
            if (selected.isSelected ||
                (selected == binding.clAuxiliaryFibonacci && binding.ivAuxiliaryFibonacci.isSelected)
            ) {
                binding.scrollView.smoothScrollTo(selected.left, 0)
            }
        }
    }

    /**
     * This does nothing when the panel is not inflated.
     */
    fun bindClicks() {
        binding?.apply {
            val clickViews = arrayOf(
                clAuxiliaryGolden,
                clAuxiliaryDiagonal,
                clAuxiliaryGrid,
                clAuxiliarySymmetry,
                ivFibonacci1,
                ivFibonacci2,
                ivFibonacci3,
                ivFibonacci4,
                ivAuxiliaryLineBack,
                clAuxiliaryFibonacci,
                clAuxiliaryStraighten
            )
            // The range 0..10 covers all eleven views above.
            for (i in 0..10) {
                clickViews[i].setOnClickListener {
                    onItemClick(this, it)
                }
            }
        }
    }

    /**
     * Inflation and click wiring happen only once per shown panel. Passing true attaches the new
     * view to rootView.
     */
    fun inflateView(rootView: ViewGroup) {
        if (binding == null) {
            binding = LayoutCameraTopSecondAuxiliaryViewBinding.inflate(
                LayoutInflater.from(rootView.context),
                rootView,
                true
            )
            bindClicks()
            binding?.apply {
                // Posting defers the scroll until after layout, when each option's left position
                // has been measured.
                scrollView.post {
                    scrollToSelected(this)
                }
            }
        }
    }

    /**
     * For example, selectMode 7 selects only ivFibonacci2 among the mapped views and also
     * highlights the Fibonacci icon and label. A mode with no mapped entry, such as 4, clears
     * every mapped highlight.
     */
    fun updateSelection() {
        binding?.let {
            val map = mapOf(
                it.clAuxiliaryGrid to 1,
                it.clAuxiliaryDiagonal to 3,
                it.ivFibonacci1 to 6,
                it.ivFibonacci2 to 7,
                it.ivFibonacci3 to 8,
                it.ivFibonacci4 to 9,
                it.clAuxiliaryGolden to 5,
                it.clAuxiliarySymmetry to 2,
            )
            for ((key, value) in map) {
                key.isSelected = value == state.selectMode
            }
            // Any of the four Fibonacci modes selects the Fibonacci entry
            it.ivAuxiliaryFibonacci.isSelected = intArrayOf(6, 7, 8, 9).contains(state.selectMode)
            it.tvAuxiliaryFibonacci.isSelected = it.ivAuxiliaryFibonacci.isSelected
            it.clAuxiliaryStraighten.isSelected = state.useStraightenLine
            it.llFibonacci.visibility = if (state.unfoldFibonacciView) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Hiding removes the root and clears binding, so the next show inflates a fresh panel, wires
     * clicks again and rescrolls.
     */
    fun bind(rootView: ViewGroup, state: CameraTopGridState) {
        this.state = state
        if (state.show) {
            inflateView(rootView)
            updateSelection()
        } else {
            if (binding != null) {
                rootView.removeView(binding?.root)
                binding = null
            }
        }
    }

}
