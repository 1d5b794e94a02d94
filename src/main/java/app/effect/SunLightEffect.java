/*
 * Renders a single flickering light at a light position, using a fragment shader loaded as is. Its
 * settings are plain fields, changed by setters or by optional "sun.*" keys in applyParams. onInit
 * resolves uniform locations and onPreDraw uploads the settings on each draw, so onInit must run
 * first. A callback set in the constructor fills a SunState with multipliers for radius, strength
 * and bias, based on the light's distance from (0.5, 0.5). onPreDraw multiplies the base values by
 * those multipliers.
 */
package app.effect;

import android.opengl.GLES20;

import fx.params.ParamSet;
import app.gl.effect.Effect;
import app.gl.effect.LightPosFilter;
import app.resources.ShaderResourceIds;
import app.util3.ShaderLoader;

import java.util.ArrayList;

public class SunLightEffect extends LightPosFilter<SunLightEffect.SunState> {

    private static final String FRAGMENT_SHADER = ShaderLoader.loadSource(ShaderResourceIds.sunLight);

    /**
     * RGBA, uploaded as one vec4; setColor overwrites all four entries.
     */
    public final float[] color = new float[]{1f, 1.0f, 0.706f, 1.0f};
    public float lightRadius = 0.5f;
    public float converge = 10.0f;
    public float bias = 0.03f;
    public float strength = 0.4f;
    public float diffuse = 2.0f;

    public float flicker = 0.5f;
    public float flickerFrequency = 7.5f;
    /**
     * Sent to the shader as an int uniform, unlike the other settings, which are floats.
     */
    public int bandCount = 25;
    public float randSeed = 10247.623f;

    public int colorLocation;
    public int radiusLocation;
    public int convergeLocation;
    public int biasLocation;
    public int strengthLocation;
    public int diffuseLocation;
    public int flickerLocation;
    public int flickerFrequencyLocation;
    public int bandCountLocation;
    public int randSeedLocation;

    /**
     * Multipliers for radius, strength and bias; release restores each to 1, which leaves the base
     * values unchanged.
     */
    public static class SunState extends Effect {
        public float radiusFactor = 1.0f;
        public float strengthFactor = 1.0f;
        public float biasFactor = 1.0f;

        @Override
        public void release() {
            radiusFactor = 1.0f;
            strengthFactor = 1.0f;
            biasFactor = 1.0f;
        }
    }

    public SunLightEffect() {
        super(FRAGMENT_SHADER);
        target = new SunState();
        applySunshineShape();
    }

    public void setBandCount(int bandCount) {
        this.bandCount = bandCount;
    }

    public void setFlicker(float flicker) {
        this.flicker = flicker;
    }

    public void setFlickerFrequency(float flickerFrequency) {
        this.flickerFrequency = flickerFrequency;
    }

    public void setColor(float[] color) {
        // Copies exactly four floats, so the source needs at least four entries or
        // System.arraycopy throws. Later changes to the caller's array do not reach this one.
        System.arraycopy(color, 0, this.color, 0, 4);
    }

    public void setConverge(float converge) {
        this.converge = converge;
    }

    public void setDiffuse(float diffuse) {
        this.diffuse = diffuse;
    }

    public void setLightRadius(float lightRadius) {
        this.lightRadius = lightRadius;
    }

    public void setStrength(float strength) {
        this.strength = strength;
    }

    // Light swells in the middle band and fades out toward the edges.
    private void applySunshineShape() {
        setCallback((nx, ny, params) -> {
            double dx = nx - 0.5f;
            double dy = ny - 0.5f;
            float distance = (float) Math.hypot(dx, dy);

            // Outer band: the argument 5 × (distance − 0.7) reaches 1 at 0.9, so radius falls from
            // 2 to 0, strength from 1.5 to 0 and bias from 6 to 0. Middle band: 4 × (distance −
            // 0.45) reaches 1 at 0.7, raising radius from 1 to 2, strength from 1 to 1.5 and bias
            // from 1 to 6, so the bands meet at 0.7. Inside 0.45, release keeps all three at 1.
            if (distance > 0.7f) {
                float value = Effect.smoothStep(0f, 1f, 5f * (distance - 0.7f));
                params.radiusFactor = 2.0f - 2f * value;
                params.strengthFactor = 1.5f - 1.5f * value;
                params.biasFactor = 6f - 6 * value;
            } else if (distance > 0.45f) {
                float value = Effect.smoothStep(0f, 1f, 4f * (distance - 0.45f));
                params.radiusFactor = 1f + value;
                params.strengthFactor = 1f + 0.5f * value;
                // Example: at distance 0.7 this gives 6, so the base bias 0.03 is uploaded as
                // 0.18.
                params.biasFactor = 1f + 5f * value;
            } else {
                params.release();
            }
        });
    }

    public void setRandSeed(float randSeed) {
        this.randSeed = randSeed;
    }

    @Override
    public void onInit() {
        // Locations are read after super.onInit; names the shader lacks give -1, and GL ignores
        // uploads to them.
        super.onInit();
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "uLightColor");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "uLightRadius");
        convergeLocation = GLES20.glGetUniformLocation(getProgram(), "uLightConverge");
        biasLocation = GLES20.glGetUniformLocation(getProgram(), "uLightBias");
        strengthLocation = GLES20.glGetUniformLocation(getProgram(), "uLightStrength");
        diffuseLocation = GLES20.glGetUniformLocation(getProgram(), "uLightDiffuse");
        flickerLocation = GLES20.glGetUniformLocation(getProgram(), "uFlicker");
        flickerFrequencyLocation = GLES20.glGetUniformLocation(getProgram(), "uFlickerFrequency");
        bandCountLocation = GLES20.glGetUniformLocation(getProgram(), "uBandCount");
        randSeedLocation = GLES20.glGetUniformLocation(getProgram(), "uRandSeed");
    }

    @Override
    public boolean onPreDraw() {
        boolean res = super.onPreDraw();

        GLES20.glUniform4fv(colorLocation, 1, color, 0);
        // Radius, bias and strength are scaled by the SunState factors, while converge, diffuse
        // and the flicker settings go up unchanged. Example: the default radius 0.5 with factor 2
        // at distance 0.7 reaches the shader as 1.0.
        GLES20.glUniform1f(radiusLocation, lightRadius * ((SunState) target).radiusFactor);
        GLES20.glUniform1f(convergeLocation, converge);
        GLES20.glUniform1f(biasLocation, bias * ((SunState) target).biasFactor);
        GLES20.glUniform1f(strengthLocation, strength * ((SunState) target).strengthFactor);
        GLES20.glUniform1f(diffuseLocation, diffuse);
        GLES20.glUniform1f(flickerLocation, flicker);
        GLES20.glUniform1f(flickerFrequencyLocation, flickerFrequency);
        GLES20.glUniform1i(bandCountLocation, bandCount);
        GLES20.glUniform1f(randSeedLocation, randSeed);

        return res;
    }

    @Override
    public void applyParams(ParamSet params) {
        // Each key is optional, and an absent key keeps the current value. A location needs two
        // floats or it is ignored.
        if (params.has("sun.location")) {
            ArrayList<Float> values = params.getFloatList("sun.location");
            if (values != null && values.size() > 1) {
                float x = values.get(0);
                float y = values.get(1);

                setLightX(x);
                setLightY(y);
            }
        }

        if (params.has("sun.color")) {
            // The converted color goes through setColor, which copies four entries.
            setColor(colorToArray(params.getInt("sun.color")));
        }

        if (params.has("sun.lightRadius")) {
            setLightRadius(params.getFloat("sun.lightRadius"));
        }

        if (params.has("sun.lightConverge")) {
            setConverge(params.getFloat("sun.lightConverge"));
        }

        if (params.has("sun.lightStrength")) {
            setStrength(params.getFloat("sun.lightStrength"));
        }

        if (params.has("sun.lightDiffuse")) {
            setDiffuse(params.getFloat("sun.lightDiffuse"));
        }

        if (params.has("sun.flicker")) {
            setFlicker(params.getFloat("sun.flicker"));
        }

        if (params.has("sun.flickerFrequency")) {
            setFlickerFrequency(params.getFloat("sun.flickerFrequency"));
        }

        if (params.has("sun.bandCount")) {
            setBandCount(params.getInt("sun.bandCount"));
        }

        if (params.has("sun.randSeed")) {
            setRandSeed(params.getFloat("sun.randSeed"));
        }
    }
}
