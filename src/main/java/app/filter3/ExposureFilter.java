/*
 * Maps a 0 to 100 exposure setting onto the range minExposure to maxExposure and sends it to the
 * shader's exposure uniform at each bind.
 */
package app.filter3;

import app.gl.GlUtil;
import app.res.RawResIds;
import app.util2.LogUtils;
import imagefilter.GlFilter;

public class ExposureFilter extends GlFilter {
    public final float maxExposure = 1.0F;
    public final float minExposure = -1.0F;
    public float exposure = 0.0F;
    public float lastExposure = 0.0F;
    public int exposureLocation;

    public ExposureFilter() {
        super(GlUtil.loadShaderSource(RawResIds.exposureShader));
    }

    @Override
    public void setValues(float[] values) {
        if (values != null && values.length > 0) {
            // values[0] is a fraction scaled to a percent, so 0.5 becomes 50.
            this.setExposure((double) (100.0F * values[0]));
        }
    }

    public void setExposure(double value) {
        // A linear map from percent: 0 gives -1, 50 gives 0 and 100 gives 1, with no clamping, so
        // 150 gives 2.
        this.exposure = (float) (value * (this.maxExposure - this.minExposure) / 100.0 + this.minExposure);
        LogUtils.logVerbose("GLContextOP", "exposure: " + this.exposure);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        this.exposureLocation = this.getUniformLocation("exposure");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        this.setUniform1f(this.exposureLocation, this.exposure);
    }
}
