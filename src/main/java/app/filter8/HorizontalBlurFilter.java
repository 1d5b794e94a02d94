/*
 * One direction of a separable blur. It samples along x with a step of radius/width texture units
 * and no step in y, using the shared blur shaders.
 */
package app.filter8;

import android.opengl.GLES20;

import imagefilter.GlFilter;

import shaders.ReshapeShaders;

public class HorizontalBlurFilter extends GlFilter {

    public float radius = 0f;

    public HorizontalBlurFilter() {
        super(ReshapeShaders.BLUR_VERTEX, ReshapeShaders.BLUR_FRAGMENT);
    }

    public void draw(int inputTexture, float width, float height) {
        GLES20.glUseProgram(programId);
        setTexture("inputImageTexture", inputTexture, 0);
        // Turns the pixel radius into texture-coordinate units. For example, radius 2.5 across
        // width 1000 gives 0.0025. The radius stays 0 until setRadius is called.
        setUniform("texelWidthOffset", "1f", radius / width);
        setUniform("texelHeightOffset", "1f", 0f);
        setUniform("u_Size", "2f", new float[]{width, height});
        super.render();
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
