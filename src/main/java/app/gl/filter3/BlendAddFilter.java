/*
 * Shader pass built from the default vertex shader and the blend_add fragment shader that, after
 * the base setup, writes the first intensity to the opacity uniform.
 */
package app.gl.filter3;

import android.opengl.GLES20;

import app.gl.filter2.ShaderPass;

public class BlendAddFilter extends ShaderPass {
    public int opacityLocation;

    public BlendAddFilter() {
        super("tjh_pq_default_vs.glsl", "blend_add.glsl");
        this.opacityLocation = GLES20.glGetUniformLocation(this.programId, "opacity");
    }

    @Override
    public void prepareDraw(int[] textures, int width, int height, float[] intensities) {
        super.prepareDraw(textures, width, height, intensities);
        // intensities needs at least one element.
        GLES20.glUniform1f(this.opacityLocation, intensities[0]);
    }
}
