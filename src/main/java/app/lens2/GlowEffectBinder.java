package app.lens2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNGlowEffectModel;

import app.filter.FlareFilterParams;
import app.style.ShadowStyle;

/**
 * 发光特效绑定类
 * 负责将发光效果参数绑定到滤镜参数
 */
public class GlowEffectBinder {

    // 将发光参数应用到滤镜参数
    public static void applyGlowParams(FlareFilterParams filterParams, MNGlowEffectModel model) {
        // Writes into the style object held by filterParams, with values passed unconverted. The
        // glow values are carried in ShadowStyle's five fields: stroke width = strength, stroke
        // colour = colour, blur radius = scattering, offset x/y = threshold min/max.
        ShadowStyle style = filterParams.getGlowStyle();
        style.setStrokeWidth(model.getStrength());
        style.setStrokeColor(model.getColor());
        style.setBlurRadius(model.getScattering());
        style.setOffsetX(model.getThresholdMin());
        style.setOffsetY(model.getThresholdMax());
    }
}
