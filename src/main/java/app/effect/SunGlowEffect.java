/*
 * Builds a sun glow from six child effects added to one group: an iris ring, two light glows, a
 * line and two halos. Each child gets fixed settings and a shape callback. Every callback measures
 * the light's distance from (0.5, 0.5) and reshapes its child in bands beyond 0.45 and 0.6.
 * setLightX and setLightY pass one position to all children, shifting the two halos by offsetX and
 * offsetY. setHaloRadius derives those offsets, but they reach the halos only on the next position
 * update.
 */
package app.effect;

import fx.params.ParamSet;
import app.gl.effect.Effect;
import app.gl.effect.GroupFilter;

import java.util.ArrayList;

public class SunGlowEffect extends GroupFilter {

    public final IrisEffect irisRing;
    public final LightEffect glowSmall;
    public final LightEffect glowLarge;
    public final LineEffect line;
    public final GlowEffect haloInner;
    public final GlowEffect haloOuter;

    /**
     * The halo shift, computed by setHaloRadius and read by setLightX and setLightY; it is zero
     * until a halo radius is set.
     */
    public float offsetX;
    public float offsetY;

    public SunGlowEffect() {
        // Sixteen iris entries, matching the 16 positions and 16 radii given just after.
        irisRing = new IrisEffect(16);
        irisRing.setPositions(new float[]{0.215f, 0.230f, 0.250f, 0.255f, 0.257f, 0.300f, 0.350f, 0.370f, 0.373f, 0.440f, 0.650f, 0.650f, 0.675f, 0.678f, 0.685f, 0.720f});
        irisRing.setRadii(new float[]{0.005f, 0.030f, 0.005f, 0.005f, 0.005f, 0.050f, 0.100f, 0.005f, 0.004f, 0.005f, 0.036f, 0.005f, 0.0475F, 0.005f, 0.004f, 0.005f});
        irisRing.setScale(2f);
        irisRing.setEnabled(true);
        irisRing.setCallback(irisShape());
        addFilter(irisRing);


        glowSmall = new LightEffect();
        glowSmall.setStrength(0.4f);
        glowSmall.setDiffuse(0.6f);
        glowSmall.setConverge(4f);
        glowSmall.setBias(0.03f);
        glowSmall.setFlicker(0.45f);
        glowSmall.setFlickerFrequency(5f);
        glowSmall.setBandCount(12);
        glowSmall.setRandSeed(9373.935f);
        glowSmall.setEnabled(true);
        glowSmall.setCallback(glowShape());
        addFilter(glowSmall);

        // glowLarge has the same strength, diffuse, converge and bias as glowSmall; only flicker,
        // flicker frequency, band count and seed differ.
        glowLarge = new LightEffect();
        glowLarge.setStrength(0.4f);
        glowLarge.setDiffuse(0.6f);
        glowLarge.setConverge(4f);
        glowLarge.setBias(0.03f);
        glowLarge.setFlicker(0.75f);
        glowLarge.setFlickerFrequency(9f);
        glowLarge.setBandCount(18);
        glowLarge.setRandSeed(13921.924f);
        glowLarge.setEnabled(true);
        glowLarge.setCallback(glowShape());
        addFilter(glowLarge);

        line = new LineEffect();
        line.setDiffuse(2.2f);
        line.setBright(0.6f);
        line.setEnabled(true);
        line.setCallback(lineShape());
        addFilter(line);

        haloInner = new GlowEffect();
        haloInner.setDiffuse(1.1f);
        haloInner.setBright(1.5f);
        haloInner.setEnabled(true);
        haloInner.setCallback(haloShape());
        addFilter(haloInner);

        haloOuter = new GlowEffect();
        haloOuter.setDiffuse(1.2f);
        haloOuter.setBright(0.9f);
        haloOuter.setEnabled(true);
        haloOuter.setCallback(haloShape());
        addFilter(haloOuter);
    }

    public final Effect.PositionedCallback<GlowEffect.GlowParams> haloShape() {
        return (nx, ny, params) -> {
            double dx = nx - 0.5;
            double dy = ny - 0.5;
            float distance = (float) Math.hypot(dx, dy);

            // Outer band: the argument 3.34 × (distance − 0.6) reaches 1 near 0.9, so radius scale
            // falls from 3 to 0, and diffuse and brightness fall from 2 to 0. Middle band: 6.67 ×
            // (distance − 0.45) reaches 1 near 0.6, raising radius from 1 to 3 and the others from
            // 1 to 2, so the two bands meet at 0.6. Inside 0.45 the params are released.
            if (distance > 0.6f) {
                float value = Effect.smoothStep(0f, 1f, 3.34f * (distance - 0.6f));
                params.radiusScale = 3f - 3f * value;
                params.diffuseScale = 2f - 2f * value;
                params.brightScale = 2f - 2f * value;
            } else if (distance > 0.45f) {
                float value = Effect.smoothStep(0f, 1f, 6.67f * (distance - 0.45f));
                params.radiusScale = 1f + 2f * value;
                params.diffuseScale = 1f + value;
                params.brightScale = 1f + value;
            } else {
                params.release();
            }
        };
    }

    public final Effect.PositionedCallback<IrisEffect.IrisParams> irisShape() {
        return (nx, ny, params) -> {
            double dx = nx - 0.5;
            double dy = ny - 0.5;
            float distance = (float) Math.hypot(dx, dy);

            // Brightness rises from 0 at the center to 0.75 at 0.45, then to 1.5 at about 0.601.
            // It falls back to 0 by about 0.907, which is 0.6010408 + 0.30606598.
            if (distance > 0.6010408f) {
                float value = Effect.smoothStep(0f, 1f, (distance - 0.6010408f) / 0.30606598f);
                params.bright = 1.5f - 1.5f * value;
            } else if (distance > 0.45f) {
                float value = Effect.smoothStep(0f, 1f, 6.67f * (distance - 0.45f));
                params.bright = 0.75f + 0.75f * value;
            } else {
                float value = Effect.smoothStep(0f, 1f, distance / 0.45f);
                params.bright = 0.75f * value;
            }

            // Scale is smallest at a fixed distance from the center and grows on both sides.
            if (distance < 0.17677669f) {
                // Below 0.17677669, scale falls from 7 at the center to 1. Beyond that distance it
                // rises back to 7, where the argument reaches 1 at about 0.707.
                float value = Effect.smoothStep(0f, 1f, distance / 0.17677669f);
                params.scale = (1.0f - value) * 6f + 1f;
            } else {
                float value = Effect.smoothStep(0f, 1f, (distance - 0.17677669f) / 0.53033006f);
                params.scale = 6f * value + 1f;
            }
        };
    }

    public final Effect.PositionedCallback<LightEffect.LightParams> glowShape() {
        return (nx, ny, params) -> {
            double dx = nx - 0.5;
            double dy = ny - 0.5;
            float distance = (float) Math.hypot(dx, dy);

            // Uses the same bands as the halos, but radius and strength share one value: 1 rising
            // to 2 between 0.45 and 0.6, then 2 falling to 0 beyond 0.6.
            if (distance > 0.6f) {
                float value = Effect.smoothStep(0f, 1f, 3.34f * (distance - 0.6f));
                params.radiusScale = params.strengthScale = 2f - 2f * value;
            } else if (distance > 0.45f) {
                float value = Effect.smoothStep(0f, 1f, 6.67f * (distance - 0.45f));
                params.radiusScale = params.strengthScale = 1f + value;
            } else {
                params.release();
            }
        };
    }

    public final Effect.PositionedCallback<LineEffect.LineParams> lineShape() {
        return (nx, ny, params) -> {
            double dx = nx - 0.5;
            double dy = ny - 0.5;
            float distance = (float) Math.hypot(dx, dy);

            if (distance > 0.6f) {
                float value = Effect.smoothStep(0f, 1f, 3.34f * (distance - 0.6f));
                params.radiusScale = 2f - 2f * value;
                params.diffuseScale = 1.5f - 1.5f * value;

                // Brightness is the inverse of the radius scale, so a wider line is dimmer. The
                // max(1, …) keeps it at most 1 as the radius scale falls toward 0. Example: radius
                // scale 2 gives 0.5, and radius scale 0.5 gives 1.
                params.brightScale = 1.0f / Math.max(1, params.radiusScale);
            } else if (distance > 0.45f) {
                float value = Effect.smoothStep(0f, 1f, 6.67f * (distance - 0.45f));
                params.radiusScale = 1f + value;
                params.diffuseScale = 1f + 0.5f * value;

                // In this band the radius scale runs from 1 to 2, so brightness runs from 1 down
                // to 0.5.
                params.brightScale = 1.0f / params.radiusScale;
            } else {
                params.release();
            }
        };
    }

    // The halos are shifted apart along a fixed angle, proportional to the radius.
    public void setHaloRadius(float radius) {
        // Example with radius 1: haloInner gets 1 and haloOuter 0.86. The offset 0.15 at 0.5
        // radians gives offsetX about 0.132 and offsetY about 0.072. The new offsets take effect
        // only when setLightX or setLightY runs next.
        haloInner.setRadius(radius);
        haloOuter.setRadius(radius * 0.86f);

        float angle = 0.5f;
        float offset = radius * 0.15f;
        offsetX = offset * (float) Math.cos(angle);
        offsetY = offset * (float) Math.sin(angle);
    }

    public void setIrisScale(float scale) {
        irisRing.setScale(scale);
    }

    /**
     * The same rgb array is passed to all six children.
     */
    public void setColor(float[] rgb) {
        irisRing.setColor(rgb);
        glowSmall.setColor(rgb);
        haloInner.setColor(rgb);
        glowLarge.setColor(rgb);
        haloOuter.setColor(rgb);
        line.setColor(rgb);
    }

    public void setLightRadius(float radius) {
        // glowLarge gets three quarters of the radius given to glowSmall.
        glowSmall.setRadius(radius);
        glowLarge.setRadius(radius * 0.75f);
    }

    public void setLineRadius(float radius) {
        line.setRadius(radius);
    }

    @Override
    public void applyParams(ParamSet params) {
        super.applyParams(params);

        // uGlowRadius is handled before uLightPos, so when both keys arrive together the new halo
        // offsets are in place when the position is applied.
        if (params.has("uGlowRadius")) {
            setHaloRadius(params.getFloat("uGlowRadius"));
        }

        if (params.has("uLightPos")) {
            ArrayList<Float> values = params.getFloatList("uLightPos");
            // A position needs at least two floats, x then y; otherwise it is ignored.
            if (values != null && values.size() > 1) {
                float x = values.get(0);
                float y = values.get(1);

                setLightX(x);
                setLightY(y);
            }
        }

        if (params.has("uLightRadius")) {
            setLightRadius(params.getFloat("uLightRadius"));
        }

        if (params.has("uLineRadius")) {
            setLineRadius(params.getFloat("uLineRadius"));
        }

        if (params.has("uIrisScale")) {
            setIrisScale(params.getFloat("uIrisScale"));
        }

        if (params.has("uColor")) {
            setColor(colorToArray(params.getInt("uColor")));
        }
    }

    @Override
    public void setLightX(float lightX) {
        irisRing.setLightX(lightX);
        glowSmall.setLightX(lightX);
        glowLarge.setLightX(lightX);
        line.setLightX(lightX);

        // haloInner moves against the offset by 0.4 of it, and haloOuter moves with the full
        // offset, so the halos sit on opposite sides of the light. Example: light x 0.5 and
        // offsetX 0.132 put haloInner at about 0.447 and haloOuter at about 0.632.
        haloInner.setLightX(lightX - (offsetX * 0.4f));
        haloOuter.setLightX(lightX + offsetX);
    }

    @Override
    public void setLightY(float lightY) {
        irisRing.setLightY(lightY);
        glowSmall.setLightY(lightY);
        glowLarge.setLightY(lightY);
        line.setLightY(lightY);

        haloInner.setLightY(lightY - (offsetY * 0.4f));
        haloOuter.setLightY(lightY + offsetY);
    }
}
