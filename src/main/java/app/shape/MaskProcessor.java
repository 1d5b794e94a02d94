package app.shape;

import landmark.EyeKeypoints;
import landmark.FaceLandmarksList;

/**
 * Finds the iris key points of each face (40 points an eye pair, in the layout EyeKeypoints
 * reads: the face count, then 80 values a face) with the native eye model, around the eyes of the
 * given face landmarks. The model is created on first use and freed by release().
 */
public class MaskProcessor {

    static {
        System.loadLibrary("MNN_Express");
        System.loadLibrary("eyekeypoints");
    }

    public volatile boolean released = false;
    private long handle;

    /**
     * Returns null after release, when faceData holds no faces, or when the model finds nothing.
     */
    public synchronized EyeKeypoints process(byte[] data, int width, int height, FaceLandmarksList faceData) {
        if (released) return null;
        if (faceData == null || faceData.count <= 0) return null;
        if (handle == 0) {
            handle = nativeCreate();
        }
        float[] keypoints = nativeDetect(handle, data, width, height, faceData.count, faceData.toFloatArray());
        if (keypoints == null || keypoints.length == 0 || keypoints[0] <= 0) return null;
        return new EyeKeypoints(keypoints);
    }

    public synchronized void release() {
        if (released) return;
        released = true;
        if (handle != 0) {
            nativeDestroy(handle);
            handle = 0;
        }
    }

    private static native long nativeCreate();

    private static native float[] nativeDetect(long handle, byte[] rgba, int width, int height, int faceCount, float[] landmarks);

    private static native void nativeDestroy(long handle);
}
