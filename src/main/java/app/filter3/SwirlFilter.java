/*
 * Makes a swirl in two passes: its own BulgeFilter renders into a temporary texture, then the
 * swirl shader renders from that texture to the output. The setters turn percentages into center,
 * radius and strength and copy each one into the bulge filter, so both passes share the same
 * parameters. onBindUniforms derives twelve rotation angles from strength.
 */
package app.filter3;

import app.gl.GlUtil;
import app.math.ContextHolder;
import app.math.Texture;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class SwirlFilter extends GlFilter {
    public float radius;
    public float strength;
    public final float[] offsets;
    public final float[] center;
    public final float[] resolution;
    public int resolutionLocation;
    public int centerLocation;
    public int radiusLocation;
    public int rotateAngleLocation;
    public BulgeFilter vignette = new BulgeFilter();

    public SwirlFilter() {
        super(GlUtil.loadShaderSource(RawResIds.swirlShader));
        this.radius = 0.0F;
        this.strength = 0.0F;
        this.offsets = new float[12];
        this.center = new float[]{0.5F, 0.5F};
        this.resolution = new float[2];
        this.resolutionLocation = -1;
        this.centerLocation = -1;
        this.radiusLocation = -1;
        this.rotateAngleLocation = -1;
    }

    @Override
    public void setValues(float[] values) {
        // Needs exactly four values (strength, radius, center x, center y), each a fraction scaled
        // to a percent.
        if (values != null && values.length == 4) {
            this.setStrength((double) (100.0F * values[0]));
            this.setRadius((double) (100.0F * values[1]));
            this.setCenterX((double) (100.0F * values[2]));
            this.setCenterY((double) (100.0F * values[3]));
        }
    }

    public void setCenterX(double value) {
        this.center[0] = (float) (value / 100.0);
        this.vignette.setCenterX(this.center[0]);
    }

    public void setCenterY(double value) {
        this.center[1] = (float) (value / 100.0);
        this.vignette.setCenterY(this.center[1]);
    }

    public void setRadius(double value) {
        // 0 percent gives 0.12, the bulge's default radius, 50 gives 0.56 and 100 gives 1.0.
        this.radius = (float) (0.12F + value / 100.0 * 0.88F);
        this.vignette.setRadius(this.radius);
    }

    public void setStrength(double value) {
        this.strength = (float) (value / 100.0 * 1.0);
        this.vignette.setStrength(this.strength);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        this.resolutionLocation = this.getUniformLocation("iChannelResolution");
        this.centerLocation = this.getUniformLocation("uCenter");
        this.rotateAngleLocation = this.getUniformLocation("rotateAngle");
        this.radiusLocation = this.getUniformLocation("uRadius");
        return true;
    }

    @Override
    public void onBindUniforms() {
        super.onBindUniforms();

        for(int i = 0; i < 12; ++i) {
            // The angles are evenly spaced in steps of strength * 12 / 11, from -10.8 * strength
            // up to 1.2 * strength. With strength 1, i 0 gives -10.8 and i 11 gives 1.2.
            this.offsets[i] = i * this.strength * 12.0F / 11.0F + (-10.8f * this.strength);
        }

        this.setUniform1fv(this.rotateAngleLocation, this.offsets);
        this.setUniform2fv(this.resolutionLocation, this.resolution);
        this.setUniform2fv(this.centerLocation, this.center);
        this.setUniform1f(this.radiusLocation, this.radius);
    }

    @Override
    public boolean applyFilter(Texture input, Texture output) {
        // resolution is set here, before either pass runs, because this class has no onPrepare.
        this.resolution[0] = (float) input.getWidth();
        this.resolution[1] = (float) input.getHeight();
        // The temporary texture matches the input size and is recycled even if a pass fails. The
        // swirl pass is skipped when the bulge pass returns false.
        Texture temp = ContextHolder.getCurrentContext().obtainTexture(input.getWidth(), input.getHeight());
        boolean valid = this.vignette.applyFilter(input, temp);
        valid = valid && super.applyFilter(temp, output);
        ContextHolder.getCurrentContext().recycleTexture(temp);
        return valid;
    }
}
