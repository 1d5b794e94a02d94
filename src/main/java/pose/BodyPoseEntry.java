package pose;

/**
 * One detected body pose: the key points as x,y pairs in image ratios (17 points, 34 floats) and
 * one confidence per point, as TuneBodyModel keeps them (bodyPoint / bodyConfidences).
 */
public class BodyPoseEntry {
    public final float[] points;
    public final float[] confidences;

    public BodyPoseEntry(float[] points, float[] confidences) {
        this.points = points;
        this.confidences = confidences;
    }
}
