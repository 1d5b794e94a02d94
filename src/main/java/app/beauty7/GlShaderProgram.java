/*
 * Base class that compiles a GLSL program and draws one textured quad with it. The constructor
 * either compiles the given sources or loads them from files under shader/beauty/, then init
 * builds the quad buffers and identity matrices and looks up attribute and matrix locations.
 * Subclasses bind their program, set textures and uniforms through bindTexture and setUniform,
 * then call draw, which clears the target and issues the draw. updateBuffers swaps in new quad
 * coordinates, and release deletes the program.
 */
package app.beauty7;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.gl.GlUtil;

import app.video.DebugLog;

public class GlShaderProgram {

    /**
     * 0 means no program; compileProgram only builds one while it is 0, and release resets it.
     */
    public int programId;

    /**
     * -1 marks a matrix uniform that is absent, and drawFrame skips uploading it.
     */
    public int vertexMatrixLocation;
    public int textureMatrixLocation;

    public int positionLocation;
    public int texCoordLocation;

    public float[] vertexCoords;
    public float[] textureCoords;

    public float[] vertexMatrix;
    public float[] textureMatrix;

    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    public FloatBuffer vertexMatrixBuffer;
    public FloatBuffer textureMatrixBuffer;

    public GlShaderProgram(String vertexShader, String fragmentShader, boolean useDirectShaderSource) {
        this.programId = 0;

        this.vertexMatrixLocation = -1;
        this.textureMatrixLocation = -1;

        if (useDirectShaderSource) {
            this.initWithShaders(vertexShader, fragmentShader);
        } else {
            String shaderDirectory = "shader/beauty/";
            this.initFromAssets(vertexShader, fragmentShader, shaderDirectory);
        }
    }

    /**
     * Prefixes the name with tmp/ before loading, for use with the direct-source constructor path.
     */
    public static String loadTmpShader(String name) {
        return GlUtil.loadShaderSource("tmp/" + name);
    }

    /**
     * type holds the uniform name and location the type code that picks the glUniform call; array
     * codes derive the element count from the length, so 2fv with 6 floats sends 3 vec2 values and
     * 4fv with 8 sends 2 vec4. Each call looks the location up again, and the program must already
     * be current.
     */
    public void setUniform(String type, String location, Object value) {
        switch (location) {
            case "1f":
                GLES20.glUniform1f(GLES20.glGetUniformLocation(this.programId, type), (Float) value);
                break;
            case "1i":
                GLES20.glUniform1i(GLES20.glGetUniformLocation(this.programId, type), (Integer) value);
                break;
            case "2f": {
                int loc = GLES20.glGetUniformLocation(this.programId, type);
                float[] pair = (float[]) value;
                GLES20.glUniform2f(loc, pair[0], pair[1]);
                break;
            }
            case "3f": {
                int loc = GLES20.glGetUniformLocation(this.programId, type);
                float[] vals = (float[]) value;
                GLES20.glUniform3f(loc, vals[0], vals[1], vals[2]);
                break;
            }
            case "4f": {
                int loc = GLES20.glGetUniformLocation(this.programId, type);
                float[] vals = (float[]) value;
                GLES20.glUniform4f(loc, vals[0], vals[1], vals[2], vals[3]);
                break;
            }
            case "1fv": {
                int loc = GLES20.glGetUniformLocation(this.programId, type);
                float[] vals = (float[]) value;
                GLES20.glUniform1fv(loc, vals.length, vals, 0);
                break;
            }
            case "2fv": {
                int loc = GLES20.glGetUniformLocation(this.programId, type);
                float[] vals = (float[]) value;
                GLES20.glUniform2fv(loc, vals.length / 2, vals, 0);
                break;
            }
            case "3fv": {
                int loc = GLES20.glGetUniformLocation(this.programId, type);
                float[] vals = (float[]) value;
                GLES20.glUniform3fv(loc, vals.length / 3, vals, 0);
                break;
            }
            case "4fv": {
                int loc = GLES20.glGetUniformLocation(this.programId, type);
                float[] vals = (float[]) value;
                GLES20.glUniform4fv(loc, vals.length / 4, vals, 0);
                break;
            }
            case "3mfv": {
                int loc = GLES20.glGetUniformLocation(this.programId, type);
                float[] mats = (float[]) value;
                GLES20.glUniformMatrix3fv(loc, 1, false, mats, 0);
                break;
            }
        }
    }

    /**
     * The sampler uniform receives the unit index, not the texture id, so unit 1 pairs GL_TEXTURE1
     * with the value 1.
     */
    public void bindTexture(String name, int texId, int texUnit) {
        int loc = GLES20.glGetUniformLocation(this.programId, name);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + texUnit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
        GLES20.glUniform1i(loc, texUnit);
    }

    public void onAfterDraw() {
    }

    public void onBeforeDraw() {
    }

    public void draw() {
        this.drawFrame(true, false);
    }

    /**
     * clearFirst wipes the target to transparent black before drawing; enableBlend uses ONE,
     * ONE_MINUS_SRC_ALPHA, the premultiplied-alpha form, and is switched off again afterwards.
     */
    public void drawFrame(boolean clearFirst, boolean enableBlend) {
        if (clearFirst) {
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }

        if (enableBlend) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        }

        GLES20.glUseProgram(this.programId);
        // Hook for subclasses to set uniforms while the program is current; empty here.
        this.onBindUniforms();

        // Matrix buffers are rewound each draw because a FloatBuffer upload reads from its current
        // position.
        if (this.vertexMatrixLocation != -1) {
            this.vertexMatrixBuffer.position(0);
            GLES20.glUniformMatrix4fv(this.vertexMatrixLocation, 1, false, this.vertexMatrixBuffer);
        }
        if (this.textureMatrixLocation != -1) {
            this.textureMatrixBuffer.position(0);
            GLES20.glUniformMatrix4fv(this.textureMatrixLocation, 1, false, this.textureMatrixBuffer);
        }

        this.vertexBuffer.position(0);
        // Each vertex holds 2 floats, hence size 2 and a stride of 8 bytes.
        GLES20.glVertexAttribPointer(this.positionLocation, 2, GLES20.GL_FLOAT, false, 8, this.vertexBuffer);

        this.texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 8, this.texCoordBuffer);

        GLES20.glEnableVertexAttribArray(this.positionLocation);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);

        this.onBeforeDraw();
        // Four vertices as a triangle strip cover the quad; only the first four pairs of each
        // coordinate array are drawn.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        this.onAfterDraw();

        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.texCoordLocation);

        if (enableBlend) {
            GLES20.glDisable(GLES20.GL_BLEND);
        }

        // Leaving program 0 current is why each subclass render method calls glUseProgram before
        // setting its uniforms.
        GLES20.glUseProgram(0);
    }

    public void fetchLocations() {
        GLES20.glUseProgram(this.programId);

        // GL returns -1 for names the linked shaders do not use, which drawFrame checks for the
        // matrices.
        this.vertexMatrixLocation = GLES20.glGetUniformLocation(this.programId, "vertexMatrix");
        this.textureMatrixLocation = GLES20.glGetUniformLocation(this.programId, "textureMatrix");
        this.positionLocation = GLES20.glGetAttribLocation(this.programId, "position");
        this.texCoordLocation = GLES20.glGetAttribLocation(this.programId, "aTextureCoord");
    }

    public final void compileProgram(String vertexShader, String fragmentShader) {
        // A nonzero id means a program already exists, so a second init does not build another.
        if (this.programId == 0) {
            this.programId = DebugLog.createProgram(vertexShader, fragmentShader);
        }
    }

    public final void initWithShaders(String vertexSource, String fragmentSource) {
        this.init(vertexSource, fragmentSource);
    }

    public void initFromAssets(String vertexShaderFile, String fragmentShaderFile, String directory) {
        String vertexShaderPath = directory + vertexShaderFile;
        String fragmentShaderPath = directory + fragmentShaderFile;
        String vertexSource = GlUtil.loadShaderSource(vertexShaderPath);
        String fragmentSource = GlUtil.loadShaderSource(fragmentShaderPath);
        this.initWithShaders(vertexSource, fragmentSource);
    }

    public void onBindUniforms() {
    }

    public void init(String vertexShader, String fragmentShader) {
        // Clip-space corners top-left, top-right, bottom-left, bottom-right, paired with texture
        // corners (0,1), (1,1), (0,0), (1,0), so texture v = 1 maps to the top of the output.
        this.vertexCoords = new float[]{-1.0f, 1.0f, 1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f};
        this.textureCoords = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        this.vertexBuffer = DebugLog.toFloatBuffer(this.vertexCoords);
        this.texCoordBuffer = DebugLog.toFloatBuffer(this.textureCoords);

        this.vertexMatrix = DebugLog.identityMatrix();
        this.textureMatrix = DebugLog.identityMatrix();
        this.vertexMatrixBuffer = DebugLog.toFloatBuffer(this.vertexMatrix);
        this.textureMatrixBuffer = DebugLog.toFloatBuffer(this.textureMatrix);

        this.compileProgram(vertexShader, fragmentShader);
        this.fetchLocations();
    }

    public void release() {
        GLES20.glDeleteProgram(this.programId);
        this.programId = 0;
    }

    /**
     * When a new array has the old length the existing buffer is refilled and rewound; otherwise a
     * new buffer is built. The arrays are kept by reference, not copied.
     */
    public void updateBuffers(float[] newVertexCoords, float[] newTextureCoords) {
        if (this.vertexCoords.length != newVertexCoords.length) {
            this.vertexCoords = newVertexCoords;
            this.vertexBuffer = DebugLog.toFloatBuffer(this.vertexCoords);
        } else {
            this.vertexCoords = newVertexCoords;
            this.vertexBuffer.clear();
            this.vertexBuffer.put(this.vertexCoords).position(0);
        }

        if (this.textureCoords.length != newTextureCoords.length) {
            this.textureCoords = newTextureCoords;
            this.texCoordBuffer = DebugLog.toFloatBuffer(this.textureCoords);
        } else {
            this.textureCoords = newTextureCoords;
            this.texCoordBuffer.clear();
            this.texCoordBuffer.put(this.textureCoords).position(0);
        }
    }
}
