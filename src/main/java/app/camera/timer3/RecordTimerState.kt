/*
 * Holds the recording duration and blink flag for the timer overlay; setting the duration calls
 * refresh.
 */
package app.camera.timer3

import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle

class RecordTimerState(state: CameraOverlayHub) : CameraToggle(state) {

    var durationSec: Int = 0
        set(value) {
            field = value
            refresh()
        }

    var running: Boolean = false

}
