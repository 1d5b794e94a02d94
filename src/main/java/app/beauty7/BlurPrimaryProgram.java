/*
 * Single-texture blur program: renderBlur binds the source on unit 0, passes x and y step offsets,
 * then draws the full-screen quad into whatever framebuffer is attached.
 */
package app.beauty7;

import android.opengl.GLES20;

public class BlurPrimaryProgram extends GlShaderProgram {

    public BlurPrimaryProgram() {
        super(loadTmpShader(""), loadTmpShader(""), true);
    }

    public void renderBlur(int textureId, float offsetX, float offsetY) {
        GLES20.glUseProgram(this.programId);
        this.bindTexture("inputImageTexture", textureId, 0);
        this.setUniform("texBlurWidthOffset", "", offsetX);
        this.setUniform("texBlurHeightOffset", "", offsetY);
        super.draw();
    }
}
