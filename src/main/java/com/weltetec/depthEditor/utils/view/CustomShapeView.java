/*
 * Draws a filled and/or outlined shape, either a rounded rectangle with separate corner radii or a
 * circle fitted to the view. The constructor reads the radii, colors, stroke width and shape type
 * from styled attributes by index and builds one fill and one stroke paint. onDraw rebuilds a
 * single shared path for the fill and again for the stroke, skipping either layer when its color
 * or width turns it off. The color setters update both the field that gates a layer and its paint,
 * then redraw.
 */
package com.weltetec.depthEditor.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.constants.StyleableIds;

import com.accordion.pro.camera.R;

//创建自定形状的view
public class CustomShapeView extends View {
    /**
     * One path reused for both layers; it is reset before each shape because addRoundRect and
     * addCircle append to it.
     */
    public final Path path;
    public int shapeType;
    public Paint fillPaint;
    public Paint strokePaint;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomRightRadius;
    public float bottomLeftRadius;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;

    public CustomShapeView(Context context, AttributeSet attrs) {
        this(context,attrs, R.attr.materialCardViewStyle);
    }

    public CustomShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        fillColor = 0;
        strokeColor = 0;
        strokeWidth = 0;
        path = new Path();
        shapeType = 0;

        // Attributes are read by index into StyleableIds.CustomShapeView: 3 uniform radius, 7
        // top-left, 8 top-right, 1 bottom-right, 0 bottom-left, 2 fill, 5 stroke color, 6 stroke
        // width, 4 shape type. Each index must match that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.CustomShapeView);
        float radius = ta.getDimension(3, 0);
        topLeftRadius = ta.getDimension(7, 0);
        topRightRadius = ta.getDimension(8, 0);
        bottomRightRadius = ta.getDimension(1, 0);
        bottomLeftRadius = ta.getDimension(0, 0);
        // A non-zero uniform radius overrides all four corners; radius 8 with a top-left of 20
        // still gives 8 on every corner.
        if (radius != 0) {
            bottomLeftRadius = bottomRightRadius = topRightRadius = topLeftRadius = radius;
        }
        fillColor = ta.getColor(2, 0);
        strokeColor = ta.getColor(5, 0);
        strokeWidth = ta.getDimension(6, 0);
        shapeType = ta.getInt(4, 0);
        // All values are read before recycle, because the TypedArray must not be used after it is
        // recycled.
        ta.recycle();

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
    }
    public final RectF createRect(int width, int height) {
        return new RectF(0, 0, width, height);
    }

    public final RectF createStrokeRect(int width, int height, float strokeWidth) {
        // A stroke is centered on its path, so insetting by half its width keeps it inside the
        // view: 100x60 with width 4 gives 2,2 to 98,58.
        float strokeOffset = strokeWidth / 2;
        return new RectF(strokeOffset, strokeOffset, width - strokeOffset, height - strokeOffset);
    }
    @Override
    public void onDraw(Canvas canvas) {
        // A fill color of 0 skips the fill entirely, so setColor(0) removes it.
        if (fillColor != 0) {
            path.reset();
            // 0为圆角矩形，其他为圆形
            if (shapeType == 0) {
                RectF rect = createRect(getWidth(), getHeight());
                // Path.addRoundRect takes an x and y radius for each corner, in order top-left,
                // top-right, bottom-right, bottom-left.
                float[] radii = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
                path.addRoundRect(rect, radii, Path.Direction.CW);
            } else {
                // The circle's diameter is the shorter side, centered in the view: 100x60 gives
                // radius 30 at 50,30.
                float radius = Math.min(getWidth() / 2f, getHeight() / 2f);
                path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
            }
            canvas.drawPath(path, fillPaint);
        }

        // The stroke is drawn after the fill so it sits on top, and it needs both a non-zero color
        // and a positive width.
        if (strokeColor != 0 && strokeWidth > 0) {
            path.reset();
            if (shapeType == 0) {
                RectF rect = createStrokeRect(getWidth(), getHeight(), strokeWidth);
                float[] radii = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
                path.addRoundRect(rect, radii, Path.Direction.CW);
            } else {
                // Shrinks the radius by half the stroke width so the outer edge touches the view:
                // 100x60 with stroke 4 gives 28.
                float radius = Math.min(getWidth() / 2f, getHeight() / 2f) - strokeWidth / 2f;
                path.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
            }
            canvas.drawPath(path, strokePaint);
        }
    }

    /**
     * fillColor also gates the fill in onDraw, so the field and the paint are updated together
     * before the redraw.
     */
    public void setColor(int color) {
        this.fillColor = color;
        fillPaint.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color){
        this.strokeColor = color;
        strokePaint.setColor(color);
        invalidate();
    }

}
