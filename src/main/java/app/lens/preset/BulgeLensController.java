/*
 * Handles the single radius parameter of the bulge lens, stored as nd04Radius directly on the lens
 * model rather than in a per-lens child model. Defaults come from the preset with id "ND04", and
 * the slider range is fixed at 0 to 100. The paramKey arguments are not consulted when reading,
 * scaling or bounding the value.
 */
package app.lens.preset;

import android.text.TextUtils;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.zentarelView.bean.LensParamsPresetValueBean;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;

import java.util.List;

import common.ErrorReporter;
import app.beauty.tune.LensBulgeConfigs;
import lens.config.LensDefaultParamsConfig;
import app.util3.MathUtils;

public class BulgeLensController extends LensCustomParamController {

    public BulgeLensController(BaseEditPageContext context) {
        super(context);
    }

    @Override
    public void fetchModels() {
        LensBulgeConfigs.getInstance().getData(this::applyPresetList);
    }

    private void applyPresetList(List list) {
        updateModels(models, list);
    }

    @Override
    public void applyPresetValues(LensModel lensModel) {
        LensParamsPresetValueBean paramsBean = LensDefaultParamsConfig.getInstance().getParamsById("ND04");
        // The preset radius is copied straight across because this lens has only this one value to
        // reset.
        lensModel.setNd04Radius(paramsBean.nd04Radius);
    }

    @Override
    public int getLensParamValue(String paramKey) {
        return lensModel.getNd04Radius();
    }

    @Override
    public boolean isPresetMatched() {
        LensParamsPresetValueBean paramsBean = LensDefaultParamsConfig.getInstance().getParamsById("ND04");
        if (paramsBean == null) {
            ErrorReporter.report();
            return true;
        }
        // The int radius is widened to float for the tolerant comparison with the preset radius.
        return MathUtils.FloatCompare.isEqual(paramsBean.nd04Radius, lensModel.getNd04Radius());
    }

    @Override
    public int getTipResId() {
        if (TextUtils.equals(selectedModel.paramKey, "PARAM_KEY_LENS_BULGE_RADIUS")) {
            return R.string.op_tip_lens_preset_adjust_radius;
        }
        return R.string.op_tip_null;
    }

    @Override
    public float getParamRatio(String paramKey) {
        // Maps the 0 to 100 radius onto 0 to 1, e.g. a radius of 40 gives 0.4, which matches the
        // fixed bounds below.
        return lensModel.getNd04Radius() / 100f;
    }

    @Override
    public void setLensValue(LensModel lensModel, int progress) {
        // Progress is stored as the radius with no scaling, since both use the same 0 to 100
        // range.
        lensModel.setNd04Radius(progress);
    }

    @Override
    public int getParamMin(String paramKey) {
        return 0;
    }

    @Override
    public int getParamMax(String paramKey) {
        return 100;
    }

    @Override
    public boolean isEditSaved() {
        return true;
    }
}
