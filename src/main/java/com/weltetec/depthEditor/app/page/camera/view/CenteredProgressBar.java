package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical bar whose fill grows from its middle: up for a positive progress, down for a negative one,
 * over -100..100.
 */
public class CenteredProgressBar extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CenteredProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33FFFFFF);
        fillPaint.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(-MAX, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        float r = w / 2f;
        canvas.drawRoundRect(0, 0, w, h, r, r, trackPaint);
        float mid = h / 2f;
        float end = mid - mid * progress / MAX;
        canvas.drawRect(0, Math.min(mid, end), w, Math.max(mid, end), fillPaint);
    }
}
