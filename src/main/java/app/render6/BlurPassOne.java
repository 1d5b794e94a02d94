/*
 * Runs one directional blur pass with the first blur shader pair: it binds the source to unit 0,
 * sets both axis offsets and draws the inherited quad.
 */
package app.render6;

import android.opengl.GLES20;
import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class BlurPassOne extends GlFilter {
    public BlurPassOne() {
        super(GlUtil.loadShaderSource(ReshapeShaders.BLUR_ONE_VERTEX), GlUtil.loadShaderSource(ReshapeShaders.BLUR_ONE_FRAGMENT), true);
    }
    /**
     * Callers pass zero for one offset, so each call samples along one axis only.
     */
    public void renderBlur(int textureId, float widthOffset, float heightOffset) {
        GLES20.glUseProgram(programId);
        bindTexture("inputImageTexture", textureId, 0);
        setUniform("texBlurWidthOffset", "1f", widthOffset);
        setUniform("texBlurHeightOffset", "1f", heightOffset);
        super.draw();
    }
}
