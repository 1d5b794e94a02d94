/*
 * Rotates one view between an upright layout and two sideways layouts, 90 and 270 degrees, inside
 * a ConstraintLayout. It also supplies the start, fade and appear translations that a caller
 * animates between. init() stores the original bottom margin and whether the width was
 * MATCH_PARENT. updateModelForAnimation() then turns the view, rewrites its top constraint, margin
 * and width, and fills the three translation fields. translate() and doTranslate() apply a value
 * to Y when the rotation is 0 and to X at any other angle. init() has to succeed before the first
 * update, because the update casts the layout params to ConstraintLayout.LayoutParams and reads
 * the stored margin.
 */
package com.weltetec.ccd.model.ui_rotate;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.shader.DensityUtil;

import app.geometry.GeometryUtils;

public class FadeRotateModel {

    private static final String TAG = "FadeRotateModel";

    private View view;

    private final int FADE_TRANSLATE_DISTANCE = DensityUtil.toPx(20);
    private int marginBottom;
    private int fadeTranslate;
    private int appearTranslate;
    private int startTranslate;

    private boolean isWidthMatchParent;

    private boolean hasInit;

    /**
     * 初始化的时候, 保存一次view水平放置时, view到坐标轴原点的距离
     */
    private int translateXDistanceWhenHorizontalAlign;

    public FadeRotateModel(View view) {
        this.view = view;
    }

    private void doTranslate(float translate) {
        if (isVerticalShow()) {
            view.setTranslationY(translate);
        } else {
            view.setTranslationX(translate);
        }
    }

    /**
     * Worked example: getX() 100, measured width 400, height 60 and marginBottom 20 give 100 + 200
     * - 30 - 20 = 250. So the 90 degree layout appears at -250 and the 270 degree layout at +250.
     */
    private void initHorizontalTranslateXDistance() {
        // 当view水平摆放时, 使view水平居中
        translateXDistanceWhenHorizontalAlign =
            (int) (view.getX() + view.getMeasuredWidth() / 2f - view.getHeight() / 2f - marginBottom);
    }

    private boolean isVerticalShow() {
        return view.getRotation() == 0;
    }

    public int getAppearTranslate() {
        return appearTranslate;
    }

    public int getFadeTranslate() {
        return fadeTranslate;
    }

    public int getStartTranslate() {
        return startTranslate;
    }

    public View getView() {
        return view;
    }

    public boolean init() {
        if (view == null) {
            return false;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
            return false;
        }

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams;
        marginBottom = lp.bottomMargin;
        isWidthMatchParent = lp.width == ConstraintLayout.LayoutParams.MATCH_PARENT;

        return true;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public void translate(float progress, int startTranslate, int endTranslate) {
        doTranslate(GeometryUtils.lerp(startTranslate, endTranslate, progress));
    }

    public void updateModelForAnimation(int rotation) {
        // The offset is captured at the first update where the view is shown. Before that, an
        // update on a hidden view changes nothing; afterwards, updates run whether the view is
        // shown or not.
        if (view.isShown()) {
            if (!hasInit) {
                initHorizontalTranslateXDistance();
                hasInit = true;
            }
        } else if (!hasInit) {
            // 未显示且未初始化时不更新
            return;
        }
        view.setRotation(rotation);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (rotation == 0) {
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            lp.bottomMargin = marginBottom;
            view.setTranslationX(0);
            startTranslate = (int) view.getTranslationY();
            fadeTranslate = FADE_TRANSLATE_DISTANCE;
            appearTranslate = 0;

        } else if (rotation == 90) {
            // Sideways layouts pin the top to the parent and drop the bottom margin. With the 250
            // offset and a FADE_TRANSLATE_DISTANCE of 60 px, 90 degrees gives appear -250 and fade
            // -310, and 270 mirrors this as +250 and +310.
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomMargin = 0;
            view.setTranslationY(0);
            startTranslate = (int) view.getTranslationX();
            fadeTranslate = -(FADE_TRANSLATE_DISTANCE + translateXDistanceWhenHorizontalAlign);
            appearTranslate = -translateXDistanceWhenHorizontalAlign;
        } else if (rotation == 270) {
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomMargin = 0;
            view.setTranslationY(0);
            startTranslate = (int) view.getTranslationX();
            fadeTranslate = FADE_TRANSLATE_DISTANCE + translateXDistanceWhenHorizontalAlign;
            appearTranslate = translateXDistanceWhenHorizontalAlign;
        }

        // Only a view that was MATCH_PARENT at init() is resized. isVerticalShow() reads the
        // rotation set above, so a sideways view takes the parent's measured height as its width.
        if (isWidthMatchParent && view.getParent() instanceof View) {
            lp.width = isVerticalShow() ?
                ConstraintLayout.LayoutParams.MATCH_PARENT : ((View) view.getParent()).getMeasuredHeight();
        }

        view.setLayoutParams(lp);
    }

    public void updateModelWithoutAnimation(int nextRotation) {
        updateModelForAnimation(nextRotation);
        doTranslate(appearTranslate);
    }
}
