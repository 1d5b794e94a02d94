/*
 * Fits a natural cubic spline through a list of control points and evaluates it. Each segment i is
 * y_i + b_i·t + c_i·t² + d_i·t³, where t = x − x_i. initWithPoints solves a tridiagonal system for
 * the quadratic coefficients, derives the other two from them, and stores one entry per point.
 * interpolate then picks the segment for an input and evaluates it. Points must be ordered by
 * strictly increasing x, and the coefficients are recomputed only by initWithPoints, which the
 * list constructor also runs.
 */
package com.prilaren.kolorofilter.entity;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class SAMCubicSpline {
    /**
     * This list is held by reference, not copied, when set through the list constructor,
     * initWithPoints or setTouchPoints.
     */
    private List<PointF> touchPoints;
    /** size = touchPoints.size() */
    private float[] linearCoeffs;
    /** size = touchPoints.size() */
    private float[] quadraticCoeffs;
    /** size = touchPoints.size() */
    private float[] cubicCoeffs;

    public SAMCubicSpline(){
    }

    /**
     * Makes a deep copy with new PointF objects and new coefficient arrays, so later edits to
     * either spline do not reach the other. The source must have non-null points and coefficient
     * arrays, because their sizes are read.
     */
    public SAMCubicSpline(SAMCubicSpline otherSpline){
        List<PointF> otherTouchPoints = otherSpline.getTouchPoints();
        this.touchPoints = new ArrayList<>(otherTouchPoints.size());

        for (int i = 0; i < otherTouchPoints.size(); i++) {
            PointF otherPointF = otherTouchPoints.get(i);
            this.touchPoints.add(new PointF(otherPointF.x,otherPointF.y));
        }

        float[] otherLinearCoeffs = otherSpline.getB();
        linearCoeffs = new float[otherLinearCoeffs.length];
        System.arraycopy(otherLinearCoeffs,0,linearCoeffs,0,otherLinearCoeffs.length);

        float[] otherQuadraticCoeffs = otherSpline.getC();
        quadraticCoeffs = new float[otherQuadraticCoeffs.length];
        System.arraycopy(otherQuadraticCoeffs,0,quadraticCoeffs,0,otherQuadraticCoeffs.length);

        float[] otherCubicCoeffs = otherSpline.getD();
        cubicCoeffs = new float[otherCubicCoeffs.length];
        System.arraycopy(otherCubicCoeffs,0,cubicCoeffs,0,otherCubicCoeffs.length);

    }

    public SAMCubicSpline(List<PointF> points) {
        touchPoints = points;
        initWithPoints(points);
    }

    /**
     * Compares the points and all three coefficient arrays by value. hashCode combines the same
     * four members, so equal splines hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        SAMCubicSpline that = (SAMCubicSpline) obj;
        return Objects.equals(touchPoints, that.touchPoints) && Arrays.equals(linearCoeffs, that.linearCoeffs) && Arrays.equals(quadraticCoeffs, that.quadraticCoeffs) && Arrays.equals(cubicCoeffs, that.cubicCoeffs);
    }

    /**
     * getB, getC and getD return the linear, quadratic and cubic coefficient arrays themselves,
     * not copies.
     */
    public float[] getB() {
        return linearCoeffs;
    }

    public float[] getC() {
        return quadraticCoeffs;
    }

    public float[] getD() {
        return cubicCoeffs;
    }

    public List<PointF> getTouchPoints() {
        return touchPoints;
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(touchPoints);
        result = 31 * result + Arrays.hashCode(linearCoeffs);
        result = 31 * result + Arrays.hashCode(quadraticCoeffs);
        result = 31 * result + Arrays.hashCode(cubicCoeffs);
        return result;
    }


    /**
     * With no points, the method returns before touching the coefficient arrays, which keep their
     * earlier values. A single point gives n = 0, so no segment loop runs and every coefficient is
     * 0; interpolate then returns that point's y for any input.
     */
    public void initWithPoints(List<PointF> points) {
        this.touchPoints = points;

        if(points.size() <= 0) return;

        int n = points.size() - 1;
        float[] x = new float[points.size()];
        float[] y = new float[points.size()];
        float[] h = new float[points.size()];
        float[] v = new float[points.size()];
        float[] d = new float[points.size()];
        float[] u = new float[points.size()];
        float[] z = new float[points.size()];
        float[] deltaY = new float[points.size()];
        float[] m = new float[points.size()];

        for (int i = 0; i < points.size(); i++) {
            x[i] = points.get(i).x;
            y[i] = points.get(i).y;
        }
        // h is the width and deltaY the rise of each segment. Two points with equal x make h zero,
        // and the float divisions then yield infinite or NaN values instead of throwing.
        for (int i = 0; i < n; i++) {
            h[i] = x[i + 1] - x[i];
            deltaY[i] = y[i + 1] - y[i];
            m[i] = deltaY[i] / h[i];
        }

        // Builds the right-hand side of the continuity equations, for interior points only.
        for (int i = 1; i < n; i++) {
            v[i] = 3.f / h[i] * (y[i + 1] - y[i]) - 3.f / h[i - 1] * (y[i] - y[i - 1]);
        }
        // Forward elimination of the tridiagonal system. d holds the eliminated diagonal, where
        // 2(x[i+1] − x[i−1]) equals 2(h[i−1] + h[i]); u is the ratio carried to the next row, and
        // z is the reduced right-hand side. Row 0 is fixed so that c_0 = 0.
        d[0] = 1.f;
        u[0] = 0.f;
        z[0] = 0.f;
        for (int i = 1; i < n; i++) {
            d[i] = 2.f * (x[i + 1] - x[i - 1]) - h[i - 1] * u[i - 1];
            u[i] = h[i] / d[i];
            z[i] = (v[i] - h[i - 1] * z[i - 1]) / d[i];
        }
        // Natural end condition, which sets the second derivative to zero at the last point.
        d[n] = 1.f;
        z[n] = 0.f;
        linearCoeffs = new float[points.size()];
        quadraticCoeffs = new float[points.size()];
        cubicCoeffs = new float[points.size()];

        // Zeroes every entry so that index n, which the back-substitution never writes, keeps b =
        // c = d = 0.
        for (int i = 0; i <= n; i++) {
            linearCoeffs[i] = 0.f;
            quadraticCoeffs[i] = 0.f;
            cubicCoeffs[i] = 0.f;
        }
        // Back-substitution runs from the last segment down, because each c_i needs c_{i+1}.
        // Example with points (0,0) and (1,1): n = 1, h0 = 1 and z0 = 0, so c0 = 0, b0 = 1 − 1·(0
        // + 0)/3 = 1 and d0 = 0, which is the straight line y = x.
        for (int i = n - 1; i >= 0; i--) {
            quadraticCoeffs[i] = z[i] - u[i] * quadraticCoeffs[i + 1];
            linearCoeffs[i] = deltaY[i] / h[i] - h[i] * (quadraticCoeffs[i + 1] + 2.f * quadraticCoeffs[i]) / 3.f;
            cubicCoeffs[i] = (quadraticCoeffs[i + 1] - quadraticCoeffs[i]) / (3.f * h[i]);
        }
        quadraticCoeffs[n] = 0.f;
    }

    public float interpolate(float x) {
        // Without points, the input is returned unchanged.
        if(this.touchPoints == null || this.touchPoints.size() == 0){
            return x;
        }
        float[] xs = new float[touchPoints.size()];
        float[] ys = new float[touchPoints.size()];
        for (int i = 0; i < touchPoints.size(); i++) {
            PointF touchPoint = touchPoints.get(i);
            xs[i] = touchPoint.x;
            ys[i] = touchPoint.y;
        }

        // last point whose x is not greater than the input, or the first point
        int pivotIndex;
        for (pivotIndex = touchPoints.size() - 1; pivotIndex > 0 && !(xs[pivotIndex] <= x); pivotIndex--) {
        }

        // Inputs below the first x use segment 0 and extrapolate its cubic. Inputs at or past the
        // last x use index n, whose coefficients are all 0, so the result is clamped to the last
        // y. With the two-point example, 0.5 gives 0.5, −1 gives −1 and 2 gives 1.
        final float diff = (x - xs[pivotIndex]);
        return (float) (ys[pivotIndex] + linearCoeffs[pivotIndex] * diff + quadraticCoeffs[pivotIndex] * Math.pow(diff, 2) + cubicCoeffs[pivotIndex] * Math.pow(diff, 3));
    }

    /**
     * The setters replace arrays without checking their length against touchPoints, and
     * interpolate indexes them by point index.
     */
    public void setB(float[] b) {
        this.linearCoeffs = b;
    }

    public void setC(float[] c) {
        this.quadraticCoeffs = c;
    }

    public void setD(float[] d) {
        this.cubicCoeffs = d;
    }

    /**
     * Does not recompute the coefficients; call initWithPoints to refit after changing the points.
     */
    public void setTouchPoints(List<PointF> touchPoints) {
        this.touchPoints = touchPoints;
    }
}
