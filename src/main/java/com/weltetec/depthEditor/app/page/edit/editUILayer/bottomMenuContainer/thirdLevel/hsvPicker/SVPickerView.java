/*
 * Custom view that draws a saturation/value square for one hue and tracks a pick point inside it.
 * A touch down inside the square, and every later move, sets the point and converts it to
 * saturation from x and value from inverted y. Those two values are reported to the
 * SvPickListener, and lifting or cancelling reports the end of the pick. setHue and setColor
 * rebuild the fill shader, so nothing is drawn before one of them runs. setPickerRatio moves the
 * point from outside code and does not notify the listener.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import geometry.FloatUtils;

import app.shader.DensityUtil;

@SuppressWarnings("unused")
public class SVPickerView extends View {

    // statics
    public static final int PADDING = DensityUtil.dp2px(0.0f);

    /**
     * Current color in the layout Color.HSVToColor reads: hue first, then saturation and value.
     */
    public final float[] hsvValues = new float[3];
    public Paint paint;
    public ComposeShader shader;
    public final PointF pickPoint = new PointF();
    public final PointF downPoint = new PointF();

    public SvPickListener listener;

    public SVPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        setLayerType(LAYER_TYPE_SOFTWARE, paint);
    }

    private float getPaletteWidth() {
        return Math.max(getWidth() - PADDING * 2, 0);
    }

    private float getPaletteHeight() {
        return Math.max(getHeight() - PADDING * 2, 0);
    }

    public final void clampPickPoint() {
        // Clamping keeps dragged points inside the square, so the derived saturation and value
        // stay within 0..1.
        pickPoint.x = Math.max(PADDING, Math.min(getWidth() - PADDING, pickPoint.x));
        pickPoint.y = Math.max(PADDING, Math.min(getHeight() - PADDING, pickPoint.y));
    }

    public final void updateColorFromPoint() {
        // For a 200 by 200 palette, a point at (50, 50) gives saturation 0.25 and value 1 - 0.25 =
        // 0.75.
        hsvValues[1] = (pickPoint.x - PADDING) / getPaletteWidth();
        hsvValues[2] = 1.0f - (pickPoint.y - PADDING) / getPaletteHeight();

        if (listener != null) {
            listener.onColorChanged(hsvValues[1], hsvValues[2]);
        }
    }

    public final void updateShader() {
        final float w = getPaletteWidth();
        final float p = getPaletteHeight();

        // White to the full-strength hue runs left to right, and white to black runs top to
        // bottom. Multiplying them gives white top-left, pure hue top-right and black along the
        // bottom.
        Shader hueShader = new LinearGradient(
                0, 0,
                w, 0,
                0xFFFFFFFF,
                Color.HSVToColor(new float[]{hsvValues[0], 1, 1}), Shader.TileMode.CLAMP);
        Shader valueShader = new LinearGradient(
                0, 0,
                0, p,
                0xFFFFFFFF, 0xFF000000, Shader.TileMode.CLAMP);

        shader = new ComposeShader(valueShader, hueShader, PorterDuff.Mode.MULTIPLY);
    }

    public void setHue(float hue) {
        // The shader is rebuilt even when the hue is unchanged, so a call after a size change
        // still gets gradients sized to the current palette.
        if (FloatUtils.FloatCompare.isEqual(hsvValues[0], hue)) {
            updateShader();
            postInvalidate();
            return;
        }

        hsvValues[0] = hue;
        updateShader();
        postInvalidate();
    }

    // 重新设置HSV颜色
    public void setColor(float[] hsvValues) {
        // setHue runs before the copy so it compares against the previously stored hue; the copy
        // then also overwrites saturation and value.
        setHue(hsvValues[0]);
        System.arraycopy(hsvValues, 0, this.hsvValues, 0, 3);
    }

    public void setPickerRatio(float xRatio, float yRatio) {
        float oldX = pickPoint.x;
        float oldY = pickPoint.y;

        float newX;
        // When both ratios are 0 the horizontal position is kept, because at value 0 every
        // saturation gives black. The point just drops to the bottom; with height 200, a yRatio of
        // 0 puts newY at 200.
        if (FloatUtils.FloatCompare.isEqual(xRatio, 0)
                && FloatUtils.FloatCompare.isEqual(yRatio, 0)) {
            newX = oldX;
        } else {
            newX = PADDING + getPaletteWidth() * xRatio;
        }
        float newY = PADDING + getPaletteHeight() * (1 - yRatio);

        // An unchanged point skips the redraw.
        if (FloatUtils.FloatCompare.isEqual(oldX, newX)
                && FloatUtils.FloatCompare.isEqual(oldY, newY)) {
            return;
        }

        pickPoint.x = newX;
        pickPoint.y = newY;

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paint != null && shader != null) {
            paint.setShader(shader);
            canvas.drawRect(
                    PADDING, PADDING,
                    Math.max(getWidth() - PADDING, PADDING), Math.max(getHeight() - PADDING, PADDING),
                    paint
            );
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            final float x = event.getX();
            final float y = event.getY();

            if (x < PADDING || x > getWidth() - PADDING
                    || y < PADDING || y > getHeight() - PADDING) {
                // Returning false on a down outside the square declines the gesture, so Android
                // sends this view none of its later moves.
                return false;
            }

            pickPoint.set(x, y);
            updateColorFromPoint();
            downPoint.set(x, y);
            postInvalidate();
        } else if (action == MotionEvent.ACTION_MOVE) {
            final float x = event.getX();
            final float y = event.getY();

            pickPoint.x = x;
            pickPoint.y = y;
            clampPickPoint();
            updateColorFromPoint();
            postInvalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // onColorChanged is called on the down event and onPickEnd on the up or cancel
            // event, so a cancelled gesture also sends the end call.
            if (listener != null) {
                listener.onPickEnd();
            }
        }
        // Every other event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }

    public float getPickerXRatio() {
        // This ratio divides the raw point by the palette size without subtracting PADDING; with
        // PADDING at 0, x gives the saturation.
        return 1.0f * pickPoint.x / getPaletteWidth();
    }

    public float getPickerYRatio() {
        // This is measured from the top, so it equals 1 - value; a point at y 50 in a 200 px
        // palette gives 0.25 for a value of 0.75.
        return 1.0f * pickPoint.y / getPaletteHeight();
    }

    // 获取当前的HSV色彩RGB
    public int getRgbColor() {
        // Converts the full stored color, whose saturation and value may come from setColor or
        // from the last pick.
        return Color.HSVToColor(hsvValues);
    }

    public void setSvPickListener(SvPickListener listener) {
        this.listener = listener;
    }

    public interface SvPickListener {

        void onColorChanged(float saturation, float value);

        void onPickEnd();

    }
}
