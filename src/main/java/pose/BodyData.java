package pose;

/**
 * The body poses found in one image: their count and one BodyPoseEntry each.
 */
public class BodyData {
    /** Floats per pose in the flat form: 17 key points as x,y. */
    public static final int POSE_FLOATS = 34;

    public final int count;
    public final BodyPoseEntry[] poses;

    public BodyData(int count, BodyPoseEntry[] poses) {
        this.count = count;
        this.poses = poses;
    }

    /**
     * Flat form read by FaceLandmarks.toFaceRects: the count first, then each pose's 34 point
     * values; a missing pose or point stays 0.
     */
    public float[] toFloatArray() {
        float[] data = new float[1 + count * POSE_FLOATS];
        data[0] = count;
        for (int i = 0; i < count && i < poses.length; i++) {
            BodyPoseEntry pose = poses[i];
            if (pose == null || pose.points == null) {
                continue;
            }
            System.arraycopy(pose.points, 0, data, 1 + i * POSE_FLOATS, Math.min(pose.points.length, POSE_FLOATS));
        }
        return data;
    }
}
