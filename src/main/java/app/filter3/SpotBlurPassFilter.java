/*
 * Feeds a blur radius and the input's pixel size to the spot blur pass shader. setInputSize
 * records the size, and applyUniforms sends it along with the radius, scaled up when the output is
 * wider than the input.
 */
package app.filter3;

import app.gl.GlUtil;
import app.math.Texture;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class SpotBlurPassFilter extends GlFilter {
    public int radiusLocation;
    public int sizeLocation;
    public float radius;
    public int width, height;

    public SpotBlurPassFilter() {
        super(GlUtil.loadShaderFromRaw(RawResIds.SPOT_BLUR_PASS_SHADER));
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public boolean init() {
        super.init();
        radiusLocation = getUniformLocation("radius");
        sizeLocation = getUniformLocation("size");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        float scaledRadius = radius;
        // For example, input 640 wide, output 1280 and radius 2.5 send 5.0; without upscaling the
        // radius goes through unchanged.
        if (outputWidth > getInputWidth()) {
            float ratio = (outputWidth * 1.0f) / getInputWidth();
            // The scaling goes into a local copy, so the stored radius stays as set by setRadius.
            scaledRadius *= ratio;
        }
        setFloat(radiusLocation, scaledRadius);
        // width and height are zero until setInputSize has been called.
        setFloatVec2(sizeLocation, new float[]{width, height});
    }

    @Override
    public boolean setInputSize(Texture texture) {
        this.width = texture.getWidth();
        this.height = texture.getHeight();
        return super.setInputSize(texture);
    }
}
