/*
 * Draws a texture through the shrink shader onto a target of the given size. The client-side
 * vertex and texture-coordinate arrays are turned into buffers again on every draw. With no
 * indices, the four default vertices are drawn as a triangle fan. setIndices, setVertices and
 * setTexCoords swap in other geometry, and passing null restores the defaults.
 */
package app.face;

import android.opengl.GLES20;
import android.util.Log;

import app.gl.GlUtil;
import app.render6.BaseFilter;
import shaders.ReshapeShaders;

public class ShrinkFilter extends BaseFilter {

    /**
     * Fan order around the quad: top-left, bottom-left, bottom-right, top-right. texCoords gives
     * each corner the matching texture corner.
     */
    public float[] vertices = {
          -1, 1, -1, -1,
          1, -1, 1, 1
    };
    public float[] texCoords = {
          0, 1, 0, 0,
          1, 0, 1, 1
    };
    /**
     * Stays null until setIndices or setVertices(null) runs; while it is null, draw uses
     * glDrawArrays.
     */
    public short[] indices;

    /**
     * Strip-ordered quad corners; setVertices(null) installs a copy, and when indices are unset
     * also calls setIndices(null), which supplies matching triangles 0,1,2 and 1,2,3.
     */
    public static final float DEFAULT_VERTICES[] = {
          -1, -1, 1, -1,
          -1, 1, 1, 1
    };

    /**
     * Gives each DEFAULT_VERTICES corner the matching texture corner, in the same order.
     */
    public static final float DEFAULT_TEX_COORDS[] = {
          0, 0, 1, 0,
          0, 1, 1, 1
    };

    public ShrinkFilter() {
        super(GlUtil.readRawResource(ReshapeShaders.SHRINK_VERTEX),
              GlUtil.readRawResource(ReshapeShaders.SHRINK_FRAGMENT), true);
        // Reads program, so it must run after the super constructor.
        initLocations();
    }

    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;
    public int texMatrixLocation;
    public int vertexMatrixLocation;

    private void initLocations() {
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "texCoord");
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "vertexMatrix");
        textureLocation = GLES20.glGetUniformLocation(program, "texture");
        texMatrixLocation = GLES20.glGetUniformLocation(program, "texMatrix");
    }

    public void draw(int texture, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        //init program variable

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(textureLocation, 0);

        GLES20.glUniformMatrix4fv(texMatrixLocation, 1, false, GlUtil.TEX_MATRIX, 0);
        GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, GlUtil.VERTEX_MATRIX, 0);

        //draw
        GLES20.glEnableVertexAttribArray(positionLocation);
        // A stride of 8 means two 4-byte floats per vertex, the packed layout of the arrays.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8,
                GlUtil.toFloatBuffer(vertices));
        GLES20.glEnableVertexAttribArray(texCoordLocation);
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 8,
                GlUtil.toFloatBuffer(texCoords));

        if (indices != null) {
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indices.length, GLES20.GL_UNSIGNED_SHORT,
                    GlUtil.toShortBuffer(indices));
        } else {
            // Eight floats mean four vertices, drawn as a fan. Any other length is read as
            // separate triangles of three vertices each.
            GLES20.glDrawArrays(vertices.length == 8 ? GLES20.GL_TRIANGLE_FAN : GLES20.GL_TRIANGLES,
                    0, vertices.length / 2);
        }
        // remove bindings
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        // Checks one error flag after the whole draw and only logs it.
        int error;
        if ((error =GLES20.glGetError()) != GLES20.GL_NO_ERROR){
            Log.e("ShrinkFilter","error code="+error);
        }
    }

    public void setIndices(short[] indices) {
        // Null installs two triangles sharing the 1-2 edge, which together cover the strip-ordered
        // DEFAULT_VERTICES quad.
        if (indices == null) {
            this.indices = new short[]{
                  0, 1, 2,
                  1, 2, 3
            };
        } else {
            this.indices = indices;
        }
    }

    public void setTexCoords(float[] texCoords) {
        if (texCoords == null) {
            // The clone keeps later edits to the field from changing the shared default. A
            // non-null array is stored as given, so the caller's later changes show up in the next
            // draw.
            this.texCoords = DEFAULT_TEX_COORDS.clone();
        } else {
            this.texCoords = texCoords;
        }
    }

    public void setVertices(float[] vertices) {
        if (vertices == null) {
            this.vertices = DEFAULT_VERTICES.clone();
            if (indices == null) {
                setIndices(null);
            }
        } else {
            this.vertices = vertices;
        }
    }
}
