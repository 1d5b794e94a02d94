/*
 * Warps the chin area with a 29-point list that buildContour makes from the landmarks. The list is
 * built once with no offset for texture coordinates and once with the touch offset for vertex
 * positions, and drawOrder turns both into the same triangles. Only the inner ring moves; the
 * anchor, outer ring and view corners map to themselves, so the image outside the outer ring is
 * drawn unchanged. setLandmarks must run before updateBuffers.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bezier.GeometryUtils;
import landmark.PointMath;
import app.bytes.Check;
import app.bytes.VertexBuffers;

public class ChinWarper extends BaseDrawFilter {
    /**
     * Layout: 0 is the anchor (landmark 45), 1–11 the inner ring, 12–22 the outer ring, 23 and 24
     * the inner and outer points under the nose, and 25–28 the view corners. After the two
     * full-view triangles come a fan from the anchor, a band between the rings, and triangles
     * around points 23 and 24 that close the ring near the nose.
     */
    public static final int[] drawOrder = new int[] {
            25, 26, 27,
            26, 27, 28,

            0, 1, 2,
            0, 2, 3,
            0, 3, 4,
            0, 4, 5,
            0, 5, 6,
            0, 6, 7,
            0, 7, 8,
            0, 8, 9,
            0, 9, 10,
            0, 10, 11,

            12, 1, 13,
            1, 13, 2,
            13, 2, 14,
            2, 14, 3,
            14, 3, 15,
            3, 15, 4,
            15, 4, 16,
            4, 16, 5,
            16, 5, 17,
            5, 17, 6,
            6, 17, 7,
            17, 7, 18,
            7, 18, 8,
            18, 8, 19,
            8, 19, 9,
            19, 9, 20,
            9, 20, 10,
            20, 10, 21,
            10, 21, 11,
            21, 11, 22,

            23, 12, 1,
            23, 1, 0,
            23, 0, 11,
            23, 11, 22,
            24, 12, 23,
            24, 22, 23
    };

    public float[] landmarks;
    public Size viewSize;
    public float touchX;

    public void setLandmarks(float[] points, Size viewSize) {
        Check.checkCondition(points != null && points.length >= 212);
        Check.checkCondition(viewSize != null && viewSize.getWidth() > 0 && viewSize.getHeight() > 0);

        this.landmarks = points;
        this.viewSize = viewSize;
    }

    public void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    private PointF getLandmark(int i) {
        return new PointF(landmarks[i * 2], landmarks[i * 2 + 1]);
    }

    @Override
    public void updateBuffers() {
        float w = viewSize.getWidth();
        float h = viewSize.getHeight();

        List<PointF> texCoordVertices = buildContour(0);
        // Only touchX is used here; 0.5 maps to offset 0, and the range 0..1 maps to -1..1.
        List<PointF> clipVertices = buildContour(touchX * 2 - 1);

        texCoordBuffer = VertexBuffers.createFlippablePointBuffer(texCoordVertices, w, h, true);
        vertexBuffer = VertexBuffers.createFlippablePointBuffer(clipVertices, w, h, true);
        indexBuffer = IntBuffer.wrap(drawOrder);
    }

    public final List<PointF> buildContour(float offsetX) {
        final float radius = 0.10f;
        final float extent = 1.00f;
        final float transverseOffsetRatio = 0.15f;
        final float facewidthOffsetRatio = 0.25f;

        PointF nose = getLandmark(43);
        PointF noseBottom = getLandmark(44);
        PointF p80 = getLandmark(80);
        PointF p82 = getLandmark(82);
        // chin contour between p82 and p83
        PointF p47 = getLandmark(47);
        PointF p48 = getLandmark(48);
        PointF p49 = getLandmark(49);
        PointF p50 = getLandmark(50);
        PointF p51 = getLandmark(51);
        PointF p83 = getLandmark(83);
        PointF p81 = getLandmark(81);
        PointF p86 = getLandmark(86);
        PointF p88 = getLandmark(88);

        // This local list shadows the landmarks field, while getLandmark still reads the field.
        // Entries 0 and 10 sit 30% of the way (radius * 3) from the nose toward landmarks 80 and
        // 81.
        List<PointF> landmarks = new ArrayList<>();
        landmarks.add(PointMath.lerp(nose, p80, radius * 3));
        landmarks.add(p80);
        landmarks.add(p82);
        landmarks.add(p47);
        landmarks.add(p48);
        landmarks.add(p49);
        landmarks.add(p50);
        landmarks.add(p51);
        landmarks.add(p83);
        landmarks.add(p81);
        landmarks.add(PointMath.lerp(nose, p81, radius * 3));

        // radius and extent are fractions of this width. Example: a width of 200 places the inner
        // and outer rings at offsets of -20 and -200 along each point's line to the anchor.
        final float facewidth = PointMath.lineDistance(p49, p86, p88);

        PointF anchor = getLandmark(45);
        List<PointF> inner = new ArrayList<>();
        List<PointF> outer = new ArrayList<>();
        for (int m = 0; m < landmarks.size(); m++) {
            inner.add(PointMath.offsetAlong(landmarks.get(m), anchor, -radius * facewidth));
            outer.add(PointMath.offsetAlong(landmarks.get(m), anchor, -extent * facewidth));
        }

        PointF innerNoseBottom = PointMath.offsetAlong(noseBottom, anchor, -radius * facewidth);
        PointF outerNoseBottom = PointMath.offsetAlong(noseBottom, anchor, -extent * facewidth);

        if (offsetX != 0) {
            // Example: an anchor–nose distance of 80 and a face width of 200 give min(12, 50) =
            // 12. A touchX of 0.75 gives offsetX 0.5, so each inner point moves by 6, and a
            // negative offset moves it the other way.
            final float maxoffset = Math.min(
                    GeometryUtils.distance(anchor, nose) * transverseOffsetRatio, facewidth * facewidthOffsetRatio);
            for (int i = 0; i < inner.size(); i++) {
                // Each inner point moves along its own outer-to-inner line rather than along one
                // shared vector.
                PointF direction = PointMath.normalize(PointMath.subtract(inner.get(i), outer.get(i)));
                PointF epsilon = PointMath.scale(direction, maxoffset * offsetX);
                inner.set(i, PointMath.add(inner.get(i), epsilon));
            }

            PointF direction = PointMath.normalize(PointMath.subtract(innerNoseBottom, outerNoseBottom));
            PointF epsilon = PointMath.scale(direction, maxoffset * offsetX);
            innerNoseBottom = PointMath.add(innerNoseBottom, epsilon);
        }

        List<PointF> points = new ArrayList<>();

        // This order must match the indices in drawOrder.
        points.add(anchor);
        points.addAll(Arrays.asList(inner.toArray(new PointF[0])));
        points.addAll(Arrays.asList(outer.toArray(new PointF[0])));
        points.add(innerNoseBottom);
        points.add(outerNoseBottom);

        // view
        points.addAll(Arrays.asList(new PointF[] {
                new PointF(0, 0),
                new PointF(viewSize.getWidth(), 0),
                new PointF(0, viewSize.getHeight()),
                new PointF(viewSize.getWidth(), viewSize.getHeight()),
        }));

        return points;
    }

    /**
     * Only the horizontal touch counts, because buildContour takes no vertical offset.
     */
    public boolean isDeformed() {
        return !GeometryUtils.nearlyEqual(touchX, 0.5f);
    }
}
