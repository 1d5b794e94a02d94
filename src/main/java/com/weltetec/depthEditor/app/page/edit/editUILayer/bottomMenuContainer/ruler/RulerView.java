package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

/**
 * Horizontal scale from min to max in steps; the value under the middle of the view is the selected
 * one. Dragging and flinging scroll the scale, which settles on a step; each new step selected by the
 * user is reported as text. Every tenth step is a long line, labelled when long-line text is on.
 */
public class RulerView extends View {

    public interface TouchCallback {
        void onTouchStart();

        void onTouchEnd();
    }

    public interface ScrollSelectedListener {
        void onScrollSelected(String value);
    }

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final float gap;
    private final float shortLine;
    private final float longLine;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private int min = 0;
    private int max = 100;
    private int step = 1;
    private boolean needToDrawLongLineText = true;
    private int selectedIndex = -1;
    private float lastX;
    private boolean userScrolling;
    private TouchCallback touchCallback;
    private ScrollSelectedListener scrollSelectedListener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        gap = 8 * density;
        shortLine = 9 * density;
        longLine = 15 * density;
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStrokeWidth(density);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public void setRange(int min, int max, int step) {
        this.min = min;
        this.max = Math.max(min, max);
        this.step = Math.max(1, step);
        scrollTo(Math.min(getScrollX(), maxScroll()), 0);
        invalidate();
    }

    public void setNeedToDrawLongLineText(boolean need) {
        needToDrawLongLineText = need;
        invalidate();
    }

    public void setTouchCallback(TouchCallback callback) {
        touchCallback = callback;
    }

    public void setScrollSelectedListener(ScrollSelectedListener listener) {
        scrollSelectedListener = listener;
    }

    /** Moves the scale to the given value without reporting it. */
    public void setCurrentItem(String value) {
        int v;
        try {
            v = Math.round(Float.parseFloat(value));
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        int index = (Math.max(min, Math.min(max, v)) - min) / step;
        scroller.forceFinished(true);
        selectedIndex = index;
        scrollTo(Math.round(index * gap), 0);
    }

    private int count() {
        return (max - min) / step;
    }

    private int maxScroll() {
        return Math.round(count() * gap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float origin = getWidth() / 2f;
        float h = getHeight();
        int first = Math.max(0, (int) ((getScrollX() - origin) / gap) - 1);
        int last = Math.min(count(), (int) ((getScrollX() + origin) / gap) + 1);
        for (int i = first; i <= last; i++) {
            float x = origin + i * gap;
            int value = min + i * step;
            boolean isLong = value % (10 * step) == 0;
            float len = isLong ? longLine : shortLine;
            canvas.drawLine(x, (h - len) / 2f, x, (h + len) / 2f, linePaint);
            if (isLong && needToDrawLongLineText) {
                canvas.drawText(String.valueOf(value), x, (h + len) / 2f + textPaint.getTextSize(), textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                userScrolling = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (touchCallback != null) {
                    touchCallback.onTouchStart();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int target = Math.round(getScrollX() + lastX - event.getX());
                scrollTo(Math.max(0, Math.min(maxScroll(), target)), 0);
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int vx = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(vx) > minFlingVelocity) {
                    scroller.fling(getScrollX(), 0, -vx, 0, 0, maxScroll(), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                if (touchCallback != null) {
                    touchCallback.onTouchEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle() {
        int snapped = Math.round(Math.round(getScrollX() / gap) * gap);
        if (snapped != getScrollX()) {
            scroller.startScroll(getScrollX(), 0, snapped - getScrollX(), 0, 150);
            postInvalidateOnAnimation();
        } else {
            userScrolling = false;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        } else if (userScrolling && scroller.isFinished() && velocityTracker == null) {
            settle();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int index = Math.max(0, Math.min(count(), Math.round(l / gap)));
        if (index != selectedIndex) {
            selectedIndex = index;
            if (userScrolling && scrollSelectedListener != null) {
                scrollSelectedListener.onScrollSelected(String.valueOf(min + index * step));
            }
        }
    }
}
