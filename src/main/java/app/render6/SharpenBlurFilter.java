/*
 * Combines an input with a second texture in a sharpen-blur shader. The shader is driven by the
 * stored sharpen and blurAlpha values plus per-axis offsets given on each call. Uniform locations
 * are looked up once.
 */
package app.render6;

import android.opengl.GLES20;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class SharpenBlurFilter extends GlFilter {
    public int blurAlphaLocation;
    public float blurAlpha;
    public int heightOffsetLocation;
    public int sharpenLocation;
    public float sharpen;
    public int widthOffsetLocation;

    public SharpenBlurFilter() {
        super(ReshapeShaders.SHARPEN_BLUR_VERTEX, ReshapeShaders.SHARPEN_BLUR_FRAGMENT);
        // Defaults until the setters are called: sharpen 0.2 and blurAlpha 0.6.
        this.sharpen = 0.2f;
        this.blurAlpha = 0.6f;
        this.widthOffsetLocation = GLES20.glGetUniformLocation(programId, "widthOffset");
        this.heightOffsetLocation = GLES20.glGetUniformLocation(programId, "heightOffset");
        this.sharpenLocation = GLES20.glGetUniformLocation(programId, "sharpen");
        this.blurAlphaLocation = GLES20.glGetUniformLocation(programId, "blurAlpha");
    }

    /**
     * The input goes to unit 0 and the second texture to unit 1. The stored settings are uploaded
     * on every call, so setter changes apply on the next render.
     */
    public void renderSharpen(int inputTexture, int sharpenTexture, float widthOffset, float heightOffset) {
        GLES20.glUseProgram(programId);
        bindTexture("inputImageTexture", inputTexture, 0);
        bindTexture("inputImageTexture2", sharpenTexture, 1);
        GLES20.glUniform1f(this.widthOffsetLocation, widthOffset);
        GLES20.glUniform1f(this.heightOffsetLocation, heightOffset);
        GLES20.glUniform1f(this.sharpenLocation, this.sharpen);
        GLES20.glUniform1f(this.blurAlphaLocation, this.blurAlpha);
        super.draw();
    }

    public void setSharpen(float sharpen) {
        this.sharpen = sharpen;
    }

    public void setBlurAlpha(float blurAlpha) {
        this.blurAlpha = blurAlpha;
    }
}
