/*
 * Averages the visibility values of a landmark.FaceLandmarks over two fixed groups of eight
 * indices, one method per group. The single-type import shadows app.bytes.FaceLandmarks from this
 * package.
 */
package app.bytes;

import landmark.FaceLandmarks;

public class LandmarkAverager {
    public static final int[] firstIndexSet = new int[]{
            52, 53, 54, 55,
            56, 57,
            72, 73
    };
    public static final int[] secondIndexSet = new int[]{
            58, 59, 60, 61,
            62, 63,
            75, 76
    };

    public static float averageFirstSet(FaceLandmarks lm) {
        float sum = 0, count = 0;
        for (int index : firstIndexSet) {
            sum += lm.visibility[index];
            count++;
        }
        // count always ends at 8, so the result is the plain mean of the listed entries.
        return sum / count;
    }

    public static float averageSecondSet(FaceLandmarks lm) {
        float sum = 0, count = 0;
        for (int index : secondIndexSet) {
            sum += lm.visibility[index];
            count++;
        }
        return sum / count;
    }
}
