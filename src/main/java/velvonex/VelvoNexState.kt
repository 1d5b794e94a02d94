/*
 * Holds the on/off flags for the histogram, zebra and focus-peaking camera aids and applies each
 * toggle to saved preferences, analytics events and the camera's filter model. Switching zebra or
 * focus peaking on turns the other off, and both toggles are refused with a toast while the top
 * menu is locked. The histogram toggle has no lock check and shows a guide dialog the first time
 * it is used. Every toggle ends with refresh so the views pick up the new flags.
 */
package velvonex

import analytics.PhotoTracker
import app.camera.prefs.CameraPrefs
import cameratop.CameraAreaController
import cameratop.CameraPanelState
import com.accordion.pro.camera.R
import com.weltetec.depthEditor.app.serviceManager.MmkvPrefs
import toast.ToastUtil

class VelvoNexState(state: CameraPanelState) : CameraAreaController(state) {

    var histogramEnabled = false
    var zebraEnabled = false
    var focusPeakingEnabled = false

    /** The spellings the camera mode controllers read the two assist flags under. */
    fun isZebraEnabled(): Boolean = zebraEnabled

    fun isFocusPeakingEnabled(): Boolean = focusPeakingEnabled

    fun onAuxLineBack() = deactivate()

    /**
     * Only the top menu's lock state decides this; the view also uses it to dim the zebra and
     * peaking controls.
     */
    fun isToggleAllowed(): Boolean {
        return !state.topMenuViewServiceState.isLocked
    }

    fun toggleHistogram() {
        histogramEnabled = !histogramEnabled

        CameraPrefs.setUseHistogram(histogramEnabled)

        if (histogramEnabled) {
            PhotoTracker.trackHistogramOpenLegacy()
            PhotoTracker.trackHistogramOpenClick()
        } else {
            PhotoTracker.trackHistogramCloseLegacy()
            PhotoTracker.trackHistogramCloseClick()
        }


        // The guide flag is saved before the dialog shows, so the guide appears once whether that
        // first toggle turns the histogram on or off.
        if (!MmkvPrefs.getBoolean(LOCAL_KEY_HISTOGRAM, false)){
            MmkvPrefs.putValue(LOCAL_KEY_HISTOGRAM,true)
            val dialog = state.topMenuViewServiceState.pageContext.overlayController.createDialog()
            dialog.setTitle(
                R.string.camera_histogram
            )
            dialog.setTip(
                R.string.camera_histogram_tip
            )
            dialog.setOkText(
                R.string.camera_histogram_ok
            )

            // OK and cancel do the same thing: mark the guide as shown and refresh it.
            dialog.setOnOk {
                state.topMenuViewServiceState.pageContext.overlayController.guideState().apply {
                    setShown(true)
                    refresh()
                }
            }

            dialog.setOnCancel{
                state.topMenuViewServiceState.pageContext.overlayController.guideState().apply {
                    setShown(true)
                    refresh()
                }
            }

            dialog.show()
        }
        refresh()
    }

    fun toggleFocusPeaking() {
        if (!isToggleAllowed()){
            ToastUtil.show(
                R.string.camera_focus_peaking_limit_toast
            )
            return
        }

        focusPeakingEnabled = !focusPeakingEnabled
        if (focusPeakingEnabled) {
            zebraEnabled = false
            PhotoTracker.trackPeakFocusOpenClick()

        }else{
            PhotoTracker.trackPeakFocusCloseClick()
        }

        val pageContext = state.topMenuViewServiceState.pageContext
        val isCameraActive = !pageContext.managerHub.dalnoTorController.isSelfTimer
        // The camera receives the effect only outside the self-timer (burst) mode, which keeps zebra
        // and peaking off, while the saved preference keeps what the user chose.
        pageContext.cameraAreaView.filterModel.setUseFocusPeaking(
            focusPeakingEnabled && isCameraActive
        )
        // Zebra is switched off in both the filter and the preferences whatever the new peaking
        // state.
        pageContext.cameraAreaView.filterModel.setUseZebra(false)
        pageContext.cameraAreaView.notifyFilterChanged()

        CameraPrefs.setUseZebra(false)
        CameraPrefs.setUseFocusPeaking(focusPeakingEnabled)

        refresh()
    }

    fun toggleZebra() {
        if (!isToggleAllowed()){
            ToastUtil.show(
                R.string.camera_zebra_limit_toast
            )
            return
        }

        zebraEnabled = !zebraEnabled
        if (zebraEnabled) {
            focusPeakingEnabled = false
            PhotoTracker.trackMarbleOpenClick()
        }else{
            PhotoTracker.trackMarbleCloseClick()
        }

        val pageContext = state.topMenuViewServiceState.pageContext
        val isCameraActive = !pageContext.managerHub.dalnoTorController.isSelfTimer
        // Self-timer rule applies here as well: enabling zebra during self-timer stores true in
        // CameraPrefs but sends false to the filter.
        pageContext.cameraAreaView.filterModel.setUseZebra(
            zebraEnabled && isCameraActive
        )
        pageContext.cameraAreaView.filterModel.setUseFocusPeaking(false)
        pageContext.cameraAreaView.notifyFilterChanged()

        CameraPrefs.setUseZebra(zebraEnabled)
        CameraPrefs.setUseFocusPeaking(false)

        refresh()
    }

    companion object{
        /**
         * Saved flag recording that the histogram guide has been shown.
         */
        private const val LOCAL_KEY_HISTOGRAM = "SHOW_HISTOGRAM_GUIDE"
    }
}
