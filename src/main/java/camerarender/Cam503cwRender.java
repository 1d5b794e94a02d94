package camerarender;

import com.prilaren.zentanix.AnalogCamera;

/**
 * The render of the "503cw" analog camera (CameraRenderer.createRender): its filter table and
 * materials over the picture.
 */
public class Cam503cwRender extends BaseCameraRender {

    public Cam503cwRender(AnalogCamera camera) {
        super(camera);
    }
}
