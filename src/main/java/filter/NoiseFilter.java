/*
 * Draws a noise shader whose strength and density are set directly or through a two-value
 * parameter array. Its time uniform advances by 0.02 on every draw and wraps back to zero.
 */
package filter;

import imagefilter.GlFilter;
import app.gl.GlUtil;
import app.res.RawResIds;

public class NoiseFilter extends GlFilter {

    public float strength;
    public float density;
    public float time = 0.0f;
    public int timeLocation;
    public int strengthLocation, densityLocation;
    public int lastFrame = -1;

    public NoiseFilter() {
        super(GlUtil.loadRawShader(RawResIds.noiseShader));
    }

    @Override
    public void updateParams(float[] params) {
        if (params != null) {
            // Only a two-value array is accepted; null or any other length keeps the current
            // strength and density.
            if (params.length == 2) {
                strength = params[0];
                density = params[1];
            }
        }
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    /**
     * This runs once per draw, so time climbs 0.02, 0.04 and so on. It resets to 0.0 as soon as a
     * step carries it above 1.0, which makes one cycle about fifty draws.
     */
    public final void advanceTime() {
        time += 0.02f;
        time = time > 1.0f ? 0.0f : time;
    }

    @Override
    public boolean onInit() {
        super.onInit();
        timeLocation = getUniformLocation("iTime");
        strengthLocation = getUniformLocation("strength");
        densityLocation = getUniformLocation("density");
        return true;
    }

    @Override
    public void onBeforeDraw() {
        super.onBeforeDraw();
        advanceTime();
        setFloat(timeLocation, time);
        setFloat(strengthLocation, strength);
        setFloat(densityLocation, density);
    }
}
