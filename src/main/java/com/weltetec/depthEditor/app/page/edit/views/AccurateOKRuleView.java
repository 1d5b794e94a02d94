/*
 * Draws a horizontal tick ruler that scrolls under a fixed center cursor and turns the scroll
 * offset into an integer value. scrollX divided by scaleMargin gives a tick index, and the index
 * times valueStep plus startValue gives the value. Drags move the scroll position directly and
 * pull toward special values within specialSeekRange ticks. On release, computeScroll snaps to the
 * nearest tick inside the range and reports the end. setRange supplies the startValue, endValue
 * and valueStep that every conversion depends on.
 */
package com.weltetec.depthEditor.app.page.edit.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import app.util3.MathUtils;

import app.shader.DensityUtil;
import app.shader.VibratorUtils;

/**
 * 精确调节View：标尺
 */
public class AccurateOKRuleView extends View {

    /**
     * Caps what measureSize returns for AT_MOST and UNSPECIFIED specs; onMeasure applies it only
     * to the height spec, and the width comes from super.onMeasure.
     */
    public final static int MAX_WIDTH = DensityUtil.dp(200.0F);                  //默认的最大宽度
    public final static int SPECIAL_LINE_HEIGHT = DensityUtil.dp(20.0F);          //特殊点的刻度线高度

    // 属性字段
    public Paint paint;        //画笔工具
    public int viewHeight;     //View的高度
    public int scaleMargin = DensityUtil.dp(8.0F);     //刻度之间的间隔
    /**
     * Zero or negative turns long ticks off, because isLongLineValue returns false before taking
     * the modulo.
     */
    public int longLineScaleInterval = 0;  // 长线刻度的间隔, 单位刻度, 不是value
    /**
     * Holds values, not indices; each one gets a tall tick and pulls the cursor during drags.
     */
    public final List<Integer> specialValues = new ArrayList<>();
    public Scroller scroller;

    /**
     * Half the measured width; at scroll 0, tick index 0 is drawn here, and the cursor stays at
     * this screen position.
     */
    public float centerX;          //中间位置点
    public boolean touching = false;       //正在手动触摸
    public boolean settling = false;       //正在自动滚动
    /**
     * maxTouchMoveX is the largest horizontal distance from the down point in the current gesture,
     * used to decide whether to hand vertical drags to the parent.
     */
    public float touchDownX, touchDownY, lastTouchX, lastTouchY, maxTouchMoveX;
    /**
     * Last value reported from ACTION_MOVE, so a move only notifies when the value actually
     * changes.
     */
    public int lastNotifiedValue;
    public InternalScrollCallback callback;        //滚动时的回调
    public int lineValueBase = 0;        // 长线刻度起始值, 单位 value

    // 拖动时特殊点提示的设定范围值, 单位是刻度
    public int specialSeekRange = 2;
    public int startValue;          //刻度范围是 startValue≤n≤endValue
    public int endValue;
    public float valueStep;             //刻度步长
    public int valueCount; //刻度总数量
    /**
     * Tick index compared against each drawn tick in drawScale; set through setStartPointValue.
     */
    public int startPointValue;    // 起始点的刻度index

    // 共同的属性
    public NotAllowScrollCallback notAllowScrollCallback;
    public int cursorLineHeight = DensityUtil.dp(14.0F);    //游标线的高度
    public int longLineHeight = DensityUtil.dp(15.0F);       //长刻度线的高度
    public int shortLineHeight = DensityUtil.dp(9.0F);       //短刻度线的高度
    public int scaleColor = Color.WHITE;                 //刻度线颜色
    public float scaleOpacity = 1.0f;                    //刻度线透明度
    public int cursorColor = Color.parseColor("#eea135");                 //游标线颜色
    public float cursorOpacity = 1.0f;                    //游标线透明度
    public boolean drawStartPoint;     // 是否需要绘制点

    /**
     * When false, every touch event is refused and reported to notAllowScrollCallback.
     */
    public boolean canSeek = true;

    public AccurateOKRuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccurateOKRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        initView(context, attrs);
    }

    /**
     * 初始化属性和数据
     */
    public final void initView(Context context, AttributeSet attrs) {
        //绘图工具初始化
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        //Style设定为FILL模式
        paint.setStyle(Paint.Style.FILL);

        //滚动工具初始化
        scroller = new Scroller(context);
    }

    //测量尺寸，不应超过 MAX_WIDTH
    public final int measureSize(int iSpec) {
        int mode = View.MeasureSpec.getMode(iSpec);
        int size = MeasureSpec.getSize(iSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                return size;
            // Example: with an AT_MOST limit of 120dp the result is 120dp, below MAX_WIDTH; an
            // UNSPECIFIED spec gets MAX_WIDTH.
            case MeasureSpec.AT_MOST:
                return Math.min(MAX_WIDTH, size);
            default:
                return MAX_WIDTH;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = measureSize(heightMeasureSpec);
        // Uses the width settled by super.onMeasure, so drawScale and drawCursor share the same
        // center.
        centerX = getMeasuredWidth() / 2.0f;
    }

    public final boolean isLongLineValue(int scale) {
        if (longLineScaleInterval <= 0) {
            return false;
        }
        // The right side folds a negative base index into 0..interval-1. Example: interval 5 and a
        // base index of -3 give (-3 % 5 + 5) % 5 = 2, so ticks 2, 7 and 12 are long.
        return scale % longLineScaleInterval == (valueToIndex(lineValueBase) % longLineScaleInterval + longLineScaleInterval) % longLineScaleInterval;
    }

    public final boolean isSpecialValue(int scale) {
        return specialValues.contains(indexToValue(scale));
    }

    /**
     * <p>绘制刻度线</p>
     */
    public final void drawScale(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(DensityUtil.dp(1.0F));
        float screenWidth = getWidth();       //显示的最大宽度
        int screenScrollX = getScrollX();   //滚动距离
        //绘制数量n为视图宽度可容纳的数量 +1，使右侧刻度线能露出一个来
        int n = (int) (screenWidth / scaleMargin + 1.0F);
        //刻度0的开始位置为游标的位置，+paddingStart
        int startIndex = Math.round(Math.max(0.0F, screenScrollX - centerX) / scaleMargin);
        float start = getPaddingStart() + scaleMargin * startIndex + centerX;
        int y_top = getPaddingTop();       //与容器上边距离为内容Padding
        int y_bottom = getHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < n; i++) {
            int currentScale = startIndex + i;
            // Stops after the last tick; valueCount comes from setRange.
            if (currentScale >= valueCount) {
                break;
            }
            float x = scaleMargin * i + start;
            //游标居中时，alpha:255
            float m = 0.2f;
            // num measures on-screen distance from the view center. Alpha stays full within 80% of
            // the half width and fades linearly to zero at the edges. Example: width 400 and a
            // tick 180px from center give (1 - 0.9) / 0.2 = 0.5, half alpha.
            float num = (1 - Math.abs(screenWidth / 2.0f - (x - screenScrollX)) / (screenWidth / 2.0f)) / m;
            //刻度alpha系数
            float alphaFactor = num > 1.0f ? 1.0f : num;
            paint.setColor(scaleColor);
            paint.setAlpha((int) (scaleOpacity * 255.0F * alphaFactor));
            
            // Short and long ticks are moved down by half the difference between the cursor and
            // short tick heights.
            int offsetYForShortAndLongLine = (cursorLineHeight - shortLineHeight) / 2;
            // A special tick takes priority over a long tick at the same index.
            if (isSpecialValue(currentScale)) {
                canvas.drawLine(x, y_bottom - SPECIAL_LINE_HEIGHT + y_top, x, y_bottom, paint);
            } else if (isLongLineValue(currentScale)) {
                int longScaleYTop = (y_bottom - longLineHeight) / 2 + y_top + offsetYForShortAndLongLine;
                // Long lines always draw pure white and ignore scaleColor; setting the color resets
                // alpha, so it is applied again.
                paint.setColor(Color.parseColor("#ffffff"));
                paint.setAlpha((int) (scaleOpacity * 255.0F * alphaFactor));
                canvas.drawLine(x, longScaleYTop, x, longLineHeight + longScaleYTop, paint);
            } else {
                int shortScaleYTop = (y_bottom - shortLineHeight) / 2 + y_top + offsetYForShortAndLongLine;
                canvas.drawLine(x, shortScaleYTop, x, shortLineHeight + shortScaleYTop, paint);
            }
            // The dot sits at the cursor's top y. Style is switched to FILL for the circle and
            // left as STROKE afterwards, which drawLine does not depend on.
            if (drawStartPoint && currentScale == startPointValue) {
                paint.setColor(Color.parseColor("#EEA135"));
                int dotCenterYTop = (y_bottom - cursorLineHeight) / 2 + y_top;
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x, dotCenterYTop, DensityUtil.dp(2.0F), paint);
                paint.setStyle(Paint.Style.STROKE);
            }
        }
    }

    public final void drawCursor(Canvas canvas, Paint paint) {
        paint.setStrokeWidth(DensityUtil.dp(2.0F));
        //游标位置，内容区域居中，且上下左右距离均为Padding
        int cursorYTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - cursorLineHeight) / 2;
        // Adding getScrollX keeps the cursor at the same screen x while the content scrolls
        // beneath it.
        float cursorBaseX = getPaddingStart() + centerX + getScrollX();
        paint.setColor(cursorColor);
        paint.setAlpha((int) (cursorOpacity * 255.0F));
        canvas.drawLine(cursorBaseX, cursorYTop, cursorBaseX, cursorYTop + cursorLineHeight, paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The scale is drawn first so the cursor is painted over the ticks.
        drawScale(canvas, paint);
        drawCursor(canvas, paint);
        super.onDraw(canvas);
    }

    /**
     * value 转换为刻度index
     */
    public final int valueToIndex(int value) {
        // The cast truncates toward zero. Example: startValue 0, step 0.5 and value 3 give index
        // 6.
        return (int) ((value - startValue) / valueStep);
    }

    /**
     * 刻度index 转换为 value
     */
    public final int indexToValue(int index) {
        // The cast truncates, so with step 0.5 index 7 gives 3.5, stored as 3, the same value as
        // index 6.
        return (int) (index * valueStep + startValue);
    }

    // 单位： scaleMargin
    public final float pxToIndex(int px) {
        return px * 1.0f / scaleMargin;
    }

    public final int pxToValue(int px) {
        // Rounds to the nearest tick first. Example: scaleMargin 24px and px 37 give 1.54, so tick
        // 2.
        return indexToValue(Math.round(pxToIndex(px)));
    }

    // index: 单位 scaleMargin
    public final float indexToOffset(int index) {
        return index * scaleMargin;
    }

    // 吸附某个确定的值
    public final int snapToValue(int value) {
        // Returns the scroll offset in px for a value, not a value. Example: startValue -100, step
        // 1 and value 0 give index 100, so offset 100 * scaleMargin.
        return Math.round(indexToOffset(valueToIndex(value)));
    }

    public final void smoothScrollBy(int dx, int dy) {
        int scrollX = getScrollX();
        int scrollY = getScrollY();
        // If a running animation already heads to the same end point, it keeps going; otherwise a
        // new one starts from the current position. postInvalidate then drives computeScroll.
        if (scroller.isFinished()) {
            scroller.startScroll(scrollX, scrollY, dx, dy);
        } else {
            int finalX = scroller.getFinalX();
            int finalY = scroller.getFinalY();
            if (scrollX + dx != finalX || scrollY + dy != finalY) {
                scroller.startScroll(getScrollX(), getScrollY(), dx, dy);
            }
        }
        postInvalidate();
    }

    /**
     * 1、处理滑动数据
     * 2、处理自动滑动数据
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the view normally gets no further events of that
        // gesture.
        if (!canSeek) {
            if (notAllowScrollCallback != null) {
                notAllowScrollCallback.onNotAllowScroll();
            }
            return false;
        }
        float eX = event.getX();
        float eY = event.getY();
        int actionMasked = event.getAction();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                // Stops ancestors from intercepting the drag; this is released again when a move
                // turns out to be vertical.
                getParent().requestDisallowInterceptTouchEvent(true);
                stopScroll();
                // stopScroll only ends a settle and reports onScrollEnd; forceFinished also halts
                // a smooth scroll from scrollToValue, which never sets settling.
                scroller.forceFinished(true);
                touching = true;
                touchDownX = eX;
                touchDownY = eY;
                lastTouchX = eX;
                lastTouchY = eY;
                maxTouchMoveX = 0;
                // Records the starting value so the first move notifies only on a real change.
                lastNotifiedValue = getCurrentValue();
                if (callback != null) {
                    callback.onScrollStart(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                //如果纵向位移远大于横向位移且横向移动不多，则不拦截触摸事件，让父类收到
                float dx = eX - lastTouchX;
                float dy = eY - lastTouchY;
                maxTouchMoveX = Math.max(maxTouchMoveX, Math.abs(eX - touchDownX));
                // The ruler keeps the gesture unless vertical movement exceeds twenty times the
                // horizontal step and the finger has drifted at most 20dp sideways. Example: dx 1
                // and dy 25 with 5dp of drift hand the event to the parent.
                if (Math.abs(dy) <= Math.abs(dx * 20f) || maxTouchMoveX > DensityUtil.dp(20.0F)) {
                    int oldX = getScrollX();
                    // A finger moving right (positive dx) lowers scrollX, toward smaller values.
                    int newX = (int) (getScrollX() - dx);
                    int index = Math.round(pxToIndex(newX));

                    int validIndex = findNearestValidIndex(index);
                    // When a special tick lies within specialSeekRange, the view jumps to it.
                    // lastTouch only advances when the jump covers a full tick, so small moves add
                    // up in dx until the finger pulls past the range. A vibration marks each such
                    // jump.
                    if (Math.abs(validIndex - index) <= specialSeekRange) {
                        scrollTo((int) indexToOffset(validIndex), 0);
                        if (Math.abs(oldX - getScrollX()) >= scaleMargin) {
                            VibratorUtils.vibrate(50L);
                            lastTouchX = eX;
                            lastTouchY = eY;
                        }
                    } else {
                        scrollTo(newX, 0);
                        lastTouchX = eX;
                        lastTouchY = eY;
                    }
                    if (callback != null) {
                        int currentValue = getCurrentValue();
                        // Checked against lastNotifiedValue; onScrollChanged reports separately
                        // and skips this check.
                        if (lastNotifiedValue != currentValue) {
                            lastNotifiedValue = currentValue;
                            callback.onValueChanged(this, currentValue);
                        }
                    }
                    return true;
                } else {
                    lastTouchX = eX;
                    lastTouchY = eY;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                // Setting settling makes computeScroll, run after the invalidate, snap to the
                // nearest tick and send onScrollEnd.
                settling = true;
                postInvalidate();
                //回收
                velocityTracker.clear();
                velocityTracker.recycle();
                // Cleared so the next ACTION_DOWN obtains a fresh tracker.
                velocityTracker = null;
                return true;
            default:
        }
        return super.onTouchEvent(event);
    }

    public void setValue(int value) {
        scrollToValue(value, true);
    }

    /**
     * 移动到传递的 progress
     */
    public void scrollToValue(int targetValue, boolean animate) {
        // Programmatic moves are ignored during a drag so the finger keeps control.
        if (touching) {
            return;
        }
        int currentX = getScrollX();
        // The target is clamped to startValue..endValue before it is converted to px.
        int scrollX = snapToValue(MathUtils.clamp(targetValue, startValue, endValue));
        if (scrollX == currentX) {
            return;
        }
        if (animate) {
            // settling is not set here, so onScrollChanged sends no value updates during
            // programmatic scrolls.
            smoothScrollBy(scrollX - currentX, 0);
        } else {
            scrollTo(scrollX, 0);
        }
    }

    public final int getCurrentValue() {
        // Clamped because a drag can move the scroll past either end; the position itself is
        // clamped only when settling finishes.
        return MathUtils.clamp(pxToValue(getScrollX()), startValue, endValue);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires on every scroll step during drags and settles, without checking whether the value
        // changed.
        if (callback != null && (touching || settling)) {
            int value = getCurrentValue();
            callback.onValueChanged(this, value);
        }
    }

    public void setStartPointValue(int offset) {
        // offset is a distance from startValue in value units. Example: step 0.5 and offset 3 give
        // index 6.
        int visibleIndex = (int) (offset / valueStep);
        if (visibleIndex != startPointValue) {
            startPointValue = visibleIndex;
            invalidate();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Finishes an unfinished settle so listeners still receive onScrollEnd.
        stopScroll();
    }

    public int getEndValue() {
        return endValue;
    }

    public int getStartValue() {
        return startValue;
    }

    public final void stopScroll() {
        // Acts only while settling, so a second call does nothing.
        if (settling) {
            settling = false;
            scroller.forceFinished(true);
            if (callback != null) {
                callback.onScrollEnd(this, getCurrentValue());
            }
        }
    }

    public void cancelScroll() {
        stopScroll();
    }

    public VelocityTracker velocityTracker;

    @Override
    public void computeScroll() {
        // While the scroller is animating, each frame applies its position and requests another
        // frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        } else if (settling) {
            // settling is cleared before scrollTo so onScrollChanged stays silent; the change is
            // reported explicitly below.
            settling = false;
            // Rounds to the nearest tick. Example: scaleMargin 24px and scrollX 37 snap to 48; the
            // result is then clamped to the offsets of startValue and endValue.
            int scrollX = Math.round(indexToOffset(Math.round(pxToIndex(getScrollX()))));
            scrollX = MathUtils.clamp(scrollX, snapToValue(startValue), snapToValue(endValue));
            if (scrollX != getScrollX()) {
                scrollTo(scrollX, getScrollY());
                if (callback != null) {
                    callback.onValueChanged(this, getCurrentValue());
                }
            }
            // A new ACTION_DOWN may already have started, and then no end is reported.
            if (!touching) {
                if (callback != null) {
                    callback.onScrollEnd(this, getCurrentValue());
                }
            }
        }
    }

    // 用于拖动时吸附特殊数值, 返回吸附的刻度index, 范围内没有特殊数值时返回超出范围的index
    public final int findNearestValidIndex(int targetIndex) {
        // Searches from the lowest index upward, so when two special ticks are in range the lower
        // one wins.
        for (int i = -specialSeekRange; i <= specialSeekRange; i++) {
            int searchIndex = targetIndex + i;
            if (isSpecialValue(searchIndex)) {
                return searchIndex;
            }
        }

        // Returns an index one step beyond the range below the target, so the caller's distance
        // test fails. Example: range 2 and target 10 with no special value nearby return 7, at
        // distance 3.
        return targetIndex - specialSeekRange - 1;
    }

    public void setSpecialSeekRange(int rangeIndex) {
        this.specialSeekRange = rangeIndex;
        invalidate();
    }

    public void setSpecialValue(int[] value) {
        specialValues.clear();
        // A null or empty array just clears all special values.
        if (value != null && value.length > 0) {
            for (int i : value) {
                specialValues.add(i);
            }
        }
        invalidate();
    }

    /**
     * 设置标尺的范围和刻度值量
     *
     * @param start 范围起始
     * @param end   范围结束
     * @param step  刻度步长
     */
    public void setRange(int start, int end, float step) {
        // Keeps the current callback.
        setRangeWithCallback(start, end, step, callback);
    }

    public void setRangeWithCallback(int start, int end, float step, InternalScrollCallback callback) {
        // Setting the same range again only replaces the callback, without a redraw.
        if (startValue != start || endValue != end || valueStep != step) {
            //刻度范围是 start ≤ n ≤ end
            startValue = start;
            endValue = end;
            //刻度步长
            valueStep = step;
            // Uses float division. Example: 0..100 with step 0.5 gives 201 ticks.
            valueCount = (int) ((end - start) / step + 1);
            this.callback = callback;
            invalidate();
        } else {
            this.callback = callback;
        }
    }

    /**
     * 设置长线刻度的间隔, 单位刻度, 不是value
     */
    public void setLongLineScaleInterval(int longLineScaleInterval) {
        this.longLineScaleInterval = longLineScaleInterval;
        invalidate();
    }

    public void setCallback(InternalScrollCallback scrollCallback) {
        callback = scrollCallback;
    }

    public void setCanSeek(boolean canSeek) {
        this.canSeek = canSeek;
    }

    public void setDrawStartPoint(boolean drawStartPoint) {
        this.drawStartPoint = drawStartPoint;
    }

    /**
     * 设置长线刻度的基准值
     *
     * @param valueBase 基准值, 单位 value
     */
    public void setLineValueBase(int valueBase) {
        lineValueBase = valueBase;
    }

    public void setNotAllowScrollCallback(NotAllowScrollCallback notAllowScrollCallback) {
        this.notAllowScrollCallback = notAllowScrollCallback;
    }

    public void setScaleColor(int scaleColor) {
        this.scaleColor = scaleColor;
        invalidate();
    }

    public void setScaleOpacity(float scaleOpacity) {
        this.scaleOpacity = scaleOpacity;
        invalidate();
    }

    public void setCursorColor(int cursorColor) {
        this.cursorColor = cursorColor;
        invalidate();
    }

    public void setCursorOpacity(float cursorOpacity) {
        this.cursorOpacity = cursorOpacity;
        invalidate();
    }

    /**
     * 设置游标线的高度
     */
    public void setCursorLineHeight(int cursorLineHeight) {
        // Unlike the color setters, the height setters do not invalidate; a new height shows on
        // the next draw.
        this.cursorLineHeight = cursorLineHeight;
    }

    /**
     * 设置长刻度的高度
     */
    public void setLongLineHeight(int longLineHeight) {
        this.longLineHeight = longLineHeight;
    }

    /**
     * 设置短刻度的高度
     */
    public void setShortLineHeight(int shortLineHeight) {
        this.shortLineHeight = shortLineHeight;
    }

    /**
     * 设置区间的间距（每个刻度线之间的距离）
     */
    public void setScaleMargin(int scaleMargin) {
        this.scaleMargin = scaleMargin;
        invalidate();
    }

    /**
     * onScrollStart arrives on ACTION_DOWN, onValueChanged during drags and settling, and
     * onScrollEnd when a settle finishes or is stopped.
     */
    public interface InternalScrollCallback {
        void onValueChanged(AccurateOKRuleView rulerView, int value);

        void onScrollStart(AccurateOKRuleView rulerView);

        void onScrollEnd(AccurateOKRuleView rulerView, int value);
    }

    /**
     * Called for each touch event refused while canSeek is false.
     */
    public interface NotAllowScrollCallback {
        void onNotAllowScroll();
    }
}
