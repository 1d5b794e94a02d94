/*
 * Runs a GL filter whose fragment shader is loaded from the tone shader resource and driven by two
 * uniforms, uAmount and uSample. The program is built in onInit, which then looks up both uniform
 * locations. onInitialized pushes the current field values into them. applyParams later replaces
 * both from a ParamSet under the same names, and each setter stores the value and uploads it.
 */
package app.effects;

import android.opengl.GLES20;

import imagefilter.GlFilter;
import app.util3.ShaderLoader;
import fx.params.ParamSet;
import app.resources.ShaderResourceIds;

public class ToneFilter extends GlFilter {
    public static final String fragmentShaderSource = ShaderLoader.loadShader(ShaderResourceIds.tone);
    public int amountLocation;
    /**
     * These defaults reach the shader only when onInitialized calls the setters.
     */
    public float amount = -0.07F;
    public int sample = 30;
    public int sampleLocation;

    public ToneFilter() {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}", fragmentShaderSource);
    }

    @Override
    public boolean onInit() {
        super.onInit();
        this.amountLocation = GLES20.glGetUniformLocation(getProgram(), "uAmount");
        this.sampleLocation = GLES20.glGetUniformLocation(getProgram(), "uSample");
        return true;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setAmount(this.amount);
        setSample(this.sample);
    }

    @Override
    public void applyParams(ParamSet params) {
        // The ParamSet keys match the shader uniform names.
        super.applyParams(params);
        setAmount(params.getFloat("uAmount"));
        setSample(params.getInt("uSample"));
    }

    public void setAmount(float amount) {
        this.amount = amount;
        setFloat(this.amountLocation, amount);
    }

    public void setSample(int sample) {
        this.sample = sample;
        setInteger(this.sampleLocation, sample);
    }
}
