/*
 * A bottom-menu panel that shows three horizontal lists: saved recipes, preset categories, and the
 * presets themselves. All of them are read from and written to the panel's `state`. createView
 * inflates the layout once and calls initViews, which builds the adapters and listeners. After
 * that, each onDataEvent re-renders. It swaps the recipe list and the preset list depending on
 * whether the "Mine" category is active, enables or dims the save-recipe button, and scrolls to a
 * pending selection. Taps and drags call back into `state`, and onPanelRemoved drops the binding
 * so the next createView builds everything again.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.EditPresetModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.PresetParams
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopConfig
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.databinding.PageEditBottomMenuPresetViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomPresetBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomPresetCategoryBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomRecipeBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditBottomRecipeTipsBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import text.TextFormatter
import app.panel.tool.GestureToolPanel
import app.shader.DensityUtil
import common.UrlUtil

/**
 * The lateinit adapters and layout manager exist only after createView has run initViews.
 * onDataEvent reaches them only when `binding` is non-null, which keeps it from touching them too
 * early.
 */
class PresetPanel : GestureToolPanel<PresetPanel2>() {

    /**
     * Null before createView and after onPanelRemoved. Every entry point checks it first and
     * returns early when it is null.
     */
    private var binding: PageEditBottomMenuPresetViewBinding? = null
    private lateinit var categoryAdapter: CategoryAdapter
    /**
     * Shared by the scroll listener, the category and preset click handlers, onDataEvent and
     * refreshStoreMask, so they all move the same preset list.
     */
    private lateinit var presetLayoutManager: LinearLayoutManager
    private lateinit var presetAdapter: PresetAdapter
    private lateinit var recipeAdapter: RecipeAdapter

    /**
     * Runs only from createView, right after inflation. It returns without doing anything if no
     * binding exists.
     */
    fun initViews(parent: ViewGroup) {
        val binding = this.binding ?: return

        // 我的配方列表
        recipeAdapter = RecipeAdapter()
            .apply {
                val layoutManager = LinearLayoutManager(parent.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                binding.rvRecipe.layoutManager = layoutManager
                binding.rvRecipe.adapter = this
            }

        // 分类列表
        categoryAdapter = CategoryAdapter()
            .apply {
                val layoutManager = LinearLayoutManager(parent.context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                binding.rvPresetCategory.layoutManager = layoutManager
                binding.rvPresetCategory.adapter = this
            }

        // 特效列表
        presetAdapter = PresetAdapter()
            .apply {
                // Kept in a field rather than a local so that the other methods can scroll the
                // preset list later.
                presetLayoutManager = CenterLayoutManager(parent.context)
                    .apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                binding.rvPreset.layoutManager = presetLayoutManager
                binding.rvPreset.adapter = this
            }
        // 手动拖动时，按中间可见项同步选中的分类
        binding.rvPreset.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // isDragging becomes true only when the first state of a scroll sequence was DRAGGING.
            // For example, a touch gives DRAGGING→SETTLING→IDLE and stays "dragging" through the
            // fling. A programmatic smooth scroll starts at SETTLING and never syncs the category.
            private var isDragging = false
            // Holds the first state of the current scroll sequence. A value of -1 means no
            // sequence is running, and it is reset to -1 at IDLE.
            private var lastState = -1

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (lastState < 0) {
                    lastState = newState
                }
                isDragging = lastState == RecyclerView.SCROLL_STATE_DRAGGING
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isDragging = false
                    lastState = -1
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                if (isDragging) {
                    refreshStoreMask()

                    // Takes the midpoint of the completely visible items. For example, if items 4
                    // to 9 are fully visible, integer division gives (4+9)/2 = 6.
                    val index = (presetLayoutManager.findFirstCompletelyVisibleItemPosition() + presetLayoutManager.findLastCompletelyVisibleItemPosition()) / 2
                    val params = state.getPresetParams()!![index]
                    // The category is only updated when the middle preset maps to a known category
                    // id.
                    val categoryId = EditPresetConfig.findCategoryId(params)
                    if (categoryId != null) {
                        state.setCategoryOnly(categoryId)
                    }
                }
            }
        })

        binding.ivNone.setOnClickListener { v: View ->
            state.resetToOriginal()
        }
        binding.ivAddRecipe.setOnClickListener { v: View ->
            state.saveRecipe()
        }
        binding.llStore.setOnClickListener { v: View ->
            state.openPresetList()
        }

        // Posted so the scroll runs after the RecyclerView has attached its layout manager and
        // laid out, restoring an earlier selection when the panel opens.
        val index = state.indexOfSelectedPreset()
        if (index != -1) {
            binding.rvPreset.post {
                scrollToPreset(binding, index)
            }
        }
    }

    /**
     * Called for each state event. The `state` parameter shadows the inherited property, and the
     * whole panel is refreshed with notifyDataSetChanged.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onDataEvent(event: Event, state: PresetPanel2) {
        val binding = binding ?: return

        // 配方/效果
        if (state.isMineCategory()) {
            binding.llRecipe.visibility = View.VISIBLE
            binding.rlPreset.visibility = View.GONE

            recipeAdapter.notifyDataSetChanged()
        } else {
            binding.llRecipe.visibility = View.GONE
            binding.rlPreset.visibility = View.VISIBLE

            presetAdapter.notifyDataSetChanged()
        }

        // 分类列表
        categoryAdapter.notifyDataSetChanged()

        // 保存配方按钮
        if (state.isSameAsSnapshot()) {
            binding.llAddRecipe.alpha = 0.5f
            binding.llAddRecipe.isEnabled = false
        } else {
            binding.llAddRecipe.alpha = 1.0f
            binding.llAddRecipe.isEnabled = true
        }

        // recycler滚动到最新选中位置
        if (state.consumePendingSelect()) {
            val selectedIndex = state.indexOfSelectedPreset()
            if (selectedIndex != -1) {
                presetLayoutManager.smoothScrollToPosition(binding.rvPreset, RecyclerView.State(), selectedIndex)
            }

            // 需要确保selected处于合适位置
            if (!state.hasPresetApplied() && !TextUtils.equals(state.getCategoryId(), "PRESET_MINE")) {
                val position = EditPresetConfig.getPresetOffsetOfCategory(state.getCategoryId())
                presetLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        }

        refreshStoreMask()
    }

    /**
     * Removes the root from the parent and clears `binding`. The next createView therefore
     * inflates a new layout and runs initViews again, which creates new adapters.
     */
    override fun onPanelRemoved(parent: ViewGroup) {
        val binding = this.binding ?: return

        parent.removeView(binding.root)
        this.binding = null
    }

    /**
     * Returns the existing root when the panel is already built. Otherwise it inflates with
     * attachToParent true, so the view is added to `parent` here.
     */
    override fun createView(parent: ViewGroup): View {
        if (binding != null) return binding!!.root
        binding = PageEditBottomMenuPresetViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)

        initViews(parent)

        return binding!!.root
    }

    private fun scrollToPreset(binding: PageEditBottomMenuPresetViewBinding, position: Int) {
        presetLayoutManager.smoothScrollToPosition(binding.rvPreset, RecyclerView.State(), position)
    }

    /**
     * The mask shows once the first completely visible item is past position 0. Position 0, or -1
     * when no item is completely visible, hides it.
     */
    private fun refreshStoreMask() {
        val firstVisiblePosition = presetLayoutManager.findFirstCompletelyVisibleItemPosition()
        binding?.vStoreMask?.visibility = if (firstVisiblePosition > 0) View.VISIBLE else View.GONE
    }

    /**
     * The category list is built once, at construction. It holds the "Mine" entry at index 0
     * followed by state.getPresetModels(), and notifyDataSetChanged rebinds this same list.
     */
    inner class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

        val categories = ArrayList<EditPresetModel>()

        init {
            // The id "PRESET_MINE" is the value that onDataEvent compares against the current
            // category id.
            categories.add(
                EditPresetModel("PRESET_MINE", mapOf(
                    "en" to "Mine",
                    "zh" to "我的",
                ), null, 0)
            )

            val array = state.getPresetModels()
            if (!array.isNullOrEmpty()) {
                categories.addAll(array)
            }
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            val binding = RecycleItemEditBottomPresetCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CategoryViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class CategoryViewHolder(val binding: RecycleItemEditBottomPresetCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(position: Int) {
                val model = categories[position]

                binding.tvName.text = TextFormatter.localize(model.name)

                // The category whose id equals the current category id gets the selected
                // background and the dot, and every other category is cleared.
                if (TextUtils.equals(state.getCategoryId(), model.id)) {
                    binding.clCategoryName.isSelected = true
                    binding.vPoint.visibility = View.VISIBLE
                } else {
                    binding.clCategoryName.isSelected = false
                    binding.vPoint.visibility = View.GONE
                }

                binding.root.setOnClickListener { v: View ->
                    if (position != 0) {
                        val index = EditPresetConfig.getPresetOffsetOfCategory(model.id)
                        presetLayoutManager.scrollToPositionWithOffset(index, 0)
                    }
                    state.setCategory(model.id)
                }
            }
        }

    }

    inner class RecipeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val recipeViewType = 1
        private val tipsViewType = 2

        /**
         * One extra item for the trailing tips cell. For example, 3 recipes give 4 items:
         * positions 0–2 are recipes and position 3 is the tips cell.
         */
        override fun getItemCount(): Int {
            return state.getRecipes().size + 1
        }

        override fun getItemViewType(position: Int): Int {
            // The last position is always the tips cell. Every other position maps straight to
            // state.getRecipes().
            return if (position == itemCount - 1) {
                tipsViewType
            } else {
                recipeViewType
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == recipeViewType) {
                val binding = RecycleItemEditBottomRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RecipeViewHolder(binding)
            } else {
                val binding = RecycleItemEditBottomRecipeTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return RecipeTipsViewHolder(binding)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The tips cell has no data to bind.
            if (holder is RecipeViewHolder) {
                holder.bind(position)
            }
        }

        inner class RecipeViewHolder(val binding: RecycleItemEditBottomRecipeBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(position: Int) {
                val bean = state.getRecipes()[position]
                Glide.with(binding.ivThumb).load(bean.thumbnail).into(binding.ivThumb)
                binding.tvName.text = bean.recipeName

                itemView.setOnClickListener { v: View ->
                    state.applyRecipe(bean)
                }

                // A recipe is highlighted and masked when its id equals the recipeId of the
                // current model.
                binding.rlThumb.isSelected = TextUtils.equals(state.getCurrentModel().presetModel.recipeId, bean.id)
                binding.vMask.visibility = if (TextUtils.equals(state.getCurrentModel().presetModel.recipeId, bean.id)) View.VISIBLE else View.GONE
                // The delete icon shows on every recipe while isRecipeModified is true. A long
                // press on any recipe calls markRecipeDirty and consumes the event.
                binding.ivDelete.visibility = if (state.isRecipeModified()) View.VISIBLE else View.GONE
                itemView.setOnLongClickListener { v: View ->
                    state.markRecipeDirty()
                    true
                }
                binding.ivDelete.setOnClickListener { v: View ->
                    state.confirmDeleteRecipe(bean)
                }
            }
        }
        inner class RecipeTipsViewHolder(binding: RecycleItemEditBottomRecipeTipsBinding) : RecyclerView.ViewHolder(binding.root)
    }

    inner class PresetAdapter : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {

        override fun getItemCount(): Int {
            // Returns 0 when there are no preset params, so bind is never called against a null
            // list.
            return state.getPresetParams()?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
            val binding = RecycleItemEditBottomPresetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PresetViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            holder.bind(position)
        }

        inner class PresetViewHolder(val binding: RecycleItemEditBottomPresetBinding) :
            RecyclerView.ViewHolder(binding.root) {

            fun bind(position: Int) {
                val params = state.getPresetParams()!![position]

                Glide.with(binding.ivThumb).load(UrlUtil.resolveUrl(params.realThumbnail))
                    .placeholder(R.drawable.store_lens_graphic_logo)
                    .into(binding.ivThumb)

                binding.tvName.text = TextFormatter.localize(params.presetName)

                binding.root.setOnClickListener { v: View ->
                    Log.e(tag, "PresetParamsAdapter: setOnClickListener")
                    // Sets the introduce flag before selectPreset, then smoothly scrolls the
                    // tapped item into place.
                    state.setIntroducePending(true)

                    state.selectPreset(params)

                    presetLayoutManager.smoothScrollToPosition(this@PresetPanel.binding!!.rvPreset, RecyclerView.State(), position)
                }

                // The "new" badge needs both the preset's newTag flag and an unread status in
                // EditPresetConfig.
                if (params.newTag && !EditPresetConfig.isNewTagRead(params.presetId)) {
                    binding.ivNewTag.visibility = View.VISIBLE
                } else {
                    binding.ivNewTag.visibility = View.GONE
                }

                // Selection is worked out from the current model's presetId on every bind, because
                // a recycled holder can show a different preset each time.
                binding.rlThumb.isSelected = TextUtils.equals(state.getCurrentModel().presetModel.presetId, params.presetId)
                binding.tvName.isSelected = TextUtils.equals(state.getCurrentModel().presetModel.presetId, params.presetId)

                binding.vMask.visibility = if (TextUtils.equals(state.getCurrentModel().presetModel.presetId, params.presetId)) View.VISIBLE else View.GONE

                // The VIP badge appears only for presets that PresetShopConfig marks as pro, and
                // only while the user has no subscription.
                binding.ivVipLens.visibility = if (PresetShopConfig.isPro(params.presetId) && !BillingManager.getInstance().isSubscribed) View.VISIBLE else View.GONE

                updateItemMargins(params)
            }

            /**
             * The first preset of each category gets a 12.5dp left margin, and all others get
             * 2.5dp on each side, which visually separates the category groups. It assumes the
             * preset belongs to a category and that this category has a first preset.
             */
            fun updateItemMargins(presetParams: PresetParams) {
                val categoryId = EditPresetConfig.findCategoryId(presetParams)!!
                val firstPresetOfCategory = EditPresetConfig.getFirstPresetOfCategory(categoryId)

                val layoutParams = binding.root.layoutParams as RecyclerView.LayoutParams
                if (TextUtils.equals(presetParams.presetId, firstPresetOfCategory!!.presetId)) {
                    layoutParams.leftMargin = DensityUtil.dp2px(12.5f)
                    layoutParams.rightMargin = DensityUtil.dp2px(2.5f)
                } else {
                    layoutParams.leftMargin = DensityUtil.dp2px(2.5f)
                    layoutParams.rightMargin = DensityUtil.dp2px(2.5f)
                }
                // Assigning the layoutParams back makes the recycled holder pick up the new
                // margins.
                binding.root.layoutParams = layoutParams
            }
        }
    }
}
