/*
 * Translates one ApertureModel's slider values into two render targets: applyTranslateParams fills
 * EnhanceParams, and applyApertureParams fills DofRenderParams. Each of these two entry points
 * ends by mapping the shape id, through applyShapeParams and applyShapeTexture respectively, so
 * both targets get focus, highlight, vivid and shape from the same model. Sliders are normalised
 * with inverseLerp against fixed input ranges and re-expanded with lerp into output ranges that
 * differ per target: for example, highlight becomes -1..6 for enhancement but 0..30 for the
 * depth-of-field gamma. The radius passed as aperture also depends on the VipManager tier.
 */
package app.lens2;

import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel;

import enhance.EnhanceParams;
import app.render2.DiaphragmMode;
import app.render2.DofRenderParams;
import app.util3.MathUtils;
import vip.VipManager;

/**
 * 光圈模型到 dofParams, enhanceParams 的转换
 */
public class ApertureParams {

    /**
     * 光圈模型到 模糊半径 转换
     */
    public static float computeBlurRadius(ApertureModel model) {
        // Tier-dependent end of the output: the high tier gets 1.4, the mid tier 2.8, any other
        // 3.4. It is the value returned at the largest size, not the largest value returned.
        final float maxBlurRadius = VipManager.getInstance().isHighTier() ? 1.4f
                : VipManager.getInstance().isMidTier() ? 2.8f
                : 3.4f;
        // Size 0..35 is inverted, so larger sizes move the result from 15 down toward the tier
        // value. Taking lerp(a, b, t) as a + (b - a) * t, a mid-tier size of 17.5 gives weight 0.5
        // and 2.8 + (15 - 2.8) * 0.5 = 8.9, while size 0 gives 15.
        return MathUtils.lerp(
                maxBlurRadius,
                15f,
                1f - MathUtils.inverseLerp(model.getSize(), 0f, 35f)
        );
    }

    /**
     * 光圈模型到形状参数的转换
     */
    public static void applyShapeParams(EnhanceParams enhanceParams, ApertureModel model) {
        // Maps each id 0..33 to a shape type and factor; an id outside that range matches no case
        // and leaves enhanceParams as it was. Picture shapes use type -1 together with a texture
        // path, while the other cases set no path and leave any earlier path untouched.
        switch (model.getShapeId()) {
            case 0:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(0);
                break;
            case 1:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-7);
                break;
            case 2:
                enhanceParams.setShapeType(4);
                enhanceParams.setShapeFactor(0);
                break;
            case 3:
                enhanceParams.setShapeType(5);
                enhanceParams.setShapeFactor(0);
                break;
            case 4:
                enhanceParams.setShapeType(6);
                enhanceParams.setShapeFactor(0);
                break;
            case 5:
                enhanceParams.setShapeType(7);
                enhanceParams.setShapeFactor(0);
                break;
            // Ids 6 and 7 reuse types 5 and 6 of ids 3 and 4 and differ from them only by a factor
            // of 0.5.
            case 6:
                enhanceParams.setShapeType(5);
                enhanceParams.setShapeFactor(0.5f);
                break;
            case 7:
                enhanceParams.setShapeType(6);
                enhanceParams.setShapeFactor(0.5f);
                break;
            case 8:
                enhanceParams.setShapeType(-6);
                enhanceParams.setShapeFactor(0);
                break;
            // Type -1 marks a picture shape; the image path is the same one applyShapeTexture
            // stores for id 9.
            case 9:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/leaf.png");
                break;
            case 10:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-9);
                break;
            // Id 11 is the only case besides 6 and 7 with a non-zero factor.
            case 11:
                enhanceParams.setShapeFactor(0.5f);
                enhanceParams.setShapeType(-2);
                break;
            case 12:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-3);
                break;
            case 13:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-4);
                break;
            case 14:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/music.png");
                break;
            case 15:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-10);
                break;
            case 16:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-11);
                break;
            case 17:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/rmb.png");
                break;
            case 18:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/dollar.png");
                break;
            case 19:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/cat.png");
                break;
            case 20:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-5);
                break;
            case 21:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-8);
                break;
            case 22:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-12);
                break;
            case 23:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-13);
                break;
            case 24:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-14);
                break;
            case 25:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/bell.png");
                break;
            case 26:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/boots.png");
                break;
            case 27:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/reindeer.png");
                break;
            case 28:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/santa.png");
                break;
            case 29:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/snowflakes.png");
                break;
            case 30:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/snowman1.png");
                break;
            case 31:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/snowman2.png");
                break;
            case 32:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/tree.png");
                break;
            case 33:
                enhanceParams.setShapeFactor(0);
                enhanceParams.setShapeType(-1);
                enhanceParams.setTexturePath("lens/shape/texture/rabbit.png");
                break;
        }
    }

    /**
     * 光圈模型到增强参数的转换
     */
    public static void applyTranslateParams(EnhanceParams enhanceParams, ApertureModel model) {
        // Focus 0..100 becomes 0..1, so focus 50 sets 0.5.
        enhanceParams.setFocus(MathUtils.lerp(
                0f,
                1f,
                MathUtils.inverseLerp(model.getFocus(), 0f, 100f)
        ));
        // Highlight 0..100 is spread over -1..6: highlight 0 gives -1, and highlight 50 gives -1 +
        // 7 * 0.5 = 2.5.
        enhanceParams.setHighlight(MathUtils.lerp(
                -1f,
                6f,
                MathUtils.inverseLerp(model.getHighLight(), 0f, 100f)
        ));

        // Size is split into three bands with their own end points, so the curve bends at sizes 10
        // and 20. Size 15 falls in the middle band with weight (15 - 10) / 10 = 0.5, halfway
        // between BLUR_SIZE_LOW and BLUR_SIZE_HIGH. A size of exactly 10 or 20 takes the lower
        // band, which ends on the same constant the next band starts from.
        if (model.getSize() <= 10) {
            enhanceParams.setBlurSize(MathUtils.lerp(
                    EnhanceParams.BLUR_SIZE_MIN,
                    EnhanceParams.BLUR_SIZE_LOW,
                    MathUtils.inverseLerp(model.getSize(), 0f, 10f)
            ));
        } else if (model.getSize() <= 20) {
            enhanceParams.setBlurSize(MathUtils.lerp(
                    EnhanceParams.BLUR_SIZE_LOW,
                    EnhanceParams.BLUR_SIZE_HIGH,
                    MathUtils.inverseLerp(model.getSize(), 10f, 20f)
            ));
        } else {
            // The last band reaches BLUR_SIZE_MAX at size 33, not at the 35 used by
            // computeBlurRadius.
            enhanceParams.setBlurSize(MathUtils.lerp(
                    EnhanceParams.BLUR_SIZE_HIGH,
                    EnhanceParams.BLUR_SIZE_MAX,
                    MathUtils.inverseLerp(model.getSize(), 20f, 33f)
            ));
        }

        Log.e("", "translateParams: " + enhanceParams.getBlurSize());
        // Vivid is split at 20 into a steep band and a gentle band that meet there at exponent 1
        // and intensity 0.15. Below 20 the exponent falls from 5 to 1 and intensity rises from 0
        // to 0.15. Above it, vivid 60 gives weight 0.5, exponent 5 - 4.45 = 0.55 and intensity
        // 0.15 + 0.16875 = 0.31875.
        if (model.getVivid() < 20f) {
            enhanceParams.setVividExponent(5f - MathUtils.lerp(
                    0f,
                    4f,
                    MathUtils.inverseLerp(model.getVivid(), 0f, 20f)
            ));
            enhanceParams.setVividIntensity(MathUtils.lerp(
                    0f,
                    0.15f,
                    MathUtils.inverseLerp(model.getVivid(), 0f, 20f)
            ));
        } else {
            enhanceParams.setVividExponent(5f - MathUtils.lerp(
                    4f,
                    4.9f,
                    MathUtils.inverseLerp(model.getVivid(), 20f, 100f)
            ));
            enhanceParams.setVividIntensity(MathUtils.lerp(
                    0.15f,
                    0.4875f,
                    MathUtils.inverseLerp(model.getVivid(), 20f, 100f)
            ));
        }

        // Shape is applied after the continuous sliders and touches only shape type, factor and
        // texture path.
        applyShapeParams(enhanceParams, model);
    }

    /**
     * 光圈模型到 特效参数 的转换
     */
    public static void applyApertureParams(DofRenderParams dofParams, ApertureModel model) {
        // Focus is inverted into the depth range on the next statement: with min 2, max 10 and
        // focus 25, focusXY is 0.25 and the distance is 0.75 * 8 + 2 = 8, so focus 100 lands on
        // min and focus 0 on max. The span is floored at 0.001, so a range whose min equals its
        // max still gives a positive span.
        final float focusXY = MathUtils.lerp(
                0f,
                1f,
                MathUtils.inverseLerp(model.getFocus(), 0f, 100f)
        );
        // 对焦值反向映射到深度范围内
        dofParams.getCameraParams().setFocusDistance((1f - focusXY) * Math.max(dofParams.getDepthRange().getMax() - dofParams.getDepthRange().getMin(), .001f) + dofParams.getDepthRange().getMin());
        // Aperture uses the tier-dependent radius rather than the banded blur size that
        // applyTranslateParams writes.
        dofParams.getCameraParams().setAperture(computeBlurRadius(model));

        // Gamma2 and gamma3 follow the same two-band curves as vivid exponent and intensity in
        // applyTranslateParams, so both targets agree for any vivid value.
        if (model.getVivid() < 20f) {
            dofParams.getRenderParams().setGamma2(5f - MathUtils.lerp(
                    0f,
                    4f,
                    MathUtils.inverseLerp(model.getVivid(), 0f, 20f)
            ));
            dofParams.getRenderParams().setGamma3(MathUtils.lerp(
                    0f,
                    0.15f,
                    MathUtils.inverseLerp(model.getVivid(), 0f, 20f)
            ));
        } else {
            dofParams.getRenderParams().setGamma2(5f - MathUtils.lerp(
                    4f,
                    4.9f,
                    MathUtils.inverseLerp(model.getVivid(), 20f, 100f)
            ));
            dofParams.getRenderParams().setGamma3(MathUtils.lerp(
                    0.15f,
                    0.4875f,
                    MathUtils.inverseLerp(model.getVivid(), 20f, 100f)
            ));
        }
        // Highlight is stretched to 0..30 here, unlike -1..6 for EnhanceParams; highlight 50 gives
        // gamma1 15.
        dofParams.getRenderParams().setGamma1(MathUtils.lerp(
                0f,
                30f,
                MathUtils.inverseLerp(model.getHighLight(), 0f, 100f)
        ));
        // The shape texture is chosen last, and that step also decides the diaphragm mode.
        applyShapeTexture(dofParams, model);
    }

    /**
     * 光圈模型到形状纹理参数的转换
     */
    public static void applyShapeTexture(DofRenderParams dofParams, ApertureModel model) {
        // Type1 is the default for every listed id; only id 0 and unlisted ids reset it to None
        // below.
        dofParams.getRenderParams().setDiaphragmMode(DiaphragmMode.Type1);

        switch (model.getShapeId()) {
            // Id 0 still records shape1.png as the URL, yet switches the mode to None.
            case 0:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/shape1.png");
                dofParams.getRenderParams().setDiaphragmMode(DiaphragmMode.None);
                break;
            case 1:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/shape2.png");
                break;
            case 2:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/shape3.png");
                break;
            case 3:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/shape4.png");
                break;
            case 4:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/shape5.png");
                break;
            case 5:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/shape6.png");
                break;
            case 6:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/shape7.png");
                break;
            case 7:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/shape8.png");
                break;
            case 8:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/anise_star.png");
                break;
            case 9:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/leaf.png");
                break;
            case 10:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/flower.png");
                break;
            case 11:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/heart.png");
                break;
            case 12:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/water.png");
                break;
            case 13:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/moon.png");
                break;
            case 14:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/music.png");
                break;
            case 15:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/hollow_circle.png");
                break;
            case 16:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/diamond.png");
                break;
            case 17:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/rmb.png");
                break;
            case 18:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/dollar.png");
                break;
            case 19:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/cat.png");
                break;
            // Ids 20 and 21 keep Type1 but set an empty URL; in applyShapeParams they map to types
            // -5 and -8 with no texture.
            case 20:
                dofParams.setDiaphragmTextureUrl("");
                break;
            case 21:
                dofParams.setDiaphragmTextureUrl("");
                break;
            case 22:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/classic1.png");
                break;
            case 23:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/classic3.png");
                break;
            case 24:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/classic2.png");
                break;
            case 25:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/bell.png");
                break;
            case 26:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/boots.png");
                break;
            case 27:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/reindeer.png");
                break;
            case 28:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/santa.png");
                break;
            case 29:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/snowflakes.png");
                break;
            case 30:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/snowman1.png");
                break;
            case 31:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/snowman2.png");
                break;
            case 32:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/tree.png");
                break;
            case 33:
                dofParams.setDiaphragmTextureUrl("lens/shape/texture/rabbit.png");
                break;
            // Unlisted ids switch the mode to None and leave the previously stored texture URL in
            // place.
            default:
                dofParams.getRenderParams().setDiaphragmMode(DiaphragmMode.None);
                break;
        }
    }
}
