/*
 * Renders a set of colored rings tied to a light position, using a fragment shader whose ring
 * count is fixed when the class loads. Per-ring positions, radii, widths and colors are held in
 * flat float arrays. Setters and applyParams change these arrays, and onPreDraw uploads all of
 * them as uniforms on every draw. onInit must run before onPreDraw, because it resolves the
 * uniform locations those uploads use. A RingState target carries brightness and scale multipliers
 * that are 1 after release.
 */
package app.effect;

import android.opengl.GLES20;

import fx.params.ParamSet;
import app.gl.effect.Effect;
import app.gl.effect.LightPosFilter;
import app.resources.ShaderResourceIds;
import app.util.Noise;
import app.util3.ShaderLoader;

import java.util.ArrayList;
import java.util.Locale;

public class RingLightEffect extends LightPosFilter<RingLightEffect.RingState> {

    private static final int MAX_RINGS = 16;

    /**
     * The shader source starts with a header that declares precision and RING_COUNT, formatted
     * with Locale.US so the number is written with plain ASCII digits. The loaded shader body
     * follows, so changing MAX_RINGS changes the array size the shader sees.
     */
    private static final String FRAGMENT_SHADER = String.format(Locale.US, "precision highp float;\n\n" +
            "const int RING_COUNT = %d;\n", MAX_RINGS) +
            ShaderLoader.loadSource(ShaderResourceIds.ringLight);

    public float brightness = 1.0f;

    public float offset;
    public float scale = 1.0f;
    public float lightRadius = 0.2f;

    public final float[] ringPositions = {0.3f, 0.44f, 0.373f, 0.54f, 0.15f, -0.24f, 0.255f, 0.685f, 1.2f, 1.08f, 0.72f, 1.58f, 0.9f, 1.05f};
    public final float[] ringRadii = {-0.103f, 0.005f, -0.06f, -0.105f, -0.12f, 0.45f, 0, 0, 0.6f, 0.345f, 0.04f, 0.666f, -0.2f, 0.098f};
    /**
     * setRingWidth fills this as each ringBase entry times the requested width, never below
     * 0.0001.
     */
    public final float[] ringWidths = new float[MAX_RINGS];
    /**
     * Per-ring noise multipliers, filled once by initRingBase in the constructor; every later
     * setRingWidth call scales these values.
     */
    public final float[] ringBase = new float[MAX_RINGS];
    public final float[] ringColors;
    /**
     * Per-channel offsets filled once by fillNoise; setRingColor adds them to the base color, so
     * each ring keeps its own tint across color changes.
     */
    public final float[] colorOffsets;

    public int offsetLocation;
    public int brightLocation;
    public int widthLocation;
    public int scaleLocation;
    public int lightRadiusLocation;
    public int posLocation;
    public int radiusLocation;
    public int rgbLocation;

    /**
     * onPreDraw multiplies brightness and scale by these factors; release puts both back to 1,
     * which leaves the base values unchanged.
     */
    public static class RingState extends Effect {
        public float scaleFactor = 1.0f;
        public float brightFactor = 1.0f;

        @Override
        public void release() {
            scaleFactor = 1.0f;
            brightFactor = 1.0f;
        }
    }

    public RingLightEffect() {
        super(FRAGMENT_SHADER);
        // initRingBase must run before setRingWidth, because the widths are ringBase entries times
        // the width; colorOffsets must likewise be filled before setRingColor reads it.
        initRingBase();
        setRingWidth(0.025f);

        ringColors = new float[18];
        colorOffsets = new float[18];
        fillNoise(colorOffsets);
        setRingColor(new float[]{0.941f, 0.588f, 0.706f});
        target = new RingState();
    }

    public final void initRingBase() {
        for (int i = 0; i < ringBase.length; i++)
            ringBase[i] = Noise.valueAt(i);
    }

    // Each RGB triple is the base color shifted by its own offset, clamped to [0, 1].
    public void setRingColor(float[] rgb) {
        // The loop advances three slots per pass (i++ plus i += 2), writing the red, green and
        // blue of one triple; the bounds checks keep a trailing partial triple inside the array.
        // With base red 0.941 and an offset of 0.1, the sum 1.041 clamps to 1. rgb needs at least
        // three entries.
        for (int i = 0; i < ringColors.length; i++) {
            ringColors[i] = Math.max(0, Math.min(1, rgb[0] + colorOffsets[i]));
            if (i + 1 < ringColors.length)
                ringColors[i + 1] = Math.max(0, Math.min(1, rgb[1] + colorOffsets[i + 1]));
            if (i + 2 < ringColors.length)
                ringColors[i + 2] = Math.max(0, Math.min(1, rgb[2] + colorOffsets[i + 2]));

            i += 2;
        }
    }

    public void setLightRadius(float lightRadius) {
        this.lightRadius = lightRadius;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setRingWidth(float ringWidth) {
        for (int i = 0; i < ringWidths.length; i++) {
            // Example: width 0.025 with a base of 0.4 gives 0.01; a base of zero or below gives
            // the floor 0.0001, so no width reaches zero or goes negative.
            ringWidths[i] = Math.max(0.0001f, ringBase[i] * ringWidth);
        }
    }

    @Override
    public void onInit() {
        // Locations are queried after super.onInit; a name that is not active in the shader yields
        // -1, and GL ignores uploads to that location.
        super.onInit();
        offsetLocation = GLES20.glGetUniformLocation(getProgram(), "uOffset");
        brightLocation = GLES20.glGetUniformLocation(getProgram(), "uRingBright");
        widthLocation = GLES20.glGetUniformLocation(getProgram(), "uRingWidth");
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "uRingScale");
        lightRadiusLocation = GLES20.glGetUniformLocation(getProgram(), "uLightRadius");
        posLocation = GLES20.glGetUniformLocation(getProgram(), "uRingPos");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "uRingRadius");
        rgbLocation = GLES20.glGetUniformLocation(getProgram(), "uRingRGB");
    }

    @Override
    public boolean onPreDraw() {
        boolean res = super.onPreDraw();

        GLES20.glUniform1f(offsetLocation, offset);
        // Base values are multiplied by the RingState factors, so with both factors at 1 the
        // uniforms equal brightness and scale.
        GLES20.glUniform1f(brightLocation, brightness * ((RingState) target).brightFactor);
        GLES20.glUniform1f(scaleLocation, scale * ((RingState) target).scaleFactor);
        GLES20.glUniform1f(lightRadiusLocation, lightRadius);
        // Each array is sent whole, with its length as the element count.
        GLES20.glUniform1fv(posLocation, ringPositions.length, ringPositions, 0);
        GLES20.glUniform1fv(widthLocation, ringWidths.length, ringWidths, 0);
        GLES20.glUniform1fv(radiusLocation, ringRadii.length, ringRadii, 0);
        GLES20.glUniform1fv(rgbLocation, ringColors.length, ringColors, 0);

        return res;
    }

    @Override
    public void applyParams(ParamSet params) {
        // Every key is optional, and an absent key leaves the current value. A location needs at
        // least two floats, x then y; extra values are ignored, and a null or shorter list changes
        // nothing.
        if (params.has("ring.location")) {
            ArrayList<Float> values = params.getFloatList("ring.location");
            if (values != null && values.size() > 1) {
                float x = values.get(0);
                float y = values.get(1);

                setLightX(x);
                setLightY(y);
            }
        }

        if(params.has("ring.color")) {
            // The int is converted by colorToArray, then every triple is rebuilt with its own
            // offsets.
            setRingColor(colorToArray(params.getInt("ring.color")));
        }

        if(params.has("ring.offset")) {
            setOffset(params.getFloat("ring.offset"));
        }

        if(params.has("ring.lightRadius")) {
            setLightRadius(params.getFloat("ring.lightRadius"));
        }

        if(params.has("ring.lightBright")) {
            setBrightness(params.getFloat("ring.lightBright"));
        }

        if(params.has("ring.ringWidth")) {
            // A new width rescales every ring through its ringBase multiplier.
            setRingWidth(params.getFloat("ring.ringWidth"));
        }

        if(params.has("ring.scale")) {
            setScale(params.getFloat("ring.scale"));
        }
    }
}
