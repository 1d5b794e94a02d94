/*
 * Pairs a list of curve points with an SAMCubicSpline; the constructor and setters store the given
 * references directly, without copying or checking them.
 */
package com.prilaren.kolorofilter.entity.dto;

import android.graphics.PointF;

import com.prilaren.kolorofilter.entity.SAMCubicSpline;

import java.util.List;

public class CurvePointDto {
    private List<PointF> points;
    private SAMCubicSpline spline;

    public CurvePointDto() {

    }

    /**
     * Either argument may be null, and nothing checks that the spline matches the points.
     */
    public CurvePointDto(List<PointF> points, SAMCubicSpline spline) {
        this.points = points;
        this.spline = spline;
    }

    public List<PointF> getPoints() {
        return points;
    }

    public SAMCubicSpline getSpline() {
        return spline;
    }

    public void setPoints(List<PointF> points) {
        this.points = points;
    }

    public void setSpline(SAMCubicSpline spline) {
        this.spline = spline;
    }
}
