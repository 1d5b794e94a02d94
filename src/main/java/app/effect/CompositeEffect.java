/*
 * Bundles a glow, a light and a ring light filter into one group filter and drives all three from
 * one parameter set. The constructor adds them in the order glow, light, ring, with the glow
 * switched off at the start. applyParams first runs the group's own applyParams, then sets the
 * group's light position and a color that is shared by every child, then reads each child's own
 * keys. setColor passes the same color array to all three children.
 */
package app.effect;

import app.gl.effect.GroupFilter;
import fx.params.ParamSet;

import java.util.ArrayList;

public class CompositeEffect extends GroupFilter {
  public final GlowEffect glow = new GlowEffect();
  public final LightEffect light;
  public final RingLightEffect ring;

  public CompositeEffect() {
    // The glow is added but starts switched off, so it stays inactive until something outside this
    // class enables it.
    glow.setEnabled(false);
    addFilter(glow);

    light = new LightEffect();
    addFilter(light);

    ring = new RingLightEffect();
    addFilter(ring);
  }

  public void setColor(float[] color) {
    glow.setColor(color);
    light.setColor(color);
    ring.setRingColor(color);
  }

  @Override
  public void applyParams(ParamSet params) {
    super.applyParams(params);
    // A list with fewer than two entries is ignored. Only the first two entries are read, as x and
    // then y.
    if (params.has("uLightPos")) {
      ArrayList<Float> list = params.getList("uLightPos");
      if (list != null && list.size() > 1) {
        setLightX(list.get(0));
        setLightY(list.get(1));
      }
    }
    if (params.has("uColor")) {
      // The color arrives as one packed int. It is turned into a float array once and then shared
      // by all three children.
      int value = params.getValue("uColor");
      float[] color = toFloatArray(value);
      setColor(color);
    }
    // glow
    if (params.has("uGlowRadius")) {
      glow.setRadius(params.getFloat("uGlowRadius"));
    }
    if (params.has("uGlowDiffuse")) {
      glow.setDiffuse(params.getFloat("uGlowDiffuse"));
    }
    if (params.has("uGlowBright")) {
      glow.setBright(params.getFloat("uGlowBright"));
    }
    // light
    if (params.has("uLightRadius")) {
      light.setRadius(params.getFloat("uLightRadius"));
    }
    if (params.has("uLightConverge")) {
      light.setConverge(params.getFloat("uLightConverge"));
    }
    if (params.has("uLightBias")) {
      light.setBias(params.getFloat("uLightBias"));
    }
    if (params.has("uLightStrength")) {
      light.setStrength(params.getFloat("uLightStrength"));
    }
    if (params.has("uLightDiffuse")) {
      light.setDiffuse(params.getFloat("uLightDiffuse"));
    }
    if (params.has("uBandCount")) {
      // Here the band count is read as a float and truncated toward zero, so 15.9 becomes 15.
      // LightEffect reads its own band-count key with getValue instead.
      light.setBandCount((int) params.getFloat("uBandCount"));
    }
    // ring
    if (params.has("uRingRadius")) {
      ring.setLightRadius(params.getFloat("uRingRadius"));
    }
    if (params.has("uRingBright")) {
      ring.setBrightness(params.getFloat("uRingBright"));
    }
    if (params.has("ringWidth")) {
      ring.setRingWidth(params.getFloat("ringWidth"));
    }
    if (params.has("uRingScale")) {
      ring.setScale(params.getFloat("uRingScale"));
    }
  }
}
