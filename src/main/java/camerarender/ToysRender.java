package camerarender;

import com.prilaren.zentanix.AnalogCamera;

/**
 * The render of the "toys" analog camera (CameraRenderer.createRender): its filter table and
 * materials over the picture.
 */
public class ToysRender extends BaseCameraRender {

    public ToysRender(AnalogCamera camera) {
        super(camera);
    }
}
