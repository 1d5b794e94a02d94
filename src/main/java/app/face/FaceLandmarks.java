/*
 * Turns a set of 2D landmarks into GL geometry for a mesh warp. setLandmarks copies the points and
 * moves a subset through alignPoints. It then fills texCoords with the aligned positions in 0..1
 * image space and vertices with the same positions in -1..1 centered space. computeOutput shifts a
 * further subset by strength and rewrites only vertices, so texCoords keep the unshifted positions
 * and the difference between the two arrays is the deformation. setLandmarks must run before
 * computeOutput, because it creates points and size.
 */
package app.face;

import android.graphics.PointF;
import android.util.Size;

import app.bezier.GeometryUtils;

public class FaceLandmarks {
    public float strength = 0.0f;
    public float[] vertices;
    public short[] indices;
    public float[] texCoords;
    public PointF[] points;
    public Size size;

    public void setIndices(short[] indices) {
        this.indices = indices;
    }

    /**
     * Both arrays are allocated only on the first call. The coords are copied into new PointF
     * objects, so alignPoints and shiftPoints move the copies and leave the caller's points in
     * place.
     */
    public void setLandmarks(PointF[] coords, Size size) {
        if (vertices == null) {
            vertices = new float[coords.length * 2];
        }
        if (texCoords == null) {
            texCoords = new float[coords.length * 2];
        }
        this.size = size;
        points = new PointF[coords.length];


        for (int i = 0; i < coords.length; i++) {
            points[i] = new PointF(coords[i].x, coords[i].y);
        }
        alignPoints(points);

        for (int i = 0; i < points.length; i++) {
            PointF centered = toCentered(points[i], size);
            PointF uv = toNormalized(points[i], size);

            int idx = i * 2;
            vertices[idx] = centered.x;
            vertices[idx + 1] = centered.y;

            texCoords[idx] = uv.x;
            texCoords[idx + 1] = uv.y;
        }
    }

    // Adjusts landmarks 84-90 using the angle of the 16->43 line and half the 49-87 distance
    public final void alignPoints(PointF[] points) {
        // The half-distance is measured before points[87] itself is moved below, so it is based on
        // the incoming position.
        float size = 0.5f * GeometryUtils.distance(points[49], points[87]);

        float k = (float) Math.atan2(points[43].y - points[16].y, points[43].x - points[16].x);
        points[84] = GeometryUtils.polarOffset(points[84], k, size);
        points[85] = GeometryUtils.polarOffset(points[85], k, size);
        points[86] = GeometryUtils.polarOffset(points[86], k, size);
        points[87] = GeometryUtils.polarOffset(points[87], k, size);
        points[88] = GeometryUtils.polarOffset(points[88], k, size);
        points[89] = GeometryUtils.polarOffset(points[89], k, size);
        points[90] = GeometryUtils.polarOffset(points[90], k, size);
    }

    public boolean hasEffect() {
        // True when strength lies outside ±1e-5, so float noise around zero counts as no effect.
        return Math.abs(strength - 0.0f) > 1.0E-5f;
    }

    public void computeOutput() {
        shiftPoints(points);

        int i = 0;
        for (PointF point : points) {
            Size size2 = size;
            PointF centered = toCentered(point, size2);
            vertices[i * 2] = centered.x;
            vertices[(i * 2) + 1] = centered.y;
            i++;
        }
    }

    /**
     * Example: with size 1000x800, p (250,200) gives (0.25, 0.75). y is flipped, so the image top
     * maps to 1.
     */
    public final PointF toNormalized(PointF p, Size size) {
        float x = p.x / size.getWidth();
        float y = (size.getHeight() - p.y) / size.getHeight();
        return new PointF(x, y);
    }

    /**
     * Example: with size 1000x800, the centre is (500,400), and p (250,200) gives (-0.5, 0.5). y
     * is flipped, so the image top maps to +1.
     */
    public final PointF toCentered(PointF p, Size size) {
        float cx = size.getWidth() / 2.0f;
        float cy = size.getHeight() / 2.0f;
        float x = (p.x - cx) / cx;
        float y = (cy - p.y) / cy;
        return new PointF(x, y);
    }

    // Moves landmarks 84-103 along the 87->49 vector, scaled by 0.4 * strength
    public final void shiftPoints(PointF[] points) {
        // dx and dy are fixed before the loop, so moving points[87] inside it does not change the
        // offset. For example, strength 0.5 and an 87->49 vector of (10,-20) move each listed
        // point by (2,-4).
        if (Math.abs(strength - 0.0f) > 1.0E-5f) {
            float k = strength;
            float dx = (float) ((points[49].x - points[87].x) * 0.4) * k;
            float dy = (float) ((points[49].y - points[87].y) * 0.4) * k;
            int[] idx = {84, 85, 86, 87, 88, 89, 90, 91, 92, 93, 94, 95, 96, 97, 98, 99, 100, 101, 102, 103};
            for (int index : idx) {
                PointF point = points[index];
                point.x += dx;
                point.y += dy;
                points[index] = point;
            }
        }
    }
}
