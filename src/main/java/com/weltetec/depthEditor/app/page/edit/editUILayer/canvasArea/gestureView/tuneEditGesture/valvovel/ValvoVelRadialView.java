package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Radial (oval) mask of the ValvoVel tune: an oval of radii radiusX, radiusY about the centre.
 */
public class ValvoVelRadialView extends ValvoVelGestureView {

    public interface GestureListener {
        void onGestureStart();

        void onGestureEnd();

        void onCenterChanged(float x, float y);

        void onRotationChanged(float rotation);

        void onRadiusChanged(float radiusX, float radiusY);
    }

    private float radiusX;
    private float radiusY;
    private GestureListener gestureListener;

    public ValvoVelRadialView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRadiusX() {
        return radiusX;
    }

    public void setRadiusX(float radiusX) {
        this.radiusX = radiusX;
        invalidate();
    }

    public float getRadiusY() {
        return radiusY;
    }

    public void setRadiusY(float radiusY) {
        this.radiusY = radiusY;
        invalidate();
    }

    public GestureListener getGestureListener() {
        return gestureListener;
    }

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    @Override
    protected void drawShape(Canvas canvas) {
        canvas.drawOval(-radiusX, -radiusY, radiusX, radiusY, linePaint);
    }

    @Override
    protected void onPinch(float factor) {
        radiusX *= factor;
        radiusY *= factor;
        if (gestureListener != null) {
            gestureListener.onRadiusChanged(radiusX, radiusY);
        }
    }

    @Override
    protected void notifyGestureStart() {
        if (gestureListener != null) {
            gestureListener.onGestureStart();
        }
    }

    @Override
    protected void notifyGestureEnd() {
        if (gestureListener != null) {
            gestureListener.onGestureEnd();
        }
    }

    @Override
    protected void notifyCenterChanged(float x, float y) {
        if (gestureListener != null) {
            gestureListener.onCenterChanged(x, y);
        }
    }

    @Override
    protected void notifyRotationChanged(float rotation) {
        if (gestureListener != null) {
            gestureListener.onRotationChanged(rotation);
        }
    }
}
