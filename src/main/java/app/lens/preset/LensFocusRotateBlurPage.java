/*
 * Drives the focus-rotate blur lens in the shared custom-parameter controller: it loads its
 * parameter list from LensFocusRotateBlurConfig, reads and writes values on the lens model's
 * focus-rotate blur sub-model, and compares them with the "Focus Rotate" defaults from
 * LensDefaultParamsConfig. The model stores floats while the controller works in ints, so reads
 * and bounds are truncated toward zero. The inherited selectedModel picks the key for
 * applyPresetValues, isPresetMatched, setLensValue and getTipResId, so a parameter must be
 * selected before those calls.
 */
package app.lens.preset;

import android.text.TextUtils;

import app.beauty.tune.LensFocusRotateBlurConfig;
import app.util3.MathUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNFocusRotateBlurModel;

import java.util.List;

import lens.config.LensDefaultParamsConfig;

import common.ErrorReporter;

public class LensFocusRotateBlurPage extends LensCustomParamController {

    public LensFocusRotateBlurPage(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void fetchModels() {
        // The config hands the filtered list to the callback, and applyPresets merges it into the
        // inherited models list through updateModels.
        LensFocusRotateBlurConfig.getInstance().getData(filteredModels -> applyPresets(filteredModels));
    }

    private void applyPresets(List filteredModels) {
        updateModels(models, filteredModels);
    }

    @Override
    public void applyPresetValues(LensModel model) {
        LensParamsPresetValueBean valueBean = LensDefaultParamsConfig.getInstance().getParamsById("Focus Rotate");
        // A scratch model is filled from the preset bean only to read the preset value of the
        // selected key; only that key is reset on the target model, and the others keep their
        // values.
        MNFocusRotateBlurModel paramsModel = new MNFocusRotateBlurModel();
        paramsModel.copyValueFromPresetBean(valueBean);

        model.getMnFocusRotateBlurModel().setVByKey(selectedModel.paramKey, paramsModel.getVByKeyAs(Float.class, selectedModel.paramKey));
    }

    @Override
    public int getLensParamValue(String paramKey) {
        // Truncates the stored float, so 37.9f is reported as 37.
        return (int) lensModel.getMnFocusRotateBlurModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isPresetMatched() {
        LensParamsPresetValueBean valueBean = LensDefaultParamsConfig.getInstance().getParamsById("Focus Rotate");
        // A missing preset is reported and counted as a match rather than failing.
        if (valueBean == null) {
            ErrorReporter.report();
            return true;
        }
        MNFocusRotateBlurModel presetModel = new MNFocusRotateBlurModel();
        presetModel.copyValueFromPresetBean(valueBean);

        // Only the selected key is compared; other keys may differ and still count as matched.
        float presetValue = presetModel.getVByKeyAs(Float.class, selectedModel.paramKey).floatValue();
        float currentValue = lensModel.getMnFocusRotateBlurModel().getVByKeyAs(Float.class, selectedModel.paramKey).floatValue();
        return MathUtils.FloatCompare.floatEquals(presetValue, currentValue);
    }

    @Override
    public int getTipResId() {
        // Only the strength and radius keys have their own tip; any other key, null included, gets
        // op_tip_null.
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_STRENGTH")) {
            return R.string.op_tip_lens_preset_adjust_strength;
        }
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_FOCUS_ROTATE_BLUR_RADIUS")) {
            return R.string.op_tip_lens_preset_adjust_radius;
        }
        return R.string.op_tip_null;
    }

    @Override
    public float getParamRatio(String key) {
        return lensModel.getMnFocusRotateBlurModel().v2progress(key);
    }

    @Override
    public void setLensValue(LensModel lensModel, int value) {
        lensModel.getMnFocusRotateBlurModel().setVByKey(selectedModel.paramKey, (float) value);
    }

    @Override
    public int getParamMin(String key) {
        // Bounds come statically from the model class, not from the current lens state, and the
        // cast drops any fraction.
        return (int) MNFocusRotateBlurModel.getMinVByKeyAs(Float.class, key).floatValue();
    }

    @Override
    public int getParamMax(String key) {
        return (int) MNFocusRotateBlurModel.getMaxVByKeyAs(Float.class, key).floatValue();
    }

    @Override
    public boolean isEditSaved() {
        return true;
    }

}
