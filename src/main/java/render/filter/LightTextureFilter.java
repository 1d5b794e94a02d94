package render.filter;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gl.GlUtil;

/**
 * Lights a picture by a light-power texture (red channel, 0..1): ambient, diffuse (by the power)
 * and specular (by its 16th power) terms of a directional light times a material, darkened by
 * darken (0 keeps the result, 1 is black). Draws a quad given by setPositions/setTexCoords.
 */
public class LightTextureFilter {

    public static final String VERTEX = "attribute vec2 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    vTexCoord = aTexCoord;\n"
            + "    gl_Position = vec4(aPosition, 0.0, 1.0);\n"
            + "}\n";

    public static final String FRAGMENT = "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform sampler2D uLightPower;\n"
            + "uniform vec3 uDirAmbient;\n"
            + "uniform vec3 uDirDiffuse;\n"
            + "uniform vec3 uDirSpecular;\n"
            + "uniform vec3 uMaterialAmbient;\n"
            + "uniform vec3 uMaterialDiffuse;\n"
            + "uniform vec3 uMaterialSpecular;\n"
            + "uniform float uDarken;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    vec4 color = texture2D(uTexture, vTexCoord);\n"
            + "    float p = clamp(texture2D(uLightPower, vTexCoord).r, 0.0, 1.0);\n"
            + "    vec3 light = uDirAmbient * uMaterialAmbient * 0.3 + uDirDiffuse * uMaterialDiffuse * 0.7 * p;\n"
            + "    vec3 specular = uDirSpecular * uMaterialSpecular * 0.3 * pow(p, 16.0);\n"
            + "    vec3 lit = clamp(color.rgb * light + specular, 0.0, 1.0);\n"
            + "    gl_FragColor = vec4(lit * (1.0 - clamp(uDarken, 0.0, 1.0)), color.a);\n"
            + "}\n";

    public int program;
    public int positionLocation = -1;
    public int texCoordLocation = -1;

    public void useProgram() {
        if (program == 0) {
            program = GlUtil.createProgram(VERTEX, FRAGMENT);
            positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
            texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord");
        }
        GLES20.glUseProgram(program);
    }

    public void useNoProgram() {
        GLES20.glUseProgram(0);
    }

    public void deleteProgram() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    /** The picture, on unit 0. */
    public void bindTexture(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
    }

    /** The light power, on unit 1. */
    public void bindLightPowerTexture(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uLightPower"), 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    public void unbindTexture() {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void setDarken(float darken) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "uDarken"), darken);
    }

    public void setDirAmbient(float[] rgb) {
        vec3("uDirAmbient", rgb);
    }

    public void setDirDiffuse(float[] rgb) {
        vec3("uDirDiffuse", rgb);
    }

    public void setDirSpecular(float[] rgb) {
        vec3("uDirSpecular", rgb);
    }

    public void setMaterialAmbient(float[] rgb) {
        vec3("uMaterialAmbient", rgb);
    }

    public void setMaterialDiffuse(float[] rgb) {
        vec3("uMaterialDiffuse", rgb);
    }

    public void setMaterialSpecular(float[] rgb) {
        vec3("uMaterialSpecular", rgb);
    }

    public void setPositions(float[] positions, int size) {
        attribute(positionLocation, positions, size);
    }

    public void setTexCoords(float[] texCoords, int size) {
        attribute(texCoordLocation, texCoords, size);
    }

    public void drawArrays(int mode, int count) {
        GLES20.glDrawArrays(mode, 0, count);
        if (positionLocation >= 0) GLES20.glDisableVertexAttribArray(positionLocation);
        if (texCoordLocation >= 0) GLES20.glDisableVertexAttribArray(texCoordLocation);
    }

    public final void vec3(String name, float[] rgb) {
        GLES20.glUniform3f(GLES20.glGetUniformLocation(program, name), rgb[0], rgb[1], rgb[2]);
    }

    public final void attribute(int location, float[] data, int size) {
        if (location < 0) {
            return;
        }
        FloatBuffer buffer = GlUtil.createFloatBuffer(data);
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 4 * size, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }
}
