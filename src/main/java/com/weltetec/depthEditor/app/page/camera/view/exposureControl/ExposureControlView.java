/*
 * Turns a vertical drag on the light icon into an exposure value. The touch listener shifts the
 * icon's top margin by each scroll delta and clamps it to plus or minus (root height minus icon
 * height). It then normalizes the margin over that range and reports one minus the result to the
 * optional callback. A touch down also shows the two guide lines, which stay visible until
 * hideGuideLines is called. The two margin setters work in the other direction, placing the icon
 * from a value. Both read measured heights, so before layout they resolve to a margin of 0.
 */
package com.weltetec.depthEditor.app.page.camera.view.exposureControl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltetec.depthEditor.databinding.PageCameraFocusExposureControlViewBinding;

import app.util3.MathUtils;

import gesture.TouchGestureListener;

public class ExposureControlView extends FrameLayout {

    /**
     * Stays null until setExposureControlCallback is called; every use checks for null, so the
     * view works without a listener.
     */
    public ExposureControlCallback exposureControlCallback;

    public PageCameraFocusExposureControlViewBinding binding;

    /**
     * Created as a field initializer, so it already exists when the constructor body attaches it
     * to the icon.
     */
    public TouchGestureListener touchListener = new TouchGestureListener() {
        @Override
        public void onDown(View v, MotionEvent e, float rawX, float rawY) {
            super.onDown(v, e, rawX, rawY);

            if (exposureControlCallback != null) {
                exposureControlCallback.onTouchDown();
            }

            binding.vTopLine.setVisibility(View.VISIBLE);
            binding.vBottomLine.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUp(View v, MotionEvent e, float rawX, float rawY, boolean hasSelect) {
            super.onUp(v, e, rawX, rawY, hasSelect);

            if (exposureControlCallback != null) {
                exposureControlCallback.onTouchUp();
            }
        }

        @Override
        public void onScroll(View v, MotionEvent e, float rawX, float rawY, float dx, float dy) {
            super.onScroll(v, e, rawX, rawY, dx, dy);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivShotLightIcon.getLayoutParams();
            // The compound assignment casts back to int, so the fractional part of each dy is
            // dropped; a topMargin of 10 with dy 2.7 becomes 12.
            layoutParams.topMargin += dy;

            // Example: a root of 300 px and an icon of 40 px give a range of -260 to 260. A margin
            // of -275 fails this check and is pinned to -260, and 275 is pinned to 260 by the
            // check below.
            if (layoutParams.topMargin + binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight() < 0) {
                layoutParams.topMargin = -(binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight());
            }

            if (layoutParams.topMargin - binding.getRoot().getHeight() + binding.ivShotLightIcon.getHeight() > 0) {
                layoutParams.topMargin = binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight();
            }

            binding.ivShotLightIcon.setLayoutParams(layoutParams);

            // Normalized against the same -range to +range bounds that the clamp above enforces.
            float exposure = MathUtils.normalizeInt(layoutParams.topMargin, -(binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight()), binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight());

            if (exposureControlCallback != null) {
                // a smaller top margin means a higher icon and more exposure
                exposureControlCallback.onExposureChanged(1.0f - exposure);
            }
        }
    };

    public void setExposureControlCallback(ExposureControlCallback exposureControlCallback) {
        this.exposureControlCallback = exposureControlCallback;
    }

    public ExposureControlView(Context context) {
        this(context, null);
    }

    public ExposureControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    public ExposureControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PageCameraFocusExposureControlViewBinding.inflate(LayoutInflater.from(context), this, true);

        // Only the icon receives touches, so drags elsewhere in the view do nothing.
        binding.ivShotLightIcon.setOnTouchListener(touchListener::onTouch);
    }

    public void setLightIconMarginByExposureValue(float value) {
        // 设置light icon图标位置
        float trackHeight = (binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight()) * 2;
        // trackHeight is twice the clamp range, and subtracting the range below maps value 0 to
        // the top end (-range) and 1 to the bottom end (+range). With a range of 260, value 0.25
        // gives 130 - 260 = -130. The value is not inverted here, unlike in updateLightIconMargin.
        float margin = trackHeight * value;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivShotLightIcon.getLayoutParams();
        params.topMargin = (int) (margin + (-(binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight())));
        binding.ivShotLightIcon.setLayoutParams(params);
    }

    /**
     * 隐藏上下参考线
     */
    public void hideGuideLines() {
        binding.vTopLine.setVisibility(View.INVISIBLE);
        binding.vBottomLine.setVisibility(View.INVISIBLE);
    }

    /**
     * 根据曝光值设置圆点位置
     */
    public void updateLightIconMargin(float exposureNormalized) {
        // left and right are the same clamp ends that onScroll enforces during a drag.
        int left = -(binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight());
        int right = binding.getRoot().getHeight() - binding.ivShotLightIcon.getHeight();
        // Interpolates with 1 - exposureNormalized, the same inversion that onScroll applies
        // before reporting.
        int margin = MathUtils.lerpRoundedInt(1.0f - exposureNormalized, left, right);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivShotLightIcon.getLayoutParams();
        params.topMargin = margin;
        binding.ivShotLightIcon.setLayoutParams(params);
    }

    public interface ExposureControlCallback {
        /**
         * percent is one minus the icon's normalized position, as computed in onScroll.
         */
        void onExposureChanged(float percent);
        void onTouchDown();
        void onTouchUp();
    }
}
