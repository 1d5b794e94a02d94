package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.CameraOverlayBoolState
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.CameraContinuousZoomController
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.page.camera.mvi.UserEvent
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CameraOverlayFragment : BaseFragment<FragmentCameraOverlayBinding>() {

    /**
     * The view model is scoped to the activity, so other fragments of the camera page share the
     * same flows with this overlay.
     */
    private val viewModel by activityViewModels<CameraOverlayViewModel>()

    @Inject
    lateinit var continuousZoomController: CameraContinuousZoomController

    @Inject
    lateinit var flashController: CameraFlashController

    @Inject
    lateinit var actionController: CameraActionController

    @Inject
    lateinit var presetController: BraviNorController

    @Inject
    lateinit var vipRemainTipView: CameraOverlayVipRemainTipView

    @Inject
    lateinit var startPage: CameraOverlayStartPage

    @Inject
    lateinit var boolState: CameraOverlayBoolState

    @Inject
    lateinit var aeHost: CameraOverlayAeHost

    @Inject
    lateinit var christmasPromoIcon: CameraOverlayChristmasPromoIcon

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // These calls must come after super.onCreateView, because viewBinding is only usable once
        // the base class has inflated the layout.
        continuousZoomController.onCreateView(viewBinding)
        flashController.onCreateView(viewBinding)

        presetController.onCreateView(viewBinding)
        actionController.onCreateView(viewBinding)
        vipRemainTipView.onCreateView(viewBinding)
        startPage.onCreateView(viewBinding)
        boolState.onCreateView(viewBinding)
        aeHost.onCreateView(viewBinding)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector runs in its own child coroutine, so a suspended collect never blocks the
        // others. They all live in the fragment's lifecycleScope, not the view's.
        lifecycleScope.launch {
            launch { collectEvents() }
            launch { collectActions() }
            launch { collectState() }
            launch { collectVisibility() }
            launch { collectCameraOverlayModel() }
            launch { collectCameraOverlayState() }
            // Without repeatOnLifecycle, these collectors stay active while the fragment is in the
            // back stack with its view destroyed, and they run until the fragment itself is
            // destroyed.
            launch { christmasPromoIcon.uiStateFlow.collect(UiStateEmitter()) }
        }
    }

    private suspend fun collectEvents() {
        viewModel.eventFlow.collect { event ->
            when (event) {
                is UserEvent.Reset -> boolState.resetState()
                is UserEvent.CategoryChanged -> boolState.onCategoryChanged(event.value)
                is UserEvent.LutIndexChanged -> boolState.onLutIndexChanged(event.value)
                is UserEvent.FilterIndexChanged -> boolState.onFilterIndexChanged(event.value)
                is UserEvent.LutSelected -> boolState.onLutSelected(event.value)
                is UserEvent.Close -> boolState.onClose()
            }
        }
    }

    private suspend fun collectActions() {
        viewModel.actionFlow.collect { event ->
            when (event) {
                CameraEvent.StopEvent -> actionController.onStop()
                CameraEvent.StartEvent -> actionController.onStart()
                CameraEvent.ExitEvent -> boolState.onExit()
                is CameraEvent.RefreshContinuousZoomViewEvent -> continuousZoomController.refreshZoom(
                    event.maxZoom.toInt(),
                    event.minZoom.toInt(),
                    event.zoomValue
                )
                is CameraEvent.RefreshThumbnailInPresetPanelEvent -> {
                    boolState.updateThumbnail(event.resultPath, event.isShowSampleView)
                }
                is CameraEvent.RefreshFlashModelEvent -> flashController.refreshFlashModel(event.flashModel)
                is CameraEvent.ReadyEvent -> presetController.onReady()
                is CameraEvent.ResetPanelEvent -> boolState.resetPanel()
                is CameraEvent.RefreshPresetCategoryToCenterEvent -> {
                    boolState.centerPresetCategory(event.position)
                }
                is CameraEvent.ResetEvent -> {
                    actionController.onReset()
                }
                // Remaining events are not handled by the overlay
                else -> {}
            }
        }
    }

    private suspend fun collectState() {
        viewModel.stateFlow.collect { state ->
            vipRemainTipView.render(viewBinding.flContainer, state)
        }
    }

    private suspend fun collectVisibility() {
        viewModel.visibilityFlow.collect { visibility ->
            startPage.setShown(viewBinding.flContainer, visibility)
        }
    }

    private suspend fun collectCameraOverlayModel() {
        viewModel.modelFlow.collect { model ->
            aeHost.setAeSupport(model.isSupportAE)
        }
    }

    private suspend fun collectCameraOverlayState() {
        // CollectTipsCollector is given the fragment itself, so it keeps a reference to this
        // fragment for as long as the collection runs.
        viewModel.tipsFlow().collect(CollectTipsCollector(this))
    }

    /**
     * This is an inner class so that emit can reach viewBinding and christmasPromoIcon of the
     * enclosing fragment.
     */
    private inner class UiStateEmitter : FlowCollector<PromotionServiceState> {

        override suspend fun emit(value: PromotionServiceState) {
            christmasPromoIcon.onStateChanged(viewBinding.flContainer, value)
        }
    }
}
