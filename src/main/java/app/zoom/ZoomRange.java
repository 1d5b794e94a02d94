/*
 * Holds a mutable zoom range, defaulting to a minimum of 1 and a maximum of 5, with plain setters
 * and a reference to the host overlay hub.
 */
package app.zoom;

import app.camera.overlay2.CameraOverlayHub;

public class ZoomRange {

    public final CameraOverlayHub host;

    public float maxZoom = 5.0f;
    public float minZoom = 1.0f;

    public ZoomRange(CameraOverlayHub host) {
        this.host = host;
    }

    public void setMaxZoom(float ZoomLevels) {
        this.maxZoom = ZoomLevels;
    }

    public void setMinZoom(float ZoomLevels) {
        this.minZoom = ZoomLevels;
    }
}
