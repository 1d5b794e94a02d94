/*
 * Backs the camera settings screen: it holds a set of panel and helper objects built on this
 * context, reads and flips settings stored through MmkvPrefs, CameraPrefs and the sound-effect
 * manager, and runs the runtime permission flow for audio and location. Most toggles write the new
 * value and then call pushDismissEvent, which dispatches the pause event type. Permission requests
 * use codes 110 (location) and 120 (audio), and onPermissionResult matches those codes to apply
 * the change once access is granted. A back press closes the first open panel in a fixed order and
 * dismisses the page only when none is open.
 */
package com.weltetec.depthEditor.app.page.camerasetting

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.camera.advancedsetting.AdvancedSettingPresenter
import analytics.LiveEventLog
import analytics.SettingsTracker
import app.context2.AppContextHolder
import ui.bitrate.BitrateModeController
import app.dallevia.DalleViaController
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.manager.DalleViaConfigManager
import com.weltetec.depthEditor.app.page.camera.manager.SoundEffectManager
import com.weltetec.depthEditor.app.page.startPage.StartPagePageContext
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import common.ErrorReporter
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags
import app.util.ThreadUtils as ThreadUtil
import app.core2.PageNavigator
import device.isOppo
import app.dialog2.ContactUsDialog
import camera.savesetting.DeviceFeatureFlags
import app.guide.GuideState
import app.media2.AppLocator
import app.share.ShareDialog
import app.camera.prefs.CameraPrefs
import app.page.preserve.PreserveState
import app.camera.restore.RestoreSettingsController
import camerasetting.ShutterStyleState
import app.camera.soundeffect.SoundEffectSettingPageContext
import app.util2.MmkvStore
import app.tip.PageToggleTip
import toast.ToastUtil
import app.camera.watermark2.WatermarkSettingPageContext
import app.zebra.ZebraState

open class BaseCameraSettingPageContext(appContext: PageNavigator) :
    BasePageContext<CameraSettingActivity>(appContext) {

    /**
     * Each panel or helper below is constructed with this context. handleBackPressed checks most
     * of them in its fixed order, while the reset and reload methods only call their show,
     * activate or startEdit.
     */
    val frontPanel = DeviceFeatureFlags(this)
    val gestureHelper = SoundEffectSettingPageContext(this)
    val lensPanel = WatermarkSettingPageContext(this)
    val bitratePanel = PreserveState(this)
    val zoomPanel = AdvancedSettingPresenter(this)
    val liveSettings = GuideState(this)
    val dslrPanel = RestoreSettingsController(this)
    val watermarkPanel = BitrateModeController(this)
    val pickerPanel = ZebraState(this)
    val streamPanel = DalleViaController(this)
    val soundPanel = ShutterStyleState(this)
    val recordPanel = PageToggleTip(this)
    /**
     * Cached copy of the stored location switch, initialised from CameraPrefs. toggleLocation,
     * onPermissionResult and onCreated set it to the same value they write back to CameraPrefs.
     */
    var locationEnabled = CameraPrefs.isCameraLocationSwitch()

    /**
     * Loaded lazily by isStartPageModeOn on its first call. If the store returns null it stays
     * null, so every later call tries the lookup again.
     */
    var preferences: SharedPreferences? = null
    /**
     * When this is set before onCreated runs, onCreated shows frontPanel once and then clears the
     * flag.
     */
    var resumeRefresh = false

    init {
        // Whatever data the config manager returns is handed to liveSettings through the callback
        // registered here at construction.
        DalleViaConfigManager.getInstance().getData { data ->
            liveSettings.setGuideModels(data)
        }
    }

    override fun getActivityClass(): Class<out Activity> {
        return CameraSettingActivity::class.java
    }


    /**
     * True for any user without a subscription. CameraSettingActivity uses it to decide whether to
     * create the ad banner and whether to show it.
     */
    fun shouldShowPurchase(): Boolean {
        return !BillingManager.getInstance().isSubscribed
    }

    /**
     * Both conditions must hold: isOppo must be false and the network must be available.
     */
    fun canShowAds(): Boolean {
        return !isOppo && FeatureFlags.isNetworkAvailable()
    }

    val isNetworkReady: Boolean
        get() = FeatureFlags.isNetworkAvailable()

    /**
     * Dereferences view with !!, so it throws when view is null.
     */
    fun hasRecordAudioPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            view!!,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Fine and coarse location must both be granted; either one alone gives false.
     */
    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            view!!,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            view!!,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The null check short-circuits, so the !! dereferences that follow never see a null view.
     */
    fun isActivityFinished(): Boolean {
        return view == null || view!!.isFinishing || view!!.isDestroyed
    }

    /**
     * The stored preference alone is not enough. Without the audio permission this reads false
     * even when the preference holds true.
     */
    val isRecordAudioOn: Boolean
        get() {
            if (!hasRecordAudioPermission()) return false
            return MmkvPrefs.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)
        }

    /**
     * Reads true when the key has never been written.
     */
    fun isSaveDslrBothOn(): Boolean {
        return MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
    }

    fun pushDismissEvent() {
        dispatchEvent(Event.EventTypes.pause)
    }

    /**
     * Any request code other than 110 or 120 is ignored. Only grantResults[0] is checked, so for
     * the location request the first permission in the array decides which branch runs.
     */
    fun onPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            110 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Inverts the stored switch and writes it back. For example, a stored false
                // becomes true, and locationEnabled becomes true as well.
                locationEnabled = !CameraPrefs.isCameraLocationSwitch()
                CameraPrefs.setCameraLocationSwitch(locationEnabled)
                // Location loading runs on a background thread and is skipped if the view is gone
                // by the time it runs.
                ThreadUtil.runBackground("load Location") {
                    view?.let {
                        AppLocator.getInstance().loadLocation(it)
                    }
                }
                // requestLocationPermission enables recordPanel, and both the grant branch and the
                // refusal branch disable it again.
                recordPanel.disable()
                pushDismissEvent()
            } else {
                recordPanel.disable()

                ToastUtil.show(AppContextHolder.getContext().getString(R.string.camera_page_set_gps_refuse_authorize_toast))
            }

            120 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                MmkvPrefs.putValue("SP_KEY_OPEN_LIVE_SOUND", true)
                pushDismissEvent()
            } else {
                // after repeated refusals, open the app's system settings page
                val rejectCount =
                    MmkvPrefs.getInt("SP_KEY_REJECT_AUDIO_PERMISSION_TIME", 0)
                // The counter starts at 0 and is raised on each refusal. First refusal: 0 is
                // stored as 1. Second refusal: 1 is stored as 2. From the third refusal on, 2 > 1,
                // so the app details settings page opens instead and the counter stops growing.
                if (rejectCount > 1) {
                    val intent = Intent()
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // Without a view there is no package name and no activity to start the intent
                    // from, so an error is reported and the handler returns.
                    if (view == null) {
                        ErrorReporter.report()
                        return
                    }
                    intent.data = Uri.fromParts("package", view!!.packageName, null)
                    view!!.startActivity(intent)
                } else {
                    MmkvPrefs.putValue(
                        "SP_KEY_REJECT_AUDIO_PERMISSION_TIME",
                        rejectCount + 1
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Pushes a new start page through the same manager this page uses.
     */
    fun openStartPage() {
        val pageContext = StartPagePageContext(this.manager)
        pageContext.push()
    }

    fun resetZoomPanel() {
        zoomPanel.show()
    }

    /**
     * Each back press closes only the first open item in this order. For example, if zoomPanel and
     * lensPanel are both visible, the first press hides zoomPanel and the second hides lensPanel.
     * The page is dismissed only when no check matches.
     */
    fun handleBackPressed() {
        when {
            zoomPanel.isVisible -> zoomPanel.hide()
            bitratePanel.isPanelVisible -> bitratePanel.hide()
            frontPanel.isVisible -> frontPanel.hide()
            lensPanel.isVisible -> lensPanel.hide()
            liveSettings.isActive -> liveSettings.deactivate()
            gestureHelper.isVisible -> gestureHelper.onBackClick()
            dslrPanel.isVisible() -> dslrPanel.hide()
            watermarkPanel.pendingReport -> watermarkPanel.reportBitrateMode()
            pickerPanel.isActive() -> pickerPanel.deactivate()
            soundPanel.isEditing() -> soundPanel.endEdit()
            else -> dismiss()
        }
    }

    fun resetWatermark() {
        watermarkPanel.startReport()
    }

    fun stopStreamPanel() {
        SettingsTracker.trackMoreSettingsTutorialClick()
        streamPanel.startGuide()
    }

    /**
     * Returns without doing anything when there is no live activity.
     */
    fun showInfoDialog() {
        val activity = view ?: return
        ContactUsDialog(activity).show()
    }

    /**
     * Reads the current value (default true) and stores its inverse. When the animation is being
     * turned on, meaning the previous value was false, a separate user-click flag is also set to
     * true.
     */
    fun toggleDslrAnimation() {
        val isAnimated = MmkvPrefs.getBoolean("SP_KEY_DSLR_ANIMATION_OPEN", true)
        MmkvPrefs.putValue("SP_KEY_DSLR_ANIMATION_OPEN", !isAnimated)
        if (!isAnimated) {
            MmkvPrefs.putValue("SP_KEY_DSLR_USER_CLICK_ANIMATION_OPEN", true)
        }
        pushDismissEvent()
    }

    /**
     * Inverts the focus-sound flag in memory first, then starts an asynchronous save of the
     * manager's settings.
     */
    fun toggleDeviceOption() {
        val useFocus = !SoundEffectManager.getInstance().isUseFocusSound
        SoundEffectManager.getInstance().isUseFocusSound = useFocus
        SoundEffectManager.getInstance().saveSettingAsync()
        pushDismissEvent()
    }

    /**
     * The preferences are opened once and cached. Any nonzero stored mode counts as on, and a
     * missing key reads as 0, which means off.
     */
    fun isStartPageModeOn(): Boolean {
        if (preferences == null) {
            preferences = MmkvStore.getInstance()
                .getDefaultPreferences("SP_NAME_START_PAGE", Context.MODE_PRIVATE)
            if (preferences == null) {
                return false
            }
        }
        return preferences!!.getInt("SP_KEY_START_PAGE_MODE", 0) != 0
    }

    fun toggleOption() {
        CameraPrefs.setChangeToPortraitModeWhenSwitchLens(!CameraPrefs.isChangeToPortraitModeWhenSwitchLens())
        pushDismissEvent()
    }

    /**
     * The default of true matches isSaveDslrBothOn, so the first toggle on a fresh install stores
     * false.
     */
    fun toggleSaveDslrBoth() {
        val saveBoth = MmkvPrefs.getBoolean("SP_KEY_SAVE_LIVE_BOTH", true)
        MmkvPrefs.putValue("SP_KEY_SAVE_LIVE_BOTH", !saveBoth)
        pushDismissEvent()
        LiveEventLog.instance.reportLiveSettingsSave()
    }

    /**
     * Without permission this only starts the request. The flag is later set to true by the
     * code-120 branch of onPermissionResult when access is granted.
     */
    fun toggleLiveSound() {
        if (!hasRecordAudioPermission()) {
            requestRecordAudioPermission()
        } else {
            LiveEventLog.instance.reportLiveAudioToggle()
            MmkvPrefs.putValue(
                "SP_KEY_OPEN_LIVE_SOUND",
                !MmkvPrefs.getBoolean("SP_KEY_OPEN_LIVE_SOUND", false)
            )
            pushDismissEvent()
        }
    }

    /**
     * Refreshes the cached value from storage before flipping it. Without permission the switch
     * stays unchanged here and is flipped in onPermissionResult on grant. pushDismissEvent runs in
     * both cases.
     */
    fun toggleLocation() {
        locationEnabled = CameraPrefs.isCameraLocationSwitch()
        if (hasLocationPermission()) {
            locationEnabled = !locationEnabled
            CameraPrefs.setCameraLocationSwitch(locationEnabled)
        } else {
            requestLocationPermission()
        }
        pushDismissEvent()
    }

    fun toggleOtherOption() {
        val useMirror = !SoundEffectManager.getInstance().isUseMirrorFront
        SoundEffectManager.getInstance().isUseMirrorFront = useMirror
        SoundEffectManager.getInstance().saveSettingAsync()
        pushDismissEvent()
    }

    fun resetBitratePanel() {
        bitratePanel.show()
    }

    fun rateApp() {
        val activity = view ?: return
        FeatureFlags.openMarket(activity, activity.packageName)
    }

    fun resetDslrPanel() {
        dslrPanel.show()
    }

    fun resetFrontPanel() {
        frontPanel.show()
    }

    fun resetLensPanel() {
        lensPanel.show()
    }

    /**
     * Returns silently when there is no live activity.
     */
    fun showPopup() {
        val activity = view ?: return
        ShareDialog(activity).show()
    }

    fun resetGestureHelper() {
        gestureHelper.show()
    }

    fun reloadSoundPanel() {
        soundPanel.startEdit()
    }

    fun reloadPickerPanel() {
        pickerPanel.activate()
    }

    /**
     * Read from BitrateModeController's store, with 0 as the value when the key is unset.
     */
    val bitrateMode: Int
        get() = BitrateModeController.store.getInt("SP_KEY_BITRATE_MODE", 0)

    val isDslrOn: Boolean
        get() = true

    /**
     * Request code 120 must match the audio branch of onPermissionResult. view must be non-null
     * here.
     */
    fun requestRecordAudioPermission() {
        ActivityCompat.requestPermissions(
            view!!,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            120
        )
    }

    /**
     * Request code 110 must match the location branch of onPermissionResult. recordPanel is
     * enabled right after the request and disabled again when the result arrives.
     */
    fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            view!!,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            110
        )
        recordPanel.enable()
    }

    /**
     * When location permission is missing, the stored switch is forced off on every creation, so a
     * revoked permission does not stay shown as enabled.
     */
    override fun onCreated() {
        super.onCreated()
        if (!hasLocationPermission()) {
            locationEnabled = false
            CameraPrefs.setCameraLocationSwitch(false)
            pushDismissEvent()
        }
        if (resumeRefresh) {
            frontPanel.show()
            resumeRefresh = false
        }
    }


    /**
     * After the base binding, the page that just closed is forwarded to watermarkPanel and to
     * lensPanel.
     */
    override fun bindTo(pageJustClosed: BasePageContext<*>) {
        super.bindTo(pageJustClosed)
        watermarkPanel.onPageChanged(pageJustClosed)
        lensPanel.showPage(pageJustClosed)
    }


    companion object

}
