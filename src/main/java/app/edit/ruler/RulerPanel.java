/*
 * Shows a ruler for the watermark liner value while the presenter reports it is showing, and feeds
 * ruler scrolling back to that presenter. onUpdate inflates the ruler once, then syncs its
 * position, start marker and text label from the presenter. When the presenter hides, the view is
 * removed and the binding dropped. Scroll start shows a tip, each value change is applied live,
 * and the value at scroll end is stored.
 */
package app.edit.ruler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameLinearEditViewBinding;

public class RulerPanel {
    public WatermarkLinerPresenter model;
    
    public PageEditSecondLevelMenuFrameLinearEditViewBinding binding;

    public static WatermarkLinerPresenter getModel(RulerPanel panel) {
        return panel.model;
    }

    public void setModel(WatermarkLinerPresenter model) {
        this.model = model;
    }

    public final void ensureView(ViewGroup root) {
        if(binding != null) return;
        binding = PageEditSecondLevelMenuFrameLinearEditViewBinding.inflate(LayoutInflater.from(root.getContext()), root, true);
        // The ruler spans -100 to 100; its third argument is 5.0F.
        binding.ruleView.setRange(-100, 100, 5.0F);
        binding.ruleView.setCallback(new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView view) {
                if (getModel(RulerPanel.this) != null) {
                    getModel(RulerPanel.this).showLinerTip();
                }
            }

            @Override
            public void onValueChanged(AccurateOKRuleView view, int value) {
                if (getModel(RulerPanel.this) != null) {
                    getModel(RulerPanel.this).changeWatermarkLiner(value);
                }
            }

            // Live changes go through changeWatermarkLiner, and only the final value goes through
            // setWatermarkLiner, which also commits it.
            @Override
            public void onScrollEnd(AccurateOKRuleView view, int value) {
                if (getModel(RulerPanel.this) != null) {
                    getModel(RulerPanel.this).setWatermarkLiner(value);
                }
            }
        });
    }

    /**
     * Each refresh overwrites the ruler's position from the model, so the model, not the view,
     * holds the current value.
     */
    public void onUpdate(Event event, ViewGroup root) {
        if(model == null)  return;
        if(!model.isShowing()) {
            removeView(root);
            return;
        }
        ensureView(root);

        binding.ruleView.setValue(model.getWatermarkLiner());
        binding.ruleView.setDrawStartPoint(true);
        // The start marker sits at the default plus 100, so a default of 0 marks 100 and a default
        // of -100 marks 0.
        binding.ruleView.setStartPointValue(model.getDefaultWatermarkLiner() + 100);
        binding.tvValue.setText(String.valueOf(model.getWatermarkLiner()));
    }

    public void removeView(ViewGroup root) {
        if(binding != null) {
            // Dropped before the removal: the ruler's detach reports a settling scroll's end, and
            // the refresh it causes calls here again.
            View view = binding.getRoot();
            binding = null;
            root.removeView(view);
        }
    }
}
