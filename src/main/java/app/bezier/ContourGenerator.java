/*
 * Turns a flat landmark array of interleaved x,y values into face contour points in two
 * independent ways. buildContour scales five landmarks into a padded box, and arcPoints samples a
 * half-ellipse over that box every bridgeAngle degrees, rotated to the box diagonal and returned
 * as interleaved floats. faceOutline solves a head pose, projects five fixed 3D points and adds
 * four curve points on each side, 13 points in all. toBezierPath then adds two points per gap, at
 * a third and two thirds of the gap's arc length, giving 37.
 */
package app.bezier;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import org.opencv.core.Point3;

import app.pose.FacePose;
import app.pose.PoseSolver;
import app.util3.MathUtils;

public class ContourGenerator {
    /**
     * The array constructor leaves tension at 0, so the curve is the straight run from points[1]
     * to points[2], and an arcRatio of 0.5 lands near that run's midpoint.
     */
    public static PointF pointAtLength(PointF[] points, float arcRatio)
    {
        CubicBezier cbz = new CubicBezier(points);
        return cbz.parameterAtLength(arcRatio);
    }
    /**
     * A 5-degree step gives 180 / 5 + 1 = 37 points, returned as 74 floats.
     */
    public static float[] contourFromLandmarks(float[] lm) {
        return contourWithScale(lm, 1, 1, 5);
    }

    public static float[] contourWithScale(float[] lm, int sx, int sy, int bridgeAngle)
    {
        return buildContour(lm, sx, sy, bridgeAngle,1, 1, 0);
    }

    /**
     * Reads landmark k from lm[2k] and lm[2k+1] for k = 0, 16, 32, 33 and 42, so lm needs at least
     * 86 entries.
     */
    public static float[] buildContour(float[] lm, int sx, int sy, int bridgeAngle, float widthScale, float heightScale, float jawLift)
    {
        PointF leftJaw = new PointF(lm[0] * sx, lm[1] * sy);
        PointF rightJaw = new PointF(lm[64] * sx, lm[65] * sy);
        PointF browCenter = new PointF(lm[32] * sx, lm[33] * sy);
        PointF leftTemple = new PointF(lm[66] * sx, lm[67] * sy);
        PointF rightTemple = new PointF(lm[84] * sx, lm[85] * sy);

        // Only the corners' midpoint, span and slope reach arcPoints. Each x takes the outer
        // landmark of its pair and moves 5 units further out.
        PointF topLeft = new PointF(
                Math.min(leftJaw.x, leftTemple.x) - 5.0F,
                Math.min(leftJaw.y, leftTemple.y) - 5.0F);
        PointF bottomRight = new PointF(
                Math.max(rightJaw.x, rightTemple.x) + 5.0F,
                Math.min(rightJaw.y, rightTemple.y) - 5.0F);

        return arcPoints(topLeft, bottomRight, browCenter, bridgeAngle, widthScale, heightScale, jawLift);
    }

    // Uses the first 13 points of the outline.
    public static List<PointF> toBezierPath(List<PointF> source) {
        // 37 is the exact output size: 4 points from the first gap, 3 from each loop step and 3
        // from the last gap.
        List<PointF> result = new ArrayList<PointF>(37);

        // Only the middle two entries shape a segment, so repeating source[0] makes the first
        // segment run from source[0] to source[1].
        PointF[] start = {
                source.get(0), source.get(0),
                source.get(1), source.get(2)
        };
        PointF t1 = ContourGenerator.pointAtLength(start,1f / 3f);
        PointF t2 = ContourGenerator.pointAtLength(start, 2f / 3f);
        result.add(source.get(0));
        result.add(t1);
        result.add(t2);
        result.add(source.get(1));

        // i runs 1 to 10; each step covers source[i]..source[i+1] and appends two interpolated
        // points plus source[i+1], so consecutive segments share endpoints.
        for (int i = 1; i < 11; ++i) {
            PointF[] pts = {
                    source.get(i - 1),
                    source.get(i),
                    source.get(i + 1),
                    source.get(i + 2)
            };

            t1 = ContourGenerator.pointAtLength(pts, 1f / 3f);
            t2 = ContourGenerator.pointAtLength(pts, 2f / 3f);
            result.add(t1);
            result.add(t2);
            result.add(source.get(i + 1));
        }

        PointF[] end = {
                source.get(10),
                source.get(11),
                source.get(12),
                source.get(12)
        };

        t1 = ContourGenerator.pointAtLength(end,1f / 3f);
        t2 = ContourGenerator.pointAtLength(end, 2f / 3f);
        result.add(t1);
        result.add(t2);
        result.add(source.get(12));
        return result;
    }

    /**
     * Returns the direction from a to b in whole degrees in [-180, 180]. For a=(0,0) and b=(10,10)
     * the result is 45, and coincident points give 0.
     */
    public static int angleDegrees(PointF a, PointF b)
    {
        PointF diff = MathUtils.subtract(b, a);
        int deg = 0;
        if (diff.y != 0 || diff.x != 0)
        {
            double rad = Math.atan2(diff.y, diff.x);
            double degf = rad * 180 / Math.PI;
            deg = (int) Math.round(degf);
        }
        return deg;
    }

    /**
     * The x radius is half the box diagonal times widthScale. The y radius is three sevenths of
     * the center-to-browline distance times heightScale. Points are computed centered on the
     * origin until the matrix rotates them to the diagonal's angle and moves them to the box
     * center.
     */
    public static float[] arcPoints(
            PointF topLeft,
            PointF bottomRight,
            PointF browline,
            float bridgeAngle,
            float widthScale,
            float heightScale,
            float jawLift)
    {
        PointF center = MathUtils.midpoint(topLeft, bottomRight);
        int degLeft = angleDegrees(topLeft, bottomRight);
        double xRadius = MathUtils.length(MathUtils.subtract(bottomRight, topLeft)) / 2.0;
        xRadius *= widthScale;
        double yRadius = MathUtils.length(MathUtils.subtract(center, browline)) * 3.0 / 7.0;
        yRadius *= heightScale;
        Matrix transform = new Matrix();
        // Translating first and then rotating about the center is the same as rotating each local
        // point about the origin and then moving it to the center.
        transform.postTranslate(center.x, center.y);
        transform.postRotate(degLeft, center.x, center.y);
        int totalAngle = 180;
        // Float division, then truncation: 5 gives 36 gaps, so 37 samples fall at 0, 5, ..., 180
        // degrees. 7 gives 25 gaps, so the last sample is at 175. A bridgeAngle of 0 makes samples
        // overflow to Integer.MIN_VALUE, which makes the array length 0 and the result empty.
        int gap = (int)(totalAngle / bridgeAngle);
        int samples = gap + 1;
        float[] result = new float[samples * 2];
        float jawDepth = (float)(jawLift * yRadius);
        int arcAngle = 0;
        for (int si = 0; si < samples; ++si)
        {
            // The drop grows with the square of the distance from the middle sample. With 37
            // samples, the middle sample (si 18) drops 0, and each end drops (18/37)^2, about
            // 0.237, times jawLift times yRadius.
            int lower = samples / 2;
            int distanceFromMiddle = Math.abs(si - lower);
            double x = (float) distanceFromMiddle / samples;
            double y = Math.pow(x, 2);
            double alpha = y;
            float dyValue = (float)(jawDepth * alpha);
            int ang = arcAngle;
            // Adding 180 sweeps 180 to 360 degrees, where sine is at most 0. Before the drop, py
            // is therefore never positive, and the first sample is (-xRadius, 0).
            ang += 180;
            double rad = ang * Math.PI / 180.0;
            float px = (float)(xRadius * Math.cos(rad));
            float py = (float)(yRadius * Math.sin(rad));
            result[si * 2] = px;
            result[si * 2 + 1] = py - dyValue;
            // Compound assignment from a float truncates back to int. With a step of 2.5, arcAngle
            // goes 0, 2, 4, so each step loses its fraction.
            arcAngle += bridgeAngle;
        }
        transform.mapPoints(result);
        return result;
    };

    public static List<PointF> faceOutline(float[] lm, int w, int h)
    {
        List<PointF> res = new ArrayList<PointF>();
        Point3[] baseHead = {
                new Point3(-3.8, -10.7, -8.1),
                new Point3(-2, -11.3, -8.1),
                new Point3(0, -11.5, -8.1),
                new Point3(2, -11.3, -8.1),
                new Point3 (3.8, -10.7, -8.1)
        };
        FacePose pose = PoseSolver.solve(lm, w, h);
        float[] projected = PoseSolver.projectPoints(pose, baseHead);
        // Setting w = 0 makes this a direction, so any translation in pose.transform is ignored.
        // The sign of rotatedZ[0] decides which side's curve gets the extra bend below.
        float[] zaxis = new float[]{0, 0, -1, 0};
        float[] rotatedZ = GeometryUtils.transformVec4(pose.transform, zaxis);

        PointF start = new PointF(lm[2] * w, lm[3] * h);
        PointF end = new PointF(lm[0] * w, lm[1] * h);
        PointF controlL = new PointF(projected[2], projected[3]);
        PointF controlR = new PointF(projected[0], projected[1]);
        // Intersects the line through landmarks 1 and 0 with the line through the first two
        // projected points. Parallel lines give non-finite coordinates.
        PointF controlPoint = GeometryUtils.lineIntersection(start, end, controlL, controlR);

        QuadraticBezier left = new QuadraticBezier(end, controlR, controlPoint);

        // i = 1..4 takes t = 0.2 to 0.8, leaving out both curve ends. The weight blends t toward
        // t^0.4 by max(0, rotatedZ[0]). At 0 the weight stays t; at 1, t = 0.2 becomes about
        // 0.525, which bunches points toward parameter 1.
        for (int i = 1; i < 5; ++i)
        {
            float t = (float) i / 5;
            float wgt = (float) Math.pow(t, 0.4);
            wgt = GeometryUtils.lerp(t, wgt, Math.max(0, rotatedZ[0]));
            PointF point = left.pointAt(wgt);
            res.add(point);
        }

        for (int i = 0; i < projected.length; i += 2) {
            res.add(new PointF(projected[i], projected[i + 1]));
        }

        start = new PointF(lm[62] * w, lm[63] * h);
        end = new PointF(lm[64] * w, lm[65] * h);
        controlL = new PointF(projected[6], projected[7]);
        controlR = new PointF(projected[8], projected[9]);
        controlPoint = GeometryUtils.lineIntersection(start, end, controlL, controlR);

        QuadraticBezier right = new QuadraticBezier(end, controlR, controlPoint);
        for (int i = 4; i > 0; --i)
        {
            float t = (float)i / 5;
            float wgt = (float) Math.pow(t, 0.4);
            // Negating min(0, x) means only a negative axis component bends this side, so for a
            // given pose at most one side gets the bias.
            wgt = GeometryUtils.lerp(t, wgt, -Math.min(0, rotatedZ[0]));
            PointF pt = right.pointAt(wgt);
            res.add(pt);
        }
        return res;
    }

    public static List<PointF> buildFaceOutlinePath(float[] lm, int w, int h)
    {
        List<PointF> pts = faceOutline(lm, w, h);
        List<PointF> bezier = toBezierPath(pts);
        return bezier;
    }
}
