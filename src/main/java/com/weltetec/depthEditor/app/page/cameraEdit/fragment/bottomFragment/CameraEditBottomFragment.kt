/*
 * Builds the bottom editing controls of the camera edit page: a tab strip, a white-balance pad
 * with exposure and contrast bars, a beauty preset list with its category row, two scroller panels
 * and a second panel that slides in and out. User input never changes views directly; every click
 * and drag only dispatches a UserEvent to the activity-scoped CameraEditViewModel. The visible
 * state is redrawn by collectors on editState, beautyListFlow and modeFlow: each edit state first
 * resets all panels and then reveals the one for its current tab. Views are reached through a
 * nullable binding that exists between onCreateView and onDestroyView, and the helpers check it
 * before touching views. Whenever the layout changes or the second panel moves, canvasMarginBottom
 * is recomputed and sent as SetCanvasMarginBottom so the canvas leaves room for the panels.
 */
package com.weltetec.depthEditor.app.page.cameraEdit.fragment.bottomFragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.teldefen.BeautyModel
import app.teldefen.PresetCategoryAdapter
import app.teldefen.PortraitPresetCategoryBean as PresetCategoryBean
import app.util2.ScreenUtils
import app.util3.MathUtils
import camera.state.BeautyTabType
import camera.state.CameraEditBottomViewState
import camera.state.EditTab
import camera.state.ElvoLiaMode
import camera.state.SolvoVexMode
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.cameraEdit.CameraEditViewModel
import com.weltetec.depthEditor.app.page.cameraEdit.view.AdjustColorBar
import com.weltetec.depthEditor.app.page.cameraEdit.view.WBPanel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ScrollOperateView
import com.weltetec.depthEditor.databinding.LayoutCameraEditBottomFragmentBinding
import com.weltetec.depthEditor.databinding.RvItemCameraEditTeldeFenBinding
import com.weltetec.depthEditor.databinding.RvItemCameraEditBottomTabBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import events.EditorAction
import events.UserEvent
import kotlinx.coroutines.launch
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import util.ViewUtils

class CameraEditBottomFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; view-touching methods read it into a
     * local or use ?. so calls that arrive after the view is gone do nothing.
     */
    private var binding: LayoutCameraEditBottomFragmentBinding? = null

    /**
     * Scoped to the host activity through activityViewModels, so it outlives this fragment's view
     * and the same instance receives every event sent from here.
     */
    private val viewModel: CameraEditViewModel by activityViewModels()

    /**
     * Assigned in setupTabs; updateBottomTabs uses it with ?. so a state that arrives before
     * setupTabs simply skips the tab list.
     */
    private var tabAdapter: BottomTabAdapter? = null

    /**
     * Template for the tab strip: every entry starts unselected and buildTabs makes copies with
     * one selected. Color and Beauty are not listed because they use their own flColor and
     * flBeauty views.
     */
    private val bottomTabs = listOf(
        TabBean(
            EditTab.SolvoVex,
            R.drawable.edit_quickedit_icon_btm_solvovex,
            R.string.quick_edit_bottom_function_enhance,
            false
        ),
        TabBean(
            EditTab.ElvoLia,
            R.drawable.edit_quickedit_icon_btm_oneclickbeautification,
            R.string.quick_edit_bottom_function_magic,
            false
        ),
        TabBean(EditTab.Crop, R.drawable.edit_tab_icon_crop_selected, R.string.page_edit_main_bottom_menu_crop, false),
    )

    /**
     * Template for the beauty category row; presetsFor copies it with at most one entry selected,
     * so this order is the order shown.
     */
    private val beautyTabs = listOf(
        PresetCategoryBean(BeautyModel.BeautyTab.SKIN, R.drawable.selector_edit_icon_portrait_beauty, R.string.page_edit_portrait_beauty_skin, false),
        PresetCategoryBean(BeautyModel.BeautyTab.SHAPE, R.drawable.selector_edit_icon_portrait_face, R.string.page_edit_portrait_beauty_shape, false),
        PresetCategoryBean(BeautyModel.BeautyTab.MAKEUP, R.drawable.selector_make_up_mk, R.string.page_edit_portrait_beauty_makeup, false),
        PresetCategoryBean(BeautyModel.BeautyTab.LUT, R.drawable.selector_edit_icon_focus_color, R.string.page_edit_portrait_beauty_color, false),
    )

    /**
     * Lazy because resources need an attached fragment; they are first read in updateColorPanel,
     * which only runs from a view-lifecycle collector.
     */
    private val contrastLabel by lazy { resources.getString(R.string.quick_edit_color_contrast) }
    private val exposureLabel by lazy { resources.getString(R.string.quick_edit_color_exposure) }
    private val tempLabel by lazy { resources.getString(R.string.quick_edit_color_temp) }
    private val tintLabel by lazy { resources.getString(R.string.quick_edit_color_tint) }

    /**
     * Held as a field, so the same instance serves every view this fragment creates;
     * observeSelectedMode scrolls rvBeauty through it.
     */
    private val centerLayoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Both adapters are fields too, so their current lists survive view recreation and a new
     * RecyclerView shows the last submitted data.
     */
    private val teldeFenAdapter = TeldeFenAdapter(TeldeFenDiffCallback())
    private val presetCategoryAdapter = PresetCategoryAdapter(PortraitTabDiffCallback())

    /**
     * True only below Android P when FeatureFlags.isEnabled() is false; evaluated once per
     * fragment instance and used by both the SolvoVex and ElvoLia panels to keep llAiOptimized
     * invisible.
     */
    private val aiOptimizedHidden by lazy {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.P && !FeatureFlags.isEnabled()
    }

    /**
     * Each listener only dispatches a UserEvent; selection and visibility change later, when
     * editState emits and observeEditState redraws the panels.
     */
    private fun setClickListeners() {
        val binding = binding ?: return
        binding.flColor.setOnClickListener {
            viewModel.dispatchUserEvent(UserEvent.OnUserClickBottomTab(EditTab.Color))
        }
        binding.flBeauty.setOnClickListener {
            viewModel.dispatchUserEvent(UserEvent.OnUserClickBottomTab(EditTab.Beauty))
        }
        binding.tvWbReset.setOnClickListener {
            viewModel.dispatchUserEvent(UserEvent.OnUserClickWBReset)
        }
        binding.clBrightColor.setOnClickListener {
            viewModel.dispatchUserEvent(UserEvent.OnUserClickSmartRetouchtab(SolvoVexMode.Bright))
        }
        binding.clBacklight.setOnClickListener {
            viewModel.dispatchUserEvent(UserEvent.OnUserClickSmartRetouchtab(SolvoVexMode.Backlight))
        }
        binding.clSoften.setOnClickListener {
            viewModel.dispatchUserEvent(UserEvent.OnUserClickSmartRetouchtab(SolvoVexMode.Soften))
        }
        binding.llAiOptimized.setOnClickListener { viewModel.dispatchUserEvent(UserEvent.OnUserClickAiOptimized) }
        binding.rlMagicBright.setOnClickListener {
            viewModel.dispatchUserEvent(UserEvent.OnUserClickElvoLiaTab(ElvoLiaMode.Bright))
        }
        binding.rlMagicSoften.setOnClickListener {
            viewModel.dispatchUserEvent(UserEvent.OnUserClickElvoLiaTab(ElvoLiaMode.Soften))
        }
    }

    fun setupBeautyScroller() {
        val binding = binding ?: return
        binding.rvBeauty.adapter = teldeFenAdapter
        binding.rvBeauty.layoutManager = centerLayoutManager
        binding.rvBeauty.overScrollMode = View.OVER_SCROLL_NEVER

        // The scroller spans 0..100 with 50 passed as the third value. onValueDragged sends the
        // live value during a drag and onValueChanged sends the end-of-scroll event, the same
        // split the other scrollers make with scrollEnd.
        binding.svBeauty.setRange(0f, 100f, 50f, object : ScrollOperateView.ValueListener {
            override fun onValueChanged(newValue: Float) {
                viewModel.dispatchUserEvent(UserEvent.OnUserEndScrollBeautyPresetScroller(newValue))
            }

            override fun onValueDragged(newValue: Float) {
                viewModel.dispatchUserEvent(UserEvent.OnUserScrollBeautyScroller(newValue))
            }
        })
    }

    /**
     * Seeds the white-balance pad and the exposure and contrast bars from the view model's
     * snapshot and wires their listeners. Each value is looked up by its numeric key and falls
     * back to 50.0 when absent, the middle of the 25..75 range all three controls use.
     */
    fun setupColorControls() {
        val binding = binding ?: return
        val temp = viewModel.snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[10L] ?: 50.0
        val tint = viewModel.snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[2L] ?: 50.0
        val exposure = viewModel.snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[5L] ?: 50.0
        val contrast = viewModel.snapshot.tuneModel.allAdjustRenderArgs.adjustValuesMap[1L] ?: 50.0

        // Temp and tint share one pad, each with its own 25..75 range, and the pad reports both
        // together, so OnUserScrollWBPanel always carries a pair.
        binding.wbPanel.setTempTintValues(temp, 25.0, 75.0, tint, 25.0, 75.0)
        binding.wbPanel.listener = object : WBPanel.Listener {
            // Start and stop events bracket the value events of each touch on the pad.
            override fun onStartTouch() {
                viewModel.dispatchUserEvent(UserEvent.OnUserStartTouchWBPanel)
            }

            override fun onStopTouch() {
                viewModel.dispatchUserEvent(UserEvent.OnUserStopTouchWBPanel)
            }

            override fun onValueChanged(tempValue: Double, tintValue: Double) {
                viewModel.dispatchUserEvent(UserEvent.OnUserScrollWBPanel(tempValue, tintValue))
            }

        }
        binding.barExposure.setRange(exposure, 25.0, 75.0)
        binding.barExposure.listener = object : AdjustColorBar.Listener {
            override fun onStartTouch() {
                viewModel.dispatchUserEvent(UserEvent.OnUserStartTouchExposure)
            }

            override fun onStopTouch() {
                viewModel.dispatchUserEvent(UserEvent.OnUserStopTouchExposure)
            }

            override fun onValueChanged(value: Double) {
                // The bar value is normalized over 25..75, flipped with 1 - p and lerped back over
                // 25..75, so the event value runs opposite to the bar; with a linear normalize and
                // lerp, a bar value of 30 gives p 0.9 and sends 70. updateColorPanel applies the
                // same flip when it draws state onto the bar.
                val p = MathUtils.normalizeDouble(value, 25.0, 75.0).let { 1f - it }
                viewModel.dispatchUserEvent(
                    UserEvent.OnUserScrollExposure(
                        MathUtils.lerpDouble(
                            p,
                            25.0,
                            75.0
                        )
                    )
                )
            }

        }
        binding.barContrast.setRange(contrast, 25.0, 75.0)
        binding.barContrast.listener = object : AdjustColorBar.Listener {
            override fun onStartTouch() {
                viewModel.dispatchUserEvent(UserEvent.OnUserStartTouchContrast)
            }

            override fun onStopTouch() {
                viewModel.dispatchUserEvent(UserEvent.OnUserStopTouchContrast)
            }

            override fun onValueChanged(value: Double) {
                // Same flip as the exposure bar, so contrast state and contrast events pass
                // through one mapping.
                val p = MathUtils.normalizeDouble(value, 25.0, 75.0).let { 1f - it }
                viewModel.dispatchUserEvent(
                    UserEvent.OnUserScrollContrast(
                        MathUtils.lerpDouble(
                            p,
                            25.0,
                            75.0
                        )
                    )
                )
            }

        }

    }

    fun setupElvoLiaScroller() {
        val binding = binding ?: return

        // Starts at 0. Values are clamped to 0..100 before dispatch so an overshooting drag never
        // sends an out-of-range value; scrollEnd is false while dragging and true for the final
        // value.
        binding.svElvoLia.setRange(0f, 100f, 0f, object : ScrollOperateView.ValueListener {
            override fun onValueChanged(newValue: Float) {
                val p = MathUtils.clampFloat(newValue, 0f, 100f)
                viewModel.dispatchUserEvent(UserEvent.OnUserScrollElvoLiaSV(p, scrollEnd = true))
            }

            override fun onValueDragged(newValue: Float) {
                val p = MathUtils.clampFloat(newValue, 0f, 100f)
                viewModel.dispatchUserEvent(UserEvent.OnUserScrollElvoLiaSV(p, scrollEnd = false))
            }
        })
    }

    fun setupTabs() {
        // The adapter is created and stored before the binding check, so tabAdapter is set even
        // when no view exists.
        val bottomTabAdapter = BottomTabAdapter(TabDiffCallback())
        bottomTabAdapter.onItemClick = { tab ->
            viewModel.dispatchUserEvent(UserEvent.OnUserClickBottomTab(tab.tabType))
        }
        tabAdapter = bottomTabAdapter
        val binding = binding ?: return
        binding.rvTab.adapter = bottomTabAdapter
        binding.rvTab.layoutManager = LinearLayoutManager(binding.rvTab.context, LinearLayoutManager.HORIZONTAL, false)
        // Posted so flBeauty has been laid out and its x is its real position.
        // notifyDataSetChanged is needed because marginStart is not part of TabBean, so DiffUtil
        // would see no change and existing holders would keep the old margin.
        binding.root.post {
            // 首个 item 的左边距与 flBeauty 的 x 对齐
            bottomTabAdapter.marginStart = binding.flBeauty.x.toInt()
            bottomTabAdapter.notifyDataSetChanged()
        }

        // Sends the tapped bean; its selected look is redrawn later by updateBeautyPanel through
        // presetsFor.
        presetCategoryAdapter.onItemClick = { tab ->
            viewModel.dispatchUserEvent(UserEvent.OnUserClickBeautyTabIcon(tab))
        }
        binding.rvCategory.adapter = presetCategoryAdapter
        binding.rvCategory.layoutManager =
            LinearLayoutManager(binding.rvCategory.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Each of the four wires separate views, so their order among themselves carries no
     * dependency.
     */
    fun setupControls() {
        setupColorControls()
        setupBeautyScroller()
        setupSolvoVexScroller()
        setupElvoLiaScroller()
    }

    fun setupSolvoVexScroller() {
        val binding = binding ?: return

        // Same clamping and scrollEnd split as the ElvoLia scroller, for the SolvoVex slider.
        binding.svSolvoVex.setRange(0f, 100f, 0f, object : ScrollOperateView.ValueListener {
            override fun onValueChanged(newValue: Float) {
                val p = MathUtils.clampFloat(newValue, 0f, 100f)
                viewModel.dispatchUserEvent(UserEvent.OnUserScrollSolvoVexSV(p, scrollEnd = true))
            }

            override fun onValueDragged(newValue: Float) {
                val p = MathUtils.clampFloat(newValue, 0f, 100f)
                viewModel.dispatchUserEvent(UserEvent.OnUserScrollSolvoVexSV(p, scrollEnd = false))
            }
        })
    }

    fun observeBeautyItems() {
        // 观察美体列表
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view lifecycle is at least STARTED and stops below it; each
            // list is diffed against the previous one with TeldeFenDiffCallback.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.beautyListFlow.collect {
                    binding?.run {
                        teldeFenAdapter.submitList(it)
                    }
                }
            }
        }
    }

    fun observeSelectedMode() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.modeFlow.collect { mode ->
                    val index = teldeFenAdapter.currentList.indexOfFirst {
                        it.mode == mode
                    }
                    if (index >= 0 && index < teldeFenAdapter.currentList.size) {
                        binding?.run {
                            // Scrolls the matching row toward the centre; a fresh
                            // RecyclerView.State is passed because the call needs one and none is
                            // at hand here.
                            centerLayoutManager.smoothScrollToPosition(rvBeauty, RecyclerView.State(), index)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called once from onViewCreated; the three collectors run independently, so edit states and
     * list updates can arrive in any order.
     */
    fun observeStates() {
        observeEditState()
        observeBeautyItems()
        observeSelectedMode()
    }

    fun observeEditState() {
        // 更新编辑状态
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.editState.collect { state ->
                    updateBottomTabs(state)
                    val binding = binding
                    when (state.currentTab) {
                        EditTab.SolvoVex -> {
                            if (binding != null) {
                                hideSecondPanel()
                                updateSolvoVexPanel(state)
                            }
                        }

                        EditTab.Beauty -> {
                            if (binding != null) {
                                ViewUtils.setSelectedIfChanged(binding.flBeauty, true)
                                hideSecondPanel()
                                updateBeautyPanel(state)
                            }
                        }

                        EditTab.Color -> {
                            if (binding != null) {
                                ViewUtils.setSelectedIfChanged(binding.flColor, true)
                                hideSecondPanel()
                                updateColorPanel(state)
                            }
                        }

                        // Crop gets only the reset, so no first-level panel is shown and the
                        // second panel keeps whatever slide position it had.
                        EditTab.Crop -> {
                        }

                        // Hide is the only branch that calls showSecondPanel, which slides the
                        // second panel down and out; SolvoVex, Beauty, Color and ElvoLia call
                        // hideSecondPanel, which slides it up into view.
                        EditTab.Hide -> {
                            if (binding != null) {
                                showSecondPanel()
                            }
                        }

                        EditTab.ElvoLia -> {
                            if (binding != null) {
                                hideSecondPanel()
                                updateElvoLiaPanel(state)
                            }
                        }
                    }
                    // Posted so the margin is measured after the visibility changes above have
                    // been laid out; reading heights right away would give the previous layout.
                    binding?.run {
                        root.post {
                            viewModel.dispatchEditorAction(EditorAction.SetCanvasMarginBottom(canvasMarginBottom))
                        }
                    }
                }
            }
        }
    }

    /**
     * Mode 0 makes clBeautyOp invisible and removes rvCategory, and the category list is rebuilt
     * only for a non-zero mode. The value text truncates opValue, so 49.9 shows 49.
     */
    fun updateBeautyPanel(state: CameraEditBottomViewState) {
        val binding = binding ?: return
        ViewUtils.setVisibilityGone(binding.clBeauty, true)
        ViewUtils.setVisibilityInvisible(binding.clBeautyOp, state.beautyState.mode != 0)
        binding.tvBeautyValue.text = state.beautyState.opValue.toInt().toString()
        binding.svBeauty.setValue(state.beautyState.opValue)
        if (state.beautyState.mode != 0) {
            presetCategoryAdapter.submitList(presetsFor(state.beautyState.opTab.toBeautyTab))
        }
        ViewUtils.setVisibilityGone(binding.rvCategory, state.beautyState.mode != 0)
    }

    fun updateColorPanel(state: CameraEditBottomViewState) {
        val binding = binding ?: return
        // Visible only for the Color tab; updateBottomTabs hid it just before.
        ViewUtils.setVisibilityInvisible(binding.clColor, true)
        binding.wbPanel.updateTempTint(state.colorState.temp, state.colorState.tint)
        binding.barExposure.setValue(
            MathUtils.lerpDouble(
                1f - MathUtils.normalizeDouble(
                    state.colorState.exposure,
                    25.0,
                    75.0
                ), 25.0, 75.0
            )
        )
        binding.barContrast.setValue(
            MathUtils.lerpDouble(
                1f - MathUtils.normalizeDouble(
                    state.colorState.contrast,
                    25.0,
                    75.0
                ), 25.0, 75.0
            )
        )
        // Each value is recentred on 50 and doubled, so 25..75 becomes -50..50: contrast 62.5
        // shows 25 and exposure 40 shows -20. toInt truncates toward zero, so 50.4 gives 0.
        val temp = ((state.colorState.temp - 50) * 2).toInt()
        val tint = ((state.colorState.tint - 50) * 2).toInt()
        val contrast = ((state.colorState.contrast - 50) * 2).toInt()
        val exposure = ((state.colorState.exposure - 50) * 2).toInt()
        binding.tvContract.text = "$contrastLabel ${contrast}"
        binding.tvExposure.text = "$exposureLabel ${exposure}"
        // The clamp only matters for state outside 25..75; temp 80 gives 60 and is clamped to 50.
        val tempValue = MathUtils.clampInt(
            temp,
            -50,
            50
        )
        // The clamped -50..50 value is normalized and lerped onto 3000..7200 and shown in kelvin;
        // with a linear mapping 0 gives 5100K and 20 gives 5940K.
        val tempInK = MathUtils.lerpRoundedInt(
            MathUtils.normalizeInt(
                tempValue,
                -50,
                50
            ).toFloat(), 3000, 7200
        )

        binding.tvTemp.text = "$tempLabel ${tempInK}K"

        binding.tvTint.text = "$tintLabel $tint"
        // Reset shows only when the truncated temp or tint is non-zero, so offsets smaller than
        // 0.5 from 50 (tint 50.3 gives 0.6, then 0) keep it hidden.
        ViewUtils.setVisibilityInvisible(binding.tvWbReset, temp != 0 || tint != 0)
    }

    fun updateElvoLiaPanel(state: CameraEditBottomViewState) {
        val binding = binding ?: return
        // Visible only for the ElvoLia tab; the slider and its value text appear only when a mode
        // other than None is chosen, and the Bright and Soften rows are selected by matching tab.
        ViewUtils.setVisibilityInvisible(binding.clElvoLia, true)

        // The AI toggle's selected state comes from solvoVex.aiEnabled even on the magic
        // enhance panel, so both panels share it.
        ViewUtils.setVisibilityInvisible(binding.llAiOptimized, !aiOptimizedHidden)
        ViewUtils.setSelectedIfChanged(binding.llAiOptimized, state.solvoVexState.aiOptimized)
        ViewUtils.setSelectedIfChanged(binding.rlMagicBright, state.elvoLiaState.tab == ElvoLiaMode.Bright)
        ViewUtils.setSelectedIfChanged(binding.rlMagicSoften, state.elvoLiaState.tab == ElvoLiaMode.Soften)

        ViewUtils.setVisibilityInvisible(binding.svElvoLia, state.elvoLiaState.tab != ElvoLiaMode.None)
        ViewUtils.setVisibilityInvisible(binding.tvElvoLia, state.elvoLiaState.tab != ElvoLiaMode.None)

        binding.tvElvoLia.text = state.elvoLiaState.opValue.toInt().toString()
        binding.svElvoLia.setValue(state.elvoLiaState.opValue)
    }

    fun updateSolvoVexPanel(state: CameraEditBottomViewState) {
        val binding = binding ?: return
        // Same pattern as the ElvoLia panel with three rows: the slider and value text hide when
        // the tab is None, and exactly the row equal to the tab is selected.
        ViewUtils.setVisibilityInvisible(binding.clSolvoVex, true)
        ViewUtils.setVisibilityInvisible(binding.llAiOptimized, !aiOptimizedHidden)
        ViewUtils.setSelectedIfChanged(binding.llAiOptimized, state.solvoVexState.aiOptimized)
        ViewUtils.setVisibilityInvisible(binding.svSolvoVex, state.solvoVexState.tab != SolvoVexMode.None)
        ViewUtils.setSelectedIfChanged(binding.rlBright, state.solvoVexState.tab == SolvoVexMode.Bright)
        ViewUtils.setSelectedIfChanged(binding.rlBacklight, state.solvoVexState.tab == SolvoVexMode.Backlight)
        ViewUtils.setSelectedIfChanged(binding.rlSoften, state.solvoVexState.tab == SolvoVexMode.Soften)
        ViewUtils.setVisibilityInvisible(binding.tvSolvoVexValue, state.solvoVexState.tab != SolvoVexMode.None)

        binding.svSolvoVex.setValue(state.solvoVexState.opValue)
        binding.tvSolvoVexValue.text = state.solvoVexState.opValue.toInt().toString()
    }

    /**
     * Reset step run before every tab branch; it also hides llAiOptimized, which the SolvoVex and
     * ElvoLia panels reveal again.
     */
    fun updateBottomTabs(state: CameraEditBottomViewState) {
        val binding = binding ?: return
        ViewUtils.setSelectedIfChanged(binding.flColor, false)
        ViewUtils.setSelectedIfChanged(binding.flBeauty, false)

        ViewUtils.setVisibilityInvisible(binding.clColor, false)
        // clBeauty is toggled with setVisibilityGone while the other panels use
        // setVisibilityInvisible; updateBeautyPanel reveals it with the same helper.
        ViewUtils.setVisibilityGone(binding.clBeauty, false)
        ViewUtils.setVisibilityInvisible(binding.clSolvoVex, false)

        ViewUtils.setVisibilityInvisible(binding.llAiOptimized, false)
        ViewUtils.setVisibilityInvisible(binding.clElvoLia, false)

        // buildTabs yields copies in which exactly the tab matching state.currentTab is selected.
        tabAdapter?.submitList(buildTabs(state))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the fragment manager attaches the returned root.
        binding = LayoutCameraEditBottomFragmentBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Detached before the binding is dropped so the field-held centerLayoutManager is free for
        // the next view's rvBeauty, since a RecyclerView LayoutManager can be attached to only one
        // RecyclerView at a time.
        binding?.rvBeauty?.layoutManager = null
        // From here on canvasMarginBottom returns 0 and every helper returns early.
        binding = null
        super.onDestroyView()
    }

    /**
     * The collectors are launched on viewLifecycleOwner, so they end with the view. They touch
     * views only through the nullable binding.
     */
    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sends a first margin after the first layout, before any edit state has arrived.
        binding?.run {
            root.post {
                viewModel.dispatchEditorAction(EditorAction.SetCanvasMarginBottom(canvasMarginBottom))
            }
        }
        // The collectors started by observeStates begin only once the view lifecycle reaches
        // STARTED, after this method returns, so tabs, listeners and controls are wired before the
        // first state is drawn.
        setupTabs()
        setClickListeners()
        setupControls()
        observeStates()
    }

    /**
     * Shared by both slides, so at most one second-panel animation runs at a time.
     */
    private var isAnimating = false
    /**
     * Set by hideSecondPanel while a slide runs, consumed at the end of showSecondPanel's slide,
     * and cleared by every showSecondPanel call.
     */
    private var reShowAfterSlide = false
    fun hideSecondPanel() {
        val binding = binding ?: return
        // This only runs when the panel is not VISIBLE. The panel is placed one full height below
        // its resting spot and then animated up to translationY 0. Calls made while any panel
        // animation runs are dropped, except that a call during the slide-down re-shows the panel
        // once that slide ends.
        if (binding.clSecondPanel.visibility != View.VISIBLE) {
            if (isAnimating) {
                return
            }
            // Captured once per slide; if the panel has not been laid out its height is 0 and the
            // slide moves nothing, yet it still toggles visibility and sends margins.
            val startHeight = binding.clSecondPanel.height
            binding.clSecondPanel.translationY = startHeight.toFloat()
            ViewUtils.setVisibilityInvisible(binding.clSecondPanel, false)
            isAnimating = true

            // Runs 1 to 0 over 200 ms, so translationY goes from full height to 0; with height
            // 300, fraction 0.5 puts it 150 px low. Each frame resends the margin so the canvas
            // follows the panel.
            val animator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
                duration = 200
                addUpdateListener { va ->
                    val p = va.animatedValue as Float
                    binding.clSecondPanel.translationY = p * startHeight
                    viewModel.dispatchEditorAction(EditorAction.SetCanvasMarginBottom(canvasMarginBottom))
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // Made visible only when the animation starts, after translationY already
                        // places it below its resting spot.
                        ViewUtils.setVisibilityInvisible(binding.clSecondPanel, true)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Clears the guard, leaves the panel visible at translationY 0 and sends
                        // the final margin.
                        isAnimating = false
                        ViewUtils.setVisibilityInvisible(binding.clSecondPanel, true)
                        viewModel.dispatchEditorAction(EditorAction.SetCanvasMarginBottom(canvasMarginBottom))
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
            }
            animator.start()
        } else if (isAnimating) {
            reShowAfterSlide = true
        }
    }

    fun showSecondPanel() {
        val binding = binding ?: return
        // Any call cancels a pending re-show, so a Hide state overrides an earlier request to
        // bring the panel back.
        reShowAfterSlide = false
        // There is nothing to slide away when the panel is not visible.
        if (binding.clSecondPanel.visibility != View.VISIBLE) {
            return
        }

        val startHeight = binding.clSecondPanel.height

        // A call made during either slide returns here without effect.
        if (isAnimating) {
            return
        }
        isAnimating = true

        // Runs 0 to 1 over 200 ms, moving the panel down by its full height; the per-frame margin
        // shrinks toward clFirstPanel's height as the panel's top drops.
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 200
            addUpdateListener { va ->
                val f = va.animatedValue as Float
                binding.clSecondPanel.translationY = f * startHeight
                viewModel.dispatchEditorAction(EditorAction.SetCanvasMarginBottom(canvasMarginBottom))
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    // Once hidden, canvasMarginBottom falls back to clFirstPanel's height. If
                    // hideSecondPanel was called during the slide, it now sees a non-visible panel
                    // and slides it back up.
                    ViewUtils.setVisibilityInvisible(binding.clSecondPanel, false)
                    viewModel.dispatchEditorAction(EditorAction.SetCanvasMarginBottom(canvasMarginBottom))
                    if (reShowAfterSlide) {
                        reShowAfterSlide = false
                        hideSecondPanel()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        animator.start()
    }

    /**
     * While the second panel is visible, the margin is the distance from its top to the root's
     * bottom (y includes translationY) but never less than clFirstPanel's height: root 900 with
     * panel y 600 gives 300 against a first panel of 200, so 300; at y 850 it gives 50, so 200.
     * Otherwise it is clFirstPanel's height, or 0 without a view.
     */
    val canvasMarginBottom: Int
        get() {
            val binding = binding

            if (binding != null && binding.clSecondPanel.visibility == View.VISIBLE) {
                ViewUtils.getScreenLocation(binding.clSecondPanel)
                Log.e(
                    "TAG", "getMarginBottom:"
                            + binding.clSecondPanel.height + "," + binding.clFirstPanel.height + "," + binding.root.height + "," + ScreenUtils.getScreenHeight() + " "
                )
                return MathUtils.maxInt(
                    (binding.root.height - binding.clSecondPanel.y).toInt(),
                    binding.clFirstPanel.height
                )
            }
            return if (binding != null) {
                binding.clFirstPanel.height
            } else {
                0
            }
        }
    /**
     * One-to-one mapping; the exhaustive when means a new BeautyTabType does not compile until it
     * is mapped here.
     */
    private val BeautyTabType.toBeautyTab: BeautyModel.BeautyTab
        get() {
            return when (this) {
                BeautyTabType.Lut -> {
                    return BeautyModel.BeautyTab.LUT
                }

                BeautyTabType.Makeup -> {
                    return BeautyModel.BeautyTab.MAKEUP
                }

                BeautyTabType.Shape -> {
                    return BeautyModel.BeautyTab.SHAPE
                }

                BeautyTabType.Skin -> {
                    return BeautyModel.BeautyTab.SKIN
                }
            }
        }

    /**
     * Builds fresh beans on each call with only the entry whose tabId equals tab selected; if none
     * matches, none is selected.
     */
    private fun presetsFor(tab: BeautyModel.BeautyTab): List<PresetCategoryBean> {
        return beautyTabs.map {
            PresetCategoryBean(
                tabId = it.tabId,
                imageRes = it.imageRes,
                texRes = it.texRes,
                selected = tab == it.tabId
            )
        }
    }

    /**
     * Only SolvoVex, ElvoLia and Crop are in bottomTabs, so for Color, Beauty or Hide every copy
     * is unselected.
     */
    fun buildTabs(state: CameraEditBottomViewState): List<TabBean> {
        return bottomTabs.map {
            it.copy(selected = state.currentTab == it.tabType)
        }
    }

    /**
     * Rows match by tabId and all four fields are compared, so a selection change rebinds only the
     * previously and newly selected rows.
     */
    private class PortraitTabDiffCallback : DiffUtil.ItemCallback<PresetCategoryBean>() {
        override fun areItemsTheSame(oldItem: PresetCategoryBean, newItem: PresetCategoryBean) =
            newItem.tabId == oldItem.tabId

        override fun areContentsTheSame(oldItem: PresetCategoryBean, newItem: PresetCategoryBean) =
            newItem.tabId == oldItem.tabId &&
                    newItem.texRes == oldItem.texRes &&
                    newItem.imageRes == oldItem.imageRes &&
                    newItem.selected == oldItem.selected
    }

    /**
     * Rows match by tabType and only selected is compared, so a selection change rebinds just the
     * affected holders.
     */
    private class TabDiffCallback : DiffUtil.ItemCallback<TabBean>() {
        override fun areItemsTheSame(oldItem: TabBean, newItem: TabBean) =
            oldItem.tabType == newItem.tabType

        override fun areContentsTheSame(oldItem: TabBean, newItem: TabBean) =
            oldItem.selected == newItem.selected
    }

    /**
     * Rows match by mode; only the selected, downloading, downloaded and vip flags decide whether
     * a row is rebound.
     */
    class TeldeFenDiffCallback : DiffUtil.ItemCallback<BeautyModel.TeldeFenItem>() {
        override fun areItemsTheSame(oldItem: BeautyModel.TeldeFenItem, newItem: BeautyModel.TeldeFenItem) =
            oldItem.mode == newItem.mode

        override fun areContentsTheSame(oldItem: BeautyModel.TeldeFenItem, newItem: BeautyModel.TeldeFenItem) =
            oldItem.isSelected == newItem.isSelected &&
                    oldItem.isDownloading == newItem.isDownloading &&
                    oldItem.isDownloaded == newItem.isDownloaded &&
                    oldItem.isVip == newItem.isVip
    }

    inner class TeldeFenAdapter(
        callback: DiffUtil.ItemCallback<BeautyModel.TeldeFenItem>
    ) : ListAdapter<BeautyModel.TeldeFenItem, TeldeFenAdapter.TeldeFenViewHolder>(callback) {

        override fun onBindViewHolder(
            holder: TeldeFenViewHolder,
            position: Int
        ) = holder.bind()

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TeldeFenViewHolder = TeldeFenViewHolder(
            RvItemCameraEditTeldeFenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        inner class TeldeFenViewHolder(
            private val binding: RvItemCameraEditTeldeFenBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind() {
                // Reads the item at layoutPosition from currentList rather than taking it as a
                // parameter.
                with(currentList[layoutPosition]) {
                    // Mode 0 is the placeholder row: it shows ivNone and hides the image, the mode
                    // icon and both download indicators.
                    binding.ivNone.visibility = if (mode == 0) View.VISIBLE else View.GONE
                    binding.ivImage.visibility = if (mode == 0) View.GONE else View.VISIBLE
                    binding.iconMode.visibility = if (mode == 0) View.GONE else View.VISIBLE
                    binding.ivImage.setImageResource(imageRes)
                    binding.tvTitle.setText(title)
                    if (mode == 0) {
                        binding.ivIconDownload.visibility = View.GONE
                        binding.ivIconDownloading.visibility = View.GONE
                    } else {
                        // The download icon shows when the item is neither downloaded nor
                        // downloading, the downloading indicator shows while it downloads, and a
                        // downloaded item shows neither.
                        binding.ivIconDownload.visibility =
                            if (!isDownloaded && !isDownloading) View.VISIBLE else View.GONE
                        binding.ivIconDownloading.visibility =
                            if (isDownloading) View.VISIBLE else View.GONE
                    }
                    binding.root.isSelected = isSelected
                    binding.ivSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
                    binding.ivVip.visibility = if (isVip) View.VISIBLE else View.GONE

                    // Replaced on every bind so the listener always carries this row's mode.
                    binding.root.setOnClickListener {
                        viewModel.dispatchUserEvent(UserEvent.OnUserClickBeautyPreset(mode))
                    }
                }
            }
        }
    }

    inner class BottomTabAdapter(callback: DiffUtil.ItemCallback<TabBean>) :
        ListAdapter<TabBean, BottomTabAdapter.BottomTabViewHolder>(callback) {

        /**
         * Set from the post in setupTabs and applied to holders on their next bind.
         */
        var marginStart = 0
        var onItemClick: (TabBean) -> Unit = {}

        override fun onBindViewHolder(
            holder: BottomTabViewHolder,
            position: Int
        ) = holder.bind(position)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BottomTabViewHolder = BottomTabViewHolder(
            RvItemCameraEditBottomTabBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        inner class BottomTabViewHolder(
            private val binding: RvItemCameraEditBottomTabBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(position: Int) {
                val lp = (binding.root.layoutParams as ViewGroup.MarginLayoutParams)
                // Layout is requested only when the margin actually changes, so ordinary rebinds
                // do not trigger a relayout.
                if (lp.marginStart != marginStart) {
                    lp.marginStart = marginStart
                    binding.root.requestLayout()
                }
                val tab = currentList[position]
                binding.ivTab.setImageResource(tab.iconRes)
                binding.tvTab.setText(tab.strRes)
                ViewUtils.setSelectedIfChanged(binding.flTab, tab.selected)
                // Captures the bean from this bind; the click handler set in setupTabs reads only
                // its tabType.
                binding.flTab.setOnClickListener {
                    onItemClick(tab)
                }
            }
        }
    }
}
