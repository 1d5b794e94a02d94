/*
 * Hosts the camera page's overlay views in one fragment. Each overlay object is a field that gets
 * the activity-scoped CameraViewModel when the view is created, and is then fed view-model flows
 * that are collected only while the view lifecycle is at least STARTED. Many flows drive a single
 * overlay directly. Three groups of flows are combined into arrays and compared slot by slot with
 * the previous array, so only changed values are passed on, routed by their runtime type. When the
 * view is destroyed, the container's child views and the stored arrays are cleared, so a recreated
 * view starts from nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import ui.ambientguide.AmbientGuide
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import zalrato.ZalraToOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.ColorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAlbumEvent
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBeautyPaletteViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraChooseShootModeOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraMoodLightViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ConfirmDialogUiState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFaceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import app.ui.dialog.CommonConfirmDialogView
import app.ui.dialog.CommonDialogView
import app.camera.dslr.DslrFirstPopDialog
import camera.overlay4.CameraErrorTipsView
import flash.FlashOverlay
import toast.ToastUtil
import ui.flashadjust.FlashAdjustPanel
import app.camera.flash2.FlashIntroOverlay
import app.camera.guide.TouchOverlayHelper
import app.camera.holder.CameraPageHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.loading.LoadingOverlay
import camera.tip.PermissionTipOverlay
import app.camera.portraitactivation.PortraitActivationView
import app.camera.shootmode2.ShootModeOverlay
import app.startpage.CameraStartPage
import app.camera.touchblock.TouchBlockerView
import app.camera.ui.VideoPreviewPage
import camera.vipremain.VipRemainTipView
import watermark.WatermarkOverlay

/**
 * 相机浮层编排（人像模式）
 *
 * 功能：统一渲染相机各类悬浮 UI（Flash Intro/闪光灯调节、Loading、预览、人像面板等）
 *
 * 输出：无
 */
class CameraOverlayFragment2 : Fragment() {
    /**
     * Set in onCreateView and read by every collector below. Those collectors run only while the
     * view lifecycle is STARTED, which is after onCreateView has assigned it. It is not cleared in
     * onDestroyView.
     */
    private lateinit var binding: FragmentCameraOverlayBinding

    /**
     * 相机 ViewModel
     *
     * 功能：提供各类 overlay 状态 StateFlow
     */
    val viewModel: CameraViewModel by activityViewModels()

    // Last combined overlay states; only entries that changed since then are dispatched.
    private var pendingEvents: Array<Any?> = emptyArray()

    /**
     * 上一次已渲染的组合状态
     *
     * 功能：用于只分发发生变化的状态
     */
    private var activeItems: Array<Any?> = emptyArray()
    /**
     * Last array from the palette, face and mood-light combine, compared slot by slot in
     * handlePortraitBatch. It is empty until the first emission, so that emission dispatches all
     * three slots.
     */
    private var activePortraitItems: Array<Any?> = emptyArray()

    /**
     * The overlay objects are fragment fields, so they outlive the view. After a view is
     * recreated, the same instances are bound to the new flContainer and get their view model
     * again in initOverlayViewModels.
     */
    private val flashOverlay = FlashOverlay()
    private val shootModeOverlay = ShootModeOverlay()
    private val loadingOverlay = LoadingOverlay()
    private val videoPreviewPage = VideoPreviewPage()
    private val commonConfirmDialogView = CommonConfirmDialogView()
    private val commonDialogView = CommonDialogView()
    private val watermarkOverlay = WatermarkOverlay()
    private val permissionTipOverlay = PermissionTipOverlay()
    private val cameraErrorTipsView = CameraErrorTipsView()
    private val touchBlockerView = TouchBlockerView()
    private val beautyPalettePanel = BeautyPalettePanel()
    private val portraitFacePanel = PortraitFacePanel()
    private val colorPanelController = ColorPanelController()
    private val portraitActivationView = PortraitActivationView(true)
    private val ambientGuide = AmbientGuide()
    private val cameraPageHolder = CameraPageHolder()
    private val cameraStartPage = CameraStartPage()
    private val zalraToOverlay = ZalraToOverlay()
    private val dslrFirstPopDialog = DslrFirstPopDialog()
    private val flashIntroOverlay = FlashIntroOverlay()
    private val flashAdjustOverlay = FlashAdjustPanel()
    private val vipRemainTipView = VipRemainTipView()

    /**
     * Lateinit because initOverlayViewModels replaces it with a new helper on each view creation.
     * Reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var swipeGuideGestureView: TouchOverlayHelper

    /**
     * Called from onViewCreated before any collector starts, so every overlay holds the view model
     * before its first state arrives. Most overlays get it by property assignment and a few
     * through a setter. On view recreation the same activity-scoped instance is assigned again.
     */
    private fun initOverlayViewModels() {
        shootModeOverlay.viewModel = viewModel
        flashAdjustOverlay.viewModel = viewModel
        videoPreviewPage.controller = viewModel
        commonConfirmDialogView.viewModel = viewModel
        commonDialogView.viewModel = viewModel
        watermarkOverlay.viewModel = viewModel
        cameraErrorTipsView.viewModel = viewModel
        beautyPalettePanel.viewModel = viewModel
        portraitFacePanel.setViewModel(viewModel)
        portraitActivationView.viewModel = viewModel
        cameraPageHolder.setPage(viewModel)
        colorPanelController.viewModel = viewModel
        ambientGuide.viewModel = viewModel
        cameraStartPage.setViewModel(viewModel)
        zalraToOverlay.viewModel = viewModel
        dslrFirstPopDialog.viewModel = viewModel
        flashIntroOverlay.viewModel = viewModel
        vipRemainTipView.setViewModel(viewModel)
        // The helper is created here rather than as a field so a new instance is bound to the view
        // model each time the view is created. It must be assigned before collectSwipeGuide runs.
        TouchOverlayHelper().also { swipeGuideGestureView = it }.viewModel = viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCameraOverlayBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOverlayViewModels()
        // Renders the three portrait panels from the current StateFlow values at once. The
        // portrait combine's first emission dispatches them again, because activePortraitItems is
        // still empty at that point.
        initPortraitOverlays()

        viewLifecycleOwner.lifecycleScope.launch {
            // Every child launched below is cancelled when the view drops below STARTED and
            // launched again on the next start. The stored arrays survive this, so after a restart
            // each combine re-emits current values and only those that differ from the last stored
            // ones are dispatched.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectOverlayEvents() }
                launch { collectRootViewState() }
                launch { collectContainerFlag() }
                launch { collectToggleState() }
                launch { collectSwipeGuide() }
                // StateCollectLambda receives this child's scope but collects in this coroutine,
                // so its collection is cancelled along with this launch.
                launch { StateCollectLambda(this@CameraOverlayFragment2).invoke(this) }
                launch {
                    // Album events are handled one at a time; collect waits for each
                    // handleOverlayEvent call to return before taking the next value.
                    viewModel.albumEvents.collect { handleOverlayEvent(it) }
                }
                launch {
                    viewModel.containerState.collect { state -> handleContainerState(state) }
                }
                launch {
                    viewModel.panelState.collect { state -> handlePanelState(state) }
                }
                launch {
                    // The slot order here (flash adjust, loading, preview, dialog) is the index
                    // order that handleStateBatch compares against.
                    combine(
                        viewModel.flashAdjustState,
                        viewModel.loadingState,
                        viewModel.vipResourcePreviewState,
                        viewModel.dialogState
                    ) { flashAdjust, loading, preview, dialog ->
                        arrayOf<Any?>(flashAdjust, loading, preview, dialog)
                    }.collect { handleStateBatch(it) }
                }
                launch {
                    // Uses PortraitEventCollector instead of a lambda, so each combined array goes
                    // to handlePortraitBatch. The slot order is palette, face, mood light.
                    combine(
                        viewModel.portrait3LPaletteState,
                        viewModel.portrait3LPointState,
                        viewModel.colorSelectViewState
                    ) { palette, face, moodLight ->
                        arrayOf<Any?>(palette, face, moodLight)
                    }.collect(PortraitEventCollector())
                }
                // This flow and the three that follow each drive one overlay with no diffing, so
                // every emitted value is passed on as it arrives.
                launch {
                    viewModel.amWatermarkBottomPanelViewState.collect { state ->
                        watermarkOverlay.update(binding.flContainer, state)
                    }
                }
                launch {
                    viewModel.portraitSliderState.collect { state ->
                        portraitActivationView.update(binding.flContainer, state)
                    }
                }
                launch {
                    viewModel.eventInterceptState.collect { state: CameraEventInterceptViewState ->
                        touchBlockerView.updateState(binding.flContainer, state)
                    }
                }
                launch {
                    viewModel.startPageShown.collect { show ->
                        cameraStartPage.setShown(binding.flContainer, show)
                    }
                }
            }
        }
    }

    /**
     * Reads each StateFlow's current value directly instead of waiting for emissions, so binding
     * must already be inflated. It does not update activePortraitItems.
     */
    fun initPortraitOverlays() {
        beautyPalettePanel.render(binding.flContainer, viewModel.portrait3LPaletteState.value)
        portraitFacePanel.updateState(binding.flContainer, viewModel.portrait3LPointState.value)
        colorPanelController.render(binding.flContainer, viewModel.colorSelectViewState.value)
    }

    /**
     * combine emits only after all five flows have a value, then again whenever any one changes,
     * always carrying the latest value of all five. Example: if the stored array is [f1, e1, d1,
     * p1, s1] and only the error state becomes e2, the filter yields [e2], so only
     * cameraErrorTipsView is bound again.
     */
    private suspend fun collectOverlayEvents() {
        combine(
            viewModel.flashOverlayViewState,
            viewModel.errorTipsViewState,
            viewModel.confirmDialogUiState,
            viewModel.permissionTipsViewState,
            viewModel.shootModeOverlayViewState
        ) { flashState, errorState, dialogState, permissionState, shootModeState ->
            arrayOf<Any?>(
                flashState,
                errorState,
                dialogState,
                permissionState,
                shootModeState
            )
        }.collect { states ->
            val pending = pendingEvents
            // An entry is dispatched when the stored array has no slot for its index (the first
            // emission, when it is empty) or when it differs from the stored entry by equals.
            val events = states.filterIndexed { index, state -> pending.size <= index || pending[index] != state }

            // Routing is by runtime type, not by slot index. A null entry, or one of any other
            // type, matches no branch and is ignored.
            events.forEach { event ->
                when (event) {
                    is CameraFlashOverlayViewState -> flashOverlay.bind(binding.flContainer, event)
                    is CameraErrorOverlayViewState -> cameraErrorTipsView.bind(binding.flContainer, event)
                    is ConfirmDialogUiState -> commonDialogView.bindState(binding.flContainer, event)
                    is CameraPermissionTipsViewState -> permissionTipOverlay.update(binding.flContainer, event)
                    is CameraChooseShootModeOverlayViewState -> shootModeOverlay.render(binding.flContainer, event)
                }
            }
            // The whole array is stored, including entries that were not dispatched, so the next
            // comparison is made against the latest value of every slot.
            pendingEvents = states
        }
    }

    private suspend fun collectRootViewState() {
        // Unlike most overlays here, the ambient guide is given binding.root rather than
        // flContainer.
        viewModel.rootViewState.collect { state ->
            ambientGuide.render(binding.root, state)
        }
    }

    private suspend fun collectContainerFlag() {
        // The Boolean is passed straight through on each emission. The dialog is also released in
        // onDestroyView.
        viewModel.containerShowViewStateFlow.collect { show ->
            dslrFirstPopDialog.setVisible(binding.flContainer, show)
        }
    }

    private suspend fun collectToggleState() {
        // Only the show flag of each emitted state is used; any other fields of the state are
        // ignored here.
        viewModel.toggleViewStateFlow.collect { state ->
            zalraToOverlay.updateVisibility(state.show, binding.flContainer)
        }
    }

    private suspend fun collectSwipeGuide() {
        viewModel.swipeGuideViewStateFlow.collect { state ->
            swipeGuideGestureView.updateOverlay(state, binding.flContainer)
        }
    }

    /**
     * 处理浮层事件
     *
     * 功能：根据事件调整浮层可见性
     */
    private suspend fun handleOverlayEvent(event: CameraAlbumEvent) {
        // An idle event shows live loading on both panels. An empty event hides it on the palette
        // panel and shows the face panel's shoot button. Any other event changes nothing.
        when (event) {
            is CameraAlbumEvent.IdleCameraAlbumEvent -> {
                beautyPalettePanel.showLiveLoading()
                portraitFacePanel.showLiveLoading()
            }
            is CameraAlbumEvent.EmptyCameraAlbumEvent -> {
                beautyPalettePanel.hideLiveLoading()
                portraitFacePanel.showShootButton()
            }
            else -> {}
        }
    }

    /**
     * 处理闪光灯介绍状态
     *
     * 功能：渲染闪光灯介绍浮层
     */
    private suspend fun handleContainerState(state: CameraFlashIntroduceViewState) {
        // Each emitted state is bound directly, with no comparison against the previous one.
        flashIntroOverlay.bind(binding.flContainer, state)
    }

    /**
     * 处理会员剩余时长提示状态
     *
     * 功能：渲染会员剩余时长提示
     */
    private suspend fun handlePanelState(state: CameraVipRemainTimeTipsViewState) {
        // Each emitted state is rendered directly, with no comparison against the previous one.
        vipRemainTipView.render(binding.flContainer, state)
    }

    /**
     * 处理组合状态
     *
     * 功能：收集多路 StateFlow 的最新值，只把发生变化的分发到具体渲染组件
     */
    private suspend fun handleStateBatch(states: Array<Any?>) {
        // A slot is re-rendered only when its index lies past the previous array or its value is
        // not equal (by equals) to the one at the same index last time.
        val effective = states.filterIndexed { index, state ->
            index >= activeItems.size || activeItems[index] != state
        }
        // Example: previous [a, l, p, d] and new [a, l2, p, d] give [l2], so only the loading
        // overlay updates. The video preview page is bound to binding.root and the others to
        // flContainer.
        effective.forEach { state ->
            when (state) {
                is CameraFlashAdjustViewState -> flashAdjustOverlay.render(binding.flContainer, state)
                is CameraLoadingViewState -> loadingOverlay.update(binding.flContainer, state)
                is CameraVipResourcePreviewState -> videoPreviewPage.bind(binding.root, state)
                is CommonConfirmDialogViewState -> commonConfirmDialogView.bindState(binding.flContainer, state)
            }
        }
        // Saved whole, so unchanged slots keep their latest values for the next comparison.
        activeItems = states
    }

    /**
     * 处理人像组合状态
     *
     * 功能：只把发生变化的人像状态分发到对应面板
     */
    private suspend fun handlePortraitBatch(states: Array<Any?>) {
        // Same slot comparison as handleStateBatch, but against activePortraitItems. The slot
        // order comes from the portrait combine in onViewCreated.
        val effective = states.filterIndexed { index, state ->
            index >= activePortraitItems.size || activePortraitItems[index] != state
        }
        effective.forEach { state ->
            when (state) {
                is PCameraBeautyPaletteViewState -> beautyPalettePanel.render(binding.flContainer, state)
                is PCameraFaceViewState -> portraitFacePanel.updateState(binding.flContainer, state)
                is PCameraMoodLightViewState -> colorPanelController.render(binding.flContainer, state)
            }
        }
        activePortraitItems = states
    }

    /**
     * 人像组合状态收集器
     *
     * 功能：把人像组合状态交给 handlePortraitBatch
     */
    private inner class PortraitEventCollector : FlowCollector<Array<Any?>> {
        /**
         * Suspends the upstream combine until the batch has been dispatched, so portrait batches
         * are handled strictly one after another.
         */
        override suspend fun emit(value: Array<Any?>) {
            handlePortraitBatch(value)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the overlay views from the outgoing container. The overlay objects themselves
        // stay as fields and are bound to the next view's container.
        binding.flContainer.removeAllViews()
        // The stored states are cleared too, so the next view renders every overlay again.
        pendingEvents = emptyArray()
        activeItems = emptyArray()
        activePortraitItems = emptyArray()
        // Runs after the container is emptied. The next view's collectors call setVisible on this
        // same instance again.
        dslrFirstPopDialog.release()
    }

    // Collects the view model's toast flow for the fragment.
    class StateCollectLambda(private val fragment: CameraOverlayFragment2) : suspend (CoroutineScope) -> Unit {
        /**
         * The scope argument is not read; collection happens in the caller's coroutine and stops
         * only when that coroutine is cancelled.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            // Each collected message (a saved media's path) is shown as a toast. The collection
            // runs until the calling coroutine is cancelled.
            fragment.viewModel.toastFlowMutable.collect { ToastUtil.show(it) }
        }
    }

    // Supplies the activity's ViewModelStore to the activity-scoped view model.
    class ActivityViewModelStoreLambda(private val fragment: Fragment) : Function0<ViewModelStore> {
        /**
         * requireActivity throws IllegalStateException when the fragment is not attached, so this
         * must only be invoked while it is attached.
         */
        override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
    }

    // Supplies the activity's default factory to the activity-scoped view model.
    class ActivityViewModelFactoryLambda(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
        /**
         * Because this returns the activity's default factory, the view model is created the same
         * way the activity would create it, and instances are shared through the activity's store.
         */
        override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
    }

    companion object
}
