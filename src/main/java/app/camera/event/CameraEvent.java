package app.camera.event;

import app.camera.overlay2.CameraOverlayHub;
import app.camera.overlay2.CameraToggle;

/**
 * The old camera hub's state holder: shown as a panel, it keeps the white balance type that a
 * preset sets (0 is the default); clearing it keeps the grid, which this holder does not hold.
 */
public class CameraEvent extends CameraToggle {

    public int whiteBalanceType;

    public CameraEvent(CameraOverlayHub hub) {
        super(hub);
    }

    public void setWhiteBalanceType(int whiteBalanceType) {
        this.whiteBalanceType = whiteBalanceType;
    }

    public void reset() {
        whiteBalanceType = 0;
    }

    public void clearStateExceptGrid() {
        whiteBalanceType = 0;
    }

    public void clear() {
        reset();
    }
}
