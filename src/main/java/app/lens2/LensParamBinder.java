/*
 * Converts the lens custom-parameter model, whose controls sit on a 0..100 scale, into two
 * targets: the enhance filter parameters and the depth-of-field renderer's lens parameters. Both
 * paths normalize each control over 0..100, interpolate it into a per-field range with MathUtils,
 * and then choose one of sixteen dust textures by dust bucket. The two paths mostly agree but
 * differ for grain, the eclipse sign, soft focus and the dust amount, so changing a mapping in one
 * path usually means checking it against the other.
 */
package app.lens2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel;

import enhance.EnhanceParams;
import app.render2.DofRenderParams;
import app.util3.MathUtils;

/**
 * 镜头参数绑定类
 * 负责将镜头自定义参数绑定到滤镜参数和渲染器参数
 */
public class LensParamBinder {

    // 将参数应用到滤镜参数
    public static void applyLensParams(EnhanceParams filterParams, LensCustomParamModel model) {
        // MathUtils.lerp takes the two range bounds first and the normalized value last. Signed
        // controls map onto -1..1, the others onto 0..1, and stress onto 0..5.
        filterParams.setSqueeze(MathUtils.lerp(
            -1f, 1f, MathUtils.normalize(model.getSqueeze(), 0f, 100f)));
        filterParams.setRotation(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getRotation(), 0f, 100f)));
        filterParams.setSoft(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getSoft(), 0f, 100f)));
        filterParams.setReflex(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getReflex(), 0f, 100f)));
        filterParams.setEclipse(MathUtils.lerp(
            -1f, 1f, MathUtils.normalize(model.getEclipse(), 0f, 100f)));
        filterParams.setXDispersion(MathUtils.lerp(
            -1f, 1f, MathUtils.normalize(model.getxDispersion(), 0f, 100f)));
        // The y dispersion result is negated, so its output runs opposite to x dispersion for the
        // same slider value.
        filterParams.setYDispersion(-MathUtils.lerp(
            -1f, 1f, MathUtils.normalize(model.getyDispersion(), 0f, 100f)));
        filterParams.setRadiation(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getRadiation(), 0f, 100f)));
        filterParams.setSwirly(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getSwirly(), 0f, 100f)));
        filterParams.setCurvature(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getCurvature(), 0f, 100f)));
        filterParams.setDistortion(MathUtils.lerp(
            -1f, 1f, MathUtils.normalize(model.getDistortion(), 0f, 100f)));
        filterParams.setStress(MathUtils.lerp(
            0f, 5f, MathUtils.normalize(model.getStress(), 0f, 100f)));
        // Grain above zero turns grain mode on and sets the grain amount in 0..1. Zero or a
        // negative grain turns the mode off and leaves the earlier grain amount unchanged.
        if (model.getGrain() > 0) {
            filterParams.setGrainMode(1);
            filterParams.setGrain(MathUtils.lerp(
                0f, 1f, MathUtils.normalize(model.getGrain(), 0f, 100f)));
        } else {
            filterParams.setGrainMode(0);
        }
        applyDustTexture(filterParams, model);
        // Soft focus is only normalized, not interpolated, and the renderer path has no
        // counterpart for it.
        filterParams.setSoftFocus(MathUtils.normalize(
            model.getSoftFocus(), 0f, 100f));
    }

    // 应用灰尘纹理
    public static void applyDustTexture(EnhanceParams filterParams, LensCustomParamModel model) {
        // 根据灰尘大小设置不同的纹理
        if (model.getDust() == 0) {
            // Only an exact zero means no dust. Every textured branch below pairs dust type -1
            // with a texture path.
            filterParams.setDustType(0); // 0: No dust
        } else if (model.getDust() <= 6) {
            // Dust is bucketed in steps of six up to 90, plus a last bucket above 90 up to 95,
            // giving sixteen textures; for example, dust 13 falls in the 13..18 bucket and gets
            // dusty_3. A negative value also lands in this first branch and gets dusty_1. Above 95
            // no branch matches, so the earlier type and texture stay as they were.
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_1.jpg");
        } else if (model.getDust() <= 12) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_2.jpg");
        } else if (model.getDust() <= 18) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_3.jpg");
        } else if (model.getDust() <= 24) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_4.jpg");
        } else if (model.getDust() <= 30) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_5.jpg");
        } else if (model.getDust() <= 36) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_6.jpg");
        } else if (model.getDust() <= 42) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_7.jpg");
        } else if (model.getDust() <= 48) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_8.jpg");
        } else if (model.getDust() <= 54) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_9.jpg");
        } else if (model.getDust() <= 60) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_10.jpg");
        } else if (model.getDust() <= 66) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_11.jpg");
        } else if (model.getDust() <= 72) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_12.jpg");
        } else if (model.getDust() <= 78) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_13.jpg");
        } else if (model.getDust() <= 84) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_14.jpg");
        } else if (model.getDust() <= 90) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_15.jpg");
        } else if (model.getDust() <= 95) {
            filterParams.setDustType(-1);
            filterParams.setDustTexture("lens/dust/texture/dusty_16.jpg");
        }
    }

    // 将参数应用到渲染器
    public static void applyLensParamsToRenderer(DofRenderParams renderParams, LensCustomParamModel model) {
        // This mirrors applyLensParams field by field, under the renderer's setter names, with the
        // same ranges except where noted below.
        renderParams.getLensParams().setSqueeze(MathUtils.lerp(
            -1f, 1f, MathUtils.normalize(model.getSqueeze(), 0f, 100f)));
        renderParams.getLensParams().setRotate(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getRotation(), 0f, 100f)));
        renderParams.getLensParams().setBilinear(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getSoft(), 0f, 100f)));
        renderParams.getLensParams().setFoldback(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getReflex(), 0f, 100f)));
        // Eclipse is negated here but not in applyLensParams, so the two targets receive opposite
        // signs for the same slider value.
        renderParams.getLensParams().setErosion(-MathUtils.lerp(
            -1f, 1f, MathUtils.normalize(model.getEclipse(), 0f, 100f)));
        renderParams.getLensParams().setXTransverse(MathUtils.lerp(
            -1f, 1f, MathUtils.normalize(model.getxDispersion(), 0f, 100f)));
        renderParams.getLensParams().setYTransverse(-MathUtils.lerp(
            -1f, 1f, MathUtils.normalize(model.getyDispersion(), 0f, 100f)));
        renderParams.getLensParams().setOffRadiate(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getRadiation(), 0f, 100f)));
        renderParams.getLensParams().setOffRotate(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getSwirly(), 0f, 100f)));
        renderParams.getLensParams().setField(MathUtils.lerp(
            0f, 1f, MathUtils.normalize(model.getCurvature(), 0f, 100f)));
        renderParams.getLensParams().setDistortion(MathUtils.lerp(
            -1f, 1f, MathUtils.normalize(model.getDistortion(), 0f, 100f)));
        renderParams.getLensParams().setSharpStress(MathUtils.lerp(
            0f, 5f, MathUtils.normalize(model.getStress(), 0f, 100f)));
        // Grain here always maps onto 0..2 with no mode switch, whereas the filter path uses 0..1
        // together with a mode flag.
        renderParams.getLensParams().setNoise(MathUtils.lerp(
            0f, 2f, MathUtils.normalize(model.getGrain(), 0f, 100f)));
        applyDustLayer(renderParams, model);
    }

    // 应用灰尘层
    public static void applyDustLayer(DofRenderParams renderParams, LensCustomParamModel model) {
        // 根据灰尘大小设置不同的纹理
        if (model.getDust() == 0) {
            // Zero clears the texture URL. The buckets and texture paths match applyDustTexture,
            // including dusty_1 for negatives and no change above 95.
            renderParams.setDustTextureUrl(null); // 0: No dust
        } else if (model.getDust() <= 6) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_1.jpg");
        } else if (model.getDust() <= 12) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_2.jpg");
        } else if (model.getDust() <= 18) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_3.jpg");
        } else if (model.getDust() <= 24) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_4.jpg");
        } else if (model.getDust() <= 30) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_5.jpg");
        } else if (model.getDust() <= 36) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_6.jpg");
        } else if (model.getDust() <= 42) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_7.jpg");
        } else if (model.getDust() <= 48) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_8.jpg");
        } else if (model.getDust() <= 54) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_9.jpg");
        } else if (model.getDust() <= 60) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_10.jpg");
        } else if (model.getDust() <= 66) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_11.jpg");
        } else if (model.getDust() <= 72) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_12.jpg");
        } else if (model.getDust() <= 78) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_13.jpg");
        } else if (model.getDust() <= 84) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_14.jpg");
        } else if (model.getDust() <= 90) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_15.jpg");
        } else if (model.getDust() <= 95) {
            renderParams.setDustTextureUrl("lens/dust/texture/dusty_16.jpg");
        }
        // The dust amount is normalized over 0..95, the top of the bucket range. It is set for
        // every value, including values above 95 that match no bucket and therefore leave the URL
        // unchanged.
        renderParams.getLensParams().setDust(
            MathUtils.normalize(model.getDust(), 0f, 95f));
    }
}
