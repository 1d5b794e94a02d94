/*
 * Plain view that fills a rounded rectangle with one color. Corner radii and the color come from
 * styled attributes by index. On each draw it compares the current drawing rect with the one it
 * cached and rebuilds the clip path only when they differ.
 */
package com.weltetec.depthEditor.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.constants.StyleableIds;

import com.accordion.pro.camera.R;

//圆角view
public class RadiusView extends View {

    /**
     * Reused clip path, reset before each rebuild because addRoundRect appends.
     */
    public final Path clipPath;
    /**
     * Drawing rect of the current path; null until the first draw.
     */
    public RectF bounds;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;
    public int backgroundColor;

    public RadiusView(Context context, AttributeSet attrs) {
        this(context,attrs, R.attr.materialCardViewStyle);
    }

    public RadiusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clipPath = new Path();

        // Indices into StyleableIds.RadiusView: 3 uniform radius, 4 top-left, 5 top-right, 1
        // bottom-right, 0 bottom-left, 2 background color.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.RadiusView);
        float radius = ta.getDimension(3, 0);
        topLeftRadius = ta.getDimension(4, 0);
        topRightRadius = ta.getDimension(5, 0);
        bottomRightRadius = ta.getDimension(1, 0);
        bottomLeftRadius = ta.getDimension(0, 0);
        // A non-zero uniform radius replaces all four corner values.
        if (radius != 0) {
            bottomLeftRadius = bottomRightRadius = topRightRadius = topLeftRadius = radius;
        }
        backgroundColor = ta.getColor(2, 0);
        ta.recycle();
    }

    /**
     * getDrawingRect includes the scroll offset, so scrolling also changes this rect.
     */
    private RectF getRectF() {
        Rect localRect = new Rect();
        this.getDrawingRect(localRect);
        return new RectF(localRect);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip path is built on the first draw and rebuilt whenever the drawing rect changes.
        RectF rect = getRectF();
        // RectF.equals compares all four edges, so a change in size or scroll triggers a rebuild.
        if (bounds == null || !bounds.equals(rect)) {
            bounds = rect;
            float[] radii = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            // Without this reset, each rebuild would add another rounded rectangle to the same
            // path.
            clipPath.reset();
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        }
        canvas.clipPath(clipPath);
        // drawColor fills only the clipped region, which gives the rounded shape.
        canvas.drawColor(backgroundColor);
    }
}
