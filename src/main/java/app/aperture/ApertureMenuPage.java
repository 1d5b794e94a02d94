/*
 * Builds the aperture bottom-menu panel and connects its controls to an ApertureDepthPage
 * controller. On the first createView it inflates the layout binding and wires five option rows
 * (size, focus, flare, shape, depth), each with its own control. Each callback fetches the
 * controller again with getController() and does nothing when it is null. Drags follow a
 * start/change/end cycle: start calls onPrepareHide (the trick ruler skips this) and a page start
 * method, changes push values, and end calls a page reset method. onDataEvent reverses the flow,
 * showing the control group for the page's edit state and loading it with the page's values.
 */
package app.aperture;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.ruler.RulerView;
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.databinding.PageEditBottomMenuApertureViewBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;

import app.page.panel.BaseAnimatedPanel;

import app.panel.tool.GestureToolPanel;

import app.lens.preset.ApertureShapeAdapter;

import app.depth2.DepthDeviceChecks;

import app.beauty.tune.ApertureShapeConfigs;

import app.util3.MathUtils;

import depth.detect.ServerDepthDetectManager;

import app.ui.RecyclerScroller;

import app.shader.DensityUtil;

import toast.ToastUtil;

import app.lowlevel.FeatureConfig;

import java.util.List;

public class ApertureMenuPage extends GestureToolPanel<ApertureDepthPage> {
    /**
     * Null before createView and after onPanelRemoved; onDataEvent, onPanelRemoved and
     * onPrepareHide check for null before using it, while the setup methods assume it is set.
     */
    public PageEditBottomMenuApertureViewBinding binding;
    /**
     * Assigned in initShapeList; onShapeSelected reuses it to scroll the tapped shape to the
     * center.
     */
    public CenterLayoutManager layoutManager;
    public ApertureShapeAdapter shapeAdapter;

    /**
     * The size ruler reports its selection as a string, which onSizeChanged parses, so its labels
     * must stay plain integers; here they run 0 to 33 in steps of 1.
     */
    public final void initSizeRuler() {
        binding.scrollSizeRuler.setRange(0, 33, 1);
        binding.scrollSizeRuler.setABTest(true);
        // Marks the size row as the default selection; the first onDataEvent then sets the
        // selection state of all five rows from the page's edit state.
        binding.rlSize.setSelected(true);

        binding.rlSize.setOnClickListener(v -> onOptionClicked(v));
        binding.scrollSizeRuler.setScrollSelectedListener(this::onSizeChanged);
        // Brackets one drag on the size ruler: touch start calls onPrepareHide and then
        // startSizeAdjust, values in between reach onSizeChanged, and touch end calls resetSize.
        binding.scrollSizeRuler.setTouchCallback(new RulerView.TouchCallback() {
            @Override
            public void onTouchEnd() {
                ApertureDepthPage page = getController();
                if (page == null) return;
                page.resetSize();
            }

            @Override
            public void onTouchStart() {
                ApertureDepthPage page = getController();
                if (page == null) return;
                onPrepareHide();
                page.startSizeAdjust();
            }
        });
    }

    /**
     * Must run only after binding is inflated, since every step reads it; createView calls it just
     * once per inflation. Each bind method also attaches onOptionClicked to its own option row.
     */
    public final void setupViews(Context context) {
        bindTouch(binding.ivTouchBar);

        adjustItemWidths();

        initSizeRuler();
        bindFocusSeekBar();
        bindVividAndHighlightRulers();
        initShapeList(context);
        bindTrickRuler();
    }

    /**
     * Phones get each option row set to two ninths of the usable width; on tablets the widths from
     * the layout file are kept unchanged.
     */
    public final void adjustItemWidths() {
        if (FeatureConfig.getInstance().isTablet()) {
            return;
        }

        // Each option takes two ninths of the screen width minus the side margins
        float screenWidth = DensityUtil.getScreenWidth() - DensityUtil.dpToPx(60);
        // Example: if the screen width minus 60 dp comes to 900 px, width is 100 and each row
        // below gets Math.round(200) = 200 px.
        float width = screenWidth / 9f;

        // The cast requires each row's parent to be a LinearLayout; any other parent layout throws
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParamsSize = (LinearLayout.LayoutParams) binding.rlDepth.getLayoutParams();
        layoutParamsSize.width = Math.round(width * 2);
        binding.rlDepth.setLayoutParams(layoutParamsSize);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.rlSize.getLayoutParams();
        layoutParams.width = Math.round(width * 2);
        binding.rlSize.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) binding.rlFlare.getLayoutParams();
        layoutParams5.width = Math.round(width * 2);
        binding.rlFlare.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) binding.rlShape.getLayoutParams();
        layoutParams6.width = Math.round(width * 2);
        binding.rlShape.setLayoutParams(layoutParams6);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) binding.rlFocus.getLayoutParams();
        layoutParams7.width = Math.round(width * 2);
        binding.rlFocus.setLayoutParams(layoutParams7);
    }

    /**
     * A single click handler for every option row and button, chosen by view identity. Each view
     * maps to exactly one page call, and views not listed here are ignored.
     */
    private void onOptionClicked(View v) {
        ApertureDepthPage page = getController();
        if (page == null) {
            return;
        }
        if (v == binding.rlSize) {
            page.enterState1();
        } else if (v == binding.rlFocus) {
            page.enterState2();
        } else if (v == binding.rlFlare) {
            page.enterState3();
        } else if (v == binding.rlShape) {
            page.enterState4();
        } else if (v == binding.rlDepth) {
            page.enterTransformState();
        } else if (v == binding.clDepthPro) {
            page.switchToDepthMode();
        } else if (v == binding.clDepthExtreme) {
            page.requestDepthMode();
        } else if (v == binding.btnPreview) {
            page.resetSubjectPanel();
        }
    }

    /**
     * Maps seek bar progress 0..max linearly onto a focus value from 0 to 100, and runs a
     * start/stop pair around each drag.
     */
    public final void bindFocusSeekBar() {
        binding.rlFocus.setOnClickListener(v -> onOptionClicked(v));
        binding.sbApertureFocus.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                // Only changes made by the user are forwarded, so the setProgress in onDataEvent
                // does not send the value straight back to the page.
                if (fromUser) {
                    // Multiplying by 1.0f forces float division; with integer division every
                    // progress below max would give 0. Example: max 200 and progress 50 give 0.25,
                    // so the focus is 25.
                    page.setSavedFocus(MathUtils.lerp(0.0f, 100.0f, (progress * 1.0f) / seekBar.getMax()));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                onPrepareHide();
                page.startFocusAdjust();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                page.resetFocus();
            }
        });
    }

    /**
     * Sets up the vivid and highlight rulers on the flare row with the same pattern: scroll start
     * calls onPrepareHide and a page start method, each value goes to the matching changed method,
     * and scroll end passes the final value to the reset method.
     */
    public final void bindVividAndHighlightRulers() {
        binding.ruleViewVivid.setRangeWithCallback(0, 100, 2, new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView ruleView) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                onPrepareHide();
                page.startVividAdjust();
            }

            @Override
            public void onValueChanged(AccurateOKRuleView ruleView, int value) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                page.onVividChanged(value);
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView ruleView, int value) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                page.resetVivid(value);
            }
        });
        // The vivid ruler and the highlight ruler get identical styling, so a change in look
        // should be made to both.
        binding.ruleViewVivid.setLineValueBase(0);
        binding.ruleViewVivid.setLongLineScaleInterval(10);
        binding.ruleViewVivid.setShortLineHeight(DensityUtil.dpToPx(10));
        binding.ruleViewVivid.setLongLineHeight(DensityUtil.dpToPx(10));
        binding.ruleViewVivid.setScaleColor(Color.parseColor("#555555"));
        binding.ruleViewVivid.setCursorLineHeight(DensityUtil.dpToPx(14));
        binding.ruleViewVivid.setStartPointValue(20);
        binding.ruleViewVivid.setDrawStartPoint(true);

        binding.ruleViewHighLight.setRangeWithCallback(0, 100, 2, new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView ruleView) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                onPrepareHide();
                page.startHighLightAdjust();
            }

            @Override
            public void onValueChanged(AccurateOKRuleView ruleView, int value) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                page.onHighLightChanged(value);
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView ruleView, int value) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                page.resetHighLight(value);
            }
        });
        binding.ruleViewHighLight.setLineValueBase(0);
        binding.ruleViewHighLight.setLongLineScaleInterval(10);
        binding.ruleViewHighLight.setShortLineHeight(DensityUtil.dpToPx(10));
        binding.ruleViewHighLight.setScaleColor(Color.parseColor("#555555"));
        binding.ruleViewHighLight.setLongLineHeight(DensityUtil.dpToPx(10));
        binding.ruleViewHighLight.setCursorLineHeight(DensityUtil.dpToPx(14));
        binding.ruleViewHighLight.setStartPointValue(20);
        binding.ruleViewHighLight.setDrawStartPoint(true);

        // The flare row's click listener is set here because this row holds both rulers.
        binding.rlFlare.setOnClickListener(v -> onOptionClicked(v));
    }

    /**
     * Sets up a horizontal shape list with an 8 dp left padding. With setClipToPadding(false),
     * items still draw inside that padding while scrolling.
     */
    public final void initShapeList(Context context) {
        shapeAdapter = new ApertureShapeAdapter();

        layoutManager = new CenterLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvApertureShape.setPadding(DensityUtil.dpToPx(8), 0, 0, 0);
        binding.rvApertureShape.setLayoutManager(layoutManager);
        binding.rvApertureShape.setAdapter(shapeAdapter);
        binding.rvApertureShape.setClipToPadding(false);
        RecyclerScroller.attach(binding.rvApertureShape);
        // A tap on a shape goes to onShapeSelected, which forwards the item to the page and
        // centers it in the list.
        shapeAdapter.setItemCallback(this::onShapeSelected);

        binding.rlShape.setOnClickListener(v -> onOptionClicked(v));
        // Shape items arrive when fetchDataList passes a list to submitShapes, which replaces the
        // adapter's items.
        ApertureShapeConfigs.getInstance().fetchDataList(this::submitShapes);
    }

    public final void onShapeSelected(int position, _1stLMenuApertureRvItemShapeConfig item) {
        ApertureDepthPage page = getController();
        if (page == null) return;
        page.onShapeSelected(item);
        // Centers the chosen item using CenterLayoutManager's smooth scroll; a new empty
        // RecyclerView.State is passed because none is at hand outside a layout pass.
        layoutManager.smoothScrollToPosition(binding.rvApertureShape, new RecyclerView.State(), position);
    }

    public final void submitShapes(List shapes) {
        shapeAdapter.setItems(shapes);
    }

    /**
     * Converts the ruler's string selection to an int. Integer.parseInt throws
     * NumberFormatException for any non-numeric label.
     */
    public final void onSizeChanged(String size) {
        ApertureDepthPage page = getController();
        if (page == null) return;
        int value = Integer.parseInt(size);
        Log.e(tag, "initApertureSizeView: " + value);
        page.onSizeScroll(value);
    }

    /**
     * Wires the depth row and its three buttons to onOptionClicked, then configures the trick
     * ruler. Unlike the vivid and highlight rulers, its scroll start does not call onPrepareHide.
     */
    public final void bindTrickRuler() {
        binding.rlDepth.setOnClickListener(v -> onOptionClicked(v));
        binding.clDepthExtreme.setOnClickListener(v -> onOptionClicked(v));
        binding.clDepthPro.setOnClickListener(v -> onOptionClicked(v));
        binding.btnPreview.setOnClickListener(v -> onOptionClicked(v));
        binding.ruleTrick.setLineValueBase(0);
        binding.ruleTrick.setDrawStartPoint(true);
        binding.ruleTrick.setLongLineScaleInterval(5);
        binding.ruleTrick.setShortLineHeight(DensityUtil.dpToPx(10));
        binding.ruleTrick.setLongLineHeight(DensityUtil.dpToPx(10));
        binding.ruleTrick.setScaleColor(Color.parseColor("#555555"));
        binding.ruleTrick.setCursorLineHeight(DensityUtil.dpToPx(14));
        binding.ruleTrick.setRangeWithCallback(0, 100, 5, new AccurateOKRuleView.InternalScrollCallback() {
            @Override
            public void onScrollStart(AccurateOKRuleView ruleView) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                page.startTrickAdjust();
            }

            @Override
            public void onValueChanged(AccurateOKRuleView ruleView, int value) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                page.onTrickChanged(value);
            }

            @Override
            public void onScrollEnd(AccurateOKRuleView ruleView, int value) {
                ApertureDepthPage page = getController();
                if (page == null) return;
                page.resetTrick(value);
            }
        });
        binding.ruleTrick.setStartPointValue(50);
    }

    @Override
    public void onDataEvent(Event event, ApertureDepthPage presenter) {
        if (binding == null) return;

        int state = presenter.getEditState();
        if (state == 1) {
            binding.rlSize.setSelected(true);
            binding.scrollSizeRuler.setVisibility(View.VISIBLE);
            // The float size is truncated to match the ruler's integer labels; for example, 12.7
            // becomes "12".
            binding.scrollSizeRuler.setCurrentItem(String.valueOf((int) presenter.getSize()));
        } else {
            binding.rlSize.setSelected(false);
            binding.scrollSizeRuler.setVisibility(View.GONE);
        }

        if (state == 2) {
            binding.rlFocus.setSelected(true);
            binding.rlFocusContainer.setVisibility(View.VISIBLE);
            // The reverse of the seek bar mapping: a focus of 25 with max 200 gives 0.25 × 200, so
            // the progress is 50.
            binding.sbApertureFocus.setProgress((int) (MathUtils.inverseLerp(presenter.getFocusValue(), 0.0f, 100.0f) * binding.sbApertureFocus.getMax()));
        } else {
            binding.rlFocus.setSelected(false);
            binding.rlFocusContainer.setVisibility(View.GONE);
        }

        if (state == 3) {
            binding.rlFlare.setSelected(true);
            binding.rlFlareContainer.setVisibility(View.VISIBLE);

            binding.tvHighlightNumber.setText(String.valueOf((int) presenter.getHighLight()));
            binding.ruleViewHighLight.setValue((int) presenter.getHighLight());

            binding.tvVividNumber.setText(String.valueOf((int) presenter.getVivid()));
            binding.ruleViewVivid.setValue((int) presenter.getVivid());
        } else {
            binding.rlFlare.setSelected(false);
            binding.rlFlareContainer.setVisibility(View.GONE);
        }

        if (state == 4) {
            binding.rlShape.setSelected(true);
            binding.rvApertureShape.setVisibility(View.VISIBLE);
            // The adapter receives the presenter as its host before notifyDataSetChanged rebinds
            // every visible item.
            shapeAdapter.setHost(presenter);
            shapeAdapter.notifyDataSetChanged();
        } else {
            binding.rlShape.setSelected(false);
            binding.rvApertureShape.setVisibility(View.GONE);
        }

        if (state == 5) {
            binding.rlDepth.setSelected(true);
            binding.rlDepthContainer.setVisibility(View.VISIBLE);

            // The pro and extreme buttons always hold opposite selection states, set from
            // isExtremeMode.
            binding.clDepthPro.setSelected(!presenter.isExtremeMode());
            binding.clDepthExtreme.setSelected(presenter.isExtremeMode());
            // The VIP badge appears only for non-subscribers, and only while state 5 is shown; the
            // else branch hides it in every other state.
            binding.ivDepthModeVip.setVisibility(BillingManager.getInstance().isSubscribed() ? View.GONE : View.VISIBLE);

            binding.btnPreview.setSelected(presenter.isSubjectSaved());
            binding.tvTrickValue.setText(String.valueOf(presenter.getTrickValue()));
            binding.ruleTrick.setValue(presenter.getTrickValue());

            // The trick row is shown in extreme mode. Otherwise it needs all three of these: a
            // device that is not low-end, a version not below CN, and the server depth manager in
            // V2 mode.
            boolean trickVisible = presenter.isExtremeMode() || (!DepthDeviceChecks.isLowEndDevice()
                    && !presenter.isVersionBelowCN() && ServerDepthDetectManager.getInstance().isV2Mode());
            binding.rlTrick.setVisibility(trickVisible ? View.VISIBLE : View.GONE);
        } else {
            binding.rlDepth.setSelected(false);
            binding.rlDepthContainer.setVisibility(View.GONE);
            binding.ivDepthModeVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) return;
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public View createView(ViewGroup parent) {
        // Once inflated, the root view is returned as it is, so listeners are never wired twice.
        if (binding != null) return binding.getRoot();
        Context context = parent.getContext();
        // Passing true attaches the inflated root to parent at once; onPanelRemoved later removes
        // it from that parent.
        binding = PageEditBottomMenuApertureViewBinding.inflate(LayoutInflater.from(context), parent, true);
        setupViews(context);

        // Hides the subject layer while the panel animation runs and shows it again when the
        // animation ends.
        setListener(new BaseAnimatedPanel.PanelListener() {
                        @Override
                        public void onStart() {
                            getController().hideSubjectLayer();
                        }

                        @Override
                        public void onEnd() {
                            getController().showSubjectLayer();
                        }
                    }
        );

        return binding.getRoot();
    }

    @Override
    public void onPrepareHide() {
        super.onPrepareHide();
        ApertureDepthPage page = getController();
        if (page != null) {
            if (page.isHighLightEditing()) {
                ToastUtil.show("stop highlight fling");
            }
            if (page.isVividEditing()) {
                ToastUtil.show("stop vivid fling");
            }
        }
        if (binding != null) {
            binding.ruleViewVivid.cancelScroll();
            binding.ruleViewHighLight.cancelScroll();
        }
    }
}
