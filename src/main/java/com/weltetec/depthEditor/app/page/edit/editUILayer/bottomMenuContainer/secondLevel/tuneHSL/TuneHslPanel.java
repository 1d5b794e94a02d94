/*
 * Builds and drives the HSL tuning panel: a horizontal list of color tabs, three gradient seek
 * bars for hue, saturation and lightness, region tabs, and reset, cancel and done buttons.
 * createView inflates the layout once and wires up the list, the bars and the clicks, and each of
 * these forwards user actions to the TuneHslMenu controller. On every data event the panel
 * re-reads controller state through the controller's HslParamHelper. It then redraws the region
 * tabs, the tab list, the bar positions and gradients, and the reset button. The binding is the
 * shared view state: it is null before createView and after onPanelRemoved, and event handling
 * stops while it is null.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTopRegionTabLayoutBinding;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneHslBinding;
import com.weltetec.depthEditor.utils.CenterLayoutManager;
import com.prilaren.kolorofilter.egl.renderer.args.HSLSingleColorItemModel;

import app.page.panel.BaseAnimatedPanel;

import app.edit.tune.TuneParamsMenu;

import app.shader.DensityUtil;

import util.ViewUtils;

import app.beauty.tune.TuneHslTabConfig;

import projectfile.ProjectFileServiceList;

import color.HsvColorConverter;

import java.util.List;

public class TuneHslPanel extends ProjectFileServiceList<TuneHslMenu> {
    public PageEditSecondLevelMenuTuneHslBinding binding;
    public CenterLayoutManager layoutManager;
    public TuneHslParamsAdapter paramsAdapter;
    /**
     * HSL of the current tab's color, with index 0 for hue, 1 for saturation and 2 for lightness;
     * filled by updateGradientColors.
     */
    public float[] hslValues = new float[3];
    /**
     * Scratch copy of hslValues that updateGradientColors edits one component at a time to produce
     * the gradient stops.
     */
    public float[] tempHsl = new float[3];

    private void initParamsList(Context context) {
        layoutManager = new CenterLayoutManager(context);
        paramsAdapter = new TuneHslParamsAdapter();
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // A 5dp left inset with clipToPadding off keeps the first tab away from the edge while
        // items still scroll under the padding.
        binding.rvParams.setPadding(DensityUtil.dp2px(5.0F), 0, 0, 0);
        binding.rvParams.setLayoutManager(layoutManager);
        binding.rvParams.setAdapter(paramsAdapter);
        binding.rvParams.setClipToPadding(false);
        // Asks the tab config for the color models; the callback lets the controller rebuild its
        // tabs from the returned list.
        TuneHslTabConfig.getInstance().getModels(list -> this.onPickColorsChanged(list));
    }

    private void initSeekBars() {
        binding.ruleHslH.setSeekBarHeight(DensityUtil.dp2px(6.0F));
        binding.ruleHslH.setSeekBarTopMargin(DensityUtil.dp2px(13.0F));
        binding.ruleHslH.setIndicatorTopMargin(DensityUtil.dp2px(7.0F));
        // Each bar reports progress 0..100. Starting a drag calls onPrepareHide before showing the
        // bar's tip. Every progress change is forwarded to the controller and mirrored as text,
        // for example progress 25 shows -50, and releasing the bar commits the value. All
        // callbacks do nothing if the controller is gone.
        binding.ruleHslH.setGradientSeekBarCallback(new GradientSeekBarCallback() {
            @Override
            public void onSeekStart() {
                TuneHslMenu menu = getController();
                if (menu == null) {
                    return;
                }
                TuneHslPanel.this.onPrepareHide();
                menu.showHueTip();
            }

            @Override
            public void onProgressChanged(int pro) {
                TuneHslMenu menu = getController();
                if (menu == null) {
                    return;
                }
                menu.onHueDragEnd(pro);
                // progress 0..100 is shown as -100..100
                binding.tvHProgress.setText(String.valueOf((int) ((pro / 100f) * 200 - 100)));
            }

            @Override
            public void onSeekEnd(int pro) {
                TuneHslMenu menu = getController();
                if (menu == null) {
                    return;
                }
                menu.onHueCommit(pro);
            }
        });

        binding.ruleHslS.setSeekBarHeight(DensityUtil.dp2px(6.0F));
        binding.ruleHslS.setSeekBarTopMargin(DensityUtil.dp2px(13.0F));
        binding.ruleHslS.setIndicatorTopMargin(DensityUtil.dp2px(7.0F));
        // Same sizing and callback pattern as the hue bar, with its own tip and its own text view.
        binding.ruleHslS.setGradientSeekBarCallback(new GradientSeekBarCallback() {
            @Override
            public void onSeekStart() {
                TuneHslMenu menu = getController();
                if (menu == null) {
                    return;
                }
                TuneHslPanel.this.onPrepareHide();
                menu.showSaturationTip();
            }

            @Override
            public void onProgressChanged(int pro) {
                TuneHslMenu menu = getController();
                if (menu == null) {
                    return;
                }
                menu.onLuminanceDragEnd(pro);
                binding.tvSProgress.setText(String.valueOf((int) ((pro / 100f) * 200 - 100)));
            }

            @Override
            public void onSeekEnd(int pro) {
                TuneHslMenu menu = getController();
                if (menu == null) {
                    return;
                }
                menu.onLuminanceCommit(pro);
            }
        });

        binding.ruleHslL.setSeekBarHeight(DensityUtil.dp2px(6.0F));
        binding.ruleHslL.setSeekBarTopMargin(DensityUtil.dp2px(13.0F));
        binding.ruleHslL.setIndicatorTopMargin(DensityUtil.dp2px(7.0F));
        binding.ruleHslL.setGradientSeekBarCallback(new GradientSeekBarCallback() {
            @Override
            public void onSeekStart() {
                TuneHslMenu menu = getController();
                if (menu == null) {
                    return;
                }
                TuneHslPanel.this.onPrepareHide();
                menu.showLightnessTip();
            }

            @Override
            public void onProgressChanged(int pro) {
                TuneHslMenu menu = getController();
                if (menu == null) {
                    return;
                }
                menu.onSaturationDragEnd(pro);
                binding.tvLProgress.setText(String.valueOf((int) ((pro / 100f) * 200 - 100)));
            }

            @Override
            public void onSeekEnd(int pro) {
                TuneHslMenu menu = getController();
                if (menu == null) {
                    return;
                }
                menu.onSaturationCommit(pro);
            }
        });
    }

    private void initClickListeners() {
        // All seven clickable views share onViewClicked, which tells them apart by reference
        // identity.
        binding.tvReset.setOnClickListener(this::onViewClicked);
        binding.ivCancel.setOnClickListener(this::onViewClicked);
        binding.ivDone.setOnClickListener(this::onViewClicked);

        binding.regionTabLayout.btnTabRegionAll.setOnClickListener(this::onViewClicked);
        binding.regionTabLayout.btnTabRegionFront.setOnClickListener(this::onViewClicked);
        binding.regionTabLayout.btnTabRegionBack.setOnClickListener(this::onViewClicked);
        binding.regionTabLayout.btnTabRegionSky.setOnClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        TuneHslMenu menu = getController();
        if (menu == null) {
            return;
        }

        // Any pending tune edit is cancelled first, whichever view was clicked, before the
        // matching controller action runs.
        menu.cancelTuneEdit();
        PageEditSecondLevelMenuTuneHslBinding binding = this.binding;
        if (view == binding.tvReset) {
            menu.resetCurrentParam();
        } else if (view == binding.ivCancel) {
            menu.onApplyClick();
        } else if (view == binding.ivDone) {
            menu.renderCurrentMode();
        } else {
            // Any other view is one of the region tabs; a view that matches none of them gets only
            // the cancel above.
            PageEditSecondLevelMenuTopRegionTabLayoutBinding regionTabLayout = binding.regionTabLayout;
            if (view == regionTabLayout.btnTabRegionAll) {
                menu.resetRegionToAll();
            } else if (view == regionTabLayout.btnTabRegionFront) {
                menu.switchToSubject();
            } else if (view == regionTabLayout.btnTabRegionBack) {
                menu.switchToBack();
            } else if (view == regionTabLayout.btnTabRegionSky) {
                menu.switchToSky();
            }
        }
    }

    private void updateRegionTabs() {
        TuneHslMenu menu = getController();
        if (menu == null) {
            return;
        }

        // When the controller hides the region overlay, the whole tab row becomes GONE, which
        // getViewHeight accounts for. Otherwise each tab's selected state follows the controller's
        // matching region check.
        final boolean showRegions = menu.shouldShowRegionOverlay();
        PageEditSecondLevelMenuTuneHslBinding binding = this.binding;
        if (showRegions) {
            binding.regionTabLayout.getRoot().setVisibility(View.VISIBLE);
            binding.regionTabLayout.btnTabRegionAll.setSelected(menu.isAllRegion());
            binding.regionTabLayout.btnTabRegionFront.setSelected(menu.isSubjectRegion());
            binding.regionTabLayout.btnTabRegionBack.setSelected(menu.isBackRegion());
            binding.regionTabLayout.btnTabRegionSky.setSelected(menu.isSkyRegion());
        } else {
            binding.regionTabLayout.getRoot().setVisibility(View.GONE);
        }
    }

    private void updateResetButton() {
        TuneHslMenu menu = getController();
        if (menu == null) {
            return;
        }
        _2ndLMenuTuneHSLParamsTabConfigModel model = menu.currentTab;
        if (model == null) {
            return;
        }
        // The default state shows the section title with no background; any changed component
        // turns the label into a highlighted reset button.
        boolean isDefaultValue = menu.getHslArgs().isDefaultParam(model.paramKey, model.color);
        Context context = binding.getRoot().getContext();
        if (isDefaultValue) {
            binding.tvReset.setBackground(null);
            binding.tvReset.setText(context.getString(R.string.page_edit_bottom_tune_hsl_params_title));
        } else {
            binding.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg);
            binding.tvReset.setText(context.getString(R.string.page_edit_bottom_lens_custom_params_title_reset));
        }
    }

    private void hideVipIcon() {
        ViewUtils.INSTANCE.setVisibilityGone(binding.ivVipIcon, false);
    }

    /**
     * Resets tempHsl to the current color's HSL. updateGradientColors calls it before each bar so
     * that edits made for one bar don't carry into the next.
     */
    public final void copyHslToTemp() {
        tempHsl[0] = hslValues[0];
        tempHsl[1] = hslValues[1];
        tempHsl[2] = hslValues[2];
    }

    // Builds the seek bar gradients from the HSL components of the picked color.
    public final void updateGradientColors() {
        // Neither the controller nor currentTab is checked here, so both must be non-null. The
        // only caller, updateSeekBarsForParam, checks them before reaching this call.
        HsvColorConverter.colorToHsl(getController().currentTab.color, hslValues);
        copyHslToTemp();
        // Hue stops: the left stop uses 5% of the color's hue, the middle stop is the color
        // itself, and the right stop uses hue 360. Saturation and lightness stay as in the color.
        tempHsl[0] = hslValues[0] * 0.05f;
        int hColorL = HsvColorConverter.hslToColor(tempHsl);
        int hColorM = HsvColorConverter.hslToColor(hslValues);
        copyHslToTemp();
        tempHsl[0] = 360f;
        int hColorR = HsvColorConverter.hslToColor(tempHsl);
        binding.ruleHslH.setGradientColor(
                new int[]{hColorL, hColorM, hColorR}
        );

        copyHslToTemp();
        // Saturation stops run from 5% of the color's saturation to full saturation 1, at the same
        // hue and lightness.
        tempHsl[1] = hslValues[1] * 0.05f;
        int sColorL = HsvColorConverter.hslToColor(tempHsl);
        tempHsl[1] = 1f;
        int sColorR = HsvColorConverter.hslToColor(tempHsl);
        binding.ruleHslS.setGradientColor(
                new int[]{sColorL, sColorR}
        );

        copyHslToTemp();
        // Lightness gets three stops: 5% of the color's lightness, the color's own lightness, then
        // lightness 1.
        tempHsl[2] = hslValues[2] * 0.05f;
        int lColorL = HsvColorConverter.hslToColor(tempHsl);
        tempHsl[2] = hslValues[2];
        int lColorM = HsvColorConverter.hslToColor(tempHsl);
        tempHsl[2] = 1f;
        int lColorR = HsvColorConverter.hslToColor(tempHsl);
        binding.ruleHslL.setGradientColor(
                new int[]{lColorL, lColorM, lColorR}
        );
    }

    /**
     * Both callbacks pass the new list straight to the controller's rebuildTabs; they differ only
     * in where they are registered.
     */
    public final void onPickColorsChanged(List pickColors) {
        getController().rebuildTabs(pickColors);
    }

    public final void onPickColorsUpdated(List pickColors) {
        getController().rebuildTabs(pickColors);
    }

    public final void updateSeekBarsForParam() {
        TuneHslMenu menu = getController();
        if (menu == null) {
            return;
        }
        _2ndLMenuTuneHSLParamsTabConfigModel model = menu.currentTab;
        if (model == null) {
            return;
        }

        // For a picked color tab, checks that its color still appears among the helper's picked
        // colors, comparing by int equality.
        if (model.paramKey.equals("pick_color")) {
            List<HSLSingleColorItemModel> pickColors = menu.getHslArgs().getPickColors();
            boolean isResetModel = true;
            for (int i = 0; i < pickColors.size(); ++i) {
                HSLSingleColorItemModel pickColorModel = pickColors.get(i);
                if (pickColorModel.color == model.color) {
                    isResetModel = false;
                    break;
                }
            }
            // The picked color no longer exists, fall back to the first tab.
            if (isResetModel) {
                // get(0) requires a non-empty tab list. The first tab replaces the stale one, and
                // the bars are left untouched on this call.
                model = menu.getTabModels().get(0);
                menu.selectTab(model);
                return;
            }
        }

        HslParamHelper helper = menu.getHslArgs();
        // The text is the progress run back through toValue: a stored 0.3 gives progress 65 and
        // text 30. The cast to int truncates any fraction toward zero.
        binding.ruleHslH.setProgress(helper.getHueProgress(model.paramKey, model.color));
        binding.tvHProgress.setText(String.valueOf((int) helper.toValue(helper.getHueProgress(model.paramKey, model.color))));
        binding.ruleHslS.setProgress(helper.getSaturationProgress(model.paramKey, model.color));
        binding.tvSProgress.setText(String.valueOf((int) helper.toValue(helper.getSaturationProgress(model.paramKey, model.color))));
        binding.ruleHslL.setProgress(helper.getLightnessProgress(model.paramKey, model.color));
        binding.tvLProgress.setText(String.valueOf((int) helper.toValue(helper.getLightnessProgress(model.paramKey, model.color))));
        // Each of the eight named default colors gets fixed gradients. The hue bar runs from the
        // neighbouring color before it to the one after it. Saturation runs from white to the
        // color, and lightness from black to the color. Any other key, such as pick_color, gets
        // gradients computed from its color int.
        if (TextUtils.equals(model.paramKey, HslParamHelper.keyRed)) {
            binding.ruleHslH.setGradientColor(
                    new int[]{Color.parseColor("#FE1D89"), Color.parseColor("#FF0000"), Color.parseColor("#FF7F22")}
            );
            binding.ruleHslS.setGradientColor(
                    new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FF0000")}
            );
            binding.ruleHslL.setGradientColor(
                    new int[]{Color.parseColor("#000000"), Color.parseColor("#FF0000")}
            );
        } else if (TextUtils.equals(model.paramKey, HslParamHelper.keyOrange)) {
            binding.ruleHslH.setGradientColor(
                    new int[]{Color.parseColor("#FF0000"), Color.parseColor("#FF7F22"), Color.parseColor("#FFFF00")}
            );
            binding.ruleHslS.setGradientColor(
                    new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FF7F22")}
            );
            binding.ruleHslL.setGradientColor(
                    new int[]{Color.parseColor("#000000"), Color.parseColor("#FF7F22")}
            );
        } else if (TextUtils.equals(model.paramKey, HslParamHelper.keyYellow)) {
            binding.ruleHslH.setGradientColor(
                    new int[]{Color.parseColor("#FF7F22"), Color.parseColor("#FFFF00"), Color.parseColor("#00FF00")}
            );
            binding.ruleHslS.setGradientColor(
                    new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FFFF00")}
            );
            binding.ruleHslL.setGradientColor(
                    new int[]{Color.parseColor("#000000"), Color.parseColor("#FFFF00")}
            );
        } else if (TextUtils.equals(model.paramKey, HslParamHelper.keyGreen)) {
            binding.ruleHslH.setGradientColor(
                    new int[]{Color.parseColor("#FFFF00"), Color.parseColor("#00FF00"), Color.parseColor("#00FFFF")}
            );
            binding.ruleHslS.setGradientColor(
                    new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#00FF00")}
            );
            binding.ruleHslL.setGradientColor(
                    new int[]{Color.parseColor("#000000"), Color.parseColor("#00FF00")}
            );
        } else if (TextUtils.equals(model.paramKey, HslParamHelper.keyCyan)) {
            binding.ruleHslH.setGradientColor(
                    new int[]{Color.parseColor("#00FF00"), Color.parseColor("#00FFFF"), Color.parseColor("#0000FF")}
            );
            binding.ruleHslS.setGradientColor(
                    new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#00FFFF")}
            );
            binding.ruleHslL.setGradientColor(
                    new int[]{Color.parseColor("#000000"), Color.parseColor("#00FFFF")}
            );
        } else if (TextUtils.equals(model.paramKey, HslParamHelper.keyBlue)) {
            binding.ruleHslH.setGradientColor(
                    new int[]{Color.parseColor("#00FFFF"), Color.parseColor("#0000FF"), Color.parseColor("#FF00FF")}
            );
            binding.ruleHslS.setGradientColor(
                    new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#0000FF")}
            );
            binding.ruleHslL.setGradientColor(
                    new int[]{Color.parseColor("#000000"), Color.parseColor("#0000FF")}
            );
        } else if (TextUtils.equals(model.paramKey, HslParamHelper.keyPurple)) {
            binding.ruleHslH.setGradientColor(
                    new int[]{Color.parseColor("#0000FF"), Color.parseColor("#8700FF"), Color.parseColor("#FF00FF")}
            );
            binding.ruleHslS.setGradientColor(
                    new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#8700FF")}
            );
            binding.ruleHslL.setGradientColor(
                    new int[]{Color.parseColor("#000000"), Color.parseColor("#8700FF")}
            );
        } else if (TextUtils.equals(model.paramKey, HslParamHelper.keyMagenta)) {
            binding.ruleHslH.setGradientColor(
                    new int[]{Color.parseColor("#8700FF"), Color.parseColor("#FF00FF"), Color.parseColor("#FF0000")}
            );
            binding.ruleHslS.setGradientColor(
                    new int[]{Color.parseColor("#FFFFFF"), Color.parseColor("#FF00FF")}
            );
            binding.ruleHslL.setGradientColor(
                    new int[]{Color.parseColor("#000000"), Color.parseColor("#FF00FF")}
            );
        } else {
            updateGradientColors();
        }
    }

    public final void refreshParams() {
        // Sets the adapter's controller and asks for fresh color models, whose callback rebuilds
        // the controller's tabs. It then loads getTabModels into the adapter and redraws the whole
        // list.
        paramsAdapter.setController(getController());
        TuneHslTabConfig.getInstance().getModels(list -> this.onPickColorsUpdated(list));
        paramsAdapter.setItems(getController().getTabModels());
        paramsAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while the view is not inflated. Otherwise the order matters: the tab list is
     * refreshed before the bars read currentTab. updateSeekBarsForParam may also switch to the
     * first tab before the reset button reads currentTab.
     */
    @Override
    public void onDataEvent(Event event, TuneHslMenu controller) {
        if (binding == null) {
            return;
        }
        updateRegionTabs();
        refreshParams();
        updateSeekBarsForParam();
        updateResetButton();
        hideVipIcon();
    }

    /**
     * Detaches the root from the given parent and drops the binding, so later events are ignored
     * and the next createView inflates afresh.
     */
    @Override
    public void onPanelRemoved(ViewGroup parent) {
        if (binding == null) {
            return;
        }
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @Override
    public void onPrepareHide() {
        super.onPrepareHide();
    }

    /**
     * Reuses the existing root if the layout is already inflated. Otherwise it inflates the layout
     * attached to the parent, wires up the list, bars and clicks, and marks values as unset. The
     * panel animation listener marks them unset again when the animation starts. At its end, it
     * marks them set and asks the controller to refresh the view.
     */
    @Override
    public View createView(ViewGroup parent) {
        if (null != binding) {
            return binding.getRoot();
        }
        final Context context = parent.getContext();
        binding = PageEditSecondLevelMenuTuneHslBinding.inflate(LayoutInflater.from(context), parent, true);
        initParamsList(context);
        initSeekBars();
        initClickListeners();
        getController().setValueSet(false);
        setListener(new BaseAnimatedPanel.PanelListener() {
            @Override
            public void onStart() {
                getController().setValueSet(false);
            }

            @Override
            public void onEnd() {
                getController().setValueSet(true);
                getController().refreshView();
            }
        });
        return binding.getRoot();
    }

    /**
     * Without the region overlay, the panel is shorter by TuneParamsMenu.TUNE_RULE_HEIGHT,
     * matching the region tab row being GONE. A missing controller also gives the shorter height.
     */
    @Override
    public int getViewHeight(View view) {
        TuneHslMenu menu = getController();
        if (menu != null && menu.shouldShowRegionOverlay()) {
            return super.getViewHeight(view);
        }
        return super.getViewHeight(view) - TuneParamsMenu.TUNE_RULE_HEIGHT;
    }
}
