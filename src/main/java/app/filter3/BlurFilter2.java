/*
 * Blurs an image with two shader passes chained through a scratch texture. smallBlur reads the
 * input and writes a texture of the same size, then largeBlur reads that texture and writes the
 * output. setRadius keeps both passes on one radius, and both are initialized and released
 * together with this filter.
 */
package app.filter3;

import app.math.ContextHolder;
import app.math.Texture;
import imagefilter.GlFilter;

public class BlurFilter2 extends GlFilter {
    public final app.filter3.SpotBlurFilter smallBlur = new SpotBlurFilter();
    public final app.filter3.SpotBlurPassFilter largeBlur = new SpotBlurPassFilter();

    public BlurFilter2() {
        smallBlur.setRadius(5.5f);
        largeBlur.setRadius(5.5f);
    }

    @Override
    public void setIntensity(float[] params) {
        if (params != null && params.length > 0) {
            setAmount(params[0] * 100);
        }
    }

    public void setAmount(double amount) {
        // Maps the amount linearly onto a radius: 100 gives 5.5, 50 gives 2.75 and 0 gives 0.
        setRadius((float) (amount / 100.0 * 5.5));
    }

    public void setRadius(float radius) {
        smallBlur.setRadius(radius);
        largeBlur.setRadius(radius);
    }

    @Override
    public boolean initialize() {
        smallBlur.initialize();
        largeBlur.initialize();
        return super.initialize();
    }

    @Override
    public void release() {
        super.release();
        smallBlur.release();
        largeBlur.release();
    }

    @Override
    public boolean process(Texture input, Texture output) {
        Texture intermediateTexture = ContextHolder.getCurrentContext().acquireTexture(input.getWidth(), input.getHeight());
        boolean intermediateResult = smallBlur.process(input, intermediateTexture);
        // The second pass runs even if the first fails; the result is true only when both report
        // success.
        boolean result = largeBlur.process(intermediateTexture, output);
        ContextHolder.getCurrentContext().recycleTexture(intermediateTexture);
        return intermediateResult && result;
    }
}
