/*
 * Warps part of a face image with a 34-point mesh that buildContour builds around the axis from
 * landmark 43 to landmark 46. The mesh has an axis row, plus an inner row and an outer row on each
 * side of it. updateBuffers builds it once with no offset for texture coordinates and once with
 * the touch offsets for vertex positions. Only the inner rows react to the offsets, so the axis,
 * the outer rows and the view corners map to themselves. setLandmarks must run before
 * updateBuffers.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.List;

import app.bezier.GeometryUtils;
import app.bytes.Check;
import app.bytes.VertexBuffers;

public class JawWarper extends BaseDrawFilter {
    /**
     * Layout: 0–5 is the axis row, 6–11 and 12–17 the outer and inner rows on the p82 side, 18–23
     * and 24–29 the same on the p83 side, and 30–33 the view corners. Each side has one band from
     * the axis row to its inner row and one from the inner row to its outer row.
     */
    public static final int[] drawOrder = new int[] {
            30, 31, 32,
            31, 32, 33,

            0, 1, 13,
            0, 13, 12,
            1, 13, 2,
            13, 2, 14,
            2, 14, 3,
            14, 3, 15,
            3, 15, 4,
            15, 4, 16,
            4, 16, 5,
            16, 5, 17,
            12, 6, 13,
            6, 13, 7,
            13, 7, 14,
            7, 14, 8,
            14, 8, 15,
            8, 15, 9,
            15, 9, 16,
            9, 16, 10,
            16, 10, 17,
            10, 17, 11,

            0, 1, 25,
            0, 25, 24,
            1, 25, 2,
            25, 2, 26,
            2, 26, 3,
            26, 3, 27,
            3, 27, 4,
            27, 4, 28,
            4, 28, 5,
            28, 5, 29,
            24, 18, 25,
            18, 25, 19,
            25, 19, 26,
            19, 26, 20,
            26, 20, 27,
            20, 27, 21,
            27, 21, 28,
            21, 28, 22,
            28, 22, 29,
            22, 29, 23
    };

    public float[] landmarks;
    public Size viewSize;
    public float touchX;
    public float touchY;

    public void setLandmarks(float[] points, Size viewSize) {
        Check.checkCondition(points != null && points.length >= 212);
        Check.checkCondition(viewSize != null && viewSize.getWidth() > 0 && viewSize.getHeight() > 0);

        this.landmarks = points;
        this.viewSize = viewSize;
    }

    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public void setTouchY(float touchY) {
        this.touchY = touchY;
    }

    public final PointF getLandmark(int i) {
        return new PointF(landmarks[i * 2], landmarks[i * 2 + 1]);
    }

    @Override
    public void updateBuffers() {
        float w = viewSize.getWidth();
        float h = viewSize.getHeight();

        List<PointF> texCoordVertices = buildContour(0, 0);
        // touchX drives the p82 side and touchY the p83 side; 0.5 on both reproduces the texture
        // mesh.
        List<PointF> clipVertices = buildContour(touchX * 2 - 1, touchY * 2 - 1);

        texCoordBuffer = VertexBuffers.createFlippablePointBuffer(texCoordVertices, w, h, true);
        vertexBuffer = VertexBuffers.createFlippablePointBuffer(clipVertices, w, h, true);
        indexBuffer = IntBuffer.wrap(drawOrder);
    }

    public final List<PointF> buildContour(float offsetX, float offsetY) {
        PointF p78 = getLandmark(78);
        PointF p79 = getLandmark(79);
        PointF p43 = getLandmark(43);
        PointF p46 = getLandmark(46);
        PointF p82 = getLandmark(82);
        PointF p83 = getLandmark(83);
        PointF p47 = getLandmark(47);
        PointF p48 = getLandmark(48);
        PointF p49 = getLandmark(49);
        PointF p50 = getLandmark(50);
        PointF p51 = getLandmark(51);

        // q1 and q2 split the segment from 43 to 46 into thirds; q3 lies a third of its length
        // beyond 43, away from 46.
        PointF q1 = GeometryUtils.lerpPoint(p43, p46, 0.333333f);
        PointF q2 = GeometryUtils.lerpPoint(p43, p46, 0.666667f);
        PointF q3 = GeometryUtils.lerpPoint(p43, p46, -0.333333f);

        // The line direction is reversed between the two calls, and a side is built only when its
        // distance is positive.
        float d82 = GeometryUtils.signedLineDistance(p82, p46, p43);
        float d83 = GeometryUtils.signedLineDistance(p83, p43, p46);
        float m = Math.max(d82, d83);
        // Each side's offset is weighted by its distance over the larger distance. Example: d82 =
        // 30, d83 = 40 and offsetX = 1 give ox = 0.75.
        float ox = Math.max(d82, 0) / m * offsetX;
        float oy = Math.max(d83, 0) / m * offsetY;

        PointF p82_q1;
        PointF p46_q2;
        PointF q3_p82;
        PointF q3d82;
        PointF p43_q2;
        PointF p43_q1;
        PointF p82_q2;
        PointF p82_q3;
        PointF p46_p82;
        PointF p82_p49;
        PointF p47_p48;
        // When d82 is not positive, both p82-side rows become q3, p43, q1, q2, p46 and p49. Every
        // triangle on that side then repeats a point and has zero area.
        if (d82 <= 0) {
            p43_q1 = p43;
            p82 = p46;
            p82_q2 = q1;
            p43_q2 = q1;
            p82_q3 = q2;
            q3d82 = q3;
            q3_p82 = q3;
            p47_p48 = p49;
            p82_p49 = p49;
            p82_q1 = p43;
            p46_p82 = p46;
            p46_q2 = q2;
        } else {
            // This is landmark 78's distance from the axis, negated and floored at 0; if the
            // distance is not negative, q3d82 equals q3.
            float od82 = Math.max(-GeometryUtils.signedLineDistance(p78, p43, p46), 0);
            q3d82 = GeometryUtils.addPoints(q3,
                    GeometryUtils.scalePoint(GeometryUtils.normalize(
                            GeometryUtils.perpendicular(GeometryUtils.subtractPoints(q3, p43))
                    ), od82));

            // The outer row runs from q3d82 to p82 in quarter steps, and p82_p49 extends a quarter
            // step beyond p82.
            p82_q1 = GeometryUtils.lerpPoint(q3d82, p82, 0.25f);
            p82_q2 = GeometryUtils.lerpPoint(q3d82, p82, 0.50f);
            p82_q3 = GeometryUtils.lerpPoint(q3d82, p82, 0.75f);
            p82_p49 = GeometryUtils.lerpPoint(q3d82, p82, 1.25f);
            q3_p82 = GeometryUtils.lerpPoint(q3, q3d82, 0.32f);

            // A positive ox lowers the inner-row fractions and pulls those points toward the axis
            // row. Example: ox = 1 gives a shift of 0.12, turning 0.34, 0.36 and 0.38 into 0.22,
            // 0.24 and 0.26.
            float shift82 = ox * 0.12f;
            p43_q1 = GeometryUtils.lerpPoint(p43, p82_q1, 0.34f - shift82);
            p43_q2 = GeometryUtils.lerpPoint(q1, p82_q2, 0.36f - shift82);
            float far82 = 0.38f - shift82;
            p46_q2 = GeometryUtils.lerpPoint(q2, p82_q3, far82);
            p46_p82 = GeometryUtils.lerpPoint(p46, p82, far82);
            p47_p48 = GeometryUtils.lerpPoint(p47, p48, 0.5f);
        }

        PointF p83_p48;
        PointF p83_q3;
        PointF q1_p83;
        PointF q2_p83;
        PointF p83_q2;
        PointF p83_q1;
        PointF p46_q1;
        PointF p46_p83;
        PointF q2_p44;
        PointF q3d83;
        PointF p50_p51;
        // This mirrors the p82 side: a non-positive d83 collapses points 18–29 onto the axis row.
        if (d83 <= 0) {
            p46_q1 = p43;
            p83_q1 = p43;
            p83 = p46;
            q2_p44 = p46;
            p83_q2 = q1;
            p83_q3 = q2;
            q2_p83 = q2;
            q3d83 = q3;
            q1_p83 = q3;
            p83_p48 = p49;
            p50_p51 = p49;
            p46_p83 = q1;
        } else {
            // This distance is not negated, and the perpendicular is applied with the opposite
            // sign to q3d82's.
            float od83 = Math.max(GeometryUtils.signedLineDistance(p79, p43, p46), 0);
            q3d83 = GeometryUtils.addPoints(q3,
                    GeometryUtils.scalePoint(GeometryUtils.normalize(
                            GeometryUtils.perpendicular(GeometryUtils.subtractPoints(q3, p43))
                    ), -od83));

            p83_q1 = GeometryUtils.lerpPoint(q3d83, p83, 0.25f);
            p83_q2 = GeometryUtils.lerpPoint(q3d83, p83, 0.50f);
            p83_q3 = GeometryUtils.lerpPoint(q3d83, p83, 0.75f);
            p83_p48 = GeometryUtils.lerpPoint(q3d83, p83, 1.25f);
            q1_p83 = GeometryUtils.lerpPoint(q3, q3d83, 0.32f);

            float shift83 = oy * 0.12f;
            p46_q1 = GeometryUtils.lerpPoint(p43, p83_q1, 0.34f - shift83);
            p46_p83 = GeometryUtils.lerpPoint(q1, p83_q2, 0.36f - shift83);
            float far83 = 0.38f - shift83;
            q2_p83 = GeometryUtils.lerpPoint(q2, p83_q3, far83);
            q2_p44 = GeometryUtils.lerpPoint(p46, p83, far83);
            p50_p51 = GeometryUtils.lerpPoint(p50, p51, 0.5f);
        }

        // Each slot must match the indices in drawOrder.
        PointF[] points = new PointF[34];

        points[0] = q3;
        points[1] = p43;
        points[2] = q1;
        points[3] = q2;
        points[4] = p46;
        points[5] = p49;

        // p82 side, outer
        points[6] = q3d82;
        points[7] = p82_q1;
        points[8] = p82_q2;
        points[9] = p82_q3;
        points[10] = p82;
        points[11] = p82_p49;

        // p82 side, inner
        points[12] = q3_p82;
        points[13] = p43_q1;
        points[14] = p43_q2;
        points[15] = p46_q2;
        points[16] = p46_p82;
        points[17] = p47_p48;

        // p83 side, outer
        points[18] = q3d83;
        points[19] = p83_q1;
        points[20] = p83_q2;
        points[21] = p83_q3;
        points[22] = p83;
        points[23] = p83_p48;

        // p83 side, inner
        points[24] = q1_p83;
        points[25] = p46_q1;
        points[26] = p46_p83;
        points[27] = q2_p83;
        points[28] = q2_p44;
        points[29] = p50_p51;

        // screen
        points[30] = new PointF(0, 0);
        points[31] = new PointF(viewSize.getWidth(), 0);
        points[32] = new PointF(0, viewSize.getHeight());
        points[33] = new PointF(viewSize.getWidth(), viewSize.getHeight());

        return Arrays.asList(points);
    }

    public boolean isDeformed() {
        return !GeometryUtils.nearlyEqual(touchX, 0.5f) || !GeometryUtils.nearlyEqual(touchY, 0.5f);
    }
}
