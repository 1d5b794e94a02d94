package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture;

import android.annotation.SuppressLint;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.CanvasGestureView;
import com.weltetec.depthEditor.databinding.PageEditGestureTuneBodyViewBinding;

/**
 * The body-shaping gesture layer. A full-size touch layer (vGesture) hands pans, pinches and taps
 * to TuneBodyGesture, as the other canvas gesture layers do. Above it sit the two manual handles:
 * the expansion handle (mbView, manual type A) and the slim handle (msControlView, manual type B),
 * each drawn at the centre, size and angle that the gesture holds. A handle that has no place yet
 * starts at the image centre. Dragging a handle moves it: the press starts a new user edit (the
 * gesture commits a previous non-zero one) and each move places it again.
 */
public class TuneBodyGestureHolder extends CanvasGestureView<TuneBodyGesture> {

    /** A new expansion handle's radius and a new slim handle's half width, as parts of the image width. */
    private static final float DEFAULT_RADIUS_RATIO = 1f / 8f;
    /** A new slim handle's height, as a part of the image height. */
    private static final float DEFAULT_SLIM_HEIGHT_RATIO = 1f / 3f;

    public PageEditGestureTuneBodyViewBinding bodyBinding;

    private float lastRawX;
    private float lastRawY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onEvent(Event event, ViewGroup uiRoot) {
        if (uiRoot == null) {
            return;
        }
        // Like the other tool layers, the body layer is up only while the body gesture takes the
        // canvas (the body menu's focus); otherwise the photo's own gesture layer gets the touches.
        if (controller == null || !controller.isFocusSupported()) {
            if (bodyBinding != null) {
                uiRoot.removeView(bodyBinding.getRoot());
                bodyBinding = null;
            }
            return;
        }
        if (bodyBinding == null) {
            bodyBinding = PageEditGestureTuneBodyViewBinding.inflate(LayoutInflater.from(uiRoot.getContext()), uiRoot, true);
            bodyBinding.vGesture.setOnTouchListener(createTouchListener());
            bodyBinding.mbView.setOnTouchListener(this::onExpansionTouch);
            bodyBinding.msControlView.setOnTouchListener(this::onSlimTouch);
        }
        layoutHandles(controller);
    }

    private void layoutHandles(TuneBodyGesture gesture) {
        boolean showExpansion = gesture.isManualTypeA();
        boolean showSlim = gesture.isManualTypeB();
        bodyBinding.mbView.setVisibility(showExpansion ? View.VISIBLE : View.GONE);
        bodyBinding.msControlView.setVisibility(showSlim ? View.VISIBLE : View.GONE);
        if (showExpansion) {
            if (gesture.getBoobRadius() <= 0f) {
                PointF center = gesture.pointAt(0.5f, 0.5f);
                gesture.applyBoob(false, center.x, center.y, imageWidth(gesture) * DEFAULT_RADIUS_RATIO);
            }
            int size = Math.round(gesture.getBoobRadius() * 2f);
            place(bodyBinding.mbView, gesture.getBoobCenterX(), gesture.getBoobCenterY(), size, size, 0f);
        }
        if (showSlim) {
            if (gesture.getSlimViewHeight() <= 0f) {
                PointF center = gesture.pointAt(0.5f, 0.5f);
                float height = (gesture.pointAt(0.5f, 1f).y - gesture.pointAt(0.5f, 0f).y) * DEFAULT_SLIM_HEIGHT_RATIO;
                gesture.applySlim(false, center.x, center.y, 0f, imageWidth(gesture) * DEFAULT_RADIUS_RATIO, height);
            }
            place(bodyBinding.msControlView, gesture.getSlimCenterX(), gesture.getSlimCenterY(),
                    Math.round(gesture.getSlimArcOffsetX() * 2f), Math.round(gesture.getSlimViewHeight()),
                    gesture.getSlimRotation());
        }
    }

    private static float imageWidth(TuneBodyGesture gesture) {
        return gesture.pointAt(1f, 0.5f).x - gesture.pointAt(0f, 0.5f).x;
    }

    private static void place(View view, float centerX, float centerY, int width, int height, float rotation) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
        view.setTranslationX(centerX - width / 2f);
        view.setTranslationY(centerY - height / 2f);
        view.setRotation(rotation);
    }

    private boolean onExpansionTouch(View view, MotionEvent event) {
        TuneBodyGesture gesture = controller;
        if (gesture == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            gesture.applyBoob(true, gesture.getBoobCenterX(), gesture.getBoobCenterY(), gesture.getBoobRadius());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getRawX() - lastRawX;
            float dy = event.getRawY() - lastRawY;
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            gesture.applyBoob(false, gesture.getBoobCenterX() + dx, gesture.getBoobCenterY() + dy, gesture.getBoobRadius());
        }
        return true;
    }

    private boolean onSlimTouch(View view, MotionEvent event) {
        TuneBodyGesture gesture = controller;
        if (gesture == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            gesture.applySlim(true, gesture.getSlimCenterX(), gesture.getSlimCenterY(), gesture.getSlimRotation(),
                    gesture.getSlimArcOffsetX(), gesture.getSlimViewHeight());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = event.getRawX() - lastRawX;
            float dy = event.getRawY() - lastRawY;
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            gesture.applySlim(false, gesture.getSlimCenterX() + dx, gesture.getSlimCenterY() + dy, gesture.getSlimRotation(),
                    gesture.getSlimArcOffsetX(), gesture.getSlimViewHeight());
        }
        return true;
    }
}
