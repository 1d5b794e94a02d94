/*
 * Draws one texture onto a quad with a triangle fan, applying vertex and texture matrices supplied
 * by the caller. The constructor builds client-side float buffers and then caches the attribute
 * and uniform locations that drawQuad reads. setTextureCoords swaps in a new vertex buffer, either
 * the full quad or an inset one from flipTexCoords, and the next drawQuad uses it.
 */
package app.render6;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.loader.BitmapLoader;

public class FormatFilter extends BaseFilter {
    
    /**
     * Pairs by index with vertexCoords: top-left, bottom-left, bottom-right, top-right, so texture
     * t rises with vertex y. The order runs around the quad's edge, which a fan needs.
     */
    public float[] textureCoords = {
        0.0f, 1.0f,
        0.0f, 0.0f,
        1.0f, 0.0f,
        1.0f, 1.0f,
    };

    public float[] vertexCoords = {
        -1.0f, 1.0f,
        -1.0f, -1.0f,
        1.0f, -1.0f,
        1.0f, 1.0f,
    };

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    
    public int positionLoc;
    public int texCoordLoc;
    public int vertexMatrixLoc;
    public int textureLoc;
    public int texMatrixLoc;

    public FormatFilter() {
        super(BitmapLoader.loadText(""), 
              BitmapLoader.loadText(""), 
              true);
            
        // Buffers are built before locations; loadLocations reads program, so both run only after
        // super() returns.
        initBuffers();
        loadLocations();
    }

    public void drawQuad(int texId, float[] vMat, float[] tMat) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        
        GLES20.glUseProgram(program);
        
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glUniform1i(textureLoc, 0);
        GLES20.glUniformMatrix4fv(texMatrixLoc, 1, false, tMat, 0);
        GLES20.glUniformMatrix4fv(vertexMatrixLoc, 1, false, vMat, 0);

        GLES20.glEnableVertexAttribArray(positionLoc);
        // Stride 2 * 4 bytes covers two 4-byte floats per vertex.
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);
        
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 2 * 4, textureBuffer);
        
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);
        
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        
        // glGetError returns one pending error per call, so this check logs at most one code.
        int err = GLES20.glGetError();
        if (err != 0) {
            Log.e("FormatFilter", "error code=" + err);
        }
    }

    /**
     * Returns positions in vertexCoords' order with each edge moved inward by its scale. (0, 0)
     * reproduces vertexCoords exactly, and (0.5, 0.2) gives x from -0.5 to 0.5 and y from -0.8 to
     * 0.8. A scale of 2 swaps opposite edges.
     */
    public final float[] flipTexCoords(float scaleX, float scaleY) {
        float a = -1.0f + scaleX;
        float b = 1.0f - scaleY;
        float c = -1.0f + scaleY;
        float d = 1.0f - scaleX;
        
        return new float[]{
            a, b,
            a, c,
            d, c,
            d, b
        };
    }

    /**
     * GLES20 client-side attribute pointers read direct buffers in native byte order. Position is
     * reset to 0 after put so GL reads from the first float. vertexBuffer is built only once,
     * while textureBuffer is rebuilt on every call.
     */
    public void initBuffers() {
        if (vertexBuffer == null) {
            ByteBuffer bb = ByteBuffer.allocateDirect(vertexCoords.length * 4);
            bb.order(ByteOrder.nativeOrder());
            vertexBuffer = bb.asFloatBuffer();
            vertexBuffer.put(vertexCoords);
            ((Buffer) vertexBuffer).position(0);
        }
        
        ByteBuffer bb2 = ByteBuffer.allocateDirect(textureCoords.length * 4);
        bb2.order(ByteOrder.nativeOrder());
        textureBuffer = bb2.asFloatBuffer();
        textureBuffer.put(textureCoords);
        ((Buffer) textureBuffer).position(0);
    }
    
    public final void loadLocations() {
        positionLoc = GLES20.glGetAttribLocation(program, "position");
        texCoordLoc = GLES20.glGetAttribLocation(program, "texCoord");
        vertexMatrixLoc = GLES20.glGetUniformLocation(program, "vertexMatrix");
        textureLoc = GLES20.glGetUniformLocation(program, "texture");
        texMatrixLoc = GLES20.glGetUniformLocation(program, "texMatrix");
    }

    public void setTextureCoords(boolean flip, float sx, float sy) {
        // 8 floats hold four vertices of two coordinates each. The scales are doubled, so sx =
        // 0.25 moves each side edge inward by 0.5 in clip space.
        ByteBuffer bb = ByteBuffer.allocateDirect(8 * 4);
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(flip ? flipTexCoords(sx * 2, sy * 2) : vertexCoords);
        ((Buffer) vertexBuffer).position(0);
    }
}
