/*
 * Runs a full-screen pass that samples one texture through a fragment shader read from an asset,
 * setting an exposure value and a fixed gamma uniform of 0 before drawing.
 */
package app.hdr;

import app.shader.ResourceLoader;
import android.opengl.GLES20;

public class ExposureProgram extends GlProgram {
    private static final String vs =
        "attribute vec4 position;\n" +
        "attribute vec2 aTextureCoord;\n" +
        "\n" +
        "varying vec2 textureCoordinate;\n" +
        "\n" +
        "void main() {\n" +
        "    gl_Position = position;\n" +
        "    textureCoordinate = aTextureCoord.xy;\n" +
        "}";

    public ExposureProgram() {
        super(vs, ResourceLoader.readAsset("adjust_shader/new_exposure_fs.glsl"), true);
    }

    /**
     * Binds the texture on unit 0 and sets the uniforms on the program in use, then draws; draw()
     * clears the target before the quad is drawn.
     */
    public void applyExposure(int textureId, float exposure) {
        GLES20.glUseProgram(program);
        bindTexture("inputImageTexture", textureId, 0);
        setUniform("exposure", "1f", exposure);
        setUniform("gamma", "1f", 0.0f);
        super.draw();
    }
}
