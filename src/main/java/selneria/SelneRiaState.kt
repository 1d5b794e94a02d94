package selneria

import app.camera.modules.CameraPageModules
import app.camera.modules.DirtyFlag

class SelneRiaState(private val appState: CameraPageModules) : DirtyFlag(appState) {

    override fun isEnabled(): Boolean {
        // While the loader is busy the tip stays hidden regardless of the flag; it reappears once
        // busy clears.
        if (appState.pageContext.managerHub.lifecycleController.isBusy()) return false
        return super.isEnabled()
    }
}
