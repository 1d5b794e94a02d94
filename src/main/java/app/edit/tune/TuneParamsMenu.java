/*
 * Builds and drives the bottom tune menu: a horizontal list of parameter tabs, a scroll ruler that
 * sets the current value, region tabs, and reset, cancel, done and guide buttons. createView
 * inflates the layout into the parent and wires the list, ruler and clicks once. Each data event
 * then refreshes region tabs, tab list, ruler, reset button, VIP icon and guide from the attached
 * service. Ruler scrolling and button taps are forwarded to the service, and onPanelRemoved
 * detaches the layout so the next createView inflates it again.
 */
package app.edit.tune;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView2;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneCommonBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import util.ViewUtils;

import projectfile.ProjectFileServiceList;

import app.shader.DensityUtil;

/**
 * Bottom menu for the tune parameters of the current service. Every update method returns early
 * when getModel() is null. The binding exists from createView until onPanelRemoved.
 */
public class TuneParamsMenu extends ProjectFileServiceList<Base2ndLTuneMenuService> {

    /**
     * Pixel height of the ruler strip, computed once when the class loads; getViewHeight subtracts
     * it when region tabs are hidden.
     */
    public static final int TUNE_RULE_HEIGHT = DensityUtil.dpToPx(60.0F);

    public PageEditSecondLevelMenuTuneCommonBinding binding;
    public CenterLayoutManager layoutManager;
    public TuneParamAdapter paramAdapter;

    public void setupRecycler(Context context) {
        layoutManager = new CenterLayoutManager(context);
        paramAdapter = new TuneParamAdapter();
        // The next setListener replaces this one, so row taps reach onParamChosen; both handlers
        // do the same work.
        paramAdapter.setListener(this::onParamSelected);
        paramAdapter.setListener(this::onParamChosen);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // A 5dp start padding with clipToPadding off lets rows scroll through the padded area
        // instead of being cut at it.
        binding.rvParams.setPadding(DensityUtil.dpToPx(5.0F), 0, 0, 0);
        binding.rvParams.setLayoutManager(layoutManager);
        binding.rvParams.setAdapter(paramAdapter);
        binding.rvParams.setClipToPadding(false);
    }

    private void setupRuleView() {
        binding.ruleTuneParams.setCursorLineHeight(DensityUtil.dpToPx(22.0F));
        binding.ruleTuneParams.setShortLineHeight(DensityUtil.dpToPx(14.0F));
        binding.ruleTuneParams.setScaleColor(Color.parseColor("#555555"));
        binding.ruleTuneParams.setLongLineHeight(DensityUtil.dpToPx(14.0F));
        binding.ruleTuneParams.setLineValueBase(0);
        binding.ruleTuneParams.setLongLineScaleInterval(10);
        // The callbacks follow a drag: onScrollStart enables the current parameter, onScrolling
        // applies each passing value, and onScrollSettled commits the final one.
        binding.ruleTuneParams.setCallback(new AccurateOKRuleView2.RuleScrollListener() {
            @Override
            public void onScrollSettled(AccurateOKRuleView2 view, double value) {
                Base2ndLTuneMenuService presenter = TuneParamsMenu.this.getModel();
                if (presenter != null) {
                    presenter.commitParamValue(value);
                }
            }

            @Override
            public void onScrolling(AccurateOKRuleView2 view, double value) {
                Base2ndLTuneMenuService presenter = TuneParamsMenu.this.getModel();
                if (presenter != null) {
                    presenter.applyParamValue(value);
                    // Every row is refreshed with the progress payload, so only selection, labels
                    // and rings repaint during a drag, not icons or layout.
                    paramAdapter.notifyItemRangeChanged(0, paramAdapter.getItemCount(), TuneParamAdapter.PAYLOAD_PROGRESS);
                }
            }

            @Override
            public void onScrollStart(AccurateOKRuleView2 view) {
                Base2ndLTuneMenuService presenter = TuneParamsMenu.this.getModel();
                if (presenter != null) {
                    presenter.enableCurrentParam();
                }
            }

        });
    }

    private void bindClicks() {
        binding.tvReset.setOnClickListener(this::onClick);
        binding.ivCancel.setOnClickListener(this::onClick);
        binding.ivDone.setOnClickListener(this::onClick);
        binding.ivGuide.setOnClickListener(this::onClick);
        binding.regionTabLayout.btnTabRegionAll.setOnClickListener(this::onClick);
        binding.regionTabLayout.btnTabRegionFront.setOnClickListener(this::onClick);
        binding.regionTabLayout.btnTabRegionBack.setOnClickListener(this::onClick);
        binding.regionTabLayout.btnTabRegionSky.setOnClickListener(this::onClick);
    }

    private void onClick(View v) {
        Base2ndLTuneMenuService service = getModel();
        // Without a service the tap is ignored entirely, including the scroll stop below.
        if (service == null) return;

        // Stops the ruler's scrolling before the service acts on the tap.
        onPrepareHide();

        // The tapped view is matched by identity against each bound view; a tap matching none does
        // nothing beyond the scroll stop.
        if (v == binding.tvReset) {
            service.restoreParamValue();
        } else if (v == binding.ivCancel) {
            service.onApplyClick();
        } else if (v == binding.ivDone) {
            service.renderCurrentMode();
        } else if (v == binding.regionTabLayout.btnTabRegionAll) {
            service.resetRegionToAll();
        } else if (v == binding.regionTabLayout.btnTabRegionFront) {
            service.switchToSubject();
        } else if (v == binding.regionTabLayout.btnTabRegionBack) {
            service.switchToBack();
        } else if (v == binding.regionTabLayout.btnTabRegionSky) {
            service.switchToSky();
        } else if (v == binding.ivGuide) {
            service.onResetHook();
        }
    }

    private void updateResetButton() {
        Base2ndLTuneMenuService service = getModel();
        if (service == null) return;

        binding.tvReset.setBackgroundResource(service.getResetBtnBackgroundRes());
        binding.tvReset.setText(service.getResetBtnResId());
    }

    private void updateRuleView() {
        Base2ndLTuneMenuService service = getModel();
        if (service == null) return;

        // Each refresh rebuilds the range and moves the ruler back to the parameter's default
        // value.
        binding.ruleTuneParams.setRange(service.getParamMin(), service.getParamStepCount(), service.getTabSpanCount());
        binding.ruleTuneParams.setValue(service.getParamDefault());
        binding.ruleTuneParams.setDrawStartPoint(true);
        // If the default is fractional the cast truncates it toward zero, so a default of 0.7
        // marks 0.
        binding.ruleTuneParams.setStartPointValue((int) service.getParamDefault());
    }

    public final void onParamSelected(_2ndLMenuTuneBaseParamsTabConfigModel tabConfigModel) {
        // Ruler scrolling is stopped before the current tab changes.
        onPrepareHide();

        Base2ndLTuneMenuService service = getModel();
        if (service != null) {
            service.setCurrentTabConfig(tabConfigModel);
        }
    }

    /**
     * Same work as onParamSelected; this is the handler the adapter ends up calling.
     */
    public final void onParamChosen(_2ndLMenuTuneBaseParamsTabConfigModel tabConfigModel) {
        onPrepareHide();

        Base2ndLTuneMenuService service = getModel();
        if (service != null) {
            service.setCurrentTabConfig(tabConfigModel);
        }
    }

    public final void updateGuideVisibility() {
        // getModel() is used without a null check, so this must only be called while a service
        // is attached, as refresh does.
        binding.ivGuide.setVisibility(this.getModel().isCustomLayout() ? View.VISIBLE : View.GONE);
    }

    public final void updateRegionTabs() {
        Base2ndLTuneMenuService service = getModel();
        if (service == null) return;

        // The whole region tab bar is hidden when the service does not show the overlay; otherwise
        // each tab's selection mirrors the service.
        boolean shouldShowRegionOverlay = service.shouldShowRegionOverlay();
        if (shouldShowRegionOverlay) {
            binding.regionTabLayout.getRoot().setVisibility(View.VISIBLE);
            binding.regionTabLayout.btnTabRegionAll.setSelected(service.isAllRegion());
            binding.regionTabLayout.btnTabRegionFront.setSelected(service.isSubjectRegion());
            binding.regionTabLayout.btnTabRegionBack.setSelected(service.isBackRegion());
            binding.regionTabLayout.btnTabRegionSky.setSelected(service.isSkyRegion());
        } else {
            binding.regionTabLayout.getRoot().setVisibility(View.GONE);
        }
    }

    public final void updateParamList() {
        Base2ndLTuneMenuService service = getModel();
        if (service == null) return;

        // Binding the presenter before notifyDataSetChanged lets getItemCount and every row read
        // the current service.
        paramAdapter.setPresenter(service);
        // getTabItemWidth is used as the total gap between rows, which the adapter splits half to
        // each side.
        paramAdapter.setItemMargin(service.getTabItemWidth());
        paramAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataEvent(Event arg, Base2ndLTuneMenuService presenter) {
        // Events arriving before createView or after onPanelRemoved are dropped.
        if (binding == null) {
            return;
        }

        // updateGuideVisibility runs last and is the only step that dereferences getModel without
        // its own check.
        updateRegionTabs();
        updateParamList();
        updateRuleView();
        updateResetButton();
        hideVipIcon();
        updateGuideVisibility();
    }


    public final void hideVipIcon() {
        ViewUtils.INSTANCE.setVisibilityGone(binding.ivVipIcon, false);
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) {
            return;
        }

        // Clearing the binding makes the next createView inflate a new layout and run setup again.
        parent.removeView(binding.getRoot());
        this.binding = null;
    }

    @Override
    public int getViewHeight(View parent) {
        Base2ndLTuneMenuService service = getModel();
        // The cast requires the service to be a BaseValvoVelMenu or null; any other type throws
        // ClassCastException.
        BaseValvoVelMenu baseValvoVelMenu = (BaseValvoVelMenu) service;
        if (baseValvoVelMenu != null) {
            boolean shouldShowRegionOverlay = baseValvoVelMenu.shouldShowRegionOverlay();
            if (shouldShowRegionOverlay) {
                return super.getViewHeight(parent);
            }
        }
        // With no service or no region overlay the ruler strip's height is removed; a base height
        // of 300px with a 180px strip gives 120px.
        return super.getViewHeight(parent) - TUNE_RULE_HEIGHT;
    }

    @Override
    public View createView(ViewGroup parent) {
        // Returns the existing root without inflating or wiring again, so setup runs once per
        // binding.
        if (this.binding != null) {
            return binding.getRoot();
        }

        Context context = parent.getContext();
        // attachToRoot is true, so the layout is added to parent here rather than by the caller.
        binding = PageEditSecondLevelMenuTuneCommonBinding.inflate(
                LayoutInflater.from(context), parent, true);
        setupRecycler(context);
        setupRuleView();
        bindClicks();
        return binding.getRoot();
    }

    @Override
    public void onPrepareHide() {
        super.onPrepareHide();

        if (binding != null) {
            // The ruler is stopped only while a binding exists; the base class step runs in every
            // case.
            binding.ruleTuneParams.stopScrolling();
        }
    }

}
