/*
 * Draws a before/after divider over an image rectangle: a vertical fading line with an icon at the
 * split point, a "before" label clipped to the left side and an "after" label clipped to the right
 * side. The split point is stored in separate as a fraction 0..1 of compareRect, which is the
 * outside bounds clipped to the view. A touch that starts near the handle is dragged by pixel
 * deltas, and the listener hears about every move and the release. getRelativeSeparate turns the
 * fraction back into a fraction of bounds for callers that work in image space.
 */
package com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.accordion.pro.camera.R;

import java.util.Arrays;

import app.context2.AppContextHolder;

import app.shader.DensityUtil;

import androidx.core.content.res.ResourcesCompat;

import app.util3.MathUtils;

public class EnhanceCompareView extends View {

    public Paint paint;
    public int displayableHeight;

    /**
     * onDragging fires on every ACTION_MOVE of an accepted gesture; onDragFinished fires on
     * ACTION_UP or ACTION_CANCEL.
     */
    public interface CompareChangeListener {
        void onDragging();
        void onDragFinished();
    }

    public EnhanceCompareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnhanceCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int dpToPx(float dp) {
        // Truncates toward zero and reads density from the app-wide context: 30 dp at density 2.75
        // gives 82.5, stored as 82.
        return (int) (dp * AppContextHolder.context.getResources().getDisplayMetrics().density);
    }

    /**
     * Draws (y2 - y1) one-pixel segments from y1 downward, with alpha rising linearly from 0 at
     * the ends to 255 in the middle; lineWidth / 2 is integer division. Example for lineWidth 100:
     * i = 0 gives (1 - 50/50) * 255 = 0, i = 50 gives 255, i = 75 gives (1 - 25/50) * 255 = 127.
     */
    public final void drawFadeLine(Canvas canvas, float x1, float y1, float x2, float y2) {
        int lineWidth = (int) (y2 - y1);

        for (int i = 0; i < lineWidth; i++) {
            int alpha = (int) ((1 - Math.abs(i - lineWidth / 2) * 1f / (lineWidth / 2)) * 255f);
            paint.setAlpha(alpha);

            // 逐像素绘制垂直线
            float y = i + y1;
            canvas.drawLine(x1, y, x2, y + 1, paint);
        }
    }

    /**
     * lastTouchX is stored even on a miss; the return value alone decides whether onTouchEvent
     * takes the gesture.
     */
    public final boolean startDrag(MotionEvent event) {
        lastTouchX = event.getX();
        return isTouchOnHandle(event);
    }

    public final void onDrag(MotionEvent event) {
        // Converts the fraction to a pixel x, adds the finger delta, converts back and clamps.
        // Example: compareRect left 100, width 400, separate 0.5 gives x 300; a 40 px move gives
        // 340, and (340 - 100) / 400 = 0.6.
        separate = separate * compareRect.width() + compareRect.left;
        separate += event.getX() - lastTouchX;
        separate = (separate - compareRect.left) / compareRect.width();
        separate = MathUtils.clamp(separate, 0f, 1f);

        // The delta is taken from the previous event, not from the drag start, so after the handle
        // is clamped at an edge, reversing the finger moves it back at once.
        lastTouchX = event.getX();

        invalidate();
        if (compareChangeListener != null) {
            compareChangeListener.onDragging();
        }
    }

    public final void endDrag(MotionEvent event) {
        if (compareChangeListener != null) {
            compareChangeListener.onDragFinished();
        }
    }

    /**
     * Text size is set before the font metrics and text widths are read, so the label sizes match
     * the drawn text. Both labels and the icon are loaded once here.
     */
    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(spToPx(12));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dpToPx(1));
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        beforeLabel = getResources().getString(R.string.ultra_hd_page_intro_before);
        afterLabel = getResources().getString(R.string.ultra_hd_page_intro_after);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        textHeight = fontMetrics.bottom - fontMetrics.top;
        // Offset from a box's centre to the baseline that centres the text: with top -14 and
        // bottom 4, the height is 18 and the offset is 9 - 4 = 5, so the text spans centerY - 9 to
        // centerY + 9.
        textBaseline = textHeight * 0.5f - fontMetrics.bottom;
        beforeTextWidth = paint.measureText(beforeLabel);
        afterTextWidth = paint.measureText(afterLabel);

        contrastIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.hd_icon_contrast, null);
    }

    /**
     * Example: bounds -200..800 in a 600 px view gives compareRect 0..600; separate 0.25 is x 150,
     * and (150 + 200) / 1000 = 0.35.
     */
    public float getRelativeSeparate() {
        float separateOnCanvas = compareRect.left + separate * compareRect.width();
        float relativeSeparate = (separateOnCanvas - bounds.left) / bounds.width();
        return MathUtils.clamp(relativeSeparate, 0f, 1f);
    }

    public final boolean isTouchOnHandle(MotionEvent event) {
        // Hits need to be within 30 dp of the handle horizontally and inside compareRect.
        float handleX = compareRect.left + separate * compareRect.width();
        return Math.abs(handleX - event.getX()) < dpToPx(30)
                && compareRect.contains(event.getX(), event.getY());
    }

    public final int spToPx(float sp) {
        // Rounds to the nearest pixel through + 0.5, while dpToPx truncates.
        return (int) (sp * getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * compareRect becomes bounds intersected with the view's own 0..width by 0..height area.
     */
    public final void updateRects() {
        if (getWidth() == 0 || getHeight() == 0) {
            // 如果视图尺寸为0，就稍后再次尝试
            post(this::updateRects);
            return;
        }

        float maxX = getWidth();
        float maxY = getHeight();

        compareRect.left = Math.max(0f, bounds.left);
        compareRect.top = Math.max(0f, bounds.top);
        compareRect.right = Math.min(maxX, bounds.right);
        compareRect.bottom = Math.min(maxY, bounds.bottom);

        invalidate();
    }

    /**
     * The caller's rect is copied into this view's own bounds, so later changes to it have no
     * effect here.
     */
    public void setCompareBounds(RectF bounds) {
        this.bounds.set(bounds);
        updateRects();
    }

    @Override
    public void onDraw(Canvas canvas) {
        {
            // The icon is 60 dp wide and keeps its aspect ratio; it is centred on the split and
            // sits 25 dp above compareRect's bottom. Example: a 120x80 icon gives ratio 1.5, so at
            // density 3 it is 180 px wide and 120 px high.
            canvas.save();
            canvas.clipRect(compareRect.left, compareRect.top, compareRect.right, compareRect.bottom);
            float separateX = compareRect.left + separate * compareRect.width();

            float iw = (float) contrastIcon.getIntrinsicWidth() / contrastIcon.getIntrinsicHeight();
            float width = dpToPx(60);
            float height = width / iw;
            float l = separateX - 0.5f * width;
            float t = compareRect.bottom - height - DensityUtil.dpToPx(25);
            float r = l + width;
            float b = t + height;
            contrastIcon.setBounds((int) l, (int) t, (int) r, (int) b);
            contrastIcon.draw(canvas);

            paint.setColor(Color.WHITE);
            // The fade is computed over the whole view height, and the clip then cuts it to
            // compareRect.
            drawFadeLine(canvas, separateX, 0, separateX, getHeight());

            canvas.restore();
        }

        float corner = dpToPx(3);
        // All eight radii (x and y for each corner) get the same 3 dp value.
        Arrays.fill(cornerRadii, corner);
        int paddingX = dpToPx(5);
        int paddingY = dpToPx(5);
        int color = Color.parseColor("#4d000000");

        {
            // The "before" box sits 5 dp in from compareRect's top-left corner. It is 1.46 times
            // the text width and 1.26 times the text height, and it is clipped to the area left of
            // the split, so the handle covers it as it moves left.
            float l = compareRect.left;
            float t = compareRect.top;
            float r = l + separate * compareRect.width();
            float b = compareRect.bottom;
            canvas.save();
            canvas.clipRect(l, t, r, b);

            float scale = 1.46f;
            float labelWidth = beforeTextWidth * scale;
            float labelHeight = textHeight * 1.26f;

            labelRect.set(l + paddingX, t + paddingY, l + labelWidth + paddingX, t + paddingY + labelHeight);
            paint.setColor(color);
            path.reset();
            path.addRoundRect(labelRect, cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, paint);
            // The before text is nudged 0.5 dp left and the after text 0.5 dp right of their box
            // centres.
            float beforeTextX = labelRect.centerX() - dpToPx(0.5f);
            float beforeTextY = labelRect.centerY() + textBaseline;
            paint.setColor(Color.WHITE);
            canvas.drawText(beforeLabel, beforeTextX, beforeTextY, paint);

            canvas.restore();
        }

        {
            // Mirrors the before block, anchored 5 dp in from the top-right corner and clipped to
            // the area right of the split.
            float l = compareRect.left + separate * compareRect.width();
            float t = compareRect.top;
            float r = compareRect.right;
            float b = compareRect.bottom;
            canvas.save();
            canvas.clipRect(l, t, r, b);

            float scale = 1.46f;
            float labelWidth = afterTextWidth * scale;
            float labelHeight = textHeight * 1.26f;

            labelRect.set(r - labelWidth - paddingX, t + paddingY, r - paddingX, t + paddingY + labelHeight);
            paint.setColor(color);
            path.reset();
            path.addRoundRect(labelRect, cornerRadii, Path.Direction.CW);
            canvas.drawPath(path, paint);
            float afterTextX = labelRect.centerX() + dpToPx(0.5f);
            float afterTextY = labelRect.centerY() + textBaseline;
            paint.setColor(Color.WHITE);
            canvas.drawText(afterLabel, afterTextX, afterTextY, paint);

            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a DOWN away from the handle gives up the whole gesture, so the touch
        // reaches the views below; MOVE and UP then only arrive for gestures that began on the
        // handle.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!startDrag(event)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag(event);
                break;
        }
        return true;
    }

    /**
     * Stores the fraction as given, without clamping; the animation in the canvas area passes
     * values between 0 and 1.
     */
    public void setSeparate(float separate) {
        this.separate = separate;
        invalidate();
    }

    public void setDisplayableHeight(int displayableHeight) {
        this.displayableHeight = displayableHeight;
    }

    public String beforeLabel = "";
    public String afterLabel = "";
    public float textHeight;
    public float textBaseline;

    public float beforeTextWidth;
    public float afterTextWidth;

    /**
     * bounds is the full image rect in view coordinates and may extend past the view; compareRect
     * is its visible part.
     */
    public final RectF bounds = new RectF();
    public final RectF compareRect = new RectF();
    public final RectF labelRect = new RectF();
    public final float[] cornerRadii = new float[8];
    public Path path;

    /**
     * Fraction of compareRect's width where the divider sits; it starts centred.
     */
    public float separate = 0.5f;

    public float lastTouchX;
    public Drawable contrastIcon;

    public CompareChangeListener compareChangeListener;
    public void setCompareChangeListener(CompareChangeListener compareChangeListener) {
        this.compareChangeListener = compareChangeListener;
    }
}
