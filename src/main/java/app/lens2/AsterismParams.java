/*
 * Copies one AsterismModel into the TextStyle held by FlareFilterParams, writing each model value
 * into a TextStyle field of a different name. Threshold goes to alpha, angle to spacing and ray
 * sharpness to shadow radius, other values are scaled first, and the font location is stored as
 * the font file.
 */
package app.lens2;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.AsterismModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.filter.FlareFilterParams;
import app.style.TextStyle;
import app.util3.MathUtils;

/**
 * 星芒模型到星芒参数的转换
 */
public class AsterismParams {

    /**
     * 星芒模型到星芒参数的转换
     */
    public static void applyAsterism(FlareFilterParams flareFilterParams, AsterismModel model, FileLocation fontLocation) {
        final TextStyle textStyle = flareFilterParams.getTextStyle();

        textStyle.setAlpha(model.getThreshold());
        // Count 0..100 is scaled to 0..getAsterismMaxCount. lerpInt takes the weight first, so
        // count 50 with a maximum of 8 aims at 4.
        textStyle.setColor(MathUtils.lerpInt(
                MathUtils.inverseLerp(model.getCount(), 0f, 100f),
                0,
                model.getAsterismMaxCount()
        ));
        textStyle.setSpacing(model.getAngle());
        textStyle.setOutlineWidth(MathUtils.lerp(
                0f,
                10f,
                MathUtils.inverseLerp(model.getRayStrength(), 0f, 100f)
        ));
        textStyle.setShadowBlur(MathUtils.lerp(
                0f,
                1f,
                MathUtils.inverseLerp(model.getRayLength(), 0f, 100f)
        ));
        // Ray count 0..20 is mapped to 1..20 and rounded, so ray count 0 still gives 1.
        textStyle.setMaxLines(Math.round(MathUtils.lerpInt(
                MathUtils.inverseLerp(model.getRayCount(), 0f, 20f),
                1,
                20
        )));
        textStyle.setShadowRadius(model.getRaySharpness());
        textStyle.setStrokeScale(MathUtils.lerp(
                0f,
                2f,
                MathUtils.inverseLerp(model.getRayWidth(), 0f, 100f)
        ));
        textStyle.setFontFile(fontLocation);
    }

}
