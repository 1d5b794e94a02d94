package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * The orbit of the first-run page: a ring through the page buttons' positions. Its top, the
 * gradient height, fades in from transparent.
 */
public class RingView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int gradientHeight;

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void setGradientHeight(int gradientHeight) {
        this.gradientHeight = gradientHeight;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // the orbit of the page's buttons: 22.5dp in from the square's sides, its centre gradientHeight lower (the page shifts the square up by it)
        float radius = getWidth() / 2f - 22.5f * getResources().getDisplayMetrics().density;
        if (radius <= 0) {
            return;
        }
        if (gradientHeight > 0) {
            paint.setShader(new LinearGradient(0, 0, 0, gradientHeight, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
        }
        canvas.drawCircle(getWidth() / 2f, getWidth() / 2f + gradientHeight, radius, paint);
    }
}
