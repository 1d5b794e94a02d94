/*
 * Lens-preset page logic that routes each slider parameter to one of three sub-models of a
 * LensModel. Soft focus goes to the custom-param model, glow to the glow model, and every other
 * key to the asterism model. A subclass supplies the preset name, and the preset's defaults are
 * read from the shared default-params config. They are used to reset the selected parameter and to
 * test whether its current value still equals the preset. Reads, writes, ranges and ratios all
 * split on the same key with the inherited selectedModel and lensModel, so a new key must be added
 * to each method's branches alike.
 */
package app.lens.preset;

import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.AsterismModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneGlowModel;

import common.ErrorReporter;

import app.util3.MathUtils.FloatCompare;

import lens.config.LensDefaultParamsConfig;

public abstract class LensPresetPage extends LensCustomParamController {
    // Id under which the preset's default values are stored in the default params config.
    public abstract String getPresetName();

    public LensPresetPage(BaseEditPageContext baseEditPageContext) {
        super(baseEditPageContext);
    }

    @Override
    public void applyPresetValues(LensModel lensModel) {
        // The preset values go into fresh sub-models rather than into lensModel, so only the
        // selected parameter is written below and every other parameter in lensModel keeps its
        // current value.
        LensParamsPresetValueBean paramsById = LensDefaultParamsConfig.getInstance().getParamsById(getPresetName());
        LensCustomParamModel lensCustomParamModel = new LensCustomParamModel();
        lensCustomParamModel.copyValueFromLensDefaultParam(paramsById);
        TuneGlowModel tuneGlowModel = new TuneGlowModel();
        tuneGlowModel.copyValueFromPresetBean(paramsById);
        AsterismModel asterismModel = new AsterismModel();
        asterismModel.copyValueFromPresetBean(paramsById);
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            lensModel.getLensCustomParamModel().setVByKey(this.selectedModel.paramKey, lensCustomParamModel.getSoftFocus());
        } else if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            lensModel.getTuneGlowModel().setVByKey(this.selectedModel.paramKey, tuneGlowModel.getGlow());
        } else {
            // Any key that is neither soft focus nor glow is treated as an asterism key, and the
            // preset value is read from the filled model under that same key.
            lensModel.getAsterismModel().setVByKey(this.selectedModel.paramKey, asterismModel.getVByKeyAs(Float.class, this.selectedModel.paramKey));
        }
    }

    @Override
    public int getLensParamValue(String str) {
        // The key passed in, not the selected one, picks the sub-model, and the stored float is
        // truncated toward zero, so 37.8f reads as 37.
        if (TextUtils.equals(str, "PARAM_KEY_SOFT_FOCUS")) {
            return (int) this.lensModel.getLensCustomParamModel().getVByKeyAs(Float.class, str).floatValue();
        } else if (TextUtils.equals(str, "PARAM_KEY_TUNE_GLOW")) {
            return (int) this.lensModel.getTuneGlowModel().getVByKeyAs(Float.class, str).floatValue();
        } else {
            return (int) this.lensModel.getAsterismModel().getVByKeyAs(Float.class, str).floatValue();
        }
    }

    // A missing preset counts as matched.
    @Override
    public boolean isPresetMatched() {
        // Only the selected parameter is compared with the preset, so other parameters may differ
        // and this can still return true.
        LensParamsPresetValueBean paramsById = LensDefaultParamsConfig.getInstance().getParamsById(getPresetName());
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
            // Asterism values are read by key, so the bean is first copied into a throwaway model
            // and both sides are read from models under the selected key.
            AsterismModel asterismModel = new AsterismModel();
            asterismModel.copyValueFromPresetBean(paramsById);
            Float f1 = this.lensModel.getAsterismModel().getVByKeyAs(Float.class, this.selectedModel.paramKey);
            return FloatCompare.isEqual(asterismModel.getVByKeyAs(Float.class, this.selectedModel.paramKey).floatValue(), f1);
        }
    }

    @Override
    public int getTipResId() {
        // The selected key maps to its own tip string. Any key not listed here, including another
        // asterism key, gets op_tip_null.
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            return R.string.op_tip_lens_preset_adjust_soft_focus;
        }
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            return R.string.op_tip_lens_preset_adjust_glow;
        }
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_ASTERISM_COUNT")) {
            return R.string.op_tip_lens_preset_adjust_number;
        }
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_ASTERISM_RAY_COUNT")) {
            return R.string.op_tip_lens_preset_adjust_count;
        }
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_ASTERISM_RAY_STRENGTH")) {
            return R.string.op_tip_lens_preset_adjust_strength;
        }
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_ASTERISM_RAY_WIDTH")) {
            return R.string.op_tip_lens_preset_adjust_width;
        }
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_ASTERISM_RAY_LENGTH")) {
            return R.string.op_tip_lens_preset_adjust_length;
        }
        return R.string.op_tip_null;
    }

    @Override
    public float getParamRatio(String str) {
        // The key split matches getLensParamValue, so a key's ratio and its value come from the
        // same sub-model's v2progress.
        if (TextUtils.equals(str, "PARAM_KEY_SOFT_FOCUS")) {
            return this.lensModel.getLensCustomParamModel().v2progress(str);
        }
        if (TextUtils.equals(str, "PARAM_KEY_TUNE_GLOW")) {
            return this.lensModel.getTuneGlowModel().v2progress(str);
        }
        return this.lensModel.getAsterismModel().v2progress(str);
    }

    @Override
    public void setLensValue(LensModel lensModel, int i) {
        // The slider integer is stored as a float under the selected key, so 40 becomes 40.0f. It
        // writes to the lensModel passed in, not the inherited field.
        if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_SOFT_FOCUS")) {
            lensModel.getLensCustomParamModel().setVByKey(this.selectedModel.paramKey, (float) i);
        } else if (TextUtils.equals(this.selectedModel.paramKey, "PARAM_KEY_TUNE_GLOW")) {
            lensModel.getTuneGlowModel().setVByKey(this.selectedModel.paramKey, (float) i);
        } else {
            lensModel.getAsterismModel().setVByKey(this.selectedModel.paramKey, (float) i);
        }
    }

    @Override
    public boolean isEditSaved() {
        return true;
    }

    @Override
    public int getParamMin(String str) {
        // The bound is read statically from the model class that owns the key, using the same
        // three-way split, and truncated to int.
        return (int) (TextUtils.equals(str, "PARAM_KEY_SOFT_FOCUS") ? LensCustomParamModel.getMinVByKeyAs(Float.class, str).floatValue() : TextUtils.equals(str, "PARAM_KEY_TUNE_GLOW") ? TuneGlowModel.getMinVByKeyAs(Float.class, str).floatValue() : AsterismModel.getMinVByKeyAs(Float.class, str).floatValue());
    }

    @Override
    public int getParamMax(String str) {
        // The cast truncates, so a maximum of 100.9f would return 100.
        return (int) (TextUtils.equals(str, "PARAM_KEY_SOFT_FOCUS") ? LensCustomParamModel.getMaxVByKeyAs(Float.class, str).floatValue() : TextUtils.equals(str, "PARAM_KEY_TUNE_GLOW") ? TuneGlowModel.getMaxVByKeyAs(Float.class, str).floatValue() : AsterismModel.getMaxVByKeyAs(Float.class, str).floatValue());
    }
}
