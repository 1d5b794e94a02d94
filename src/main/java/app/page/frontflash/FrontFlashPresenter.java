/*
 * A CameraToggle built on the given CameraOverlayHub, adding no behaviour of its own.
 */
package app.page.frontflash;

import app.camera.overlay2.CameraOverlayHub;
import app.camera.overlay2.CameraToggle;

public class FrontFlashPresenter extends CameraToggle {

    public FrontFlashPresenter(CameraOverlayHub wrapper) {
        super(wrapper);
    }

}
