/*
 * Runs a panel with a horizontal category list, a horizontal overlay list, a 0 to 100 intensity
 * rule and four buttons, all driven by the TuneOverlayEditPage model supplied by the base panel.
 * createView inflates the binding once and wires everything up, then onDataEvent pushes model data
 * into both adapters and refreshes selection, decorations, the rule bar and the reset button. The
 * two lists follow each other both ways: a category tap jumps the overlay list to that package,
 * and a tap or a user drag on the overlay list moves the category highlight. An overlayId of -1
 * means no overlay is chosen.
 */
package app.edit.tune3

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.beauty.tune.OverlayCache
import app.page.panel.BaseAnimatedPanel
import app.ui.tune.FilterPackageAdapter
import app.ui.tune.OverlayAdapter
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneOverlayBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager
import com.prilaren.kolorofilter.entity.Overlay
import app.shader.DensityUtil
import app.util.ThreadUtils as ThreadUtil
import recycler.RecyclerViewScroller
import util.ViewUtils

class TuneOverlayPage : BaseAnimatedPanel<TuneOverlayEditPage>() {

    /**
     * Null before createView and after onPanelRemoved; the many !! uses mean those methods must
     * only run while the view exists.
     */
    private var binding: PageEditSecondLevelMenuTuneOverlayBinding? = null
    private var overlayAdapter: OverlayAdapter? = null
    private var categoryAdapter: FilterPackageAdapter? = null
    /**
     * True only while a scroll gesture that began as a user drag is in progress; onScrolled reads
     * it to decide whether the visible overlays should move the category highlight.
     */
    private var scrolling = false

    // 布局管理器
    private var overlayLayoutManager: CenterLayoutManager? = null
    private var categoryLayoutManager: CenterLayoutManager? = null

    private fun setupCategoryList(context: Context) {
        categoryAdapter = FilterPackageAdapter()
        categoryLayoutManager = CenterLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        // On a category tap, reloads the overlay items, hides the empty tip and jumps, without
        // animation, to the position the overlay adapter reports for this package id, using 0 when
        // the adapter is missing.
        categoryAdapter!!.setItemCallback { position, filterPackage ->
            overlayAdapter?.setItems(model?.overlays)
            binding!!.apply {
                rlNoCollectTip.visibility = View.GONE
                rvOverlay.visibility = View.VISIBLE
            }

            val overlayPosition = overlayAdapter?.indexOfLayerId(filterPackage.packageId) ?: 0
            overlayLayoutManager?.scrollToPositionWithOffset(overlayPosition, 0)

            refreshOverlayDecorations()
            highlightCategory(position)
            // Stored on the model so that refreshSelection and onDataEvent can restore this
            // category later.
            model?.selectedIndex = position
        }

        binding!!.rvCategory.apply {
            adapter = categoryAdapter
            layoutManager = categoryLayoutManager
        }

        // 初始化选中状态
        val state = model
        // A null model or a selectedIndex of -1 means there is no saved category, so position 1 is
        // highlighted by default. Otherwise the index is recomputed from the current overlayId,
        // written back to the model and scrolled into view with animation.
        if ((state?.selectedIndex ?: -1) == -1) {
            categoryAdapter!!.apply {
                setSelectedPosition(1)
                notifyItemChanged(1, Any())
            }
        } else if (state != null) {
            val index = state.indexOfFilterPackage(state.tuneModel.overlayId)
            state.selectedIndex = index
            categoryAdapter!!.apply {
                setSelectedPosition(index)
                notifyItemChanged(index, Any())
            }
            binding?.rvCategory?.let { RecyclerViewScroller.scrollToPosition(it, index, true) }
        }
    }

    private fun setupRuleView() {
        binding?.ruleView?.apply {
            setLineValueBase(0)
            setLongLineScaleInterval(10)
            this.setShortLineHeight(DensityUtil.dpToPx(14f))
            this.setScaleColor(Color.parseColor("#555555"))
            this.setLongLineHeight(DensityUtil.dpToPx(14f))
            this.setCursorLineHeight(DensityUtil.dpToPx(18f))
            // The rule spans 0 to 100. Starting a drag shows the opacity tip, each value change
            // only previews, and the end of the scroll commits once. For example, dragging from 40
            // to 60 sends previews and then a single setIntensity(60).
            setRangeWithCallback(0, 100, 2f, object : AccurateOKRuleView.InternalScrollCallback {
                override fun onScrollStart(ruleView: AccurateOKRuleView) {
                    model?.showOpacityTip()
                }

                override fun onValueChanged(ruleView: AccurateOKRuleView, scrollValue: Int) {
                    model?.setIntensityPreview(scrollValue)
                }

                override fun onScrollEnd(ruleView: AccurateOKRuleView, scrollValue: Int) {
                    model?.setIntensity(scrollValue)
                }
            })
        }
    }

    private fun setupClickListeners() {
        binding?.apply {
            ivFilterNone.setOnClickListener(::onFilterNoneClick)
            tvReset.setOnClickListener(::onResetClick)
            ivCancel.setOnClickListener(::onCancelClick)
            ivDone.setOnClickListener(::onDoneClick)
        }
    }

    private fun onFilterNoneClick(view: View) {
        handleClick(view)
    }

    private fun onResetClick(view: View) {
        handleClick(view)
    }

    private fun onCancelClick(view: View) {
        handleClick(view)
    }

    private fun onDoneClick(view: View) {
        handleClick(view)
    }

    /**
     * All four buttons land here and are told apart by comparing the clicked view with the
     * binding's views. Nothing happens if the model is null.
     */
    private fun handleClick(view: View) {
        model?.run {
            when (view) {
                binding!!.ivFilterNone -> {
                    clearOverlaySelection()
                }

                binding!!.tvReset -> {
                    resetOverlay()
                }

                binding!!.ivCancel -> {
                    onApplyClick()
                }

                binding!!.ivDone -> {
                    renderCurrentMode()
                }
            }
        }
    }

    private fun highlightCategory(position: Int) {
        // Does nothing if the position is already selected. Otherwise both the new row and the
        // previous row are rebound with a payload so both redraw. For example, going from 2 to 5
        // notifies rows 5 and 2 and then scrolls the category list to 5.
        categoryAdapter?.takeIf { it.getSelectedPosition() != position }?.apply {
            val last = getSelectedPosition()
            setSelectedPosition(position)
            notifyItemChanged(position, Any())
            this.notifyItemChanged(last, Any())
            binding?.rvCategory?.let { RecyclerViewScroller.scrollToPosition(it, position, true) }
        }
    }

    private fun updateResetButton() {
        val state = model ?: return
        val context = binding!!.root.context
        val tvReset = binding!!.tvReset

        // While the state matches what was saved, the button shows the plain overlay title with no
        // background. Any change turns it into a styled reset button.
        if (state.isUnchangedFromSaved()) {
            tvReset.background = null
            tvReset.text = context.getString(R.string.page_edit_colorlab_overlay)
        } else {
            tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg)
            tvReset.text = context.getString(R.string.page_edit_bottom_lens_custom_params_title_reset)
        }
    }

    private fun updateRuleBar() {
        val state = model ?: return
        val overlayId = state.tuneModel.overlayId

        // With no overlay, the bar is made INVISIBLE, which keeps its layout space. If the id is
        // missing from OverlayCache, the bar is shown but its values are left as they were.
        if (overlayId != -1L) {
            binding?.clRuleBar?.visibility = View.VISIBLE
            val overlay = OverlayCache.getInstance().getOverlay(state.tuneModel.overlayId)
            overlay ?: return

            val intensity = state.tuneModel.intensity
            binding?.ruleView?.apply {
                setValue(intensity)
                // Marks the model's current opacity on the rule as a start point next to the
                // current intensity value.
                setDrawStartPoint(true)
                setStartPointValue(state.getCurrentOpacity())
            }
            binding?.tvRuleValue?.text = intensity.toString()
        } else {
            binding?.clRuleBar?.visibility = View.INVISIBLE
        }
    }

    private fun updateVipIcon() {
        ViewUtils.setVisibilityGone(binding!!.ivVipIcon, false)
    }

    fun setupOverlayList(context: Context) {
        overlayAdapter = OverlayAdapter()
        overlayLayoutManager = CenterLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }

        // A tap animates the tapped overlay into place, syncs the category highlight to its pack
        // and records that category's index, falling back to 0.
        overlayAdapter!!.setItemClickListener { position, overlay ->
            RecyclerViewScroller.scrollToPosition(binding!!.rvOverlay, position, true)
            scrollToCategory(overlay.packId)
            model?.selectedIndex = categoryAdapter?.indexOfPackageId(overlay.packId) ?: 0
        }

        // Registers a callback that does nothing.
        overlayAdapter!!.setItemCallback { _: Int, _: Overlay? -> }

        binding?.rvOverlay?.apply {
            adapter = overlayAdapter
            layoutManager = overlayLayoutManager
            addOnScrollListener(OverlayScrollListener())
        }
    }

    fun scrollToCategory(categoryId: Long) {
        val position = categoryAdapter?.indexOfPackageId(categoryId) ?: 0
        val lastPosition = categoryAdapter?.getSelectedPosition() ?: 0

        // If the category is already selected, both the rebind and the scroll are skipped.
        if (position == lastPosition) return

        // The highlight rebind is delayed by 50 ms while the scroll starts at once. lastPosition
        // is captured now, so the delayed block clears this row even if the selection changed in
        // the meantime.
        ThreadUtil.runDelayed({
            categoryAdapter?.apply {
                setSelectedPosition(position)
                notifyItemChanged(position, Any())
                this.notifyItemChanged(lastPosition, Any())
            }
        }, 50L)

        RecyclerViewScroller.scrollToPosition(binding!!.rvCategory, position, true)
    }

    fun refreshSelection() {
        val state = model ?: return
        val overlayId = state.tuneModel.overlayId

        if (overlayId != -1L) {
            // Falls back to row 0 when the adapter is missing.
            val position = overlayAdapter?.findPosition(overlayId) ?: 0
            val lastSelected = overlayAdapter?.getSelectedPosition() ?: 0

            highlightOverlay(position)
            // Scrolls only when the highlighted row actually moved, which avoids restarting an
            // animation for the same overlay.
            if (position != lastSelected) {
                RecyclerViewScroller.scrollToPosition(binding!!.rvOverlay, position, true)
            }

            // The category is taken from the chosen overlay's pack and replaces the stored
            // selectedIndex before the highlight is applied.
            val pack = OverlayCache.getInstance().getOverlay(overlayId)
            if (pack != null) {
                model!!.selectedIndex = categoryAdapter?.indexOfPackageId(pack.packId) ?: 0
            }

            highlightCategory(state.selectedIndex)
            binding!!.ivFilterNone.setSelected(false)
        } else {
            binding!!.ivFilterNone.setSelected(true)

            // After 50 ms, and only if overlayId is still -1, clears both list selections to -1,
            // rebinds the rows that were selected and highlights the saved category again. model!!
            // requires the model to still exist when the delay fires.
            ThreadUtil.runDelayed({
                if (model!!.tuneModel.overlayId == -1L) {
                    val lastCategory = categoryAdapter?.getSelectedPosition() ?: 0
                    categoryAdapter?.setSelectedPosition(-1)
                    categoryAdapter?.notifyItemChanged(lastCategory, Any())

                    val lastOverlayPosition = overlayAdapter?.getSelectedPosition() ?: 0
                    overlayAdapter?.setSelectedPosition(-1)
                    // No payload is passed here, so the row is fully rebound.
                    overlayAdapter?.notifyItemChanged(lastOverlayPosition)

                    if (state.selectedIndex != -1) {
                        highlightCategory(state.selectedIndex)
                        if (state.selectedIndex < state.overlays.size) {
                            val selectedPack = OverlayCache.getInstance().getOverlay(state.tuneModel.overlayId)
                            if (selectedPack != null) {
                                val position = overlayAdapter?.indexOfLayerId(selectedPack.packId) ?: 0
                                overlayLayoutManager?.scrollToPositionWithOffset(position, 0)
                            }
                        }
                    }
                }
            }, 50L)
        }
    }

    fun highlightOverlay(position: Int) {
        overlayAdapter?.takeIf { it.getSelectedPosition() != position }?.apply {
            val last = getSelectedPosition()
            setSelectedPosition(position)
            // Payload 1 is used here, whereas the category list passes a plain Any().
            this.notifyItemChanged(position, 1)
            this.notifyItemChanged(last, 1)
        }
    }

    fun refreshOverlayDecorations() {
        val adapter = overlayAdapter ?: return
        // Rebinds every overlay row once per payload value, in the order 2, 1, 3, 4, 5. What each
        // payload refreshes is decided by OverlayAdapter.
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 2)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 1)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 3)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 4)
        adapter.notifyItemRangeChanged(0, adapter.itemCount, 5)
    }

    /**
     * The adapters get the new items and controller first, so that the lookups in refreshSelection
     * and the later updates see current data.
     */
    override fun onDataEvent(event: Event, model: TuneOverlayEditPage) {
        overlayAdapter?.apply {
            setController(model)
            setItems(model.overlays)
        }
        categoryAdapter?.setItems(model.filterPackages)
        highlightCategory(model.selectedIndex)

        binding!!.apply {
            rvOverlay.visibility = View.VISIBLE
            rvFilterCollect.visibility = View.GONE
            rlNoCollectTip.visibility = View.GONE
        }

        refreshSelection()
        refreshOverlayDecorations()
        updateRuleBar()
        updateResetButton()
        updateVipIcon()
    }

    override fun onPanelRemoved(parent: ViewGroup) {
        // Detaching the root and clearing binding makes the next createView inflate a fresh view.
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    override fun createView(parent: ViewGroup): View {
        // Returns the existing root when already created, so the setup below runs only once per
        // binding.
        binding?.let { return it.root }

        val inflater = LayoutInflater.from(parent.context)
        // The binding is inflated with attachToParent set to true, so the root is already added to
        // parent when it is returned.
        binding = PageEditSecondLevelMenuTuneOverlayBinding.inflate(inflater, parent, true)

        // The binding must exist before these calls. The category callback uses overlayAdapter,
        // which is created afterwards, but only when a tap happens.
        setupRuleView()
        setupCategoryList(parent.context)
        setupOverlayList(parent.context)
        setupClickListeners()

        return binding!!.root
    }

    inner class OverlayScrollListener : RecyclerView.OnScrollListener() {
        private var lastScrollState = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Records only the first state of a gesture, so scrolling is true only when the
            // gesture began as DRAGGING. A drag followed by a fling (DRAGGING then SETTLING) stays
            // true through the fling, while a scroll that starts as SETTLING stays false. IDLE
            // resets both values.
            if (lastScrollState < 0) {
                lastScrollState = newState
            }
            setScrollingState(lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                setScrollingState(false)
                lastScrollState = -1
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // During a user drag, the middle visible overlay chooses the category. For example,
            // with rows 3 to 8 visible, mid is (3+8)/2 = 5, and row 5's pack is highlighted.
            overlayAdapter?.takeIf { it.itemCount > 0 && isScrollingState() }?.let {
                val first = overlayLayoutManager!!.findFirstVisibleItemPosition()
                val last = overlayLayoutManager!!.findLastVisibleItemPosition()
                val mid = (first + last) / 2
                it.getItem(mid)?.let { item -> scrollToCategory(item.packId) }
            }
        }
    }

    /**
     * Exposes the drag flag that the scroll listener sets and reads.
     */
    fun isScrollingState(): Boolean = scrolling

    fun setScrollingState(scrolling: Boolean) {
        this.scrolling = scrolling
    }
}
