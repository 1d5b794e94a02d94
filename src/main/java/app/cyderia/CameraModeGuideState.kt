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

    fun getVisible(): Boolean {
        return visible
    }

    // The hub's preview panel exists nowhere in the program (nothing opens it): never open.
    fun isBurstMode(): Boolean {
        return false
    }

    /**
     * Hides the guide.
     */
    fun switchToBurst() {
        disable()
    }


}
