/*
 * Builds and drives the makeup second-level menu: a category row, a horizontal list of makeup
 * items for ordinary categories, a separate lipstick list, and a ruler for fine-tuning intensity.
 * createView inflates the binding once and calls bindListeners, which creates the adapters and
 * sends every user action back to the model. onDataEvent then re-renders from PortraitMakeupMenu
 * state, consuming its groups-changed and UI-dirty flags so that lists are resubmitted only when
 * needed. onPanelRemoved detaches the root and drops the binding, so the next createView inflates
 * and wires everything again.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuPortraitMakeupBinding
import com.weltetec.depthEditor.databinding.RvItemMakeupCategoryBinding
import com.weltetec.depthEditor.databinding.RvItemMakeupParamsBinding
import app.shader.DensityUtil
import common.UrlUtil
import media.download.DownloadStatus
import app.page.panel.BaseAnimatedPanel
import purchase2.BindingListAdapter
import text.TextFormatter
import util.ViewUtils

/**
 * 美妆 二级菜单
 */
class MakeupMenuPanel : BaseAnimatedPanel<PortraitMakeupMenu>() {

    //<editor-fold desc="binding">
    private var binding: PageEditSecondLevelMenuPortraitMakeupBinding? = null
    /**
     * Adapters are kept as fields so onDataEvent can submit lists to them; they are null until
     * bindListeners has run.
     */
    private var categoryAdapter: CategoryAdapter? = null
    private var paramsAdapter: MakeupParamsAdapter? = null
    private var lipstickAdapter: LipstickAdapter? = null
    //</editor-fold desc="binding">

    private fun bindListeners() {
        // createView assigns binding just before calling this, so this block runs once per
        // inflation.
        binding?.apply {
            ivCancel.setOnClickListener { model.cancel() }
            ivDone.setOnClickListener { model.renderCurrentMode() }

            //分类切换
            val categoryAdapter = CategoryAdapter(RvItemMakeupCategoryBinding::class.java, { itemBinding: RvItemMakeupCategoryBinding, list: List<MakeupCategory>, position: Int ->
                bindCategoryItem(itemBinding, list, position)
            }, CategoryDiffCallback())
            // The local val shadows the field inside apply, so the qualified this is needed to
            // store it on the panel.
            this@MakeupMenuPanel.categoryAdapter = categoryAdapter
            rvCategory.adapter = categoryAdapter
            rvCategory.layoutManager = LinearLayoutManager(rvCategory.context, RecyclerView.HORIZONTAL, false)

            //普通美妆列表
            val paramsAdapter = MakeupParamsAdapter(RvItemMakeupParamsBinding::class.java, { itemBinding: RvItemMakeupParamsBinding, list: List<MakeupParams>, position: Int ->
                bindParamsItem(itemBinding, list, position)
            }, ParamsDiffCallback())
            this@MakeupMenuPanel.paramsAdapter = paramsAdapter
            //口红
            val lipstickAdapter = LipstickAdapter(RvItemMakeupParamsBinding::class.java, { itemBinding: RvItemMakeupParamsBinding, list: List<MakeupParams>, position: Int ->
                bindParamsItem(itemBinding, list, position)
            }, LipstickDiffCallback())
            this@MakeupMenuPanel.lipstickAdapter = lipstickAdapter
            // Both lists use the same item layout and bindParamsItem; onDataEvent decides which
            // one is visible by whether the lipstick category is selected.
            rvMakeupParams.adapter = paramsAdapter
            rvLipstick.adapter = lipstickAdapter
            // With no item animator, changes from submitList on the lipstick list are applied
            // without RecyclerView's default change animations.
            rvLipstick.itemAnimator = null
            rvMakeupParams.layoutManager = LinearLayoutManager(rvMakeupParams.context, RecyclerView.HORIZONTAL, false)
            rvLipstick.layoutManager = LinearLayoutManager(rvLipstick.context, RecyclerView.HORIZONTAL, false)

            // Both areas call the same toggle; while lipstick is selected, onDataEvent shows
            // clLipstickColor or clFold depending on isSubMode.
            clFold.setOnClickListener { model.toggleSubMode() }
            clLipstickColor.setOnClickListener { model.toggleSubMode() }

            //微调
            binding?.acView?.apply {
                // Only the ruler's look is set here; its range, start point and value are set on
                // every event in onDataEvent.
                drawStartPoint = true
                cursorLineHeight = DensityUtil.dpToPx(22f)
                shortLineHeight = DensityUtil.dpToPx(14f)
                scaleColor = Color.parseColor("#555555")
                longLineHeight = DensityUtil.dpToPx(14f)
                lineValueBase = 0
                drawStartPoint = true
                longLineScaleInterval = 10
                // A drag first restores face intensities, then previews each new value, and
                // commits only the final value when scrolling ends.
                callback = object : AccurateOKRuleView.InternalScrollCallback {
                    override fun onScrollStart(ruleView: AccurateOKRuleView) {
                        model.restoreFaceIntensities()
                    }

                    override fun onValueChanged(ruleView: AccurateOKRuleView, ruleValue: Int) {
                        model.previewIntensity(ruleValue)
                    }

                    override fun onScrollEnd(ruleView: AccurateOKRuleView, ruleValue: Int) {
                        model.commitIntensity(ruleValue)
                    }
                }
            }

            tvReset.setOnClickListener {
                model.resetMakeup()
            }
        }
    }

    fun bindCategoryItem(itemView: RvItemMakeupCategoryBinding, list: List<MakeupCategory>, position: Int) {
        val item = list[position]
        with(ViewUtils) {
            // The selected flag drives the selected state of the name and container and the
            // visibility of the dot.
            itemView.tvCategoryName.setSelectedIfChanged(item.isSelected)
            itemView.llCategory.setSelectedIfChanged(item.isSelected)
            itemView.ivCategoryDot.setVisibilityGone(item.isSelected)
        }
        itemView.tvCategoryName.text = TextFormatter.format(item.nameMap)
        // The listener is reattached on every bind so it captures the item currently at this
        // position.
        itemView.llCategory.setOnClickListener { model.selectCategory(item) }
    }

    fun bindParamsItem(itemView: RvItemMakeupParamsBinding, list: List<MakeupParams>, position: Int) {
        val item = list[position]
        // An item counts as the empty "none" entry only if the model calls it default and its
        // thumbPath is null or empty; a default item that has a thumbnail is drawn like any other
        // item.
        val isDefault = model.isDefaultParams(item) && TextUtils.isEmpty(item.thumbPath)
        with(ViewUtils) {
            itemView.clThumb.setSelectedIfChanged(item.isSelected)
            itemView.tvParamsName.setSelectedIfChanged(item.isSelected)
            itemView.ivNone.setVisibilityGone(isDefault)
            itemView.ivNone.setSelectedIfChanged(item.isSelected)
            itemView.vNone.setVisibilityGone(isDefault)
            itemView.ivThumb.setVisibilityGone(!isDefault)
            // The spinner follows DownloadStatus.ING; the download icon shows for non-default
            // items in any state other than SUCCESS or ING.
            itemView.ivDownloading.setVisibilityGone(isDefault.not() && item.downloadState == DownloadStatus.ING)
            itemView.ivDownload.setVisibilityGone(isDefault.not() && item.downloadState != DownloadStatus.SUCCESS && item.downloadState != DownloadStatus.ING)
            itemView.ivVip.setVisibilityGone(item.isVip)
        }
        itemView.tvParamsName.text = TextFormatter.format(item.nameMap)
        // Default items skip loading, since ivThumb is hidden for them.
        if (!isDefault) {
            Glide.with(itemView.ivThumb)
                    .load(UrlUtil.toUrl(item.thumbPath))
                    .into(itemView.ivThumb)
        }
        itemView.clThumb.setOnClickListener { model.applyMakeupParams(item) }
    }

    override fun onDataEvent(event: Event?, state: PortraitMakeupMenu) {
        binding?.apply {
            // The flag is cleared before the category list is rebuilt, so later events skip the
            // rebuild until the state sets it again.
            if (state.isGroupsChanged()) {
                state.setGroupsChanged(false)
                categoryAdapter?.submitList(state.buildCategories())
            }
            val isLipstick = TextUtils.equals(state.getSelectedCategoryName(), MakeupManager.lipstickType)
            // An event whose type is 2 forces the item lists to be rebuilt even when the state is
            // not marked dirty.
            if (state.isUiDirty() || event?.type == 2) {
                state.setUiDirty(false)
                val data = state.buildMakeupItems()
                with(ViewUtils) {
                    // The two containers get opposite flags, so only one of the ordinary and
                    // lipstick lists is shown.
                    rvMakeupParams.setVisibilityGone(isLipstick.not())
                    clLipstick.setVisibilityGone(isLipstick)
                    if (isLipstick) { //口红
                        clLipstickColor.setVisibilityGone(!state.isSubMode())
                        clFold.setVisibilityGone(state.isSubMode())
                        if (!state.isSubMode()) {
                            // With the default makeup active, the material label is unselected and
                            // its icon dimmed to 0.3 alpha; otherwise it is selected at full
                            // opacity.
                            val isDefault = state.isDefaultMakeupActive()
                            tvMaterial.setSelectedIfChanged(isDefault.not())
                            if (isDefault) {
                                ivMaterial.alpha = 0.3f
                            } else {
                                ivMaterial.alpha = 1.0f
                            }
                        }
                        // Only the visible list receives the new data; the hidden adapter keeps
                        // its previous list.
                        lipstickAdapter?.submitList(data)
                    } else { //除了口红之外的美妆
                        paramsAdapter?.submitList(data)
                    }
                }
            }
            with(ViewUtils) {
                //微调
                val showIntensity = state.isDefaultMakeupActive().not() && (!isLipstick || !state.isSubMode())
                acView.setVisibilityGone(showIntensity)
                tvValue.setVisibilityGone(showIntensity)
                if (showIntensity) {
                    val savedIntensity = state.getSavedIntensity()
                    // The start point marks the current intensity, while the cursor and the label
                    // show the saved intensity, on a 0 to 100 range.
                    acView.startPointValue = state.getCurrentIntensity()
                    acView.setRange(0, 100, 2f)
                    acView.setValue(savedIntensity)
                    tvValue.text = savedIntensity.toString()
                }
                //重置
                val hasCustomIntensity = state.hasCustomIntensity()
                // tvReset and tvTitle get opposite flags, so one of them shows at a time depending
                // on whether a custom intensity exists.
                tvReset.setVisibilityInvisible(hasCustomIntensity)
                tvTitle.setVisibilityInvisible(hasCustomIntensity.not())
            }
        }
    }

    override fun onPanelRemoved(parent: ViewGroup) {
        binding?.apply {
            // Clearing binding makes the next createView inflate again and rerun bindListeners.
            parent.removeView(root)
            binding = null
        }
    }

    override fun createView(parent: ViewGroup): View {
        return binding?.root ?: run {
            // Inflation attaches to parent, so the root is already added; a reused binding returns
            // its root without adding it again.
            binding = PageEditSecondLevelMenuPortraitMakeupBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            bindListeners()
            binding!!.root
        }
    }

    /**
     * These adapters only fix BindingListAdapter's type arguments for each list.
     */
    class CategoryAdapter(c: Class<RvItemMakeupCategoryBinding>, l: (RvItemMakeupCategoryBinding, List<MakeupCategory>, Int) -> Unit, diffCallback: CategoryDiffCallback)
        : BindingListAdapter<RvItemMakeupCategoryBinding, MakeupCategory>(c, l, diffCallback)

    class MakeupParamsAdapter(c: Class<RvItemMakeupParamsBinding>, l: (RvItemMakeupParamsBinding, List<MakeupParams>, Int) -> Unit, diffCallback: ParamsDiffCallback)
        : BindingListAdapter<RvItemMakeupParamsBinding, MakeupParams>(c, l, diffCallback)

    class LipstickAdapter(c: Class<RvItemMakeupParamsBinding>, l: (RvItemMakeupParamsBinding, List<MakeupParams>, Int) -> Unit, diffCallback: LipstickDiffCallback)
        : BindingListAdapter<RvItemMakeupParamsBinding, MakeupParams>(c, l, diffCallback)

    class CategoryDiffCallback : DiffUtil.ItemCallback<MakeupCategory>() {
        override fun areItemsTheSame(oldItem: MakeupCategory, newItem: MakeupCategory): Boolean {
            // Categories are matched by name; contents compare only isSelected, so a change to
            // nameMap alone does not rebind a row.
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: MakeupCategory, newItem: MakeupCategory): Boolean {
            return oldItem.isSelected == newItem.isSelected
        }

    }

    class ParamsDiffCallback : DiffUtil.ItemCallback<MakeupParams>() {
        override fun areItemsTheSame(oldItem: MakeupParams, newItem: MakeupParams): Boolean {
            // Matching uses name together with categoryName, so items with the same name in
            // different categories stay distinct.
            return oldItem.name == newItem.name && oldItem.categoryName == newItem.categoryName
        }

        override fun areContentsTheSame(oldItem: MakeupParams, newItem: MakeupParams): Boolean {
            // A row is rebound when its selection, download state, thumbnail path or VIP flag
            // changes; name text and default status are not compared.
            return oldItem.isSelected == newItem.isSelected
                    && oldItem.downloadState == newItem.downloadState
                    && TextUtils.equals(oldItem.thumbPath, newItem.thumbPath)
                    && oldItem.isVip == newItem.isVip
        }
    }

    class LipstickDiffCallback : DiffUtil.ItemCallback<MakeupParams>() {
        override fun areItemsTheSame(oldItem: MakeupParams, newItem: MakeupParams): Boolean {
            // The lipstick list uses the same identity and content rules as ParamsDiffCallback.
            return oldItem.name == newItem.name && oldItem.categoryName == newItem.categoryName
        }

        override fun areContentsTheSame(oldItem: MakeupParams, newItem: MakeupParams): Boolean {
            return oldItem.isSelected == newItem.isSelected
                    && oldItem.downloadState == newItem.downloadState
                    && TextUtils.equals(oldItem.thumbPath, newItem.thumbPath)
                    && oldItem.isVip == newItem.isVip
        }
    }

}
