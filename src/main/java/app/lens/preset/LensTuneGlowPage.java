/*
 * Drives the glow tuning of the "Christmas" lens through the shared custom-parameter controller,
 * with its parameter list from ChristmasLensParamsConfig and its values on the lens model's
 * TuneGlowModel. Unlike a per-key reset, applying the preset installs a fresh TuneGlowModel built
 * from the preset's glow value, while comparisons and writes still go through the key of the
 * inherited selectedModel.
 */
package app.lens.preset;

import android.text.TextUtils;

import app.beauty.tune.ChristmasLensParamsConfig;
import app.util3.MathUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneGlowModel;

import java.util.List;

import lens.config.LensDefaultParamsConfig;

import common.ErrorReporter;

public class LensTuneGlowPage extends LensCustomParamController {

    public LensTuneGlowPage(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void fetchModels() {
        // The filtered list reaches applyPresets through the callback and is merged into the
        // inherited models.
        ChristmasLensParamsConfig.getInstance().getData(filteredModels -> applyPresets(filteredModels));
    }

    private void applyPresets(List filteredModels) {
        updateModels(models, filteredModels);
    }

    @Override
    public void applyPresetValues(LensModel model) {
        LensParamsPresetValueBean valueBean = LensDefaultParamsConfig.getInstance().getParamsById("Christmas");
        // Replaces the lens model's glow model with a new one whose only set value is the preset
        // glow; whatever else the old model held is dropped.
        TuneGlowModel tuneGlowModel = new TuneGlowModel();
        tuneGlowModel.setGlow(valueBean.tuneGlow);
        model.setTuneGlowModel(tuneGlowModel);
    }

    @Override
    public int getLensParamValue(String paramKey) {
        return (int) lensModel.getTuneGlowModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isPresetMatched() {
        LensParamsPresetValueBean paramsPresetValueBean = LensDefaultParamsConfig.getInstance().getParamsById("Christmas");
        // A missing preset is reported and counted as a match.
        if (paramsPresetValueBean == null) {
            ErrorReporter.report();
            return true;
        }
        TuneGlowModel presetModel = new TuneGlowModel();
        presetModel.setGlow(paramsPresetValueBean.tuneGlow);

        // The preset side is rebuilt the same way applyPresetValues builds it, so a value reset
        // from the preset compares equal.
        float presetValue = presetModel.getVByKeyAs(Float.class, selectedModel.paramKey).floatValue();
        float currentValue = lensModel.getTuneGlowModel().getVByKeyAs(Float.class, selectedModel.paramKey).floatValue();
        return MathUtils.FloatCompare.floatEquals(presetValue, currentValue);
    }

    @Override
    public int getTipResId() {
        // Only the glow key has a tip of its own.
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            return R.string.op_tip_lens_preset_adjust_glow;
        }
        return R.string.op_tip_null;
    }

    @Override
    public float getParamRatio(String key) {
        return lensModel.getTuneGlowModel().v2progress(key);
    }

    @Override
    public void setLensValue(LensModel lensModel, int value) {
        // Writes through the passed lens model, not the field of the same name, under the selected
        // key.
        lensModel.getTuneGlowModel().setVByKey(selectedModel.paramKey, (float) value);
    }

    @Override
    public int getParamMin(String key) {
        return (int) TuneGlowModel.getMinVByKeyAs(Float.class, key).floatValue();
    }

    @Override
    public int getParamMax(String key) {
        return (int) TuneGlowModel.getMaxVByKeyAs(Float.class, key).floatValue();
    }

    @Override
    public boolean isEditSaved() {
        return true;
    }

}
