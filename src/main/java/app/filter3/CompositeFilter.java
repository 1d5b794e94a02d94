/*
 * A two-stage effect driven by one strength value. A strength pass writes into a pooled texture,
 * an optional fixed-radius blur softens that result, and a glow pass combines the original input
 * with it into the output. applyUniforms copies strength into the strength and glow children, so
 * process calls it first. The children are created in the constructor and are initialized and
 * released together with this filter.
 */
package app.filter3;

import app.math.ContextHolder;
import app.math.Texture;
import imagefilter.GlFilter;

public class CompositeFilter extends GlFilter {
    public float strength = 0.0F;
    public StrengthFilter strengthFilter;
    public BlurFilter3 blurFilter;
    public GlowFilter glowFilter;

    public CompositeFilter() {
        this.strengthFilter = new StrengthFilter();
        this.blurFilter = new BlurFilter3();
        this.glowFilter = new GlowFilter();
    }

    @Override
    public void setIntensity(float[] values) {
        if (values != null && values.length > 0) {
            // Intensity arrives in 0..1 and is scaled to a 0..100 level, which setStrength divides
            // back down. For example, 0.4 becomes level 40 and then strength 0.4.
            this.setStrength((double)(values[0] * 100.0F));
        }

    }

    public boolean isNeutral() {
        // Any strength within 0.01 of zero counts as neutral, and the blur stage is skipped.
        return Math.abs(this.strength - 0.0F) < 0.01F;
    }

    public void setStrength(double level) {
        this.strength = (float)(level * 0.009999999776482582D + 0.0D);
    }

    @Override
    public boolean initialize() {
        super.initialize();
        if (this.strengthFilter != null) {
            this.strengthFilter.initialize();
        }

        if (this.blurFilter != null) {
            this.blurFilter.initialize();
        }

        if (this.glowFilter != null) {
            this.glowFilter.initialize();
        }

        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        this.strengthFilter.setStrength(this.strength);
        this.glowFilter.setStrength(this.strength);
    }

    @Override
    public void release() {
        super.release();
        if (this.strengthFilter != null) {
            this.strengthFilter.release();
        }

        if (this.blurFilter != null) {
            this.blurFilter.release();
        }

        if (this.glowFilter != null) {
            this.glowFilter.release();
        }
    }

    @Override
    public boolean process(Texture input, Texture output) {
        this.applyUniforms();
        Texture intermediate = ContextHolder.getCurrentContext().obtainTexture(input.getWidth(), input.getHeight());
        this.strengthFilter.process(input, intermediate);
        Texture blurred;
        if (!this.isNeutral()) {
            blurred = ContextHolder.getCurrentContext().obtainTexture(input.getWidth(), input.getHeight());
            // The radius is fixed at 2 whatever the strength. The pre-blur texture is recycled at
            // once and the blurred texture takes its place.
            this.blurFilter.setBlurRadius(2.0F);
            this.blurFilter.process(intermediate, blurred);
            ContextHolder.getCurrentContext().recycleTexture(intermediate);
            intermediate = blurred;
        }

        blurred = intermediate;
        // The glow pass gets both the untouched input and the processed texture. The processed
        // texture is returned to the pool afterwards, whatever the result.
        boolean result = this.glowFilter.applyPasses(input, blurred, output);
        ContextHolder.getCurrentContext().recycleTexture(blurred);
        return result;
    }
}
