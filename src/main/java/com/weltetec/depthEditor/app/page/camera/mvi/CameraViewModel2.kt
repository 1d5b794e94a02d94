package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.fragment.overlay.CameraClickEffect
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.TerminalPage
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import analytics.CameraPurchaseEventTracker
import analytics.PhotoTracker
import app.camera.prefs.CameraPrefs
import app.exif.ExifCopier
import app.image.BitmapUtil
import app.model2.DateTime
import app.shader.BitmapUtils
import app.shader.MediaUtil
import app.context2.AppContextHolder
import app.util2.FileUtils2 as FileUtils
import app.util2.LogUtils
import app.watermark5.WatermarkExifHelper
import app.watermark5.WatermarkPrefs
import app.watermark5.WatermarkRenderer.Companion.applyWatermark
import camera.export.ExportWatermarkManager
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.SizeTypeSize
import app.video2.SizeType
import sizing.SizeTypeSelector
import com.weltetec.depthEditor.app.App
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCategoryManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterCollectionManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraFilterModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.velvoZo.bean._2ndLMenuVelvoZoParamsConfigModel
import effect.vipResourcePairs
import effect.needsPurchase
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import app.lowlevel.FeatureConfig
import android.content.Intent
import analytics.ColorTuneEvents
import analytics.PurchaseTracker.PageInfo
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.prilaren.vavcomposition.utils.file.FileLocation
import device.LiveSaveHelper
import camera.savesetting.DeviceFeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import belretro.BelreTroState
import dordaria.DordaRiaState
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.camera.effect.CameraRenderModel
import app.flash2.FlashState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import android.graphics.PointF
import kotlinx.coroutines.withContext
import app.edit.velvozo.FilterResManager
import app.filtercache.FilterPackageRegistry
import com.weltetec.camfilter.res.DownloadEvent
import filters.FilterManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.media2.AppLocator
import app.media.MediaManager
import media.MediaType2
import toast.ToastUtil
import java.io.File
import java.util.Locale
import com.weltetec.ccd.manager.TimerShootManager
import app.camera.exposure2.RulerDataManager
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalancePresets
import com.weltetec.depthEditor.app.page.camera.manager.BeautyItemManager
import com.weltetec.depthEditor.app.page.camera.manager.BeautyLutManager
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * The normal camera's view model (NewCameraActivity type 0). Holds the states the normal camera's
 * top bar, bottom menu, parameter panel, overlay and camera area collect; takes their view actions
 * through handleAction and the shared settings, page and area reports through the base class.
 */
class CameraViewModel2 : BaseCameraViewModel() {

    private val activityEvents = MutableSharedFlow<CameraEvent2>(extraBufferCapacity = 16)

    /** Requests to the camera activity (switch camera type, screen brightness). */
    val activityEventFlow: SharedFlow<CameraEvent2> = activityEvents

    private val cameraEvents = Channel<CameraEvent5>(64)

    /**
     * Commands to the camera area, which drives the camera view (CameraAreaFragment2). They wait
     * until the area collects: the activity opens the camera (initCamera) before any area is shown.
     */
    val cameraInfoState: Flow<CameraEvent5> = cameraEvents.receiveAsFlow()

    private val viewEvents = MutableSharedFlow<CameraEvent3>(extraBufferCapacity = 64)

    /** Album thumbnail, semicircle and loading events for the bottom menu and parameter panel. */
    val cameraEvent2s: SharedFlow<CameraEvent3> = viewEvents
    val eventFlow3: SharedFlow<CameraEvent3> = viewEvents

    /** Camera type (0 normal, 1 portrait, 2 DSLR) and the last photo page state. */
    val commonViewState = MutableStateFlow(CameraCommonViewState())

    /** Permission, facing, ratio, flash and zoom of the normal camera. */
    val sharedStateFlow = MutableStateFlow(CameraSharedViewState())

    /** Bottom menu: shoot mode, recording, burst, full display. */
    val stateFlow = MutableStateFlow(CameraBottomMenuViewState())
    val zoomLevelFlow: StateFlow<CameraBottomMenuViewState> = stateFlow

    /** Beauty icon state the bottom menu combines with its own. */
    val exposureStateFlow = MutableStateFlow(BeautyState())

    /** Focus and exposure lock overlay on the preview. */
    val filterFlow = MutableStateFlow(CameraFocusAndExposureOperationViewState())
    val toastState: StateFlow<CameraFocusAndExposureOperationViewState> = filterFlow

    /** Parameter panel: shown or folded, and the quick zoom steps (selected index, step values). */
    val paramsVisibility = MutableStateFlow(true)
    val zoomQuickData = MutableStateFlow<Pair<Int, Map<Int, Float>>?>(null)

    /** What the camera renders: filter, beauty, manual values, watermark. */
    val cameraRenderModel = CameraRenderModel()

    /** Smart retouch (auto tone) of what the camera renders, for the params panel's icon; follows each render model update. */
    val state = MutableStateFlow(CameraSolvoVexViewState(cameraRenderModel.isUseSolvoVex()))

    /** Ticks of the VIP trial's remaining time, in milliseconds. */
    val remainTimeMillisFlow = MutableStateFlow(0L)

    // Overlay states of the normal camera (CameraOverlayFragment), one flow per overlay.
    val zoomState = MutableStateFlow(CameraContinuousSideZoomViewState())
    val overlayEvents = MutableStateFlow(BaseShowViewState())
    val sideEvents = MutableStateFlow(BaseShowViewState())
    val actions = MutableStateFlow(CameraVideoSaveTipsViewState())
    val flashModeFlow = MutableStateFlow(CameraFlashIntroduceViewState())
    val visibilityFlow = MutableStateFlow(false)
    val vipRemainState = MutableStateFlow(CameraVipRemainTimeTipsViewState())
    val promotionState = MutableStateFlow(PromotionServiceState())
    val removeWatermarkFlow = MutableStateFlow(CameraRemoveWatermarkViewState())
    val videoWatermarkPreviewFlow = MutableStateFlow(CameraVideoWatermarkPreviewState())
    val importedElreVanFlow = MutableStateFlow(CameraImportedElreVanViewState())
    val assistantTipsFlow = MutableStateFlow(CameraAssistantTipsViewState())
    val confirmDialogFlow = MutableStateFlow(ConfirmDialogUiState())
    val beautyIntroFlow = MutableStateFlow(CameraBeautyIntroduceViewState())
    val permissionTipsFlow = MutableStateFlow(CameraPermissionTipsViewState())
    val errorOverlayFlow = MutableStateFlow(CameraErrorOverlayViewState())
    val liveModeTipsFlow = MutableStateFlow(CameraLiveModeTipsViewState())
    // Preset panel group, recipe dialog and the overlay's other state flows
    private val colorPanel = MutableStateFlow(CameraColorPanelViewState())
    private val presetList = MutableStateFlow(BraviNorPanelPresetRecyclerViewState())
    private val categoryList = MutableStateFlow(BraviNorPanelCategoryRecyclerViewState())
    private val recipeList = MutableStateFlow(BraviNorPanelRecipeRecyclerViewState())
    private val saveRecipeDialog = MutableStateFlow(CameraSaveRecipeDialogViewState())
    private val continuousGuide = MutableStateFlow(CameraContinuousGuideViewState())
    val zoomEvents = MutableStateFlow(CameraSavePresetTipsViewState())
    val ignoredEvents = MutableStateFlow(BaseShowViewState())
    val interactionEventFlow = MutableStateFlow(FlagState())
    private val quickStartGuide = MutableStateFlow(CameraQuickStartGuideViewState())
    private val flashAdjust = MutableStateFlow(CameraFlashAdjustViewState())
    private val loading = MutableStateFlow(CameraLoadingViewState())
    private val continuousOperation = MutableStateFlow(CameraContinuousOperationViewState())
    private val awbControl = MutableStateFlow(CameraAwbControlViewState())
    private val eventIntercept = MutableStateFlow(CameraEventInterceptViewState())
    internal val vipPreview = MutableStateFlow(CameraVipResourcePreviewState())
    private val imagePreview = MutableStateFlow(CameraImagePreviewViewState())
    private val lutRename = MutableStateFlow(CameraImportedLutRenameViewState())
    private val permissionClose = MutableStateFlow(false)
    private val flashOverlay = MutableStateFlow(CameraFlashOverlayViewState())
    private val shootModeOverlay = MutableStateFlow(CameraChooseShootModeOverlayViewState())
    private val dalnoTorLoading = MutableStateFlow(CameraDalnoTorLoadingViewState())
    val frameMaskState = MutableStateFlow(BaseShowViewState())
    private val overlayPanel = MutableStateFlow(BaseShowViewState())
    fun panelState(): StateFlow<BaseShowViewState> = overlayPanel
    fun presetState(): StateFlow<PromotionServiceState> = promotionState
    private val userEvents = MutableSharedFlow<UserEvent>(extraBufferCapacity = 16)
    val eventFlow: SharedFlow<UserEvent> = userEvents
    fun onUserEvent(event: UserEvent) {
        userEvents.tryEmit(event)
    }

    val colorState: StateFlow<CameraColorPanelViewState> = colorPanel
    val presetListState: StateFlow<BraviNorPanelPresetRecyclerViewState> = presetList
    val categoryListState: StateFlow<BraviNorPanelCategoryRecyclerViewState> = categoryList
    val recipeListState: StateFlow<BraviNorPanelRecipeRecyclerViewState> = recipeList
    val saveDialogState: StateFlow<CameraSaveRecipeDialogViewState> = saveRecipeDialog
    fun continuousGuideState(): StateFlow<CameraContinuousGuideViewState> = continuousGuide
    fun albumPreviewFlow(): StateFlow<CameraQuickStartGuideViewState> = quickStartGuide
    fun flashAdjustFlow(): StateFlow<CameraFlashAdjustViewState> = flashAdjust
    fun loadingFlow(): StateFlow<CameraLoadingViewState> = loading
    fun selfTimerFlow(): StateFlow<CameraContinuousOperationViewState> = continuousOperation
    fun awbFlow(): StateFlow<CameraAwbControlViewState> = awbControl
    fun confirmDialogFlow(): StateFlow<ConfirmDialogUiState> = confirmDialogFlow
    fun eventInterceptFlow(): StateFlow<CameraEventInterceptViewState> = eventIntercept
    fun vipPreviewFlow(): StateFlow<CameraVipResourcePreviewState> = vipPreview
    fun imagePreviewFlow(): StateFlow<CameraImagePreviewViewState> = imagePreview
    fun lutRenameFlow(): StateFlow<CameraImportedLutRenameViewState> = lutRename
    fun permissionCloseEventState(): StateFlow<Boolean> = permissionClose
    fun flashState(): StateFlow<CameraFlashOverlayViewState> = flashOverlay
    fun errorState(): StateFlow<CameraErrorOverlayViewState> = errorOverlayFlow
    fun shootModeState(): StateFlow<CameraChooseShootModeOverlayViewState> = shootModeOverlay
    fun dalnoTorLoadingState(): StateFlow<CameraDalnoTorLoadingViewState> = dalnoTorLoading
    fun beautyStateFlow(): StateFlow<BeautyState> = exposureStateFlow
    fun switchRoute(route: String) {
        activityEvents.tryEmit(CameraEvent2.SwitchRouteEvent(route))
    }
    fun switchToTerminalPage(page: TerminalPage, reason: String) {
        activityEvents.tryEmit(CameraEvent2.TerminalPageEvent(page.name, reason))
    }
    fun beautyParamFlow(): StateFlow<CameraBottomMenuViewState> = stateFlow
    // Preset panel events (exit, thumbnail, reset, centering) for the overlay
    private val actionEvents = MutableSharedFlow<CameraEvent>(extraBufferCapacity = 16)
    val actionFlow: SharedFlow<CameraEvent> = actionEvents
    fun dispatchCommand(event: CameraEvent) {
        actionEvents.tryEmit(event)
    }
    private val clickEffectEvents = MutableSharedFlow<CameraClickEffect>(extraBufferCapacity = 16)
    fun clickEffects(): SharedFlow<CameraClickEffect> = clickEffectEvents
    fun onClickEffect(effect: CameraClickEffect) {
        clickEffectEvents.tryEmit(effect)
    }
    private val belreTro = MutableStateFlow(BelreTroState())
    private val syvoNex = MutableStateFlow(CameraFilterNameTipsViewState())
    private val dordaRia = MutableStateFlow(DordaRiaState())
    private val presetIntroduce = MutableStateFlow(BraviNorIntroduceViewState())
    private val collectTips = MutableStateFlow(CameraFilterCollectTipsViewState())

    // Top bar (CameraTopMenuFragment): at most one of size, flash and more is open.
    private val topMenu = MutableStateFlow(CameraTopMenuViewState())
    private val topAssistant = MutableStateFlow(CameraTopAssistantState())
    val topGrid = MutableStateFlow(CameraTopGridState())

    // A burst (continuous shooting) session: captures requested, photos saved, and whether the
    // camera has finished shooting; the session ends when the last requested photo is saved.
    private val pendingRequestCounter = java.util.concurrent.atomic.AtomicInteger()
    private val sessionCounter = java.util.concurrent.atomic.AtomicInteger()
    private val cameraReadyFlag = java.util.concurrent.atomic.AtomicBoolean()

    /** Starts or ends the burst session shown by the bottom menu. */
    private fun setWideAngleEnabled(enabled: Boolean) {
        if (enabled) {
            pendingRequestCounter.set(0)
            sessionCounter.set(0)
            cameraReadyFlag.set(false)
        }
        stateFlow.update { it.copy(isContinuousShooting = enabled) }
    }
    private val topMoreFeature = MutableStateFlow(CameraTopMoreFeatureState())
    private val topRatio = MutableStateFlow(CameraTopRatioViewState())
    private val topTimer = MutableStateFlow(CameraTopTimerState())
    private val topLive = MutableStateFlow(CameraTopLiveViewState())
    private val topFlash = MutableStateFlow(CameraTopFlashViewState())
    private val topResolution = MutableStateFlow(CameraTopResolutionViewState())
    private val floatView = MutableStateFlow(CameraFloatViewState())
    private val floatViewEvents = MutableSharedFlow<CameraViewEvent>(extraBufferCapacity = 16)

    fun topMenuStateFlow(): StateFlow<CameraTopMenuViewState> = topMenu
    fun assistantState(): StateFlow<CameraTopAssistantState> = topAssistant
    fun gridState(): StateFlow<CameraTopGridState> = topGrid

    // One video is saved at a time (SaveCameraMedia holds it while it exports and tracks).
    private val signalHelper = SignalHelper()

    fun getSignalHelper(): SignalHelper = signalHelper
    fun moreFeatureState(): StateFlow<CameraTopMoreFeatureState> = topMoreFeature
    fun ratioState(): StateFlow<CameraTopRatioViewState> = topRatio
    fun timerState(): StateFlow<CameraTopTimerState> = topTimer
    fun combinedLiveStateFlow(): StateFlow<CameraTopLiveViewState> = topLive
    fun flashStateFlow(): StateFlow<CameraTopFlashViewState> = topFlash
    fun resolutionStateFlow(): StateFlow<CameraTopResolutionViewState> = topResolution
    fun floatViewStateFlow(): StateFlow<CameraFloatViewState> = floatView
    fun viewEventFlow(): SharedFlow<CameraViewEvent> = floatViewEvents

    /** One tick a second while collected; the top bar and the preset panel refresh on it. */
    fun tickFlow(): Flow<Long> = flow {
        while (true) {
            emit(System.currentTimeMillis())
            delay(1000)
        }
    }

    // Filter panel lists (the overlay's combined collector), burst finish tip and frame guide.
    private val filterCategories = MutableStateFlow(CameraFilterPanelCategoryRecyclerViewState())
    private val filterList = MutableStateFlow(CameraFilterPanelFilterRecyclerViewState())
    private val customModels = MutableStateFlow(CustomModelList())
    private val importedLuts = MutableStateFlow(CameraFilterPanelImportLutRecyclerViewState())
    private val collectedFilters = MutableStateFlow(ModeChange())
    private val continuousFinishTips = MutableStateFlow(CameraContinuousFinishTipsViewState())
    private val frameState = MutableStateFlow(BaseShowViewState())

    fun categoryFlow(): StateFlow<CameraFilterPanelCategoryRecyclerViewState> = filterCategories
    fun filterFlow(): StateFlow<CameraFilterPanelFilterRecyclerViewState> = filterList
    fun customModelFlow(): StateFlow<CustomModelList> = customModels
    fun importedLutFlow(): StateFlow<CameraFilterPanelImportLutRecyclerViewState> = importedLuts
    fun lightFlow(): StateFlow<ModeChange> = collectedFilters
    fun continuousFinishTipsFlow(): StateFlow<CameraContinuousFinishTipsViewState> = continuousFinishTips

    // More overlay states the overlay's split-out collectors read.
    private val effectState = MutableStateFlow(BaseShowViewState())
    private val statusDialog = MutableStateFlow(CommonConfirmDialogViewState())
    private val histogramGuide = MutableStateFlow(CameraHistogramGuideViewState())
    private val colorIntroduce = MutableStateFlow(CameraColorIntroduceViewState())
    private val albumPurchase = MutableStateFlow(CameraAlbumPurchaseViewState())

    fun effectFlow(): StateFlow<BaseShowViewState> = effectState
    fun statusFlow(): StateFlow<CommonConfirmDialogViewState> = statusDialog
    fun updateFlow(): StateFlow<CameraHistogramGuideViewState> = histogramGuide
    fun overlayEffectStateFlow(): StateFlow<PromotionServiceState> = promotionState
    fun promotionIconStateFlow(): StateFlow<PromotionServiceState> = promotionState
    fun colorIntroduceStateFlow(): StateFlow<CameraColorIntroduceViewState> = colorIntroduce
    fun albumPurchaseStateFlow(): StateFlow<CameraAlbumPurchaseViewState> = albumPurchase
    fun frameStateFlow(): StateFlow<BaseShowViewState> = frameState

    // Parameter panel (CameraBottomParamsFragment's collectors).
    private val bottomParams = MutableStateFlow(CameraBottomParamsViewState())
    private val bottomExposure = MutableStateFlow(CameraBottomExposureViewState())

    fun eventFlow(): SharedFlow<CameraEvent3> = viewEvents
    fun exposureViewStateFlow(): StateFlow<CameraBottomExposureViewState> = bottomExposure
    fun bottomParamsViewStateFlow(): StateFlow<CameraBottomParamsViewState> = bottomParams
    fun bottomMenuViewStateFlow(): StateFlow<CameraBottomMenuViewState> = stateFlow
    fun sharedViewStateFlow(): StateFlow<CameraSharedViewState> = sharedStateFlow

    fun belreTroState(): StateFlow<BelreTroState> = belreTro
    fun syvoNexState(): StateFlow<CameraFilterNameTipsViewState> = syvoNex
    fun dordaRiaState(): StateFlow<DordaRiaState> = dordaRia
    fun presetIntroduceState(): StateFlow<BraviNorIntroduceViewState> = presetIntroduce
    fun collectTipsState(): StateFlow<CameraFilterCollectTipsViewState> = collectTips

    private val viewActions = MutableSharedFlow<CameraViewAction>(extraBufferCapacity = 64)
    private val overlayActions = MutableSharedFlow<CameraOverlayAction>(extraBufferCapacity = 64)
    private val filterActions = MutableSharedFlow<ParamValueEvent>(extraBufferCapacity = 64)

    init {
        viewModelScope.launch { viewActions.collect { onViewAction(it) } }
        viewModelScope.launch { overlayActions.collect { onOverlayAction(it) } }
        viewModelScope.launch { filterActions.collect { onFilterAction(it) } }
    }

    val isVideoShootMode: Boolean
        get() = stateFlow.value.cameraShootMode == SHOOT_MODE_VIDEO

    /** Queued and handled in order on the view model's scope, like the base class's actions. */
    fun handleAction(action: CameraViewAction) {
        viewActions.tryEmit(action)
    }

    /** The parameter bar sends its CameraAction2 reports through handleAction too. */
    fun handleAction(action: CameraAction2) {
        handleIntentAction(action)
    }

    /** The filter panels, previews and tips send ParamValueEvent through handleAction. */
    fun handleAction(action: ParamValueEvent) {
        filterActions.tryEmit(action)
    }

    fun handleBottomAction(action: CameraOverlayAction) {
        overlayActions.tryEmit(action)
    }

    /** The top bar's form of handleSettingsActionFlow. */
    fun processIntent(intent: CameraIntent) {
        handleSettingsActionFlow(intent)
    }

    fun sendEvent(event: CameraEvent5) {
        if (event is CameraEvent5.CameraRenderModelUpdateEvent) {
            state.update { it.copy(useSolvoVex = cameraRenderModel.isUseSolvoVex()) }
        }
        cameraEvents.trySend(event)
    }

    fun onCameraEvent(event: CameraEvent3) {
        viewEvents.tryEmit(event)
    }

    fun <T> updateState(flow: MutableStateFlow<T>, reduce: (T) -> T) {
        flow.update(reduce)
    }

    /**
     * Opens the camera: the camera area builds the camera view from the shared state, with the
     * permission as the activity holds it now.
     */
    fun initCamera() {
        val activity: Activity? = activityRef.get()
        val granted = activity != null &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        sharedStateFlow.update { it.copy(haveCameraPermission = granted) }
        val shared = sharedStateFlow.value
        sendEvent(
            CameraEvent5.CreateCameraViewEvent(
                shared.cameraViewPrepared, isVideoShootMode, shared.flashMode, shared.isFrontCamera,
                shared.haveCameraPermission, if (isVideoShootMode) shared.videoRatio else shared.imageRatio,
                shared.zoomValue
            )
        )
        // the new camera view renders and captures with this model (the capture copies it)
        sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(cameraRenderModel))
    }

    /** Plain photo shooting again, without the self-timer. */
    fun resetShootMode() {
        stateFlow.update { it.copy(cameraShootMode = SHOOT_MODE_PHOTO) }
        topTimer.update { it.copy(timerMode = 0) }
    }

    /**
     * Photo shooting, "manual" or "self timer" (ShootModeRegistry's continuous shooting, which the
     * bottom menu shows as mode 2 with the burst shutter).
     */
    fun setShootMode(mode: String) {
        stateFlow.update { it.copy(cameraShootMode = if (mode == "self timer") SHOOT_MODE_DALNO_TOR else SHOOT_MODE_PHOTO) }
    }

    /** Back on the normal camera after another camera type: the camera view is built again. */
    fun rebuildCameraAfterChangeType() {
        val shared = sharedStateFlow.value
        sendEvent(
            CameraEvent5.RebuildCameraViewByRatioEvent(
                isVideoShootMode, shared.flashMode, shared.isFrontCamera, shared.haveCameraPermission,
                if (isVideoShootMode) shared.videoRatio else shared.imageRatio
            )
        )
        sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(cameraRenderModel))
    }

    override fun updateCountdown(millis: Long, counting: Boolean) {
        remainTimeMillisFlow.value = if (counting) millis else 0L
        if (!counting) vipRemainState.update { it.copy(show = false) }
    }

    override fun onCountdownStarting() {
        vipRemainState.update { it.copy(show = true, isDalroLor = false) }
    }

    private suspend fun onViewAction(action: CameraViewAction) {
        when (action) {
            // the camera's page leaves the navigator with its screen: home's shoot card opens the camera again
            CameraViewAction.BackClickAction, CameraViewAction.BackPressedAction -> PageNavigator.getInstance().getCurrentPageOf(NewCameraPageContext::class.java).dismiss()
            // the photo / video tabs: the camera view is built again for the other mode
            CameraViewAction.PhotoModeClickAction -> changeShootMode(SHOOT_MODE_PHOTO)
            // the shutter (CameraBottomMenuFragment.ivShootCamera): the camera area takes the photo
            // with the self-timer set, the camera area counts it down first (a second tap cancels it);
            // with live on (the top bar's live panel), it records the live photo's clip instead
            CameraViewAction.ShootPhotoClickAction -> if (topLive.value.liveMode != 0) {
                if (!stateFlow.value.recordingLivePhoto) startLivePhoto()
            } else TimerShootManager.getInstance().countDownTimeSec.let { seconds ->
                sendEvent(if (seconds > 0) CameraEvent5.StartPhotoDelayTimeEvent(seconds * 1000L) else CameraEvent5.TakePhotoEvent)
            }
            CameraViewAction.VideoModeClickAction -> changeShootMode(SHOOT_MODE_VIDEO)
            // the photo button shown while recording (ivVideoCapture): the camera area takes a photo
            CameraViewAction.VideoCaptureClickAction -> sendEvent(CameraEvent5.TakePhotoEvent)
            // the video shutter (ivShootVideo): starts a recording into the camera's project folder
            // (ExportBitrateAction2 sends it to the camera area), or stops the one running; the
            // finished clip comes back as FinishRecordVideoAction
            CameraViewAction.ShootVideoClickAction -> if (stateFlow.value.isRecording) {
                stateFlow.update { it.copy(isRecording = false) }
                sendEvent(CameraEvent5.ResumeVideoEvent)
            } else {
                val time = System.currentTimeMillis()
                val dir = CameraProjectManager.getInstance().getCameraMediaDir(CAMERA_ID)
                File(dir).mkdirs()
                stateFlow.update { it.copy(isRecording = true) }
                val bean = CameraMediaBean(dir + time + ".mp4", CAMERA_ID, time, CameraMediaBean.MediaType.MP4)
                // the clip has the size of the resolution chosen in the top bar's panel (its bitrate and watermark follow it)
                videoSizeOf(topResolution.value.resolution)?.let {
                    bean.sizeTypeSize = it
                    bean.width = it.size.width
                    bean.height = it.size.height
                }
                ExportBitrateAction2(bean, this).run()
            }
            CameraViewAction.DslrModeClickAction -> activityEvents.emit(CameraEvent2.ChangeCameraTypeEvent(4, 0))
            // the mode entry (ivCameraMode) lists the shoot modes (ShootModeOverlay)
            CameraViewAction.CameraModeClickAction -> shootModeOverlay.update {
                it.copy(show = true, shootMode = if (stateFlow.value.cameraShootMode == SHOOT_MODE_DALNO_TOR) "self timer" else "manual")
            }
            // the burst shutter (vDalnoTor): the shots are taken one speed apart (StartContinuousDelayTimeEvent,
            // then OpenCameraAction takes each)
            CameraViewAction.DalnoTorClickAction -> if (!stateFlow.value.isContinuousShooting) {
                setWideAngleEnabled(true)
                onCameraEvent(CameraEvent3.StartDalnoTorAnimationEvent(bottomParams.value.continuousNumber, bottomParams.value.continuousSpeed))
                sendEvent(CameraEvent5.StartContinuousDelayTimeEvent(bottomParams.value.continuousSpeed))
            }
            // the colour entry (clColor) opens the colour panel, on its presets where the preset
            // feature is offered (photo mode), else on its filters; a second tap closes it
            CameraViewAction.ColorClickAction -> {
                val open = !colorPanel.value.braviNorPanelViewState.show && !colorPanel.value.cameraFilterPanelViewState.show
                val presets = open && stateFlow.value.supportPresetFeature && !isVideoShootMode
                colorPanel.update {
                    it.copy(braviNorPanelViewState = it.braviNorPanelViewState.copy(show = presets),
                        cameraFilterPanelViewState = CameraFilterPanelViewState(open && !presets))
                }
                if (open) {
                    refreshRecipeList()
                    refreshFilterLists()
                }
            }
            // the album tile (CameraBottomMenuFragment.clProject) opens the camera album, as the portrait camera's does
            is CameraViewAction.JumpToAlbumPageAction -> CameraAlbumPageContext(PageNavigator.getInstance()).also {
                if (action.showFirstMediaBean) it.setNeedScrollToSelected(true)
            }.push()
            // the beauty entry (CameraBottomMenuFragment.ivBeauty) opens the beauty panel (BeautyPanelView) on its
            // modes; a second tap closes it
            CameraViewAction.BeautyClickAction -> exposureStateFlow.update {
                it.copy(show = !it.show, isVideoMode = isVideoShootMode, beautyParamsList = beautyItems())
            }
            else -> Unit
        }
    }

    /**
     * A live photo: its clip is recorded into the camera's project folder (ExportBitrateAction sends it
     * to the camera area as a live recording) while the shutter shows the live loading; the finished
     * clip comes back as FinishRecordVideoAction and SaveLiveVideoTask saves it.
     */
    private fun startLivePhoto() {
        val time = System.currentTimeMillis()
        val dir = CameraProjectManager.getInstance().getCameraMediaDir(CAMERA_ID)
        File(dir).mkdirs()
        val bean = CameraMediaBean(dir + time + ".mp4", CAMERA_ID, time, CameraMediaBean.MediaType.MP4)
        bean.isLivePhoto = true
        stateFlow.update { it.copy(recordingLivePhoto = true) }
        onCameraEvent(CameraEvent3.ShowLiveLoadingEvent)
        ExportBitrateAction(bean, this).run()
    }

    private fun changeShootMode(mode: Int) {
        if (stateFlow.value.cameraShootMode == mode) return
        stateFlow.update { it.copy(cameraShootMode = mode) }
        // the top bar lays itself out for the mode (video: the resolution entry)
        topMenu.update { it.copy(cameraShootMode = mode) }
        // the float view shows its assist strip (the microphone's meters) in video
        floatView.update { it.copy(cameraShootMode = mode) }
        rebuildCameraAfterChangeType()
    }

    private fun onFilterAction(action: ParamValueEvent) {
        when (action) {
            // the filter name tip reports its one second is over
            ParamValueEvent.ClickSaveAction -> syvoNex.update { it.copy(show = false) }
            // a filter, a favourite or an imported LUT of the colour panel's filter tab: the camera renders it
            is ParamValueEvent.ClickFilterItemAction -> applyFilter(action.item.filterId)
            // a category of the filter tab, tapped or scrolled to in the filter list: it is the one selected
            is ParamValueEvent.ClickCategoryItemAction -> selectCategory(action.item.categoryId)
            is ParamValueEvent.ScrollFilterItemAction -> selectCategory(action.categoryId)
            ParamValueEvent.ClickResetAction -> applyFilter(-1)
            is ParamValueEvent.ClickCollectedFilterItemAction -> applyFilter(action.item.filterId)
            is ParamValueEvent.ClickImportLutItemAction -> applyFilter(action.item.id)
            // a long press adds the filter or the imported LUT (a pro filter, as the older camera adds it)
            // to the favourites, or takes it out
            is ParamValueEvent.LongPressFilterItemAction -> toggleCollected(action.item)
            is ParamValueEvent.LongPressCollectedFilterItemAction -> toggleCollected(action.item)
            is ParamValueEvent.LongPressImportLutItemAction -> toggleCollected(_2ndLMenuVelvoZoParamsConfigModel().apply {
                filterId = action.item.id
                filterType = 2
                filterThumbnailUrl = action.item.thumbnailPath
                isPro = true
            })
            // the filter tab's import button: LUT files (several at once) picked on the phone, as the older camera's
            // CameraFilterPresenter.openLutPicker; importing is a subscriber's, others go to the purchase page
            ParamValueEvent.ClickAddImportLutAction -> if (!BillingManager.getInstance().isSubscribed && !FeatureConfig.getInstance().isAllUnlocked) {
                PurchasePageContext(PageNavigator.getInstance(), PageInfo.create("相机页_调色_LUT")).push()
            } else {
                lutPickRequests.tryEmit(Intent(Intent.ACTION_OPEN_DOCUMENT).setType("*/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true).addCategory(Intent.CATEGORY_OPENABLE))
            }
            // an imported LUT's delete mark asks first (ImportedElreVanDialog); its OK is DeleteImportedLutAction
            is ParamValueEvent.ClickDeleteImportLutItemAction -> importedElreVanFlow.value = CameraImportedElreVanViewState(true, action.item.id)
            else -> Unit
        }
    }

    /** The picker for LUT files (CameraOverlayFragment launches it); its files come back to onLutFilesPicked. */
    val lutPickRequests = MutableSharedFlow<Intent>(extraBufferCapacity = 1)

    /**
     * LUT files picked for import, as CameraFilterPresenter.onLutFilesPicked takes them (one file as the data, several
     * as the clip data): each is imported, then the filter tab lists it; a failed one is told in a toast.
     */
    fun onLutFilesPicked(intent: Intent) {
        val uris = intent.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } } ?: listOfNotNull(intent.data)
        uris.forEach { uri ->
            ImportedLutManager.importLut(uri) { success ->
                viewModelScope.launch { refreshFilterLists() }
                if (success) ColorTuneEvents.trackLutImportSuccess() else ToastUtil.show(R.string.page_camera_color_lut_failed_toast)
            }
        }
    }

    /** The categories with that one marked selected, as copies, so the panel's diff sees the change. */
    private fun selectCategory(categoryId: Int) = filterCategories.update { state ->
        CameraFilterPanelCategoryRecyclerViewState(state.categoryConfigList.map { category ->
            _2ndLMenuVelvoZoCategoryConfigModel().apply {
                this.categoryId = category.categoryId
                isPro = category.isPro
                categoryName = category.categoryName
                versionControlCode = category.versionControlCode
                defaultIntensity = category.defaultIntensity
                categoryConfigName = category.categoryConfigName
                categoryThumbnailUrl = category.categoryThumbnailUrl
                isSelected = category.categoryId == categoryId
            }
        })
    }

    /** The filters whose download is on, as CameraFilterPresenter.pendingDownloadIds: the one that comes in is applied. */
    private val pendingDownloadIds = LinkedHashSet<Int>()

    private fun applyFilter(filterId: Int) {
        // a filter whose LUT isn't downloaded is downloaded first, as the older camera's CameraFilterPresenter.applyFilterById
        // (a filter with no LUT, an ND filter, an imported LUT applies at once); onReceiveFilterDownloadEvent applies it
        val model = CameraFilterConfigLoader.getInstance().getFilter(filterId)
        val res = FilterResManager.getInstance()
        if (model != null && !model.noNeedLut && !model.isND && !res.isDownloaded(model)) {
            pendingDownloadIds.add(filterId)
            res.registerListener(this)
            if (!res.isDownloading(model)) res.startDownloadWithSource(model.idS(), when {
                model.isKoloro -> FilterManager.getInstance().filters[filterId.toLong()]!!.let { res.getRootPath(FilterPackageRegistry.getPackage(it.category).packageDir + "/" + it.filter) }
                model.isOldroll -> ""
                model.isLut -> res.getLutPath(model)
                else -> res.getCachePath(model.cameraId)
            }, true)
            return
        }
        val filter = cameraRenderModel.getCameraFilterModel()
        filter.filterId = filterId
        filter.intensity = CameraFilterModel.getDefIntensity(filterId)
        sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(cameraRenderModel))
        refreshFilterLists()
    }

    /**
     * A filter's download ended, as CameraFilterPresenter.onReceiveFilterDownloadEvent: the first pending filter now
     * downloaded is applied; a failed download is told.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveFilterDownloadEvent(event: DownloadEvent) {
        if (event.type != DownloadEvent.TYPE_END) return
        if (event.endResult == DownloadEvent.END_RESULT_OK) {
            pendingDownloadIds.firstOrNull { id -> CameraFilterConfigLoader.getInstance().getFilter(id)?.isDownloaded == true }
                ?.let { pendingDownloadIds.remove(it); applyFilter(it) }
        } else if (event.endResult == DownloadEvent.END_RESULT_FAILED) {
            ToastUtil.showStyled(R.string.page_edit_second_level_menu_tune_filter_download_failed_toast_tip, ToastUtil.DEFAULT_STYLE)
        }
        refreshFilterLists()
    }

    override fun onCleared() {
        super.onCleared()
        FilterResManager.getInstance().unregisterListener(this)
    }

    private fun toggleCollected(filter: _2ndLMenuVelvoZoParamsConfigModel) {
        val collection = CameraFilterCollectionManager.getInstance()
        if (collection.hasFilterId(filter.filterId)) collection.removeFilter(filter) else collection.addFilter(filter)
        collection.saveAsync()
        refreshFilterLists()
    }

    /** The colour panel's filter tab: the categories, the filters, the imported LUTs and the favourites. */
    private fun refreshFilterLists() {
        if (filterCategories.value.categoryConfigList.isEmpty()) {
            CameraFilterCategoryManager.getInstance().fetchDataList { filterCategories.value = CameraFilterPanelCategoryRecyclerViewState(ArrayList(it.orEmpty())) }
        }
        CameraFilterConfigLoader.getInstance().getFilters { filterList.value = CameraFilterPanelFilterRecyclerViewState(panelSnapshot(it)) }
        importedLuts.update { it.copy(importedLutList = ArrayList(ImportedLutManager.list)) }
        collectedFilters.value = ModeChange(panelSnapshot(CameraFilterCollectionManager.getInstance().getFilters()))
    }

    /**
     * The filters as the panel shows them, copies marked as the older camera's panel marks them: the camera's filter
     * selected, the favourites, the pro badge for a user without a subscription, the download state.
     */
    private fun panelSnapshot(filters: List<_2ndLMenuVelvoZoParamsConfigModel>) = ArrayList(filters.map { model ->
        _2ndLMenuVelvoZoParamsConfigModel(model).apply {
            selected = filterId == cameraRenderModel.getCameraFilterModel().filterId
            hasCollected = CameraFilterCollectionManager.getInstance().hasFilter(model)
            shouldShowVipIcon = !BillingManager.getInstance().isSubscribed && !FeatureConfig.getInstance().isAllUnlocked && isPro
            downloadedStatus = isDownloaded
            downloadingStatus = isDownloading
        }
    })

    private suspend fun onOverlayAction(action: CameraOverlayAction) {
        when (action) {
            CameraOverlayAction.HideBeautyAction -> exposureStateFlow.update { it.copy(show = false) }
            // the beauty panel's shutter takes the photo as the bottom menu's does
            CameraOverlayAction.BeautyShootAction -> onViewAction(CameraViewAction.ShootPhotoClickAction)
            else -> Unit
        }
    }

    override suspend fun onSettingsIntent(intent: CameraIntent) {
        when (intent) {
            CameraIntent.ChangeSize, CameraIntent.SizeClick, CameraIntent.ToggleSize -> {
                val open = !topRatio.value.show
                closeTopPanels()
                topRatio.update { it.copy(show = open) }
            }
            CameraIntent.ToggleFlash, CameraIntent.FlashClick -> {
                val open = !topFlash.value.show
                closeTopPanels()
                topFlash.update { it.copy(show = open) }
            }
            CameraIntent.OpenMore, CameraIntent.MoreClick, CameraIntent.ToggleMore -> {
                val open = !topMoreFeature.value.show
                closeTopPanels()
                topMoreFeature.update { it.copy(show = open) }
            }
            CameraIntent.SwitchFrontRear, CameraIntent.FrontRearClick, CameraIntent.SwitchCamera -> {
                val front = !sharedStateFlow.value.isFrontCamera
                sharedStateFlow.update { it.copy(isFrontCamera = front) }
                topFlash.update { it.copy(frontCamera = front) }
                topMenu.update { it.copy(isFrontCamera = front) }
                bottomParams.update { it.copy(isFrontCamera = front) }
                // the camera area turns the camera view to the other lens (ReleaseCameraEvent switches it)
                sendEvent(CameraEvent5.ReleaseCameraEvent)
                sendEvent(CameraEvent5.UpdateFocusAndExposureViewLensDirectionEvent(front))
            }
            is CameraIntent.SizeSelect -> {
                topRatio.update { it.copy(show = false, ratioType = intent.ratio) }
                sharedStateFlow.update { it.copy(imageRatio = intent.ratio) }
                rebuildCameraAfterChangeType()
            }
            is CameraIntent.SetFlashMode -> setFlashMode(intent.mode)
            is CameraIntent.SelectFlashMode -> setFlashMode(intent.mode)
            // a second tap on the chosen flash opens the flash adjust panel on the flash in use; its tap closes it
            is CameraIntent.ToggleFlashMode -> {
                closeTopPanels()
                flashAdjust.update { it.copy(show = true, flashModel = cameraRenderModel.getCameraFlashModel()) }
            }
            CameraIntent.ClickEvent -> flashAdjust.update { it.copy(show = false) }
            // the flash adjust panel's drag: the flash in use takes the new power and glow
            is CameraIntent.ValueChangedEvent -> {
                FlashState.applyProgress(cameraRenderModel.getCameraFlashModel(), intent.effect.toInt(), intent.scattering.toInt())
                sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(cameraRenderModel))
            }
            // the video top bar's resolution entry opens its panel; its frame rate is the one the camera records at
            CameraIntent.ResolutionClick -> {
                val open = !topResolution.value.show
                closeTopPanels()
                topResolution.update { it.copy(show = open) }
            }
            // a resolution of the panel: the camera records at its size; one this camera and device don't record at is left as it is
            is CameraIntent.SetResolution -> videoSizeOf(intent.level)?.let { size ->
                topResolution.update { it.copy(resolution = intent.level) }
                sendEvent(CameraEvent5.ResetVideoSizeEvent(size, sharedStateFlow.value.videoRatio))
            }
            is CameraIntent.AbilityValue -> {
                topResolution.update { it.copy(videoFps = intent.fps) }
                sendEvent(CameraEvent5.ChangeVideoFpsEvent(intent.fps))
            }
            is CameraIntent.SetTimerIntent -> {
                topTimer.update { it.copy(timerMode = intent.timer) }
                TimerShootManager.getInstance().switchTimerMode(intent.timer)
            }
            CameraIntent.BackIntent -> topTimer.update { it.copy(show = false) }
            // the grid panel's lines: the camera view draws them
            is CameraIntent.SelectAuxiliaryAction -> {
                topGrid.update { it.copy(selectMode = intent.mode) }
                sendEvent(CameraEvent5.ChangeGridModeEvent(intent.mode))
            }
            CameraIntent.FibonacciAction -> topGrid.update { it.copy(unfoldFibonacciView = !it.unfoldFibonacciView) }
            // the grid panel's level: the float view shows the level line, which follows the phone's tilt
            CameraIntent.StraightenAction -> {
                val on = !topGrid.value.useStraightenLine
                topGrid.update { it.copy(useStraightenLine = on) }
                floatView.update { it.copy(showStraightenLine = on) }
            }
            CameraIntent.LineBackAction -> topGrid.update { it.copy(show = false) }
            // the assistant panel's back closes it
            CameraIntent.AuxiliaryLineBack -> topAssistant.update { it.copy(show = false) }
            // the top bar's live button opens the live panel (a second tap closes it); a live mode chosen there closes it
            CameraIntent.SetAutoMode -> {
                val open = !topLive.value.show
                closeTopPanels()
                topLive.update { it.copy(show = open) }
            }
            is CameraIntent.LiveModeChanged -> topLive.update { it.copy(show = false, liveMode = intent.mode) }
            // the beauty panel: the skin / shape tab, a mode, the tab's level; the camera view renders them
            is CameraIntent.SelectBeautyCategory -> exposureStateFlow.update { it.copy(adjustMode = intent.category) }
            is CameraIntent.SelectBeautyItem -> selectBeautyMode(intent.mode)
            is CameraIntent.SetSkinLevel -> {
                exposureStateFlow.update { it.copy(beautySkin = intent.level) }
                cameraRenderModel.setBeautySkin(intent.level)
                sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(cameraRenderModel))
            }
            is CameraIntent.SetShapeLevel -> {
                exposureStateFlow.update { it.copy(beautyShape = intent.level) }
                cameraRenderModel.setBeautyShape(intent.level)
                sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(cameraRenderModel))
            }
            // the assistant panel's histogram: the float view shows it over the preview, drawn from the camera's
            // frames (ReceiveCurrentFrameBitmapAction); a second tap takes it off
            CameraIntent.ToggleHistogram -> {
                val on = !topAssistant.value.useHistogram
                topAssistant.update { it.copy(useHistogram = on) }
                floatView.update { it.copy(showHistogramView = on) }
            }
            else -> Unit
        }
    }

    /**
     * A beauty mode of the panel: its LUT (BeautyLutManager) is downloaded first, then the mode and its LUT go into
     * the render model; "none" (mode 0) turns beauty off.
     */
    private fun selectBeautyMode(mode: Int) {
        val item = BeautyItemManager.beautyItems.find { it.mode == mode } ?: return
        if (mode != 0 && !BeautyLutManager.isLutAvailable(item.pribeNo)) {
            BeautyLutManager.download(item.pribeNo)
        } else {
            cameraRenderModel.setTeldeFen(mode)
            cameraRenderModel.getBeautyLutParams().setLutPath(if (mode == 0) null else BeautyLutManager.getLutPath(item.pribeNo))
            sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(cameraRenderModel))
        }
        exposureStateFlow.update { it.copy(teldeFen = cameraRenderModel.getTeldeFen(), beautyParamsList = beautyItems()) }
    }

    /** The panel's modes as copies, marked with the mode in use and their LUT's download state. */
    private fun beautyItems() = ArrayList(BeautyItemManager.beautyItems.map {
        it.copy(
            isSelected = it.mode == cameraRenderModel.getTeldeFen(),
            isDownloading = BeautyLutManager.isDownloading(it.pribeNo),
            isDownloaded = it.mode == 0 || BeautyLutManager.isLutAvailable(it.pribeNo),
        )
    })

    private fun setFlashMode(mode: Int) {
        topFlash.update { it.copy(show = false, flashMode = mode) }
        sharedStateFlow.update { it.copy(flashMode = mode) }
        // the flash effect the preview and the photo render
        cameraRenderModel.getCameraFlashModel().copyValueFrom(FlashState.flashModelOf(mode))
        sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(cameraRenderModel))
        // the camera view's lamp (auto, torch) follows the chosen mode
        sendEvent(CameraEvent5.SwitchFlashModeEvent(mode))
    }

    private fun closeTopPanels() {
        topRatio.update { it.copy(show = false) }
        topFlash.update { it.copy(show = false) }
        topMoreFeature.update { it.copy(show = false) }
        topTimer.update { it.copy(show = false) }
        topGrid.update { it.copy(show = false) }
        topResolution.update { it.copy(show = false) }
        topLive.update { it.copy(show = false) }
        topAssistant.update { it.copy(show = false) }
    }

    /** The shoot mode list: a mode is chosen (the other camera types open as their entries do), or a tap beside it closes it. */
    override suspend fun onSettingsAction(action: CameraMviAction) {
        shootModeOverlay.update { it.copy(show = false) }
        if (action is CameraMviAction.ChooseShootModeAction) when (action.shootMode) {
            "portrait" -> activityEvents.emit(CameraEvent2.ChangeCameraTypeEvent(3, 0))
            "dslr" -> activityEvents.emit(CameraEvent2.ChangeCameraTypeEvent(4, 0))
            else -> setShootMode(action.shootMode)
        }
    }

    override suspend fun onCameraAction(action: CameraAction) {
        when (action) {
            // the VIP preview's back (VideoPreviewPage): the photo keeps its EXIF, the live photo is
            // kept as VIP; both join the project
            is CameraAction.SaveVipImageInPreviewAction -> withContext(Dispatchers.IO) { ApplyExifAction(action, this@CameraViewModel2).run() }
            is CameraAction.SaveVipLiveInPreviewAction -> withContext(Dispatchers.IO) { ApplySaveAction(action, this@CameraViewModel2).run() }
            // the VIP preview is left (VideoPreviewPage sends it after each of its exits)
            CameraAction.PlainActionF1 -> vipPreview.update { it.copy(show = false) }
            // the imported LUT's delete prompt: OK deletes it (off the favourites, and off the camera when in use), as the
            // older camera's ElreVanPresenter.confirmDelete; cancel only closes it
            is CameraAction.DeleteImportedLutAction -> {
                importedElreVanFlow.value = CameraImportedElreVanViewState()
                ImportedLutManager.removeById(action.filterId)
                ImportedLutManager.saveList()
                val collection = CameraFilterCollectionManager.getInstance()
                if (collection.hasFilterId(action.filterId)) toggleCollected(collection.findFilter(action.filterId))
                if (cameraRenderModel.getCameraFilterModel().filterId == action.filterId) applyFilter(-1) else refreshFilterLists()
            }
            CameraAction.PlainAction -> importedElreVanFlow.value = CameraImportedElreVanViewState()
            // the more panel's timer and grid open their panels in its place
            CameraAction.ClickTimerAction -> {
                closeTopPanels()
                topTimer.update { it.copy(show = true) }
            }
            CameraAction.ClickGridAction -> {
                closeTopPanels()
                topGrid.update { it.copy(show = true) }
            }
            // the focus box's lock holds the focus at the tapped point (no return to continuous focus);
            // the exposure box's lock holds the metering there; a second tap frees it
            is CameraAction.ClickFocusAndExposureViewLockFocusAction -> {
                val state = filterFlow.updateAndGet { it.copy(isLockFocus = !it.isLockFocus) }
                sendEvent(CameraEvent5.UpdateCameraFocusPointEvent(state.focusPointF.x, state.focusPointF.y,
                    state.isLockFocus || state.isLockExposure, state.isLockExposure))
            }
            CameraAction.ClickFocusAndExposureViewLockExposureAction -> {
                val state = filterFlow.updateAndGet { it.copy(isLockExposure = !it.isLockExposure) }
                sendEvent(CameraEvent5.UpdateCameraFocusPointEvent(state.exposurePointF.x, state.exposurePointF.y,
                    state.isLockFocus || state.isLockExposure, state.isLockExposure))
            }
            // the more panel's assistant opens the assistant panel (histogram, focus peaking, zebra) in its place
            CameraAction.ClickAssistantAction -> {
                closeTopPanels()
                topAssistant.update { it.copy(show = true) }
            }
            // what the camera can't do is told in the error tip (the camera area's no-free-storage for a photo,
            // a recording paused for storage); its OK closes it
            is CameraAction.ShowErrorTipsViewAction -> errorOverlayFlow.value = CameraErrorOverlayViewState(true, action.textResId)
            CameraAction.ErrorTipConfirmed, CameraAction.HideErrorTipsViewAction -> errorOverlayFlow.update { it.copy(show = false) }
            // the burst settings panel (SelfTimerOverlay): the delay, speed (ms) and count chosen on its pages are the
            // burst's (the burst bar shows them, the burst shutter shoots by them); a tap beside it closes it
            is CameraAction.ClickContinuousItemAction -> {
                val speed = action.speed.toLong()
                val number = action.number.toInt()
                continuousOperation.update { it.copy(timer = action.timer, speed = speed, number = number) }
                bottomParams.update { it.copy(continuousDelayTime = action.timer, continuousSpeed = speed, continuousNumber = number) }
            }
            is CameraAction.ChangeContinuousOperationPositionAction -> continuousOperation.update { it.copy(position = action.position) }
            CameraAction.ClickMaskAction -> {
                continuousOperation.update { it.copy(show = false) }
                bottomParams.update { it.copy(selectItemId = -1) }
                bottomExposure.update { it.copy(selectItemId = -1) }
            }
            else -> Unit
        }
    }

    override suspend fun onAreaEvent(event: CameraEvent4) {
        when (event) {
            // a tap or a drag of the focus box moves the focus point while it is not locked
            is CameraEvent4.FocusMoveInteraction -> {
                filterFlow.update { it.copy(focusPointF = PointF(event.x, event.y)) }
                sendEvent(CameraEvent5.UpdateCameraFocusPointEvent(event.x, event.y, filterFlow.value.isLockExposure, false))
            }
            else -> Unit
        }
    }

    // The opened camera's video sizes, one per resolution it records at
    private var videoSizes: List<SizeTypeSize> = emptyList()

    /** The video size of a resolution of the top bar's panel (0 720P, 1 1080P, 2 2K, 3 4K), when the camera records at it. */
    private fun videoSizeOf(resolution: Int): SizeTypeSize? = videoSizes.firstOrNull { RESOLUTIONS.indexOf(it.sizeType) == resolution }

    // The opened camera's ranges, and the parameter bar's semicircle values (0..1)
    private var cameraData: CameraAction2.CameraDataReadyAction? = null
    private var exposureIntensity = 0.5f
    private var shutterIntensity = 0f
    private var isoIntensity = 0f
    private var awbIntensity = 0.5f

    private fun toggleParamItem(item: Int) {
        val selected = if (bottomParams.value.selectItemId == item) -1 else item
        bottomParams.update { it.copy(selectItemId = selected) }
        bottomExposure.update { it.copy(selectItemId = selected) }
    }

    override suspend fun onAreaAction(action: CameraAction2) {
        when (action) {
            // the self-timer's count is over (StartPhotoDelayTimeEvent's capture): the photo is taken
            CameraAction2.ReceiveRecordingStopAction -> sendEvent(CameraEvent5.TakePhotoEvent)
            // a burst's delay is over: the camera area takes the next shot (StartPreviewEvent), and the
            // next delay starts until the burst's number is reached
            CameraAction2.OpenCameraAction -> if (stateFlow.value.isContinuousShooting && !cameraReadyFlag.get()) {
                val taken = pendingRequestCounter.incrementAndGet()
                sendEvent(CameraEvent5.StartPreviewEvent)
                if (taken < bottomParams.value.continuousNumber) {
                    sendEvent(CameraEvent5.StartContinuousDelayTimeEvent(bottomParams.value.continuousSpeed))
                } else {
                    cameraReadyFlag.set(true)
                }
            }
            // a burst shot: written into the camera's project folder, then saved as a continuous photo
            is CameraAction2.PreviewPhotoReadyAction -> {
                val bean = newCameraPhotoBean(action.bitmap)
                bean.isContinuousPhoto = true
                withContext(Dispatchers.IO) { ProcessPhotoBytes(action.bytes, action.bitmap, bean.path, this@CameraViewModel2, bean) }
            }
            // the opened camera's sizes: one video size per resolution this device records at (SizeTypeSelector); the
            // panel hides the resolutions the camera has no size for and dims those it has but the device doesn't record at
            is CameraAction2.AfterCameraConfigInitAction -> {
                videoSizes = SizeTypeSelector.getSizeTypesForAny(action.supportOutputSizes, action.supportVideoQualities, false)
                val offered = videoSizes.map { RESOLUTIONS.indexOf(it.sizeType) }
                val given = action.supportOutputSizes.map { RESOLUTIONS.indexOf(SizeTypeSelector.classifyAny(it)) }
                topResolution.update {
                    it.copy(hide1080P = 1 !in given, hide2K = 2 !in given, hide4K = 3 !in given,
                        disable1080P = 1 !in offered, disable2K = 2 !in offered, disable4K = 3 !in offered)
                }
            }
            // the opened camera's ranges (zoom, exposure time, ISO), which the semicircles show
            is CameraAction2.CameraDataReadyAction -> {
                cameraData = action
                sharedStateFlow.update { it.copy(cameraViewPrepared = true, supportAE = action.supportManualAE) }
            }
            is CameraAction2.ChangeZoomSemiCircleAction -> {
                sharedStateFlow.update { it.copy(zoomValue = action.intensity) }
                // kept for the next opening (CameraAreaFragment2 starts at it), as ZoomController does for the older camera
                if (CameraPrefs.isPreserveCustomParameters()) CameraPrefs.setDefaultZoom(action.intensity)
                val zoom = cameraData?.let { it.minZoomValue + (it.maxZoomValue - it.minZoomValue) * action.intensity } ?: 1f
                bottomParams.update { it.copy(zoomText = String.format(Locale.US, "%.1fX", zoom)) }
                sendEvent(CameraEvent5.UpdateCameraZoomIntensityEvent(action.intensity))
            }
            is CameraAction2.ChangeExposureSemiCircleAction -> {
                exposureIntensity = action.intensity
                bottomParams.update { it.copy(exposureText = String.format(Locale.US, "%.1f", action.intensity * 8f - 4f)) }
                // the EV step is the camera's exposure compensation (the shutter dial keeps its time)
                sendEvent(CameraEvent5.UpdateCameraEvIntensityEvent(action.intensity))
            }
            is CameraAction2.ChangeSpeedShutterSemiCircleAction -> {
                shutterIntensity = action.intensity
                sendEvent(CameraEvent5.UpdateCameraSsIntensityEvent(action.intensity))
            }
            is CameraAction2.ChangeISOSemiCircleAction -> {
                isoIntensity = action.intensity
                sendEvent(CameraEvent5.UpdateCameraIsoIntensityEvent(action.intensity))
            }
            is CameraAction2.ChangeFocusSemiCircleAction -> {
                bottomParams.update { it.copy(focusIntensity = action.intensity) }
                sendEvent(CameraEvent5.UpdateCameraFocusIntensityEvent(action.intensity))
            }
            // the white balance dial: the camera takes the colour transform of its temperature, shown in kelvin
            is CameraAction2.ChangeAWBSemiCircleAction -> {
                awbIntensity = action.intensity
                bottomParams.update { it.copy(awbMode = 1, awbText = WhiteBalancePresets.toColorTemperature(action.intensity).toString()) }
                sendEvent(CameraEvent5.UpdateAWBColorSpaceTransformEvent(WhiteBalancePresets.createColorSpaceTransform(action.intensity)))
            }
            // the values the camera reports back: the ISO and shutter readouts
            is CameraAction2.ReceiveLiveIsoValueAction -> bottomExposure.update { it.copy(isoText = action.isoValue.toString()) }
            is CameraAction2.ReceiveLiveSsValueAction -> bottomExposure.update { it.copy(speedShutterText = RulerDataManager.formatShutter(action.ssValue)) }
            // the microphone's level while recording (0..1): the assistant's level meter shows it
            is CameraAction2.ReceiveRecordingSoundVolumeAction -> floatViewEvents.tryEmit(CameraViewEvent.RefreshTopAssistantVolumeEvent(action.volume))
            // the parameter bar's buttons open their semicircle (on the camera's ranges); the same button again closes it
            CameraAction2.ClickExposureAction -> {
                toggleParamItem(ITEM_EXPOSURE)
                onCameraEvent(CameraEvent3.ShowExposureSemiCircleEvent(exposureIntensity))
            }
            CameraAction2.ClickIsoAction -> {
                toggleParamItem(ITEM_ISO)
                val iso = cameraData?.supportIsoRange
                onCameraEvent(CameraEvent3.ShowISOSemiCircleEvent(isoIntensity, sharedStateFlow.value.supportAE, iso?.lower ?: 0, iso?.upper ?: 0))
            }
            CameraAction2.ClickShutterSpeedAction -> {
                toggleParamItem(ITEM_SHUTTER)
                val time = cameraData?.supportExposureTimeRange
                onCameraEvent(CameraEvent3.ShowSpeedShutterSemiCircleEvent(shutterIntensity, sharedStateFlow.value.supportAE, time?.upper ?: 0L, time?.lower ?: 0L))
            }
            CameraAction2.ClickWbAction -> {
                toggleParamItem(ITEM_WB)
                onCameraEvent(CameraEvent3.ShowAWBSemiCircleEvent(awbIntensity))
            }
            CameraAction2.ClickLensZoomAction -> {
                toggleParamItem(ITEM_ZOOM)
                onCameraEvent(CameraEvent3.ShowZoomSemiCircleEvent(sharedStateFlow.value.zoomValue,
                    cameraData?.maxZoomValue ?: 1f, cameraData?.minZoomValue ?: 1f))
            }
            CameraAction2.ClickFocusAction -> {
                toggleParamItem(ITEM_FOCUS)
                onCameraEvent(CameraEvent3.ShowFocusSemiCircleEvent(bottomParams.value.focusIntensity))
            }
            CameraAction2.ClickTimerAction -> toggleContinuousPanel(ITEM_TIMER, 0)
            CameraAction2.ClickSpeedAction -> toggleContinuousPanel(ITEM_SPEED, 1)
            CameraAction2.ClickNumberAction -> toggleContinuousPanel(ITEM_NUMBER, 2)
            CameraAction2.ClickWbContinuousAction -> toggleParamItem(ITEM_WB_CONTINUOUS)
            // a tap on the preview focuses and meters there, and shows the focus and exposure boxes with their locks
            is CameraAction2.OnFocusAction -> {
                filterFlow.update { it.copy(show = true, focusPointF = PointF(action.x, action.y), exposurePointF = PointF(action.x, action.y)) }
                sendEvent(CameraEvent5.UpdateCameraFocusPointEvent(action.x, action.y, false, true))
            }
            // the parameter bar's save button (and the preset panel's save entry) asks for the recipe's name
            CameraAction2.ClickSaveRecipeAction -> saveRecipeDialog.update { it.copy(show = true) }
            CameraAction2.SwipeRightInteraction -> changeShootMode(SHOOT_MODE_PHOTO)
            CameraAction2.SwipeLeftInteraction -> changeShootMode(SHOOT_MODE_VIDEO)
            // a recording ended: a live photo goes through SaveLiveVideoTask, a video through
            // SaveCameraMedia (album and/or project)
            // the camera area's capture with and without the preview's effects: both are written
            // into the camera's project folder, then SavePhotoWithRenderModel saves it (or shows the
            // VIP preview for VIP content without a subscription)
            is CameraAction2.GeneratePhotoAction -> {
                val model = action.cameraRenderModel as? CameraRenderModel ?: return
                val bean = newCameraPhotoBean(action.oriBitmap)
                bean.presetId = model.getPresetRenderModel().presetId
                bean.filterId = model.getCameraFilterModel().filterId
                withContext(Dispatchers.IO) {
                    SaveEffectBitmapAction(action.bytes, action.withoutEffecctBitmap, bean.path.removeSuffix(".jpg") + "_no_effect.jpg", bean,
                        action.oriBitmap, bean.path, model, this@CameraViewModel2).run()
                }
            }
            // a live photo's clip ends as soon as the recording may stop (past its first second)
            is CameraAction2.FlagCanStopRecordVideoAction ->
                if (action.canStopRecordVideo && stateFlow.value.recordingLivePhoto) sendEvent(CameraEvent5.ResumeVideoEvent)
            is CameraAction2.FinishRecordVideoAction -> action.cameraMediaBean?.let { bean ->
                val model = action.cameraRenderModel as? CameraRenderModel
                if (bean.isLivePhoto && model != null && model.needsPurchase() && !BillingManager.getInstance().isSubscribed) {
                    // a live photo shot with paid effects by a user who hasn't paid waits in the VIP preview, as a photo
                    // does (SavePhotoWithRenderModel); its back keeps it as VIP (SaveVipLiveInPreviewAction)
                    stateFlow.update { it.copy(recordingLivePhoto = false) }
                    vipPreview.update { it.copy(show = true, cameraMediaBean = bean, cameraRenderModel = model, vipResourcePair = buildPresetPairs(model)) }
                    showVipResourcePreview()
                } else if (bean.isLivePhoto) SaveLiveVideoTask(bean)() else withContext(Dispatchers.IO) { SaveCameraMedia(bean, this@CameraViewModel2) }
            }
            // the camera's frames while the assistant's histogram is on: the float view draws it from them
            is CameraAction2.ReceiveCurrentFrameBitmapAction -> if (topAssistant.value.useHistogram) {
                floatViewEvents.tryEmit(CameraViewEvent.UpdateHistogramBitmap(action.bitmap))
            }
            // a focus that was not locked went back to continuous focus (the camera view's 1007): the focus box goes
            CameraAction2.ResetFocusAction -> filterFlow.update { if (it.isLockFocus || it.isLockExposure) it else it.copy(show = false) }
            else -> Unit
        }
    }

    /** The burst bar's delay, speed and count open the burst settings panel on their page; the same item again closes it. */
    private fun toggleContinuousPanel(item: Int, page: Int) {
        toggleParamItem(item)
        val open = bottomParams.value.selectItemId == item
        continuousOperation.update { it.copy(show = open, position = if (open) page else it.position) }
    }

    override suspend fun onEventAction(action: CameraEventAction) = Unit

    private companion object {
        /** The camera id of the normal camera's media in the camera project (CameraProjectManager). */
        const val CAMERA_ID = "normal"
        const val SHOOT_MODE_PHOTO = 0
        const val SHOOT_MODE_VIDEO = 1
        const val SHOOT_MODE_DALNO_TOR = 2

        /** The resolution panel's resolutions, by their index (CameraTopResolutionViewState.resolution). */
        val RESOLUTIONS = listOf(SizeType.SIZE_720P, SizeType.SIZE_1080P, SizeType.SIZE_2K, SizeType.SIZE_4K)

        // selectItemId of the parameter bar's semicircles
        const val ITEM_EXPOSURE = 0
        const val ITEM_ISO = 1
        const val ITEM_SHUTTER = 2
        const val ITEM_WB = 3
        const val ITEM_ZOOM = 4
        const val ITEM_FOCUS = 5
        const val ITEM_TIMER = 6
        const val ITEM_SPEED = 7
        const val ITEM_NUMBER = 8
        const val ITEM_WB_CONTINUOUS = 9
    }

    /**
     * A captured photo is on disk (the save steps ProcessPhotoBytes / SavePhotoWithRenderModel call
     * this): SavePhotoTask copies its EXIF, saves it to the album (with the watermark when auto-save
     * with watermark is on) and/or the project.
     */
    suspend fun onCameraCaptured(
        cameraMediaBean: CameraMediaBean,
        exif: ExifInterface?,
        bitmap: Bitmap,
        bytes: ByteArray,
        isContinuous: Boolean,
    ) {
        withContext(Dispatchers.IO) {
            SavePhotoTask(exif, cameraMediaBean, WatermarkPrefs.isAutoSaveEnabled, bitmap, bytes, isContinuous)()
        }
    }

    inner class SavePhotoTask(
        private val finalExif: ExifInterface?,
        private val cameraMediaBean: CameraMediaBean,
        private val autoSaveWithWatermark: Boolean,
        private val oriBitmap: Bitmap,
        private val bytes: ByteArray,
        private val isContinuous: Boolean,
    ) {

        suspend operator fun invoke() {
            try {
                if (finalExif != null) {
                    with(ExifCopier) { finalExif.copyExif(cameraMediaBean.path) }
                }
                if (DeviceFeatureFlags.isContinuousSaveEnabled() || DeviceFeatureFlags.isPhotoSaveToDcim()) {
                    CameraPurchaseEventTracker.instance.trackShootSaveLocal()
                    if (autoSaveWithWatermark) {
                        val mediaMetaData =
                            MediaManager.getInstance().acquireMetadata(MediaType2.STATIC_IMAGE, FileLocation(cameraMediaBean.path, 0), 10000)
                        // 自动存取水印
                        val params =
                            buildWatermarkParams(oriBitmap.width, oriBitmap.height, mediaMetaData?.let { File(cameraMediaBean.path).length() } ?: bytes.size.toLong())
                        params.dateBean.copyFrom(DateTime())
                        val exifInfoBean = params.exifInfoBean
                        WatermarkExifHelper.fillExifInfo(exifInfoBean, cameraMediaBean)
                        // The camera watermark is burned in first only for purchasable configs and
                        // single shots; continuous shots get just the parameter watermark on the
                        // raw bitmap.
                        val watermarkedBitmap = if (ConfigManager.getInstance().isPurchaseAllowed && !cameraMediaBean.isContinuousPhoto) {
                            val cameraWatermarkPath = ExportWatermarkManager.getInstance()
                                .saveWatermarkedBitmap(oriBitmap, cameraMediaBean.useExtendWatermark())
                            // If the camera watermark cannot be written, the album copy is
                            // skipped; the project save below still runs.
                            if (cameraWatermarkPath == null) {
                                null
                            } else {
                                cameraMediaBean.withCameraWatermarkPath = cameraWatermarkPath
                                val bm = BitmapFactory.decodeFile(cameraWatermarkPath)
                                // The decoded intermediate bitmap is recycled right after use, while
                                // oriBitmap is left for the caller to own.
                                applyWatermark(bm, params).also { BitmapUtils.recycle(bm) }
                            }
                        } else {
                            applyWatermark(oriBitmap, params)
                        }
                        if (watermarkedBitmap != null) {
                            // The millisecond timestamp names the temporary original; two saves in
                            // the same millisecond would write the same path.
                            val path = MediaUtil.projectsDir + File.separator + "Original" + File.separator + System.currentTimeMillis() + ".jpg"
                            val saveOrigin = BitmapUtil.saveBitmap(watermarkedBitmap, path)
                            // Location is added to the album copy only after the watermarked file
                            // is saved and copied there.
                            if (saveOrigin) {
                                //作品保存相册
                                val result = MediaUtil.saveImageToAlbum(App.instance, File(path), "jpeg")
                                WatermarkExifHelper.writeExifToFile(exifInfoBean, result.savePath)
                                if (CameraPrefs.isCameraLocationSwitch()) {
                                    val saveExif = ExifInterface(result.savePath)
                                    val loc = AppLocator.getLocationService().getLastLocation()
                                    // Builds the EXIF GPS rational triple
                                    // "deg/1,min/1,sec*10000/10000" from the absolute value, so
                                    // the sign is carried only by the separate ref tag. Example:
                                    // 40.7128 gives degrees 40, minutes 42.768, seconds 46.08,
                                    // written "40/1,42/1,460800/10000".
                                    fun toDegreesMinutesSeconds(coord: Double): String {
                                        val degrees = floor(abs(coord))
                                        val minutes = (abs(coord) - degrees) * 60
                                        val seconds = (minutes - floor(minutes)) * 60
                                        // Minutes are truncated, not rounded, because the
                                        // fractional part already lives in seconds; seconds keep
                                        // four decimal places through the 10000 denominator.
                                        return "${degrees.toInt()}/1,${minutes.toInt()}/1,${(seconds * 10000).roundToInt()}/10000"
                                    }
                                    // Each GPS tag is written only when the saved file lacks it,
                                    // so values already carried over by writeExifToFile are never
                                    // overwritten by the last known location.
                                    if (saveExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE) == null && loc != null) {
                                        saveExif.setAttribute(
                                            ExifInterface.TAG_GPS_LATITUDE,
                                            toDegreesMinutesSeconds(loc.latitude)
                                        )
                                    }
                                    if (saveExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) == null && loc != null) {
                                        saveExif.setAttribute(
                                            ExifInterface.TAG_GPS_LONGITUDE,
                                            toDegreesMinutesSeconds(loc.longitude)
                                        )
                                    }
                                    // A coordinate of exactly 0 falls to "S" here and to "W"
                                    // below, since only strictly positive values take "N" or "E".
                                    if (saveExif.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) == null && loc != null) {
                                        saveExif.setAttribute(
                                            ExifInterface.TAG_GPS_LATITUDE_REF,
                                            if (loc.latitude > 0) "N" else "S"
                                        )
                                    }
                                    if (saveExif.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) == null && loc != null) {
                                        saveExif.setAttribute(
                                            ExifInterface.TAG_GPS_LONGITUDE_REF,
                                            if (loc.longitude > 0) "E" else "W"
                                        )
                                    }
                                    // Nothing above reaches the file until saveAttributes rewrites
                                    // it; if it throws, the outer catch logs it and the album copy
                                    // stays without location.
                                    saveExif.saveAttributes()
                                }
                            }
                            // Recycled whether or not the save succeeded, so the bitmap must not
                            // be used after this.
                            watermarkedBitmap.recycle()
                        }
                    } else {
                        //非自动存取水印
                        val path = if (ConfigManager.getInstance().isPurchaseAllowed && !cameraMediaBean.isContinuousPhoto && !cameraMediaBean.useNewUserBenefit) {
                            val extend = cameraMediaBean.useExtendWatermark()
                            val cameraWatermarkPath = ExportWatermarkManager.getInstance()
                                .saveWatermarkedBitmap(oriBitmap, extend)
                            // If the camera watermark cannot be written, the album copy is
                            // skipped; the project save below still runs.
                            if (cameraWatermarkPath == null) {
                                null
                            } else {
                                if (extend) {
                                    PhotoTracker.trackWatermarkShootFinish()
                                } else {
                                    PhotoTracker.trackDefaultWatermarkShootFinish()
                                }
                                cameraMediaBean.withCameraWatermarkPath = cameraWatermarkPath
                                // The EXIF is copied again onto the watermarked file, because the
                                // first copy only went to the original path.
                                finalExif?.let { with(ExifCopier) { it.copyExif(cameraMediaBean.withCameraWatermarkPath) } }
                                cameraMediaBean.withCameraWatermarkPath
                            }
                        } else {
                            cameraMediaBean.path
                        }
                        // The album save uses the application context, so it does not need the
                        // activity to still be alive.
                        if (path != null) {
                            MediaUtil.saveImageToAlbum(App.instance, File(path), "jpeg")
                        }
                    }
                    if (DeviceFeatureFlags.isContinuousSaveEnabled()) {
                        // The last shot of a finished burst ends the continuous session
                        sessionCounter.incrementAndGet()
                        // The session counts as done only when every pending capture has been
                        // saved and the camera is ready; an earlier save in the burst just bumps
                        // the counter.
                        if (cameraReadyFlag.get() && sessionCounter.get() == pendingRequestCounter.get()) {
                            onCameraEvent(CameraEvent3.StopDalnoTorAnimationEvent)
                            setWideAngleEnabled(false)
                        }
                    }
                }

                if (DeviceFeatureFlags.isPhotoSaveToProject() || DeviceFeatureFlags.isPhotoSaveToDcim()) {
                    CameraPurchaseEventTracker.instance.trackShootSaveToApp()
                    if (colorPanel.value.braviNorPanelViewState.show ||
                        colorPanel.value.cameraFilterPanelViewState.show
                    ) {
                        // The preset or filter thumbnail refresh is only sent while one of those
                        // panels is visible.
                        dispatchCommand(CameraEvent.RefreshThumbnailInPresetPanelEvent(cameraMediaBean.path, false))
                    }
                    CameraProjectManager.getInstance().addMedia(cameraMediaBean)
                    // UI events and the session check run on the main thread, so the counters are
                    // compared there for project saves.
                    withContext(Dispatchers.Main) {
                        if (!isContinuous) {
                            onCameraEvent(CameraEvent3.RefreshProjectAlbumThumbEvent(cameraMediaBean))
                        } else {
                            // The DCIM branch above leaves the counter to this one when the
                            // project save runs, so one photo advances it once.
                            sessionCounter.incrementAndGet()
                            val continuousNumber = bottomParams.value.continuousNumber
                            if (cameraReadyFlag.get() && sessionCounter.get() == pendingRequestCounter.get()) {
                                onCameraEvent(
                                        CameraEvent3.RefreshProjectAlbumThumbByContinuousEvent(
                                            cameraMediaBean,
                                            true,
                                            pendingRequestCounter.get(),
                                            continuousNumber
                                        )
                                )
                                setWideAngleEnabled(false)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                LogUtils.logError("TAG", "savePhotoToDCIMOrProject--", e)
            }
        }
    }

    inner class SaveLiveVideoTask(
        private val cameraMediaBean: CameraMediaBean,
    ) {

        operator fun invoke() {
            // Clips shorter than 1 have both the video and its thumbnail deleted and the live
            // state reset, and no save or finished event follows.
            if (cameraMediaBean.videoDuration < 1L) {
                FileUtils.deleteRecursively(File(cameraMediaBean.path))
                FileUtils.deleteRecursively(File(cameraMediaBean.videoThumbPath))
                stateFlow.update { it.copy(recordingLivePhoto = false) }
                onCameraEvent(CameraEvent3.HideLiveLoadingEvent)
                return
            }
            // The key defaults to true when it has never been set, and is passed on as the
            // photo-only flag.
            val isLiveSaveToDcimPhotoOnly = MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
            if (DeviceFeatureFlags.isLiveSaveToProject() || DeviceFeatureFlags.isLiveSaveEnabled()) {
                CameraPurchaseEventTracker.instance.trackShootSaveToApp()
                CameraProjectManager.getInstance().addMedia(cameraMediaBean)
                onCameraEvent(CameraEvent3.RefreshProjectAlbumThumbEvent(cameraMediaBean, true))
                if (colorPanel.value.braviNorPanelViewState.show ||
                    colorPanel.value.cameraFilterPanelViewState.show
                ) {
                    dispatchCommand(CameraEvent.RefreshThumbnailInPresetPanelEvent(cameraMediaBean.path, false))
                }
            }
            if (DeviceFeatureFlags.isLiveSaveToDcim() || DeviceFeatureFlags.isLiveSaveEnabled()) {
                CameraPurchaseEventTracker.instance.trackShootSaveLocal()
                LiveSaveHelper.saveLiveVideo(
                    AppContextHolder.context,
                    cameraMediaBean.path,
                    0,
                    cameraMediaBean.videoThumbPath,
                    isLiveSaveToDcimPhotoOnly
                )
            }
            // The grid is hidden and the live photo flag cleared on every non-empty clip, whatever the
            // save targets were.
            updateState(topGrid) { it.copy(show = false) }
            stateFlow.update {
                it.copy(recordingLivePhoto = false)
            }
            onCameraEvent(CameraEvent3.HideLiveLoadingEvent)

            // The first-save toast appears once; the flag is stored right after it is shown.
            if (!MmkvPrefs.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
                ToastUtil.showToast(R.string.camera_live_shoot_first_toast)
                MmkvPrefs.putValue("SHOW_FIRST_SAVE_LIVE_TIPS", true)
            }
        }
    }

    inner class PresetSavedToastTask {
        operator fun invoke() {
            ToastUtil.showToast(R.string.camera_presets_mine_saved_toast)
        }
    }

    /**
     * Only selectItemId is copied from the params state; every other exposure field stays as it
     * was.
     */
    inner class StateReducerLambda : (CameraBottomExposureViewState, CameraBottomParamsViewState) -> CameraBottomExposureViewState {
        override fun invoke(
            exposureState: CameraBottomExposureViewState,
            paramsState: CameraBottomParamsViewState,
        ): CameraBottomExposureViewState {
            return exposureState.copy(
                selectItemId = paramsState.selectItemId,
            )
        }
    }

    /**
     * The recipe name dialog (RecipeNameInputPanel): OK saves the current camera settings as a new
     * recipe under the typed name (the default name when it is blank) and closes the dialog; any
     * other action only closes it.
     */
    fun onRecipeAction(action: CameraMenuAction) {
        if (action is CameraMenuAction.ClickOkBtnAction) {
            val recipe = CameraRecipeManager.createNewRecipe()
            if (action.name.isNotBlank()) recipe.name = action.name
            val model = cameraRenderModel
            recipe.filterId = model.getCameraFilterModel().filterId
            recipe.filterIntensity = model.getCameraFilterModel().intensity
            recipe.teldeFen = model.getTeldeFen()
            recipe.adjustContrastIntensity = model.getContrastIntensity()
            recipe.adjustSharpenIntensity = model.getSharpenIntensity()
            recipe.adjustTintIntensity = model.getTintIntensity()
            recipe.adjustSaturationIntensity = model.getSaturationIntensity()
            recipe.whiteBalanceType = model.getWhiteBalanceModel().whiteBalanceType
            recipe.whiteBalanceIntensity = model.getWhiteBalanceModel().intensity
            CameraRecipeManager.saveRecipe(recipe)
            CameraRecipeManager.saveRecipesAsync()
            refreshRecipeList()
            ToastUtil.showRes(R.string.camera_presets_mine_saved_toast)
        }
        saveRecipeDialog.update { it.copy(show = false) }
    }

    /** The preset panel's taps (BraviNorPanel, where no presenter of the older camera holds it). */
    fun handleAction(action: CameraPanelAction) {
        when (action) {
            is CameraPanelAction.ClickGroupItemAction -> updatePresetSelection { it.copy(groupId = action.groupId) }
            // a preset: the camera takes its filters and beauty mode
            is CameraPanelAction.ClickPresetItemAction -> with(action.item) {
                applyPresetFilters(id, -1, filterId, filterIntensity, extraFilterId, extraFilterIntensity, extraFilterUrl, teldeFen)
            }
            // a saved recipe: the camera takes the settings that onRecipeAction saved in it
            is CameraPanelAction.ClickRecipeItemAction -> with(action.item) {
                applyPresetFilters(-1, id, filterId, filterIntensity, extraFilterId, extraFilterIntensity, extraFilterUrl, teldeFen)
                cameraRenderModel.setContrastIntensity(adjustContrastIntensity)
                cameraRenderModel.setSharpenIntensity(adjustSharpenIntensity)
                cameraRenderModel.setTintIntensity(adjustTintIntensity)
                cameraRenderModel.setSaturationIntensity(adjustSaturationIntensity)
                cameraRenderModel.getWhiteBalanceModel().whiteBalanceType = whiteBalanceType
                cameraRenderModel.getWhiteBalanceModel().intensity = whiteBalanceIntensity
                sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(cameraRenderModel))
            }
            else -> Unit
        }
    }

    private fun applyPresetFilters(
        presetId: Int, recipeId: Int, filterId: Int, filterIntensity: Int,
        extraFilterId: Int, extraFilterIntensity: Int, extraFilterUrl: String?, teldeFen: Int,
    ) {
        val preset = cameraRenderModel.getPresetRenderModel()
        preset.presetId = presetId
        preset.recipeId = recipeId
        preset.extraFilterId = extraFilterId
        preset.extraFilterIntensity = extraFilterIntensity
        preset.extraFilterUrl = extraFilterUrl
        cameraRenderModel.getCameraFilterModel().filterId = filterId
        cameraRenderModel.getCameraFilterModel().intensity = filterIntensity
        cameraRenderModel.setTeldeFen(teldeFen)
        sendEvent(CameraEvent5.CameraRenderModelUpdateEvent(cameraRenderModel))
        updatePresetSelection { it.copy(presetId = presetId, recipeId = recipeId) }
    }

    private fun updatePresetSelection(reduce: (PresetGroupState) -> PresetGroupState) {
        colorPanel.update { it.copy(braviNorPanelViewState = reduce(it.braviNorPanelViewState)) }
    }

    /** The recipes as the preset panel lists them: the save entry (id -1) first, the tips entry (id -2) last. */
    /** A new photo in the camera's project folder, named by the time it is taken, at the bitmap's size. */
    private fun newCameraPhotoBean(bitmap: Bitmap): CameraMediaBean {
        val time = System.currentTimeMillis()
        val dir = CameraProjectManager.getInstance().getCameraMediaDir(CAMERA_ID)
        File(dir).mkdirs()
        val bean = CameraMediaBean(dir + time + ".jpg", CAMERA_ID, time, CameraMediaBean.MediaType.JPEG)
        bean.width = bitmap.width
        bean.height = bitmap.height
        return bean
    }

    private fun refreshRecipeList() {
        val list = arrayListOf(CameraRecipeBean(-1, "保存配方"))
        list.addAll(CameraRecipeManager.getRecipes())
        list.add(CameraRecipeBean(-2, "tips"))
        recipeList.update { it.copy(recipeList = list) }
    }

    /** The guide tips (BelreTroView) after a tap dismissed the ISO tip: the state goes out without it. */
    fun refreshOverlay() {
        belreTro.update { it.copy(showISOTips = false) }
    }

    /** The VIP content of a normal-camera photo for the VIP preview (effect.vipResourcePairs). */
    fun buildPresetPairs(renderModel: CameraRenderModel): ArrayList<android.util.Pair<String, String>> =
        renderModel.vipResourcePairs()

    /** Shows the VIP preview (CameraOverlayFragment's VideoPreviewPage) with the capture it holds. */
    fun showVipResourcePreview() {
        vipPreview.update { it.copy(show = true) }
    }
}

/** Whether the camera renders with smart retouch (CameraRenderModel.useSolvoVex): CameraViewModel2.state. */
data class CameraSolvoVexViewState(val useSolvoVex: Boolean = false)
