/*
 * Drives the color tune menu, whose four params (hue, saturation, fade and vibrance) live in the
 * adjust values map of the active adjust args. getValues wraps that map in a cached
 * TuneColorValues and hands it the current map on each call, and all reads and writes go through
 * it. Param ratios are turned into labels and render values: hue is one-sided and the other three
 * are centered. Edits and mask events run the VIP check. Saving is blocked with a purchase page
 * when isFeatureUnlocked finds a free, non-deletable mask with non-default color values and
 * neither a subscription nor an unlock is active.
 */
package app.tune.color;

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
import app.lowlevel.FeatureConfig;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.List;
import java.util.Map;

import common.ErrorReporter;
import app.pool2.Consumer;
import app.tune4.ValvoVelUtils;
import app.core2.PageNavigator;
import app.beauty.tune.TuneColorTabConfig;
import app.edit.tune.Base2ndLTuneMenuService;

public class ColorTunePage extends Base2ndLTuneMenuService {

    /**
     * Created lazily by getValues; isAllDefault reads this field directly, so getValues must have
     * run first.
     */
    public TuneColorValues colorValues;


    public ColorTunePage(BaseEditPageContext editPage) {
        super(editPage);
    }

    @Override
    public int getParamMin() {
        // Truncates the current key's minimum to an int.
        return (int) TuneColorValues.getMin(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public int getParamMax() {
        return (int) TuneColorValues.getDefault(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public double getParamDefault() {
        return (Double) getValues().getValue(Object.class, getCurrentParamKey());
    }

    @Override
    public int getParamResetValue() {
        return R.string.page_edit_bottom_tune_color_params_title;
    }

    @Override
    public int getRenderMode() {
        return R.string.op_tip_second_level_menu_tune_color_done;
    }

    @Override
    public boolean isParamSupported(String paramKey) {
        return TuneColorValues.isDefault(paramKey, getValues().getValue(Object.class, paramKey));
    }

    @Override
    public void applyParamValue(double value) {
        super.applyParamValue(value);
        // Every VIP check in this class passes the same argument, 11.
        showVipDialogIfLocked(11);
    }

    @Override
    public void onMaskHiddenHook() {
        // The mask hooks run the VIP check only while this menu is active.
        if (isActive()) {
            showVipDialogIfLocked(11);
        }
    }

    @Override
    public void restoreParamValue() {
        super.restoreParamValue();
        showVipDialogIfLocked(11);
    }

    @Override
    public void onMaskReadyHook() {
        if (isActive()) {
            showVipDialogIfLocked(11);
        }
    }

    @Override
    public int getParamIndex(String key) {
        // Each of the four keys maps to its own undo tip string; any other key is reported and
        // gets the op_tip_null string.
        if (TextUtils.equals(key, TuneColorValues.hueKey)) {
            return R.string.op_tip_tune_color_hue;
        } else if (TextUtils.equals(key, TuneColorValues.saturationKey)) {
            return R.string.op_tip_tune_color_saturation;
        } else if (TextUtils.equals(key, TuneColorValues.fadeKey)) {
            return R.string.op_tip_tune_color_fade;
        } else if (TextUtils.equals(key, TuneColorValues.vibranceKey)) {
            return R.string.op_tip_tune_color_vibrance;
        }

        ErrorReporter.report();
        return R.string.op_tip_null;
    }

    @Override
    public void initTabConfigs() {
        // This only turns params on: a param whose value differs from its default is made visible,
        // and params at their default are not touched here.
        TuneColorValues values = getValues();
        if (values.getValue(Double.class, TuneColorValues.hueKey).doubleValue() != TuneColorValues.hueDefault) {
            setParamVisible(TuneColorValues.hueKey, true);
        }
        if (values.getValue(Double.class, TuneColorValues.vibranceKey).doubleValue() != TuneColorValues.vibranceDefault) {
            setParamVisible(TuneColorValues.vibranceKey, true);
        }
        if (values.getValue(Double.class, TuneColorValues.saturationKey).doubleValue() != TuneColorValues.saturationDefault) {
            setParamVisible(TuneColorValues.saturationKey, true);
        }
        if (values.getValue(Double.class, TuneColorValues.fadeKey).doubleValue() != TuneColorValues.fadeDefault) {
            setParamVisible(TuneColorValues.fadeKey, true);
        }
    }

    @Override
    public void renderCurrentMode() {
        // When locked, the purchase page is pushed and the method returns before the base save
        // runs, so nothing is rendered or logged.
        if (!isFeatureUnlocked()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("前后景天空_调整保存");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
            return;
        }
        // Events are logged only when at least one of the four values differs from its default; a
        // mask edit logs the mask events, otherwise the color tone event is logged.
        if (!isAllDefault()) {
            if (pageContext.getServiceManager().getMaskEditPage().isActive()) {
                EditorEventLog.instance.reportMaskColorSave();
                EditorEventLog.instance.reportMaskColorSaveNamed("颜色");
            } else {
                VelvoZoEvents.reportColorToneDone();
            }
        }
        super.renderCurrentMode();
    }

    public int getCurrentValueInt() {
        // The value is truncated, so 37.8 becomes 37.
        return (int) ((Double) getValues().getValue(Object.class, getCurrentParamKey())).doubleValue();
    }

    public double getCurrentValue() {
        return (Double) getValues().getValue(Object.class, getCurrentParamKey());
    }

    public final TuneColorValues getValues() {
        // The map is read fresh on every call and handed to the cached wrapper, so the wrapper
        // works on the args active at that moment.
        Map<Long, Double> adjustValuesMap = getActiveAdjustArgs().getAdjustValuesMap();
        if (colorValues == null) {
            colorValues = new TuneColorValues(adjustValuesMap);
        }
        colorValues.setValues(adjustValuesMap);
        return colorValues;
    }

    public final boolean isHueSelected() {
        return TextUtils.equals("Hue", getCurrentParamKey());
    }

    /**
     * True only when all four params equal their defaults in the cached values.
     */
    public boolean isAllDefault() {
        return TuneColorValues.isDefault(TuneColorValues.fadeKey, colorValues.getValue(Double.class, TuneColorValues.fadeKey)) &&
                TuneColorValues.isDefault(TuneColorValues.hueKey, colorValues.getValue(Double.class, TuneColorValues.hueKey)) &&
                TuneColorValues.isDefault(TuneColorValues.saturationKey, colorValues.getValue(Double.class, TuneColorValues.saturationKey)) &&
                TuneColorValues.isDefault(TuneColorValues.vibranceKey, colorValues.getValue(Double.class, TuneColorValues.vibranceKey));
    }

    /**
     * Same test as isAllDefault but on a given set of values; isFeatureUnlocked uses it for each
     * mask's values.
     */
    public boolean isAllDefaultIn(TuneColorValues values) {
        return TuneColorValues.isDefault(TuneColorValues.fadeKey, values.getValue(Double.class, TuneColorValues.fadeKey)) &&
                TuneColorValues.isDefault(TuneColorValues.hueKey, values.getValue(Double.class, TuneColorValues.hueKey)) &&
                TuneColorValues.isDefault(TuneColorValues.saturationKey, values.getValue(Double.class, TuneColorValues.saturationKey)) &&
                TuneColorValues.isDefault(TuneColorValues.vibranceKey, values.getValue(Double.class, TuneColorValues.vibranceKey));
    }

    public boolean isEditModeHue() {
        return isHueSelected();
    }

    public boolean isNotHueMode() {
        return !isHueSelected();
    }

    /**
     * Writes through getValues, so the value lands in the active args' map.
     */
    public final void setAdjustValue(String key, double value) {
        TuneColorValues values = getValues();
        values.setValue(key, value);
    }

    @Override
    public void loadParamValue(String paramKey) {
        // Resets the param to its default value.
        setAdjustValue(paramKey, (double) TuneColorValues.getDefault(Double.class, paramKey));
    }

    @Override
    public void saveParamValue(String paramKey, double value) {
        setAdjustValue(paramKey, value);
    }

    @Override
    public void fetchTabConfigs(Consumer<List<? extends _2ndLMenuTuneBaseParamsTabConfigModel>> callback) {
        // The configs are passed on through the callback, and a null callback drops them.
        TuneColorTabConfig.getInstance().getModels(configs -> {
            if (callback != null) {
                callback.accept(configs);
            }
        });
    }

    @Override
    public boolean isFeatureUnlocked() {
        // Only free masks marked as not deletable are checked. The first one with any non-default
        // color value counts as a locked adjust and ends the loop.
        boolean hasLockedAdjust = false;
        ValvoVelUtils instance = ValvoVelUtils.INSTANCE;
        List<ValvoVelInfo> valvoVelInfoList = pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
        for (ValvoVelInfo maskInfo : valvoVelInfoList) {
            if (instance.isFreeMask(maskInfo.getMaskType()) && maskInfo.getNotAllowDelete()) {
                AdjustRenderArgs adjustRenderArgs = maskInfo.getAdjustRenderArgs();
                TuneColorValues colorValues = new TuneColorValues(adjustRenderArgs.getAdjustValuesMap());
                hasLockedAdjust = !isAllDefaultIn(colorValues);
                if (hasLockedAdjust) {
                    break;
                }
            }
        }
        // Example: not subscribed, a locked adjust present and FeatureConfig not unlocked gives
        // false; change any one of these three and the result is true.
        if (BillingManager.getInstance().isSubscribed()
                || (!hasLockedAdjust || FeatureConfig.getInstance().isUnlocked())) {
            return true;
        }

        return false;
    }

    @Override
    public boolean isParamApplicable(String key, AdjustRenderArgs adjustRenderArgs) {
        // Works on the args' own map: a missing entry is filled with its default and true is
        // returned, while an existing entry or an unknown key gives false. The numbers below are
        // the map keys for each param.
        Map<Long, Double> adjustValuesMap = adjustRenderArgs.getAdjustValuesMap();
        if (TextUtils.equals(key, TuneColorValues.hueKey)) {
            Long hueId = 15L;
            Double hueValue = adjustValuesMap.get(hueId);
            if (hueValue == null) {
                adjustValuesMap.put(hueId, TuneColorValues.hueDefault);
                return true;
            }
            return false;
        }
        if (TextUtils.equals(key, TuneColorValues.saturationKey)) {
            Long saturationId = 3L;
            Double saturationValue = adjustValuesMap.get(saturationId);
            if (saturationValue == null) {
                adjustValuesMap.put(saturationId, TuneColorValues.saturationDefault);
                return true;
            }
            return false;
        }
        if (TextUtils.equals(key, TuneColorValues.fadeKey)) {
            Long fadeId = 7L;
            Double fadeValue = adjustValuesMap.get(fadeId);
            if (fadeValue == null) {
                adjustValuesMap.put(fadeId, TuneColorValues.fadeDefault);
                return true;
            }
            return false;
        }
        if (TextUtils.equals(key, TuneColorValues.vibranceKey)) {
            Long vibranceId = 19L;
            Double vibranceValue = adjustValuesMap.get(vibranceId);
            if (vibranceValue == null) {
                adjustValuesMap.put(vibranceId, TuneColorValues.vibranceDefault);
                return true;
            }
            return false;
        }

        return false;
    }

    @Override
    public float getParamValue(String paramKey) {
        // Hue passes its ratio unchanged; the other params are centered, so a ratio of 0.75 gives
        // 0.25 and 0.5 gives 0.
        return TextUtils.equals(paramKey, TuneColorValues.hueKey)
                ? getValues().getRatio(paramKey) : getValues().getRatio(paramKey) - 0.5f;
    }

    @Override
    public int getCurrentParamIndex() {
        return R.string.op_tip_tune_color_reset;
    }

    @Override
    public String getParamLabel(String key) {
        // Hue shows 100 times its ratio, truncated, so 0.456 gives 45. The other params show ratio
        // times 200 minus 100, rounded, so 0.5 gives 0 and 0.8 gives 60.
        float ratio = getValues().getRatio(key);
        if (TextUtils.equals(key, TuneColorValues.hueKey)) {
            return String.valueOf((int) (100 * ratio));
        } else {
            return String.valueOf(Math.round(ratio * 200 - 100));
        }
    }

    @Override
    public int getParamStepCount() {
        // The step count is the current key's maximum, truncated to an int.
        return (int) TuneColorValues.getMax(Double.class, getCurrentParamKey()).doubleValue();
    }
}
