/*
 * Draws a semicircular ruler whose ticks fan out around a shared center. The canvas is turned
 * tickSpacing degrees per tick, and the whole set is offset by the current rotation. In list mode
 * there is one tick per entry of RulerDataManager's exposure list, and only the first and last
 * ticks carry formatted labels. Otherwise there are tickCount + 1 ticks, labelled from the
 * manager's label map. onRotate clamps the rotation to the ruler's span and redraws. onRotateEnd
 * turns the rotation into either a list entry mapped through toIntensity or a 0–1 fraction.
 * configure sets the mode and the manager's range, and places the ruler from a normalized
 * progress.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.ssSemicircleView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

import app.shader.DensityUtil;

import semicircle.BaseSemicircleView;

import java.util.List;

import app.camera.exposure2.RulerDataManager;

/**
 * SSSemicircleView
 * <p>
 * 中部带文字刻度的半圆尺
 */
public class SSSemicircleView extends BaseSemicircleView {

    /**
     * Ticks run from index 0 to 23, so there are 24 lines. The full span is 23 * 3 = 69 degrees of
     * rotation.
     */
    public final int tickCount = 23;

    /**
     * These are the labels for the first and last list-mode ticks. configure also pushes them to
     * the manager as the min and max exposure.
     */
    public long startLabel = 8L;
    public long endLabel = 2000L;

    /**
     * Switches the drawing, the clamping bounds and the value conversion between the exposure list
     * and the fixed tick set.
     */
    public boolean listMode = false;

    public SSSemicircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSSemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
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
    /**
     * Degrees of canvas rotation between ticks. rotation is in the same unit, so -rotation /
     * tickSpacing gives a tick index.
     */
    public final float tickSpacing = 3f; // 刻度之间的间距

    @Override
    public void drawScale(Canvas canvas) {
        canvas.save();
        // After this and the per-tick turns, tick i sits at i * tickSpacing + rotation degrees.
        // The tick whose sum is 0 lands on the vertical line through centerX.
        canvas.rotate(rotation, centerX, centerY);  // 旋转画布使刻度线条旋转
        drawTicks(canvas);
        // Undoes the offset and every per-tick rotation that drawTicks builds up.
        canvas.restore();
    }

    private void drawTicks(Canvas canvas) {
        if (listMode) {
            // The list is read on every draw, so the tick count follows its current size.
            final List<Long> list = RulerDataManager.INSTANCE.getExposureList();
            for (int i = 0; i < list.size(); i++) {
                float alphaRatio = computeAlpha(rotation, tickSpacing, i, radius);
                // Every fifth tick (0, 5, 10, …) gets the brighter line color.
                int align = i % 5;
                if (align == 0) {
                    paint.setColor(0xFFFFFFFF);
                } else {
                    paint.setColor(0x9A9A9A);
                }
                // value is the tick's final angle. For example, rotation -9 at i = 3 gives 0. A
                // drag leaves a float angle, so anything within 0.2 degrees counts as the tick at
                // the pointer.
                float value = (i * tickSpacing) + rotation;
                float valueAbsValue = Math.abs(value);
                if (valueAbsValue < 0.2f) {
                    textPaint.setColor(0xEEA135);
                } else {
                    textPaint.setColor(0xFFFFFF);
                }
                String label;
                // Only the end ticks get text. The rest draw an empty string, which draws nothing,
                // while their lines are still drawn.
                if (i == 0) {
                    label = RulerDataManager.INSTANCE.formatShutter(startLabel);
                } else if (i == list.size() - 1) {
                    label = RulerDataManager.INSTANCE.formatShutter(endLabel);
                } else {
                    label = "";
                }
                // The size is set before measuring so that the width matches the drawn text.
                textPaint.setTextSize(DensityUtil.dp(12));
                textPaint.setAlpha((int) (255 * alphaRatio));
                paint.setAlpha((int) (255 * alphaRatio));
                int textWidth = SSSemicircleView.this.measureTextWidth(textPaint, label);
                float textX = centerX - (float) textWidth / 2f;
                canvas.drawText(label, 0, label.length(), textX, textBaseline, textPaint);
                canvas.drawLine(centerX, lineTop, centerX, lineTop + lineLength, paint);
                // The rotations add up, so the next tick is drawn tickSpacing degrees further
                // round.
                canvas.rotate(tickSpacing, centerX, centerY);
            }
        } else {
            for (int i = 0; i <= tickCount; i++) {
                float alphaRatio = computeAlpha(rotation, tickSpacing, i, radius);
                // The label map is keyed by tick index. Ticks with a key get a white line and
                // text, and the others get only a gray line.
                if (RulerDataManager.INSTANCE.getLabels().containsKey(i)) {
                    // 绘制圆弧上的指定label
                    paint.setColor(0xFFFFFFFF);
                    float value = (i * tickSpacing) + rotation;
                    float valueAbsValue = Math.abs(value);
                    // This highlights only when the angle is exactly zero, for example rotation
                    // -15 at tick 5.
                    if (valueAbsValue == 0) {
                        textPaint.setColor(0xEEA135);
                    } else {
                        textPaint.setColor(0xFFFFFF);
                    }
                    String label;
                    // A key mapped to null is still drawn as a major tick, with empty text.
                    if (RulerDataManager.INSTANCE.getLabels().get(i) == null) {
                        label = "";
                    } else {
                        label = RulerDataManager.INSTANCE.getLabels().get(i);
                    }
                    int textWidth = SSSemicircleView.this.measureTextWidth(textPaint, label);
                    float textX = centerX - (float) textWidth / 2f;
                    textPaint.setAlpha((int) (255 * alphaRatio));
                    canvas.drawText(label, 0, label.length(), textX, textBaseline, textPaint);
                } else {
                    // 灰色短线
                    paint.setColor(0x9A9A9A);
                }
                paint.setAlpha((int) (255 * alphaRatio));
                canvas.drawLine(centerX, lineTop, centerX, lineTop + lineLength, paint);
                canvas.rotate(tickSpacing, centerX, centerY);
            }
        }
    }

    @Override
    public void onRotateEnd() {
        if (listMode) {
            // Converts rotation back to the index of the tick nearest the pointer; rotation -8.9
            // gives index 3. onRotate keeps rotation within 0 to -(size-1)*3, so the index stays
            // inside the list when the list is unchanged.
            int index = Math.round(-rotation / tickSpacing);
            Long time = RulerDataManager.INSTANCE.getExposureList().get(index);
            float progress = RulerDataManager.INSTANCE.toIntensity(time);
            listener.onValueChanged(progress);
        } else {
            // This is the fraction of the full span. Rotation -34.5 gives 34.5 / 69 = 0.5.
            listener.onValueChanged(-rotation / (tickCount * tickSpacing));
        }
    }

    @Override
    public void onRotate(float newRotation) {
        Log.e("TAG", "onRotate000: " + newRotation);
        // 旋转角度最大为0
        if (newRotation > 0) {
            newRotation = 0;
        }
        Log.e("TAG", "onRotate111: " + newRotation);
        if (listMode) {
            // The bound is the last list index times the spacing. A list of 10 entries gives -27.
            if (newRotation < -(RulerDataManager.INSTANCE.getExposureList().size() - 1) * tickSpacing) {
                newRotation = -(RulerDataManager.INSTANCE.getExposureList().size() - 1) * tickSpacing;
            }
        } else {
            // 旋转角度最小为负的总角度
            if (newRotation < -(tickCount * tickSpacing)) {
                newRotation = -(tickCount * tickSpacing);
            }
        }
        Log.e("TAG", "onRotate222: " + newRotation);
        Log.e("TAG", "onRotate333: " + (RulerDataManager.INSTANCE.getExposureList().size()));
        // Stores the clamped value and schedules a redraw, which reads it in drawScale.
        this.rotation = newRotation;
        invalidate(); // 触发重绘
    }

    @Override
    public void onRotateStop() {
        if (listener != null) {
            listener.onStop();
        }
    }

    public void configure(float normalizedProgress, boolean listMode, long endLabel, long startLabel) {
        this.listMode = listMode;
        this.endLabel = endLabel;
        this.startLabel = startLabel;

        // The shared manager gets the mode and the range before the progress is mapped, so
        // indexOfIntensity sees the new bounds.
        RulerDataManager.INSTANCE.setCustomRangeEnabled(listMode);

        RulerDataManager.INSTANCE.setMaxExposure(endLabel);
        RulerDataManager.INSTANCE.setMinExposure(startLabel);
        float oldRotation = this.rotation;
        float newRotation;
        if (listMode) {
            // Maps the progress to a list index. Index 4 gives rotation -12.
            int listIndex = RulerDataManager.INSTANCE.indexOfIntensity(normalizedProgress);
            newRotation = listIndex * -tickSpacing; // 从 0 到 -(listSize-1)*3
        } else {
            // Progress 0.5 gives 0.5 * -69 = -34.5.
            newRotation = normalizedProgress * -(tickCount * tickSpacing);
        }
        this.rotation = newRotation;


        // rotation is already assigned, so when it is unchanged the early return skips both the
        // clamping and the redraw.
        if (oldRotation == newRotation) {
            return;
        }
        onRotate(newRotation);
    }
}
