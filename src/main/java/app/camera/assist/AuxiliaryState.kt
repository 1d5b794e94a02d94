/*
 * Holds the flags behind the composition-aid controls: the grid mode, the histogram, the
 * straighten line and the spiral menu. The toggle and select methods flip or set a flag and
 * persist it through CameraPrefs where they do. They also log PhotoTracker events where applicable
 * and then call the inherited refresh. selectGridMode also pushes the mode to the camera view.
 * setGridMode and setStraighten only assign fields, without persisting, tracking or refreshing.
 */
package app.camera.assist

import analytics.PhotoTracker
import app.camera.prefs.CameraPrefs
import cameratop.CameraAreaController
import cameratop.CameraPanelState
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import vip.VipManager

class AuxiliaryState(
    state: CameraPanelState
) : CameraAreaController(state) {
    private var histogramOn = false
    private var straightenOn = false
    private var gridMode = 0
    private var menuOpen = false
    /**
     * Built once and dispatched each time the menu opens; AuxiliaryController.handleEvent looks
     * for its extra to scroll to the spiral entry.
     */
    private val scrollEvent = Event(5).apply {
        putExtraInfo("EVENT_SCROLL_FIBONACCI", Any())
    }

    fun getGridMode(): Int {
        return gridMode
    }

    fun isHistogramOn(): Boolean {
        return histogramOn
    }

    fun isStraightenOn(): Boolean {
        return straightenOn
    }

    fun isMenuOpen(): Boolean {
        return menuOpen
    }

    fun isAuxiliaryEnabled(): Boolean {
        return VipManager.getInstance().shouldHideHistogram()
    }

    fun resetState() {
        deactivate()
    }

    /**
     * The scroll event is sent only on opening and before refresh, so closing the menu never
     * scrolls.
     */
    fun toggleMenu() {
        menuOpen = !menuOpen

        if (menuOpen) {
            state.topMenuViewServiceState.pageContext.dispatchEvent(scrollEvent)
        }

        refresh()
    }

    /**
     * Selecting the active mode clears it. With mode 3 active, selectGridMode(3) stores 0 and
     * sends 0 to the camera view and preferences, and no tracking value is logged.
     */
    fun selectGridMode(gridMode: Int) {
        var actualGridMode = gridMode
        if (this.gridMode == gridMode) {
            actualGridMode = 0
        }
        this.gridMode = actualGridMode;

        cameraAreaView.getCameraView().setCameraGridLinesMode(actualGridMode)
        CameraPrefs.setGridLineMode(actualGridMode)
        refresh()

        // Modes 6 to 9 share one tracking label; 0 maps to null and is skipped.
        val eventValue = when (actualGridMode) {
            1 -> "\u4e5d\u5bab\u683c"
            2 -> "\u5bf9\u79f0"
            3 -> "\u5bf9\u89d2\u7ebf"
            4 -> "\u5b89\u5168\u533a"
            5 -> "\u9ec4\u91d1\u5206\u5272"
            6, 7, 8, 9 -> "\u9ec4\u91d1\u87ba\u65cb"
            else -> null
        }

        if (eventValue != null) {
            PhotoTracker.trackCompositionLineOpen(eventValue)
        }
    }

    fun toggleHistogram() {
        histogramOn = !histogramOn

        CameraPrefs.setUseHistogram(histogramOn)

        if (histogramOn) {
            PhotoTracker.trackHistogramOpenLegacy()
        } else {
            PhotoTracker.trackHistogramCloseLegacy()
        }

        // The flag is written before the dialog shows, so the guide appears at most once, whether
        // it was confirmed or cancelled. It can appear on the first toggle in either direction.
        if (!MmkvPrefs.getBoolean("SHOW_HISTOGRAM_GUIDE", false)) {
            MmkvPrefs.putValue("SHOW_HISTOGRAM_GUIDE", true)

            state.topMenuViewServiceState.pageContext.overlayController.createDialog().apply {
                setTitle(R.string.camera_histogram)
                setMessage(R.string.camera_histogram_tip)
                setConfirmText(R.string.camera_histogram_ok)
                setOnConfirm {
                    onHistogramGuideOk()
                }
                setOnCancel {
                    onHistogramGuideCancel()
                }
                show()
            }
        }

        refresh()
    }

    fun toggleStraighten() {
        straightenOn = !straightenOn

        if (straightenOn) {
            PhotoTracker.trackLevelOpenClick()
        } else {
            PhotoTracker.trackLevelCloseClick()
        }

        CameraPrefs.setUseStraightenLine(straightenOn)
        refresh()
    }

    fun setGridMode(gridMode: Int) {
        this.gridMode = gridMode;
    }

    fun setStraighten(straighten: Boolean) {
        this.straightenOn = straighten;
    }

    /**
     * Both dialog outcomes handle the guide in the same way, marking it shown and then displaying
     * it.
     */
    private fun onHistogramGuideOk() {
        state.topMenuViewServiceState.pageContext.overlayController.guideState().apply {
            setShown(true)
            show()
        }
    }

    private fun onHistogramGuideCancel() {
        state.topMenuViewServiceState.pageContext.overlayController.guideState().apply {
            setShown(true)
            show()
        }
    }

    /**
     * The inherited deactivate runs first, then the menu closes; the grid, histogram and
     * straighten fields are not changed here.
     */
    override fun deactivate() {
        super.deactivate()
        menuOpen = false
    }

    companion object
}
