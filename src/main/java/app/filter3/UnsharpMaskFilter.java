/*
 * Sharpens by unsharp masking. process blurs the input with BlurFilter2 into a scratch texture.
 * This filter's shader then reads the input and the blurred copy and writes the output, with the
 * intensity uniform set from scale.
 */
package app.filter3;

import app.math.ContextHolder;
import app.math.Texture;
import app.res.RawResIds;
import com.prilaren.utils.EncryptShaderUtil;
import imagefilter.GlFilter;

public class UnsharpMaskFilter extends GlFilter {
    public int strengthLocation;
    public float scale = 1.0f;
    public final float one = 1.0f;
    public final float radiusMax = 2.5f;

    public final float thresholdOne = 1.0f;
    public final float amountMax = 2.2f;
    public Texture blurTexture;
    public BlurFilter2 blur = new BlurFilter2();

    public UnsharpMaskFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromRaw(RawResIds.UNSHARP_MASK_SHADER));
    }

    @Override
    public void setIntensity(float[] params) {
        if (params != null && params.length > 0) {
            setScale(params[0] * 100);
        }
    }

    public void setScale(double value) {
        // value 0 gives 1.0 and 100 gives 2.5, so setIntensity with 1 yields 2.5.
        scale = (float) (value * 0.015f + 1.0);
    }

    @Override
    public boolean initialize() {
        super.initialize();
        blur.initialize();
        // Set after the blur initializes, replacing the 5.5 its constructor gave both passes with
        // 2.2.
        blur.setRadius(amountMax);
        return true;
    }

    @Override
    public boolean init() {
        super.init();
        blur.init();
        strengthLocation = getUniformLocation("intensity");
        return true;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        blur.onRelease();
        // scale returns to 1.0, its value for an amount of 0.
        scale = one;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        setFloat(strengthLocation, scale);
    }

    @Override
    public void releaseTexture() {
        if (blurTexture != null) {
            blurTexture.release();
            blurTexture = null;
        }
    }

    @Override
    public boolean process(Texture input, Texture output) {
        if (blurTexture == null) {
            // Acquired once at the first input's size and reused until releaseTexture frees it;
            // the next call then acquires a new one.
            blurTexture = ContextHolder.getCurrentContext().acquireTexture(input.getWidth(), input.getHeight());
        }
        blur.process(input, blurTexture);
        return super.processWithSecondTexture(input, blurTexture, output);
    }
}
