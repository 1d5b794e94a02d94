package app.bezier;

import android.graphics.PointF;

// Quadratic Bezier from start to end, bent toward one control point.
public class QuadraticBezier {
    public PointF startPoint;
    public PointF endPoint;
    public PointF controlPoint;

    public QuadraticBezier(PointF start, PointF end, PointF control) {
        startPoint = start;
        endPoint = end;
        controlPoint = control;
    }

    /** The point at t (0 = start, 1 = end). */
    public PointF pointAt(float t) {
        float u = 1 - t;
        float a = u * u, b = 2 * u * t, c = t * t;
        return new PointF(a * startPoint.x + b * controlPoint.x + c * endPoint.x,
                a * startPoint.y + b * controlPoint.y + c * endPoint.y);
    }
}
