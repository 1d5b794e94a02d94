package app.camera.panels

import app.camera.topbar2.BeautyPresenter
import app.camera.topbar2.MoreFeatureState
import app.camera.topbar2.ResolutionState
import app.camera3.CameraPageController
import app.camera.prefs.CameraPrefs
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import app.flash2.FlashState
import camera.size.CameraSizeState
import com.weltetec.depthEditor.app.page.Event
import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController

class CameraContext(private val topMenuState: CameraPageController) {

    /**
     * topMenuState is assigned before these panels, and they receive this while firstPanelEvent is
     * still unset, so their constructors must not post the event.
     */
    private val sizePanel = CameraSizeState(this)
    private val flashPanel = FlashState(this)
    private val filterPanel = BeautyPresenter(this)
    private val modePanel = MoreFeatureState(this)
    private val timerPanel = ResolutionState(this)
    /**
     * One event instance is reused for every post. Its extra is what ShotModePanel requires on
     * type 5 events.
     */
    private val firstPanelEvent = Event(5).also {
        it.putExtraInfo("EVENT_CAMERA_TOP_FIRST_PANEL", Any())
    }

    fun getFilterPanel(): BeautyPresenter {
        return filterPanel
    }

    fun getFlashPanel(): FlashState {
        return flashPanel
    }

    fun getTopMenuState(): CameraPageController {
        return topMenuState
    }

    fun getModePanel(): MoreFeatureState {
        return modePanel
    }

    fun getSizePanel(): CameraSizeState {
        return sizePanel
    }


    fun getTimerPanel(): ResolutionState {
        return timerPanel
    }

    /** The camera settings' names for the ratio, flash and resolution panels. */
    fun getRatio(): CameraSizeState = sizePanel

    fun getFlash(): FlashState = flashPanel

    fun getResolution(): ResolutionState = timerPanel

    fun anyPanelActive(): Boolean {
        // Stops at the first panel reporting true, so later canStart calls may not run.
        return flashPanel.canStart() || sizePanel.canStart() || filterPanel.canStart() || timerPanel.canStart() || modePanel.canStart()
    }

    fun postFirstPanelEvent() {
        topMenuState.pageContext.dispatchEvent(this.firstPanelEvent)
    }

    /** The top menu's spelling: closes every open panel. */
    fun reset() = applyPending()

    /** The camera page controller's spelling: closes every open panel. */
    fun hide() = applyPending()

    fun applyPending() {
        // Each panel that reports canStart is stopped, always in this fixed order.
        if (sizePanel.canStart()) {
            sizePanel.stop()
        }
        if (flashPanel.canStart()) {
            flashPanel.stop()
        }
        if (filterPanel.canStart()) {
            filterPanel.stop()
        }
        if (modePanel.canStart()) {
            modePanel.stop()
        }
        if (timerPanel.canStart()) {
            timerPanel.stop()
        }
    }

    fun getPageContext(): CameraPageContext {
        return topMenuState.pageContext
    }

    /** The camera's filter settings, held by the camera area. */
    val filterOperationModel: FilterOperationModel
        get() = topMenuState.pageContext.cameraAreaView.getFilterModel()

    /** The camera's HDR mode: nothing in this program turns it on. */
    var hdrMode = false

    fun isHdrMode(): Boolean {
        return hdrMode
    }

    fun isFrontCamera(): Boolean {
        return topMenuState.isDualMode()
    }

    fun isPreservePortraitBeauty(): Boolean {
        return CameraPrefs.isPreservePortraitBeauty()
    }

    /** Re-renders the preview after the filter settings changed. */
    fun refreshPreview() {
        topMenuState.pageContext.cameraAreaView.notifyFilterChanged()
    }

    /** The camera itself: the page's camera area. */
    val cameraProxy: CameraAreaController
        get() = topMenuState.pageContext.cameraAreaView

    fun getPermissionState(): PermissionState = PermissionState

    /** The camera's permissions: video needs the microphone. */
    object PermissionState {
        fun hasVideoPermission(): Boolean = ContextCompat.checkSelfPermission(App.instance,
            Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
    }

    fun markDirty() {
        postFirstPanelEvent()
    }

    companion object

    /** The camera filter presenter's names: the beauty panel, and video above 1080p or 30 fps. */
    fun getBeautyState(): BeautyPresenter = filterPanel

    fun isHighResolutionVideo(): Boolean = timerPanel.isResolution2k() || timerPanel.isResolution4k()

    fun isHighFrameRateVideo(): Boolean = timerPanel.getFrameRate() > 30
}
