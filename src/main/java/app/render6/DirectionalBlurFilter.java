/*
 * Runs one blur pass along a single direction, given as a per-sample texture-coordinate step in x
 * and y.
 */
package app.render6;

import android.opengl.GLES20;

import app.gl.GlUtil;
import shaders.ReshapeShaders;
import imagefilter.GlFilter;

public class DirectionalBlurFilter extends GlFilter {
    
    public DirectionalBlurFilter() {
        super(
            GlUtil.readShader(ReshapeShaders.DIRECTIONAL_BLUR_VERTEX), 
            GlUtil.readShader(ReshapeShaders.DIRECTIONAL_BLUR_FRAGMENT),
            true 
        );
    }
    
    /**
     * GlowFilterChain calls this twice, first with (0, radius / h) and then with (radius / w, 0);
     * radius 2 over 1000 pixels gives a step of 0.002.
     */
    public void drawPass(int input, float dx, float dy) {
        GLES20.glUseProgram(programId);
        setTextureUniform("inputImageTexture", input, 0);
        setFloatUniform("texelWidthOffset", "", dx);
        setFloatUniform("texelHeightOffset", "", dy);
        super.draw();
    }
}
