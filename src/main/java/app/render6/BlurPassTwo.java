/*
 * Does the same directional blur pass as BlurPassOne, but uses the second blur shader pair. Each
 * call binds the source to unit 0, sets both offsets and draws.
 */
package app.render6;

import android.opengl.GLES20;
import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class BlurPassTwo extends GlFilter {
    public BlurPassTwo() {
        super(GlUtil.loadShaderSource(ReshapeShaders.BLUR_TWO_VERTEX), GlUtil.loadShaderSource(ReshapeShaders.BLUR_TWO_FRAGMENT), true);
    }

    /**
     * Offsets reach the shader as given, so the caller must convert any pixel radius into
     * texture-coordinate units first.
     */
    public void renderBlur(int textureId, float widthOffset, float heightOffset) {
        GLES20.glUseProgram(programId);
        bindTexture("inputImageTexture", textureId, 0);
        setUniform("texBlurWidthOffset", "1f", widthOffset);
        setUniform("texBlurHeightOffset", "1f", heightOffset);
        super.draw();
    }
}
