/*
 * Shows a rotating dial of focus ticks and reports the stop position to a listener. The first
 * labelled tick carries a localized auto label, followed by 0.0, 0.5 and 1.0. setOffset clamps the
 * rotation and drawContent draws the tick fan rotated by it. onDragEnd and setFocus convert
 * between offset and a focus value through one linear mapping.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.focusSemicircleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.accordion.pro.camera.R;

import app.shader.DensityUtil;
import semicircle.BaseSemicircleView;

public class FocusSemicircleView extends BaseSemicircleView {

    public int tickCount = 30;
    /**
     * Tick labelled "0.0"; the ten ticks below it lead to the auto label at tick 0.
     */
    public int centerIndex = 10;
    public int labelInterval = 10;
    public float tickAngle = 2.5f;
    public final String[] labels = {"AUTO", "0.0", "0.5", "1.0"};

    public FocusSemicircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusSemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Swaps the placeholder first entry of this instance's table for the localized string.
        labels[0] = context.getString(R.string.camera_manual_focus_auto);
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
            // 50 degrees separate tick 10 from tick 30: offset -25 reports 0, -75 reports 1, and
            // offset 0, the auto tick, reports -0.5.
            listener.onChange(-(offset + centerIndex * tickAngle) / ((tickCount - centerIndex) * tickAngle));
        }
    }

    @Override
    public void setOffset(float offset) {
        // Keeps offset within -75 to 0 degrees, from tick 30 back to tick 0.
        if (offset > 0) {
            offset = 0;
        }
        if (offset < -tickCount * tickAngle) {
            offset = -tickCount * tickAngle;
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

    public void setFocus(float focus) {
        // Uses the same range as onDragEnd (ticks 10..30), so setFocus and the reported value
        // share one mapping.
        this.offset = -tickAngle * (centerIndex + (tickCount - centerIndex) * focus);
        // Example: focus 0.5 gives -2.5 * (10 + 20 * 0.5) = -50, tick 20 ("0.5"); focus -0.5 gives
        // 0, the auto tick.
        setOffset(offset);
    }

    private void drawTicks(Canvas canvas) {
        for (int i = 0; i <= tickCount; i++) {
            float alpha = computeAlpha(offset, tickAngle, i, radius);
            if (i % labelInterval == 0) {
                paint.setColor(Color.WHITE);
                float overLength = Math.abs(offset + i * tickAngle);
                // The selected tick is the one rotated to within 0.2 degrees of zero; its label is
                // highlighted.
                if (overLength < 0.2f) {
                    textPaint.setColor(0xEEA135);
                } else {
                    textPaint.setColor(0xFFFFFF);
                }
                String label = labels[i / labelInterval];
                int textWidth = measureTextWidth(textPaint, label);
                // Set after setColor, whose literals here have no alpha byte.
                textPaint.setAlpha((int) (alpha * 255));
                textPaint.setTextSize(DensityUtil.dp2px(12.0f));
                canvas.drawText(label, 0, label.length(), centerX - textWidth / 2f, textY, textPaint);
            } else {
                // Minor ticks are grey; this literal also lacks an alpha byte, which setAlpha
                // below supplies.
                paint.setColor(0x9A9A9A);
            }
            paint.setAlpha((int) (alpha * 255));
            canvas.drawLine(centerX, tickStartY, centerX, tickStartY + tickLength, paint);
            // Each tick advances the rotation by 2.5 degrees; drawContent restores the canvas
            // afterwards.
            canvas.rotate(tickAngle, centerX, centerY);
        }
    }
}
