/*
 * Shows the eight-icon ratio row with the same container slide as the other panels, and has no
 * per-refresh drawable or colour reset. A shown state attaches or reuses the layout and selects
 * the icon whose code equals state.ratioType. After layout it centres that icon in the scroll row.
 * A hidden state dims the container, slides it up by 21.8% of screen height, and removes it from
 * the parent in the end action. Icon taps send SizeSelect codes to viewModel, and the row changes
 * only when a new state arrives.
 */
package app.camera.topbar

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstSizeViewBinding
import android.view.View
import app.shader.DensityUtil

class TopFirstSizePanel {

    /**
     * Cleared by detachView, so a later show inflates and binds a new layout.
     */
    private var binding: LayoutCameraTopFirstSizeViewBinding? = null

    internal lateinit var viewModel: BaseCameraViewModel
    internal lateinit var state: CameraTopRatioViewState

    fun updateState(parent: ViewGroup, state: CameraTopRatioViewState) {
        this.state = state
        // Showing again while already attached keeps the same binding, because attachView returns
        // early after restoring the shown position, and refreshes the selection.
        if (this.state.show) {
            attachView(parent)
            refreshSelection()
        } else {
            binding?.let {
                // Dims to half alpha at once, then fades to 0 over 100 ms while it moves up.
                it.clContainer.alpha = 0.5f
                it.clContainer.animate()
                    .setDuration(100)
                    .translationY(-0.218f * DensityUtil.screenHeight())
                    .alpha(0f).withEndAction {
                        // Does not run if the animation is canceled, which attachView does when
                        // the panel is shown again.
                        detachView(parent, this)
                    }.start()
            }
        }
    }

    fun refreshSelection() {
        binding?.let {
            // state is lateinit, so updateState must run before any direct call to this method.
            val ratioType = state.ratioType
            val ratioViewMap = mapOf(
                1101 to it.ivSize3x4,
                1102 to it.ivSize9x16,
                1103 to it.ivSize1x1,
                1104 to it.ivSize2x3,
                1105 to it.ivSize235,
                1106 to it.ivSize4x3,
                1107 to it.ivSize16x9,
                1108 to it.ivSize3x2
            )
            for ((type, view) in ratioViewMap) {
                view.isSelected = type == ratioType
            }

            // Waits for layout so the scroll view's width is known when the offset is computed.
            it.horizontalScrollView.post { scrollToSelected(this, it) }
        }
    }

    private fun attachView(parent: ViewGroup) {
        // The return inside this inline let leaves attachView itself, so a live binding is never
        // inflated again or given new listeners.
        this.binding?.let {
            it.clContainer.animate().cancel()
            it.clContainer.animate()
                .setDuration(100)
                .translationY(0f)
                .alpha(1f).start()
            return
        }
        // Adds the new root to parent; detachView removes it from that same parent when the hide
        // finishes.
        this.binding = LayoutCameraTopFirstSizeViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        this.binding?.let {
            // Starts above the screen by the same distance the hide uses; with a 2000 px screen
            // that is -436 px.
            it.clContainer.translationY = -0.218f * DensityUtil.screenHeight()
            it.clContainer.alpha = 0f
            it.clContainer.animate()
                .setDuration(100)
                .translationY(0f)
                .alpha(1f).start()

        }
        bindClicks()
    }

    private fun detachView(parent: ViewGroup, panel: TopFirstSizePanel) {
        // binding is read with !!, so it must still be set when the hide's end action fires.
        val vb = binding!!
        parent.removeView(vb.root)
        panel.binding = null
    }

    fun bindClicks() {
        binding?.let { vb ->
            val views = arrayOf(
                vb.ivSize3x4, vb.ivSize9x16, vb.ivSize1x1, vb.ivSize2x3,
                vb.ivSize235, vb.ivSize4x3, vb.ivSize16x9, vb.ivSize3x2
            )
            views.forEach { v -> v.setOnClickListener { onSizeClick(vb, this, v) } }
        }
    }

    private fun onSizeClick(
        vb: LayoutCameraTopFirstSizeViewBinding,
        panel: TopFirstSizePanel,
        v: View
    ) {
        // The tapped icon maps to the same code as in refreshSelection; selection is not changed
        // here.
        when (v) {
            vb.ivSize3x4 -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SizeSelect(1101))
            }

            vb.ivSize9x16 -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SizeSelect(1102))
            }

            vb.ivSize1x1 -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SizeSelect(1103))
            }

            vb.ivSize2x3 -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SizeSelect(1104))
            }

            vb.ivSize235 -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SizeSelect(1105))
            }

            vb.ivSize4x3 -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SizeSelect(1106))
            }

            vb.ivSize16x9 -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SizeSelect(1107))
            }

            vb.ivSize3x2 -> {
                panel.viewModel.handleSettingsActionFlow(CameraIntent.SizeSelect(1108))
            }
        }
    }

    private fun scrollToSelected(
        panel: TopFirstSizePanel,
        vb: LayoutCameraTopFirstSizeViewBinding
    ) {
        // Slot of the current ratio's icon in the scroll row, used to center it.
        val slot = when (panel.state.ratioType) {
            // Slots are the visual positions, so 1102 is first and 1106 and 1107 appear in reverse
            // code order; an unknown code gives 0.
            1101 -> 2
            1102 -> 1
            1103 -> 3
            1104 -> 4
            1105 -> 5
            1106 -> 7
            1107 -> 6
            1108 -> 8
            else -> 0
        }
        // Puts the centre of the slot-th 60 dp cell (slot × 60 − 30 dp) at the middle of the view.
        // With 60 dp as 180 px and width 1080, slot 5 gives 900 − 90 − 540 = 270.
        val scrollTo = slot * DensityUtil.dpToPx(60f) - DensityUtil.dpToPx(30f) - vb.horizontalScrollView.width / 2
        vb.horizontalScrollView.smoothScrollTo(scrollTo, 0)
    }

}
