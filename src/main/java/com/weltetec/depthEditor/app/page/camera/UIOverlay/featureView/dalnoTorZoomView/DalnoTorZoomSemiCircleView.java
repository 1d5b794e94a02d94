/*
 * Draws a rotatable dial of tick marks and value labels around a circle, and turns touch drags
 * into a progress fraction. setRange fixes the value span and tick count, then positions the dial.
 * onDraw paints a translucent disc, then the ticks shifted by rotationOffset, then a fixed pointer
 * bitmap. onTouchEvent turns the change in finger angle around the centre into a new offset,
 * clamps it to the dial's span, and reports scroll start, progress, end and quick taps to the
 * RulerListener. All geometry comes from the screen width, not the view size.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.dalnoTorZoomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.geometry.GeometryUtils;
import app.shader.DensityUtil;

import com.accordion.pro.camera.R;

import ruler.RulerListener;

import o30.FontLoader;

public class DalnoTorZoomSemiCircleView extends View {

    public float centerX;
    public float centerY;
    public Paint linePaint = new Paint();
    public Paint textPaint = new Paint();
    /**
     * Applied to linePaint only once, in init.
     */
    public int strokeWidth = 2; //刻度宽度
    /**
     * Set by setRange as (max - min) * ticksPerMajor; it stays 0 before that, so only tick 0 is
     * drawn, labelled with minValue.
     */
    public int tickCount; //刻度数
    public int maxValue;
    public int minValue;
    public int ticksPerMajor = 5; //主刻度
    /**
     * The dial span is tickCount * degreesPerTick; for example, 45 ticks give 90 degrees.
     */
    public float degreesPerTick = 2f;
    /**
     * Kept between -tickCount * degreesPerTick and 0 by clampOffset.
     */
    public float rotationOffset = 0f;
    public float radius;
    public final int topOffset = DensityUtil.dpToPx(50.0f);
    public final int tickStart = DensityUtil.dpToPx(12.0f);
    public final int tickLength = DensityUtil.dpToPx(12.0f);
    public final int dialPointOffset = DensityUtil.dpToPx(3.0f);

    /**
     * Angle of the previous touch sample, so each move applies only the delta since the last
     * event.
     */
    public float lastTouchAngle;
    public RulerListener callback;
    public Bitmap dialPointBitmap;

    /**
     * Down timestamp used to classify a quick release as a tap.
     */
    public long lastDownTime = 0L;

    public DalnoTorZoomSemiCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DalnoTorZoomSemiCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        linePaint.setAntiAlias(true);
        linePaint.setColor(0xFF9A9A9A);
        linePaint.setStrokeWidth(strokeWidth);

        // Posted rather than called directly, so centre and radius stay 0 until the queued call
        // runs and invalidates.
        post(this::updateCenter);
        Typeface font = FontLoader.getInstance().loadTypeface("font/poppins_medium.ttf", getContext());
        textPaint.setTypeface(font);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.dpToPx(12.0f));
        textPaint.setAntiAlias(true);

        // Decoded once here and drawn unscaled as the fixed pointer on every frame.
        dialPointBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.shot_icon_dial_point_1);
    }

    public final void updateCenter() {
        // The centre sits at x equal to the screen width, with the radius equal to the centre's y
        // value of 0.4 times the width; on a 1000 px screen that gives centre (1000, 400) and
        // radius 400.
        centerX = DensityUtil.getScreenWidth();
        centerY = DensityUtil.getScreenWidth() * 0.4f;
        radius = DensityUtil.getScreenWidth() * 0.4f;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        // Rotating 270 degrees about the centre moves what is drawn at the top of the circle to
        // the left of the centre. The save that follows keeps this rotation, so only the
        // rotationOffset turn is undone before the pointer is drawn.
        canvas.rotate(270, centerX, centerY);
        canvas.save();
        canvas.rotate(rotationOffset, centerX, centerY);
        drawTicks(canvas);
        canvas.restore();
        // Drawn after restore, so the pointer stays put while the ticks turn beneath it.
        drawDialPoint(canvas);
    }

    public final void drawBackground(Canvas canvas) {
        // linePaint keeps its default fill style, so this paints a solid translucent disc.
        // drawTicks sets the colour again for every tick, so this colour does not leak into the
        // ticks.
        linePaint.setColor(0x33000000);
        canvas.drawCircle(centerX, centerY, DensityUtil.getScreenWidth() * 0.4f, linePaint);
    }

    public final void drawTicks(Canvas canvas) {
        // After each tick the canvas turns by degreesPerTick, so tick i sits degreesPerTick * i +
        // rotationOffset degrees from the pointer; only major ticks, every fifth one, get a label.
        for (int i = 0; i <= tickCount; i++) {
            if (i % ticksPerMajor == 0) {
                linePaint.setColor(Color.WHITE);
                float currentAngle = Math.abs(degreesPerTick * i + rotationOffset);
                // The label under the pointer, within 0.2 degrees, gets the highlight colour; for
                // example, with offset -10, tick 5 sits at 2 * 5 - 10 = 0.
                if (currentAngle < 0.2f) {
                    textPaint.setColor(0xFFEEA135);
                } else {
                    textPaint.setColor(Color.WHITE);
                }
                // Interpolates linearly and truncates to int; for example, with min 1, max 10 and
                // 45 ticks, tick 5 gives (int)(1 + 9 * 5 / 45) = 2. The tickCount check avoids a
                // division by zero.
                String textString = String.valueOf(tickCount == 0 ? minValue : (int) (minValue + (maxValue - minValue) * 1.0f * i / tickCount));
                // Resets the size to 12dp before measuring, because the 10dp extra label drawn for
                // tick 0 leaves the shared paint smaller.
                textPaint.setTextSize(DensityUtil.dpToPx(12.0f));
                int textWidth = getTextWidth(textPaint, textString);
                int textHeight = getTextHeight(textPaint, textString);
                // The label baseline sits 50dp inside the rim, below the tick line, which runs
                // from 12dp to 24dp inside the rim.
                canvas.drawText(textString, 0, textString.length(),
                        centerX - textWidth / 2f,
                        centerY - radius + topOffset,
                        textPaint);
                if (i == 0) {
                    textString = "26mm";
                    textPaint.setTextSize(DensityUtil.dpToPx(10.0f));
                    textWidth = getTextWidth(textPaint, textString);
                    // The extra label sits one label height plus 5dp below the tick 0 label, and
                    // leaves the paint at 10dp.
                    canvas.drawText(textString, 0, textString.length(),
                            centerX - textWidth / 2f,
                            centerY - radius + topOffset + textHeight + DensityUtil.dpToPx(5.0f),
                            textPaint);
                }
            } else {
                linePaint.setColor(Color.parseColor("#9A9A9A"));
            }
            canvas.drawLine(centerX, centerY - radius + tickStart, centerX, centerY - radius + tickStart + tickLength, linePaint);
            canvas.rotate(degreesPerTick, centerX, centerY);
        }
    }

    /**
     * 绘制拨动点
     */
    public final void drawDialPoint(Canvas canvas) {
        Bitmap bitmap = dialPointBitmap;
        canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2f, centerY - radius + dialPointOffset, null);
    }

    /**
     * Returns the height of the actual glyph bounds, not the font's line height.
     */
    public int getTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * Sums each character's width rounded up, so the result can exceed the measured width by up to
     * one pixel per character; null or empty text gives 0.
     */
    public int getTextWidth(Paint paint, String str) {
        int width = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                width += (int) Math.ceil(widths[j]);
            }
        }
        return width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Relies on this angle wrapping through a 360-degree range, as the correction below does.
        float currentTouchAngle = GeometryUtils.angleBetween(
                event.getX(), event.getY(),
                centerX, centerY
        );
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchAngle = currentTouchAngle;
                lastDownTime = System.currentTimeMillis();
                notifyScrollStart();
                break;

            case MotionEvent.ACTION_MOVE:
                float angleDiff = currentTouchAngle - lastTouchAngle;
                // A jump of more than 180 degrees is treated as crossing the wrap point. For
                // example, going from 350 to 10 gives -340, corrected to 360 - 340 = +20; going
                // from 10 to 350 gives 340, corrected to 340 - 360 = -20.
                if (Math.abs(angleDiff) > 180) {
                    //顺时针转：150-330  逆时针转: 330-150
                    if (angleDiff > 0) {
                        angleDiff = Math.abs(currentTouchAngle - lastTouchAngle) - 360;
                    } else {
                        angleDiff = 360 - Math.abs(currentTouchAngle - lastTouchAngle);
                    }
                }
                // The offset is clamped before progress is reported, so listeners never see a
                // fraction outside 0 to 1.
                clampOffset(rotationOffset + angleDiff);
                notifyScroll();
                lastTouchAngle = currentTouchAngle;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                notifyScrollEnd();
                // A cancel as well as an up counts as a tap when it comes within 100 ms of the
                // down, and the tap is reported after onScrollEnd.
                if (System.currentTimeMillis() - lastDownTime < 100) {
                    notifyTap();
                }
                lastTouchAngle = currentTouchAngle;
                break;
        }
        // Always consumes the event, so the view keeps receiving the move and up events that
        // follow a down.
        return true;
    }

    public void notifyScrollStart() {
        if (callback != null) callback.onScrollStart();
    }


    public void notifyScroll() {
        // Offset 0 maps to 0 and the full span maps to 1; for example, -45 out of 90 degrees gives
        // 0.5. A tickCount of 0 reports 0 instead of dividing by zero.
        if (callback != null) callback.onScroll(tickCount == 0 ? 0f : -rotationOffset / (tickCount * degreesPerTick));
    }

    public void notifyTap() {
        if (callback != null) callback.onTap();
    }

    public void notifyScrollEnd() {
        if (callback != null)
            callback.onScrollEnd();
    }

    public void scrollToProgress(float fraction) {
        // Out-of-range fractions are clamped; for example, 1.2 on a 90-degree span gives -108,
        // which becomes -90.
        float offset = -degreesPerTick * tickCount * fraction;
        rotationOffset = offset;
        clampOffset(offset);
    }

    public final void clampOffset(float offset) {
        if (offset > 0) offset = 0;
        if (offset < -tickCount * degreesPerTick) offset = -tickCount * degreesPerTick;
        rotationOffset = offset;
        invalidate();
    }

    /**
     * Takes max before min; each unit of range gets ticksPerMajor ticks. For example, setRange(10,
     * 1, 0.5) gives 45 ticks, a 90-degree span and an offset of -45.
     */
    public void setRange(int max, int min, float progress) {
        this.maxValue = max;
        this.minValue = min;
        tickCount = (maxValue - minValue) * ticksPerMajor; //用来描述几格
        scrollToProgress(progress); //滑动到指定位置
    }

    public void setCallback(RulerListener callback) {
        this.callback = callback;
    }


}
