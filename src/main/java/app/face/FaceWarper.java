/*
 * Thins or widens a face mesh. setSource stores the landmark points and a contour from
 * FaceContour. updateMesh then writes texture coordinates from the unmoved contour, lets warpFace
 * scale chosen contour points about the face centre, and writes clip-space vertices from the moved
 * points. setSource must precede each updateMesh, because updateMesh clears shape and sourcePoints
 * when it finishes.
 */
package app.face;

import android.graphics.PointF;

import landmark.PointMath;

public class FaceWarper {

    /**
     * offset[0] drives the first point group in warpFace and offset[1] the second; when both are
     * zero, warpFace returns at once.
     */
    public final float[] offset = new float[2];
    public FaceContour.Contour shape;
    public float[] vertices;
    public float[] texCoords;
    public short[] indices;
    public float[] sourcePoints;
    public int width;
    public int height;

    public FaceWarper() {
    }

    /**
     * Flips y, so with a height of 200 a pixel y of 50 becomes 0.75.
     */
    public final PointF toTexCoords(PointF point, int width, int height) {
        return new PointF(point.x / width, ((float)height - point.y) / height);
    }

    /**
     * Example: with width 100 and height 200, the point (25, 50) becomes (-0.5, 0.5).
     */
    public final PointF toClipCoords(PointF point, int width, int height) {
        float halfW = (float)width / (float)2;
        float halfH = (float)height / (float)2;
        return new PointF((point.x - halfW) / halfW, (halfH - point.y) / halfH);
    }

    public void updateMesh() {
        // Both arrays are sized from the first shape only and are reused on later calls.
        if (vertices == null) vertices = new float[shape.points.size() * 2];
        if (texCoords == null) texCoords = new float[shape.points.size() * 2];

        indices = shape.triangles;

        for (int i = 0; i < shape.points.size(); i++) {
            PointF texCoord = toTexCoords(shape.points.get(i), width, height);
            texCoords[i * 2] = texCoord.x;
            texCoords[i * 2 + 1] = texCoord.y;
        }

        warpFace();

        for (int i = 0; i < shape.points.size(); i++) {
            PointF v = toClipCoords(shape.points.get(i), width, height);
            vertices[i * 2] = v.x;
            vertices[i * 2 + 1] = v.y;
        }

        shape = null;
        sourcePoints = null;
    }

    public boolean hasOffset() {
        return offset[0] != 0 || offset[1] != 0;
    }

    public void resetOffset() {
        offset[0] = offset[1] = 0;
    }

    public void setSource(FaceInfo info) {
        sourcePoints = info.points;
        shape = FaceContour.buildContour(info);
        width = info.width;
        height = info.height;
    }

    public final void warpFace() {
        final float widthOffset = offset[0];
        final float heightOffset = offset[1];
        if (widthOffset == 0 && heightOffset == 0) return;

        // The face centre is the mean of input landmarks 84, 87, 90 and 93, read from the unwarped
        // sourcePoints.
        final float cx = (getInputPoint(84).x + getInputPoint(87).x + getInputPoint(90).x + getInputPoint(93).x) / 4;
        final float cy = (getInputPoint(84).y + getInputPoint(87).y + getInputPoint(90).y + getInputPoint(93).y) / 4;
        final PointF center = new PointF(cx, cy);

        // The result lies between 0 and 0.2, because the ratio is clamped to 0..1 before the 0.2
        // factor.
        final float thinFaceRatio = PointMath.clamp(
                PointMath.distance(getInputPoint(87), getInputPoint(49)) /
                        PointMath.distance(getInputPoint(87), center), 0, 1) * 0.2f;

        {
            for (int n : new int[] {84, 85, 86, 87, 93, 94, 95, 96, 97, 98, 102, 103}) {
                float f = 1;
                if (n == 84 || n == 96) f = 0.40f;
                else if (n == 93) f = 0.56f;
                else if (n == 87 || n == 89 || n == 85) f = 0.70f;
                else if (n == 95) f = 0.52f;
                else if (n == 94) f = 0.72f;
                else if (n == 97 || n == 98 || n == 99 || n == 101 || n == 102 || n == 103) f = 0.02f;

                // f feeds PointMath.lerp from the centre to the point, so f above 1 pushes the
                // point outward. Example: ratio 0.2, widthOffset 1 and point 84 (weight 0.40) give
                // f = 1.08; a negative offset pulls the point in.
                f = thinFaceRatio * widthOffset * f + 1;
                PointF p = getWarpPoint(n);
                // p is an element of shape.points, so set changes the mesh in place. Points listed
                // in both groups, such as 87, 93, 98 and 102, are scaled twice.
                p.set(PointMath.lerp(center, p, f));
            }

            for (int n : new int[] {20, 21, 26, 27}) {
                float f = 1;
                if (n == 20) f = 0.52f;
                else if (n == 27) f = 0.32f;
                else if (n == 26) f = 0.72f;

                f = thinFaceRatio * widthOffset * f + 1;
                PointF p = getShapePoint(n);
                p.set(PointMath.lerp(center, p, f));
            }
        }

        {
            for (int n : new int[] {87, 88, 89, 90, 91, 92, 93, 98, 99, 100, 101, 102}) {
                float f = 1;
                if (n == 90 || n == 100) f = 0.40f;
                else if (n == 93) f = 0.56f;
                else if (n == 87 || n == 89 || n == 85) f = 0.70f;
                else if (n == 91) f = 0.52f;
                else if (n == 92) f = 0.72f;
                else if (n == 97 || n == 98 || n == 99 || n == 101 || n == 102 || n == 103) f = 0.02f;

                f = thinFaceRatio * heightOffset * f + 1;
                PointF p = getWarpPoint(n);
                p.set(PointMath.lerp(center, p, f));
            }

            for (int n : new int[] {22, 23, 24, 25}) {
                float f = 1;
                if (n == 23) f = 0.52f;
                else if (n == 24) f = 0.32f;
                else if (n == 25) f = 0.72f;

                f = thinFaceRatio * heightOffset * f + 1;
                PointF p = getShapePoint(n);
                p.set(PointMath.lerp(center, p, f));
            }
        }
    }

    public final PointF getInputPoint(int index) {
        return new PointF(sourcePoints[index * 2], sourcePoints[index * 2 + 1]);
    }

    public final PointF getWarpPoint(int index) {
        // Landmark index 84 maps to contour point 0; getShapePoint uses contour indices directly.
        return shape.points.get(index - 84);
    }

    public final PointF getShapePoint(int index) {
        return shape.points.get(index);
    }
}
