package camerarender;

import com.prilaren.zentanix.AnalogCamera;

/**
 * The render of the "m616" analog camera (CameraRenderer.createRender): its filter table and
 * materials over the picture.
 */
public class M616Render extends BaseCameraRender {

    public M616Render(AnalogCamera camera) {
        super(camera);
    }
}
