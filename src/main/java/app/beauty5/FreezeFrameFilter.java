/*
 * Draws a GL filter that combines an input texture with a freeze texture around a focus point
 * taken from a body pose. Each apply call first recomputes the params array from the current
 * source, width and height, then registers a draw callback that binds both textures and all
 * uniforms before drawing. setSource must run before apply, because updateParams reads source and
 * the size.
 */
package app.beauty5;

import android.graphics.PointF;

import app.math.Texture;
import app.shader.ResourceLoader;

import pose.BodyPoseEntry;
import app.render6.GlFilter2;
import app.render6.ShaderUtil;

import w50.ViewpointMath;

import gl.filter.GlProgram;

public class FreezeFrameFilter {
    public final GlFilter2 glFilter;

    public BodyPoseEntry source;

    public int width;
    public int height;
    /**
     * Holds focus x, focus y, focus scale and one tenth of that scale, in that order, filled by
     * updateParams.
     */
    public final float[] params = new float[4];

    public float intensity;

    public FreezeFrameFilter() {
        String vertSource = ResourceLoader.getString("cab39b9173edd3479941428fd9ea3aad");
        glFilter = new GlFilter2(vertSource, ShaderUtil.loadShaderSource(ResourceLoader.getString("e3b806573e047f2dc8dbf7d7c274d446")));
    }

    public void apply(Texture inputTexture, Texture freezeTexture) {
        updateParams();
        glFilter.setDrawCallback(
                program -> setUniforms(inputTexture, freezeTexture, program));
        glFilter.draw();
    }

    public final void setUniforms(Texture inputTexture, Texture freezeTexture, GlProgram glProgram) {
        // The input texture goes to unit 0 with nearest sampling, and the freeze texture to unit 1
        // with linear sampling.
        glProgram.setTexture("inputImageTexture",
                0, inputTexture, Texture.TextureOptions.NEAREST);

        glProgram.setTexture("freezeTexture",
                1,
                freezeTexture, Texture.TextureOptions.LINEAR);

        glProgram.setInt2("resolution", width, height);

        glProgram.setFloat("intensity", intensity);
        glProgram.setFloatArray("params", params);
    }

    public void release() {
        glFilter.release();
    }

    public void setSource(BodyPoseEntry source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
    }

    public void setIntensity(float value) {
        this.intensity = value;
    }

    public final void updateParams() {
        var vpm = ViewpointMath.INSTANCE;

        PointF focusPoint = vpm.focusPoint(source, width, height);
        float scale = vpm.focusScale(source, width, height);

        params[0] = focusPoint.x;
        params[1] = focusPoint.y;
        params[2] = scale;
        // A scale of 2, for example, gives 0.2 here.
        params[3] = scale * .1f;
    }
}
