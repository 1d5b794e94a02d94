/*
 * Builds the first-level tune menu: a horizontal list of tune parameters plus four tab buttons,
 * all driven by a TuneMenuPresenter. The view keeps no tab state of its own. Clicks only pass a
 * tab key or a reset to the presenter, and the presenter's events come back through onDataEvent,
 * which refills or redraws the list, updates the tab selection and can scroll to the current
 * parameter. The binding is created in createView and dropped in onPanelRemoved, and event
 * handling stops while it is null.
 */
package app.page.tune;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.lowlevel.FeatureConfig;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditFirstLevelMenuTuneBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import app.page.panel.BaseAnimatedPanel;

import app.panel.tool.GestureToolPanel;

import app.shader.DensityUtil;

import util.ViewUtils;

import util.check.CollectionUtils;

public class TuneFirstLevelMenuPage extends GestureToolPanel<TuneMenuPresenter> {

    /**
     * Null whenever the panel is not attached; the event and removal paths check this.
     */
    public PageEditFirstLevelMenuTuneBinding binding;
    public TuneParamsAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Removes the inflated root and clears the binding, so the next createView inflates afresh; a
     * second removal does nothing.
     */
    @Override
    public void onPanelRemoved(ViewGroup group) {
        if(binding == null) {
            return;
        }
        group.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public View createView(ViewGroup group) {
        // A view that is already attached is returned as is, so the listener and click bindings
        // are set once per inflation.
        if (binding != null) return binding.getRoot();
        // The presenter's tune menu is closed when the panel animation starts and opened when it
        // ends.
        setListener(new BaseAnimatedPanel.PanelListener() {
            @Override
            public void onStart() {
                getModel().closeTuneMenu();
            }

            @Override
            public void onEnd() {
                getModel().openTuneMenu();
            }
        });
        Context context = group.getContext();
        // Inflated with attachToParent true, so the root is already inside the group when it is
        // returned.
        binding = PageEditFirstLevelMenuTuneBinding.inflate(LayoutInflater.from(context), group, true);
        bindTouch(binding.ivTouchBar);
        bindClickListeners();
        initRecyclerView(context);
        return binding.getRoot();
    }

    private void initRecyclerView(Context context) {
        adapter = new TuneParamsAdapter();
        // The adapter gets the presenter state before the items so the first bind already sees it.
        adapter.setState(getModel());
        layoutManager = new CenterLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvTuneParam.setLayoutManager(layoutManager);
        binding.rvTuneParam.setAdapter(adapter);
        // With clipToPadding off, the 10dp left padding only offsets the first item; rows still
        // scroll through the padded area.
        binding.rvTuneParam.setPadding(DensityUtil.dpToPx(10.0F), 0, 0, 0);
        binding.rvTuneParam.setClipToPadding(false);
        adapter.setItems(getModel().getCurrentParamsList());
    }

    public final void bindClickListeners() {
        binding.ivAllTools.setOnClickListener(this::onAllToolsClicked);
        binding.llAll.setOnClickListener(this::onAllClicked);
        binding.llAiEnhance.setOnClickListener(this::onAiEnhanceClicked);
        binding.llColor.setOnClickListener(this::onColorClicked);
        binding.llEffect.setOnClickListener(this::onEffectClicked);
        // The AI enhance tab is hidden entirely in free mode.
        binding.llAiEnhance.setVisibility(FeatureConfig.getInstance().isFreeMode() ? View.GONE : View.VISIBLE);
    }

    public final void onAllToolsClicked(View view) {
        getModel().resetTuneMenu();
    }

    /**
     * These tab keys must match the strings refreshSelection compares against, or no tab shows as
     * selected.
     */
    public final void onAllClicked(View view) {
        getModel().setCurrentTab("all");
    }

    public final void onAiEnhanceClicked(View view) {
        getModel().setCurrentTab("ai_enhance");
    }

    public final void onColorClicked(View view) {
        getModel().setCurrentTab("color");
    }

    public final void onEffectClicked(View view) {
        getModel().setCurrentTab("effect");
    }

    /**
     * Each tab button and its dot are set from the same comparison of the presenter's current tab
     * with that tab's key.
     */
    public final void refreshSelection() {
        binding.llAll.setSelected(CollectionUtils.deepEquals(getModel().getCurrentTab(), "all"));
        binding.llColor.setSelected(CollectionUtils.deepEquals(getModel().getCurrentTab(), "color"));
        binding.llAiEnhance.setSelected(CollectionUtils.deepEquals(getModel().getCurrentTab(), "ai_enhance"));
        binding.llEffect.setSelected(CollectionUtils.deepEquals(getModel().getCurrentTab(), "effect"));
        ViewUtils.INSTANCE.setVisibilityInvisible(binding.ivAllDot, CollectionUtils.deepEquals(getModel().getCurrentTab(), "all"));
        ViewUtils.INSTANCE.setVisibilityInvisible(binding.ivColorDot, CollectionUtils.deepEquals(getModel().getCurrentTab(), "color"));
        ViewUtils.INSTANCE.setVisibilityInvisible(binding.ivAiEnhanceDot, CollectionUtils.deepEquals(getModel().getCurrentTab(), "ai_enhance"));
        ViewUtils.INSTANCE.setVisibilityInvisible(binding.ivEffectDot, CollectionUtils.deepEquals(getModel().getCurrentTab(), "effect"));
    }

    @Override
    public void onDataEvent(Event event, TuneMenuPresenter model) {
        // Events that arrive after the panel was removed are ignored.
        if (binding == null) return;
        if (adapter != null) {
            adapter.setState(model);
            // The list is replaced only when the tab changed; otherwise only the visible rows are
            // redrawn.
            if (model.isTabSwitched()) {
                adapter.setItems(model.getCurrentParamsList());
            }
            adapter.refreshVisibleItems(layoutManager);
        }
        refreshSelection();
        // Scrolls only when the event carries an EVENT_REFRESH_POSITION extra and the current
        // parameter is in the list, since -1 means it is absent.
        if (event.getExtraInfoAs(Object.class, "EVENT_REFRESH_POSITION") != null) {
            if (layoutManager != null && model.indexOfCurrentParams() != -1) {
                layoutManager.smoothScrollToPosition(binding.rvTuneParam, new RecyclerView.State(), model.indexOfCurrentParams());
            }
        }
    }

}
