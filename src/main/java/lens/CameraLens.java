package lens;

/**
 * Which camera of the device a camera page opens: the front (selfie) or the back camera.
 */
public enum CameraLens {
    FRONT,
    BACK
}
