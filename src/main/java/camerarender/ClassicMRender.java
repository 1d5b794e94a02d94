package camerarender;

import com.prilaren.zentanix.AnalogCamera;

/**
 * The render of the "classicM" analog camera (CameraRenderer.createRender): its filter table and
 * materials over the picture.
 */
public class ClassicMRender extends BaseCameraRender {

    public ClassicMRender(AnalogCamera camera) {
        super(camera);
    }
}
