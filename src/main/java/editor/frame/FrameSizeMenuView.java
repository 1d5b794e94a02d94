/*
 * Builds and updates the frame-size menu view from a FrameSizePresenter: four buttons (3:4, 1:1,
 * distance, liner) and a rule slider. refresh detaches the view when the presenter is hidden and
 * otherwise inflates it once. It then shows each control only when the presenter reports the
 * matching parameter, and reads selection, text, progress and range from the presenter. Button
 * clicks and the rule's scroll start, value change and scroll end go to the presenter. Nothing
 * happens until setPresenter has been called.
 */
package editor.frame;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuFrameSizeEditViewBinding;

import app.shader.DensityUtil;
import common.ErrorReporter;

public class FrameSizeMenuView {

    public FrameSizePresenter presenter;
    public PageEditSecondLevelMenuFrameSizeEditViewBinding binding;

    /**
     * A non-null binding means the views are already attached, so listeners and styling are not
     * applied twice.
     */
    public final void inflate(ViewGroup container) {
        if (binding != null) {
            return;
        }
        // Attaches the root to container; detach removes it again.
        binding = PageEditSecondLevelMenuFrameSizeEditViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);

        binding.btn3x4.setOnClickListener(this::onItemClick);
        binding.btn1x1.setOnClickListener(this::onItemClick);
        binding.btnDistance.setOnClickListener(this::onItemClick);
        binding.btnLinear.setOnClickListener(this::onItemClick);

        binding.btn3x4.setIcon(R.drawable.edit_tune_icon_3_4);
        binding.btn1x1.setIcon(R.drawable.edit_tune_icon_1_1);
        binding.btnDistance.setIcon(R.drawable.edit_depth_icon_size_unselected);
        binding.btnDistance.setLabel(R.string.page_edit_frame_item_distance);
        binding.btnLinear.setIcon(R.drawable.edit_tune_icon_liner_unselected);
        binding.btnLinear.setLabel(R.string.page_edit_frame_item_liner);

        binding.ruleView.setCursorLineHeight(DensityUtil.dpToPx(24.0F));
        binding.ruleView.setShortLineHeight(DensityUtil.dpToPx(14.0F));
        binding.ruleView.setScaleColor(Color.parseColor("#555555"));
        binding.ruleView.setLongLineHeight(DensityUtil.dpToPx(14.0F));
        // The rule starts counting at 0 and draws a long mark every 10 units.
        binding.ruleView.setLineValueBase(0);
        binding.ruleView.setLongLineScaleInterval(10);
        // Scroll start opens an operation in the presenter, each change previews, and scroll end
        // commits; all three are ignored without a presenter.
        binding.ruleView.setCallback(new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView view) {
                if (presenter == null) {
                    return;
                }
                presenter.startDrag();
            }

            @Override
            public void onValueChanged(AccurateOKRuleView view, int value) {
                if (presenter == null) {
                    return;
                }
                presenter.previewValue(value);
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView view, int value) {
                if (presenter == null) {
                    return;
                }
                presenter.commitValue(value);
            }
        });
    }

    public void refresh(Event event, ViewGroup container) {
        if (presenter == null) {
            return;
        }

        // A hidden presenter tears down the view, so the next visible refresh inflates a new one.
        if (!presenter.isShowing()) {
            detach(container);
            return;
        }

        inflate(container);

        // The 3:4 button checks isSizeVisible and the 1:1 button checks isSizeSupported; both
        // return the frame's size-parameter flag.
        if (presenter.isSizeVisible()) {
            binding.btn3x4.setVisibility(View.VISIBLE);
            binding.btn3x4.setStyleSelected(presenter.is3x4Selected());
        } else {
            binding.btn3x4.setVisibility(View.GONE);
        }

        if (presenter.isSizeSupported()) {
            binding.btn1x1.setVisibility(View.VISIBLE);
            binding.btn1x1.setStyleSelected(presenter.is1x1Selected());
        } else {
            binding.btn1x1.setVisibility(View.GONE);
        }


        if (presenter.isFrameSizeSupported()) {
            binding.btnDistance.setVisibility(View.VISIBLE);
            binding.btnDistance.setStyleSelected(presenter.isSizeMode());
            // Passes whether to show the value, whether distance is the active mode, the value
            // text and its progress.
            binding.btnDistance.updateProgress(presenter.shouldShowDistance(), presenter.isDistanceMode(), presenter.getSizeText(), presenter.getSizeProgress());
        } else {
            binding.btnDistance.setVisibility(View.GONE);
        }


        if (presenter.isLinerSupported()) {
            binding.btnLinear.setVisibility(View.VISIBLE);
            binding.btnLinear.setStyleSelected(presenter.isLinerMode2());
            binding.btnLinear.updateProgress(presenter.shouldShowLiner(), presenter.isLinerMode(), presenter.getLinerText(), presenter.getLinerProgress());
        } else {
            binding.btnLinear.setVisibility(View.GONE);
        }

        // Range and start mark follow the presenter's current mode; for example, in distance mode
        // the range is 0 to 100 with the start mark at the frame's default frame_size.
        if (presenter.isRuleVisible()) {
            binding.ruleView.setVisibility(View.VISIBLE);
            binding.ruleView.setDrawStartPoint(true);
            binding.ruleView.setStartPointValue(presenter.getDefaultSizeValue());
            binding.ruleView.setRange(presenter.getMinValue(), presenter.getMaxValue(), 2.0F);
            binding.ruleView.setValue(presenter.getSizeValue());
        } else {
            binding.ruleView.setVisibility(View.GONE);
        }
    }

    /**
     * Matches the view against the current binding's buttons; any other view is reported.
     */
    public final void onItemClick(View view) {
        if (presenter == null) {
            return;
        }
        if (view == binding.btn3x4) {
            presenter.select3x4();
        } else if (view == binding.btn1x1) {
            presenter.select1x1();
        } else if (view == binding.btnDistance) {
            presenter.setDistanceMode();
        } else if (view == binding.btnLinear) {
            presenter.setLinerMode();
        } else {
            ErrorReporter.report();
        }
    }

    public void detach(ViewGroup container) {
        if (binding == null) {
            return;
        }
        container.removeView(binding.getRoot());
        // Nulled so the next inflate creates a new binding.
        binding = null;
    }

    public void setPresenter(FrameSizePresenter presenter) {
        this.presenter = presenter;
    }

}
