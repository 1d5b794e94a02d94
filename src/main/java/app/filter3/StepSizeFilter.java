/*
 * Sends the input's pixel size and a step derived from it to its shader; setInputSize records the
 * size that applyUniforms uses.
 */
package app.filter3;

import app.gl.GlUtil;
import app.math.Texture;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class StepSizeFilter extends GlFilter {
    public int sizeLocation = -1, stepLocation = -1;
    public float step = 0.001f;
    public int width, height;

    public StepSizeFilter() {
        super(GlUtil.loadShaderFromRaw(RawResIds.STEP_SIZE_SHADER));
    }

    @Override
    public boolean init() {
        super.init();
        sizeLocation = getUniformLocation("u_Size");
        stepLocation = getUniformLocation("bstep");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        setFloatVec2(sizeLocation, new float[]{width, height});
        // The division is integer division, done before max with 1.0: 1920 gives 3, 999 gives 1,
        // and 400 gives 0, which is raised to 1. The starting value 0.001 is overwritten here
        // before it is ever sent.
        step = Math.max(Math.max(width, height) / 500, 1.0f);
        setFloat(stepLocation, step);
    }

    @Override
    public boolean setInputSize(Texture texture) {
        this.width = texture.getWidth();
        this.height = texture.getHeight();
        return super.setInputSize(texture);
    }
}
