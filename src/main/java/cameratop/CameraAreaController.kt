/*
 * Keeps an on/off flag for one camera top panel and reports it through isEnabled, which reads
 * false whenever the camera area view has a burst active. activate and deactivate act only when
 * isEnabled differs from the target, then ask the shared CameraPanelState to dispatch its update
 * event.
 */
package cameratop

import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaController as CameraAreaViewState
import vip.VipManager

open class CameraAreaController(state: CameraPanelState) {
    val cameraAreaView: CameraAreaViewState =
        state.topMenuViewServiceState.pageContext.cameraAreaView
    val state: CameraPanelState
    protected var isActive: Boolean = false

    init {
        this.state = state
    }

    fun isIdle(): Boolean {
        // True only when the VipManager level is 0.
        return VipManager.getInstance().level == 0
    }

    val isEnabled: Boolean
        get() {
            if (state.topMenuViewServiceState.pageContext.cameraAreaView.isBurstActive()) {
                return false
            }
            return isActive
        }

    open fun activate() {
        // During a burst isEnabled is false, so activate still sets the flag while deactivate
        // returns early.
        if (this.isEnabled) {
            return
        }
        isActive = true
        state.triggerUpdate()
    }

    open fun deactivate() {
        if (!this.isEnabled) {
            return
        }
        isActive = false
        state.triggerUpdate()
    }

    fun refresh() {
        state.triggerUpdate()
    }

    /** Opens the panel when it is closed and closes it when it is open (the top bar's buttons). */
    fun toggle() {
        if (isEnabled) deactivate() else activate()
    }
}
