/*
 * View that draws a round-capped arc starting at the top and sweeping clockwise by a ratio of a
 * full turn, set through setSweepAngelRatio.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.shader.DensityUtil;

public class LensCustomCircleProgressView extends View {
    public final int startAngle = 270;
    public final int strokeWidth = DensityUtil.dpToPx(2f);
    /**
     * Insetting the arc bounds by half the stroke keeps the centered stroke inside the view.
     */
    public final int halfStroke = (int) (strokeWidth * .5f);
    public final Paint paint;
    public float sweepRatio;

    public LensCustomCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LensCustomCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(0xFFEEA135);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Rounded to whole degrees: a ratio of 0.25 gives 90, an arc from the top to the
        // right-hand side.
        final float sweepAngel = Math.round(sweepRatio * 360f);
        final int right = getWidth() - halfStroke;
        final int bottom = getHeight() - halfStroke;

        if (sweepAngel < 360f) {
            canvas.drawArc(halfStroke, halfStroke, right, bottom,
                startAngle, sweepAngel, false, paint);
        } else {
            // At 360 degrees or more, draws a 359-degree arc and then a 10-degree arc from 265 to
            // 275 degrees, covering the one-degree gap at the top.
            canvas.drawArc(halfStroke, halfStroke, right, bottom,
                    startAngle, 359f, false, paint);
            canvas.drawArc(halfStroke, halfStroke, right, bottom,
                    (startAngle + 355) % 360, 10f, false, paint);
        }
    }

    public void setSweepAngelRatio(float ratio) {
        // Changes under 1e-6 are ignored so tiny updates trigger no redraw.
        if (Math.abs(sweepRatio - ratio) < 1.0e-6f) {
            return;
        }
        sweepRatio = ratio;
        invalidate();
    }
}
