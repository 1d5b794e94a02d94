/*
 * Shows a slide-up beauty panel inside a given parent and keeps it in step with a
 * DSLRBeautyPanelState. applyState is the entry point: it stores the state, then either slides the
 * panel out and detaches it, or inflates it once and calls refreshUi. refreshUi pushes the state
 * into a category tab list, a parameter list, a ruler view and shutter and count widgets. Taps,
 * ruler scrolls and drag-scrolls are sent to viewModel as actions, and handlePanelEvent scrolls
 * the parameter list back to a category. viewModel must be set before showPanel, and the methods
 * guarded by binding do nothing while no panel is inflated.
 */
package app.beauty8

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bezier.GeometryUtils
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRUserAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrPanelEvent
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyParamsState
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView
import com.weltetec.depthEditor.databinding.LayoutDslrBeautyPanelBinding
import com.weltetec.depthEditor.databinding.RvItemDslrBeautyPanelCategoryBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager
import app.shader.DensityUtil
import app.util3.MathUtils
import recycler.RecyclerViewScroller
import app.util2.ScreenUtils
import util.ViewUtils
import kotlin.math.abs

class BeautyPanelView {
    /**
     * Slide distance is 32.4% of the screen height, so a 2000 px screen puts the hidden panel 648
     * px below its rest position.
     */
    private val panelOffset = ScreenUtils.getScreenHeight() * 0.324f

    /**
     * Fixed tab order. The categoryid values are the same constants resolveCategory returns, so
     * comparing them with state.categoryId selects at most one tab per value.
     */
    private val categories = ArrayList<CategoryBean>().apply {
        add(CategoryBean(BeautyPresets.typeNone, R.string.camera_dslr_mode_beauty_preset, false))
        add(CategoryBean(BeautyPresets.typeSingle, R.string.camera_dslr_mode_beauty_skin, false))
        add(CategoryBean(BeautyPresets.typeDouble, R.string.camera_dslr_mode_beauty_shape, false))
        add(CategoryBean(BeautyPresets.typePreset, R.string.camera_dslr_mode_beauty_feature, false))
    }

    /**
     * Replaced on every applyState call. The hide listener reads it later to find out whether a
     * show arrived during the slide-out.
     */
    private var state = DSLRBeautyPanelState()


    /**
     * Non-null from inflation until the hide animation detaches the view. showPanel treats
     * non-null as already shown.
     */
    private var binding: LayoutDslrBeautyPanelBinding? = null

    /**
     * Every listener set up below calls this, so it must be assigned before the first showPanel.
     */
    lateinit var viewModel: DalroLorViewModel

    private lateinit var adapter: BeautyParamAdapter
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var paramsLayoutManager: LinearLayoutManager


    /**
     * Copy of state.items that the scroll listener and the slide-in end handler use to map adapter
     * positions to parameters. It is set together with each submitList call.
     */
    private lateinit var paramsList: List<DSLRBeautyParamsState>

    /**
     * Non-null only while the manual-mode animation runs, which blocks overlapping starts.
     */
    private var animator: ValueAnimator? = null

    /**
     * Kept so that a later show can cancel a slide-out still in progress.
     */
    private var hideAnimator: ValueAnimator? = null


    /*
        start view model and UI relations
    */


    private fun findCategoryPosition(categoryId: Int): Int {
        // Linear scan that returns the first preset whose resolved category matches, or -1 when
        // none does. It reads BeautyPresets.presetList, not paramsList.
        val presetList = BeautyPresets.presetList
        for (index in presetList.indices) {
            if (categoryId == resolveCategory(presetList[index])) {
                return index
            }
        }
        return -1
    }

    /**
     * Called only from the show branch of applyState, right after showPanel, so the lateinit
     * adapters and binding are ready. The category list is rebuilt on every call from the current
     * selection.
     */
    private fun refreshUi() {
        adapter.params = state
        paramsList = state.items
        categoryAdapter.submitList(createCategoryItems())
        adapter.submitList(paramsList)

        binding?.also {
            // The ruler is visible only while a parameter is selected. With noSelection its range
            // and value keep whatever they last held.
            ViewUtils.setVisibilityInvisible(it.acView, state.paramId != BeautyPresets.noSelection)
            if (state.paramId != BeautyPresets.noSelection) {
                // The start point is the negated minimum, so a minimum of -50 gives 50 and a
                // minimum of 0 gives 0.
                it.acView.setStartPointValue(0 - state.getMinValue())
                it.acView.setRange(state.getMinValue(), state.getMaxValue(), state.step)
                it.acView.setValue(state.getIntValue())
            }

            Glide.with(it.ivShoot.context)
                .load(state.cameraRes)
                .into(it.ivShoot)
            // A count of 0 or less hides the badge, but the text is still updated.
            ViewUtils.setVisibilityInvisible(it.clCounts, state.freeTryCounts > 0)
            it.tvCounts.text = state.freeTryCounts.toString()

            // Shown only when useShutterStyle is on and no live photo is being recorded; otherwise
            // it is GONE.
            ViewUtils.setVisibilityGone(it.ivShutterStyle, !state.recordingLivePhoto && state.useShutterStyle)
        }
    }

    /**
     * typeMultiple is checked first, so such a parameter maps to typeNone even if its id appears
     * in a list. After that, shapeItems, skinItems and noseEyeItems are searched in that order and
     * the first hit wins. Unmatched ids also fall back to typeNone.
     */
    private fun resolveCategory(params: DSLRBeautyParamsState): Int {
        if (params.type == BeautyPresets.typeMultiple) {
            return BeautyPresets.typeNone
        }
        BeautyPresets.shapeItems.firstOrNull { it.paramId == params.model.paramId }?.also {
            return BeautyPresets.typeDouble
        }
        BeautyPresets.skinItems.firstOrNull { it.paramId == params.model.paramId }?.also {
            return BeautyPresets.typeSingle
        }
        BeautyPresets.noseEyeItems.firstOrNull { it.paramId == params.model.paramId }?.also {
            return BeautyPresets.typePreset
        }
        return BeautyPresets.typeNone
    }

    /**
     * Builds new beans with the selected flag set and never changes categories itself. This lets
     * CategoryDiffCallback see a selection change as a content change.
     */
    private fun createCategoryItems(): List<CategoryBean> {
        val res = ArrayList<CategoryBean>(categories.size)
        for (category in categories) {
            val newCategory = category.copy(selected = state.categoryId == category.categoryid)
            res.add(newCategory)
        }
        return res
    }

    /*
        end view model and UI relations
    */


    /*
        start UI relations
    */

    private fun setupRuleView() {
        // Runs once per inflation from showPanel. Sizes are converted from dp to pixels.
        binding?.acView?.let {
            it.setDrawStartPoint(true)
            it.setCursorLineHeight(DensityUtil.dpToPxInt(22F))
            it.setShortLineHeight(DensityUtil.dpToPxInt(14F))
            it.setScaleColor(Color.parseColor("#555555"))
            it.setLongLineHeight(DensityUtil.dpToPxInt(14F))
            it.setLineValueBase(0)
            it.setDrawStartPoint(true)
            it.setLongLineScaleInterval(10)

            it.setCallback(object : AccurateOKRuleView.InternalScrollCallback {
                override fun onScrollStart(ruleView: AccurateOKRuleView?) {
                }

                // The end of a scroll and each value change send the same action. The value is
                // divided by 100 and clamped: 35 gives 0.35, 150 gives 1.0 and -250 gives -1.0.
                override fun onScrollEnd(ruleView: AccurateOKRuleView?, ruleValue: Int) {
                    viewModel.onStyleAction(DSLRUserAction.OnUserScrollOPBar(GeometryUtils.clamp(ruleValue / 100f, -1F, 1F)))
                }

                override fun onValueChanged(ruleView: AccurateOKRuleView?, ruleValue: Int) {
                    viewModel.onStyleAction(DSLRUserAction.OnUserScrollOPBar(GeometryUtils.clamp(ruleValue / 100f, -1F, 1F)))
                }

            })
        }
    }


    private fun setupRecyclerViews() {
        // New adapters are built on every inflation, so a panel shown again never keeps the
        // adapters of a removed one.
        adapter = BeautyParamAdapter(ParamDiffCallback())
        adapter.onItemClick = { param ->
            viewModel.onStyleAction(
                DSLRUserAction.OnUserClickBeautyParams(param)
            )
        }

        binding?.also {
            categoryAdapter = CategoryAdapter(CategoryDiffCallback())
            it.rvCategory.adapter = categoryAdapter
            it.rvCategory.layoutManager = LinearLayoutManager(it.rvCategory.context, RecyclerView.HORIZONTAL, false)
            // Without an item animator, selection changes on the tabs redraw at once, with no
            // change animation.
            it.rvCategory.itemAnimator = null

            it.rvBeautyParams.adapter = adapter
            // Filled before the scroll listener is attached, because the listener indexes into it.
            paramsList = state.items
            paramsLayoutManager = CenterLayoutManager(it.rvBeautyParams.context, RecyclerView.HORIZONTAL, false)
            it.rvBeautyParams.layoutManager = paramsLayoutManager
            it.rvBeautyParams.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var dragging = false

                private var previousState = -1

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // Only the first state of a scroll gesture is recorded, and it is cleared on
                    // IDLE. A drag followed by settling still counts as dragging, but a scroll
                    // that starts as SETTLING does not, so the scroll from handlePanelEvent does not
                    // feed a category change back to the view model.
                    if (previousState < 0) {
                        previousState = newState
                    }

                    dragging = previousState == RecyclerView.SCROLL_STATE_DRAGGING

                    // IDLE ends the gesture, so the next scroll records its own first state again.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        dragging = false
                        previousState = -1
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (!dragging) {
                        return
                    }

                    // The centre row is taken as the midpoint of the fully visible positions; for
                    // example, 3 to 7 gives 5.
                    val firstItem = paramsLayoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastItem = paramsLayoutManager.findLastCompletelyVisibleItemPosition()
                    val centerItem = (firstItem + lastItem) / 2

                    // When position 0 is fully visible the list is at its start, so typeNone is
                    // reported without looking at the centre row.
                    if (firstItem == 0) {
                        viewModel.onStyleAction(
                            DSLRUserAction.OnUserScrollToCategory(
                                BeautyPresets.typeNone
                            )
                        )
                        return
                    }

                    // A typeSoft row has no category of its own here, so the row after it decides
                    // the category.
                    val centerParam = if (paramsList[centerItem].type == BeautyPresets.typeSoft) {
                        paramsList[centerItem + 1]
                    } else {
                        paramsList[centerItem]
                    }
                    // Sent on every scrolled frame of a drag, so the view model can receive the
                    // same category many times in a row.
                    viewModel.onStyleAction(
                        DSLRUserAction.OnUserScrollToCategory(
                            resolveCategory(
                                centerParam
                            )
                        )
                    )
                }
            })
        }
    }

    private fun bindClickListeners() {
        // Back sends cancel, ivNone sends apply and ivReset sends reset through onStyleAction.
        // ivShoot goes through onMainAction as a navigation action.
        binding?.also {
            it.ivBack.setOnClickListener {
                viewModel.onStyleAction(DSLRUserAction.OnUserCancel)
            }
            it.ivNone.setOnClickListener {
                viewModel.onStyleAction(DSLRUserAction.OnUserApply)
            }
            it.ivReset.setOnClickListener {
                viewModel.onStyleAction(DSLRUserAction.OnUserReset)
            }

            it.ivShoot.setOnClickListener {
                viewModel.onMainAction(DSLRNavigationAction.OpenCameraPageAction)
            }
        }
    }


    /*
        start view model and UI relations
    */

    fun handlePanelEvent(event: DslrPanelEvent.BeautyPanelEvent) {
        // Scrolls so that the first preset of the event's category is centred; the event's other
        // fields are not read. A scroll started this way begins in SETTLING, so the listener above
        // does not report it back.
        binding?.also {
            RecyclerViewScroller.scrollToCenter(
                it.rvBeautyParams,
                findCategoryPosition(event.categoryId), true
            )
        }

    }

    fun showPanel(parent: ViewGroup) {
        // The early return lets applyState call this on every show state while only the first call
        // inflates.
        if (binding != null) {
            return
        }
        // Inflated straight into parent (attachToRoot true); the hide path removes binding.root
        // again.
        binding = LayoutDslrBeautyPanelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            true
        )
        binding?.apply {
            // The container is made invisible and moved down before the animator starts, and it
            // becomes visible in onAnimationStart.
            ViewUtils.setVisibilityInvisible(this.clContainer, false)
            this.clContainer.translationY = panelOffset
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { updater ->
                    val panelOffset = updater.animatedValue as Float
                    // Progress 0 to 1 maps translationY from panelOffset down to 0; at 0.5 with a
                    // 648 px offset it sits at 324 px.
                    clContainer.translationY = this@BeautyPanelView.panelOffset * (1 - panelOffset)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        clContainer.translationY = 0F
                        // By the time this runs, refreshUi has already updated state and
                        // paramsList. The list scrolls to the selected parameter's typeNoneValue
                        // row, and nothing happens if that row is missing.
                        if (state.paramId != BeautyPresets.noSelection) {
                            val index = paramsList.indexOfFirst { param ->
                                param.model.paramId == state.paramId && param.type == BeautyPresets.typeNoneValue
                            }
                            if (index >= 0) {
                                paramsLayoutManager.smoothScrollToPosition(rvBeautyParams, RecyclerView.State(), index)
                            }
                        }

                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        ViewUtils.setVisibilityInvisible(clContainer, true)
                    }
                })
                start()
            }
        }?.also {
            // Only reached after a fresh inflation. The adapters must exist before refreshUi
            // submits lists to them.
            setupRecyclerViews()
            setupRuleView()
        }
        bindClickListeners()
    }

    fun applyState(parent: ViewGroup, newState: DSLRBeautyPanelState) {
        state = newState
        // The slide-out moves from 0 to panelOffset. The view is removed and the binding cleared
        // only when the animation ends while the panel is still hidden.
        if (!newState.show) {
            // If the panel was never inflated, a hide state only updates state.
            binding?.also { binding ->
                hideAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // Animator.cancel also calls onAnimationEnd. The show branch sets
                            // state before cancelling, so this check keeps a cancelled slide-out
                            // from detaching the panel.
                            if (state.show) return
                            parent.removeView(binding.root)
                            this@BeautyPanelView.binding = null
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                    })
                    addUpdateListener { updater ->
                        val panelOffset = updater.animatedValue as Float
                        // Progress 0 to 1 moves translationY from 0 to panelOffset, using the
                        // default animator duration.
                        binding.clContainer.translationY = this@BeautyPanelView.panelOffset * panelOffset
                    }
                    start()
                }
            }
        } else {
            // Cancelling here reaches the end listener above, which returns early because
            // state.show is now true.
            hideAnimator?.cancel()
            hideAnimator = null
            // Clears any partial offset left by the cancelled slide-out.
            binding?.clContainer?.translationY = 0F
            // Does nothing if the panel is still attached, so an existing panel is only refreshed.
            showPanel(parent)
            refreshUi()
        }
    }

    fun showLiveLoading() {
        // The count badge is hidden while loading runs. hideLiveLoading restores it with the same
        // freeTryCounts rule that refreshUi uses.
        binding?.also {
            it.vLiveLoadingBtn.visibility = View.VISIBLE
            it.vLiveLoadingBtn.startLoading()
            ViewUtils.setVisibilityInvisible(it.clCounts, false)
        }

    }

    fun hideLiveLoading() {
        binding?.also {
            it.vLiveLoadingBtn.visibility = View.GONE
            it.vLiveLoadingBtn.stopLoading()
            ViewUtils.setVisibilityInvisible(it.clCounts, state.freeTryCounts > 0)
        }
    }

    fun startManualModeAnimation() {
        // Skipped when the panel is not shown or an earlier run is still going.
        if (binding == null) {
            return
        }

        if (animator != null) {
            return
        }

        animator = ValueAnimator.ofFloat(0f, 1f)
        animator?.also {
            it.duration = 200
            it.addUpdateListener {
                val progress = it.animatedValue as Float
                // currentProgress is 1 minus a normalized distance of progress from 0.5, so it is
                // largest at the middle of the 200 ms run.
                val currentProgress = 1 - MathUtils.normalizeFloat(
                    MathUtils.clampFloat(abs(progress - 0.5f), 0f, 0.5f), 0f, 0.5f
                )
                // At currentProgress 1 the container is at 0.9 scale and -5 degrees and the count
                // text is transparent. At 0 all of them are at rest.
                val scale = 1 - 0.1f * currentProgress
                val alpha = 1 - currentProgress
                binding?.apply {
                    clManualMode.scaleX = scale
                    clManualMode.scaleY = scale
                    clManualMode.rotation = -5F * currentProgress
                    tvCounts.alpha = alpha
                }
            }
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Writes the exact rest values in case the last frame stopped short, then clears
                // animator so a later call can run again.
                override fun onAnimationEnd(animation: Animator) {
                    binding?.apply {
                        clManualMode.rotation = 0F
                        clManualMode.scaleX = 1F
                        clManualMode.scaleY = 1F
                        tvCounts.alpha = 1F
                    }
                    animator = null
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            it.start()
        }
    }


    /*
        ViewHolder start
    */
    data class CategoryBean(val categoryid: Int, val nameRes: Int, val selected: Boolean)

    /**
     * Inner class so that tab clicks can reach viewModel.
     */
    inner class CategoryAdapter(diffUtil: DiffUtil.ItemCallback<CategoryBean>) : ListAdapter<CategoryBean, CategoryAdapter.CategoryViewHolder>(diffUtil) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
            return CategoryViewHolder(
                RvItemDslrBeautyPanelCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            holder.bind(position)
        }


        inner class CategoryViewHolder(val binding: RvItemDslrBeautyPanelCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(position: Int) {
                // The first tab has no start margin and the others get 10 dp. The margin is set on
                // every bind because holders are recycled.
                val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                if (position == 0) {
                    layoutParams.marginStart = 0
                } else {
                    layoutParams.marginStart = ScreenUtils.dpToPx(10f)
                }
                binding.root.layoutParams = layoutParams

                // Reads currentList at bind time, so a tap sends the category bound last.
                val category = currentList[position]
                ViewUtils.setSelectedIfChanged(binding.llContainer, category.selected)
                ViewUtils.setVisibilityGone(binding.vSelected, category.selected)
                binding.tvName.setText(category.nameRes)
                binding.root.setOnClickListener {
                    onItemClick(category)
                }
            }

            private fun onItemClick(category: CategoryBean) {
                viewModel.onStyleAction(DSLRUserAction.OnUserClickToCategory(category.categoryid))
            }
        }
    }

    class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryBean>() {
        /**
         * Tabs are identified by id alone. Their contents compare all three fields, the same
         * fields data class equality uses.
         */
        override fun areItemsTheSame(oldItem: CategoryBean, newItem: CategoryBean): Boolean {
            return oldItem.categoryid == newItem.categoryid
        }

        override fun areContentsTheSame(oldItem: CategoryBean, newItem: CategoryBean): Boolean {
            return oldItem.selected == newItem.selected &&
                    oldItem.categoryid == newItem.categoryid &&
                    oldItem.nameRes == newItem.nameRes
        }
    }

    class ParamDiffCallback : DiffUtil.ItemCallback<DSLRBeautyParamsState>() {
        /**
         * Identity needs both type and paramId, because one paramId can appear in rows of
         * different types, such as the typeNoneValue row searched after the slide-in.
         */
        override fun areItemsTheSame(oldItem: DSLRBeautyParamsState, newItem: DSLRBeautyParamsState): Boolean {
            return oldItem.type == newItem.type && oldItem.model.paramId == newItem.model.paramId
        }

        override fun areContentsTheSame(oldItem: DSLRBeautyParamsState, newItem: DSLRBeautyParamsState): Boolean {
            // Only selection, progress (compared with tolerance) and the VIP flag count as
            // content. A change in any other field does not rebind the row.
            return oldItem.model.isSelected == newItem.model.isSelected &&
                    GeometryUtils.nearlyEqual(oldItem.model.progress, newItem.model.progress) &&
                    oldItem.model.isVip == newItem.model.isVip
        }
    }
}
