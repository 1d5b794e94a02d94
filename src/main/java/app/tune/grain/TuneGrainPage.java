/*
 * Runs the grain tuning menu: four parameters (amount, highlight, size, roughness) are read from
 * and written to the adjust-values map of the active adjust args through a TuneGrainValues
 * wrapper, and each change, restore or mask event requests a re-render. getPresetValues rebinds
 * that wrapper to the current map on every call, so callers see the active mask's values. Tab
 * selection is gated on amount: while amount sits at its default only the amount tab can be
 * chosen. Saving first checks whether grain on a non-deletable free mask needs a purchase, then
 * logs analytics when any parameter left its default, then defers to the base class.
 */
package app.tune.grain;

import android.text.TextUtils;

import analytics.EditorEventLog;
import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import app.beauty.tune.TuneGrainParamsCache;
import app.core2.PageNavigator;
import app.edit.tune.Base2ndLTuneMenuService;
import app.tune4.ValvoVelUtils;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;
import app.pool2.Consumer;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import app.lowlevel.FeatureConfig;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.List;
import java.util.Map;

import common.ErrorReporter;

public class TuneGrainPage extends Base2ndLTuneMenuService {

    /**
     * Cached wrapper shared by the methods below; getPresetValues creates it on first use and
     * rebinds it to the active map each call, while isAmountAtDefault and areAllParamsDefault read
     * it as last bound.
     */
    public TuneGrainValues presetValues;

    public TuneGrainPage(BaseEditPageContext coreEditPageContext) {
        super(coreEditPageContext);
    }

    public boolean isAmountAtDefault() {
        return TuneGrainValues.isEqualToDefault(TuneGrainValues.amountKey, presetValues.getValue(Double.class, TuneGrainValues.amountKey));
    }

    public boolean areAllParamsDefault() {
        return TuneGrainValues.isEqualToDefault(TuneGrainValues.sizeKey, this.presetValues.getValue(Double.class, TuneGrainValues.sizeKey))
                && TuneGrainValues.isEqualToDefault(TuneGrainValues.amountKey, this.presetValues.getValue(Double.class, TuneGrainValues.amountKey))
                && TuneGrainValues.isEqualToDefault(TuneGrainValues.roughnessKey, this.presetValues.getValue(Double.class, TuneGrainValues.roughnessKey))
                && TuneGrainValues.isEqualToDefault(TuneGrainValues.highlightKey, this.presetValues.getValue(Double.class, TuneGrainValues.highlightKey));
    }

    /**
     * Same four-key default test as areAllParamsDefault, but on any wrapper, so mask values can be
     * checked without touching the cached one.
     */
    public boolean isDefaultIn(TuneGrainValues values) {
        return TuneGrainValues.isEqualToDefault(TuneGrainValues.sizeKey, values.getValue(Double.class, TuneGrainValues.sizeKey))
                && TuneGrainValues.isEqualToDefault(TuneGrainValues.amountKey, values.getValue(Double.class, TuneGrainValues.amountKey))
                && TuneGrainValues.isEqualToDefault(TuneGrainValues.roughnessKey, values.getValue(Double.class, TuneGrainValues.roughnessKey))
                && TuneGrainValues.isEqualToDefault(TuneGrainValues.highlightKey, values.getValue(Double.class, TuneGrainValues.highlightKey));
    }

    @Override
    public boolean isFeatureUnlocked() {
        // The feature needs unlocking only when some mask is free, cannot be deleted and carries
        // non-default grain; one such mask is enough, so the loop stops at the first.
        List<ValvoVelInfo> maskInfoList = this.pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
        boolean z = false;
        for (ValvoVelInfo valvoVelInfo : maskInfoList) {
            if (ValvoVelUtils.INSTANCE.isFreeMask(valvoVelInfo.getMaskType()) && valvoVelInfo.getNotAllowDelete() && !isDefaultIn(new TuneGrainValues(valvoVelInfo.getAdjustRenderArgs().getAdjustValuesMap()))) {
                z = true;
                break;
            }
        }
        // A subscription or the FeatureConfig unlock overrides a paid mask; with no paid mask the
        // result is true regardless.
        boolean z2 = BillingManager.getInstance().isSubscribed() || !z || FeatureConfig.getInstance().isUnlocked();
        return z2;
    }

    @Override
    public int getParamResetValue() {
        return R.string.page_edit_bottom_tune_grain_params_title;
    }

    @Override
    public int getParamIndex(String key) {
        // Unknown keys are reported and get the empty tip instead of failing.
        if (TextUtils.equals(key, TuneGrainValues.amountKey)) {
            return R.string.op_tip_tune_grain_amount;
        } else if (TextUtils.equals(key, TuneGrainValues.highlightKey)) {
            return R.string.op_tip_tune_grain_highlights;
        } else if (TextUtils.equals(key, TuneGrainValues.sizeKey)) {
            return R.string.op_tip_tune_grain_size;
        } else if (TextUtils.equals(key, TuneGrainValues.roughnessKey)) {
            return R.string.op_tip_tune_grain_roughness;
        } else {
            ErrorReporter.report();
            return R.string.op_tip_null;
        }
    }

    @Override
    public int getRenderMode() {
        return R.string.op_tip_second_level_menu_tune_grain_done;
    }

    @Override
    public void initTabConfigs() {
        TuneGrainValues presetValues = getPresetValues();
        // Each parameter already moved off its default is made visible; this only turns tabs on,
        // never off, and compares with exact inequality.
        if (presetValues.getValue(Double.class, TuneGrainValues.amountKey).doubleValue() != TuneGrainValues.amountDefault) {
            setParamVisible(TuneGrainValues.amountKey, true);
        }
        if (presetValues.getValue(Double.class, TuneGrainValues.highlightKey).doubleValue() != TuneGrainValues.highlightDefault) {
            setParamVisible(TuneGrainValues.highlightKey, true);
        }
        if (presetValues.getValue(Double.class, TuneGrainValues.sizeKey).doubleValue() != TuneGrainValues.sizeDefault) {
            setParamVisible(TuneGrainValues.sizeKey, true);
        }
        if (presetValues.getValue(Double.class, TuneGrainValues.roughnessKey).doubleValue() != TuneGrainValues.roughnessDefault) {
            setParamVisible(TuneGrainValues.roughnessKey, true);
        }
    }

    @Override
    public void selectDefaultMask() {
        super.selectDefaultMask();
        // Selects the first tab after the base choice, though setCurrentTabConfig ignores it
        // unless it is the amount tab or amount is non-default.
        if (getTabConfigs() != null && !getTabConfigs().isEmpty()) {
            setCurrentTabConfig(getTabConfigs().get(0));
        }
    }

    @Override
    public int getParamMin() {
        return (int) TuneGrainValues.getMinValue(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public int getParamMax() {
        return (int) TuneGrainValues.getDefaultValue(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public void loadParamValue(String key) {
        // Loading resets the key to its default in the active map, e.g. roughness goes back to 50.
        setParamValue(key, TuneGrainValues.getDefaultValue(Double.class, key).doubleValue());
    }

    @Override
    public void saveParamValue(String key, double value) {
        setParamValue(key, value);
    }

    public final void setParamValue(String key, double value) {
        // Goes through getPresetValues so the write lands in the active args' map, not a stale
        // one.
        getPresetValues().setValue(key, value);
    }

    
    @Override
    public void applyParamValue(double value) {
        super.applyParamValue(value);
        // Re-renders so the new value is shown.
        requestRender(14);
    }

    
    @Override
    public void fetchTabConfigs(Consumer<List<? extends _2ndLMenuTuneBaseParamsTabConfigModel>> callback) {
        // A null callback is tolerated; the fetched models are then dropped.
        TuneGrainParamsCache.getInstance().fetchModels(models -> {
            if (callback != null) {
                callback.accept(models);
            }
        });
    }

    @Override
    public void setCurrentTabConfig(_2ndLMenuTuneBaseParamsTabConfigModel currentTabConfig) {
        // Switches only when the target is the amount tab or amount is non-default; e.g. with
        // amount at 0, choosing Size is ignored, and once amount is 30 it is accepted.
        if (!(!TextUtils.equals(currentTabConfig.paramKey, TuneGrainValues.amountKey) && isAmountAtDefault())) {
            super.setCurrentTabConfig(currentTabConfig);
        }
    }

    public final TuneGrainValues getPresetValues() {
        // The map is re-read on every call so the wrapper follows whichever adjust args are
        // active; the wrapper keeps a reference to whatever map this returns.
        Map<Long, Double> adjustValuesMap = getActiveAdjustArgs().getAdjustValuesMap();
        if (presetValues == null) {
            presetValues = new TuneGrainValues(adjustValuesMap);
        }
        presetValues.setAdjustValues(adjustValuesMap);
        return presetValues;
    }

    
    @Override
    public void onActivate() {
        super.onActivate();
        if (getTabConfigs() != null && !getTabConfigs().isEmpty()) {
            _2ndLMenuTuneBaseParamsTabConfigModel tuneBaseParamsTabConfigModel = getTabConfigs().get(0);
            setCurrentTabConfig(tuneBaseParamsTabConfigModel);
        }
    }

    
    @Override
    public double getParamDefault() {
        // Returns the key's current stored value, e.g. 25.0 for a size never set.
        return (Double) getPresetValues().getValue(Object.class, getCurrentParamKey());
    }

    @Override
    public boolean isParamSupported(String key) {
        // True when the key still holds its default value.
        return TuneGrainValues.isEqualToDefault(key, getPresetValues().getValue(Object.class, key));
    }

    
    @Override
    public String getParamLabel(String key) {
        float progress = getPresetValues().getProgress(key);
        // The progress ratio is scaled by 100 and truncated, so a ratio of 0.257 is labelled 25.
        return String.valueOf((int) (progress * 100.0f));
    }

    
    @Override
    public float getParamValue(String key) {
        return getPresetValues().getProgress(key);
    }

    
    @Override
    public void renderCurrentMode() {
        // A locked feature opens the purchase page and returns without saving or logging.
        if (!isFeatureUnlocked()) {
            PurchaseTracker.PageInfo pageTitle = PurchaseTracker.PageInfo.create("前后景天空_调整保存");
            new PurchasePageContext(PageNavigator.getInstance(), pageTitle).push();
            return;
        }
        // Analytics fire only when at least one parameter left its default; skipVipCheck picks
        // which events are sent.
        if (!areAllParamsDefault()) {
            if (skipVipCheck) {
                EditorEventLog editorEventLog = EditorEventLog.instance;
                editorEventLog.reportMaskColorSave();
                editorEventLog.reportMaskColorSaveNamed("颗粒");
            }else{
                VelvoZoEvents.reportGrainDone();
            }
        }
        super.renderCurrentMode();
    }

    
    @Override
    public int getParamStepCount() {
        // The step count is the key's maximum, 100 for every key with the current constants.
        return (int) TuneGrainValues.getMaxValue(Double.class, getCurrentParamKey()).doubleValue();
    }

    
    @Override
    public int getTabSpanCount() {
        return 5;
    }

    
    @Override
    public void onMaskHiddenHook() {
        // Mask hooks re-render only while this menu is active.
        if (isActive()) {
            requestRender(14);
        }
    }

    
    @Override
    public void onMaskReadyHook() {
        if (isActive()) {
            requestRender(14);
        }
    }

    
    @Override
    public int getCurrentParamIndex() {
        return R.string.op_tip_tune_grain_reset;
    }

    
    @Override
    public void restoreParamValue() {
        super.restoreParamValue();
        requestRender(14);
    }

    
    @Override
    public boolean isParamApplicable(String paramKey, AdjustRenderArgs adjustRenderArgs) {
        // Seeds a missing entry for the key with its default and returns true only in that case;
        // an existing entry or an unknown key returns false and leaves the map unchanged. The IDs
        // match the ones TuneGrainValues uses.
        Map<Long, Double> adjustValuesMap = adjustRenderArgs.getAdjustValuesMap();
        long amountId = 12L;
        long highlightId = 1201L;
        long sizeId = 1202L;
        long roughnessId = 1203L;
        if (TextUtils.equals(paramKey, TuneGrainValues.amountKey)) {
            if (adjustValuesMap.get(Long.valueOf(amountId)) == null) {
                adjustValuesMap.put(Long.valueOf(amountId), Double.valueOf(TuneGrainValues.amountDefault));
                return true;
            }
        } else if (TextUtils.equals(paramKey, TuneGrainValues.highlightKey)) {
            if (adjustValuesMap.get(Long.valueOf(highlightId)) == null) {
                adjustValuesMap.put(Long.valueOf(highlightId), Double.valueOf(TuneGrainValues.highlightDefault));
                return true;
            }
        } else if (TextUtils.equals(paramKey, TuneGrainValues.sizeKey)) {
            if (adjustValuesMap.get(Long.valueOf(sizeId)) == null) {
                adjustValuesMap.put(Long.valueOf(sizeId), Double.valueOf(TuneGrainValues.sizeDefault));
                return true;
            }
        } else if (TextUtils.equals(paramKey, TuneGrainValues.roughnessKey)) {
            if (adjustValuesMap.get(Long.valueOf(roughnessId)) == null) {
                adjustValuesMap.put(Long.valueOf(roughnessId), Double.valueOf(TuneGrainValues.roughnessDefault));
                return true;
            }
        }
        return false;
    }
}
