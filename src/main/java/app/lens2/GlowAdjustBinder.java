/*
 * Stores the model's glow value, widened to double, in the filter's adjust-values map under key
 * 16, replacing any earlier entry there.
 */
package app.lens2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneGlowModel;

import app.filter.FlareFilterParams;

/**
 * 发光调整绑定类
 * 负责将发光调整参数绑定到滤镜参数
 */
public class GlowAdjustBinder {

    // 将发光调整参数应用到滤镜参数
    public static void applyGlowAdjust(FlareFilterParams filterParams, TuneGlowModel model) {
        filterParams.getAdjustParams().getAdjustValuesMap().put((long) 16, (double) model.getGlow());
    }
}
