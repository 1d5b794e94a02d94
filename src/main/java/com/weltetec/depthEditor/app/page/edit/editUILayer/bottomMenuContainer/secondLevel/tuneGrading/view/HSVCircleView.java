/*
 * Hue–saturation color wheel picker. A sweep gradient of hues is overlaid with a radial gradient
 * that fades from opaque white at the center to transparent at the rim, so angle selects hue and
 * distance from the center selects saturation. At the first layout the view draws itself into
 * colorBitmap, and picked colors are read from that snapshot. Touch drags move the cursor, clamped
 * inside the circle, and report through ColorPickListener. setCurPos and setPosByColor move the
 * cursor from code and report through onColorSet.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneGrading.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class HSVCircleView extends View {
    public static final int STROKE_COLOR = Color.parseColor("#1D1B24");

    public Paint fillPaint;
    public Paint cursorPaint;
    public Paint radialPaint;

    public PointF cursorPos = new PointF();

    public float radius;//色盘半径
    public SweepGradient sweepGradient;
    public RadialGradient radialGradient;
    public boolean positionInitialized;
    public ColorPickListener colorPickListener;
    public Bitmap colorBitmap;


    public HSVCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public final void initPaints() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        cursorPaint = new Paint();
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3);
        cursorPaint.setColor(STROKE_COLOR);

        radialPaint = new Paint();
        radialPaint.setStyle(Paint.Style.FILL);
        radialPaint.setAntiAlias(true);
    }

    /**
     * Both shaders depend on the view size and radius, so this runs from onLayout after radius is
     * set. Each shader is built only while it is still null.
     */
    public final void initShaders() {
        if (sweepGradient == null) {
            int[] hsvColors = new int[360];
            for (int x = 0; x < 360; x++) {
                // Index x gets hue (360 - x) % 360. Index 0 is red at the 3 o'clock start of the
                // sweep and index 90 is hue 270, so hue increases counter-clockwise on screen,
                // matching the angle used in setPosByColor.
                hsvColors[x] = Color.HSVToColor(new float[]{(360.0f - x) % 360.0f, 1.0f, 1.0f});
            }
            sweepGradient = new SweepGradient(getWidth() / 2.0f, getHeight() / 2.0f, hsvColors, null);
            fillPaint.setShader(sweepGradient);
        }

        if (radialGradient == null) {
            int[] hsvColors = new int[360];
            for (int x = 0; x < 360; x++) {
                // Alpha falls linearly from 255 at index 0 to 0 at index 359 (255 * 1/360
                // truncates to 0). With null positions the stops spread evenly from the center out
                // to radius, giving white at the center and full saturation at the rim.
                hsvColors[x] = Color.HSVToColor((int) (255f * (Math.max(360 - x, 0) / 360f)), new float[]{0.0f, 0.0f, 1.0f});
            }
            radialGradient = new RadialGradient(getWidth() / 2.0f, getHeight() / 2.0f, radius, hsvColors, null, Shader.TileMode.REPEAT);
            radialPaint.setShader(radialGradient);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fillPaint != null) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, fillPaint);
        }
        if (fillPaint != null) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, radialPaint);
        }
        if (cursorPaint != null) {
            canvas.drawCircle(cursorPos.x, cursorPos.y, 6, cursorPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout, but the shaders and the snapshot are built only on the
        // first, so later size changes reuse them.
        radius = Math.min(getWidth() / 2.0f, getHeight() / 2.0f);
        initShaders();
        if (colorBitmap == null) {
            colorBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(colorBitmap);
            // Renders the wheel into the offscreen bitmap so that colors can be read with
            // getPixel. The snapshot is taken once, before cursorPos is moved away from its
            // default (0, 0).
            draw(canvas);
        }
        if (!positionInitialized) {
            // The cursor starts at the center, which is white (saturation 0).
            cursorPos.x = getWidth() / 2f;
            cursorPos.y = getHeight() / 2f;
            positionInitialized = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                ViewParent parent = getParent();
                if (parent != null){
                    // Stops a scrolling parent from taking over the drag. The lock is released
                    // again on ACTION_UP or ACTION_CANCEL.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    if (colorPickListener != null){
                        colorPickListener.onTouchDown();
                    }
                }
                float distance = (float) Math.sqrt(Math.pow(event.getX() - getWidth() / 2f, 2) + Math.pow(event.getY() - getHeight() / 2f, 2));
                // A touch outside the wheel is projected onto the line from the center to the
                // touch. Dividing by distance + 4 lands it just inside the rim: with radius 100
                // and a touch 200 px right of center, the offset is 100 * 200 / 204 ≈ 98 px.
                if (distance > radius) {
                    cursorPos.set(
                            getWidth() / 2f + (radius * (event.getX() - getWidth() / 2f) / (distance + 4)),
                            getHeight() / 2f + (radius * (event.getY() - getHeight() / 2f) / (distance + 4))
                    );
                } else {
                    cursorPos.set(event.getX(), event.getY());
                }

                // Samples only when the cursor lies within the snapshot's width and height.
                if (colorPickListener != null && colorBitmap != null
                        && cursorPos.x < colorBitmap.getWidth()
                        && cursorPos.y < colorBitmap.getHeight()) {
                    int color = colorBitmap.getPixel((int) cursorPos.x, (int) cursorPos.y);
                    colorPickListener.onColorDragged(color, cursorPos);
                }
                invalidate();
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (colorPickListener != null){
                    colorPickListener.onTouchUp();
                }
                parent = getParent();
                if (parent != null){
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
        }

        // Other actions are consumed too but do not release the parent's
        // intercept lock.
        return true;
    }

    public void setColorPickListener(ColorPickListener colorPickListener) {
        this.colorPickListener = colorPickListener;
    }

    public void setCurPos(PointF curPos) {
        this.cursorPos.set(curPos);
        if (this.colorPickListener != null && colorBitmap != null) {
            // Reads the snapshot at the given point. The listener receives the caller's curPos
            // object rather than the view's own cursorPos.
            int color = colorBitmap.getPixel((int) this.cursorPos.x, (int) this.cursorPos.y);
            this.colorPickListener.onColorSet(color, curPos);
        }
        invalidate();
    }

    public void setPosByColor(int color) {
        float h, s;
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        h = hsv[0];
        s = hsv[1];

        // Inverts the sweep layout. h = 90 gives an angle of 3π/2, so the cursor sits straight
        // above the center, where the sweep shows hue 90. The color's value (brightness) is
        // ignored.
        float angle = 2 * (float) Math.PI * (1 - (h / 360));
        // Saturation scales the distance from the center: s = 0.5 with a field radius of 100 puts
        // the cursor 50 px out. This local shadows the field.
        float radius = s * this.radius;

        this.cursorPos.x = (float) (getWidth() / 2f + Math.cos(angle) * radius);
        this.cursorPos.y = (float) (getHeight() / 2f + Math.sin(angle) * radius);

        if (this.colorPickListener != null && colorBitmap != null) {
            // Reports the given color itself, not a pixel sampled from the snapshot.
            this.colorPickListener.onColorSet(color, this.cursorPos);
        }
        invalidate();
    }
    

    /**
     * Callbacks for touch start and end, for colors picked while dragging, and for colors set from
     * code.
     */
    public interface ColorPickListener {
        void onTouchDown();
        void onTouchUp();
        void onColorDragged(int color, PointF curPos);
        void onColorSet(int color, PointF curPos);
    }
}
