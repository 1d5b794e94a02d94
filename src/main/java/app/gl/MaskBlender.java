package app.gl;

import android.graphics.RectF;
import android.opengl.GLES20;

import gl.filter.GlProgram;
import app.gl.GlUtil;
import app.shader.ResourceLoader;

/**
 * Blends source and overlay textures through a mask texture.
 *
 * <p>The shader program is created lazily on first draw. Each draw clears the
 * target to transparent black and renders a full quad.
 */
public class MaskBlender {
    public GlProgram program;

    /**
     * Built once per instance on first use and kept until releaseProgram; must run on the thread
     * owning the GL context.
     */
    public final void ensureProgram() {
        if (this.program == null) {
            String vertexSrc = ResourceLoader.getString("809709a25c6f11d6d0b49550d385b644");
            String fragmentSrc = ResourceLoader.getString("fcf62fd653d80ad4c5e6c2a6da6b0f84");
            this.program = new GlProgram(vertexSrc, fragmentSrc);
        }
    }

    /**
     * Renders the source and overlay textures through the mask using full opacity.
     */
    public void drawMasked(int srcTexId, int overlayTexId, int maskTexId, RectF maskRect) {
        drawMaskedWithOpacity(srcTexId, overlayTexId, maskTexId, maskRect, 1.0f);
    }

    /**
     * Blends source and overlay textures using a mask texture, a mask rectangle and an
     * opacity factor.
     *
     * @param maskRect rectangle passed to the shader as {@code (left, top, width, height)}.
     * @param opacity  value passed to the shader's {@code opacity} uniform.
     */
    public void drawMaskedWithOpacity(int srcTexId, int overlayTexId, int maskTexId, RectF maskRect, float opacity) {
        // The program must be bound before any uniform or texture is set, since those calls act on
        // the current program.
        ensureProgram();
        this.program.use();
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Only colour is cleared, to fully transparent black.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Units 0, 1 and 2 must stay distinct, or one texture would replace another on the same
        // unit.
        this.program.setTexture("srcTexture", 0, srcTexId);
        this.program.setTexture("overlayTexture", 1, overlayTexId);
        this.program.setTexture("maskTexture", 2, maskTexId);
        // Width and height are sent, not right and bottom; a rect from 0.25 to 0.75 on both axes
        // is sent as (0.25, 0.25, 0.5, 0.5).
        this.program.setFloat4("maskRect", maskRect.left, maskRect.top, maskRect.width(), maskRect.height());
        this.program.setFloat("opacity", opacity);
        int position = this.program.getAttribLocation("position");
        // Two floats per vertex, tightly packed.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, GlUtil.VERTEX_BUFFER);
        GLES20.glEnableVertexAttribArray(position);
        int texCoord = this.program.getAttribLocation("inputTextureCoordinate");
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, GlUtil.TEXTURE_COORD_BUFFER);
        GLES20.glEnableVertexAttribArray(texCoord);
        // Four vertices form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Releases the underlying program.
     */
    public void releaseProgram() {
        // Nulling the field lets ensureProgram rebuild it on the next draw.
        GlProgram glProgram = this.program;
        if (glProgram != null) {
            glProgram.release();
            this.program = null;
        }
    }
}
