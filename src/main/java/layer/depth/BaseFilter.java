/*
 * Compiles a GL program from a vertex shader shared by all instances plus a per-instance fragment
 * shader, then draws one textured quad as a four-vertex triangle strip. The constructor fills the
 * model, view, projection and texture matrices with identity and compiles the program, and
 * createProgram then calls the overridable fetchLocations. Sampler locations come from
 * initTextureSlots, which must run after the program exists. draw() uploads every matrix, calls
 * the beforeDraw hook while the program is bound, binds input textures to units 0..n-1, draws, and
 * unbinds.
 */
package layer.depth;

import android.opengl.GLES20;
import android.util.Log;

import app.gl.GlUtil;
import app.res.ShaderSources;
import app.util3.ShaderLoader;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

public class BaseFilter {

    /**
     * Both shader sources are static, so they load once when the class initializes and every
     * instance shares them. The vertex shader is read from the asset path through
     * EncryptShaderUtil.
     */
    public static String vertexShader = EncryptShaderUtil.instance.getShaderStringFromAsset("d3d/model_3d_vs.glsl");
    public static String fragmentShader = ShaderLoader.loadShaderString(ShaderSources.baseFilterFragment);

    /**
     * Entry i is the location of the sampler uniform "inputImageTexture" + (i + 1), and draw()
     * binds textures[i] to texture unit i.
     */
    public int[] inputTextureLocations;

    /**
     * -1 means no program; destroy() returns it to -1, so a second destroy does nothing.
     */
    public int programId;

    public int positionLocation;
    public int texCoordLocation;
    public int textureMatrixLocation;
    public int modelLocation;
    public int viewLocation;
    public int projectionLocation;

    /**
     * Each matrix is cloned from GlUtil.identityMatrix, so editing one instance never touches the
     * shared identity. All four are uploaded as column-major 4x4 matrices (transpose false) on
     * every draw.
     */
    public float[] textureMatrix;
    public float[] modelMatrix;
    public float[] viewMatrix;
    public float[] projectionMatrix;




    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;

    /**
     * The default fragment shader gets a single sampler slot, inputImageTexture1.
     */
    public BaseFilter() {
        this(fragmentShader);
        initTextureSlots(1);
    }

    public BaseFilter(String fsSource) {
        this.textureMatrix = GlUtil.identityMatrix.clone();
        this.modelMatrix = GlUtil.identityMatrix.clone();
        this.viewMatrix = GlUtil.identityMatrix.clone();
        this.projectionMatrix = GlUtil.identityMatrix.clone();

        this.vertexBuffer = GlUtil.createFloatBuffer(GlUtil.modelVertices);
        this.texCoordBuffer = GlUtil.createFloatBuffer(GlUtil.modelTexCoords);

        this.programId = -1;
        initProgram(fsSource);
    }

    public void initProgram(String fsSource) {
        createProgram(vertexShader, fsSource);
    }

    public void createProgram(String vsSource, String fsSource) {
        programId = GlUtil.createProgram(vsSource, fsSource);
        fetchLocations();
    }

    /**
     * The steps run in a fixed order: bind the program, set attributes and matrices, run
     * beforeDraw, bind textures, then draw. beforeDraw must come after glUseProgram because
     * glUniform calls only reach the bound program. If textures or the slot array is null, no
     * texture is bound.
     */
    public void draw(int[] textures) {
        GLES20.glUseProgram(programId);

        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        GLES20.glUniformMatrix4fv(modelLocation, 1, false, this.modelMatrix, 0);
        GLES20.glUniformMatrix4fv(viewLocation, 1, false, this.viewMatrix, 0);
        GLES20.glUniformMatrix4fv(projectionLocation, 1, false, this.projectionMatrix, 0);
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, this.textureMatrix, 0);

        beforeDraw();

        if (textures != null && inputTextureLocations != null) {
            // Only min(textures.length, slots) textures are bound. For example, two textures with
            // one slot bind only textures[0] to unit 0.
            for (int i = 0; i < Math.min(textures.length, inputTextureLocations.length); i++) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
                GLES20.glUniform1i(inputTextureLocations[i], i);
            }
        }

        // Only the first four vertices of the position and coordinate buffers are drawn.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);

        // This unbinds only the texture unit that is active now, which is the last one selected in
        // the loop.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        afterDraw();

        GLES20.glUseProgram(0);
    }

    public void beforeDraw() {

    }

    public void afterDraw() {

    }

    public void fetchLocations() {
        positionLocation = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordLocation = GLES20.glGetAttribLocation(programId, "aTexCoord");

        textureMatrixLocation = GLES20.glGetUniformLocation(programId, "textureMatrix");
        modelLocation = GLES20.glGetUniformLocation(programId, "model");
        viewLocation = GLES20.glGetUniformLocation(programId, "view");
        projectionLocation = GLES20.glGetUniformLocation(programId, "projection");
    }

    /**
     * Replaces any earlier slot array. For example, a textureCount of 2 looks up
     * inputImageTexture1 and inputImageTexture2 in the current programId.
     */
    public void initTextureSlots(int textureCount) {
        inputTextureLocations = new int[textureCount];
        for (int i = 0; i < inputTextureLocations.length; i++) {
            inputTextureLocations[i] = GLES20.glGetUniformLocation(programId, "inputImageTexture" + (i + 1));
        }
    }

    public void destroy() {
        if (programId != -1) {
            GLES20.glDeleteProgram(programId);
            programId = -1;
        }
    }

    /**
     * Looks up the uniform by name on every call and writes it to whichever program is bound, so
     * call it from beforeDraw. A missing uniform is logged and skipped.
     */
    public void setFloat(String name, float value) {
        int location = GLES20.glGetUniformLocation(programId, name);
        if (location < 0) {
            Log.e("BaseFilter", "setFloat: can't find loc: " + name + " " + toString());
            return;
        }
        GLES20.glUniform1f(location, value);
    }

    public void setFloat2(String name, float v1, float v2) {
        int location = GLES20.glGetUniformLocation(programId, name);
        if (location < 0) {
            Log.e("BaseFilter", "setFloat2: can't find loc: " + name + " " + toString());
            return;
        }
        GLES20.glUniform2f(location, v1, v2);
    }
}
