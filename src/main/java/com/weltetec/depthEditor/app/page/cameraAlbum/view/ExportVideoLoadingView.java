/*
 * Draws a spinning export icon inside a progress ring. An ObjectAnimator drives the "rotation"
 * property from 0 to -360 every 4 seconds, repeating forever. setRotation is overridden to store
 * the angle and redraw, so only the bitmap turns while the view and the ring stay still.
 * onSizeChanged centers the bitmap and insets the ring. onDraw paints the bitmap, then a dark full
 * ring, then a white progress arc, so a size change must set the bounds before the first draw.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.accordion.pro.camera.R;

import app.shader.DensityUtil;

import app.image.BitmapUtil;

public class ExportVideoLoadingView extends View {
    public Bitmap bitmap;
    public Paint paint;
    public Rect imageBounds;
    public RectF arcBounds;
    public int strokeWidth;
    public float progress;
    public float rotationAngle;
    private ObjectAnimator animator;

    public ExportVideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        paint = new Paint();
        paint.setAntiAlias(true);

        // The bitmap is requested at 75 dp square; its actual decoded size is what onSizeChanged
        // uses to center it.
        bitmap = BitmapUtil.decodeResourceScaled(getResources(), R.drawable.export_internal,
                DensityUtil.dp2px(75.0f), DensityUtil.dp2px(75.0f));
        strokeWidth = DensityUtil.dp2px(4.0f);

        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, (float) -360.0d);
        animator.setDuration(4000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        // Started here at construction; onAttachedToWindow only restarts it after a detach has
        // cancelled it, and a restart begins again at 0 degrees.
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        // Rotating around the image center and then restoring keeps the arcs drawn below
        // unrotated.
        canvas.rotate(rotationAngle, imageBounds.centerX(), imageBounds.centerY());
        canvas.drawBitmap(bitmap, null, imageBounds, paint);
        canvas.restore();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.parseColor("#333333"));
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        paint.setColor(Color.WHITE);
        // Starts at -90, the top, and sweeps clockwise, so progress 0.5 gives 180 degrees, half
        // the ring. progress is not clamped, so values above 1 simply draw the full circle.
        canvas.drawArc(arcBounds, -90, progress * 360, false, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int halfImageWidth = bitmap.getWidth() / 2;
        int halfImageHeight = bitmap.getHeight() / 2;

        int imageLeft = centerX - halfImageWidth;
        int imageTop = centerY - halfImageHeight;
        int imageRight = imageLeft + bitmap.getWidth();
        int imageBottom = imageTop + bitmap.getHeight();

        this.imageBounds = new Rect(imageLeft, imageTop, imageRight, imageBottom);
        // Insetting by the full stroke width on each side keeps the stroke, which is centered on
        // the path, inside the view.
        this.arcBounds = new RectF(strokeWidth, strokeWidth, getWidth() - strokeWidth, getHeight() - strokeWidth);
    }

    public void setProgress(float progress) {
        this.progress = progress;

        invalidate();
    }

    @Override
    public void setRotation(float rotation) {
        this.rotationAngle = rotation;

        invalidate();
    }
}
