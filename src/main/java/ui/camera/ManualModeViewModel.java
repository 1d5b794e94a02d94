/*
 * View model behind the filter overlay. It reports manual-mode availability from the hub's list
 * store, video mode from the camera area view and a stored active flag. It disables the toggle
 * when either animation ends.
 */
package ui.camera;

import app.camera.overlay2.CameraOverlayHub;
import app.camera.overlay2.CameraToggle;

public class ManualModeViewModel extends CameraToggle {
    public boolean manualModeActive;

    public ManualModeViewModel(CameraOverlayHub hub) {
        super(hub);
    }

    public boolean isManualModeAvailable() {
        return hub.getListStore().isSelfTimer();
    }

    public boolean isManualModeActive() {
        return manualModeActive;
    }

    public boolean isVideoMode() {
        return hub.getPageContext().getCameraAreaView().isVideoMode();
    }

    public void onShowAnimationEnd() {
        disable();
    }

    public void onHideAnimationEnd() {
        disable();
    }
}
