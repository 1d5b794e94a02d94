/*
 * Blurs with two inputs, using the second blur vertex shader and a dual-texture fragment shader.
 * Each call binds the textures to units 0 and 1, sets both axis offsets and draws the inherited
 * quad.
 */
package app.render6;

import android.opengl.GLES20;
import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class DualTextureBlurFilter extends GlFilter {

    public DualTextureBlurFilter() {
        super(GlUtil.loadShaderSource(ReshapeShaders.BLUR_TWO_VERTEX), GlUtil.loadShaderSource(ReshapeShaders.DUAL_BLUR_FRAGMENT), true);
    }

    public void renderDualBlur(int inputTexture, int secondTexture, float widthOffset, float heightOffset) {
        GLES20.glUseProgram(programId);
        bindTexture("inputImageTexture", inputTexture, 0);
        bindTexture("inputImageTexture2", secondTexture, 1);
        setUniform("texBlurWidthOffset", "1f", widthOffset);
        setUniform("texBlurHeightOffset", "1f", heightOffset);
        super.draw();
    }
}
