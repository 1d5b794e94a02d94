/*
 * Drives the second-level tune menu for the four detail params on top of Base2ndLTuneMenuService,
 * filling in its overrides. Values live in the active adjust args' map and are reached through
 * getAdjustValues, which keeps one TuneAdjustValues wrapper pointed at the current map, so load
 * and save write straight into the render args. Tab configs come from
 * TuneDetailParamsConfigLoader, and several int overrides return string resource ids.
 * renderCurrentMode is gated by isFeatureUnlocked, opening the purchase page when locked, and
 * edits and mask hooks call showVipDialogIfLocked.
 */
package app.edit.tune2;

import app.lowlevel.FeatureConfig;
import android.text.TextUtils;

import analytics.EditorEventLog;
import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import app.pool2.Consumer;
import app.tune4.ValvoVelUtils;
import app.core2.PageNavigator;
import app.beauty.tune.TuneDetailParamsConfigLoader;
import app.edit.tune.Base2ndLTuneMenuService;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.List;
import java.util.Map;

import common.ErrorReporter;

public class TuneDetailParamsMenu extends Base2ndLTuneMenuService {

    // Holds the values of the detail sub-params, used for both the render args and the UI.
    public TuneAdjustValues values;

    public TuneDetailParamsMenu(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void loadParamValue(String currentParamKey) {
        // Writes the key's default into the active map, for example 50.0 for Structure, rather
        // than reading a stored value.
        double d = TuneAdjustValues.getDefault(Double.class, currentParamKey).doubleValue();
        setValueInternal(currentParamKey, d);
    }

    @Override
    public void fetchTabConfigs(Consumer<List<? extends _2ndLMenuTuneBaseParamsTabConfigModel>> callback) {
        // The loader is asked even when callback is null; the models are then just dropped.
        TuneDetailParamsConfigLoader.getInstance().getModels(models -> {
            if (callback != null) {
                callback.accept(models);
            }
        });
    }

    @Override
    public void saveParamValue(String currentParamKey, double currentValue) {
        setValueInternal(currentParamKey, currentValue);
    }


    @Override
    public int getParamMin() {
        // Truncates the key's min, 0 for every key.
        return (int) TuneAdjustValues.getMin(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public int getParamStepCount() {
        // The key's max, 100 for every key, serves as the step count, giving 100 steps over the 0
        // to 100 range.
        return (int) TuneAdjustValues.getMax(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public int getParamMax() {
        return (int) TuneAdjustValues.getDefault(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public double getParamDefault() {
        return (Double) getAdjustValues().getValue(Object.class, getCurrentParamKey());
    }

    @Override
    public boolean isParamSupported(String tabKey) {
        Object value = getAdjustValues().getValue(Object.class, tabKey);
        return TuneAdjustValues.equalsDefault(tabKey, value);
    }

    @Override
    public int getParamIndex(String currentParamKey) {
        // An unknown key is reported and falls back to the null tip string id instead of throwing.
        if (TextUtils.equals(currentParamKey, TuneAdjustValues.sharpenKey)) {
            return R.string.op_tip_tune_detail_sharpen;
        }
        if (TextUtils.equals(currentParamKey, TuneAdjustValues.clarityKey)) {
            return R.string.op_tip_tune_detail_clarity;
        }
        if (TextUtils.equals(currentParamKey, TuneAdjustValues.blurKey)) {
            return R.string.op_tip_colorlab_detail_blur;
        }
        if (TextUtils.equals(currentParamKey, TuneAdjustValues.structureKey)) {
            return R.string.op_tip_colorlab_detail_structure;
        }
        ErrorReporter.reportError();
        return R.string.op_tip_null;
    }

    @Override
    public int getCurrentParamIndex() {
        return R.string.op_tip_tune_detail_reset;
    }

    @Override
    public int getRenderMode() {
        return R.string.op_tip_second_level_menu_tune_detail_done;
    }

    @Override
    public int getParamResetValue() {
        return R.string.page_edit_bottom_tune_detail_params_title;
    }

    public boolean isAtStart() {
        return isAtHomeState();
    }

    @Override
    public void initTabConfigs() {
        TuneAdjustValues adjustValues = getAdjustValues();

        // The Double from getValue is unboxed for != against the primitive default, so this is a
        // numeric compare. A param is only ever made visible here, never hidden: with an empty map
        // sharpen reads 0.0 and structure 50.0, both defaults, so nothing changes.
        if (adjustValues.getValue(Double.class, TuneAdjustValues.sharpenKey) != TuneAdjustValues.sharpenDefault) {
            setParamVisible(TuneAdjustValues.sharpenKey, true);
        }

        if (adjustValues.getValue(Double.class, TuneAdjustValues.clarityKey) != TuneAdjustValues.clarityDefault) {
            setParamVisible(TuneAdjustValues.clarityKey, true);
        }

        if (adjustValues.getValue(Double.class, TuneAdjustValues.blurKey) != TuneAdjustValues.blurDefault) {
            setParamVisible(TuneAdjustValues.blurKey, true);
        }

        if (adjustValues.getValue(Double.class, TuneAdjustValues.structureKey) != TuneAdjustValues.structureDefault) {
            setParamVisible(TuneAdjustValues.structureKey, true);
        }
    }

    @Override
    public void renderCurrentMode() {
        // When locked, pushes the purchase page and returns before super, so the mode is not
        // rendered.
        if (!isFeatureUnlocked()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("前后景天空_调整保存");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
            return;
        }

        // Logging happens only when some value is off default; skipVipCheck picks which events are
        // reported, and super runs in both branches. isAllDefault reads the values field, so
        // getAdjustValues must have run before.
        if (!isAllDefault()) {
            if (skipVipCheck) {
                EditorEventLog.instance.reportMaskColorSave();
                EditorEventLog.instance.reportMaskColorSaveNamed("细节");
            } else {
                VelvoZoEvents.reportDetailDone();
            }
        }

        super.renderCurrentMode();
    }

    @Override
    public void onMaskHiddenHook() {
        // Both mask hooks check the lock only when forceShow is set.
        if (forceShow) {
            showVipDialogIfLocked(13);
        }
    }

    @Override
    public void onMaskReadyHook() {
        if (forceShow) {
            showVipDialogIfLocked(13);
        }
    }

    @Override
    public void applyParamValue(double value) {
        // The base class applies the value first, so the edit takes effect before the lock check
        // runs.
        super.applyParamValue(value);
        showVipDialogIfLocked(13);
    }

    @Override
    public void restoreParamValue() {
        super.restoreParamValue();
        showVipDialogIfLocked(13);
    }

    @Override
    public boolean isParamApplicable(String currentParamKey, AdjustRenderArgs args) {
        // Mutates the args map: a missing entry for a known key is filled with its default and
        // true is returned; a present entry or an unknown key gives false. For Structure on an
        // empty map, the first call stores 50.0 and returns true, and a second call returns false.
        Map<Long, Double> map = args.getAdjustValuesMap();
        if (TextUtils.equals(currentParamKey, TuneAdjustValues.sharpenKey)) {
            if (map.get(4L) == null) {
                map.put(4L, TuneAdjustValues.sharpenDefault);
                return true;
            }
            return false;
        }

        if (TextUtils.equals(currentParamKey, TuneAdjustValues.clarityKey)) {
            if (map.get(36L) == null) {
                map.put(36L, TuneAdjustValues.clarityDefault);
                return true;
            }
            return false;
        }

        if (TextUtils.equals(currentParamKey, TuneAdjustValues.blurKey)) {
            if (map.get(22L) == null) {
                map.put(22L, TuneAdjustValues.blurDefault);
                return true;
            }
            return false;
        }

        if (TextUtils.equals(currentParamKey, TuneAdjustValues.structureKey)) {
            if (map.get(18L) == null) {
                map.put(18L, TuneAdjustValues.structureDefault);
                return true;
            }
            return false;
        }

        return false;
    }

    @Override
    public float getParamValue(String currentParamKey) {
        // Structure is shifted down by 0.5 so a normalized 0.5 maps to 0; the other keys pass
        // through unchanged.
        if (TextUtils.equals(currentParamKey, TuneAdjustValues.structureKey)) {
            return getAdjustValues().getNormalizedValue(currentParamKey) - 0.5f;
        }
        return getAdjustValues().getNormalizedValue(currentParamKey);
    }

    @Override
    public String getParamLabel(String currentParamKey) {
        float normalNormalizedValue = getAdjustValues().getNormalizedValue(currentParamKey);
        if (TextUtils.equals(currentParamKey, TuneAdjustValues.structureKey)) {
            // Structure shows normalized * 200 - 100, truncated toward zero: 0.5 gives 0, 1.0
            // gives 100, 0.0 gives -100. Other keys round normalized * 100, so 0.256 gives 26.
            return String.valueOf((int) (normalNormalizedValue * 200f - 100f));
        }
        return String.valueOf(Math.round(normalNormalizedValue * 100f));
    }

    /**************************************************** helper methods ****************************************************/
    public TuneAdjustValues getAdjustValues() {
        // The map is fetched on every call; the wrapper is built once and re-pointed each time, so
        // switching the active args is picked up and all reads and writes hit the current map.
        Map<Long, Double> adjustValuesMap = getActiveAdjustArgs().getAdjustValuesMap();
        if (values == null) {
            values = new TuneAdjustValues(adjustValuesMap);
        }
        values.setAdjustValues(adjustValuesMap);
        return values;
    }

    public final void setValueInternal(final String tabKey, final double value) {
        getAdjustValues().setValue(tabKey, value);
    }

    public boolean isAllDefault() {
        return TuneAdjustValues.equalsDefault(TuneAdjustValues.clarityKey, values.getValue(Double.class, TuneAdjustValues.clarityKey)) &&
                TuneAdjustValues.equalsDefault(TuneAdjustValues.sharpenKey, values.getValue(Double.class, TuneAdjustValues.sharpenKey)) &&
                TuneAdjustValues.equalsDefault(TuneAdjustValues.blurKey, values.getValue(Double.class, TuneAdjustValues.blurKey)) &&
                TuneAdjustValues.equalsDefault(TuneAdjustValues.structureKey, values.getValue(Double.class, TuneAdjustValues.structureKey));
    }

    /**
     * Same four checks as isAllDefault, against a given wrapper instead of the values field.
     */
    public boolean isAllDefaultFor(TuneAdjustValues adjustValues) {
        return TuneAdjustValues.equalsDefault(TuneAdjustValues.clarityKey, adjustValues.getValue(Double.class, TuneAdjustValues.clarityKey)) &&
                TuneAdjustValues.equalsDefault(TuneAdjustValues.sharpenKey, adjustValues.getValue(Double.class, TuneAdjustValues.sharpenKey)) &&
                TuneAdjustValues.equalsDefault(TuneAdjustValues.blurKey, adjustValues.getValue(Double.class, TuneAdjustValues.blurKey)) &&
                TuneAdjustValues.equalsDefault(TuneAdjustValues.structureKey, adjustValues.getValue(Double.class, TuneAdjustValues.structureKey));
    }

    public boolean isFeatureUnlocked() {
        // Locked when a non-deletable mask of a matching type carries non-default detail values.
        boolean hasCustomParam = false;
        // Only masks that are free-type and not deletable are checked; hasCustomParam is
        // overwritten per checked mask and the loop stops at the first one with a non-default
        // value. Example: two such masks, the first all default and the second with sharpen 30,
        // give hasCustomParam true, so the result is false unless subscribed or in free mode.
        for (ValvoVelInfo valvoVelInfo : pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList()) {
            if (ValvoVelUtils.INSTANCE.isFreeMask(valvoVelInfo.getMaskType()) && valvoVelInfo.getNotAllowDelete()) {
                TuneAdjustValues adjustValues = new TuneAdjustValues(valvoVelInfo.getAdjustRenderArgs().getAdjustValuesMap());
                hasCustomParam = !isAllDefaultFor(adjustValues);
                if (hasCustomParam) {
                    break;
                }
            }
        }
        return BillingManager.getInstance().isSubscribed() || !hasCustomParam || FeatureConfig.getInstance().isFreeMode();
    }


}
