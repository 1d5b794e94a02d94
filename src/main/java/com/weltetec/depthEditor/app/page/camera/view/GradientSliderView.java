package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal slider drawn as a rounded bar filled with a colour gradient, with a round thumb.
 * Progress runs from minProgress to maxProgress (0..100 unless set); dragging reports each new
 * progress, and the touch down and up, to the listener.
 */
public class GradientSliderView extends View {

    public interface OnSliderChangeListener {
        void onSliderProgress(GradientSliderView slider, int progress);

        void onSliderTouchDown(GradientSliderView slider);

        void onSliderTouchUp(GradientSliderView slider);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int[] colors = {Color.BLACK, Color.WHITE};
    private int minProgress = 0;
    private int maxProgress = 100;
    private int progress;
    private OnSliderChangeListener listener;

    public GradientSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * context.getResources().getDisplayMetrics().density, 0, 0, 0x66000000);
    }

    public void setGradientColors(int[] colors) {
        if (colors != null && colors.length >= 2) {
            this.colors = colors.clone();
            barPaint.setShader(null);
            invalidate();
        }
    }

    public void setMinProgress(int minProgress) {
        this.minProgress = minProgress;
        setProgress(progress);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        setProgress(progress);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(minProgress, Math.min(maxProgress, progress));
        invalidate();
    }

    public void setOnSliderChangeListener(OnSliderChangeListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return getHeight() / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = thumbRadius();
        bar.set(r, getHeight() * 0.3f, getWidth() - r, getHeight() * 0.7f);
        if (barPaint.getShader() == null && bar.width() > 0) {
            barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, colors, null, Shader.TileMode.CLAMP));
        }
        float corner = bar.height() / 2f;
        canvas.drawRoundRect(bar, corner, corner, barPaint);
        int range = maxProgress - minProgress;
        float x = bar.left + (range > 0 ? bar.width() * (progress - minProgress) / range : 0);
        canvas.drawCircle(x, getHeight() / 2f, r * 0.8f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onSliderTouchDown(this);
                }
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                trackTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                trackTo(event.getX());
                if (listener != null) {
                    listener.onSliderTouchUp(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void trackTo(float x) {
        float r = thumbRadius();
        float width = getWidth() - 2 * r;
        if (width <= 0) {
            return;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - r) / width));
        int value = minProgress + Math.round(fraction * (maxProgress - minProgress));
        if (value != progress) {
            setProgress(value);
            if (listener != null) {
                listener.onSliderProgress(this, progress);
            }
        }
    }
}
