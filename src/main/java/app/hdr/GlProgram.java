/*
 * Base for passes that draw a single full-screen quad. Construction compiles a program from inline
 * source or from asset files under "shader/", fills client-side buffers for the quad with identity
 * matrices, and caches the attribute and uniform locations. Subclasses then bind textures and set
 * uniforms by name. drawFrame uploads the matrices, points the attributes at the buffers, draws
 * four vertices and unbinds the program. Every call needs a current GL context on the calling
 * thread, and initResources must run before drawFrame because it creates the buffers that
 * drawFrame reads.
 */
package app.hdr;

import app.shader.ResourceLoader;
import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import app.gl.GlUtil;

public class GlProgram {
    /**
     * Paired with vertexCoords, this maps (-1,1) to (0,1), (1,1) to (1,1), (-1,-1) to (0,0) and
     * (1,-1) to (1,0), so texture v follows clip-space y.
     */
    public static final float[] TEXTURE_COORDS = {0, 1, 1, 1, 0, 0, 1, 0};

    /**
     * Zero means no program yet; ensureProgram only creates one while this is 0, and release sets
     * it back to 0.
     */
    public int program = 0;
    public int vertexMatrixLocation;
    public int textureMatrixLocation;
    public int positionLocation;
    public int textureCoordLocation;
    /**
     * This is -1 when the shader has no aTextureCoord2 attribute, and drawFrame then skips the
     * second coordinate stream.
     */
    public int textureCoord2Location;

    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public FloatBuffer vertexMatrixBuffer;
    public FloatBuffer textureMatrixBuffer;

    public float[] clearColor = {0, 0, 0, 0}; // 透明背景
    public float[] vertexCoords;
    public float[] textureCoords;
    public float[] vertexMatrix;
    public float[] textureMatrix;


    public GlProgram(String vertexShader, String fragmentShader, boolean isSource) {
        if (isSource) {
            setupFromSource(vertexShader, fragmentShader);
        } else {
            setupFromAssets(vertexShader, fragmentShader, "shader/");
        }
    }

    /**
     * Looks up the location on every call and dispatches on the type string; a type matching no
     * case sets nothing. For 1i and 1f the argument must be a boxed Integer or Float, or the cast
     * throws ClassCastException. 1fv uploads one float per array element, while 2fv and 3fv upload
     * exactly one vector. The program must already be in use.
     */
    public void setUniform(String uniform, String type, Object arg) {
        switch (type) {
            case "1i":
                GLES20.glUniform1i(GLES20.glGetUniformLocation(program, uniform), (int) arg);
                break;
            case "1f":
                GLES20.glUniform1f(GLES20.glGetUniformLocation(program, uniform), (float) arg);
                break;
            case "2f":
                GLES20.glUniform2f(GLES20.glGetUniformLocation(program, uniform), ((float[]) arg)[0], ((float[]) arg)[1]);
                break;
            case "3f":
                GLES20.glUniform3f(GLES20.glGetUniformLocation(program, uniform), ((float[]) arg)[0], ((float[]) arg)[1], ((float[]) arg)[2]);
                break;
            case "4f":
                GLES20.glUniform4f(GLES20.glGetUniformLocation(program, uniform), ((float[]) arg)[0], ((float[]) arg)[1], ((float[]) arg)[2], ((float[]) arg)[3]);
                break;
            case "1fv":
                GLES20.glUniform1fv(GLES20.glGetUniformLocation(program, uniform), ((float[]) arg).length, (float[]) arg, 0);
                break;
            case "2fv":
                GLES20.glUniform2fv(GLES20.glGetUniformLocation(program, uniform), 1, (float[]) arg, 0);
                break;
            case "3fv":
                GLES20.glUniform3fv(GLES20.glGetUniformLocation(program, uniform), 1, (float[]) arg, 0);
                break;
        }
    }

    /**
     * Selects texture unit n, binds the texture there and points the sampler uniform at n; for
     * example, n=0 uses GL_TEXTURE0. The program must already be in use.
     */
    public void bindTexture(String uniform, int texture, int n) {
        int u = GLES20.glGetUniformLocation(program, uniform);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + n);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(u, n);
    }

    public void draw() {
        drawFrame(true, false);
    }

    /**
     * The program is bound before onBeforeDraw and before the matrix uploads, so the uniforms land
     * in it. Each buffer is rewound to 0 because the pointer reads from the buffer's current
     * position. The stride of 8 bytes is two floats per vertex.
     */
    public void drawFrame(boolean clear, boolean blend) {
        if (clear) {
            GLES20.glClearColor(clearColor[0], clearColor[1], clearColor[2], clearColor[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }

        if (blend) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        GLES20.glUseProgram(program);

        onBeforeDraw();

        ((Buffer) vertexMatrixBuffer).position(0);
        GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, vertexMatrixBuffer);
        ((Buffer) textureMatrixBuffer).position(0);
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrixBuffer);

        ((Buffer) vertexBuffer).position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 8, textureBuffer);

        if (textureCoord2Location != -1) {
            FloatBuffer textureBuffer2 = GlUtil.toFloatBuffer(textureCoords);
            GLES20.glVertexAttribPointer(textureCoord2Location, 2, GLES20.GL_FLOAT, false, 8, textureBuffer2);
        }

        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);

        if (textureCoord2Location != -1) {
            GLES20.glEnableVertexAttribArray(textureCoord2Location);
        }

        // Four vertices drawn as a triangle strip form two triangles covering the viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);

        if (textureCoord2Location != -1) {
            GLES20.glDisableVertexAttribArray(textureCoord2Location);
        }

        if (blend) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        // No program is left bound, so a caller that sets uniforms afterwards must call
        // glUseProgram again.
        GLES20.glUseProgram(0);
    }

    // 子类可覆盖，在绘制前调用
    public void onBeforeDraw() {

    }

    /**
     * Each name must match the shader identifier exactly; a missing name yields -1.
     */
    public void loadLocations() {
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "vertexMatrix");
        textureMatrixLocation = GLES20.glGetUniformLocation(program, "textureMatrix");
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordLocation = GLES20.glGetAttribLocation(program, "aTextureCoord");
        textureCoord2Location = GLES20.glGetAttribLocation(program, "aTextureCoord2");
    }

    public final void ensureProgram(String vertexShader, String fragmentShader) {
        if (program == 0) program = GlUtil.createProgram(vertexShader, fragmentShader);
    }

    public void setupFromSource(String vertexShader, String fragmentShader) {
        initResources(vertexShader, fragmentShader);
    }

    public void setupFromAssets(String vertexShaderFile, String fragmentShaderFile, String dir) {
        String vsFile = dir + vertexShaderFile;
        String fsFile = dir + fragmentShaderFile;

        String vertexShaderSource = ResourceLoader.readAsset(vsFile);
        String fragmentShaderSource = ResourceLoader.readAsset(fsFile);

        setupFromSource(vertexShaderSource, fragmentShaderSource);
    }

    public void initResources(String vertexShader, String fragmentShader) {
        // Clip-space corners in strip order: top-left, top-right, bottom-left, bottom-right.
        vertexCoords = new float[]{-1, 1, 1, 1, -1, -1, 1, -1};
        vertexBuffer = GlUtil.toFloatBuffer(vertexCoords);
        textureCoords = TEXTURE_COORDS;
        textureBuffer = GlUtil.toFloatBuffer(textureCoords);
        vertexMatrix = GlUtil.identityMatrix();
        vertexMatrixBuffer = GlUtil.toFloatBuffer(vertexMatrix);
        textureMatrix = GlUtil.identityMatrix();
        textureMatrixBuffer = GlUtil.toFloatBuffer(textureMatrix);

        // loadLocations needs the linked program, so it runs after ensureProgram.
        ensureProgram(vertexShader, fragmentShader);
        loadLocations();
    }

    /**
     * Resetting program to 0 lets ensureProgram build a new one if setup runs again.
     */
    public void release() {
        GLES20.glDeleteProgram(program);
        program = 0;
    }
}
