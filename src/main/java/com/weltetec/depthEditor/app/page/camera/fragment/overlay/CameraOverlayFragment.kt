/*
 * Hosts the camera screen's overlay views and keeps each one in step with the activity-scoped
 * CameraViewModel2. initControllers first hands the view model to every overlay controller, then
 * many coroutines collect its flows and render into binding.flContainer. Several groups of flows
 * are combined into fixed-order arrays and compared entry by entry with the previous array, so
 * only entries that changed reach their overlay; the entry's runtime type picks that overlay. The
 * error overlay and a shared set of error callbacks are built in onViewCreated and take part in
 * back-press handling and teardown.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import app.camera.promo.SpringFestivalPromotionIcon
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.collecttipsview.CollectTipsView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.continuousfinishtips.ContinuousFinishTipsView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.livemodetips.LiveModeTipsView
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce.PresetIntroduceOverlay
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.CameraOverlayBoolState
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.ContinuousZoomOverlayController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.syvonex.SyvoNexView
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelCategoryRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelPresetRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorPanelRecipeRecyclerViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorSampleViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAssistantTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAwbControlViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBeautyIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraChooseShootModeOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraColorPanelViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousOperationViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraContinuousSideZoomViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraDalnoTorLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFilterIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImportedElreVanViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImportedLutRenameViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLiveModeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraQuickStartGuideViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraRemoveWatermarkViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSavePresetTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSaveRecipeDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVideoSaveTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVideoWatermarkPreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.ConfirmDialogUiState
import com.weltetec.depthEditor.app.page.camera.mvi.FlagState
import com.weltetec.depthEditor.app.page.camera.mvi.PromotionServiceState
import com.weltetec.depthEditor.app.page.camera.mvi.UserEvent
import com.weltetec.depthEditor.app.page.camera.view.PurchaseViewController
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import app.beauty3.BeautyPanelView
import app.camera.beautyintro.BeautyIntroOverlay
import app.camera.continuous.DalnoTorGuideController
import app.camera.dslr.DslrFirstPopDialog
import app.camera.elrevan.ImportedElreVanDialog
import app.camera.filterpreview.FilterPreviewOverlay
import app.camera.flash2.FlashIntroOverlay
import app.camera.guide2.GuideView
import app.camera.guide3.CameraQuickStartGuide
import app.camera.introduce.IntroduceController
import app.camera.portraitactivation.PortraitActivationView
import app.camera.preset.PresetSampleOverlay
import app.camera.presettip.PresetSaveTipController
import app.camera.purchase.CameraPurchaseModel
import app.camera.recipe.RecipeNameInputPanel
import app.camera.shootmode2.ShootModeOverlay
import app.camera.touchblock.TouchBlockerView
import app.camera.ui.VideoPreviewPage
import app.loading.LoadingOverlay
import app.promo2.NewYearPromotionDialog
import app.promo2.NewYearPromotionIcon
import app.promotion.ChristmasPromoDialog
import app.promotion.ChristmasPromoIcon
import app.promotion2.LabourDayPromotionDialog
import app.promotion2.LabourDayPromotionIcon
import app.startpage.CameraStartPage
import app.ui.dialog.CommonConfirmDialogView
import app.ui.dialog.CommonDialogView
import app.watermark2.WatermarkPreviewController
import belretro.BelreTroView
import calrevia.SelneRiaOverlay
import camera.overlay3.ContinuousShootingMask
import camera.overlay3.ForbidEventOverlay
import camera.selftimer.SelfTimerOverlay
import camera.tip.PermissionTipOverlay
import camera.vipremain.VipRemainTipView
import dalnotor.DalnoTorLoadingOverlay
import dordaria.DordaRiaOverlay
import camera.overlay4.CameraErrorTipsView
import flash.FlashOverlay
import framemask.FrameMaskHintOverlay
import framemask.FrameMaskOverlay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import overlaymenu.OverlayMenuRenderer
import overlaypanel.CameraOverlayBarController
import overlaypanel.PromotionIcon
import sticker.OverlayStickerRenderer
import tip2.TipOverlay
import ui.camera.tipguide.DalleViaTipOverlay
import ui.flashadjust.FlashAdjustPanel
import watermark.WatermarkOverlay
import zentarel.ZentaRelPanel

/**
 * The controller fields below are built once per fragment instance, so they outlive a destroyed
 * and recreated view. Each render call gets the current binding.flContainer as its parent.
 */
class CameraOverlayFragment : Fragment() {

    /**
     * Assigned in onCreateView. Every collector reads binding.flContainer, so reading it before
     * then throws UninitializedPropertyAccessException. onDestroyView does not clear it.
     */
    lateinit var binding: FragmentCameraOverlayBinding

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * CameraViewModel2 this way gets the same instance, and it survives recreation of this
     * fragment.
     */
    val viewModel: CameraViewModel2 by activityViewModels()

    // Last combined panel states; only entries that changed are dispatched again
    private var stateArrayV = emptyArray<Any>()
    // 上次下发的非重复状态数组，用于比对变化
    private var stateArrayM: Array<out Any> = emptyArray()
    /**
     * Starts empty, so the first emission of the first group in collectOverlayTips passes the size
     * check at every index and is dispatched in full.
     */
    private var lastOverlayStates: Array<Any?> = emptyArray()
    /**
     * Baseline for the second combined group in collectOverlayTips; replaced with the whole array
     * after each dispatch.
     */
    private var lastOverlayTipsStates: Array<Any?> = emptyArray()
    // Previous emissions of the combined groups collected in collectOverlayStates,
    // collectSecondaryStates and collectTripleStates, each against its own combine's fixed order.
    private var prevArray: Array<Any?> = emptyArray()
    /**
     * Not reset when the view lifecycle restarts, so after a STARTED restart, entries equal to the
     * last ones are not rendered again.
     */
    private var prevSecondaryArray: Array<Any?> = emptyArray()
    private var prevTripleArray: Array<Any?> = emptyArray()
    // Filter panel states compared by ChangeCollector
    var lastStates: Array<Any> = emptyArray()

    /**
     * Gets its container only inside doOnLayout in onViewCreated, after the first layout pass.
     */
    private val overlayBarController = CameraOverlayBarController()
    /**
     * Takes the colour, preset, category, recipe and filter-tab states from collectPanelStates,
     * and a tick from tickFlow.
     */
    private val presetPanel = BraviNorPanel()
    private val recipeNameInputPanel = RecipeNameInputPanel()
    private val promotionIcon = PromotionIcon()
    private val dalnoTorGuide = DalnoTorGuideController()
    /**
     * Called on every tickFlow emission, before presetPanel.onTick.
     */
    private val tickController = TickController()

    private val flashOverlay = FlashOverlay()
    private val shootModeOverlay = ShootModeOverlay()
    private val dalnoTorLoadingOverlay = DalnoTorLoadingOverlay()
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
    /**
     * Public, unlike most controllers here, so code holding the fragment can reach it directly.
     */
    val continuousFinishTipsView = ContinuousFinishTipsView()
    private val selneRiaOverlay = SelneRiaOverlay()
    private val presetSaveTipController = PresetSaveTipController()
    private val continuousZoomOverlayController = ContinuousZoomOverlayController()
    val commonConfirmDialogView = CommonConfirmDialogView()
    private val commonDialogView = CommonDialogView()
    val dalleViaTipOverlay = DalleViaTipOverlay()
    private val watermarkPreviewController = WatermarkPreviewController()
    private val watermarkOverlay = WatermarkOverlay()
    private val importedElreVanDialog = ImportedElreVanDialog()

    /** The colour panel's picker of LUT files to import; the files picked go to the view model. */
    private val lutPicker = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) result.data?.let { viewModel.onLutFilesPicked(it) }
    }
    private val tipOverlay = TipOverlay()
    private val guideView = GuideView()
    private val beautyIntroOverlay = BeautyIntroOverlay()
    private val permissionTipOverlay = PermissionTipOverlay()
    private val cameraErrorTipsView = CameraErrorTipsView()
    private val liveModeTipsView = LiveModeTipsView()
    private val touchBlockerView = TouchBlockerView()
    private val christmasPromoIcon = ChristmasPromoIcon()
    private val christmasPromoDialog = ChristmasPromoDialog()
    val newYearPromotionIconController = NewYearPromotionIcon()
    /** The spring festival promotion icon, driven by OverlayEffectCollector. */
    internal val overlayEffectHandler = SpringFestivalPromotionIcon()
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
    val beautyPanelView = BeautyPanelView()
    val introduceController = IntroduceController()
    val portraitActivationView = PortraitActivationView()
    val dslrFirstPopDialog = DslrFirstPopDialog()
    private val cameraView = PurchaseViewController()
    private val cameraPurchaseModel = CameraPurchaseModel()
    private val vipRemainTipView = VipRemainTipView()
    private val flashIntroOverlay = FlashIntroOverlay()
    /**
     * Updated from both UserEvent values and CameraEvent values in collectActions.
     */
    private val boolState = CameraOverlayBoolState()

    /**
     * Null until onViewCreated. The back handler and the permission-close collector both check for
     * null before using it.
     */
    private var errorOverlay: CameraErrorOverlay? = null
    /**
     * Kept so that onDestroyView can remove this exact object from errorCollectCallbacks.
     */
    private var errorCollectCallback: CameraErrorOverlay.CollectErrorMessage? = null

    /**
     * Replay of one keeps the latest close signal for a collector that subscribes later. tryEmit
     * is used on it so that no suspension is needed.
     */
    private val permissionCloseEvent = MutableSharedFlow<Unit>(1)

    /**
     * Milliseconds since the epoch of the last back press taken by the error overlay. Stays 0
     * until such a press.
     */
    private var duration: Long = 0
    /**
     * Created on first access in onViewCreated and passed to CameraErrorOverlay, which shares the
     * same set instance. Anonymous callback objects compare by identity, so each
     * subscribeErrorCollect result is a separate entry.
     */
    private val errorCollectCallbacks by lazy {
        HashSet<CameraErrorOverlay.CollectErrorMessage>()
    }

    /**
     * Exposes the shared view model to code that holds only the fragment.
     */
    fun getViewModelOf(): CameraViewModel2 = viewModel

    /**
     * Returns the single ChristmasPromoDialog instance built with the fragment.
     */
    fun getPromoDialog(): ChristmasPromoDialog = christmasPromoDialog

    /**
     * The returned controller's state is cameraPurchaseModel, set in initControllers.
     */
    fun getCameraAlbumPurchaseController(): PurchaseViewController = cameraView

    /**
     * The back callback is registered with this fragment as lifecycle owner, so the dispatcher
     * uses it only while the fragment is at least STARTED and drops it when the fragment is
     * destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A visible error overlay takes the back press first, and the time of that press
                // is kept in duration. Without a visible overlay, the press goes on to the
                // activity.
                val overlay = errorOverlay
                // The field is read once into a local, so the null check and the calls below see
                // the same overlay.
                if (overlay != null && overlay.isVisible) {
                    overlay.onBackPressed()
                    duration = System.currentTimeMillis()
                } else {
                    // Disabling this callback first makes the dispatcher skip it and pass the
                    // press on. Without this, onBackPressed would call this handler again and
                    // loop.
                    isEnabled = false
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    // Re-enabled at once, so the next back press is checked against the error
                    // overlay again.
                    isEnabled = true
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentCameraOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only suppresses a lint check. Collection here still goes through repeatOnLifecycle in
     * launchStarted.
     */
    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the collectors start, so every controller already holds the view model
        // when its first state arrives. It also starts the LUT-request collector, which needs
        // viewLifecycleOwner, and that is only valid from here on.
        initControllers()

        // doOnLayout runs the block after the container's next layout, or at once if it is already
        // laid out with no pending layout request, so both controllers get a measured container.
        binding.flContainer.doOnLayout { container ->
            overlayBarController.onViewCreated(container)
            presetPanel.init(container)
        }
        // The overlay gets the same set that the next line fills, so callbacks added later are
        // seen through that shared instance.
        errorOverlay = CameraErrorOverlay(this, errorCollectCallbacks)
        // also both adds the new callback to the shared set and keeps it in the field for removal
        // in onDestroyView.
        errorCollectCallback = subscribeErrorCollect().also { errorCollectCallbacks.add(it) }

        // These helpers mix the fragment's lifecycleScope, the view lifecycle's scope and
        // launchStarted. The scope used decides whether a collector stops with the view, stops
        // while in the background, or runs until the fragment is destroyed.
        collectPanelStates()
        collectOverlayTips()
        collectCommonFlowEvents()
        collectPageContentFlowEvents()
        collectActions()
        collectBeautyFlow()
        collectPromotions()

        // Each collector runs in its own coroutine in the fragment's lifecycleScope, so one flow
        // that never completes does not block the others.
        launchStarted { collectOverlayStates() }
        // Each launchStarted block is cancelled when the view drops below STARTED and started
        // again from the top when it returns. The suspend collectors then subscribe afresh.
        launchStarted { collectSecondaryStates() }
        launchStarted { collectTripleStates() }
        // These collector classes take the fragment. The ones called with this also get the
        // coroutine scope of the current STARTED run.
        launchStarted { StateCollectLambda(this@CameraOverlayFragment).invoke() }
        launchStarted { StatusCollectLambda(this@CameraOverlayFragment).invoke() }
        launchStarted { UpdateCollectLambda(this@CameraOverlayFragment).invoke() }
        launchStarted { EffectCollectLambda(this@CameraOverlayFragment).invoke() }
        launchStarted { FrameStateCollectLambda(this@CameraOverlayFragment).invoke() }
        launchStarted { SideEffectLambda(this@CameraOverlayFragment).invoke(this) }
        launchStarted { ProcessStateLambda(this@CameraOverlayFragment).invoke(this) }
        launchStarted { ViewEventLambda(this@CameraOverlayFragment).invoke(this) }
        launchStarted { ViewStateLambda(this@CameraOverlayFragment).invoke(this) }
        launchStarted { OverlayEffectLambda(this@CameraOverlayFragment).invoke(this) }
        launchStarted { OverlayEventFlowCollector(this@CameraOverlayFragment).invoke(this) }
    }

    /**
     * Wraps block in repeatOnLifecycle(STARTED) on the view lifecycle. The outer launch ends when
     * the view is destroyed, and each stop/start cycle cancels the block and runs it again.
     */
    private fun launchStarted(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) {
        // viewLifecycleOwner throws if there is no view, so this may only be called between
        // onCreateView and onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
        }
    }

    // 将各覆盖层控制器绑定到 ViewModel
    private fun initControllers() {
        // Plain property assignments. None of them starts work, so their order only matters where
        // one object reads another, as with cameraView below.
        shootModeOverlay.viewModel = viewModel
        recipeNameInputPanel.viewModel = viewModel
        presetPanel.viewModel = viewModel
        cameraQuickStartGuide.viewModel = viewModel
        flashAdjustPanel.viewModel = viewModel
        selfTimerOverlay.viewModel = viewModel
        overlayMenuRenderer.viewModel = viewModel
        videoPreviewPage.controller = viewModel
        presetSampleOverlay.viewModel = viewModel
        zentaRelPanel.viewModel = viewModel
        filterPreviewOverlay.viewModel = viewModel
        overlayStickerRenderer.viewModel = viewModel
        // This controller and some below take the view model through a setter method instead of a
        // property.
        syvoNexView.setViewModel(viewModel)
        presetIntroduceOverlay.viewModel = viewModel
        collectTipsView.setViewModel(viewModel)
        presetSaveTipController.viewModel = viewModel
        selneRiaOverlay.viewModel = viewModel
        continuousFinishTipsView.setViewModel(viewModel)
        // This controller takes the view model through its presenter property.
        dalnoTorGuide.presenter = viewModel
        continuousZoomOverlayController.viewModel = viewModel
        dalleViaTipOverlay.viewModel = viewModel
        commonConfirmDialogView.viewModel = viewModel
        commonDialogView.viewModel = viewModel
        watermarkPreviewController.viewModel = viewModel
        watermarkOverlay.viewModel = viewModel
        importedElreVanDialog.viewModel = viewModel
        // Each request from lutPickRequests starts the system picker through lutPicker, and the
        // result comes back to viewModel.onLutFilesPicked. Requests are collected only while the
        // view is STARTED.
        launchStarted { viewModel.lutPickRequests.collect { lutPicker.launch(it) } }
        tipOverlay.viewModel = viewModel
        guideView.setViewModel(viewModel)
        beautyIntroOverlay.viewModel = viewModel
        cameraErrorTipsView.viewModel = viewModel
        liveModeTipsView.setViewModel(viewModel)
        christmasPromoDialog.viewModel = viewModel
        christmasPromoIcon.viewModel = viewModel
        newYearPromotionIconController.viewModel = viewModel
        overlayEffectHandler.viewModel = viewModel
        newYearPromotionDialog.viewModel = viewModel
        forbidEventOverlay.viewModel = viewModel
        continuousShootingMask.viewModel = viewModel
        dordaRiaOverlay.viewModel = viewModel
        // This view takes the same shared view model through its sharedViewModel property.
        belreTroView.sharedViewModel = viewModel
        cameraStartPage.setViewModel(viewModel)
        frameMaskOverlay.viewModel = viewModel
        frameMaskHintOverlay.viewModel = viewModel
        beautyPanelView.viewModel = viewModel
        introduceController.viewModel = viewModel
        labourDayPromotionDialog.viewModel = viewModel
        labourDayPromotionIcon.viewModel = viewModel
        portraitActivationView.viewModel = viewModel
        dslrFirstPopDialog.viewModel = viewModel
        cameraPurchaseModel.viewModel = viewModel
        // cameraView gets the purchase model, not the view model. The model got the view model on
        // the line before, so it is ready when cameraView reads it.
        cameraView.state = cameraPurchaseModel
        flashIntroOverlay.viewModel = viewModel
        vipRemainTipView.setViewModel(viewModel)
    }

    /**
     * Preset panel, recipe dialog, overlay bar, promotion icon, continuous-shooting guide and
     * the tick.
     */
    private fun collectPanelStates() {
        // Uses the fragment's lifecycleScope, so this collector keeps running while the fragment
        // is stopped and ends only when the fragment is destroyed, not with its view.
        lifecycleScope.launch {
            // combine emits only after all five flows have emitted once, and after that on any
            // emission, each time as a five-entry array in this fixed order.
            combine(
                viewModel.colorState,
                viewModel.presetListState,
                viewModel.categoryListState,
                viewModel.recipeListState,
                viewModel.saveDialogState,
            ) { color, preset, category, recipe, saveDialog ->
                arrayOf<Any>(color, preset, category, recipe, saveDialog)
            }.collect { os ->
                os.filterIndexed { index, any ->
                    stateArrayV.size <= index || stateArrayV[index] != any
                }
                    .forEach {
                        // The branch is chosen by runtime type, not by index. Example: the
                        // previous array is [c1,p1,k1,r1,s1] and the new one is [c1,p2,k1,r1,s1];
                        // only p2 survives the filter and reaches updatePresetRecyclerState.
                        // Entries of any other type fall through all branches.
                        when (it) {
                            is CameraColorPanelViewState -> {
                                // Debug log under the tag "camdebug" each time a changed colour
                                // state is dispatched.
                                Log.d("camdebug", "onViewCreated: collect color")
                                presetPanel.updateColorState(binding.flContainer, it)
                            }

                            is BraviNorPanelPresetRecyclerViewState -> {
                                presetPanel.updatePresetRecyclerState(it)
                            }

                            is BraviNorPanelCategoryRecyclerViewState -> {
                                presetPanel.updateCategoryRecyclerState(it)
                            }

                            is BraviNorPanelRecipeRecyclerViewState -> {
                                presetPanel.updateRecipeRecyclerState(it)
                            }

                            is CameraSaveRecipeDialogViewState -> {
                                recipeNameInputPanel.updateState(binding.flContainer, it)
                            }
                        }
                    }
                // Replaced only after dispatch, so the next emission is compared with what was
                // just rendered.
                stateArrayV = os
            }
        }

        // the colour panel's filter tab
        viewLifecycleOwner.lifecycleScope.launch { viewModel.categoryFlow().collect { presetPanel.updateFilterCategoryRecyclerState(it) } }
        // Each filter-tab flow has its own coroutine in the view lifecycle's scope. Every emission
        // goes straight to the preset panel with no diffing, and collection ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.filterFlow().collect { presetPanel.updateFilterRecyclerState(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.importedLutFlow().collect { presetPanel.updateImportLutRecyclerState(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.lightFlow().collect { presetPanel.updateCollectRecyclerState(it) } }

        viewLifecycleOwner.lifecycleScope.launch {
            // Click effects are matched on object identity. PromotionIconClicked only records a
            // trace event and changes no view.
            viewModel.clickEffects().collect { effect ->
                when(effect) {
                    CameraClickEffect.PromotionIconClicked -> {
                        // Sends the PROMOTION_INFO_CLICK event through FeatureUtils.traceEvent.
                        FeatureUtils.traceEvent(FeatureUtils.PROMOTION_INFO_CLICK)
                    }
                    CameraClickEffect.ClearClicked -> {
                        // Error-level log of the clear action before the selection is cleared.
                        Log.e("灵感_recipe_cli", "onViewCreated: clear")
                        // Clears the preset panel's selection.
                        presetPanel.clearSelection()
                    }
                }
            }
        }
        // Every panel state is passed to the overlay bar with the container, without comparison
        // with the previous one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.panelState().collect { panelState ->
                overlayBarController.updateState(binding.flContainer, panelState)
            }
        }
        // The preset state is given to the promotion icon, not to presetPanel.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.presetState().collect {
                promotionIcon.updateState(binding.flContainer, it)
            }
        }
        // Continuous-shooting guide states go to dalnoTorGuide, which holds the view model as
        // presenter.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.continuousGuideState().collect {
                dalnoTorGuide.updateState(binding.flContainer, it)
            }
        }
        // The tick value itself is ignored. Only the fact that a tick arrived matters, and
        // tickController is notified before presetPanel.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tickFlow().collect {
                tickController.onTick()
                // Runs after tickController.onTick for the same tick.
                presetPanel.onTick()
            }
        }
        // Collected only while STARTED, so zoom states that arrive in the background are not
        // rendered.
        launchStarted {
            viewModel.zoomState.collect { state ->
                continuousZoomOverlayController.bindState(binding.flContainer, state)
            }
        }
        launchStarted {
            // Despite the zoom naming, this flow carries preset-save tip states.
            viewModel.zoomEvents.collect { event ->
                presetSaveTipController.bindState(binding.flContainer, event)
            }
        }
        // Each overlay event updates forbidEventOverlay with the container.
        launchStarted {
            viewModel.overlayEvents.collect { event ->
                forbidEventOverlay.update(binding.flContainer, event)
            }
        }
        // Side events drive the continuous-shooting mask.
        launchStarted {
            viewModel.sideEvents.collect { event ->
                continuousShootingMask.update(binding.flContainer, event)
            }
        }
        launchStarted {
            // Actions are video-save tip states, handed to selneRiaOverlay.bind.
            viewModel.actions.collect { action ->
                selneRiaOverlay.bind(binding.flContainer, action)
            }
        }
        // Collecting with a collector that drops each value still keeps the flow's upstream
        // running while the view is STARTED.
        launchStarted {
            viewModel.ignoredEvents.collect(NoOpCollector)
        }
    }

    /**
     * Holds no state, so one shared object can serve every collection.
     */
    private object NoOpCollector : FlowCollector<BaseShowViewState> {
        // Every collected value is discarded.
        override suspend fun emit(value: BaseShowViewState) {
        }
    }

    /**
     * Watermark, imported-look, assistant-tip, guide, flash-intro, confirm-dialog, beauty-intro,
     * permission, error and live-mode overlays.
     */
    private fun collectOverlayTips() {
        // The five flows are combined into a fixed-order array and diffed against
        // lastOverlayStates. Entries may be null, and a null entry matches no branch.
        launchStarted {
            // 使用 combine 合并多个 Flow，只在任一 Flow 真的变化时更新
            combine(
                viewModel.removeWatermarkFlow,
                viewModel.videoWatermarkPreviewFlow,
                viewModel.importedElreVanFlow,
                viewModel.assistantTipsFlow,
                viewModel.interactionEventFlow
            ) { removeWatermark, videoPreview, elreVan, assistantTips, interactionEvent ->
                arrayOf<Any?>(removeWatermark, videoPreview, elreVan, assistantTips, interactionEvent)
            }.collect { values ->
                val changed = values.filterIndexed { index, state ->
                    lastOverlayStates.size <= index || lastOverlayStates[index] != state
                }

                // Dispatch by type: FlagState, whichever of the five flows carries it, goes to
                // guideView.render.
                changed.forEach { state ->
                    when (state) {
                        is CameraVideoWatermarkPreviewState -> {
                            watermarkPreviewController.bindState(binding.flContainer, state)
                        }
                        is CameraRemoveWatermarkViewState -> {
                            watermarkOverlay.update(binding.flContainer, state)
                        }
                        is CameraImportedElreVanViewState -> {
                            importedElreVanDialog.update(binding.flContainer, state)
                        }
                        is CameraAssistantTipsViewState -> {
                            tipOverlay.bind(binding.flContainer, state)
                        }
                        is FlagState -> {
                            guideView.render(binding.flContainer, state)
                        }
                    }
                }
                // Store only after rendering so the next emission is compared against what was
                // actually drawn.
                lastOverlayStates = values
            }
        }

        // Every flash-mode emission reaches flashIntroOverlay; this flow is not diffed.
        launchStarted {
            viewModel.flashModeFlow.collect { state ->
                flashIntroOverlay.bind(binding.flContainer, state)
            }
        }
        // The combine lambda's errorOverlay parameter shadows the fragment's errorOverlay field
        // only inside that lambda. It holds the errorOverlayFlow value, not the
        // CameraErrorOverlay.
        launchStarted {
            // 使用 combine 合并多个 Flow，只在任一 Flow 真的变化时更新
            combine(
                viewModel.confirmDialogFlow,
                viewModel.beautyIntroFlow,
                viewModel.permissionTipsFlow,
                viewModel.errorOverlayFlow,
                viewModel.liveModeTipsFlow
            ) { confirmDialog, beautyIntro, permissionTips, errorOverlay, liveModeTips ->
                arrayOf<Any?>(confirmDialog, beautyIntro, permissionTips, errorOverlay, liveModeTips)
            }.collect { values ->
                val changed = values.filterIndexed { index, state ->
                    lastOverlayTipsStates.size <= index || lastOverlayTipsStates[index] != state
                }

                // ConfirmDialogUiState goes to commonDialogView, not to commonConfirmDialogView.
                changed.forEach { state ->
                    when (state) {
                        is CameraBeautyIntroduceViewState -> {
                            beautyIntroOverlay.render(binding.flContainer, state)
                        }
                        is ConfirmDialogUiState -> {
                            commonDialogView.bindState(binding.flContainer, state)
                        }
                        is CameraPermissionTipsViewState -> {
                            permissionTipOverlay.update(binding.flContainer, state)
                        }
                        is CameraErrorOverlayViewState -> {
                            cameraErrorTipsView.bind(binding.flContainer, state)
                        }
                        is CameraLiveModeTipsViewState -> {
                            liveModeTipsView.updateState(binding.flContainer, state)
                        }
                    }
                }
                // Replaced after dispatch, as in the first group.
                lastOverlayTipsStates = values
            }
        }
    }

    // Each collector re-renders only the states that differ from the previous emission.
    private suspend fun collectOverlayStates() {
        // The lambda parameter names need not match the flows they take; each entry reaches its
        // overlay by its runtime type only. After a stop/start restart prevArray still holds the
        // old array, so if the flows re-emit equal values, nothing is drawn again.
        combine(
            viewModel.albumPreviewFlow(),
            viewModel.flashAdjustFlow(),
            viewModel.loadingFlow(),
            viewModel.selfTimerFlow(),
            viewModel.awbFlow(),
        ) { quickStartGuideState, flashAdjustState, loadingState, continuousOperationState, awbState ->
            arrayOf<Any?>(quickStartGuideState, flashAdjustState, loadingState, continuousOperationState, awbState)
        }.collect { array ->
            array.filterIndexed { index, state ->
                prevArray.size <= index || prevArray[index] != state
            }.forEach { state ->
                when (state) {
                    is CameraQuickStartGuideViewState -> {
                        cameraQuickStartGuide.bind(binding.flContainer, state)
                    }

                    is CameraFlashAdjustViewState -> {
                        flashAdjustPanel.render(binding.flContainer, state)
                    }

                    is CameraLoadingViewState -> {
                        loadingOverlay.update(binding.flContainer, state)
                    }

                    is CameraContinuousOperationViewState -> {
                        selfTimerOverlay.refreshOverlay(binding.flContainer, state)
                    }

                    is CameraAwbControlViewState -> {
                        overlayMenuRenderer.render(binding.flContainer, state)
                    }
                }
            }
            // Assigned after the whole changed list has been dispatched.
            this.prevArray = array
        }
    }

    /**
     * Only CameraEventInterceptViewState has a renderer here. The confirm-dialog entry still takes
     * part in the diff, but it falls into the empty else branch.
     */
    private suspend fun collectSecondaryStates() {
        combine(viewModel.confirmDialogFlow(), viewModel.eventInterceptFlow()) { confirmDialogState, eventInterceptState ->
            arrayOf<Any?>(confirmDialogState, eventInterceptState)
        }.collect { array ->
            array.filterIndexed { index, state ->
                prevSecondaryArray.size <= index || prevSecondaryArray[index] != state
            }.forEach { state ->
                when (state) {
                    is CameraEventInterceptViewState -> {
                        // The touch blocker gets each changed intercept state.
                        touchBlockerView.updateState(binding.flContainer, state)
                    }
                    else -> {}
                }
            }
            // Kept across STARTED restarts, like prevArray.
            this.prevSecondaryArray = array
        }
    }

    /**
     * Three flows, but the when has five type branches. Branches for types these flows do not emit
     * never run, and a value of a listed type is rendered whichever flow it came from.
     */
    private suspend fun collectTripleStates() {
        combine(
            viewModel.vipPreviewFlow(),
            viewModel.imagePreviewFlow(),
            viewModel.lutRenameFlow(),
        ) { vipPreviewState, imagePreviewState, lutRenameState ->
            arrayOf<Any?>(vipPreviewState, imagePreviewState, lutRenameState)
        }.collect { array ->
            array.filterIndexed { index, state ->
                prevTripleArray.size <= index || prevTripleArray[index] != state
            }.forEach { state ->
                when (state) {
                    is CameraVipResourcePreviewState -> {
                        // A CameraVipResourcePreviewState is bound to videoPreviewPage, whose
                        // controller is the view model.
                        videoPreviewPage.bind(binding.flContainer, state)
                    }

                    is BraviNorSampleViewState -> {
                        presetSampleOverlay.render(binding.flContainer, state)
                    }

                    is CameraFilterIntroduceViewState -> {
                        zentaRelPanel.render(binding.flContainer, state)
                    }

                    is CameraImagePreviewViewState -> {
                        filterPreviewOverlay.render(binding.flContainer, state)
                    }

                    is CameraImportedLutRenameViewState -> {
                        overlayStickerRenderer.render(binding.flContainer, state)
                    }
                }
            }
            // Replaced after dispatch.
            this.prevTripleArray = array
        }
    }

    /**
     * 收集通用控制事件
     */
    private fun collectCommonFlowEvents() {
        // The error overlay is closed only when the flow emits true while the overlay is visible.
        // A true value with no visible overlay is dropped, not queued.
        lifecycleScope.launch {
            //收集隐私页“暂不开启”事件，关闭重试Dialog
            viewModel.permissionCloseEventState().collect {
                // A null overlay counts as not showing.
                val isDialogShowing = errorOverlay?.isVisible == true
                if(it && isDialogShowing){
                    // Closed first, then the close is signalled on permissionCloseEvent.
                    errorOverlay?.close()
                    // The Boolean result of tryEmit is not checked.
                    permissionCloseEvent.tryEmit(Unit)
                }
            }
        }

        // The four flows are combined into one array; the element type is inferred by arrayOf. It
        // is diffed against stateArrayM like the other groups.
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

                // A plain for loop over the changed entries only. Order follows the combine order:
                // flash, error, shoot mode, then DalnoTor loading.
                for (state in changedState) {
                    // A CameraErrorOverlayViewState matches a branch here but renders nothing.
                    // That type is rendered by cameraErrorTipsView in collectOverlayTips.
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
                // Stored after dispatch, so the next emission is diffed against this one.
                stateArrayM = array
            }
        }
    }

    /**
     * Each of these flows has its own coroutine in the view lifecycle's scope. Every emission is
     * rendered directly, without diffing or restart on STARTED.
     */
    private fun collectPageContentFlowEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            //收集新手引导显示事件
            viewModel.belreTroState().collect {
                // Each state goes to belreTroView together with the container.
                belreTroView.setState(binding.flContainer, it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            //收集滤镜名字气泡显示事件
            viewModel.syvoNexState()
                .collect { state -> syvoNexView.updateState(binding.flContainer, state) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            //收集新手权益置顶展示事件
            viewModel.dordaRiaState()
                .collect {
                    // States go to dordaRiaOverlay without comparison.
                    dordaRiaOverlay.updateState(binding.flContainer, it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            //收集预设弹窗项目展示事件
            viewModel.presetIntroduceState()
                .collect {
                    // Every emission calls onStateChanged, even when the state is equal to the
                    // last one.
                    presetIntroduceOverlay.onStateChanged(binding.flContainer, it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.collectTipsState()
                .collect {
                    // Collect-tip states are rendered as they arrive.
                    collectTipsView.render(binding.flContainer, it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The start page is shown or hidden from each visibility value.
            viewModel.visibilityFlow.collect { visibility ->
                cameraStartPage.setShown(binding.flContainer, visibility)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each remaining-VIP state re-renders the tip view.
            viewModel.vipRemainState.collect { state ->
                vipRemainTipView.render(binding.flContainer, state)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.frameMaskState.collect { state ->
                frameMaskOverlay.render(binding.flContainer, state)
                // Both frame-mask overlays take the same state, the mask first and then its hint.
                frameMaskHintOverlay.render(binding.flContainer, state)
            }
        }
    }

    /**
     * Each call returns a new callback object tied to this fragment. onViewCreated adds the one it
     * gets to errorCollectCallbacks.
     */
    fun subscribeErrorCollect() : CameraErrorOverlay.CollectErrorMessage {
        return object : CameraErrorOverlay.CollectErrorMessage{

            override fun emitErrorMessage(string: String) {
                // isAdded is checked first, because requireActivity throws when the fragment is
                // not attached. A finishing activity also makes the message be ignored.
                if (!isAdded || requireActivity().isFinishing) return
                // Matched against PageRoute reason constants. Any other string does nothing.
                when (string) {
                    PageRoute.REASON_PERMISSION_DENY -> {
                        // A permission-deny reason switches to the Settings terminal page and
                        // passes the reason string along.
                        viewModel.switchToTerminalPage(
                            TerminalPage.Settings,
                            string
                        )
                    }
                    // Memory-full and database reasons both route back with PageRoute.BACK.
                    PageRoute.REASON_MEMORY_FULL, PageRoute.REASON_DATABASE -> {
                        viewModel.switchRoute(PageRoute.BACK)
                    }
                    else -> {}
                }
            }

        }

    }

    /**
     * Both collectors use the fragment's lifecycleScope and only update boolState. No view is
     * touched here.
     */
    private fun collectActions() {
        lifecycleScope.launch {
            // Each UserEvent subtype maps to one boolState call, and events that carry a value
            // pass it through.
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
        lifecycleScope.launch {
            // Object events are compared by equality, subclasses by type. CameraEvent types not
            // listed fall to the else branch.
            viewModel.actionFlow.collect { event ->
                when (event) {
                    // Exit is passed to boolState.onExit.
                    CameraEvent.ExitEvent -> boolState.onExit()
                    is CameraEvent.RefreshThumbnailInPresetPanelEvent -> {
                        // Passes the result path and the sample-view flag on to boolState.
                        boolState.updateThumbnail(event.resultPath, event.isShowSampleView)
                    }
                    is CameraEvent.ResetPanelEvent -> boolState.resetPanel()
                    is CameraEvent.RefreshPresetCategoryToCenterEvent -> {
                        boolState.centerPresetCategory(event.position)
                    }
                    // Remaining events are not handled by the overlay
                    else -> {}
                }
            }
        }
    }

    /**
     * Public. The combined flow is built once and is cold, so each STARTED run of the collector
     * below subscribes to both beauty flows again.
     */
    fun collectBeautyFlow() {
        val beautyCombineFlow = combine(
            viewModel.beautyStateFlow(),
            viewModel.beautyParamFlow(),
        ) { beautyState, beautyParam -> arrayOf<Any?>(beautyState, beautyParam) }
        // The combined flow and the fragment go to BeautyCombineLambda, which runs in the scope of
        // the current STARTED run.
        launchStarted { BeautyCombineLambda(beautyCombineFlow, this@CameraOverlayFragment).invoke(this) }
    }

    /**
     * One promotion state fans out to four controllers in the fixed order below, all while the
     * view is STARTED.
     */
    private fun collectPromotions() {
        launchStarted {
            // Every promotion state reaches all four controllers, whichever promotion it concerns.
            viewModel.promotionState.collect { state ->
                christmasPromoIcon.onStateChanged(binding.flContainer, state)
                newYearPromotionDialog.bindState(binding.flContainer, state)
                labourDayPromotionDialog.updateState(binding.flContainer, state)
                labourDayPromotionIcon.updateState(binding.flContainer, state)
            }
        }
    }

    /**
     * binding is still assigned after super.onDestroyView, so the old container can still be
     * passed to detachView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the zoom overlay from this view's container.
        continuousZoomOverlayController.detachView(binding.flContainer)
        // Removes this fragment's callback from the set shared with CameraErrorOverlay. A new view
        // adds a fresh one in onViewCreated.
        errorCollectCallback?.let { errorCollectCallbacks.remove(it) }

        // Releases the DSLR first-pop dialog when the view goes away.
        dslrFirstPopDialog.release()
    }
}
