/*
 * A light filter with many shader inputs that are uploaded as uniforms: color, radius, converge,
 * bias, strength, diffuse, flicker, flicker frequency, band count and a random seed. A callback
 * installed in the constructor scales only the radius and the strength, using the light's distance
 * from (0.5, 0.5), through a LightParams held in target. applyParams reads keys that start with
 * "light.", while CompositeEffect drives the same object through its setters instead.
 */
package app.effect;

import android.opengl.GLES20;

import app.gl.effect.Effect;
import app.gl.effect.LightPosFilter;
import app.util3.ShaderLoader;
import app.resources.ShaderResourceIds;
import fx.params.ParamSet;

import java.util.ArrayList;

public class LightEffect extends LightPosFilter<LightEffect.LightParams> {
  public final float[] color;
  public float radius;
  public float converge;
  public float bias;
  public float strength;
  public float diffuse;
  public float flicker;
  public float flickerFrequency;
  public int bandCount;
  public float randSeed;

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

  public LightEffect() {
    super(ShaderLoader.load(ShaderResourceIds.LIGHT));
    color = new float[] {0.941f, 0.588f, 0.706f, 1.0f}; // 0xF096B4

    radius = 0.1f;
    converge = 4f;
    bias = 0.015f;
    strength = 0.4f;
    diffuse = 0.4f;
    flicker = 0.5f;
    flickerFrequency = 7.5f;
    // bandCount is an int and is uploaded with glUniform1i, unlike the float fields.
    bandCount = 15;
    randSeed = 10247.623f;

    target = new LightParams();
    setCallback(
        (lightX, lightY, params) -> {
          // This is the distance of the light from (0.5, 0.5).
          float positionPower =
              (float)
                  Math.hypot(lightX - 0.5, lightY - 0.5);
          // Beyond 0.6, the chained assignment gives the radius and strength scales the same
          // value, 2 - 2s, where s is smoothed from (d - 0.6) * 3.34.
          if (positionPower > 0.6f) {
            positionPower = Effect.smoothStep(0f, 1f, (positionPower - 0.6f) * 3.34f);
            params.radiusScale = params.strengthScale = 2f - positionPower * 2f;
          } else if (positionPower > 0.45f) {
            positionPower = Effect.smoothStep(0f, 1f, (positionPower - 0.45f) * 6.67f);
            params.radiusScale = params.strengthScale = 1f + positionPower;
          } else {
            // Closer than 0.45, both scales return to 1.
            params.release();
          }
        });
  }

  public void setColor(float[] color) {
    // Four entries are copied. A source array shorter than four makes arraycopy throw.
    System.arraycopy(color, 0, this.color, 0, 4);
  }

  public void setRadius(float radius) {
    this.radius = radius;
  }

  public void setConverge(float converge) {
    this.converge = converge;
  }

  public void setBias(float bias) {
    this.bias = bias;
  }

  public void setStrength(float strength) {
    this.strength = strength;
  }

  public void setDiffuse(float diffuse) {
    this.diffuse = diffuse;
  }

  public void setFlicker(float flicker) {
    this.flicker = flicker;
  }

  public void setFlickerFrequency(float flickerFrequency) {
    this.flickerFrequency = flickerFrequency;
  }

  public void setBandCount(int bandCount) {
    this.bandCount = bandCount;
  }

  public void setRandSeed(float seed) {
    this.randSeed = seed;
  }

  @Override
  public void initLocations() {
    super.initLocations();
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
  public boolean applyUniforms() {
    final boolean result = super.applyUniforms();
    GLES20.glUniform4fv(colorLocation, 1, color, 0);
    // Only the radius and the strength are multiplied by the position factors. Every other value
    // is sent exactly as it was set.
    GLES20.glUniform1f(radiusLocation, radius * target.radiusScale);
    GLES20.glUniform1f(convergeLocation, converge);
    GLES20.glUniform1f(biasLocation, bias);
    GLES20.glUniform1f(strengthLocation, strength * target.strengthScale);
    GLES20.glUniform1f(diffuseLocation, diffuse);
    GLES20.glUniform1f(flickerLocation, flicker);
    GLES20.glUniform1f(flickerFrequencyLocation, flickerFrequency);
    // The band count is sent with the integer form of the uniform call.
    GLES20.glUniform1i(bandCountLocation, bandCount);
    GLES20.glUniform1f(randSeedLocation, randSeed);
    return result;
  }

  @Override
  public void applyParams(ParamSet params) {
    if (params.has("light.location")) {
      ArrayList<Float> list = params.getList("light.location");
      if (list != null && list.size() > 1) {
        setLightX(list.get(0));
        setLightY(list.get(1));
      }
    }
    if (params.has("light.color")) {
      int value = params.getValue("light.color");
      float[] color = toFloatArray(value);
      setColor(color);
    }
    if (params.has("light.lightRadius")) {
      setRadius(params.getFloat("light.lightRadius"));
    }
    if (params.has("light.lightConverge")) {
      setConverge(params.getFloat("light.lightConverge"));
    }
    if (params.has("light.lightBias")) {
      setBias(params.getFloat("light.lightBias"));
    }
    if (params.has("light.lightStrength")) {
      setStrength(params.getFloat("light.lightStrength"));
    }
    if (params.has("light.lightDiffuse")) {
      setDiffuse(params.getFloat("light.lightDiffuse"));
    }
    if (params.has("light.flicker")) {
      setFlicker(params.getFloat("light.flicker"));
    }
    if (params.has("light.flickerFrequency")) {
      setFlickerFrequency(params.getFloat("light.flickerFrequency"));
    }
    if (params.has("light.bandCount")) {
      // The band count is read with getValue, not with getFloat as in CompositeEffect.
      setBandCount(params.getValue("light.bandCount"));
    }
    if (params.has("light.randSeed")) {
      setRandSeed(params.getFloat("light.randSeed"));
    }
  }

  /**
   * Holds the two multipliers from the position callback. release sets both back to 1.
   */
  public static class LightParams extends Effect {
    public float radiusScale;
    public float strengthScale;

    public LightParams() {
      radiusScale = 1f;
      strengthScale = 1f;
    }

    @Override
    public void release() {
      radiusScale = 1f;
      strengthScale = 1f;
    }
  }
}
