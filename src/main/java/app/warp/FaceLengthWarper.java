package app.warp;

import android.graphics.PointF;
import android.util.Size;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import app.bezier.GeometryUtils;
import app.bytes.Check;
import app.bytes.VertexBuffers;
import app.face.BaseDrawFilter;
import landmark.PointMath;

/**
 * Lengthens or shortens the three vertical thirds of the face: upper (hairline to brows), middle
 * (brows to the bottom of the nose) and lower (nose bottom to chin). Each intensity is a 0..1
 * slider, 0.5 leaving its third unchanged; the bottom of the nose stays in place. The face is
 * covered by a grid in its own frame (across and along the chin-to-nasion axis) whose rows are
 * moved along the axis; the grid's border rows and columns and the view corners stay fixed.
 * Landmarks are the 106 points (212 floats) in view pixels: 16 chin, 33-42 brows, 43 nasion,
 * 49 nose bottom, 0 and 32 the contour ends.
 */
public class FaceLengthWarper extends BaseDrawFilter {

    /** The largest change of a third's length, as a fraction of it, at intensity 0 or 1. */
    public static final float MAX_SCALE = 0.25f;

    private static final int COLUMNS = 9;

    public float[] landmarks;
    public Size viewSize;
    public float upper = 0.5f;
    public float middle = 0.5f;
    public float lower = 0.5f;

    public void setLandmarks(float[] points, Size viewSize) {
        Check.checkCondition(points != null && points.length >= 212);
        Check.checkCondition(viewSize != null && viewSize.getWidth() > 0 && viewSize.getHeight() > 0);
        this.landmarks = points;
        this.viewSize = viewSize;
    }

    public void setIntensities(float upper, float middle, float lower) {
        this.upper = upper;
        this.middle = middle;
        this.lower = lower;
    }

    public boolean hasEffect() {
        return landmarks != null && (!GeometryUtils.nearlyEqual(upper, 0.5f)
                || !GeometryUtils.nearlyEqual(middle, 0.5f) || !GeometryUtils.nearlyEqual(lower, 0.5f));
    }

    public void draw(int textureId) {
        onDraw(textureId);
    }

    private PointF getLandmark(int i) {
        return new PointF(landmarks[i * 2], landmarks[i * 2 + 1]);
    }

    @Override
    public void updateBuffers() {
        float w = viewSize.getWidth();
        float h = viewSize.getHeight();
        List<PointF> texPoints = new ArrayList<>();
        List<PointF> drawPoints = new ArrayList<>();
        List<Integer> order = new ArrayList<>();

        // The whole view first, as two triangles; the face grid is drawn over it.
        PointF[] corners = {new PointF(0, 0), new PointF(w, 0), new PointF(0, h), new PointF(w, h)};
        for (PointF corner : corners) {
            texPoints.add(corner);
            drawPoints.add(corner);
        }
        order.add(0);
        order.add(1);
        order.add(2);
        order.add(1);
        order.add(2);
        order.add(3);

        PointF chin = getLandmark(16);
        PointF nasion = getLandmark(43);
        PointF noseBottom = getLandmark(49);
        PointF browLeft = getLandmark(35);
        PointF browRight = getLandmark(40);
        PointF brow = PointMath.lerp(browLeft, browRight, 0.5f);
        // The face's up direction and the direction across it.
        PointF up = PointMath.normalize(PointMath.subtract(nasion, chin));
        PointF across = new PointF(-up.y, up.x);
        float halfWidth = Math.max(1f, PointMath.distance(getLandmark(0), getLandmark(32)) * 0.5f);

        // Levels along the axis, measured from the bottom of the nose (up is positive).
        float chinLevel = dot(PointMath.subtract(chin, noseBottom), up);
        float browLevel = dot(PointMath.subtract(brow, noseBottom), up);
        // The hairline is not a landmark: the upper third is taken as long as the middle one.
        float hairLevel = browLevel + Math.max(browLevel, 1f);
        float faceLength = hairLevel - chinLevel;
        float bottomLevel = chinLevel - faceLength * 0.6f;
        float topLevel = hairLevel + faceLength * 0.6f;

        float lowerScale = 1f + (lower - 0.5f) * 2f * MAX_SCALE;
        float middleScale = 1f + (middle - 0.5f) * 2f * MAX_SCALE;
        float upperScale = 1f + (upper - 0.5f) * 2f * MAX_SCALE;
        float newChin = chinLevel * lowerScale;
        float newBrow = browLevel * middleScale;
        float newHair = newBrow + (hairLevel - browLevel) * upperScale;

        float[] from = {bottomLevel, chinLevel, chinLevel * 0.5f, 0f, browLevel * 0.5f, browLevel,
                (browLevel + hairLevel) * 0.5f, hairLevel, topLevel};
        float[] to = {bottomLevel, newChin, newChin * 0.5f, 0f, newBrow * 0.5f, newBrow,
                (newBrow + newHair) * 0.5f, newHair, topLevel};

        // Columns run across the face to 1.6 half widths; the shift fades out from the face's
        // edge to the grid's edge.
        float gridHalf = halfWidth * 1.6f;
        int rows = from.length;
        int base = texPoints.size();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < COLUMNS; c++) {
                float u = -gridHalf + 2f * gridHalf * c / (COLUMNS - 1);
                float weight = 1f - PointMath.smoothstep(Math.abs(u), halfWidth, gridHalf);
                if (r == 0 || r == rows - 1) {
                    weight = 0f;
                }
                float v = from[r];
                float moved = v + (to[r] - v) * weight;
                texPoints.add(at(noseBottom, across, up, u, v));
                drawPoints.add(at(noseBottom, across, up, u, moved));
            }
        }
        for (int r = 0; r < rows - 1; r++) {
            for (int c = 0; c < COLUMNS - 1; c++) {
                int i0 = base + r * COLUMNS + c;
                int i1 = i0 + 1;
                int i2 = i0 + COLUMNS;
                int i3 = i2 + 1;
                order.add(i0);
                order.add(i1);
                order.add(i2);
                order.add(i1);
                order.add(i3);
                order.add(i2);
            }
        }

        int[] indices = new int[order.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = order.get(i);
        }
        texCoordBuffer = VertexBuffers.createFlippablePointBuffer(texPoints, w, h, true);
        vertexBuffer = VertexBuffers.createFlippablePointBuffer(drawPoints, w, h, true);
        indexBuffer = IntBuffer.wrap(indices);
    }

    private static float dot(PointF a, PointF b) {
        return a.x * b.x + a.y * b.y;
    }

    private static PointF at(PointF origin, PointF across, PointF up, float u, float v) {
        return new PointF(origin.x + across.x * u + up.x * v, origin.y + across.y * u + up.y * v);
    }
}
