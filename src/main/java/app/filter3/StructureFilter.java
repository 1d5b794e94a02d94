/*
 * Enhances local structure in two passes. StepSizeFilter renders the input into a scratch texture,
 * then this filter's shader reads both the input and that texture and writes the output, weighted
 * by the intensity uniform. setAmount turns a 0–100 amount into that intensity. The scratch
 * texture is replaced every frame and freed on release.
 */
package app.filter3;

import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.Texture;
import app.res.RawResIds;
import app.util2.LogUtils;
import app.util4.NumberUtils;
import imagefilter.GlFilter;

public class StructureFilter extends GlFilter {
    public int strengthLocation = -1;
    public final float zero = 0.0f;
    public Texture intermediateTexture;
    public float strength = 0;
    public final StepSizeFilter sharpenPass;
    public final float minLow = -1.5f;
    public final float maxHigh = 1.50f;
    public final float lowBound = -0.6f;
    public final float highBound = 1.2f;

    public StructureFilter() {
        super(GlUtil.loadShaderFromRaw(RawResIds.STRUCTURE_SHADER));
        sharpenPass = new StepSizeFilter();
    }

    @Override
    public void setIntensity(float[] params) {
        if (params != null && params.length > 0) {
            setAmount(params[0] * 100);
        }
    }

    public void setAmount(double amount) {
        // The range is split at 50, and each half is stretched to 0–100 for lerp. Below 50 the
        // value moves between lowBound and zero; from 50 up it moves between zero and highBound.
        if (amount < 50) {
            strength = NumberUtils.lerp((float) (amount * 2), lowBound, zero);
        } else {
            strength = NumberUtils.lerp((float) ((amount - 50) * 2), zero, highBound);
        }
        LogUtils.logVerbose("GLContextOP", "structure: %s" + strength);
    }

    @Override
    public boolean init() {
        super.init();
        strengthLocation = getUniformLocation("intensity");
        // The inner pass is initialized here and released in onRelease, so its lifetime follows
        // this filter's.
        sharpenPass.initialize();
        return true;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (intermediateTexture != null) {
            intermediateTexture.release();
            intermediateTexture = null;
        }
        sharpenPass.release();
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        setFloat(strengthLocation, strength);
    }

    @Override
    public void releaseTexture() {
        super.releaseTexture();
        if (intermediateTexture != null) {
            intermediateTexture.release();
            intermediateTexture = null;
        }
    }

    @Override
    public boolean process(Texture inputImageTexture, Texture outputTexture) {
        // Each frame frees the previous scratch texture and acquires one at the current input's
        // size, so a change in input size is matched.
        if (intermediateTexture != null) {
            intermediateTexture.release();
            intermediateTexture = null;
        }

        intermediateTexture = ContextHolder.getCurrentContext().acquireTexture(inputImageTexture.getWidth(), inputImageTexture.getHeight());
        sharpenPass.process(inputImageTexture, intermediateTexture);
        return super.processWithSecondTexture(inputImageTexture, intermediateTexture, outputTexture);
    }
}
