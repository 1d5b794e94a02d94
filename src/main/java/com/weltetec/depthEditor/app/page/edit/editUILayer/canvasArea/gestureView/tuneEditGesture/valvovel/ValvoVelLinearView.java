package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.valvovel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Linear mask of the ValvoVel tune: three parallel lines through the centre, the outer two lineSpacing
 * away from the middle one, across the whole view.
 */
public class ValvoVelLinearView extends ValvoVelGestureView {

    public interface GestureListener {
        void onGestureStart();

        void onGestureEnd();

        void onCenterChanged(float x, float y);

        void onRotationChanged(float angle);

        void onLineSpacingChanged(float spacing);
    }

    private float lineSpacing;
    private GestureListener gestureListener;

    public ValvoVelLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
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
        float half = (float) Math.hypot(getWidth(), getHeight());
        canvas.drawLine(-half, 0, half, 0, linePaint);
        canvas.drawLine(-half, -lineSpacing, half, -lineSpacing, linePaint);
        canvas.drawLine(-half, lineSpacing, half, lineSpacing, linePaint);
    }

    @Override
    protected void onPinch(float factor) {
        lineSpacing *= factor;
        if (gestureListener != null) {
            gestureListener.onLineSpacingChanged(lineSpacing);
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
