/*
 * Custom view that draws a color swatch chosen by type: only the default drawing, a solid fill, or
 * a stroked ring with a filled center dot, the last two clipped to a rounded rectangle. Callers
 * set type and color together through setTypeAndColor, which redraws only on change.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.shader.DensityUtil;
import common.ErrorReporter;

public class ColorItemView extends View {
    public final Path clipPath = new Path();
    public final RectF rectf = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int color;
    public int type;

    public ColorItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTypeAndColor(int type, int colorInt) {
        // Skips invalidate when neither value changed, so rebinding the same item costs no redraw.
        if (this.color == colorInt && this.type == type) {
            return;
        }
        this.color = colorInt;
        this.type = type;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // type 0: plain, 1: filled with color, 2: ring with inner dot
        if (type == 0) {
            super.onDraw(canvas);
            return;
        }

        // Corner radius is half the width, so a square view clips to a full circle; a 48px wide
        // view gets a 24px radius.
        final float radius = getWidth() / 2f;

        clipPath.reset();
        rectf.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rectf, radius, radius, Path.Direction.CW);

        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (type == 1) {
            canvas.drawColor(color);
        } else if (type == 2) {
            final float cx = getWidth() / 2f;
            final float cy = getHeight() / 2f;
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtil.dpToPx(3.0F));
            // For a square view the 3dp stroke is centered on the clip edge, so its outer half is
            // clipped away and only the inner half shows as the ring.
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius / 2f, paint);
        } else {
            ErrorReporter.reportError();
        }
        // Undoes the clip so the canvas state matches what it was on entry.
        canvas.restoreToCount(saveCount);
    }
}
