/*
 * Blends three input textures in one shader pass, passing a strength value and an additive flag as
 * uniforms. The inline vertex shader transforms positions by vertexMatrix and texture coordinates
 * by textureMatrix.
 */
package app.render6;

import android.opengl.GLES20;

import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class ColorStrengthFilter extends GlFilter {
    
    /**
     * Texture coordinates are given w = 1, so any translation in textureMatrix shifts the sampled
     * area.
     */
    private static final String VS = 
        "precision highp float;\n" +
        "attribute vec4 position;\n" +
        "attribute vec2 inputTextureCoordinate;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform mat4 vertexMatrix;\n" +
        "uniform mat4 textureMatrix;\n" +
        "void main()\n" +
        "{\n" +
        "    gl_Position = vertexMatrix * position;\n" +
        "    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}";

    public ColorStrengthFilter() {
        super(VS, GlUtil.readShader(ReshapeShaders.COLOR_STRENGTH_FRAGMENT), true);
    }

    public void drawWithStrength(int tex1, int tex2, int tex3, float strength, boolean isAdditive) {
        GLES20.glUseProgram(programId);
        
        setTextureUniform("inputImageTexture", tex1, 0);
        setTextureUniform("inputImageTexture2", tex2, 1);
        setTextureUniform("inputImageTexture3", tex3, 2);
        setFloatUniform("strength", "", strength);
        setFloatUniform("color", "", isAdditive ? 1.0f : 0.0f);
        
        // Called last, so every sampler and uniform above is already set when the inherited draw
        // runs.
        super.draw();
    }
}
