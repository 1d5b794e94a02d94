package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditCanvasAreaDefaultGestureViewContentBinding;

import gesture.TouchGestureListener;

/**
 * The canvas's gesture layer for one gesture controller: while a controller is set, a full-size
 * touch layer sits in the canvas and hands one-finger moves, two-finger scales and releases to the
 * controller; with none set, the layer is removed. Subclasses bind other controllers and may give
 * their own touch listener.
 */
public class CanvasGestureView<T extends BaseGestureView> {

    public T controller;

    public PageEditCanvasAreaDefaultGestureViewContentBinding contentBinding;

    public final TouchGestureListener defaultListener = new TouchGestureListener() {
        @Override
        public void onOnePointerStart(View v, MotionEvent event, float xp, float yp) {
            super.onOnePointerStart(v, event, xp, yp);
            if (controller != null) {
                controller.onGestureEnd();
            }
        }

        @Override
        public void onOnePointerMove(View v, MotionEvent event, float xo, float yo, float xp, float yp) {
            super.onOnePointerMove(v, event, xo, yo, xp, yp);
            if (controller != null) {
                controller.onOnePointerOp(xo, yo, xp, yp);
            }
        }

        @Override
        public void onTwoPointerMove(View v, MotionEvent event, float focusX, float focusY, float scale, float rotation) {
            super.onTwoPointerMove(v, event, focusX, focusY, scale, rotation);
            if (controller != null && controller.allowsTwoPointerOp()) {
                controller.onTwoPointerOp(scale, focusX, focusY);
            }
        }

        @Override
        public void onOnePointerEnd(View v, MotionEvent event, float xp, float yp, boolean singleTap) {
            super.onOnePointerEnd(v, event, xp, yp, singleTap);
            if (controller != null) {
                controller.onActionUp(singleTap, xp, yp);
            }
        }

        @Override
        public void onTwoPointerEnd(View v, MotionEvent event, float xp, float yp) {
            super.onTwoPointerEnd(v, event, xp, yp);
            if (controller != null) {
                controller.onActionUp(false, xp, yp);
            }
        }
    };

    public T getEditor() {
        return controller;
    }

    public void setEditor(T editor) {
        this.controller = editor;
    }

    public void setState(T state) {
        this.controller = state;
    }

    public View.OnTouchListener createTouchListener() {
        return defaultListener::onTouch;
    }

    public void onEvent(Event event, ViewGroup uiRoot) {
        updateVisibility(event, uiRoot);
    }

    /** Adds the touch layer to uiRoot while a controller is set and removes it when none is. */
    @SuppressLint("ClickableViewAccessibility")
    public void updateVisibility(Event event, ViewGroup uiRoot) {
        if (uiRoot == null) {
            return;
        }
        if (controller == null) {
            if (contentBinding != null) {
                uiRoot.removeView(contentBinding.getRoot());
                contentBinding = null;
            }
            return;
        }
        if (contentBinding == null) {
            contentBinding = PageEditCanvasAreaDefaultGestureViewContentBinding.inflate(
                    LayoutInflater.from(uiRoot.getContext()), uiRoot, true);
            contentBinding.getRoot().setOnTouchListener(createTouchListener());
        }
    }
}
