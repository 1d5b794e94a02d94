/*
 * Tints a source texture through a GL program with two float uniforms, uTi for tint strength and
 * uTa for alpha strength. The uniform locations are looked up once the base class has built the
 * program. onInitialized then re-sends the stored values, which are 0.4 and 1.0 unless set
 * earlier.
 */
package app.glow;

import android.opengl.GLES20;

import app.util3.ShaderLoader;

import fx.params.ParamSet;

import imagefilter.GlFilter;

import app.resources.ShaderResourceIds;

public class GlowTintFilter extends GlFilter {
    public static final String VERTEX_SHADER = ShaderLoader.loadShader(ShaderResourceIds.GLOW_TINT_FRAGMENT);
    public float tintStrength = 0.4f;
    public int uTiLocation;
    public float alphaStrength = 1.0f;
    public int uTaLocation;

    public GlowTintFilter() {
        super("attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "   textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}", VERTEX_SHADER);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        // Must come after super.onInit(), which builds the program returned by getProgram().
        uTiLocation = GLES20.glGetUniformLocation(this.getProgram(), "uTi");
        uTaLocation = GLES20.glGetUniformLocation(this.getProgram(), "uTa");
        return true;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setTintStrength(tintStrength);
        setAlphaStrength(alphaStrength);
    }

    @Override
    public void setRenderOption(ParamSet option) {
        super.setRenderOption(option);
        // Both options are read as floats; each setter stores the value and passes it with its
        // uniform location to setFloat.
        setTintStrength(option.getFloat("uTi"));
        setAlphaStrength(option.getFloat("uTa"));
    }

    public void setAlphaStrength(float alphaStrength) {
        this.alphaStrength = alphaStrength;
        setFloat(uTaLocation, alphaStrength);
    }

    public void setTintStrength(float tintStrength) {
        this.tintStrength = tintStrength;
        setFloat(uTiLocation, tintStrength);
    }
}
