/*
 * Draws a semicircular zoom ruler with ticks 2 degrees apart and five ticks per unit of zoom
 * between minZoom and maxZoom. Every fifth tick is labelled with its zoom value, and the first
 * tick also gets a fixed secondary caption below its label. tickCount comes from the range, both
 * in configure and again on every draw. onRotate clamps the rotation to 0 through -(tickCount *
 * tickSpacing). onRotateEnd reports the rotation as a fraction of that span.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.zoomSemicircleView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.shader.DensityUtil;

import semicircle.BaseSemicircleView;

/**
 * ZoomSemicircleView
 * <p>
 * 半圆尺焦距尺
 */
public class ZoomSemicircleView extends BaseSemicircleView {

    /**
     * Set to (maxZoom - minZoom) * 5, truncated. A range of 1 to 5 gives 20 intervals and 21
     * lines.
     */
    public int tickCount;

    public float maxZoom;

    public float minZoom;

    public ZoomSemicircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomSemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRotateStart() {
        if (listener != null) {
            // 开始旋转
            listener.onStart();
        }
    }

    public final int majorTickInterval = 5; // 每5条显示一个大刻度
    public final float tickSpacing = 2f; // 刻度之间的间距

    @Override
    public void drawScale(Canvas canvas) {
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);  // 旋转画布使刻度线条旋转
        drawTicks(canvas);
        canvas.restore();
    }

    private void drawTicks(Canvas canvas) {
        // This is recomputed from the current fields on each draw. onRotate's bound uses whichever
        // value was computed last.
        tickCount = (int) ((maxZoom - minZoom) * 5.0f);
        for (int i = 0; i <= tickCount; i++) {
            float alphaRatio = computeAlpha(rotation, tickSpacing, i, radius);
            // Major ticks fall on each whole zoom step from minZoom, because there are five ticks
            // per unit.
            int align = i % majorTickInterval;
            if (align == 0) {
                paint.setColor(0xFFFFFFFF);
                float value = (i * tickSpacing) + rotation;
                float valueAbsValue = Math.abs(value);
                // A small tolerance, so a float rotation that is almost on the tick still
                // highlights its label.
                if (valueAbsValue < 0.01f) {
                    textPaint.setColor(0xEEA135);
                } else {
                    textPaint.setColor(0xFFFFFF);
                }
                // With min 1 and max 5 and 20 intervals, tick 10 is labelled 3.0. When tickCount
                // is 0 the only tick is labelled minZoom.
                float labelValue = tickCount == 0 ? minZoom : minZoom + (maxZoom - minZoom) * 1.0f * i / tickCount;
                // String.valueOf on a float gives text such as "3.0".
                String label = String.valueOf(labelValue);
                // The size is set before the width is measured, because it is reduced to 10dp for
                // the secondary label.
                textPaint.setTextSize(DensityUtil.dp(12));
                int textWidth = ZoomSemicircleView.this.measureTextWidth(textPaint, label);
                // The height is used only to place the caption below the first label.
                int textHeight = ZoomSemicircleView.this.measureTextHeight(textPaint, label);
                float textX = centerX - (float) textWidth / 2f;
                textPaint.setAlpha((int) (255 * alphaRatio));
                canvas.drawText(label, 0, label.length(), textX, textBaseline, textPaint);
                // The caption appears only under the first tick, at 10dp, placed one label height
                // plus 5dp below the main baseline.
                if (i == 0) {
                    String label2 = "26mm";
                    textPaint.setTextSize(DensityUtil.dp(10));
                    int textWidth2 = ZoomSemicircleView.this.measureTextWidth(textPaint, label2);
                    float textX2 = centerX - (float) textWidth2 / 2f;
                    canvas.drawText(label2, 0, label2.length(), textX2, textBaseline + textHeight + DensityUtil.dp(5), textPaint);
                }
            } else {
                paint.setColor(0x9A9A9A);
            }
            paint.setAlpha((int) (255 * alphaRatio));
            canvas.drawLine(centerX, lineTop, centerX, lineTop + lineLength, paint);
            canvas.rotate(tickSpacing, centerX, centerY);
        }
    }


    @Override
    public void onRotateEnd() {
        if (listener != null) {
            // When tickCount is 0 the rotation is held at 0, and the listener receives 0.
            listener.onValueChanged(tickCount == 0 ? 0f : -rotation / (tickCount * tickSpacing));
        }
    }

    @Override
    public void onRotate(float newRotation) {
        // 旋转角度最大为0
        if (newRotation > 0) {
            newRotation = 0;
        }
        // 旋转角度最小为负的总角度
        if (newRotation < -(tickCount * tickSpacing)) {
            // With a range of 1 to 5 the lower bound is -(20 * 2) = -40.
            newRotation = -(tickCount * tickSpacing);
        }

        this.rotation = newRotation;
        invalidate(); // 触发重绘
    }

    @Override
    public void onRotateStop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    /**
     * tickCount is updated before onRotate, so the clamp uses the new span. Progress 0.25 with 20
     * intervals gives rotation -10. Unlike the exposure ruler, this always calls onRotate, even
     * when the rotation is unchanged.
     */
    public void configure(float normalizedProgress, float maxZoom, float minZoom) {
        this.maxZoom = maxZoom;
        this.minZoom = minZoom;
        tickCount = (int) ((maxZoom - minZoom) * 5.0f);
        float newRotation = normalizedProgress * -(tickCount * tickSpacing);
        this.rotation = newRotation;
        onRotate(newRotation);
    }
}
