/*
 * Slow-shutter page logic that routes every slider parameter to the motion-blur sub-model of a
 * LensModel, using the preset stored under "Slow Shutter" in the default-params config.
 * fetchModels asks the slow-shutter config for its list and hands it to the inherited
 * updateModels. Reset, match, read, write, range and ratio all look up the motion-blur value by
 * parameter key, and onFinish shows a tip dialog.
 */
package app.lens.preset;

import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneMotionBlurModel;

import java.util.List;

import common.ErrorReporter;

import app.beauty.tune.LensSlowShutterConfig;

import lens.config.LensDefaultParamsConfig;

import app.util3.MathUtils.FloatCompare;

public class SlowShutterPage extends LensCustomParamController {
    public SlowShutterPage(BaseEditPageContext baseEditPageContext) {
        super(baseEditPageContext);
    }

    /**
     * Callback target for fetchModels; it passes the inherited models together with the loaded
     * list to updateModels.
     */
    private void onModelsLoaded(List list) {
        updateModels(models, list);
    }

    @Override
    public void fetchModels() {
        LensSlowShutterConfig.getInstance().getData(list -> onModelsLoaded(list));
    }

    @Override
    public void applyPresetValues(LensModel lensModel) {
        // Only the selected key's value is copied, from a throwaway motion-blur model filled from
        // the preset, so the other motion-blur values in lensModel stay as they are.
        LensParamsPresetValueBean paramsById = LensDefaultParamsConfig.getInstance().getParamsById("Slow Shutter");
        TuneMotionBlurModel tuneMotionBlurModel = new TuneMotionBlurModel();
        tuneMotionBlurModel.copyValueFromPresetBean(paramsById);
        lensModel.getTuneMotionBlurModel().setVByKey(this.selectedModel.paramKey, tuneMotionBlurModel.getVByKeyAs(Float.class, this.selectedModel.paramKey));
    }

    @Override
    public int getLensParamValue(String str) {
        // The stored float is truncated toward zero, so 12.6f reads as 12.
        return (int) this.lensModel.getTuneMotionBlurModel().getVByKeyAs(Float.class, str).floatValue();
    }

    @Override
    public boolean isEditSaved() {
        return true;
    }

    // A missing preset counts as matched.
    @Override
    public boolean isPresetMatched() {
        // The existing comment covers a missing preset; otherwise only the selected key is
        // compared, read by key from a preset-filled model and from lensModel.
        LensParamsPresetValueBean paramsById = LensDefaultParamsConfig.getInstance().getParamsById("Slow Shutter");
        if (paramsById == null) {
            ErrorReporter.reportError();
            return true;
        }
        TuneMotionBlurModel tuneMotionBlurModel = new TuneMotionBlurModel();
        tuneMotionBlurModel.copyValueFromPresetBean(paramsById);
        return FloatCompare.isEqual(tuneMotionBlurModel.getVByKeyAs(Float.class, this.selectedModel.paramKey).floatValue(), this.lensModel.getTuneMotionBlurModel().getVByKeyAs(Float.class, this.selectedModel.paramKey).floatValue());
    }

    @Override
    public void onFinish() {
        // The tip dialog is built from string resources for title, content and button, then shown
        // when the page finishes.
        this.pageContext.getLayerManager().getTipDialog().setTitle(R.string.page_edit_colorlab_slowshutter_dialog_title).setContent(R.string.page_edit_colorlab_slowshutter_dialog_content).setOkText(R.string.page_edit_colorlab_slowshutter_dialog_ok).show();
    }

    @Override
    public int getTipResId() {
        // Distance and strength have their own tips, and any other key shows op_tip_null.
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_TUNE_MOTION_BLUR_DISTANCE")) {
            return R.string.op_tip_lens_preset_adjust_distance;
        }
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_TUNE_MOTION_BLUR_STRENGTH")) {
            return R.string.op_tip_lens_preset_adjust_strength;
        }
        return R.string.op_tip_null;
    }

    @Override
    public float getParamRatio(String str) {
        return this.lensModel.getTuneMotionBlurModel().v2progress(str);
    }

    @Override
    public void setLensValue(LensModel lensModel, int i) {
        // The slider integer is stored as a float under the selected key, so 25 becomes 25.0f, in
        // the lensModel passed in.
        lensModel.getTuneMotionBlurModel().setVByKey(this.selectedModel.paramKey, (float) i);
    }

    @Override
    public int getParamMin(String str) {
        // The bounds are static on the motion-blur model class and truncated to int.
        return (int) TuneMotionBlurModel.getMinVByKeyAs(Float.class, str).floatValue();
    }

    @Override
    public int getParamMax(String str) {
        return (int) TuneMotionBlurModel.getMaxVByKeyAs(Float.class, str).floatValue();
    }
}
