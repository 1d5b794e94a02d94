package app.camera.item;

import app.camera.overlay2.CameraOverlayHub;
import app.camera.overlay2.CameraToggle;

/**
 * The old camera hub's item state: the preset panel's items (the feature view's item overlay is
 * up while it is on, which nothing in this program does). Dismissing it closes the preset panel.
 */
public class CameraItemState extends CameraToggle {

    public CameraItemState(CameraOverlayHub hub) {
        super(hub);
    }

    public void dismiss() {
        disable();
        hub.getPresetPanel().hide();
    }
}
