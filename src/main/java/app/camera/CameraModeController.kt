package app.camera

import app.camera.focus.FocusLabelFormatter
import app.camera.recipe2.CameraRecipeSaver
import app.iso.IsoMapper
import app.page.zoom2.ZoomLabelFormatter
import camera.CameraView
import com.weltetec.ccd.model.WhiteBalanceModel
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import java.util.Locale
import kotlin.math.abs

/**
 * The older camera page's manual parameters (CameraPageContext.helper), drawn by
 * CameraBottomParamsPanel: which parameter is open (exposure, ISO, shutter speed, white balance,
 * lens zoom, focus; in burst mode the timer, speed, count and white balance of the burst row), the
 * quick zoom stops, and the auto-tone and save-recipe tips. Camera values live in the camera area
 * (its filter model and camera view); after each change the page gets the refresh event (type 5).
 */
class CameraModeController(private val pageContext: CameraPageContext) {

    /** One parameter label of the panel (the value shown under its button and on the semicircle). */
    fun interface ParamLabel {
        fun displayValue(): String
    }

    private val modeEvent = Event(5)

    // The open parameter of the grid (FOCUS_MODE_*) and of the burst row (SHOT_MODE_*), NONE when closed
    private var focusMode = NONE
    private var shotMode = NONE

    // Tips: auto tone switched (shown, then cleared by the panel), recipe saved
    private var autoToneTip = false
    private var toneToggled = false
    private var savingTip = false
    private var presetSaved = false

    // Quick zoom buttons: position -> zoom factor, and the selected position
    private val zoomStops: Map<Int, Float> = linkedMapOf(0 to 1f, 1 to 2f, 2 to 3f, 3 to 5f)
    private var zoomIndex = 0

    private val zoomLabel = ZoomLabelFormatter(this)
    private val isoMapper = IsoMapper(this)
    private val focusLabel = FocusLabelFormatter(this)

    private val area get() = pageContext.cameraAreaView
    private val filterModel: FilterOperationModel get() = area.filterModel

    fun getPageContext(): CameraPageContext = pageContext

    // ---- refresh ----

    fun getModeEvent(): Event = modeEvent

    fun postEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun notifyChanged() {
        area.notifyFilterChanged()
    }

    private fun refresh() {
        postEvent(modeEvent)
    }

    // ---- the open parameter ----

    private fun toggleFocusMode(mode: Int) {
        // Turned off pro parameters (a mode change without VIP or trial) don't open.
        if (mode != focusMode && !proParams.enabled) return
        focusMode = if (focusMode == mode) NONE else mode
        refresh()
    }

    private fun toggleShotMode(mode: Int) {
        shotMode = if (shotMode == mode) NONE else mode
        refresh()
    }

    fun toggleFocusModeZero() = toggleFocusMode(FOCUS_MODE_EXPOSURE)
    fun toggleFocusModeOne() = toggleFocusMode(FOCUS_MODE_ISO)
    fun toggleFocusModeTwo() = toggleFocusMode(FOCUS_MODE_SHUTTER)
    fun toggleFocusModeFour() = toggleFocusMode(FOCUS_MODE_ZOOM)
    fun toggleFocusModeFive() = toggleFocusMode(FOCUS_MODE_FOCUS)

    /** The white balance button of the grid. */
    fun toggleShotModeThree() = toggleFocusMode(FOCUS_MODE_WB)

    fun toggleShotModeZero() = toggleShotMode(SHOT_MODE_TIMER)
    fun toggleShotModeOne() = toggleShotMode(SHOT_MODE_SPEED)
    fun toggleShotModeTwo() = toggleShotMode(SHOT_MODE_NUMBER)

    /** The white balance button of the burst row. */
    fun toggleShotModeThree2() = toggleShotMode(SHOT_MODE_WB)

    fun isFocusModeZero() = focusMode == FOCUS_MODE_EXPOSURE
    fun isFocusModeOne() = focusMode == FOCUS_MODE_ISO
    fun isFocusModeTwo() = focusMode == FOCUS_MODE_SHUTTER
    fun isFocusModeThree() = focusMode == FOCUS_MODE_WB
    fun isFocusModeFour() = focusMode == FOCUS_MODE_ZOOM
    fun isFocusModeFive() = focusMode == FOCUS_MODE_FOCUS
    fun isFocusModeActive() = focusMode != NONE
    fun isFocusIdle() = focusMode == NONE

    fun isShotModeZero() = shotMode == SHOT_MODE_TIMER
    fun isShotModeOne() = shotMode == SHOT_MODE_SPEED
    fun isNumberModeOn() = shotMode == SHOT_MODE_NUMBER
    fun isShotModeThree() = shotMode == SHOT_MODE_WB || focusMode == FOCUS_MODE_WB

    fun resetFocusMode() {
        focusMode = NONE
    }

    fun resetShotMode() {
        shotMode = NONE
    }

    fun resetShotModeAndFocus() {
        resetShotMode()
        resetFocusMode()
        refresh()
    }

    // ---- page state ----

    /** Burst (continuous) shooting: the preview runs in the continuous mode. */
    fun isMotionOn() = filterModel.previewMode == FilterOperationModel.PREVIEW_MODE_CONTINUOUS

    fun isLensModeOn() = filterModel.isUsePortraitMode

    fun isRecording() = area.isRecordingVideo

    fun isFlashEnabled() = area.cameraState != CameraView.FLASH_OFF

    /** Focus controls only for a ready camera that can focus manually. */
    fun isCameraReady() = area.isCameraReady && area.cameraView?.supportsFocusMode() == true

    fun isCameraBusy() = area.isPreviewShowing

    fun isCameraReadyForZoom() = area.isVideoMode

    fun isAuxPanelVisible() = pageContext.managerHub.overlayFeatureController.isShowing()

    // ---- values and labels ----

    fun isAutoExposure2() = filterModel.isAutoExposure

    fun isExposureCentered() = abs(filterModel.exposure - 0.5f) < 0.001f

    /** Auto focus while no manual focus distance is set. */
    fun isFocusIndicatorActive() = (area.cameraView?.curFocusIntensity ?: -1f) <= 0f

    fun isFocusLocked() = area.pageEventHandler?.isFocusLocked == true

    /** White balance on auto (the mode icon) rather than a manual temperature (the number). */
    fun isLocked() = filterModel.whiteBalanceModel.whiteBalanceType == 0

    /** The manual white balance temperature, in kelvin. */
    fun getEmptyText(): String = filterModel.whiteBalanceModel.whiteBalanceIndicatorValue.toString()

    /** Exposure compensation: 0.5 is 0 EV, the ends are -2 and +2 EV. */
    fun getFocusDelegate() = ParamLabel { String.format(Locale.US, "%.1f", (filterModel.exposure - 0.5f) * 4f) }

    fun getExposureDelegate() = ParamLabel { zoomLabel.formatZoomLabel() }

    fun getZoomDelegate() = ParamLabel { isoMapper.getIsoText() }

    fun getAwbDelegate() = ParamLabel { focusLabel.describeFocus() }

    // Burst settings of the burst row
    fun getModeLabel(): String = pageContext.managerHub.dalnoTorSettings.timerText ?: ""
    fun getShotLabel(): String = pageContext.managerHub.dalnoTorSettings.speedText ?: ""
    fun getShotHint(): String = pageContext.managerHub.dalnoTorSettings.numberText ?: ""

    // ---- the rulers ----

    fun setExposureValue(value: Float) {
        filterModel.exposure = value
        area.setUseCustomExposure(true)
        notifyChanged()
        refresh()
    }

    /** The ISO ruler: manual exposure at this ISO. */
    fun setSaturationValue(value: Float) {
        filterModel.isAutoExposure = false
        filterModel.iso = value
        area.cameraView?.setIso(value)
        refresh()
    }

    /** The shutter speed ruler: manual exposure with this exposure time. */
    fun setContrastValue(value: Float) {
        filterModel.isAutoExposure = false
        filterModel.exposureTime = value
        area.cameraView?.setExposureTime(value)
        refresh()
    }

    /** The white balance ruler: a manual temperature over the indicator's range. */
    fun onChangeCameraAwb(value: Float) {
        val wb = filterModel.whiteBalanceModel
        wb.tempIntensity = value
        wb.whiteBalanceIndicatorValue = (WhiteBalanceModel.WHITE_BALANCE_MIN + (WhiteBalanceModel.WHITE_BALANCE_MAX - WhiteBalanceModel.WHITE_BALANCE_MIN) * value).toInt()
        if (wb.whiteBalanceType == 0) wb.whiteBalanceType = WB_TYPE_MANUAL
        notifyChanged()
        refresh()
    }

    fun onFocusIntensityChanged(value: Float) {
        area.cameraView?.setFocusIntensity(value)
        refresh()
    }

    fun onZoomChanged(value: Float) {
        area.setZoomValue(value)
        val factor = zoomLabel.interpolate(value)
        zoomIndex = zoomStops.minByOrNull { abs(it.value - factor) }?.key ?: 0
        refresh()
    }

    /** A ruler is touched: the pending hide of the panel waits. */
    fun recordTouch() {
        area.pageEventHandler?.clearTimer()
    }

    /** The ruler is released: the panel refreshes after the handler's delay. */
    fun scheduleFocusReset() {
        area.pageEventHandler?.startTimer()
    }

    fun resetExposure() {
        area.resetExposure()
        area.cameraView?.setFocusIntensity(-1f)
        filterModel.whiteBalanceModel.whiteBalanceType = 0
        refresh()
    }

    // ---- quick zoom ----

    fun getZoomStops(): Map<Int, Float> = zoomStops

    fun getZoomIndex(): Int = zoomIndex

    fun applyZoomStop(position: Int) {
        val factor = zoomStops[position] ?: return
        zoomIndex = position
        val range = zoomLabel.maxZoom - zoomLabel.minZoom
        area.setZoomValue(if (range > 0f) (factor - zoomLabel.minZoom) / range else 0f)
        refresh()
    }

    // ---- auto tone and recipe tips ----

    fun isAutoTone() = filterModel.isUseAutoTone

    fun toggleAutoTone() {
        filterModel.isUseAutoTone = !filterModel.isUseAutoTone
        autoToneTip = filterModel.isUseAutoTone
        toneToggled = true
        notifyChanged()
        refresh()
    }

    fun isAutoToneActive() = autoToneTip

    fun isToneToggled() = toneToggled

    fun clearAutoTone() {
        autoToneTip = false
        refresh()
    }

    /** Quick save: the current parameters become a new recipe. */
    fun savePreset() {
        CameraRecipeSaver(pageContext.managerHub).saveRecipe()
        savingTip = true
        presetSaved = true
        refresh()
    }

    fun isSaving() = savingTip

    fun isPresetSaved() = presetSaved

    fun clearSaving() {
        savingTip = false
        refresh()
    }

    // ---- the shoot modes' calls (DalnoTorController) ----

    /** The manual (pro) parameters; DalnoTorController resets and turns them off on a mode change without VIP or trial. */
    inner class ProParams {
        var enabled = true

        /** Auto exposure, ISO and shutter, auto white balance, no open parameter. */
        fun resetToDefault() {
            area.resetExposure()
            filterModel.whiteBalanceModel.whiteBalanceType = 0
            resetShotModeAndFocus()
        }
    }

    val proParams = ProParams()

    /** A new shoot mode starts with no parameter open. */
    fun reset() = resetShotModeAndFocus()

    /** The filter model changed (auto tone, zebra...): the preview renders it. */
    fun applyFilter() = area.notifyFilterChanged()

    /** Brings back a filter the presenter set aside (clearFilterId). */
    fun restoreFilter() {
        pageContext.managerHub.overlayFeatureController.restoreLastFilter()
        area.notifyFilterChanged()
    }

    fun updatePreview() = refresh()

    fun getShootState(): Int = shotMode

    fun applyShootState(state: Int) {
        shotMode = state
        refresh()
    }

    private companion object {
        const val NONE = -1
        const val FOCUS_MODE_EXPOSURE = 0
        const val FOCUS_MODE_ISO = 1
        const val FOCUS_MODE_SHUTTER = 2
        const val FOCUS_MODE_WB = 3
        const val FOCUS_MODE_ZOOM = 4
        const val FOCUS_MODE_FOCUS = 5
        const val SHOT_MODE_TIMER = 6
        const val SHOT_MODE_SPEED = 7
        const val SHOT_MODE_NUMBER = 8
        const val SHOT_MODE_WB = 9

        // whiteBalanceType 0 is auto (as the capture controller reads it); any other value a manual one
        const val WB_TYPE_MANUAL = 1
    }
}
