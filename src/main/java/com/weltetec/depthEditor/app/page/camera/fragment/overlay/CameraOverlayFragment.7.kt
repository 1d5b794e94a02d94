package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.view.PurchaseViewController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanel2 as PresetPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.syvonex.SyvoNexView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce.PresetIntroduceOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview.CollectTipsView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.continuousfinishtips.ContinuousFinishTipsView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.livemodetips.LiveModeTipsView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.ContinuousZoomOverlayController
import flash.FlashOverlay
import app.camera.shootmode2.ShootModeOverlay
import dalnotor.DalnoTorLoadingOverlay
import app.camera.recipe.RecipeNameInputPanel
import app.camera.guide3.CameraQuickStartGuide
import ui.flashadjust.FlashAdjustPanel
import app.loading.LoadingOverlay
import camera.selftimer.SelfTimerOverlay
import overlaymenu.OverlayMenuRenderer
import app.camera.ui.VideoPreviewPage
import app.camera.preset.PresetSampleOverlay
import zentarel.ZentaRelPanel
import app.camera.filterpreview.FilterPreviewOverlay
import sticker.OverlayStickerRenderer
import calrevia.SelneRiaOverlay
import app.camera.presettip.PresetSaveTipController
import app.camera.continuous.DalnoTorGuideController
import app.ui.dialog.CommonConfirmDialogView
import app.ui.dialog.CommonDialogView
import ui.camera.tipguide.DalleViaTipOverlay
import app.watermark2.WatermarkPreviewController
import watermark.WatermarkOverlay
import app.camera.elrevan.ImportedElreVanDialog
import tip2.TipOverlay
import app.camera.guide2.GuideView
import app.camera.beautyintro.BeautyIntroOverlay
import camera.tip.PermissionTipOverlay
import errortips.CameraErrorTipsView
import app.camera.touchblock.TouchBlockerView
import app.promotion.ChristmasPromoDialog
import app.promotion.ChristmasPromoIcon
import app.promo2.NewYearPromotionDialog
import app.promo2.NewYearPromotionIcon
import camera.overlay3.ForbidEventOverlay
import camera.overlay3.ContinuousShootingMask
import framemask.FrameMaskOverlay
import framemask.FrameMaskHintOverlay
import app.promotion2.LabourDayPromotionDialog
import app.promotion2.LabourDayPromotionIcon
import dordaria.DordaRiaOverlay
import belretro.BelreTroView
import app.startpage.CameraStartPage
import app.beauty3.BeautyPanelView
import app.camera.introduce.IntroduceController
import app.camera.portraitactivation.PortraitActivationView
import app.camera.dslr.DslrFirstPopDialog
import app.camera.purchase.CameraPurchaseModel
import camera.vipremain.VipRemainTipView
import app.camera.flash2.FlashIntroOverlay

class CameraOverlayFragment : Fragment() {

    private lateinit var binding: FragmentCameraOverlayBinding

    /**
     * Shared with the activity, so every overlay here reads and writes the same camera state as
     * the activity's other screens.
     */
    private val viewModel: CameraViewModel2 by activityViewModels()

    // 各合并状态流最近一次渲染时的状态
    private var stateArrayM: Array<Any?> = arrayOf()
    /**
     * Each array is owned by exactly one combined collector below and is written only after a
     * render. It starts empty, so the first emission, which holds two elements, never matches and
     * always renders.
     */
    private var stateArrayN: Array<Any?> = arrayOf()
    private var stateArrayO: Array<Any?> = arrayOf()
    private var stateArrayP: Array<Any?> = arrayOf()
    private var stateArrayQ: Array<Any?> = arrayOf()
    private var stateArrayR: Array<Any?> = arrayOf()
    private var stateArrayS: Array<Any?> = arrayOf()
    private var stateArrayT: Array<Any?> = arrayOf()
    private var stateArrayU: Array<Any?> = arrayOf()
    private var stateArrayV: Array<Any?> = arrayOf()

    private val flashOverlay = FlashOverlay()

    private val shootModeOverlay = ShootModeOverlay()

    private val dalnoTorLoadingOverlay = DalnoTorLoadingOverlay()

    private val presetPanel = PresetPanel()

    private val recipeNameInputPanel = RecipeNameInputPanel()

    private val cameraQuickStartGuide = CameraQuickStartGuide()

    private val flashAdjustPanel = FlashAdjustPanel()

    private val loadingOverlay = LoadingOverlay()

    private val selfTimerOverlay = SelfTimerOverlay()

    private val overlayMenuRenderer = OverlayMenuRenderer()

    private val videoPreviewPage = VideoPreviewPage()

    private val presetSampleOverlay = PresetSampleOverlay()

    private val zentaRelPanel = ZentaRelPanel()
    private val filterPreviewOverlay = FilterPreviewOverlay()
    private val overlayStickerRenderer = OverlayStickerRenderer()
    private val syvoNexView = SyvoNexView()
    private val presetIntroduceOverlay = PresetIntroduceOverlay()

    private val collectTipsView = CollectTipsView()

    private val continuousFinishTipsView = ContinuousFinishTipsView()

    private val selneRiaOverlay = SelneRiaOverlay()

    private val presetSaveTipController = PresetSaveTipController()

    private val dalnoTorGuide = DalnoTorGuideController()

    private val continuousZoomOverlayController = ContinuousZoomOverlayController()

    private val commonConfirmDialogView = CommonConfirmDialogView()

    private val commonDialogView = CommonDialogView()

    private val dalleViaTipOverlay = DalleViaTipOverlay()

    private val watermarkPreviewController = WatermarkPreviewController()

    private val watermarkOverlay = WatermarkOverlay()

    private val importedElreVanDialog = ImportedElreVanDialog()

    private val tipOverlay = TipOverlay()

    private val guideView = GuideView()

    private val beautyIntroOverlay = BeautyIntroOverlay()

    private val permissionTipOverlay = PermissionTipOverlay()

    private val cameraErrorTipsView = CameraErrorTipsView()

    private val liveModeTipsView = LiveModeTipsView()

    private val touchBlockerView = TouchBlockerView()

    private val christmasPromoIcon = ChristmasPromoIcon()

    private val christmasPromoDialog = ChristmasPromoDialog()

    private val newYearPromotionIcon = NewYearPromotionIcon()

    private val newYearPromotionDialog = NewYearPromotionDialog()

    private val forbidEventOverlay = ForbidEventOverlay()

    private val continuousShootingMask = ContinuousShootingMask()

    private val frameMaskOverlay = FrameMaskOverlay()

    private val frameMaskHintOverlay = FrameMaskHintOverlay()

    private val labourDayPromotionDialog = LabourDayPromotionDialog()
    private val labourDayPromotionIcon = LabourDayPromotionIcon()

    private val dordaRiaOverlay = DordaRiaOverlay()

    private val belreTroView = BelreTroView()

    private val cameraStartPage = CameraStartPage()

    private val beautyPanelView = BeautyPanelView()

    private val introduceController = IntroduceController()

    private val portraitActivationView = PortraitActivationView()

    private val dslrFirstPopDialog = DslrFirstPopDialog()

    private val cameraView = PurchaseViewController()
    private val cameraPurchaseModel = CameraPurchaseModel()

    private val vipRemainTipView = VipRemainTipView()

    private val flashIntroOverlay = FlashIntroOverlay()

    /**
     * Each launch below calls repeatOnLifecycle, which collects only while the lifecycle is at
     * least STARTED. It cancels collection on STOP and restarts from each flow's current value on
     * the next START.
     */
    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Controllers get the view model before any collector starts, so a render call never runs
        // on an unbound controller.
        initControllers()

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { flashOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits whenever either flow emits, pairing the new value with the latest
                // value of the other. Nothing is emitted until both flows have produced at least
                // one value.
                combine(viewModel.uiState, viewModel.cameraState) { uiState, cameraState ->
                    arrayOf<Any?>(uiState, cameraState)
                }.collect { states ->
                    if (!states.contentEquals(stateArrayM)) {
                        stateArrayM = states
                        shootModeOverlay.render(binding, states)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { dalnoTorLoadingOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(viewModel.uiState, viewModel.cameraState) { uiState, cameraState ->
                    arrayOf<Any?>(uiState, cameraState)
                }.collect { states ->
                    if (!states.contentEquals(stateArrayN)) {
                        stateArrayN = states
                        // This has its own array and collector. Whether presetPanel renders is
                        // independent of the result for shootModeOverlay, even though the inputs
                        // are the same.
                        presetPanel.render(binding, states)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { recipeNameInputPanel.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { cameraQuickStartGuide.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(viewModel.uiState, viewModel.cameraState) { uiState, cameraState ->
                    arrayOf<Any?>(uiState, cameraState)
                }.collect { states ->
                    if (!states.contentEquals(stateArrayO)) {
                        stateArrayO = states
                        flashAdjustPanel.render(binding, states)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { loadingOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { selfTimerOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(viewModel.uiState, viewModel.cameraState) { uiState, cameraState ->
                    arrayOf<Any?>(uiState, cameraState)
                }.collect { states ->
                    if (!states.contentEquals(stateArrayR)) {
                        stateArrayR = states
                        overlayMenuRenderer.render(binding, states)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { videoPreviewPage.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { presetSampleOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { zentaRelPanel.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { filterPreviewOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(viewModel.uiState, viewModel.cameraState) { uiState, cameraState ->
                    arrayOf<Any?>(uiState, cameraState)
                }.collect { states ->
                    if (!states.contentEquals(stateArrayS)) {
                        stateArrayS = states
                        overlayStickerRenderer.render(binding, states)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { syvoNexView.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { presetIntroduceOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { collectTipsView.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { continuousFinishTipsView.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Both controllers render from the same emission. The tip overlay is always
                // updated before the preset tip.
                viewModel.uiState.collect { state ->
                    selneRiaOverlay.render(binding, state)
                    presetSaveTipController.render(binding, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { dalnoTorGuide.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(viewModel.uiState, viewModel.cameraState) { uiState, cameraState ->
                    arrayOf<Any?>(uiState, cameraState)
                }.collect { states ->
                    if (!states.contentEquals(stateArrayT)) {
                        stateArrayT = states
                        continuousZoomOverlayController.render(binding, states)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The confirm dialog renders before the plain dialog for every state. Keep them in
                // one collector if their relative order matters.
                viewModel.uiState.collect { state ->
                    commonConfirmDialogView.render(binding, state)
                    commonDialogView.render(binding, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { dalleViaTipOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    watermarkPreviewController.render(binding, state)
                    watermarkOverlay.render(binding, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { importedElreVanDialog.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { tipOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { guideView.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { beautyIntroOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { permissionTipOverlay.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { cameraErrorTipsView.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { liveModeTipsView.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { touchBlockerView.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    christmasPromoIcon.render(binding, state)
                    christmasPromoDialog.render(binding, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    newYearPromotionIcon.render(binding, state)
                    newYearPromotionDialog.render(binding, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                combine(viewModel.uiState, viewModel.cameraState) { uiState, cameraState ->
                    arrayOf<Any?>(uiState, cameraState)
                }.collect { states ->
                    if (!states.contentEquals(stateArrayV)) {
                        // Both views are updated from the same deduplicated pair. Either both see
                        // a change or neither does.
                        stateArrayV = states
                        forbidEventOverlay.render(binding, states)
                        // This always runs after forbidEventOverlay for the same states.
                        continuousShootingMask.render(binding, states)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    frameMaskOverlay.render(binding, state)
                    frameMaskHintOverlay.render(binding, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    labourDayPromotionDialog.render(binding, state)
                    labourDayPromotionIcon.render(binding, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->
                    dordaRiaOverlay.render(binding, state)
                    belreTroView.render(binding, state)
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { cameraStartPage.render(binding, it) }
            }
        }

        // These collectors are launched after the ones above. Each one is still an independent
        // coroutine, so launch order does not order the renders across collectors.
        collectBeautyFlow()
        collectOverlayStates()
    }

    fun collectBeautyFlow() {
        // The combined flow is built once here but is collected afresh on every START by the block
        // below.
        val beautyCombineFlow = combine(
            viewModel.beautyStateFlow(),
            viewModel.beautyParamFlow(),
        ) { beautyState, beautyParam -> arrayOf<Any?>(beautyState, beautyParam) }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                beautyCombineFlow.collect { states ->
                    if (!states.contentEquals(stateArrayU)) {
                        stateArrayU = states
                        beautyPanelView.render(binding, states)
                    }
                }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { portraitActivationView.render(binding, it) }
            }
        }
    }

    fun collectOverlayStates() {
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { introduceController.render(binding, it) }
            }
        }
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Renders run in this order for every uiState: dslrFirstPopDialog,
                // vipRemainTipView, flashIntroOverlay, and then cameraView.
                viewModel.uiState.collect { state ->
                    dslrFirstPopDialog.render(binding, state)
                    vipRemainTipView.render(binding, state)
                    flashIntroOverlay.render(binding, state)
                    cameraView.render(binding, state)
                }
            }
        }
    }

    // 将各覆盖层控制器绑定到 ViewModel
    private fun initControllers() {
        shootModeOverlay.setViewModel(viewModel)
        presetPanel.bind(viewModel)
        recipeNameInputPanel.bind(viewModel)
        cameraQuickStartGuide.bind(viewModel)
        flashAdjustPanel.bind(viewModel)
        selfTimerOverlay.viewModel = viewModel
        overlayMenuRenderer.bind(viewModel)
        videoPreviewPage.viewModel = viewModel
        presetSampleOverlay.bind(viewModel)
        zentaRelPanel.bind(viewModel)
        filterPreviewOverlay.bind(viewModel)
        overlayStickerRenderer.bind(viewModel)
        syvoNexView.bind(viewModel)
        presetIntroduceOverlay.bind(viewModel)
        collectTipsView.bind(viewModel)
        presetSaveTipController.bind(viewModel)
        selneRiaOverlay.bind(viewModel)
        continuousFinishTipsView.bind(viewModel)
        // This controller takes the view model through its presenter property rather than through
        // bind.
        dalnoTorGuide.presenter = viewModel
        continuousZoomOverlayController.bind(viewModel)
        dalleViaTipOverlay.bind(viewModel)
        commonConfirmDialogView.bind(viewModel)
        commonDialogView.bind(viewModel)
        watermarkPreviewController.viewModel = viewModel
        watermarkOverlay.bind(viewModel)
        importedElreVanDialog.bind(viewModel)
        tipOverlay.bind(viewModel)
        guideView.bind(viewModel)
        beautyIntroOverlay.bind(viewModel)
        cameraErrorTipsView.bind(viewModel)
        liveModeTipsView.bind(viewModel)
        christmasPromoDialog.bind(viewModel)
        christmasPromoIcon.bind(viewModel)
        newYearPromotionIcon.bind(viewModel)
        newYearPromotionDialog.bind(viewModel)
        forbidEventOverlay.bind(viewModel)
        continuousShootingMask.bind(viewModel)
        dordaRiaOverlay.bind(viewModel)
        belreTroView.bind(viewModel)
        cameraStartPage.bind(viewModel)
        frameMaskOverlay.bind(viewModel)
        frameMaskHintOverlay.bind(viewModel)
        beautyPanelView.bind(viewModel)
        introduceController.bind(viewModel)
        labourDayPromotionDialog.bind(viewModel)
        labourDayPromotionIcon.bind(viewModel)
        portraitActivationView.bind(viewModel)
        dslrFirstPopDialog.bind(viewModel)
        // cameraPurchaseModel must be bound before it is handed to cameraView, so cameraView
        // receives a model that already holds the view model.
        cameraPurchaseModel.bind(viewModel)
        cameraView.setState(cameraPurchaseModel)
        flashIntroOverlay.bind(viewModel)
        vipRemainTipView.bind(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Views are not attached to the container here; the fragment manager adds binding.root.
        // binding is set here, before onViewCreated uses it.
        binding = FragmentCameraOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is still assigned at this point. The zoom controller is given the container that
        // it attached its views to.
        continuousZoomOverlayController.release(binding.flContainer)

        dslrFirstPopDialog.release()
    }
}
