/*
 * Drives the light-adjustment menu: eight slider parameters plus an AI retouch toggle, all stored
 * as doubles in Long-keyed adjustment maps that are read and written through a TuneLightParams
 * wrapper. Slider edits go through setParam into the active region's map and are followed by
 * requestRender(10); tab visibility, labels and tips are derived from those same values. Turning
 * the AI toggle on snapshots the five basic values of the all-region map into defaultAiValues. It
 * then either applies cached analysis values or runs an analysis whose callback,
 * onAiRetouchResult, fills aiRetouchValues. Turning AI off writes the snapshot back, and in
 * all-region mode a manual change to any of those five parameters clears the AI flag held by the
 * tune model.
 */
package app.tune5;

import android.text.TextUtils;

import analytics.EditorEventLog;
import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.edit.tune.Base2ndLTuneMenuService;
import app.pool2.Consumer;
import app.beauty.tune.TuneLightParamsConfigLoader;
import app.core2.PageNavigator;
import app.depth2.ProcessContext;
import app.tune.dialog.LoadingState;
import app.tune4.ValvoVelUtils;
import app.util4.NumberUtils;

import analysis.AnalysisResult;

import common.ErrorReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TuneLightPage extends Base2ndLTuneMenuService {
    /**
     * Lazily created by getTuneParams and rebound to the active adjustment map on every call of
     * that method, so the map it holds is whichever one that method saw last.
     */
    public TuneLightParams tuneParams;
    // order: contrast, brightness, shadows, highlights, exposure
    public double[] defaultAiValues = new double[]{50,50,50,50,50};
    /**
     * The five AI-suggested values, in the same order as defaultAiValues and shared by reference
     * with the tune model so they outlive this page. The field is null until the first successful
     * analysis, and that null is what makes setCurrentTabConfig run an analysis instead of reusing
     * cached values.
     */
    public double[] aiRetouchValues;

    @Override
    public int getParamMin() {
        // Every key's minimum is left at 0.0, so this truncates to 0.
        return (int)TuneLightParams.getMinValue(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public int getParamMax() {
        // Reads the key's default value, which is 50.0 for every light key, so this returns 50.
        return (int)TuneLightParams.getDefaultValue(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public double getParamDefault() {
        return (Double) getTuneParams().getValue(Object.class, getCurrentParamKey());
    }

    @Override
    public int getParamResetValue() {
        return R.string.page_edit_bottom_tune_light_params_title;
    }

    @Override
    public int getRenderMode() {
        return R.string.op_tip_second_level_menu_tune_light_done;
    }

    @Override
    public boolean isCurrentParam(String paramKey) {
        // The AI retouch tab counts as current exactly when the AI flag is on; every other key
        // defers to the base menu.
        if (TextUtils.equals(paramKey, TuneLightParams.aiRetouchKey)){
            return isAiRetouchEnabled2();
        }
        return super.isCurrentParam(paramKey);
    }

    @Override
    public boolean isParamSupported(String paramKey) {
        // True only while the key's stored value still equals its default within the tolerance
        // used by isDefaultValue.
        return TuneLightParams.isDefaultValue(paramKey, getTuneParams().getValue(Object.class, paramKey));
    }

    @Override
    public boolean isParamEnabled(String paramKey) {
        if (TextUtils.equals(paramKey,TuneLightParams.aiRetouchKey)) {
            return isAiRetouchEnabled2();
        }
        return super.isParamEnabled(paramKey);
    }

    @Override
    public boolean isCurrentParamEnabled(String paramKey) {
        // The AI tab is never reported here, whatever the flag says; other keys defer to the base
        // menu.
        if (TextUtils.equals(paramKey, TuneLightParams.aiRetouchKey)) {
            return false;
        }
        return super.isCurrentParamEnabled(paramKey);
    }

    @Override
    public void applyParamValue(double value) {
        super.applyParamValue(value);
        // After the base class stores the value, a manual change to any of the five AI-driven
        // parameters in all-region mode turns AI retouch off, since the sliders no longer hold the
        // AI result. Ambience, whites and blacks leave the flag alone.
        if (isAllRegion()){
            if (TextUtils.equals(getCurrentParamKey(),
                    TuneLightParams.exposureKey) ||
                    TextUtils.equals(getCurrentParamKey(),
                            TuneLightParams.contrastKey) ||
                    TextUtils.equals(getCurrentParamKey(),
                            TuneLightParams.brightnessKey) ||
                    TextUtils.equals(getCurrentParamKey(),
                            TuneLightParams.highlightsKey) ||
                    TextUtils.equals(getCurrentParamKey(),
                            TuneLightParams.shadowsKey)
            ) {
                setAiRetouchEnabled2(false);
            }
        }
        requestRender(10);
    }

    @Override
    public void setCurrentTabConfig(_2ndLMenuTuneBaseParamsTabConfigModel tabConfig) {
        // Tapping the AI tab toggles AI retouch instead of selecting a slider; every other tab is
        // handled by the base menu.
        if (TextUtils.equals(tabConfig.paramKey, TuneLightParams.aiRetouchKey)){
            createDetectTask(R.string.op_tip_ai_retouch);
            // The flag is flipped before the branch below, so isAiRetouchEnabled2 there reports
            // the new state.
            setAiRetouchEnabled2(!isAiRetouchEnabled2());
            LoadingState loadingView = pageContext.getLayerManager().getLoadingState();
            if (isAiRetouchEnabled2()) {
                // Snapshots the hand-set values before AI overwrites them; the off branch writes
                // this snapshot back.
                saveAiValues();
                // No cached result yet, so the loading state is shown and a fresh analysis is run;
                // its callback applies the values and hides the loading state.
                if (aiRetouchValues == null) {
                    loadingView.activate();
                    refreshView();
                    ProcessContext mainContext = PageNavigator.getInstance().getMainController();
                    // Without a main controller the analysis cannot start. This return also skips
                    // the final refreshView, which already ran just above.
                    if (mainContext == null){
                        return;
                    }
                    // The render hands the node the project's AI flag (its dirty flag) before it runs
                    // the analysis.
                    requestRender(10);
                    // The callback goes to onAiRetouchResult, which checks the flag again because
                    // AI may have been switched off while the analysis ran.
                    mainContext.getLinkController().runAnalysis(result -> onAiRetouchResult(mainContext, loadingView, result));
                } else {
                    // Cached values from an earlier analysis, or those restored in the
                    // constructor, are applied at once with no loading state.
                    VelvoZoEvents.reportSmartOptimizeOn();
                    applyAiValues(aiRetouchValues);
                    requestRender(10);
                    cancelDetectTask();
                }
            } else {
                VelvoZoEvents.reportSmartOptimizeOff();
                // Writes back the values captured by saveAiValues when AI was turned on. If AI was
                // never turned on in this page instance, the initial 50s are written instead.
                applyAiValues(defaultAiValues);
                requestRender(10);
                cancelDetectTask();
            }
            refreshView();
        } else {
            super.setCurrentTabConfig(tabConfig);
        }
    }

    @Override
    public void onMaskHiddenHook() {
        // Renders again only while this menu is active.
        if (isActive()){
            requestRender(10);
        }
    }

    @Override
    public void restoreParamValue() {
        super.restoreParamValue();
        // In all-region mode, restoring any parameter also turns AI retouch off, whichever key was
        // restored.
        if (isAllRegion()) {
            setAiRetouchEnabled2(false);
        }
        requestRender(10);
    }

    @Override
    public void onMaskReadyHook() {
        if (isActive()){
            requestRender(10);
        }
    }

    @Override
    public int getParamIndex(String paramKey) {
        // Maps each light key to its tip string resource. An unknown key, including the AI key, is
        // reported and falls through to op_tip_null.
        if (TextUtils.equals(paramKey, TuneLightParams.brightnessKey)) {
            return R.string.op_tip_tune_light_brightness;
        } else if (TextUtils.equals(paramKey, TuneLightParams.exposureKey)) {
            return R.string.op_tip_tune_light_exposure;
        } else if (TextUtils.equals(paramKey, TuneLightParams.contrastKey)) {
            return R.string.op_tip_tune_light_contrast;
        } else if (TextUtils.equals(paramKey, TuneLightParams.highlightsKey)) {
            return R.string.op_tip_tune_light_highlights;
        } else if (TextUtils.equals(paramKey, TuneLightParams.shadowsKey)) {
            return R.string.op_tip_tune_light_shadows;
        } else if (TextUtils.equals(paramKey, TuneLightParams.ambienceKey)) {
            return R.string.op_tip_tune_light_ambience;
        } else if (TextUtils.equals(paramKey, TuneLightParams.whitesKey)) {
            return R.string.op_tip_tune_light_whites;
        } else if (TextUtils.equals(paramKey, TuneLightParams.blacksKey)) {
            return R.string.op_tip_tune_light_blacks;
        } else {
            ErrorReporter.report();
        }
        return R.string.op_tip_null;
    }

    @Override
    public void initTabConfigs() {
        // Shows each slider whose current value differs from its default, using an exact double
        // comparison rather than the tolerance of isDefaultValue. It only ever shows sliders and
        // never hides them: brightness 62.0 against the default 50.0 is shown, while 50.0 is left
        // untouched.
        TuneLightParams tuneParams = getTuneParams();
        if (tuneParams.getValue(Double.class, TuneLightParams.brightnessKey).doubleValue() != TuneLightParams.brightnessDefault){
            setParamVisible(TuneLightParams.brightnessKey, true);
        }
        if (tuneParams.getValue(Double.class, TuneLightParams.exposureKey).doubleValue() != TuneLightParams.exposureDefault){
            setParamVisible(TuneLightParams.exposureKey, true);
        }
        if (tuneParams.getValue(Double.class, TuneLightParams.contrastKey).doubleValue() != TuneLightParams.contrastDefault){
            setParamVisible(TuneLightParams.contrastKey, true);
        }
        if (tuneParams.getValue(Double.class, TuneLightParams.highlightsKey).doubleValue() != TuneLightParams.highlightsDefault){
            setParamVisible(TuneLightParams.highlightsKey, true);
        }
        if (tuneParams.getValue(Double.class, TuneLightParams.shadowsKey).doubleValue() != TuneLightParams.shadowsDefault){
            setParamVisible(TuneLightParams.shadowsKey, true);
        }
        if (tuneParams.getValue(Double.class, TuneLightParams.ambienceKey).doubleValue() != TuneLightParams.ambienceDefault){
            setParamVisible(TuneLightParams.ambienceKey, true);
        }
        if (tuneParams.getValue(Double.class, TuneLightParams.whitesKey).doubleValue() != TuneLightParams.whitesDefault){
            setParamVisible(TuneLightParams.whitesKey, true);
        }
        if (tuneParams.getValue(Double.class, TuneLightParams.blacksKey).doubleValue() != TuneLightParams.blacksDefault){
            setParamVisible(TuneLightParams.blacksKey, true);
        }
    }

    @Override
    public boolean isCurrentParamKey(String key) {
        // Same rule as isCurrentParam: the AI key follows the flag.
        if (TextUtils.equals(key, TuneLightParams.aiRetouchKey)) {
            return isAiRetouchEnabled2();
        } else {
            return super.isCurrentParamKey(key);
        }
    }

    @Override
    public void renderCurrentMode() {
        // When the feature is locked, the purchase page is opened instead of committing the edit.
        if (!isFeatureUnlocked()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("前后景天空_调整保存");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo)
                    .push();
        } else {
            // An analytics event is logged only if at least one of the eight values is not at its
            // default. The mask-colour event is chosen while the mask edit page is active, and the
            // exposure event otherwise; the base class then finishes the commit.
            if (!isAllParamsDefault()){
                if (pageContext.getServiceManager().getMaskEditPage().isActive()){
                    EditorEventLog tracker = EditorEventLog.instance;
                    tracker.reportMaskColorSave();
                    tracker.reportMaskColorSaveNamed("光影");
                } else {
                    VelvoZoEvents.reportExposureClick();
                }
            }
            super.renderCurrentMode();
        }
    }

    public final TuneLightParams getTuneParams() {
        // Rebinding on each call makes reads and writes target the map currently returned by
        // getActiveAdjustArgs, so setValue writes go into that map.
        Map<Long, Double> adjustValuesMap = getActiveAdjustArgs()
                .getAdjustValuesMap();
        if (tuneParams == null){
            tuneParams = new TuneLightParams(adjustValuesMap);
        }
        tuneParams.setAdjustValues(adjustValuesMap);
        return tuneParams;
    }

    public boolean isAiRetouchEnabled2(){
        // The AI state lives in the render model's tune model rather than in this page, so it is
        // shared with everything that reads that model.
        return pageContext.getRenderModel().getTuneModel().isAiRetouchEnabled();
    }

    /** The light is set by hand: AI retouch is off. */
    public boolean isInBasicMode() {
        return !isAiRetouchEnabled2();
    }

    public boolean isAllParamsDefault(){
        // All eight light values must equal their defaults within the tolerance of isDefaultValue.
        // This reads the tuneParams field as bound by the last getTuneParams call.
        return TuneLightParams.isDefaultValue(TuneLightParams.blacksKey, tuneParams.getValue(Double.class, TuneLightParams.blacksKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.whitesKey, tuneParams.getValue(Double.class, TuneLightParams.whitesKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.shadowsKey, tuneParams.getValue(Double.class, TuneLightParams.shadowsKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.ambienceKey, tuneParams.getValue(Double.class, TuneLightParams.ambienceKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.contrastKey, tuneParams.getValue(Double.class, TuneLightParams.contrastKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.highlightsKey, tuneParams.getValue(Double.class, TuneLightParams.highlightsKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.brightnessKey, tuneParams.getValue(Double.class, TuneLightParams.brightnessKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.exposureKey, tuneParams.getValue(Double.class, TuneLightParams.exposureKey));
    }

    public boolean isParamsDefault(TuneLightParams params){
        // Same eight-way check as isAllParamsDefault, but on any wrapper; isFeatureUnlocked
        // applies it to mask render arguments.
        return TuneLightParams.isDefaultValue(TuneLightParams.blacksKey, params.getValue(Double.class, TuneLightParams.blacksKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.whitesKey, params.getValue(Double.class, TuneLightParams.whitesKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.shadowsKey, params.getValue(Double.class, TuneLightParams.shadowsKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.ambienceKey, params.getValue(Double.class, TuneLightParams.ambienceKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.contrastKey, params.getValue(Double.class, TuneLightParams.contrastKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.highlightsKey, params.getValue(Double.class, TuneLightParams.highlightsKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.brightnessKey, params.getValue(Double.class, TuneLightParams.brightnessKey))
                && TuneLightParams.isDefaultValue(TuneLightParams.exposureKey, params.getValue(Double.class, TuneLightParams.exposureKey));
    }

    public final void onAiRetouchResult(ProcessContext mainContext, LoadingState loadingView, AnalysisResult result) {
        // On success, the first five analysis values are copied into aiRetouchValues and applied.
        // The copy needs at least five values, or arraycopy throws. The values are skipped when
        // they are null or when AI was switched off in the meantime.
        if (result.isSuccess()) {
            double[] values = mainContext.getLinkController().getAnalysisValues();
            if (values != null && isAiRetouchEnabled2()) {
                if (aiRetouchValues == null) {
                    aiRetouchValues = new double[5];
                    // The tune model keeps this same array, so later copies into it are seen there
                    // too, and the constructor can restore it.
                    pageContext.getRenderModel().getTuneModel().setAiRetouchValue(aiRetouchValues);
                }
                System.arraycopy(values, 0, aiRetouchValues, 0, 5);
                applyAiValues(aiRetouchValues);
            }
            loadingView.deactivate();
            // Reported on every successful analysis, even when the values were skipped.
            VelvoZoEvents.reportSmartOptimizeOn();
            requestRender(10);
        } else {
            loadingView.deactivate();
        }
        // Both outcomes hide the loading state, cancel the detect task and refresh the view.
        cancelDetectTask();
        refreshView();
    }

    public TuneLightPage(BaseEditPageContext pageContext) {
        super(pageContext);
        // Restores AI values kept by the tune model, so reopening the page reuses them instead of
        // running the analysis again.
        aiRetouchValues = pageContext.getRenderModel().getTuneModel().getAiRetouchValue();
    }

    public void setAiRetouchEnabled2(boolean aiRetouchEnabled){
        pageContext.getRenderModel().getTuneModel().setAiRetouchEnabled(aiRetouchEnabled);
    }

    public final void applyAiValues(double[] aiRetouchValues) {
        // Writes into the all-region map (allArgs, not the active region) in the order contrast,
        // brightness, shadows, highlights, exposure, which is ids 1, 0, 8, 9, 5, and then shows
        // those five sliders. Example: {60, 45, 50, 40, 55} sets contrast to 60, brightness to 45
        // and exposure to 55. The array must hold at least five values.
        Map<Long, Double> allAdjustValues = allArgs.getAdjustValuesMap();
        allAdjustValues.put(1L, aiRetouchValues[0]);
        allAdjustValues.put(0L, aiRetouchValues[1]);
        allAdjustValues.put(8L, aiRetouchValues[2]);
        allAdjustValues.put(9L, aiRetouchValues[3]);
        allAdjustValues.put(5L, aiRetouchValues[4]);
        setParamVisible(TuneLightParams.contrastKey, true);
        setParamVisible(TuneLightParams.brightnessKey, true);
        setParamVisible(TuneLightParams.shadowsKey, true);
        setParamVisible(TuneLightParams.highlightsKey, true);
        setParamVisible(TuneLightParams.exposureKey, true);
    }

    public final void saveAiValues() {
        // Snapshots the same five ids from the all-region map into defaultAiValues in the same
        // order, using 50.0 when an id is absent, so that turning AI off can restore them.
        defaultAiValues[0] = NumberUtils.unboxOrDefault(allArgs.getAdjustValuesMap().get(1L), 50.0);
        defaultAiValues[1] = NumberUtils.unboxOrDefault(allArgs.getAdjustValuesMap().get(0L), 50.0);
        defaultAiValues[2] = NumberUtils.unboxOrDefault(allArgs.getAdjustValuesMap().get(8L), 50.0);
        defaultAiValues[3] = NumberUtils.unboxOrDefault(allArgs.getAdjustValuesMap().get(9L), 50.0);
        defaultAiValues[4] = NumberUtils.unboxOrDefault(allArgs.getAdjustValuesMap().get(5L), 50.0);
    }

    @Override
    public void loadParamValue(String paramKey) {
        // Resets the key in the active map to its default, which is 50.0 for every light key.
        setParam(paramKey, TuneLightParams.getDefaultValue(Double.class, paramKey).doubleValue());
    }

    public final void setParam(String paramKey, double value){
        // Writes through the freshly rebound wrapper, so the value lands in the active region's
        // map; unknown keys reach SimpleErrors.
        TuneLightParams tuneParams = getTuneParams();
        tuneParams.setValue(paramKey, value);
    }

    @Override
    public void saveParamValue(String paramKey, double value) {
        setParam(paramKey, value);
    }

    @Override
    public void fetchTabConfigs(Consumer<List<? extends _2ndLMenuTuneBaseParamsTabConfigModel>> consumer) {
        // Loads the tab models through the config loader's callback; a null consumer simply drops
        // the result.
        TuneLightParamsConfigLoader.getInstance().getModels(list -> {
            if (consumer != null){
                consumer.accept(list);
            }
        });
    }

    @Override
    public boolean isFeatureUnlocked() {
        // Only free masks that cannot be deleted are examined. If any of them holds a non-default
        // light value, the feature counts as changed and needs a subscription.
        boolean changed = false;
        List<ValvoVelInfo> valvoVelInfoList = pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
        for (ValvoVelInfo valvoVelInfo : valvoVelInfoList) {
            if (ValvoVelUtils.INSTANCE.isFreeMask(valvoVelInfo.getMaskType()) && valvoVelInfo.getNotAllowDelete()) {
                TuneLightParams params = new TuneLightParams(valvoVelInfo.getAdjustRenderArgs().getAdjustValuesMap());
                boolean defaultValue = isParamsDefault(params);
                changed = !defaultValue;
                if (!defaultValue){
                    // Stopping at the first changed mask keeps changed true; otherwise it ends
                    // false. An empty list or masks that are all at their defaults leave the
                    // feature unlocked, and the feature flag unlocks it regardless.
                    break;
                }
            }
        }
        boolean unlocked = BillingManager.getInstance().isSubscribed() || !changed;
        return unlocked || pageContext.getServiceManager().getFeatureFlags().isEnabled();
    }

    @Override
    public boolean isParamApplicable(String paramKey, AdjustRenderArgs adjustRenderArgs) {
        // Seeds a missing id with the key's default and returns true. A key whose id is already
        // present, or an unknown key, returns false. The passed map is changed: exposure on a map
        // without id 5 puts 5 → 50.0.
        Map<Long, Double> adjustValuesMap = adjustRenderArgs.getAdjustValuesMap();
        if (TextUtils.equals(paramKey, TuneLightParams.brightnessKey)) {
            if (adjustValuesMap.get(0L) == null) {
                adjustValuesMap.put(0L, TuneLightParams.brightnessDefault);
                return true;
            }
        } else if (TextUtils.equals(paramKey, TuneLightParams.exposureKey)) {
            if (adjustValuesMap.get(5L) == null) {
                adjustValuesMap.put(5L, TuneLightParams.exposureDefault);
                return true;
            }
        } else if (TextUtils.equals(paramKey, TuneLightParams.contrastKey)) {
            if (adjustValuesMap.get(1L) == null) {
                adjustValuesMap.put(1L, TuneLightParams.contrastDefault);
                return true;
            }
        } else if (TextUtils.equals(paramKey, TuneLightParams.highlightsKey)) {
            if (adjustValuesMap.get(9L) == null) {
                adjustValuesMap.put(9L, TuneLightParams.highlightsDefault);
                return true;
            }
        } else if (TextUtils.equals(paramKey, TuneLightParams.shadowsKey)) {
            if (adjustValuesMap.get(8L) == null) {
                adjustValuesMap.put(8L, TuneLightParams.shadowsDefault);
                return true;
            }
        } else if (TextUtils.equals(paramKey, TuneLightParams.ambienceKey)) {
            if (adjustValuesMap.get(11L) == null) {
                adjustValuesMap.put(11L, TuneLightParams.ambienceDefault);
                return true;
            }
        } else if (TextUtils.equals(paramKey, TuneLightParams.whitesKey)) {
            if (adjustValuesMap.get(43L) == null) {
                adjustValuesMap.put(43L, TuneLightParams.whitesDefault);
                return true;
            }
        } else if (TextUtils.equals(paramKey, TuneLightParams.blacksKey)) {
            if (adjustValuesMap.get(42L) == null) {
                adjustValuesMap.put(42L, TuneLightParams.blacksDefault);
                return true;
            }
        }
        return false;
    }

    @Override
    public float getParamValue(String paramName) {
        // The AI tab always reports 1. Other keys report progress minus 0.5, so a progress of 0.5
        // gives 0 and a progress of 1.0 gives 0.5.
        if (TuneLightParams.aiRetouchKey.equals(paramName)){
            return 1f;
        } else {
            float v = getTuneParams().getProgress(paramName);
            return v - .5f;
        }
    }

    @Override
    public int getCurrentParamIndex() {
        return R.string.op_tip_tune_light_reset;
    }

    @Override
    public List<_2ndLMenuTuneBaseParamsTabConfigModel> getTabConfigs() {
        // With the feature flag on, the first tab is removed from a copied list, so the base list
        // is left as it was.
        if (pageContext.getServiceManager().getFeatureFlags().isEnabled()){
          ArrayList<_2ndLMenuTuneBaseParamsTabConfigModel> models = new ArrayList<>(super.getTabConfigs());
          models.remove(0);
          return models;
        } else {
          return super.getTabConfigs();
        }
    }

    @Override
    public int getTabCount() {
        // Must match getTabConfigs: one fewer tab while the feature flag is on.
        if (pageContext.getServiceManager().getFeatureFlags().isEnabled()){
            return super.getTabCount() - 1;
        } else {
            return super.getTabCount();
        }
    }

    @Override
    public String getParamLabel(String paramKey) {
        if (TuneLightParams.aiRetouchKey.equals(paramKey)){
            return "";
        }
        // The label maps progress to the range -100..100: a progress of 0.75 gives round(150 -
        // 100) = 50, and 0.5 gives 0. The AI tab shows no number.
        return String.valueOf(Math.round(getTuneParams().getProgress(paramKey) * 200f - 100));
    }

    @Override
    public int getParamStepCount() {
        // Uses the key's maximum, which is 100.0 for every light key, so this returns 100.
        return (int) TuneLightParams.getMaxValue(Double.class, getCurrentParamKey()).doubleValue();
    }
}
