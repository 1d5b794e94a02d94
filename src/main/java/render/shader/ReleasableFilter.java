/*
 * Draws a full-screen quad through one GLES 2.0 program and offers helpers to set uniforms and
 * bind textures. When the constructor flag is true, setupBuffers builds the coordinate and matrix
 * buffers, compiles the program once and caches its locations. Subclasses set uniforms and call
 * drawFrame or render, which bind those buffers, run onPreDraw, draw and unbind. release deletes
 * the program and zeroes the handle.
 */
package render.shader;

import android.opengl.GLES20;

import resource.Releasable;

import app.gl.GlUtil;

import java.nio.FloatBuffer;

public class ReleasableFilter implements Releasable {
    /**
     * Each pair belongs to the vertex at the same index in vertexCoords, so corner (-1,1) samples
     * (0,1); textureCoords refers to this same array, so writing into it changes it for every
     * instance.
     */
    public static final float[] TEXTURE_COORDS = new float[]{
            0.0f, 1.0f, 1.0f, 1.0f,
            0.0f, 0.0f, 1.0f, 0.0f
    };

    public FloatBuffer textureCoordBuffer;
    public float[] textureCoords;
    public float[] textureMatrix;
    public FloatBuffer textureMatrixBuffer;
    public int textureMatrixLocation;
    public int positionLocation;
    public int program;
    public int textureCoordLocation;
    /**
     * Is -1 when the shaders lack aTextureCoord2, and render skips that attribute then.
     */
    public int textureCoordLocation2;

    public float[] vertexCoords;
    public FloatBuffer vertexCoordBuffer;
    public float[] vertexMatrix;
    public FloatBuffer vertexMatrixBuffer;
    public int vertexMatrixLocation;
    public float[] clearColor;

    public ReleasableFilter(String str, String str2, boolean z) {
        this.program = 0;
        this.clearColor = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
        if (z) {
            initialize(str, str2);
        }
    }

    // str2 names the glUniform variant to call; unknown codes set nothing.
    public void setUniform(String str, String str2, Object obj) {
        // Each case looks up the location on every call; a name the program lacks gives -1, and GL
        // ignores uniform calls at -1.
        switch (str2) {
            case "1f":
                // obj must be a Float here and an Integer for 1i; the vector cases need a float[]
                // with at least as many elements as the suffix's count, or the cast or index
                // fails.
                GLES20.glUniform1f(GLES20.glGetUniformLocation(this.program, str), ((Float) obj).floatValue());
                return;
            case "1i":
                GLES20.glUniform1i(GLES20.glGetUniformLocation(this.program, str), ((Integer) obj).intValue());
                return;
            case "2f": {
                int glGetUniformLocation = GLES20.glGetUniformLocation(this.program, str);
                float[] fArr = (float[]) obj;
                GLES20.glUniform2f(glGetUniformLocation, fArr[0], fArr[1]);
                return;
            }
            case "3f": {
                int glGetUniformLocation = GLES20.glGetUniformLocation(this.program, str);
                float[] fArr = (float[]) obj;
                GLES20.glUniform3f(glGetUniformLocation, fArr[0], fArr[1], fArr[2]);
                return;
            }
            case "4f": {
                int glGetUniformLocation = GLES20.glGetUniformLocation(this.program, str);
                float[] fArr = (float[]) obj;
                GLES20.glUniform4f(glGetUniformLocation, fArr[0], fArr[1], fArr[2], fArr[3]);
                return;
            }
            case "1fv": {
                int glGetUniformLocation = GLES20.glGetUniformLocation(this.program, str);
                float[] fArr = (float[]) obj;
                // Sends the whole array with count fArr.length, while 2fv and 3fv send exactly one
                // vector.
                GLES20.glUniform1fv(glGetUniformLocation, fArr.length, fArr, 0);
                return;
            }
            case "2fv":
                GLES20.glUniform2fv(GLES20.glGetUniformLocation(this.program, str), 1, (float[]) obj, 0);
                return;
            case "3fv":
                GLES20.glUniform3fv(GLES20.glGetUniformLocation(this.program, str), 1, (float[]) obj, 0);
                return;
            default:
                return;
        }
    }

    public void bindTexture(String str, int i, int i2) {
        int glGetUniformLocation = GLES20.glGetUniformLocation(this.program, str);
        // i2 is a unit index, not an enum: unit 1 selects GL_TEXTURE1 and the sampler gets 1; the
        // program must already be current for the glUniform1i to apply.
        GLES20.glActiveTexture(i2 + GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i);
        GLES20.glUniform1i(glGetUniformLocation, i2);
    }

    public void drawFrame() {
        render(true, false);
    }

    public void render(boolean z, boolean z2) {
        if (z) {
            float[] fArr = this.clearColor;
            GLES20.glClearColor(fArr[0], fArr[1], fArr[2], fArr[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        if (z2) {
            GLES20.glEnable(GLES20.GL_BLEND);
            // Source factor ONE suits premultiplied-alpha input; blending is disabled again after
            // the draw.
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }
        // Uniforms set before this call are kept, since they belong to the program object.
        GLES20.glUseProgram(this.program);
        onPreDraw();
        // Both GL calls read from the buffer's current position, hence each reset to 0.
        this.vertexMatrixBuffer.position(0);
        GLES20.glUniformMatrix4fv(this.vertexMatrixLocation, 1, false, this.vertexMatrixBuffer);
        this.textureMatrixBuffer.position(0);
        GLES20.glUniformMatrix4fv(this.textureMatrixLocation, 1, false, this.textureMatrixBuffer);
        this.vertexCoordBuffer.position(0);
        // Stride 8 is two 4-byte floats per vertex.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 8, this.vertexCoordBuffer);
        this.textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, this.textureCoordBuffer);
        if (this.textureCoordLocation2 != -1) {
            // This buffer is built anew from textureCoords on each draw.
            GLES20.glVertexAttribPointer(this.textureCoordLocation2, 2, GLES20.GL_FLOAT, false, 8, GlUtil.toFloatBuffer(this.textureCoords));
        }
        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glEnableVertexAttribArray(this.textureCoordLocation);
        if (this.textureCoordLocation2 != -1) {
            GLES20.glEnableVertexAttribArray(this.textureCoordLocation2);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling keeps the next program from reading these pointers.
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.textureCoordLocation);
        if (this.textureCoordLocation2 != -1) {
            GLES20.glDisableVertexAttribArray(this.textureCoordLocation2);
        }
        if (z2) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }
        // The program is left unbound, so later uniform calls need glUseProgram first.
        GLES20.glUseProgram(0);
    }

    public void fetchLocations() {
        // Locations need the linked program, so this runs after createProgram.
        this.vertexMatrixLocation = GLES20.glGetUniformLocation(this.program, "vertexMatrix");
        this.textureMatrixLocation = GLES20.glGetUniformLocation(this.program, "textureMatrix");
        this.positionLocation = GLES20.glGetAttribLocation(this.program, "position");
        this.textureCoordLocation = GLES20.glGetAttribLocation(this.program, "aTextureCoord");
        this.textureCoordLocation2 = GLES20.glGetAttribLocation(this.program, "aTextureCoord2");
    }

    public final void createProgram(String str, String str2) {
        // Building only at handle 0 keeps an existing program on a repeated setup; after release,
        // a later call builds a new one.
        if (this.program == 0) {
            this.program = GlUtil.buildProgram(str, str2);
        }
    }

    public void initialize(String str, String str2) {
        setupBuffers(str, str2);
    }

    public void onPreDraw() {
    }

    public void setupBuffers(String str, String str2) {
        // Clip-space corners in strip order: top-left, top-right, bottom-left, bottom-right. Four
        // of them draw two triangles.
        this.vertexCoords = new float[]{-1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f};
        this.vertexCoordBuffer = GlUtil.toFloatBuffer(this.vertexCoords);
        this.textureCoords = TEXTURE_COORDS;
        this.textureCoordBuffer = GlUtil.toFloatBuffer(this.textureCoords);
        this.vertexMatrix = GlUtil.newMatrix();
        this.vertexMatrixBuffer = GlUtil.toFloatBuffer(this.vertexMatrix);
        this.textureMatrix = GlUtil.newMatrix();
        this.textureMatrixBuffer = GlUtil.toFloatBuffer(this.textureMatrix);
        createProgram(str, str2);
        fetchLocations();
    }

    @Override
    public void release() {
        GLES20.glDeleteProgram(this.program);
        this.program = 0;
    }
}
