/*
 * Runs the camera's bottom panel of looks: a four-column grid of presets, a grid of the user's own
 * recipes, a horizontal row of groups, and a filter tab with category, filter, imported-LUT and
 * favourites lists. attachView inflates the panel and initViews wires it; updateUi, the
 * update*State methods and updateColorState push data into the adapters; detachView and
 * updateColorState take the panel down again. Tapping a preset or recipe shrinks the container
 * from 370dp to 220dp, and a downward list scroll or an upward drag on the gesture mask animates
 * it back. The isAnimating and isExpanded flags are shared by every one of these paths, and taps
 * go to the presenter or, when that is null, to the view model.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.RelativeLayout

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import util.AnimationUtils2
import androidx.recyclerview.widget.LinearLayoutManager
import com.accordion.pro.camera.R
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemBraviNorBinding
import com.weltetec.depthEditor.databinding.RecycleItemBraviNorGroupBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraRecipeBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraRecipeTipsBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import gesture.TouchGestureListener
import app.camera.prefs.CameraPrefs
import text.TextFormatter
import app.shader.DensityUtil
import common.UrlUtil
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.RecipeDiffCallback
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelCategoryRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraColorPanelViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelPresetRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelRecipeRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPanelAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelCategoryRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelFilterRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterPanelImportLutRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ModeChange
import com.weltetec.depthEditor.app.page.camera.mvi.ParamValueEvent
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.FilterCategoryDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.ImportedLutDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.VelvoZoParamsDiffCallback
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel
import app.camera.filterCategory.FilterCategoryAdapter
import app.pool2.Consumer
import app.filter.ui.FilterPanelAdapter
import app.filter.ui.FilterTabAdapter
import app.filter.ui.ImportedLutAdapter
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetGroupDiffCallback
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetListDiffCallback

/**
 * The presenter or the view model should be set before attachView, because initViews wires the
 * header buttons and the gesture mask only when presenter is non-null, and builds the filter lists
 * only when viewModel is non-null.
 */
class BraviNorPanel {

    /**
     * Null while the panel is not attached; every listener and animator callback reads it again
     * instead of keeping its own reference, so it sees a detach that happened in the meantime.
     */
    private var binding: PageBraviNorPanelViewBinding? = null
    /**
     * The older camera's source of data and actions; when it is null, taps fall through to
     * viewModel.
     */
    var presenter: BraviNorPanelFeature? = null

    private var recipeAdapter: RecipeAdapter? = null
    private var presetAdapter: PresetAdapter? = null
    private var groupAdapter: GroupAdapter? = null

    /**
     * Kept so centerGroup can scroll the group row to the selected group.
     */
    private var groupLayoutManager: CenterLayoutManager? = null
    /**
     * Set while the slide-out runs, so a second detachView does not start another; attachView
     * clears it when it inflates a new binding.
     */
    private var isRemoving = false
    /**
     * True while the slide-in or any height animation runs; the scroll, drag and tap handlers
     * return early while it is set, so no two height animations overlap.
     */
    private var isAnimating = false
    /**
     * True once the container has shrunk to 220dp, false again once it is back at 370dp; the
     * restore paths run only when it is true and the shrink path for presets only when it is
     * false.
     */
    private var isExpanded = false
    /**
     * Updated from the preset list's user-scroll callback; the preset scroll listener acts only
     * while it is true.
     */
    private var isUserScrolling = false

    /**
     * Row kinds for RecipeAdapter, chosen by position alone: the first entry is the add button and
     * the last entry is the tips row.
     */
    private val VIEW_TYPE_ADD = 1
    private val VIEW_TYPE_RECIPE = 2
    private val VIEW_TYPE_TIPS = 3


    private fun initViews(b: PageBraviNorPanelViewBinding) {
        // The slide-in marks isAnimating through ContainerAnimationListener, so no scroll-driven
        // height change starts while the panel is still sliding in.
        AnimationUtils2.slideIn(b.rlContainer, DensityUtil.dpToPxInt(370f), ContainerAnimationListener())

        val recipeDiffCallback: DiffUtil.ItemCallback<CameraRecipeBean> = RecipeDiffCallback()
        recipeAdapter = RecipeAdapter(recipeDiffCallback)

        b.rvRecipe.setAdapter(recipeAdapter)
        // Four cells per row; the span lookup below gives the tips row all four cells, so it sits
        // on a row of its own.
        val gridLayoutManager = GridLayoutManager(b.root.context, 4)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads the view type from the adapter, so the first entry takes one cell and the
                // last entry takes a full row.
                if (recipeAdapter!!.getItemViewType(position) == VIEW_TYPE_TIPS) {
                    return gridLayoutManager.spanCount
                }
                return 1
            }
        })
        b.rvRecipe.setLayoutManager(gridLayoutManager)
        // With no item animator, a submitList change is drawn at once, without fade or move
        // animations.
        b.rvRecipe.setItemAnimator(null)
        b.rvRecipe.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //列表向下滚动，恢复面板高度
                if (dy > 5) {
                    if (binding == null) {
                        return
                    }
                    val b = binding!!
                    // Restoring applies only to a shrunk panel and only when no other height
                    // animation is running; the flag is set before start so a second scroll event
                    // in the same gesture cannot start another animator.
                    if (!isExpanded || isAnimating) {
                        return
                    }
                    isAnimating = true
                    // 370dp is the panel's full height, the same height the slide-in and slide-out
                    // use.
                    val endHeight = DensityUtil.dpToPxInt(370f)
                    // Starts from the container's current measured height, so the animation
                    // continues smoothly from wherever the panel is.
                    ValueAnimator.ofInt(b.rlContainer.height, endHeight).apply {
                        duration = 200
                        b.rlTopBar.visibility = View.VISIBLE
                        b.vGestureMask.visibility = View.GONE

                        (b.rvRecipe.layoutParams as RelativeLayout.LayoutParams).apply {
                            // Setting the list's top margin back to 0 undoes the 20dp that the
                            // shrink path sets.
                            topMargin = DensityUtil.dpToPxInt(0f)
                        }

                        addUpdateListener {
                            val value = it.animatedValue as Int
                            b.rlContainer.layoutParams.height = value
                            b.rlContainer.requestLayout()
                            // The flags are reset in the update that delivers the end value, which
                            // an int animator reports on its last frame.
                            if (value == endHeight) {
                                isAnimating = false
                                isExpanded = false
                                // Posted so the recipe list is resubmitted after the layout pass
                                // that the final height triggers.
                                b.rlContainer.post {
                                    scrollRecipeToSelected()
                                }
                            }
                        }
                    }.start()


                }
            }

        })

        val presetDiffCallback: DiffUtil.ItemCallback<BraviNorListBean2> = PresetListDiffCallback()
        presetAdapter = PresetAdapter(presetDiffCallback)

        b.rvPreset.setAdapter(presetAdapter)
        b.rvPreset.setLayoutManager(GridLayoutManager(b.root.context, 4))
        b.rvPreset.setItemAnimator(null)
        // The list hands a boolean to this consumer; it is kept so the listener below ignores
        // scrolls that the user did not drive, such as the scrollToPosition calls in this class.
        b.rvPreset.setUserScrollConsumer {
            isUserScrolling = it
        }
        b.rvPreset.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //列表向下滚动，恢复面板高度
                if (dy > 5) {
                    // The preset grid also scrolls programmatically after a tap; without this
                    // check such a scroll of more than 5 px would grow the panel back right after
                    // shrinking it.
                    if (!isUserScrolling) {
                        return
                    }
                    if (binding == null) {
                        return
                    }
                    val b = binding!!
                    if (!isExpanded || isAnimating) {
                        return
                    }
                    // Set to true for the length of the restore animation and back to false in its
                    // last update.
                    b.rvPreset.setCancelTouchEventCondition(true)
                    isAnimating = true
                    val endHeight = DensityUtil.dpToPxInt(370f)
                    ValueAnimator.ofInt(b.rlContainer.height, endHeight).apply {
                        duration = 200
                        b.rlTopBar.visibility = View.VISIBLE
                        b.vGestureMask.visibility = View.GONE
                        (b.rvPreset.layoutParams as RelativeLayout.LayoutParams).apply {
                            topMargin = DensityUtil.dpToPxInt(0f)
                        }

                        addUpdateListener {
                            val value = it.animatedValue as Int
                            b.rlContainer.layoutParams.height = value
                            b.rlContainer.requestLayout()
                            if (value == endHeight) {
                                isAnimating = false
                                isExpanded = false
                                b.rvPreset.setCancelTouchEventCondition(false)
                            }
                        }
                    }.start()
                }
            }
        })
        // Posted so the first scroll to the selected preset is registered after the list has been
        // attached and measured.
        b.rvPreset.post {
            presenter?.let { scrollPresetToSelected(b, it) }
        }

        val groupDiffCallback: DiffUtil.ItemCallback<BraviNorGroupBean> = PresetGroupDiffCallback()
        groupAdapter = GroupAdapter(groupDiffCallback)
        // Horizontal and not reversed, so the group index counts from the left.
        groupLayoutManager = CenterLayoutManager(b.root.context, RecyclerView.HORIZONTAL, false)
        b.rvGroupItem.setAdapter(groupAdapter)
        b.rvGroupItem.setLayoutManager(groupLayoutManager)
        //列表底部预留空白
        b.rvPreset.setPadding(0, 0, 0, ((DensityUtil.getScreenWidth() - DensityUtil.dpToPxInt(48f)) / 5f).toInt())
        // The bottom padding of one fifth of the screen width minus 48dp leaves space below the
        // last row: on a 1080 px wide screen at density 3, (1080 - 144) / 5 = 187.2, so 187 px;
        // with clipToPadding off, items still draw into that space while scrolling.
        b.rvPreset.setClipToPadding(false)

        // Same bottom space for the recipe grid, so both lists can scroll their last row clear of
        // the bottom edge.
        b.rvRecipe.setPadding(0, 0, 0, ((DensityUtil.getScreenWidth() - DensityUtil.dpToPxInt(48f)) / 5f).toInt())
        b.rvRecipe.setClipToPadding(false)

        // These listeners exist only when a presenter is present at inflate time; in the view
        // model path the buttons stay without click handlers.
        presenter?.let { p ->
            b.ivNone.setOnClickListener { onNoneClick(p, it) }
            b.ivPresetBack.setOnClickListener { onPrevClick(p, it) }
            b.ivPresetFront.setOnClickListener { onNextClick(p, it) }
            b.rlResultThumbnail.setOnClickListener { onResultThumbnailClick(p, it) }

            // The mask is visible only while the panel is shrunk, so drags reach gestureListener
            // only in that state.
            b.vGestureMask.setOnTouchListener { v, event ->
                onGestureTouch(v, event)
            }
        }

        // The shutter style icon is shown only when the camera preference for that style is on.
        b.ivShutterStyle.visibility = if (!CameraPrefs.isUseBridaviaShutterStyle()) View.GONE else View.VISIBLE
        // The filter tab's lists are created only when viewModel is set; otherwise their adapters
        // stay null and updateFilter*State only stores the state.
        viewModel?.let { initFilterLists(b, it) }
    }

    private fun onGestureTouch(v: View, event: MotionEvent): Boolean {
        // The gesture listener decides from the event stream when onDrag fires and what it
        // returns.
        return gestureListener.handleTouch(v, event)
    }

    private fun onResultThumbnailClick(presenter: BraviNorPanelFeature, v: android.view.View) {
        // The album opens only when the result thumbnail is in its saving state and no download is
        // in progress.
        if (!presenter.isShowDownloadTip() && presenter.isSavingTip()) {
            presenter.openAlbum()
        }
    }

    private fun onNextClick(presenter: BraviNorPanelFeature, v: android.view.View) {
        presenter.applyCurrentParams()
    }

    private fun onPrevClick(presenter: BraviNorPanelFeature, v: android.view.View) {
        presenter.refresh2()
    }

    private fun onNoneClick(presenter: BraviNorPanelFeature, v: android.view.View) {
        presenter.resetOverlay()
    }

    /**
     * Does nothing while a binding exists, so repeated calls neither inflate twice nor reset the
     * flags.
     */
    fun attachView(v: ViewGroup) {
        if (binding == null) {
            val inflater = LayoutInflater.from(v.context)
            // attachToRoot is true, so the panel is added to the given container at once and
            // detachView or updateColorState later removes its root from that container.
            binding = PageBraviNorPanelViewBinding.inflate(inflater, v, true)
            isRemoving = false
            isExpanded = false
            initViews(binding!!)
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateUi() {
        // Returns quietly when either the presenter or the binding is missing.
        val p = presenter ?: return
        val b = binding ?: return

        // The group whose id is "Mine" shows the recipe grid; every other group shows the preset
        // grid.
        val recipeGroup = p.getSelectedGroupId() == "Mine"
        // 预设列表
        if (!recipeGroup) {
            b.rlPreset.visibility = View.VISIBLE
            b.rlRecipe.visibility = View.GONE
        } else {
            b.rlPreset.visibility = View.GONE
            b.rlRecipe.visibility = View.VISIBLE
        }
        // Both lists get copies from the presenter, so the adapters' diffs compare against data
        // that the presenter cannot later change in place.
        presetAdapter?.submitList(p.getPresetListCopy())
        recipeAdapter?.submitList(p.getRecipeListCopy())
        updateGroups(p, b)

        // Posted so the group row scrolls after the new group list has been laid out.
        b.rvGroupItem.post {
            centerGroup(p, b)
        }
        b.tvUseTips.visibility = if (p.isShowPresetTips()) View.VISIBLE else View.GONE
        // The tips text is rebuilt only while it is shown: the preset title followed by the
        // localized suffix.
        if (b.tvUseTips.visibility == View.VISIBLE) {
            b.tvUseTips.text = p.getPresetTitle() + App.instance.getString(R.string.camera_presets_using_toast)
        }

        b.rlResultThumbnail.visibility = if (p.isSavingTip()) View.VISIBLE else View.GONE
        b.ivLoading.visibility = if (p.isShowDownloadTip()) View.VISIBLE else View.GONE
        // Glide loads the saved image only while the saving tip is shown.
        if (p.isSavingTip()) {
            Glide.with(b.ivResultThumbnail).load(p.getImagePath()).into(b.ivResultThumbnail)
        }
        // removeRule runs before addRule in both branches, so the thumbnail never holds the bottom
        // rule and the above rule together; while processing it sits 380dp above the parent's
        // bottom, otherwise 20dp above the container.
        if (p.isProcessing()) {
            (b.rlResultThumbnail.layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.ABOVE)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                bottomMargin = DensityUtil.dpToPxInt(380f)
            }
        } else {
            (b.rlResultThumbnail.layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                addRule(RelativeLayout.ABOVE, b.rlContainer.id)
                bottomMargin = DensityUtil.dpToPxInt(20f)
            }
        }
        // An id of -1 means no recipe or no preset; "None" lights up only when both are -1.
        b.ivNone.isSelected = p.getRecipeId2() == -1 && p.getPresetId2() == -1
    }

    /** Applies neither recipe nor preset (both ids -1), which updateUi shows as "None" selected. */
    fun clearSelection() {
        presenter?.selectedIds(-1, -1)
        updateUi()
    }

    fun updatePresetRecyclerState(state: BraviNorPanelPresetRecyclerViewState) {
        // These three setters forward the view model's lists straight to the adapters without
        // storing them.
        presetAdapter?.submitList(state.presetList)
    }

    fun updateCategoryRecyclerState(state: BraviNorPanelCategoryRecyclerViewState) {
        groupAdapter?.submitList(state.groupList)
    }

    fun updateRecipeRecyclerState(state: BraviNorPanelRecipeRecyclerViewState) {
        recipeAdapter?.submitList(state.recipeList)
    }

    private fun updateGroups(p: BraviNorPanelFeature, b: PageBraviNorPanelViewBinding) {
        groupAdapter?.submitList(p.getGroupsCopy())
    }

    private fun centerGroup(p: BraviNorPanelFeature, b: PageBraviNorPanelViewBinding) {
        // A fresh RecyclerView.State is passed each time, and the index comes from the presenter
        // at the moment the posted call runs.
        groupLayoutManager?.smoothScrollToPosition(b.rvGroupItem, RecyclerView.State(), p.getSelectedGroupIndex())
    }

    private val gestureListener = object : TouchGestureListener() {
        // Drags come from the gesture mask, which is visible only while the panel is shrunk to
        // 220dp.
        override fun onDrag(view: View?, event: MotionEvent?, xFirst: Float, yFirst: Float, distanceX: Float, distanceY: Float) {
            super.onDrag(view, event, xFirst, yFirst, distanceX, distanceY)
            //向上滑动，显示顶栏
            if (distanceY < 0) {
                if (binding == null) {
                    return
                }
                val b = binding!!
                // Same guards as the scroll listeners: only a shrunk panel with no running
                // animation grows back.
                if (!isExpanded || isAnimating) {
                    return
                }
                // The touch condition is set only when the preset grid is the visible list, and
                // cleared at the end only in that case too.
                if (b.rlPreset.visibility == View.VISIBLE) {
                    b.rvPreset.setCancelTouchEventCondition(true)
                }


                isAnimating = true
                val endHeight = DensityUtil.dpToPxInt(370f)
                ValueAnimator.ofInt(b.rlContainer.height, endHeight).apply {
                    duration = 200
                    b.rlTopBar.visibility = View.VISIBLE
                    b.vGestureMask.visibility = View.GONE

                    // Only the visible list's top margin goes back to 0, matching the list whose
                    // tap shrank the panel.
                    if (b.rlPreset.visibility == View.VISIBLE) {
                        (b.rvPreset.layoutParams as RelativeLayout.LayoutParams).apply {
                            topMargin = DensityUtil.dpToPxInt(0f)
                        }
                    } else if (b.rlRecipe.visibility == View.VISIBLE) {
                        (b.rvRecipe.layoutParams as RelativeLayout.LayoutParams).apply {
                            topMargin = DensityUtil.dpToPxInt(0f)
                        }
                    }

                    addUpdateListener {
                        val value = it.animatedValue as Int
                        b.rlContainer.layoutParams.height = value
                        b.rlContainer.requestLayout()
                        if (value == endHeight) {
                            isAnimating = false
                            isExpanded = false
                            // At the end the preset grid gets its touch condition cleared, while
                            // the recipe grid is resubmitted after the next layout.
                            if (b.rlPreset.visibility == View.VISIBLE) {
                                b.rvPreset.setCancelTouchEventCondition(false)
                            } else if (b.rlRecipe.visibility == View.VISIBLE) {
                                b.rlContainer.post {
                                    scrollRecipeToSelected()
                                }
                            }
                        }
                    }
                }.start()
            }
        }
    }

    private fun scrollRecipeToSelected() {
        // Resubmits the presenter's current recipe list; it does not scroll the grid itself.
        presenter?.let { recipeAdapter?.submitList(it.getRecipeListCopy()) }
    }

    private fun scrollPresetToSelected(b: PageBraviNorPanelViewBinding, presenter: BraviNorPanelFeature) {
        // When the parameters were changed the grid scrolls to the selected index, otherwise to
        // the applied preset's index; both scrolls wait for the next layout.
        if (presenter.isParamsChanged()) {
            scrollToPosition(b.rvPreset, presenter.getSelectedIndex(), 0)
        } else {
            scrollToPosition(b.rvPreset, presenter.getPresetIndex(), 0)
        }
    }

    fun detachView(v: ViewGroup) {
        // Without a presenter nothing happens, so in the view model path the panel is taken down
        // by updateColorState instead.
        val p = presenter ?: return
        if (p.isEnabled()) {
            attachView(v)
            updateUi()
        } else {
            // A missing binding or a slide-out already in progress leaves the panel as it is.
            if (binding != null && !isRemoving) {
                isRemoving = true
                AnimationUtils2.slideOut(binding!!.rlContainer, DensityUtil.dpToPxInt(370f), object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                    }

                    // The root is removed and the binding dropped only when the slide-out ends, so
                    // the animation stays visible.
                    override fun onAnimationEnd(animation: Animation?) {
                        if (binding != null) {
                            v.removeView(binding!!.root)
                        }
                        binding = null
                        // If the presenter was enabled again during the slide-out, the panel is
                        // inflated anew and refreshed right after the old one is removed.
                        if (presenter?.isEnabled() == true) {
                            attachView(v)
                            updateUi()
                        }
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                })
            }
        }
    }

    /**
     * One view type; each row shows a localized group name, a selected state and a dot that is
     * visible only on the selected group.
     */
    inner class GroupAdapter(diffCallback: DiffUtil.ItemCallback<BraviNorGroupBean>) :
        ListAdapter<BraviNorGroupBean, GroupAdapter.GroupViewHolder>(diffCallback) {

        override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
            holder.bindGroup()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            val binding = RecycleItemBraviNorGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GroupViewHolder(binding)
        }

        inner class GroupViewHolder(private val itemBinding: RecycleItemBraviNorGroupBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            fun bindGroup() {
                // The bean is read at the holder's layout position at bind time, and the click
                // handler keeps that bean.
                val bean = currentList[layoutPosition]
                val b = itemBinding

                b.root.isSelected = bean.selected
                b.tvGroupName.text = TextFormatter.localize(bean.groupName)
                b.vPoint.visibility = if (bean.selected) View.VISIBLE else View.INVISIBLE
                b.root.setOnClickListener { onGroupClick(bean, it) }
            }

            private fun onGroupClick(bean: BraviNorGroupBean, v: android.view.View) {
                // The Elvis falls through to the view model's action when the left side is null,
                // which is always the case when presenter is null.
                presenter?.selectGroup(bean) ?: viewModel?.handleAction(CameraPanelAction.ClickGroupItemAction(bean.groupId))
                val b = binding
                if (b != null) {
                    // Posted so the preset grid scrolls after the new group's presets have been
                    // submitted and laid out.
                    b.rvPreset.post {
                        scrollPresetToCurrent(b)
                    }
                }
            }

            private fun scrollPresetToCurrent(b: PageBraviNorPanelViewBinding) {
                presenter?.let { scrollToPosition(b.rvPreset, it.getPresetIndex(), 0) }
            }

        }
    }

    /**
     * Expects its list to hold a leading entry for the add button and a trailing entry for the
     * tips row, because the view type depends only on position.
     */
    inner class RecipeAdapter(diffCallback: DiffUtil.ItemCallback<CameraRecipeBean>) : ListAdapter<CameraRecipeBean, RecyclerView.ViewHolder>(diffCallback) {
        val screenWidth = DensityUtil.getScreenWidth()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_ADD) {
                return AddRecipeViewHolder(RecycleItemCameraRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else if (viewType == VIEW_TYPE_TIPS) {
                return TipsViewHolder(RecycleItemCameraRecipeTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            } else {
                return RecipeViewHolder(RecycleItemCameraRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }

        /**
         * The first check comes first, so a one-entry list shows only the add button; with two
         * entries, position 0 is the add button and position 1 the tips row.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return VIEW_TYPE_ADD
            }
            // Every entry between the first and the last is a recipe, so a list of size n shows n
            // - 2 recipes.
            if (position == currentList.size - 1) {
                return VIEW_TYPE_TIPS
            }
            return VIEW_TYPE_RECIPE
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AddRecipeViewHolder) {
                holder.bindAdd()
            } else if (holder is RecipeViewHolder) {
                // Recipe rows are bound with the adapter position, and their bean is read from
                // currentList at that index.
                holder.bindRecipe(position)
            } else if (holder is TipsViewHolder) {
                holder.updateTopMargin()
            }
        }

        inner class RecipeViewHolder(private val itemBinding: RecycleItemCameraRecipeBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            fun bindRecipe(position: Int) {
                val bean = currentList[position]
                val b = itemBinding

                b.tvName.text = bean.name
                Glide.with(b.ivThumb).load(bean.thumbPath).into(b.ivThumb)

                b.root.setOnClickListener { onRecipeClick(bean, it) }
                b.root.setOnLongClickListener { onRecipeLongClick(it) }
                // Recipe cells are one quarter of the screen width minus 36dp: 1080 px at density
                // 3 gives (1080 - 108) / 4 = 243 px.
                b.root.layoutParams.width = ((screenWidth - DensityUtil.dpToPxInt(36f)) / 4f).toInt()

                b.root.isSelected = bean.selected
                b.ivDelete.visibility = if (bean.showDeleteBtn) View.VISIBLE else View.INVISIBLE
                b.ivDelete.setOnClickListener { onDeleteClick(bean, it) }
            }

            private fun onRecipeLongClick(v: android.view.View): Boolean {
                // Returning true consumes the long press, so no click follows it.
                presenter?.enterDeleteMode()
                return true
            }

            private fun onRecipeClick(bean: CameraRecipeBean, v: android.view.View) {
                if (binding != null) {
                    val b = binding!!

                    val startHeight = b.rlContainer.height
                    val endHeight = DensityUtil.dpToPxInt(220f)
                    // The panel shrinks only when the tapped recipe is not the current one, or
                    // when there is no presenter to ask.
                    if (presenter == null || presenter!!.getRecipeId2() != bean.id) {
                        // It also skips the animation when the container is already 220dp or
                        // another height animation is running; the recipe is still applied below
                        // in every case.
                        if (startHeight != endHeight && !isAnimating) {
                            //回滚滑动状态，保持在第一行
                            b.rvRecipe.scrollToPosition(0)
                            // The grid is scrolled to the first row before shrinking, so the
                            // shrunk panel starts on that row.
                            isAnimating = true
                            ValueAnimator.ofInt(startHeight, endHeight).apply {
                                duration = 200
                                addUpdateListener {
                                    val value = it.animatedValue as Int
                                    b.rlContainer.layoutParams.height = value
                                    b.rlContainer.requestLayout()
                                    if (value == endHeight) {
                                        isAnimating = false
                                        b.rlTopBar.visibility = View.GONE
                                        b.vGestureMask.visibility = View.VISIBLE
                                        (b.rvRecipe.layoutParams as RelativeLayout.LayoutParams).apply {
                                            topMargin = DensityUtil.dpToPxInt(20f)
                                        }
                                        // Only here, at the end, do the top bar hide, the gesture
                                        // mask appear and the 20dp list margin apply.
                                        isExpanded = true
                                    }
                                }
                            }.start()
                        }
                    }
                }

                // The recipe is applied whether or not the panel shrank.
                presenter?.applyRecipe(bean) ?: viewModel?.handleAction(CameraPanelAction.ClickRecipeItemAction(bean))
            }

            private fun onDeleteClick(bean: CameraRecipeBean, v: android.view.View) {
                // Hands the recipe to the presenter as the current one; nothing is removed from
                // the list here.
                presenter?.setCurrentRecipe(bean)
            }

        }

        inner class AddRecipeViewHolder(private val itemBinding: RecycleItemCameraRecipeBinding) : RecyclerView.ViewHolder(itemBinding.root) {

            fun bindAdd() {
                val b = itemBinding

                b.clContainerThumb.setBackgroundResource(R.drawable.camera_preset_add)
                b.tvName.setText(R.string.camera_presets_mine_save)
                b.root.setOnClickListener { onAddClick(it) }
                // The add cell is one quarter of the screen width minus 48dp, so on 1080 px at
                // density 3 it is (1080 - 144) / 4 = 234 px.
                b.root.layoutParams.width = ((screenWidth - DensityUtil.dpToPxInt(48f)) / 4f).toInt()
            }

            private fun onAddClick(v: android.view.View) {
                // With a presenter the preset is saved through it; otherwise the view model
                // receives the save action.
                presenter?.saveMinePreset() ?: viewModel?.handleIntentAction(CameraAction2.ClickSaveRecipeAction)
            }


        }

        inner class TipsViewHolder(private val itemBinding: RecycleItemCameraRecipeTipsBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            /**
             * One cell width, computed once per holder: 234 px on a 1080 px screen at density 3.
             */
            var topMargin: Int = ((screenWidth - DensityUtil.dpToPxInt(48f)) / 4f).toInt()
            fun updateTopMargin() {
                // With at most four entries (the add button, up to two recipes and the tips row)
                // and a panel at full height, the tips row is pushed down by one cell width; in
                // every other case the margin is 20dp, and it is written only when it differs.
                if (currentList.size <= 4 && !isExpanded) {
                    if ((itemBinding.root.layoutParams as RecyclerView.LayoutParams).topMargin != topMargin) {
                        (itemBinding.root.layoutParams as RecyclerView.LayoutParams).topMargin = topMargin
                    }
                } else {
                    if ((itemBinding.root.layoutParams as RecyclerView.LayoutParams).topMargin != DensityUtil.dpToPxInt(20f)) {
                        (itemBinding.root.layoutParams as RecyclerView.LayoutParams).topMargin = DensityUtil.dpToPxInt(20f)
                    }
                }
            }

        }
    }

    /**
     * A single view type; the cell width is fixed once in each holder's init.
     */
    inner class PresetAdapter(diffCallback: DiffUtil.ItemCallback<BraviNorListBean2>) : ListAdapter<BraviNorListBean2, PresetAdapter.PresetViewHolder>(diffCallback) {
        val screenWidth = DensityUtil.getScreenWidth()

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            holder.bindPreset(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetViewHolder {
            val binding = RecycleItemBraviNorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PresetViewHolder(binding)
        }

        inner class PresetViewHolder(private val itemBinding: RecycleItemBraviNorBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            init {
                // The layout params come from inflating against the parent, so they exist here;
                // the width is (screen - 48dp) / 4, which is 234 px on 1080 px at density 3.
                itemBinding.root.layoutParams.width = ((screenWidth - DensityUtil.dpToPxInt(48f)) / 4f).toInt()
            }

            fun bindPreset(position: Int) {
                val bean = currentList[position]
                val b = itemBinding

                b.tvName.text = TextFormatter.localize(bean.name)
                val path = bean.thumbPath
                // A null thumbnail path clears the image view, so a recycled cell does not keep
                // the previous preset's picture.
                if (path != null) {
                    Glide.with(b.ivThumb).load(UrlUtil.getUrl(TextFormatter.localize(path))).placeholder(R.drawable.camera_preset_loading).into(b.ivThumb)
                } else {
                    Glide.with(b.ivThumb).clear(b.ivThumb)
                }

                b.root.setOnClickListener { onPresetClick(bean, position, it) }
                b.root.isSelected = bean.selected

                b.ivVip.visibility = if (bean.showProIcon) View.VISIBLE else View.GONE
                // The download icon shows only for a preset that is neither downloaded nor
                // downloading; while downloading, the downloading icon takes its place.
                b.ivIconDownload.visibility = if (!bean.isDownloaded && !bean.isDownloading) View.VISIBLE else View.GONE
                b.ivIconDownloading.visibility = if (bean.isDownloading) View.VISIBLE else View.GONE
            }

            private fun onPresetClick(bean: BraviNorListBean2, position: Int, v: android.view.View) {
                // In the view model path the action carries the group id from the last colour
                // state, or "All" when no state has arrived yet.
                presenter?.applyPreset(bean, true)
                    ?: viewModel?.handleAction(CameraPanelAction.ClickPresetItemAction(bean, colorState?.braviNorPanelViewState?.groupId ?: "All"))
                if (binding != null) {
                    val b = binding!!

                    val startHeight = b.rlContainer.height
                    val endHeight = DensityUtil.dpToPxInt(220f)
                    // An already shrunk panel only scrolls the grid to the tapped cell and does
                    // not animate again.
                    if (isExpanded) {
                        b.rvPreset.post {
                            scrollPresetOnLayout(b, position)
                        }
                        return
                    }
                    // A tap during a running animation still applies the preset but leaves the
                    // height alone.
                    if (!isAnimating) {
                        isAnimating = true
                        ValueAnimator.ofInt(startHeight, endHeight).apply {
                            duration = 200
                            addUpdateListener {
                                val value = it.animatedValue as Int
                                b.rlContainer.layoutParams.height = value
                                b.rlContainer.requestLayout()
                                if (value == endHeight) {
                                    isAnimating = false
                                    b.rlTopBar.visibility = View.GONE
                                    b.vGestureMask.visibility = View.VISIBLE
                                    (b.rvPreset.layoutParams as RelativeLayout.LayoutParams).apply {
                                        topMargin = DensityUtil.dpToPxInt(20f)
                                    }
                                    isExpanded = true

                                    // The scroll to the tapped cell is posted after the shrink so
                                    // it uses the new 220dp height.
                                    b.rvPreset.post {
                                        scrollPresetAfterAnimation(b, position)
                                    }
                                }
                            }
                        }.start()
                    }
                }
            }

            private fun scrollPresetAfterAnimation(b: PageBraviNorPanelViewBinding, position: Int) {
                scrollToPosition(b.rvPreset, position, 0)
            }

            private fun scrollPresetOnLayout(b: PageBraviNorPanelViewBinding, position: Int) {
                scrollToPosition(b.rvPreset, position, 0)
            }

        }
    }

    /**
     * The scroll is registered to run on the list's next global layout, so it sees the list after
     * the pending data or size change; an offset of 0 puts the item at the list's start.
     */
    fun scrollToPosition(recyclerView: RecyclerView, position: Int, offset: Int) {
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(ScrollToPositionListener(recyclerView, position, offset))
    }

    /** Holds off the scroll-driven height animations while the panel slides in. */
    inner class ContainerAnimationListener : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
            isAnimating = true
        }

        override fun onAnimationEnd(animation: Animation?) {
            isAnimating = false
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    }

    /** Scrolls the list once, on its next layout, with the item offset from the list's start. */
    class ScrollToPositionListener(
        private val recyclerView: RecyclerView,
        private val position: Int,
        private val offset: Int
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing itself first makes the listener run once, no matter how many layouts
            // follow.
            recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val layoutManager = recyclerView.layoutManager
            // GridLayoutManager is a LinearLayoutManager, so both grids and the horizontal lists
            // take the offset path; any other layout manager only brings the item into view.
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(position, offset)
            } else {
                recyclerView.scrollToPosition(position)
            }
        }
    }

    // ---- the new camera screen (CameraOverlayFragment): the panel follows the view model's states ----

    private var container: ViewGroup? = null
    /**
     * The last colour panel state, kept even while no container is set, so init can apply it
     * later.
     */
    private var colorState: CameraColorPanelViewState? = null

    /** The new camera's view model: the panel's clicks go to it where no presenter (the older camera's) holds the panel. */
    var viewModel: CameraViewModel2? = null

    /** The laid-out container (a FrameLayout); a colour panel state that came before it is applied now. */
    fun init(container: View) {
        // A view that is not a ViewGroup is ignored, and the panel stays without a container.
        val group = container as? ViewGroup ?: return
        this.container = group
        colorState?.let { updateColorState(group, it) }
    }

    /**
     * Shown while the state's preset or filter panel is, with that tab's lists; "None" is selected when
     * neither a recipe nor a preset is.
     */
    fun updateColorState(container: ViewGroup, state: CameraColorPanelViewState) {
        colorState = state
        // The state is stored before this check, so an early state is not lost.
        if (this.container == null) return
        val presetState = state.braviNorPanelViewState
        // The preset tab needs both the state's show flag and preset support; otherwise the filter
        // tab is shown when its own state says so.
        val presets = presetState.show && state.supportPreset
        if (presets || state.cameraFilterPanelViewState.show) {
            attachView(container)
            binding?.run {
                ivNone.isSelected = presetState.recipeId == -1 && presetState.presetId == -1
                rlPreset.visibility = if (presets) View.VISIBLE else View.GONE
                // The recipe area takes the preset area's visibility, and the filter area takes
                // the other one.
                rlRecipe.visibility = rlPreset.visibility
                rlFilter.visibility = if (presets) View.GONE else View.VISIBLE
            }
        } else {
            // Neither tab is shown: the root is removed at once without a slide-out, and the next
            // attachView inflates and wires a new panel.
            binding?.let { container.removeView(it.root) }
            binding = null
        }
    }

    private var categoryAdapter: FilterCategoryAdapter? = null
    private var filterAdapter: FilterPanelAdapter? = null
    private var lutAdapter: ImportedLutAdapter? = null
    private var collectAdapter: FilterTabAdapter? = null
    /**
     * Start as empty defaults and hold the latest state from the view model, so initFilterLists
     * can fill new adapters after each re-inflate.
     */
    private var categoryState = CameraFilterPanelCategoryRecyclerViewState()
    private var filterState = CameraFilterPanelFilterRecyclerViewState()
    private var lutState = CameraFilterPanelImportLutRecyclerViewState()
    /**
     * Local to the panel: it only changes how the LUT copies are drawn, and no action is sent to
     * the view model.
     */
    private var lutDeleteMode = false
    private var collectState = ModeChange()

    /**
     * The filter tab's lists (categories, filters, imported LUTs, favourites): their taps and long presses go to the view
     * model; a category's tap brings its first filter to the filter list's start.
     */
    private fun initFilterLists(b: PageBraviNorPanelViewBinding, viewModel: CameraViewModel2) {
        categoryAdapter = FilterCategoryAdapter(FilterCategoryDiffCallback()).apply {
            // The filter list is scrolled before the action is sent, so the category's filters
            // appear at the start at once.
            listener = Consumer { category ->
                filterAdapter?.let { (b.rvFilter.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it.indexOfCategory(category.categoryId), 0) }
                viewModel.handleAction(ParamValueEvent.ClickCategoryItemAction(category))
            }
        }
        filterAdapter = FilterPanelAdapter(VelvoZoParamsDiffCallback()).apply {
            setListener(object : FilterPanelAdapter.FilterPanelListener {
                // A null item is dropped and sends no action.
                override fun onItemClick(pos: Int, item: _2ndLMenuVelvoZoParamsConfigModel?) {
                    item?.let { viewModel.handleAction(ParamValueEvent.ClickFilterItemAction(pos, it)) }
                }

                override fun onItemLongClick(pos: Int, item: _2ndLMenuVelvoZoParamsConfigModel?) {
                    item?.let { viewModel.handleAction(ParamValueEvent.LongPressFilterItemAction(it)) }
                }
            })
        }
        lutAdapter = ImportedLutAdapter(ImportedLutDiffCallback()).apply {
            listener = object : ImportedLutAdapter.ImportedLutListener {
                // the trailing button turns the delete marks on and off while there is a LUT to delete
                override fun getDeleteCount(): Int = lutState.importedLutList.size

                override fun onItemClick(pos: Int, item: _2ndLMenuTuneImportedLutModel) =
                    viewModel.handleAction(ParamValueEvent.ClickImportLutItemAction(pos, item))

                override fun onItemLongClick(pos: Int, item: _2ndLMenuTuneImportedLutModel) =
                    viewModel.handleAction(ParamValueEvent.LongPressImportLutItemAction(pos, item))

                override fun onDeleteClick(pos: Int, item: _2ndLMenuTuneImportedLutModel) =
                    viewModel.handleAction(ParamValueEvent.ClickDeleteImportLutItemAction(pos, item))

                override fun onDeleteModeClick() {
                    // Turns the delete marks on or off by resubmitting the last LUT state as
                    // copies with the new flag.
                    lutDeleteMode = !lutDeleteMode
                    updateImportLutRecyclerState(lutState)
                }
            }
        }
        collectAdapter = FilterTabAdapter(VelvoZoParamsDiffCallback()).apply {
            clickListener = object : FilterTabAdapter.FilterTabClickListener {
                override fun onItemClick(pos: Int, item: _2ndLMenuVelvoZoParamsConfigModel) =
                    viewModel.handleAction(ParamValueEvent.ClickCollectedFilterItemAction(pos, item))
            }
            longClickListener = object : FilterTabAdapter.FilterTabLongClickListener {
                override fun onItemLongClick(pos: Int, item: _2ndLMenuVelvoZoParamsConfigModel) =
                    viewModel.handleAction(ParamValueEvent.LongPressCollectedFilterItemAction(item))
            }
        }
        // "none": the filter tab's original (no filter)
        b.ivFilterNone.setOnClickListener { viewModel.handleAction(ParamValueEvent.ClickResetAction) }
        // the imported LUTs' import button (the older camera's cl_import_lut): LUT files picked on the phone
        b.root.findViewById<View>(R.id.cl_import_lut).setOnClickListener { viewModel.handleAction(ParamValueEvent.ClickAddImportLutAction) }
        b.rvCategory.adapter = categoryAdapter
        b.rvFilter.adapter = filterAdapter
        b.rvLut.adapter = lutAdapter
        b.rvFilterCollect.adapter = collectAdapter
        // All four filter tab lists scroll horizontally from left to right.
        listOf(b.rvCategory, b.rvFilter, b.rvLut, b.rvFilterCollect).forEach {
            it.layoutManager = LinearLayoutManager(b.root.context, RecyclerView.HORIZONTAL, false)
        }
        // a drag of the filter list selects the category of the filter it brings to the list's start
        b.rvFilter.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Scrolls from category taps are not drags, so they do not send a category back to
                // the view model and start a loop.
                if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_DRAGGING) return
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // getOrNull returns null for the -1 that an empty list reports as its first
                // visible position, so no action is sent then.
                filterAdapter?.currentList?.getOrNull(first)?.let { viewModel.handleAction(ParamValueEvent.ScrollFilterItemAction(it.categoryId)) }
            }
        })
        // Replays the states stored before this binding existed into the new adapters.
        updateFilterCategoryRecyclerState(categoryState)
        updateFilterRecyclerState(filterState)
        updateImportLutRecyclerState(lutState)
        updateCollectRecyclerState(collectState)
    }

    fun updateFilterCategoryRecyclerState(state: CameraFilterPanelCategoryRecyclerViewState) {
        categoryState = state
        // The state is stored even when the adapter is still null, so a later initFilterLists can
        // show it.
        categoryAdapter?.submitList(state.categoryConfigList)
    }

    fun updateFilterRecyclerState(state: CameraFilterPanelFilterRecyclerViewState) {
        filterState = state
        filterAdapter?.submitList(state.filterList)
    }

    fun updateImportLutRecyclerState(state: CameraFilterPanelImportLutRecyclerViewState) {
        lutState = state
        // copies that show their delete mark in delete mode, so the list's diff sees the change
        lutAdapter?.submitList(state.importedLutList.map { lut -> lut.copy().also { copy ->
            copy.selected = lut.selected
            copy.hasCollected = lut.hasCollected
            copy.showDeleteMode = lutDeleteMode
        } }) {
            // the delete button after them shows while there is a LUT to delete
            lutAdapter?.let { it.notifyItemChanged(it.itemCount - 1) }
        }
    }

    fun updateCollectRecyclerState(state: ModeChange) {
        collectState = state
        collectAdapter?.submitList(state.filterList)
    }

    /** The view model's tick: the lists redraw, so their VIP badges follow the purchase state. */
    fun onTick() {
        // Rebinding every row of both grids reads each bean's flags again.
        presetAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        recipeAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
    }
}
