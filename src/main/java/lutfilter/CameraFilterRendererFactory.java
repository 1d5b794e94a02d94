package lutfilter;

/**
 * Makes the renderers of the camera and LUT filters (VelvoZoNode's lutFilter).
 */
public class CameraFilterRendererFactory {

    private static final CameraFilterRendererFactory INSTANCE = new CameraFilterRendererFactory();

    public static CameraFilterRendererFactory getInstance() {
        return INSTANCE;
    }

    public CameraFilterRenderer create() {
        return new CameraFilterRenderer();
    }
}
