/*
 * Draws the same Kelvin ruler and sweep arc as the other semicircle view, but with separately
 * styled long and short ticks, labels on a fixed baseline, and a horizontal fade. drawContent
 * renders ticks and arc into an offscreen layer and then draws a full-size rectangle with a DST_IN
 * gradient paint, so the content fades out toward the left and right edges. onSizeChanged stores
 * the view size and rebuilds that fade shader, so the mask depends on a size change having
 * happened before drawing. Offset clamping, setProgress and onFling map between the offset and
 * KelvinMapper values exactly as in the other view.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.awbSemicircleView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.Log;

import color.temperature.KelvinMapper;

import semicircle.BaseSemicircleView;

import app.shader.DensityUtil;


/**
 * AWB专用尺子控件
 */
public class AWBSemicircleView2 extends BaseSemicircleView {

    /**
     * Six colours paired one-to-one with gradientPositions, as SweepGradient requires.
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
     * Major tick every third step: ticks 0..21 give 8 labels, matching scaleLabels.
     */
    public int majorTickInterval = 3;
    public float tickAngle = 5;
    /**
     * Gets its shader and blend mode only in applyFadeGradient.
     */
    public Paint fadePaint = new Paint();
    public final String[] scaleLabels = {
            "10000", "8000", "6500", "4800",
            "4000", "3200", "2500", "2000"
    };
    /**
     * Rescaled in the constructor to the arc's fraction of a full turn.
     */
    public float[] gradientPositions = new float[]{0, 0.2f, 0.4f, 0.6f, 0.8f, 1.0f};

    //大小刻度线样式
    public int longLineColor = Color.WHITE;
    public int shortLineColor = Color.parseColor("#66FFFFFF");

    public int textColor = Color.WHITE;
    /**
     * Major ticks are 2dp longer than minor ones.
     */
    public final int longLineLength = DensityUtil.dp2px(14);
    public final int shortLineLength = DensityUtil.dp2px(12);

    /**
     * Zero until onSizeChanged runs; the layer and the mask are sized from these.
     */
    public int viewWidth;
    public int viewHeight;


    /**
     * Stroke widths in raw pixels, not converted from dp.
     */
    public int longLineWidth = 3;
    public int shortLineWidth = 2;
    /**
     * Label baseline is 40dp from the view's top, before rotation.
     */
    public final int labelBaselineY = DensityUtil.dp2px(40);
    public Paint paint;
    public RectF arcBounds;
    {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcBounds = new RectF();
    }

    public AWBSemicircleView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AWBSemicircleView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 将渐变位置缩放到圆弧实际覆盖的角度范围
        float scaledAngle = (tickAngle * tickCount) / 360f;
        // With the defaults each stop is multiplied by 105 / 360 ≈ 0.2917.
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

    /**
     * Order matters: DST_IN keeps existing pixels scaled by the mask's alpha, so the mask must
     * come after the ticks and arc and stay inside the saveLayer. restoreToCount then composites
     * the faded layer onto the view.
     */
    @Override
    public void drawContent(Canvas canvas) {
        //创建离屏layer
        int saveCount = canvas.saveLayer(0, 0, viewWidth, viewHeight, null);
        //单独保存旋转状态，不影响后续的背景颜色渐变
        canvas.save();
        // 1.按偏移量旋转刻度
        canvas.rotate(offset, centerX, centerY);
        // 2.绘制原有的刻度内容
        drawTicks(canvas);
        // Undoes both the offset rotation and the per-tick rotations before the arc is drawn.
        canvas.restore();
        // 3.绘制圆弧
        drawSweepArc(canvas);
        // 4.绘制颜色矩形框
        canvas.drawRect(0, 0, viewWidth, viewHeight, fadePaint);
        // 5.退回指定图层
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void onFling() {
        // Offset -105 reports 1 and 0 reports 0 before the curve mapping.
        if (listener != null) {
            // 反馈当前的滑动状况
            float value = -offset / (tickCount * tickAngle);
            float mapped = KelvinMapper.INSTANCE.progressToCurve(value);
            listener.onValueChanged(mapped);
        }
    }


    /**
     * 设置偏移量
     *
     * @param dx 偏移量
     */
    @Override
    public void setOffset(float dx) {
        // Clamps to 0..-105 degrees, the ruler's first and last tick.
        if (dx > 0) {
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

    /**
     * 绘制尺子刻度
     *
     * @param canvas 画布
     */
    public final void drawTicks(Canvas canvas) {
        // 22 ticks, indices 0..21.
        for (int i = 0; i <= tickCount; i++) {
            //绘制长刻度线和文字
            if (i % majorTickInterval == 0) {
                tickPaint.setColor(longLineColor);
                tickPaint.setStrokeWidth(longLineWidth);
                String text = scaleLabels[i / majorTickInterval];
                // A tick within 0.2 degrees of the top gets the highlight label colour.
                float distance = Math.abs(i * tickAngle + offset);
                if (distance < 0.2f) {
                    // Full-alpha colour; edge transparency here comes from the fade mask, not from
                    // per-tick alpha.
                    textPaint.setColor(Color.parseColor("#EEA135"));
                } else {
                    textPaint.setColor(textColor);
                }
                int textWidth = measureText(textPaint, text);
                textPaint.setTextSize(DensityUtil.dp2px(9));
                canvas.drawText(text, 0, text.length(), centerX - textWidth / 2f, labelBaselineY, textPaint);
                canvas.drawLine(centerX, tickTopY, centerX, tickTopY + longLineLength, tickPaint);
            } else {
                // 只绘制短刻度线
                tickPaint.setColor(shortLineColor);
                tickPaint.setStrokeWidth(shortLineWidth);
                canvas.drawLine(centerX, tickTopY, centerX, tickTopY + shortLineLength, tickPaint);
            }
            // Rotations add up across the loop; drawContent's restore removes them.
            canvas.rotate(tickAngle, centerX, centerY);
        }
    }

    /**
     * 绘制渐变圆弧
     *
     * @param canvas 画布
     */
    public final void drawSweepArc(Canvas canvas) {
        // Rotating by offset - 90 puts the arc's 0 degrees at the top so it starts at tick 0.
        canvas.save();

        //圆弧随偏移量旋转
        canvas.rotate(offset - 90, centerX, centerY);
        // The bounds give a square of half-size centerY - 10dp centred at (screenWidth / 2,
        // centerY).
        float ringRadius = (centerY - (DensityUtil.getScreenWidth() / 2f)) - DensityUtil.dp2px(10);
        float left = -ringRadius;
        float right = DensityUtil.getScreenWidth() + centerY - (DensityUtil.getScreenWidth() / 2f) - DensityUtil.dp2px(10);
        arcBounds.set(left, DensityUtil.dp2px(10), right, (centerY - DensityUtil.dp2px(10)) * 2 + DensityUtil.dp2px(10));
        SweepGradient sweepGradient = new SweepGradient(
                centerX,
                centerY,
                sweepColors,
                gradientPositions
        );
        paint.setShader(sweepGradient);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dp2px(2));
        // Sweeps 105 degrees, matching the tick span.
        canvas.drawArc(arcBounds, 0, tickAngle * tickCount, false, paint);

        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 保存当前 View 的最新尺寸
        this.viewWidth = w;
        // The mask gradient spans viewWidth, so it is rebuilt whenever the size changes.
        this.viewHeight = h;
        // 关键：只要尺寸变了，立即重新生成颜色矩形框
        applyFadeGradient();
        Log.e("AWBSemicircleView2", "onSizeChanged: "+viewWidth);
    }


    /**
     * 设置滑动的进度
     */
    public void setProgress(float progress) {
        // A mapped 0.5 becomes an offset of -52.5; setOffset clamps it and redraws.
        float mapped = KelvinMapper.INSTANCE.intensityToProgress(progress);
        offset = -tickAngle * tickCount * mapped;
        setOffset(offset);
    }

    public final void applyFadeGradient() {
        //渐变颜色
        int colorTransparent = Color.TRANSPARENT;
        // Alpha 178 of 255 keeps about 70% of the content under DST_IN.
        int colorMidTransparent = Color.argb(178, 0, 0, 0);
        int colorOpaque = Color.argb(255, 0, 0, 0);

        int[] colors = {
                colorTransparent,  //两端全透明
                colorMidTransparent, //部分透明
                colorOpaque,    //完全不透明
                colorMidTransparent, //部分透明
                colorTransparent  //两端全透明
        };

        // With viewWidth 1000 the content is hidden at x=0 and x=1000, about 70% visible at 150
        // and 850, and fully visible at 500.
        float[] positions = {
                0f,    // 左端
                0.15f, // 渐变处
                0.5f,  // 中央不透明
                0.85f, // 渐变处
                1.0f   // 右端
        };

        // Horizontal only, from x 0 to viewWidth; CLAMP repeats the end colours beyond those
        // points.
        LinearGradient gradient = new LinearGradient(
                0, 0, viewWidth, 0,
                colors,
                positions,
                Shader.TileMode.CLAMP
        );

        fadePaint.setShader(gradient);

        // Makes the view render in a software layer; this runs again on every size change.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // DST_IN: the rectangle keeps the drawn content only as far as the gradient's alpha
        // allows.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    /**
     * No invalidate here, so the new colour shows on the next redraw.
     */
    public void setLongLineColor(int longLineColor) {
        this.longLineColor = longLineColor;
    }

    public void setShortLineColor(int shortLineColor) {
        this.shortLineColor = shortLineColor;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }
}
