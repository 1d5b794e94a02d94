/*
 * Adds the tuning panel's actions to a CameraToggle: toggleDebug flips the global
 * ServiceFlags.debugEnabled, and resetValues restores every ColorSettings field to its starting
 * value. Each then calls refresh().
 */
package app.tuning

import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle
import com.weltetec.depthEditor.app.serviceManager.ServiceFlags

class TuningState(@JvmField val overlayHub: CameraOverlayHub) : CameraToggle(overlayHub) {
    fun toggleDebug() {
        ServiceFlags.debugEnabled = !ServiceFlags.debugEnabled
        refresh()
    }

    fun resetValues() {
        ColorSettings.temp = 50.0
        ColorSettings.vibrance = 50.0
        ColorSettings.tint = 50.0
        ColorSettings.redSat = 0.5f
        ColorSettings.redLow = 0.5f
        ColorSettings.orangeLow = 0.5f
        refresh()
    }
}
