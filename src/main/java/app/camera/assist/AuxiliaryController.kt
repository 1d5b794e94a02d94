/*
 * Builds a row of composition-aid controls inside a parent view group and keeps it in step with an
 * AuxiliaryState. handleEvent is the entry point. When the state's isEnabled is false, it detaches
 * the inflated root and drops the binding. Otherwise it inflates once, wires the clicks and
 * repaints the selection flags from getState(). Each click passes either a fixed grid-mode number
 * or a toggle to the state. setState has to run before handleEvent, because the lateinit state
 * would throw if read earlier.
 */
package app.camera.assist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding

class AuxiliaryController {
    private lateinit var state: AuxiliaryState
    /**
     * Non-null only between inflation in inflateView and removal in handleEvent; methods that
     * touch views return early while it is null.
     */
    private var binding: LayoutCameraTopSecondAuxiliaryViewBinding? = null

    /**
     * Every flag is recomputed from the current grid mode, so old selections clear. For example,
     * mode 7 selects ivFibonacci2 together with the spiral icon and label, while mode 0 selects no
     * grid item.
     */
    fun refreshSelection() {
        val binding = this.binding ?: return

        // 九宫格
        binding.clAuxiliaryGrid.isSelected = getState().getGridMode() == 1
        // 黄金
        binding.clAuxiliaryGolden.isSelected = getState().getGridMode() == 5
        // 对称
        binding.clAuxiliarySymmetry.isSelected = getState().getGridMode() == 2
        // 对角线
        binding.clAuxiliaryDiagonal.isSelected = getState().getGridMode() == 3
        // 安全区
        binding.clAuxiliarySafeArea.isSelected = getState().getGridMode() == 4
        // 螺线
        val isFibonacci =
            (getState().getGridMode() == 6 || getState().getGridMode() == 7 || getState().getGridMode() == 8 || getState().getGridMode() == 9);
        // Modes 6 to 9 share one spiral entry, so its icon and label light up for any of them; the
        // four ivFibonacci views tell the variants apart.
        binding.ivAuxiliaryFibonacci.isSelected = isFibonacci
        binding.tvAuxiliaryFibonacci.isSelected = isFibonacci
        binding.ivFibonacci1.isSelected = getState().getGridMode() == 6
        binding.ivFibonacci2.isSelected = getState().getGridMode() == 7
        binding.ivFibonacci3.isSelected = getState().getGridMode() == 8
        binding.ivFibonacci4.isSelected = getState().getGridMode() == 9
        // 拉直
        binding.clAuxiliaryStraighten.isSelected = getState().isStraightenOn()
        // 直方图
        binding.clAuxiliaryHistogram.isSelected = getState().isHistogramOn()

        // The variant row shows only while the state's menu flag is open; the spiral icon or label
        // toggles that flag.
        binding.llFibonacci.visibility = if (getState().isMenuOpen()) View.VISIBLE else View.GONE

        // Both branches set both enabled and alpha, so a later call fully undoes an earlier
        // dimming.
        if (getState().isAuxiliaryEnabled()) {
            binding.ivAuxiliaryHistogram.run {
                isEnabled = false
                alpha = .5f
            }
        } else {
            binding.ivAuxiliaryHistogram.run {
                isEnabled = true
                alpha = 1.0f
            }
        }
    }

    fun getState(): AuxiliaryState {
        return state
    }

    private fun bindListeners() {
        val binding = this.binding ?: return

        // 辅助线
        binding.ivAuxiliaryLineBack.setOnClickListener(::onLineBackClick)
        binding.ivAuxiliaryHistogram.setOnClickListener(::onHistogramClick)
        binding.ivAuxiliaryStraighten.setOnClickListener(::onStraightenClick)
        // 网格
        binding.clAuxiliaryGrid.setOnClickListener(::onGridClick)
        binding.clAuxiliaryGolden.setOnClickListener(::onGoldenClick)
        binding.clAuxiliarySymmetry.setOnClickListener(::onSymmetryClick)
        binding.clAuxiliaryDiagonal.setOnClickListener(::onDiagonalClick)
        binding.clAuxiliarySafeArea.setOnClickListener(::onSafeAreaClick)
        // 黄金螺线
        binding.ivFibonacci1.setOnClickListener(::onFibonacci1Click)
        binding.ivFibonacci2.setOnClickListener(::onFibonacci2Click)
        binding.ivFibonacci3.setOnClickListener(::onFibonacci3Click)
        binding.ivFibonacci4.setOnClickListener(::onFibonacci4Click)
        binding.ivAuxiliaryFibonacci.setOnClickListener(::onFibonacciIconClick)
        binding.tvAuxiliaryFibonacci.setOnClickListener(::onFibonacciTextClick)
    }

    /**
     * resetState runs deactivate, which also closes the spiral menu.
     */
    private fun onLineBackClick(view: View) {
        getState().resetState()
    }

    private fun onHistogramClick(view: View) {
        getState().toggleHistogram()
    }

    private fun onStraightenClick(view: View) {
        getState().toggleStraighten()
    }

    /**
     * Each grid handler passes its own mode number. Tapping the item whose mode is already active
     * makes selectGridMode store 0, which clears the selection.
     */
    private fun onGridClick(view: View) {
        getState().selectGridMode(1)
    }

    private fun onGoldenClick(view: View) {
        getState().selectGridMode(5)
    }

    private fun onSymmetryClick(view: View) {
        getState().selectGridMode(2)
    }

    private fun onDiagonalClick(view: View) {
        getState().selectGridMode(3)
    }

    private fun onSafeAreaClick(view: View) {
        getState().selectGridMode(4)
    }

    private fun onFibonacci1Click(view: View) {
        getState().selectGridMode(6)
    }

    private fun onFibonacci2Click(view: View) {
        getState().selectGridMode(7)
    }

    private fun onFibonacci3Click(view: View) {
        getState().selectGridMode(8)
    }

    private fun onFibonacci4Click(view: View) {
        getState().selectGridMode(9)
    }

    private fun onFibonacciIconClick(view: View) {
        getState().toggleMenu()
    }

    private fun onFibonacciTextClick(view: View) {
        getState().toggleMenu()
    }

    /**
     * Inflation happens only while no binding exists, so repeated enabled events reuse the same
     * views and bind listeners only once.
     */
    private fun inflateView(parent: ViewGroup) {
        if (binding == null) {
            binding = LayoutCameraTopSecondAuxiliaryViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )

            bindListeners()

            // Checked only at inflation time; refreshSelection never touches this row's
            // visibility, so the row stays hidden until the view is removed and inflated again.
            if (getState().isIdle()) {
                binding!!.clAuxiliaryHistogram.visibility = View.GONE
            }

            // The scroll is posted so that it runs after the pending layout pass, when the
            // children's left positions are known.
            binding?.let { binding ->
                binding.scrollView.post {
                    scrollToSelected(binding)
                }
            }
        }
    }

    /**
     * Scrolls so the item for the current mode sits at the left edge, posting again on that item;
     * all spiral modes from 6 to 9 target clAuxiliaryFibonacci.
     */
    private fun scrollToSelected(binding: LayoutCameraTopSecondAuxiliaryViewBinding) {
        if (this.binding == null) return

        when (getState().getGridMode()) {
            1 -> {
                binding.clAuxiliaryGrid.post {
                    scrollGrid(binding)
                }
            }

            2 -> {
                binding.clAuxiliarySymmetry.post {
                    scrollSymmetry(binding)
                }
            }

            3 -> {
                binding.clAuxiliaryDiagonal.post {
                    scrollDiagonal(binding)
                }
            }

            5 -> {
                binding.clAuxiliaryGolden.post {
                    scrollGolden(binding)
                }
            }

            6, 7, 8, 9 -> {
                binding.clAuxiliaryFibonacci.post {
                    scrollFibonacci(binding)
                }
            }
        }

        // This reset runs immediately, before any posted item scroll. So with histogram on and
        // mode 2 active, the posted scroll to clAuxiliarySymmetry still wins afterwards. With mode
        // 0 there is no posted scroll, so the view stays at the start.
        if (getState().isHistogramOn() || getState().isStraightenOn() || getState().getGridMode() == 0) {
            binding.scrollView.scrollTo(0, 0)
        }
    }

    private fun scrollGrid(binding: LayoutCameraTopSecondAuxiliaryViewBinding) {
        binding.scrollView.scrollTo(binding.clAuxiliaryGrid.left, 0)
    }

    private fun scrollSymmetry(binding: LayoutCameraTopSecondAuxiliaryViewBinding) {
        binding.scrollView.scrollTo(binding.clAuxiliarySymmetry.left, 0)
    }

    private fun scrollDiagonal(binding: LayoutCameraTopSecondAuxiliaryViewBinding) {
        binding.scrollView.scrollTo(binding.clAuxiliaryDiagonal.left, 0)
    }

    private fun scrollGolden(binding: LayoutCameraTopSecondAuxiliaryViewBinding) {
        binding.scrollView.scrollTo(binding.clAuxiliaryGolden.left, 0)
    }

    private fun scrollFibonacci(binding: LayoutCameraTopSecondAuxiliaryViewBinding) {
        binding.scrollView.scrollTo(binding.clAuxiliaryFibonacci.left, 0)
    }

    /**
     * Runs from a posted callback, so it rechecks the field in case the view was removed in
     * between.
     */
    private fun smoothScrollFibonacci(binding: LayoutCameraTopSecondAuxiliaryViewBinding) {
        if (this.binding == null) return

        binding.scrollView.smoothScrollTo(binding.clAuxiliaryFibonacci.left, 0)
    }

    /**
     * A disabled state nulls the binding after removal, so the next enabled event inflates afresh.
     * An event carrying the EVENT_SCROLL_FIBONACCI extra, such as the one
     * AuxiliaryState.toggleMenu sends, also animates a scroll to the spiral entry.
     */
    fun handleEvent(event: Event, parent: ViewGroup) {
        if (!getState().isEnabled) {
            binding?.let {
                parent.removeView(it.root)
                binding = null
            }
        } else {
            inflateView(parent)
            refreshSelection()

            // The extra's value is ignored; any non-null result triggers the scroll.
            event.getExtraInfoAs(Any::class.java, "EVENT_SCROLL_FIBONACCI")?.let {
                binding?.let { binding ->
                    binding.scrollView.post {
                        smoothScrollFibonacci(binding)
                    }
                }
            }
        }
    }

    fun setState(state: AuxiliaryState) {
        this.state = state
    }
}
