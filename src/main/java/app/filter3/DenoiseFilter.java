/*
 * Runs the denoise shader with fixed sigma, k-sigma and threshold values and the input's pixel
 * size as its resolution. setInputSize records that size, and applyUniforms sends it along with
 * the three constants.
 */
package app.filter3;

import app.gl.GlUtil;
import app.math.Texture;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class DenoiseFilter extends GlFilter {
    /**
     * Uniform locations filled by init; one holds the uResolution location.
     */
    public int one, sigmaLocation, kSigmaLocation, thresholdLocation;
    public final float sigmaValue = 0.3f;
    public final float kSigmaValue = 0.85f;
    public final float thresholdValue = 0.1f;
    public int width, height;

    public DenoiseFilter() {
        super(GlUtil.loadShaderFromRaw(RawResIds.DENOISE_SHADER));
    }

    @Override
    public boolean init() {
        super.init();
        one = getUniformLocation("uResolution");
        sigmaLocation = getUniformLocation("uSigma");
        kSigmaLocation = getUniformLocation("ukSigma");
        thresholdLocation = getUniformLocation("uThreshold");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        // Width and height stay zero until setInputSize has run for an input.
        setFloatVec2(one, new float[]{width, height});
        setFloat(sigmaLocation, sigmaValue);
        setFloat(kSigmaLocation, kSigmaValue);
        setFloat(thresholdLocation, thresholdValue);
    }

    @Override
    public boolean setInputSize(Texture texture) {
        this.width = texture.getWidth();
        this.height = texture.getHeight();
        return super.setInputSize(texture);
    }
}
