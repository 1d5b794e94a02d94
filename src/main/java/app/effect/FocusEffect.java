/*
 * A focus filter built from the FOCUS shader that sends two floats, focus and a focus offset, to
 * the shader each time uniforms are applied. applyParams sets them from "focus.focus" and
 * "focus.focusOffset". initLocations must run against the compiled program before applyUniforms,
 * or the stored locations are not valid.
 */
package app.effect;

import android.opengl.GLES20;

import app.gl.effect.Effect;
import app.gl.effect.LightPosFilter;
import app.util3.ShaderLoader;
import app.resources.ShaderResourceIds;
import fx.params.ParamSet;

public class FocusEffect extends LightPosFilter<Effect> {
  public float focus;
  public float focusOffset;

  public int focusOffsetLocation;
  public int focusLocation;

  public FocusEffect() {
    super(ShaderLoader.load(ShaderResourceIds.FOCUS));
    // Focus starts at 1, while focusOffset keeps Java's default of 0.
    focus = 1f;
  }

  public void setFocusOffset(float focusOffset) {
    this.focusOffset = focusOffset;
  }

  public void setFocus(float focus) {
    this.focus = focus;
  }

  @Override
  public void initLocations() {
    super.initLocations();
    focusOffsetLocation = GLES20.glGetUniformLocation(getProgram(), "uFocusOffset");
    focusLocation = GLES20.glGetUniformLocation(getProgram(), "uFocus");
  }

  @Override
  public boolean applyUniforms() {
    // The base class uploads its uniforms first, and its result is returned unchanged after the
    // two floats are sent.
    final boolean result = super.applyUniforms();
    GLES20.glUniform1f(focusOffsetLocation, focusOffset);
    GLES20.glUniform1f(focusLocation, focus);
    return result;
  }

  @Override
  public void applyParams(ParamSet params) {
    // A missing key leaves the current value as it is.
    if (params.has("focus.focusOffset")) {
      setFocusOffset(params.getFloat("focus.focusOffset"));
    }
    if (params.has("focus.focus")) {
      setFocus(params.getFloat("focus.focus"));
    }
  }
}
