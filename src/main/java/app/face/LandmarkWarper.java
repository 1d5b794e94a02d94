package app.face;

import android.graphics.PointF;
import android.util.Size;
import app.bezier.GeometryUtils;
import landmark.PointMath;

/**
 * All state lives in public fields that callers set directly between calls. Each strength array
 * holds two floats. For most features the two values drive the two mirrored halves of the face;
 * modeStrengths and mouthStrengths instead carry two handles that act on overlapping point groups.
 */
public class LandmarkWarper {

    /**
     * Floor for running maxima and denominators. Each max starts at S0 and each divisor is
     * max(..., S0), so all-zero weights or a zero side factor give 0 / 1e-6 = 0 and nothing moves,
     * rather than a division by zero. Example: sum = 0 and sum2 = 0 give a side factor of 0 / 1e-6
     * = 0.
     */
    private static final float S0 = 1e-6F;

    /**
     * Written only by setTriangles; no method in this class reads it.
     */
    public short[] triangleIndices;
    /**
     * Number of valid entries in triangleIndices, kept apart from the array's own length.
     */
    public int triangleIndexCount;

    /**
     * Selects the case in warpByMode; any value outside 0-4 leaves the points untouched there.
     */
    public int mode;
    /**
     * Index 0 is read as handleLarge and index 1 as handleSmall. Modes 0-2 use only index 0, while
     * modes 3 and 4 use index 1 for the mirrored half.
     */
    public float[] modeStrengths = {0, 0};
    /**
     * Index 0 scales the group 84-87, 93-98, 102-103 about the mouth center, and index 1 scales
     * the group 87-93, 98-102. Points 87, 93, 98 and 102 belong to both groups.
     */
    public float[] mouthStrengths = {0, 0};
    public float[] jawStrengths = {0, 0};
    public float[] lipStrengths = {0, 0};
    public float[] mouthCornerStrengths = {0, 0};
    public float[] lowerLipStrengths = {0, 0};
    public float[] cheekStrengths = {0, 0};
    public float[] browStrengths = {0, 0};
    public float[] jawLineStrengths = {0, 0};
    /**
     * Only index 0 is read; that one value moves the whole span of points 4-28 toward point 46.
     */
    public float[] eyeCornerStrengths = {0, 0};
    /**
     * Only index 0 is read; that one value shifts the whole span of points 7-25.
     */
    public float[] chinStrengths = {0, 0};
    public float[] noseWingStrengths = {0, 0};
    public float[] templeStrengths = {0, 0};
    public float[] eyebrowShapes = {0, 0};
    public float[] eyebrowTilts = {0, 0};
    public float[] noseStrengths = {0, 0};

    /**
     * Landmarks in pixel coordinates. setLandmarks replaces the array, and the warps overwrite it
     * entry by entry. The warps index up to point 194, so whenever a strength is nonzero the array
     * must hold at least 195 points.
     */
    public PointF[] points;
    /**
     * Two floats per point, x and y in -1..1 with y pointing up. setLandmarks fills it from the
     * raw points, and updateCoords overwrites it from the warped ones. It is allocated only on the
     * first setLandmarks call, so later calls must pass arrays no longer than the first.
     */
    public float[] centeredCoords;
    /**
     * Two floats per point in 0..1 with y flipped. Only setLandmarks writes it, so after
     * updateCoords it still holds the unwarped positions.
     */
    public float[] unitCoords;
    /**
     * Frame size from the last setLandmarks call; both coordinate conversions divide by it.
     */
    public Size frameSize;
    /**
     * Face rotation from FaceInfo. Only the mouth-corner shift reads it, passing it to Math.sin
     * and Math.cos, which take radians.
     */
    public float angle;

    /**
     * Applies every warp to points and then refreshes centeredCoords. The warps change points
     * itself, so calling this twice without a new setLandmarks applies the whole deformation a
     * second time on top of the first.
     */
    public void updateCoords() {
        // A null array (setLandmarks not yet called) or an empty one makes this a no-op, leaving
        // centeredCoords as it was.
        if (points != null && points.length > 0) {
            warpMouth(points);
            warpContour(points);
            warpByMode(points);

            // Writes each point to slots 2i and 2i+1. setLandmarks sized centeredCoords from the
            // same coords array that produced points, so it has exactly two slots per point.
            int i = 0;
            for (PointF point : points) {
                // Converts with the frameSize recorded by setLandmarks, not the size of any later
                // frame.
                PointF coord = toCenteredCoords(point, frameSize);
                centeredCoords[i * 2] = coord.x;
                centeredCoords[i * 2 + 1] = coord.y;
                i++;
            }
        }
    }

    /**
     * Runs up to fourteen independent adjustments, in a fixed order, on the shared points array,
     * each gated by its strength values. Every block re-measures its reference lines after the
     * blocks before it have run. For example, the first block moves point 0, and every later block
     * uses point 0 in its side factor, so reordering blocks changes what each one sees.
     */
    public final void warpContour(PointF[] points) {
        // Lower contour, left side (points 0-8 pulled towards their mirrors)
        if (GeometryUtils.notEqual(noseWingStrengths[0], 0.0F)) {
            // Nine weights share one curve. Entries 0-2 come from the cosine branch and 3-8 from
            // the sine branch; each is raised by 1 so it stays non-negative, then halved into
            // wLeft.
            float strength = noseWingStrengths[0];
            float[] wLeft = new float[9];
            float[] wRight = new float[9];
            float suml = S0;
            float sumr = S0;
            float mx = S0;
            float mxr = S0;
            for (int i = 0; i <= 8; i++) {
                float d = Math.max(GeometryUtils.signedDistance(points[i], points[8], points[0]), 0.0F);
                float dr = Math.max(GeometryUtils.signedDistance(points[32 - i], points[32], points[24]), 0.0F);
                suml = Math.max(suml, d);
                sumr = Math.max(sumr, dr);
                // Sine branch traced: i = 3 gives sin(2π/3) + 1 ≈ 1.866, i = 5 gives sin(π) + 1 =
                // 1, and i = 8 gives sin(3π/2) + 1 = 0, so the weight falls to zero at point 8.
                float x = (float) ((i <= 2 ? -Math.cos(GeometryUtils.inverseLerp(0.0F, 4.0F, i) * (2.0 * Math.PI))
                        : Math.sin((i * 0.16666667F + 0.16666667F) * Math.PI)) + 1.0);
                wRight[i] = wLeft[i] = x * 0.5F;
                mx = Math.max(mx, x);
                mxr = Math.max(mxr, x);
            }
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            float doffset = GeometryUtils.distance(points[0], points[32]);
            float maxl4 = sum / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, suml);
            for (int i = 0; i <= 8; i++) {
                // wLeft holds x / 2 but mx is the largest unhalved x, so the strongest point gets
                // only half of maxl4 × strength. Example: if the largest x is 2, a point with x =
                // 2 gets dx = 1 / 2 = 0.5.
                float dx = wLeft[i] / mx;
                // Each point moves toward its mirrored partner 32 - i; for example, point 2 moves
                // toward point 30 and point 8 toward point 24.
                points[i] = GeometryUtils.moveTowards(points[i], points[32 - i], dx * maxl4 * strength);
            }
        }

        // Lower contour, right side (points 24-32)
        if (GeometryUtils.notEqual(noseWingStrengths[1], 0.0F)) {
            float strength = noseWingStrengths[1];
            float[] wLeft = new float[9];
            float[] wRight = new float[9];
            float suml = S0;
            float sumr = S0;
            float mx = S0;
            float mxl = S0;
            for (int i = 0; i <= 8; i++) {
                float d = Math.max(GeometryUtils.signedDistance(points[i], points[8], points[0]), 0.0F);
                float dr = Math.max(GeometryUtils.signedDistance(points[32 - i], points[32], points[24]), 0.0F);
                suml = Math.max(suml, d);
                sumr = Math.max(sumr, dr);
                float x = (float) ((i <= 2 ? -Math.cos(GeometryUtils.inverseLerp(0.0F, 4.0F, i) * (2.0 * Math.PI))
                        : Math.sin((i * 0.16666667F + 0.16666667F) * Math.PI)) + 1.0);
                wRight[i] = wLeft[i] = x * 0.5F;
                mxl = Math.max(mxl, x);
                mx = Math.max(mx, x);
            }
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            float doffset = GeometryUtils.distance(points[0], points[32]);
            float maxr4 = sum2 / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, sumr);
            for (int i = 0; i <= 8; i++) {
                int idx1 = 32 - i;
                float dx = wRight[i] / mx;
                points[idx1] = GeometryUtils.moveTowards(points[idx1], points[i], dx * maxr4 * strength);
            }
        }

        // Points 6-15, left side
        if (GeometryUtils.notEqual(templeStrengths[0], 0.0F)) {
            float strength = templeStrengths[0];
            float[] gaussianWeights = new float[10];
            float suml = S0;
            float mx = S0;
            for (int i = 6; i <= 15; i++) {
                suml = Math.max(suml, Math.max(GeometryUtils.signedDistance(points[i], points[16], points[6]), 0.0F));
                // Weight curve: s = (1 - cos(tπ)) / 2 eases from 0 to 1 as t goes from 0 to 1, and
                // sin(sπ) forms a bump that is 0 at both ends and 1 at s = 0.5. The π/2 factor
                // cancels when the weights are divided by mx, so the largest normalized weight is
                // exactly 1.
                float x = (float) (Math.sin((float) (-(Math.cos(GeometryUtils.inverseLerp(6.0F, 16.0F, i) * Math.PI) - 1.0)
                        / 2.0) * Math.PI) * Math.PI / 2.0);
                gaussianWeights[i - 6] = x;
                mx = Math.max(mx, x);
            }
            float suml4 = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sumr4 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            // Dynamic offset size
            float doffset = GeometryUtils.distance(points[7], points[25]) * 0.04F;
            float maxl4 = suml4 / Math.max(Math.max(suml4, sumr4), S0) * Math.min(doffset, suml * 0.5F);
            for (int i = 6; i <= 15; i++) {
                float sumg = gaussianWeights[i - 6] / mx;
                points[i] = GeometryUtils.offsetFromLine(points[i], points[16], points[6], sumg * maxl4 * strength);
            }
        }

        // Points 17-26, right side
        if (GeometryUtils.notEqual(templeStrengths[1], 0.0F)) {
            float strength = templeStrengths[1];
            float[] gaussianWeights = new float[10];
            float suml = S0;
            float mx = S0;
            for (int i = 6; i <= 15; i++) {
                suml = Math.max(suml, Math.max(GeometryUtils.signedDistance(points[32 - i], points[26], points[16]), 0.0F));
                float x = (float) (Math.sin((float) (-(Math.cos(GeometryUtils.inverseLerp(6.0F, 16.0F, i) * Math.PI) - 1.0)
                        / 2.0) * Math.PI) * Math.PI / 2.0);
                gaussianWeights[i - 6] = x;
                mx = Math.max(mx, x);
            }
            float suml4 = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sumr4 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            // Dynamic offset size
            float doffset = GeometryUtils.distance(points[7], points[25]) * 0.04F;
            float maxr4 = sumr4 / Math.max(Math.max(suml4, sumr4), S0) * Math.min(doffset, suml * 0.5F);
            for (int i = 6; i <= 15; i++) {
                int idx1 = 32 - i;
                float sumg = gaussianWeights[i - 6] / mx;
                points[idx1] = GeometryUtils.offsetFromLine(points[idx1], points[26], points[16], sumg * maxr4 * strength);
            }
        }

        // Points 162-190, pulled towards point 43
        if (GeometryUtils.notEqual(eyebrowShapes[0], 0.0F) || GeometryUtils.notEqual(eyebrowShapes[1], 0.0F)) {
            float leftStrength = eyebrowShapes[0];
            float rightStrength = eyebrowShapes[1];
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            float du = GeometryUtils.distanceToLine(points[176], points[162], points[190]);
            float djul = leftStrength > 0.0F ? du * 0.09F : du * 0.065F;
            // maxl1 and maxr1 split the budget by side factor; dx then lerps between them across
            // the 162-190 range.
            float maxl1 = sum / Math.max(Math.max(sum, sum2), S0) * djul;
            float maxr1 = sum2 / Math.max(Math.max(sum, sum2), S0) * djul;
            for (int i = 162; i <= 176; i++) {
                float x = GeometryUtils.inverseLerp(162.0F, 190.0F, i);
                // fx is a triangle over x: 0 at x = 0 and x = 1, and 1 at x = 0.5. Taking sqrt
                // widens it; for example, x = 0.25 gives fx = 0.5 and sqrt ≈ 0.707.
                float fx = 1.0F - Math.abs((x - 0.5F) * 2.0F);
                float dx = GeometryUtils.lerp(maxl1, maxr1, x);
                // Point 176 is in both loops, once with leftStrength and once with rightStrength.
                // Each pass gives it half the amount, so with equal strengths it ends near the
                // full amount.
                if (i == 176) {
                    dx *= 0.5F;
                }
                points[i] = GeometryUtils.moveTowards(points[i], points[43], (float) Math.sqrt(fx) * dx * leftStrength);
            }
            // The second half recomputes the budget from the sign of rightStrength. It keeps x
            // over the full 162-190 range, so the triangle continues from the first loop instead
            // of restarting.
            float djur = rightStrength > 0.0F ? du * 0.09F : du * 0.065F;
            float maxl2 = sum / Math.max(Math.max(sum, sum2), S0) * djur;
            float maxr2 = sum2 / Math.max(Math.max(sum, sum2), S0) * djur;
            for (int i = 176; i <= 190; i++) {
                float x = GeometryUtils.inverseLerp(162.0F, 190.0F, i);
                float fx = 1.0F - Math.abs((x - 0.5F) * 2.0F);
                float dx = GeometryUtils.lerp(maxl2, maxr2, x);
                if (i == 176) {
                    dx *= 0.5F;
                }
                points[i] = GeometryUtils.moveTowards(points[i], points[43], (float) Math.sqrt(fx) * dx * rightStrength);
            }
        }

        // Points 165-187, offset from the line 165-187
        if (GeometryUtils.notEqual(eyebrowTilts[0], 0.0F) || GeometryUtils.notEqual(eyebrowTilts[1], 0.0F)) {
            float leftStrength = eyebrowTilts[0];
            float rightStrength = eyebrowTilts[1];
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            float djul = GeometryUtils.distanceToLine(points[176], points[165], points[187]) * 0.2F;
            float maxl1 = sum / Math.max(Math.max(sum, sum2), S0) * djul;
            float maxr1 = sum2 / Math.max(Math.max(sum, sum2), S0) * djul;
            for (int i = 165; i <= 176; i++) {
                float x = GeometryUtils.inverseLerp(165.0F, 187.0F, i);
                float fx = 1.0F - Math.abs((x - 0.5F) * 2.0F);
                float dx = GeometryUtils.lerp(maxl1, maxr1, x);
                if (i == 176) {
                    dx *= 0.5F;
                }
                points[i] = GeometryUtils.offsetFromLine(points[i], points[165], points[187], (float) Math.sqrt(fx) * dx * leftStrength);
            }
            for (int i = 176; i <= 187; i++) {
                float x = GeometryUtils.inverseLerp(165.0F, 187.0F, i);
                float fx = 1.0F - Math.abs((x - 0.5F) * 2.0F);
                float dx = GeometryUtils.lerp(maxl1, maxr1, x);
                if (i == 176) {
                    dx *= 0.5F;
                }
                points[i] = GeometryUtils.offsetFromLine(points[i], points[165], points[187], (float) Math.sqrt(fx) * dx * rightStrength);
            }
        }

        // Points 1-15 pulled towards their mirrored points
        float browLeft = browStrengths[0];
        if (browLeft != 0.0F) {
            float[] gaussianWeights = new float[15];
            float mx = S0;
            for (int i = 1; i <= 15; i++) {
                float d = Math.max(GeometryUtils.signedDistance(points[i], points[16], points[0]), 0.0F);
                gaussianWeights[i - 1] = d;
                mx = Math.max(mx, d);
            }
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            // Dynamic offset size
            float doffset = GeometryUtils.distance(points[0], points[32]) * 0.04F;
            // Budget is the side factor times the smaller of 4% of the 0-32 distance and half the
            // largest weight. Example: distance 300 and mx 40 give min(12, 20) = 12; a point of
            // weight 20 then moves 20 / 40 × 12 = 6 × browLeft toward point 32 - i.
            float dx2 = sum / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, mx * 0.5F);
            for (int i = 1; i <= 15; i++) {
                float gs = gaussianWeights[i - 1] / mx;
                points[i] = GeometryUtils.moveTowards(points[i], points[32 - i], gs * dx2 * browLeft);
            }
        }

        // Points 17-31 pulled towards their mirrored points
        float browRight = browStrengths[1];
        if (browRight != 0.0F) {
            float[] gaussianWeights = new float[15];
            float mx = S0;
            for (int i = 1; i <= 15; i++) {
                float d = Math.max(GeometryUtils.signedDistance(points[32 - i], points[32], points[16]), 0.0F);
                gaussianWeights[i - 1] = d;
                mx = Math.max(mx, d);
            }
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            // Dynamic offset size
            float doffset = GeometryUtils.distance(points[0], points[32]) * 0.04F;
            float dx2 = sum2 / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, mx * 0.5F);
            for (int i = 1; i <= 15; i++) {
                int idx1 = 32 - i;
                float gs = gaussianWeights[i - 1] / mx;
                points[idx1] = GeometryUtils.moveTowards(points[idx1], points[i], gs * dx2 * browRight);
            }
        }

        // Points 4-15 pulled towards point 46
        float jawLineLeft = jawLineStrengths[0];
        if (jawLineLeft != 0.0F) {
            float[] gaussianWeights = new float[12];
            float mx = S0;
            for (int i = 4; i <= 15; i++) {
                float d = Math.max(GeometryUtils.signedDistance(points[i], points[16], points[3]), 0.0F);
                gaussianWeights[i - 4] = d;
                mx = Math.max(mx, d);
            }
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            float doffset = GeometryUtils.distance(points[4], points[28]) * 0.04F;
            float dx2 = sum / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, mx * 0.5F);
            for (int i = 4; i <= 15; i++) {
                float gs = gaussianWeights[i - 4] / mx;
                // The weight is squared, so shallow points barely move: gs = 0.5 gives 0.25 of
                // dx2, while gs = 1 gives the full dx2.
                points[i] = GeometryUtils.moveTowards(points[i], points[46], gs * gs * dx2 * jawLineLeft);
            }
        }

        // Points 17-28 pulled towards point 46
        float jawLineRight = jawLineStrengths[1];
        if (jawLineRight != 0.0F) {
            float[] gaussianWeights = new float[12];
            float mx = S0;
            for (int i = 4; i <= 15; i++) {
                float d = Math.max(GeometryUtils.signedDistance(points[32 - i], points[29], points[16]), 0.0F);
                gaussianWeights[i - 4] = d;
                mx = Math.max(mx, d);
            }
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            float doffset = GeometryUtils.distance(points[4], points[28]) * 0.04F;
            float dx2 = sum2 / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, mx * 0.5F);
            for (int i = 4; i <= 15; i++) {
                int idx1 = 32 - i;
                float gs = gaussianWeights[i - 4] / mx;
                points[idx1] = GeometryUtils.moveTowards(points[idx1], points[46], gs * gs * dx2 * jawLineRight);
            }
        }

        // Points 4-28 pulled towards point 46
        float strength = eyeCornerStrengths[0];
        if (strength != 0.0F) {
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            // Dynamic offset size
            float doffset = GeometryUtils.distanceToLine(points[16], points[4], points[28]) * 0.05F;
            float dx2l = sum / Math.max(Math.max(sum, sum2), S0) * doffset;
            float dx2r = sum2 / Math.max(Math.max(sum, sum2), S0) * doffset;
            for (int i = 4; i <= 28; i++) {
                float t = GeometryUtils.inverseLerp(4.0F, 28.0F, i);
                float fx = 1.0F - Math.abs((t - 0.5F) * 2.0F);
                float dx = GeometryUtils.lerp(dx2l, dx2r, t);
                // Example: sum 30, sum2 15 and a distance of 200 give a budget of 10, dx2l 10 and
                // dx2r 5.
                points[i] = GeometryUtils.moveTowards(points[i], points[46], Math.abs(fx) * dx * strength);
            }
        }

        // Points 7-25 offset from the line 32-0
        float leftStrength = chinStrengths[0];
        if (leftStrength != 0.0F) {
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            float du = GeometryUtils.distanceToLine(points[16], points[6], points[26]);
            float djul = leftStrength > 0.0F ? du * 0.09F : du * 0.065F;
            float maxl1 = sum / Math.max(Math.max(sum, sum2), S0) * djul;
            float maxr1 = sum2 / Math.max(Math.max(sum, sum2), S0) * djul;
            for (int i = 7; i <= 25; i++) {
                float x = GeometryUtils.inverseLerp(7.0F, 25.0F, i);
                float fx = 1.0F - Math.abs((x - 0.5F) * 2.0F);
                float dx = GeometryUtils.lerp(maxl1, maxr1, x);
                points[i] = GeometryUtils.offsetFromLine(points[i], points[32], points[0], (float) Math.sqrt(fx) * dx * leftStrength);
            }
        }

        // Left outline, moved along the line 162-12
        float noseLeft = noseStrengths[0];
        if (noseLeft != 0.0F) {
            int[] indices = {161, 160, 159, 158, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
            float[] wLeft = new float[18];
            float mx = S0;
            for (int i = 0; i < 17; i++) {
                mx = Math.max(mx, wLeft[i] = Math.max(GeometryUtils.signedDistance(points[indices[i]], points[12], points[162]), 0.0F));
            }
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            // Dynamic offset size
            float doffset = GeometryUtils.distance(points[0], points[32]) * 0.02F;
            // Cap is the smaller of 2% of the 0-32 distance and a quarter of the deepest weight.
            // Example: distance 300 and mx 40 give min(6, 10) = 6.
            float dx2 = sum / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, 0.25F * mx);
            for (int i = 0; i < 17; i++) {
                int idx1 = indices[i];
                float dx = wLeft[i] / mx;
                points[idx1] = GeometryUtils.moveAlongLine(points[idx1], points[162], points[12], dx * dx2 * noseLeft);
            }
        }

        // Right outline, moved along the line 19-190
        float noseRight = noseStrengths[1];
        if (noseRight != 0.0F) {
            int[] indices = {191, 192, 193, 194, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19};
            float[] wLeft = new float[18];
            float mx = S0;
            for (int i = 0; i < 18; i++) {
                mx = Math.max(mx, wLeft[i] = Math.max(GeometryUtils.signedDistance(points[indices[i]], points[190], points[20]), 0.0F));
            }
            float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0.0F);
            float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0.0F);
            // Dynamic offset size
            float doffset = GeometryUtils.distance(points[0], points[32]) * 0.02F;
            float dx2 = sum2 / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, 0.25F * mx);
            for (int i = 0; i < 18; i++) {
                int idx1 = indices[i];
                float dx = wLeft[i] / mx;
                points[idx1] = GeometryUtils.moveAlongLine(points[idx1], points[19], points[190], dx * dx2 * noseRight);
            }
        }
    }

    /**
     * Applies the mouth adjustments in a fixed order: overall mouth scale, the two jaw pushes,
     * upper and lower lip, the two cheek pushes, lower lip again, then the mouth corners. Each
     * block reads the points the earlier blocks moved, so with several strengths set, shared
     * points such as 87 and 93 are moved more than once.
     */
    public final void warpMouth(PointF[] points) {
        // Scale the mouth points around the mouth center
        if (mouthStrengths[0] != 0 || mouthStrengths[1] != 0) {
            float handleLarge = mouthStrengths[0];
            float handleSmall = mouthStrengths[1];
            // The center is the mean of points 84, 87, 90 and 93. It is computed once, so both
            // scaling passes use the same unmoved center.
            PointF centerPoint = new PointF((points[84].x + points[87].x + points[90].x + points[93].x) / 4,
                    (points[84].y + points[87].y + points[90].y + points[93].y) / 4);
            // Compares the 87-49 distance with point 87's distance from the center, clamps the
            // ratio to 0..1 and multiplies by 0.1. The scale factor therefore stays within 1 ± 0.1
            // × strength. Example: a ratio of 0.6 gives 0.06, so with handleLarge 1 points scale
            // by 1.06 and the shared points by 1.03.
            float dxdv = GeometryUtils.distance(points[87], points[49]) / GeometryUtils.distance(points[87], centerPoint);
            dxdv = GeometryUtils.clamp(dxdv, 0, 1);
            dxdv = dxdv * 0.1f;
            int[] ii = {84, 85, 86, 87, 93, 94, 95, 96, 97, 98, 102, 103};
            for (int i : ii) {
                // Points 87, 93, 98 and 102 take half weight because they also appear in the
                // second pass. With both strengths at 1 and dxdv at 0.1, each is scaled by 1.05
                // twice, about 1.1025 overall.
                float dx = (i == 87 || i == 98 || i == 93 || i == 102) ? 0.5f : 1;
                points[i] = GeometryUtils.scaleFrom(centerPoint, points[i], 1 + (dxdv * handleLarge * dx));
            }

            int[] ii2 = {87, 88, 89, 90, 91, 92, 93, 98, 99, 100, 101, 102};
            for (int i : ii2) {
                float dx = (i == 87 || i == 98 || i == 93 || i == 102) ? 0.5f : 1;
                points[i] = GeometryUtils.scaleFrom(centerPoint, points[i], 1 + (dxdv * handleSmall * dx));
            }
        }

        float jawLeft = jawStrengths[0];
        if (jawLeft != 0) {
            float dx2 = Math.max(GeometryUtils.signedDistance(points[84], points[7], points[8]), 0);
            float mx = Math.max(-GeometryUtils.signedDistance(points[84], points[87], points[93]), 0);
            float dx = jawLeft > 0 ? dx2 * 0.2f : mx * 0.2f;
            int[] indices = {84, 85, 86, 94, 95, 96, 97, 103};
            for (int i = 0; i < 8; i++) {
                int idx = indices[i];
                PointF p = points[idx];
                float w = GeometryUtils.clamp(-GeometryUtils.signedDistance(p, points[87], points[93]) / mx, 0, 1);
                points[idx] = GeometryUtils.offsetFromLine(p, points[87], points[93], w * dx * jawLeft);
            }
        }

        float jawRight = jawStrengths[1];
        if (jawRight != 0) {
            float dx2 = Math.max(GeometryUtils.signedDistance(points[90], points[24], points[25]), 0);
            float mx = Math.max(GeometryUtils.signedDistance(points[90], points[87], points[93]), 0);
            float dx = jawRight > 0 ? dx2 * 0.2f : mx * 0.2f;
            int[] indices = {88, 89, 90, 91, 92, 99, 100, 101};
            for (int i = 0; i < 8; i++) {
                int idx = indices[i];
                PointF p = points[idx];
                float w = GeometryUtils.clamp(GeometryUtils.signedDistance(p, points[87], points[93]) / mx, 0, 1);
                points[idx] = GeometryUtils.offsetFromLine(p, points[87], points[93], -dx * w * jawRight);
            }
        }

        // 嘴唇 上移/下移
        if (lipStrengths[0] != 0 || lipStrengths[1] != 0) {
            float leftStrength = lipStrengths[0];
            float rightStrength = lipStrengths[1];
            // Dynamic offset size
            float doffset = GeometryUtils.distance(points[87], points[49]) * 0.2f;
            float doffset2 = GeometryUtils.distance(points[87], points[98]) * 0.5f;
            float dxll = leftStrength > 0 ? doffset : doffset2;
            float dxrr = rightStrength > 0 ? doffset : doffset2;

            float fr = GeometryUtils.distanceToLine(points[87], points[97], points[99]);
            for (int i = 85; i <= 87; ++i) {
                PointF p = points[i];
                float dx = GeometryUtils.clamp(GeometryUtils.signedDistance(p, points[97], points[99]) / fr, 0, 1);
                // Point 87 is in both loops and gets half weight in each, so it ends near the
                // average of the two sides' moves.
                if (i == 87) {
                    dx *= 0.5f;
                }
                points[i] = GeometryUtils.offsetFromLine(p, points[97], points[99], -dxll * dx * leftStrength);
            }
            for (int i = 87; i <= 89; ++i) {
                PointF p = points[i];
                float dx = GeometryUtils.clamp(GeometryUtils.signedDistance(p, points[97], points[99]) / fr, 0, 1);
                if (i == 87) {
                    dx *= 0.5f;
                }
                points[i] = GeometryUtils.offsetFromLine(p, points[97], points[99], -dxrr * dx * rightStrength);
            }

            doffset2 = GeometryUtils.distance(points[93], points[102]) * 0.5f;
            dxll = leftStrength > 0 ? doffset : doffset2;
            dxrr = rightStrength > 0 ? doffset : doffset2;
            fr = GeometryUtils.distanceToLine(points[93], points[103], points[101]);
            for (int i = 93; i <= 95; ++i) {
                PointF p = points[i];
                // Here the signed distance is negated and the offset is not, the reverse of the
                // upper lip, because these points lie on the other side of their line.
                float dx = GeometryUtils.clamp(-GeometryUtils.signedDistance(p, points[103], points[101]) / fr, 0, 1);
                if (i == 93) {
                    dx *= 0.5f;
                }
                points[i] = GeometryUtils.offsetFromLine(p, points[103], points[101], dx * dxll * leftStrength);
            }
            for (int i = 91; i <= 93; ++i) {
                PointF p = points[i];
                float dx = GeometryUtils.clamp(-GeometryUtils.signedDistance(p, points[103], points[101]) / fr, 0, 1);
                if (i == 93) {
                    dx *= 0.5f;
                }
                points[i] = GeometryUtils.offsetFromLine(p, points[103], points[101], dx * dxrr * rightStrength);
            }
        }

        float cheekLeft = cheekStrengths[0];
        if (cheekLeft != 0) {
            // Dynamic offset size
            float doffset = GeometryUtils.distance(points[87], points[49]) * 0.2f;
            float doffset2 = GeometryUtils.distance(points[87], points[98]) * 0.5f;
            float dxll = cheekLeft > 0 ? doffset : doffset2;

            float fr = GeometryUtils.distanceToLine(points[87], points[97], points[99]);
            for (int i = 85; i <= 87; ++i) {
                PointF p = points[i];
                float dx = GeometryUtils.clamp(GeometryUtils.signedDistance(p, points[97], points[99]) / fr, 0, 1);
                // Point 87 gets a quarter weight here, against half in the lip block.
                if (i == 87) {
                    dx *= 0.25;
                }
                points[i] = GeometryUtils.offsetFromLine(p, points[97], points[99], -dxll * dx * cheekLeft);
            }
        }

        float cheekRight = cheekStrengths[1];
        if (cheekRight != 0) {
            // Dynamic offset size
            float doffset = GeometryUtils.distance(points[87], points[49]) * 0.2f;
            float doffset2 = GeometryUtils.distance(points[87], points[98]) * 0.5f;
            float dxrr = cheekRight > 0 ? doffset : doffset2;

            float fr = GeometryUtils.distanceToLine(points[87], points[97], points[99]);
            for (int i = 87; i <= 89; ++i) {
                PointF p = points[i];
                float dx = GeometryUtils.clamp(GeometryUtils.signedDistance(p, points[97], points[99]) / fr, 0, 1);
                if (i == 87) {
                    dx *= 0.25;
                }
                points[i] = GeometryUtils.offsetFromLine(p, points[97], points[99], -dxrr * dx * cheekRight);
            }
        }

        if (lowerLipStrengths[0] != 0 || lowerLipStrengths[1] != 0) {
            // Repeats the lower-lip half of the lip block with its own strengths. When both blocks
            // are active, points 91-95 are moved by each, and the second block measures from the
            // first block's result.
            float leftStrength = lowerLipStrengths[0];
            float rightStrength = lowerLipStrengths[1];
            // Dynamic offset size
            float doffset = GeometryUtils.distance(points[87], points[49]) * 0.2f;
            float doffset2 = GeometryUtils.distance(points[93], points[102]) * 0.5f;
            float dxll = leftStrength > 0 ? doffset : doffset2;
            float dxrr = rightStrength > 0 ? doffset : doffset2;

            float fr = GeometryUtils.distanceToLine(points[93], points[103], points[101]);
            for (int i = 93; i <= 95; ++i) {
                PointF p = points[i];
                float dx = GeometryUtils.clamp(-GeometryUtils.signedDistance(p, points[103], points[101]) / fr, 0, 1);
                if (i == 93) {
                    dx *= 0.5f;
                }
                points[i] = GeometryUtils.offsetFromLine(p, points[103], points[101], dx * dxll * leftStrength);
            }
            for (int i = 91; i <= 93; ++i) {
                PointF p = points[i];
                float dx = GeometryUtils.clamp(-GeometryUtils.signedDistance(p, points[103], points[101]) / fr, 0, 1);
                if (i == 93) {
                    dx *= 0.5f;
                }
                points[i] = GeometryUtils.offsetFromLine(p, points[103], points[101], dx * dxrr * rightStrength);
            }
        }

        // 嘴角 上翘/下移
        if (mouthCornerStrengths[0] != 0 || mouthCornerStrengths[1] != 0) {
            float leftStrength = mouthCornerStrengths[0];
            float rightStrength = mouthCornerStrengths[1];
            // Dynamic offset size
            float normalSize = PointMath.distance(points[87], points[49]) * 0.4f;
            float mlw = PointMath.distance(points[23], points[9]);

            // Skips the left corner unless point 84 lies more than a tenth of mlw from point 9.
            // Example: with mlw 200, the distance must exceed 20.
            if (PointMath.distance(points[84], points[9]) / mlw > 0.1f) {
                int[] indices = {84, 96, 95, 85, 97, 103, 94, 108, 107, 106};
                // Example with normalSize 10 and leftStrength 1: smallSize 0.6, m1 7.5, m2 1.5, m3
                // 10, m4 5, m5 4.5. Point 84 moves 5, points 96 and 95 move 4.5, points 85, 97,
                // 103 and 94 move 1.5, and points 108-106 move 7.5. Below 0.4, only the first
                // three points move, because m1 and m2 drop to 0.
                float smallSize = leftStrength - 0.4f;
                float m1 = Math.max(smallSize, 0) * normalSize * 1.25f;
                float m2 = Math.max(smallSize, 0) * normalSize * 0.25f;
                // For a negative strength, m2 also becomes negative, so points 85, 97, 103 and 94
                // still move while m1 stays 0. Example: leftStrength -0.5 with normalSize 10 gives
                // m2 -1.25 and m4 -2.5.
                if (leftStrength < 0) {
                    m2 = normalSize * leftStrength * 0.25f;
                }
                float m3 = normalSize * leftStrength;
                float m4 = m3 * 0.5f;
                float m5 = m3 * 0.45f;
                float[] disLeft = {m4, m5, m5, m2, m2, m2, m2, m1, m1, m1};

                for (int i = 0; i < 10; ++i) {
                    int j = indices[i];
                    float d1 = disLeft[i];
                    PointF pps = points[j];
                    // 1.0471976 rad is 60°, so a positive distance d moves a point by (-0.5d,
                    // -0.866d): toward smaller x and smaller y, mostly vertically.
                    double deg = 1.0471976F;
                    PointF moved = new PointF(pps.x - (float) Math.cos(deg) * d1, pps.y - (float) Math.sin(deg) * d1);
                    // A negative strength uses |d| and moves the point toward larger y by
                    // 0.866|d|, with a small x shift of 0.125|d| in the opposite direction.
                    if (leftStrength < 0) {
                        float abs = Math.abs(d1);
                        moved = new PointF(pps.x + (float) Math.cos(deg) * abs * 0.25f, pps.y + abs * (float) Math.sin(deg));
                    }
                    points[j] = moved;
                }
            }

            if (PointMath.distance(points[90], points[23]) / mlw > 0.1) {
                int[] indices = {90, 100, 91, 89, 99, 101, 92, 111, 110, 109};
                float smallSize = rightStrength - 0.4f;
                float m1 = Math.max(smallSize, 0) * normalSize * 1.25f;
                float m2 = Math.max(smallSize, 0) * normalSize * 0.25f;
                if (rightStrength < 0) {
                    m2 = normalSize * rightStrength * 0.25f;
                }
                float m3 = normalSize * rightStrength;
                float m4 = m3 * 0.5f;
                float m5 = m3 * 0.45f;
                float[] disRight = {m4, m5, m5, m2, m2, m2, m2, m1, m1, m1};

                for (int i = 0; i < 10; ++i) {
                    int j = indices[i];
                    float d1 = disRight[i];
                    PointF pps = points[j];
                    double deg = 1.0471976F;
                    // The right corner flips the x sign: (+0.5d, -0.866d), and for a negative
                    // strength (-0.125|d|, +0.866|d|).
                    PointF moved = new PointF(pps.x + (float) Math.cos(deg) * d1, pps.y - (float) Math.sin(deg) * d1);
                    if (rightStrength < 0) {
                        float abs = Math.abs(d1);
                        moved = new PointF(pps.x - (float) Math.cos(deg) * abs * 0.25f, pps.y + abs * (float) Math.sin(deg));
                    }
                    points[j] = moved;
                }
            }

            // Shift along the face angle
            int[] mm = {87, 98, 102, 93, 86};
            // Only strengths above 0.4 shift these points. Points 87, 98, 102 and 93 take 12.5% of
            // normalSize per unit above 0.4, and point 86 takes 25%. Example: normalSize 10 and
            // leftStrength 0.8 give 0.5 and 1.0.
            float smallLeft = leftStrength - 0.4f;
            float[] dism = {Math.max(smallLeft, 0) * normalSize * 0.125f, Math.max(smallLeft, 0) * normalSize * 0.125f,
                    Math.max(smallLeft, 0) * normalSize * 0.125f, Math.max(smallLeft, 0) * normalSize * 0.125f,
                    Math.max(smallLeft, 0) * normalSize * 0.25f};
            for (int i = 0; i < 5; ++i) {
                int j = mm[i];
                float dm1 = dism[i];
                PointF p = points[j];
                // Direction (sin angle, -cos angle) points toward smaller y when angle is 0 and
                // turns with the face.
                points[j] = new PointF(p.x + (float) Math.sin(angle) * dm1, p.y - dm1 * (float) Math.cos(angle));
            }

            // Points 87, 98, 102 and 93 are in both lists, so when both strengths exceed 0.4 they
            // receive both shifts; point 88 mirrors point 86.
            int[] mm2 = {87, 98, 102, 93, 88};
            float smallRight = rightStrength - 0.4f;
            float[] dism2 = {Math.max(smallRight, 0) * normalSize * 0.125f, Math.max(smallRight, 0) * normalSize * 0.125f,
                    Math.max(smallRight, 0) * normalSize * 0.125f, Math.max(smallRight, 0) * normalSize * 0.125f,
                    Math.max(smallRight, 0) * normalSize * 0.25f};
            for (int i = 0; i < 5; ++i) {
                int j = mm2[i];
                float dm1 = dism2[i];
                PointF p1 = points[j];
                points[j] = new PointF(p1.x + (float) Math.sin(angle) * dm1, p1.y - dm1 * (float) Math.cos(angle));
            }
        }
    }

    /**
     * Runs after warpMouth and warpContour, so it measures the already-warped points. Zero
     * strengths, or a mode outside 0-4, change nothing.
     */
    public final void warpByMode(PointF[] points) {
        if (modeStrengths[0] != 0 || modeStrengths[1] != 0) {
            float handleLarge = modeStrengths[0];
            float handleSmall = modeStrengths[1];
            switch (mode) {
                case 0:
                    // Contour pulled towards point 43
                    if (handleLarge != 0) {
                        float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0);
                        float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0);
                        // Dynamic offset size
                        float doffset = GeometryUtils.distanceToLine(points[16], points[0], points[32]) * 0.06f;
                        float max2 = Math.max(Math.max(sum, sum2), S0);
                        float dx2l = sum / max2 * doffset;
                        float dx2r = sum2 / max2 * doffset;
                        for (int i = 0; i <= 32; ++i) {
                            float t = GeometryUtils.inverseLerp(0, 32, i);
                            float fx = 1 - Math.abs((t - 0.5f) * 2);
                            float dx = GeometryUtils.lerp(dx2l, dx2r, t);
                            points[i] = GeometryUtils.moveTowards(points[i], points[43], (float) Math.sqrt(fx) * dx * handleLarge);
                        }
                    }
                    break;
                case 1:
                    // Mode 1 first repeats mode 0's pull, then adds a jaw pull on top of it.
                    if (handleLarge != 0) {
                        float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0);
                        float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0);
                        // Dynamic offset size
                        float doffset = GeometryUtils.distanceToLine(points[16], points[0], points[32]) * 0.06f;
                        float max2 = Math.max(Math.max(sum, sum2), S0);
                        float dx2l = sum / max2 * doffset;
                        float dx2r = sum2 / max2 * doffset;
                        for (int i = 0; i <= 32; ++i) {
                            float t = GeometryUtils.inverseLerp(0, 32, i);
                            float fx = 1 - Math.abs((t - 0.5f) * 2);
                            float dx = GeometryUtils.lerp(dx2l, dx2r, t);
                            points[i] = GeometryUtils.moveTowards(points[i], points[43], (float) Math.sqrt(fx) * dx * handleLarge);
                        }

                        // Then pull points 6-15 and 17-26 towards point 46
                        float[] wLeft = new float[10];
                        float[] wRight = new float[10];
                        // These weights are measured after the first pull, so they see the contour
                        // it has already moved.
                        float mxl = S0;
                        float mxr = S0;
                        for (int i = 6; i <= 15; ++i) {
                            float dl = Math.max(GeometryUtils.signedDistance(points[i], points[16], points[6]), 0);
                            float dr = Math.max(GeometryUtils.signedDistance(points[32 - i], points[26], points[16]), 0);
                            wLeft[i - 6] = dl;
                            wRight[i - 6] = dr;
                            mxl = Math.max(mxl, dl);
                            mxr = Math.max(mxr, dr);
                        }
                        float suml = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0);
                        float sumr = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0);
                        float blockSize = GeometryUtils.distance(points[6], points[26]) * 0.02f;
                        float max3 = Math.max(Math.max(suml, sumr), S0);
                        // Cap is the smaller of 2% of the 6-26 distance and 20% of each side's
                        // deepest weight. Example: distance 250 and mxl 30 give min(5, 6) = 5.
                        float maxl = suml / max3 * Math.min(blockSize, 0.2f * mxl);
                        float maxr = sumr / max3 * Math.min(blockSize, 0.2f * mxr);
                        for (int i = 6; i <= 15; ++i) {
                            int idx = 32 - i;
                            float wl = wLeft[i - 6] / mxl;
                            float wr = wRight[i - 6] / mxr;
                            // Weights are squared, as in the jaw-line block, and both sides move
                            // toward point 46 within one loop.
                            points[i] = GeometryUtils.moveTowards(points[i], points[46], wl * wl * maxl * handleLarge);
                            points[idx] = GeometryUtils.moveTowards(points[idx], points[46], wr * wr * maxr * handleLarge);
                        }
                    }
                    break;
                case 2:
                    // Face narrow, then shrink the mouth and the points around it
                    if (handleLarge != 0) {
                        // Mode 2 takes its side factors from point 45 instead of 46, uses 8%, and
                        // pulls the contour toward point 44.
                        float sum = Math.max(GeometryUtils.signedDistance(points[45], points[0], points[16]), 0);
                        float sum2 = Math.max(GeometryUtils.signedDistance(points[45], points[16], points[32]), 0);
                        // Dynamic offset size
                        float doffset = GeometryUtils.distanceToLine(points[16], points[0], points[32]) * 0.08f;
                        float dx2l = sum / Math.max(Math.max(sum, sum2), S0) * doffset;
                        float dx2r = sum2 / Math.max(Math.max(sum, sum2), S0) * doffset;
                        for (int i = 0; i <= 32; ++i) {
                            float t = GeometryUtils.inverseLerp(0, 32, i);
                            float fx = 1 - Math.abs((t - 0.5f) * 2);
                            float dx = GeometryUtils.lerp(dx2l, dx2r, t);
                            points[i] = GeometryUtils.moveTowards(points[i], points[44], (float) Math.sqrt(fx) * dx * handleLarge);
                        }

                        PointF c = new PointF((points[84].x + points[87].x + points[90].x + points[93].x) / 4,
                                (points[84].y + points[87].y + points[90].y + points[93].y) / 4);
                        // Ratio of the 87-46 distance to point 87's distance from c, clamped to
                        // 0..1 and multiplied by 0.1. Points 84-103 then shrink about point 49 by
                        // 1 - mouthScale × handleLarge. Example: a ratio of 1.5 clamps to 1, so
                        // handleLarge 1 gives a scale of 0.9.
                        float mouthScale = GeometryUtils.clamp(
                                GeometryUtils.distance(points[87], points[46]) / GeometryUtils.distance(points[87], c), 0, 1) * 0.1f;
                        for (int i = 84; i <= 103; ++i) {
                            points[i] = GeometryUtils.scaleFrom(points[49], points[i], 1 - mouthScale * handleLarge);
                        }

                        // c2 uses point 49 before the loop below scales it. scale2 divides by the
                        // 49-to-c distance, where c is the center measured before the mouth
                        // shrank.
                        PointF c2 = new PointF((points[45].x + points[49].x + points[82].x + points[83].x) / 4,
                                (points[45].y + points[49].y + points[82].y + points[83].y) / 4);
                        float scale2 = GeometryUtils.clamp(
                                GeometryUtils.distance(points[45], c2) / GeometryUtils.distance(points[49], c), 0, 1) * 0.1f;
                        // Points 80-83 and 47-51 shrink about point 44 by the same factor; point
                        // 49 is scaled here after it served as the mouth's center.
                        for (int i = 80; i <= 83; ++i) {
                            points[i] = GeometryUtils.scaleFrom(points[44], points[i], 1 - scale2 * handleLarge);
                        }
                        for (int i = 47; i <= 51; ++i) {
                            points[i] = GeometryUtils.scaleFrom(points[44], points[i], 1 - scale2 * handleLarge);
                        }
                    }
                    break;
                case 3:
                    // Each side pulled towards its mirrored side
                    if (handleLarge != 0) {
                        int[] indices = {159, 158, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
                        int[] mirror = {193, 194, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17};
                        float[] wLeft = new float[18];
                        float mx = S0;
                        for (int i = 0; i < 18; ++i) {
                            mx = Math.max(mx, wLeft[i] = Math.max(GeometryUtils.signedDistance(points[indices[i]], points[16], points[160]), 0));
                        }
                        float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0);
                        float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0);
                        // Dynamic offset size
                        float doffset = GeometryUtils.distance(points[0], points[32]) * 0.04f;
                        float dx2 = sum / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, mx * 0.5f);
                        for (int i = 0; i < 18; ++i) {
                            int idx1 = indices[i];
                            int idx2 = mirror[i];
                            float dx = wLeft[i] / mx;
                            points[idx1] = GeometryUtils.moveTowards(points[idx1], points[idx2], dx * dx2 * handleLarge);
                        }
                    }
                    if (handleSmall != 0) {
                        int[] indices = {159, 158, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
                        int[] mirror = {193, 194, 32, 31, 30, 29, 28, 27, 26, 25, 24, 23, 22, 21, 20, 19, 18, 17};
                        float[] wRight = new float[18];
                        float mx = S0;
                        for (int i = 0; i < 18; ++i) {
                            mx = Math.max(mx, wRight[i] = Math.max(GeometryUtils.signedDistance(points[mirror[i]], points[192], points[16]), 0));
                        }
                        float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0);
                        float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0);
                        // Dynamic offset size
                        float doffset = GeometryUtils.distance(points[0], points[32]) * 0.04f;
                        float dx2 = sum2 / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, mx * 0.5f);
                        for (int i = 0; i < 18; ++i) {
                            int idx1 = indices[i];
                            int idx2 = mirror[i];
                            float dx = wRight[i] / mx;
                            points[idx2] = GeometryUtils.moveTowards(points[idx2], points[idx1], dx * dx2 * handleSmall);
                        }
                    }
                    break;
                case 4:
                    if (handleLarge != 0) {
                        float[] wLeft = new float[7];
                        float mx = S0;
                        for (int i = 7; i <= 13; ++i) {
                            float d = Math.max(GeometryUtils.signedDistance(points[i], points[13], points[7]), 0);
                            wLeft[i - 7] = d;
                            mx = Math.max(mx, d);
                        }
                        float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0);
                        float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0);
                        // Dynamic offset size
                        float doffset = GeometryUtils.distance(points[0], points[32]) * 0.04f;
                        float dx2 = sum / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, mx * 0.5f);
                        float amount = handleLarge > 0 ? dx2 * 1.6f : dx2 * 1.2f;
                        for (int i = 7; i <= 13; ++i) {
                            float dx = wLeft[i - 7] / mx;
                            points[i] = GeometryUtils.moveAlongLine(points[i], points[7], points[13], dx * amount * handleLarge);
                        }

                        float suml = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0);
                        float sumr = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0);
                        float du = GeometryUtils.distanceToLine(points[16], points[13], points[19]) * 0.3f;
                        float maxl1 = suml / Math.max(Math.max(suml, sumr), S0) * du;
                        float maxr1 = sumr / Math.max(Math.max(suml, sumr), S0) * du;
                        for (int i = 13; i <= 16; ++i) {
                            float t = GeometryUtils.inverseLerp(13, 19, i);
                            float fx = 1 - Math.abs((t - 0.5f) * 2);
                            float dx = GeometryUtils.lerp(maxl1, maxr1, t);
                            points[i] = GeometryUtils.offsetFromLine(points[i], points[32], points[0], -(float) Math.sqrt(fx) * dx * handleLarge);
                        }
                    }
                    if (handleSmall != 0) {
                        float[] wRight = new float[7];
                        float mx = S0;
                        for (int i = 7; i <= 13; ++i) {
                            float d = Math.max(GeometryUtils.signedDistance(points[32 - i], points[25], points[19]), 0);
                            wRight[i - 7] = d;
                            mx = Math.max(mx, d);
                        }
                        float sum = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0);
                        float sum2 = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0);
                        // Dynamic offset size
                        float doffset = GeometryUtils.distance(points[0], points[32]) * 0.04f;
                        float dx2 = sum2 / Math.max(Math.max(sum, sum2), S0) * Math.min(doffset, mx * 0.5f);
                        float amount = handleSmall > 0 ? dx2 * 1.6f : dx2 * 1.2f;
                        for (int i = 7; i <= 13; ++i) {
                            int idx = 32 - i;
                            float dx = wRight[i - 7] / mx;
                            points[idx] = GeometryUtils.moveAlongLine(points[idx], points[19], points[25], dx * amount * handleSmall);
                        }

                        float suml = Math.max(GeometryUtils.signedDistance(points[46], points[0], points[16]), 0);
                        float sumr = Math.max(GeometryUtils.signedDistance(points[46], points[16], points[32]), 0);
                        float du = GeometryUtils.distanceToLine(points[16], points[13], points[19]) * 0.3f;
                        float maxl1 = suml / Math.max(Math.max(suml, sumr), S0) * du;
                        float maxr1 = sumr / Math.max(Math.max(suml, sumr), S0) * du;
                        for (int i = 17; i <= 19; ++i) {
                            float t = GeometryUtils.inverseLerp(13, 19, i);
                            float fx = 1 - Math.abs((t - 0.5f) * 2);
                            float dx = GeometryUtils.lerp(maxl1, maxr1, t);
                            points[i] = GeometryUtils.offsetFromLine(points[i], points[32], points[0], -(float) Math.sqrt(fx) * dx * handleSmall);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Stores the array reference and the count exactly as given.
     */
    public void setTriangles(short[] indices, int count) {
        this.triangleIndices = indices;
        this.triangleIndexCount = count;
    }

    /**
     * Loads one frame: each pair coords[2i], coords[2i+1] becomes point i, and its centered and
     * unit forms are stored at the same offsets. An odd trailing value is ignored by the integer
     * division.
     */
    public void setLandmarks(float[] coords, FaceInfo info) {
        // Both buffers are created once, sized to the first coords array, and reused on every
        // later call.
        if (centeredCoords == null) {
            centeredCoords = new float[coords.length];
        }
        if (unitCoords == null) {
            unitCoords = new float[coords.length];
        }

        // frameSize is set before the loop because both conversions inside it divide by it.
        frameSize = new Size(info.width, info.height);
        angle = info.angle;
        // A fresh points array is built on every call, so warps applied to the previous frame do
        // not carry over.
        points = new PointF[coords.length / 2];
        for (int i = 0; i < coords.length / 2; i++) {
            PointF p = new PointF(coords[i * 2], coords[i * 2 + 1]);
            points[i] = p;

            PointF c = toCenteredCoords(p, frameSize);
            PointF u = toUnitCoords(p, frameSize);

            centeredCoords[i * 2] = c.x;
            centeredCoords[i * 2 + 1] = c.y;

            unitCoords[i * 2] = u.x;
            unitCoords[i * 2 + 1] = u.y;
        }
    }

    public final PointF toUnitCoords(PointF p, Size size) {
        // Example: width 100, height 200 and point (75, 50) give (0.75, 0.75); the top-left corner
        // maps to (0, 1).
        return new PointF(p.x / size.getWidth(), (size.getHeight() - p.y) / size.getHeight());
    }

    //把实际像素坐标(左上角为原点)转换为OpenGL坐标(中心为原点)
    public final PointF toCenteredCoords(PointF p, Size size) {
        float w = size.getWidth();
        float h = size.getHeight();
        float cx = w / 2f;
        float cy = h / 2f;
        // Example: width 100, height 200 and point (75, 50) give cx 50 and cy 100, hence (0.5,
        // 0.5); the top-left corner maps to (-1, 1) and the frame center to (0, 0).
        return new PointF((p.x - cx) / cx, (cy - p.y) / cy);
    }
}
