/*
 * Draws a round-capped circular progress ring whose arc length follows sweepAngleRatio, starting
 * at the top of the circle. The ring is inset by half the stroke width on every side, so the
 * stroke stays inside the view bounds.
 */
package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.shader.DensityUtil;

public class CommonCircleProgressView extends View {

    public final Paint paint;
    public final int startAngle;
    public final int strokeWidth;
    public int halfStroke;
    public float sweepAngleRatio;


    public CommonCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCircleProgressView(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);

        startAngle = 270;
        strokeWidth = DensityUtil.dpToPx(2);
        halfStroke = (int) (strokeWidth * 0.5f);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xFFEEA135);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Example: a ratio of 0.25 gives a 90 degree arc running clockwise from 270, the top, to
        // the right side. Ratios of 1 or more draw the full ring.
        float sweepAngle = Math.round(sweepAngleRatio * 360f);
        int width = getWidth();
        int height = getHeight();
        int right = width - halfStroke;
        int bottom = height - halfStroke;
        int startAngle = this.startAngle;
        if (sweepAngle < 360) {
            canvas.drawArc(halfStroke, halfStroke, right, bottom, startAngle, sweepAngle, false, paint);
        } else {
            // 整圆时分两段绘制
            canvas.drawArc(halfStroke, halfStroke, right, bottom, startAngle, 359, false, paint);
            // This arc starts at (270 + 355) % 360 = 265 and spans 10 degrees. It covers the 1
            // degree left open by the 359 degree arc.
            canvas.drawArc(halfStroke, halfStroke, right, bottom, (startAngle + 355) % 360, 10, false, paint);
        }
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void setPaintStrokeWidth(int width) {
        paint.setStrokeWidth(width);
        // Keeps the onDraw inset in step with the new width.
        halfStroke = (int) (width * 0.5f);
    }

    public void setSweepAngelRatio(float sweepAngelRatio) {
        this.sweepAngleRatio = sweepAngelRatio;
        invalidate();
    }
}
