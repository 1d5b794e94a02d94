/*
 * Relative layout that fills a rounded rectangle with a background color and clips its own drawing
 * to it. The corner radii and color come from styled attributes by index. onDraw builds the
 * rounded clip path once from the drawing rect and caches it in bounds, and onSizeChanged clears
 * both so the next draw rebuilds them for the new size.
 */
package com.weltetec.depthEditor.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.constants.StyleableIds;

import com.accordion.pro.camera.R;

//圆角相对布局
public class RadiusRelativeLayout  extends RelativeLayout {

    /**
     * Drawing rect the clip path was built from; null means the path must be rebuilt on the next
     * draw.
     */
    public RectF bounds;
    public final Path clipPath;
    public int backgroundColor;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;

    public RadiusRelativeLayout(Context context, AttributeSet attrs) {
        this(context,attrs, R.attr.materialCardViewStyle);
        // A ViewGroup skips onDraw by default; turning that flag off lets the rounded background
        // be drawn.
        this.setWillNotDraw(false);
    }

    public RadiusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundColor = Color.WHITE;
        clipPath = new Path();

        // Indices into StyleableIds.RadiusRelativeLayout: 3 uniform radius, 4 top-left, 5
        // top-right, 2 bottom-right, 1 bottom-left, 0 background color.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.RadiusRelativeLayout);
        float radius = ta.getDimension(3, 0);
        topLeftRadius = ta.getDimension(4, 0);
        topRightRadius = ta.getDimension(5, 0);
        bottomRightRadius = ta.getDimension(2, 0);
        bottomLeftRadius = ta.getDimension(1, 0);
        // A non-zero uniform radius replaces all four corner values.
        if (radius != 0) {
            bottomLeftRadius = bottomRightRadius = topRightRadius = topLeftRadius = radius;
        }
        // Index 0 gives the background color, or 0 if the attribute is not set.
        backgroundColor = ta.getColor(0, 0);
        ta.recycle();
    }
    private RectF getRectF() {
        Rect localRect = new Rect();
        this.getDrawingRect(localRect);
        return new RectF(localRect);
    }
    @Override
    public void onDraw(Canvas canvas) {
        // The path is built only once per size, from the drawing rect, which includes the current
        // scroll offset.
        if (bounds == null) {
            bounds = getRectF();
            float[] radii = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        // The clip is applied first, so the background color fills only the rounded area.
        canvas.clipPath(clipPath);
        canvas.drawColor(backgroundColor);
        super.onDraw(canvas);
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Clears the cached rect and the appended path so onDraw rebuilds them for the new size.
        bounds = null;
        clipPath.reset();
        invalidate();
    }
}
