/*
 * Draws the text twice at the same horizontally centered point: first as a black outline from a
 * copy of the text paint, then filled in the current text color. setNormalY moves the baseline to
 * a fraction of the view height.
 */
package com.weltetec.depthEditor.app.page.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.shader.DensityUtil;

public class StrokeTextView extends AppCompatTextView {
    public Paint strokePaint = new Paint();
    public float normalY = -1;

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float x = getMeasuredWidth()/2f;
        // A negative normalY, including the default -1, keeps the framework baseline. Otherwise it
        // is a fraction of the height: 0.5 on a 100 px tall view puts the baseline at 50 px.
        float y = normalY < 0 ? getBaseline() :  getMeasuredHeight() * normalY;
        TextPaint tp = getPaint();

        tp.setColor(getCurrentTextColor());
        tp.setTextAlign(Paint.Align.CENTER);

        strokePaint.set(tp);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        // The outline grows with the text size, so 24dp text gets a 2.5dp stroke and 48dp text
        // gets a 5dp stroke.
        strokePaint.setStrokeWidth(getTextSize() / DensityUtil.dp2px(24) * DensityUtil.dp2px(2.5f));
        // The stroke is drawn first so the fill pass covers its inner half and only an outer rim
        // stays black.
        canvas.drawText(getText().toString(),x,y,strokePaint);
        canvas.drawText(getText().toString(),x,y,tp);
    }

    public void setNormalY(float normalY) {
        this.normalY = normalY;
        invalidate();
    }
}
