/*
 * Draws one 2D texture as a full quad through a shader program built by the base filter, using
 * separate vertex and texture matrices. renderWithOptions does the work. It can first clear the
 * target to transparent black and can enable premultiplied-alpha blending. It then binds the
 * texture on unit 0, feeds the two attribute buffers, draws a four-vertex triangle strip and
 * undoes its GL state. The other draw methods all route into it, and setTexCoords replaces the
 * texture coordinates used by later draws.
 */
package imagefilter;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import app.render6.BaseFilter;
import app.util2.LogUtils;
import app.gl.GlUtil;
import shaders.ReshapeShaders;

public class BlendFilter extends BaseFilter {
    public FloatBuffer positionBuffer;
    public float[] positionVertices;
    public FloatBuffer texCoordBuffer;
    public float[] texCoordVertices;
    public float[] clearColor;
    public int positionLocation;
    public int texCoordLocation;
    public int textureLocation;
    public int texMatrixLocation;
    public int vertexMatrixLocation;
    public BlendFilter() {
        super(ReshapeShaders.BLEND_VERTEX_SHADER,ReshapeShaders.BLEND_FRAGMENT_SHADER);
        // Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left,
        // top-right.
        this.positionVertices = new float[]{
                -1.0f, -1.0f,
                1.0f, -1.0f,
                -1.0f, 1.0f,
                1.0f, 1.0f
        };
        // Texture corners matching the positions one to one, so the whole texture maps onto the
        // quad.
        this.texCoordVertices = new float[]{
                0.0f, 0.0f,
                1.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 1.0f
        };
        this.clearColor = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        // The locations are read straight after the base constructor, so a GL context must be
        // current when the filter is created.
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "position");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.program, "texCoord");
        this.texMatrixLocation = GLES20.glGetUniformLocation(this.program, "texMatrix");
        this.vertexMatrixLocation = GLES20.glGetUniformLocation(this.program, "vertexMatrix");
        this.textureLocation = GLES20.glGetUniformLocation(this.program, "texture");
        this.positionBuffer = GlUtil.createFloatBuffer(this.positionVertices);
        this.texCoordBuffer = GlUtil.createFloatBuffer(this.texCoordVertices);
    }

    public void render(int i, float[] fArr, float[] fArr2) {
        // The plain draw clears the target first and draws without blending.
        renderWithOptions(i, fArr, fArr2, true, false);
    }

    public void renderWithOptions(int i, float[] fArr, float[] fArr2, boolean z, boolean z2) {
        // fArr feeds vertexMatrix and fArr2 feeds texMatrix; either one left null is drawn as the
        // identity.
        if (fArr2 == null) {
            fArr2 = GlUtil.IDENTITY_MATRIX;
        }
        if (fArr == null) {
            fArr = GlUtil.IDENTITY_MATRIX;
        }
        if (z) {
            float[] fArr3 = this.clearColor;
            GLES20.glClearColor(fArr3[0], fArr3[1], fArr3[2], fArr3[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        GLES20.glUseProgram(this.program);
        if (z2) {
            // GL_ONE and GL_ONE_MINUS_SRC_ALPHA composite premultiplied alpha over the target.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }
        // GL_TEXTURE0 matches sampler unit 0 set below.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i);
        GLES20.glUniform1i(this.textureLocation, 0);
        GLES20.glUniformMatrix4fv(this.texMatrixLocation, 1, false, fArr2, 0);
        GLES20.glUniformMatrix4fv(this.vertexMatrixLocation, 1, false, fArr, 0);
        // Rewinding before each draw keeps the attribute pointer at the first vertex, even after
        // setTexCoords has moved the buffer.
        this.positionBuffer.position(0);
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        // Two floats per vertex give the 8-byte stride.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 8, (Buffer) this.positionBuffer);
        this.texCoordBuffer.position(0);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, (Buffer) this.texCoordBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Attributes, texture binding, blending and program are all undone, so the next draw
        // starts from default state.
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (z2) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
        GLES20.glUseProgram(0);
        // glGetError reports any error raised since the last check, not only in this draw, and the
        // code here only logs it.
        int error = GLES20.glGetError();
        if (error != 0) {
            LogUtils.logVerbose("ShowFilter", "error code=" + error);
        }
    }

    public void setTexCoords(float[] fArr) {
        // Arrays shorter than eight floats, or null, are ignored; longer ones contribute only
        // their first eight.
        if (fArr != null && fArr.length >= this.texCoordVertices.length) {
            System.arraycopy(fArr, 0, this.texCoordVertices, 0, this.texCoordVertices.length);
            // The buffer is rewritten in place and rewound, so the next draw reads the new
            // coordinates.
            this.texCoordBuffer.position(0);
            this.texCoordBuffer.put(this.texCoordVertices);
            this.texCoordBuffer.position(0);
        }
    }

    // The draw under the callers' names: texture id, vertex matrix, texture matrix (null is identity).
    public void draw(int textureId, float[] vertexMatrix, float[] textureMatrix) {
        render(textureId, vertexMatrix, textureMatrix);
    }

    public void blend(int textureId, float[] vertexMatrix, float[] textureMatrix) {
        render(textureId, vertexMatrix, textureMatrix);
    }

    public void apply(int textureId, float[] vertexMatrix, float[] textureMatrix) {
        render(textureId, vertexMatrix, textureMatrix);
    }

    /**
     * Draws the texture (a GL_TEXTURE_2D of the given format) into the bound framebuffer as it is.
     */
    public void setInput(int textureId, int target, int format) {
        render(textureId, null, null);
    }

    public void setTextureCoords(float[] texCoords) {
        setTexCoords(texCoords);
    }

    public void destroy() {
        release();
    }

    public void clear() {
        release();
    }
}
