/*
 * Forwards touch callbacks to the listener only for gestures the listener accepted. Whatever the
 * listener's down returns for a gesture decides whether that gesture's move, pinch, pointer and up
 * events reach it.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 增加了激活限制的GestureTouchView
 */
public class GestureControlView extends GestureTouchView {
    /**
     * Set from the listener's answer at each down. It keeps its previous value if no listener is
     * attached at that moment.
     */
    public boolean gestureActive;

    public GestureControlView(final Context context, final AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // The view always returns true so that it keeps receiving the rest of the gesture, even
        // when the listener declines it.
        if (touchListener != null) {
            gestureActive = touchListener.down(event);
        }
        return true;
    }

    @Override
    public void onMove(MotionEvent event) {
        if (touchListener != null && gestureActive) {
            touchListener.move(event);
        }
    }

    @Override
    public void onPointerDown(MotionEvent event) {
        if (touchListener != null && gestureActive) {
            touchListener.pointerDown(event);
        }
    }

    @Override
    public void onPinchMove(MotionEvent event) {
        if (touchListener != null && gestureActive) {
            touchListener.pinchMove(event);
        }
    }

    @Override
    public void onPointerUp(MotionEvent event) {
        if (touchListener != null && gestureActive) {
            touchListener.pointerUp(event);
        }
    }

    @Override
    public void onUp(MotionEvent event) {
        if (touchListener != null && gestureActive) {
            touchListener.up(event);
        }
    }
}
