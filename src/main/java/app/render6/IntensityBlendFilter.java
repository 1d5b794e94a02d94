package app.render6;

import android.opengl.GLES20;
import shaders.ReshapeShaders;

public class IntensityBlendFilter extends GlFilter {
    public int intensityLocation;


    /**
     * The intensity location is cached because it is set with a raw glUniform1f on every draw.
     */
    public IntensityBlendFilter() {
        super(ReshapeShaders.INTENSITY_BLEND_VERTEX, ReshapeShaders.INTENSITY_BLEND_FRAGMENT);
        this.intensityLocation = GLES20.glGetUniformLocation(program, "intensity");
    }

    public void renderIntensityBlend(int inputTexture, int blendTexture, float intensity) {
        GLES20.glUseProgram(program);
        bindTexture("inputImageTexture", inputTexture, 0);
        bindTexture("inputImageTexture2", blendTexture, 1);
        GLES20.glUniform1f(this.intensityLocation, intensity);
        super.draw();
    }
}
