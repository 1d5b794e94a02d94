package app.filter;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.style.Point3D;
import app.style.ShadowStyle;
import app.style.TextStyle;
import fx.params.ParamSet;

/**
 * State of the lens filter: the lens node fills it from the lens model (app.lens2 binders) and
 * hands it to the renderer (renderer.Renderer.setState), which keeps its own copy.
 */
public class FlareFilterParams {

    public int filterId;
    // Per-lens effect parameters (LensEffectBinder).
    public final ParamSet paramSet = new ParamSet();
    // Asterism values (AsterismParams).
    public final TextStyle textStyle = new TextStyle();
    // Motion blur distance, strength and angle in x, y, z (MotionBlurBinder).
    public final Point3D motionBlurPoint = new Point3D();
    // Glow effect (GlowEffectBinder).
    public final ShadowStyle glowStyle = new ShadowStyle();
    // Adjust values by key (GlowAdjustBinder).
    public final AdjustRenderArgs adjustParams = new AdjustRenderArgs();
    public final RadiusBlur radiusBlur = new RadiusBlur();

    // Read by the renderer to pick and draw one effect; -1, no effect, draws the input unchanged
    // (no binder picks one: 0 would leave the lens filter's output undrawn).
    public int effectType = -1;
    public float strength;
    public float radius;
    public int tint;
    public float gradient;
    public int mode;

    public void copyFrom(FlareFilterParams src) {
        filterId = src.filterId;
        paramSet.copyFrom(src.paramSet);
        textStyle.copyFrom(src.textStyle);
        motionBlurPoint.copyFrom(src.motionBlurPoint);
        glowStyle.copyFrom(src.glowStyle);
        adjustParams.copyValueFrom(src.adjustParams);
        radiusBlur.copyFrom(src.radiusBlur);
        effectType = src.effectType;
        strength = src.strength;
        radius = src.radius;
        tint = src.tint;
        gradient = src.gradient;
        mode = src.mode;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getFilterId() {
        return filterId;
    }

    public ParamSet getParamSet() {
        return paramSet;
    }

    // A lens flare's values (LensEffectBinder.applyLensFlare) and its program's id, as the flare
    // node (TuneFlareRenderNode) hands them to FlareFilter.
    public ParamSet getFilterParams() {
        return paramSet;
    }

    public int getFlareParams() {
        return filterId;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public Point3D getMotionBlurPoint() {
        return motionBlurPoint;
    }

    public ShadowStyle getGlowStyle() {
        return glowStyle;
    }

    public AdjustRenderArgs getAdjustParams() {
        return adjustParams;
    }

    public RadiusBlur getRadiusBlur() {
        return radiusBlur;
    }

    public int getEffectType() {
        return effectType;
    }

    public float getStrength() {
        return strength;
    }

    public float getRadius() {
        return radius;
    }

    public int getTint() {
        return tint;
    }

    public float getGradient() {
        return gradient;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Radial blur: intensity 0..100 and its centre in 0..1 (RadiusBlurModel).
     */
    public static class RadiusBlur {
        public float intensity;
        public float centerX;
        public float centerY;

        public void setParams(float intensity, float centerX, float centerY) {
            this.intensity = intensity;
            this.centerX = centerX;
            this.centerY = centerY;
        }

        public void copyFrom(RadiusBlur src) {
            setParams(src.intensity, src.centerX, src.centerY);
        }
    }
}
