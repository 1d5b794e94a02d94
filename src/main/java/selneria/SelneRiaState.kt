package selneria

import app.camera.modules.CameraPageModules
import app.camera.modules.DirtyFlag

class SelneRiaState(private val appState: CameraPageModules) : DirtyFlag(appState) {

    override fun isEnabled(): Boolean {
        return super.isEnabled()
    }
}
