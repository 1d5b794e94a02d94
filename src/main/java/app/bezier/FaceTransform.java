package app.bezier;

/**
 * Fits a face mask (a picture of a face region, e.g. a skin or eye mask) onto one detected face.
 * The fit is a quad over the face box, turned by the face's roll (the line through the outermost
 * contour points 0 and 32 of the 106 landmarks) and widened upwards to take in the forehead; the
 * mask picture spans the quad. Inputs are clip-space coordinates (CoordUtil.toClipCoords): 212
 * landmark floats and the face box {left, top, right, bottom}, with the texture size for the
 * aspect ratio. Result, Transform and Affine are the same mesh under the names their callers use.
 */
public final class FaceTransform {

    private static final float[] UNIT_TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final short[] DRAW_ORDER = {0, 1, 2, 1, 3, 2};
    /** The box grows by this much of its height above the brows. */
    private static final float FOREHEAD = 0.25f;

    private FaceTransform() {
    }

    /** A mesh: vertex positions in clip space, texture coordinates and triangle indices. */
    public static class Geometry {
        public float[] vertexCoords;
        public float[] textureCoords;
        public short[] drawOrder;
        /** 4x4 (column-major) affine map from the face's texture coordinates to its vertex positions, and back. */
        public float[] matrix = new float[16];
        public float[] invMatrix = new float[16];

        Geometry() {
        }

        Geometry(float[] vertexCoords, float[] textureCoords, short[] drawOrder) {
            this.vertexCoords = vertexCoords;
            this.textureCoords = textureCoords;
            this.drawOrder = drawOrder;
        }

        final void copyFrom(Geometry other) {
            vertexCoords = other.vertexCoords.clone();
            textureCoords = other.textureCoords.clone();
            drawOrder = other.drawOrder.clone();
            matrix = other.matrix.clone();
            invMatrix = other.invMatrix.clone();
        }

        /** Derives matrix/invMatrix from the first three vertices and their texture coordinates. */
        final void updateMatrices() {
            float t1x = textureCoords[2] - textureCoords[0], t1y = textureCoords[3] - textureCoords[1];
            float t2x = textureCoords[4] - textureCoords[0], t2y = textureCoords[5] - textureCoords[1];
            float p1x = vertexCoords[2] - vertexCoords[0], p1y = vertexCoords[3] - vertexCoords[1];
            float p2x = vertexCoords[4] - vertexCoords[0], p2y = vertexCoords[5] - vertexCoords[1];
            float det = t1x * t2y - t2x * t1y;
            android.opengl.Matrix.setIdentityM(matrix, 0);
            if (det != 0f) {
                float a = (p1x * t2y - p2x * t1y) / det;
                float b = (p2x * t1x - p1x * t2x) / det;
                float c = (p1y * t2y - p2y * t1y) / det;
                float d = (p2y * t1x - p1y * t2x) / det;
                matrix[0] = a;
                matrix[1] = c;
                matrix[4] = b;
                matrix[5] = d;
                matrix[12] = vertexCoords[0] - a * textureCoords[0] - b * textureCoords[1];
                matrix[13] = vertexCoords[1] - c * textureCoords[0] - d * textureCoords[1];
            }
            if (!android.opengl.Matrix.invertM(invMatrix, 0, matrix, 0)) {
                android.opengl.Matrix.setIdentityM(invMatrix, 0);
            }
        }
    }

    public static class Result extends Geometry {
    }

    public static class Transform extends Geometry {
    }

    public static class Affine extends Geometry {
    }

    public interface TransformSource {
        Transform getTransform();
    }

    public interface AffineProvider {
        Affine get();
    }

    private static void fit(Geometry out, float[] points, float[] rect, int width, int height) {
        float left = Math.min(rect[0], rect[2]);
        float right = Math.max(rect[0], rect[2]);
        float bottom = Math.min(rect[1], rect[3]);
        float top = Math.max(rect[1], rect[3]);
        top += (top - bottom) * FOREHEAD;
        float cx = (left + right) / 2f;
        float cy = (bottom + top) / 2f;
        float hw = (right - left) / 2f;
        float hh = (top - bottom) / 2f;
        // Roll in pixel space, so that a tall or wide texture does not skew the angle.
        float angle = 0f;
        if (points != null && points.length >= 66) {
            float dx = (points[64] - points[0]) * width;
            float dy = (points[65] - points[1]) * height;
            if (dx != 0f || dy != 0f) {
                angle = (float) Math.atan2(dy, dx);
            }
        }
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float aspect = height == 0 ? 1f : (float) width / height;
        // Corners in the order of UNIT_TEX_COORDS: top-left, top-right, bottom-left, bottom-right.
        float[] local = {-hw, hh, hw, hh, -hw, -hh, hw, -hh};
        float[] vertices = new float[8];
        for (int i = 0; i < 4; i++) {
            float x = local[i * 2] * aspect;
            float y = local[i * 2 + 1];
            vertices[i * 2] = cx + (x * cos - y * sin) / aspect;
            vertices[i * 2 + 1] = cy + x * sin + y * cos;
        }
        out.vertexCoords = vertices;
        out.textureCoords = UNIT_TEX_COORDS.clone();
        out.drawOrder = DRAW_ORDER.clone();
        out.updateMatrices();
    }

    // ---- the fit, under the callers' names ----

    public static Result compute(float[] points, float[] rect, int width, int height) {
        Result result = new Result();
        fit(result, points, rect, width, height);
        return result;
    }

    public static Result computeTransform(float[] points, float[] rect, int width, int height) {
        return compute(points, rect, width, height);
    }

    public static Result fromFace(float[] points, float[] rect, int width, int height) {
        return compute(points, rect, width, height);
    }

    public static Result computeInfo(float[] points, float[] rect, int width, int height) {
        return compute(points, rect, width, height);
    }

    public static Transform build(float[] points, float[] rect, int width, int height) {
        Transform transform = new Transform();
        fit(transform, points, rect, width, height);
        return transform;
    }

    public static Transform toTransform(Geometry geometry) {
        Transform transform = new Transform();
        transform.copyFrom(geometry);
        return transform;
    }

    public static Affine create(float[] points, float[] rect, int width, int height) {
        Affine affine = new Affine();
        fit(affine, points, rect, width, height);
        return affine;
    }

    // ---- derived meshes ----

    /** The face mapped back onto the whole target: the roles of the two coordinate sets swap. */
    private static void invert(Geometry out, Geometry in) {
        float[] vertices = new float[in.textureCoords.length];
        float[] texCoords = new float[in.vertexCoords.length];
        for (int i = 0; i < vertices.length; i++) {
            vertices[i] = in.textureCoords[i] * 2f - 1f;
        }
        for (int i = 0; i < texCoords.length; i++) {
            texCoords[i] = (in.vertexCoords[i] + 1f) / 2f;
        }
        out.vertexCoords = vertices;
        out.textureCoords = texCoords;
        out.drawOrder = in.drawOrder.clone();
        out.updateMatrices();
    }

    public static Transform inverse(Transform in) {
        Transform out = new Transform();
        invert(out, in);
        return out;
    }

    public static Affine inverse(Affine in) {
        Affine out = new Affine();
        invert(out, in);
        return out;
    }

    /** The mask picture turned left to right. */
    private static void flip(Geometry out, Geometry in) {
        out.copyFrom(in);
        for (int i = 0; i < out.textureCoords.length; i += 2) {
            out.textureCoords[i] = 1f - out.textureCoords[i];
        }
        out.updateMatrices();
    }

    public static Transform transpose(Transform in) {
        Transform out = new Transform();
        flip(out, in);
        return out;
    }

    public static Affine mirror(Affine in) {
        Affine out = new Affine();
        flip(out, in);
        return out;
    }

    /** The face region drawn in place: each vertex samples the image under it. */
    private static void inPlace(Geometry out, Geometry in) {
        out.copyFrom(in);
        for (int i = 0; i < out.vertexCoords.length; i++) {
            out.textureCoords[i] = (out.vertexCoords[i] + 1f) / 2f;
        }
        out.updateMatrices();
    }

    public static Transform normalize(Transform in) {
        Transform out = new Transform();
        inPlace(out, in);
        return out;
    }

    public static Result normalize(Result in) {
        Result out = new Result();
        inPlace(out, in);
        return out;
    }

    /** The quad shrunk to half its size about its centre (the mouth region's fit). */
    public static Affine scaled(Affine in) {
        Affine out = new Affine();
        out.copyFrom(in);
        float cx = 0f;
        float cy = 0f;
        int n = out.vertexCoords.length / 2;
        for (int i = 0; i < n; i++) {
            cx += out.vertexCoords[i * 2] / n;
            cy += out.vertexCoords[i * 2 + 1] / n;
        }
        for (int i = 0; i < n; i++) {
            out.vertexCoords[i * 2] = cx + (out.vertexCoords[i * 2] - cx) * 0.5f;
            out.vertexCoords[i * 2 + 1] = cy + (out.vertexCoords[i * 2 + 1] - cy) * 0.5f;
        }
        out.updateMatrices();
        return out;
    }

    /** The eye, c and d masks are pictures of the same face region: the same fit. */
    public static Result eyeFrom(Result base) {
        Result out = new Result();
        out.copyFrom(base);
        return out;
    }

    public static Result cFrom(Result base) {
        return eyeFrom(base);
    }

    public static Result dFrom(Result base) {
        return eyeFrom(base);
    }
}
