/*
 * Models a cubic segment in Hermite form that runs from controlPoint1 at t=0 to controlPoint2 at
 * t=1. Its end tangents are tension times (controlPoint2 - startPoint) and tension times (endPoint
 * - controlPoint1). precompute turns the points into polynomial coefficients for position and
 * derivative, then into the total arc length. pointAt and derivative evaluate those coefficients,
 * arcLength integrates speed, and parameterAtLength combines them to find the point at a fraction
 * of the length. The point fields are public, and changing them has no effect until precompute
 * runs again.
 */
package app.bezier;

import android.graphics.PointF;

// Cubic Bezier with drawing scale tension factor.
public class CubicBezier {
    public PointF startPoint;
    public PointF controlPoint1;
    public PointF controlPoint2;
    public PointF endPoint;

    /**
     * Scales both end tangents. At 0 the curve is the straight run from controlPoint1 to
     * controlPoint2.
     */
    public float tension;

    /**
     * Position is coeffT0 + coeffT1 t + coeffT2 t^2 + coeffT3 t^3.
     */
    public PointF coeffT3;
    public PointF coeffT2;
    public PointF coeffT1;
    public PointF coeffT0;

    public PointF derivCoeffT2;
    public PointF derivCoeffT1;
    public PointF derivCoeffT0;

    public float totalArcLength;

    public CubicBezier(PointF ep1, PointF cp1, PointF cp2, PointF ep2, float drawTension) {
        startPoint = ep1;
        controlPoint1 = cp1;
        controlPoint2 = cp2;
        endPoint = ep2;
        tension = drawTension;
        precompute();
    }

    /**
     * Tension keeps its default 0 here, so startPoint and endPoint have no effect on the curve.
     */
    public CubicBezier(PointF[] points) {
        startPoint = points[0];
        controlPoint1 = points[1];
        controlPoint2 = points[2];
        endPoint = points[3];
        precompute();
    }

    /**
     * Builds a full instance, including the arc-length quadrature, for each single evaluation.
     */
    public static PointF calatate(PointF start, PointF cp1, PointF cp2, PointF end, float drawTension, float time)
    {
        return new CubicBezier(start, cp1, cp2, end, drawTension).pointAt(time);
    }


    // Five-point Gauss-Legendre quadrature of the speed over [0, t].
    public float arcLength(float t)
    {
        // f = t/2 maps the nodes from [-1, 1] onto [0, t]. For t = 1 the nodes sit at 0.5, 0.5 ±
        // 0.269 and 0.5 ± 0.453; t = 0 gives 0.
        double f = t * 0.5;
        double x_i = 0.0 * f + f;
        double z1 = GeometryUtils.length(derivative(x_i));
        double v1 = 0.568888888889 * z1;
        x_i = -0.538469310105 * f + f;
        double z2 = GeometryUtils.length(derivative(x_i));
        v1 += 0.478628670499 * z2;
        x_i = 0.538469310105 * f + f;
        double z3 = GeometryUtils.length(derivative(x_i));
        v1 += 0.478628670499 * z3;
        x_i = -0.906179845938 * f + f;
        double z4 = GeometryUtils.length(derivative(x_i));
        v1 += 0.236926885056 * z4;
        x_i = 0.906179845938 * f + f;
        double z5 = GeometryUtils.length(derivative(x_i));
        v1 += 0.236926885056 * z5;
        return (float)(f * v1);
    }

    public PointF derivative(double time)
    {
        float t1 = (float) time;
        float t2 = t1 * t1;

        return new PointF(this.derivCoeffT0.x + this.derivCoeffT1.x * t1 + this.derivCoeffT2.x * t2, this.derivCoeffT0.y + this.derivCoeffT1.y * t1 + this.derivCoeffT2.y * t2);
    }

    /**
     * Applies Newton's method to reach the length totalArcLength * param, starting at t = param.
     * Each step subtracts (arcLength(t) - target) / speed(t). The resulting parameter is not
     * clamped to [0, 1].
     */
    public PointF parameterAtLength(float param)
    {
        float arc_ratio = param;
        float dist_traveled = this.totalArcLength * arc_ratio;
        int max_iter = 30;
        double tol = 0.001;

        for (int i = 0; i < max_iter; ++i) {
            PointF deriv = derivative(arc_ratio);
            float speed = GeometryUtils.length(deriv);
            // No convergence test ends the loop. It runs all 30 steps unless the speed drops to
            // 0.001 or below, which happens at t = 0 with zero tension.
            if (speed > tol) {
                float s = this.arcLength(arc_ratio);
                float diff = s - dist_traveled;
                arc_ratio = arc_ratio - diff / speed;
            }
            else break;
        }

        return pointAt(arc_ratio);
    }

    public PointF pointAt(double time)
    {
        float t1 = (float)time;
        float t2 = t1 * t1;
        float t3 = t1 * t2;
        return new PointF(this.coeffT0.x + this.coeffT1.x * t1 + this.coeffT2.x * t2 + this.coeffT3.x * t3, this.coeffT0.y + this.coeffT1.y * t1 + this.coeffT2.y * t2 + this.coeffT3.y * t3);
    }

    public void precompute() {
        PointF a = startPoint;
        PointF b = controlPoint1;
        PointF c = controlPoint2;
        PointF d = endPoint;
        float w = tension;

        // t1 and t2 are the end tangents. The coefficients below form the Hermite basis, so
        // pointAt(0) is b and pointAt(1) is c.
        PointF t1 = GeometryUtils.scalePoint(GeometryUtils.subtractPoints(c, a), w);
        PointF t2 = GeometryUtils.scalePoint(GeometryUtils.subtractPoints(d, b), w);

        PointF temp1 = GeometryUtils.addPoints(GeometryUtils.subtractPoints(GeometryUtils.scalePoint(b, 2), GeometryUtils.scalePoint(c, 2)), t1);
        this.coeffT3 = GeometryUtils.addPoints(temp1, t2);

        PointF temp2 = GeometryUtils.addPoints(GeometryUtils.scalePoint(b, -3), GeometryUtils.scalePoint(c, 3));
        PointF temp3 = GeometryUtils.subtractPoints(temp2, GeometryUtils.scalePoint(t1, 2));
        this.coeffT2 = GeometryUtils.subtractPoints(temp3, t2);

        this.coeffT1 = t1;
        this.coeffT0 = b;

        this.derivCoeffT2 = GeometryUtils.scalePoint(this.coeffT3, 3);
        this.derivCoeffT1 = GeometryUtils.scalePoint(this.coeffT2, 2);
        this.derivCoeffT0 = this.coeffT1;

        // Must come last, because arcLength reads the derivative coefficients set just above.
        this.totalArcLength = this.arcLength(1);
    }

}
