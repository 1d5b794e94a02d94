/*
 * Draws a rotating semicircular ruler of ticks with colour-temperature labels, plus a colour
 * sweep-gradient arc that turns with it. Both follow the inherited offset, which setOffset clamps
 * to the range from -tickCount * tickAngle to 0 (-105 to 0 degrees by default). setProgress turns
 * an incoming value into an offset through KelvinMapper.intensityToProgress. onFling does the
 * reverse: it turns the offset into a 0..1 fraction, passes it through progressToCurve and reports
 * it to the listener. The constructor scales the gradient stops once, so the arc colours span only
 * the ruler's angle.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import color.temperature.KelvinMapper;

import semicircle.BaseSemicircleView;

import app.shader.DensityUtil;

public class AWBSemicircleView extends BaseSemicircleView {

    /**
     * Six colours paired one-to-one with gradientPositions; SweepGradient needs both arrays to be
     * the same length.
     */
    public static final int[] sweepColors = new int[]{
            Color.parseColor("#FF2319"),
            Color.parseColor("#FFF126"),
            Color.parseColor("#FFFFFF"),
            Color.parseColor("#41F3FF"),
            Color.parseColor("#14AFFF"),
            Color.parseColor("#00A05A")
    };

    // --- 尺子基础属性 ---
    public int tickCount = 21;
    /**
     * Every third tick is a labelled major tick: with 21 ticks that is ticks 0, 3, ..., 21, which
     * is 8 labels and matches the 8 entries of scaleLabels, so i / majorTickInterval stays in
     * range.
     */
    public int majorTickInterval = 3;
    /**
     * Degrees between neighbouring ticks; 21 * 5 = 105 degrees is the whole ruler span and the
     * scroll limit.
     */
    public float tickAngle = 5;
    public final String[] scaleLabels = {
            "10000", "8000", "6500", "4800",
            "4000", "3200", "2500", "2000"
    };

    // --- 渐变圆弧相关 ---
    public RectF arcBounds;
    public Paint paint;
    /**
     * SweepGradient stops are fractions of a full 360-degree turn; the constructor rescales them.
     */
    public float[] gradientPositions = new float[]{0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f};

    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
    }

    public AWBSemicircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AWBSemicircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 将渐变位置缩放到圆弧实际覆盖的角度范围
        float scaledAngle = (tickAngle * tickCount) / 360f;
        // With the defaults, scaledAngle = 105 / 360 ≈ 0.2917, so the stops become 0, 0.058, ...,
        // 0.2917 and all six colours fit inside the drawn arc; this runs only once, so later
        // changes to tickAngle or tickCount do not rescale them.
        for (int i = 0; i < gradientPositions.length; i++) {
            gradientPositions[i] *= scaledAngle;
        }
    }

    @Override
    public void onScrollStart() {
        if (listener != null) {
            listener.onScrollStart();
        }
    }

    @Override
    public void drawContent(Canvas canvas) {
        // 绘制原有的刻度内容
        canvas.save();
        // Tick i sits at the top when offset = -i * tickAngle; restore also undoes the per-tick
        // rotations that drawTicks piles up.
        canvas.rotate(offset, centerX, centerY);
        drawTicks(canvas);
        canvas.restore();

        // Drawn after restore so the arc applies its own rotation from an unrotated canvas.
        drawSweepArc(canvas);
    }

    @Override
    public void onFling() {
        if (listener != null) {
            // Converts the clamped offset to 0..1, for example -52.5 / 105 = 0.5.
            float value = -offset / (tickCount * tickAngle);
            float mapped = KelvinMapper.INSTANCE.progressToCurve(value);
            listener.onValueChanged(mapped);
        }
    }


    @Override
    public void setOffset(float dx) {
        // 限制边界（防止过度滚动）
        if (dx > 0) {
            // Clamps to 0..-105 degrees so the ruler cannot scroll past its first or last tick.
            dx = 0;
        }
        if (dx < -tickCount * tickAngle) {
            dx = -tickCount * tickAngle;
        }

        offset = dx;
        invalidate();
    }

    @Override
    public void onScrollEnd() {
        if (listener != null) {
            listener.onScrollEnd();
        }
    }


    private void drawTicks(Canvas canvas) {
        // Inclusive bound: 22 ticks, indices 0..21.
        for (int i = 0; i <= tickCount; i++) {
            float alpha = tickAlpha(offset, tickAngle, i, fadeRange);
            //绘制长刻度线和文字
            if (i % majorTickInterval == 0) {
                tickPaint.setColor(Color.WHITE);
                String text = scaleLabels[i / majorTickInterval];
                // A label counts as centred when its tick is within 0.2 degrees of the top; that
                // one gets the highlight colour.
                float distance = Math.abs(i * tickAngle + offset);
                if (distance < 0.2f) {
                    textPaint.setColor(0xeea135);
                } else {
                    textPaint.setColor(0xffffff);
                }
                int textWidth = measureText(textPaint, text);
                // Must follow setColor, because the colours above carry no alpha byte and setColor
                // replaces the alpha.
                textPaint.setAlpha((int) (alpha * 255));
                textPaint.setTextSize(DensityUtil.dp2px(12));
                canvas.drawText(text, 0, text.length(), centerX - textWidth / 2f, labelY, textPaint);
            }

            tickPaint.setAlpha((int) (alpha * 255));
            canvas.drawLine(centerX, tickTopY, centerX, tickTopY + tickLength, tickPaint);

            // Rotations add up, so each tick is drawn one tickAngle further round; drawContent's
            // restore removes them.
            canvas.rotate(tickAngle, centerX, centerY);
        }
    }

    private void drawSweepArc(Canvas canvas) {
        // The -90 rotation moves drawArc's and SweepGradient's 0-degree direction (3 o'clock) to
        // the top, lining the arc start up with tick 0.
        canvas.save();

        //圆弧随偏移量旋转
        canvas.rotate(offset - 90, centerX, centerY);

        // 2. 设置 RectF 边界
        float ringRadius = (centerY - (DensityUtil.getScreenWidth() / 2f)) - DensityUtil.dp2px(10);
        // The bounds form a square of half-size centerY - 10dp, centred at (screenWidth / 2,
        // centerY); for example centerY 600px and 10dp = 30px give a radius of 570px.
        float left = -ringRadius;
        float right = DensityUtil.getScreenWidth() + centerY - (DensityUtil.getScreenWidth() / 2f) - DensityUtil.dp2px(10);
        arcBounds.set(left, DensityUtil.dp2px(10), right, (centerY - DensityUtil.dp2px(10)) * 2 + DensityUtil.dp2px(10));

        // 3. 使用 SweepGradient 实现彩色渐变效果
        SweepGradient sweepGradient = new SweepGradient(
                centerX,
                centerY,
                sweepColors,
                gradientPositions
        );
        // The gradient is rebuilt on every draw around the current center.
        paint.setShader(sweepGradient);

        // 4. 绘制圆弧
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(2));
        // Sweeps tickAngle * tickCount (105 degrees), the same span as the ticks.
        canvas.drawArc(arcBounds, 0, tickAngle * tickCount, false, paint);

        canvas.restore();
    }

    public void setProgress(float progress) {
        // A mapped value of 0.5 gives an offset of -52.5; setOffset then clamps out-of-range
        // results and redraws.
        float mapped = KelvinMapper.INSTANCE.intensityToProgress(progress);
        offset = -tickAngle * tickCount * mapped;
        setOffset(offset);
    }
}
