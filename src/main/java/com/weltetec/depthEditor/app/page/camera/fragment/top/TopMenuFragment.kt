/*
 * Drives the camera screen's top toolbar, with the flash, more, ratio, front/rear switch and live
 * buttons, plus the pop-up panels drawn into flContainer1 and flContainer2. Clicks are turned into
 * CameraIntent values sent to the activity-scoped CameraViewModel. onViewCreated first lays out
 * the bar and paints every control from the view model's current values through renderAll. It then
 * starts five collectors that repaint on each emission while the view is at least STARTED. The two
 * combined collectors keep the previous array in a field and redraw only the slots whose value
 * changed since then.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraThemeColors
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSharedViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopFlashViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraTopMenuViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraTopMoreFeatureState
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraTopMenuBinding
import device.isSamsung
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.camera.flash3.FlashBarView
import ui.camera.topbar.PortraitTopMoreFeatureOverlay
import app.camera.topbar.PCameraTopRatioPanel
import app.camera.timer.PortraitTimerPanel

/**
 * The fragment holds no camera logic of its own; every state it shows is read from the shared view
 * model, and every click is sent back to it.
 */
class TopMenuFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every render method must run after view creation.
     */
    private lateinit var binding: FragmentPortraitCameraTopMenuBinding
    private val viewModel by activityViewModels<CameraViewModel>()
    /**
     * Previous five-slot array from the first combine, compared slot by slot. It starts empty, so
     * the first emission counts every slot as changed.
     */
    private var lastFlowValues = arrayOf<Any?>()

    /**
     * Same change tracking as lastFlowValues, for the two-slot combine of panelState2 and
     * focusState.
     */
    private var lastSharedFlowValues = arrayOf<Any?>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPortraitCameraTopMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The four panel renderers live as long as the fragment, not the view, and each gets the view
     * model in setupLayout before anything is rendered.
     */
    private val moreRenderer = PortraitTopMoreFeatureOverlay()
    private val sizeRenderer = PCameraTopRatioPanel()
    private val containerRenderer = PortraitTimerPanel()
    private val flashRenderer = FlashBarView()


    /**
     * Called once from onViewCreated, before any collector starts, so the bar is already painted
     * when the flows first emit.
     */
    private fun setupLayout() {
        // 点击
        setClickListeners()
        // 顶部弹层渲染
        sizeRenderer.viewModel = viewModel
        moreRenderer.viewModel = viewModel
        containerRenderer.viewModel = viewModel
        flashRenderer.viewModel = viewModel

        // When live is hidden, the remaining icons are spread out again by changing their
        // horizontal bias, where 0 is the start constraint and 1 is the end. For example, the
        // switch icon moves from 0.735 to 0.658 and the ratio text from 0.5 to 0.35.
        val hideLive = shouldHideLive()
        if (hideLive) {
            binding.ivLive.isVisible = false
            val params = binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalBias = 0.658f
            binding.ivFrontRear.layoutParams = params
            val params2 = binding.tvSize.layoutParams as ConstraintLayout.LayoutParams
            params2.horizontalBias = 0.35f
            binding.tvSize.layoutParams = params2
        } else {
            binding.ivLive.isVisible = true

            val params = binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalBias = 0.735f
            binding.ivFrontRear.layoutParams = params
            val params2 = binding.tvSize.layoutParams as ConstraintLayout.LayoutParams
            params2.horizontalBias = 0.5f
            binding.tvSize.layoutParams = params2
            val params3 = binding.ivLive.layoutParams as ConstraintLayout.LayoutParams
            params3.horizontalBias = 0.278f
            binding.ivLive.layoutParams = params3
        }
        // The flash icon keeps the same bias whether live is shown or hidden.
        val params4 = binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams
        params4.horizontalBias = 0.0435f
        binding.ivFlash.layoutParams = params4

        // Paints from the current .value of each flow, so the bar is never drawn blank while the
        // collectors wait for their first emission.
        renderAll()
    }

    private fun setClickListeners() {
        val views = listOf(binding.ivFlash, binding.ivMore, binding.tvSize, binding.ivFrontRear, binding.ivLive)
        // One lambda is shared by all five views, and it picks the intent by comparing the clicked
        // view to each binding field by identity. A view that matches no branch does nothing.
        views.forEach { view ->
            view.setOnClickListener { clickedView ->
                when (clickedView) {
                    binding.ivFlash -> viewModel.handleSettingsActionFlow(CameraIntent.ToggleFlash)
                    binding.ivMore -> viewModel.handleSettingsActionFlow(CameraIntent.ToggleMore)
                    binding.tvSize -> viewModel.handleSettingsActionFlow(CameraIntent.ToggleSize)
                    binding.ivFrontRear -> viewModel.handleSettingsActionFlow(CameraIntent.SwitchCamera)
                    binding.ivLive -> viewModel.handleSettingsActionFlow(CameraIntent.SetAutoMode)
                }
            }
        }
    }

    /**
     * Read only during setupLayout, so a change to the feature flag takes effect the next time the
     * view is created.
     */
    private fun shouldHideLive(): Boolean {
        // 条件1：三星且安卓9以下不显示实况
        // 条件2：功能开关关闭时不显示实况
        return (isSamsung && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) || !FeatureFlags.isEnabled()
    }

    private fun updateSizeText(state: CameraTopRatioViewState) {
        // Maps ratio codes to labels. For example, 1102 shows "9:16", and any code not listed,
        // such as 0, falls back to "3:4".
        val data = when (state.ratioType) {
            1103 -> "1:1"
            1102 -> "9:16"
            1104 -> "2:3"
            1105 -> "1:2.35"
            1106 -> "4:3"
            1107 -> "16:9"
            1108 -> "3:2"
            else -> "3:4"
        }
        binding.tvSize.text = data
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupLayout()


        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection on STOP and restarts it on START. The
            // comparison with lastFlowValues then skips slots that did not change while the view
            // was stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The slot order is fixed and the casts below depend on it: 0 previewEffects, 1
                // colorState, 2 zoomStateReadOnly, 3 flashState2, 4 focusState. The lambda
                // parameter names do not decide which flow fills which slot; only the position
                // does.
                combine(
                    viewModel.previewEffects,
                    viewModel.colorState,
                    viewModel.zoomStateReadOnly,
                    viewModel.flashState2,
                    viewModel.focusState,
                ) { previewState, flashState, sizeState, moreState, liveState ->
                    arrayOf<Any?>(previewState, flashState, sizeState, moreState, liveState)
                }.collect { values ->
                    val currentValues =
                        values.filterIndexed { index, value -> lastFlowValues.size <= index || lastFlowValues[index] != value }
                    // Changed values are sent to a branch by their runtime type, in slot order. A
                    // value that matches no branch is skipped, but it is still stored in
                    // lastFlowValues.
                    for (value in currentValues) {
                        when (value) {
                            is PCameraTopMenuViewState -> {
                                // A change in slot 0 redraws all four controls, because each icon
                                // depends on uiType. If slot 2 also changed in the same emission,
                                // renderSize runs again in its own branch.
                                renderSize(values[2] as CameraTopRatioViewState, value)
                                renderFlash(values[1] as CameraTopFlashViewState, value)
                                renderMore(values[3] as PCameraTopMoreFeatureState, value)
                                renderLive(values[4] as CameraTopLiveViewState, value)
                                // uiType 0 selects the dark icon set, and any other value selects
                                // the white set. The same rule applies in every render method.
                                if (value.uiType == 0) {
                                    binding.ivFrontRear.setImageResource(R.drawable.portraitshot_top_icon_front)
                                } else {
                                    binding.ivFrontRear.setImageResource(R.drawable.portraitshot_top_icon_white_front)
                                }
                                applyTopMarginState(value)
                            }

                            is CameraTopRatioViewState -> {
                                // The other slots are re-read from the same array, so a size,
                                // flash, more or live change is always drawn with the current top
                                // menu state.
                                renderSize(value, values[0] as PCameraTopMenuViewState)
                            }

                            is CameraTopFlashViewState -> {
                                renderFlash(value, values[0] as PCameraTopMenuViewState)
                            }

                            is PCameraTopMoreFeatureState -> {
                                renderMore(value, values[0] as PCameraTopMenuViewState)
                            }

                            is CameraTopLiveViewState -> {
                                renderLive(value, values[0] as PCameraTopMenuViewState)
                            }
                        }
                    }
                    // Stored after dispatch so that the next emission is compared against what was
                    // just drawn.
                    lastFlowValues = values
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This second combine only decides whether the flash button can be used, from the
                // front-camera flag and the live mode.
                combine(
                    viewModel.panelState2,
                    viewModel.focusState,
                ) { panelState, liveState ->
                    arrayOf<Any?>(panelState, liveState)
                }.collect { values ->
                    val currentValues =
                        values.filterIndexed { index, value -> lastSharedFlowValues.size <= index || lastSharedFlowValues[index] != value }
                    for (value in currentValues) {
                        when (value) {
                            is CameraSharedViewState -> {
                                // Both slots feed one function, so a change in either one
                                // re-evaluates the flash state with the other slot's current
                                // value.
                                updateFlashEnabled(values[1] as CameraTopLiveViewState, value)
                            }

                            is CameraTopLiveViewState -> {
                                updateFlashEnabled(value, values[0] as CameraSharedViewState)
                            }
                        }
                    }
                    lastSharedFlowValues = values
                }
            }
        }

        // 计时器
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The timer panel draws into flContainer2, which is separate from the flContainer1
                // shared by the size, more and flash panels.
                viewModel.timerStateReadOnly.collect { state ->
                    containerRenderer.render(binding.flContainer2, state)
                }
            }
        }

        // 纯净模式时隐藏顶部栏
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Pure mode hides the bar and both panel containers together, and they reappear as
                // soon as isPureMode turns false.
                viewModel.captureState2.collect { state ->
                    binding.clTopPanel.isVisible = !state.isPureMode
                    binding.flContainer1.isVisible = !state.isPureMode
                    binding.flContainer2.isVisible = !state.isPureMode
                }
            }
        }

        // 更新徽章
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted remaining time is not used here; each emission only triggers a badge
                // refresh on the flash renderer.
                viewModel.remainTimeMillisFlow.collect {
                    flashRenderer.updateLimitBadges()
                }
            }
        }
    }

    /**
     * Reached from renderAll and from both branches of the second combine, so the flash button
     * state always follows the latest pair of values.
     */
    private fun updateFlashEnabled(
        liveState: CameraTopLiveViewState,
        sharedViewState: CameraSharedViewState
    ) {
        // 前置摄像头且开启实况时，禁用闪光灯图标并设置透明度
        val frontCamera = sharedViewState.isFrontCamera
        val live = liveState.liveMode != 0
        // Example: isFrontCamera true with liveMode 2 gives alpha 0.5 and a disabled button.
        // liveMode 0, or the rear camera, restores alpha 1.0 and re-enables it.
        if (frontCamera && live) {
            binding.ivFlash.alpha = 0.5f
            binding.ivFlash.isEnabled = false
        } else {
            binding.ivFlash.alpha = 1.0f
            binding.ivFlash.isEnabled = true
        }
    }


    private fun renderMore(
        state: PCameraTopMoreFeatureState,
        topMenuViewState: PCameraTopMenuViewState
    ) {
        // The panel content is handed to the renderer on every change, while the icon only
        // switches between the two themes.
        moreRenderer.render(binding.flContainer1, state)
        if (topMenuViewState.uiType == 0) {
            binding.ivMore.setImageResource(R.drawable.portraitshot_top_icon_more)
        } else {
            binding.ivMore.setImageResource(R.drawable.portraitshot_top_icon_white_more)
        }
    }

    /**
     * The flash icon is chosen from flashMode in two tables, one per theme. In both, modes 2, 3,
     * 4, 6 and 7 share the same drawables, while 1, 5 and the fallback differ.
     */
    private fun renderFlash(
        state: CameraTopFlashViewState,
        topMenuViewState: PCameraTopMenuViewState
    ) {
        flashRenderer.render(binding.flContainer1, state)

        // Any mode outside 1 to 7, such as 0, shows the "off" icon in the dark theme or the
        // "close" icon in the white theme.
        val flashResId = if (topMenuViewState.uiType == 0) {
            when (state.flashMode) {
                1 -> R.drawable.portraitshot_top_icon_flash_auto
                2 -> R.drawable.shot_icon_flash_flash_bright
                3 -> R.drawable.shot_icon_flash_flash_night
                4 -> R.drawable.shot_icon_flash_flash_standard
                5 -> R.drawable.portraitshot_top_icon_flash_stay
                6 -> R.drawable.shot_icon_flash_flash_bridavia
                7 -> R.drawable.shot_icon_flash_flash_bridavia_night
                else -> R.drawable.portraitshot_top_icon_flash_off
            }
        } else {
            when (state.flashMode) {
                1 -> R.drawable.shot_icon_flash_open
                2 -> R.drawable.shot_icon_flash_flash_bright
                3 -> R.drawable.shot_icon_flash_flash_night
                4 -> R.drawable.shot_icon_flash_flash_standard
                5 -> R.drawable.shot_icon_flash_stay
                6 -> R.drawable.shot_icon_flash_flash_bridavia
                7 -> R.drawable.shot_icon_flash_flash_bridavia_night
                else -> R.drawable.shot_icon_flash_close
            }
        }
        binding.ivFlash.setImageResource(flashResId)
    }

    private fun renderLive(
        state: CameraTopLiveViewState,
        topMenuViewState: PCameraTopMenuViewState
    ) {
        // Any nonzero liveMode counts as on, which matches the test used in updateFlashEnabled.
        if (topMenuViewState.uiType == 0) {
            if (state.liveMode == 0) {
                binding.ivLive.setImageResource(R.drawable.portraitshot_top_icon_live_off)
            } else {
                binding.ivLive.setImageResource(R.drawable.portraitshot_top_icon_live_on)
            }
        } else {
            if (state.liveMode == 0) {
                binding.ivLive.setImageResource(R.drawable.portraitshot_top_icon_white_live_off)
            } else {
                binding.ivLive.setImageResource(R.drawable.portraitshot_top_icon_white_live_on)
            }
        }
    }

    /**
     * Redraws the ratio panel, then the label's color, shadow and text for the current theme.
     */
    private fun renderSize(
        state: CameraTopRatioViewState,
        topMenuViewState: PCameraTopMenuViewState
    ) {
        sizeRenderer.updateState(binding.flContainer1, state)
        if (topMenuViewState.uiType == 0) {
            binding.tvSize.setTextColor(CameraThemeColors.themeColor)
            // A shadow radius of 0 draws no visible shadow on the theme-colored text.
            binding.tvSize.setShadowLayer(0f, 0f, 0f, "#99000000".toColorInt())
        } else {
            binding.tvSize.setTextColor(Color.WHITE)
            // The white text gets a 4px shadow in the same semi-transparent color.
            binding.tvSize.setShadowLayer(4f, 0f, 0f, "#99000000".toColorInt())
        }
        updateSizeText(state)
    }

    /**
     * The bar and both panel containers are shifted down by the same offsetY, so the panels stay
     * aligned with the buttons. The layout params of each must be MarginLayoutParams, or the cast
     * throws.
     */
    private fun applyTopMarginState(state: PCameraTopMenuViewState) {
        val params1 = binding.clTopPanel.layoutParams as ViewGroup.MarginLayoutParams
        // toInt drops the fraction, so an offsetY of 120.7 gives a margin of 120.
        params1.topMargin = state.offsetY.toInt()
        binding.clTopPanel.layoutParams = params1

        val params2 = binding.flContainer1.layoutParams as ViewGroup.MarginLayoutParams
        params2.topMargin = state.offsetY.toInt()
        binding.flContainer1.layoutParams = params2

        val params3 = binding.flContainer2.layoutParams as ViewGroup.MarginLayoutParams
        params3.topMargin = state.offsetY.toInt()
        binding.flContainer2.layoutParams = params3

        val params4 = binding.vOffsetBg.layoutParams
        // In video mode the background strip covers the offset plus 1 pixel, so 120.7 gives a
        // height of 121. In other modes the strip stays at 1 pixel.
        if (viewModel.isVideoMode()) {
            params4.height = state.offsetY.toInt() + 1
        } else {
            params4.height = 1
        }
        binding.vOffsetBg.layoutParams = params4
    }

    /**
     * 渲染
     */
    private fun renderAll() {
        // The first argument of each call is read from a view model property that is named apart
        // from the flows collected in onViewCreated. Only the types these calls expect link them
        // to the slots there.
        renderSize(viewModel.zoomState.value, viewModel.previewState.value)
        renderFlash(viewModel.captureState.value, viewModel.previewState.value)
        renderMore(viewModel.flashState2.value, viewModel.previewState.value)
        renderLive(viewModel.focusState.value, viewModel.previewState.value)
        // panelState2.value is cast to CameraSharedViewState; a value of any other type throws
        // here during setup.
        updateFlashEnabled(viewModel.focusState.value, viewModel.panelState2.value as CameraSharedViewState)
        if (viewModel.previewState.value.uiType == 0) {
            binding.ivFrontRear.setImageResource(R.drawable.portraitshot_top_icon_front)
        } else {
            binding.ivFrontRear.setImageResource(R.drawable.portraitshot_top_icon_white_front)
        }
        applyTopMarginState(viewModel.previewState.value)
    }
}
