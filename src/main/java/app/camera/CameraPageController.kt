/*
 * Holds the camera page's shutter and bottom-menu state and routes shutter, mode, album and exit
 * actions to the page context's camera area, manager hub, helper and camera manager. When a paid
 * filter, portrait mode or a nonzero teldeFen is in use without a subscription, it pushes a
 * purchase page instead of acting. Latest media, the paused flag, the countdown and its timer
 * flags, and the toggle live here. Most mutators end by dispatching the shared bottom-menu event
 * so the menu can redraw from the getters. The countdown timer fires on its own thread and hands
 * its reset back to the UI thread.
 */
package app.camera

import analytics.BurstModeStats
import analytics.CameraPurchaseEventTracker
import analytics.CameraTracker
import analytics.EditorMiscTracker
import analytics.PhotoTracker
import analytics.PresetTracker
import analytics.PurchaseTracker.PageInfo
import app.core2.PageNavigator
import app.camera.shootmode.ShootModeRegistry
import com.accordion.pro.camera.R
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraActivity
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.CameraFilterConfigLoader
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.ImportedLutManager
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.VelvoZoModel
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.tencent.mmkv.MMKV
import app.util.ThreadUtils
import text.TextFormatter
import common.UrlUtil
import toast.ToastUtil
import vip.VipManager
import java.util.Objects
import java.util.Timer
import java.util.TimerTask

class CameraPageController(private val pageContext: CameraPageContext) {

    /**
     * True after any setMedia or setMediaAndNotify call, including one with null; only
     * clearMediaReady resets it.
     */
    private var mediaSet = false
    /**
     * Set only by setMediaAndNotify and cleared only by clearMediaPending, so plain setMedia calls
     * leave it untouched.
     */
    private var mediaPending = false
    private var media: CameraMediaBean? = null
    private var paused = false
    /**
     * The three events are built once, tagged in init, and reused for every dispatch instead of
     * being created per call.
     */
    private val shootCountEvent = Event(5)
    private val dalnoTorEvent = Event(5)
    private val bottomMenuEvent = Event(5)
    /**
     * Replaced on every restart, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var timer = Timer()
    /**
     * Raised by startCountdown or setTimerRunning and lowered when the timer fires or
     * onShutterWhileProcessing runs; openAlbum, isProcessing and isCaptureIdle read it.
     */
    private var timerRunning = false
    /**
     * Written only through setPendingSave; together with timerRunning it decides whether openAlbum
     * asks the album to scroll.
     */
    private var pendingSave = false
    /**
     * Makes loadLatestMedia pick the list's first item only on its first call.
     */
    private var listLoaded = false
    /**
     * Holds the value passed to startCountdown until the timer fires, then drops back to 0.
     */
    private var countdown = 0
    private var toggled = false

    init {
        shootCountEvent.putExtraInfo("EVENT_SHOOT_COUNT", Any())
        dalnoTorEvent.putExtraInfo("EVENT_CONTINUOUS_SHOOT", Any())
        bottomMenuEvent.putExtraInfo("EVENT_CAMERA_BOTTOM_MENU", Any())
    }

    fun isNotPurchased(): Boolean = !BillingManager.getInstance().isSubscribed

    fun isCameraBusy(): Boolean = pageContext.cameraAreaView.isBurstActive

    fun isVideoCaptureSupported(): Boolean =
        MmkvPrefs.getBoolean("SP_KEY_SUPPORT_VIDEO_CAPTURE", true)

    /**
     * True only when portrait mode is on and there is no subscription; both checkPurchaseRequired
     * and canStartCapture reject on it.
     */
    fun isPortraitModeLocked(): Boolean =
        pageContext.cameraAreaView.filterModel.isUsePortraitMode &&
                !BillingManager.getInstance().isSubscribed

    fun isCaptureBusy(): Boolean = pageContext.cameraAreaView.isVideoMode

    fun dispatchBottomMenu() = pageContext.dispatchEvent(bottomMenuEvent)

    fun dispatchEvent(event: Event) = pageContext.dispatchEvent(event)

    /**
     * On the first call, media becomes the list's first item, or null if the list is null or
     * empty. Later calls keep the current media while the list has items and clear it once the
     * list is empty. For example, a first call on [a, b] sets a and dispatches twice, while a
     * first call on an empty list dispatches three times.
     */
    fun loadLatestMedia() {
        val mediaList = CameraProjectManager.getInstance().mediaList
        if (!listLoaded) {
            if (mediaList != null && mediaList.isNotEmpty()) {
                setMedia(mediaList[0])
            } else {
                setMedia(null)
            }
            listLoaded = true
        }
        // Runs on every call so that media which was set earlier does not outlive an emptied list.
        if (mediaList == null || mediaList.isEmpty()) {
            setMedia(null)
        }
        dispatchEvent(bottomMenuEvent)
    }

    fun resetModeState() {
        val listStore = pageContext.managerHub.listStore
        pageContext.helper.resetFocusMode()
        listStore.startCountdown()
        dispatchBottomMenu()
    }

    fun openAlbum() {
        // No album while the preview is showing.
        if (isPreviewShowing()) return
        val albumPageContext =
            CameraAlbumPageContext(Objects.requireNonNull(PageNavigator.getInstance()))
        // Scrolling is requested only while a countdown runs or a save is pending, and only when
        // the stored save-path value is other than 2; an absent key reads as 0.
        if (timerRunning || pendingSave) {
            val mmkv = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH", 0)
            if (mmkv.getInt("SP_KEY_SAVE_PATH", 0) != 2) {
                albumPageContext.setNeedScrollToSelected(true)
            }
        }
        albumPageContext.push()
        CameraTracker.trackCameraAlbumEnter()
    }

    /**
     * Gates run in order. If canStartCapture fails, a purchase page opens and nothing is shot. If
     * checkPurchaseRequired pushes its own page, the call stops. Otherwise the burst count is
     * reported, the shot completes, the shot mode and focus are reset, and the dalnoTor event is
     * dispatched.
     */
    fun handleShootClick() {
        if (!canStartCapture()) {
            val cameraArea = getCameraArea()
            // The purchase-page variant depends on the stored flags. With a nonzero white-balance
            // type and the extract flag set, wbType 0 with teldeFen 3 gives setMarked, wbType 0
            // with teldeFen 0 gives setFlagged, wbType 1 with teldeFen 3 gives setTagged, and
            // wbType 1 with teldeFen 0 gives setNoted. Any other case gets the plain page info.
            if (cameraArea.filterModel.whiteBalanceModel.whiteBalanceType != 0 &&
                MmkvPrefs.getBoolean("SP_KEY_SHOULD_EXTRACT_NEW_WB", false)
            ) {
                val hasBeauty = cameraArea.filterModel.teldeFen != 0
                val wbType = MmkvPrefs.getInt("SP_KEY_NEW_WB_TYPE", 0)
                if (wbType == 0) {
                    if (hasBeauty) {
                        PurchasePageContext(
                            PageNavigator.getInstance(),
                            PageInfo.create("相机页_连拍").setMarked()
                        ).push()
                    } else {
                        PurchasePageContext(
                            PageNavigator.getInstance(),
                            PageInfo.create("相机页_连拍").setFlagged()
                        ).push()
                    }
                } else if (hasBeauty) {
                    PurchasePageContext(
                        PageNavigator.getInstance(),
                        PageInfo.create("相机页_连拍").setTagged()
                    ).push()
                } else {
                    PurchasePageContext(
                        PageNavigator.getInstance(),
                        PageInfo.create("相机页_连拍").setNoted()
                    ).push()
                }
            } else {
                PurchasePageContext(
                    PageNavigator.getInstance(), PageInfo.create("相机页_连拍")
                ).push()
            }
            return
        }
        // This check runs only after canStartCapture has passed, so it catches a locked filter or
        // locked portrait mode on its own.
        if (checkPurchaseRequired()) return
        BurstModeStats.reportBurstCount()
        pageContext.cameraAreaView.onShootDone()
        pageContext.helper.resetShotModeAndFocus()
        dispatchEvent(dalnoTorEvent)
    }

    /**
     * Tracks the color entry, then hides the state holder and overlay, stops the dalnoTor list,
     * stops event observing, deactivates the preset controller, and resets focus and shot mode.
     */
    fun resetAllManagers() {
        PhotoTracker.trackColorEnter()
        CameraPurchaseEventTracker.trackCameraColorClick()
        pageContext.managerHub.stateHolder.hide()
        pageContext.managerHub.overlayFeatureController.hide()
        pageContext.managerHub.listStore2.stopDalnoTor()
        pageContext.managerHub.eventHub.stopObserving()
        pageContext.managerHub.presetController2.deactivate()
        pageContext.helper.resetFocusMode()
        pageContext.helper.resetShotMode()
    }

    fun getDalnoTorEvent(): Event = dalnoTorEvent

    fun getShootCountValue(): Int = pageContext.managerHub.eventHub.getNumberValue().toInt()

    /**
     * Flips the flag, redraws the menu, and notifies the hub; isToggled reads the new value.
     */
    fun toggleOption() {
        toggled = !toggled
        dispatchBottomMenu()
        pageContext.managerHub.notifyPageEvent()
    }

    /**
     * Observing stops before leaving. If any BasePageContext page lies beneath, this page is
     * dismissed; otherwise the home page opens animated in its place.
     */
    fun openHomePage() {
        CameraPurchaseEventTracker.trackShootExitClick()
        pageContext.managerHub.eventHub.stopObserving()
        val pageNavigator = PageNavigator.getInstance()
        if (pageNavigator.getPreviousPage(BasePageContext::class.java) != null) {
            pageContext.dismiss()
        } else {
            pageNavigator.openPageAnimated(NewHomePageContext(pageNavigator), true)
        }
    }

    /**
     * Does nothing unless isVideoMode is set, since isCaptureBusy reads that flag.
     */
    fun exitContinuousMode() {
        if (!isCaptureBusy()) return
        pageContext.cameraAreaView.isVideoMode = false
        pageContext.cameraManager.modeController.hide()
        pageContext.cameraManager.panelState.resetPanels()
        dispatchBottomMenu()
    }

    /**
     * Without camera permission it only shows a toast. With video permission already granted it
     * does nothing more. Otherwise the first run shows the introduce view and later runs reset the
     * modes and panels and open the preset panel.
     */
    fun startCameraPage() {
        val cameraArea = getCameraArea()
        if (!cameraArea.hasCameraPermission()) {
            ToastUtil.show(R.string.no_camera_permission)
            return
        }
        val hasVideoPermission = pageContext.cameraManager.modeController.getPermissionState().hasVideoPermission()
        if (hasVideoPermission) return
        if (!MmkvPrefs.getBoolean("SP_KEY_SHOW_INTRODUCE_1", false)) {
            // The flag is written before the view is shown, so the introduction appears once per
            // stored preferences.
            MmkvPrefs.putValue("SP_KEY_SHOW_INTRODUCE_1", true)
            pageContext.managerHub.introduceView.show()
        } else {
            val helper = pageContext.helper
            helper.resetFocusMode()
            helper.resetShotMode()
            val cameraManager = pageContext.cameraManager
            cameraManager.modeController.hide()
            cameraManager.panelState.resetPanels()
            val hub = pageContext.managerHub
            hub.stateHolder.hide()
            hub.listStore2.stopDalnoTor()
            hub.eventHub.stopObserving()
            hub.presetController2.deactivate()
            hub.presetPanel.show()
            PresetTracker.trackPresetClick()
        }
    }

    fun resumeCamera() {
        pageContext.cameraAreaView.takePhotoWithCountdown()
    }

    fun recordClick() {
        pageContext.cameraAreaView.onRecordClick()
    }

    /**
     * Acts only while video is recording: it reports the capture, pauses the preview and marks the
     * area ready.
     */
    fun restartPreview() {
        val cameraArea = pageContext.cameraAreaView
        if (cameraArea.isRecordingVideo) {
            EditorMiscTracker.reportVideoCaptureShoot()
            cameraArea.isPreviewPaused = true
            cameraArea.setReady()
        }
    }

    /**
     * Does nothing while isVideoMode is already set. If self-timer is active, that mode is left
     * first: auto tone is restored from the saved value, the registry's first mode is set
     * silently, a burst starts unless the lock is hidden, and the helper, hub and capture control
     * are reset. After that the area always switches to video mode, the menu redraws, and the
     * focus indicator's event is dispatched.
     */
    fun applyShootMode() {
        if (isCaptureBusy()) return
        if (isSubModeActive()) {
            pageContext.cameraAreaView.filterModel.setUseAutoTone(
                pageContext.managerHub.listStore.hasSavedAutoTone()
            )
            pageContext.managerHub.listStore.setModeSilently(
                ShootModeRegistry.getInstance().getModes()[0] as ShootMode
            )
            if (!SoundEffectManager.getInstance().isFocusAndExposureLockHidden) {
                val manualCamera = pageContext.cameraAreaView.pageEventHandler
                manualCamera.startBurst()
            }
            val modeController = pageContext.helper
            modeController.resetFocusMode()
            modeController.resetShotMode()
            modeController.notifyChanged()
            modeController.postEvent(modeController.getPageContext().helper.getModeEvent())
            val hub = pageContext.managerHub
            hub.stateHolder.reset()
            hub.stateHolder.hide()
            hub.eventHub.stopObserving()
            hub.presetController2.deactivate()
            pageContext.captureControl.refresh()
            pageContext.cameraAreaView.resetExposure()
            // Zebra and focus peaking are copied back from the panel state after resetExposure,
            // and the area is notified so the filter model matches the panel.
            val assistState = pageContext.cameraManager.panelState.cameraState
            val useZebra = assistState.zebraEnabled
            val useFocusPeaking = assistState.focusPeakingEnabled
            val cameraArea = pageContext.cameraAreaView
            cameraArea.filterModel.setUseZebra(useZebra)
            cameraArea.filterModel.setUseFocusPeaking(useFocusPeaking)
            cameraArea.notifyFilterChanged()
        }
        pageContext.cameraAreaView.isVideoMode = true
        pageContext.cameraManager.modeController.hide()
        pageContext.cameraManager.panelState.resetPanels()
        dispatchBottomMenu()
        val focusEvent = pageContext.cameraManager.focusHelper.getIndicator().getEvent()
        dispatchEvent(focusEvent)
    }

    /**
     * Uses the same variant choice as handleShootClick, but with its own page label.
     */
    fun openCameraPurchase() {
        if (pageContext.cameraAreaView.filterModel.whiteBalanceModel.whiteBalanceType != 0 &&
            MmkvPrefs.getBoolean("SP_KEY_SHOULD_EXTRACT_NEW_WB", false)
        ) {
            val hasBeauty = pageContext.cameraAreaView.filterModel.teldeFen != 0
            val wbType = MmkvPrefs.getInt("SP_KEY_NEW_WB_TYPE", 0)
            if (wbType == 0) {
                if (hasBeauty) {
                    PurchasePageContext(
                        PageNavigator.getInstance(),
                        PageInfo.create("相机_拍摄页").setMarked()
                    ).push()
                } else {
                    PurchasePageContext(
                        PageNavigator.getInstance(),
                        PageInfo.create("相机_拍摄页").setFlagged()
                    ).push()
                }
            } else if (hasBeauty) {
                PurchasePageContext(
                    PageNavigator.getInstance(), PageInfo.create("相机_拍摄页").setTagged()
                ).push()
            } else {
                PurchasePageContext(
                    PageNavigator.getInstance(), PageInfo.create("相机_拍摄页").setNoted()
                ).push()
            }
        } else {
            PurchasePageContext(
                PageNavigator.getInstance(), PageInfo.create("相机_拍摄页")
            ).push()
        }
    }

    fun isMediaPending(): Boolean = mediaPending

    /**
     * Unlike setMediaAndNotify, this leaves mediaPending untouched.
     */
    fun setMedia(cameraMediaBean: CameraMediaBean?) {
        media = cameraMediaBean
        mediaSet = true
        dispatchBottomMenu()
    }

    fun setMediaAndNotify(cameraMediaBean: CameraMediaBean?) {
        media = cameraMediaBean
        mediaSet = true
        mediaPending = true
        dispatchBottomMenu()
    }

    /**
     * Any earlier timer is cancelled, so each call restarts the 2000 ms window. Calls at t=0 and
     * t=1.5 s clear the flags at about t=3.5 s. The task runs on the timer's thread, and the state
     * reset plus menu dispatch are posted to the UI thread.
     */
    fun startCountdown(value: Int) {
        countdown = value
        timerRunning = true
        timer.cancel()
        timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread {
                    timerRunning = false
                    countdown = 0
                    dispatchBottomMenu()
                }
            }
        }, 2000L)
    }

    /**
     * Changes only the flag; a timer that is already scheduled still clears it and zeroes
     * countdown when it fires.
     */
    fun setTimerRunning(timerRunning: Boolean) {
        this.timerRunning = timerRunning
    }

    /**
     * The locked-filter check comes first, so at most one purchase page is pushed per call. The
     * result is true exactly when a page was pushed.
     */
    fun checkPurchaseRequired(): Boolean {
        val filterModel = pageContext.cameraAreaView.filterModel.cameraFilterModel
        if (filterModel != null && !BillingManager.getInstance().isFilterUnlocked(filterModel.filterId)) {
            val pageInfo = PageInfo.create("相机页_试用滤镜_拍照")
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            return true
        }
        if (isPortraitModeLocked()) {
            val pageInfo = PageInfo.create("相机页_试用美白模式_拍照")
            PurchasePageContext(PageNavigator.getInstance(), pageInfo).push()
            return true
        }
        return false
    }

    /**
     * Requires no video mode, no self-timer, isNetworkAvailable true, and not paused.
     */
    fun canShoot(): Boolean =
        !isCaptureBusy() && !isSubModeActive() && isNetworkAvailable() && !paused

    fun clearPaused() {
        paused = false
        dispatchBottomMenu()
    }

    fun clearMediaReady() {
        mediaSet = false
    }

    fun clearMediaPending() {
        mediaPending = false
    }

    fun getCameraArea(): CameraAreaController = pageContext.cameraAreaView

    fun getShootCountEvent(): Event = shootCountEvent

    fun getMedia(): CameraMediaBean? = media

    /**
     * Resolution order: an imported LUT gives its name or the generic LUT string; any other id
     * except -1 gives the filter config's display name; id -1 gives the selected preset's
     * formatted name, or the custom string when parameters were modified. Everything else falls
     * back to camera_color. pageContext.view must be a CameraActivity, or the casts throw.
     */
    fun getColorName(): String {
        val hub = pageContext.managerHub
        val filterModel = hub.overlayFeatureController.getCameraFilterModel2()
        if (VelvoZoModel.isImportedLut(filterModel.filterId)) {
            val lutModel = ImportedLutManager.findById(filterModel.filterId)
            if (lutModel != null) return lutModel.name ?: (pageContext.view as CameraActivity).getString(R.string.page_camera_color_lut)
            return (pageContext.view as CameraActivity).getString(R.string.page_camera_color_lut)
        } else if (filterModel.filterId != -1) {
            // If no config exists for this id, control falls through to the camera_color fallback.
            val model = CameraFilterConfigLoader.getInstance().getFilter(filterModel.filterId)
            if (model != null) return model.showFilterName
        } else {
            if (hub.overlayFeatureController.hasPresetSelected()) {
                val presetKey = hub.overlayFeatureController.selectedPresetKey
                val presetModel = BraviNorConfig.findPresetByKey(presetKey)
                if (presetModel != null) return TextFormatter.format(presetModel.paramsName)
                return (pageContext.view as CameraActivity).getString(R.string.camera_color)
            } else if (hub.overlayFeatureController.hasModifiedParams()) {
                return (pageContext.view as CameraActivity).getString(R.string.camera_color_custom)
            }
        }
        return (pageContext.view as CameraActivity).getString(R.string.camera_color)
    }

    /**
     * A filterId of -1 means no filter is selected.
     */
    fun hasFilterSelected(): Boolean = pageContext.managerHub.overlayFeatureController.getCameraFilterModel2().filterId != -1

    fun isLocked(): Boolean = pageContext.managerHub.listStore.isManual()

    /**
     * True when VipManager reports either isActive or isAvailable.
     */
    fun isNetworkAvailable(): Boolean =
        VipManager.getInstance().isActive() || VipManager.getInstance().isAvailable()

    fun isSubModeActive(): Boolean = pageContext.managerHub.listStore.isSelfTimer()

    fun isPreviewShowing(): Boolean = pageContext.cameraAreaView.isPreviewShowing

    fun getPendingCount(): Int = pageContext.cameraAreaView.burstCounter.get()

    /**
     * A recipe id other than -1 takes precedence over the preset id, and both fall back to the
     * camera_presets string. For example, recipeId -1 with presetId 4 found gives the formatted
     * preset name.
     */
    fun getRecipeName(): String {
        val filterModel = pageContext.cameraAreaView.filterModel
        if (filterModel.recipeId != -1) {
            val recipeConfig = CameraRecipeManager.findRecipeById(filterModel.recipeId)
            if (recipeConfig != null) return recipeConfig.name ?: App.instance.getString(R.string.camera_presets)
            return App.instance.getString(R.string.camera_presets)
        } else if (filterModel.presetId != -1) {
            if (BraviNorGroupConfig.findPresetById(filterModel.presetId) != null) {
                val presetConfig = BraviNorGroupConfig.findPresetById(filterModel.presetId)!!
                return TextFormatter.format(presetConfig.name)
            }
            return App.instance.getString(R.string.camera_presets)
        }
        return App.instance.getString(R.string.camera_presets)
    }

    /**
     * Always returns a single-entry map whose key records which branch produced it: 2 for a
     * recipe's own thumb path, 1 for a preset thumbnail turned into a URL, and 0 for the bundled
     * asset icon. For example, recipeId 7 with thumbPath "p" gives {2="p"}, while recipeId -1 with
     * an unknown presetId gives the asset under 0.
     */
    fun getThumbnailMap(): Map<Int, String> {
        val filterModel = pageContext.cameraAreaView.filterModel
        if (filterModel.recipeId != -1) {
            if (CameraRecipeManager.findRecipeById(filterModel.recipeId) != null) {
                if (CameraRecipeManager.findRecipeById(filterModel.recipeId)!!.thumbPath == null) return mapOf(0 to "file:///android_asset/camera_res/thumb/shot_icon_preset.webp")
                val thumbPath = CameraRecipeManager.findRecipeById(filterModel.recipeId)!!.thumbPath!!
                return mapOf(2 to thumbPath)
            }
            return mapOf(0 to "file:///android_asset/camera_res/thumb/shot_icon_preset.webp")
        } else if (filterModel.presetId != -1) {
            if (BraviNorGroupConfig.findPresetById(filterModel.presetId) != null) {
                val preset = BraviNorGroupConfig.findPresetById(filterModel.presetId)!!
                return mapOf(1 to UrlUtil.toUrl(TextFormatter.format(preset.thumbPath)))
            }
            return mapOf(0 to "file:///android_asset/camera_res/thumb/shot_icon_preset.webp")
        }
        return mapOf(0 to "file:///android_asset/camera_res/thumb/shot_icon_preset.webp")
    }

    fun getCountdown(): Int = countdown

    fun isPaused(): Boolean = paused

    fun isTimerRunning(): Boolean = timerRunning

    fun isToggled(): Boolean = toggled

    /**
     * canShoot stays false until clearPaused runs.
     */
    fun setPaused() {
        paused = true
        dispatchBottomMenu()
    }

    /**
     * All five conditions must hold: both hub flags enabled, no filter purchase required, portrait
     * mode not locked, and the teldeFen check. For example, teldeFen 2 without a subscription
     * returns false, so handleShootClick opens a purchase page.
     */
    fun canStartCapture(): Boolean {
        val eventHub = pageContext.managerHub.eventHub
        val hasFilter = !pageContext.managerHub.overlayFeatureController.isFilterPurchaseRequired()
        val portraitLocked = isPortraitModeLocked()
        val beautyCheck = pageContext.cameraAreaView.filterModel.teldeFen == 0 ||
                BillingManager.getInstance().isSubscribed
        return eventHub.isNumberEnabled() && eventHub.isSpeedEnabled() && hasFilter && !portraitLocked && beautyCheck
    }

    fun setPendingSave(pendingSave: Boolean) {
        this.pendingSave = pendingSave
    }

    fun isMediaReady(): Boolean = mediaSet

    // The names the page context calls (its shutter handling), over the members above.
    fun onShutter() = handleShootClick()

    fun onVideoShutter() = recordClick()

    /** A press while the countdown runs stops it: the pending shot is dropped and the menu redraws. */
    fun onShutterWhileProcessing() {
        // Cancelling before the 2 s expiry means the scheduled task never runs, so its resets are
        // done here, and a fresh Timer is created so startCountdown can schedule again.
        timer.cancel()
        timer = Timer()
        timerRunning = false
        countdown = 0
        dispatchBottomMenu()
    }

    fun refresh() = dispatchBottomMenu()

    /** A shot is under way while the countdown runs. */
    fun isProcessing(): Boolean = timerRunning

    /**
     * False while a countdown runs or a burst is active.
     */
    val isCaptureIdle: Boolean
        get() = !timerRunning && !isCameraBusy()

    val isCameraReady: Boolean
        get() = pageContext.cameraAreaView.isCameraReady

    companion object
}
