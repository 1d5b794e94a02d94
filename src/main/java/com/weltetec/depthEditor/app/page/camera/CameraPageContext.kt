/*
 * Coordinates the camera page by building its controllers, each bound to this context, and routing
 * lifecycle callbacks, back presses and shutter presses to them. onCreated runs the one-time white
 * balance draw, view setup and the usage report, and onEnter resets shared selection state. onShow
 * applies any pending feature, then refreshes the camera and overlays. Back and shutter presses
 * walk a fixed priority chain in which the first visible panel or active state takes the press.
 */
package com.weltetec.depthEditor.app.page.camera

import android.app.Activity
import analytics.CameraTracker3
import app.camera.CameraModeController
import app.camera.CameraPageController
import app.camera3.CameraPageController as CameraManager
import app.camera.overlay2.CameraOverlayHub
import app.camera.modules.CameraPageModules
import app.core2.PageNavigator
import app.camera.shootmode.ShootModeRegistry
import app.statistics.report.UserBehaviorCollector
import app.statistics.report.UserBehaviorReporter
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorGroupConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraProjectManager
import com.weltetec.depthEditor.app.page.camera.manager.CameraSelectionState
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.AppStatusPrefs
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager
import java.util.Random
import toast.ToastUtil
import app.feature.FeatureManager
import app.startup.task.CameraController

class CameraPageContext(appContext: PageNavigator) : BasePageContext<CameraActivity>(appContext) {

    override fun getActivityClass(): Class<out Activity> =
        CameraActivity::class.java

    val cameraAreaView = CameraAreaController(this)

    /**
     * CameraManager is an import alias for app.camera3.CameraPageController, a different class
     * from the app.camera.CameraPageController held in captureControl.
     */
    val cameraManager = CameraManager(this)

    val helper = CameraModeController(this)

    val captureControl = CameraPageController(this)

    val managerHub = CameraOverlayHub(this)

    val overlayController = CameraPageModules(this)

    override fun onShow() {
        super.onShow()
        // Runs first so the mode and preset chosen by a pending feature are already set when the
        // camera resumes and the overlays refresh.
        handleFeatureIntent()
        cameraAreaView.resumeCamera()
        overlayController.refreshListIfNeeded()
        managerHub.applyPendingPreset()
        captureControl.loadLatestMedia()
        cameraManager.focusHelper.checkAutoHideAll()
    }

    override fun onEnter() {
        super.onEnter()
        // The shared selection state is reset on every entry to level 0 and index -1, so values
        // from an earlier visit are not carried over.
        CameraController.reset()
        cameraManager.focusHelper.clearNoHydrateScene()
        CameraSelectionState.selectedLevel = 0
        CameraSelectionState.selectedIndex = -1
    }

    fun handleFeatureIntent() {
        val featureInfo = FeatureManager.getInstance().pendingFeature
        // With no pending feature or a module id of 0 it returns before clearing, so the pending
        // feature is left as it is.
        if (featureInfo == null || featureInfo.moduleId == 0) {
            return
        }

        if (featureInfo.moduleId == 17000) {
            if (featureInfo.featureId == 17001) {
                // resId holds the preset id here; nothing changes when no preset matches, but the
                // feature is still cleared below.
                val presetId = featureInfo.resId.toInt()
                val findPresetMetaById = BraviNorGroupConfig.findPresetById(presetId)
                if (findPresetMetaById != null) {
                    // Both branches switch to the first mode in the registry before applying their
                    // change.
                    managerHub.listStore.selectMode(ShootModeRegistry.getInstance().modes[0])
                    managerHub.presetPanel.enable()
                    managerHub.presetPanel.applyPreset(findPresetMetaById)
                }
            } else if (featureInfo.featureId == 17002) {
                managerHub.listStore.selectMode(ShootModeRegistry.getInstance().modes[0])
                cameraAreaView.filterModel.setUseAutoTone(true)
            }
        }
        // Reached for every nonzero module id, matched or not, so each such pending feature is
        // acted on at most once.
        FeatureManager.getInstance().clearPendingFeature()
    }

    // Draws the white balance variant once, then applies the new one if it was drawn.
    fun initNewWhiteBalance() {
        // The draw happens only when the should flag is set and the have flag is not; setting the
        // have flag afterwards keeps later calls from drawing again.
        if (MmkvPrefs.getBoolean("SP_KEY_SHOULD_EXTRACT_NEW_WB", false) && !MmkvPrefs.getBoolean("SP_KEY_HAVE_EXTRACT_NEW_WB", false)) {
            // nextInt(100) gives 0..99, so 0..49 keeps type 0 and 50..99 picks type 1, an even
            // split.
            if (Random().nextInt(100) < 50) {
                MmkvPrefs.putValue("SP_KEY_NEW_WB_TYPE", 0)
                CameraTracker3.reportCameraBalanceOldDraw()
            } else {
                MmkvPrefs.putValue("SP_KEY_NEW_WB_TYPE", 1)
                CameraTracker3.reportCameraBalanceNewDraw()
            }
            MmkvPrefs.putValue("SP_KEY_HAVE_EXTRACT_NEW_WB", true)
        }
        // Read on every call; if no draw ever happened, the default 0 leaves white balance
        // unchanged.
        if (MmkvPrefs.getInt("SP_KEY_NEW_WB_TYPE", 0) == 1) {
            managerHub.filterController.useNewWhiteBalance()
            cameraManager.modeController.cameraProxy.refreshWhiteBalance()
        }
    }

    fun handleBackPress() {
        val featureHost = managerHub.overlayFeatureController
        val pageContext = managerHub.lifecycleController2
        val nav = managerHub.configController
        val elementController = managerHub.billingController
        val productController = managerHub.eventPoster

        // Each check below consumes the press and returns, so only the first matching state in
        // this order reacts; e.g. with this panel open during recording, the panel closes and
        // recording is not touched.
        val isElementPanelShowing  = pageContext.isShowing()
        if (isElementPanelShowing ) {
            pageContext.hide()
            return
        }
        val isEnterAnimating = elementController.isActive
        if (isEnterAnimating) {
            elementController.dismissOnce()
            return
        }
        val isReady = featureHost.isShowing()
        if (isReady) {
            featureHost.hide()
            return
        }
        if (cameraAreaView.isRecordingVideo) {
            // While recording, the press goes to the record button handler instead of leaving the
            // page.
            cameraAreaView.onRecordClick()
            return
        }
        if (nav.guiding) {
            nav.stopGuide()
            return
        }
        val isRemoving  = productController.isShowing()
        if (isRemoving ) {
            productController.hide()
            return
        }
        // Reached only when nothing above took the press: with a previous page this page is
        // dismissed, otherwise the home page is opened.
        val pageNavigator = PageNavigator.getInstance()
        val page = pageNavigator.getPreviousPage(BasePageContext::class.java)
        if (page != null) {
            dismiss()
        } else {
            // Go to home page
            pageNavigator.openPageAnimated(NewHomePageContext(pageNavigator), true)
        }
    }

    /** The video size for a resolution mode (0 720p, 1 1080p, 2 2K, 3 4K). */
    fun setVideoResolution(resolutionMode: Int) {
        cameraAreaView.selectSizeByResolution(resolutionMode)
    }

    fun dismissPanel() {
        managerHub.gridController.dismiss()
    }

    fun handleShutter() {
        // The shutter is ignored outright during a countdown or while lifecycleController is
        // showing.
        val isRemoving  = managerHub.listStore.isCountingDown()
        if (isRemoving ) {
            return
        }
        val isEnterAnimating = managerHub.lifecycleController.isShowing()
        if (isEnterAnimating) {
            return
        }
        // This panel is hidden but, unlike the checks above, does not stop the shutter.
        if (managerHub.lifecycleController2.isShowing()) {
            managerHub.lifecycleController2.hide()
        }
        val isDebugMode = managerHub.overlayFeatureController
        val isDebug = isDebugMode.isShowing()
        // Both branches keep one order (video, processing, open album, plain shot) but send the
        // press to the overlay controller when it is showing and to captureControl otherwise;
        // processing is always asked of captureControl.
        if (isDebug) {
            val isVideoMode = cameraAreaView.isVideoMode
            if (isVideoMode) {
                isDebugMode.onVideoShutter()
            } else {
                val isProcessing = captureControl.isProcessing()
                if (isProcessing) {
                    managerHub.overlayFeatureController.onShutterWhileProcessing()
                } else if (managerHub.albumController.isShowing()) {
                    managerHub.albumController.hide()
                } else {
                    managerHub.overlayFeatureController.onShutter()
                }
            }
        } else {
            if (cameraAreaView.isVideoMode) {
                captureControl.onVideoShutter()
            } else if (captureControl.isProcessing()) {
               captureControl.onShutterWhileProcessing()
            } else if (managerHub.albumController.isShowing()) {
                managerHub.albumController.hide()
            } else {
                captureControl.onShutter()
            }
        }
    }

    fun reportUserBehavior() {
        val prefs = AppStatusPrefs
        // The flag is set before any work, so the report runs once while it stays set and repeated
        // calls return here.
        if (prefs.isReady) {
            return
        }
        prefs.isReady = true
        val sp = prefs.prefs
        val config = ConfigManager.getInstance().config
        if (config != null && config.statisticsTimeSwitch) {
            val needReport = sp.getBoolean("SP_KEY_NEED_REPORT_STATISTICS_USER", false)
            if (needReport) {
                // The counter starts at 1 and is read before this call's increment, so a report
                // goes out when it reads 5 or 10, e.g. stored 4 gives no report, stored 5 reports
                // and stores 6.
                val curTimes = sp.getInt("SP_KEY_HOME_PAGE", 1)
                if (curTimes == 5 || curTimes == 10) {
                    val behaviorRequest = UserBehaviorCollector.instance.buildRequest()
                    behaviorRequest.eventInfo.statisticsTiming = "第${curTimes}次打开"
                    // Membership is checked forever, then yearly, then monthly; a subscriber
                    // matching none leaves vipType unset.
                    if (BillingManager.getInstance().isSubscribed()) {
                        behaviorRequest.eventInfo.purchaseStatus = "已购买"
                        if (BillingManager.hasForeverAccess()) {
                            behaviorRequest.eventInfo.vipType = "永久会员"
                        } else if (BillingManager.hasYearlyAccess()) {
                            behaviorRequest.eventInfo.vipType = "年会员"
                        } else if (BillingManager.hasMonthlyAccess()) {
                            behaviorRequest.eventInfo.vipType = "月会员"
                        }
                    } else {
                        behaviorRequest.eventInfo.purchaseStatus = "未购买"
                    }
                    UserBehaviorReporter.instance.reportUserBehavior(behaviorRequest)
                    ToastUtil.show("发送用户行为统计-第${curTimes}次")
                }
            }
        }
        // The counter is bumped on every first run, even when statistics are off or no report was
        // sent.
        sp.edit().putInt("SP_KEY_HOME_PAGE", sp.getInt("SP_KEY_HOME_PAGE", 1) + 1).apply()
    }

    override fun onCreated() {
        // The white balance draw comes before the views are built; views are initialized before
        // the base onCreated and settings are restored after it.
        initNewWhiteBalance()
        cameraAreaView.initViews()
        super.onCreated()
        cameraAreaView.restoreSettings()
        managerHub.overlayFeatureController.ensureLauncher()
        CameraProjectManager.getInstance().loadProjectAsync()
        ConfigManager.getInstance().pickCameraWatermark()
        reportUserBehavior()
    }

    override fun unregister() {
        super.unregister()
        // The camera view may be null, in which case only the recording stop runs.
        cameraAreaView.cameraView?.unbindAll()
        cameraAreaView.stopVideoIfRecording()
    }


    override fun bindTo(pageJustClosed: BasePageContext<*>) {
        super.bindTo(pageJustClosed)
        managerHub.lifecycleController2.onPageClosed(pageJustClosed)
        managerHub.overlayFeatureController.onPageResult(pageJustClosed)
        managerHub.locationController.onPageClosed(pageJustClosed)
        managerHub.lifecycleController.onPageClosed(pageJustClosed)
        managerHub.getLifecycleController().refreshPurchase(pageJustClosed)
        cameraManager.focusHelper.panel.onPageClosed(pageJustClosed)
        cameraAreaView.onPageClosed(pageJustClosed)
    }

    /** The camera filter panel: the overlay's filter presenter. */
    fun getFilterPanelController() = managerHub.overlayFeatureController

    /** The top bar's panels under the name the filter presenter (Java) calls. */
    fun getModeController() = cameraManager.modeController
}
