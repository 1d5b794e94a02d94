/*
 * Runs a texel-based pass that uploads the target size and per-axis offsets derived from it, then
 * draws the input through the inherited quad.
 */
package app.render6;

import android.opengl.GLES20;
import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class TexelSizeFilter extends GlFilter {
    public final int texelHeightLocation;
    public final int texelWidthLocation;

    public final int sizeLocation;

    public TexelSizeFilter() {
        super(GlUtil.loadShaderSource(ReshapeShaders.TEXEL_VERTEX), GlUtil.loadShaderSource(ReshapeShaders.TEXEL_FRAGMENT), true);
        this.sizeLocation = GLES20.glGetUniformLocation(this.programId, "u_Size");
        this.texelWidthLocation = GLES20.glGetUniformLocation(this.programId, "texelWidthOffset");
        this.texelHeightLocation = GLES20.glGetUniformLocation(this.programId, "texelHeightOffset");
    }

    public void renderTexel(int inputTexture, int width, int height, float texelSize) {
        GLES20.glUseProgram(this.programId);
        bindTexture("inputImageTexture", inputTexture, 0);
        GLES20.glUniform2f(this.sizeLocation, (float) width, (float) height);
        // Each offset is texelSize over that dimension: texelSize 1.5 on 300x200 gives 0.005 and
        // 0.0075 in texture coordinates.
        GLES20.glUniform1f(this.texelWidthLocation, texelSize / ((float) width));
        GLES20.glUniform1f(this.texelHeightLocation, texelSize / ((float) height));
        super.draw();
    }
}
