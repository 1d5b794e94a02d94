/*
 * Holds the landmarks of several faces and moves them between formats. It builds type-3 faces from
 * flat per-face float arrays, and it copies a list by converting every face to type 3. It can also
 * pack the boxes and first 106 points of all faces into one float array, optionally scaled. The
 * count passed in must match the length of the face array.
 */
package landmark;

import app.bytes.Check;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class FaceLandmarksList {
    public boolean valid = true;
    public final int count;
    public final FaceLandmarks[] faces;

    public FaceLandmarksList(int count, FaceLandmarks[] faces) {
        Check.checkCondition(faces != null && faces.length == count);
        this.count = count;
        this.faces = faces;
    }


    public static FaceLandmarksList fromFloatLists(List<float[]> landmarksWithBox) {
        FaceLandmarks[] faceLandmarksArr = new FaceLandmarks[landmarksWithBox.size()];
        for (int i = 0; i < landmarksWithBox.size(); i++) {
            // Each entry is read as 4 box values followed by 560 point values (280 x,y pairs); an
            // entry shorter than 564 floats makes the array copy throw.
            float[] landmarksWithBoxI = landmarksWithBox.get(i);
            Check.checkCondition(landmarksWithBoxI.length > 0, "人脸关键点数据为空");
            float[] landmarkI = new float[280 * 2];
            float[] bboxI = new float[4];
            float[] visibilityI = new float[280];

            System.arraycopy(landmarksWithBoxI, 4, landmarkI, 0, landmarkI.length);
            System.arraycopy(landmarksWithBoxI, 0, bboxI, 0, bboxI.length);
            // The input carries no visibility, so every point is marked fully visible.
            Arrays.fill(visibilityI, 1.0f);

            FaceLandmarks faceLandmarksI = new FaceLandmarks(3, landmarkI, bboxI, visibilityI);
            faceLandmarksArr[i] = faceLandmarksI;
        }
        return new FaceLandmarksList(landmarksWithBox.size(), faceLandmarksArr);
    }

    public static FaceLandmarksList empty() {
        return new FaceLandmarksList(0, new FaceLandmarks[0]);
    }

    public static FaceLandmarksList deepCopy(FaceLandmarksList origin) {
        FaceLandmarks[] currentList = new FaceLandmarks[origin.count];
        for (int i = 0; i < currentList.length; i++) {
            // Each face goes through toType3, which builds new point and visibility arrays and
            // clones the box, so the copy is type 3 even when the source was not.
            currentList[i] = origin.faces[i].toType3();
        }
        return new FaceLandmarksList(currentList.length, currentList);
    }

    public boolean copyFace(int index, float[] points, float[] bbox) {
        Check.checkCondition(index >= 0 && index < count);
        // This explicit test returns false for an index outside 0..count-1, whatever the check
        // above does.
        if (index < 0 || index >= count) return false;

        FaceLandmarks faceLandmarks = faces[index];
        if (bbox != null) {
            Check.checkCondition(bbox.length >= 4);
            System.arraycopy(faceLandmarks.bbox, 0, bbox, 0, 4);
        }
        if (points != null) {
            Check.checkCondition(points.length >= 212);
            System.arraycopy(faceLandmarks.points, 0, points, 0, 212);
        }
        return true;
    }


    public float[] scaledCoordinates(float scaleX, float scaleY) {
        float[] coordinates = toFloatArray();

        // The loop starts at 1 to skip the count and scales every following pair as x,y, box
        // values included. With one face the length is 217 and the pairs run from (1,2) to
        // (215,216).
        for (int i = 1; i < coordinates.length - 1; i += 2) {
            coordinates[i] *= scaleX;
            coordinates[i + 1] *= scaleY;
        }
        return coordinates;
    }


    // Layout: face count, then per face 4 bbox values followed by the first 212 point values.
    public float[] toFloatArray() {
        // Each face takes 216 slots. With 2 faces the array holds 433 floats, with face 1's box at
        // 217 and its points at 221.
        float[] result = new float[1 + count * (4 + 212)];

        result[0] = (float) count;
        for (int i = 0; i < faces.length; i++) {
            FaceLandmarks faceLandmarksI = faces[i];

            float[] bbox = faceLandmarksI.bbox;
            System.arraycopy(bbox, 0, result, 1 + i * (4 + 212), 4);

            float[] points = faceLandmarksI.points;
            System.arraycopy(points, 0, result, 1 + 4 + i * (4 + 212), 212);
        }
        return result;
    }

}
