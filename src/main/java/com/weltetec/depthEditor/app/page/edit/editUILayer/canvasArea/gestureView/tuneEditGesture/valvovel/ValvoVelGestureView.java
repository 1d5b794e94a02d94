package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shared body of the three ValvoVel mask gesture views. The mask (centre, rotation and each view's
 * size) lives in view coordinates of the unzoomed image and is drawn through the image's current zoom
 * (postScale about postScaleCenter) and pan (postTranslate). One finger moves the centre; two fingers
 * pinch the size and turn the rotation. While shouldSkipTouchEvent is set, touches are ignored.
 */
public abstract class ValvoVelGestureView extends View {

    protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix toView = new Matrix();
    private final Matrix toMask = new Matrix();
    private final float[] point = new float[2];

    private float centerX;
    private float centerY;
    private float rotationAngle;
    private boolean shouldSkipTouchEvent;
    private float postScale = 1f;
    private float postTranslateX;
    private float postTranslateY;
    private float postScaleCenterX;
    private float postScaleCenterY;

    private boolean tracking;
    private float lastX;
    private float lastY;
    private float lastSpan;
    private float lastAngle;

    protected ValvoVelGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(1.5f * context.getResources().getDisplayMetrics().density);
    }

    public float getCenterX() {
        return centerX;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
        invalidate();
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
        invalidate();
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
        invalidate();
    }

    public boolean getShouldSkipTouchEvent() {
        return shouldSkipTouchEvent;
    }

    public void setShouldSkipTouchEvent(boolean shouldSkipTouchEvent) {
        this.shouldSkipTouchEvent = shouldSkipTouchEvent;
    }

    public float getPostScale() {
        return postScale;
    }

    public void setPostScale(float postScale) {
        this.postScale = postScale;
    }

    public float getPostTranslateX() {
        return postTranslateX;
    }

    public void setPostTranslateX(float postTranslateX) {
        this.postTranslateX = postTranslateX;
    }

    public float getPostTranslateY() {
        return postTranslateY;
    }

    public void setPostTranslateY(float postTranslateY) {
        this.postTranslateY = postTranslateY;
    }

    public float getPostScaleCenterX() {
        return postScaleCenterX;
    }

    public void setPostScaleCenterX(float postScaleCenterX) {
        this.postScaleCenterX = postScaleCenterX;
    }

    public float getPostScaleCenterY() {
        return postScaleCenterY;
    }

    public void setPostScaleCenterY(float postScaleCenterY) {
        this.postScaleCenterY = postScaleCenterY;
    }

    /** Draws the mask shape around (0,0), already moved to the centre and turned by the rotation. */
    protected abstract void drawShape(Canvas canvas);

    /** A pinch by the given factor. */
    protected abstract void onPinch(float factor);

    protected abstract void notifyGestureStart();

    protected abstract void notifyGestureEnd();

    protected abstract void notifyCenterChanged(float x, float y);

    protected abstract void notifyRotationChanged(float rotation);

    private void updateMatrices() {
        toView.reset();
        toView.postScale(postScale, postScale, postScaleCenterX, postScaleCenterY);
        toView.postTranslate(postTranslateX, postTranslateY);
        toView.invert(toMask);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateMatrices();
        canvas.save();
        canvas.concat(toView);
        canvas.translate(centerX, centerY);
        canvas.rotate(rotationAngle);
        drawShape(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (shouldSkipTouchEvent) {
            return false;
        }
        updateMatrices();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                mapToMask(event.getX(), event.getY());
                lastX = point[0];
                lastY = point[1];
                notifyGestureStart();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    lastSpan = span(event);
                    lastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return true;
                }
                if (event.getPointerCount() >= 2) {
                    float s = span(event);
                    float a = angle(event);
                    if (lastSpan > 0 && s > 0) {
                        onPinch(s / lastSpan);
                    }
                    rotationAngle += a - lastAngle;
                    notifyRotationChanged(rotationAngle);
                    lastSpan = s;
                    lastAngle = a;
                } else {
                    mapToMask(event.getX(), event.getY());
                    centerX += point[0] - lastX;
                    centerY += point[1] - lastY;
                    lastX = point[0];
                    lastY = point[1];
                    notifyCenterChanged(centerX, centerY);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                mapToMask(event.getX(remaining), event.getY(remaining));
                lastX = point[0];
                lastY = point[1];
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    tracking = false;
                    notifyGestureEnd();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void mapToMask(float x, float y) {
        point[0] = x;
        point[1] = y;
        toMask.mapPoints(point);
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
