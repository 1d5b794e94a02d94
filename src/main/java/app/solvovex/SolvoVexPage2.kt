/*
 * Drives a two-level editing panel: a horizontal strip of categories, a horizontal strip of items,
 * an intensity ruler and a row of buttons. All user input is forwarded to the object returned by
 * getState(). The page redraws itself only in refreshUi, which runs on each data event. The view
 * is inflated once in createView and reused until onPanelRemoved clears the binding. While the
 * item list is being dragged, the scroll listener selects the item nearest the middle of the
 * visible range.
 */
package app.solvovex

import app.shader.DensityUtil
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneSolvoVexBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomSolvoVexBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditSolvoVexCategoryBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import projectfile.ProjectFileServiceList
import util.ViewUtils
import java.util.Objects

class SolvoVexPage2 : ProjectFileServiceList<SolvoVexPage>() {

    /**
     * Null before the first createView and after onPanelRemoved; every view access checks it
     * first.
     */
    private var binding: PageEditSecondLevelMenuTuneSolvoVexBinding? = null

    /**
     * Kept as a field so refreshUi and the scroll listener can scroll and measure the item list.
     */
    private var layoutManager: CenterLayoutManager? = null
    private var itemAdapter: ItemAdapter? = null
    private var categoryAdapter: CategoryAdapter? = null


    override fun createView(parent: ViewGroup): View {
        // A second call returns the already attached root instead of inflating again, so listeners
        // and adapters are set up only once per binding.
        if (binding != null) {
            return binding!!.root
        }
        // attachToParent is true, so the root is added to parent here, and onPanelRemoved has to
        // take it out again.
        val newBinding = PageEditSecondLevelMenuTuneSolvoVexBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        binding = newBinding
        onCreateView(parent)
        return binding!!.root
    }

    override fun onDataEvent(action: Event?, item: SolvoVexPage) {
        refreshUi(action)
    }

    override fun onPanelRemoved(panelLayout: ViewGroup) {
        // Clearing the binding makes the next createView inflate and wire a fresh view; adapters
        // and layout manager are then replaced in onCreateView.
        binding?.let { panelLayout.removeView(it.root) }
        binding = null
    }

    private fun onCreateView(parent: ViewGroup) {
        val binding = binding ?: return
        layoutManager = CenterLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        itemAdapter = ItemAdapter(SolvoVexItemDiff())
        categoryAdapter = CategoryAdapter(CategoryDiff())
        binding.rvSolvoVex.adapter = itemAdapter
        binding.rvSolvoVex.layoutManager = layoutManager
        // With no animator, selection changes redraw at once instead of cross-fading the rows.
        binding.rvSolvoVex.itemAnimator = null
        binding.rvSolvoVex.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Holds the first scroll state of the current gesture, with -1 meaning no gesture is
            // in progress.
            private var pendingState = -1
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (pendingState < 0) {
                    pendingState = newState
                }
                // autoApply stays true for a whole gesture that began with a user drag, including
                // the settling fling after it. A programmatic smoothScrollToPosition starts in
                // SETTLING, so it never turns on auto-selection.
                getState().autoApply = pendingState == RecyclerView.SCROLL_STATE_DRAGGING
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getState().autoApply = false
                    pendingState = -1
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While the list is dragged, select the item in the middle of the visible range
                if (getState().autoApply) {
                    val manager = layoutManager ?: return
                    // Integer midpoint of the fully visible positions; for example, first 3 and
                    // last 6 give 4.
                    val x = (manager.findFirstCompletelyVisibleItemPosition() + manager.findLastCompletelyVisibleItemPosition()) / 2
                    getState().selectItemAt(x)
                }
            }
        })
        // The left padding, together with clipToPadding = false, lets items scroll under the
        // padded area instead of being cut off at it.
        binding.rvSolvoVex.setPadding(
            DensityUtil.dp2px(12.5f),
            0,
            0,
            0
        )
        binding.rvSolvoVex.clipToPadding = false
        binding.rvCategory.adapter = categoryAdapter
        binding.rvCategory.layoutManager =
            LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
        binding.rvCategory.itemAnimator = null
        // A drag shows the operation title first, then reports each intermediate value, and
        // commits the final value once scrolling ends.
        binding.ruleLutIntensity.callback = object : AccurateOKRuleView.InternalScrollCallback {
            override fun onScrollStart(ruleView: AccurateOKRuleView?) {
                getState().showOperationTitle()
            }

            override fun onValueChanged(ruleView: AccurateOKRuleView?, ruleValue: Int) {
                getState().onIntensityChanged(ruleValue)
            }

            override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
                getState().refreshEffectIntensity(ruleValue)
            }
        }
        // The ruler starts at the state's current model value; refreshUi sets it again when the
        // adjust panel is shown.
        val value = getState().getModelValue()
        binding.ruleLutIntensity.setRange(0, 100, 5.0f)
        binding.ruleLutIntensity.setValue(value)
        binding.ruleLutIntensity.setCursorLineHeight(DensityUtil.dp2px(20.0f))
        binding.ruleLutIntensity.setShortLineHeight(DensityUtil.dp2px(14.0f))
        binding.ruleLutIntensity.setScaleColor(Color.parseColor("#555555"))
        binding.ruleLutIntensity.setLongLineHeight(DensityUtil.dp2px(14.0f))
        binding.ruleLutIntensity.setLineValueBase(0)
        binding.ruleLutIntensity.setLongLineScaleInterval(10)
        // Each button only forwards to the state; the visible result comes back later through
        // onDataEvent and refreshUi.
        binding.ivCancel.setOnClickListener {
            getState().onApplyClick()
        }
        binding.ivDone.setOnClickListener {
            getState().renderCurrentMode()
        }
        binding.ivNone.setOnClickListener {
            getState().resetEffect()
        }
        binding.tvFixOn.setOnClickListener {
            getState().enableEffect()
        }
        binding.tvFixOff.setOnClickListener {
            getState().disableEffect()
        }
        binding.tvReset.setOnClickListener {
            getState().applyCurrentIntensity()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUi(action: Event?) {
        // The lists are submitted before the binding check, so the adapters still receive new data
        // after the panel has been removed.
        itemAdapter?.submitList(getState().buildItemList())
        categoryAdapter?.submitList(getState().buildCategoryList())
        val binding = binding ?: return

        ViewUtils.setVisibilityGone(binding.ivVipIcon, false)

        // A category change is checked before an item change. It jumps the category's first item
        // to the left edge without animation, while an item change scrolls smoothly to the current
        // item.
        val payload = action?.getExtraInfoAs(Any::class.java, "EVENT_UPDATE_ITEM_BY_SELECTED_CATEGORY")
        if (payload != null) {
            val scrollPosition = getState().indexOfCategoryFirstItem()
            if (scrollPosition != -1) {
                layoutManager?.scrollToPositionWithOffset(scrollPosition, 0)
            }
        } else if (
            action?.getExtraInfoAs(Any::class.java, "EVENT_UPDATE_SELECTED_ITEM") != null &&
            getState().indexOfCurrentItem() != -1
        ) {
            // A new, empty RecyclerView.State is passed because smoothScrollToPosition needs one
            // and no layout pass is in progress.
            layoutManager?.smoothScrollToPosition(
                binding.rvSolvoVex,
                RecyclerView.State(),
                getState().indexOfCurrentItem()
            )
        }

        binding.tvFixOff.isSelected = !getState().isEffectUsed()
        binding.tvFixOn.isSelected = getState().isEffectUsed()

        // INVISIBLE keeps the panel's space in the layout, so the lists above do not shift. The
        // early return skips the intensity update while the panel is hidden.
        if (getState().isGeneralScene() || getState().isNoneEffect2()) {
            binding.llAdjustPanel.visibility = View.INVISIBLE
            return
        }

        if (binding.llAdjustPanel.visibility == View.INVISIBLE) {
            binding.llAdjustPanel.visibility = View.VISIBLE
            // post defers the update until after the panel has become visible and been laid out,
            // and the return that follows prevents the values from being applied twice.
            binding.llAdjustPanel.post {
                binding.tvIntensityNumber.text =
                    (getState().getModelValue() / 2 + 50).toString()
                binding.ruleLutIntensity.setValue(getState().getModelValue())
                binding.tvReset.setBackgroundResource(getState().getBackgroundRes())
                binding.tvReset.setText(getState().getHintRes())
                binding.ruleLutIntensity.setDrawStartPoint(true)
                binding.ruleLutIntensity.setStartPointValue(getState().getMaxIntensity())
            }
            return
        }

        binding.tvIntensityNumber.text =
            (getState().getModelValue() / 2 + 50).toString()
        binding.ruleLutIntensity.setValue(getState().getModelValue())
        binding.tvReset.setBackgroundResource(getState().getBackgroundRes())
        binding.tvReset.setText(getState().getHintRes())
        binding.ruleLutIntensity.setDrawStartPoint(true)
        binding.ruleLutIntensity.setStartPointValue(getState().getMaxIntensity())
    }

    /**
     * Inner class so that the view holders can reach getState() of the page.
     */
    private inner class CategoryAdapter : ListAdapter<SolvoVexCategory, CategoryAdapter.CategoryViewHolder> {
        constructor(callback: DiffUtil.ItemCallback<SolvoVexCategory>) : super(callback)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            return CategoryViewHolder(
                Objects.requireNonNull(
                    RecycleItemEditSolvoVexCategoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            )
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.bind()
        }

        inner class CategoryViewHolder(val binding: RecycleItemEditSolvoVexCategoryBinding) :
            RecyclerView.ViewHolder(binding.getRoot()) {

            fun onItemClick(category: SolvoVexCategory, view: View) {
                getState().selectCategory(category)
            }

            fun bind() {
                // Reads the item by layoutPosition rather than by the position passed to
                // onBindViewHolder.
                val category = currentList[layoutPosition]
                binding.tvGroupName.setText(category.nameResId)
                binding.vPoint.visibility =
                    if (category.selected) View.VISIBLE else View.INVISIBLE
                binding.getRoot().isSelected = category.selected
                // The listener is replaced on every bind and captures this bind's category object.
                binding.getRoot().setOnClickListener { onItemClick(category, it) }
                updateMargins()
            }

            private fun updateMargins() {
                val itemView = binding.getRoot()
                // The last category has no right margin. The others are spaced so that three 78 dp
                // categories fit beside the fixed 55 dp and 15 dp widths. For a 1080 px screen
                // where 55, 78 and 15 dp convert to 165, 234 and 45 px, the margin is (1080 - 165
                // - 702 - 45) / 2 = 84 px.
                if (layoutPosition == currentList.size - 1) {
                    val params =
                        itemView.layoutParams as RecyclerView.LayoutParams
                    params.rightMargin = 0
                } else {
                    val params =
                        itemView.layoutParams as RecyclerView.LayoutParams
                    params.rightMargin =
                        (DensityUtil.getScreenWidth() - DensityUtil.dp2px(55.0f) - DensityUtil.dp2px(78.0f) * 3 - DensityUtil.dp2px(
                            15.0f
                        )) / 2
                }
            }
        }
    }

    /**
     * Categories are matched by id, and only a change in selected triggers a rebind, so a new name
     * resource alone does not redraw a row.
     */
    private class CategoryDiff : DiffUtil.ItemCallback<SolvoVexCategory>() {
        override fun areContentsTheSame(
            oldItem: SolvoVexCategory,
            newItem: SolvoVexCategory
        ): Boolean {
            return newItem.selected == oldItem.selected
        }

        override fun areItemsTheSame(
            oldItem: SolvoVexCategory,
            newItem: SolvoVexCategory
        ): Boolean {
            return newItem.id == oldItem.id
        }
    }

    private inner class ItemAdapter : ListAdapter<SolvoVexItem, ItemAdapter.ItemViewHolder> {
        constructor(callback: DiffUtil.ItemCallback<SolvoVexItem>) : super(callback)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(
                Objects.requireNonNull(
                    RecycleItemEditBottomSolvoVexBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            )
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bind()
        }

        inner class ItemViewHolder(val binding: RecycleItemEditBottomSolvoVexBinding) :
            RecyclerView.ViewHolder(binding.getRoot()) {

            /**
             * The click listener is set once per holder and looks up the item at click time, so it
             * follows the holder when it is reused for another row.
             */
            init {
                binding.getRoot().setOnClickListener {
                    val item = currentList[layoutPosition]
                    getState().selectItem(item)
                }
            }

            fun bind() {
                val item = currentList[layoutPosition]
                binding.ivThumb.setImageResource(item.thumbnailResId)
                binding.tvName.setText(item.titleResId)
                binding.getRoot().isSelected = item.selected
                updateMargin(item)
            }

            private fun updateMargin(solvoVexItem: SolvoVexItem) {
                val itemView = binding.getRoot()
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                // Items for which the state reports hasCategoryFor get 12.5 dp, the same as the
                // list's left padding, and all other items get 2.5 dp.
                if (getState().hasCategoryFor(solvoVexItem)) {
                    params.leftMargin = DensityUtil.dp2px(12.5f)
                } else {
                    params.leftMargin = DensityUtil.dp2px(2.5f)
                }
                binding.getRoot().layoutParams = params
            }
        }
    }

    /**
     * Items are matched by sceneMode. A row is rebound only when selected, customMode or sceneMode
     * differ, so thumbnail or title changes alone are not redrawn.
     */
    private class SolvoVexItemDiff : DiffUtil.ItemCallback<SolvoVexItem>() {
        override fun areContentsTheSame(
            oldItem: SolvoVexItem,
            newItem: SolvoVexItem
        ): Boolean {
            return newItem.selected == oldItem.selected &&
                newItem.customMode == oldItem.customMode &&
                    newItem.sceneMode == oldItem.sceneMode
        }

        override fun areItemsTheSame(
            oldItem: SolvoVexItem,
            newItem: SolvoVexItem
        ): Boolean {
            return newItem.sceneMode == oldItem.sceneMode
        }
    }
}
