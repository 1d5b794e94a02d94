/*
 * Blends a glow texture with a second input through a GL program with three uniforms: power, a 0/1
 * alpha-keeping flag and a color. Each setter stores its value and uploads it when the uniform was
 * found. onInit looks up the locations once the program exists, and onInitialized replays the
 * stored values so that settings made earlier reach the shader.
 */
package app.glow;

import android.opengl.GLES20;
import android.util.Log;

import app.util3.ShaderLoader;
import app.gl.GlUtil;

import fx.params.ParamSet;

import gl.filter3.TwoInputFilter;

import app.resources.ShaderResourceIds;

public class GlowBlendFilter extends TwoInputFilter {
    /**
     * The shader source loaded here is passed to the base constructor as its second shader, after
     * the inline vertex program.
     */
    public static final String VERTEX_SHADER = ShaderLoader.loadShader(ShaderResourceIds.GLOW_BLEND_FRAGMENT);
    public int uPowerLocation;
    public int uReserveAlphaLocation;
    public int uColorLocation;
    public float power = 0.5f;
    /**
     * Kept as 1f or 0f so the shader reads the flag as a float; onInitialized turns it back into a
     * boolean with reserveAlpha > 0f.
     */
    public float reserveAlpha = 1f;
    public int color = -1;

    public GlowBlendFilter() {
        super("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = position;\n" +
                        "   textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "}",
                VERTEX_SHADER);
    }

    public void setColor(int color) {
        this.color = color;
        // glGetUniformLocation returns -1 when the program has no active uniform of that name, and
        // the upload is skipped in that case.
        if (uColorLocation > -1) {
            float[] c = new float[4];
            GlUtil.fillColor(c, color);
            setFloatVec4(uColorLocation, c);
        }
    }

    public void setPower(float power) {
        this.power = power;
        if (uPowerLocation > -1) {
            setFloat(uPowerLocation, power);
        }
        Log.e("GPUImageGlowBlendFilter", "setPower: power = " + power);
    }

    public void setReserveAlpha(boolean reserve) {
        reserveAlpha = reserve ? 1f : 0f;
        if (uReserveAlphaLocation > -1) {
            setFloat(uReserveAlphaLocation, reserveAlpha);
        }
        Log.e("GPUImageGlowBlendFilter",
                "setReserveAlpha: uReserveAlpha = " + reserveAlpha);
    }

    @Override
    public boolean onInit() {
        super.onInit();

        // Must follow super.onInit(), which builds the program that getProgram() returns.
        uPowerLocation = GLES20.glGetUniformLocation(getProgram(), "uPower");
        uReserveAlphaLocation = GLES20.glGetUniformLocation(getProgram(), "uReserveAlpha");
        uColorLocation = GLES20.glGetUniformLocation(getProgram(), "uColor");
        return true;
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setPower(power);
        setReserveAlpha(reserveAlpha > 0f);
        setColor(color);
    }

    @Override
    public void setRenderOption(ParamSet option) {
        super.setRenderOption(option);

        setPower(option.getFloat("uPower"));
        setColor(option.getInt("uColor"));
        // The mapping is inverted: an "uAlpha" option of 0 keeps alpha (uniform 1.0), and any
        // other value sends 0.0.
        setReserveAlpha(option.getInt("uAlpha") == 0);
    }
}
