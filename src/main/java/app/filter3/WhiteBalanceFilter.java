/*
 * A temperature and tint filter. Each control maps a 0..100 level linearly onto -0.3..0.3 and is
 * uploaded as a float uniform on every applyUniforms.
 */
package app.filter3;

import app.gl.GlUtil;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class WhiteBalanceFilter extends GlFilter {
    public final float neutralTemperature = 0.0F;
    public final float minTemperature = -0.3F;
    public final float maxTemperature = 0.3F;
    public final float neutralTint = 0.0F;
    public final float minTint = -0.3F;
    public final float maxTint = 0.3F;
    public float temperature = 0.0F;
    public float tint = 0.0F;
    public int temperatureLocation = -1;
    public int tintLocation = -1;

    public WhiteBalanceFilter() {
        super(GlUtil.readRawText(RawResIds.WHITE_BALANCE));
    }

    @Override
    public void setIntensity(float[] values) {
        // Needs exactly two values, temperature then tint, each in 0..1. Any other length is
        // ignored and both settings stay unchanged.
        if (values != null && values.length == 2) {
            this.setTemperature((double)(values[0] * 100.0F));
            this.setTint((double)(values[1] * 100.0F));
        }
    }

    public void setTemperature(double level) {
        // Level 0 gives -0.3, 50 gives 0 and 100 gives 0.3. Levels outside 0..100 are not clamped,
        // so they extend the line beyond that range.
        this.temperature = (float)(level * (double)0.6000000238418579F / (double)100.0F + (double)-0.30000001F);
    }

    public void setTint(double level) {
        this.tint = (float)(level * (double)0.6000000238418579F / (double)100.0F + (double)-0.30000001F);
    }

    @Override
    public boolean init() {
        super.init();
        this.temperatureLocation = this.getUniformLocation("temperature");
        this.tintLocation = this.getUniformLocation("tint");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        this.setFloat(this.temperatureLocation, this.temperature);
        this.setFloat(this.tintLocation, this.tint);
    }
}
