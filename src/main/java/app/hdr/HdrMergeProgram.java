/*
 * Sets up the HDR merge shader read from an asset. renderHdrMerge binds the input texture to unit
 * 0 and uploads the image count, the tone-map choice, scalar parameters and per-image exposure
 * values. It also uploads each LinearFit's scale and offset as two parallel float arrays.
 */
package app.hdr;

import app.shader.ResourceLoader;
import android.opengl.GLES20;

public class HdrMergeProgram extends GlProgram {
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

    public HdrMergeProgram() {
        super(vs, ResourceLoader.readAsset("adjust_shader/calcu_hdr_fg.glsl"), true);
    }

    /**
     * Draws with whatever textures and uniforms are already set on the program.
     */
    public void renderTexture(int textureId) {
        GLES20.glUseProgram(program);
        super.draw();
    }

    public void renderHdrMerge(int textureId, int bitmapCount, int tonemapType, float parameterC, float parameterZ, float W, float[] exposureV, LinearFit[] parameter) {
        GLES20.glUseProgram(program);

        bindTexture("inputImageTexture", textureId, 0);
        setUniform("bitmapCount", "1i", bitmapCount);
        setUniform("tonemapType", "1i", tonemapType);
        setUniform("tonemapScale", "1f", parameterC);
        setUniform("linearScale", "1f", parameterZ);
        setUniform("W", "1f", W);
        setUniform("exposureV", "1fv", exposureV);
        // Splits each fit into parameterA (scale) and parameterB (offset) at the same index. For
        // example, fits (2, 0.1) and (1, 0) give A=[2, 1] and B=[0.1, 0].
        float[] a = new float[parameter.length];
        float[] b = new float[parameter.length];
        for (int i = 0; i < parameter.length; ++i) {
            a[i] = parameter[i].scale;
            b[i] = parameter[i].offset;
        }
        setUniform("parameterA", "1fv", a);
        setUniform("parameterB", "1fv", b);
    }
}
