package app.cyderia

import app.camera.modules.CameraPageModules
import app.camera.modules.DirtyFlag
import app.camera.shootmode.ShootModeRegistry

class CameraModeGuideState(private val cameraState: CameraPageModules) : DirtyFlag(cameraState) {
    private var visible: Boolean = false
    /**
     * Clears visibility before the base disable runs, so the pulse listeners stop on their next
     * end.
     */
    override fun disable() {
        visible = false
        super.disable()
    }

    fun getVisible(): Boolean {
        return visible
    }

    // Burst mode is the shoot mode list's "self timer" mode (as the top menu's controller reads it).
    fun isBurstMode(): Boolean {
        return cameraState.pageContext.managerHub.dalnoTorController.isSelfTimer
    }

    /**
     * Leaves burst mode for the manual mode, then hides the guide.
     */
    fun switchToBurst() {
        if (isBurstMode()) {
            val manual = ShootModeRegistry.getInstance().getModes().first { it.id == "manual" }
            cameraState.pageContext.managerHub.dalnoTorController.selectMode(manual)
        }
        disable()
    }


}
