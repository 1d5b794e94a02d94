package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.ColorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAlbumEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyPaletteViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraMoodLightViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFaceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraViewModel2
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import app.ui.dialog.CommonConfirmDialogView
import flashadjust.FlashAdjustOverlay
import app.camera.flash2.FlashIntroOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.loading.LoadingOverlay
import app.camera.ui.VideoPreviewPage
import camera.vipremain.VipRemainTipView

/**
 * 相机浮层编排
 *
 * 功能：统一渲染相机各类悬浮 UI（Flash Intro/闪光灯调节、Loading、预览等）
 *
 * 输出：无
 */
class CameraOverlayFragment2 : Fragment() {
    /**
     * 渲染组件
     *
     * 功能：根据 state 的 payload 渲染对应 UI
     *
     * 输出：无
     */
    private val filterHelper = LoadingOverlay(this)
    private val toastHelper = FlashIntroOverlay(this)
    private val zoomHelper = FlashAdjustOverlay(this)
    private val dialogHelper = VipRemainTipView(this)
    private val maskHelper = CommonConfirmDialogView(this)
    private val renderHelper = VideoPreviewPage(this)
    private val portraitOverlay = BeautyPalettePanel(this)
    private val portraitHelper = PortraitFacePanel(this)
    private val portraitFrame = ColorPanelController(this)

    /**
     * 上一次已渲染的组合状态
     *
     * 功能：用于只分发发生变化的状态
     *
     * 输出：无
     */
    private var activeItems: Array<Any?> = emptyArray()
    private var activePortraitItems: Array<Any?> = emptyArray()

    /**
     * 相机 ViewModel
     *
     * 功能：提供各类 overlay 状态 StateFlow
     *
     * 输出：无
     */
    private val viewModelOf: PCameraViewModel2 by activityViewModels()

    /**
     * 视图绑定
     *
     * 功能：提供 overlay 容器
     *
     * 输出：无
     */
    private lateinit var binding: FragmentCameraOverlayBinding

    /**
     * 触发状态收集
     *
     * 功能：在视图生命周期内启动各状态流的收集
     *
     * 输出：无
     */
    fun setupStateCollectors() {
        // CREATED collectors keep running while the view is stopped. STARTED collectors pause when
        // it is stopped and restart on each return to the foreground.
        launchOnLifecycle(Lifecycle.State.CREATED, CollectFirstFlowCoroutine)
        launchOnLifecycle(Lifecycle.State.STARTED, CollectOverlayEventsCoroutine)
        launchOnLifecycle(Lifecycle.State.CREATED, CollectContainerStateCoroutine)
        launchOnLifecycle(Lifecycle.State.STARTED, CollectPanelStateCoroutine)
        launchOnLifecycle(Lifecycle.State.CREATED, CombineFlowsCoroutine)
    }

    /**
     * repeatOnLifecycle starts the block each time the view lifecycle reaches the given state and
     * cancels it when the lifecycle falls below that state. Collectors therefore restart from the
     * current flow value. The view lifecycle owner must exist, so this runs only after the view is
     * created.
     */
    private fun launchOnLifecycle(state: Lifecycle.State, block: suspend CoroutineScope.() -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state, block)
        }
    }

    private val CollectFirstFlowCoroutine: suspend CoroutineScope.() -> Unit = {
        viewModelOf.indicatorState.collect(IndicatorCollector())
    }

    private val CollectOverlayEventsCoroutine: suspend CoroutineScope.() -> Unit = {
        viewModelOf.albumEvents.collect {
            handleOverlayEvent(it)
        }
    }

    private val CollectContainerStateCoroutine: suspend CoroutineScope.() -> Unit = {
        viewModelOf.containerState.collect { state ->
            handleContainerState(state)
        }
    }

    private val CollectPanelStateCoroutine: suspend CoroutineScope.() -> Unit = {
        viewModelOf.panelState.collect { state ->
            handlePanelState(state)
        }
    }

    /**
     * The slot order here (flash adjust, loading, preview, dialog) is the index order that
     * handleStateBatch compares against. Reordering these flows changes which old value each new
     * one is compared with.
     */
    private val CombineFlowsCoroutine: suspend CoroutineScope.() -> Unit = {
        combine(
            viewModelOf.flashAdjustState,
            viewModelOf.loadingState,
            viewModelOf.previewState,
            viewModelOf.dialogState
        ) { flashAdjust, loading, preview, dialog ->
            arrayOf<Any?>(flashAdjust, loading, preview, dialog)
        }.collect { handleStateBatch(it) }
    }

    /**
     * 处理浮层事件
     *
     * 功能：根据事件调整浮层可见性
     *
     * 输出：无
     */
    private suspend fun handleOverlayEvent(event: CameraAlbumEvent) {
        // Both branches use binding, so an event must not reach here before binding is assigned.
        when (event) {
            // 绑定须已初始化
            is CameraAlbumEvent.IdleCameraAlbumEvent -> with(binding) {
                portraitOverlay.showLiveLoading()
                portraitHelper.showLiveLoading()
            }
            is CameraAlbumEvent.EmptyCameraAlbumEvent -> with(binding) {
                portraitOverlay.hideLiveLoading()
                portraitHelper.showShootButton()
            }
        }
    }

    /**
     * 处理闪光灯介绍状态
     *
     * 功能：渲染闪光灯介绍浮层
     *
     * 输出：无
     */
    private suspend fun handleContainerState(state: CameraFlashIntroduceViewState) {
        // The view model's state is passed on unchanged each time, and repeats are not filtered
        // here.
        toastHelper.bind(binding.flContainer, state)
    }

    /**
     * 处理会员剩余时长提示状态
     *
     * 功能：渲染会员剩余时长提示
     *
     * 输出：无
     */
    private suspend fun handlePanelState(state: CameraVipRemainTimeTipsViewState) {
        // Every emission is rendered into the same container as the other overlays.
        dialogHelper.render(binding.flContainer, state)
    }

    /**
     * 处理组合状态
     *
     * 功能：收集多路 StateFlow 的最新值，只把发生变化的分发到具体渲染组件
     *
     * 输出：无
     */
    private suspend fun handleStateBatch(states: Array<Any?>) {
        // A slot is re-rendered only when its index lies past the previous array or its value is
        // not equal (by equals) to the one at the same index last time. The first batch meets an
        // empty array, so every slot is rendered once.
        val effective = states.filterIndexed { index, state ->
            index >= activeItems.size || activeItems[index] != state
        }
        // Dispatch goes by runtime type, so a null slot or a value of any other type matches no
        // branch and is skipped silently.
        effective.forEach { state ->
            when (state) {
                is CameraFlashAdjustViewState -> zoomHelper.render(binding.flContainer, state)
                is CameraLoadingViewState -> filterHelper.update(binding.flContainer, state)
                is CameraVipResourcePreviewState -> renderHelper.bind(binding.root, state)
                is CommonConfirmDialogViewState -> maskHelper.bindState(binding.flContainer, state)
            }
        }
        // The whole array is stored only after dispatch, so a render that throws leaves the old
        // array and the same slots count as changed on the next batch.
        activeItems = states
    }

    /**
     * 处理人像组合状态
     *
     * 功能：只把发生变化的人像状态分发到对应面板
     *
     * 输出：无
     */
    private suspend fun handlePortraitBatch(states: Array<Any?>) {
        // Same rule as handleStateBatch, kept against its own array so portrait slots and overlay
        // slots never compare with each other.
        val effective = states.filterIndexed { index, state ->
            index >= activePortraitItems.size || activePortraitItems[index] != state
        }
        effective.forEach { state ->
            when (state) {
                is CameraBeautyPaletteViewState -> portraitOverlay.render(binding.flContainer, state)
                is PCameraFaceViewState -> portraitHelper.render(binding.flContainer, state)
                is CameraMoodLightViewState -> portraitFrame.render(binding.flContainer, state)
            }
        }
        // Stored after dispatch for the same reason as in handleStateBatch.
        activePortraitItems = states
    }

    /**
     * 人像组合状态收集器
     *
     * 功能：把人像组合状态交给 handlePortraitBatch
     *
     * 输出：无
     */
    private inner class PortraitEventCollector : FlowCollector<Array<Any?>> {
        override suspend fun emit(value: Array<Any?>) {
            handlePortraitBatch(value)
        }
    }

    /**
     * 相机指示器收集器
     *
     * 功能：接收指示器状态并刷新浮层
     *
     * 输出：无
     */
    private inner class IndicatorCollector<T> : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Each value must be a Byte, or the cast throws and ends this collection. Only values
            // from 2 up to 127 refresh the overlay, so 0, 1 and negative bytes are ignored.
            if ((value as Byte).toInt() in 2..Byte.MAX_VALUE) {
                updatePortraitState(binding.flContainer, value)
            }
        }
    }
}
