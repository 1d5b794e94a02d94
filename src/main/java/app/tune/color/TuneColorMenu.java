/*
 * Builds and drives the colour-tuning bottom panel: on first createView it inflates the layout
 * into the parent, creates one TuneColorParamView per tab config model, and wires the hue seek
 * bar, the ruler and the region and action buttons. Each user gesture goes to the ColorTunePage
 * model from getModel(): an enable call at touch start, an apply call while dragging and a commit
 * at release. After apply and commit, refreshParams rebinds every item view. onDataEvent redraws
 * region tabs, item views, sliders and the reset button from that model. onPanelRemoved drops the
 * binding so a later createView inflates afresh.
 */
package app.tune.color;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneColor._2ndLMenuTuneColorParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneColorBinding;

import app.page.panel.BasePanelState;
import app.edit.tune.Base2ndLTuneMenuService;
import app.edit.tune.TuneParamsMenu;
import app.beauty.tune.TuneColorTabConfig;
import projectfile.ProjectFileServiceList;
import util.ViewUtils;
import app.shader.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 描述：调色面板
 * </pre>
 */
public class TuneColorMenu extends ProjectFileServiceList<ColorTunePage> {

    /**
     * Item views in the order they were added to llParams; updateParamViews pairs them with models
     * by index, and onPanelRemoved empties it together with the binding.
     */
    public final List<TuneColorParamView> paramViews = new ArrayList<>();

    /**
     * Null until createView inflates the layout and again after onPanelRemoved; onDataEvent,
     * onPanelRemoved and addParamViews check it before touching views.
     */
    public PageEditSecondLevelMenuTuneColorBinding binding;

    @Override
    public View createView(ViewGroup parent) {
        // A second call reuses the views already attached instead of inflating and adding another
        // copy to the parent.
        if (binding != null) return binding.getRoot();

        // attachToParent is true, so the root is already added to parent here; onPanelRemoved is
        // what takes it out again.
        binding = PageEditSecondLevelMenuTuneColorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);

        // Listeners are set up only on first inflation, since a cached binding returns above.
        observeParams();
        initHueSeekBar();
        initRuleView();
        bindRegionButtons();
        return binding.getRoot();
    }

    public final void observeParams() {
        // Hands the tab config models to addParamViews, which builds the item views; later
        // refreshes go through updateParamViews instead.
        TuneColorTabConfig.getInstance().getModels(this::addParamViews);
    }

    public final void initHueSeekBar() {
        binding.sbHue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls from updateSliders also reach this listener; the
                // fromUser check keeps them from writing back into the model.
                if (fromUser) {
                    ColorTunePage state = (ColorTunePage) getProgressChangeHost(TuneColorMenu.this);
                    if (state == null) return;

                    // Applies the index while dragging; the value is committed only in
                    // onStopTrackingTouch.
                    state.applyParamValueIndex(progress);
                    refreshParams();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ColorTunePage state = (ColorTunePage) getStartTrackingHost(TuneColorMenu.this);
                if (state == null) return;

                state.enableCurrentParam();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ColorTunePage state = (ColorTunePage) getStopTrackingHost(TuneColorMenu.this);
                if (state == null) return;

                // Reads the bar's progress at release rather than a cached value, then rebinds
                // item views so their labels and rings follow the committed value.
                state.commitParamValueIndex(seekBar.getProgress());
                refreshParams();
            }
        });
    }

    private void initRuleView() {
        // Ruler drawing setup: dp heights converted to pixels, a grey scale colour, values counted
        // from 0 and a long-tick interval of 10.
        binding.ruleTuneParams.setCursorLineHeight(DensityUtil.dpToPx(22.0F));
        binding.ruleTuneParams.setShortLineHeight(DensityUtil.dpToPx(14.0F));
        binding.ruleTuneParams.setScaleColor(Color.parseColor("#555555"));
        binding.ruleTuneParams.setLongLineHeight(DensityUtil.dpToPx(14.0F));
        binding.ruleTuneParams.setLineValueBase(0);
        binding.ruleTuneParams.setLongLineScaleInterval(10);

        // Same enable, apply, commit sequence as the hue seek bar, but with double values from the
        // ruler instead of integer progress.
        binding.ruleTuneParams.setCallback(new AccurateOKRuleView2.RuleScrollListener() {
            @Override
            public void onScrollStart(AccurateOKRuleView2 ruleView) {
                ColorTunePage state = (ColorTunePage) getRuleReleaseHost(TuneColorMenu.this);
                if (state == null) return;
                state.enableCurrentParam();
            }

            @Override
            public void onScrolling(AccurateOKRuleView2 ruleView, double value) {
                ColorTunePage state = (ColorTunePage) getRuleTouchHost(TuneColorMenu.this);
                if (state == null) return;

                state.applyParamValue(value);
                refreshParams();
            }

            @Override
            public void onScrollSettled(AccurateOKRuleView2 ruleView, double value) {
                ColorTunePage state = (ColorTunePage) getRuleChangeHost(TuneColorMenu.this);
                if (state == null) return;

                state.commitParamValue(value);
                refreshParams();
            }

        });
    }

    private void bindRegionButtons() {
        // All seven controls share one click handler that dispatches by comparing the clicked view
        // with the binding's fields.
        binding.tvReset.setOnClickListener(this::onControlClick);
        binding.ivCancel.setOnClickListener(this::onControlClick);
        binding.ivDone.setOnClickListener(this::onControlClick);
        binding.regionTabLayout.btnTabRegionAll.setOnClickListener(this::onControlClick);
        binding.regionTabLayout.btnTabRegionFront.setOnClickListener(this::onControlClick);
        binding.regionTabLayout.btnTabRegionBack.setOnClickListener(this::onControlClick);
        binding.regionTabLayout.btnTabRegionSky.setOnClickListener(this::onControlClick);
    }

    private void onControlClick(View view) {
        // Clicks are ignored while no model is attached.
        ColorTunePage state = getModel();
        if (state == null) {
            return;
        }
        // Reference comparison with the binding's views; a view not listed here does nothing.
        if (view == binding.tvReset) {
            state.restoreParamValue();
        } else if (view == binding.ivCancel) {
            state.onApplyClick();
        } else if (view == binding.ivDone) {
            state.renderCurrentMode();
        } else if (view == binding.regionTabLayout.btnTabRegionAll) {
            state.resetRegionToAll();
        } else if (view == binding.regionTabLayout.btnTabRegionFront) {
            state.switchToSubject();
        } else if (view == binding.regionTabLayout.btnTabRegionBack) {
            state.switchToBack();
        } else if (view == binding.regionTabLayout.btnTabRegionSky) {
            state.switchToSky();
        }
    }

    private void updateRegionTabs() {
        ColorTunePage state = getModel();
        if (state == null) return;

        // Region tabs appear only when the model allows a region overlay; each tab's selected
        // state then mirrors the matching isXRegion check of the model.
        boolean canShowRegions = state.shouldShowRegionOverlay();
        if (canShowRegions) {
            binding.regionTabLayout.getRoot().setVisibility(View.VISIBLE);
            binding.regionTabLayout.btnTabRegionAll.setSelected(state.isAllRegion());
            binding.regionTabLayout.btnTabRegionFront.setSelected(state.isSubjectRegion());
            binding.regionTabLayout.btnTabRegionBack.setSelected(state.isBackRegion());
            binding.regionTabLayout.btnTabRegionSky.setSelected(state.isSkyRegion());
        } else {
            binding.regionTabLayout.getRoot().setVisibility(View.GONE);
        }
    }

    private void updateResetButton() {
        Base2ndLTuneMenuService state = getModel();
        if (state == null) return;
        // Background and text both come from resource ids supplied by the model, so the reset
        // button's look follows its state.
        binding.tvReset.setBackgroundResource(state.getResetBtnBackgroundRes());
        binding.tvReset.setText(state.getResetBtnResId());
    }

    private void updateSliders() {
        ColorTunePage state = getModel();
        if (state == null) return;

        // The hue seek bar and the ruler are mutually exclusive: hue mode shows only the seek bar,
        // any other mode only the ruler.
        binding.rlHueAdjust.setVisibility(!state.isNotHueMode() ? View.VISIBLE : View.GONE);

        if (state.isNotHueMode()) {
            binding.ruleTuneParams.setVisibility(View.VISIBLE);
            // The ruler is re-ranged from the model's minimum, step count and span before
            // setValue, and its start-point marker goes at the value from getParamMax.
            binding.ruleTuneParams.setRange(state.getParamMin(), state.getParamStepCount(), state.getTabSpanCount());
            binding.ruleTuneParams.setValue(state.getCurrentValue());
            binding.ruleTuneParams.setDrawStartPoint(true);
            binding.ruleTuneParams.setStartPointValue(state.getParamMax());
        } else {
            binding.ruleTuneParams.setVisibility(View.GONE);
        }

        if (!state.isNotHueMode()) {
            binding.rlHueAdjust.setVisibility(View.VISIBLE);
            // This setProgress is not from the user, so onProgressChanged skips it and the model
            // is not written back.
            binding.sbHue.setProgress(state.getCurrentValueInt());
        } else {
            binding.rlHueAdjust.setVisibility(View.GONE);
        }
    }

    private void hideVipIcon() {
        ViewUtils.INSTANCE.setVisibilityGone(binding.ivVipIcon, false);
    }

    public final void addParamViews(List<_2ndLMenuTuneColorParamsTabConfigModel> models) {
        ColorTunePage state = getModel();
        if (state == null) return;
        // Returns without adding anything if no model is attached or the panel was removed,
        // leaving paramViews empty so later refreshes touch no items.
        if (binding == null) return;
        // Each item is a wrap-content-wide, full-height child of llParams; setState must precede
        // setParamsModel because setParamsModel binds against the state at once.
        Context context = binding.getRoot().getContext();
        for (int idx = 0; idx < models.size(); idx++) {
            TuneColorParamView paramView = new TuneColorParamView(context);
            paramView.setState(state);
            paramView.setParamsModel(models.get(idx));
            paramView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.llParams.addView(paramView);

            paramViews.add(paramView);
        }
    }

    public final void updateParamViews(List<_2ndLMenuTuneColorParamsTabConfigModel> models) {
        // Pairs items and models by position, so models must keep the order used when the items
        // were built and be at least as long as paramViews, or get throws
        // IndexOutOfBoundsException.
        for (int idx = 0; idx < paramViews.size(); idx++) {
            paramViews.get(idx).bindModel(models.get(idx));
        }
    }

    public void refreshParams() {
        TuneColorTabConfig.getInstance().getModels(this::updateParamViews);
    }

    public final void refreshAll() {
        // Refreshes only the item views; region tabs, sliders and the reset button are redrawn
        // separately in onDataEvent.
        refreshParams();
    }


    @Override
    public void onDataEvent(Event event, ColorTunePage state) {
        // Events before createView or after onPanelRemoved are dropped because there are no views
        // to update.
        if (binding == null) return;

        updateRegionTabs();
        refreshAll();
        updateSliders();
        updateResetButton();
        hideVipIcon();
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) return;

        // Clearing the list keeps updateParamViews from reaching items of the removed layout, and
        // nulling the binding makes the next createView inflate again.
        paramViews.clear();
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public int getViewHeight(View view) {
        ColorTunePage state = getModel();
        // Without a model, or when regions are hidden, the panel reports
        // TuneParamsMenu.TUNE_RULE_HEIGHT less than the base height.
        if (state == null || !state.shouldShowRegionOverlay()) {
            return super.getViewHeight(view) - TuneParamsMenu.TUNE_RULE_HEIGHT;
        }
        return super.getViewHeight(view);
    }

    /**
     * Each of the six host accessors returns host.getModel(); the listeners cast the result to
     * ColorTunePage and stop on null.
     */
    public static BasePanelState getRuleReleaseHost(TuneColorMenu host) {
        return host.getModel();
    }

    public static BasePanelState getRuleTouchHost(TuneColorMenu host) {
        return host.getModel();
    }

    public static BasePanelState getRuleChangeHost(TuneColorMenu host) {
        return host.getModel();
    }

    public static BasePanelState getStopTrackingHost(TuneColorMenu host) {
        return host.getModel();
    }

    public static BasePanelState getStartTrackingHost(TuneColorMenu host) {
        return host.getModel();
    }

    public static BasePanelState getProgressChangeHost(TuneColorMenu host) {
        return host.getModel();
    }
}
