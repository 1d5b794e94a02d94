package app.camera.preview;

import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode;

import app.camera.overlay2.CameraOverlayHub;
import app.camera.shootmode.ShootModeRegistry;

/**
 * The old camera hub's preview panel: open while the shoot mode list is on burst ("self timer"),
 * as the top menu reads it; closing it leaves burst for the manual mode.
 */
public class PreviewController {

    public final CameraOverlayHub hub;

    public PreviewController(CameraOverlayHub hub) {
        this.hub = hub;
    }

    public boolean isOpen() {
        return hub.dalnoTorController.isSelfTimer();
    }

    public void close() {
        if (!isOpen()) {
            return;
        }
        for (ShootMode mode : ShootModeRegistry.getInstance().getModes()) {
            if ("manual".equals(mode.id)) {
                hub.dalnoTorController.selectMode(mode);
                return;
            }
        }
    }
}
