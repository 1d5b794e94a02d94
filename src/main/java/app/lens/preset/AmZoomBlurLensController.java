/*
 * Drives the parameter editor for the AM Zoom Blur lens by reading and writing the
 * MNAMZoomBlurModel held inside the shared lens model. Preset lists come from LensZoomBlurConfigs
 * and are merged into the inherited models list, while default values come from
 * LensDefaultParamsConfig under the id "AM Zoom Blur". The per-parameter methods act on the key of
 * the inherited selectedModel, so a parameter must be selected before presets are applied or
 * compared. Values are floats in the model and whole ints on the slider.
 */
package app.lens.preset;

import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNAMZoomBlurModel;

import java.util.List;

import common.ErrorReporter;
import app.beauty.tune.LensZoomBlurConfigs;
import lens.config.LensDefaultParamsConfig;
import app.util3.MathUtils;

public class AmZoomBlurLensController extends LensCustomParamController {

    public AmZoomBlurLensController(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public void fetchModels() {
        // The list is handed to the callback rather than returned, so models changes only once
        // applyPresetList runs.
        LensZoomBlurConfigs.getInstance().getData(this::applyPresetList);
    }

    private void applyPresetList(List list) {
        updateModels(models, list);
    }

    @Override
    public void applyPresetValues(LensModel lensModel) {
        LensParamsPresetValueBean paramsBean = LensDefaultParamsConfig.getInstance().getParamsById("AM Zoom Blur");
        // A scratch model is filled from the preset bean and then read by key, so only the
        // selected parameter is reset while the other zoom blur values in lensModel keep their
        // edits.
        MNAMZoomBlurModel model = new MNAMZoomBlurModel();
        model.copyValueFromPresetBean(paramsBean);
        lensModel.getMnAmZoomBlurModel().setVByKey(selectedModel.paramKey, model.getVByKeyAs(Float.class, selectedModel.paramKey));
    }

    @Override
    public int getLensParamValue(String paramKey) {
        // The stored float is truncated toward zero for the slider, e.g. 37.8 becomes 37.
        return (int) lensModel.getMnAmZoomBlurModel().getVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isPresetMatched() {
        LensParamsPresetValueBean paramsBean = LensDefaultParamsConfig.getInstance().getParamsById("AM Zoom Blur");
        // With no preset to compare against, the error is reported and the value is treated as
        // matching the preset.
        if (paramsBean == null) {
            ErrorReporter.report();
            return true;
        }
        MNAMZoomBlurModel model = new MNAMZoomBlurModel();
        model.copyValueFromPresetBean(paramsBean);
        // Only the selected key is compared, using FloatCompare instead of plain float equality.
        return MathUtils.FloatCompare.isEqual(model.getVByKeyAs(Float.class, selectedModel.paramKey).floatValue(),
                lensModel.getMnAmZoomBlurModel().getVByKeyAs(Float.class, selectedModel.paramKey).floatValue());
    }

    @Override
    public int getTipResId() {
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_ZOOM_BLUR_STRENGTH")) {
            return R.string.op_tip_lens_preset_adjust_strength;
        }
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_X")) {
            return R.string.op_tip_lens_preset_adjust_x;
        }
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_ZOOM_BLUR_CENTER_Y")) {
            return R.string.op_tip_lens_preset_adjust_y;
        }
        return R.string.op_tip_null;
    }

    @Override
    public float getParamRatio(String paramKey) {
        return lensModel.getMnAmZoomBlurModel().v2progress(paramKey);
    }

    @Override
    public void setLensValue(LensModel lensModel, int progress) {
        // The slider's integer progress is stored directly as the value, so slider units and value
        // units are the same; getParamMin and getParamMax supply the bounds.
        lensModel.getMnAmZoomBlurModel().setVByKey(selectedModel.paramKey, (float) progress);
    }

    @Override
    public int getParamMin(String paramKey) {
        // Bounds are static per key on MNAMZoomBlurModel and are truncated to int for the slider.
        return (int) MNAMZoomBlurModel.getMinVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public int getParamMax(String paramKey) {
        return (int) MNAMZoomBlurModel.getMaxVByKeyAs(Float.class, paramKey).floatValue();
    }

    @Override
    public boolean isEditSaved() {
        return true;
    }
}
