/*
 * Warps the region around each eye of a face image by building a mesh from 280 landmark points and
 * drawing it through BaseDrawFilter. setLandmarks copies the landmarks and pushes a few eyebrow
 * points outward. updateBuffers then builds 96 mesh points: the image corners, plus an inner
 * contour and two offset rings on each side. The unmoved points become texture coordinates, and
 * the same points moved by warpEyes become vertex positions. setLandmarks must run before
 * updateBuffers, since imageSize and points come only from it.
 */
package app.face;

import android.graphics.PointF;
import android.util.Log;
import android.util.Size;

import app.bezier.GeometryUtils;
import app.bytes.Check;
import app.bytes.VertexBuffers;
import app.util3.MathUtils;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

public class EyeMuscleFilter extends BaseDrawFilter {
    /**
     * Per-eye warp strengths. warpEyes uses only their magnitude, and a value within 0.0001 of
     * zero leaves that eye unchanged.
     */
    public float leftEye, rightEye;
    public Size imageSize;
    /**
     * Landmark points in image pixel coordinates, the same space as the mesh corners (0..width,
     * 0..height). setLandmarks fills them, with the eyebrow points already shifted.
     */
    public final PointF points[] = new PointF[280];

    /**
     * The first two triangles cover the whole image from the four corners. Then, on each side, a
     * zigzag fills the inner contour between its first twelve points and its remaining ones. Two
     * strips follow: one joins those first twelve points to the first outer ring, and one joins
     * that ring to the second.
     */
    public static final int TRIANGLE_INDICES[] = {0, 1, 2, 1, 2, 3, 4, 5, 25, 5, 6, 25, 6, 25, 24, 6, 7, 24, 7, 24, 23, 7, 8, 23, 8,
            23, 22, 8, 9, 22, 9, 22, 21, 9, 10, 21, 10, 21, 20, 10, 11, 20, 11, 20, 19, 11, 12, 19, 12, 19, 18, 12, 13,
            18, 13, 18, 17, 13, 14, 17, 14, 17, 16, 14, 15, 16, 4, 5, 26, 5, 26, 27, 5, 6, 27, 6, 27, 28, 6, 7, 28, 7,
            28, 29, 7, 8, 29, 8, 29, 30, 8, 9, 30, 9, 30, 31, 9, 10, 31, 10, 31, 32, 10, 11, 32, 11, 32, 33, 11, 12, 33,
            12, 33, 34, 12, 13, 34, 13, 34, 35, 13, 14, 35, 14, 35, 36, 14, 15, 36, 15, 36, 37, 26, 27, 38, 27, 38, 39,
            27, 28, 39, 28, 39, 40, 28, 29, 40, 29, 40, 41, 29, 30, 41, 30, 41, 42, 30, 31, 42, 31, 42, 43, 31, 32, 43,
            32, 43, 44, 32, 33, 44, 33, 44, 45, 33, 34, 45, 34, 45, 46, 34, 35, 46, 35, 46, 47, 35, 36, 47, 36, 47, 48,
            36, 37, 48, 37, 48, 49, 50, 51, 71, 51, 52, 71, 52, 71, 70, 52, 53, 70, 53, 70, 69, 53, 54, 69, 54, 69, 68,
            54, 55, 68, 55, 68, 67, 55, 56, 67, 56, 67, 66, 56, 57, 66, 57, 66, 65, 57, 58, 65, 58, 65, 64, 58, 59, 64,
            59, 64, 63, 59, 60, 63, 60, 63, 62, 60, 61, 62, 50, 51, 72, 51, 72, 73, 51, 52, 73, 52, 73, 74, 52, 53, 74,
            53, 74, 75, 53, 54, 75, 54, 75, 76, 54, 55, 76, 55, 76, 77, 55, 56, 77, 56, 77, 78, 56, 57, 78, 57, 78, 79,
            57, 58, 79, 58, 79, 80, 58, 59, 80, 59, 80, 81, 59, 60, 81, 60, 81, 82, 60, 61, 82, 61, 82, 83, 72, 73, 84,
            73, 84, 85, 73, 74, 85, 74, 85, 86, 74, 75, 86, 75, 86, 87, 75, 76, 87, 76, 87, 88, 76, 77, 88, 77, 88, 89,
            77, 78, 89, 78, 89, 90, 78, 79, 90, 79, 90, 91, 79, 80, 91, 80, 91, 92, 80, 81, 92, 81, 92, 93, 81, 82, 93,
            82, 93, 94, 82, 83, 94, 83, 94, 95};

    //0 - 3: four points
    //4 - 25: Inner boundary left
    //26 - 49: Outter boundary left
    //50 - 71: Inner boundary right
    //72 - 95: Outter boundary right
    @Override
    public void updateBuffers() {
        // The texture buffer is built before warpEyes replaces entries of this same list, so
        // texture coordinates keep the unwarped positions.
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        List<PointF> points = buildContourPoints();
        texCoordBuffer = VertexBuffers.createFlippablePointBuffer(points, width, height, true);
        vertexBuffer = VertexBuffers.createFlippablePointBuffer(warpEyes(points), width, height, true);
        indexBuffer = IntBuffer.wrap(TRIANGLE_INDICES);
    }

    /**
     * Moves the pairs (132,132), (133,153) and (134,152), each by one offset. The offset is the
     * pair's direction rotated by -90 degrees, with length ratio times twice the distance from
     * point 137 to 138. ratio falls 1, 2/3, 1/3, so a distance of 10 gives offsets of 20, 13.3 and
     * 6.7.
     */
    public final void adjustLeftEyebrow() {
        int[] ptsLeftEyebrow = new int[]{132, 133, 134};
        int[] ptsLeftEyebrowDone = new int[]{132, 153, 152};
        float avgInterval = GeometryUtils.distance(points[137], points[138]) * 2;
        for (int i = 0; i < ptsLeftEyebrow.length; i++) {
            PointF direction;
            // Pair 0 names one point, so it takes its direction from the next pair, which is still
            // unmoved at that step. A coinciding pair must not come last, or i + 1 would index
            // past the array.
            if (ptsLeftEyebrow[i] == ptsLeftEyebrowDone[i]) {
                direction = MathUtils.PointCalc.direction(
                        points[ptsLeftEyebrow[i + 1]], points[ptsLeftEyebrowDone[i + 1]]);
            } else {
                direction = MathUtils.PointCalc.direction(
                        points[ptsLeftEyebrow[i]], points[ptsLeftEyebrowDone[i]]);
            }
            float ratio = (3 - i) / 3f;
            PointF vertical = GeometryUtils.rotatePoint(direction, (float) (-Math.PI / 2));
            PointF verticalNormalized = GeometryUtils.normalize(vertical);
            float maxOffset = ratio * avgInterval;
            PointF offset = GeometryUtils.scalePoint(verticalNormalized, maxOffset);
            points[ptsLeftEyebrow[i]] = GeometryUtils.addPoints(points[ptsLeftEyebrow[i]], offset);
            // When both indices name the same point, it is shifted only once.
            if (ptsLeftEyebrow[i] != ptsLeftEyebrowDone[i]) {
                points[ptsLeftEyebrowDone[i]] = GeometryUtils.addPoints(points[ptsLeftEyebrowDone[i]], offset);
            }
        }
    }

    /**
     * Mirrors adjustLeftEyebrow for the pairs (163,167), (164,166) and (165,165). Here the
     * rotation is +90 degrees, the length comes from twice the distance from point 159 to 160, and
     * ratio rises 1/3, 2/3, 1.
     */
    public final void adjustRightEyebrow() {
        int[] ptsRightEyebrow = new int[]{163, 164, 165};
        int[] ptsRightEyebrowDone = new int[]{167, 166, 165};
        float avgInterval = GeometryUtils.distance(points[159], points[160]) * 2;
        for (int i = 0; i < ptsRightEyebrow.length; i++) {
            PointF direction;
            // The last pair is one point, so it reuses the previous pair's direction. Both of that
            // pair's points were moved by one shared offset, so their difference is unchanged.
            if (ptsRightEyebrow[i] == ptsRightEyebrowDone[i]) {
                direction = GeometryUtils.subtractPoints(
                        points[ptsRightEyebrow[i - 1]], points[ptsRightEyebrowDone[i - 1]]);
            } else {
                direction = GeometryUtils.subtractPoints(
                        points[ptsRightEyebrow[i]], points[ptsRightEyebrowDone[i]]);
            }
            float ratio = (i + 1) / 3f;
            PointF vertical = GeometryUtils.rotatePoint(direction, (float) (Math.PI / 2));
            PointF verticalNormalized = GeometryUtils.normalize(vertical);
            float maxOffset = ratio * avgInterval;
            PointF offset = GeometryUtils.scalePoint(verticalNormalized, maxOffset);
            points[ptsRightEyebrow[i]] = GeometryUtils.addPoints(points[ptsRightEyebrow[i]], offset);
            if (ptsRightEyebrow[i] != ptsRightEyebrowDone[i]) {
                points[ptsRightEyebrowDone[i]] = GeometryUtils.addPoints(points[ptsRightEyebrowDone[i]], offset);
            }
        }
    }

    /**
     * Returns 96 points in the layout listed above updateBuffers. Each outer ring point is its
     * contour point moved along the contour normal (the local direction rotated by -90 degrees).
     * The first ring sits at the half interval and the second at twice that.
     */
    public final List<PointF> buildContourPoints() {
        List<PointF> res = new ArrayList<>();
        int width = imageSize.getWidth();
        int height = imageSize.getHeight();
        res.add(new PointF(0, 0));
        res.add(new PointF(width, 0));
        res.add(new PointF(0, height));
        res.add(new PointF(width, height));
        //Inner boundary left
        for (int i = 132; i <= 153; i++) {
            if (i > 143) {
                res.add(GeometryUtils.lerpPoint(points[i], points[286 - i], 0.5f));
            } else {
                res.add(new PointF(points[i].x, points[i].y));
            }
        }
        //Outter boundary left
        float horInterval = Math.min(GeometryUtils.distance(points[53], points[64]),
                GeometryUtils.distance(points[72], points[65]));
        horInterval = Math.min(horInterval, GeometryUtils.distance(points[54], points[66]));
        horInterval = Math.min(horInterval, GeometryUtils.distance(points[72], points[73]));
        // Ring spacing is half the smallest of four landmark distances. For example, a smallest
        // distance of 12 places the rings 6 and 12 away.
        horInterval *= 0.5f;
        for (int i = 0; i < 12; i++) {
            PointF pt = res.get(i + 4);
            // Uses a one-sided difference at the two ends and the neighbours i - 1 and i + 1
            // elsewhere. Only entries 4 to 15 are read, so appending to res inside the loop does
            // not shift them.
            PointF direction = i == 0 ? GeometryUtils.subtractPoints(res.get(i + 5), pt) :
                    (i == 11 ? GeometryUtils.subtractPoints(pt, res.get(i + 3)) :
                            GeometryUtils.subtractPoints(res.get(i + 5), res.get(i + 3)));
            PointF vertical = GeometryUtils.rotatePoint(direction, (float) (-Math.PI / 2));
            PointF offset = GeometryUtils.scalePoint(GeometryUtils.normalize(vertical), horInterval);
            res.add(GeometryUtils.addPoints(pt, offset));
        }
        for (int i = 0; i < 12; i++) {
            PointF pt = res.get(i + 4);
            PointF direction = i == 0 ? GeometryUtils.subtractPoints(res.get(i + 5), pt) :
                    (i == 11 ? GeometryUtils.subtractPoints(pt, res.get(i + 3)) :
                            GeometryUtils.subtractPoints(res.get(i + 5), res.get(i + 3)));
            PointF vertical = GeometryUtils.rotatePoint(direction, (float) (-Math.PI / 2));
            PointF offset = GeometryUtils.scalePoint(GeometryUtils.normalize(vertical), horInterval * 2);
            res.add(GeometryUtils.addPoints(pt, offset));
        }
        //Inner boundary right
        for (int i = 154; i <= 175; i++) {
            // Uses the pairing 330 - i, from 166 with 164 down to 175 with 155, to fill entries 50
            // to 71.
            if (i > 165) {
                res.add(GeometryUtils.lerpPoint(points[i], points[330 - i], 0.5f));
            } else {
                res.add(new PointF(points[i].x, points[i].y));
            }
        }
        //Outter boundary right
        float verticalInterval = Math.min(GeometryUtils.distance(points[59], points[69]),
                GeometryUtils.distance(points[75], points[70]));
        verticalInterval = Math.min(verticalInterval, GeometryUtils.distance(points[60], points[71]));
        verticalInterval = Math.min(verticalInterval, GeometryUtils.distance(points[75], points[76]));
        verticalInterval *= 0.5f;
        for (int i = 0; i < 12; i++) {
            // points[i + 154] equals list entry i + 50, so its neighbours are read from entries i
            // + 49 and i + 51.
            PointF center = points[i + 154];
            PointF direction = i == 0 ? GeometryUtils.subtractPoints(res.get(i + 51), center) :
                    (i == 11 ? GeometryUtils.subtractPoints(center, res.get(i + 49)) :
                            GeometryUtils.subtractPoints(res.get(i + 51), res.get(i + 49)));
            PointF vertical = GeometryUtils.rotatePoint(direction, (float) (-Math.PI / 2));
            PointF offset = GeometryUtils.scalePoint(GeometryUtils.normalize(vertical), verticalInterval);
            res.add(GeometryUtils.addPoints(center, offset));
        }
        for (int i = 0; i < 12; i++) {
            PointF center = points[i + 154];
            PointF direction = i == 0 ? GeometryUtils.subtractPoints(res.get(i + 51), center) :
                    (i == 11 ? GeometryUtils.subtractPoints(center, res.get(i + 49)) :
                            GeometryUtils.subtractPoints(res.get(i + 51), res.get(i + 49)));
            PointF vertical = GeometryUtils.rotatePoint(direction, (float) (-Math.PI / 2));
            PointF offset = GeometryUtils.scalePoint(GeometryUtils.normalize(vertical), verticalInterval * 2);
            res.add(GeometryUtils.addPoints(center, offset));
        }
        return res;
    }

    /**
     * True when either eye strength is not nearly zero.
     */
    public boolean hasEffect() {
        Log.e("eyeMuscleFilter","hasEffect: "+leftEye);
        return !GeometryUtils.nearlyEqual(leftEye, 0) || !GeometryUtils.nearlyEqual(rightEye, 0);
    }

    /**
     * For each side, moves the first twelve inner contour points and the matching first-ring
     * points by one shared vector: offset times (second-ring point minus contour point). offset is
     * sqrt(horOffset / 5.5) times 0.3 times |strength|, where horOffset = 5.5 - |i - 5.5|. So it
     * is 0 at i = 0 and 11, and largest in the middle. Example: strength 1 at i = 5 gives
     * horOffset 5 and offset about 0.286. Entries are replaced in the given list, which is also
     * returned.
     */
    public List<PointF> warpEyes(List<PointF> points) {
        {
            if (Math.abs(leftEye) > 0.0001f) {
                //limit max offset percent
                float maxOffset = Math.abs(leftEye) * 0.3f;
                for (int i = 0; i <= 11; i++) {
                    int centerIndex = i + 4;
                    int topIndex = i + 26;
                    PointF vCenter = points.get(centerIndex);
                    PointF vTop = points.get(topIndex);
                    PointF vBottom = points.get(i + 38);
                    float horOffset = (float) (5.5 - Math.abs(i - 5.5));
                    float offset = (float) Math.sqrt(horOffset / 5.5f) * maxOffset;
                    // diffTop and diffBottom are the same vector, so the centre and top points
                    // move together and keep their gap.
                    PointF diffTop = GeometryUtils.subtractPoints(vBottom, vCenter);
                    PointF newCenter = GeometryUtils.addPoints(vCenter, GeometryUtils.scalePoint(diffTop, offset));
                    PointF diffBottom = GeometryUtils.subtractPoints(vBottom, vCenter);
                    PointF newTop = GeometryUtils.addPoints(vTop, GeometryUtils.scalePoint(diffBottom, offset));
                    points.set(centerIndex, newCenter);
                    points.set(topIndex, newTop);
                }
            }
        }
        {
            if (Math.abs(rightEye) > 0.0001f) {
                //limit max offset percent
                float maxOffset = Math.abs(rightEye) * 0.3f;
                for (int i = 0; i <= 11; i++) {
                    int centerIndex = i + 50;
                    int topIndex = i + 72;
                    PointF vCenter = points.get(centerIndex);
                    PointF vTop = points.get(topIndex);
                    PointF vBottom = points.get(i + 84);
                    float horOffset = (float) (5.5 - Math.abs(i - 5.5));
                    float offset = (float) Math.sqrt(horOffset / 5.5f) * maxOffset;
                    PointF diffTop = GeometryUtils.subtractPoints(vBottom, vCenter);
                    PointF newCenter = GeometryUtils.addPoints(vCenter, GeometryUtils.scalePoint(diffTop, offset));
                    PointF diffBottom = GeometryUtils.subtractPoints(vBottom, vCenter);
                    PointF newTop = GeometryUtils.addPoints(vTop, GeometryUtils.scalePoint(diffBottom, offset));
                    points.set(centerIndex, newCenter);
                    points.set(topIndex, newTop);
                }
            }
        }
        return points;
    }

    /**
     * Needs at least 560 floats, as x, y pairs for 280 points, and a positive size. Each call
     * rebuilds every point from the array before shifting the eyebrows, so the eyebrow shift never
     * accumulates across calls.
     */
    public void setLandmarks(float[] landmarks, Size imageSize) {
        Check.checkCondition(landmarks != null && landmarks.length >= 560);
        Check.checkCondition(imageSize != null && imageSize.getWidth() > 0 && imageSize.getHeight() > 0);
        this.imageSize = imageSize;
        for (int i = 0; i < 280; i++) {
            float x = landmarks[i * 2];
            float y = landmarks[i * 2 + 1];
            points[i] = new PointF(x, y);
        }
        adjustLeftEyebrow();
        adjustRightEyebrow();
    }

    public void setLeftEye(float leftEye) {
        this.leftEye = leftEye;
    }

    public void setRightEye(float rightEye) {
        this.rightEye = rightEye;
    }
}
