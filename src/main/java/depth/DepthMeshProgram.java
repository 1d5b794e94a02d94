package depth;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import app.gl.GlUtil;

/**
 * What the 3D depth preview's mesh renderers (GridRenderer, SurfaceRenderer) share: a program that
 * draws an indexed mesh of the picture in 3D (model, view and projection matrices, eye position),
 * textured with the source and shaded by the depth texture (far parts darker). The program is
 * built on the first begin.
 */
public class DepthMeshProgram {

    public static final String VERTEX_HEAD = "attribute vec3 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "uniform mat4 uModel;\n"
            + "uniform mat4 uView;\n"
            + "uniform mat4 uProjection;\n"
            + "varying vec2 vTexCoord;\n"
            + "varying vec3 vWorldPos;\n";

    public static final String FRAGMENT_HEAD = "precision mediump float;\n"
            + "uniform sampler2D uTexture;\n"
            + "uniform sampler2D uDepthTexture;\n"
            + "uniform vec3 uEye;\n"
            + "varying vec2 vTexCoord;\n"
            + "varying vec3 vWorldPos;\n";

    public final String vertexSource;
    public final String fragmentSource;
    public int program;
    public int positionLocation = -1;
    public int texCoordLocation = -1;
    public int textureUnit = 0;
    public int mode = GLES20.GL_TRIANGLES;
    public int indexCount;
    public IntBuffer indexBuffer;

    public DepthMeshProgram(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    public void begin() {
        if (program == 0) {
            program = GlUtil.createProgram(vertexSource, fragmentSource);
            positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
            texCoordLocation = GLES20.glGetAttribLocation(program, "aTexCoord");
        }
        GLES20.glUseProgram(program);
    }

    public void end() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }

    /** Applies to the texture bound last. */
    public void setWrapMode(int wrap) {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, wrap);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, wrap);
    }

    /** The source picture, on textureUnit (unit 0 by default). */
    public void bindTexture(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(uniform("uTexture"), textureUnit);
    }

    /** The depth texture, on the unit after the source's. */
    public void setDepthTexture(int textureId) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit + 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(uniform("uDepthTexture"), textureUnit + 1);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureUnit);
    }

    /** A negative unit keeps the units as they are. */
    public void setTextureUnit(int unit) {
        if (unit >= 0) {
            textureUnit = unit;
        }
    }

    public void setTexCoords(FloatBuffer buffer, int size) {
        attribute(texCoordLocation, buffer, size);
    }

    public void setPositions(FloatBuffer buffer, int size) {
        attribute(positionLocation, buffer, size);
    }

    public void setIndices(int count, IntBuffer indices) {
        indexCount = count;
        indexBuffer = indices;
    }

    public void setModelMatrix(float[] matrix) {
        GLES20.glUniformMatrix4fv(uniform("uModel"), 1, false, matrix, 0);
    }

    public void setTransformMatrix(float[] matrix) {
        GLES20.glUniformMatrix4fv(uniform("uProjection"), 1, false, matrix, 0);
    }

    public final void setView(float[] matrix) {
        GLES20.glUniformMatrix4fv(uniform("uView"), 1, false, matrix, 0);
    }

    public final void setEye(float[] eye) {
        GLES20.glUniform3f(uniform("uEye"), eye[0], eye[1], eye[2]);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Depth-tested indexed draw (32-bit indices); the attributes are disabled again after it. */
    public void draw() {
        if (indexBuffer == null || indexCount <= 0) {
            return;
        }
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);
        indexBuffer.position(0);
        GLES20.glDrawElements(mode, indexCount, GLES20.GL_UNSIGNED_INT, indexBuffer);
        disable(positionLocation);
        disable(texCoordLocation);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }

    public final int uniform(String name) {
        return GLES20.glGetUniformLocation(program, name);
    }

    public final void attribute(int location, FloatBuffer buffer, int size) {
        if (location < 0 || buffer == null) {
            return;
        }
        buffer.position(0);
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 4 * size, buffer);
        GLES20.glEnableVertexAttribArray(location);
    }

    public final void disable(int location) {
        if (location >= 0) {
            GLES20.glDisableVertexAttribArray(location);
        }
    }
}
