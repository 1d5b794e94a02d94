/*
 * Connects the glass blur lens to the shared custom-parameter controller. Its parameter list comes
 * from LensGlassBlurConfig, its values live on the lens model's glass blur sub-model as floats,
 * and its preset is the "Glass Blur" entry of LensDefaultParamsConfig. Each write, preset reset
 * and preset comparison applies only to the key of the inherited selectedModel, and every int the
 * controller sees is a truncated float.
 */
package app.lens.preset;

import android.text.TextUtils;

import app.beauty.tune.LensGlassBlurConfig;
import app.util3.MathUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNGlassBlurModel;

import java.util.List;

import lens.config.LensDefaultParamsConfig;

import common.ErrorReporter;

public class LensGlassBlurPage extends LensCustomParamController {

    public LensGlassBlurPage(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void fetchModels() {
        // Results reach applyPresets through the callback and are merged into the inherited models
        // list.
        LensGlassBlurConfig.getInstance().getData(filteredModels -> applyPresets(filteredModels));
    }

    private void applyPresets(List filteredModels) {
        updateModels(models, filteredModels);
    }

    @Override
    public void applyPresetValues(LensModel model) {
        LensParamsPresetValueBean valueBean = LensDefaultParamsConfig.getInstance().getParamsById("Glass Blur");
        MNGlassBlurModel paramsModel = new MNGlassBlurModel();
        // The scratch model only supplies the preset value of the selected key; other keys on the
        // target model are left unchanged.
        paramsModel.copyValueFromPresetBean(valueBean);

        model.getMnGlassBlurModel().setVByKey(selectedModel.paramKey, paramsModel.getVByKeyAs(Float.class, selectedModel.paramKey));
    }

    @Override
    public int getLensParamValue(String paramKey) {
        return (int) lensModel.getMnGlassBlurModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isPresetMatched() {
        LensParamsPresetValueBean valueBean = LensDefaultParamsConfig.getInstance().getParamsById("Glass Blur");
        // Without a preset entry the page reports the problem and treats the value as matching.
        if (valueBean == null) {
            ErrorReporter.report();
            return true;
        }
        MNGlassBlurModel presetModel = new MNGlassBlurModel();
        presetModel.copyValueFromPresetBean(valueBean);

        float presetValue = presetModel.getVByKeyAs(Float.class, selectedModel.paramKey).floatValue();
        float currentValue = lensModel.getMnGlassBlurModel().getVByKeyAs(Float.class, selectedModel.paramKey).floatValue();
        return MathUtils.FloatCompare.floatEquals(presetValue, currentValue);
    }

    @Override
    public int getTipResId() {
        // Intensity is the only key with its own tip; every other key falls back to op_tip_null.
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_GLASS_BLUR_INTENSITY")) {
            return R.string.op_tip_lens_preset_adjust_intensity;
        }
        return R.string.op_tip_null;
    }

    @Override
    public float getParamRatio(String key) {
        return lensModel.getMnGlassBlurModel().v2progress(key);
    }

    @Override
    public void setLensValue(LensModel lensModel, int value) {
        // The slider int is widened to float and stored under the selected key.
        lensModel.getMnGlassBlurModel().setVByKey(selectedModel.paramKey, (float) value);
    }

    @Override
    public int getParamMin(String key) {
        // Bounds are read statically from the model class, so they do not depend on the current
        // lens state; the cast drops any fraction.
        return (int) MNGlassBlurModel.getMinVByKeyAs(Float.class, key).floatValue();
    }

    @Override
    public int getParamMax(String key) {
        return (int) MNGlassBlurModel.getMaxVByKeyAs(Float.class, key).floatValue();
    }

    @Override
    public boolean isEditSaved() {
        return true;
    }

}
