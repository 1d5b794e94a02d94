package weltarel

import app.camera.overlay2.CameraOverlayHub
import app.camera.overlay2.CameraToggle

/**
 * Camera toggle whose single added operation turns the guide off by disabling it.
 */
class WeltaRelState(overlayHub: CameraOverlayHub) : CameraToggle(overlayHub) {

    fun dismissGuide() {
        disable()
    }
}
