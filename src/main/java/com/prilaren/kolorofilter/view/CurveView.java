/*
 * Draws an editable tone curve for one color channel at a time and turns touches into edits of its
 * control points. setCurveValue supplies the CurvePointsInfo, onMeasure derives the padded content
 * area, and onDraw paints a grid, the diagonal and the active channel's polyline plus its touch
 * points. onTouchEvent maps finger positions into curve space with CurvePointUtils.mapFromView,
 * then adds, moves or deletes points on the CurveValue of the current colorType and reports
 * through CurveCallback. selectedIndex, touchDownPoint and lastTouchPoint are shared between touch
 * handling, point deletion and drawing. setCurColorType requires setCurveValue to have been called
 * first, since it dereferences curveInfo.
 */
package com.prilaren.kolorofilter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.prilaren.kolorofilter.entity.CurvePointsInfo;
import com.prilaren.kolorofilter.entity.CurveValue;
import com.prilaren.kolorofilter.entity.SAMCubicSpline;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import device.DeviceInfo2;

import app.device.CurvePointUtils;
import app.util4.GeometryUtils;
import com.accordion.pro.camera.R;
import toast.ToastUtil;

/**
 * 功  能: 曲线视图
 */
public class CurveView extends View {

    /**
     * Shared by every curve and by the diagonal; each draw method sets color and then alpha before
     * drawing, because the previous call leaves its own values on this paint.
     */
    public Paint curvePaint;        // 曲线画笔
    public Paint pointPaint;        // 端点画笔
    public Paint highlightPaint;    // 选中端点画笔

    /**
     * Measured size of the whole view; the content fields below are this size minus padding on
     * both sides and form the area that curve coordinates map into.
     */
    public int viewWidth;
    public int viewHeight;
    public int contentWidth;
    public int contentHeight;

    //曲线编辑值
    public CurvePointsInfo curveInfo;

    public CurveCallback callback;

    // 端点半径
    public int pointRadius = DeviceInfo2.dpToPx(6.0f);
    // 内边距
    public int padding = DeviceInfo2.dpToPx(10.0f);

    /**
     * Passed unchanged to CurveValue.addPoint and changePoint on every edit.
     */
    public float pointTension = 0.065f;
    // 最大点数
    public int maxPoints = 8;

    public final Map<Integer, List<PointF>> pointsByColor = new HashMap<>(4);

    /**
     * Index into the current channel's touch points that moves follow and that is drawn
     * highlighted; -1 means no point is held. It is not cleared on lift, so the highlight stays
     * until the next press or a channel change.
     */
    public int selectedIndex = -1;
    /**
     * Time and index of the last press on an existing point; a second press on the same index
     * within 300 ms deletes that point.
     */
    public long lastTouchTime = 0;
    public long lastTouchIndex = -1;
    public Paint gridPaint;

    // 触摸相关
    public PointF touchDownPoint; // 按下时匹配 计算是否是有效移动触发变化
    /**
     * Last finger position in view pixels, set on down and on each move; together with
     * touchDownPoint it tells deleteSelectedPointIfStill whether the finger stayed put. Both are
     * set to (-1, -1) on up or cancel, which that method treats as no active gesture.
     */
    public PointF lastTouchPoint;
    public boolean pendingReset;
    /**
     * True only between an onTouchStart callback and its matching onTouchEnd, so onTouchEnd fires
     * once per started gesture and never for presses that missed the curve.
     */
    public boolean touchCallbackActive;
    /**
     * Runs on the main looper and holds the view only through a WeakReference, so a queued message
     * does not keep the view reachable.
     */
    public CurveHandler handler;
    /**
     * The message what value the handler reacts to; set to 0 in initPaths.
     */
    public int longTouchIndex;
    /**
     * Static, so it switches the hit-test fallback in isOnCurve for every instance at once.
     */
    public static boolean debug;
    /**
     * Each channel keeps its own Path object, which is reset and rebuilt on every draw rather than
     * allocated per frame.
     */
    public Path rgbPath;
    public Path redPath;
    public Path greenPath;
    public Path bluePath;
    public Path diagonalPath;

    public static class CurveHandler extends Handler {
        public WeakReference<CurveView> viewRef;

        public CurveHandler(Looper mainLooper, CurveView view) {
            super(mainLooper);
            viewRef = new WeakReference<>(view);
        }

        /**
         * Only a message whose what equals longTouchIndex triggers the still-finger delete check.
         */
        @Override
        public void handleMessage(Message msg) {
            CurveView view = viewRef.get();
            if (msg.what == view.getLongTouchIndex()) {
                triggerLongPressDelete(view, DeviceInfo2.dpToPx(3.0f));
            }
        }

    }

    public CurveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Paths, touch PointFs and the handler have to exist before any touch or draw, as no later
        // code creates them.
        initPaths();
        initPaints();
        setTag("CurveView");
    }

    public final void initPaths() {
        touchDownPoint = new PointF();
        lastTouchPoint = new PointF();
        rgbPath = new Path();
        redPath = new Path();
        greenPath = new Path();
        bluePath = new Path();
        diagonalPath = new Path();
        handler = new CurveHandler(Looper.getMainLooper(), this);
        longTouchIndex = 0;
    }

    /**
     * Static entry used by CurveHandler; forwards the threshold unchanged.
     */
    public static void triggerLongPressDelete(CurveView view, float touchMoveThreshold) {
        view.deleteSelectedPointIfStill(touchMoveThreshold);
    }

    public int getLongTouchIndex() {
        return longTouchIndex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The grid is drawn even before a CurvePointsInfo is set; curves and points need one.
        drawGrid(canvas, 4);
        if (hasCurveInfo()) {
            drawCurveLayers(canvas);
            drawTouchPoints(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // For example, a 320 px wide view with 30 px padding leaves a content width of 260 px;
        // mapToView and mapFromView use these content sizes and the padding on every conversion.
        contentWidth = viewWidth - 2 * padding;
        contentHeight = viewHeight - 2 * padding;
    }

    /**
     * Returns the lowest index whose point, mapped from curve space to view pixels, lies within
     * radius of the touch, or -1 when none does; where points overlap, the earlier one wins.
     */
    public final int findTouchIndex(float touchX, float touchY,
                                    List<PointF> points,
                                    int radius) {
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            PointF cur = CurvePointUtils.mapToView(point.x, point.y, contentWidth, contentHeight, padding);
            if (GeometryUtils.distanceFromPoint(touchX, touchY, cur.x, cur.y) <= radius) {
                return i;
            }
        }
        return -1;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a CurvePointsInfo the event is still consumed, but nothing changes and no redraw
        // is requested.
        if (curveInfo == null) {
            Log.e("testTouch", "onTouchEvent: editValue == null");
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every press starts with no selection, so after a press off the curve, later
                // moves change nothing.
                selectedIndex = -1;
                touchDownPoint.set(event.getX(), event.getY());
                lastTouchPoint.set(touchDownPoint);
                // A press counts only within 30 dp of the active curve; only then are points added
                // or picked.
                if (isOnCurve(touchDownPoint.x, touchDownPoint.y, DeviceInfo2.dpToPx(30.0f))) {
                    Log.e("testTouch", "onTouchEvent: 按到线了");
                    if (callback != null) {
                        // onTouchStart fires before any point is added or changed, even when the
                        // limit check below returns early.
                        callback.onTouchStart(curveInfo.getColorType());
                        touchCallbackActive = true;
                    }

                    CurveValue curValue = curveInfo.getValue(curveInfo.getColorType());
                    // Point lookup uses a 20 dp radius, tighter than the 30 dp curve band, so a
                    // press near the curve but between points adds a new one.
                    int index = findTouchIndex(touchDownPoint.x, touchDownPoint.y,
                            curValue.getTouchPoints(), DeviceInfo2.dpToPx(20.0f));
                    // Curve-space position of the press, used both for a new point and to snap an
                    // existing point to the finger.
                    PointF mapToCurve = CurvePointUtils.mapFromView(touchDownPoint.x, touchDownPoint.y, contentWidth, contentHeight, padding);
                    if (index == -1) {
                        // At 8 points a press on the curve only shows a tip: selectedIndex stays
                        // -1 so moves do nothing, and the early return skips invalidate;
                        // onTouchEnd still follows because touchCallbackActive is already set.
                        if (curValue.getTouchPoints().size() >= maxPoints) {
                            ToastUtil.show(R.string.curve_point_limit_tip);
                            return true;
                        }
                        // addPoint returns the index the new point received, which becomes the
                        // selection that later moves drag.
                        selectedIndex = curValue.addPoint(mapToCurve, pointTension);
                        Log.e("testTouch", "onTouchEvent: 没按到点 生成新点 index : " + selectedIndex);
                    } else {
                        selectedIndex = index;
                        // The held point jumps to the finger position at press time, before any
                        // move.
                        curValue.changePoint(index, mapToCurve, pointTension);
                        // Double tap: more than two points, the same index as the last press, and
                        // under 300 ms apart. touchDownPoint and lastTouchPoint were just set
                        // equal, so their distance is 0 and the point is removed; this path never
                        // leaves fewer than two points.
                        if (curValue.getTouchPoints().size() > 2 && System.currentTimeMillis() - lastTouchTime < 300 &&
                                selectedIndex == lastTouchIndex) {
                            deleteSelectedPointIfStill(DeviceInfo2.dpToPx(3.0f));
                        }
                        // Recorded after a possible delete, so a deleted point leaves
                        // lastTouchIndex at -1 and a third quick tap cannot chain into another
                        // delete. E.g. taps at 0 ms and 200 ms on index 3 delete it; a tap at 350
                        // ms then finds lastTouchIndex at -1.
                        lastTouchTime = System.currentTimeMillis();
                        lastTouchIndex = selectedIndex;
                        Log.e("testTouch", "onTouchEvent: 按到点了 改变已有点 ");
                    }
                } else {
                    Log.e("testTouch", "onTouchEvent: 没按到线 ");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedIndex > -1) {
                    CurveValue curValue = curveInfo.getValue(curveInfo.getColorType());
                    float x = event.getX();
                    float y = event.getY();
                    // Kept so a later still-finger check sees how far the finger has moved.
                    lastTouchPoint.set(x, y);
                    PointF p = CurvePointUtils.mapFromView(x, y, contentWidth, contentHeight, padding);
                    curValue.changePoint(selectedIndex, p, pointTension);
                    if (callback != null) {
                        // The full list from getAllPoints(false) is reported on every move; adding
                        // or snapping a point on press is not reported through this callback.
                        callback.onPointsChanged(curveInfo.getColorType(), curveInfo.getValue(curveInfo.getColorType()).getAllPoints(false));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Marks the gesture as over, so a delayed delete check finds (-1, -1) and does
                // nothing.
                touchDownPoint.set(-1, -1);
                lastTouchPoint.set(-1, -1);
                if (touchCallbackActive) {
                    if (callback != null) {
                        callback.onTouchEnd();
                    }
                    touchCallbackActive = false;
                }
                break;
            default:
                break;
        }
        // Every handled event redraws, and all events are consumed so the view keeps receiving the
        // rest of the gesture.
        invalidate();
        return true;
    }

    public final void deleteSelectedPointIfStill(float touchMoveThreshold) {
        // Deletes only when a point is held, a gesture is active (neither point at -1, -1) and the
        // finger moved less than DeviceInfo2.dpToPx(touchMoveThreshold) from where it went down.
        if (selectedIndex != -1
                && lastTouchPoint != null && lastTouchPoint.x != -1 && lastTouchPoint.y != -1
                && touchDownPoint != null && touchDownPoint.x != -1 && touchDownPoint.y != -1
                && GeometryUtils.pointDistance(lastTouchPoint, touchDownPoint) < DeviceInfo2.dpToPx(touchMoveThreshold)) {
            curveInfo.getValue(curveInfo.getColorType()).delPoint(selectedIndex);
            // The removed index no longer exists, so the selection is cleared.
            selectedIndex = -1;
            invalidate();
        }
    }


    /**
     * 检测手指是否按在曲线上
     * @param touchX 触摸的X坐标（View绘图坐标系）
     * @param touchY 触摸的Y坐标（View绘图坐标系）
     * @param threshold 点击容错阈值（dp转px）
     * @return true=按在曲线上，false=没按中
     */
    public final boolean isOnCurve(float touchX, float touchY, float threshold) {
        // Only touchPoint is in curve space; the comparisons below work in view pixels, except in
        // the debug branch.
        PointF touchPoint = CurvePointUtils.mapFromView(touchX, touchY, contentWidth, contentHeight, padding);
        CurvePointsInfo info = curveInfo;
        CurveValue curValue = info.getValue(info.getColorType());
        if (curValue == null) {
            return false;
        }
        // getTouchPoints must hold at least one point, since its first and last entries are read
        // without a check.
        List<PointF> touchPoints = curValue.getTouchPoints();
        List<PointF> drawPoints = curValue.getAllPoints();
        SAMCubicSpline spline = curValue.getSpline();
        // Threshold scaled by the content diagonal; e.g. a 300 x 400 px content area has a
        // diagonal of 500, so a 60 px threshold becomes 0.12.
        float normalizedThreshold = (float) (threshold / Math.hypot(contentWidth, contentHeight));

        PointF firstPoint = touchPoints.get(0);
        PointF firstView = CurvePointUtils.mapToView(firstPoint.x, firstPoint.y, contentWidth, contentHeight, padding);
        PointF lastPoint = touchPoints.get(touchPoints.size() - 1);
        PointF lastView = CurvePointUtils.mapToView(lastPoint.x, lastPoint.y, contentWidth, contentHeight, padding);

        // Between the first and last touch point horizontally, the test measures the vertical
        // distance to the curve at the touch x.
        if (touchX >= firstView.x && touchX <= lastView.x) {
            // 正常区域
            if (spline != null) {
                // Evaluates the spline at the touch x in curve space and maps the result back, so
                // the check is a vertical pixel gap.
                float y = spline.interpolate(touchPoint.x);
                PointF pointF = new PointF(touchPoint.x, y);
                PointF p = CurvePointUtils.mapToView(pointF.x, pointF.y, contentWidth, contentHeight, padding);
                return Math.abs(p.y - touchY) <= threshold;
            } else {
                if (debug) {
                    // Debug fallback: a hit when any drawn point lies within the scaled threshold
                    // by straight-line distance in curve space.
                    for (PointF p : drawPoints) {
                        double dis = Math.hypot(p.x - touchPoint.x, p.y - touchPoint.y);
                        if (dis < normalizedThreshold) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    // Without a spline, the curve is approximated by the straight line from the
                    // first to the last touch point.
                    float y = CurvePointUtils.interpolateY(firstView, lastView, touchX);
                    return Math.abs(y - touchY) <= threshold;
                }
            }
        } else if (touchX < firstView.x) {
            // 左边空白区域 判断与firstView的点击
            return Math.abs(firstView.y - touchY) <= threshold;
        } else {
            // 右边空白区域 判断与lastView的点击
            return Math.abs(lastView.y - touchY) <= threshold;
        }
    }


    /**
     * Creates paints only when they are missing, so calling this again restyles the same objects.
     */
    public final void initPaints() {
        if (curvePaint == null) {
            curvePaint = new Paint();
        }
        curvePaint.setColor(Color.WHITE);
        curvePaint.setStrokeWidth(DeviceInfo2.dpToPx(2.0f));
        curvePaint.setShadowLayer(5, 1, 1, Color.parseColor("#999999"));
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setStrokeCap(Paint.Cap.BUTT);
        curvePaint.setAntiAlias(true);

        if (pointPaint == null) {
            pointPaint = new Paint();
        }
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStrokeWidth(DeviceInfo2.dpToPx(4.0f));
        pointPaint.setShadowLayer(5, 2, 2, Color.parseColor("#999999"));
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);

        if (highlightPaint == null) {
            highlightPaint = new Paint();
        }
        highlightPaint.setColor(Color.WHITE);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAlpha(180);
        highlightPaint.setAntiAlias(true);

        if (gridPaint == null) {
            gridPaint = new Paint();
        }
        gridPaint.setColor(Color.WHITE);
        gridPaint.setAlpha(130);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeCap(Paint.Cap.BUTT);
        gridPaint.setShadowLayer(5, 1, 1, Color.parseColor("#999999"));
        gridPaint.setStrokeWidth(DeviceInfo2.dpToPx(2.0f));
        gridPaint.setAntiAlias(true);
    }

    public final boolean hasCurveInfo() {
        return curveInfo != null;
    }

    /**
     * Draws gridSize + 1 horizontal and vertical lines, content edges included; with gridSize 4,
     * contentHeight 200 and padding 30, the horizontal lines sit at y = 30, 80, 130, 180 and 230.
     */
    public final void drawGrid(Canvas canvas, int gridSize) {
        for (int i = 0; i <= gridSize; i++) {
            float rate = i * 1.0f / gridSize;

            canvas.drawLine(padding, padding + contentHeight * rate,
                    padding + contentWidth, padding + contentHeight * rate, gridPaint);
            canvas.drawLine(padding + contentWidth * rate, padding,
                    padding + contentWidth * rate, padding + contentHeight, gridPaint);
        }
    }

    // 绘制所有图层
    public final void drawCurveLayers(Canvas canvas) {
        // 绘制非RGB层
        drawRedCurve(canvas);
        // Each channel method returns unless colorType matches, so at most one of these and
        // drawRgbCurve draws, beneath the diagonal; drawCurrentCurve then redraws the active
        // channel on top at full alpha.
        drawGreenCurve(canvas);
        drawBlueCurve(canvas);
        // 绘制RGB层
        drawRgbCurve(canvas);
        // 绘制基准线
        drawDiagonal(canvas);
        // 绘制当前曲线
        drawCurrentCurve(canvas);

        // Cleared once the curves for this frame have been drawn.
        if (pendingReset) {
            pendingReset = false;
        }
    }

    public final void drawRgbCurve(Canvas canvas) {
        // The RGB value is read before the type check; the curve is drawn only while colorType is
        // 0.
        CurveValue rgbCurveValue = curveInfo.getRgbValue();
        if (curveInfo.getColorType() != 0) {
            return;
        }
        rgbPath.reset();
        // Polyline through getAllPoints(false) in order; the list must not be empty, as its first
        // point is read without a check. The same holds for the red, green, blue and current
        // curves.
        List<PointF> rgbPoints = rgbCurveValue.getAllPoints(false);
        PointF firstPoint = CurvePointUtils.mapToView(rgbPoints.get(0).x, rgbPoints.get(0).y,
                contentWidth, contentHeight, padding);
        rgbPath.moveTo(firstPoint.x, firstPoint.y);
        for (int i = 1; i < rgbPoints.size(); i++) {
            PointF point = rgbPoints.get(i);
            PointF mapToView = CurvePointUtils.mapToView(point.x, point.y, contentWidth, contentHeight, padding);
            rgbPath.lineTo(mapToView.x, mapToView.y);
        }
        curvePaint.setColor(Color.WHITE);
        // Alpha is set after setColor because setColor replaces the alpha as well.
        curvePaint.setAlpha(130);
        canvas.drawPath(rgbPath, curvePaint);
    }

    public final void drawRedCurve(Canvas canvas) {
        if (curveInfo.getColorType() != 1) {
            return;
        }
        redPath.reset();
        List<PointF> redPoints = curveInfo.getRedValue().getAllPoints(false);
        PointF firstPoint = CurvePointUtils.mapToView(redPoints.get(0).x, redPoints.get(0).y,
                contentWidth, contentHeight, padding);
        redPath.moveTo(firstPoint.x, firstPoint.y);
        for (int i = 1; i < redPoints.size(); i++) {
            PointF point = redPoints.get(i);
            PointF mapToView = CurvePointUtils.mapToView(point.x, point.y,
                    contentWidth, contentHeight, padding);
            redPath.lineTo(mapToView.x, mapToView.y);
        }
        curvePaint.setColor(Color.parseColor("#F23939"));
        curvePaint.setAlpha(curveInfo.getColorType() == 1 ? 255 : 130);
        canvas.drawPath(redPath, curvePaint);
    }

    public final void drawGreenCurve(Canvas canvas) {
        if (curveInfo.getColorType() != 2) {
            return;
        }
        greenPath.reset();
        List<PointF> greenPoints = curveInfo.getGreenValue().getAllPoints(false);
        PointF firstPoint = CurvePointUtils.mapToView(greenPoints.get(0).x, greenPoints.get(0).y,
                contentWidth, contentHeight, padding);
        greenPath.moveTo(firstPoint.x, firstPoint.y);
        for (int i = 1; i < greenPoints.size(); i++) {
            PointF point = greenPoints.get(i);
            PointF mapToView = CurvePointUtils.mapToView(point.x, point.y,
                    contentWidth, contentHeight, padding);
            greenPath.lineTo(mapToView.x, mapToView.y);
        }
        curvePaint.setColor(Color.parseColor("#55E66F"));
        curvePaint.setAlpha(curveInfo.getColorType() == 2 ? 255 : 130);
        canvas.drawPath(greenPath, curvePaint);
    }

    public final void drawBlueCurve(Canvas canvas) {
        if (curveInfo.getColorType() != 3) {
            return;
        }
        bluePath.reset();
        List<PointF> blueRgbValueList = curveInfo.getBlueValue().getAllPoints(false);
        PointF firstPoint = CurvePointUtils.mapToView(blueRgbValueList.get(0).x, blueRgbValueList.get(0).y,
                contentWidth, contentHeight, padding);
        bluePath.moveTo(firstPoint.x, firstPoint.y);
        for (int i = 1; i < blueRgbValueList.size(); i++) {
            PointF point = blueRgbValueList.get(i);
            PointF mapToView = CurvePointUtils.mapToView(point.x, point.y,
                    contentWidth, contentHeight, padding);
            bluePath.lineTo(mapToView.x, mapToView.y);
        }
        curvePaint.setColor(Color.parseColor("#40B0F0"));
        curvePaint.setAlpha(130);
        canvas.drawPath(bluePath, curvePaint);
    }

    public final void drawDiagonal(Canvas canvas) {
        diagonalPath.reset();
        // Runs from the bottom-left to the top-right corner of the content area, since canvas y
        // grows downward.
        diagonalPath.moveTo(padding + 0.0f, padding + contentHeight);
        diagonalPath.lineTo(padding + contentWidth, padding + 0.0f);
        curvePaint.setColor(Color.GRAY);
        curvePaint.setAlpha(110);
        canvas.drawPath(diagonalPath, curvePaint);
    }

    public final void drawCurrentCurve(Canvas canvas) {
        CurvePointsInfo info = curveInfo;
        CurveValue cur = info.getValue(info.getColorType());
        // Reuses the active channel's Path, so the path built by the matching channel method is
        // rebuilt here from the same points and drawn again at full alpha; unknown types fall back
        // to rgbPath.
        Path curPath = getPathForType(info.getColorType());
        curPath.reset();
        List<PointF> curCurveValue = cur.getAllPoints(false);
        PointF firstPoint = CurvePointUtils.mapToView(curCurveValue.get(0).x, curCurveValue.get(0).y,
                contentWidth, contentHeight, padding);
        curPath.moveTo(firstPoint.x, firstPoint.y);
        for (int i = 1; i < curCurveValue.size(); i++) {
            PointF point = curCurveValue.get(i);
            PointF mapToView = CurvePointUtils.mapToView(point.x, point.y,
                    contentWidth, contentHeight, padding);
            curPath.lineTo(mapToView.x, mapToView.y);
        }
        curvePaint.setColor(CurvePointUtils.getColorForType(info.getColorType()));
        curvePaint.setAlpha(255);
        canvas.drawPath(curPath, curvePaint);
    }


    public final void drawTouchPoints(Canvas canvas) {
        CurvePointsInfo info = curveInfo;
        CurveValue curValue = info.getValue(info.getColorType());
        List<PointF> touchPointCurveValue = curValue.getTouchPoints();
        for (int i = 0; i < touchPointCurveValue.size(); i++) {
            PointF curPoint = touchPointCurveValue.get(i);
            PointF cur = CurvePointUtils.mapToView(curPoint.x, curPoint.y,
                    contentWidth, contentHeight, padding);
            // The held point gets a translucent halo 2.5 dp larger than pointRadius and a fixed
            // fill color; pointPaint's color is set on each iteration because the selected point
            // changes it.
            if (i == selectedIndex) {
                // 绘制高亮效果
                canvas.drawCircle(cur.x, cur.y, pointRadius + DeviceInfo2.dpToPx(2.5f), highlightPaint);
                pointPaint.setColor(0xFF68E2DD);
            } else {
                pointPaint.setColor(CurvePointUtils.getColorForType(info.getColorType()));
            }
            // 绘制端点
            canvas.drawCircle(cur.x, cur.y, pointRadius, pointPaint);
        }
    }

    /**
     * Types 1, 2 and 3 map to red, green and blue; 0 and any other value share rgbPath.
     */
    public Path getPathForType(int colorType) {
        switch (colorType) {
            case 1:
                return redPath;
            case 2:
                return greenPath;
            case 3:
                return bluePath;
            case 0:
                return rgbPath;
            default:
                return rgbPath;
        }
    }

    public CurvePointsInfo getEditValue() {
        return curveInfo;
    }

    public void setCallback(CurveCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears the selection since its index referred to the previous channel's points; curveInfo
     * must already be set.
     */
    public void setCurColorType(int colorType) {
        selectedIndex = -1;
        curveInfo.setColorType(colorType);
        invalidate();
    }

    /**
     * Stores the given object itself, so edits made by touches change that same CurvePointsInfo
     * directly.
     */
    public void setCurveValue(CurvePointsInfo value) {
        curveInfo = value;
        invalidate();
    }

    /**
     * onTouchStart fires on a press that lands on the curve, onPointsChanged on each move while a
     * point is held, and onTouchEnd once on lift or cancel after a start.
     */
    public interface CurveCallback {
        void onTouchStart(int curColor);

        void onPointsChanged(int curColor, List<PointF> points);

        void onTouchEnd();
    }
}
