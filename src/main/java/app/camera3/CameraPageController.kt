/*
 * Connects the camera page context to its top-bar panels. It owns the panel-state objects, each
 * built with this controller, and answers mode, resolution and aspect queries by asking the
 * coordinator's flash, timer and size panels or the page's views and hub. Taps arrive through
 * switchMode and handleModeOne, Two and Three, which reset, start or stop a panel. Locking and
 * mode-change preparation are reported by dispatching one shared top-menu event through the page
 * context.
 */
package app.camera3

import app.camera.panels.CameraContext
import app.camera.shootmode.ShootModeRegistry
import app.camera.topfloat.CameraTopFloatState
import cameratop.CameraPanelState
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.toggleSwitchMode

class CameraPageController(val pageContext: CameraPageContext) {

    /**
     * Written only by switchMode's advanced-mode branch, where it becomes true when the area view
     * is not in a special ratio and is then passed to toggleSwitchMode.
     */
    var isEnabled = false
        private set
    val cameraUiCoordinator = CameraContext(this)
    val cameraStateManager = CameraPanelState(this)
    val cameraFilterCoordinator = CameraTopFloatState(this)
    val focusHelper = FocusHelper()

    /** The page's names for the top bar's panels (CameraPageContext.cameraManager is this controller). */
    val modeController: CameraContext get() = cameraUiCoordinator
    val panelState: CameraPanelState get() = cameraStateManager

    fun getSettings(): CameraContext = cameraUiCoordinator
    /**
     * One Event instance is built once and reused: init attaches its extra info, and every
     * sendTopMenuEvent dispatches this same object.
     */
    private val topMenuEvent = Event(5)

    var isInitialized = false
    /**
     * Only prepareModeChange sets needTurnOn, and it sets isInitialized in the same call.
     */
    var needTurnOn = false
        private set
    /**
     * beginPendingRestore raises isLocked and clearPending lowers it, and both then dispatch the
     * top-menu event.
     */
    var isLocked = false
        private set

    init {
        topMenuEvent.putExtraInfo("EVENT_TOP_MENU_VIEW", Any())
    }

    fun getCurrentMode(): Int {
        return cameraUiCoordinator.getFlashPanel().getMode()
    }

    fun isPreviewLocked(): Boolean {
        // Locked here means the size panel is at 9x16; the other aspect checks are the isModeThree
        // predicates below.
        return cameraUiCoordinator.getSizePanel().is9x16()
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
        cameraUiCoordinator.getSizePanel().ratio = ratio
    }

    fun switchMode() {
        // In advanced mode with the front camera active, the tap is ignored. A camera view that
        // exists but is not yet initialized also blocks it; a null view does not.
        if (isAdvancedModeEnabled() && isDualMode()) return
        val cameraView = pageContext.cameraAreaView.cameraView
        if (cameraView != null && !cameraView.isInitialized) return
        if (isAdvancedModeEnabled()) {
            isEnabled = !pageContext.cameraAreaView.isSpecialRatio
            toggleSwitchMode(pageContext.cameraAreaView, isEnabled)
            return
        }
        // The panel path runs only with the preview closed (outside burst mode) and capture idle;
        // otherwise modes cycle directly.
        if (!pageContext.managerHub.previewController.isOpen && pageContext.captureControl.isCaptureIdle) {
            val mode = this.cameraUiCoordinator.getFlashPanel()
            // While any panel state is active, a tap only clears all panels and stops the flash
            // panel, and never starts it.
            if (cameraStateManager.hasActiveState()) {
                cameraUiCoordinator.reset()
                cameraStateManager.resetPanels()
                mode.stop()
                return
            }
            if (!mode.canStart()) {
                mode.start()
            } else {
                cameraUiCoordinator.reset()
                mode.stop()
            }
        } else if (isDualMode()) {
            if (getCurrentMode() == MODE_BEAUTY) {
                pageContext.cameraManager.modeController.getFlashPanel().setMode(MODE_PHOTO)
            } else if (getCurrentMode() == MODE_PHOTO) {
                pageContext.cameraManager.modeController.getFlashPanel().setMode(MODE_BEAUTY)
            }
        } else {
            if (getCurrentMode() == MODE_BEAUTY) {
                pageContext.cameraManager.modeController.getFlashPanel().setMode(MODE_PHOTO)
            } else if (getCurrentMode() == MODE_PHOTO) {
                pageContext.cameraManager.modeController.getFlashPanel().setMode(MODE_VIDEO)
            } else if (getCurrentMode() == MODE_VIDEO) {
                pageContext.cameraManager.modeController.getFlashPanel().setMode(MODE_BEAUTY)
            }
        }
    }

    /**
     * Resumes the area view and resets shot mode and focus first, then starts the timer and flash
     * panels.
     */
    fun resetCameraUi() {
        pageContext.cameraAreaView.resumeFromPause()
        pageContext.helper.resetShotModeAndFocus()
        cameraUiCoordinator.getTimerPanel().start()
        cameraUiCoordinator.getFlashPanel().start()
    }

    /**
     * handleModeOne, Two and Three share one shape, on the mode, timer and size panels in turn. An
     * active panel state clears everything and stops the panel. Otherwise the panel starts when
     * canStart() is false, and is reset and stopped when canStart() is true.
     */
    fun handleModeOne() {
        val mode = cameraUiCoordinator.getModePanel()
        if (cameraStateManager.hasActiveState()) {
            cameraUiCoordinator.reset()
            cameraStateManager.resetPanels()
            mode.stop()
            return
        }
        if (!mode.canStart()) {
            mode.start()
        } else {
            cameraUiCoordinator.reset()
            mode.stop()
        }
    }

    fun handleModeTwo() {
        val mode = cameraUiCoordinator.getTimerPanel()
        if (cameraStateManager.hasActiveState()) {
            cameraUiCoordinator.reset()
            cameraStateManager.resetPanels()
            mode.stop()
            return
        }
        if (!mode.canStart()) {
            mode.start()
        } else {
            cameraUiCoordinator.reset()
            mode.stop()
        }
    }

    fun handleModeThree() {
        val mode = cameraUiCoordinator.getSizePanel()
        if (cameraStateManager.hasActiveState()) {
            cameraUiCoordinator.reset()
            cameraStateManager.resetPanels()
            mode.stop()
            return
        }
        if (!mode.canStart()) {
            mode.start()
        } else {
            cameraUiCoordinator.reset()
            mode.stop()
        }
    }

    fun clearPending() {
        isLocked = false
        sendTopMenuEvent()
    }

    fun prepareModeChange(needTurnOn: Boolean, isFromChangeMode: Boolean) {
        isInitialized = true
        this.needTurnOn = needTurnOn
        sendTopMenuEvent()
    }

    fun beginPendingRestore() {
        // The lock is raised before the mode panels and panel state are reset, so isLocked is
        // already true while those resets run.
        isLocked = true
        pageContext.cameraManager.modeController.reset()
        pageContext.cameraManager.panelState.resetPanels()
        sendTopMenuEvent()
    }

    /** Burst mode: the shoot mode list's "self timer" mode (BurstModeStats counts entering it as a burst). */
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

    /**
     * The isModeTwo predicates map to the timer panel's resolution checks: Ready is 1080, Selected
     * 2k, Locked 4k and Busy 720.
     */
    fun isModeTwoReady(): Boolean {
        return cameraUiCoordinator.getTimerPanel().isResolution1080()
    }

    fun isModeTwoSelected(): Boolean {
        return cameraUiCoordinator.getTimerPanel().isResolution2k()
    }

    fun isModeTwoLocked(): Boolean {
        return cameraUiCoordinator.getTimerPanel().isResolution4k()
    }

    fun isModeTwoBusy(): Boolean {
        return cameraUiCoordinator.getTimerPanel().isResolution720()
    }

    fun isCameraReady(): Boolean {
        return pageContext.captureControl.isCameraReady
    }

    /**
     * The isModeThree predicates map to the size panel's aspect checks: Ready is 16x9, Selected
     * 1x1, Locked 235, Busy 2x3, Visible 3x4, Hidden 3x2 and Enabled 4x3.
     */
    fun isModeThreeReady(): Boolean {
        return cameraUiCoordinator.getSizePanel().is16x9()
    }

    fun isModeThreeSelected(): Boolean {
        return cameraUiCoordinator.getSizePanel().is1x1()
    }

    fun isModeThreeLocked(): Boolean {
        return cameraUiCoordinator.getSizePanel().is235()
    }

    fun isModeThreeBusy(): Boolean {
        return cameraUiCoordinator.getSizePanel().is2x3()
    }

    fun isModeThreeVisible(): Boolean {
        return cameraUiCoordinator.getSizePanel().is3x4()
    }

    fun isModeThreeHidden(): Boolean {
        return cameraUiCoordinator.getSizePanel().is3x2()
    }

    fun isModeThreeEnabled(): Boolean {
        return cameraUiCoordinator.getSizePanel().is4x3()
    }

    /** The forbid-event overlay's manual-mode button: the shoot mode list's "manual" mode. */
    fun switchToManualMode() {
        // first throws NoSuchElementException when the registry has no mode with id "manual".
        val manual = ShootModeRegistry.getInstance().getModes().first { it.id == "manual" }
        pageContext.managerHub.dalnoTorController.selectMode(manual)
    }

    companion object {
        /**
         * Values read from and written to the flash panel's mode; video is 5, so the three values
         * are not consecutive.
         */
        const val MODE_BEAUTY = 0
        const val MODE_PHOTO = 1
        const val MODE_VIDEO = 5
    }
}
