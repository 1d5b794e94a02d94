package selneria

import app.camera.modules.CameraPageModules
import app.camera.modules.DirtyFlag

class SelneRiaState(private val appState: CameraPageModules) : DirtyFlag(appState) {

    override fun isEnabled(): Boolean {
        // While the hub's lifecycle panel shows (the shutter waits for it too) the tip stays hidden
        // regardless of the flag; it reappears once the panel closes.
        if (appState.pageContext.managerHub.lifecycleController.isShowing()) return false
        return super.isEnabled()
    }
}
