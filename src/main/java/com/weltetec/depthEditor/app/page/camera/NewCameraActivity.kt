/*
 * Hosts three camera screens (normal, portrait and DSLR), each built from five fragments in the
 * same five containers, and sends user input to whichever one is active. The active screen is the
 * cameraType (0 normal, 1 portrait, 2 DSLR) in normalViewModel.commonViewState, written by
 * switchFragments and read by getActiveViewModel, onBackPressed and onPause. Each view model's
 * activityEventFlow is collected while the activity is started and handled by
 * dispatchCameraActivityEvent, which can change the tab through applyTabType. On a fresh creation
 * the first tab comes from getCurrentMode, which reads the page context's jump intent and saved
 * preferences. A ten-minute countdown from the latest media item is pushed to the active view
 * model, and analytics are reported on entry and on capture.
 */
package com.weltetec.depthEditor.app.page.camera

import analytics.CameraFeatureController
import analytics.CameraTracker3
import analytics.AppConfigManager
import abtest.AbTestSwitch
import android.content.Context
import android.os.Bundle
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.PageRoute
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.TerminalPage
import android.util.Log
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ui.page.BaseActivity
import com.accordion.pro.camera.R
import com.weltetec.ccd.manager.TimerShootManager
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.CameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.DslrBottomAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.PortraitBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.CameraBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.DslrBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.PortraitCameraBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.centerarea.CameraAreaFragment3
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.CameraOverlayFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.CameraOverlayFragment2
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.DslrOverlayFragment
import com.weltetec.depthEditor.app.page.camera.fragment.top.CameraTopMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.top.DslrTopAreaFragment
import com.weltetec.depthEditor.app.page.camera.fragment.top.TopMenuFragment
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEvent4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewAction
import com.weltetec.depthEditor.app.page.camera.mvi.BaseCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DSLRNavigationAction
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DalroLorViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensRepository
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.config.CameraConfig
import com.weltetec.depthEditor.databinding.ActivityCameraBinding
import app.context2.AppContextHolder as AppContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.album.AlbumFilter
import app.core2.PageNavigator
import app.camera.prefs.CameraPrefs
import app.context2.AppContextHolder
import common.ErrorReporter
import util.DateUtil as DateUtils2
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.math.max

/**
 * The page context must be fetched in onCreate before getCurrentMode, getCameraConfig,
 * getCameraType or the countdown run, because all of them read it.
 */
class NewCameraActivity : BaseActivity() {

    /**
     * Fetched from PageNavigator in onCreate; reading it earlier throws, because it is lateinit.
     */
    private lateinit var pageContext: NewCameraPageContext

    /**
     * Activity-scoped view models from viewModels() outlive configuration changes, so camera state
     * is kept when the activity is recreated.
     */
    private val cameraViewModel: CameraViewModel by viewModels()
    /**
     * Besides driving the normal camera, this holds commonViewState, whose cameraType and
     * lastPhotoState are shared by all three tabs.
     */
    private val normalViewModel: CameraViewModel2 by viewModels()
    private val dslrViewModel: DalroLorViewModel by viewModels()

    private val binding: ActivityCameraBinding by lazy {
        ActivityCameraBinding.inflate(layoutInflater)
    }

    /**
     * Each flag turns true the first time its tab's fragments are shown and is never reset here.
     * applyTabType reads the old value to choose between a rebuild and a first setup.
     */
    private var hasNormalFragments: Boolean = false
    private var hasPortraitFragments: Boolean = false
    private var hasDslrFragments: Boolean = false
    /**
     * Filled by loadFirstTimeFlags from persisted keys and read by sendFirstDayGaEvents; the
     * AbTest trio is tracked separately from the plain trio.
     */
    private var isFirstEnter: Boolean = false
    private var isSecondDayShoot: Boolean = false
    private var isSevenDayShoot: Boolean = false
    private var isFirstEnterAbTest: Boolean = false
    private var isSecondDayAbTest: Boolean = false
    private var isSevenDayAbTest: Boolean = false
    private var isFlashOn: Boolean = false
    private val shootFlagMap: MutableMap<Int, Boolean> = mutableMapOf()
    /**
     * Set by startLatestMediaCountdown and never cleared here, so onCaptureCompleted starts the
     * countdown at most once per activity instance.
     */
    private var isCountdownStarted: Boolean = false
    /**
     * True while the countdown coroutine runs; setCountdownActive can also change it from outside.
     */
    private var isCountdownActive: Boolean = false
    private var isSelfTimer: Boolean = false
    private var isAutoPlayed: Boolean = false
    /**
     * Holds the running countdown coroutine. It is cancelled before a new one starts, so only one
     * countdown runs at a time.
     */
    private var activationJob: Job? = null
    /**
     * Time of the last volume key down, compared in onKeyUp to measure how long the key was held.
     */
    private var lastVolumeKeyTime: Long = 0L
    private val TAG = "NewCameraActivity"

    /**
     * Portrait tab fragments. Like the normal and DSLR groups below, each is created on first use
     * and then reused, so switching back shows the same instances.
     */
    private var centerAreaFragment2: CameraAreaFragment3? = null
    private var topMenuFragment2: TopMenuFragment? = null
    private var bottomParamsFragment2: PortraitCameraBottomParamsFragment? = null
    private var bottomMenuFragment2: PortraitBottomMenuFragment? = null
    private var overlayFragment2: CameraOverlayFragment2? = null

    private var cameraAreaFragment2: CameraAreaFragment2? = null
    private var cameraTopMenuFragment2: CameraTopMenuFragment? = null
    private var cameraBottomParamsFragment2: CameraBottomParamsFragment? = null
    private var cameraBottomMenuFragment2: CameraBottomMenuFragment? = null
    private var cameraOverlayFragment2: CameraOverlayFragment? = null

    private var dslrTopAreaFragment2: DslrTopAreaFragment? = null
    private var dslrBottomMenuFragment2: DslrBottomAreaFragment? = null
    private var dslrOverlayFragment2: DslrOverlayFragment? = null
    private var cameraAreaFragment3: CameraAreaFragment? = null
    private var dslrBottomParamsFragment: DslrBottomParamsFragment? = null

    /**
     * Result of getCurrentMode. onCreate maps MirrorlessMode to tab 2, TeldeFen to tab 1 and
     * ManualMode to tab 0.
     */
    interface CameraMode {
        object MirrorlessMode : CameraMode
        object ManualMode : CameraMode
        object TeldeFen : CameraMode
    }

    override fun isFullScreenMode(): Boolean = true

    /**
     * super is not called, so back never finishes the activity directly; the active view model
     * decides. A cameraType outside 0 to 2 makes back do nothing.
     */
    override fun onBackPressed() {
        when (normalViewModel.commonViewState.value.cameraType) {
            0 -> normalViewModel.handleAction(CameraViewAction.BackPressedAction)
            1 -> cameraViewModel.dispatchCameraAction(CameraNavigationAction.OpenFilterAction)
            2 -> dslrViewModel.onMainAction(DSLRNavigationAction.NavigateBackAction)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The application context is stored in the holder, imported under two names, before
        // super.onCreate, so code reached from the base class can already use it.
        AppContext.context = PageNavigator.getInstance().getApplication()
        AppContextHolder.setAppContext(PageNavigator.getInstance().getApplication())
        super.onCreate(savedInstanceState)
        // The page context is taken from the navigator and told about this activity before any
        // method that reads it.
        pageContext = PageNavigator.getInstance().getCurrentPageOf(NewCameraPageContext::class.java)
        pageContext.onActivityCreated(this, savedInstanceState)
        // The view models reach this activity (permission checks, finish, album saves) through activityRef.
        for (vm in listOf<BaseCameraViewModel>(normalViewModel, cameraViewModel, dslrViewModel)) {
            vm.activityRef = WeakReference(this)
        }
        // Runs on every creation, including recreation, and flips the persisted first-time keys
        // the first time.
        loadFirstTimeFlags()
        // Only a fresh start chooses the initial tab and opens the camera. After recreation the
        // fragment manager restores the fragments, while the fragment fields here stay null and
        // the has-fragments flags stay false.
        if (savedInstanceState == null) {
            normalViewModel.initCamera()
            observeConfig()
            when (getCurrentMode()) {
                CameraMode.MirrorlessMode -> switchFragments(2)
                CameraMode.TeldeFen -> switchFragments(1)
                else -> switchFragments(0)
            }
            reportModeEnter()
        }
        // The screen stays on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // repeatOnLifecycle stops collecting when the activity stops and resumes on start, so
        // events are handled only while it is visible. All three collectors feed one handler, so
        // any view model can switch the tab.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraViewModel.activityEventFlow.collect {
                    dispatchCameraActivityEvent(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                normalViewModel.activityEventFlow.collect {
                    dispatchCameraActivityEvent(it)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                dslrViewModel.activityEventFlow.collect {
                    dispatchCameraActivityEvent(it)
                }
            }
        }
    }

    /**
     * Both timer types are reset to mode 0 so a timer setting does not carry past this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        TimerShootManager.getInstance().switchTimerMode(0, TimerShootManager.TYPE_PORTRAIT)
        TimerShootManager.getInstance().switchTimerMode(0, TimerShootManager.TYPE_DSLR)
    }

    /**
     * Volume keys are consumed so the system volume does not change; only the press time is
     * recorded.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            lastVolumeKeyTime = System.currentTimeMillis()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * For example, a key pressed at 1000 ms and released at 1250 ms gives 250, below 300, so the
     * action is sent to the active view model. A 400 ms hold sends nothing, and the key is still
     * consumed.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            val now = System.currentTimeMillis()
            // only a short press of a volume key counts
            if (now - lastVolumeKeyTime < 300) {
                getActiveViewModel().handleIntentAction(CameraEvent4.StopRecordVideoAction)
            }
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * The layout is set only when an event of type 1 arrives. The countdown is then restarted
     * whenever the tab-5 filtered media list is not empty, because startLatestMediaCountdown
     * cancels any earlier job.
     */
    override fun onReceiveEvent(event: Event?) {
        if (event != null && event.type == 1) {
            setContentView(binding.root)
            val list = CameraProjectManager.getInstance().getMediaList()
            if (AlbumFilter.filterByTab(5, list).isNotEmpty()) {
                startLatestMediaCountdown()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results go to the view model of the tab active when the result arrives, after
        // super has handled them.
        getActiveViewModel().handleIntentAction(CameraEvent4.DealPermissionsResultAction(requestCode, permissions, grantResults))
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The camera is left (or covered): with the Preserve settings' DSLR camera mode on, the next
        // opening takes the mode it is in (getCurrentMode: 1 portrait, 2 DSLR; 0 the normal camera);
        // the DSLR and portrait cameras keep what their flags keep.
        if (CameraPrefs.isPreserveDalroLorMode()) {
            CameraPrefs.setPreserveCameraEnterMode(normalViewModel.commonViewState.value.cameraType)
        }
        // Both save calls run on every pause, whichever tab is active.
        dslrViewModel.keepSettings()
        cameraViewModel.savePortraitSettings()
    }

    /**
     * Reported on every capture. The people-count event is sent once per activity instance because
     * of isAutoPlayed, and the countdown starts only if it has not started yet.
     */
    fun onCaptureCompleted() {
        val tracker = AppConfigManager
        tracker.reportDefaultLensManualShoot()
        if (!isAutoPlayed) {
            isAutoPlayed = true
            tracker.reportDefaultLensPeopleCount()
        }
        if (!isCountdownStarted) {
            getActiveViewModel().onCountdownStarting()
            startLatestMediaCountdown()
        }
    }

    /**
     * Example: the latest item is 4 minutes old, so delta = 600000 - 240000 = 360000 and remain =
     * 360. The loop then pushes 360000, 359000 and so on down to 1000 ms, one each second. An item
     * older than ten minutes gives a negative delta, clamped to 0, so the loop is skipped and
     * every view model is reset at once.
     */
    fun startLatestMediaCountdown() {
        isCountdownStarted = true
        activationJob?.cancel()
        activationJob = lifecycleScope.launch {
            isCountdownActive = true
            val media = AlbumFilter.filterByTab(5, CameraProjectManager.getInstance().getMediaList())
            if (media.isEmpty()) {
                isCountdownActive = false
                return@launch
            }
            // The first item of the filtered list is taken as the latest one.
            val latest = media[0]
            // counts down what is left of ten minutes since the latest capture
            val delta = 600000L - (System.currentTimeMillis() - latest.time)
            var remain = max(delta, 0L) / 1000
            while (remain > 0) {
                // For a VIP user while the page is paused, a second is used up with no update and
                // no delay. The remaining seconds therefore run out at once, and the loop ends.
                if (BillingManager.getInstance().isVip() && pageContext.paused) {
                    remain--
                    continue
                }
                // The update goes to whichever view model is active at each tick, so a tab switch
                // during the countdown moves the display to the new tab.
                getActiveViewModel().updateCountdown(remain * 1000, true)
                remain--
                delay(1000)
            }
            // All three view models are cleared, so no tab keeps a stale countdown after a switch.
            normalViewModel.updateCountdown(0, false)
            cameraViewModel.updateCountdown(0, false)
            dslrViewModel.updateCountdown(0, false)
            isCountdownActive = false
        }
    }

    /**
     * targetState 0, 1 or 2 maps to tab 0, 3 to tab 1 and 4 to tab 2. Any other value is reported
     * through ErrorReporter and falls back to tab 0. For example, targetState 1 gives tab 0 with
     * shoot mode "self timer".
     */
    private fun dispatchCameraActivityEvent(event: CameraEvent2) {
        Log.e(TAG, "dispatchCameraActivityEvent: $event")
        when (event) {
            is CameraEvent2.ChangeCameraTypeEvent -> {
                val tab = when (event.targetState) {
                    0, 1, 2 -> 0
                    3 -> 1
                    4 -> 2
                    else -> {
                        ErrorReporter.fail()
                        0
                    }
                }
                // Within the normal tab, state 2 clears the shoot mode, 0 sets manual and 1 sets
                // self timer. States 3 and 4 leave the shoot mode alone.
                if (event.targetState == 2) {
                    normalViewModel.resetShootMode()
                } else if (event.targetState == 0 || event.targetState == 1) {
                    val useTimer = event.targetState == 1
                    normalViewModel.setShootMode(if (useTimer) "self timer" else "manual")
                }
                // The state being left is saved as lastPhotoState only when it is 0, 1 or 3;
                // getLastPhotoState reads it.
                if (event.fromState == 1 || event.fromState == 0 || event.fromState == 3) {
                    normalViewModel.commonViewState.update {
                        it.copy(lastPhotoState = event.fromState)
                    }
                }
                // Leaving the portrait tab always clears the self-timer flag.
                if (tab != 1) isSelfTimer = false
                applyTabType(tab)
            }
            is CameraEvent2.ChangeScreenBrightness -> setActivityBrightness(event.brightness)
            is CameraEvent2.SwitchRouteEvent -> if (event.route == PageRoute.BACK) finish()
            is CameraEvent2.TerminalPageEvent -> if (event.pageName == TerminalPage.Settings.name) {
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            }
            CameraEvent2.EmptyEvent -> {
                // The brightness sent to the portrait view model is at least 0.75. A system value
                // of 0.4 gives 0.75, and a window value of 0.9 stays 0.9.
                val brightness = max(getScreenBrightness(), 0.75f)
                cameraViewModel.setBrightness(brightness)
            }
        }
    }

    /**
     * The flags are read before switchFragments because it sets them true. A rebuild runs only
     * when the tab was shown before. For example, the first switch to DSLR skips
     * resetCaptureState, and later switches call it.
     */
    fun applyTabType(type: Int) {
        val hadNormal = hasNormalFragments
        val hadPortrait = hasPortraitFragments
        val hadDslr = hasDslrFragments
        switchFragments(type)
        if (type == 0 && hadNormal) {
            normalViewModel.rebuildCameraAfterChangeType()
        } else if (type == 1 && hadPortrait) {
            cameraViewModel.dispatchCaptureRequest()
        } else if (type == 2 && hadDslr) {
            dslrViewModel.resetCaptureState()
        }
    }

    /**
     * cameraType is written first so getActiveViewModel and onBackPressed already see the new tab.
     * Each tab replaces the same five containers in one commit, which runs later. Any type other
     * than 1 or 2 shows the normal tab.
     */
    fun switchFragments(type: Int) {
        normalViewModel.updateState(normalViewModel.commonViewState) {
            it.copy(cameraType = type)
        }
        when (type) {
            1 -> {
                // The portrait entry is reported every time this tab is shown, not only the first
                // time.
                CameraFeatureController.onPortraitEnter()
                reportCameraStats()
                if (centerAreaFragment2 == null) centerAreaFragment2 = CameraAreaFragment3()
                if (overlayFragment2 == null) overlayFragment2 = CameraOverlayFragment2()
                if (bottomMenuFragment2 == null) bottomMenuFragment2 = PortraitBottomMenuFragment()
                if (bottomParamsFragment2 == null) bottomParamsFragment2 = PortraitCameraBottomParamsFragment()
                if (topMenuFragment2 == null) topMenuFragment2 = TopMenuFragment()
                // the portrait camera opens on the first entry (applyTabType rebuilds it later)
                if (!hasPortraitFragments) cameraViewModel.initCamera()
                hasPortraitFragments = true
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fg_area, centerAreaFragment2!!)
                    .replace(R.id.fg_top_menu, topMenuFragment2!!)
                    .replace(R.id.fg_bottom_params, bottomParamsFragment2!!)
                    .replace(R.id.fg_bottom_menu, bottomMenuFragment2!!)
                    .replace(R.id.fg_overlay, overlayFragment2!!)
                    .commit()
                // Both the window and the portrait view model get the same brightness, raised to
                // at least 0.75 for the portrait preview.
                val brightness = max(getScreenBrightness(), 0.75f)
                setActivityBrightness(brightness)
                cameraViewModel.setBrightness(brightness)
            }
            2 -> {
                // DSLR entry is tracked only on the first show per activity instance.
                if (!hasDslrFragments) {
                    CameraTracker3.onDslrEnter()
                }
                if (dslrTopAreaFragment2 == null) dslrTopAreaFragment2 = DslrTopAreaFragment()
                if (dslrOverlayFragment2 == null) dslrOverlayFragment2 = DslrOverlayFragment()
                if (cameraAreaFragment3 == null) cameraAreaFragment3 = CameraAreaFragment()
                if (dslrBottomMenuFragment2 == null) dslrBottomMenuFragment2 = DslrBottomAreaFragment()
                if (dslrBottomParamsFragment == null) dslrBottomParamsFragment = DslrBottomParamsFragment()
                // When the activation has been shown but the trial has not been received, three
                // free tries are granted and marked as received. Because both keys are persisted,
                // this grant happens once across launches.
                if (MmkvPrefs.getBoolean("SP_KEY_HAS_SHOW_DSLR_ACTIVATION", false) &&
                    !MmkvPrefs.getBoolean("SP_KEY_DSLR_FREE_TRY_RECEIVED", false)
                ) {
                    CameraTracker3.logFreeRightsClaimCount()
                    MmkvPrefs.putValue("SP_KEY_DSLR_FREE_TRY_COUNTS", 3)
                    MmkvPrefs.putValue("SP_KEY_DSLR_FREE_TRY_RECEIVED", true)
                }
                hasDslrFragments = true
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fg_area, cameraAreaFragment3!!)
                    .replace(R.id.fg_top_menu, dslrTopAreaFragment2 as Fragment)
                    .replace(R.id.fg_bottom_params, dslrBottomParamsFragment!!)
                    .replace(R.id.fg_bottom_menu, dslrBottomMenuFragment2 as Fragment)
                    .replace(R.id.fg_overlay, dslrOverlayFragment2 as Fragment)
                    .commit()
            }
            else -> {
                if (cameraAreaFragment2 == null) cameraAreaFragment2 = CameraAreaFragment2()
                if (cameraTopMenuFragment2 == null) cameraTopMenuFragment2 = CameraTopMenuFragment()
                if (cameraBottomParamsFragment2 == null) cameraBottomParamsFragment2 = CameraBottomParamsFragment()
                if (cameraBottomMenuFragment2 == null) cameraBottomMenuFragment2 = CameraBottomMenuFragment()
                if (cameraOverlayFragment2 == null) cameraOverlayFragment2 = CameraOverlayFragment()
                hasNormalFragments = true
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fg_area, cameraAreaFragment2!!)
                    .replace(R.id.fg_top_menu, cameraTopMenuFragment2!!)
                    .replace(R.id.fg_bottom_params, cameraBottomParamsFragment2!!)
                    .replace(R.id.fg_bottom_menu, cameraBottomMenuFragment2!!)
                    .replace(R.id.fg_overlay, cameraOverlayFragment2!!)
                    .commit()
            }
        }
    }

    /**
     * screenBrightness takes 0 to 1, or -1 to follow the system; the new attributes take effect
     * only when they are assigned back to the window.
     */
    fun setActivityBrightness(brightness: Float) {
        Log.e(TAG, "setActivityBrightness: $brightness")
        val params = window.attributes
        params.screenBrightness = brightness
        window.attributes = params
    }

    /**
     * These flags are written from outside and read back through the matching is-Flag getters.
     */
    fun setSelfTimer(value: Boolean) {
        isSelfTimer = value
    }

    fun setCountdownActive(value: Boolean) {
        isCountdownActive = value
    }

    fun setFlashOn(value: Boolean) {
        isFlashOn = value
    }

    /**
     * Variant B reports both events, variant A reports only the AbTest entry, and any other user
     * reports nothing.
     */
    fun reportCameraStats() {
        if (AbTestSwitch.isVariantB()) {
            AppConfigManager.onPortraitEnterVariantB()
        }
        if (AbTestSwitch.isVariantA() || AbTestSwitch.isVariantB()) {
            AppConfigManager.onPortraitEnterAbTest()
        }
    }

    /**
     * The mode label comes from getCurrentMode. For the manual camera with the preserve setting
     * on, the video default wins over the burst default, and a manual label is used otherwise. The
     * AbTest reports follow the same A and B split as reportCameraStats.
     */
    fun reportModeEnter() {
        when (getCurrentMode()) {
            CameraMode.MirrorlessMode -> CameraFeatureController.onCameraEnterMode("微单")
            CameraMode.TeldeFen -> CameraFeatureController.onCameraEnterMode("美颜")
            else -> {
                if (CameraPrefs.isPreserveDalroLorMode()) {
                    val isVideo = CameraPrefs.isDefaultUseVideoMode()
                    val isBurst = CameraPrefs.isDefaultUseDalnoTorMode()
                    if (isVideo) {
                        CameraFeatureController.onCameraEnterMode("视频")
                    } else if (isBurst) {
                        CameraFeatureController.onCameraEnterMode("连拍")
                    } else {
                        CameraFeatureController.onCameraEnterMode("手动")
                    }
                } else {
                    CameraFeatureController.onCameraEnterMode("手动")
                }
            }
        }
        if (AbTestSwitch.isVariantA()) {
            AppConfigManager.reportAbAManualDefaultRearEnter()
        }
        if (AbTestSwitch.isVariantB()) {
            AppConfigManager.reportAbBManualDefaultFrontEnter()
        }
        if (AbTestSwitch.isVariantA() || AbTestSwitch.isVariantB()) {
            AppConfigManager.onCameraEnterAbTest()
        }
    }

    /**
     * Each chain sends at most one event per call, checked in order first, second then seventh
     * day. The persisted sent-key makes each event fire once across launches. The AbTest chain
     * runs on its own, so both chains can send an event in the same call.
     */
    fun sendFirstDayGaEvents() {
        if (isFirstEnter && !MmkvPrefs.getBoolean("SP_KEY_NORMAL_HAS_SEND_FIRST_DAY_SHOOT_GA", false)) {
            MmkvPrefs.putValue("SP_KEY_NORMAL_HAS_SEND_FIRST_DAY_SHOOT_GA", true)
            CameraTracker3.onFirstDayShoot()
        } else if (isSecondDayShoot && !MmkvPrefs.getBoolean("SP_KEY_NORMAL_HAS_SEND_SECOND_DAY_SHOOT_GA", false)) {
            MmkvPrefs.putValue("SP_KEY_NORMAL_HAS_SEND_SECOND_DAY_SHOOT_GA", true)
            CameraTracker3.onSecondDayShoot()
        } else if (isSevenDayShoot && !MmkvPrefs.getBoolean("SP_KEY_NORMAL_HAS_SEND_7_DAY_SHOOT_GA", false)) {
            MmkvPrefs.putValue("SP_KEY_NORMAL_HAS_SEND_7_DAY_SHOOT_GA", true)
            CameraTracker3.onSevenDayShoot()
        }
        if (isFirstEnterAbTest && !MmkvPrefs.getBoolean("SP_KEY_NORMAL_HAS_SEND_FIRST_DAY_SHOOT_GA_IN_CAMERA_ABTEST", false)) {
            MmkvPrefs.putValue("SP_KEY_NORMAL_HAS_SEND_FIRST_DAY_SHOOT_GA_IN_CAMERA_ABTEST", true)
            AppConfigManager.onFirstDayShootAbTest()
        } else if (isSecondDayAbTest && !MmkvPrefs.getBoolean("SP_KEY_NORMAL_HAS_SEND_SECOND_DAY_SHOOT_GA_IN_CAMERA_ABTEST", false)) {
            MmkvPrefs.putValue("SP_KEY_NORMAL_HAS_SEND_SECOND_DAY_SHOOT_GA_IN_CAMERA_ABTEST", true)
            AppConfigManager.onSecondDayShootAbTest()
        } else if (isSevenDayAbTest && !MmkvPrefs.getBoolean("SP_KEY_NORMAL_HAS_SEND_7_DAY_SHOOT_GA_IN_CAMERA_ABTEST", false)) {
            MmkvPrefs.putValue("SP_KEY_NORMAL_HAS_SEND_7_DAY_SHOOT_GA_IN_CAMERA_ABTEST", true)
            AppConfigManager.onSevenDayShootAbTest()
        }
        if (AbTestSwitch.isVariantA()) {
            AppConfigManager.reportAbAManualDefaultRearShoot()
        }
        if (AbTestSwitch.isVariantB()) {
            AppConfigManager.reportAbBManualDefaultFrontShoot()
        }
        if (AbTestSwitch.isVariantA() || AbTestSwitch.isVariantB()) {
            AppConfigManager.onShootAbTest()
        }
    }

    fun getScreenBrightness(): Float {
        val params = window.attributes
        val brightness = params.screenBrightness
        // -1 means the window follows the system brightness
        return if (brightness == -1.0f) readSystemBrightness(this) else brightness
    }

    /**
     * The system stores 0 to 255, so 191 gives about 0.749. A missing setting leaves value at 0
     * and returns 0.
     */
    fun readSystemBrightness(context: Context): Float {
        var value = 0
        try {
            value = Settings.System.getInt(context.contentResolver, "screen_brightness")
        } catch (exception: Settings.SettingNotFoundException) {
            exception.printStackTrace()
        }
        return value / 255.0f
    }

    /**
     * Returns the page context's fromFunction, which getCurrentMode also matches against the
     * function groups.
     */
    fun getCameraConfig(): CameraFunctionGroup {
        return pageContext.fromFunction
    }

    fun getShootFlagMap(): Map<Int, Boolean> {
        return shootFlagMap
    }

    /**
     * Returns the page context's jump intent, the first input getCurrentMode checks.
     */
    fun getCameraType(): JumpIntent {
        return pageContext.jumpIntent
    }

    /**
     * Written by dispatchCameraActivityEvent when the tab is left from state 0, 1 or 3.
     */
    fun getLastPhotoState(): Int {
        return normalViewModel.commonViewState.value.lastPhotoState
    }

    /**
     * Any cameraType other than 0 or 1 goes to the DSLR view model.
     */
    private fun getActiveViewModel(): BaseCameraViewModel {
        return when (normalViewModel.commonViewState.value.cameraType) {
            0 -> normalViewModel
            1 -> cameraViewModel
            else -> dslrViewModel
        }
    }

    fun isSelfTimerFlag(): Boolean {
        return isSelfTimer
    }

    fun isCountdownActiveFlag(): Boolean {
        return isCountdownActive
    }

    fun isCountdownStartedFlag(): Boolean {
        return isCountdownStarted
    }

    fun isFlashOnFlag(): Boolean {
        return isFlashOn
    }

    /**
     * An explicit jump intent wins. Otherwise the checks run in order: portrait beauty on plus the
     * portrait group, then preserve mode with saved mode 1 plus the portrait group, then preserve
     * mode with saved mode 2 plus the DSLR group, then isPreserveCameraMode plus the DSLR group.
     * The result is ManualMode if none of them matches. For example, no intent, preserve on, saved
     * 2 and a DSLR-group function gives MirrorlessMode, so onCreate shows tab 2.
     */
    fun getCurrentMode(): CameraMode {
        val intent = pageContext.jumpIntent
        var mode: CameraMode? = when (intent) {
            JumpIntent.Dslr -> CameraMode.MirrorlessMode
            JumpIntent.Portrait -> CameraMode.TeldeFen
            JumpIntent.Normal -> CameraMode.ManualMode
            else -> null
        }
        if (mode == null) {
            if (CameraPrefs.getPortraitBeautyOpen() &&
                CameraFunctionGroup.PortraitGroup.matches(pageContext.fromFunction)
            ) {
                return CameraMode.TeldeFen
            }
            if (CameraPrefs.isPreserveDalroLorMode() &&
                CameraPrefs.getPreserveCameraEnterMode() == 1 &&
                CameraFunctionGroup.PortraitGroup.matches(pageContext.fromFunction)
            ) {
                return CameraMode.TeldeFen
            }
            if (CameraPrefs.isPreserveDalroLorMode() &&
                CameraPrefs.getPreserveCameraEnterMode() == 2 &&
                CameraFunctionGroup.DslrGroup.matches(pageContext.fromFunction)
            ) {
                return CameraMode.MirrorlessMode
            }
            if (CameraPrefs.isPreserveCameraMode() &&
                CameraFunctionGroup.DslrGroup.matches(pageContext.fromFunction)
            ) {
                mode = CameraMode.MirrorlessMode
            }
        }
        return mode ?: CameraMode.ManualMode
    }

    /**
     * Called only on a fresh creation. The camera list reaches the DSLR view model through a
     * callback, and the lens list is set directly.
     */
    fun observeConfig() {
        CameraConfig.fetchCameraList { media ->
            dslrViewModel.setCameraBeans(media)
        }
        dslrViewModel.setLensList(DslrLensRepository.allLenses)
    }

    /**
     * The first-time key defaults to true and is immediately set to false, so only the first
     * creation ever sees it.
     */
    fun loadFirstTimeFlags() {
        val now = Date()
        isFirstEnter = MmkvPrefs.getBoolean("SP_KEY_FIRST_TIME_ENTER_CAMERA_ACTIVITY", true)
        if (isFirstEnter) {
            MmkvPrefs.putValue("SP_KEY_FIRST_TIME_ENTER_CAMERA_ACTIVITY", false)
        } else {
            // With a first-shoot date D, a visit on day D+1 sets the second-day flag, and any
            // moment after D plus 6 days sets the seven-day flag. Visits from D+2 up to that
            // point, or a missing date, set neither.
            val saved = MmkvPrefs.getString("SP_KEY_NORMAL_FIRST_SHOOT_IN_CAMERA_DATE", null)
            if (saved != null) {
                val firstShoot = DateUtils2.parse(saved, "yyyy-MM-dd")
                val nextDay = DateUtils2.addDays(firstShoot, 1)
                val nextWeek = DateUtils2.addDays(firstShoot, 6)
                if (DateUtils2.isSameDay(now, nextDay)) {
                    isSecondDayShoot = true
                } else if (now.after(nextWeek)) {
                    isSevenDayShoot = true
                }
            }
        }
        // The same first-time, second-day and seven-day logic is kept under separate AbTest keys,
        // so the two sets can differ.
        isFirstEnterAbTest = MmkvPrefs.getBoolean("SP_KEY_FIRST_TIME_ENTER_CAMERA_ACTIVITY_IN_CAMERA_AB_TEST", true)
        if (isFirstEnterAbTest) {
            MmkvPrefs.putValue("SP_KEY_FIRST_TIME_ENTER_CAMERA_ACTIVITY_IN_CAMERA_AB_TEST", false)
        } else {
            val saved = MmkvPrefs.getString("SP_KEY_NORMAL_FIRST_SHOOT_IN_CAMERA_DATE_IN_CAMERA_AB_TEST", null)
            if (saved != null) {
                val firstShoot = DateUtils2.parse(saved, "yyyy-MM-dd")
                val nextDay = DateUtils2.addDays(firstShoot, 1)
                val nextWeek = DateUtils2.addDays(firstShoot, 6)
                if (DateUtils2.isSameDay(now, nextDay)) {
                    isSecondDayAbTest = true
                } else if (now.after(nextWeek)) {
                    isSevenDayAbTest = true
                }
            }
        }
    }
}
