/*
 * Draws the shadow and reflection menu for a FrameShadowController and passes user input back to
 * it. update inflates the layout once into the given parent, then shows or hides each effect
 * button and the rule view from the controller's flags and values. It removes the layout again
 * when the controller is inactive. Button taps switch the controller's mode, and the rule's scroll
 * start, value changes and scroll end call onRuleDragStart, previewValue and commitValue. update
 * does nothing until a controller is set through setController.
 */
package app.frame3;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameShadowEditViewBinding;

import common.ErrorReporter;
import app.shader.DensityUtil;

public class FrameShadowPanel {

    public PageEditSecondLevelMenuFrameShadowEditViewBinding binding;
    public FrameShadowController controller;

    public void update(Event event, ViewGroup parent) {
        if (controller == null) {
            return;
        }
        // An inactive controller removes the layout and drops the binding, so the next active
        // update inflates a fresh one.
        if (!controller.isActive()) {
            removeView(parent);
            return;
        }
        inflateView(parent);

        // 阴影
        if (controller.isShadowEnabled()) {
            binding.btnShadow.setVisibility(View.VISIBLE);
            binding.btnShadow.setStyleSelected(controller.isShadowMode());
            // updateProgress receives the changed flag, the selected flag, the value text and the
            // progress value for the shadow button.
            binding.btnShadow.updateProgress(
                    controller.isShadowChanged(),
                    controller.isShadowActive(),
                    controller.getShadowValueText(),
                    controller.getShadowProgress()
            );
        } else {
            binding.btnShadow.setVisibility(View.GONE);
        }
        // 反射
        if (controller.isReflectionEnabled()) {
            binding.btnReflection.setVisibility(View.VISIBLE);
            binding.btnReflection.setStyleSelected(controller.isReflectionMode());
            binding.btnReflection.updateProgress(
                    controller.isReflectionChanged(),
                    controller.isReflectionActive(),
                    controller.getReflectionValueText(),
                    controller.getReflectionProgress()
            );
        } else {
            binding.btnReflection.setVisibility(View.GONE);
        }
        if (controller.hasAnyEffect()) {
            binding.ruleView.setVisibility(View.VISIBLE);
            binding.ruleView.setDrawStartPoint(true);
            // The start point marks the current mode's default value on the rule.
            binding.ruleView.setStartPointValue(controller.getCurrentDefaultValue());
            binding.ruleView.setRange(controller.getMinValue(), controller.getMaxValue(), 2.0f);
            // The rule is reconfigured on every update, so switching modes moves it to the stored
            // value of the new mode.
            binding.ruleView.setValue(controller.getCurrentValue());
        } else {
            binding.ruleView.setVisibility(View.GONE);
        }
    }

    public final void inflateView(ViewGroup parent) {
        // This guard means inflation happens once per binding, so the listeners and rule styling
        // below are set only then.
        if (binding != null) {
            return;
        }

        // Passing true attaches the inflated root to parent, and removeView later undoes that.
        binding = PageEditSecondLevelMenuFrameShadowEditViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        binding.btnShadow.setOnClickListener(this::onButtonClick);
        binding.btnReflection.setOnClickListener(this::onButtonClick);

        binding.btnShadow.setIcon(R.drawable.edit_tune_icon_shadow);
        binding.btnShadow.setLabel(R.string.page_edit_frame_item_frame_shadow);
        binding.btnReflection.setIcon(R.drawable.edit_depth_icon_reflection_unselected);
        binding.btnReflection.setLabel(R.string.page_edit_frame_item_frame_reflection);

        binding.ruleView.setCursorLineHeight(DensityUtil.dp2px(24.0f));
        binding.ruleView.setShortLineHeight(DensityUtil.dp2px(14.0f));
        binding.ruleView.setScaleColor(Color.parseColor("#555555"));
        binding.ruleView.setLongLineHeight(DensityUtil.dp2px(14.0f));
        binding.ruleView.setLineValueBase(0);
        binding.ruleView.setLongLineScaleInterval(10);
        // The three callbacks map a drag onto the controller. Start marks the frame as adjusted
        // and shows a tip, each change previews without committing, and the end commits the final
        // value. All three are ignored while controller is null.
        binding.ruleView.setCallback(new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView ruleView) {
                if (controller == null) {
                    return;
                }
                controller.onRuleDragStart();
            }

            @Override
            public void onValueChanged(AccurateOKRuleView ruleView, int newValue) {
                if (controller == null) {
                    return;
                }
                controller.previewValue(newValue);
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView ruleView, int newValue) {
                if (controller == null) {
                    return;
                }
                controller.commitValue(newValue);
            }
        });
    }

    public final void onButtonClick(View view) {
        if (controller == null) {
            return;
        }
        // The two buttons are told apart by reference against the bound views, and any other view
        // is reported.
        if (view == binding.btnShadow) {
            controller.switchToShadow();
        } else if (view == binding.btnReflection) {
            controller.switchToReflection();
        } else {
            ErrorReporter.reportUnexpected();
        }
    }

    public void removeView(ViewGroup parent) {
        if (binding == null) {
            return;
        }
        // Only the root this panel inflated is removed. binding becomes null so that update
        // inflates again later.
        parent.removeView(binding.getRoot());
        binding = null;
    }

    public void setController(FrameShadowController controller) {
        this.controller = controller;
    }

}
