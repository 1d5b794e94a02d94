/*
 * Third-level panel for choosing a color in HSV, made of a saturation/value square, a hue bar, a
 * hex label and cancel/done buttons. Drags on the square and the hue bar go to the
 * BaseHsvColorMenu controller, which holds the color. onDataEvent reads that color back into the
 * views. Each drag first binds the controller's saturation or hue slider and finishes with
 * onDragEnd. createView inflates the binding once and onPanelRemoved clears it, so the update
 * methods return early while no panel is attached.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.hsvPicker;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditThirdLevelMenuHsvPickerViewBinding;

import app.colormenu2.BaseHsvColorMenu;

import app.util3.MathUtils;

import app.render.base.GenericProjectRenderNode;

import app.shader.DensityUtil;
import common.ErrorReporter;

import gesture.TouchGestureListener;

public class HsvPickerMenu extends GenericProjectRenderNode<BaseHsvColorMenu> {

    // layout
    public PageEditThirdLevelMenuHsvPickerViewBinding binding;

    // listener
    public final SVPickerView.SvPickListener svPickListener = new SVPickerView.SvPickListener() {

        // Makes bindSaturationSlider run once per drag on the square, on its first color change;
        // onPickEnd clears the flag for the next drag.
        public boolean dragStarted;

        @Override
        public void onColorChanged(float rWeight, float gWeight) {
            final BaseHsvColorMenu controller = getController();
            if (controller == null) {
                return;
            }

            if (!dragStarted) {
                controller.bindSaturationSlider();
                dragStarted = true;
            }

            controller.setSaturationValue(rWeight, gWeight);
        }

        @Override
        public void onPickEnd() {
            dragStarted = false;

            final BaseHsvColorMenu controller = getController();
            if (controller == null) {
                return;
            }

            controller.onDragEnd();
        }
    };
    public final TouchGestureListener hueBarTouchListener = new TouchGestureListener() {

        @Override
        public void onCancel(View v, MotionEvent event, float xInView, float yInView) {
            // A cancelled hue drag ends the same way as a lift, so the controller always sees the
            // drag close.
            super.onCancel(v, event, xInView, yInView);

            final BaseHsvColorMenu controller = getController();
            if (controller == null) {
                return;
            }

            controller.onDragEnd();
        }

        @Override
        public void onDown(View v, MotionEvent event, float xInView, float yInView) {
            super.onDown(v, event, xInView, yInView);

            final BaseHsvColorMenu controller = getController();
            if (controller == null) {
                return;
            }

            // The hue slider is bound on touch down, before any move reports a new hue.
            controller.bindHueSlider();
        }

        @Override
        public void onUp(View v, MotionEvent event, float xInView, float yInView, boolean isClick) {
            super.onUp(v, event, xInView, yInView, isClick);

            final BaseHsvColorMenu controller = getController();
            if (controller == null) {
                return;
            }

            controller.onDragEnd();
        }

        @Override
        public void onMove(View v, MotionEvent event, float xInView, float yInView, float dx, float dy) {
            super.onMove(v, event, xInView, yInView, dx, dy);

            final BaseHsvColorMenu controller = getController();
            if (controller == null) {
                return;
            }

            // A zero width would make the division below meaningless, so the case is reported and
            // the move dropped.
            if (v.getWidth() <= 0) {
                ErrorReporter.report();
                return;
            }

            // The new position is the indicator's current translation plus the move delta, not the
            // finger's x in the bar. Example: translation 100 px, dx 5, bar width 400 gives 105
            // and a weight of 105 / 400 = 0.2625.
            final int indicatorX = (int) (binding.hueBarIndicator.getTranslationX() + dx);
            // Moves that reach the right end are ignored. For a 400 px bar, (int)(399.96) is 399,
            // so any position of 399 or more is dropped.
            if (indicatorX >= (int) (v.getWidth() * 0.9999)) {
                return;
            }

            final float weight = indicatorX * 1.0f / v.getWidth();
            // The clamp keeps the hue fraction in 0..1 when the indicator is dragged past the left
            // edge.
            controller.setHue(MathUtils.clampFloat(weight, 0, 1));
        }
    };

    public final void updateSvPicker(float[] hsv) {
        if (binding == null) {
            return;
        }

        final float s = hsv[1];
        final float v = hsv[2];
        // Saturation and value from the controller's array become the picker's x and y ratios.
        binding.svPickerView.setPickerRatio(s, v);
    }

    public final void updateHueIndicator(BaseHsvColorMenu controller) {
        if (binding == null) {
            return;
        }

        // Inverse of onMove: the controller's hue fraction times the bar width gives the
        // indicator's pixel offset.
        binding.hueBarIndicator.setTranslationX(controller.hue * binding.hueBar.getWidth());
    }

    public final void updateSvBubble() {
        if (binding == null) {
            return;
        }

        binding.svBubbleView.setTranslationX(binding.svPickerView.getWidth() * binding.svPickerView.getPickerXRatio());
        binding.svBubbleView.setTranslationY(binding.svPickerView.getHeight() * binding.svPickerView.getPickerYRatio());
    }

    @Override
    public void onDataEvent(Event task, BaseHsvColorMenu controller) {
        // 设置取色器图
        float[] hsv = controller.getHsv();
        // The square's gradient follows the controller's hue on every event, even when
        // consumeChanged is false.
        binding.svPickerView.setColor(hsv);

        if (controller.consumeChanged()) {
            // Both position updates are deferred with post, so they read view widths later on the
            // UI thread rather than during this call.
            binding.svPickerView.post(() -> updateSvPicker(hsv));
            binding.hueBarIndicator.post(() -> updateHueIndicator(controller));
        }
        // The bubble is repositioned on every event, after any posted picker update queued above
        // it.
        binding.svPickerView.post(this::updateSvBubble);

        // 更新bubble颜色
        binding.svBubbleView.setColor(controller.getColorInt());

        binding.tvColorHexString.setText(controller.getColorHexString());

        binding.vHexStringBgColor.setBackgroundColor(controller.getColorInt());
    }

    private void onControlClick(View view) {
        final BaseHsvColorMenu controller = getController();
        if (controller == null) {
            return;
        }

        // Cancel commits through commitOp, done through commitCustomColorOp, and a tap on the hex
        // label opens the panel via setupPanel; any other view is reported as an error.
        if (view == binding.ivCancel) {
            controller.commitOp();
        } else if (view == binding.ivDone) {
            controller.commitCustomColorOp();
        } else if (view == binding.tvColorHexString) {
            controller.setupPanel();
        } else {
            ErrorReporter.report();
        }
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) {
            return;
        }

        // Clearing the binding makes the next createView inflate a fresh layout and stops later
        // updates from touching removed views.
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View createView(ViewGroup parent) {
        // A repeated call returns the existing root without inflating again or attaching the
        // listeners twice.
        if (binding != null) {
            return binding.getRoot();
        }

        // attachToParent is true, so the inflated root is already added to parent when it is
        // returned.
        binding = PageEditThirdLevelMenuHsvPickerViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

        binding.ivCancel.setOnClickListener(this::onControlClick);
        binding.ivDone.setOnClickListener(this::onControlClick);
        binding.tvColorHexString.setOnClickListener(this::onControlClick);

        binding.vHexStringBgColor.setRadius(DensityUtil.dp2px(3.0f));

        binding.hueBar.setOnTouchListener(hueBarTouchListener::onTouch);

        binding.svPickerView.setSvPickListener(svPickListener);

        return binding.getRoot();
    }

}
