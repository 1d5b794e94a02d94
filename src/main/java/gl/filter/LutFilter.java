/*
 * Draws an image through the LUT shaders loaded from assets: the image on unit 0 as
 * inputImageTexture, the lookup texture on unit 1 as inputImageTexture2, and the intensity as a
 * float uniform.
 */
package gl.filter;

import android.opengl.GLES20;

import app.shader.ResourceLoader;

public class LutFilter extends GlProgram {
    public LutFilter() {
        super(ResourceLoader.readAsset("shader/camera/lut_vs.glsl"), ResourceLoader.readAsset("shader/camera/lut_fs.glsl"), true);
    }

    public void render(int textureId, int lutTextureId, float intensity) {
        GLES20.glUseProgram(this.program);
        this.bindTexture("inputImageTexture", textureId, 0);
        this.bindTexture("inputImageTexture2", lutTextureId, 1);
        this.setUniform("intensity", "1f", intensity);
        super.draw();
    }
}
