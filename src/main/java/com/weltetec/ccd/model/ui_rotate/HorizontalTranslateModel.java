/*
 * Keeps a view either at its laid-out X position or shifted to a mirrored position near the
 * parent's right edge. It also gives the X targets a caller animates between. The right-hand
 * offset is measured at the first update where the view is shown. Until then alignRightTranslateX
 * holds -1, which hasInit() reads as not measured. Each update records the current X translation
 * as the start, then sets the appear and fade targets for the new rotation.
 */
package com.weltetec.ccd.model.ui_rotate;

import android.view.View;

import app.shader.DensityUtil;

import app.geometry.GeometryUtils;

public class HorizontalTranslateModel {
    private static final String TAG = "HorizontalTranslateModel";

    private final View view;
    private final float alignLeftTranslateX = 0;
    private float alignRightTranslateX = -1;
    private final int FADE_TRANSLATE_DISTANCE = DensityUtil.toPx(20);

    private float fadeTranslate;
    private float appearTranslate;
    private float startTranslate;

    private HorizontalTranslateModel(View view) {
        this.view = view;
    }

    public static HorizontalTranslateModel create(View view) {
        if (view == null || !(view.getParent() instanceof View)) {
            return null;
        }
        return new HorizontalTranslateModel(view);
    }

    public static boolean needAlignRight(int rotation) {
        return rotation == 270;
    }

    private void init() {
        // Example: parent width 1080, getX() 40 and view width 300 give panelWidth 1040 and an
        // offset of 1040 - 300 - 40 = 700. That puts the right edge at 1040, 40 px from the
        // parent's edge as on the left. A negative result leaves hasInit() false, so the next
        // shown update measures again.
        float x = view.getX();
        float panelWidth = ((View) view.getParent()).getMeasuredWidth() - x;
        float alignRightTranslateX = panelWidth - view.getMeasuredWidth() - x;
        this.alignRightTranslateX = alignRightTranslateX;
    }

    private void updateTranslateData(boolean isRotate270) {
        if (view.isShown() && !hasInit()) {
            init();
        }
        // At 270 the view appears right-aligned and fades further right by
        // FADE_TRANSLATE_DISTANCE. Every other rotation appears at 0 and fades the same distance
        // to the left.
        if (isRotate270) {
            appearTranslate = alignRightTranslateX;
            fadeTranslate = appearTranslate + FADE_TRANSLATE_DISTANCE;
        } else {
            appearTranslate = alignLeftTranslateX;
            fadeTranslate = alignLeftTranslateX - FADE_TRANSLATE_DISTANCE;
        }
    }

    public float getAppearTranslate() {
        return appearTranslate;
    }

    public float getFadeTranslate() {
        return fadeTranslate;
    }

    public float getStartTranslate() {
        return startTranslate;
    }

    public boolean hasFinishLastAnimation() {
        return view.getTranslationX() == appearTranslate;
    }

    public boolean hasInit() {
        return alignRightTranslateX >= 0;
    }

    public boolean isAlignRightNow() {
        return appearTranslate > 0;
    }

    public boolean matchView(View other) {
        return other == view;
    }

    public void setAlpha(float alpha) {
        if (view.isShown()) {
            view.setAlpha(alpha);
        }
    }

    public void translate(float progress, float translateStart, float translateEnd) {
        if (view.isShown()) {
            float translateX = GeometryUtils.lerp(translateStart, translateEnd, progress);
            view.setTranslationX(translateX);
        }
    }

    // ui 旋转后重新计算交互数据
    public void updateModelForAnimation(int rotation) {
        boolean isRotate270 = needAlignRight(rotation);
        startTranslate = view.getTranslationX();
        updateTranslateData(isRotate270);
    }

    public void updateModelWithoutAnimation(int rotation) {
        updateModelForAnimation(rotation);
        view.setTranslationX(appearTranslate);
    }
}
