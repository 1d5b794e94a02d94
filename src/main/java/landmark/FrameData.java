/*
 * Bundles one frame's timestamp in microseconds, its landmark list, face count and model assets.
 */
package landmark;

public class FrameData {
    public long timestampUs;

    public FaceLandmarksList landmarks;

    public int faceCount;
    public ModelAsset[] models;
}
