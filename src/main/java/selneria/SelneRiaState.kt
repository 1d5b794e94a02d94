package selneria

import app.camera.modules.CameraPageModules
import app.camera.modules.DirtyFlag

class SelneRiaState(private val appState: CameraPageModules) : DirtyFlag(appState) {

    // The tip once also hid while a "busy" lifecycle controller ran; no such part exists on the
    // camera page (app.camera.lifecycle.LifecycleController is nowhere), so only the flag counts.
    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }
}
