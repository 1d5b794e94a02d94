/*
 * Drives the white balance step of the tune menu, with two parameters, temperature and tint. Reads
 * and writes go through getValues, which wraps the adjust-values map of the currently active
 * render args in one reused WhiteBalanceValues, so the same page edits whichever args are active.
 * Value changes and mask ready or hidden hooks request render mode 12. Finishing the step is gated
 * by isFeatureUnlocked: non-default values on an undeletable free mask open the purchase page
 * unless the user is subscribed or the feature is unlocked.
 */
package app.tune;

import android.graphics.Color;
import android.text.TextUtils;

import analytics.EditorEventLog;
import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import app.pool2.Consumer;
import common.ErrorReporter;
import app.core2.PageNavigator;
import app.beauty.tune.TuneWhiteBalanceTabConfig;
import app.tune4.ValvoVelUtils;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType;
import app.edit.tune.Base2ndLTuneMenuService;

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

public class WhiteBalancePage extends Base2ndLTuneMenuService {
    public WhiteBalanceValues values;

    public WhiteBalancePage(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public int getParamMin() {
        // Returns the current key's minimum, 0 for both keys, truncated to an int.
        return Double.valueOf(
                WhiteBalanceValues.getMin(Double.class, getCurrentParamKey()))
                .intValue();
    }

    @Override
    public int getParamMax() {
        // Returns the key's default, 50, rather than its maximum of 100.
        return Double.valueOf(
                WhiteBalanceValues.getDefault(Double.class, getCurrentParamKey()))
                .intValue();
    }

    @Override
    public double getParamDefault() {
        // Returns the stored value of the current key, or 50.0 when the map has none; the cast
        // unboxes it as a Double.
        return (double) getValues().getValue(Object.class, getCurrentParamKey());
    }

    @Override
    public int getParamResetValue() {
        return R.string.page_edit_bottom_tune_wb_params_title;
    }

    @Override
    public int getRenderMode() {
        return R.string.op_tip_second_level_menu_tune_white_balance_done;
    }

    @Override
    public boolean isParamSupported(String paramKey) {
        // True only when the key's stored value equals its default according to FloatCompare.
        return WhiteBalanceValues.isDefaultValue(paramKey, getValues().getValue(Object.class, paramKey));
    }

    @Override
    public void applyParamValueIndex(int index) {
        super.applyParamValueIndex(index);
        requestRender(12);
    }

    @Override
    public void onMaskHiddenHook() {
        if (isActive()) {
            requestRender(12);
        }
    }

    @Override
    public void restoreParamValue() {
        super.restoreParamValue();
        requestRender(12);
    }

    @Override
    public void onMaskReadyHook() {
        if (isActive()) {
            requestRender(12);
        }
    }

    @Override
    public int getParamIndex(String paramKey) {
        // Unknown keys are reported and fall back to the op_tip_null string.
        if (TextUtils.equals(paramKey, WhiteBalanceValues.tempKey)) {
            return R.string.op_tip_tune_white_balance_temp;
        } else if (TextUtils.equals(paramKey, WhiteBalanceValues.tintKey)) {
            return R.string.op_tip_tune_white_balance_tint;
        } else {
            ErrorReporter.report();
            return R.string.op_tip_null;
        }
    }

    @Override
    public void initTabConfigs() {
        WhiteBalanceValues values = getValues();
        // One side is a primitive, so the Double is unboxed and compared by value; a missing entry
        // reads as 50.0 and leaves the tab as it is. This method only ever turns visibility on.
        if (values.getValue(Double.class, WhiteBalanceValues.tempKey) != WhiteBalanceValues.tempDefault) {
            setParamVisible(WhiteBalanceValues.tempKey, true);
        }
        if (values.getValue(Double.class, WhiteBalanceValues.tintKey) != WhiteBalanceValues.tintDefault) {
            setParamVisible(WhiteBalanceValues.tintKey, true);
        }

    }

    @Override
    public void renderCurrentMode() {

        // In the locked state the purchase page is pushed and the method returns before
        // super.renderCurrentMode, so the step is not completed.
        if (!isFeatureUnlocked()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("\u524d\u540e\u666f\u5929\u7a7a_\u8c03\u6574\u4fdd\u5b58");
            PurchasePageContext purchasePageContext = new PurchasePageContext(PageNavigator.getInstance(), pageInfo);
            purchasePageContext.push();
            return;
        }
        // Analytics fire only when some value differs from its default, and the event chosen
        // depends on whether the mask edit page is active.
        if (!isAllDefault()) {
            if (pageContext.getServiceManager().getMaskEditPage().isActive()) {
                EditorEventLog.instance.reportMaskColorSave();
                EditorEventLog.instance.reportMaskColorSaveNamed("白平衡");
            } else {
                VelvoZoEvents.reportWhiteBalanceDone();
            }
        }
        super.renderCurrentMode();
    }

    public int[] getColors() {
        String curKey = getCurrentParamKey();
        // Tint and any unrecognized key share the same three-colour gradient; only temperature has
        // its own.
        if (WhiteBalanceValues.tintKey.equals(curKey)) {
            return new int[]{Color.parseColor("#ff00C533"), Color.parseColor("#ff686868"), Color.parseColor("#ffCC22C5")};
        } else if (WhiteBalanceValues.tempKey.equals(curKey)) {
            return new int[]{Color.parseColor("#ff0022C4"), Color.parseColor("#ff686868"), Color.parseColor("#ffCCC838")};
        }
        return new int[]{Color.parseColor("#ff00C533"), Color.parseColor("#ff686868"), Color.parseColor("#ffCC22C5")};
    }

    @Override
    public float getParamValue(String key) {
        // Shifts the 0..1 progress to centre on zero, so a progress of 0.75 gives 0.25.
        return getValues().getProgress(key) - 0.5f;
    }

    @Override
    public int getCurrentParamIndex() {
        return R.string.op_tip_tune_wb_reset;
    }

    /**
     * Maps progress linearly onto the label, e.g. 0.75 * 200 - 100 = 50; the int cast truncates
     * toward zero, so a progress of 0.504 gives 0.8 and then "0".
     */
    @Override
    public String getParamLabel(String paramKey) {
        //range is -100~100
        return String.valueOf((int) (getValues().getProgress(paramKey) * 200 - 100));
    }

    @Override
    public int getParamStepCount() {
        // Uses the key's maximum, 100, as the step count.
        return (int) WhiteBalanceValues.getMax(Double.class, getCurrentParamKey()).doubleValue();
    }

    public WhiteBalanceValues getValues() {
        // The map is fetched before the null check so that the first call and every later one bind
        // the cached wrapper to the args active now.
        Map<Long, Double> map = getActiveAdjustArgs().getAdjustValuesMap();
        if (this.values == null) {
            this.values = new WhiteBalanceValues(map);
        }
        this.values.setValues(map);
        return this.values;
    }


    public boolean isAllDefault() {
        // Reads the values field directly without refreshing it, so it reflects the map bound by
        // the last getValues call and needs such a call to have happened first.
        if (WhiteBalanceValues.isDefaultValue(WhiteBalanceValues.tintKey, values.getValue(Double.class, WhiteBalanceValues.tintKey))
                && WhiteBalanceValues.isDefaultValue(WhiteBalanceValues.tempKey, values.getValue(Double.class, WhiteBalanceValues.tempKey))) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isAllDefault(WhiteBalanceValues values) {
        // Same test on a caller-supplied wrapper, which isFeatureUnlocked uses for each mask's own
        // map.
        if (WhiteBalanceValues.isDefaultValue(WhiteBalanceValues.tintKey, values.getValue(Double.class, WhiteBalanceValues.tintKey))
                && WhiteBalanceValues.isDefaultValue(WhiteBalanceValues.tempKey, values.getValue(Double.class, WhiteBalanceValues.tempKey))) {
            return true;
        } else {
            return false;
        }
    }

    public final void setValue(String key, double value) {
        WhiteBalanceValues values = getValues();
        values.setValue(key, value);
    }


    @Override
    public void loadParamValue(String key) {
        // Loading a key writes its default, 50, into the active map, replacing the stored value.
        setValue(key, WhiteBalanceValues.getDefault(Double.class, key));
    }

    @Override
    public void saveParamValue(String key, double value) {
        setValue(key, value);
    }

    @Override
    public void fetchTabConfigs(Consumer<List<? extends _2ndLMenuTuneBaseParamsTabConfigModel>> callback) {
        TuneWhiteBalanceTabConfig.getInstance().getModels(uiConfigModels -> {
            // A null callback is skipped, so the fetched configs are dropped.
            if (null != callback)
                callback.accept(uiConfigModels);
        });
    }


    @Override
    public boolean isFeatureUnlocked() {
        List<ValvoVelInfo> valvoVelInfos = pageContext.getRenderModel().getTuneModel().getValvoVelModel().getValvoVelInfoList();
        boolean existLockMaskParam = false;
        // The scan stops at the first free mask that cannot be deleted and holds a non-default
        // value; masks of other types or deletable ones never lock the feature.
        for (ValvoVelInfo valvoVelInfo : valvoVelInfos) {
            MaskType maskType = valvoVelInfo.getMaskType();
            if (ValvoVelUtils.INSTANCE.isFreeMask(maskType) && valvoVelInfo.getNotAllowDelete()) {
                WhiteBalanceValues maskValue = new WhiteBalanceValues(valvoVelInfo.getAdjustRenderArgs().getAdjustValuesMap());

                if (!isAllDefault(maskValue)) {
                    existLockMaskParam = true;
                    break;
                }
            }
        }
        // Any one of a subscription, no locked mask value, or the FeatureConfig unlock is enough
        // to return true.
        return BillingManager.getInstance().isSubscribed()
                || !existLockMaskParam
                || FeatureConfig.getInstance().isUnlocked();
    }


    @Override
    public boolean isParamApplicable(String key, AdjustRenderArgs args) {
        // The given args' map is changed in place: a missing temperature slot (10) or tint slot
        // (2) is filled with 50 and the call returns true; an existing slot or any other key
        // returns false with nothing changed.
        Map<Long, Double> map = args.getAdjustValuesMap();
        if (TextUtils.equals(key, WhiteBalanceValues.tempKey)) {
            if (map.get(10L) == null) {
                map.put(10L, WhiteBalanceValues.tempDefault);
                return true;
            }
        } else if (TextUtils.equals(key, WhiteBalanceValues.tintKey)) {
            if (map.get(2L) == null) {
                map.put(2L, WhiteBalanceValues.tintDefault);
                return true;
            }
        }
        return false;
    }
}
