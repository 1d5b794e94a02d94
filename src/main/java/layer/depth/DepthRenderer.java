/*
 * Draws a texture onto a full quad into the currently bound target using a depth fragment shader.
 * The vertex shader, given inline, maps 2D positions by uVertexMatrix and texture coordinates by
 * uTextureMatrix. processTexture calls the inherited init(), binds the program, sets the size and
 * strength uniforms, then calls drawQuad. drawQuad clears the target, binds the texture to unit 0
 * and draws four vertices.
 */
package layer.depth;

import android.opengl.GLES20;

import app.gl.GlUtil;
import imagefilter.GlFilter;
import app.res.ShaderSources;
import app.util3.ShaderLoader;

public class DepthRenderer extends GlFilter {
    public int positionLocation;
    public int textureCoordLocation;
    public int vertexMatrixLocation;
    public int textureMatrixLocation;
    public int inputTextureLocation;
    public int inputTexture2Location;
    public int sizeLocation;
    public int strengthLocation;

    /**
     * This strength is uploaded on every processTexture call, so a change takes effect on the next
     * draw.
     */
    public float strengthValue = 0.2f;

    public DepthRenderer() {
        super("attribute vec2 position;\n" +
                "attribute vec2 inputTextureCoordinate;\n" +
                "\n" +
                "uniform mat4 uVertexMatrix;\n" +
                "uniform mat4 uTextureMatrix;\n" +
                "\n" +
                "varying vec2 textureCoordinate;\n" +
                "\n" +
                "void main() {\n" +
                "    gl_Position = uVertexMatrix * vec4(position, 0.0, 1.0);\n" +
                "    textureCoordinate = (uTextureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;\n" +
                "}", ShaderLoader.loadShaderString(ShaderSources.depthFragment));
    }

    /**
     * Each name must match the shader text. A name the compiled program lacks gives -1, and GL
     * quietly ignores uniform writes to -1.
     */
    @Override
    public void initLocations() {
        positionLocation = GLES20.glGetAttribLocation(programId, "position");
        textureCoordLocation = GLES20.glGetAttribLocation(programId, "inputTextureCoordinate");

        textureMatrixLocation = GLES20.glGetUniformLocation(programId, "uTextureMatrix");
        vertexMatrixLocation = GLES20.glGetUniformLocation(programId, "uVertexMatrix");

        inputTextureLocation = GLES20.glGetUniformLocation(programId, "inputImageTexture");
        inputTexture2Location = GLES20.glGetUniformLocation(programId, "inputImageTexture2");

        sizeLocation = GLES20.glGetUniformLocation(programId, "size");
        strengthLocation = GLES20.glGetUniformLocation(programId, "strength");
    }

    /**
     * glUseProgram must come before the two uniform writes so they reach this program. Width and
     * height are sent as floats: 720 × 1280 becomes size (720.0, 1280.0). Both matrices are
     * identity.
     */
    public void processTexture(int textureId, int width, int height) {
        init();

        GLES20.glUseProgram(programId);

        GLES20.glUniform2f(sizeLocation, width, height);
        GLES20.glUniform1f(strengthLocation, strengthValue);

        drawQuad(GlUtil.identityMatrix, GlUtil.identityMatrix, textureId);
    }

    /**
     * drawQuad takes the texture matrix first and the vertex matrix second. It does not bind the
     * program, so the caller must already have done so, as processTexture does.
     */
    public final void drawQuad(float[] textureMatrix
            , float[] vertexMatrix
            , int textureId) {




        // This clears whatever framebuffer is bound to transparent black before the quad is drawn.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);




        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputTextureLocation, 0);




        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrix, 0);
        GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, vertexMatrix, 0);






        GLES20.glEnableVertexAttribArray(positionLocation);
        // Each vertex has two floats, so the stride is 2 * 4 = 8 bytes. A new FloatBuffer is built
        // from GlUtil's arrays on every call.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, GlUtil.createFloatBuffer(
                GlUtil.QUAD_VERTICES));




        GLES20.glEnableVertexAttribArray(textureCoordLocation);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 2 * 4, GlUtil.createFloatBuffer(
                GlUtil.QUAD_TEX_COORDS));




        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        // The program is left unbound, so any later uniform write needs glUseProgram again.
        GLES20.glUseProgram(0);
    }
}
