/*
 * Warps part of a face image by building two point lists with the same 24-point layout from the
 * landmarks. One list is unmoved and becomes texture coordinates; the other is shifted by the
 * touch position and becomes vertex positions. drawOrder indexes both lists, so each triangle
 * samples the image where the unmoved points lie and draws it where the shifted points lie.
 * setLandmarks must run before updateBuffers, which reads landmarks and viewSize without checking
 * them.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bezier.GeometryUtils;
import app.bytes.Check;
import app.bytes.VertexBuffers;

public class CheekWarper extends BaseDrawFilter {
    /**
     * Indices into the buildContour list: 0 is the face centre, 1–9 the outer array, 10–18 the
     * edge array, 19 the nose and 20–23 the view corners. The first two triangles cover the whole
     * view. Then come a fan from the centre over the outer array, a band between the outer and
     * edge arrays, and a fan from the nose over points 10, 1, 0, 9 and 18.
     */
    public static final int[] drawOrder = new int[] {
            20, 21, 22,
            21, 22, 23,

            0, 1, 2,
            0, 2, 3,
            0, 3, 4,
            0, 4, 5,
            0, 5, 6,
            0, 6, 7,
            0, 7, 8,
            0, 8, 9,

            10, 1, 11,
            1, 11, 2,
            11, 2, 12,
            2, 12, 3,
            12, 3, 13,
            3, 13, 4,
            13, 4, 14,
            4, 14, 5,
            5, 14, 6,
            14, 6, 15,
            6, 15, 7,
            15, 7, 16,
            7, 16, 8,
            16, 8, 17,
            8, 17, 9,
            17, 9, 18,

            19, 10, 1,
            19, 1, 0,
            19, 0, 9,
            19, 9, 18,
    };

    public float[] landmarks;
    public Size viewSize;
    public float touchX;
    public float touchY;

    public void setLandmarks(float[] points, Size viewSize) {
        // At least 212 floats, that is 106 x,y pairs, since getLandmark(i) reads entries 2i and
        // 2i+1.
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

    private PointF getLandmark(int i) {
        return new PointF(landmarks[i * 2], landmarks[i * 2 + 1]);
    }

    @Override
    public void updateBuffers() {
        float w = viewSize.getWidth();
        float h = viewSize.getHeight();

        List<PointF> texCoordVertices = buildContour(0, 0);
        // Maps a touch in 0..1 to an offset in -1..1. A touch of 0.5 gives offset 0, which matches
        // the texture contour, so nothing moves.
        List<PointF> clipVertices = buildContour(touchX * 2 - 1, touchY * 2 - 1);

        texCoordBuffer = VertexBuffers.createFlippablePointBuffer(texCoordVertices, w, h, true);
        vertexBuffer = VertexBuffers.createFlippablePointBuffer(clipVertices, w, h, true);
        indexBuffer = IntBuffer.wrap(drawOrder);
    }

    private List<PointF> buildContour(float offsetX, float offsetY) {
        final float radius = 0.10f;
        final float extent = 0.80f;

        PointF nose = getLandmark(43);
        PointF[] face = {
                getLandmark(80),
                getLandmark(82),
                getLandmark(47),
                getLandmark(48),
                getLandmark(49),
                getLandmark(50),
                getLandmark(51),
                getLandmark(83),
                getLandmark(81)
        };

        final float faceWidth = GeometryUtils.signedLineDistance(face[4], getLandmark(86), getLandmark(88));
        PointF faceCenter = new PointF(
                (face[0].x + face[1].x + face[7].x + face[8].x) / 4,
                (face[0].y + face[1].y + face[7].y + face[8].y) / 4);
        PointF[] outer = new PointF[9];
        PointF[] edge = new PointF[9];

        // The two end points are pushed along their line to the face centre; points 1–7 have
        // neighbours on both sides, so they use midDirection instead.
        outer[0] = GeometryUtils.offsetAlongSegment(face[0], faceCenter, -radius * faceWidth);
        edge[0] = GeometryUtils.offsetAlongSegment(face[0], faceCenter, -extent * faceWidth);
        outer[8] = GeometryUtils.offsetAlongSegment(face[8], faceCenter, -radius * faceWidth);
        edge[8] = GeometryUtils.offsetAlongSegment(face[8], faceCenter, -extent * faceWidth);

        for (int i = 1; i < 8; i++) {
            PointF direction = midDirection(face[i], face[i - 1], face[i + 1]);
            outer[i] = GeometryUtils.addPoints(face[i], GeometryUtils.scalePoint(direction, -radius * faceWidth));
            edge[i] = GeometryUtils.addPoints(face[i], GeometryUtils.scalePoint(direction, -extent * faceWidth));
        }

        if (offsetX != 0 || offsetY != 0) {
            // The shift is capped by both the centre–nose distance and the face width. Example: a
            // centre–nose distance of 100 and a face width of 200 give min(7.5, 25) = 7.5.
            final float base = Math.min(GeometryUtils.distance(faceCenter, nose) * 0.075f, faceWidth * 0.125f);
            // d0 and d1 both point from the face centre toward the nose; offsetX scales one half
            // of the outer array and offsetY the other. Example: base 10, offsetX 1 and offsetY -1
            // make d0 and d1 opposite, so the centre and outer[4] stay put while the halves move
            // in opposite directions. The edge array is never shifted, so it pins the border of
            // the warp.
            PointF d0 = GeometryUtils.scalePoint(
                    GeometryUtils.normalize(GeometryUtils.subtractPoints(nose, faceCenter)), base * offsetX);
            PointF d1 = GeometryUtils.scalePoint(
                    GeometryUtils.normalize(GeometryUtils.subtractPoints(nose, faceCenter)), base * offsetY);

            faceCenter = GeometryUtils.addPoints(
                    faceCenter, GeometryUtils.lerpPoint(d0, d1, 0.5f));
            for (int i = 0; i < 4; i++) {
                outer[i] = GeometryUtils.addPoints(outer[i], d0);
            }
            for (int i = 5; i < 9; i++) {
                outer[i] = GeometryUtils.addPoints(outer[i], d1);
            }
            outer[4] = GeometryUtils.addPoints(outer[4], GeometryUtils.lerpPoint(d0, d1, 0.5f));
        }

        List<PointF> points = new ArrayList<>();

        // This order must match the indices in drawOrder.
        points.add(faceCenter);
        points.addAll(Arrays.asList(outer));
        points.addAll(Arrays.asList(edge));

        // nose
        points.add(nose);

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
     * Returns the direction halfway between the vectors from center to p0 and from center to p1,
     * via GeometryUtils.halfAngleDirection.
     */
    public final PointF midDirection(PointF center, PointF p0, PointF p1) {
        return GeometryUtils.halfAngleDirection(
                GeometryUtils.subtractPoints(p0, center),
                GeometryUtils.subtractPoints(p1, center)
        );
    }

    public boolean isDeformed() {
        return !GeometryUtils.nearlyEqual(touchX, 0.5f) || !GeometryUtils.nearlyEqual(touchY, 0.5f);
    }
}
