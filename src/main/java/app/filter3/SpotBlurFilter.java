package app.filter3;

import app.gl.GlUtil;
import app.math.Texture;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class SpotBlurFilter extends GlFilter {
    public int radiusLocation;
    public int sizeLocation;
    public float radius;
    public int width, height;

    public SpotBlurFilter() {
        super(GlUtil.loadShaderFromRaw(RawResIds.SPOT_BLUR_SHADER));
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
        if (outputWidth > getInputWidth()) {
            float ratio = (outputWidth * 1.0f) / getInputWidth();
            // radius is multiplied in place, so the upscale ratio compounds on every draw until
            // setRadius is called again.
            radius *= ratio;
        }
        setFloat(radiusLocation, radius);
        // Width and height come from setInputSize and are 0 until an input has been set.
        setFloatVec2(sizeLocation, new float[]{width, height});
    }

    @Override
    public boolean setInputSize(Texture texture) {
        this.width = texture.getWidth();
        this.height = texture.getHeight();
        return super.setInputSize(texture);
    }
}
