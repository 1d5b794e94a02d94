package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import android.graphics.Bitmap
import app.camera.prefs.CameraPrefs
import com.weltetec.ccd.manager.TimerShootManager
import app.util.JsonUtil
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import app.beauty8.BeautyPresets
import androidx.exifinterface.media.ExifInterface
import app.exif.ExifCopier
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraMviAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopFlashViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopLiveViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopRatioViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTopTimerState
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUiState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipRemainTimeTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorTopMoreFeatureState
import com.weltetec.depthEditor.app.page.camera.model.DSLRLensBean
import com.weltetec.depthEditor.app.page.camera.model.DalroLorBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraErrorOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashAdjustViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFlashOverlayViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraLoadingViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPermissionTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraRemoveWatermarkViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CommonConfirmDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.ConfirmDialogUiState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLROverlayToastState
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorColorPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorHalfVipDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DalroLorIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.manager.DslrHalfVipManager
import android.graphics.Color
import app.camera.effect.DalroLorRenderModel
import app.camera.effect.isVipCamera
import ext.safeText
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import app.flash2.FlashState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The DSLR camera's view model (NewCameraActivity type 2). Holds the states the DSLR top bar,
 * bottom bar and overlay collect, and takes the DSLR pages' navigation, style and lens actions.
 * The save steps (PhotoSaveCoroutine, SaveLiveCaptureAction, EmitCaptureEventAction) write
 * into its flows directly.
 */
class DalroLorViewModel : BaseCameraViewModel() {

    private val activityEvents = MutableSharedFlow<CameraEvent2>(extraBufferCapacity = 16)

    /** Requests to the camera activity (switch camera type, screen brightness). */
    val activityEventFlow: SharedFlow<CameraEvent2> = activityEvents

    /** Album thumbnail events; the save steps emit, the bottom bar and the overlay collect. */
    val effectChannel = MutableSharedFlow<DSLRAlbumEvent>(extraBufferCapacity = 16)
    val effectFlow: SharedFlow<DSLRAlbumEvent> = effectChannel
    val albumEvents: SharedFlow<DSLRAlbumEvent> = effectChannel

    /** Selected camera body and lens, free tries and the live-photo flag of the DSLR panel. */
    @JvmField
    val zoomFlow = MutableStateFlow(DalroLorPanelState())

    /** Bottom bar: shoot mode, album loading, camera icon. */
    val flashState = MutableStateFlow(DSLRBottomMenuState())
    val panelStateFlow: StateFlow<DSLRBottomMenuState> = flashState

    /** Live-capture overlay that blocks touches while a live photo is being saved. */
    val lensFlow = MutableStateFlow(CameraEventInterceptViewState())

    val focusState = MutableStateFlow(CameraTopLiveViewState())
    val whiteBalanceStateFlow: StateFlow<CameraTopLiveViewState> = focusState

    /** Top bar panels: ratio, flash (with the lens facing) and more; at most one is open. */
    internal val ratioState = MutableStateFlow(CameraTopRatioViewState())
    val modeStateFlow2 = MutableStateFlow(CameraTopFlashViewState())
    val flashModeFlow = MutableStateFlow(DalroLorTopMoreFeatureState())
    internal val timerState = MutableStateFlow(CameraTopTimerState())
    private val vipResourcePreviewFlow = MutableStateFlow(CameraVipResourcePreviewState())

    /** Ticks of the VIP trial's remaining time, in milliseconds. */
    val remainTimeMillisFlow = MutableStateFlow(0L)

    /** The DSLR camera's shared values (zoom range, free tries, full display, shutter style). */
    internal val cameraStateMutable = MutableStateFlow(CameraUiState())

    private val cameraBeans = MutableStateFlow<List<DalroLorBean>>(emptyList())
    private var captureReady = false

    init {
        // The panel's camera icon and the bottom bar's thumbnail follow the selected camera, its
        // free tries and the subscription; both reducers give the same result again for their own
        // output, so the loop settles after one pass.
        viewModelScope.launch {
            combine(zoomFlow, cameraStateMutable) { panel, common -> panel to common }.collect { (panel, common) ->
                val newPanel = CameraIconReducer()(panel, common, flashState.value)
                zoomFlow.value = newPanel
                flashState.value = ThumbnailStateReducer()(flashState.value, newPanel, common)
            }
        }
    }

    fun getZoomFlow(): MutableStateFlow<DalroLorPanelState> = zoomFlow

    // The DSLR parameter bar (DslrBottomParamsFragment).
    val cameraStateFlow: StateFlow<CameraUiState> = cameraStateMutable
    val cameraOptionFlow = MutableStateFlow(DSLRBottomParamsState())
    val renderStateFlow = MutableStateFlow(DSLRCenterPositionState())
    val bottomStateFlow = MutableStateFlow(BaseShowViewState())

    fun handleUiEvent(effect: DalroLorEffect) {
        when (effect) {
            is DalroLorEffect.UpdateZoomState -> cameraOptionFlow.update { it.copy(zoomShow = effect.show) }
            is DalroLorEffect.UpdateScale -> cameraStateMutable.update { state ->
                val range = state.zoomMax - state.zoomMin
                state.copy(zoomValue = if (range > 0f) ((effect.scale - state.zoomMin) / range).coerceIn(0f, 1f) else 0f)
            }
        }
    }

    fun onZoomAction(event: DSLRSimpleEvent) {
        when (event) {
            DSLRSimpleEvent.ShowLoadingEvent -> flashState.update { it.copy(showAlbumLoading = true) }
            DSLRSimpleEvent.HideLoadingEvent -> flashState.update { it.copy(showAlbumLoading = false) }
            else -> Unit
        }
    }

    fun getVipResourcePreviewFlow(): MutableStateFlow<CameraVipResourcePreviewState> = vipResourcePreviewFlow

    fun ratioStateFlow(): StateFlow<CameraTopRatioViewState> = ratioState

    fun timerStateFlow(): StateFlow<CameraTopTimerState> = timerState

    fun getCurrentPath(): String = javaClass.simpleName

    fun <T> updateState(flow: MutableStateFlow<T>, reduce: (T) -> T) {
        flow.update(reduce)
    }

    fun setCameraBeans(beans: List<DalroLorBean>?) {
        if (!beans.isNullOrEmpty()) {
            // the half-price counts received earlier in the cameras' current periods (isFreeTryAvailable reads them)
            DslrHalfVipManager.refreshHalfVipCounts(beans)
            cameraBeans.value = beans
            zoomFlow.update { it.copy(cameraList = beans) }
        }
    }

    fun setLensList(lenses: List<DSLRLensBean>) {
        zoomFlow.update { it.copy(lensList = lenses.toMutableList()) }
    }

    override fun updateCountdown(millis: Long, counting: Boolean) {
        remainTimeMillisFlow.value = if (counting) millis else 0L
        if (!counting) vipRemainTimeState.update { it.copy(show = false) }
    }

    /** The DSLR overlay's VIP remaining-time tip (DslrOverlayFragment). */
    val vipRemainTimeState = MutableStateFlow(CameraVipRemainTimeTipsViewState())

    override fun onCountdownStarting() {
        vipRemainTimeState.update { it.copy(show = true, isDalroLor = true) }
    }

    /** The shutter is released again: no album loading, no live capture in progress. */
    fun resetCaptureState() {
        captureReady = false
        flashState.update { it.copy(showAlbumLoading = false, recordingLivePhoto = false) }
        lensFlow.update { it.copy(show = false) }
    }

    fun isCaptureReady(): Boolean = captureReady

    /** Marks the capture ready once the VIP preview has been accepted, and refreshes the panel. */
    fun triggerUpdate() {
        captureReady = true
        zoomFlow.update { it.copy(forceRefresh = !it.forceRefresh) }
    }

    /**
     * The VIP content of a DSLR photo for the VIP preview: (thumbnail, name) of its VIP camera.
     */
    fun buildRenderInfo(renderModel: DalroLorRenderModel): ArrayList<android.util.Pair<String, String>> {
        val info = ArrayList<android.util.Pair<String, String>>()
        if (isVipCamera(renderModel)) {
            zoomFlow.value.cameraList.firstOrNull { it.cameraId == renderModel.cameraId }?.let {
                info.add(android.util.Pair(it.getThumbFilePath(), it.cameraName.safeText()))
            }
        }
        return info
    }

    fun showVipResourcePreview(renderModel: Any?) {
        vipResourcePreviewFlow.update { it.copy(show = true) }
    }

    /**
     * The effect photo is on disk: its EXIF (lost by the JPEG write) is copied back, it joins the
     * project album and the album thumbnail refreshes.
     */
    suspend fun onImageProcessed(
        cameraMediaBean: CameraMediaBean,
        exif: ExifInterface?,
        effectBitmap: Bitmap,
        bytes: ByteArray,
    ) {
        with(ExifCopier) { exif?.copyExif(cameraMediaBean.path) }
        CameraProjectManager.getInstance().addMedia(cameraMediaBean)
        flashState.update { it.copy(showAlbumLoading = false) }
        effectChannel.emit(DSLRAlbumEvent.RefreshProjectAlbumThumbEvent(cameraMediaBean))
    }

    fun onMainAction(action: DSLRNavigationAction) {
        when (action) {
            // the DSLR camera is left for the normal camera: what the Preserve settings keep is written
            DSLRNavigationAction.NavigateBackAction -> {
                keepSettings()
                activityEvents.tryEmit(CameraEvent2.ChangeCameraTypeEvent(2, 2))
            }
            // the shutter (DslrBottomAreaFragment.ivCamera): the camera area takes the photo
            DSLRNavigationAction.NavigateHomeAction -> takePhotoRequests.tryEmit(Unit)
            DSLRNavigationAction.CloseAlbumAction ->
                effectChannel.tryEmit(DSLRAlbumEvent.HideAlbumThumbEvent)
            // The camera icon of the bottom bar and of the panels opens (or closes) the camera
            // panel, which replaces the colour and beauty panels.
            DSLRNavigationAction.OpenCameraPageAction -> {
                val open = !zoomFlow.value.show
                dslrColorPanelState.update { it.copy(show = false) }
                beautyPanelState.update { it.copy(show = false) }
                zoomFlow.update { it.copy(show = open) }
            }
            DSLRNavigationAction.OpenSettingsAction -> CameraSettingPageContext(PageNavigator.getInstance()).push()
            // the album tile (DslrBottomAreaFragment.clProject) opens the camera album, as the portrait camera's does
            is DSLRNavigationAction.JumpToAlbumPageAction -> CameraAlbumPageContext(PageNavigator.getInstance()).also {
                if (action.showFirstMediaBean) it.setNeedScrollToSelected(true)
            }.push()
            else -> Unit
        }
    }

    /** The DSLR beauty panel: category, chosen param or preset, and each param's value (-1..1). */
    val beautyPanelState = MutableStateFlow(DSLRBeautyPanelState())
    // The panel's state when an edit started, which cancel restores
    private var beautyBeforeEdit: DSLRBeautyPanelState? = null

    fun onStyleAction(action: DSLRUserAction) {
        if (beautyBeforeEdit == null) {
            val current = beautyPanelState.value
            beautyBeforeEdit = current.copy(customArgs = HashMap(current.customArgs))
        }
        when (action) {
            is DSLRUserAction.OnUserClickBeautyParams -> beautyPanelState.update {
                if (action.state.type == BeautyPresets.TYPE_SINGLE) {
                    it.copy(presetId = action.state.model.paramId)
                } else {
                    it.copy(paramId = action.state.model.paramId)
                }
            }
            is DSLRUserAction.OnUserScrollOPBar -> beautyPanelState.update {
                val args = HashMap(it.customArgs)
                args[it.paramId] = action.renderValue
                it.copy(customArgs = args)
            }
            is DSLRUserAction.OnUserClickToCategory -> beautyPanelState.update { it.copy(categoryId = action.categoryId) }
            is DSLRUserAction.OnUserScrollToCategory -> beautyPanelState.update { it.copy(categoryId = action.categoryId) }
            DSLRUserAction.OnUserReset -> beautyPanelState.update {
                it.copy(presetId = BeautyPresets.LEVEL_NONE, customArgs = HashMap())
            }
            DSLRUserAction.OnUserApply -> {
                beautyBeforeEdit = null
                beautyPanelState.update { it.copy(show = false) }
            }
            DSLRUserAction.OnUserCancel -> {
                val before = beautyBeforeEdit
                beautyBeforeEdit = null
                beautyPanelState.value = (before ?: beautyPanelState.value).copy(show = false)
            }
        }
    }

    fun handleLensAction(action: DSLRSimpleAction) {
        when (action) {
            DSLRSimpleAction.StartRecordAction -> {
                flashState.update { it.copy(recordingLivePhoto = true) }
                zoomFlow.update { it.copy(recordingLivePhoto = true) }
            }
            DSLRSimpleAction.StopRecordAction -> {
                flashState.update { it.copy(recordingLivePhoto = false) }
                zoomFlow.update { it.copy(recordingLivePhoto = false) }
            }
            else -> Unit
        }
    }

    override suspend fun onSettingsIntent(intent: CameraIntent) {
        when (intent) {
            CameraIntent.ChangeSize -> {
                val open = !ratioState.value.show
                closeTopPanels()
                ratioState.update { it.copy(show = open) }
            }
            CameraIntent.ToggleFlash -> {
                val open = !modeStateFlow2.value.show
                closeTopPanels()
                modeStateFlow2.update { it.copy(show = open) }
            }
            CameraIntent.OpenMore -> {
                val open = !flashModeFlow.value.show
                closeTopPanels()
                flashModeFlow.update { it.copy(show = open) }
            }
            CameraIntent.SwitchFrontRear -> modeStateFlow2.update { it.copy(frontCamera = !it.frontCamera) }
            // the top bar's live button turns live on or off: with live on, the shutter takes a live photo (CameraAreaFragment)
            CameraIntent.SetAutoMode -> focusState.update { it.copy(liveMode = if (it.liveMode != 0) 0 else 1) }
            // the ratio chosen is kept where RestoreCameraStateAction reads it back
            is CameraIntent.SizeSelect -> {
                ratioState.update { it.copy(show = false, ratioType = intent.ratio) }
                CameraPrefs.setDslrRatio(intent.ratio)
            }
            is CameraIntent.SetFlashMode -> modeStateFlow2.update { it.copy(show = false, flashMode = intent.mode) }
            is CameraIntent.SelectFlashMode -> modeStateFlow2.update { it.copy(show = false, flashMode = intent.mode) }
            // a second tap on the chosen flash opens the flash adjust panel on that flash; its drag sets
            // the flash that the shutter shoots with (CameraAreaFragment), its tap closes it
            is CameraIntent.ToggleFlashMode -> {
                closeTopPanels()
                val flash = FlashState.flashModelOf(intent.mode)
                topFlashAdjustFlow.update { it.copy(show = true, flashModel = it.flashModel.takeIf { held -> held.type == flash.type } ?: flash) }
            }
            is CameraIntent.ValueChangedEvent ->
                FlashState.applyProgress(topFlashAdjustFlow.value.flashModel, intent.effect.toInt(), intent.scattering.toInt())
            CameraIntent.ClickEvent -> topFlashAdjustFlow.update { it.copy(show = false) }
            // the timer panel's pick: the shutter's photo waits its seconds (CameraAreaFragment reads them)
            is CameraIntent.SetTimerIntent -> {
                timerState.update { it.copy(timerMode = intent.timer) }
                TimerShootManager.getInstance().switchTimerMode(intent.timer, TimerShootManager.TYPE_DSLR)
            }
            CameraIntent.BackIntent -> timerState.update { it.copy(show = false) }
            // the more panel's grid button: the camera area draws the grid lines (or none)
            is CameraIntent.SelectAuxiliaryAction -> flashModeFlow.update { it.copy(gridSelectMode = intent.mode) }
            else -> Unit
        }
    }

    private fun closeTopPanels() {
        ratioState.update { it.copy(show = false) }
        modeStateFlow2.update { it.copy(show = false) }
        flashModeFlow.update { it.copy(show = false) }
        timerState.update { it.copy(show = false) }
    }

    // The DSLR overlay's states (DslrOverlayFragment), one flow per overlay view.
    val dslrActivationFlow = MutableStateFlow(BaseShowViewState())
    private val panelEventChannel = MutableSharedFlow<DslrPanelEvent>(extraBufferCapacity = 16)
    val panelEvents: SharedFlow<DslrPanelEvent> = panelEventChannel
    val tips = MutableStateFlow(DSLROverlayToastState())
    val swipeGuideState = MutableStateFlow(BaseShowViewState())
    val zoomGuideState = MutableStateFlow(BaseShowViewState())
    /** The touch blocker over the camera while a live photo is saved. */
    val overlayState: StateFlow<CameraEventInterceptViewState> = lensFlow
    val frontFlashState = MutableStateFlow(CameraFlashOverlayViewState())
    val confirmDialogState = MutableStateFlow(ConfirmDialogUiState())
    val confirmDialogState2 = MutableStateFlow(ConfirmDialogUiState())
    val commonConfirmDialogFlow = MutableStateFlow(CommonConfirmDialogViewState())
    /** The confirm dialog's second source and the touch blocker's second source (the settings). */
    val confirmDialog = MutableStateFlow(DslrConfirmDialogState())
    val dslrSettingsStateRemain = MutableStateFlow(DslrSettingsState())
    val cameraPermissionTipsFlow = MutableStateFlow(CameraPermissionTipsViewState())
    val topFlashAdjustFlow = MutableStateFlow(CameraFlashAdjustViewState())
    val cameraLoadingFlow = MutableStateFlow(CameraLoadingViewState())
    val cameraRemoveWatermarkFlow = MutableStateFlow(CameraRemoveWatermarkViewState())
    val startPageState = MutableStateFlow(false)
    val firstEnterAnimationState = MutableStateFlow(BaseShowViewState())
    val dslrColorPanelState = MutableStateFlow(DalroLorColorPanelState())
    val imagePreview = MutableStateFlow(CameraImagePreviewViewState())
    val dslrIntroPageState = MutableStateFlow(DalroLorIntroduceViewState())
    val halfVipReceiveState = MutableStateFlow(DalroLorHalfVipDialogViewState())
    val flashIntroduceState = MutableStateFlow(CameraFlashIntroduceViewState())
    val cameraErrorStates = MutableStateFlow(CameraErrorOverlayViewState())

    fun sendPanelEvent(event: DslrPanelEvent) {
        panelEventChannel.tryEmit(event)
    }

    /** Reports from the overlay's views. */
    fun handleStyleEvent(intent: DalroLorIntent) {
        when (intent) {
            DalroLorIntent.DslrEventAnimationEnd -> firstEnterAnimationState.value = BaseShowViewState(false)
        }
    }

    /** The camera panel: a camera or lens chosen, the panel closed. */
    fun selectCamera(cameraId: Int) {
        val bean = zoomFlow.value.cameraList.firstOrNull { it.cameraId == cameraId } ?: return
        val styleId = bean.styleList.firstOrNull()?.styleId ?: 0
        zoomFlow.update { it.copy(selectCameraId = cameraId, selectStyleId = styleId) }
        if (!bean.isVip || com.weltetec.depthEditor.app.serviceManager.billing.BillingManager.getInstance().isSubscribed) return
        // A VIP camera with free tries left offers them before the purchase page.
        if (DslrHalfVipManager.instance.isFreeTryAvailable(bean)) {
            halfVipReceiveState.value = DalroLorHalfVipDialogViewState(true, bean)
        }
    }

    fun selectLens(lensId: Int) {
        zoomFlow.update { it.copy(selectLensId = lensId) }
    }

    fun closeCameraPanel() {
        zoomFlow.update { it.copy(show = false) }
    }

    /** The half-price dialog: take the free tries of its camera, or close it. */
    fun receiveHalfVip(take: Boolean) {
        val state = halfVipReceiveState.value
        if (take) {
            DslrHalfVipManager.instance.grantHalfVip(state.bean)
            zoomFlow.update { it.copy(freeTryCounts = state.bean.freeTryCounts, forceRefresh = !it.forceRefresh) }
        }
        halfVipReceiveState.value = state.copy(show = false)
    }

    /** The camera intro pages: shown from a page, closed, or a camera taken from its page. */
    fun showIntro(page: Int) {
        dslrIntroPageState.value = DalroLorIntroduceViewState(true, zoomFlow.value.cameraList, page)
        sendPanelEvent(DslrPanelEvent.IntroPageEvent(page))
    }

    fun closeIntro(useCameraId: Int?) {
        dslrIntroPageState.update { it.copy(show = false) }
        if (useCameraId != null) selectCamera(useCameraId)
    }

    /** The colour panel (palette, style list and slider) of the selected camera. */
    fun onPaletteAction(action: DSLRPaletteAction) {
        when (action) {
            DSLRPaletteAction.ShowPalettePanelAction -> {
                val panel = zoomFlow.value
                val bean = panel.cameraList.firstOrNull { it.cameraId == panel.selectCameraId } ?: DalroLorBean()
                dslrColorPanelState.update {
                    it.copy(
                        show = true,
                        cameraId = bean.cameraId,
                        styleList = bean.styleList.toMutableList(),
                        selectStyleId = panel.selectStyleId,
                        panelThumbPath = bean.getColorPanelThumbFilePath(panel.selectStyleId),
                        // the slider at the style's strength, unless the panel already shows this camera's style
                        sliderProgress = if (it.styleList.isNotEmpty() && it.cameraId == bean.cameraId && it.selectStyleId == panel.selectStyleId) it.sliderProgress
                            else bean.styleList.firstOrNull { style -> style.styleId == panel.selectStyleId }?.sliderProgress ?: it.sliderProgress,
                        cameraRes = panel.cameraRes,
                        freeTryCounts = panel.freeTryCounts,
                    )
                }
                // The colour panel takes the camera panel's place; its back button returns to it.
                zoomFlow.update { it.copy(show = false) }
            }
            DSLRPaletteAction.HidePalettePanelAction -> {
                dslrColorPanelState.update { it.copy(show = false, moving = false) }
                zoomFlow.update { it.copy(show = true) }
            }
            is DSLRPaletteAction.OnUserClickStyle -> {
                dslrColorPanelState.update { state ->
                    val style = state.styleList.firstOrNull { it.styleId == action.styleId }
                    val bean = zoomFlow.value.cameraList.firstOrNull { it.cameraId == state.cameraId }
                    state.copy(
                        selectStyleId = action.styleId,
                        panelThumbPath = bean?.getColorPanelThumbFilePath(action.styleId) ?: state.panelThumbPath,
                        sliderProgress = style?.sliderProgress ?: state.sliderProgress,
                        sliderColor1 = style?.let { Color.parseColor(it.sliderColor1) } ?: state.sliderColor1,
                        sliderColor2 = style?.let { Color.parseColor(it.sliderColor2) } ?: state.sliderColor2,
                        xProgress = 0f,
                        yProgress = 0f,
                    )
                }
                zoomFlow.update { it.copy(selectStyleId = action.styleId) }
            }
            is DSLRPaletteAction.OnUserOPThePalette -> dslrColorPanelState.update {
                it.copy(xProgress = action.xProgress, yProgress = action.yProgress, moving = action.moving)
            }
            is DSLRPaletteAction.OnUserScrollSlider -> dslrColorPanelState.update { it.copy(sliderProgress = action.progress) }
        }
    }

    /** The filter image preview (FilterPreviewOverlay). */
    fun onFilterPreviewAction(action: DSLRFilterPreviewAction) {
        when (action) {
            is DSLRFilterPreviewAction.ShowFilterImagePreviewAction ->
                imagePreview.value = CameraImagePreviewViewState(true, action.imageUrlList, action.index)
            is DSLRFilterPreviewAction.ChangeFilterImagePreviewIndexAction -> imagePreview.update { it.copy(index = action.index) }
            DSLRFilterPreviewAction.ResetFilterPreviewAction -> imagePreview.value = CameraImagePreviewViewState()
        }
    }

    override suspend fun onSettingsAction(action: CameraMviAction) = Unit

    override suspend fun onCameraAction(action: CameraAction) {
        when (action) {
            // the VIP preview's back (VideoPreviewPage), as the normal camera's ApplyExifAction /
            // ApplySaveAction: the photo gets its EXIF back, the live photo is kept as VIP; both
            // join the project and the album thumbnail refreshes
            is CameraAction.SaveVipImageInPreviewAction -> {
                action.cameraMediaBean.isVipRemain = true
                withContext(Dispatchers.IO) {
                    with(ExifCopier) { action.exif.copyExif(action.cameraMediaBean.path) }
                    CameraProjectManager.getInstance().addMedia(action.cameraMediaBean)
                }
                effectChannel.emit(DSLRAlbumEvent.RefreshProjectAlbumThumbEvent(action.cameraMediaBean))
            }
            is CameraAction.SaveVipLiveInPreviewAction -> {
                action.cameraMediaBean.isVipRemain = true
                withContext(Dispatchers.IO) { CameraProjectManager.getInstance().addMedia(action.cameraMediaBean) }
                effectChannel.emit(DSLRAlbumEvent.RefreshProjectAlbumThumbEvent(action.cameraMediaBean))
            }
            // the VIP preview is left (VideoPreviewPage sends it after each of its exits)
            CameraAction.PlainActionF1 -> vipResourcePreviewFlow.update { it.copy(show = false) }
            // the more panel's timer button opens the timer panel (DslrTimerPanel)
            CameraAction.ClickTimerAction -> {
                closeTopPanels()
                timerState.update { it.copy(show = true) }
            }
            else -> Unit
        }
    }

    override suspend fun onAreaEvent(event: CameraEvent4) = Unit

    override suspend fun onEventAction(action: CameraEventAction) = Unit

    init {
        // The parameter bar's portrait-beauty label (on/off or the preset's name) follows the
        // beauty panel; after every property above is set, since the launch may start at once.
        viewModelScope.launch {
            combine(beautyPanelState, cameraStateMutable) { beauty, common -> beauty to common }.collect { (beauty, common) ->
                cameraOptionFlow.value = PortraitStateReducer()(cameraOptionFlow.value, beauty, common)
            }
        }
    }

    /** The shutter's requests to the DSLR camera area (CameraAreaFragment), which takes the photo. */
    val takePhotoRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    init {
        // what the camera settings' Preserve settings keep comes back; after every state above is set
        restoreCameraState()
    }

    /**
     * The DSLR camera is left (for the normal camera, or the camera page is left): what each flag
     * of the camera settings' Preserve settings keeps is written under the keys that
     * RestoreCameraStateAction reads back, as CameraActivity.saveCameraState does for the older
     * camera. The ratio is kept as it is chosen (SizeSelect).
     */
    fun keepSettings() {
        if (CameraPrefs.isPreserveDalroLorParams()) {
            CameraPrefs.setDslrIsFrontCamera(modeStateFlow2.value.frontCamera)
            CameraPrefs.setDslrLiveOpen(focusState.value.liveMode != 0)
            CameraPrefs.setDslrFlashModel(JsonUtil.toJson(topFlashAdjustFlow.value.flashModel))
            CameraPrefs.setDslrFlashMode(modeStateFlow2.value.flashMode)
            CameraPrefs.setDslrTimer(timerState.value.timerMode)
            CameraPrefs.setDslrGrid(flashModeFlow.value.gridSelectMode)
            CameraPrefs.setDslrZoomIntensity(cameraStateMutable.value.zoomValue)
            CameraPrefs.setDslrZoomType(cameraStateMutable.value.zoomType)
        }
        if (CameraPrefs.isPreserveDslrShootParams()) {
            CameraPrefs.setDalroLorId(zoomFlow.value.selectCameraId)
            CameraPrefs.setDslrLensId(zoomFlow.value.selectLensId)
            CameraPrefs.setDslrStyleId(zoomFlow.value.selectStyleId)
        }
        if (CameraPrefs.isPreserveDslrBeautyParams()) {
            CameraPrefs.setDslrBeautyPresetId(beautyPanelState.value.presetId)
            CameraPrefs.setDslrBeautyCustomArgs(JsonUtil.toJson(beautyPanelState.value.customArgs))
        }
    }
}
