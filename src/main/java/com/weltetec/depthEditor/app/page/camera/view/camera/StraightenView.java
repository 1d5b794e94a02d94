/*
 * Draws a horizontal level marker, made of a line, a ring and a line on one row, and
 * counter-rotates itself by the angle it is given. Within 2 degrees of 0, 90 or 180 in either
 * direction it turns orange, and it vibrates once when the angle first enters one of those bands.
 */
package com.weltetec.depthEditor.app.page.camera.view.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util2.ScreenUtils;

import app.shader.VibratorUtils;

/**
 * 拉直辅助工具
 */
public class StraightenView extends View {
    public Paint paint;

    public StraightenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StraightenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(ScreenUtils.dpToPx(1f));
        paint.setColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The marker is 175 dp wide on a row 8 dp down. The ring, of radius 7.5 dp centered at
        // 87.5 dp, spans 80 to 95 dp, exactly between the two lines.
        canvas.drawLine(0f, ScreenUtils.dpToPx(8f), ScreenUtils.dpToPx(80f), ScreenUtils.dpToPx(8f), paint);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(ScreenUtils.dpToPx(87.5f), ScreenUtils.dpToPx(8f), ScreenUtils.dpToPx(7.5f), paint);
        canvas.drawLine(ScreenUtils.dpToPx(95f), ScreenUtils.dpToPx(8f), ScreenUtils.dpToPx(175f), ScreenUtils.dpToPx(8f), paint);
    }

    @Override
    public void setRotation(float rotation) {
        // The view holds the negated angle, so the previous value is compared by absolute value
        // only. For example, a rotation of 89 gives |90 - 89| = 1, which counts as level.
        float lastRotation = getRotation();
        super.setRotation(-rotation);
        boolean isLevel = Math.abs(90 - Math.abs(rotation)) < 2;
        boolean isVertical = Math.abs(180 - Math.abs(rotation)) < 2;
        if (Math.abs(rotation) < 2 || isLevel || isVertical) {
            paint.setColor(Color.parseColor("#EEA135"));
            // Vibrates only on entering an aligned band, not while staying in it.
            if (Math.abs(lastRotation) > 2 && Math.abs(rotation) < 2
                    || isLevel && Math.abs(90 - Math.abs(lastRotation)) > 2
                    || isVertical && Math.abs(180 - Math.abs(lastRotation)) > 2) {

                VibratorUtils.vibrate(50L);
            }
        } else {
            paint.setColor(Color.parseColor("#FFFFFF"));
        }
        invalidate();
    }
}
