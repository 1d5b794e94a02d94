/*
 * Builds the camera screen's top control bar: it inflates the view binding, shifts button
 * positions by horizontal bias depending on a device and flag check, and maps each button click to
 * a CameraIntent sent to the activity-scoped view model. The same view model is handed to four
 * panel objects. Several flows are then collected while the view is STARTED, and their states
 * update the flash icon, the ratio text, the live button and the panels drawn inside clTopFeature.
 * The binding must exist before onViewCreated runs its steps, and onDestroyView detaches the four
 * panels when the view goes away.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.accordion.pro.camera.R
import app.camera.flash3.DslrTopFlashPanel
import app.camera.timer.DslrTimerPanel
import app.camera.topbar.DslrTopRatioPanel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUiState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.databinding.FragmentDslrTopAreaBinding
import device.isSamsung
import ui.camera.topbar.DslrTopMoreFeatureOverlay
import util.ViewUtils
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags

class DslrTopAreaFragment : Fragment() {
    /**
     * activityViewModels returns the instance owned by the hosting activity, so intents sent from
     * here change the same state that the collectors below read.
     */
    private val viewModel: DalroLorViewModel by activityViewModels()
    private lateinit var binding: FragmentDslrTopAreaBinding
    /**
     * The four panels are created once per fragment instance, not per view. Each collector passes
     * them the current binding.clTopFeature, and onDestroyView detaches them, so a recreated view
     * gets them again.
     */
    private val topFeatureRenderer = DslrTopRatioPanel()
    private val flashRenderer = DslrTopFlashPanel()
    private val modeRenderer = DslrTopMoreFeatureOverlay()
    private val extraRenderer = DslrTimerPanel()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentDslrTopAreaBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * && binds tighter than ||, so this is (Samsung and SDK below P) or flag disabled. Example: a
     * Samsung on P with the flag enabled gives false || false, the full layout; any device with
     * the flag disabled gets the compact layout.
     */
    private fun isCompactLayout() = isSamsung && Build.VERSION.SDK_INT < Build.VERSION_CODES.P || !FeatureFlags.isEnabled()

    /**
     * Each params object is assigned back to its view because setLayoutParams is what requests a
     * new layout; changing the bias alone does not trigger one.
     */
    private fun applyLayoutParams() {
        if (isCompactLayout()) {
            // 移除live
            binding.ivLive.visibility=View.GONE
            // 翻转
            val layoutParamsA = ((binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams))
            // In compact mode ivLive is GONE and keeps whatever bias the layout file gave it. Only
            // the flip button and ratio text move, to 0.658 and 0.35.
            layoutParamsA.horizontalBias = 0.658f
            binding.ivFrontRear.layoutParams = layoutParamsA

            // 取景比例
            val layoutParamsB = ((binding.tvSize.layoutParams as ConstraintLayout.LayoutParams))
            layoutParamsB.horizontalBias = 0.35f
            binding.tvSize.layoutParams = layoutParamsB
        } else {
            // ivLive is made visible again explicitly, so the result depends only on the current
            // check and not on an earlier call.
            binding.ivLive.visibility=View.VISIBLE
            // 翻转
            val layoutParamsA = ((binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams))
            layoutParamsA.horizontalBias = 0.735f
            binding.ivFrontRear.layoutParams = layoutParamsA

            // 取景比例
            val layoutParamsB = ((binding.tvSize.layoutParams as ConstraintLayout.LayoutParams))
            layoutParamsB.horizontalBias = 0.5f
            binding.tvSize.layoutParams = layoutParamsB

            // live 位置
            val layoutParamsC = ((binding.ivLive.layoutParams as ConstraintLayout.LayoutParams))
            layoutParamsC.horizontalBias = 0.278f
            binding.ivLive.layoutParams = layoutParamsC
        }
    }

    /**
     * Layout is fixed first, then clicks are wired. The panels get the view model before any
     * collector can hand them state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 调整布局参数
        applyLayoutParams()
        // event
        bindClickListeners()
        // 添加 渲染页面
        attachRenderers()
        // state to ui
        startStateCollectors()
    }

    private fun bindClickListeners() {
        binding.tvSize.setOnClickListener { onSizeClick(it) }
        binding.ivFlash.setOnClickListener { onFlashClick(it) }
        binding.ivFrontRear.setOnClickListener { onFrontRearClick(it) }
        binding.ivMore.setOnClickListener { onMoreClick(it) }
        binding.ivLive.setOnClickListener { onLiveClick(it) }
    }

    /**
     * This must run before startStateCollectors, so that every panel already holds the view model
     * when the first state reaches it.
     */
    private fun attachRenderers() {
        topFeatureRenderer.viewModel = viewModel
        flashRenderer.viewModel = viewModel
        modeRenderer.viewModel = viewModel
        extraRenderer.viewModel = viewModel
    }





    /**
     * The click handlers only forward an intent. The views change only when the resulting state
     * comes back through the collectors.
     */
    private fun onSizeClick(view: View) {
        viewModel.handleSettingsActionFlow(CameraIntent.ChangeSize)
    }

    private fun onFlashClick(view: View) {
        viewModel.handleSettingsActionFlow(CameraIntent.ToggleFlash)
    }

    private fun onFrontRearClick(view: View) {
        viewModel.handleSettingsActionFlow(CameraIntent.SwitchFrontRear)
    }

    private fun onLiveClick(view: View) {
        viewModel.handleSettingsActionFlow(CameraIntent.SetAutoMode)
    }

    private fun onMoreClick(view: View) {
        viewModel.handleSettingsActionFlow(CameraIntent.OpenMore)
    }

    /**
     * Every flow has its own coroutine in the view lifecycle scope. repeatOnLifecycle cancels
     * collection when the view drops below STARTED and restarts it on return, and the scope ends
     * with the view.
     */
    private fun startStateCollectors() {
        viewLifecycleOwner.lifecycleScope.launch {
            // 重复收集数据 ， 生成渲染页面管理
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.ratioStateFlow().collect { state ->
                    topFeatureRenderer.updateState(binding.clTopFeature, state)
                    renderRatioText(state)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.modeStateFlow2.collect { state ->
                    flashRenderer.bindState(binding.clTopFeature, state)

                    // With shoot mode 1, only flashMode 5 shows the stay icon; 0 and every other
                    // value show the closed icon. Example: flashMode 2 shows the closed icon here
                    // but the bright icon in any other mode.
                    if (state.cameraShootMode == 1) {
                        // 拍摄模式 1 只区分 常亮 和 关闭
                        if (state.flashMode == 0) {
                            binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_close)
                        } else if (state.flashMode == 5) {
                            binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_stay)
                        } else {
                            binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_close)
                        }
                    } else {
                        // flash
                        when (state.flashMode) {
                            0 -> {
                                // 关闭
                                binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_close)
                            }

                            1 -> {
                                // 开启
                                binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_open)
                            }

                            2 -> {
                                // 亮
                                binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_flash_bright)
                            }

                            3 -> {
                                // 夜
                                binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_flash_night)
                            }

                            4 -> {
                                // 标准
                                binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_flash_standard)
                            }

                            5 -> {
                                binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_stay)
                            }

                            6 -> {
                                binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_flash_bridavia)
                            }

                            7 -> {
                                binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_flash_bridavia_night)
                            }

                            else -> {
                                binding.ivFlash.setImageResource(R.drawable.shot_icon_flash_close)
                            }
                        }
                    }
                }
            }
        }

        // more
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flashModeFlow.collect { state ->
                    modeRenderer.render(binding.clTopFeature, state)
                }
            }
        }
        // 定时
        viewLifecycleOwner.lifecycleScope.launch {
            // 重复收集数据 ， 生成渲染页面管理
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.timerStateFlow().collect { state ->
                    extraRenderer.render(binding.clTopFeature, state)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.whiteBalanceStateFlow.collect { state ->
                    renderLiveState(state)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.cameraStateFlow.collect { state ->
                    // The whole top area becomes invisible rather than gone, so it keeps its
                    // space and the preview does not shift when the UI is hidden (full display).
                    ViewUtils.setVisibilityInvisible(binding.root, !state.showFullDisplay)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after both flows have emitted once, then again whenever
                // either one changes. The pair is packed into an array, so the casts below must
                // follow the argument order: camera state first, focus state second.
                combine(viewModel.cameraStateMutable, viewModel.focusState) { cameraState, liveEffectState ->
                    arrayOf(cameraState, liveEffectState)
                }.collect {
                    val cameraState = it[0] as CameraUiState
                    val liveEffectState = it[1] as CameraTopLiveViewState
                    // Flash is disabled only when both conditions hold: the front camera is on
                    // and live mode is non-zero. Either one alone leaves the button fully
                    // enabled.
                    if (cameraState.isFrontCamera && liveEffectState.liveMode != 0) {
                        binding.ivFlash.alpha = 0.5f
                        binding.ivFlash.isEnabled = false
                    } else {
                        binding.ivFlash.alpha = 1.0f
                        binding.ivFlash.isEnabled = true
                    }
                }
            }
        }
    }

    /**
     * The four detach calls undo what the collectors placed in clTopFeature. The coroutines are
     * already cancelled with the view lifecycle, so no new state reaches the panels afterwards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        flashRenderer.detachFromParent()
        topFeatureRenderer.removeView2()
        modeRenderer.detachView()
        extraRenderer.detach()
    }

    /**
     * with(ViewUtils) brings setSelectedIfChanged into scope as an extension. The live button is
     * selected for any non-zero liveMode.
     */
    private fun renderLiveState(state: CameraTopLiveViewState) {
        with(ViewUtils) {
            binding.ivLive.setSelectedIfChanged(state.liveMode != 0)
        }
    }

    //render ratio ui  set text
    private fun renderRatioText(state: CameraTopRatioViewState) {
        // Maps the ratio code to its label. Example: 1106 gives "4:3", while any code not listed,
        // 1101 included, falls to "3:4".
        binding.tvSize.text = when (state.ratioType) {
            1102 -> "9:16"
            1103 -> "1:1"
            1104 -> "2:3"
            1105 -> "1:2.35"
            1106 -> "4:3"
            1107 -> "16:9"
            1108 -> "3:2"
            else -> "3:4"
        }
    }

}
