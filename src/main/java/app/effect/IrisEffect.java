/*
 * Draws IRIS_COUNT spots, each with a position, a radius and color entries, stored in arrays that
 * are uploaded as uniform arrays. The shader source is built by putting a precision line and an
 * IRIS_COUNT constant in front of the IRIS source, so the array lengths must agree with the count
 * written into the shader. The callback from configureProfile turns the light's distance from
 * (0.5, 0.5) into brightness and scale factors in target. applyUniforms multiplies those factors
 * into the base lightBright and scale. applyParams reads keys that start with "iris.".
 */
package app.effect;

import android.opengl.GLES20;

import app.gl.effect.Effect;
import app.gl.effect.LightPosFilter;
import app.resources.ShaderResourceIds;
import fx.params.ParamSet;
import app.video.DebugLog;

import java.util.ArrayList;
import java.util.Locale;

public class IrisEffect extends LightPosFilter<IrisEffect.IrisParams> {
  public final float[] positions;
  public final float[] colors;
  public final float[] colorOffsets;
  public final float[] radii;
  public float lightBright;
  public float scale;
  public float offset;

  public int offsetLocation;
  public int brightLocation;
  public int scaleLocation;
  public int positionLocation;
  public int rgbLocation;
  public int radiusLocation;

  public IrisEffect() {
    // This constructor writes 16 into the shader and supplies 16 positions and 16 radii to match.
    super(
        String.format(Locale.US, "precision highp float;\n\nconst int IRIS_COUNT = %d;\n", 16)
            + DebugLog.readSource(ShaderResourceIds.IRIS));

    positions =
        new float[] {
          0.215f, 0.23f, 0.25f, 0.255f, 0.257f, 0.3f, 0.350f, 0.37f, 0.373f, 0.440f, 0.65f, 0.65f, 0.675f,
          0.678f, 0.685f, 0.720f
        };
    radii =
        new float[] {
          0.005f, 0.03f, 0.005f, 0.005f, 0.005f, 0.05f, 0.1f, 0.005f, 0.004f, 0.005f, 0.036f, 0.005f, 0.0475f,
          0.005f, 0.004f, 0.005f
        };
    // 18 floats make six RGB triples. That is the same count + 2 length the other constructor
    // would give for a count of 16.
    colors = new float[18];
    colorOffsets = new float[18];

    lightBright = 1f;
    scale = 1f;
    // The offsets must be filled before setColor, because setColor adds colorOffsets to each
    // channel.
    fillNoise(colorOffsets);
    setColor(new float[] {0.941f, 0.588f, 0.706f});
    enabled = true;
    target = new IrisParams();
    configureProfile();
  }

  /**
   * Positions and radii start as all zeros here, so callers must use setPositions and setRadii to
   * place the spots.
   */
  public IrisEffect(int count) {
    super(
        String.format(Locale.US, "precision highp float;\n\nconst int IRIS_COUNT = %d;\n", count) + DebugLog.readSource(ShaderResourceIds.IRIS));

    positions = new float[count];
    radii = new float[count];
    colors = new float[count + 2];
    colorOffsets = new float[count + 2];

    lightBright = 1f;
    scale = 1f;
    fillNoise(colorOffsets);
    setColor(new float[] {0.941f, 0.588f, 0.706f});
    enabled = true;
    target = new IrisParams();
    configureProfile();
  }

  public void setPositions(float[] positions) {
    // This copies this.positions.length values from the source. A longer source has its extra
    // values ignored, and a shorter one makes arraycopy throw, unlike setRadii.
    System.arraycopy(positions, 0, this.positions, 0, this.positions.length);
  }

  public void setRadii(float[] radii) {
    // Copies as many values as both arrays hold; a shorter source leaves the remaining radii as they are.
    System.arraycopy(radii, 0, this.radii, 0, Math.min(radii.length, this.radii.length));
  }

  public void setScale(float scale) {
    this.scale = scale;
  }

  public void setLightBright(float brightness) {
    this.lightBright = brightness;
  }

  // colors holds RGB triples, each channel shifted by its offset and clamped to [0, 1]
  public void setColor(float[] color) {
    // The loop steps one triple at a time and guards the green and blue slots when the length is
    // not a multiple of 3. With count 5 the length is 7, so i takes the values 0, 3 and 6, and at
    // 6 only the red slot is written. The input color needs at least three entries.
    for (int i = 0; i < colors.length; i += 3) {
      colors[i] = Math.max(0f, Math.min(1f, color[0] + colorOffsets[i]));
      if (i + 1 < colors.length) {
        colors[i + 1] = Math.max(0f, Math.min(1f, color[1] + colorOffsets[i + 1]));
      }
      if (i + 2 < colors.length) {
        colors[i + 2] = Math.max(0f, Math.min(1f, color[2] + colorOffsets[i + 2]));
      }
    }
  }

  public void setOffset(float offset) {
    this.offset = offset;
  }

  /**
   * Brightness rises from the center and fades beyond about 0.601. The scale is 7 at the center,
   * drops to 1 at 0.177, then climbs back toward 7 by about 0.707.
   */
  public final void configureProfile() {
    setCallback(
        (lightX, lightY, params) -> {
          // This is the light's distance from (0.5, 0.5).
          final float positionPower =
              (float)
                  Math.hypot(lightX - 0.5, lightY - 0.5);
          // Brightness reaches 1 at about 0.601, where the fade starts, so the switch is continuous.
          if (positionPower < 0.6010408f) {
            params.bright = Effect.smoothStep(0f, 1f, positionPower / 0.6010408f);
          } else {
            params.bright = 1f - Effect.smoothStep(0f, 1f, (positionPower - 0.6010408f) / 0.30606598f);
          }
          // scale to 1 ~ 7
          if (positionPower < 0.17677669f) {
            params.scale = 1f + (1f - Effect.smoothStep(0f, 1f, positionPower / 0.17677669f)) * 6f;
          } else {
            params.scale = 1f + Effect.smoothStep(0f, 1f, (positionPower - 0.17677669f) / 0.53033006f) * 6f;
          }
        });
  }

  @Override
  public void initLocations() {
    super.initLocations();
    offsetLocation = GLES20.glGetUniformLocation(getProgram(), "uOffset");
    brightLocation = GLES20.glGetUniformLocation(getProgram(), "uIrisBright");
    scaleLocation = GLES20.glGetUniformLocation(getProgram(), "uIrisScale");
    positionLocation = GLES20.glGetUniformLocation(getProgram(), "uIrisPos");
    radiusLocation = GLES20.glGetUniformLocation(getProgram(), "uIrisRadius");
    rgbLocation = GLES20.glGetUniformLocation(getProgram(), "uIrisRGB");
  }

  @Override
  public boolean applyUniforms() {
    final boolean result = super.applyUniforms();
    GLES20.glUniform1f(offsetLocation, offset);
    // The brightness sent is the base times the profile factor. For example, lightBright 1 with
    // target.bright 0.5 sends 0.5.
    GLES20.glUniform1f(brightLocation, lightBright * target.bright);
    GLES20.glUniform1f(scaleLocation, scale * target.scale);
    // Each array is sent with its full length as the element count. Positions and radii hold count
    // entries, and colors holds count + 2.
    GLES20.glUniform1fv(positionLocation, positions.length, positions, 0);
    GLES20.glUniform1fv(radiusLocation, radii.length, radii, 0);
    GLES20.glUniform1fv(rgbLocation, colors.length, colors, 0);
    return result;
  }

  @Override
  public void applyParams(ParamSet params) {
    // The same two-entry rule applies here: a list shorter than two is skipped, and only x and y
    // are read.
    if (params.has("iris.location")) {
      ArrayList<Float> list = params.getList("iris.location");
      if (list != null && list.size() > 1) {
        setLightX(list.get(0));
        setLightY(list.get(1));
      }
    }
    if (params.has("iris.color")) {
      int value = params.getValue("iris.color");
      float[] color = toFloatArray(value);
      setColor(color);
    }
    if (params.has("iris.offset")) {
      setOffset(params.getFloat("iris.offset"));
    }
    if (params.has("iris.lightRadius")) {
      ArrayList<Float> list = params.getList("iris.lightRadius");
      // A list shorter than the spot count only updates the leading radii.
      if (list != null && list.size() > 0) {
        // The boxed list is unboxed into a plain array. A null element would throw
        // NullPointerException during unboxing.
        float[] radii = new float[list.size()];
        for (int i = 0; i < list.size(); i++) {
          radii[i] = list.get(i);
        }
        setRadii(radii);
      }
    }
    if (params.has("iris.lightBright")) {
      setLightBright(params.getFloat("iris.lightBright"));
    }
  }

  /**
   * Holds the profile factors that the callback writes and applyUniforms reads. release sets both
   * back to 1.
   */
  public static class IrisParams extends Effect {
    public float scale;
    public float bright;

    public IrisParams() {
      scale = 1f;
      bright = 1f;
    }

    @Override
    public void release() {
      scale = 1f;
      bright = 1f;
    }
  }
}
