/*
 * Draws a circular progress ring: setSweepAngelRatio stores a ratio and invalidates, and onDraw
 * turns it into an orange, round-capped arc starting at the top and sweeping clockwise. A full or
 * overfull ratio takes a separate path so the ring still shows its rounded end.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lensCustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.shader.DensityUtil;

public class LensCustomCircleProgressView extends View {
    public final int startAngle;
    public final int strokeWidth;
    public final int strokeHalfWidth;
    public final Paint arcPaint;
    public float sweepAngleRatio;

    public LensCustomCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LensCustomCircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Android measures angles clockwise from 3 o'clock, so 270 puts the start at 12 o'clock.
        startAngle = 270;
        strokeWidth = DensityUtil.dpToPx(2.0F);
        // The stroke is centred on the arc path, so bounds are inset by half its width to keep it
        // inside the view; a 6px stroke gives a 3px inset.
        strokeHalfWidth = (int) (strokeWidth * 0.5F);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(0xffeea135);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rounded to whole degrees: 0.5 gives 180, while 0.999 gives 359.64, rounded to 360, and
        // so takes the full-ring branch.
        float sweepAngelInner = Math.round(this.sweepAngleRatio * 360);

        int w = this.getWidth();
        int h = this.getHeight();

        int left = strokeHalfWidth;
        int top = strokeHalfWidth;
        int right = w - strokeHalfWidth;
        int bottom = h - strokeHalfWidth;

        if (sweepAngelInner < 360) {
            canvas.drawArc(left, top, right, bottom,
                    startAngle, sweepAngelInner, false, this.arcPaint);
        } else {
            // Stopping at 359 rather than 360 keeps the arc an open path with a start and end
            // instead of a closed oval.
            int drawSweepAngle = 359;
            canvas.drawArc(left, top, right, bottom,
                    startAngle, drawSweepAngle, false, this.arcPaint);

            // draw a rounded line at the end of progress
            int degree = 10;
            // With degree 10 the start is (270 - 5 + 360) % 360 = 265, so this short arc covers
            // 265 to 275 and sits over the join at the top.
            canvas.drawArc(left, top, right, bottom,
                    (startAngle - degree / 2 + 360) % 360, degree, false, this.arcPaint);
        }
    }

    /**
     * @param sweepAngelRatio value between 0~1
     */
    public void setSweepAngelRatio(float sweepAngelRatio) {
        // Not clamped, so any value of 1 or more renders the same full ring.
        this.sweepAngleRatio = sweepAngelRatio;
        invalidate();
    }

}
