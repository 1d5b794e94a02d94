/*
 * Drives the dispersion adjustment menu on the edit page: the base tune-menu service calls these
 * overrides for the selected key's bounds, labels and string ids, and to read and write values.
 * Values live in the active adjust arguments' map, which getParams rebinds into one cached
 * DispersionParams on each call, so writes go straight into that map. Value changes and mask
 * events call requestRender(17). Rendering the mode is gated: without a subscription, any
 * non-default value opens the purchase page instead. Switching away from the strength tab is
 * blocked while strength sits at its default.
 */
package app.dispersion;

import static app.dispersion.DispersionParams.defaultDispersionX;
import static app.dispersion.DispersionParams.defaultDispersionY;
import static app.dispersion.DispersionParams.defaultRadius;
import static app.dispersion.DispersionParams.defaultStrength;
import static app.dispersion.DispersionParams.dispersionXKey;
import static app.dispersion.DispersionParams.dispersionYKey;
import static app.dispersion.DispersionParams.radiusKey;
import static app.dispersion.DispersionParams.strengthKey;

import android.text.TextUtils;

import analytics.PurchaseTracker;
import analytics.VelvoZoEvents;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.edit.tune.Base2ndLTuneMenuService;
import app.beauty.tune.TuneDispersionParamsCache;
import app.core2.PageNavigator;
import app.pool2.Consumer;

import java.util.List;
import java.util.Map;

import common.ErrorReporter;

public class DispersionTunePage extends Base2ndLTuneMenuService {
    /**
     * Set by initTabConfigs and getParams. isAllDefault and isStrengthDefault read this field
     * directly without rebinding, so they see whichever map the last getParams call bound.
     */
    public DispersionParams params;

    public DispersionTunePage(BaseEditPageContext editPageContext) {
        super(editPageContext);
    }

    @Override
    public int getParamResetValue() {
        return R.string.page_edit_bottom_tune_dispersion_params_title;
    }

    public boolean isAtFirstLevel() {
        return isAtHomeState();
    }

    @Override
    public boolean shouldShowRegionOverlay() {
        return false;
    }

    /**
     * The current key's maximum truncated to int, which is 100 for every key.
     */
    @Override
    public int getParamStepCount() {
        return (int) DispersionParams.getMax(Double.class, getCurrentParamKey()).doubleValue();
    }

    /**
     * Returns the current key's default truncated to int: 0 for radius and strength, 50 for X and
     * Y.
     */
    @Override
    public int getParamMax() {
        return (int) DispersionParams.getDefault(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public int getParamMin() {
        return (int) DispersionParams.getMin(Double.class, getCurrentParamKey()).doubleValue();
    }

    /**
     * Returns the stored value, or the key's default when none is stored, by unboxing the Double
     * that getValue returns.
     */
    @Override
    public double getParamDefault() {
        return  (double) getParams().getValue(Object.class, getCurrentParamKey());
    }

    @Override
    public int getRenderMode() {
        return R.string.op_tip_second_level_menu_tune_dispersion_done;
    }

    @Override
    public int getTabSpanCount() {
        return 5;
    }

    /**
     * True only when the key's stored value matches its default within float tolerance.
     */
    @Override
    public boolean isParamSupported(String key) {
        return DispersionParams.isDefault(key, getParams().getValue(Object.class, key));
    }

    @Override
    public void applyParamValue(double currentValue) {
        // The base class applies the value first, so the render sees it.
        super.applyParamValue(currentValue);
        requestRender(17);
    }

    @Override
    public void setCurrentTabConfig(_2ndLMenuTuneBaseParamsTabConfigModel currModel) {
        // While strength equals its default, selecting any other tab is ignored. For example, with
        // strength at 0, tapping Radius returns without calling super. The strength tab itself can
        // always be selected.
        if (!TextUtils.equals(currModel.paramKey, strengthKey)) {
            if (isStrengthDefault()) {
                return;
            }
        }
        super.setCurrentTabConfig(currModel);
    }

    @Override
    public void onMaskHiddenHook() {
        // Re-renders only while this service is the active menu.
        if (isActive()) {
            requestRender(17);
        }
    }

    @Override
    public void restoreParamValue() {
        super.restoreParamValue();
        requestRender(17);
    }

    @Override
    public void onMaskReadyHook() {
        if (isActive()) {
            requestRender(17);
        }
    }

    @Override
    public int getParamIndex(String paramKey) {
        // Maps each key to its tip string id; an unknown key is reported and gets the null tip.
        if (TextUtils.equals(paramKey, DispersionParams.radiusKey)) {
            return R.string.op_tip_tune_dispersion_radius;
        } else if (TextUtils.equals(paramKey, strengthKey)) {
            return R.string.op_tip_tune_dispersion_strength;
        } else if (TextUtils.equals(paramKey, dispersionXKey)) {
            return R.string.op_tip_tune_dispersion_x;
        } else if (TextUtils.equals(paramKey, dispersionYKey)) {
            return R.string.op_tip_tune_dispersion_y;
        }
        ErrorReporter.reportUnexpected();
        return R.string.op_tip_null;
    }

    @Override
    public void initTabConfigs() {
        // Marks a parameter visible only when its stored value differs from the default by exact
        // comparison. For example, X stored as 50.0 leaves setParamVisible uncalled for X.
        // Defaults never pass false.
        params = getParams();
        if (params.getValue(Double.class, radiusKey).doubleValue() != defaultRadius)
            setParamVisible(radiusKey, true);
        if (params.getValue(Double.class, strengthKey).doubleValue() != defaultStrength)
            setParamVisible(strengthKey, true);
        if (params.getValue(Double.class, dispersionXKey).doubleValue() != defaultDispersionX)
            setParamVisible(dispersionXKey, true);
        if (params.getValue(Double.class, dispersionYKey).doubleValue() != defaultDispersionY)
            setParamVisible(dispersionYKey, true);
    }

    @Override
    public void renderCurrentMode() {
        // A locked state pushes the purchase page with a fixed page label and returns before any
        // render.
        if (!isFeatureUnlocked()) {
            PurchaseTracker.PageInfo pageInfo = PurchaseTracker.PageInfo.create("编辑页_调色_色散_调整保存");
            new PurchasePageContext(PageNavigator.getInstance(), pageInfo).push();
            return;
        }
        super.renderCurrentMode();
        // The completion event is reported only when at least one value differs from its default.
        if (!isAllDefault()) {
            VelvoZoEvents.reportColorDone();
        }
    }

    public final DispersionParams getParams() {
        // Each call refetches the map because the active adjust arguments can change; the same
        // DispersionParams instance is reused.
        Map<Long, Double> values = getActiveAdjustArgs().getAdjustValuesMap();
        if (this.params == null) {
            this.params = new DispersionParams(values);
        }
        this.params.setValues(values);
        return this.params;
    }

    public boolean isAllDefault() {
        // True when all four values match their defaults within tolerance; an empty map falls back
        // to every default and so gives true.
        return DispersionParams.isDefault(dispersionYKey, params.getValue(Double.class, dispersionYKey)) &&
                DispersionParams.isDefault(dispersionXKey, params.getValue(Double.class, dispersionXKey)) &&
                DispersionParams.isDefault(radiusKey, params.getValue(Double.class, radiusKey)) &&
                DispersionParams.isDefault(strengthKey, params.getValue(Double.class, strengthKey));
    }

    public boolean isStrengthDefault() {
        return DispersionParams.isDefault(strengthKey, params.getValue(Double.class, strengthKey));
    }

    public final void saveParam(String key, double value) {
        // The double is autoboxed to Double, which setValue's cast requires.
        getParams().setValue(key, value);
    }

    @Override
    public void loadParamValue(String key) {
        // Resets a key by writing its default into the map, so dispersionYKey gets 50.0.
        double defaultValue = DispersionParams.getDefault(Double.class, key);
        saveParam(key, defaultValue);
    }

    @Override
    public void saveParamValue(String key, double value) {
        saveParam(key, value);
    }

    @Override
    public void fetchTabConfigs(Consumer<List<? extends _2ndLMenuTuneBaseParamsTabConfigModel>> callback) {
        // Models from the shared cache are passed on; with a null callback the result is dropped.
        TuneDispersionParamsCache.getInstance().fetchModels(models -> {
            if (callback != null)
                callback.accept(models);
        });
    }

    @Override
    public boolean isFeatureUnlocked() {
        // Unsubscribed users can use the page only while every value equals its default.
        return BillingManager.getInstance().isSubscribed() || isAllDefault();
    }

    @Override
    public void refreshCurrentParam() {
        super.refreshCurrentParam();
        requestRender(17);
    }

    @Override
    public boolean isParamApplicable(String key, AdjustRenderArgs adjustRenderArgs) {
        // Fills a missing id with an initial value and returns true; it returns false when the id
        // already has an entry or the key is unknown. Strength is filled with 70.0, not its
        // default of 0, so a freshly filled map is no longer all-default and isFeatureUnlocked
        // then depends on the subscription.
        Map<Long, Double> map = adjustRenderArgs.getAdjustValuesMap();
        // fills in the initial value when the adjust id has none yet
        if (TextUtils.equals(key, radiusKey)) {
            if (map.get(26L) == null) {
                map.put(26L, 0.0);
                return true;
            }
        } else if (TextUtils.equals(key, strengthKey)) {
            if (map.get(27L) == null) {
                map.put(27L, 70.0);
                return true;
            }
        } else if (TextUtils.equals(key, dispersionXKey)) {
            if (map.get(28L) == null) {
                map.put(28L, 50.0);
                return true;
            }
        } else if (TextUtils.equals(key, dispersionYKey)) {
            if (map.get(29L) == null) {
                map.put(29L, 50.0);
                return true;
            }
        }
        return false;
    }

    @Override
    public float getParamValue(String key) {
        return getParams().getNormalized(key);
    }

    @Override
    public int getCurrentParamIndex() {
        return R.string.op_tip_tune_dispersion_reset;
    }

    @Override
    public String getParamLabel(String key) {
        float value = getParams().getNormalized(key);
        // X and Y are shown centred on zero: a fraction f becomes f*200-100, so 0.5 shows 0 and
        // 0.75 shows 50. The other keys show f*100, so 0.7 shows 70. The int cast truncates toward
        // zero.
        if (TextUtils.equals(key, DispersionParams.dispersionXKey) ||TextUtils.equals(key, DispersionParams.dispersionYKey)) {
            return String.valueOf((int)(value * 200 - 100));
        } else {
            return String.valueOf((int)(value * 100));
        }
    }
}
