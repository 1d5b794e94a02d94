/*
 * Scales a 0 to 100 saturation setting into the range 0 to 2 and sends it to the shader's
 * saturation uniform at each bind, starting from 1.
 */
package app.filter3;

import app.gl.GlUtil;
import app.res.RawResIds;
import app.util2.LogUtils;
import imagefilter.GlFilter;

public class SaturationFilter extends GlFilter {
    public final float defaultValue;
    public final float minValue = 0.0F;
    public final float maxValue = 2.0F;
    public float saturation;
    public int saturationLocation;

    public SaturationFilter() {
        super(GlUtil.loadShaderSource(RawResIds.saturationShader));
        defaultValue = 1.0F;
        saturation = defaultValue;
    }

    @Override
    public void setValues(float[] values) {
        if (values != null && values.length > 0) {
            setSaturation((double) (100.0F * values[0]));
        }
    }

    public void setSaturation(double value) {
        // 50 percent gives 1.0, the default, 0 gives 0 and 100 gives 2. Values outside 0..100 are
        // not clamped.
        saturation = (float) (value * ((maxValue - minValue) / 100.0F) + minValue);

        LogUtils.logVerbose("GLContextOP", "saturation: " + saturation);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        saturationLocation = getUniformLocation("saturation");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();
        setUniform1f(saturationLocation, saturation);
    }
}
