/*
 * Builds a rotated, optionally bowed half-ellipse as interleaved x,y floats from selected points
 * of a packed point array. The two short entry methods fill in defaults for buildArcFromBounds,
 * which derives a padded start, end and control point and passes them to arcPoints, which samples
 * the curve around the origin and maps it with one Matrix.
 */
package app.shape;

import app.bezier.GeometryUtils;
import android.graphics.Matrix;
import android.graphics.PointF;

public class ArcMath {
    public static float[] buildArc(float[] points) {
        return buildArcScaled(points, 1, 1, 5);
    }

    public static float[] buildArcScaled(float[] points, int scaleX, int scaleY, int step) {
        return buildArcFromBounds(points, scaleX, scaleY, step, 1.0f, 1.0f, 0.0f);
    }

    public static float[] buildArcFromBounds(float[] points, int scaleX, int scaleY, int step, float widthFactor, float heightFactor, float curve) {
        // Index 2k is the x of point k, so this reads points 0, 32, 16, 33 and 42 and needs at
        // least 86 floats.
        PointF startPoint = new PointF(points[0] * ((float) scaleX), points[1] * ((float) scaleY));
        PointF endPoint = new PointF(points[64] * ((float) scaleX), points[65] * ((float) scaleY));
        PointF controlPoint = new PointF(points[32] * ((float) scaleX), points[33] * ((float) scaleY));
        PointF startTop = new PointF(points[66] * ((float) scaleX), points[67] * ((float) scaleY));
        PointF endTop = new PointF(points[84] * ((float) scaleX), points[85] * ((float) scaleY));
        // The end takes the larger x but the smaller y of its two points, and both ends are pushed
        // out by 5 units.
        return arcPoints(new PointF(Math.min(startPoint.x, startTop.x) - 5.0f, Math.min(startPoint.y, startTop.y) - 5.0f), new PointF(Math.max(endPoint.x, endTop.x) + 5.0f, Math.min(endPoint.y, endTop.y) - 5.0f), controlPoint, (float) step, widthFactor, heightFactor, curve);
    }

    public static int angleDegrees(PointF start, PointF end) {
        PointF delta = GeometryUtils.subtractPoints(end, start);
        if (delta.y == 0.0f && delta.x == 0.0f) {
            return 0;
        }
        // Radians to rounded degrees: delta (1, 1) gives 45, (-1, 0) gives 180.
        return (int) Math.round((Math.atan2((double) delta.y, (double) delta.x) * 180.0d) / 3.141592653589793d);
    }

    public static float[] arcPoints(PointF start, PointF end, PointF control, float step, float widthFactor, float heightFactor, float curve) {
        PointF center = GeometryUtils.lerpPoint(start, end, 0.5f);
        int angle = angleDegrees(start, end);
        double width = (GeometryUtils.length(GeometryUtils.subtractPoints(end, start)) / 2.0d) * ((double) widthFactor);
        // Width is half the start–end distance; height is 3/7 of the midpoint-to-control distance.
        double height = ((3.0d * GeometryUtils.length(GeometryUtils.subtractPoints(center, control))) / 7.0d) * ((double) heightFactor);
        Matrix matrix = new Matrix();
        matrix.postTranslate(center.x, center.y);
        matrix.postRotate((float) angle, center.x, center.y);
        // Step 5 gives 37 samples covering 0 to 180 degrees, so 74 floats.
        int segments = ((int) (180.0f / step)) + 1;
        float[] arcPoints = new float[(segments * 2)];
        float maxLift = (float) (((double) curve) * height);
        int degrees = 0;
        for (int i = 0; i < segments; i++) {
            // With 37 samples, sample 0 is lifted by (18/37)² ≈ 0.237 of curve × height and the
            // middle sample 18 not at all.
            float lift = (float) (Math.pow((double) (((float) Math.abs(i - (segments / 2))) / ((float) segments)), 2.0d) * ((double) maxLift));
            // Angles 180 to 360 put sample 0 at (-width, 0) and the last at (width, 0), which the
            // matrix maps onto start and end when widthFactor is 1.
            arcPoints[i * 2] = (float) (Math.cos((((double) (degrees + 180)) * 3.141592653589793d) / 180.0d) * width);
            arcPoints[(i * 2) + 1] = ((float) (Math.sin((((double) (degrees + 180)) * 3.141592653589793d) / 180.0d) * height)) - lift;
            degrees = (int) (((float) degrees) + step);
        }
        matrix.mapPoints(arcPoints);
        return arcPoints;
    }
}
