package com.weltetec.depthEditor.app.page.camera.mvi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import analytics.CameraPurchaseEventTracker
import analytics.PhotoTracker
import app.camera.prefs.CameraPrefs
import app.exif.ExifCopier
import app.image.BitmapUtil
import app.model2.DateTime
import app.shader.BitmapUtils
import app.shader.MediaUtil
import app.util2.LogUtils
import app.watermark5.WatermarkExifHelper
import camera.export.ExportWatermarkManager
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraBeautyPaletteManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraLightPresets
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import com.weltetec.frame.params.watermark.ExifInfoBean
import com.prilaren.vavcomposition.utils.file.FileLocation
import camera.savesetting.DeviceFeatureFlags
import kotlinx.coroutines.Dispatchers
import app.camera.effect.CameraRenderModel
import app.flash2.FlashState
import app.core2.PageNavigator
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingPageContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.watermark5.WatermarkPrefs
import com.weltetec.ccd.model.CameraMediaType
import effect.vipResourcePairs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import app.media2.AppLocator
import app.media.MediaManager
import app.watermark5.WatermarkRenderer.Companion.applyWatermark
import media.MediaType2 as MediaType
import java.io.File
import kotlin.math.roundToInt
import kotlin.jvm.internal.Ref
import app.util.JsonUtil
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

/**
 * Saves one captured photo to the album, the app project, or both, depending on the device save
 * flags; run it off the main thread since it suspends and does file I/O.
 */
private class SavePhotoCoroutine(
    private val finalExif: ExifInterface?,
    private val cameraMediaBean: CameraMediaBean,
    private val autoSaveWithWatermark: Boolean,
    private val viewModel: CameraViewModel,
    private val oriBitmap: Bitmap,
    private val bytes: ByteArray,
) {
    private val TAG: String = "TAG"

    /**
     * Any exception is logged and swallowed, so a failed save never reaches the caller.
     */
    suspend operator fun invoke() {
        try {
            // EXIF is copied onto the raw capture first so that both album branches below start
            // from a file that already carries it.
            finalExif?.let {
                with(ExifCopier) { finalExif.copyExif(cameraMediaBean.path) }
            }
            if (DeviceFeatureFlags.isSaveToAlbumOnly() || DeviceFeatureFlags.isSaveToBoth()) {
                CameraPurchaseEventTracker.instance.trackShootSaveLocal()
                if (autoSaveWithWatermark) {
                    val staticImageInfo = MediaManager.getInstance().getMediaMetadata(
                        MediaType.STATIC_IMAGE,
                        FileLocation(cameraMediaBean.path, 0),
                        10_000L
                    )
                    // File size falls back to the in-memory JPEG length when metadata lookup
                    // returns null, for example after the 10 000 ms timeout.
                    val watermarkParams = buildWatermarkParams(
                        oriBitmap.width, oriBitmap.height,
                        staticImageInfo?.let { File(cameraMediaBean.path).length() }
                            ?: bytes.size.toLong()
                    )
                    val dateBean = watermarkParams.dateBean
                    // The watermark date is stamped with the current time here, not the capture
                    // time.
                    dateBean.copyFrom(DateTime())
                    val exifInfoBean: ExifInfoBean = watermarkParams.exifInfoBean
                    WatermarkExifHelper.fillExifInfo(exifInfoBean, cameraMediaBean)
                    var copisBitmap: Bitmap? = null

                    if (ConfigManager.getInstance().isPurchaseAllowed && !cameraMediaBean.isContinuousPhoto) {
                        val useExtendWatermark = cameraMediaBean.useExtendWatermark()
                        val oldWatermarkPath = ExportWatermarkManager.getInstance().saveWatermarkedBitmap(oriBitmap, useExtendWatermark)
                        // If the watermarked bitmap cannot be written, the album copy is skipped;
                        // the save-to-app step below still runs.
                        if (oldWatermarkPath != null) {
                            cameraMediaBean.withCameraWatermarkPath = (oldWatermarkPath)
                            val oldWatermarkBitmap = BitmapFactory.decodeFile(oldWatermarkPath)
                            copisBitmap = applyWatermark(oldWatermarkBitmap, watermarkParams)
                            // The decoded intermediate bitmap is recycled here; oriBitmap is left for
                            // the caller.
                            BitmapUtils.recycle(oldWatermarkBitmap)
                        }
                    } else {
                        copisBitmap = applyWatermark(oriBitmap, watermarkParams)
                    }

                    copisBitmap?.let { bitmap ->
                        val path = MediaUtil.projectsDir + File.separator + "Original" + File.separator + System.currentTimeMillis() + ".jpg"
                        if (BitmapUtil.saveBitmap(bitmap, path)) {
                            val mediaSaveResult = MediaUtil.saveImageToAlbum(
                                App.instance, File(path), "jpeg"
                            )
                            WatermarkExifHelper.writeExifToFile(exifInfoBean, mediaSaveResult.savePath)
                            if (CameraPrefs.isCameraLocationSwitch()) {
                                val exifInterface = ExifInterface(mediaSaveResult.savePath)
                                val lastLocation = AppLocator.getInstance().getLastLocation()
                                // GPS coordinates are written as degrees/minutes/seconds rationals
                                if (exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE) == null && lastLocation != null) {
                                    val latitude = Math.abs(lastLocation.latitude)
                                    val latitudeD = Math.floor(latitude).toInt()
                                    val latitudeDD = (latitude - latitudeD) * 60
                                    val latitudeF = Math.floor(latitudeDD).toInt()
                                    val latitudeMM = (latitudeDD - latitudeF) * 60
                                    val latitudeS = (latitudeMM * 10000).roundToInt()
                                    exifInterface.setAttribute(
                                        ExifInterface.TAG_GPS_LATITUDE,
                                        "$latitudeD/1,$latitudeF/1,$latitudeS/10000"
                                    )
                                }
                                // Longitude uses the same split as latitude; the sign is dropped
                                // and carried only by the reference tag.
                                if (exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE) == null && lastLocation != null) {
                                    val longitude = Math.abs(lastLocation.longitude)
                                    val longitudeD = Math.floor(longitude).toInt()
                                    val longitudeDD = (longitude - longitudeD) * 60
                                    val longitudeF = Math.floor(longitudeDD).toInt()
                                    val longitudeMM = (longitudeDD - longitudeF) * 60
                                    val longitudeS = (longitudeMM * 10000).roundToInt()
                                    exifInterface.setAttribute(
                                        ExifInterface.TAG_GPS_LONGITUDE,
                                        "$longitudeD/1,$longitudeF/1,$longitudeS/10000"
                                    )
                                }
                                // Exactly 0.0 maps to "S", and for longitude to "W", because the
                                // test is strictly greater than zero.
                                if (exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF) == null && lastLocation != null) {
                                    exifInterface.setAttribute(
                                        ExifInterface.TAG_GPS_LATITUDE_REF,
                                        if (lastLocation.latitude > 0.0) "N" else "S"
                                    )
                                }
                                // Each GPS tag is filled only when it is absent, so coordinates
                                // already copied in from EXIF are kept.
                                if (exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF) == null && lastLocation != null) {
                                    exifInterface.setAttribute(
                                        ExifInterface.TAG_GPS_LONGITUDE_REF,
                                        if (lastLocation.longitude > 0.0) "E" else "W"
                                    )
                                }
                                // Only the GPS tags written above reach the file through this
                                // call; if location is off, the file keeps whatever
                                // writeExifToFile wrote.
                                exifInterface.saveAttributes()
                            }
                        }
                        bitmap.recycle()
                    }
                } else {
                    val path: String?
                    // New-user-benefit shots skip the extra watermark in this branch only; the
                    // auto-watermark branch above ignores that flag.
                    if (ConfigManager.getInstance().isPurchaseAllowed && !cameraMediaBean.isContinuousPhoto && !cameraMediaBean.useNewUserBenefit) {
                        val useExtendWatermark = cameraMediaBean.useExtendWatermark()
                        val oldWatermarkPath = ExportWatermarkManager.getInstance().saveWatermarkedBitmap(oriBitmap, useExtendWatermark)
                        // If the watermarked bitmap cannot be written, the album copy is skipped;
                        // the save-to-app step below still runs.
                        if (oldWatermarkPath == null) {
                            path = null
                        } else {
                            if (useExtendWatermark) {
                                PhotoTracker.trackWatermarkShootFinish()
                            } else {
                                PhotoTracker.trackDefaultWatermarkShootFinish()
                            }
                            cameraMediaBean.withCameraWatermarkPath = oldWatermarkPath
                            // The watermark output is a new file, so EXIF is copied again or the album
                            // copy would lack it.
                            finalExif?.let {
                                with(ExifCopier) { finalExif.copyExif(cameraMediaBean.withCameraWatermarkPath) }
                            }
                            path = cameraMediaBean.withCameraWatermarkPath
                        }
                    } else {
                        path = cameraMediaBean.path
                    }
                    if (path != null) {
                        // The album save uses the application context, so it does not need the
                        // activity to still be alive.
                        MediaUtil.saveImageToAlbum(
                            App.instance,
                            File(path),
                            "jpeg"
                        )
                    }
                }
            }

            if (DeviceFeatureFlags.isSaveToAppOnly() || DeviceFeatureFlags.isSaveToBoth()) {
                CameraPurchaseEventTracker.instance.trackShootSaveToApp()
                // The saved path goes to the saved toast; the launch is not awaited, so it may run
                // after addMedia.
                viewModel.viewModelScope.launch {
                    EmitCameraMediaPathLambda(viewModel, cameraMediaBean)()
                }

                CameraProjectManager.getInstance().addMedia(cameraMediaBean)
                // Listeners are notified on the main thread after the media is registered with the
                // project.
                withContext(Dispatchers.Main) {
                    viewModel.notifyMediaUpdate(cameraMediaBean)
                }
            }
        } catch (e: Exception) {
            LogUtils.logError(TAG, "savePhotoToDCIMOrProject--", e)
        }
    }
}

class CameraStateCoroutine {
    suspend operator fun invoke(
        t1: CameraTopFlashViewState,
        vw: PCameraBottomMenuViewState,
        dx: CameraBaseViewState,
    ): CameraTopFlashViewState {
        // Only the front-camera flag flows into the flash state; the bottom-menu state is not
        // used.
        return t1.copy(frontCamera = dx.isFrontCamera)
    }
}

/**
 * The portrait camera's view model (NewCameraActivity type 1, formerly PortraitCameraViewModel).
 * Holds the states the portrait overlay, bottom menu, parameter panel and camera area collect, and
 * takes their actions; the save steps (SavePhotoCoroutine and the lambdas beside it) write into
 * its flows.
 */
class CameraViewModel : BaseCameraViewModel() {

    private val activityEvents = MutableSharedFlow<CameraEvent2>(extraBufferCapacity = 16)

    /** Requests to the camera activity (switch camera type, screen brightness). */
    val activityEventFlow: SharedFlow<CameraEvent2> = activityEvents

    private val cameraEvents = Channel<CameraEvent5>(64)

    /**
     * Commands to the camera area, which drives the camera view (CameraAreaFragment3). They wait
     * until the area collects: the activity opens the camera before the area shows.
     */
    val eventFlow2: Flow<CameraEvent5> = cameraEvents.receiveAsFlow()

    /** Album thumbnail events for the portrait overlay. */
    val albumEvents = MutableSharedFlow<CameraAlbumEvent>(extraBufferCapacity = 16)

    /** Paths of photos just saved to the app, for the saved toast. */
    val toastFlowMutable = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** What the portrait camera renders. */
    @JvmField
    val focusModel = CameraRenderModel()

    /** Ticks of the VIP trial's remaining time, in milliseconds. */
    val remainTimeMillisFlow = MutableStateFlow(0L)

    /** Permission, facing, ratio and page type of the portrait camera. */
    val panelState2 = MutableStateFlow<CameraBaseViewState>(CameraSharedViewState())

    val focusOperationState = MutableStateFlow(CameraFocusAndExposureOperationViewState())
    val portrait3LPointState = MutableStateFlow(PCameraFaceViewState())
    val eventInterceptState = MutableStateFlow(CameraEventInterceptViewState())
    val startPageShown = MutableStateFlow(false)
    val rootViewState = MutableStateFlow(BaseShowViewState())
    val portraitSliderState = MutableStateFlow(BaseShowViewState())
    val amWatermarkBottomPanelViewState = MutableStateFlow(CameraRemoveWatermarkViewState())
    val flashOverlayViewState = MutableStateFlow(CameraFlashOverlayViewState())
    val errorTipsViewState = MutableStateFlow(CameraErrorOverlayViewState())
    val confirmDialogUiState = MutableStateFlow(ConfirmDialogUiState())
    val permissionTipsViewState = MutableStateFlow(CameraPermissionTipsViewState())
    val shootModeOverlayViewState = MutableStateFlow(CameraChooseShootModeOverlayViewState())

    /** Mood light: on/off, picked colour, saturation and screen glow, and which slider is held. */
    val colorSelectViewState = MutableStateFlow(PCameraMoodLightViewState())
    val flashState: StateFlow<PCameraMoodLightViewState> = colorSelectViewState

    // Portrait bottom menu, bottom parameter bar and beauty palette.
    val bottomMenuState = MutableStateFlow(PCameraBottomMenuViewState())
    val bottomParamsState = MutableStateFlow(PCameraBottomParamsViewState())
    val paletteViewState = MutableStateFlow(PCameraBeautyPaletteViewState())

    /** The beauty palette panel (BeautyPalettePanel): a palette chosen, its intensities reset, the panel closed. */
    fun selectPalette(model: CameraBeautyPaletteModel) {
        paletteViewState.update { it.copy(cameraBeautyPaletteModel = model) }
        // the preview and the photo take the palette's beauty LUT
        focusModel.getBeautyLutParams().setLutPath(model.lutPath)
        sendEvent(CameraEvent5.PCameraRenderModelUpdateEvent(focusModel))
        modeState.tryEmit(CameraEvent.BeautyPaletteModeTipEvent(model.mode))
    }

    fun resetPalette() {
        paletteViewState.update { state ->
            val mode = state.cameraBeautyPaletteModel.mode
            state.copy(
                mapLutIntensity = HashMap(state.mapLutIntensity).apply { remove(mode) },
                mapFaceIntensity = HashMap(state.mapFaceIntensity).apply { remove(mode) },
                mapShapeIntensity = HashMap(state.mapShapeIntensity).apply { remove(mode) },
            )
        }
    }

    fun closePalette() {
        paletteViewState.update { it.copy(show = false) }
    }

    // The names the portrait fragments read these states under.
    val captureState2: StateFlow<PCameraBottomMenuViewState> = bottomMenuState
    val turretViewState2: StateFlow<PCameraBottomMenuViewState> = bottomMenuState
    val focusState2: StateFlow<PCameraBeautyPaletteViewState> = paletteViewState
    val blurValueState2: StateFlow<PCameraBeautyPaletteViewState> = paletteViewState
    val faceSoftenState2: StateFlow<PCameraFaceViewState> = portrait3LPointState
    val aeState2: StateFlow<PCameraMoodLightViewState> = colorSelectViewState
    val turretModelState2: StateFlow<PCameraBottomParamsViewState> = bottomParamsState
    val eventFlow4: SharedFlow<CameraAlbumEvent> = albumEvents
    val paletteState: StateFlow<CameraFocusAndExposureOperationViewState> = focusOperationState

    /** true plays the manual-mode hint on the bottom menu. */
    val readyFlow = MutableSharedFlow<Boolean>(extraBufferCapacity = 4)

    /** Light model picked and palette mode tips, for the camera area's overlays. */
    val modeState = MutableSharedFlow<CameraEvent>(extraBufferCapacity = 16)

    // Portrait top bar: menu, flash, ratio, more, live and timer (at most one panel open).
    private val topMenu = MutableStateFlow(PCameraTopMenuViewState())
    private val topFlash = MutableStateFlow(CameraTopFlashViewState())
    private val topRatio = MutableStateFlow(CameraTopRatioViewState())
    private val topMore = MutableStateFlow(PCameraTopMoreFeatureState())
    private val topLive = MutableStateFlow(CameraTopLiveViewState())
    // the timer panel shows the countdown the portrait shots wait for (TimerShootManager keeps it while the app runs)
    private val topTimer = MutableStateFlow(CameraTopTimerState(timerMode = intArrayOf(0, 3, 5).indexOf(
        TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_PORTRAIT))))

    // The names the portrait top bar reads them under.
    val previewEffects: StateFlow<PCameraTopMenuViewState> = topMenu
    val previewState: StateFlow<PCameraTopMenuViewState> = topMenu
    val colorState: StateFlow<CameraTopFlashViewState> = topFlash
    val captureState: StateFlow<CameraTopFlashViewState> = topFlash
    val zoomStateReadOnly: StateFlow<CameraTopRatioViewState> = topRatio
    val zoomState: StateFlow<CameraTopRatioViewState> = topRatio
    val flashState2: StateFlow<PCameraTopMoreFeatureState> = topMore
    val focusState: StateFlow<CameraTopLiveViewState> = topLive
    val timerStateReadOnly: StateFlow<CameraTopTimerState> = topTimer

    // camera settings' Preserve settings: the portrait camera opens with what Portrait style and beauty kept
    init {
        restorePortraitSettings()
    }

    /** RestoreCameraSettingsLambda's values (each left null when not kept) taken into the states the camera opens with. */
    private fun restorePortraitSettings() {
        val liveMode = Ref.ObjectRef<Int>()
        val flashMode = Ref.ObjectRef<Int>()
        val isFrontCamera = Ref.ObjectRef<Boolean>()
        val imageRatio = Ref.ObjectRef<Int>()
        val timer = Ref.ObjectRef<Int>()
        val gridMode = Ref.ObjectRef<Int>()
        val softenOpen = Ref.ObjectRef<Boolean>()
        val lightModelId = Ref.ObjectRef<Int>()
        val flashModel = Ref.ObjectRef<FlashModel?>()
        val paletteMode = Ref.ObjectRef<String>()
        val paletteLutIntensity = Ref.ObjectRef<Int>()
        val beautyCustomArgs = Ref.ObjectRef<HashMap<Int, Float>?>()
        RestoreCameraSettingsLambda(Ref.ObjectRef(), Ref.ObjectRef(), Ref.ObjectRef(), paletteMode, Ref.ObjectRef(),
            Ref.ObjectRef(), paletteLutIntensity, liveMode, flashMode, isFrontCamera, imageRatio, timer, gridMode, Ref.ObjectRef(),
            Ref.ObjectRef(), softenOpen, this, lightModelId, beautyCustomArgs, Ref.ObjectRef(), flashModel)()
        imageRatio.element?.let { ratio ->
            topRatio.update { it.copy(ratioType = ratio) }
            panelState2.update { (it as? CameraSharedViewState)?.copy(imageRatio = ratio) ?: it }
        }
        timer.element?.let { mode ->
            topTimer.update { it.copy(timerMode = mode) }
            TimerShootManager.getInstance().switchTimerMode(mode, TimerShootManager.TYPE_PORTRAIT)
        }
        gridMode.element?.let { mode -> topMore.update { it.copy(gridSelectMode = mode) } }
        flashMode.element?.let { mode -> topFlash.update { it.copy(flashMode = mode) } }
        flashModel.element?.let { focusModel.getCameraFlashModel().copyValueFrom(it) }
        isFrontCamera.element?.let { front ->
            panelState2.value.isFrontCamera = front
            topFlash.update { it.copy(frontCamera = front) }
        }
        liveMode.element?.let { mode -> topLive.update { it.copy(liveMode = mode) } }
        softenOpen.element?.let { open -> bottomParamsState.update { it.copy(softenOpen = open) } }
        lightModelId.element?.let { id ->
            bottomParamsState.update { it.copy(lightModeSelectId = id) }
            focusModel.lightRenderModel = CameraLightPresets.getLightRenderModel(id)?.copy()
        }
        // Portrait beauty: the face panel's values, the palette and its LUT strip (its action renders them)
        beautyCustomArgs.element?.let { args -> portrait3LPointState.update { it.copy(currentFaceArgs = FaceBeautyArgs(args)) } }
        paletteMode.element?.let { mode -> CameraBeautyPaletteManager.palettes.find { it.mode == mode }?.let { selectPalette(it) } }
        paletteLutIntensity.element?.let { lut -> dispatchPaletteAction(PaletteAction.ChangeLutIntensityAction(lut)) }
    }

    /** What Portrait style and Portrait beauty keep, under the keys RestoreCameraSettingsLambda reads (as CameraActivity.saveCameraState for the older camera), at each choice and when the camera is left. */
    fun savePortraitSettings() {
        if (CameraPrefs.isPreservePortraitStyle()) {
            CameraPrefs.setPortraitRatio(panelState2.value.imageRatio)
            CameraPrefs.setPortraitTimer(topTimer.value.timerMode)
            CameraPrefs.setPortraitGrid(topMore.value.gridSelectMode)
            CameraPrefs.setPortraitFlashMode(topFlash.value.flashMode)
            CameraPrefs.setPortraitFlashModel(JsonUtil.toJson(focusModel.getCameraFlashModel()))
            CameraPrefs.setPortraitIsFrontCamera(panelState2.value.isFrontCamera)
            CameraPrefs.setPortraitLiveMode(topLive.value.liveMode)
            CameraPrefs.setPortraitSoftOpen(bottomParamsState.value.softenOpen)
            CameraPrefs.setPortraitZoomIntensity(bottomParamsState.value.zoomValue)
            CameraPrefs.setPortraitLightModelId(bottomParamsState.value.lightModeSelectId)
        }
        if (CameraPrefs.isPreservePortraitBeauty()) {
            val palette = paletteViewState.value
            CameraPrefs.setPortraitPaletteModeV2(palette.cameraBeautyPaletteModel.mode)
            CameraPrefs.setPortraitPaletteLutIntensityV2(palette.mapLutIntensity[palette.cameraBeautyPaletteModel.mode] ?: 50)
            CameraPrefs.setPortraitBeautyCustomArgs(JsonUtil.toJson(portrait3LPointState.value.currentFaceArgs.paramValues))
        }
    }

    /** The grid's popup: the more panel that holds the grid button. */
    val gridState: MutableStateFlow<PCameraTopMoreFeatureState> get() = topMore

    fun isVideoMode(): Boolean = bottomMenuState.value.cameraShootMode == 1

    // Portrait overlay (CameraOverlayFragment2).
    val portrait3LPaletteState: StateFlow<PCameraBeautyPaletteViewState> = paletteViewState
    val containerState = MutableStateFlow(CameraFlashIntroduceViewState())
    val panelState = MutableStateFlow(CameraVipRemainTimeTipsViewState())
    val flashAdjustState = MutableStateFlow(CameraFlashAdjustViewState())
    val loadingState = MutableStateFlow(CameraLoadingViewState())
    val vipResourcePreviewState = MutableStateFlow(CameraVipResourcePreviewState())
    val dialogState = MutableStateFlow(CommonConfirmDialogViewState())
    val containerShowViewStateFlow = MutableStateFlow(false)
    val toggleViewStateFlow = MutableStateFlow(BaseShowViewState())
    val swipeGuideViewStateFlow = MutableStateFlow(BaseShowViewState())
    val indicatorViewStateFlow = MutableStateFlow(BaseShowViewState())

    /** The swipe guide over the preview. */
    val cropState = MutableStateFlow(BaseShowViewState())

    fun getFocusModel(): CameraRenderModel = focusModel

    /** The bottom parameter bar: zoom, soften, white balance panel, light model. */
    fun dispatchBottomParamsAction(action: CameraAction4) {
        when (action) {
            // the soften tab (llNs) and the white balance tab (llAwb) open their panels, a second tap closes it
            CameraAction4.DismissMenuAction -> bottomParamsState.update { it.copy(selectItemId = if (it.selectItemId == 0) -1 else 0) }
            CameraAction4.HideAWBPanelAction -> bottomParamsState.update { it.copy(selectItemId = if (it.selectItemId == 1) -1 else 1) }
            // the mood light tab (llMoodLight) turns the mood light on or off: the camera view is built again
            // for its layout, and takes the render model again
            CameraAction4.ShowAWBPanelAction -> {
                val open = !colorSelectViewState.value.isOpen
                colorSelectViewState.update { it.copy(isOpen = open) }
                val shared = panelState2.value
                sendEvent(
                    CameraEvent5.OpenMoodLightOrCloseEvent(
                        open, isVideoMode(), (shared as? CameraSharedViewState)?.flashMode ?: 1003, shared.isFrontCamera,
                        shared.haveCameraPermission, shared.imageRatio
                    )
                )
                sendEvent(CameraEvent5.PCameraRenderModelUpdateEvent(focusModel))
            }
            CameraAction4.ResetZoomAction -> {
                bottomParamsState.update { it.copy(zoomValue = 0f) }
                sendEvent(CameraEvent5.UpdateCameraZoomIntensityEvent(0f))
            }
            is CameraAction4.ChangeZoomSemiCircleAction -> {
                bottomParamsState.update { it.copy(zoomValue = action.intensity) }
                sendEvent(CameraEvent5.UpdateCameraZoomIntensityEvent(action.intensity))
            }
            // the lighting tab (llLighting) opens its light list, a second tap closes it
            CameraAction4.OpenSettingsAction ->
                bottomParamsState.update { it.copy(selectItemId = if (it.selectItemId == 2) -1 else 2) }
            is CameraAction4.ChangeNsAction -> bottomParamsState.update { it.copy(softenOpen = action.nsOpen) }
            is CameraAction4.ChangeLightModel -> {
                bottomParamsState.update { it.copy(lightModeSelectId = action.lightModel.id) }
                // the preview and the photo take the light's adjustments and LUT (CameraLightPresets; none: no light)
                focusModel.lightRenderModel = CameraLightPresets.getLightRenderModel(action.lightModel.id)?.copy()
                sendEvent(CameraEvent5.PCameraRenderModelUpdateEvent(focusModel))
                // the camera area flashes the light and shows its thumbnail
                modeState.tryEmit(CameraEvent.LightModelSelectedEvent(action.lightModel.id, true))
            }
            else -> Unit
        }
        savePortraitSettings()
    }

    fun dispatchLightAction(action: MoodLightAction) {
        colorSelectViewState.update { state ->
            when (action) {
                // the colour panel's fold button (btnFold) folds the colour board away or back
                MoodLightAction.ResetAction -> state.copy(isShowColorPanel = !state.isShowColorPanel)
                is MoodLightAction.ChangeMoodLightColor -> state.copy(pickColor = action.color)
                is MoodLightAction.ChangeSaturation -> state.copy(saturationIntensity = action.saturation)
                is MoodLightAction.ChangeScreen -> state.copy(screenIntensity = action.screen)
                is MoodLightAction.SeekColorAction -> state.copy(isSeekColor = action.isSeekColor)
                is MoodLightAction.SeekSaturationAction -> state.copy(isSeekSaturation = action.isSeekSaturation)
                is MoodLightAction.SeekScreenAction -> state.copy(isSeekScreen = action.isSeekScreen)
                else -> state
            }
        }
    }

    fun sendEvent(event: CameraEvent5) {
        cameraEvents.trySend(event)
    }

    /**
     * Opens the portrait camera: the area builds its camera view, with the permission as the
     * activity holds it now.
     */
    fun initCamera() {
        val activity: Activity? = activityRef.get()
        panelState2.value.haveCameraPermission = activity != null &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        dispatchCaptureRequest()
        // a grid kept by Portrait style is drawn on the camera view just built
        topMore.value.gridSelectMode.let { if (it != 0) sendEvent(CameraEvent5.ChangeGridModeEvent(it)) }
    }

    /** Back on the portrait camera after another camera type: the camera view is built again. */
    fun dispatchCaptureRequest() {
        val shared = panelState2.value
        sendEvent(
            CameraEvent5.RebuildCameraViewByRatioEvent(
                isVideoMode(), (shared as? CameraSharedViewState)?.flashMode ?: 1003, shared.isFrontCamera,
                shared.haveCameraPermission, shared.imageRatio
            )
        )
        // the new camera view renders and captures with this model (the capture copies it)
        sendEvent(CameraEvent5.PCameraRenderModelUpdateEvent(focusModel))
    }

    /** The portrait bottom menu's requests: close, back, settings, album, shutter. */
    fun dispatchCameraAction(action: CameraNavigationAction) {
        when (action) {
            CameraNavigationAction.CloseAction -> PageNavigator.getInstance().getCurrentPageOf(NewCameraPageContext::class.java).dismiss()
            // the back (ivBack, the system back, the start page's continue) leaves for the normal camera, as the DSLR's does
            CameraNavigationAction.OpenFilterAction -> activityEvents.tryEmit(CameraEvent2.ChangeCameraTypeEvent(2, 2))
            CameraNavigationAction.OpenSettingsAction -> CameraSettingPageContext(PageNavigator.getInstance()).push()
            is CameraNavigationAction.JumpToAlbumPageAction -> CameraAlbumPageContext(PageNavigator.getInstance()).also {
                if (action.showFirstMediaBean) it.setNeedScrollToSelected(true)
            }.push()
            // the portrait camera area takes the picture on StopPreviewEvent: the shutter held for its 500 ms
            // (TakePhotoAction) or tapped, released before them (PortraitBottomMenuFragment's OpenMusicAction); with
            // the top bar's timer set, the camera area counts it down first (ReceiveRecordingStopAction takes it)
            CameraNavigationAction.TakePhotoAction, CameraNavigationAction.OpenMusicAction ->
                TimerShootManager.getInstance().getCountDownTimeSec(TimerShootManager.TYPE_PORTRAIT).let { seconds ->
                    sendEvent(if (seconds > 0) CameraEvent5.StartPhotoDelayTimeEvent(seconds * 1000L) else CameraEvent5.StopPreviewEvent)
                }
            // the face button (ivFace) opens the face panel on its params
            CameraNavigationAction.ShowGuideAction -> portrait3LPointState.update { state ->
                if (state.cameraFaceParamsList.isEmpty()) state.reloadParams()
                state.copy(show = true)
            }
            is CameraNavigationAction.OpenBeautyPalettePanelAction ->
                paletteViewState.update { it.copy(show = true, isFromLongClick = action.isFromLongClick) }
            else -> Unit
        }
    }

    /** Touches on the swipe guide hide it; the face panel's result thumbnail opens the album. */
    fun dispatchHintAction(action: CameraToolAction) {
        when (action) {
            CameraToolAction.OverlayTouchAction -> {
                swipeGuideViewStateFlow.update { it.copy(show = false) }
                cropState.update { it.copy(show = false) }
            }
            CameraToolAction.ResultThumbnailClickAction ->
                dispatchCameraAction(CameraNavigationAction.JumpToAlbumPageAction(false))
            else -> Unit
        }
    }

    /**
     * The face panel: tab, selected param, slider values, none and reset (every value off), compare, back
     * (btnBack closes it) and its shutter; the values go into the render model.
     */
    fun dispatchFaceAction(action: BeautyAction) {
        portrait3LPointState.update { state ->
            when (action) {
                is BeautyAction.ChangeTabAction -> state.copy(tab = action.tab)
                is BeautyAction.ChangeSelectedParamId -> when (state.tab) {
                    CameraTab.FACE -> state.copy(faceParamId = action.paramId)
                    CameraTab.SHAPE -> state.copy(shapeParamId = action.paramId)
                    CameraTab.FACIAL -> state.copy(facialParamId = action.paramId)
                }
                is BeautyAction.ChangeBeautyParamsAction -> state.copy(
                    currentFaceArgs = FaceBeautyArgs(HashMap(state.currentFaceArgs.paramValues).apply { put(action.paramId, action.value) })
                )
                // the none (btnNone) and reset (btnReset) buttons
                BeautyAction.ApplyBeautyAction, BeautyAction.CloseBeautyAction -> state.copy(currentFaceArgs = FaceBeautyArgs())
                // held: the compare icon shows the picture without the face values
                is BeautyAction.ContractParamAction -> state.copy(isShowCompareIcon = !action.press)
                // the back (btnBack)
                BeautyAction.ResetBeautyAction -> state.copy(show = false)
                // the shutter (ivShootCamera)
                BeautyAction.DismissBeautyAction -> state
            }
        }
        if (action == BeautyAction.DismissBeautyAction) dispatchCameraAction(CameraNavigationAction.TakePhotoAction)
        renderFaceArgs()
        savePortraitSettings()
    }

    /**
     * The palette's face values (paletteArgs) with the face panel's over them; a VIP param's value reaches the
     * preview and the photo only for a subscriber.
     */
    private fun renderFaceArgs() {
        // the params (and which are VIP) as the face panel lists them, also before it was first opened
        val state = portrait3LPointState.value.also { if (it.cameraFaceParamsList.isEmpty()) it.reloadParams() }
        val vipIds = if (BillingManager.getInstance().isSubscribed()) emptySet() else
            (state.cameraFaceParamsList + state.cameraShapeParamsList + state.cameraFacialParamsList).filter { it.isVip }.map { it.paramId }.toSet()
        applyFaceArgs((paletteArgs() + state.currentFaceArgs.paramValues).filterKeys { it !in vipIds })
    }

    /**
     * The beauty palette panel's actions (BeautyPalettePanel): a palette, its LUT strip (seekColor, 0..100) and its
     * face / shape pad (scView), reset, back and the shutter; the chosen palette's values go into the render model.
     */
    fun dispatchPaletteAction(action: PaletteAction) {
        when (action) {
            is PaletteAction.ChangeModeAction -> selectPalette(action.cameraBeautyPaletteModel)
            is PaletteAction.ChangeLutIntensityAction -> paletteViewState.update { state ->
                state.copy(mapLutIntensity = HashMap(state.mapLutIntensity).apply { put(state.cameraBeautyPaletteModel.mode, action.lutIntensity) })
            }
            is PaletteAction.ChangeBeautyAction -> paletteViewState.update { state ->
                val mode = state.cameraBeautyPaletteModel.mode
                state.copy(
                    mapFaceIntensity = HashMap(state.mapFaceIntensity).apply { put(mode, action.faceIntensity) },
                    mapShapeIntensity = HashMap(state.mapShapeIntensity).apply { put(mode, action.shapeIntensity) },
                )
            }
            PaletteAction.ResetPalette -> resetPalette()
            PaletteAction.ExitPalette -> closePalette()
            PaletteAction.ShootAction -> dispatchCameraAction(CameraNavigationAction.TakePhotoAction)
            else -> Unit
        }
        // the LUT strip: 0 none, 50 the palette's mid intensity, 100 its max
        val state = paletteViewState.value
        val model = state.cameraBeautyPaletteModel
        val lut = state.mapLutIntensity[model.mode] ?: 50
        focusModel.getBeautyLutParams().setIntensity(
            if (lut <= 50) model.lutIntensityMid * lut / 50f else model.lutIntensityMid + (model.lutIntensityMax - model.lutIntensityMid) * (lut - 50) / 50f
        )
        renderFaceArgs()
        savePortraitSettings()
    }

    /**
     * The chosen palette's face and shape params (its own, else CameraBeautyPaletteManager's defaults) once its
     * pad is set: each default scaled by the pad's value over the palette's default intensity.
     */
    private fun paletteArgs(): Map<Int, Float> {
        val state = paletteViewState.value
        val model = state.cameraBeautyPaletteModel
        val args = HashMap<Int, Float>()
        state.mapFaceIntensity[model.mode]?.let { face ->
            model.faceArgs.ifEmpty { CameraBeautyPaletteManager.intensityDefaults }.forEach { (id, v) ->
                args[id] = (v * face / model.defaultFaceIntensity).coerceIn(0f, 1f)
            }
        }
        state.mapShapeIntensity[model.mode]?.let { shape ->
            model.shapeArgs.ifEmpty { CameraBeautyPaletteManager.shapeDefaults }.forEach { (id, v) ->
                args[id] = (v * shape / model.defaultShapeIntensity).coerceIn(-1f, 1f)
            }
        }
        return args
    }

    /**
     * The face values in the render model's beauty and shape info (preview and photo), as the portrait
     * beauty renderer reads them (app/beauty4 BeautyRenderer2): skin values as they are (14 halved), face
     * shape values from -1..1 moved to 0..1 (412 as it is).
     */
    private fun applyFaceArgs(v: Map<Int, Float>) {
        for (info in arrayOf(focusModel.getPreviewBeautyInfo(), focusModel.getImageBeautyInfo())) {
            info.reset()
            info.smoothIntensity = v[0] ?: 0f
            info.skinIntensity = (v[14] ?: 0f) / 2f
            info.eyebagIntensity = v[2] ?: 0f
            info.nasolabialIntensity = v[3] ?: 0f
            info.acneIntensity = v[5] ?: 0f
            info.highlightIntensity = v[9] ?: 0f
            info.matteIntensity = v[7] ?: 0f
            info.skinTextureIntensity = v[6] ?: 0f
            info.lipsBrightenIntensity = v[11] ?: 0f
            info.eyesBrightenIntensity = v[18] ?: 0f
            info.teethIntensity = v[1] ?: 0f
            info.clarityIntensity = v[22] ?: 0f
        }
        for (shape in arrayOf(focusModel.getPreviewShapeInfoValue(), focusModel.imageShapeInfo)) {
            shape.reset()
            for (id in SHAPE_PARAM_IDS) shape.updateIntensity(id, ((v[id] ?: 0f) + 1f) / 2f)
            v[412]?.let { shape.updateIntensity(412, it) }
        }
        sendEvent(CameraEvent5.PCameraRenderModelUpdateEvent(focusModel))
    }

    /** A photo joined the project: the album thumbnail refreshes. */
    fun notifyMediaUpdate(cameraMediaBean: CameraMediaBean) {
        NotifyMediaUpdateLambda(this, cameraMediaBean)()
    }

    fun <T> emitToFlow(flow: MutableSharedFlow<T>, value: T) {
        flow.tryEmit(value)
    }

    fun <T> updateState(flow: MutableStateFlow<T>, reduce: (T) -> T) {
        flow.update(reduce)
    }

    /** Asks the activity to set the window brightness (the portrait camera lights the face). */
    fun setBrightness(brightness: Float) {
        activityEvents.tryEmit(CameraEvent2.ChangeScreenBrightness(brightness))
    }

    override fun updateCountdown(millis: Long, counting: Boolean) {
        remainTimeMillisFlow.value = if (counting) millis else 0L
    }

    /** The top flash bar's choice: the mode, and the flash effect the preview and the photo render. */
    private fun setFlashMode(mode: Int) {
        topFlash.update { it.copy(show = false, flashMode = mode) }
        focusModel.getCameraFlashModel().copyValueFrom(FlashState.flashModelOf(mode))
        sendEvent(CameraEvent5.PCameraRenderModelUpdateEvent(focusModel))
        // the camera view's lamp (auto, torch) follows the chosen mode
        sendEvent(CameraEvent5.SwitchFlashModeEvent(mode))
    }

    override suspend fun onSettingsIntent(intent: CameraIntent) {
        when (intent) {
            CameraIntent.ToggleSize, CameraIntent.SizeClick, CameraIntent.ChangeSize -> {
                val open = !topRatio.value.show
                closeTopPanels()
                topRatio.update { it.copy(show = open) }
            }
            CameraIntent.ToggleFlash, CameraIntent.FlashClick -> {
                val open = !topFlash.value.show
                closeTopPanels()
                topFlash.update { it.copy(show = open) }
            }
            CameraIntent.ToggleMore, CameraIntent.MoreClick, CameraIntent.OpenMore -> {
                val open = !topMore.value.show
                closeTopPanels()
                topMore.update { it.copy(show = open) }
            }
            CameraIntent.SwitchCamera, CameraIntent.FrontRearClick, CameraIntent.SwitchFrontRear -> {
                val shared = panelState2.value
                shared.isFrontCamera = !shared.isFrontCamera
                topFlash.update { it.copy(frontCamera = shared.isFrontCamera) }
                sendEvent(CameraEvent5.ReleaseCameraEvent)
            }
            // the ratio panel's ratio: the camera view is built again in it (as the normal camera's)
            is CameraIntent.SizeSelect -> {
                topRatio.update { it.copy(show = false, ratioType = intent.ratio) }
                panelState2.update { (it as? CameraSharedViewState)?.copy(imageRatio = intent.ratio) ?: it }
                dispatchCaptureRequest()
            }
            is CameraIntent.SetFlashMode -> setFlashMode(intent.mode)
            is CameraIntent.SelectFlashMode -> setFlashMode(intent.mode)
            // a second tap on the chosen flash (FlashBarView) opens the flash adjust panel on the flash in
            // use; its drag sets the flash, its tap closes it (as the normal camera's)
            is CameraIntent.FlashModeReselected -> {
                closeTopPanels()
                flashAdjustState.update { it.copy(show = true, flashModel = focusModel.getCameraFlashModel()) }
            }
            is CameraIntent.ValueChangedEvent -> {
                FlashState.applyProgress(focusModel.getCameraFlashModel(), intent.effect.toInt(), intent.scattering.toInt())
                sendEvent(CameraEvent5.PCameraRenderModelUpdateEvent(focusModel))
            }
            CameraIntent.ClickEvent -> flashAdjustState.update { it.copy(show = false) }
            is CameraIntent.SetTimerIntent -> {
                topTimer.update { it.copy(timerMode = intent.timer) }
                TimerShootManager.getInstance().switchTimerMode(intent.timer, TimerShootManager.TYPE_PORTRAIT)
            }
            CameraIntent.BackIntent -> topTimer.update { it.copy(show = false) }
            is CameraIntent.LiveModeChanged -> topLive.update { it.copy(liveMode = intent.mode) }
            // the more panel's grid button: the camera area draws the grid lines (or none)
            is CameraIntent.SelectAuxiliaryAction -> {
                topMore.update { it.copy(gridSelectMode = intent.mode) }
                sendEvent(CameraEvent5.ChangeGridModeEvent(intent.mode))
            }
            else -> Unit
        }
        savePortraitSettings()
    }

    private fun closeTopPanels() {
        topRatio.update { it.copy(show = false) }
        topFlash.update { it.copy(show = false) }
        topMore.update { it.copy(show = false) }
        topTimer.update { it.copy(show = false) }
    }

    override suspend fun onSettingsAction(action: CameraMviAction) = Unit

    override suspend fun onCameraAction(action: CameraAction) {
        when (action) {
            // the VIP preview's back (VideoPreviewPage): the photo keeps its EXIF, the live photo is
            // kept as VIP; both join the project
            is CameraAction.SaveVipImageInPreviewAction -> withContext(Dispatchers.IO) { writeExifLambda(action, this@CameraViewModel) }
            is CameraAction.SaveVipLiveInPreviewAction -> withContext(Dispatchers.IO) { VipRemainSaveLambda(action, this@CameraViewModel)() }
            // the VIP preview is left (VideoPreviewPage sends it after each of its exits)
            CameraAction.PlainActionF1 -> vipResourcePreviewState.update { it.copy(show = false) }
            // the more panel's timer button opens the timer panel (PortraitTimerPanel)
            CameraAction.ClickTimerAction -> {
                closeTopPanels()
                topTimer.update { it.copy(show = true) }
            }
            else -> Unit
        }
    }

    override suspend fun onAreaEvent(event: CameraEvent4) {
        when (event) {
            is CameraEvent4.CameraDataReadyAction -> {
                panelState2.value.cameraViewPrepared = true
                bottomParamsState.update { it.copy(zoomMin = event.minZoomValue, zoomMax = event.maxZoomValue) }
            }
            is CameraEvent4.OnFocusAction ->
                sendEvent(CameraEvent5.UpdateCameraFocusPointEvent(event.x, event.y, false, true))
            // a swipe on the preview turns the camera around
            CameraEvent4.SwitchCameraAction -> onSettingsIntent(CameraIntent.SwitchCamera)
            // the self-timer's count is over (StartPhotoDelayTimeEvent's capture): the photo is taken
            CameraEvent4.ReceiveRecordingStopAction -> sendEvent(CameraEvent5.StopPreviewEvent)
            // the portrait area's capture with and without the preview's effects: both are written
            // into the portrait camera's project folder, then savePhotoLambda saves it (or shows the
            // VIP preview for VIP content without a subscription)
            is CameraEvent4.GeneratePhotoAction -> {
                val model = event.renderModel as? CameraRenderModel ?: return
                val time = System.currentTimeMillis()
                val dir = CameraProjectManager.getInstance().getCameraMediaDir(CAMERA_ID)
                File(dir).mkdirs()
                val bean = CameraMediaBean(dir + time + ".jpg", CAMERA_ID, time, CameraMediaBean.MediaType.JPEG)
                bean.mode = CameraMediaType.PortraitMode
                bean.width = event.processedBitmap.width
                bean.height = event.processedBitmap.height
                withContext(Dispatchers.IO) {
                    savePhotoLambda(event.originalData, event.originalBitmap, dir + time + "_no_effect.jpg", bean,
                        event.processedBitmap, bean.path, model, this@CameraViewModel)
                }
            }
            // a live photo was recorded: it goes to the project and/or the album
            is CameraEvent4.FinishRecordVideoAction -> event.cameraMediaBean?.let {
                withContext(Dispatchers.IO) { SaveCameraMediaLambda(it, this@CameraViewModel)() }
            }
            else -> Unit
        }
    }

    override suspend fun onEventAction(action: CameraEventAction) = Unit

    /** A portrait photo without VIP content (or for a subscriber): SavePhotoCoroutine saves it. */
    suspend fun writeMediaFiles(cameraMediaBean: CameraMediaBean, exif: ExifInterface?, bitmap: Bitmap, bytes: ByteArray) {
        withContext(Dispatchers.IO) {
            SavePhotoCoroutine(exif, cameraMediaBean, WatermarkPrefs.isAutoSaveEnabled, this@CameraViewModel, bitmap, bytes)()
        }
    }

    /** The VIP content of a portrait photo for the VIP preview (effect.vipResourcePairs). */
    fun getCameraLabels(renderModel: CameraRenderModel): ArrayList<android.util.Pair<String, String>> =
        renderModel.vipResourcePairs()

    companion object {
        /** Updates the timer popup's state (the top bar's timer). */
        fun applyStateUpdate(viewModel: CameraViewModel, reduce: (CameraTopTimerState) -> CameraTopTimerState) {
            viewModel.topTimer.update(reduce)
        }

        /** The camera id of the portrait camera's media in the camera project (CameraProjectManager). */
        private const val CAMERA_ID = "portrait"

        /** The face shape params (two-sided, -1..1) of the face panel. */
        private val SHAPE_PARAM_IDS = intArrayOf(113, 106, 110, 105, 101, 104, 107, 108, 111, 204, 206, 300, 303, 401, 406, 600, 102, 103, 114, 203, 201, 407, 400)
    }
}
