/*
 * Runs the same show, select and hide cycle as the other top ratio panels, but animates the whole
 * clContainer by a fixed share of screen height instead of a measured one. updateState attaches or
 * reuses the layout and calls refreshSelection. On each call, refreshSelection also reassigns
 * every icon's drawable and sets every label to CameraThemeColors.themeColor, so a theme colour
 * change shows up on the next refresh. Hiding fades the container out and detaches it from the
 * parent given to updateState. Taps send SizeSelect codes to viewModel.
 */
package app.camera.topbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraThemeColors
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.databinding.LayoutPcameraTopRatioBinding
import app.shader.DensityUtil

class PCameraTopRatioPanel {

    /**
     * Present only between attach and detach; every public method skips its work while it is null.
     */
    private var binding: LayoutPcameraTopRatioBinding? = null

    internal lateinit var viewModel: BaseCameraViewModel
    internal lateinit var state: CameraTopRatioViewState

    fun updateState(parent: ViewGroup, state: CameraTopRatioViewState) {
        this.state = state
        if (this.state.show) {
            attachView(parent)
            refreshSelection()
        } else {
            binding?.let {
                // Drops the container to half alpha at once before the 100 ms fade, so the hide
                // starts visibly dimmed.
                it.clContainer.alpha = 0.5f
                it.clContainer.animate()
                    .setDuration(100)
                    .translationY(-0.218f * DensityUtil.screenHeight())
                    .alpha(0f).withEndAction {
                        // Skipped if attachView cancels this animation first, so showing again
                        // during a hide keeps the same binding.
                        detachView(parent, this)
                    }.start()
            }
        }
    }

    fun refreshSelection() {
        binding?.let {
            // Reassigned on every refresh, not just after inflation, so each icon is reset to
            // these selector drawables before isSelected is applied below.
            it.ivSize3x4.setImageResource(R.drawable.selector_page_camera_top_panel_size_3x4_01)
            it.ivSize9x16.setImageResource(R.drawable.selector_page_camera_top_panel_size_9x16_01)
            it.ivSize1x1.setImageResource(R.drawable.selector_page_camera_top_panel_size_1x1_01)
            it.ivSize2x3.setImageResource(R.drawable.selector_page_camera_top_panel_size_2x3_01)
            it.ivSize235.setImageResource(R.drawable.selector_page_camera_top_panel_size_1x235_01)
            it.ivSize4x3.setImageResource(R.drawable.selector_page_camera_top_panel_size_4x3_01)
            it.ivSize16x9.setImageResource(R.drawable.selector_page_camera_top_panel_size_16x9_01)
            it.ivSize3x2.setImageResource(R.drawable.selector_page_camera_top_panel_size_3x2_01)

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
            listOf(
                it.tv11,
                it.tv23,
                it.tv32,
                it.tv34,
                it.tv43,
                it.tv916,
                it.tv169,
                it.tv1235
            ).forEach { tv ->
                tv.setTextColor(CameraThemeColors.themeColor)
            }

            val ratioType = state.ratioType
            for ((type, view) in ratioViewMap) {
                // At most one icon is selected; a ratioType outside 1101–1108 leaves all of them
                // unselected.
                view.isSelected = type == ratioType
            }

            // Deferred until the scroll view is laid out, because its width is part of the
            // centring offset.
            it.horizontalScrollView.post { scrollToSelected(this, it) }
        }
    }

    private fun attachView(parent: ViewGroup) {
        if (binding != null) {
            binding?.let {
                // Cancelling the pending hide stops its end action, so the layout is not removed
                // while it is being shown again.
                it.clContainer.animate().cancel()
                it.clContainer.animate()
                    .setDuration(100)
                    .translationY(0f)
                    .alpha(1f).start()
            }
            return
        }
        // Adds the root to parent right away; detachView later removes it from that same parent.
        binding = LayoutPcameraTopRatioBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        binding?.let {
            it.clContainer.translationY = -0.218f * DensityUtil.screenHeight()
            it.clContainer.alpha = 0f
            it.clContainer.animate()
                .setDuration(100)
                .translationY(0f)
                .alpha(1f).start()

        }
        // Listeners are attached only after a fresh inflation; a reused binding keeps the ones it
        // already has.
        bindClicks()
    }

    private fun detachView(parent: ViewGroup, panel: PCameraTopRatioPanel) {
        // Called only from the hide end action; parent is the one captured by that updateState
        // call.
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
        vb: LayoutPcameraTopRatioBinding,
        panel: PCameraTopRatioPanel,
        v: View
    ) {
        // when compares the tapped view with each icon of the binding it was registered on; codes
        // 1101–1108 match the map in refreshSelection.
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
        panel: PCameraTopRatioPanel,
        vb: LayoutPcameraTopRatioBinding
    ) {
        // Slot of the current ratio's icon in the scroll row, used to center it.
        val slot = when (panel.state.ratioType) {
            // Slot order is the on-screen order: 1102 sits first, and 1106 and 1107 are swapped
            // compared with code order.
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
        // Centre of cell number slot, at slot × 60 − 30 dp, less half the view width. With 60 dp
        // as 180 px and width 1080, slot 2 gives 360 − 90 − 540 = −270, which asks for a scroll
        // before the start.
        val scrollTo =
            slot * DensityUtil.dpToPx(60f) - DensityUtil.dpToPx(30f) - vb.horizontalScrollView.width / 2
        vb.horizontalScrollView.smoothScrollTo(scrollTo, 0)
    }

}
