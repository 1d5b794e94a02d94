/*
 * Holds the user's image adjustments as public fields and uploads them as uniforms to a shader
 * whose source is read from the "adjust.glsl" asset through EncryptShaderUtil. reset() gives every
 * field a starting value. Each onDraw() runs the base draw first and then pushes the current
 * fields, rescaling some of them on the way, so changes to fields show up on the next draw.
 */
package app.adjust2;

import gl.filter2.BaseRegionRenderer;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

public class AdjustFilter extends BaseRegionRenderer {
    public float contrast;

    public float exposure;
    public float saturation;

    public float highlights;
    public float shadows;
    public float ambiance;
    public final float[] colorMatrix = new float[]{
            0.35880f, 0.70440f, 0.13680f, 0.f,
            0.29900f, 0.58700f, 0.11400f, 0.f,
            0.23920f, 0.46960f, 0.09120f, 0.f,
            0.f, 0.f, 0.f, 1.f,
    };

    public float temperature;
    public float tint;
    public float[] vignetteCenter;
    public float[] vignetteColor;
    public float vignetteOffset;
    public float vignetteEnd;

    public float grain;

    public float fade;

    public float sharpness;

    public float hue;

    /**
     * The shader source is loaded before reset() runs, so the filter has its starting values as
     * soon as it is constructed.
     */
    public AdjustFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("adjust.glsl"));
        reset();
    }

    /**
     * Sets neutral values: exposure and tone values 0, contrast and saturation 1, and temperature
     * 5000, which onDraw maps to 0. Because the vignette arrays are replaced with new ones, an
     * array a caller held from before no longer affects the filter.
     */
    public final void reset() {
        new AdjustParams();
        this.exposure = 0f;
        this.contrast = 1f;
        this.saturation = 1f;
        this.temperature = 5000f;
        this.tint = 0f;
        vignetteCenter = new float[]{0.5f,0.5f};
        vignetteColor = new float[]{0,0,0};
        //这个不变
        vignetteEnd = 0.75f;
        this.highlights = 0f;
        this.shadows = 0f;
        this.ambiance = 0f;
        this.grain = 0f;
        this.fade = 0f;
        this.sharpness = 0f;


        this.vignetteOffset = 0.f;
        this.hue = 0f;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public void onDraw() {
        super.onDraw();
        setUniform1f("exposure", exposure);
        setUniform1f("contrast", contrast);
        setUniform1f("saturation", saturation);

        // Kelvin-style values are scaled more steeply below 5000 than above it: 4000 gives
        // (−1000)·0.0004 = −0.4, and 7000 gives 2000·0.00006 = 0.12.
        setUniform1f("temperature", (float) (temperature < 5000.f ? (temperature - 5000.0f) * 0.0004 : (temperature - 5000.0f) * 0.00006));
        // Tint is divided by 100, so 50 becomes 0.5.
        setUniform1f("tint", (float) (tint / 100.0));

        setUniform2fv("vignetteCenter", 1, vignetteCenter, 0);
        setUniform3fv("vignetteColor", 1, FloatBuffer.wrap(vignetteColor));

        // With offset 0 the start is 0.75, the same as vignetteEnd. An offset of 0.5 moves the
        // start to 0.5.
        setUniform1f("vignetteStart", 0.75f - (vignetteOffset * 0.5f));
        setUniform1f("vignetteEnd", vignetteEnd);

        setUniform1f("highlights", highlights);
        setUniform1f("shadows", shadows);
        setUniform1f("ambiance", ambiance);
        setUniform1f("brightness",1f);

        setUniform1f("grain", grain);

        setUniform1f("fade", fade);

        setUniform1f("uSharpness", sharpness);

        setUniform1f("uSharpnessRadius", 0.3f);

        setUniform1f("uHue", hue);

        setUniformMatrix4fv("colorMatrix", 1, FloatBuffer.wrap(colorMatrix));

        // The viewport size in pixels is passed so the shader can work in pixel units.
        setUniform2f("uSize", viewport.width, viewport.height);
    }

}
