/*
 * Blur program that samples two textures, the source on unit 0 and an earlier blur result on unit
 * 1, with x and y step offsets, and draws one full-screen quad.
 */
package app.beauty7;

import android.opengl.GLES20;

public class DualInputBlurProgram extends GlShaderProgram {

    public DualInputBlurProgram() {
        super(loadTmpShader(""), loadTmpShader(""), true);
    }

    public void renderDualBlur(int inputTex, int secondTex, float offsetX, float offsetY) {
        GLES20.glUseProgram(this.programId);
        this.bindTexture("inputImageTexture", inputTex, 0);
        this.bindTexture("inputImageTexture2", secondTex, 1);
        this.setUniform("texBlurWidthOffset", "", offsetX);
        this.setUniform("texBlurHeightOffset", "", offsetY);
        super.draw();
    }
}
