/*
 * Wraps a flat float array of eye keypoints in which input[0] is the face count and each face owns
 * 80 consecutive values, and copies one face's block out on request.
 */
package landmark;

import app.bytes.Check;

@SuppressWarnings("WeakerAccess")
public class EyeKeypoints {
    public final int count;
    public final float[] keypoints;

    public static int DEFAULT_SIZE = 5 * 4;

    // Layout: face count, then 80 values per face.
    public EyeKeypoints(float[] input) {
        Check.checkCondition(input != null && input.length > 0, "眼瞳关键点数据为空");
        // Example: 2 faces need 2 * 80 + 1 = 161 floats; the count is truncated from the leading
        // float before the comparison.
        Check.checkCondition(input != null && (int) input[0] * 80 + 1 == input.length, "眼瞳关键点数据格式错误");
        keypoints = input;
        count = (int) input[0];
    }

    public boolean fillKeypoints(int faceIndex, float[] eyeKeypoints) {
        Check.checkCondition(faceIndex >= 0 && faceIndex < count);
        if (faceIndex < 0 || faceIndex >= count) return false;

        Check.checkCondition(eyeKeypoints.length >= 80);

        // Face 1 starts at 1 * 80 + 1 = 81, past the leading count.
        System.arraycopy(keypoints, faceIndex * 80 + 1, eyeKeypoints, 0, 80);
        return true;
    }
}
