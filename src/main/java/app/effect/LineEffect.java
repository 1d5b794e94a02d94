/*
 * A line filter whose radius, diffuse and brightness follow the light's distance from (0.5, 0.5).
 * The brightness factor moves the opposite way to the other two. The constructor sets defaults,
 * enables the filter and installs the callback that writes into target, a LineParams.
 * applyUniforms multiplies the base values by those factors. applyParams reads keys that start
 * with "line.".
 */
package app.effect;

import android.opengl.GLES20;

import app.gl.effect.Effect;
import app.gl.effect.LightPosFilter;
import app.util3.ShaderLoader;
import app.resources.ShaderResourceIds;
import fx.params.ParamSet;

import java.util.ArrayList;

public class LineEffect extends LightPosFilter<LineEffect.LineParams> {
  public final float[] color;
  public float radius;
  public float diffuse;
  public float bright;

  public int colorLocation;
  public int radiusLocation;
  public int diffuseLocation;
  public int brightLocation;

  public LineEffect() {
    super(ShaderLoader.load(ShaderResourceIds.LINE));

    color = new float[] {0.941f, 0.588f, 0.706f, 1.0f}; // 0xF096B4
    radius = 1f;
    diffuse = 2f;
    bright = 1f;
    enabled = true;

    target = new LineParams();
    setCallback(
        (lightX, lightY, params) -> {
          // This is the distance of the light from (0.5, 0.5).
          float positionPower =
              (float)
                  Math.hypot(lightX - 0.5, lightY - 0.5);
          // Beyond 0.6, radius and diffuse shrink as 2 - 2s, while brightness uses the reciprocal
          // of the same term. At s = 0.75 the first two give 0.5 and brightness gives 2. The 0.001
          // floor keeps the divisor positive as s reaches 1, which caps the brightness factor at
          // 1000.
          if (positionPower > 0.6f) {
            positionPower = Effect.smoothStep(0f, 1f, (positionPower - 0.6f) * 3.34f);
            params.radiusScale = 2f - positionPower * 2f;
            params.diffuseScale = 2f - positionPower * 2f;
            params.brightScale = 1f / Math.max(0.001f, 2f - positionPower * 2f);
          } else if (positionPower > 0.45f) {
            positionPower = Effect.smoothStep(0f, 1f, (positionPower - 0.45f) * 6.67f);
            params.radiusScale = 1f + positionPower;
            params.diffuseScale = 1f + positionPower;
            params.brightScale = 1f / (1f + positionPower);
          } else {
            // Closer than 0.45, all three factors return to 1.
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

  public void setDiffuse(float diffuse) {
    this.diffuse = diffuse;
  }

  public void setBright(float bright) {
    this.bright = bright;
  }

  @Override
  public void initLocations() {
    super.initLocations();
    colorLocation = GLES20.glGetUniformLocation(getProgram(), "uLineColor");
    radiusLocation = GLES20.glGetUniformLocation(getProgram(), "uLineRadius");
    diffuseLocation = GLES20.glGetUniformLocation(getProgram(), "uLineDiffuse");
    brightLocation = GLES20.glGetUniformLocation(getProgram(), "uLineBright");
  }

  @Override
  public boolean applyUniforms() {
    final boolean result = super.applyUniforms();
    GLES20.glUniform4fv(colorLocation, 1, color, 0);
    // Each uploaded value is the base value times its factor. For example, the default bright of 1
    // with brightScale 0.5 sends 0.5.
    GLES20.glUniform1f(radiusLocation, radius * target.radiusScale);
    GLES20.glUniform1f(diffuseLocation, diffuse * target.diffuseScale);
    GLES20.glUniform1f(brightLocation, bright * target.brightScale);
    return result;
  }

  @Override
  public void applyParams(ParamSet params) {
    if (params.has("line.location")) {
      ArrayList<Float> list = params.getList("line.location");
      if (list != null && list.size() > 1) {
        setLightX(list.get(0));
        setLightY(list.get(1));
      }
    }
    if (params.has("line.color")) {
      int value = params.getValue("line.color");
      float[] color = toFloatArray(value);
      setColor(color);
    }
    if (params.has("line.lightRadius")) {
      setRadius(params.getFloat("line.lightRadius"));
    }
    if (params.has("line.lightDiffuse")) {
      setDiffuse(params.getFloat("line.lightDiffuse"));
    }
    if (params.has("line.lightBright")) {
      setBright(params.getFloat("line.lightBright"));
    }
  }

  /**
   * Holds the three factors written by the position callback. release sets each back to 1.
   */
  public static class LineParams extends Effect {
    public float radiusScale;
    public float diffuseScale;
    public float brightScale;

    public LineParams() {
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
