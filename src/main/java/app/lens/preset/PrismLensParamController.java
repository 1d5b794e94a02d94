/*
 * Supplies the two prism parameters, strength and radius, for the lens whose preset id is ND05, on
 * top of the generic parameter menu. Tabs arrive asynchronously from LensPrismConfig and go
 * through updateModels; slider values go to the lens model's amount or sample depending on the
 * selected tab, both on a 0 to 100 scale, and the ND05 preset gives the reset values and the match
 * test.
 */
package app.lens.preset;

import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom._2ndLMenuBelvaLinParamTabConfigModel;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;

import java.util.List;

import common.ErrorReporter;

import app.beauty.tune.LensPrismConfig;
import app.util3.MathUtils;
import lens.config.LensDefaultParamsConfig;

public class PrismLensParamController extends LensCustomParamController {
    public PrismLensParamController(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    /**
     * Always saved, so refreshLensTip never opens the purchase page and refreshDisplay always
     * hides the overlay.
     */
    @Override
    public boolean isEditSaved() {
        return true;
    }

    @Override
    public void fetchModels() {
        // The callback later fills the shared models field and opens the menu.
        LensPrismConfig.getInstance().getData(this::onModelsLoaded);
    }

    private void onModelsLoaded(List<_2ndLMenuBelvaLinParamTabConfigModel> data) {
        updateModels(models, data);
    }

    @Override
    public void applyPresetValues(LensModel model) {
        LensParamsPresetValueBean paramsPresetValueBean = LensDefaultParamsConfig.getInstance().getParamsById("ND05");
        model.setNd05Amount(paramsPresetValueBean.nd05Amount);
        model.setNd05Sample(paramsPresetValueBean.nd05Sample);
    }

    @Override
    public void setLensValue(LensModel model, int value) {
        // Keys other than the two prism keys change nothing.
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH"))
            model.setNd05Amount(value);
        else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_PRISM_RADIUS"))
            model.setNd05Sample(value);
    }

    @Override
    public int getLensParamValue(String key) {
        if (TextUtils.equals(key, "PARAM_KEY_LENS_PRISM_STRENGTH"))
            return lensModel.getNd05Amount();
        else if (TextUtils.equals(key, "PARAM_KEY_LENS_PRISM_RADIUS"))
            return lensModel.getNd05Sample();
        else return 0;
    }

    @Override
    public int getParamMin(String key) {
        // Every key, known or not, gets the range 0 to 100.
        if (TextUtils.equals(key, "PARAM_KEY_LENS_PRISM_STRENGTH"))
            return 0;
        else if (TextUtils.equals(key, "PARAM_KEY_LENS_PRISM_RADIUS"))
            return 0;
        return 0;
    }

    @Override
    public int getParamMax(String key) {
        if (TextUtils.equals(key, "PARAM_KEY_LENS_PRISM_STRENGTH"))
            return 100;
        else if (TextUtils.equals(key, "PARAM_KEY_LENS_PRISM_RADIUS"))
            return 100;
        return 100;
    }

    @Override
    public boolean isPresetMatched() {
        LensParamsPresetValueBean paramsPresetValueBean = LensDefaultParamsConfig.getInstance().getParamsById("ND05");
        // Without a preset the value counts as matched, which blocks reset through canEditParam
        // and makes shouldShowTip true.
        if (paramsPresetValueBean == null) {
            ErrorReporter.reportUnexpected();
            return true;
        }

        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH"))
            return MathUtils.FloatCompare.isEqual(paramsPresetValueBean.nd05Amount, lensModel.getNd05Amount());
        else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_PRISM_RADIUS"))
            return MathUtils.FloatCompare.isEqual(paramsPresetValueBean.nd05Sample, lensModel.getNd05Sample());
        // Tabs other than the two prism keys also count as matched.
        return true;
    }

    @Override
    public int getTipResId() {
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_PRISM_STRENGTH"))
            return R.string.op_tip_lens_preset_adjust_strength;
        else if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_PRISM_RADIUS"))
            return R.string.op_tip_lens_preset_adjust_radius;
        return R.string.op_tip_null;
    }

    @Override
    public float getParamRatio(String key) {
        // Values run from 0 to 100 and are returned as 0..1.
        if (TextUtils.equals(key, "PARAM_KEY_LENS_PRISM_STRENGTH"))
            return lensModel.getNd05Amount() / 100f;
        else if (TextUtils.equals(key, "PARAM_KEY_LENS_PRISM_RADIUS"))
            return lensModel.getNd05Sample() / 100f;
        // Unknown keys give 0; an amount of 45 gives 0.45.
        return 0;
    }
}
