package pose;

import android.graphics.PointF;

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

    /** Key point i as a new point (image ratios), which the caller may scale in place. */
    public PointF getLandmark(int i) {
        return new PointF(points[i * 2], points[i * 2 + 1]);
    }

    public PointF getPosition(int i) {
        return getLandmark(i);
    }

    /** A point outside the photo has confidence 0 (BodyDetector). */
    public boolean isVisible(int i) {
        return confidences[i] > 0f;
    }
}
