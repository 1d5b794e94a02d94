package app.camera3

import app.camera.panels.CameraContext
import app.camera.topfloat.CameraTopFloatState
import cameratop.CameraPanelState
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.toggleSwitchMode

/**
 * Page-level camera controller; pending and initialized flags change only through the methods
 * below, each followed by a top-menu event.
 */
class CameraPageController(val pageContext: CameraPageContext) {

    var isEnabled = false
        private set
    val cameraUiCoordinator = CameraContext(this)
    val cameraStateManager = CameraPanelState(this)
    val cameraFilterCoordinator = CameraTopFloatState(this)
    /**
     * One reusable event instance is dispatched for every top-menu refresh; its extra info is set
     * once in init.
     */
    private val topMenuEvent = Event(5)

    var isInitialized = false
    var needTurnOn = false
        private set
    var isLocked = false
        private set

    init {
        topMenuEvent.putExtraInfo("EVENT_TOP_MENU_VIEW", Any())
    }

    fun getCurrentMode(): Int {
        return cameraUiCoordinator.modeOne().currentMode()
    }

    fun isPreviewLocked(): Boolean {
        return cameraUiCoordinator.modeThree().isLocked()
    }

    fun isAdvancedModeEnabled(): Boolean {
        return pageContext.cameraAreaView.isVideoMode
    }

    fun sendTopMenuEvent() {
        pageContext.dispatchEvent(topMenuEvent)
    }

    fun sendEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun refreshTopMenu() {
        sendTopMenuEvent()
    }

    fun setRatio(ratio: Int) {
        cameraUiCoordinator.modeThree().setRatio(ratio)
    }

    /**
     * Returns early on the first guard that matches, so the branch order decides which switch path
     * runs.
     */
    fun switchMode() {
        if (isAdvancedModeEnabled() && isDualMode()) return
        val cameraView = pageContext.cameraAreaView.cameraView
        // A null camera view does not block switching; only an existing, uninitialized one does.
        if (cameraView != null && !cameraView.isInitialized) return
        if (isAdvancedModeEnabled()) {
            // In advanced mode the toggle is derived from the ratio, e.g. special ratio true gives
            // isEnabled false.
            isEnabled = !pageContext.cameraAreaView.isSpecialRatio
            toggleSwitchMode(pageContext.cameraAreaView, isEnabled)
            return
        }
        // The panel path runs only with the preview closed and capture idle; otherwise modes cycle
        // directly.
        if (!pageContext.managerHub.previewController.isOpen && pageContext.captureControl.isCaptureIdle) {
            val mode = this.cameraUiCoordinator.modeOne()
            // An active panel state is cleared instead of toggled, so this tap only closes panels.
            if (cameraStateManager.hasActiveState()) {
                cameraUiCoordinator.reset()
                cameraStateManager.resetPanels()
                mode.cancel()
                return
            }
            if (mode.isAvailable()) {
                mode.activate()
            } else {
                cameraUiCoordinator.reset()
                mode.cancel()
            }
        } else if (isDualMode()) {
            if (getCurrentMode() == MODE_BEAUTY) {
                pageContext.cameraManager.modeController.modeOne().setMode(MODE_PHOTO)
            } else if (getCurrentMode() == MODE_PHOTO) {
                pageContext.cameraManager.modeController.modeOne().setMode(MODE_BEAUTY)
            }
        } else {
            // Single mode cycles BEAUTY → PHOTO → VIDEO → BEAUTY; an unlisted mode is left
            // unchanged.
            if (getCurrentMode() == MODE_BEAUTY) {
                pageContext.cameraManager.modeController.modeOne().setMode(MODE_PHOTO)
            } else if (getCurrentMode() == MODE_PHOTO) {
                pageContext.cameraManager.modeController.modeOne().setMode(MODE_VIDEO)
            } else if (getCurrentMode() == MODE_VIDEO) {
                pageContext.cameraManager.modeController.modeOne().setMode(MODE_BEAUTY)
            }
        }
    }

    fun resetCameraUi() {
        pageContext.cameraAreaView.resumeFromPause()
        pageContext.helper.reset()
        cameraUiCoordinator.modeTwo().activate()
        cameraUiCoordinator.modeOne().activate()
    }

    /**
     * Same close-or-toggle pattern as switchMode, applied to the auxiliary feature.
     */
    fun handleModeOne() {
        val mode = cameraUiCoordinator.auxFeature()
        if (cameraStateManager.hasActiveState()) {
            cameraUiCoordinator.reset()
            cameraStateManager.resetPanels()
            mode.cancel()
            return
        }
        if (mode.isAvailable()) {
            mode.activate()
        } else {
            cameraUiCoordinator.reset()
            mode.cancel()
        }
    }

    fun handleModeTwo() {
        val mode = cameraUiCoordinator.modeTwo()
        if (cameraStateManager.hasActiveState()) {
            cameraUiCoordinator.reset()
            cameraStateManager.resetPanels()
            mode.cancel()
            return
        }
        if (mode.isAvailable()) {
            mode.activate()
        } else {
            cameraUiCoordinator.reset()
            mode.cancel()
        }
    }

    fun handleModeThree() {
        val mode = cameraUiCoordinator.modeThree()
        if (cameraStateManager.hasActiveState()) {
            cameraUiCoordinator.reset()
            cameraStateManager.resetPanels()
            mode.cancel()
            return
        }
        if (mode.isAvailable()) {
            mode.activate()
        } else {
            cameraUiCoordinator.reset()
            mode.cancel()
        }
    }

    fun clearPending() {
        isLocked = false
        sendTopMenuEvent()
    }

    /**
     * isFromChangeMode is not read here; only needTurnOn is stored before the menu refresh.
     */
    fun prepareModeChange(needTurnOn: Boolean, isFromChangeMode: Boolean) {
        isInitialized = true
        this.needTurnOn = needTurnOn
        sendTopMenuEvent()
    }

    /**
     * Sets isLocked before resetting modes and panels, so the menu event sees the locked state;
     * clearPending undoes it.
     */
    fun beginPendingRestore() {
        isLocked = true
        pageContext.cameraManager.modeController.reset()
        pageContext.cameraManager.panelState.resetPanels()
        sendTopMenuEvent()
    }

    fun isMainFeatureOn(): Boolean {
        return pageContext.managerHub.previewController.isOpen
    }

    fun isAuxEnabled(): Boolean {
        return pageContext.managerHub.audioState.isEnabled
    }

    fun isDualMode(): Boolean {
        return pageContext.cameraAreaView.isFrontCamera
    }

    fun isSingleMode(): Boolean {
        return pageContext.cameraAreaView.isBurstActive
    }

    fun isLensAvailable(): Boolean {
        return pageContext.managerHub.lensState.isEnabled
    }

    fun isModeTwoReady(): Boolean {
        return cameraUiCoordinator.modeTwo().isReady()
    }

    fun isModeTwoSelected(): Boolean {
        return cameraUiCoordinator.modeTwo().isSelected()
    }

    fun isModeTwoLocked(): Boolean {
        return cameraUiCoordinator.modeTwo().isHeld()
    }

    fun isModeTwoBusy(): Boolean {
        return cameraUiCoordinator.modeTwo().isBusy()
    }

    fun isCameraReady(): Boolean {
        return pageContext.captureControl.isCameraReady
    }

    fun isModeThreeReady(): Boolean {
        return cameraUiCoordinator.modeThree().isReady()
    }

    fun isModeThreeSelected(): Boolean {
        return cameraUiCoordinator.modeThree().isSelected()
    }

    fun isModeThreeLocked(): Boolean {
        return cameraUiCoordinator.modeThree().isHeld()
    }

    fun isModeThreeBusy(): Boolean {
        return cameraUiCoordinator.modeThree().isBusy()
    }

    fun isModeThreeVisible(): Boolean {
        return cameraUiCoordinator.modeThree().isVisible()
    }

    fun isModeThreeHidden(): Boolean {
        return cameraUiCoordinator.modeThree().isHidden()
    }

    fun isModeThreeEnabled(): Boolean {
        return cameraUiCoordinator.modeThree().isEnabled()
    }

    companion object {
        const val MODE_BEAUTY = 0
        const val MODE_PHOTO = 1
        /**
         * Mode values are not contiguous; 5 follows 1, so switch code compares with these
         * constants, never by arithmetic.
         */
        const val MODE_VIDEO = 5
    }
}
