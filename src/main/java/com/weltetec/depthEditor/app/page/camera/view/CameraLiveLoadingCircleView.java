package com.weltetec.depthEditor.app.page.camera.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Round live-photo button that turns into a spinning arc while the live capture loads: a filled inner
 * dot inside an outer ring; startLoading() spins a quarter arc on the ring until stopLoading().
 * start()/stop() are the same two calls under the names some panels use.
 */
public class CameraLiveLoadingCircleView extends View {

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ValueAnimator spinner;
    private float sweepStart;

    public CameraLiveLoadingCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        outerPaint.setColor(Color.WHITE);
        innerPaint.setColor(Color.WHITE);
    }

    public void setOuterColor(int color) {
        outerPaint.setColor(color);
        invalidate();
    }

    public void setInnerColor(int color) {
        innerPaint.setColor(color);
        invalidate();
    }

    public void startLoading() {
        if (spinner != null) {
            return;
        }
        spinner = ValueAnimator.ofFloat(0f, 360f);
        spinner.setDuration(1000);
        spinner.setRepeatCount(ValueAnimator.INFINITE);
        spinner.setInterpolator(new LinearInterpolator());
        spinner.addUpdateListener(a -> {
            sweepStart = (float) a.getAnimatedValue();
            invalidate();
        });
        spinner.start();
    }

    public void stopLoading() {
        if (spinner != null) {
            spinner.cancel();
            spinner = null;
        }
        invalidate();
    }

    public void start() {
        startLoading();
    }

    public void stop() {
        stopLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoading();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = outerPaint.getStrokeWidth() / 2f;
        arcBounds.set(half, half, getWidth() - half, getHeight() - half);
        if (spinner != null) {
            canvas.drawArc(arcBounds, sweepStart, 90f, false, outerPaint);
        } else {
            canvas.drawOval(arcBounds, outerPaint);
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f - outerPaint.getStrokeWidth() * 2.5f;
        if (radius > 0) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, innerPaint);
        }
    }
}
