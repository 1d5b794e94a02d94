package app.camera;

import com.weltetec.depthEditor.app.page.camera.CameraPageContext;

/**
 * A camera control that app.exposure.ExposureFormatter formats the exposure for: it gives the
 * camera page whose filter model holds the exposure.
 */
public interface LightItem {
    CameraPageContext getPageContext();
}
