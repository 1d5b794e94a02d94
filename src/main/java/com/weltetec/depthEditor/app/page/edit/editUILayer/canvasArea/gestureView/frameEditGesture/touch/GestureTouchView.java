/*
 * Splits raw touch events into down, move, pinch, pointer and up callbacks that subclasses
 * implement, usually by forwarding to an OnGestureTouchListener. Each event first goes to the
 * ConstraintLayout handler. Then, unless the cancelled flag is set, it goes to an optional
 * GestureDetector. Only events the detector does not consume reach the abstract callbacks, and
 * both cancel and up end in onUp.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.touch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class GestureTouchView extends ConstraintLayout {
    public GestureDetector gestureDetector;
    public OnGestureTouchListener touchListener;
    /**
     * While true, every event, including down, is refused with false, so the flag has to be
     * cleared through setCancelEvent.
     */
    public boolean cancelled;

    public GestureTouchView(final Context context, final AttributeSet attributes) {
        super(context, attributes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handler runs even for refused events, and its result is what every
        // non-down event returns.
        final boolean handled = super.onTouchEvent(event);

        // Masking strips the pointer index bits, so a second finger's down or up matches
        // ACTION_POINTER_DOWN or ACTION_POINTER_UP.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (cancelled) {
            return false;
        }

        // An event the detector consumes never reaches the callbacks below; a consumed up, for
        // example, would skip onUp.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                cancelled = false;
                return onDown(event);
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                onPointerDown(event);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                onPointerUp(event);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Exactly two pointers count as a pinch, while one pointer, or three or more, go
                // to onMove.
                if (event.getPointerCount() == 2) {
                    onPinchMove(event);
                } else {
                    onMove(event);
                }
                break;
            }
            // Cancel is treated like up, so a gesture interrupted by its parent still ends through
            // onUp.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                onUp(event);
                break;
            }
        }
        return handled;
    }

    public void setCancelEvent(boolean active) {
        cancelled = active;
    }

    public void setGestureDetector(GestureDetector detector) {
        gestureDetector = detector;
    }

    public void setOnTouchListener(OnGestureTouchListener listener) {
        touchListener = listener;
    }

    public abstract boolean onDown(MotionEvent event);

    public abstract void onMove(MotionEvent event);

    public abstract void onPointerDown(MotionEvent event);

    public abstract void onPinchMove(MotionEvent event);

    public abstract void onPointerUp(MotionEvent event);

    public abstract void onUp(MotionEvent event);

    public interface OnGestureTouchListener {
        boolean down(MotionEvent event);

        void move(MotionEvent event);

        void pointerDown(MotionEvent event);

        void pointerUp(MotionEvent event);

        void pinchMove(MotionEvent event);

        void up(MotionEvent event);
    }
}
