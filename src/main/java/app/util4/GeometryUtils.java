/*
 * Plane geometry helpers on floats: Euclidean distance between two points, given as coordinates or
 * as PointF, and rotation of a point about a centre.
 */
package app.util4;

import android.graphics.PointF;

public class GeometryUtils {
    public static float distance(float x1, float y1, float x2, float y2) {
        x1 -= x2;
        y1 -= y2;
        return (float)Math.sqrt((double)(x1 * x1 + y1 * y1));
    }

    public static float pointDistance(PointF start, PointF end) {
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        return (float)Math.sqrt((double)(dx * dx + dy * dy));
    }

    /**
     * Same computation as distance.
     */
    public static float distanceFromPoint(float x1, float y1, float x2, float y2) {
        x1 -= x2;
        y1 -= y2;
        return (float)Math.sqrt((double)(x1 * x1 + y1 * y1));
    }

    // rotates (x, y) around (centerX, centerY) by the given angle in degrees
    public static PointF rotatePoint(float degrees, float x, float y, float centerX, float centerY) {
        // Worked case: 90 degrees moves (1, 0) about the origin to (0, -1), up to float rounding,
        // since x' = cos*dx + sin*dy and y' = cos*dy - sin*dx.
        double dx = x - centerX;
        double angle = degrees;
        double rotatedX = Math.cos(Math.toRadians(angle)) * dx;
        double dy = y - centerY;
        float resultX = (float)(rotatedX + Math.sin(Math.toRadians(angle)) * dy + centerX);
        float resultY = (float)(dy * Math.cos(Math.toRadians(angle)) - dx * Math.sin(Math.toRadians(angle)) + centerY);
        return new PointF(resultX, resultY);
    }
}
