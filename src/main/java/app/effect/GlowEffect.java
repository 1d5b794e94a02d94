/*
 * A glow filter whose radius, diffuse and brightness are scaled by how far the light position lies
 * from the point (0.5, 0.5). A callback installed in the constructor receives the light x and y
 * and writes three multipliers into target, a GlowParams. applyUniforms multiplies the base values
 * by those multipliers when it uploads them. applyParams reads the same u-prefixed keys that
 * CompositeEffect uses.
 */
package app.effect;

import android.opengl.GLES20;

import app.gl.effect.Effect;
import app.gl.effect.LightPosFilter;
import app.util3.ShaderLoader;
import app.resources.ShaderResourceIds;
import fx.params.ParamSet;

import java.util.ArrayList;

public class GlowEffect extends LightPosFilter<GlowEffect.GlowParams> {
  public final float[] color;
  public float radius;
  public float diffuse;
  public float bright;

  public int colorLocation;
  public int radiusLocation;
  public int diffuseLocation;
  public int brightLocation;

  public GlowEffect() {
    super(ShaderLoader.load(ShaderResourceIds.GLOW));

    color = new float[] {0.941f, 0.588f, 0.706f, 1.0f}; // 0xF096B4
    radius = 0.1f;
    diffuse = 1f;
    bright = 0.84f;

    target = new GlowParams();
    setCallback(
        (lightX, lightY, params) -> {
          // This is the distance of the light from (0.5, 0.5), so a corner lies at about 0.707.
          float positionPower =
              (float)
                  Math.hypot(lightX - 0.5, lightY - 0.5);
          // Beyond 0.6, the argument (d - 0.6) * 3.34 runs from 0 at d = 0.6 to about 1 at d =
          // 0.9. With the smoothed value s, the radius scale is 3 - 3s and the diffuse and bright
          // scales are 2 - 2s, so all three shrink as s grows.
          if (positionPower > 0.6f) {
            positionPower = Effect.smoothStep(0f, 1f, (positionPower - 0.6f) * 3.34f);
            params.radiusScale = 3f - positionPower * 3f;
            params.diffuseScale = 2f - positionPower * 2f;
            params.brightScale = 2f - positionPower * 2f;
          } else if (positionPower > 0.45f) {
            positionPower = Effect.smoothStep(0f, 1f, (positionPower - 0.45f) * 6.67f);
            params.radiusScale = 1f + positionPower * 2f;
            params.diffuseScale = 1f + positionPower;
            params.brightScale = 1f + positionPower;
          } else {
            // Inside 0.45 every multiplier goes back to 1, so the base values reach the shader
            // unchanged.
            params.release();
          }
        });
  }

  /**
   * Exactly four entries are copied. A source array shorter than four makes arraycopy throw
   * IndexOutOfBoundsException.
   */
  public void setColor(float[] color) {
    System.arraycopy(color, 0, this.color, 0, 4);
  }

  public void setRadius(float radius) {
    this.radius = radius;
  }

  public void setDiffuse(float diffuse) {
    this.diffuse = diffuse;
  }

  public void setBright(float bright) {
    this.bright = bright;
  }

  @Override
  public void initLocations() {
    super.initLocations();
    colorLocation = GLES20.glGetUniformLocation(getProgram(), "uGlowColor");
    radiusLocation = GLES20.glGetUniformLocation(getProgram(), "uGlowRadius");
    diffuseLocation = GLES20.glGetUniformLocation(getProgram(), "uGlowDiffuse");
    brightLocation = GLES20.glGetUniformLocation(getProgram(), "uGlowBright");
  }

  @Override
  public boolean applyUniforms() {
    final boolean result = super.applyUniforms();
    GLES20.glUniform4fv(colorLocation, 1, color, 0);
    // The uploaded value is the base value times the callback's multiplier. For example, radius
    // 0.1 with a scale of 3 sends 0.3.
    GLES20.glUniform1f(radiusLocation, radius * target.radiusScale);
    GLES20.glUniform1f(diffuseLocation, diffuse * target.diffuseScale);
    GLES20.glUniform1f(brightLocation, bright * target.brightScale);
    return result;
  }

  @Override
  public void applyParams(ParamSet params) {
    if (params.has("uLightPos")) {
      ArrayList<Float> list = params.getList("uLightPos");
      if (list != null && list.size() > 1) {
        setLightX(list.get(0));
        setLightY(list.get(1));
      }
    }
    if (params.has("uColor")) {
      int value = params.getValue("uColor");
      float[] color = toFloatArray(value);
      setColor(color);
    }
    if (params.has("uGlowRadius")) {
      setRadius(params.getFloat("uGlowRadius"));
    }
    if (params.has("uGlowDiffuse")) {
      setDiffuse(params.getFloat("uGlowDiffuse"));
    }
    if (params.has("uGlowBright")) {
      setBright(params.getFloat("uGlowBright"));
    }
  }

  /**
   * Holds the three multipliers the position callback writes. Both the constructor and release set
   * each multiplier to 1, which is the neutral value.
   */
  public static class GlowParams extends Effect {
    public float radiusScale;
    public float diffuseScale;
    public float brightScale;

    public GlowParams() {
      radiusScale = 1f;
      diffuseScale = 1f;
      brightScale = 1f;
    }

    @Override
    public void release() {
      radiusScale = 1f;
      diffuseScale = 1f;
      brightScale = 1f;
    }
  }
}
