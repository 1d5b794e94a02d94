/*
 * ConstraintLayout that clips itself and its children to a rounded rectangle over a white fill.
 * The radii come from styled attributes read once in the constructor. onMeasure records the
 * measured size, which draw uses to build the clip path on every frame.
 */
package com.weltetec.depthEditor.app.page.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.constants.StyleableIds;

public class CornersConstraintLayout extends ConstraintLayout {
    /**
     * Cached by onMeasure for the clip rectangle in draw, so both are zero before the first
     * measure.
     */
    public int viewWidth;
    public int viewHeight;

    public float cornerRadius;
    /**
     * Per-corner radii, used only when cornerRadius is not positive.
     */
    public float topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;

    public CornersConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornersConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip their own drawing by default. Turning that off makes draw run, so the
        // clip and fill are applied.
        setWillNotDraw(false);
        // The attribute indices map to the fields as read below, and each missing attribute
        // defaults to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.CORNERS_CONSTRAINT_LAYOUT);
        cornerRadius = typedArray.getDimension(3, 0f);
        topLeftRadius = typedArray.getDimension(4, 0f);
        topRightRadius = typedArray.getDimension(5, 0f);
        bottomRightRadius = typedArray.getDimension(2, 0f);
        bottomLeftRadius = typedArray.getDimension(1, 0f);
        // A TypedArray must be recycled once all values have been read.
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        // The save is restored once this view has drawn.
        int saveCount = canvas.save();

        Path path = new Path();

        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        // a uniform radius takes precedence over the per-corner radii
        if (cornerRadius > 0) {
            path.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CCW);
        } else {
            // This addRoundRect overload takes eight values, an x and a y radius per corner, in
            // the order top left, top right, bottom right, bottom left. Repeating each radius
            // gives circular corners.
            float[] radii = new float[]{
                    topLeftRadius, topLeftRadius,
                    topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius,
                    bottomLeftRadius, bottomLeftRadius
            };
            path.addRoundRect(rectF, radii, Path.Direction.CCW);
        }

        canvas.clipPath(path);
        // The white fill is painted inside the clip before any content, so the inside starts white
        // and the rounded corners show whatever lies behind this view.
        canvas.drawColor(Color.WHITE);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
