/*
 * Draws one full-screen quad that blends two textures with a blend fragment shader, which is
 * picked by a mode number at construction and paired with a common vertex shader. The constructor
 * compiles the program and looks up the fixed attribute and uniform locations once, so it needs a
 * current GL context. Each draw clears the bound framebuffer and binds the textures on units 0 and
 * 1, plus a mask on unit 2 when one is set. It then uploads the per-draw uniforms, draws, and
 * restores attribute and program state. The render, blend and drawComposite variants all end in
 * draw. The blend variants set maskTexture and drawMode for a single draw only.
 */
package gl.shader;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import app.gl.GlUtil;

public class BlendFilter extends ShaderProgram
{
    public final FloatBuffer texCoordBuffer;
    public final FloatBuffer vertexBuffer;
    /**
     * Mode chosen at construction. Values 1 to 23 each select their own fragment shader, and any
     * other value, 0 included, falls to the normal shader.
     */
    public final int blendMode;
    public final float[] texCoordArray;
    public final float[] vertexArray;
    // Location of the "position" attribute
    public int positionLocation;
    // Location of the "inputTextureCoordinate" attribute
    public int texCoordLocation;
    // Location of the "inputTextureCoordinate2" attribute
    public int texCoord2Location;
    // Handle for fragment shader uniform for sampler2d inputImageTexture
    public int inputTextureLocation;
    // Handle for fragment shader uniform for sampler2d inputImageTexture2
    public int inputTexture2Location;
    // opacity
    public int opacityLocation;

    /** Opacity that render(int, int) blends with. */
    public float strength = 1.0f;
    /** Mask texture bound on unit 2 as inputImageTexture3 by blend; 0 binds none. */
    public int maskTexture;
    /** Per-draw mode sent as the blendMode uniform by blend. */
    public int drawMode;
    /** Sent as vertexMatrix and textureMatrix when the shader has them; null sends nothing. */
    public float[] vertexMatrix;
    public float[] textureMatrix;

    /** The normal blend. */
    public BlendFilter()
    {
        this(0);
    }

    /**
     * Example: mode 3 builds from glsl/blend_vs and glsl/blend_overlay_fs, while mode 24 or -1
     * hits default and uses glsl/blend_normal_fs.
     */
    public BlendFilter(int mode)
    {
        blendMode = mode;
        switch (mode) {
            case 1:
                programHandle = loadProgram("blend_vs",
                          "blend_multiply_fs");
                break;
            case 2:
                programHandle = loadProgram("blend_vs",
                          "blend_screen_fs");
                break;
            case 3:
                programHandle = loadProgram("blend_vs",
                          "blend_overlay_fs");
                break;
            case 4:
                programHandle = loadProgram("blend_vs",
                          "blend_darken_fs");
                break;
            case 5:
                programHandle = loadProgram("blend_vs",
                          "blend_lighten_fs");
                break;
            case 6:
                programHandle = loadProgram("blend_vs",
                          "blend_colordodge_fs");
                break;
            case 7:
                programHandle = loadProgram("blend_vs",
                          "blend_colorburn_fs");
                break;
            case 8:
                programHandle = loadProgram("blend_vs",
                          "blend_hardlight_fs");
                break;
            case 9:
                programHandle = loadProgram("blend_vs",
                          "blend_difference_fs");
                break;
            case 10:
                programHandle = loadProgram("blend_vs",
                          "blend_exclusion_fs");
                break;
            case 11:
                programHandle = loadProgram("blend_vs",
                          "blend_softlight_fs");
                break;
            case 12:
                programHandle = loadProgram("blend_vs",
                          "blend_linearburn_fs");
                break;
            case 13:
                programHandle = loadProgram("blend_vs",
                          "blend_hardmix_fs");
                break;
            case 14:
                programHandle = loadProgram("blend_vs",
                          "blend_color_fs");
                break;
            case 15:
                programHandle = loadProgram("blend_vs",
                          "blend_saturation_fs");
                break;
            case 16:
                programHandle = loadProgram("blend_vs",
                          "blend_hue_fs");
                break;
            case 17:
                programHandle = loadProgram("blend_vs",
                          "blend_lineardodge_fs");
                break;
            case 18:
                programHandle = loadProgram("blend_vs",
                          "blend_lightercolor_fs");
                break;
            case 19:
                programHandle = loadProgram("blend_vs",
                          "blend_luminosity_fs");
                break;
            case 23:
                programHandle = loadProgram("blend_vs",
                          "blend_clone_merge_fs");
                break;
            case 20:
                programHandle = loadProgram("blend_vs",
                          "blend_screen_2_fs");
                break;
            case 21:
                programHandle = loadProgram("blend_vs",
                          "blend_softlight_fs_2");
                break;
            case 22:
                programHandle = loadProgram("blend_vs",
                          "blend_multiply_fs_2");
                break;
            default:
                programHandle = loadProgram("blend_vs",
                          "blend_normal_fs");
                break;
        }

        // glGetAttribLocation and glGetUniformLocation return -1 for a name the linked program
        // does not actively use.
        positionLocation = GLES20.glGetAttribLocation(programHandle,
                  "position");
        texCoordLocation = GLES20.glGetAttribLocation(programHandle,
                  "inputTextureCoordinate");
        texCoord2Location = GLES20.glGetAttribLocation(programHandle,
                  "inputTextureCoordinate2");
        inputTextureLocation = GLES20.glGetUniformLocation(programHandle,
                  "inputImageTexture");
        inputTexture2Location = GLES20.glGetUniformLocation(programHandle,
                  "inputImageTexture2");
        opacityLocation = GLES20.glGetUniformLocation(programHandle, "opacity");

        // Four (s,t) pairs in the same order as vertexArray: (-1,-1) gets (0,0), (1,-1) gets
        // (1,0), (-1,1) gets (0,1) and (1,1) gets (1,1), so texture origin maps to the quad's
        // bottom-left corner.
        texCoordArray = new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f,
                  1.0f, 1.0f};
        texCoordBuffer = GlUtil.createFloatBuffer(texCoordArray);

        // Vertex coordinates of the full-screen quad
        vertexArray = new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f,
                  1.0f, 1.0f};
        vertexBuffer = GlUtil.createFloatBuffer(vertexArray);
    }

    /**
     * Final because the constructor calls it. Both names get the "glsl/" prefix, so "blend_vs"
     * becomes "glsl/blend_vs", and the program handle built by GlUtil.createProgramFromFiles is
     * returned.
     */
    public final int loadProgram(String vs, String ps)
    {
        String vertexFile = "glsl/" + vs;
        String fragmentFile = "glsl/" + ps;
        return GlUtil.createProgramFromFiles(vertexFile, fragmentFile);
    }

    /**
     * The opacity argument, not the strength field, is what reaches the shader. Clearing to
     * transparent black first means the bound target holds only this blend's output afterwards.
     */
    public void draw(int textureId1, int textureId2, float opacity)
    {

        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT
                  | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glUseProgram(programHandle);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId1);
        GLES20.glUniform1i(inputTextureLocation, 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2);
        GLES20.glUniform1i(inputTexture2Location, 1);

        // A mask of 0 leaves unit 2 and inputImageTexture3 untouched. Its location is looked up by
        // name on each draw rather than cached.
        if (maskTexture != 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "inputImageTexture3"), 2);
        }
        // Sent on every draw, so with no blend call in progress the shader receives drawMode 0.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "blendMode"), drawMode);
        int vertexMatrixLocation = GLES20.glGetUniformLocation(programHandle, "vertexMatrix");
        // A matrix is uploaded only when it is set and the shader declares the uniform.
        // glUniformMatrix4fv with count 1 reads 16 floats from offset 0.
        if (vertexMatrix != null && vertexMatrixLocation != -1) {
            GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, vertexMatrix, 0);
        }
        int textureMatrixLocation = GLES20.glGetUniformLocation(programHandle, "textureMatrix");
        if (textureMatrix != null && textureMatrixLocation != -1) {
            GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrix, 0);
        }

        GLES20.glEnableVertexAttribArray(positionLocation);
        // Stride 2 * 4 is two floats of four bytes each per vertex, matching the x,y pairs in
        // vertexArray.
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT,
                  false, 2 * 4, vertexBuffer);

        GLES20.glEnableVertexAttribArray(texCoordLocation);
        // The first coordinate set comes from the shared GlUtil buffer, not from
        // texCoordArray.
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT,
                  false, 2 * 4, GlUtil.textureCoordBuffer);

        GLES20.glEnableVertexAttribArray(texCoord2Location);
        ((Buffer) texCoordBuffer).position(0);
        GLES20.glVertexAttribPointer(texCoord2Location, 2, GLES20.GL_FLOAT,
                  false, 2 * 4, texCoordBuffer);

        GLES20.glUniform1f(opacityLocation, opacity);

        // Four vertices as a triangle strip form two triangles covering the whole quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabling the arrays and unbinding the program stops this draw's state from leaking into
        // other GL code on the same context.
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);
        GLES20.glDisableVertexAttribArray(texCoord2Location);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        GLES20.glUseProgram(0);

        int error;
        // Only one queued error code is read, and it is logged rather than thrown, so drawing
        // carries on after a failure.
        if ((error = GLES20.glGetError()) != GLES20.GL_NO_ERROR) {
            Log.e("BlendFilter", "error code=" + error);
        }


    }

    /**
     * The stored value is used only by render(int, int). The blend variants take their own
     * strength argument.
     */
    public void setStrength(float strength)
    {
        this.strength = strength;
    }

    public void setOpacity(float opacity)
    {
        setStrength(opacity);
    }

    /** Blends the second texture over the first at the set strength. */
    public void render(int textureId1, int textureId2)
    {
        draw(textureId1, textureId2, strength);
    }

    /**
     * The arrays are kept by reference and read on every draw, so a caller's later changes to them
     * show up in the next draw.
     */
    public void updateMatrices(float[] vertexMatrix, float[] textureMatrix)
    {
        this.vertexMatrix = vertexMatrix;
        this.textureMatrix = textureMatrix;
    }

    /**
     * Blends overlay over base where the mask allows, at the given strength; mode goes to the
     * shader as blendMode for this draw.
     */
    public void blend(int base, int overlay, int mask, float strength, int mode)
    {
        // Both fields are reset to 0 after the draw, so a later render(int, int) runs with no mask
        // and mode 0. This holds only if draw returns normally.
        maskTexture = mask;
        drawMode = mode;
        draw(base, overlay, strength);
        maskTexture = 0;
        drawMode = 0;
    }

    public void render(int base, int overlay, int mask, float strength, int mode)
    {
        blend(base, overlay, mask, strength, mode);
    }

    public void drawComposite(int base, int overlay, int mask, float strength, int mode)
    {
        blend(base, overlay, mask, strength, mode);
    }

    public void blendWithFlag(int base, int overlay, int mask, float strength, boolean flag)
    {
        // A true flag sends mode 1 and a false flag sends mode 0.
        blend(base, overlay, mask, strength, flag ? 1 : 0);
    }
}
