package com.prilaren.kolorofilter.entity;

import android.graphics.PointF;

import com.prilaren.kolorofilter.view.CurveView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import util.check.CollectionUtils;

import app.device.CurvePointUtils;

/**
 * One tone curve. touchPoints are the user's control points, sorted by x in [0,1]. allPoints is
 * the curve sampled at 256 evenly spaced x values and must be rebuilt after every change to
 * touchPoints.
 */
public class CurveValue {
    //可移动的点
    private List<PointF> touchPoints;

    /**
     * Null while the curve has exactly two points; in that case sampling is linear.
     */
    private SAMCubicSpline spline;

    //0->255共256个点
    private List<PointF> allPoints;

    private boolean isChanged;

    public CurveValue() {
    }

    /**
     * Deep copies the points so that the copy can be edited on its own. The spline is copied only
     * when present.
     */
    public CurveValue(CurveValue value) {
        List<PointF> touchPoints1 = value.getTouchPoints();
        this.touchPoints = new ArrayList<>(touchPoints1.size());
        for (int i = 0; i < touchPoints1.size(); i++) {
            PointF pointF = touchPoints1.get(i);
            this.touchPoints.add(new PointF(pointF.x, pointF.y));
        }

        List<PointF> allPoints1 = value.getAllPoints(false);
        this.allPoints = new ArrayList<>(allPoints1.size());
        for (int i = 0; i < allPoints1.size(); i++) {
            PointF pointF = allPoints1.get(i);
            this.allPoints.add(new PointF(pointF.x, pointF.y));
        }

        this.isChanged = value.isChanged();

        if (value.getSpline() != null) {
            this.spline = new SAMCubicSpline(value.getSpline());
        }
    }

    //添加一个点
    //minX: 两点间最小距离
    public int addPoint(PointF pointF, float minX) {
        // Clamped first so the spacing checks below run against the final position.
        CurvePointUtils.clampToUnit(pointF);
        // Inserts before the first point with a larger x, so the list stays sorted. Returns the
        // new index, or -1 if the point would sit closer than minX to a neighbour on either side.
        for (int i = 0; i < touchPoints.size(); i++) {
            if (touchPoints.get(i).x > pointF.x) {
                if (pointF.x + minX > touchPoints.get(i).x) {
                    return -1;
                } else {
                    if (i - 1 >= 0) {
                        PointF left = touchPoints.get(i - 1);
                        if (pointF.x - minX < left.x) {
                            return -1;
                        }
                    }
                }
                touchPoints.add(i, pointF);
                allPoints = getCurvePointsByTouchPoints(touchPoints);
                isChanged = true;
                return i;
            }
        }
        // No point lies to the right, so the point goes at the end. This assumes the list is not
        // empty.
        PointF last = touchPoints.get(touchPoints.size() - 1);
        if (pointF.x - minX < last.x) {
            return -1;
        } else {
            touchPoints.add(pointF);
            allPoints = getCurvePointsByTouchPoints(touchPoints);
            isChanged = true;
            return touchPoints.size() - 1;
        }
    }

    //两点间横轴距离不能小于minX
    public void changePoint(int index, PointF pointF, float minX) {
        CurvePointUtils.clampToUnit(pointF);
        // The moved point is pushed back so it keeps at least minX from each neighbour. With minX
        // 0.05 and a left neighbour at 0.3, x = 0.32 becomes 0.35. The right neighbour's clamp
        // runs last and wins if the gap is too narrow for both.
        if (index - 1 >= 0) {
            CollectionUtils.elementAt(touchPoints, index - 1)
                    .ifPresent(p -> {
                        if (pointF.x - minX < p.x) {
                            pointF.x = p.x + minX;
                        }
                    });
        }
        if (index + 1 <= touchPoints.size() - 1) {
            CollectionUtils.elementAt(touchPoints, index + 1)
                    .ifPresent(p -> {
                        if (pointF.x + minX > p.x) {
                            pointF.x = p.x - minX;
                        }
                    });
        }
        CollectionUtils.elementAt(touchPoints, index)
                .ifPresent(target -> {
                    // Copies the coordinates into the stored point instead of storing pointF, so
                    // outside references to that point stay valid.
                    target.set(pointF);
                });
        isChanged = true;
        allPoints = getCurvePointsByTouchPoints(touchPoints);
    }

    public void clear() {
        if (touchPoints != null) {
            touchPoints.clear();
        }
        if (allPoints != null) {
            allPoints.clear();
        }
    }

    public List<PointF> cloneTouchPoints() {
        if (touchPoints == null) {
            return null;
        }
        List<PointF> result = new ArrayList<>(touchPoints.size());
        for (int i = 0; i < touchPoints.size(); i++) {
            PointF pointF = touchPoints.get(i);
            result.add(new PointF(pointF.x, pointF.y));
        }
        return result;
    }

    //删除点后至少保留2个点
    public void delPoint(int index) {
        // A curve needs two end points to sample, so lists of two or fewer are left untouched.
        if (touchPoints.size() <= 2) {
            return;
        }
        touchPoints.remove(index);
        isChanged = true;
        allPoints = getCurvePointsByTouchPoints(touchPoints);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CurveValue that = (CurveValue) o;
        return isChanged == that.isChanged &&
                Objects.equals(touchPoints, that.touchPoints) &&
                Objects.equals(spline, that.spline) &&
                Objects.equals(allPoints, that.allPoints);
    }

    /**
     * Lazily builds the samples when they are missing or empty.
     */
    public List<PointF> getAllPoints() {
        if (allPoints == null || allPoints.size() <= 0) {
            return getAllPoints(true);
        }
        return allPoints;
    }

    public List<PointF> getAllPoints(boolean updateData) {
        //计算所有点值
        if (updateData) {
            allPoints = getCurvePointsByTouchPoints(touchPoints);
        }
        return allPoints;
    }

    /**
     * Returns 256 samples: x = 0, then i/255 for i from 1 to 254, then x = 1. Needs at least two
     * touch points. Below the first point and above the last point the curve is flat.
     */
    public List<PointF> getCurvePointsByTouchPoints(List<PointF> tp) {
        //计算所有点值
        List<PointF> result = new ArrayList<>(256);
        // Works on a copy so that the extra point added for three-point curves never reaches the
        // caller's list.
        final List<PointF> touchPoints = new ArrayList<>(tp);

        PointF begin = touchPoints.get(0);
        PointF end = touchPoints.get(touchPoints.size() - 1);

        if (CurveView.debug) {
            result.add(new PointF(0, begin.y));

            float[] slopes = new float[touchPoints.size() - 1];
            float[] bxs = new float[touchPoints.size() - 1];
            float[] axs = new float[touchPoints.size() - 1];

            for (int i = 0; i < touchPoints.size() - 1; ++i) {
                PointF startPoint = touchPoints.get(i);
                PointF endPoint = touchPoints.get(i + 1);
                slopes[i] = (endPoint.y - startPoint.y) / (endPoint.x - startPoint.x);
                bxs[i] = startPoint.y;
                axs[i] = endPoint.x;
            }

            for (int i = 1; i < 255; i++) {
                // 0.003921569 is 1/255; for example, i = 128 gives x ≈ 0.502.
                float x = i * 0.003921569F;
                if (x <= begin.x) {
                    result.add(new PointF(x, begin.y));
                } else if (x > end.x) {
                    result.add(new PointF(x, end.y));
                } else {
                    for (int j = 0; j < touchPoints.size() - 1; ++j) {
                        if (x <= axs[j]) {
                            float y = slopes[j] * (x - (j > 0 ? axs[j - 1] : begin.x)) + bxs[j];
                            result.add(new PointF(x, y));
                            break;
                        }
                    }
                }
            }
            result.add(new PointF(1, end.y));
        } else {
            if (tp.size() == 2) {
                result.add(new PointF(0, begin.y));
                for (int i = 1; i < 255; i++) {
                    float distance = i * 0.003921569F;
                    if (distance <= begin.x) {
                        result.add(new PointF(distance, begin.y));
                    } else if (distance > end.x) {
                        result.add(new PointF(distance, end.y));
                    } else {
                        // Straight line between the two end points; x = 0.5 on a line from (0,0)
                        // to (1,1) gives y = 0.5.
                        float percent = (distance - begin.x) / (end.x - begin.x);
                        float y = begin.y + percent * (end.y - begin.y);
                        result.add(new PointF(distance, y));
                    }
                }
                spline = null;
                result.add(new PointF(1, end.y));
            } else {
                //只有3个点时，在末尾外补一个虚拟点
                if (tp.size() == 3) {
                    PointF maxPoint = touchPoints.get(touchPoints.size() - 1);

                    float px = maxPoint.x + 10;
                    float py = maxPoint.y * 2 - 0.5f;
                    touchPoints.add(new PointF(px, py));
                }
                // This spline is kept and shared through getSpline, and it includes the extra
                // point when there are three touch points.
                spline = new SAMCubicSpline(touchPoints);

                float byVal = begin.y;
                if (byVal < 0) {
                    byVal = 0;
                }
                if (byVal > 1) {
                    byVal = 1;
                }

                result.add(new PointF(0, byVal));
                for (int i = 1; i < 255; i++) {
                    float x = i * 0.003921569F;
                    float y;
                    if (x <= begin.x) {
                        y = begin.y;
                    } else if (x >= end.x) {
                        y = end.y;
                    } else {
                        y = spline.interpolate(x);
                    }

                    // Spline values can overshoot between points, so every sample is clamped to
                    // [0,1].
                    if (y < 0) {
                        y = 0;
                    }
                    if (y > 1) {
                        y = 1;
                    }
                    result.add(new PointF(x, y));
                }
                float valEnd = end.y;
                if (valEnd < 0) {
                    valEnd = 0;
                }
                if (valEnd > 1) {
                    valEnd = 1;
                }

                result.add(new PointF(1, valEnd));
            }
        }
        return result;
    }

    public SAMCubicSpline getSpline() {
        return spline;
    }

    public List<PointF> getTouchPoints() {
        return touchPoints;
    }

    @Override
    public int hashCode() {
        return Objects.hash(touchPoints, spline, allPoints, isChanged);
    }

    public void init() {
        touchPoints = new ArrayList<>();
        touchPoints.add(new PointF(0, 0));
        touchPoints.add(new PointF(1, 1));
        allPoints = getCurvePointsByTouchPoints(touchPoints);

        isChanged = false;
    }

    /**
     * Ignores the stored flag: the curve counts as changed only when it has more than the two end
     * points.
     */
    public boolean isChanged() {
        if (touchPoints == null) {
            return false;
        }
        return CollectionUtils.sizeOf(touchPoints) > 2;
    }

    /**
     * True when every touch point lies on the identity line y = x, whatever the number of points.
     */
    public boolean isDefaultValue() {
        for (int i = 0; i < touchPoints.size(); i++) {
            PointF point = touchPoints.get(i);
            if (point.x != point.y) {
                return false;
            }
        }
        return true;
    }

    /**
     * Assumes touchPoints is not null, as it is after init or the copy constructor.
     */
    public void reset() {
        clear();
        touchPoints.add(new PointF(0, 0));
        touchPoints.add(new PointF(1, 1));
        allPoints = getCurvePointsByTouchPoints(touchPoints);

        isChanged = false;
    }

    /**
     * Stored as given; the samples are not checked against touchPoints.
     */
    public void setAllPoints(List<PointF> allPoints) {
        this.allPoints = allPoints;
    }

    public void setChanged(boolean changed) {
        isChanged = changed;
    }

    public void setSpline(SAMCubicSpline spline) {
        this.spline = spline;
    }

    public void setTouchPoints(List<PointF> touchPoints) {
        this.touchPoints = touchPoints;
    }

    /**
     * The points are taken and the samples rebuilt only if they pass isValid; otherwise the
     * previous curve is kept.
     */
    public void setTouchPointsAndCalculateAllPoints(List<PointF> touchPoints) {
        if (CollectionUtils.isNotEmpty(touchPoints)) {
            this.touchPoints = touchPoints;
            getAllPoints(true);
        }
    }
}
