/*
 * Shows and hides a horizontally scrolling row of eight ratio icons inside a caller-given parent,
 * driven by CameraTopRatioViewState. updateState is the entry point: a shown state inflates the
 * layout or reuses it, then refreshSelection marks the icon whose code equals state.ratioType and
 * scrolls it to the middle. A hidden state slides the inner panel up by its own height and then
 * detaches the layout. Taps become SizeSelect intents on viewModel, so viewModel and state must
 * both be set before any tap or refresh.
 */
package app.camera.topbar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.databinding.LayoutDalrolorTopRatioBinding
import app.shader.DensityUtil

class DslrTopRatioPanel {

    /**
     * Null while nothing is attached; detachView and removeView2 clear it, so the next show
     * inflates a fresh layout.
     */
    private var binding: LayoutDalrolorTopRatioBinding? = null

    internal lateinit var viewModel: BaseCameraViewModel
    internal lateinit var state: CameraTopRatioViewState

    fun updateState(parent: ViewGroup, state: CameraTopRatioViewState) {
        this.state = state
        val binding = this.binding
        if (this.state.show) {
            attachView(parent)
            refreshSelection()
        } else {
            // Slides up by the panel's measured height, so a 300 px panel ends at -300 with alpha
            // 0; if it was never laid out, a height of 0 only fades it. The end action does not
            // run when the animation is canceled, so a show that arrives mid-hide keeps the view.
            binding?.let {
                val h = it.clTopPanelSizeFeature.height
                it.clTopPanelSizeFeature
                    .animate()
                    .setDuration(100)
                    .translationY(-h.toFloat())
                    .alpha(0f)
                    .withEndAction { detachView(parent, this) }
                    .start()
            }
        }
    }

    fun refreshSelection() {
        binding?.let {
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
            val currentRatioType = state.ratioType
            for ((ratioType, imageView) in ratioViewMap) {
                imageView.isSelected = (ratioType == currentRatioType)
            }

            // Posted so the scroll view has a width after layout; the runnable reads state when it
            // runs, not when it is posted.
            it.horizontalScrollView.post { scrollToSelected(this, it) }
        }
    }

    /**
     * Removes the root from whatever parent holds it, with no animation, so no parent argument is
     * needed.
     */
    fun removeView2() {
        binding?.let {
            if (it.root.parent is ViewGroup) {
                (it.root.parent as ViewGroup).removeView(it.root)
            }
            binding = null
        }
    }

    private fun attachView(parent: ViewGroup) {
        // Already attached: cancel any running hide so its detach never fires, then animate back
        // to rest from wherever it stopped.
        if (binding != null) {
            binding?.clTopPanelSizeFeature?.animate()?.cancel()
            binding?.clTopPanelSizeFeature?.animate()?.setDuration(100)?.translationY(0f)?.alpha(1f)?.start()
            return
        }
        // Passing true adds the root to parent, which is why detachView must later receive that
        // same parent.
        val binding = LayoutDalrolorTopRatioBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        this.binding = binding
        binding.let {
            // INVISIBLE still takes part in layout, so the posted block can read a real height
            // while no frame shows the panel at rest first.
            it.clTopPanelSizeFeature.visibility = View.INVISIBLE
            // Slide in from above once the panel has been measured.
            it.clTopPanelSizeFeature.post {
                val h = it.clTopPanelSizeFeature.height
                it.clTopPanelSizeFeature.translationY = -h.toFloat()
                it.clTopPanelSizeFeature.alpha = 0f
                it.clTopPanelSizeFeature.visibility = View.VISIBLE
                it.clTopPanelSizeFeature.animate().setDuration(100).translationY(0f).alpha(1f)
                    .start()
            }
        }

        bindClicks()
    }

    /**
     * Runs as the hide end action and reads binding with !!, so a binding must still be held at
     * that moment.
     */
    private fun detachView(parent: ViewGroup, panel: DslrTopRatioPanel) {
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

    /**
     * Sends the tapped icon's ratio code, using the same pairing as refreshSelection; the
     * highlight changes only when a new state comes back through updateState.
     */
    private fun onSizeClick(
        vb: LayoutDalrolorTopRatioBinding,
        panel: DslrTopRatioPanel,
        v: View
    ) {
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
        panel: DslrTopRatioPanel,
        vb: LayoutDalrolorTopRatioBinding
    ) {
        // Slot of the current ratio's icon in the scroll row, used to center it.
        val slot = when (panel.state.ratioType) {
            // Slots follow the order on screen, not the code order: 1102 comes first, 1106 and
            // 1107 swap, and an unknown code gives slot 0.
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
        // The centre of the slot-th 60 dp cell, counted from 1, minus half the view width. If 60
        // dp is 180 px and the width is 1080, slot 8 gives 1440 - 90 - 540 = 810.
        val scrollTo =
            slot * DensityUtil.dpToPx(60f) - DensityUtil.dpToPx(30f) - vb.horizontalScrollView.width / 2
        vb.horizontalScrollView.smoothScrollTo(scrollTo, 0)
    }

}
