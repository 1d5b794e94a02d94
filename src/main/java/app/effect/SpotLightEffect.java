/*
 * Renders a row of colored spots tied to a light position, using a fragment shader whose spot
 * count is fixed when the class loads. onInit resolves uniform locations and onPreDraw uploads
 * offset, brightness, radius, converge, bias, positions and colors on each draw, so onInit must
 * come first. A callback set in the constructor fills a SpotState from the light position. Its
 * factors are added to the base brightness and radius at upload. applyParams maps optional
 * "spot.*" keys onto the setters.
 */
package app.effect;

import android.opengl.GLES20;

import fx.params.ParamSet;
import app.gl.effect.Effect;
import app.gl.effect.LightPosFilter;
import app.resources.ShaderResourceIds;
import app.util3.ShaderLoader;

import java.util.ArrayList;
import java.util.Locale;

public class SpotLightEffect extends LightPosFilter<SpotLightEffect.SpotState> {

    private static final int MAX_SPOTS = 16;

    /**
     * The header formats SPOT_COUNT from MAX_SPOTS with Locale.US, ahead of the loaded body, so
     * the shader's array size follows MAX_SPOTS.
     */
    private static final String FRAGMENT_SHADER = String.format(Locale.US, "precision highp float;\n\n" +
            "const int SPOT_COUNT = %d;\n", MAX_SPOTS) +
            ShaderLoader.loadSource(ShaderResourceIds.spotLight);

    public float brightness = 2f;
    public float radius = 0.01f;
    public float converge = 2f;
    public float offset;
    public float bias = 0.1f;

    public final float[] positions = {-0.5f, -0.15f, 0.1f, 0.252f, 0.258f, -0.444f, 0.3f, 0.373f, 0.47f, 0.6f};
    /**
     * Four RGB triples, which setColor derives from a base color and baseColors.
     */
    public final float[] colors = new float[12];
    /**
     * Per-channel noise offsets, filled once by fillNoise; setColor adds them to the base color.
     */
    public final float[] baseColors;

    /**
     * Extra brightness and radius that are added at upload; release sets both to 0, which leaves
     * the base values unchanged.
     */
    public static class SpotState extends Effect {
        public float radiusFactor = 0.0f;
        public float brightFactor = 0.0f;

        @Override
        public void release() {
            radiusFactor = 0.0f;
            brightFactor = 0.0f;
        }
    }

    public int offsetLocation;
    public int brightLocation;
    public int radiusLocation;
    public int convergeLocation;
    public int biasLocation;
    public int posLocation;
    public int rgbLocation;


    public SpotLightEffect() {
        super(FRAGMENT_SHADER);
        // baseColors has to be filled before setColor adds it to the base color.
        baseColors = new float[12];
        fillNoise(baseColors);
        setColor(new float[]{0.941f, 0.588f, 0.706f});
        enabled = true;
        target = new SpotState();
        applySpotShape();
    }

    // Each RGB triple is the base color shifted by its own offset, clamped to [0, 1].
    public void setColor(float[] rgb) {
        // Each pass writes one red, green and blue triple, clamped to [0, 1]; the 12 slots hold
        // four triples. rgb needs at least three entries.
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Math.max(0, Math.min(1, rgb[0] + baseColors[i]));
            if (i + 1 < colors.length)
                colors[i + 1] = Math.max(0, Math.min(1, rgb[1] + baseColors[i + 1]));
            if (i + 2 < colors.length)
                colors[i + 2] = Math.max(0, Math.min(1, rgb[2] + baseColors[i + 2]));

            i += 2;
        }
    }

    // Spots grow and brighten as the light moves toward the center.
    private void applySpotShape() {
        setCallback((nx, ny, params) -> {
            // nx and ny are measured from 0.5, so distance is the light's distance from (0.5,
            // 0.5). Example: nx 0.8 and ny 0.9 give hypot(0.3, 0.4) = 0.5, which lies outside the
            // 0.4 band.
            double dx = nx - 0.5;
            double dy = ny - 0.5;
            float distance = (float) Math.hypot(dx, dy);

            // The ramp's argument is 1 at the center and 0 at distance 0.4. radiusFactor is 0.2
            // times smoothStep's result and brightFactor is 2 times it. Beyond 0.4, release zeros
            // both factors, so only the base values apply.
            if (distance < 0.4f) {
                float scale = Effect.smoothStep(0f, 1f, (0.4f - distance) * 2.5f);
                params.radiusFactor = 0.2f * scale;
                params.brightFactor = 2f * scale;
            } else {
                params.release();
            }
        });
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setBias(float bias) {
        this.bias = bias;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setConverge(float converge) {
        this.converge = converge;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Locations are read after super.onInit; names the shader lacks give -1, and GL ignores
        // uploads to them.
        offsetLocation = GLES20.glGetUniformLocation(getProgram(), "uOffset");
        brightLocation = GLES20.glGetUniformLocation(getProgram(), "uSpotBright");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "uSpotRadius");
        convergeLocation = GLES20.glGetUniformLocation(getProgram(), "uSpotConverge");
        biasLocation = GLES20.glGetUniformLocation(getProgram(), "uSpotBias");
        posLocation = GLES20.glGetUniformLocation(getProgram(), "uSpotPos");
        rgbLocation = GLES20.glGetUniformLocation(getProgram(), "uSpotRGB");
    }

    @Override
    public boolean onPreDraw() {
        boolean res = super.onPreDraw();

        GLES20.glUniform1f(offsetLocation, offset);
        // The factors are added, so a released state uploads the base brightness 2 and base radius
        // 0.01 unchanged.
        GLES20.glUniform1f(brightLocation, brightness + ((SpotState) target).brightFactor);
        GLES20.glUniform1f(radiusLocation, radius + ((SpotState) target).radiusFactor);
        GLES20.glUniform1f(convergeLocation, converge);
        GLES20.glUniform1f(biasLocation, bias);
        // Both arrays go up whole, with their lengths as the counts.
        GLES20.glUniform1fv(posLocation, positions.length, positions, 0);
        GLES20.glUniform1fv(rgbLocation, colors.length, colors, 0);

        return res;
    }

    @Override
    public void applyParams(ParamSet params) {
        // Each key is optional. A location needs at least two floats or it changes nothing.
        // spot.lightRadius sets radius and spot.lightBright sets brightness.
        if (params.has("spot.location")) {
            ArrayList<Float> values = params.getFloatList("spot.location");
            if (values != null && values.size() > 1) {
                float x = values.get(0);
                float y = values.get(1);

                setLightX(x);
                setLightY(y);
            }
        }

        if(params.has("spot.color")) {
            setColor(colorToArray(params.getInt("spot.color")));
        }

        if(params.has("spot.offset")) {
            setOffset(params.getFloat("spot.offset"));
        }

        if(params.has("spot.lightRadius")) {
            setRadius(params.getFloat("spot.lightRadius"));
        }

        if(params.has("spot.lightBright")) {
            setBrightness(params.getFloat("spot.lightBright"));
        }

        if(params.has("spot.lightConverge")) {
            setConverge(params.getFloat("spot.lightConverge"));
        }

        if(params.has("spot.lightBias")) {
            setBias(params.getFloat("spot.lightBias"));
        }

    }
}
