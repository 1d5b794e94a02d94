/*
 * Fills one FlareFilterParams from a LensModel by setting its filter id and then handing each
 * sub-model to its own binder: asterism with the font location, then motion blur, glow effect,
 * glow adjustment and the lens effect. Only the lens effect receives lensId and the whole model.
 * Radius blur is written directly from the model's intensity and centre.
 */
package app.lens2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.filter.FlareFilterParams;

/**
 * 滤镜模型到 lens 参数的转换
 */
public class LensParams {

    /**
     * 滤镜模型到 lens 参数的转换
     */
    public static void applyLens(FlareFilterParams flareFilterParams, String lensId, LensModel model, FileLocation fileLocation) {
        flareFilterParams.setFilterId(model.getFilterId());

        AsterismParams.applyAsterism(flareFilterParams, model.getAsterismModel(), fileLocation);
        MotionBlurBinder.applyMotionBlurParams(flareFilterParams, model.getTuneMotionBlurModel());
        GlowEffectBinder.applyGlowParams(flareFilterParams, model.getMnGlowEffectModel());
        GlowAdjustBinder.applyGlowAdjust(flareFilterParams, model.getTuneGlowModel());
        LensEffectBinder.applyLensEffect(flareFilterParams, lensId, model);
        flareFilterParams.getRadiusBlur().setParams(
                model.getRadiusBlurModel().getIntensity(),
                model.getRadiusBlurModel().getCenterX(),
                model.getRadiusBlurModel().getCenterY()
        );
    }

}
