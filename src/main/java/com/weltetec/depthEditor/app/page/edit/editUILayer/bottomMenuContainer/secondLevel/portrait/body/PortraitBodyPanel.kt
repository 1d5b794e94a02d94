/*
 * Shows the portrait body-reshape panel and forwards every user action to its BodyMenu model. The
 * layout is inflated once and kept in a nullable binding. A horizontal list of parameters is shown
 * in AUTO mode, and slim-body and expand buttons in MANUAL mode. A ruler sets the value, and all
 * of these report to the model. Each onDataEvent redraws mode visibility, the reset button, the
 * ruler and selection from model state, then submits the model's param list to the diffing
 * adapter.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import analytics.AppConfigManager
import app.tune.beauty.BeautyParamConfigModel
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitBodyBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomTuneBodyParamItemBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import app.page.panel.BaseAnimatedPanel
import app.shader.DensityUtil
import uiutil.ParamNameFormatter
import util.ViewUtils

import java.util.Locale

class PortraitBodyPanel : BaseAnimatedPanel<BodyMenu>() {
    /**
     * Null before createView and after onPanelRemoved, and every update method returns early while
     * it is null.
     */
    private var binding: PageEditSecondLevelMenuPortraitBodyBinding? = null
    /**
     * Set only in setupViews, which runs the first time a binding is created, so onDataEvent reads
     * it only inside a non-null binding check.
     */
    private lateinit var paramsTabAdapter: ParamsAdapter
    private lateinit var layoutManager: CenterLayoutManager

    override fun createView(parent: ViewGroup): View {
        // Returns the existing root instead of inflating again. Because inflation attaches to the
        // parent, a second inflate would add a duplicate view.
        if (binding != null) {
            return binding!!.root
        }
        // With attachToRoot true the root joins the parent at once, and onPanelRemoved is what
        // detaches it.
        binding = PageEditSecondLevelMenuPortraitBodyBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        setupViews(parent)
        return binding!!.root
    }

    private fun setupViews(parent: ViewGroup) {
        binding?.let { binding: PageEditSecondLevelMenuPortraitBodyBinding ->
            layoutManager = CenterLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
            binding.rvBodyParams.layoutManager = layoutManager
            paramsTabAdapter = ParamsAdapter(ItemDiffCallback())
            binding.rvBodyParams.adapter = paramsTabAdapter
            // Ruler scale starts at a line value base of 0 and draws a long line every 10 scale
            // steps.
            binding.ruleBodyParams.apply {
                setCursorLineHeight(DensityUtil.dpToPx(22f))
                setShortLineHeight(DensityUtil.dpToPx(14f))
                setScaleColor(Color.parseColor("#555555"))
                setLongLineHeight(DensityUtil.dpToPx(14f))
                setLineValueBase(0)
                setLongLineScaleInterval(10)
                // Scroll start, every value change and scroll end are all passed straight to the
                // model. The ruler itself holds no parameter state.
                setCallback(object : AccurateOKRuleView.InternalScrollCallback {
                    override fun onScrollStart(view: AccurateOKRuleView) {
                        model.onRuleScrollStart()
                    }

                    override fun onValueChanged(okRuleView: AccurateOKRuleView, value: Int) {
                        model.onRuleValueChanged(value)
                    }

                    override fun onScrollEnd(view: AccurateOKRuleView, value: Int) {
                        model.onRuleScrollEnd(value)
                    }
                })
            }
        }
        bindClicks()
    }

    private fun bindClicks() {
        binding?.run {
            ivCancel.setOnClickListener { onCancelClick(it) }
            ivDone.setOnClickListener { onDoneClick(it) }
            tvReset.setOnClickListener { onResetClick(it) }
            clManual.setOnClickListener { onManualClick(it) }
            clAuto.setOnClickListener { onAutoClick(it) }
            rlSlimBody.setOnClickListener { onSlimBodyClick(it) }
            rlExpand.setOnClickListener { onExpandClick(it) }
        }
    }

    /**
     * The event type is ignored, and every event triggers a full redraw from model state.
     */
    override fun onDataEvent(event: Event, state: BodyMenu) {
        binding?.let {
            ViewUtils.setVisibilityGone(it.ivVipIcon, false)
            updateVisibility()
            updateResetButton()
            updateRuleBodyParams()
            updateSelectedStates()
            // The adapter diffs the new list with ItemDiffCallback, so only rows whose compared
            // fields changed are rebound.
            paramsTabAdapter.submitList(state.paramList)
        }
    }

    /**
     * AUTO shows the parameter list, and MANUAL shows the manual buttons and value text. A mode
     * that is neither hides both groups.
     */
    fun updateVisibility() {
        val binding = binding ?: return
        val mode = model.mode
        binding.clAuto.isSelected = mode == BodyMenu.Mode.AUTO
        binding.clManual.isSelected = mode == BodyMenu.Mode.MANUAL
        binding.rvBodyParams.visibility = if (mode == BodyMenu.Mode.AUTO) View.VISIBLE else View.GONE
        binding.clManualParams.visibility = if (mode == BodyMenu.Mode.MANUAL) View.VISIBLE else View.GONE
        binding.tvManualParamValue.visibility = if (mode == BodyMenu.Mode.MANUAL) View.VISIBLE else View.GONE
    }

    private fun updateResetButton() {
        val binding = binding ?: return
        val btn = binding.tvReset
        btn.setBackgroundResource(model.resetIconRes)
        btn.text = model.resetText
    }

    /**
     * The range comes from the model before the value is set, so the ruler has the current bounds
     * before it is positioned.
     */
    private fun updateRuleBodyParams() {
        val binding = binding ?: return
        binding.ruleBodyParams.apply {
            setRange(model.getRangeStart(), model.rangeEnd, model.rangeStep)
            setValue(model.getCurrentValue())
            setDrawStartPoint(true)
            setStartPointValue(model.getStartPointValue())
        }
    }

    /**
     * Ids 890 and 891 must match the ones passed to selectParam in onSlimBodyClick and
     * onExpandClick, or the buttons never show as selected.
     */
    fun updateSelectedStates() {
        binding?.let { binding: PageEditSecondLevelMenuPortraitBodyBinding ->
            binding.rlSlimBody.isSelected = model.selectedParam == 890
            binding.tvSlimBody.isSelected = model.selectedParam == 890
            binding.rlExpand.isSelected = model.selectedParam == 891
            binding.tvExpand.isSelected = model.selectedParam == 891
            binding.tvManualParamValue.text = model.getParamValueText(model.selectedParam)
        }
    }

    private fun onManualClick(view: View) {
        model.mode = BodyMenu.Mode.MANUAL
    }

    private fun onDoneClick(view: View) {
        model.confirmChanges()
    }

    private fun onCancelClick(view: View) {
        model.cancelChanges()
    }

    private fun onResetClick(view: View) {
        model.resetParams()
    }

    private fun onSlimBodyClick(view: View) {
        // Selects param 890 and reports a manual-mode click with a fixed label.
        model.selectParam(890)
        AppConfigManager.instance.reportBeautyClickManual("瘦身")
    }

    private fun onExpandClick(view: View) {
        // Selects param 891 and reports a manual-mode click with a fixed label.
        model.selectParam(891)
        AppConfigManager.instance.reportBeautyClickManual("膨胀")
    }

    private fun onAutoClick(view: View) {
        model.mode = BodyMenu.Mode.AUTO
    }

    /**
     * Clearing the binding makes the next createView inflate a fresh layout.
     */
    override fun onPanelRemoved(parent: ViewGroup) {
        binding?.let {
            parent.removeView(it.root)
            binding = null
        }
    }

    /**
     * Stops any ruler scroll still running, so it ends before the panel hides.
     */
    override fun onPrepareHide() {
        super.onPrepareHide()
        binding?.let { binding: PageEditSecondLevelMenuPortraitBodyBinding ->
            binding.ruleBodyParams.cancelScroll()
        }
    }

    /**
     * Inner class so rows can read the panel's model and layoutManager directly.
     */
    inner class ParamsAdapter(callback: DiffUtil.ItemCallback<BeautyParamConfigModel>) : ListAdapter<BeautyParamConfigModel, ParamsAdapter.ParamViewHolder>(callback) {
        override fun onBindViewHolder(holder: ParamViewHolder, position: Int) {
            // Binding reads the item through layoutPosition rather than the position argument.
            holder.bind()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParamViewHolder {
            return ParamViewHolder(
                RecycleItemEditBottomTuneBodyParamItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        inner class ParamViewHolder(val binding: RecycleItemEditBottomTuneBodyParamItemBinding)
            : RecyclerView.ViewHolder(binding.root) {
            init {
                // Selects the param first, then smooth-scrolls the clicked row toward the centre.
                // The range check skips the scroll when layoutPosition is -1 or past the current
                // list.
                binding.root.setOnClickListener {
                    onItemClick(it)
                    if (layoutPosition in 0 until currentList.size) {
                        layoutManager.smoothScrollToPosition(this@PortraitBodyPanel.binding!!.rvBodyParams, RecyclerView.State(), layoutPosition)
                    }
                }
            }

            private fun onItemClick(view: View) {
                // currentList is indexed here without the range check the click listener applies
                // afterwards.
                model.selectParam(currentList[layoutPosition].paramId)
                // The reported name is always formatted in Simplified Chinese, whatever the device
                // locale.
                AppConfigManager.instance.reportBeautyClickAuto(ParamNameFormatter.format(App.instance, currentList[layoutPosition].nameResId, Locale.SIMPLIFIED_CHINESE))
            }

            fun bind() {
                val item: BeautyParamConfigModel = currentList[layoutPosition]
                binding.tvName.setText(item.nameResId)
                binding.ivParamIcon.setImageResource(item.imageResId)
                clearExtra()
                updateItemState(item)
            }

            /**
             * Every visual flag comes from the model keyed by paramId, not from the item's own
             * fields, except the VIP and enable flags.
             */
            private fun updateItemState(item: BeautyParamConfigModel?) {
                if (item == null) return
                val paramId = item.paramId
                binding.tvName.isSelected = model.isParamSelected(paramId)
                binding.rlParam.isSelected = model.isRowSelected(paramId)
                if (model.hasProgress(paramId)) {
                    binding.tvProgress.visibility = View.VISIBLE
                    // A null value text is shown as an empty string.
                    binding.tvProgress.text = model.getParamValueText(paramId) ?: ""
                } else {
                    // INVISIBLE rather than GONE keeps the space reserved, so rows without
                    // progress keep the same size.
                    binding.tvProgress.visibility = View.INVISIBLE
                }
                if (model.isCircleVisible(paramId)) {
                    binding.circleProgress.visibility = View.VISIBLE
                    binding.circleProgress.setSweepAngelRatio(model.getSweepRatio(paramId))
                } else {
                    binding.circleProgress.visibility = View.INVISIBLE
                }
                binding.ivParamIcon.visibility = if (model.isIconVisible(paramId)) View.VISIBLE else View.INVISIBLE
                // The VIP badge shows only when the user is not subscribed and the item is marked
                // VIP.
                binding.ivVip.visibility = if (!BillingManager.getInstance().isSubscribed() && item.isVip) View.VISIBLE else View.GONE
                // Disabled items are only dimmed to 0.7 alpha. The click listener does not check
                // isEnable, so they still respond.
                if (item.isEnable) {
                    binding.root.alpha = 1.0f
                } else {
                    binding.root.alpha = 0.7f
                }
            }

            private fun clearExtra() {
            }
        }
    }

    /**
     * Rows are matched by paramId, and a matched row is rebound only when one of four fields
     * differs.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<BeautyParamConfigModel>() {
        override fun areContentsTheSame(item0: BeautyParamConfigModel, item1: BeautyParamConfigModel): Boolean {
            // Only selection, progress, VIP and enable state are compared. For example, progress
            // 30 to 40 rebinds the row, but a changed name or icon under the same paramId does
            // not.
            return item0.isSelected == item1.isSelected
                    && item0.progress == item1.progress
                    && item0.isVip == item1.isVip
                    && item0.isEnable == item1.isEnable
        }

        override fun areItemsTheSame(item0: BeautyParamConfigModel, item1: BeautyParamConfigModel): Boolean {
            return item0.paramId == item1.paramId
        }
    }
}
