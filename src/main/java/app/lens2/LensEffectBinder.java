/*
 * Turns the editor's lens models into named values on the filter's ParamSet. Two entry points pick
 * a handler by exact string id: applyLensEffect covers the blur and ND effects, and applyLensFlare
 * covers eight flare variants. The blur handlers rescale model values through MathUtils into each
 * effect's own range and write them under fixed keys. Each flare handler first copies in a
 * statically cached default ParamSet for its variant, which is built lazily. applyFlareCommon then
 * sets position, hue-shifted colour and opacity, and the handler finally writes its
 * variant-specific radii.
 */
package app.lens2;

import android.graphics.Color;
import android.text.TextUtils;

import fx.params.AppStartupManager;
import fx.params.ParamSet;
import app.filter.FlareFilterParams;
import common.ErrorReporter;
import app.util3.MathUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNAMZoomBlurModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNChannelBlurModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNFocusRotateBlurModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.BaseMNLensFlareModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare1Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare6Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare7Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.LensFlare8Model;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.mnLensFlare.NormalLensFlareModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneFlareModel;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 镜头效果绑定类
 * 负责将镜头特效参数绑定到滤镜参数
 */
public class LensEffectBinder {
    /**
     * Default parameter sets for the eight flare variants, one field per variant. Each stays null
     * until its applyLensFlareN call first builds it from createDefaultParams, using the id from
     * getLensFlareId, and every later call reuses it. The flare handlers read base colours from
     * these defaults rather than from the target set.
     */
    public static ParamSet lensFlare1Program;
    public static ParamSet lensFlare2Program;
    public static ParamSet lensFlare3Program;
    public static ParamSet lensFlare4Program;
    public static ParamSet lensFlare5Program;
    public static ParamSet lensFlare6Program;
    public static ParamSet lensFlare7Program;
    public static ParamSet lensFlare8Program;

    // 业务层镜头效果绑定
    public static void applyLensEffect(FlareFilterParams filterParams, String effectId, LensModel lensModel) {
        // effectId is matched exactly against six names. Any other id, including null, matches no
        // branch, and the parameter set is left untouched.
        ParamSet paramSet = filterParams.getParamSet();
        if (TextUtils.equals(effectId, "ND05")) {
            applyNd05(paramSet, lensModel);
        } else if (TextUtils.equals(effectId, "AM Zoom Blur")) {
            applyAmZoomBlur(paramSet, lensModel);
        } else if (TextUtils.equals(effectId, "Focus Rotate")) {
            applyFocusRotateBlur(paramSet, lensModel);
        } else if (TextUtils.equals(effectId, "ND04")) {
            applyNd04(paramSet, lensModel);
        } else if (TextUtils.equals(effectId, "Channel Blur")) {
            applyChannelBlur(paramSet, lensModel);
        } else if (TextUtils.equals(effectId, "Glass Blur")) {
            applyGlassBlur(paramSet, lensModel);
        }
    }

    // 业务层镜头光晕绑定
    public static void applyLensFlare(FlareFilterParams filterParams, TuneFlareModel flareModel) {
        ParamSet paramSet = filterParams.getParamSet();
        // The flare id selects both the handler and the sub-model fetched for it. Each cast must
        // match the type that getLensFlareModelByLensId returns for that id, or Java throws a
        // ClassCastException. Variants 2 to 5 share NormalLensFlareModel, and an unknown id does
        // nothing.
        String lensId = flareModel.getFlareId();
        if (TextUtils.equals(lensId, "LensFlare1")) {
            applyLensFlare1(paramSet, (LensFlare1Model) flareModel.getLensFlareModelByLensId("LensFlare1"));
        } else if (TextUtils.equals(lensId, "LensFlare2")) {
            applyLensFlare2(paramSet, (NormalLensFlareModel) flareModel.getLensFlareModelByLensId("LensFlare2"));
        } else if (TextUtils.equals(lensId, "LensFlare3")) {
            applyLensFlare3(paramSet, (NormalLensFlareModel) flareModel.getLensFlareModelByLensId("LensFlare3"));
        } else if (TextUtils.equals(lensId, "LensFlare4")) {
            applyLensFlare4(paramSet, (NormalLensFlareModel) flareModel.getLensFlareModelByLensId("LensFlare4"));
        } else if (TextUtils.equals(lensId, "LensFlare5")) {
            applyLensFlare5(paramSet, (NormalLensFlareModel) flareModel.getLensFlareModelByLensId("LensFlare5"));
        } else if (TextUtils.equals(lensId, "LensFlare6")) {
            applyLensFlare6(paramSet, (LensFlare6Model) flareModel.getLensFlareModelByLensId("LensFlare6"));
        } else if (TextUtils.equals(lensId, "LensFlare7")) {
            applyLensFlare7(paramSet, (LensFlare7Model) flareModel.getLensFlareModelByLensId("LensFlare7"));
        } else if (TextUtils.equals(lensId, "LensFlare8")) {
            applyLensFlare8(paramSet, (LensFlare8Model) flareModel.getLensFlareModelByLensId("LensFlare8"));
        }
    }

    // 底层效果绑定
    public static void applyFocusRotateBlur(ParamSet gpuImageParam, LensModel lensModel) {
        // Each control is normalized over 0..100 and then interpolated into 0..1. Every blur
        // handler here uses this two-step pattern; only the final range differs.
        MNFocusRotateBlurModel blurModel = lensModel.getMnFocusRotateBlurModel();
        float p1 = MathUtils.normalizeFloat(blurModel.getEnhance(), 0f, 100f);
        float p2 = MathUtils.normalizeFloat(blurModel.getRadius(), 0f, 100f);
        gpuImageParam.setFloat("focus.rotate.p1", MathUtils.lerpFloatChecked(p1, 0f, 1f));
        gpuImageParam.setFloat("focus.rotate.p2", MathUtils.lerpFloatChecked(p2, 0f, 1f));
    }

    public static void applyChannelBlur(ParamSet gpuImageParam, LensModel lensModel) {
        MNChannelBlurModel blurModel = lensModel.getMnChannelBlurModel();
        float r = MathUtils.normalizeFloat(blurModel.getR(), 0f, 100f);
        float g = MathUtils.normalizeFloat(blurModel.getG(), 0f, 100f);
        float b = MathUtils.normalizeFloat(blurModel.getB(), 0f, 100f);
        // Direction is stored as read, without the normalize-and-interpolate steps applied to the
        // three channel intensities.
        float direction = blurModel.getDirection();
        float r2 = MathUtils.lerpFloatChecked(r, 0f, 1f);
        float g2 = MathUtils.lerpFloatChecked(g, 0f, 1f);
        float b2 = MathUtils.lerpFloatChecked(b, 0f, 1f);
        gpuImageParam.setFloat("channelBlur.intensity.r", r2);
        gpuImageParam.setFloat("channelBlur.intensity.g", g2);
        gpuImageParam.setFloat("channelBlur.intensity.b", b2);
        gpuImageParam.setFloat("channelBlur.direction", direction);
    }

    public static void applyGlassBlur(ParamSet gpuImageParam, LensModel lensModel) {
        float strength = MathUtils.normalizeFloat(lensModel.getMnGlassBlurModel().getIntensity(), 0f, 100f);
        // The target range here is 0..100 rather than 0..1, and the int cast on the next line
        // truncates toward zero, so a mapped 42.9 is stored as 42.
        strength = MathUtils.lerpFloatChecked(strength, 0f, 100f);
        gpuImageParam.setInt("strength", (int) strength);
    }

    public static void applyAmZoomBlur(ParamSet gpuImageParam, LensModel lensModel) {
        MNAMZoomBlurModel blurModel = lensModel.getMnAmZoomBlurModel();
        float intensity = MathUtils.normalizeFloat(blurModel.getEnhance(), 0f, 100f);
        float oriX = MathUtils.normalizeFloat(blurModel.getCenterX(), 0f, 100f);
        float oriY = MathUtils.normalizeFloat(blurModel.getCenterY(), 0f, 100f);
        // Intensity ends up in 0..5, while both centre coordinates end up in 0..1.
        intensity = MathUtils.lerpFloatChecked(intensity, 0f, 5f);
        oriX = MathUtils.lerpFloatChecked(oriX, 0f, 1f);
        oriY = MathUtils.lerpFloatChecked(oriY, 0f, 1f);
        gpuImageParam.setFloat("intensity", intensity);
        // The centre is stored as a two-element list, x first and then y.
        ArrayList<Float> center = new ArrayList<>();
        center.add(oriX);
        center.add(oriY);
        gpuImageParam.setFloatList("center", center);
    }

    public static void applyNd05(ParamSet gpuImageParam, LensModel lensModel) {
        // Both inputs go through normalizeInt over 0..100. The amount is then mapped onto
        // -0.5..0.2, so it can come out negative, and the sample count is mapped by lerpRoundedInt
        // onto the integer range 7..30.
        float uAmount = MathUtils.normalizeInt(lensModel.getNd05Amount(), 0, 100);
        uAmount = MathUtils.lerpFloatChecked(uAmount, -0.5f, 0.2f);
        gpuImageParam.setFloat("uAmount", uAmount);
        float sample = MathUtils.normalizeInt(lensModel.getNd05Sample(), 0, 100);
        int uSample = MathUtils.lerpRoundedInt(sample, 7, 30);
        gpuImageParam.setInt("uSample", uSample);
    }

    public static void applyNd04(ParamSet gpuImageParam, LensModel lensModel) {
        float radius = MathUtils.normalizeInt(lensModel.getNd04Radius(), 0, 100);
        radius = MathUtils.lerpFloatChecked(radius, 0f, 1f);
        // Only the radius comes from the model. Intensity is fixed at 0.9 and the centre at (0.5,
        // 0.5), under the same intensity and center keys that AM Zoom Blur writes.
        float intensity = 0.9f;
        ArrayList<Float> center = new ArrayList<>();
        center.add(0.5f);
        center.add(0.5f);
        gpuImageParam.setFloat("radius", radius);
        gpuImageParam.setFloat("intensity", intensity);
        gpuImageParam.setFloatList("center", center);
    }

    public static void applyLensFlare1(ParamSet gpuImageParam, LensFlare1Model lensFlareModel) {
        // The defaults are built and cached only on the first call; later calls skip
        // createDefaultParams.
        if (lensFlare1Program == null) {
            long lensId = getLensFlareId("LensFlare1");
            lensFlare1Program = AppStartupManager.getInstance().createDefaultParams(lensId);
        }
        // The defaults are copied in before any model value is written, so the keys set afterwards
        // by applyFlareCommon and this method take precedence over the copied defaults.
        gpuImageParam.copyFrom(lensFlare1Program);
        applyFlareCommon(gpuImageParam, lensFlareModel, lensFlare1Program);
        // The glow radius is stored as read, without remapping. The light radius is mapped onto
        // 0..0.5 and the line radius onto 0..5, and the iris scale is the constant 0.15.
        float glowRadius = lensFlareModel.getRadiusProgress();
        gpuImageParam.setFloat("uGlowRadius", glowRadius);
        float lightRadius = lensFlareModel.getLightRadiusProgress();
        lightRadius = MathUtils.lerpFloatChecked(lightRadius, 0f, 0.5f);
        gpuImageParam.setFloat("uLightRadius", lightRadius);
        float lineRadius = lensFlareModel.getLineRadiusProgress();
        lineRadius = MathUtils.lerpFloatChecked(lineRadius, 0f, 5f);
        gpuImageParam.setFloat("uLineRadius", lineRadius);
        gpuImageParam.setFloat("uIrisScale", 0.15f);
    }

    public static void applyLensFlare2(ParamSet gpuImageParam, NormalLensFlareModel lensFlareModel) {
        if (lensFlare2Program == null) {
            long lensId = getLensFlareId("LensFlare2");
            lensFlare2Program = AppStartupManager.getInstance().createDefaultParams(lensId);
        }
        gpuImageParam.copyFrom(lensFlare2Program);
        applyFlareCommon(gpuImageParam, lensFlareModel, lensFlare2Program);
        // The sun colour is derived the same way as uColor in applyFlareCommon: the hue comes from
        // the model, and saturation and value come from the cached default. For hueProgress 0.25
        // the hue is 360 - 90 = 270.
        int sunColor = lensFlare2Program.getInt("sunColor");
        float[] hsv = new float[3];
        Color.colorToHSV(sunColor, hsv);
        sunColor = Color.HSVToColor(new float[]{360 - lensFlareModel.getHueProgress() * 360, hsv[1], hsv[2]});
        gpuImageParam.setInt("sunColor", sunColor);
        // This overwrites the uColor set by applyFlareCommon, so in this variant both keys carry
        // the colour derived from the default sunColor rather than from the default uColor.
        gpuImageParam.setInt("uColor", sunColor);
        float ringRadius = lensFlareModel.getRadiusProgress();
        // The ring radius maps onto -1..1, so negative values are possible.
        ringRadius = MathUtils.lerpFloatChecked(ringRadius, -1, 1);
        gpuImageParam.setFloat("uRingRadius", ringRadius);
    }

    public static void applyLensFlare3(ParamSet gpuImageParam, NormalLensFlareModel lensFlareModel) {
        if (lensFlare3Program == null) {
            long lensId = getLensFlareId("LensFlare3");
            lensFlare3Program = AppStartupManager.getInstance().createDefaultParams(lensId);
        }
        gpuImageParam.copyFrom(lensFlare3Program);
        applyFlareCommon(gpuImageParam, lensFlareModel, lensFlare3Program);
        // Variants 3 and 4 differ only in their cached defaults. After the common values, each
        // adds a single light radius mapped onto 0..0.5.
        float lightRadius = lensFlareModel.getRadiusProgress();
        lightRadius = MathUtils.lerpFloatChecked(lightRadius, 0f, 0.5f);
        gpuImageParam.setFloat("uLightRadius", lightRadius);
    }

    public static void applyLensFlare4(ParamSet gpuImageParam, NormalLensFlareModel lensFlareModel) {
        if (lensFlare4Program == null) {
            long lensId = getLensFlareId("LensFlare4");
            lensFlare4Program = AppStartupManager.getInstance().createDefaultParams(lensId);
        }
        gpuImageParam.copyFrom(lensFlare4Program);
        applyFlareCommon(gpuImageParam, lensFlareModel, lensFlare4Program);
        // The same mapping as variant 3, applied over variant 4's defaults.
        float lightRadius = lensFlareModel.getRadiusProgress();
        lightRadius = MathUtils.lerpFloatChecked(lightRadius, 0f, 0.5f);
        gpuImageParam.setFloat("uLightRadius", lightRadius);
    }

    public static void applyLensFlare5(ParamSet gpuImageParam, NormalLensFlareModel lensFlareModel) {
        if (lensFlare5Program == null) {
            long lensId = getLensFlareId("LensFlare5");
            lensFlare5Program = AppStartupManager.getInstance().createDefaultParams(lensId);
        }
        gpuImageParam.copyFrom(lensFlare5Program);
        applyFlareCommon(gpuImageParam, lensFlareModel, lensFlare5Program);
        // This follows the same pattern as variants 3 and 4, but the 0..0.5 value goes to
        // uGlowRadius instead of uLightRadius.
        float glowRadius = lensFlareModel.getRadiusProgress();
        glowRadius = MathUtils.lerpFloatChecked(glowRadius, 0f, 0.5f);
        gpuImageParam.setFloat("uGlowRadius", glowRadius);
    }

    public static void applyLensFlare6(ParamSet gpuImageParam, LensFlare6Model lensFlareModel) {
        if (lensFlare6Program == null) {
            long lensId = getLensFlareId("LensFlare6");
            lensFlare6Program = AppStartupManager.getInstance().createDefaultParams(lensId);
        }
        gpuImageParam.copyFrom(lensFlare6Program);
        applyFlareCommon(gpuImageParam, lensFlareModel, lensFlare6Program);
        // The ring radius spans -1..1, as in variant 2, while the ring width spans only 0..0.1.
        float ringRadius = lensFlareModel.getRadiusProgress();
        ringRadius = MathUtils.lerpFloatChecked(ringRadius, -1, 1);
        gpuImageParam.setFloat("uRingRadius", ringRadius);
        float ringWidth = lensFlareModel.getRingWidthProgress();
        ringWidth = MathUtils.lerpFloatChecked(ringWidth, 0, 0.1f);
        gpuImageParam.setFloat("ringWidth", ringWidth);
    }

    public static void applyLensFlare7(ParamSet gpuImageParam, LensFlare7Model lensFlareModel) {
        if (lensFlare7Program == null) {
            long lensId = getLensFlareId("LensFlare7");
            lensFlare7Program = AppStartupManager.getInstance().createDefaultParams(lensId);
        }
        gpuImageParam.copyFrom(lensFlare7Program);
        applyFlareCommon(gpuImageParam, lensFlareModel, lensFlare7Program);
        float uGlowRadius = lensFlareModel.getRadiusProgress();
        uGlowRadius = MathUtils.lerpFloatChecked(uGlowRadius, 0f, 0.5f);
        gpuImageParam.setFloat("uGlowRadius", uGlowRadius);
        float uLineRadius = lensFlareModel.getLineRadiusProgress();
        uLineRadius = MathUtils.lerpFloatChecked(uLineRadius, 0f, 2f);
        gpuImageParam.setFloat("uLineRadius", uLineRadius);
        float uIrisScale = lensFlareModel.getIrisRadiusProgress();
        uIrisScale = MathUtils.lerpFloatChecked(uIrisScale, 0f, 5f);
        gpuImageParam.setFloat("uIrisScale", uIrisScale);
    }

    public static void applyLensFlare8(ParamSet gpuImageParam, LensFlare8Model lensFlareModel) {
        if (lensFlare8Program == null) {
            long lensId = getLensFlareId("LensFlare8");
            lensFlare8Program = AppStartupManager.getInstance().createDefaultParams(lensId);
        }
        gpuImageParam.copyFrom(lensFlare8Program);
        applyFlareCommon(gpuImageParam, lensFlareModel, lensFlare8Program);
        // The glow and light radii share the 0..0.5 range.
        float uGlowRadius = lensFlareModel.getRadiusProgress();
        uGlowRadius = MathUtils.lerpFloatChecked(uGlowRadius, 0f, 0.5f);
        gpuImageParam.setFloat("uGlowRadius", uGlowRadius);
        float uLightRadius = lensFlareModel.getLightRadiusProgress();
        uLightRadius = MathUtils.lerpFloatChecked(uLightRadius, 0f, 0.5f);
        gpuImageParam.setFloat("uLightRadius", uLightRadius);
    }

    /**
     * Maps each variant name to the numeric id passed to createDefaultParams. The ids do not
     * follow name order (LensFlare5 gets 540, below LensFlare1's 541), so each new variant needs
     * its own explicit branch.
     */
    public static long getLensFlareId(String id) {
        if (TextUtils.equals(id, "LensFlare1")) {
            return 541L;
        } else if (TextUtils.equals(id, "LensFlare2")) {
            return 542L;
        } else if (TextUtils.equals(id, "LensFlare3")) {
            return 546L;
        } else if (TextUtils.equals(id, "LensFlare4")) {
            return 549L;
        } else if (TextUtils.equals(id, "LensFlare5")) {
            return 540L;
        } else if (TextUtils.equals(id, "LensFlare6")) {
            return 544L;
        } else if (TextUtils.equals(id, "LensFlare7")) {
            return 545L;
        } else if (TextUtils.equals(id, "LensFlare8")) {
            return 547L;
        } else {
            // An unknown name reports an error and still returns 0, which callers pass on to
            // createDefaultParams.
            ErrorReporter.reportError();
        }
        return 0L;
    }

    public static void applyFlareCommon(ParamSet gpuImageParam, BaseMNLensFlareModel model,
                                        ParamSet currentProgram) {
        // The light position takes the model's flareX and flareY as stored, with no range
        // conversion.
        ArrayList<Float> uLightPos = new ArrayList<>(Arrays.asList(model.getFlareX(), model.getFlareY()));
        gpuImageParam.setFloatList("uLightPos", uLightPos);
        // The colour is read from currentProgram, the cached defaults, so the hue always starts
        // from the default colour and repeated calls do not stack shifts. Color.colorToHSV splits
        // the colour into hue, saturation and value, and only the hue is then replaced by 360
        // minus hueProgress times 360. For example, hueProgress 0.5 gives hue 180, with the
        // default saturation and value kept.
        int uColor = currentProgram.getInt("uColor");
        float[] hsv = new float[3];
        Color.colorToHSV(uColor, hsv);
        uColor = Color.HSVToColor(new float[]{360 - model.getHueProgress() * 360, hsv[1], hsv[2]});
        gpuImageParam.setInt("uColor", uColor);
        // Opacity is written unconverted.
        gpuImageParam.setFloat("lens.opacity", model.getOpacityProgress());
    }
}
