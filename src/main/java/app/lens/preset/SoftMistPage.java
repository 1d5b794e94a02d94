/*
 * Soft-mist page logic that supports exactly two slider parameters: soft focus in the custom-param
 * model and glow in the glow model, with presets read under "Soft Mist". fetchModels loads the tab
 * list from the soft-lens config and passes it to the inherited updateModels. Every method splits
 * on the parameter key. Any other key is reported through ErrorReporter and answered with a
 * neutral result: no write, 0, 0.0f, or false from isPresetMatched.
 */
package app.lens.preset;

import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneGlowModel;

import java.util.List;

import common.ErrorReporter;

import app.beauty.tune.SoftLensTabConfig;

import lens.config.LensDefaultParamsConfig;

import app.util3.MathUtils.FloatCompare;

public class SoftMistPage extends LensCustomParamController {
    public SoftMistPage(BaseEditPageContext baseEditPageContext) {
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
        SoftLensTabConfig.getInstance().getData(list -> onModelsLoaded(list));
    }

    @Override
    public void applyPresetValues(LensModel lensModel) {
        // The preset is copied into fresh sub-models so that only the selected parameter is
        // written into lensModel. An unsupported key writes nothing and is only reported.
        LensParamsPresetValueBean paramsById = LensDefaultParamsConfig.getInstance().getParamsById("Soft Mist");
        LensCustomParamModel lensCustomParamModel = new LensCustomParamModel();
        lensCustomParamModel.copyValueFromLensDefaultParam(paramsById);
        TuneGlowModel tuneGlowModel = new TuneGlowModel();
        tuneGlowModel.copyValueFromPresetBean(paramsById);
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            lensModel.getLensCustomParamModel().setVByKey(this.selectedModel.paramKey, lensCustomParamModel.getSoftFocus());
        } else if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            lensModel.getTuneGlowModel().setVByKey(this.selectedModel.paramKey, tuneGlowModel.getGlow());
        } else {
            ErrorReporter.reportError();
        }
    }

    @Override
    public int getLensParamValue(String str) {
        if (TextUtils.equals(str, "PARAM_KEY_SOFT_FOCUS")) {
            // The key passed in picks the sub-model, and the float is truncated toward zero, so
            // 55.5f returns 55.
            return (int) this.lensModel.getLensCustomParamModel().getVByKeyAs(Float.class, str).floatValue();
        } else if (TextUtils.equals(str, "PARAM_KEY_TUNE_GLOW")) {
            return (int) this.lensModel.getTuneGlowModel().getVByKeyAs(Float.class, str).floatValue();
        } else {
            // An unsupported key is reported and reads as 0.
            ErrorReporter.reportError();
            return 0;
        }
    }

    @Override
    public boolean isEditSaved() {
        return true;
    }

    // A missing preset counts as matched.
    @Override
    public boolean isPresetMatched() {
        LensParamsPresetValueBean paramsById = LensDefaultParamsConfig.getInstance().getParamsById("Soft Mist");
        if (paramsById == null) {
            ErrorReporter.reportError();
            return true;
        } else if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            float softFocus = this.lensModel.getLensCustomParamModel().getSoftFocus();
            if (!FloatCompare.isEqual(paramsById.softFocus, softFocus)) {
                return false;
            }
            return true;
        } else if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            float glow = this.lensModel.getTuneGlowModel().getGlow();
            if (!FloatCompare.isEqual(paramsById.tuneGlow, glow)) {
                return false;
            }
            return true;
        } else {
            // A missing preset counts as matched, but an unsupported key counts as not matched.
            ErrorReporter.reportError();
            return false;
        }
    }

    @Override
    public int getTipResId() {
        // Only the two supported keys have tips, and every other key gets op_tip_null.
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            return R.string.op_tip_lens_preset_adjust_soft_focus;
        }
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            return R.string.op_tip_lens_preset_adjust_glow;
        }
        return R.string.op_tip_null;
    }

    @Override
    public float getParamRatio(String str) {
        // The ratio comes from the owning sub-model's v2progress. An unsupported key is reported
        // and gives 0.0f.
        if (TextUtils.equals(str, "PARAM_KEY_SOFT_FOCUS")) {
            return this.lensModel.getLensCustomParamModel().v2progress(str);
        }
        if (TextUtils.equals(str, "PARAM_KEY_TUNE_GLOW")) {
            return this.lensModel.getTuneGlowModel().v2progress(str);
        }
        ErrorReporter.reportError();
        return 0.0f;
    }

    @Override
    public void setLensValue(LensModel lensModel, int i) {
        // The slider integer is stored as a float under the selected key, so 30 becomes 30.0f, in
        // the lensModel passed in.
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            lensModel.getLensCustomParamModel().setVByKey(this.selectedModel.paramKey, (float) i);
        } else if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            lensModel.getTuneGlowModel().setVByKey(this.selectedModel.paramKey, (float) i);
        } else {
            ErrorReporter.reportError();
        }
    }

    @Override
    public int getParamMin(String str) {
        // The bounds are static on each model class and truncated to int. An unsupported key is
        // reported and gives 0, so its min and max would both be 0.
        if (TextUtils.equals(str, "PARAM_KEY_SOFT_FOCUS")) {
            return (int) LensCustomParamModel.getMinVByKeyAs(Float.class, str).floatValue();
        }
        if (TextUtils.equals(str, "PARAM_KEY_TUNE_GLOW")) {
            return (int) TuneGlowModel.getMinVByKeyAs(Float.class, str).floatValue();
        }
        ErrorReporter.reportError();
        return 0;
    }

    @Override
    public int getParamMax(String str) {
        // This uses the same split as getParamMin, so a key's range always comes from one model
        // class.
        if (TextUtils.equals(str, "PARAM_KEY_SOFT_FOCUS")) {
            return (int) LensCustomParamModel.getMaxVByKeyAs(Float.class, str).floatValue();
        }
        if (TextUtils.equals(str, "PARAM_KEY_TUNE_GLOW")) {
            return (int) TuneGlowModel.getMaxVByKeyAs(Float.class, str).floatValue();
        }
        ErrorReporter.reportError();
        return 0;
    }
}
