package camerarender;

import com.prilaren.zentanix.AnalogCamera;

/**
 * The render of the "insp" analog camera (CameraRenderer.createRender): its filter table and
 * materials over the picture.
 */
public class InspRender extends BaseCameraRender {

    public InspRender(AnalogCamera camera) {
        super(camera);
    }
}
