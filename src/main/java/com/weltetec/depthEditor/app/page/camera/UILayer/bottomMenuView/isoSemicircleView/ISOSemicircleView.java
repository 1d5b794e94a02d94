/*
 * Shows a rotating dial of ISO ticks and reports the stop position to a listener as a value from 0
 * to 1. setIsoValue records which end labels to show and sets the rotation. setOffset clamps the
 * rotation, drawContent draws the tick fan rotated by it, and onDragEnd converts it back. The end
 * labels come from the fixed table unless useManualValues is set, in which case baseIso and
 * manualIso are shown instead.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.isoSemicircleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import semicircle.BaseSemicircleView;

import app.shader.DensityUtil;

public class ISOSemicircleView extends BaseSemicircleView {

    /**
     * Ticks 0 to 25 inclusive, spaced 3 degrees, for a 75 degree span.
     */
    public final int tickCount = 25;
    public final int labelInterval = 5;
    public final float tickAngle = 3f;
    /**
     * Read only by drawTicks, to choose between the table's end labels and baseIso and manualIso.
     */
    public boolean useManualValues = false;
    public int manualIso = 3200;
    public int baseIso = 50;
    /**
     * Only the first and last entries are ever drawn.
     */
    public final String[] labels = {"50", "100", "200", "500", "1000", "3200"};

    public ISOSemicircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ISOSemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawContent(Canvas canvas) {
        canvas.save();
        canvas.rotate(offset, centerX, centerY);
        drawTicks(canvas);
        canvas.restore();
    }

    @Override
    public void onDragStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onDragEnd() {
        if (listener != null) {
            // 75 is the full span, so offset 0 reports 0 and offset -75 reports 1.
            listener.onChange(-offset / 75f);
        }
    }

    @Override
    public void setOffset(float offset) {
        // Keeps offset within -75 to 0 degrees.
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

    public void setIsoValue(float iso, boolean useManualValues, int baseIso, int manualIso) {
        this.manualIso = manualIso;
        this.baseIso = baseIso;
        this.useManualValues = useManualValues;
        // Example: iso 0.4 gives -3 * 25 * 0.4 = -30, which puts tick 10 under the centre; the
        // manual values change only the end labels, not this mapping.
        this.offset = -tickAngle * tickCount * iso;
        setOffset(offset);
    }

    private void drawTicks(Canvas canvas) {
        for (int i = 0; i <= tickCount; i++) {
            float alpha = computeAlpha(offset, tickAngle, i, radius);
            // Ticks 0, 5, ..., 25 take the label branch; the others only draw their line.
            if (i % labelInterval == 0) {
                // With no grey branch, paint stays white from tick 0 onwards, so every line is
                // white and differs only in alpha.
                paint.setColor(Color.WHITE);
                float overLength = Math.abs(offset + i * tickAngle);
                if (overLength < 0.2f) {
                    textPaint.setColor(0xEEA135);
                } else {
                    textPaint.setColor(0xFFFFFF);
                }
                // label is the default table text; the drawn text is customLabel, which is
                // measured for centering.
                String label = labels[i / labelInterval];
                int textWidth = measureTextWidth(textPaint, label);
                textPaint.setAlpha((int) (alpha * 255));

                // only the two end ticks get a label
                String customLabel = "";
                // Default mode shows the first and last table entries at the two ends.
                if (!useManualValues) {
                    if (i == 0) {
                        customLabel = labels[0];
                    } else if (i == tickCount) {
                        customLabel = labels[labels.length - 1];
                    }
                } else {
                    if (i == 0) {
                        customLabel = String.valueOf(baseIso);
                    } else if (i == tickCount) {
                        customLabel = String.valueOf(manualIso);
                    }
                }

                textPaint.setTextSize(DensityUtil.dp2px(12.0f));
                // Centred on the width of the text actually drawn, measured after the text size is
                // set.
                canvas.drawText(customLabel, 0, customLabel.length(), centerX - measureTextWidth(textPaint, customLabel) / 2f, textY, textPaint);
            }
            // The line takes the alpha from computeAlpha for this tick.
            paint.setAlpha((int) (alpha * 255));
            canvas.drawLine(centerX, tickStartY, centerX, tickStartY + tickLength, paint);
            canvas.rotate(tickAngle, centerX, centerY);
        }
    }
}
