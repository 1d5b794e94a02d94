/*
 * Builds an editing panel with a horizontal row of mode items, a scale ruler for a level value and
 * a horizontal category row, all driven by the inherited model. Taps on items, categories, cancel,
 * done and reset, and ruler scrolls, only call into the model; the click handlers here do not
 * update those views themselves. onDataEvent pushes model state back into the views, resubmits
 * both lists and posts a ruler sync. The binding is inflated lazily in createView and dropped in
 * onPanelRemoved, so the panel can be shown, removed and rebuilt.
 */
package app.teldefen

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
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitPresetBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditTeldeFenBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.shader.DensityUtil
import projectfile.ProjectFileServiceList
import util.ViewUtils

class TeldeFenMenuPage : ProjectFileServiceList<BeautyModel>() {

    /**
     * Non-null only between createView and onPanelRemoved; most view code checks it so late events
     * after removal do nothing.
     */
    private var binding: PageEditSecondLevelMenuPortraitPresetBinding? = null
    /**
     * Assigned in setupViews, so it must run through createView before onDataEvent or any scroll
     * uses it.
     */
    private lateinit var teldeFenAdapter: TeldeFenAdapter
    private var categoryAdapter: PresetCategoryAdapter? = null
    private lateinit var teldeFenLayoutManager: CenterLayoutManager

    /**
     * Returns the existing root when already inflated, so repeated calls neither inflate again nor
     * rerun setupViews and the listeners.
     */
    override fun createView(container: ViewGroup): View {
        binding?.let {
            return it.root
        }
        // attachToRoot is true, so the root is added to container here and onPanelRemoved must
        // remove it.
        binding = PageEditSecondLevelMenuPortraitPresetBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            true
        )
        setupViews(container)
        // Posted so the first scroll runs after this call returns; if the mode list is still empty
        // then, the index check in scrollToSelectedMode skips it.
        binding!!.root.post { scrollSelectedAfterLayout() }
        return binding!!.root
    }

    override fun onPanelRemoved(container: ViewGroup) {
        binding?.let {
            container.removeView(it.root)
            // Clearing the binding makes the next createView inflate a fresh layout and rebuild
            // adapters and listeners.
            binding = null
        }
    }

    override fun onPrepareHide() {
        super.onPrepareHide()
        // Stops any ruler scroll in progress before the panel hides.
        binding?.ruleBeauty?.cancelScroll()
    }

    private fun setupViews(container: ViewGroup) {
        binding?.apply {
            teldeFenLayoutManager = CenterLayoutManager(container.context, RecyclerView.HORIZONTAL, false)
            rvModeParams.layoutManager = teldeFenLayoutManager
            teldeFenAdapter = TeldeFenAdapter(ModeItemDiffCallback())
            rvModeParams.adapter = teldeFenAdapter

            // Called after both list adapters' setup? No: only the mode adapter exists at this
            // point; the category adapter is attached further down.
            model.onMenuViewCreated()

            ruleBeauty.apply {
                setCursorLineHeight(DensityUtil.dp2px(22f))
                setShortLineHeight(DensityUtil.dp2px(14f))
                setScaleColor(Color.parseColor("#555555"))
                setLongLineHeight(DensityUtil.dp2px(14f))
                setLineValueBase(0)
                setDrawStartPoint(true)
                setLongLineScaleInterval(10)
                // Forwards the three ruler scroll phases to the model in the order the ruler
                // reports them: start, each value change, then end with the final value.
                callback = object : AccurateOKRuleView.InternalScrollCallback {
                    override fun onScrollStart(view: AccurateOKRuleView?) {
                        model.onRuleScrollStart()
                    }

                    override fun onValueChanged(view: AccurateOKRuleView?, value: Int) {
                        model.onRuleValueChanged(value)
                    }

                    override fun onScrollEnd(view: AccurateOKRuleView?, value: Int) {
                        model.onRuleScrollEnd(value)
                    }
                }
            }

            categoryAdapter = PresetCategoryAdapter(CategoryDiffCallback()).also { adapter ->
                adapter.onItemClick = { onCategorySelected(it) }
                rvCategory.adapter = adapter
                rvCategory.layoutManager = LinearLayoutManager(rvCategory.context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
        // Listeners are bound only once per inflation because createView returns early for an
        // existing binding.
        bindListeners()
    }

    private fun bindListeners() {
        binding?.apply {
            ivCancel.setOnClickListener { onCancelClick(it) }
            ivDone.setOnClickListener { onDoneClick(it) }
            tvReset.setOnClickListener { onResetClick(it) }
        }
    }

    private fun onCancelClick(view: View) {
        model.cancel()
    }

    private fun onDoneClick(view: View) {
        model.done()
    }

    private fun onResetClick(view: View) {
        model.reset()
    }

    /**
     * Rebuilds the panel from the model on every event; nothing here is incremental except the
     * DiffUtil comparison inside submitList.
     */
    override fun onDataEvent(event: Event?, model: BeautyModel) {
        binding?.let {
            ViewUtils.setVisibilityGone(it.ivVipIcon, false)
            it.tvBeautyNumber.setText(model.getBeautyNumberText())
            // Mode id 0 is the no-effect item, so the level row is hidden but keeps its space
            // while it is selected.
            it.rlBeautyLevel.visibility = if (model.getSelectedModeId() == 0) View.INVISIBLE else View.VISIBLE
            teldeFenAdapter.submitList(model.getModeItems())
            updateResetButton()
            onBindHook()
            // Deferred with post so the ruler is updated after this pass, not while it is being
            // bound.
            syncRuleViewLater()

            val presetVisibility = model.getSelectedModeId() != 0
            val rvCategory = it.rvCategory
            if (presetVisibility) {
                ViewUtils.setVisibilityInvisible(rvCategory, true)
                // Category items are submitted only while a non-zero mode is selected; with mode 0
                // the last submitted list stays in the adapter.
                categoryAdapter?.submitList(model.getCategoryItems())
            } else {
                ViewUtils.setVisibilityInvisible(rvCategory, false)
            }
            // The model asks once for the selected mode to be scrolled into view.
            if (model.isScrollToSelectedPending()) {
                model.setScrollToSelectedPending(false)
                scrollToSelectedMode()
            }
        }
    }

    private fun onBindHook() = Unit

    private fun onCategorySelected(tab: BeautyModel.BeautyTab) {
        model.selectTab(tab)
    }

    private fun updateResetButton() {
        binding?.tvReset?.let { btn ->
            btn.setBackgroundResource(model.getResetBackgroundRes())
            btn.setText(model.getResetText())
        }
    }

    private fun scrollSelectedAfterLayout() {
        scrollToSelectedMode()
    }

    private fun syncRuleViewLater() {
        this.binding?.ruleBeauty?.let { rule ->
            rule.post { syncRuleView(rule, this@TeldeFenMenuPage) }
        }
    }

    /**
     * Range is set first, then the value and the start point, so both are applied to the updated
     * min, max and default.
     */
    private fun syncRuleView(rule: AccurateOKRuleView, page: TeldeFenMenuPage) {
        rule.setRange(page.model.getRuleRangeMin(), page.model.getRuleRangeMax(), page.model.getRuleRangeDefault())
        rule.setValue(page.model.getRuleValue())
        rule.setStartPointValue(page.model.getRuleStartPointValue())
    }

    /**
     * Scrolls only when the selected id is in the submitted list; a -1 index from indexOfFirst is
     * skipped. Does nothing once the binding has been cleared.
     */
    fun scrollToSelectedMode() {
        val index = teldeFenAdapter.currentList.indexOfFirst {
            it.mode == model.getSelectedModeId()
        }
        if (index >= 0 && index < teldeFenAdapter.currentList.size) {
            // A fresh RecyclerView.State is passed to the layout manager's smooth scroll each
            // time.
            binding?.let { teldeFenLayoutManager.smoothScrollToPosition(it.rvModeParams, RecyclerView.State(), index) }
        }
    }

    inner class TeldeFenAdapter(
        diff: DiffUtil.ItemCallback<BeautyModel.TeldeFenItem>
    ) : ListAdapter<BeautyModel.TeldeFenItem, TeldeFenAdapter.ModeViewHolder>(diff) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder {
            val binding = RecycleItemEditTeldeFenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ModeViewHolder(binding)
        }

        /**
         * The row is bound from layoutPosition rather than the position argument.
         */
        override fun onBindViewHolder(holder: ModeViewHolder, position: Int) {
            holder.bindItem()
        }

        inner class ModeViewHolder(
            val binding: RecycleItemEditTeldeFenBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            init {
                binding.root.setOnClickListener {
                    // layoutPosition is read at click time, so the item matches the row as
                    // currently laid out.
                    val position = layoutPosition
                    val currentItem = this@TeldeFenAdapter.currentList[position]
                    // Only asks the model to select; the row's highlight changes when onDataEvent
                    // later resubmits the list.
                    model.selectMode(currentItem)
                    // Runs right after selectMode, using whatever selected id the model returns at
                    // that moment.
                    scrollToSelected()
                }
            }

            fun bindItem() {
                val item = this@TeldeFenAdapter.currentList[layoutPosition]

                binding.apply {
                    // Mode 0 shows only the none icon and never shows download markers.
                    ivNone.visibility = if (item.mode == 0) View.VISIBLE else View.GONE
                    ivImage.visibility = if (item.mode == 0) View.GONE else View.VISIBLE
                    iconMode.visibility = if (item.mode == 0) View.GONE else View.VISIBLE
                    ivImage.setImageResource(item.imageRes)
                    tvTitle.setText(item.title)
                    if (item.mode == 0) {
                        ivIconDownload.visibility = View.GONE
                        ivIconDownloading.visibility = View.GONE
                    } else {
                        // Download icon shows only when neither downloaded nor downloading; for
                        // example, downloaded false and downloading true shows the spinner icon
                        // and hides the download icon.
                        ivIconDownload.visibility = if (!item.isDownloaded && !item.isDownloading) View.VISIBLE else View.GONE
                        ivIconDownloading.visibility = if (item.isDownloading) View.VISIBLE else View.GONE
                    }
                    root.isSelected = item.isSelected
                    ivSelected.visibility = if (item.isSelected) View.VISIBLE else View.GONE
                    ivVip.visibility = if (item.isVip) View.VISIBLE else View.GONE
                }
            }

            fun scrollToSelected() {
                // For example, with modes 0, 1, 3, 5 and selected id 3 the index is 2 and the list
                // scrolls to it; with selected id 7 the index is -1 and nothing scrolls.
                val scrollIndex = this@TeldeFenAdapter.currentList.indexOfFirst { item ->
                    item.mode == model.getSelectedModeId()
                }
                if (scrollIndex >= 0 && scrollIndex < this@TeldeFenAdapter.currentList.size) {
                    teldeFenLayoutManager.smoothScrollToPosition(
                        this@TeldeFenMenuPage.binding!!.rvModeParams,
                        RecyclerView.State(),
                        scrollIndex
                    )
                }
            }
        }
    }

    /**
     * Rows match by mode id, and a matched row is rebound only when one of its four flags changes.
     */
    class ModeItemDiffCallback : DiffUtil.ItemCallback<BeautyModel.TeldeFenItem>() {
        override fun areItemsTheSame(old: BeautyModel.TeldeFenItem, new: BeautyModel.TeldeFenItem): Boolean {
            return old.mode == new.mode
        }

        /**
         * Title and image are not compared, so those fields alone do not trigger a rebind.
         */
        override fun areContentsTheSame(old: BeautyModel.TeldeFenItem, new: BeautyModel.TeldeFenItem): Boolean {
            return old.isSelected == new.isSelected && old.isDownloading == new.isDownloading &&
                    old.isDownloaded == new.isDownloaded && old.isVip == new.isVip
        }
    }

    /**
     * Categories match by tabId; contents also compare selection and both resources so a tab
     * switch rebinds the affected tabs.
     */
    class CategoryDiffCallback : DiffUtil.ItemCallback<PortraitPresetCategoryBean>() {
        override fun areItemsTheSame(old: PortraitPresetCategoryBean, new: PortraitPresetCategoryBean): Boolean {
            return old.tabId == new.tabId
        }

        override fun areContentsTheSame(old: PortraitPresetCategoryBean, new: PortraitPresetCategoryBean): Boolean {
            return old.tabId == new.tabId &&
                    old.selected == new.selected &&
                    old.texRes == new.texRes &&
                    old.imageRes == new.imageRes
        }
    }
}
