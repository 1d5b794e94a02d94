/*
 * The vertical half of the separable blur. It steps radius/height texture units along y and 0
 * along x, with the same blur shaders as the horizontal pass.
 */
package app.filter8;

import android.opengl.GLES20;

import imagefilter.GlFilter;

import shaders.ReshapeShaders;

public class VerticalBlurFilter extends GlFilter {

    public float radius = 0f;

    public VerticalBlurFilter() {
        super(ReshapeShaders.BLUR_VERTEX, ReshapeShaders.BLUR_FRAGMENT);
    }

    public void draw(int inputTexture, float width, float height) {
        GLES20.glUseProgram(programId);
        setTexture("inputImageTexture", inputTexture, 0);
        setUniform("texelWidthOffset", "1f", 0f);
        // For example, radius 5 over height 2000 gives a step of 0.0025. With the default radius
        // of 0 there is no blur at all.
        setUniform("texelHeightOffset", "1f", radius / height);
        setUniform("u_Size", "2f", new float[]{width, height});
        super.render();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
