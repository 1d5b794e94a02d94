/*
 * Shows a rotating dial of exposure ticks labelled -4 to 4 and reports the chosen position to a
 * listener as a value from 0 to 1. Dragging changes offset and setOffset clamps it. drawContent
 * rotates the tick fan by offset, onDragEnd converts offset to the reported value, and setExposure
 * applies the same mapping in reverse.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.exposureSemicircleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import app.shader.DensityUtil;
import semicircle.BaseSemicircleView;

public class ExposureSemicircleView extends BaseSemicircleView {

    /**
     * Ticks 0 to 32 inclusive, so 33 lines spanning 32 * 4 = 128 degrees.
     */
    public final int tickCount = 32;
    public final int labelInterval = 4;
    public final float tickAngle = 4f;
    /**
     * Ticks 0, 4, ..., 32 map to these nine entries through i / labelInterval.
     */
    public final String[] labels = {"-4", "-3", "-2", "-1", "0", "1", "2", "3", "4"};

    public ExposureSemicircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExposureSemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDragStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        canvas.save();
        canvas.rotate(offset, centerX, centerY);
        drawTicks(canvas);
        canvas.restore();
    }

    @Override
    public void onDragEnd() {
        if (listener != null) {
            // 128 is the full span: offset -64 reports 0.5, the tick labelled "0".
            listener.onChange(-offset / 128f);
        }
    }

    @Override
    public void setOffset(float offset) {
        // Keeps offset within -128 to 0 degrees, one full sweep of the dial.
        if (offset > 0) {
            offset = 0;
        }
        if (offset < -32 * tickAngle) {
            offset = -32 * tickAngle;
        }
        this.offset = offset;
        invalidate();
    }

    @Override
    public void onDragStop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    public void setExposure(float exposure) {
        // Example: exposure 0.25 gives offset -32, which lands on tick 8 ("-2"); values outside 0
        // to 1 are clamped by setOffset.
        this.offset = -exposure * tickAngle * tickCount;
        setOffset(offset);
    }

    private void drawTicks(Canvas canvas) {
        for (int i = 0; i <= tickCount; i++) {
            float alpha = computeAlpha(offset, tickAngle, i, radius);
            if (i % labelInterval == 0) {
                paint.setColor(Color.WHITE);
                // After the outer rotation tick i sits at offset + i * tickAngle; within 0.2
                // degrees of zero it is the selected tick and its label takes the highlight
                // colour.
                float overLength = Math.abs(offset + i * tickAngle);
                if (overLength < 0.2f) {
                    textPaint.setColor(0xEEA135);
                } else {
                    textPaint.setColor(0xFFFFFF);
                }
                String label = labels[i / labelInterval];
                int textWidth = measureTextWidth(textPaint, label);
                // Applied after setColor because these colour literals have no alpha byte and
                // would otherwise leave the text transparent.
                textPaint.setAlpha((int) (alpha * 255));
                textPaint.setTextSize(DensityUtil.dp2px(12.0f));
                canvas.drawText(label, 0, label.length(), centerX - textWidth / 2f, textY, textPaint);
            } else {
                paint.setColor(0x9A9A9A);
            }
            paint.setAlpha((int) (alpha * 255));
            canvas.drawLine(centerX, tickStartY, centerX, tickStartY + tickLength, paint);
            // Rotations build up from tick to tick; drawContent's save and restore undo them.
            canvas.rotate(tickAngle, centerX, centerY);
        }
    }
}
