/*
 * Owns the timer, auxiliary and VelvoNex panel states, each constructed with this object, plus one
 * Event that triggerUpdate dispatches through the page context so views refresh. hasActiveState
 * and resetPanels check the panels in the order auxiliary, timer, VelvoNex.
 */
package cameratop

import app.camera.timer2.TimerState
import app.camera3.CameraPageController
import velvonex.VelvoNexState
import app.camera.assist.AuxiliaryState
import com.weltetec.depthEditor.app.page.Event

class CameraPanelState(val topMenuViewServiceState: CameraPageController) {
    val gestureState = TimerState(this)
    val panelState = AuxiliaryState(this)
    val cameraState = VelvoNexState(this)
    val event = Event(5)

    fun hasActiveState(): Boolean {
        if (panelState.isEnabled) {
            return true
        }
        if (gestureState.isEnabled) {
            return true
        }
        if (cameraState.isEnabled) {
            return true
        }
        return false
    }

    fun resetPanels() {
        if (panelState.isEnabled) {
            panelState.deactivate()
        }
        if (gestureState.isEnabled) {
            gestureState.deactivate()
        }
        if (cameraState.isEnabled) {
            cameraState.deactivate()
        }
    }

    fun triggerUpdate() {
        topMenuViewServiceState.pageContext.dispatchEvent(event)
    }

    /**
     * Runs after the properties above, so the event already exists; this tag is what
     * CameraTopView.handleEvent matches to refresh all three panels.
     */
    init {
        event.putExtraInfo("EVENT_CAMERA_TOP_SECOND_PANEL", Any())
    }

    companion object
}
