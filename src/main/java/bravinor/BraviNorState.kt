/*
 * Holds the preset list and the selected index for the panel, and forwards its actions to the
 * shared overlay hub: applying a preset, switching the camera and firing the shutter.
 */
package bravinor

import analytics.CameraTracker3
import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

class BraviNorState(private val panelState: CameraOverlayHub) : CameraToggle(panelState) {

    var presets: ArrayList<BraviNorListBean2>? = null
    var presetIndex = 0

    override fun disable() {
        // The index goes back to 0 and the download and saving tips are cleared before the base
        // disable runs.
        presetIndex = 0
        panelState.presetPanel.apply {
            setShowDownloadTip(false)
            setSavingTip(false)
        }
        super.disable()
    }

    fun selectPreset(index: Int) {
        if (index >= 0 && index < presets!!.size) {
            presetIndex = index
            presets?.let { panelState.presetPanel.applyPreset(it[index]) }
        }
    }

    fun reset() = disable()

    fun onFrontPreset() {
        panelState.pageContext.cameraAreaView.onSwitchPressed()
    }

    fun onShot() {
        CameraTracker3.reportBraviNorPanelShoot()
        panelState.pageContext.handleShutter()
    }
}
