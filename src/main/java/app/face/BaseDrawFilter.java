/*
 * Draws a textured triangle mesh with a single shader program. Subclasses fill vertexBuffer,
 * texCoordBuffer and indexBuffer in updateBuffers. onDraw builds the program on first use, binds
 * the texture and issues one indexed draw. Positions and texture coordinates are two floats per
 * point in matching order, so one index picks both a point's place and its image sample. release
 * drops the program, so the next onDraw builds it again.
 */
package app.face;

import android.opengl.GLES20;

import app.bytes.Check;
import app.gl.GlUtil;
import app.math.Texture;
import gl.filter.GlProgram;
import app.render6.ShaderUtil;
import shaders.ReshapeShaders;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public abstract class BaseDrawFilter {
    public FloatBuffer vertexBuffer, texCoordBuffer;
    public Buffer indexBuffer;
    public GlProgram program;

    /**
     * onDraw calls this on every frame after the program is bound. It must leave all three buffers
     * non-null, and the index buffer must be an IntBuffer or ShortBuffer.
     */
    public abstract void updateBuffers();

    //draws the index buffer as GL_TRIANGLES
    public void onDraw(int textureId) {
        initProgram();
        program.use();

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        program.setTexture("inputImageTexture", 0, textureId, Texture.TextureOptions.NEAREST);

        updateBuffers();

        // Rewinds the buffers because the client-side pointer calls read from each buffer's
        // current position.
        vertexBuffer.position(0);
        texCoordBuffer.position(0);
        indexBuffer.position(0);

        int position = program.attribLocation("position");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        int inputTextureCoordinate = program.attribLocation("inputTextureCoordinate");
        GLES20.glVertexAttribPointer(inputTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(inputTextureCoordinate);
        // The count is the capacity, so every index in the wrapped array is drawn whatever the
        // buffer's position or limit.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, indexBuffer.capacity(), getIndexType(), indexBuffer);
    }

    public int getIndexType() {
        if (indexBuffer instanceof IntBuffer) {
            return GLES20.GL_UNSIGNED_INT;
        } else if (indexBuffer instanceof ShortBuffer) {
            return GLES20.GL_UNSIGNED_SHORT;
        } else {
            // Any other buffer type goes to Check.checkCondition as a false condition; if that
            // returns, GL_UNSIGNED_INT is used.
            Check.checkCondition(false, "not supported type");
            return GLES20.GL_UNSIGNED_INT;
        }
    }


    public final void initProgram() {
        if (program == null) {
            String src = GlUtil.readRawResource(ReshapeShaders.DEFAULT_VERTEX);
            String frag = GlUtil.readRawResource(ReshapeShaders.DEFAULT_FRAGMENT);
            program = new GlProgram(src, ShaderUtil.toFragmentSource(frag));
        }
    }

    public void release() {
        if (program != null) {
            program.release();
            program = null;
        }
    }
}
