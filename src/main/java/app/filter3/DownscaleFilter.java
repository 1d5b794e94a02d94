/*
 * Processes an image at reduced resolution. process first renders the input through this filter's
 * own shader into a small texture. It then runs two shader passes at a clamped working resolution
 * and renders the result through its own shader again into the output. The working resolution and
 * stride live in fields that the inner pass filters read while setting their uniforms, so process
 * must compute them before running the passes.
 */
package app.filter3;

import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.Texture;
import app.res.RawResIds;
import app.util4.NumberUtils;
import imagefilter.GlFilter;

public class DownscaleFilter extends GlFilter {
    public final float zero = 0.0f;
    public final float[] resolution = new float[2];
    public int width, height;
    public float strength;
    public float scaleDivisor = 10.0f;
    public final PassFilter firstPass;
    public final PassFilter secondPass;
    public float computedStrength;

    public DownscaleFilter() {
        firstPass = new PassFilter(GlUtil.loadShaderFromRaw(RawResIds.DOWNSCALE_FIRST_PASS_SHADER));
        secondPass = new PassFilter(GlUtil.loadShaderFromRaw(RawResIds.DOWNSCALE_SECOND_PASS_SHADER));
    }

    @Override
    public void setIntensity(float[] params) {
        if (params != null && params.length > 0) {
            setStrength(params[0] * 100);
        }
    }

    /**
     * Caps the longer side at 1280 and keeps the aspect ratio, truncating to int. For example,
     * 1920x1080 gives s = 1.5 and 1280x720, while 800x600 is kept as is. Here h holds the width
     * and w the height, so resolution stays in width, height order.
     */
    public final void clampResolution() {
        int h = width;
        int w = height;
        int max = 1280;
        if (Math.max(h, w) > max) {
            float s = Math.max(h, w) / (float) max;
            h /= s;
            w /= s;
        }
        resolution[0] = h;
        resolution[1] = w;
    }

    /**
     * Returns the longer side divided by 200, but never less than 10: 1280 gives 6.4, which is
     * raised to 10.
     */
    public final float computeScale() {
        int max = Math.max((int) resolution[0], (int) resolution[1]);
        float scale = max / 200.0f;
        if (scale < 10) {
            return 10.0f;
        }
        return scale;
    }

    public void setStrength(double value) {
        this.strength = (float) (value / 100.0);
    }

    @Override
    public boolean initialize() {
        firstPass.initialize();
        secondPass.initialize();
        return super.initialize();
    }

    @Override
    public void release() {
        super.release();
        firstPass.release();
        secondPass.release();
    }

    @Override
    public boolean process(Texture input, Texture output) {
        int previousWidth = this.width;
        int previousHeight = this.height;
        this.width = input.getWidth();
        this.height = input.getHeight();
        // Resolution and divisor are computed on the first frame and again whenever the input
        // size changes.
        if (Math.min(resolution[0], resolution[1]) <= zero || width != previousWidth || height != previousHeight) {
            clampResolution();
            scaleDivisor = computeScale();
        }
        // strength times 100 restores the value given to setStrength before it is passed to lerp
        // with 0 and the divisor.
        computedStrength = NumberUtils.lerp(strength * 100, 0, scaleDivisor);
        // The first render target is the working resolution divided by the divisor, for example
        // 1280x720 / 10 = 128x72.
        Texture downscaledTexture = ContextHolder.getCurrentContext().acquireTexture((int) (resolution[0] / scaleDivisor), (int) (resolution[1] / scaleDivisor));
        super.process(input, downscaledTexture);
        Texture firstPassTexture = ContextHolder.getCurrentContext().acquireTexture((int) resolution[0], (int) resolution[1]);
        Texture secondPassTexture = ContextHolder.getCurrentContext().acquireTexture((int) resolution[0], (int) resolution[1]);
        // Both passes read resolution and computedStrength from this filter when setting uniforms,
        // and both values were updated above for this frame.
        firstPass.process(downscaledTexture, firstPassTexture);
        secondPass.process(firstPassTexture, secondPassTexture);
        boolean result = super.process(secondPassTexture, output);
        // The scratch textures are freed only after the final render, since secondPassTexture is
        // that render's input.
        downscaledTexture.release();
        firstPassTexture.release();
        secondPassTexture.release();
        return result;
    }

    /**
     * Inner, non-static class, so each pass reads the enclosing filter's stride and resolution
     * through the static accessors below.
     */
    public class PassFilter extends GlFilter {
        public int strideLocation;
        public int resolutionLocation;

        public PassFilter(String fragmentShader) {
            super(fragmentShader);
        }

        @Override
        public boolean init() {
            super.init();
            strideLocation = getUniformLocation("stride");
            resolutionLocation = getUniformLocation("iResolution");
            return true;
        }

        @Override
        public void applyUniforms() {
            super.applyUniforms();
            setFloat(strideLocation, getComputedStrength(DownscaleFilter.this));
            setFloatVec2(resolutionLocation, getResolution(DownscaleFilter.this));
        }
    }

    public static float[] getResolution(DownscaleFilter filter) {
        return filter.resolution;
    }

    public static float getComputedStrength(DownscaleFilter filter) {
        return filter.computedStrength;
    }
}
