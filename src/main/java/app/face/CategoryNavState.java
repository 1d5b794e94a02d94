package app.face;

import android.graphics.PointF;

/**
 * Eye and brow reshape of FaceReshapeParams: a grid over the whole frame whose vertices are moved
 * by local warps around each eye and brow, drawn by FaceRenderer's base filter (positions in clip
 * space, texCoords from the unmoved grid). Each strength pair is -1..1, 0 leaving that step out;
 * index 0 drives the left-hand eye and brow of the 106 points, index 1 the right-hand ones
 * (eyes 52-57, 72, 73 with pupil 104 and 58-63, 75, 76 with pupil 105; brows 33-37, 64-67 and
 * 38-42, 68-71, as grouped in OutlineBuilder). With no landmarks the grid is left in place.
 */
public class CategoryNavState {

    private static final int GRID = 40;

    private static final int[][] EYES = {{52, 53, 54, 55, 56, 57, 72, 73}, {58, 59, 60, 61, 62, 63, 75, 76}};
    private static final int[] PUPILS = {104, 105};
    private static final int[][] BROWS = {{33, 34, 35, 36, 37, 64, 65, 66, 67}, {38, 39, 40, 41, 42, 68, 69, 70, 71}};

    public final float[] eyeEnlargeStrengths = new float[2];
    public final float[] eyeHeightStrengths = new float[2];
    public final float[] eyeDistanceStrengths = new float[2];
    public final float[] eyeAngleStrengths = new float[2];
    public final float[] eyePositionStrengths = new float[2];
    public final float[] browThickStrengths = new float[2];
    public final float[] browLiftStrengths = new float[2];
    public final float[] browShapeStrengths = new float[2];
    public final float[] browTiltStrengths = new float[2];
    public final float[] browRaiseStrengths = new float[2];
    public final float[] browLengthStrengths = new float[2];

    public float[] positions;
    public float[] texCoords;
    public short[] indices;

    private float[] landmarks;
    private int width = 1;
    private int height = 1;

    public void setLandmarks(float[] points, FaceInfo info) {
        this.landmarks = points;
        this.width = info.width;
        this.height = info.height;
    }

    /** Rebuilds the grid and moves its vertices by this call's strengths. */
    public void update() {
        int n = GRID + 1;
        if (positions == null) {
            positions = new float[n * n * 2];
            texCoords = new float[n * n * 2];
            indices = new short[GRID * GRID * 6];
            int k = 0;
            for (int y = 0; y < GRID; y++) {
                for (int x = 0; x < GRID; x++) {
                    short a = (short) (y * n + x);
                    short b = (short) (a + 1);
                    short c = (short) (a + n);
                    short d = (short) (c + 1);
                    indices[k++] = a;
                    indices[k++] = b;
                    indices[k++] = c;
                    indices[k++] = b;
                    indices[k++] = d;
                    indices[k++] = c;
                }
            }
        }
        boolean warp = landmarks != null && landmarks.length >= 212;
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                int i = y * n + x;
                PointF p = new PointF(width * (float) x / GRID, height * (float) y / GRID);
                // Texture y is flipped so the top row gives 1, as in FaceWarper.toTexCoords.
                texCoords[i * 2] = p.x / width;
                texCoords[i * 2 + 1] = (height - p.y) / height;
                PointF q = new PointF(p.x, p.y);
                if (warp) {
                    for (int side = 0; side < 2; side++) {
                        warpEye(side, p, q);
                        warpBrow(side, p, q);
                    }
                }
                positions[i * 2] = (q.x - width / 2f) / (width / 2f);
                positions[i * 2 + 1] = (height / 2f - q.y) / (height / 2f);
            }
        }
    }

    private PointF point(int index) {
        return new PointF(landmarks[index * 2], landmarks[index * 2 + 1]);
    }

    private PointF center(int[] group) {
        PointF c = new PointF();
        for (int index : group) {
            c.x += landmarks[index * 2] / group.length;
            c.y += landmarks[index * 2 + 1] / group.length;
        }
        return c;
    }

    /** Unit vector along the eye line, from the left-hand pupil to the right-hand one. */
    private PointF eyeAxis() {
        PointF l = point(PUPILS[0]);
        PointF r = point(PUPILS[1]);
        float len = Math.max((float) Math.hypot(r.x - l.x, r.y - l.y), 1e-6f);
        return new PointF((r.x - l.x) / len, (r.y - l.y) / len);
    }

    /** Moves q by the eye steps of one side; p is the unmoved vertex. */
    private void warpEye(int side, PointF p, PointF q) {
        PointF c = point(PUPILS[side]);
        float r = 1e-6f;
        for (int index : EYES[side]) {
            PointF e = point(index);
            r = Math.max(r, (float) Math.hypot(e.x - c.x, e.y - c.y));
        }
        float dx = p.x - c.x;
        float dy = p.y - c.y;
        float w = falloff((float) Math.hypot(dx, dy) / (r * 2.0f));
        if (w <= 0) return;
        PointF a = eyeAxis();
        // up is the normal of the eye line that points towards the brows (y grows downwards).
        PointF up = new PointF(a.y, -a.x);
        float along = dx * a.x + dy * a.y;
        float across = dx * up.x + dy * up.y;
        // Outwards: away from the other eye.
        float out = side == 0 ? -1 : 1;

        float s = eyeEnlargeStrengths[side] * 0.15f * w;
        q.x += dx * s;
        q.y += dy * s;
        s = eyeHeightStrengths[side] * 0.15f * w;
        q.x += up.x * across * s;
        q.y += up.y * across * s;
        s = eyeDistanceStrengths[side] * r * 0.3f * w * out;
        q.x += a.x * s;
        q.y += a.y * s;
        s = eyePositionStrengths[side] * r * 0.3f * w;
        q.x += up.x * s;
        q.y += up.y * s;
        // Mirrored turn, so equal strengths tilt both outer corners the same way up or down.
        turn(q, a, up, along, across, eyeAngleStrengths[side] * 0.15f * w * out);
    }

    /** Moves q by the brow steps of one side; p is the unmoved vertex. */
    private void warpBrow(int side, PointF p, PointF q) {
        PointF b = center(BROWS[side]);
        PointF a = eyeAxis();
        PointF up = new PointF(a.y, -a.x);
        float half = 1e-6f;
        float thick = 1e-6f;
        for (int index : BROWS[side]) {
            PointF e = point(index);
            half = Math.max(half, Math.abs((e.x - b.x) * a.x + (e.y - b.y) * a.y));
            thick = Math.max(thick, Math.abs((e.x - b.x) * up.x + (e.y - b.y) * up.y));
        }
        float dx = p.x - b.x;
        float dy = p.y - b.y;
        float along = dx * a.x + dy * a.y;
        float across = dx * up.x + dy * up.y;
        float w = falloff((float) Math.hypot(along / (half * 1.6f), across / (thick * 4.0f)));
        if (w <= 0) return;
        float out = side == 0 ? -1 : 1;
        // 0 at the inner end of the brow, 1 at the outer end.
        float tail = Math.max(0, Math.min(1, (along * out / half + 1) / 2));
        float mid = Math.max(0, 1 - (along / half) * (along / half));

        float s = browThickStrengths[side] * 0.25f * w;
        q.x += up.x * across * s;
        q.y += up.y * across * s;
        s = browLengthStrengths[side] * 0.15f * w;
        q.x += a.x * along * s;
        q.y += a.y * along * s;
        s = (browLiftStrengths[side] * 0.5f + browRaiseStrengths[side] * 0.5f * tail
                + browShapeStrengths[side] * 0.3f * mid) * thick * w;
        q.x += up.x * s;
        q.y += up.y * s;
        turn(q, a, up, along, across, browTiltStrengths[side] * 0.15f * w * out);
    }

    /** Moves q by turning its offset (along the axis a, across it along up) by t radians. */
    private static void turn(PointF q, PointF a, PointF up, float along, float across, float t) {
        float cos = (float) Math.cos(t) - 1;
        float sin = (float) Math.sin(t);
        q.x += a.x * (along * cos - across * sin) + up.x * (along * sin + across * cos);
        q.y += a.y * (along * cos - across * sin) + up.y * (along * sin + across * cos);
    }

    /** 1 at the centre, falling smoothly to 0 at d = 1. */
    private static float falloff(float d) {
        if (d >= 1) return 0;
        float f = 1 - d * d;
        return f * f;
    }
}
