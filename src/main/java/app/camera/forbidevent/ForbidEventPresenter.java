/*
 * On click, reaches the camera manager through the overlay hub's page context, switches it to
 * manual mode, then disables this toggle.
 */
package app.camera.forbidevent;

import app.camera.overlay2.CameraOverlayHub;
import app.camera.overlay2.CameraToggle;

public class ForbidEventPresenter extends CameraToggle {

    public ForbidEventPresenter(CameraOverlayHub overlayHub) {
        super(overlayHub);

    }

    public void toggleForbidEvent() {
        overlayHub.getPageContext().getCameraManager().switchToManualMode();
        disable();
    }
}
