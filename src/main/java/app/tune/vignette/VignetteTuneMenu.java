/*
 * Adapts VignetteParams to the base tune-menu service. getParams binds one VignetteParams to the
 * map of the currently active adjust args. The class answers the base class's queries for resource
 * ids, ranges, progress and labels, and writes slider values or defaults back into that map.
 * renderCurrentMode reports a completion event when the value has left its default. Tab configs
 * come from the shared TuneVignetteTabConfig instance.
 */
package app.tune.vignette;

import android.text.TextUtils;

import analytics.VelvoZoEvents;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.edit.tune.Base2ndLTuneMenuService;

import app.pool2.Consumer;

import app.beauty.tune.TuneVignetteTabConfig;

import common.ErrorReporter;

import java.util.List;
import java.util.Map;

public class VignetteTuneMenu extends Base2ndLTuneMenuService {
    /**
     * Null until getParams first runs.
     */
    public VignetteParams params;

    public VignetteTuneMenu(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public int getRenderMode() {
        return R.string.op_tip_second_level_menu_tune_vignette_done;
    }

    @Override
    public boolean isParamSupported(String paramKey) {
        // True when the current value equals the default within MathUtils precision.
        return VignetteParams.isEqualTo(paramKey, getParams().getValue(Object.class, paramKey));
    }

    @Override
    public boolean isParamApplicable(String key, AdjustRenderArgs value) {
        Map<Long, Double> adjustMap = value.getAdjustValuesMap();
        // 6 is the vignette entry of the adjust values map
        if (TextUtils.equals(key, VignetteParams.key) && adjustMap.get(6L) == null) {
            adjustMap.put(6L, VignetteParams.defaultValue);
            return true;
        }
        return false;
    }

    @Override
    public int getParamIndex(String key) {
        if (TextUtils.equals(key, VignetteParams.key)) {
            return R.string.page_edit_bottom_tune_vignette_params_title;
        }

        // An unknown key is reported and answered with the op_tip_null string id rather than an
        // exception.
        ErrorReporter.report();
        return R.string.op_tip_null;
    }

    @Override
    public int getCurrentParamIndex() {
        return R.string.op_tip_tune_vignette_reset;
    }

    @Override
    public int getParamResetValue() {
        return R.string.page_edit_bottom_tune_vignette_params_title;
    }

    @Override
    public void initTabConfigs() {
        double vigAmount = getParams().getValue(Double.class, VignetteParams.key);
        // Uses exact comparison: a value of 50.0 leaves visibility untouched, while 50.0001 marks
        // the tab visible. This method never hides it.
        if (vigAmount != VignetteParams.defaultValue) {
            setParamVisible(VignetteParams.key, true);
        }
    }

    @Override
    public void renderCurrentMode() {
        super.renderCurrentMode();
        // isAtDefault reads the params field directly; super.renderCurrentMode runs before it.
        if (!isAtDefault()) {
            VelvoZoEvents.reportVignetteDone();
        }
    }

    @Override
    public float getParamValue(String key) {
        // Centres the progress on zero: a progress of 0.5 becomes 0.
        return getParams().getProgress(key) - 0.5f;
    }

    @Override
    public int getParamStepCount() {
        // The max of 100.0 truncates to 100.
        return (int) VignetteParams.getMaxValue(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public int getParamMax() {
        // The default of 50.0 truncates to 50.
        return (int) VignetteParams.getDefaultValue(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public int getParamMin() {
        return (int) VignetteParams.getMinValue(Double.class, getCurrentParamKey()).doubleValue();
    }

    @Override
    public double getParamDefault() {
        // Returns the current stored value, read as Object and then unboxed, so it must be a
        // Double.
        return (double) getParams().getValue(Object.class, getCurrentParamKey());
    }

    @Override
    public String getParamLabel(String key) {
        // Maps progress to a signed label: 0.5 gives "0", 0.25 gives "-50", 1 gives "100"; the int
        // cast truncates toward zero.
        return String.valueOf((int) (getParams().getProgress(key) * 200.0f - 100.0f));
    }

    @Override
    public boolean shouldShowRegionOverlay() {
        return false;
    }

    public VignetteParams getParams() {
        Map<Long, Double> adjustMap = getActiveAdjustArgs().getAdjustValuesMap();
        // One instance is kept, but its map is repointed on every call, so it always follows
        // whichever adjust args are currently active.
        if (params == null) {
            params = new VignetteParams(adjustMap);
        }
        params.setValues(adjustMap);
        return params;
    }

    public boolean isAtDefault() {
        // Requires params to be set, so getParams must have run at least once; it uses the map
        // from that last call.
        return VignetteParams.isEqualTo(VignetteParams.key, params.getValue(Double.class, VignetteParams.key));
    }

    public final void storeValue(String key, double value) {
        getParams().setValue(key, value);
    }

    @Override
    public void loadParamValue(String key) {
        // Writes the default 50.0 into entry 6 of the active map.
        storeValue(key, VignetteParams.getDefaultValue(Double.class, key));
    }

    @Override
    public void saveParamValue(String key, double value) {
        storeValue(key, value);
    }

    @Override
    public void fetchTabConfigs(Consumer<List<? extends _2ndLMenuTuneBaseParamsTabConfigModel>> consumer) {
        TuneVignetteTabConfig.getInstance().getModels(tabConfigModels -> {
            // A null consumer drops the models silently.
            if (consumer != null) {
                consumer.accept(tabConfigModels);
            }
        });
    }
}
