/*
 * Turns a view and moves its center to a matching spot for a UI rotation of 0, 90 or 270 degrees.
 * Rotation and both translations are interpolated by progress. The three end poses are computed
 * once from the view's position and size in its parent, at the first update where the view is
 * shown; a view never shown is left alone. Each update copies the current translation into
 * startInfo and picks the matching end pose. translateAndRotate() then blends from start to end.
 */
package com.weltetec.ccd.model.ui_rotate;

import android.view.View;

import app.geometry.GeometryUtils;

import rotation.RotationUtil;

public class TranslateRotateModel {

    private static final String TAG = "TranslateFadeRotateModel";
    private ViewInfo endInfo;
    private ViewInfo endInfo0;
    private ViewInfo endInfo90;
    private ViewInfo endInfo270;

    private ViewInfo startInfo;
    private View view;

    private TranslateRotateModel(View view) {
        this.view = view;
    }

    public static TranslateRotateModel create(View view) {
        if (view == null || !view.isAttachedToWindow() || !(view.getParent() instanceof View)) {
            return null;
        }
        return new TranslateRotateModel(view);
    }

    private boolean hasInit() {
        return endInfo0 != null && endInfo90 != null && endInfo270 != null;
    }

    private void init() {
        View parent = (View) view.getParent();
        int parentWidth = parent.getMeasuredWidth();
        int parentHeight = parent.getMeasuredHeight();
        float viewTranslateX = view.getX();
        float viewTranslateY = view.getY();
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
        // With W and H the parent size and (cx, cy) the view center, 270 moves the center to (cy,
        // H*(1 - cx/W)) and 90 moves it to (W - cy, H*cx/W). Example: W 1000, H 2000, x 100, width
        // 200, y 250, height 100 give center (200, 300). 270 then translates by (100, 1300) to
        // (300, 1600), and 90 by (500, 100) to (700, 400). getX() and getY() include any
        // translation present at that moment.
        endInfo0 = new ViewInfo(0, 0, 0);
        endInfo270 = new ViewInfo(270,
            viewTranslateY + viewHeight / 2f - (viewTranslateX + viewWidth / 2f),
            parentHeight * (1 - (viewTranslateX + viewWidth / 2f) / parentWidth) - (viewTranslateY + viewHeight / 2f)
        );
        endInfo90 = new ViewInfo(90, parentWidth - viewTranslateY - viewHeight / 2f - (viewTranslateX + viewWidth / 2f),
            parentHeight * ((viewTranslateX + viewWidth / 2f) / parentWidth) - (viewTranslateY + viewHeight / 2f)
        );
    }

    public View getView() {
        return view;
    }

    public void translateAndRotate(float progress) {
        // Does nothing until an update has set both poses; progress 0 gives the start pose and 1
        // the end pose.
        if (startInfo != null && endInfo != null) {
            float newRotation = GeometryUtils.lerp(
                ViewInfo.getRotation(startInfo), ViewInfo.getRotation(endInfo), progress);
            view.setRotation(newRotation);
            // 求出startInfo到endInfo的水平与竖直方向的位移
            float newTranslateX = GeometryUtils.lerp(
                ViewInfo.getTranslateX(startInfo), ViewInfo.getTranslateX(endInfo), progress);
            view.setTranslationX(newTranslateX);
            float newTranslateY = GeometryUtils.lerp(
                ViewInfo.getTranslateY(startInfo), ViewInfo.getTranslateY(endInfo), progress);
            view.setTranslationY(newTranslateY);
        }
    }

    public void updateModelForAnimation(int rotation) {
        if (view.isShown()) {
            if (!hasInit()) {
                init();
            }
        } else if (!hasInit()) {
            return;
        }

        if (startInfo == null) {
            startInfo = new ViewInfo();
        }
        // The start angle is what RotationUtil.shortestRotation returns for the current angle,
        // truncated to int, and the target, not the raw current rotation.
        int nextRotation = RotationUtil.shortestRotation((int) view.getRotation(), rotation);
        startInfo.setRotation(nextRotation);
        startInfo.setTranslateX(view.getTranslationX());
        startInfo.setTranslateY(view.getTranslationY());
        // For any other rotation, endInfo keeps its previous pose, or stays null before the first
        // match.
        if (rotation == 0) {
            endInfo = endInfo0;
        } else if (rotation == 90) {
            endInfo = endInfo90;
        } else if (rotation == 270) {
            endInfo = endInfo270;
        }
    }

    public void updateModelWithoutAnimation(int nextRotation) {
        updateModelForAnimation(nextRotation);
        translateAndRotate(1f);
    }

    public class ViewInfo {

        private float rotation;
        private float translateX;
        private float translateY;

        public ViewInfo() {
        }

        public ViewInfo(float rotation, float translateX, float translateY) {
            this.rotation = rotation;
            this.translateX = translateX;
            this.translateY = translateY;
        }

        public static float getRotation(ViewInfo obj) {
            return obj.rotation;
        }

        public static float getTranslateX(ViewInfo obj) {
            return obj.translateX;
        }

        public static float getTranslateY(ViewInfo obj) {
            return obj.translateY;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public void setTranslateX(float translateX) {
            this.translateX = translateX;
        }

        public void setTranslateY(float translateY) {
            this.translateY = translateY;
        }
    }
}
