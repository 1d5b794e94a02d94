package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview.FilterCollectTipsGuideView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.syvonex.SyvoNexView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce.PresetIntroduceOverlay
import com.weltetec.depthEditor.app.page.camera.mvi.CameraChooseShootModeOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraDalnoTorLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import dalnotor.CameraDalnoTorLoadingOverlay
import flash.CameraFlashOverlay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import dordaria.DordaRiaOverlay
import belretro.BelreTroView
import shootmode.ShootingModeOverlay

class CameraOverlayFragment : BaseFragment() {

    private lateinit var binding: FragmentCameraOverlayBinding

    private val viewModel by activityViews<CameraPageViewModel>()

    private var overlayViewGroup: ConstraintLayout? = null

    private val shootModeOverlay by lazy { ShootingModeOverlay(this) }

    private val flashOverlay by lazy { CameraFlashOverlay(this) }

    private var errorOverlay: CameraErrorOverlay? = null

    private var shootingStateOverlay: CameraShootingStateOverlay? = null

    private val dalnoTorLoadingOverlay by lazy { CameraDalnoTorLoadingOverlay(this) }

    /**
     * Replay of one means a late subscriber still sees the most recent close.
     */
    private val permissionCloseEvent = MutableSharedFlow<Unit>(1)

    private val presetIntroduceOverlay by lazy { PresetIntroduceOverlay(this) }

    private val belreTroView by lazy { BelreTroView(this) }

    private val syvoNexView by lazy { SyvoNexView(this) }

    private val collectTipsView by lazy { FilterCollectTipsGuideView(this) }

    private val dordaRiaOverlay by lazy { DordaRiaOverlay(this) }

    // 上次下发的非重复状态数组，用于比对变化
    private var stateArrayM: Array<out Any> = emptyArray()

    private var duration: Long = 0
    private val errorCollectCallbacks by lazy {
        HashSet<CameraErrorOverlay.CollectErrorMessage>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // While errorOverlay is still null, before onViewCreated has run, this callback
                // consumes the back press and does nothing.
                errorOverlay.ifNotNull {
                    // A visible error overlay takes the back press first, and the time of that
                    // press is kept in duration. Without a visible overlay, the fragment's own
                    // back handling runs.
                    if (it.isVisible) {
                        errorOverlay?.onBackPressed()
                        duration = System.currentTimeMillis()
                    } else {
                        onBackPressed()
                    }
                }
            }
        })

    }

    /**
     * 收集通用控制事件
     */
    private suspend fun collectCommonFlowEvents() {
        // Each collector runs in its own coroutine because collect suspends forever. If they
        // shared one launch, only the first would ever run.
        lifecycleScope.launch {
            activityViewModel?.apply {
                isSavingEdit.collect {
                    if (it) {
                        showSaveLoading()
                    } else {
                        dismissSaveLoading()
                    }
                }
            }
        }

        lifecycleScope.launch {
            //收集隐私页“暂不开启”事件，关闭重试Dialog
            getViewModelOf(this@CameraOverlayFragment).permissionCloseEventState().collect {
                // The privacy page's "not now" event only matters while the retry dialog is
                // showing. Otherwise it is ignored and no close event is emitted.
                val isDialogShowing = errorOverlay?.isVisible == true
                if(it && isDialogShowing){
                    errorOverlay?.close()
                    // With a buffer of one, tryEmit succeeds even when no collector is waiting
                    // yet.
                    permissionCloseEvent.tryEmit(Unit)
                }
            }
        }

        // combine emits nothing until each of the four flows has produced a value, and then
        // re-emits the full array whenever any one of them changes.
        lifecycleScope.launch {
            //收集非重复状态的事件
            combine(
                viewModel.flashState(),
                viewModel.errorState(),
                viewModel.shootModeState(),
                viewModel.dalnoTorLoadingState()
            ) { a, b, c, d ->
                arrayOf(a, b, c, d)
            }.collect { array ->
                val changedState = array.filterIndexed { index, state ->
                    stateArrayM.size <= index || stateArrayM[index] != state
                }

                for (state in changedState) {
                    when (state) {
                        is CameraChooseShootModeOverlayViewState -> {
                            shootModeOverlay.render(binding.flContainer, state)
                        }
                        is CameraFlashOverlayViewState -> {
                            flashOverlay.bind(binding.flContainer, state)
                        }
                        is CameraErrorOverlayViewState -> {}
                        is CameraDalnoTorLoadingViewState -> {
                            dalnoTorLoadingOverlay.render(binding.flContainer, state)
                        }
                    }
                }
                // Stored only after rendering, so the next emission is compared against what was
                // actually delivered, not against a half-processed array.
                stateArrayM = array
            }
        }
    }

    private fun collectPageContentFlowEvents() {
        lifecycleScope.launch {
            //收集相机状态切换成功事件
            getViewModelOf(this@CameraOverlayFragment).shootingState().collect {
                // When no camera operator is available, the back camera is assumed.
                editor?.onCameraStateSwitchSuccess(it, engineService?.cameraOperator?.cameraFacing ?: CameraFacing.Back)
            }
        }
        lifecycleScope.launch {
            //收集新手引导显示事件
            viewModel.belreTroState().collect {
                belreTroView.setState(binding.flContainer, it)
            }
        }
        lifecycleScope.launch {
            //收集滤镜名字气泡显示事件
            viewModel.syvoNexState()
                .collect { state -> syvoNexView.updateState(binding.flContainer, state) }
        }
        lifecycleScope.launch {
            //收集新手权益置顶展示事件
            viewModel.dordaRiaState()
                .collect {
                    dordaRiaOverlay.updateState(binding.flContainer, it)
                }
        }
        lifecycleScope.launch {
            //收集预设弹窗项目展示事件
            viewModel.presetIntroduceState()
                .collect {
                    presetIntroduceOverlay.onStateChanged(binding.flContainer, it)
                }
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCameraOverlayBinding.bind(view)
        // 上下安全区覆盖
        overlayViewGroup = binding.flContainer

        // Subscriptions start here, before the overlays below are created, so collectors that
        // touch errorOverlay may see it as null until this method returns.
        subscribeViewModels()
        editor?.let {
            // The shooting-state overlay is only created when an editor exists, so
            // shootingStateOverlay may stay null.
            shootingStateOverlay = CameraShootingStateOverlay(binding.flContainer, editor!!)
        }
        // Created after the views are bound because it needs the fragment's view. The shared
        // errorCollectCallbacks set lets registered collectors receive its messages.
        errorOverlay = CameraErrorOverlay(this, errorCollectCallbacks)
    }


    fun subscribeErrorCollect() : CameraErrorOverlay.CollectErrorMessage {
        return object : CameraErrorOverlay.CollectErrorMessage{

            override fun emitErrorMessage(string: String) {
                // Messages that arrive after the page is destroyed or finishing are dropped, so no
                // route switch starts from a dead page.
                if (isOnDestroyOrFinishing) return
                when (string) {
                    PageRoute.REASON_PERMISSION_DENY -> {
                        activityViewModel?.switchToTerminalPage(
                            TerminalPage.Settings,
                            string
                        )
                    }
                    // Both of these failures leave the camera page. Any reason not listed here is
                    // ignored.
                    PageRoute.REASON_MEMORY_FULL, PageRoute.REASON_DATABASE -> {
                        activityViewModel?.switchRoute(PageRoute.BACK)
                    }
                    else -> {}
                }
            }

        }

    }

    suspend fun subscribeModule_filterCollectTips() {
        lifecycleScope.launch {
            viewModel.collectTipsState()
                .collect {
                    collectTipsView.render(binding.flContainer, it)
                }
        }
    }
}
