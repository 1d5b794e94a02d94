/*
 * Wraps one GL program built from vertex and fragment sources that are loaded at construction. It
 * looks up the attribute and uniform handles once and then forwards matrices, colours, texture
 * parameters and index data to GLES20. The program is created lazily on the first useProgram,
 * which needs a current GL context. After that, a caller sets the position attribute, uniforms and
 * indices, then calls draw. release deletes the program and resets the handle to -1, so the next
 * useProgram builds it again.
 */
package app.render3;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import app.shader.ShaderResources;
import app.gl.GlUtil;
import app.util.StackTraces;
import app.util3.ShaderLoader;

public class ShaderProgram {
    public int program = -1;
    public int positionLocation;
    public int texCoordLocation;
    public int perspectiveLocation;
    public int viewLocation;
    public int modelLocation;
    public int textureLocation;
    public int renderColorLocation;
    public int colorLocation;
    public IntBuffer indexBuffer;
    public int indexCount;
    public final String vertexSource;
    public final String fragmentSource;

    public ShaderProgram() {
        this.positionLocation = -1;
        this.texCoordLocation = -1;
        this.vertexSource = ShaderLoader.loadShaderString(ShaderResources.VERTEX_SHADER);
        this.fragmentSource = ShaderLoader.loadShaderString(ShaderResources.FRAGMENT_SHADER);
    }

    /**
     * A handle of -1 means not yet built. If a GL error is already pending, or creation throws,
     * the method logs and returns without glUseProgram, and program stays -1, so the next call
     * tries again.
     */
    public void useProgram() {
        if (this.program == -1) {
            try {
                GlUtil.checkGlError("11111");
            } catch (Exception e) {
                StackTraces.print(e);
                return;
            }
            try {
                this.program = GlUtil.createProgram(this.vertexSource, this.fragmentSource);
            } catch (RuntimeException e) {
                Log.e("RenderFilter", "wrong when create program: ", e);
                return;
            }

            // Locations are read right after linking and before any setter, because the setters
            // pass these handles straight to GLES20.
            this.bindLocations();
        }

        GLES20.glUseProgram(this.program);
    }

    public final void bindLocations() {
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "aPos");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.program, "aTexCoord");
        this.perspectiveLocation = GLES20.glGetUniformLocation(this.program, "perspective");
        this.viewLocation = GLES20.glGetUniformLocation(this.program, "view");
        this.modelLocation = GLES20.glGetUniformLocation(this.program, "model");
        this.textureLocation = GLES20.glGetUniformLocation(this.program, "texture");
        this.renderColorLocation = GLES20.glGetUniformLocation(this.program, "renderColor");
        this.colorLocation = GLES20.glGetUniformLocation(this.program, "color");
    }

    public void unbind() {
        GLES20.glUseProgram(0);
    }

    public void release() {
        if (this.program != -1) {
            GLES20.glDeleteProgram(this.program);
            this.program = -1;
        }

    }

    /**
     * The stride is coordsPerVertex times 4 bytes per float, which is 12 for GridMesh's three
     * floats per vertex. position(0) is needed because GL reads from the buffer's current
     * position.
     */
    public void setPositionAttribute(FloatBuffer vertexBuffer, int coordsPerVertex) {
        if (vertexBuffer != null && this.positionLocation >= 0) {
            vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(this.positionLocation, coordsPerVertex, GLES20.GL_FLOAT, false, coordsPerVertex * 4, vertexBuffer);
        }

    }

    /**
     * Expects at least 16 floats in column-major order, since transpose is false.
     */
    public void setPerspectiveMatrix(float[] matrix) {
        GLES20.glUniformMatrix4fv(this.perspectiveLocation, 1, false, matrix, 0);
    }

    public void setViewMatrix(float[] camera) {
        GLES20.glUniformMatrix4fv(this.viewLocation, 1, false, camera, 0);
    }

    public void setModelMatrix(float[] matrix) {
        GLES20.glUniformMatrix4fv(this.modelLocation, 1, false, matrix, 0);
    }

    public void setRenderColorEnabled(boolean renderColor) {
        // glGetUniformLocation returns -1 for a uniform that does not exist, so such a uniform
        // is skipped.
        if (this.renderColorLocation >= 0) {
            GLES20.glUniform1i(this.renderColorLocation, renderColor ? 1 : 0);
        }

    }

    public void unbindTexture() {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    /**
     * Applies to whichever texture is bound to GL_TEXTURE_2D at the time; the wrap mode goes in as
     * a float because glTexParameterf is used.
     */
    public void setTextureParams(int glWrapParam) {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) glWrapParam);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) glWrapParam);
    }

    public void setColor(int color) {
        // The same check applies here as for renderColor.
        if (this.colorLocation >= 0) {
            float[] c = new float[4];
            GlUtil.fillColor(c, color);
            GLES20.glUniform4fv(this.colorLocation, 1, c, 0);
        }

    }

    /**
     * Only stores the references; draw reads them, so this must be called before the first draw.
     */
    public void setIndices(IntBuffer indexBuffer, int indexCount) {
        this.indexBuffer = indexBuffer;
        this.indexCount = indexCount;
    }

    /**
     * Turns on depth testing and the position attribute array for this call only and switches both
     * off afterwards, so neither stays on for other draws. indexCount entries are read from
     * indexBuffer as unsigned ints.
     */
    public void draw(int mode) {
        GlUtil.checkGlError("111");
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GlUtil.checkGlError("222");

        this.indexBuffer.position(0);
        GlUtil.checkGlError("444");
        GLES20.glDrawElements(mode, this.indexCount, GLES20.GL_UNSIGNED_INT, this.indexBuffer);
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }
}
