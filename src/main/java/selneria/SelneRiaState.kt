package selneria

import app.camera.modules.CameraPageModules
import app.camera.modules.DirtyFlag

class SelneRiaState(private val appState: CameraPageModules) : DirtyFlag(appState) {

    // The tip once also hid while the loader's lifecycle controller was busy; the camera hub's
    // LifecycleController (app.camera.lifecycle) keeps no busy state, so only the flag counts.
    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }
}
