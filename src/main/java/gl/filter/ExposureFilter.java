/*
 * Draws a texture through the exposure shaders loaded from assets, with a shifted alpha uniform.
 */
package gl.filter;

import android.opengl.GLES20;

import app.shader.ResourceLoader;

public class ExposureFilter extends GlProgram {
    public ExposureFilter() {
        super(ResourceLoader.readAsset("shader/camera/exposure_vs.glsl"), ResourceLoader.readAsset("shader/camera/exposure_fs.glsl"), true);
    }

    public final float toShaderAlpha(float alpha) {
        // Shifts the input down by 0.5: 0 becomes -0.5, 0.5 becomes 0 and 1 becomes 0.5.
        return alpha * 1F + -0.5F;
    }

    public void render(int textureId, float alpha) {
        alpha = this.toShaderAlpha(alpha);
        GLES20.glUseProgram(this.program);
        this.bindTexture("inputImageTexture", textureId, 0);
        this.setUniform("alpha", "1f", alpha);
        super.draw();
    }
}
