package com.weltetec.depthEditor.app.page.ralriLio.canvas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The depth picker of the depth brush: a disc in the picked depth colour with a white ring, placed
 * at the middle of the canvas' bottom edge.
 */
public class DepthPickerView extends View {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int pickedColor = Color.BLACK;

    public DepthPickerView(Context context) {
        this(context, null);
    }

    public DepthPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
    }

    public void updatePickerInfo(float canvasWidth, float canvasHeight, int color) {
        pickedColor = color;
        setTranslationX(canvasWidth / 2f - getWidth() / 2f);
        setTranslationY(canvasHeight - getHeight() / 2f);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ring = Math.max(2f, Math.min(getWidth(), getHeight()) * 0.06f);
        float radius = Math.min(getWidth(), getHeight()) / 2f - ring;
        fillPaint.setColor(pickedColor);
        ringPaint.setStrokeWidth(ring);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, fillPaint);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, ringPaint);
    }
}
