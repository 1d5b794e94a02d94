/*
 * An image view that clips everything it draws, background included, to a rounded rectangle the
 * size of the view. The radius starts at 3 dp converted to pixels, and setRadius redraws with the
 * new value.
 */
package com.weltetec.depthEditor.app.page.purchase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.shader.DensityUtil;

public class RoundRectImageView extends AppCompatImageView {
    public final Path clipPath = new Path();
    public final RectF clipRect = new RectF();
    public int radius;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        radius = DensityUtil.dpToPx(3.0F);
    }

    @Override
    public void draw(Canvas canvas) {
        // The path is rebuilt on every draw so the clip follows the current width and height; save
        // and restore keep the clip from affecting later drawing on the canvas.
        clipPath.reset();
        clipRect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);

        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}
