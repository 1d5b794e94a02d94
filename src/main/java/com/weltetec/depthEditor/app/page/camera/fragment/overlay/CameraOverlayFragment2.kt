package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import ui.ambientguide.AmbientGuide
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import zalrato.ZalraToOverlay
import com.weltetec.depthEditor.app.page.camera.mvi.CameraChooseShootModeOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ConfirmDialogUiState
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import app.ui.dialog.CommonDialogView
import app.camera.dslr.DslrFirstPopDialog
import errortips.CameraErrorTipsView
import flash.FlashOverlay
import frameguide.FrameGuideIndicator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import camera.tip.PermissionTipOverlay
import app.camera.shootmode2.ShootModeOverlay
import app.camera.guide.TouchOverlayHelper

class CameraOverlayFragment2 : BaseFragment<FragmentCameraOverlayBinding, CameraOverlayViewModel>() {

    override fun getViewBinding(): FragmentCameraOverlayBinding =
        FragmentCameraOverlayBinding.inflate(layoutInflater)

    override val viewModelClass: Class<CameraOverlayViewModel>
        get() = CameraOverlayViewModel::class.java

    // Last combined overlay states; only entries that changed since then are dispatched.
    private var pendingEvents: Array<Any?> = emptyArray()

    /**
     * Helpers are created on first use, so a helper whose state never arrives is never
     * constructed.
     */
    private val flashHelper by lazy { FlashOverlay() }
    private val errorHelper by lazy { CameraErrorTipsView() }
    private val permissionHelper by lazy { PermissionTipOverlay() }
    private val shootModeHelper by lazy { ShootModeOverlay() }
    private val toggleHelper by lazy { ZalraToOverlay() }
    private val formatHelper by lazy { DslrFirstPopDialog() }
    private val indicatorHelper by lazy { FrameGuideIndicator() }
    private lateinit var swipeGuideGestureView: TouchOverlayHelper
    private val commonHelper by lazy { CommonDialogView() }
    private val ambientGuideHelper by lazy { AmbientGuide() }

    override fun initView() {
        super.initView()
        // This must be assigned before collectSwipeGuide runs; reading the lateinit before then
        // throws UninitializedPropertyAccessException.
        swipeGuideGestureView = TouchOverlayHelper()
    }

    override fun initViewModel() {
        super.initViewModel()
    }

    override suspend fun collectData() {
        // Collection is cancelled below STARTED and relaunched when the fragment is STARTED again.
        // Each flow gets its own coroutine so that one collect does not block the others.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { collectOverlayEvents() }
            launch { collectRootViewState() }
            launch { collectContainerFlag() }
            launch { collectToggleState() }
            launch { collectSwipeGuide() }
            launch { collectIndicatorState() }
        }
    }

    private suspend fun collectOverlayEvents() {
        // combine emits nothing until all five flows have produced a value; after that, a change
        // in any one of them emits the whole array.
        combine(
            vm.flashOverlayViewState,
            vm.errorTipsViewState,
            vm.confirmDialogUiState,
            vm.permissionTipsViewState,
            vm.shootModeOverlayViewState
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
            // Example: stored [a, b, c, d, e] and new [a, b2, c, d, e] dispatches only b2.
            val events = states.filterIndexed { index, state -> pending.size <= index || pending[index] != state }

            // The when has no else branch, so null entries and any other types are skipped.
            events.forEach { event ->
                when (event) {
                    is CameraFlashOverlayViewState -> flashHelper.bind(binding.flContainer, event)
                    is CameraErrorOverlayViewState -> errorHelper.update(binding.flContainer, event)
                    is ConfirmDialogUiState -> commonHelper.bind(binding.flContainer, event)
                    is CameraPermissionTipsViewState -> permissionHelper.update(binding.flContainer, event)
                    is CameraChooseShootModeOverlayViewState -> shootModeHelper.render(binding.flContainer, event)
                }
            }
            // The array is stored only after every dispatch returns, so if a helper throws, the
            // next emission compares against the older array and dispatches those entries again.
            pendingEvents = states
        }
    }

    private suspend fun collectRootViewState() {
        vm.rootViewState.collect { state ->
            ambientGuideHelper.render(binding.root, state)
        }
    }

    private suspend fun collectContainerFlag() {
        vm.containerShowViewStateFlow.collect { show ->
            formatHelper.setShown(binding.flContainer, show)
        }
    }

    private suspend fun collectToggleState() {
        vm.toggleViewStateFlow.collect { state ->
            toggleHelper.updateVisibility(state.show, binding.flContainer)
        }
    }

    private suspend fun collectSwipeGuide() {
        vm.swipeGuideViewStateFlow.collect { state ->
            swipeGuideGestureView.updateOverlay(state, binding.flContainer)
        }
    }

    private suspend fun collectIndicatorState() {
        vm.indicatorViewStateFlow.collect { state ->
            indicatorHelper.setVisible(binding.root, state.show)
        }
    }

}
