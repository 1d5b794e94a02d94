/*
 * Builds and drives a makeup-pen bottom panel made of a tab grid, a horizontal color list, mode
 * and tool buttons, and a ruler for strength. createView inflates once and wires the listeners and
 * lists. Every click and ruler callback goes straight to the inherited controller, and onDataEvent
 * pulls state back from the controller to refresh the views. binding is the only view handle and
 * is cleared in onPanelRemoved, so each method checks it first and does nothing while the view is
 * gone. The two nested diff callbacks decide which rows submitList rebinds.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitMakeupPenBinding
import app.shader.DensityUtil
import projectfile.ProjectFileServiceList
import util.ViewUtils

class MakeupPenPanel :
    ProjectFileServiceList<MakeupPenPanel2>() {

    /**
     * Non-null only between createView and onPanelRemoved.
     */
    private var binding: PageEditSecondLevelMenuPortraitMakeupPenBinding? = null
    private var categoryAdapter: MakeupCategoryAdapter? = null
    private var colorAdapter: MakeupPenAdapter? = null
    private var colorLayoutManager: LinearLayoutManager? = null

    override fun createView(parentContainer: ViewGroup): View {
        // A repeated call returns the same root without inflating again or registering listeners
        // twice.
        if (binding != null) {
            return binding!!.root
        }
        // attachToParent is true, so the root joins parentContainer here, and onPanelRemoved has
        // to remove it by hand.
        binding = PageEditSecondLevelMenuPortraitMakeupPenBinding.inflate(
            LayoutInflater.from(parentContainer.context),
            parentContainer,
            true
        )
        // Both calls need binding already set, and bindListeners also runs
        // controller.initColorList before the lists are built.
        bindListeners()
        initRecyclerViews()
        return binding!!.root
    }

    /**
     * The binding is dropped even when parentContainer is null, so the next createView inflates a
     * fresh view.
     */
    override fun onPanelRemoved(parentContainer: ViewGroup?) {
        if (parentContainer != null && binding != null) {
            parentContainer.removeView(binding!!.root)
        }
        binding = null
    }

    /**
     * Creates new adapters on each call and keeps references to them so onDataEvent can submit
     * lists; the click lambdas are set before the adapters are attached.
     */
    fun initRecyclerViews() {
        val panelBinding = binding ?: return

        val categoryDiffCallback: DiffUtil.ItemCallback<MakeupCategoryBean> = MakeupTabDiffCallback()
        val adapter = MakeupCategoryAdapter(categoryDiffCallback)
        categoryAdapter = adapter
        adapter.onTabClick = { onSizeChanged(it) }
        panelBinding.rvTab.adapter = adapter
        // Tabs are laid out in three columns.
        panelBinding.rvTab.layoutManager = GridLayoutManager(panelBinding.rvTab.context, 3)

        val colorDiffCallback: DiffUtil.ItemCallback<MakeupColorBean> = MakeupColorDiffCallback()
        val colorAdapter = MakeupPenAdapter(colorDiffCallback)
        this.colorAdapter = colorAdapter
        colorAdapter.onColorClick = { onColorSelected(it) }
        panelBinding.rvColor.adapter = colorAdapter

        // Kept in a field because scrollColorsTo needs it to jump to the selected color.
        val layoutManager = LinearLayoutManager(panelBinding.rvColor.context, LinearLayoutManager.HORIZONTAL, false)
        colorLayoutManager = layoutManager
        panelBinding.rvColor.layoutManager = layoutManager
    }

    private fun bindListeners() {
        val binding = binding ?: return
        // The controller prepares its color list before any view is wired.
        controller.initColorList()

        binding.ivCancel.setOnClickListener(::onCancelClick)
        binding.ivDone.setOnClickListener(::onDoneClick)
        binding.ivSize.setOnClickListener(::onSizeClick)
        binding.ivAlpha.setOnClickListener(::onAlphaClick)
        binding.ivPalette.setOnClickListener(::onPaletteClick)
        binding.ivColorPicker.setOnClickListener(::onColorPickerClick)
        binding.tvReset.setOnClickListener(::onResetClick)

        // Ruler styling: heights are converted from dp, long marks come every 10 steps, and the
        // line value base is 0.
        binding.acView.run {
            drawStartPoint = true
            cursorLineHeight = DensityUtil.dpToPx(22f)
            shortLineHeight = DensityUtil.dpToPx(14f)
            scaleColor = Color.parseColor("#555555")
            longLineHeight = DensityUtil.dpToPx(14f)
            run {
                setLineValueBase(0)
                drawStartPoint = true
            }
            longLineScaleInterval = 10
            // Scroll start, each value change and scroll end map to startRuleAdjust, applyStrength
            // and applyRuleValue, so the controller sees a begin, live updates, then a final
            // value.
            callback = object : AccurateOKRuleView.InternalScrollCallback {
                override fun onScrollStart(ruleView: AccurateOKRuleView) {
                    controller.startRuleAdjust()
                }

                override fun onValueChanged(ruleView: AccurateOKRuleView, value: Int) {
                    controller.applyStrength(value)
                }

                override fun onScrollEnd(ruleView: AccurateOKRuleView, value: Int) {
                    controller.applyRuleValue(value)
                }
            }
        }
    }

    /**
     * Refreshes the whole panel from controller state on every data event and does nothing while
     * there is no view; the event argument is not read.
     */
    override fun onDataEvent(layer: Event?, controller: MakeupPenPanel2) {
        val binding = binding ?: return
        // Start point, range and value are applied again on every event, and tvValue shows the
        // same progress number as the ruler.
        binding.acView.startPointValue = controller.getBrushSize()
        binding.acView.setRange(0, 100, 2f)
        binding.acView.setValue(controller.getProgress())
        binding.tvValue.text = controller.getProgress().toString()
        categoryAdapter?.submitList(controller.buildToolItems())

        // The color list is rebuilt only when flagged, and the flag is cleared right after
        // building, so later events skip it until the controller sets it again.
        if (controller.isNeedsColorRefresh()) {
            val colorItems = controller.buildColorItems()
            controller.setNeedsColorRefresh(false)
            // When the color is also dirty, the first item whose colorStr equals the tab color
            // gets a scroll Runnable passed as submitList's commit callback, so scrolling happens
            // after the new list is applied. Example: a match at index 5 scrolls item 5 to the
            // start; no match means no scroll.
            val colorJob = if (controller.isColorDirty()) {
                // 更新Color之后,选中当前颜色.
                controller.setColorDirty(false)
                val currentSelectColor = controller.getTabColor()
                val colorIndex = colorItems.indexOfFirst { TextUtils.equals(it.colorStr, currentSelectColor) }
                if (colorIndex >= 0) Runnable {
                    scrollColorsTo(colorIndex)
                } else null
            } else null
            colorAdapter?.submitList(colorItems, colorJob)
        }

        // The size button shows selected in erase mode and the alpha button in brush mode.
        ViewUtils.setSelectedIfChanged(binding.ivSize, controller.getPaintMode() == controller.getEraseMode())
        ViewUtils.setSelectedIfChanged(binding.ivAlpha, controller.getPaintMode() == controller.getBrushMode())
        ViewUtils.setSelectedIfChanged(binding.ivColorPicker, controller.isPendingRefresh())

        // tvReset and tvTitle always receive opposite flags from hasRegionRecords.
        val hasRegions = controller.hasRegionRecords()
        ViewUtils.setVisibilityInvisible(binding.tvReset, hasRegions)
        ViewUtils.setVisibilityInvisible(binding.tvTitle, !hasRegions)
    }

    private fun onCancelClick(v: View) {
        controller.cancel()
    }

    /**
     * Done only asks the controller to show a function tip.
     */
    private fun onDoneClick(v: View) {
        controller.showFunctionTip()
    }

    private fun onSizeClick(v: View) {
        controller.setPaintMode(controller.getEraseMode())
    }

    private fun onAlphaClick(v: View) {
        controller.setPaintMode(controller.getBrushMode())
    }

    private fun onResetClick(v: View) {
        controller.clearCurrentFix()
    }

    private fun onPaletteClick(v: View) {
        controller.openPalette()
    }

    /**
     * The picker's selected state is redrawn from isPendingRefresh on the next data event.
     */
    private fun onColorPickerClick(v: View) {
        controller.togglePendingRefresh()
    }

    /**
     * The parameter carries the tapped tab's tabId, which is passed on to selectTab.
     */
    private fun onSizeChanged(size: Int) {
        controller.selectTab(size)
    }

    private fun onColorSelected(item: MakeupColorBean) {
        controller.applyColorItem(item)
    }

    /**
     * Offset 0 places the item at the leading edge of the list.
     */
    private fun scrollColorsTo(index: Int) {
        val layoutManager = colorLayoutManager ?: return
        layoutManager.scrollToPositionWithOffset(index, 0)
    }

    /**
     * Tabs match by tabId, and their contents compare every field, so a change in selection or VIP
     * flag rebinds the row.
     */
    class MakeupTabDiffCallback : DiffUtil.ItemCallback<MakeupCategoryBean>() {
        override fun areContentsTheSame(oldItem: MakeupCategoryBean, newItem: MakeupCategoryBean): Boolean {
            return newItem.tabId == oldItem.tabId &&
                    newItem.texRes == oldItem.texRes &&
                    newItem.imageRes == oldItem.imageRes &&
                    newItem.selected == oldItem.selected &&
                    newItem.isVip == oldItem.isVip
        }

        override fun areItemsTheSame(oldItem: MakeupCategoryBean, newItem: MakeupCategoryBean): Boolean {
            return newItem.tabId == oldItem.tabId
        }
    }

    /**
     * Colors match by colorStr plus colorType, but contents compare only selected, so other
     * changes to a matched item do not rebind it.
     */
    class MakeupColorDiffCallback : DiffUtil.ItemCallback<MakeupColorBean>() {
        override fun areContentsTheSame(oldItem: MakeupColorBean, newItem: MakeupColorBean): Boolean {
            return oldItem.selected == newItem.selected
        }

        override fun areItemsTheSame(oldItem: MakeupColorBean, newItem: MakeupColorBean): Boolean {
            return TextUtils.equals(newItem.colorStr, oldItem.colorStr) && newItem.colorType == oldItem.colorType
        }
    }
}
