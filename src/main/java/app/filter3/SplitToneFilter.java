/*
 * Sends a shadow tint, a highlight tint and an intensity for each to the split-tone shader every
 * time uniforms are applied. Tints and intensities start at zero. The tint arrays are final but
 * their elements are public, so callers change colors by writing into them in place.
 */
package app.filter3;

import app.gl.GlUtil;
import app.res.RawResIds;

import java.util.Arrays;
import imagefilter.GlFilter;

public class SplitToneFilter extends GlFilter {
    public final float zeroLevel = 0.0f;
    public final float zeroOffset = 0.0f;
    public final float[] defaultTint = {zeroLevel, zeroLevel, zeroLevel, zeroOffset};
    /**
     * -1 until init looks the location up.
     */
    public int shadowTintLocation = -1;
    public int highlightTintLocation = -1;
    public int shadowIntensityLocation = -1;
    public int highlightIntensityLocation = -1;
    /**
     * Separate copies, so editing one tint leaves the other tint and defaultTint unchanged.
     */
    public final float[] shadowTint = Arrays.copyOf(defaultTint, 4);
    public final float[] highlightTint = Arrays.copyOf(defaultTint, 4);
    public float shadowIntensity = 0.0f;
    public float highlightIntensity = 0.0f;

    public SplitToneFilter() {
        super(GlUtil.loadShaderFromRaw(RawResIds.SPLIT_TONE_SHADER));
    }

    @Override
    public boolean init() {
        super.init();
        shadowTintLocation = getUniformLocation("shadowTintColor");
        highlightTintLocation = getUniformLocation("highlightTintColor");
        shadowIntensityLocation = getUniformLocation("shadowTintIntensity");
        highlightIntensityLocation = getUniformLocation("highlightTintIntensity");
        return true;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();
        setFloat(shadowIntensityLocation, shadowIntensity);
        setFloat(highlightIntensityLocation, highlightIntensity);
        setFloatVec4(shadowTintLocation, shadowTint);
        setFloatVec4(highlightTintLocation, highlightTint);
    }
}
