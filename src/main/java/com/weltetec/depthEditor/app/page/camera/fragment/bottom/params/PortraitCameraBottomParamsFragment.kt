/*
 * Drives the portrait camera's bottom parameter bar: four tab icons, a soften switch, a
 * white-balance panel with a semicircle ruler, a horizontal light list and a row of zoom buttons.
 * Clicks, ruler moves and list picks never change views directly; they go to the shared activity
 * CameraViewModel through dispatchBottomParamsAction, and views change only when new state flows
 * back. onViewCreated sets up the panels, then collects the view model's flows while STARTED and
 * calls render, which fans out to the visibility, icon, zoom, light and margin renderers. render
 * keeps the last state so refreshLightList can rebuild the light list whenever the remaining-time
 * flow emits.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.camera.adapter.LightAdapter
import color.temperature.KelvinMapper
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.manager.LightModel
import com.weltetec.depthEditor.app.page.camera.manager.CameraThemeColors
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBeautyPaletteViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFaceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraMoodLightViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBottomParamsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraBottomParamsBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import ruler.RulerListener
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.shader.DensityUtil

class PortraitCameraBottomParamsFragment : Fragment() {

    /**
     * Last state passed to render, or null before the first render; refreshLightList reads it and
     * does nothing while it is null.
     */
    private var currentState: PCameraBottomParamsViewState? = null
    // 切换按钮 调参区域
    private lateinit var binding: FragmentPortraitCameraBottomParamsBinding
    // 控制中的 viewModel
    private val viewModel by activityViewModels<CameraViewModel>()

    /**
     * Set in setupLightList during onViewCreated, before any collector starts, because
     * renderLightPanel and refreshLightList read it.
     */
    private lateinit var lightAdapter: LightAdapter
    private lateinit var lightLayoutManager: CenterLayoutManager

    /**
     * Maps each zoom button to the zoom factor it stands for; cleared and refilled on every
     * renderZoom, so it always holds all four buttons once a render has run, which onZoomClick
     * relies on when it unwraps the value.
     */
    private val zoomValues = HashMap<View, Float>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; the fragment system adds the returned root
        // itself.
        binding = FragmentPortraitCameraBottomParamsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化
        setupPanels()

        bindClickListeners()

        // setupPanels must run before this, since render touches the light adapter and layout
        // manager, which are lateinit.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after each of the four flows has emitted at least once, then
                // again whenever any of them changes; the values are packed in an array so the
                // collector can destructure them.
                combine(
                    viewModel.faceSoftenState2,
                    viewModel.blurValueState2,
                    viewModel.aeState2,
                    viewModel.turretModelState2
                ) { faceSoften, blur, moodLight, turretModel ->
                    arrayOf(faceSoften, blur, moodLight, turretModel)
                }.collect { (faceSoftenViewState, blurViewState, aeViewState, cameraTurretModelViewState) ->
                    faceSoftenViewState as PCameraFaceViewState
                    blurViewState as PCameraBeautyPaletteViewState
                    aeViewState as PCameraMoodLightViewState

                    // The array has a shared element type, so each entry is cast back to its own
                    // state type before use.
                    cameraTurretModelViewState as PCameraBottomParamsViewState
                    // 渲染UI
                    render(cameraTurretModelViewState, aeViewState)
                    // 任一状态为真时隐藏缩放按钮
                    if (aeViewState.isOpen || faceSoftenViewState.show || blurViewState.show){
                        // Runs after render on purpose: renderPanelVisibility shows the zoom row
                        // when no tab is selected, and this overrides it while the mood light is
                        // open or the face or palette state is shown.
                        binding.llZoom.visibility = View.GONE
                    }
                }
            }
        }

        // 纯净模式下隐藏容器
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Pure mode hides the whole container but leaves the inner panels' own visibility
                // untouched.
                viewModel.turretViewState2.collect { vs ->
                    binding.clContainer.visibility = if (vs.isPureMode) View.GONE else View.VISIBLE
                }
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted value is ignored; each emission only triggers a rebuild of the light
                // list from the last rendered state.
                viewModel.remainTimeMillisFlow.collect {
                    refreshLightList()
                }
            }
        }
    }

    /**
     * Puts the light list's scroll position back to a snapshot taken before a list update.
     */
    private fun restoreLightScroll(state: Parcelable?) {
        lightLayoutManager.onRestoreInstanceState(state)
    }

    private fun setupPanels() {
        bindSemicircleCallback()
        setupLightList()
    }

    /**
     * Only value changes are forwarded; scroll start and end are ignored. The new intensity
     * returns in the next state, where renderAwbPanel sets the ruler's progress and the WB label
     * from it.
     */
    private fun bindSemicircleCallback() {
        binding.awbSemicircleView.setCallback(object : RulerListener {
            override fun onScrollStart() {
            }

            override fun onScrollEnd() {
            }

            override fun onValueChanged(intensity: Float) {
                viewModel.dispatchBottomParamsAction(
                    CameraAction4.ChangeAWBSemiCircleAction(
                        intensity
                    )
                )
            }
        })
    }

    fun setupLightList() {
        lightLayoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvLight.layoutManager = lightLayoutManager
        // Half the screen width minus 25dp on each side, so the first and last items can be
        // scrolled to the middle of the screen.
        val paddingStart = DensityUtil.screenWidth() / 2 - DensityUtil.dpToPx(25f)
        val paddingEnd = DensityUtil.screenWidth() / 2 - DensityUtil.dpToPx(25f)
        binding.rvLight.setPadding(paddingStart, 0, paddingEnd, 0)
        lightAdapter = LightAdapter(LightItemDiffCallback()).apply {
            setItemListener(object : LightAdapter.LightItemListener {
                override fun onItemSelected(item: LightModel, position: Int) {
                    // A new empty RecyclerView.State is passed for the scroll. The item's selected
                    // look is not changed here; it changes only when the dispatched action
                    // produces a state whose rebuilt list reaches the adapter.
                    lightLayoutManager.smoothScrollToPosition(
                        binding.rvLight,
                        RecyclerView.State(),
                        position
                    )
                    viewModel.dispatchBottomParamsAction(
                        CameraAction4.ChangeLightModel(
                            item
                        )
                    )
                }
            })
        }

        binding.rvLight.adapter = lightAdapter
    }

    private fun bindClickListeners() {
        // All ten views share one listener, and onPanelClick tells them apart by view identity.
        listOf(
            binding.llNs,
            binding.llAwb,
            binding.llLighting,
            binding.llMoodLight,
            binding.btnNsOn,
            binding.btnNsOff,
            binding.ivAwbAuto,
            binding.ivAwbManual,
            binding.ivAwbCool,
            binding.ivAwbWarmLight
        ).forEach { it.setOnClickListener { v -> onPanelClick(v) } }
    }

    /**
     * Each branch only dispatches an action to the view model; any visual change comes back
     * through render. A view not listed here falls through and does nothing.
     */
    private fun onPanelClick(v: View) {
        when (v) {
            // 柔化
            binding.llNs -> {
                viewModel.dispatchBottomParamsAction(CameraAction4.DismissMenuAction)
            }
            // 白平衡
            binding.llAwb -> {
                viewModel.dispatchBottomParamsAction(CameraAction4.HideAWBPanelAction)
            }
            // 灯光
            binding.llLighting -> {
                viewModel.dispatchBottomParamsAction(CameraAction4.OpenSettingsAction)
            }
            // 情绪光
            binding.llMoodLight -> {
                viewModel.dispatchBottomParamsAction(CameraAction4.ShowAWBPanelAction)
            }
            // 柔化开
            binding.btnNsOn -> {
                viewModel.dispatchBottomParamsAction(CameraAction4.ChangeNsAction(true))
            }
            // 柔化关
            binding.btnNsOff -> {
                viewModel.dispatchBottomParamsAction(CameraAction4.ChangeNsAction(false))
            }
            // 自动白平衡
            binding.ivAwbAuto -> {
                // The four white-balance menu buttons send the indexes 0 to 3 in the order auto,
                // manual, cool, warm light.
                viewModel.dispatchBottomParamsAction(
                    CameraAction4.ClickAWBSemiCircleMenuAction(
                        0
                    )
                )
            }
            // 手动白平衡
            binding.ivAwbManual -> {
                viewModel.dispatchBottomParamsAction(
                    CameraAction4.ClickAWBSemiCircleMenuAction(
                        1
                    )
                )
            }
            // 冷光白平衡
            binding.ivAwbCool -> {
                viewModel.dispatchBottomParamsAction(
                    CameraAction4.ClickAWBSemiCircleMenuAction(
                        2
                    )
                )
            }
            // 暖光白平衡
            binding.ivAwbWarmLight -> {
                viewModel.dispatchBottomParamsAction(
                    CameraAction4.ClickAWBSemiCircleMenuAction(
                        3
                    )
                )
            }
        }
    }

    /**
     * Order matters: the state is stored first so refreshLightList sees it, and panel visibility
     * runs before the rest because it also fills the soften switch or white-balance panel that it
     * shows.
     */
    fun render(state: PCameraBottomParamsViewState, cameraMoodLightViewState: PCameraMoodLightViewState) {
        currentState = state

        // 显示规则
        renderPanelVisibility(state)
        // 渲染图标
        renderIcons(state, cameraMoodLightViewState)

        renderZoom(state)

        renderLightPanel(state)
        renderLayoutMargins(state)
    }

    /**
     * Turns the button's zoom factor into a 0 to 1 fraction of the zoom range. For example,
     * zoomMin 0.5 and zoomMax 10 with the "3" button give (3 - 0.5) / 9.5 ≈ 0.263; tapping the
     * selected button sends the current level back.
     */
    fun onZoomClick(button: TextView,turretModelViewState: PCameraBottomParamsViewState) {
        val zoom = zoomValues[button]
        val zoomPercent = (zoom!!  - turretModelViewState.zoomMin) / (turretModelViewState.zoomMax - turretModelViewState.zoomMin)

        viewModel.dispatchBottomParamsAction(
            CameraAction4.ClickZoomAction(
                zoomPercent
            )
        )
    }

    @SuppressLint("DefaultLocale")
    fun renderZoom(state: PCameraBottomParamsViewState) {
        zoomValues.clear()

        // The first button is shown only when the lens can zoom out below 1x.
        binding.btnZoom1.visibility = if (state.zoomMin < 1) View.VISIBLE else View.GONE

        binding.btnZoom1.text = String.format("%.1f",state.zoomMin)
        zoomValues[binding.btnZoom1] = state.zoomMin

        binding.btnZoom2.visibility = if (state.zoomMin < 2 && state.zoomMax >=1) View.VISIBLE else View.GONE
        if (state.zoomMin <=1){
            binding.btnZoom2.text = "1"
            zoomValues[binding.btnZoom2] = 1f
        }else{
            binding.btnZoom2.text = String.format("%.1f",state.zoomMin)
            zoomValues[binding.btnZoom2] = state.zoomMin
        }

        binding.btnZoom3.visibility = if (state.zoomMin < 3 && state.zoomMax >=2) View.VISIBLE else View.GONE
        if (state.zoomMin <=2){
            binding.btnZoom3.text = "2"
            zoomValues[binding.btnZoom3] = 2f
        }else{
            binding.btnZoom3.text = String.format("%.1f",state.zoomMin)
            zoomValues[binding.btnZoom3] = state.zoomMin
        }

        binding.btnZoom4.visibility = if (state.zoomMax >=3) View.VISIBLE else View.GONE
        binding.btnZoom4.text = "3"
        zoomValues[binding.btnZoom4] = 3f

        // 当前实际缩放倍数
        val currValue =  (state.zoomMax - state.zoomMin) * state.zoomValue + state.zoomMin
        binding.btnZoom1.isSelected = currValue < 1
        binding.btnZoom2.isSelected = currValue >= 1 && currValue < 2
        binding.btnZoom3.isSelected = currValue >= 2 && currValue < 3
        binding.btnZoom4.isSelected = currValue >= 3

        // The selected button is drawn larger and shows the live factor; its map entry is
        // overwritten with that factor, so tapping it sends the current zoom rather than its step.
        listOf(binding.btnZoom1, binding.btnZoom2, binding.btnZoom3, binding.btnZoom4).forEach {
            val layoutParams = it.layoutParams
            if (it.isSelected) {
                layoutParams.width = DensityUtil.dpToPx(24f)
                layoutParams.height = DensityUtil.dpToPx(24f)
                it.text = String.format("%.1f", currValue) + "x"
                zoomValues[it] = currValue
            } else {
                layoutParams.width = DensityUtil.dpToPx(18f)
                layoutParams.height = DensityUtil.dpToPx(18f)
            }
            it.layoutParams = layoutParams
        }

        // Listeners are set again on every render so each click uses this state's zoomMin and
        // zoomMax.
        listOf(binding.btnZoom1, binding.btnZoom2, binding.btnZoom3, binding.btnZoom4).forEach {
            it.setOnClickListener { v -> onZoomClick(it,state) }
        }
    }

    /**
     * uiType 0 gives theme-colored labels with a zero-radius shadow; any other value gives white
     * labels with a 4px shadow and the translucent bordered circles.
     */
    fun renderIcons(state: PCameraBottomParamsViewState, cameraMoodLightViewState: PCameraMoodLightViewState) {
        binding.tvNsOn.visibility = if (state.softenOpen) View.VISIBLE else View.GONE
        binding.tvAwbAutoTag.visibility = if (state.whiteBalanceModel.whiteBalanceType == 0) View.VISIBLE else View.GONE
        if (state.uiType == 0) {
            binding.ivNs.setImageResource(R.drawable.shot_icon_edit_tune_soften_01)
            binding.ivWb.setImageResource(R.drawable.shot_icon_edit_tune_temp_01)
            binding.ivLighting.setImageResource(R.drawable.shot_icon_edit_tune_lighting_01)
            binding.ivMoodLight.setImageResource(R.drawable.shot_icon_edit_tune_moodlight_01)

            listOf(binding.tvNs, binding.tvWb, binding.tvLighting,binding.tvMoodLight).forEach {
                it.setTextColor(CameraThemeColors.themeColor)
                it.setShadowLayer(
                    0f,
                    0f,
                    0f,
                    Color.parseColor("#99000000")
                )
            }
            // All four backgrounds are reset first so only the current selection stays highlighted
            // after a change.
            listOf(binding.ivNs, binding.ivWb, binding.ivLighting,binding.ivMoodLight).forEach {
                it.setBackgroundResource(R.drawable.shape_circle_dcdcdc)
            }
            // Only ids 0 to 2 highlight a tab; any other id leaves all three plain.
            when (state.selectItemId) {
                0 -> {
                    binding.ivNs.setBackgroundResource(R.drawable.shape_circle_eea135)
                }

                1 -> {
                    binding.ivWb.setBackgroundResource(R.drawable.shape_circle_eea135)
                }

                2 -> {
                    binding.ivLighting.setBackgroundResource(R.drawable.shape_circle_eea135)
                }
            }
            // The mood light icon is highlighted from its own open flag, apart from selectItemId,
            // so two icons can be highlighted at once.
            if (cameraMoodLightViewState.isOpen) {
                binding.ivMoodLight.setBackgroundResource(R.drawable.shape_circle_eea135)
            }

        } else {
            binding.ivNs.setImageResource(R.drawable.shot_icon_edit_tune_soften_02)
            binding.ivWb.setImageResource(R.drawable.shot_icon_edit_tune_temp_02)
            binding.ivLighting.setImageResource(R.drawable.shot_icon_edit_tune_lighting_02)
            binding.ivMoodLight.setImageResource(R.drawable.shot_icon_edit_tune_moodlight_02)

            listOf(binding.tvNs, binding.tvWb, binding.tvLighting,binding.tvMoodLight).forEach {
                it.setTextColor(Color.WHITE)
                it.setShadowLayer(
                    4f,
                    0f,
                    0f,
                    Color.parseColor("#99000000")
                )
            }
            listOf(binding.ivNs, binding.ivWb, binding.ivLighting,binding.ivMoodLight).forEach {
                it.setBackgroundResource(R.drawable.shape_circle_4ddcdcdc_b1_ffffff)
            }
            when (state.selectItemId) {
                0 -> {
                    binding.ivNs.setBackgroundResource(R.drawable.shape_circle_66eea135_b1_ffffff)
                }

                1 -> {
                    binding.ivWb.setBackgroundResource(R.drawable.shape_circle_66eea135_b1_ffffff)
                }

                2 -> {
                    binding.ivLighting.setBackgroundResource(R.drawable.shape_circle_66eea135_b1_ffffff)
                }
            }
            if (cameraMoodLightViewState.isOpen) {
                binding.ivMoodLight.setBackgroundResource(R.drawable.shape_circle_66eea135_b1_ffffff)
            }
        }

    }

    /**
     * Exactly one of the soften switch, the white-balance panel with its background, the light
     * panel or the zoom row is visible. A hidden panel is not refreshed, so it keeps its old
     * content until its tab is chosen again.
     */
    fun renderPanelVisibility(state: PCameraBottomParamsViewState) {
        when (state.selectItemId) {
            0 -> {
                binding.flNsSwitch.visibility = View.VISIBLE
                binding.rlAwbPanel.visibility = View.GONE
                binding.vAwbPanelBg.visibility = View.GONE
                binding.llZoom.visibility = View.GONE
                binding.rlLightPanel.visibility = View.GONE
                renderNsSwitch(state)
            }

            1 -> {
                binding.flNsSwitch.visibility = View.GONE
                binding.rlAwbPanel.visibility = View.VISIBLE
                binding.vAwbPanelBg.visibility = View.VISIBLE
                binding.llZoom.visibility = View.GONE
                binding.rlLightPanel.visibility = View.GONE
                renderAwbPanel(state)
            }

            2 -> {
                binding.flNsSwitch.visibility = View.GONE
                binding.rlAwbPanel.visibility = View.GONE
                binding.vAwbPanelBg.visibility = View.GONE
                binding.llZoom.visibility = View.GONE
                binding.rlLightPanel.visibility = View.VISIBLE
            }

            else -> {
                binding.llZoom.visibility = View.VISIBLE
                binding.flNsSwitch.visibility = View.GONE
                binding.rlAwbPanel.visibility = View.GONE
                binding.vAwbPanelBg.visibility = View.GONE
                binding.rlLightPanel.visibility = View.GONE
            }
        }
    }

    fun renderLightPanel(state: PCameraBottomParamsViewState) {
        if (state.uiType == 0) {
            binding.rlLightPanel.background = null
        } else {
            binding.rlLightPanel.setBackgroundResource(R.drawable.shape_bg_33000000_r10)
        }

        // The list is rebuilt only while the light tab is selected. The layout manager state is
        // saved before submitList and restored in its commit callback, after the diff is applied,
        // so the update does not move the scroll.
        if (state.selectItemId == 2 ) {
            val lmState = lightLayoutManager.onSaveInstanceState()
            lightAdapter.submitList(state.buildStyleItems()) {
                restoreLightScroll(lmState)
            }
        }
    }

    /**
     * Exactly one of the two buttons is selected, following softenOpen.
     */
    fun renderNsSwitch(state: PCameraBottomParamsViewState) {
        binding.btnNsOff.isSelected = !state.softenOpen
        binding.btnNsOn.isSelected = state.softenOpen
    }

    fun renderAwbPanel(state: PCameraBottomParamsViewState) {
        binding.tvAwbValue.text =
            "WB " + KelvinMapper.progressToKelvin(state.whiteBalanceModel.intensity)

        // The label and the ruler both come from the same intensity, so they always agree after a
        // render.
        binding.awbSemicircleView.setProgress(state.whiteBalanceModel.intensity)

        if (state.uiType == 0) {
            binding.awbSemicircleView.setBgColor(Color.parseColor("#b2ffffff"))
            binding.awbSemicircleView.setLongLineColor(CameraThemeColors.themeColor)
            binding.awbSemicircleView.setShortLineColor(Color.parseColor("#66191919"))
            binding.awbSemicircleView.setTextColor(CameraThemeColors.themeColor)
            binding.vAwbPanelBg.setBackgroundColor(Color.parseColor("#b2ffffff"))
            binding.tvAwbManual.setTextColor(CameraThemeColors.themeColor)
            binding.tvAwbAuto.setTextColor(CameraThemeColors.themeColor)
            binding.tvAwbCool.setTextColor(CameraThemeColors.themeColor)
            binding.tvAwbWarmLight.setTextColor(CameraThemeColors.themeColor)
        } else {
            binding.awbSemicircleView.setBgColor(0x33000000)
            binding.awbSemicircleView.setLongLineColor(Color.WHITE)
            binding.awbSemicircleView.setShortLineColor(Color.parseColor("#66ffffff"))
            binding.awbSemicircleView.setTextColor(Color.WHITE)
            binding.vAwbPanelBg.setBackgroundColor(0x33000000)
            binding.tvAwbManual.setTextColor(Color.WHITE)
            binding.tvAwbAuto.setTextColor(Color.WHITE)
            binding.tvAwbCool.setTextColor(Color.WHITE)
            binding.tvAwbWarmLight.setTextColor(Color.WHITE)
        }

        // All four menu buttons are cleared first so only the one that matches the type ends up
        // selected.
        binding.ivAwbManual.isSelected = false
        binding.ivAwbAuto.isSelected = false
        binding.ivAwbCool.isSelected = false
        binding.ivAwbWarmLight.isSelected = false

        // Type 0 selects auto and type 8 or 9 selects cool or warm light with a matching icon; any
        // other type selects manual, and the icon shows only for 8 and 9.
        if (state.whiteBalanceModel.whiteBalanceType == 0) {
            binding.ivAwbAuto.isSelected = true
            binding.ivAwbIcon.visibility = View.GONE
        } else if (state.whiteBalanceModel.whiteBalanceType == 8) {
            binding.ivAwbCool.isSelected = true
            binding.ivAwbIcon.visibility = View.VISIBLE
            if (state.uiType == 0) {
                binding.ivAwbIcon.setImageResource(R.drawable.shot_wb_icon_cool_box_black)
            } else {
                binding.ivAwbIcon.setImageResource(R.drawable.shot_wb_icon_cool_box_white)
            }

        } else if (state.whiteBalanceModel.whiteBalanceType == 9) {
            binding.ivAwbWarmLight.isSelected = true
            binding.ivAwbIcon.visibility = View.VISIBLE
            if (state.uiType == 0) {
                binding.ivAwbIcon.setImageResource(R.drawable.shot_wb_icon_warmlight_box_black)
            } else {
                binding.ivAwbIcon.setImageResource(R.drawable.shot_wb_icon_warmlight_box_white)
            }
        } else {
            binding.ivAwbManual.isSelected = true
            binding.ivAwbIcon.visibility = View.GONE
        }
    }

    /**
     * Tab bottom margin is 6dp plus offsetY in pixels; at density 3 with offsetY 40 that is 18 +
     * 40 = 58px.
     */
    fun renderLayoutMargins(state: PCameraBottomParamsViewState) {
        val layoutParams = binding.llTab.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = (DensityUtil.dpToPx(6f) + state.offsetY).toInt()
        binding.llTab.layoutParams = layoutParams

        val layoutParams2 = binding.flPanel.layoutParams as ViewGroup.MarginLayoutParams
        // A panelOffsetY of 0 is taken as unset and falls back to 18dp; any other value is used as
        // pixels, truncated toward zero.
        if (state.panelOffsetY == 0f) {
            layoutParams2.bottomMargin = DensityUtil.dpToPx(18f)
        } else {
            layoutParams2.bottomMargin = state.panelOffsetY.toInt()
        }
        binding.flPanel.layoutParams = layoutParams2

        // The white-balance background height comes straight from the state, truncated to whole
        // pixels.
        val layoutParams3 = binding.vAwbPanelBg.layoutParams
        layoutParams3.height = state.awbPanelBgHeight.toInt()
        binding.vAwbPanelBg.layoutParams = layoutParams3
    }

    /**
     * Called on each remaining-time emission, so it reuses the last state instead of waiting for a
     * new one; it does nothing before the first render.
     */
    fun refreshLightList() {
        val state = currentState ?: return
        // Visibility is read from the view, so rebuilds happen only while the light tab shows its
        // panel. Unlike renderLightPanel, no scroll state is saved here.
        if (binding.rlLightPanel.visibility == View.VISIBLE) {
            lightAdapter.submitList(state.buildStyleItems())
        }
    }

    /**
     * Items are matched by name, so two items with the same name count as the same row.
     */
    private class LightItemDiffCallback : DiffUtil.ItemCallback<LightModel>() {
        override fun areContentsTheSame(
            oldItem: LightModel,
            newItem: LightModel
        ): Boolean {
            // Only the selected and vip flags are compared, so a change in any other field of an
            // item with the same name does not rebind its row.
            return oldItem.isSelected == newItem.isSelected && oldItem.isVip == newItem.isVip
        }

        override fun areItemsTheSame(
            oldItem: LightModel,
            newItem: LightModel
        ): Boolean {
            return oldItem.name == newItem.name
        }
    }
}
