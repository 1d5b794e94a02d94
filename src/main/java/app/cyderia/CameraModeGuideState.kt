package app.cyderia

import app.camera.modules.CameraPageModules
import app.camera.modules.DirtyFlag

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

    override fun enable() {
        visible = true
        super.enable()
    }

    fun getVisible(): Boolean {
        return visible
    }

    // Burst mode is the shoot mode list's "self timer" mode: the hub's preview panel is open then.
    fun isBurstMode(): Boolean {
        return cameraState.pageContext.managerHub.previewController.isOpen
    }

    /**
     * Closes the preview (burst mode, for the manual mode), then hides the guide.
     */
    fun switchToBurst() {
        cameraState.pageContext.managerHub.previewController.close()
        disable()
    }


}
