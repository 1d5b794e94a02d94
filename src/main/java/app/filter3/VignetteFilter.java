/*
 * A vignette filter whose one level control picks the vignette color and the start value, while
 * the center and end keep their initial values. applyUniforms sends center, color, start and end
 * every time.
 */
package app.filter3;

import app.gl.GlUtil;
import app.res.RawResIds;
import imagefilter.GlFilter;

public class VignetteFilter extends GlFilter {
    public static final float[] blackColor = new float[]{0.0F, 0.0F, 0.0F};
    public static final float[] whiteColor = new float[]{1.0F, 1.0F, 1.0F};
    public final float[] center = new float[]{0.5F, 0.5F};
    public final float startDefault = 0.8F;
    public final float endDefault = 0.7F;
    public float[] currentCenter;
    public float[] currentColor;
    public float currentStart;
    public float currentEnd;
    public final float strengthScale;
    public final float feather;
    public int colorLocation;
    public int centerLocation;
    public int startLocation;
    public int endLocation;

    public VignetteFilter() {
        super(GlUtil.readRawText(RawResIds.VIGNETTE));
        this.strengthScale = 0.25F;
        this.feather = 0.7F;
        // Shares the center array rather than copying it.
        this.currentCenter = this.center;
        this.currentColor = blackColor;
        // The initial start of 0.7 is the value that level 50 would produce; the end begins at
        // 0.8.
        this.currentStart = this.endDefault;
        this.currentEnd = this.startDefault;
    }

    @Override
    public void setIntensity(float[] values) {
        if (values != null && values.length > 0) {
            // Intensity in 0..1 becomes a 0..100 level, so 0.5 lands on the midpoint.
            this.setVignetteLevel((double)(values[0] * 100.0F));
        }
    }

    public void setVignetteLevel(double level) {
        if (level < 50.0D) {
            this.currentColor = whiteColor;
        } else {
            this.currentColor = blackColor;
        }

        // Start peaks at 0.70 for level 50 and falls linearly to 0.25 at levels 0 and 100. For
        // example, level 25 gives (1 − 0.5) × 0.45 + 0.25 = 0.475, drawn in white because 25 is
        // below 50.
        this.currentStart = (float)((1.0D - Math.abs(level / 50.0D - 1.0D)) * 0.44999998807907104D + 0.25D);
    }

    @Override
    public boolean init() {
        super.init();
        this.colorLocation = this.getUniformLocation("vignetteColor");
        this.centerLocation = this.getUniformLocation("vignetteCenter");
        this.startLocation = this.getUniformLocation("vignetteStart");
        this.endLocation = this.getUniformLocation("vignetteEnd");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        this.setVec2(this.centerLocation, this.currentCenter);
        this.setVec3(this.colorLocation, this.currentColor);
        this.setFloat(this.startLocation, this.currentStart);
        this.setFloat(this.endLocation, this.currentEnd);
    }
}
