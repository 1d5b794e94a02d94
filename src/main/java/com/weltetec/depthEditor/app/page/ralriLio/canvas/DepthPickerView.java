package com.weltetec.depthEditor.app.page.ralriLio.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Swatch of the depth picked on the canvas: a disc in the depth's colour inside a white ring. The
 * canvas size given with the colour keeps the swatch no wider than a quarter of the canvas.
 */
public class DepthPickerView extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxRadius = Float.MAX_VALUE;

    public DepthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        fillPaint.setColor(Color.TRANSPARENT);
    }

    public void updatePickerInfo(float canvasWidth, float canvasHeight, int color) {
        maxRadius = Math.min(canvasWidth, canvasHeight) / 8f;
        fillPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth(), maxRadius);
        if (r <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, r, fillPaint);
        canvas.drawCircle(cx, cy, r, ringPaint);
    }
}
