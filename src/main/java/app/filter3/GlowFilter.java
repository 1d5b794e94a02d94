/*
 * A glow shader with one strength uniform. CompositeFilter sets the strength before each run and
 * calls applyPasses with the original and processed textures. applyUniforms uploads the stored
 * value after the base uniforms.
 */
package app.filter3;

import app.gl.GlUtil;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class GlowFilter extends GlFilter {
    public float strength;
    public int strengthLocation = -1;

    public GlowFilter() {
        super(GlUtil.readRawText(RawResIds.GLOW));
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    @Override
    public boolean init() {
        super.init();
        this.strengthLocation = this.getUniformLocation("strength");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        this.setFloat(this.strengthLocation, this.strength);
    }
}
