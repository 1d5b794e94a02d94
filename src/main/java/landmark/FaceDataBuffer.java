package landmark;

/**
 * The face data published for one detection session (AlgorithmRegistry keeps one per uid): the
 * last detected faces, their packed feature floats ([face count, rect (4), landmarks...]), the
 * frame they were found in, and when they were last updated.
 */
public class FaceDataBuffer {

    private FaceLandmarksList landmarks;
    private float[] featureData;
    private ImageBuffer sourceBuffer;
    private long timestamp;

    public FaceLandmarksList getLandmarks() {
        return landmarks;
    }

    public void setLandmarks(FaceLandmarksList landmarks) {
        this.landmarks = landmarks;
    }

    /** The callers' other spellings of getLandmarks. */
    public FaceLandmarksList landmarks() {
        return landmarks;
    }

    public FaceLandmarksList getDetectResult() {
        return landmarks;
    }

    public FaceLandmarksList getFaceRect() {
        return landmarks;
    }

    /** A detection with no face stores null. */
    public void setData(FaceLandmarksList landmarks) {
        this.landmarks = landmarks;
    }

    public float[] getFeatureData() {
        return featureData;
    }

    public void setFeatureData(float[] featureData) {
        this.featureData = featureData;
    }

    public ImageBuffer getSourceBuffer() {
        return sourceBuffer;
    }

    public void setSourceBuffer(ImageBuffer sourceBuffer) {
        this.sourceBuffer = sourceBuffer;
    }

    /** The frame the faces were found in, as the plump pass reads it. */
    public ImageBuffer getFaceInfo() {
        return sourceBuffer;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void updateTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
