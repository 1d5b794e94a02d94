/*
 * Runs VssSegmenter face segmentation for one caller, returning null when released, when no faces
 * are given, or when the engine returns null.
 */
package app.shape;

import app.bytes.VssSegmenter;
import landmark.FaceLandmarksList;

public class SkinSmoothProcessor {

    public final VssSegmenter engine = new VssSegmenter();
    public volatile boolean released = false;

    public synchronized SnapshotHolder process(byte[] data, int width, int height, FaceLandmarksList faceData) {
        if (released) return null;
        if (faceData.count <= 0) return null;

        SnapshotHolder depth = engine.segmentFaces(data, width, height, faceData);
        if (depth == null) return null;

        return depth;
    }

    public synchronized void release() {
        if (released) return;
        released = true;
        engine.release();
    }
}
